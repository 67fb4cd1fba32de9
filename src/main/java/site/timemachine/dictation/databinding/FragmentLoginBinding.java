/*
 * Declares the login screen's view fields and the static entry points that inflate fragment_login
 * or bind a view already inflated from it. Overloads without a component fill in DataBindingUtil's
 * default component and delegate. Inflation ends in ViewDataBinding.inflateInternal, and binding
 * ends in the base bind with this layout id. mViewModel is the only variable: the concrete
 * subclass stores it in setViewModel and getViewModel returns it.
 */
package site.timemachine.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import site.timemachine.dictation.R;
import site.timemachine.dictation.ui.login.LoginViewModel;

/**
 * Binding for fragment_login: phone and code fields, their clear icons, the two actions, the
 * agreement row and the QR code. The fields are two-way bound to the viewModel's LiveData.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once by the constructor from the views the subclass finds.
   */
  @NonNull
  public final TextView action;

  @NonNull
  public final TextView actionCaptcha;

  @NonNull
  public final LinearLayout agreementContainer;

  @NonNull
  public final ImageView agreementHint;

  @NonNull
  public final TextView agreements;

  /**
   * One of the two EditText fields. The other is phoneNumber, and each has its own clear icon
   * field.
   */
  @NonNull
  public final EditText captchaCode;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final ImageView clearCaptcha;

  @NonNull
  public final ImageView clearPhone;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final TextView phoneRegion;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView welcome;

  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks. The view
   * arguments must be non-null, as the field annotations require.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView action, TextView actionCaptcha, LinearLayout agreementContainer,
      ImageView agreementHint, TextView agreements, EditText captchaCode, ImageView checkbox,
      ImageView clearCaptcha, ImageView clearPhone, EditText phoneNumber, TextView phoneRegion,
      ImageView qrCode, TextView welcome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.actionCaptcha = actionCaptcha;
    this.agreementContainer = agreementContainer;
    this.agreementHint = agreementHint;
    this.agreements = agreements;
    this.captchaCode = captchaCode;
    this.checkbox = checkbox;
    this.clearCaptcha = clearCaptcha;
    this.clearPhone = clearPhone;
    this.phoneNumber = phoneNumber;
    this.phoneRegion = phoneRegion;
    this.qrCode = qrCode;
    this.welcome = welcome;
  }

  /**
   * Its LiveData are observed only once a lifecycle owner is set.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    // Returns null before setViewModel is called or after it is called with null.
    return mViewModel;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the one installed app-wide through DataBindingUtil, or null if none
    // was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the layout params; the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    // Use this for a view already inflated from fragment_login; the layout id picks the binding
    // class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of fragment_login.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
