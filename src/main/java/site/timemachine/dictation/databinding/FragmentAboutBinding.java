/*
 * Holds the views of fragment_about and the navController variable, and offers inflate and bind
 * factories that return the concrete subclass the data binding runtime creates for this layout.
 * The inflate overloads without a component pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated overloads, which call inflateInternal with R.layout.fragment_about. The constructor
 * only stores references. The subclass implements setNavController, which writes mNavController
 * that the getter returns.
 */
package site.timemachine.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.NavController;

import site.timemachine.dictation.R;

/**
 * Binding for fragment_about: the logo, the rows of the about page, the log-out action and the
 * included toolbar. Its only variable, navController, is passed on to the toolbar.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {
  @NonNull
  public final View agreements;

  @NonNull
  public final View itemAbout;

  @NonNull
  public final View itemCharge;

  @NonNull
  public final TextView itemChargeText;

  @NonNull
  public final View itemShareText;

  @NonNull
  public final View itemShareUrl;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView logout;

  @NonNull
  public final View privacy;

  @NonNull
  public final TextView slogan;

  /**
   * This is the nested binding of the included toolbar layout, not a view, so its own variables
   * are set through it.
   */
  @NonNull
  public final CommonToolbarBinding toolbar;

  /**
   * Holds the last value given to setNavController; it is null until one is set, and the getter
   * returns it unchanged.
   */
  @Bindable
  protected NavController mNavController;

  /**
   * The subclass passes in views already cast from the mapped slot array. _localFieldCount is the
   * number of observed child bindings, such as the toolbar.
   */
  protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View agreements, View itemAbout, View itemCharge, TextView itemChargeText,
      View itemShareText, View itemShareUrl, ImageView logo, TextView logout, View privacy,
      TextView slogan, CommonToolbarBinding toolbar) {
    // The base class is set up before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.agreements = agreements;
    this.itemAbout = itemAbout;
    this.itemCharge = itemCharge;
    this.itemChargeText = itemChargeText;
    this.itemShareText = itemShareText;
    this.itemShareUrl = itemShareUrl;
    this.logo = logo;
    this.logout = logout;
    this.privacy = privacy;
    this.slogan = slogan;
    this.toolbar = toolbar;
  }

  /**
   * The toolbar's back button calls navigateUp on it.
   */
  public abstract void setNavController(@Nullable NavController navController);

  /**
   * Returns the stored value and does not look it up from the view tree.
   */
  @Nullable
  public NavController getNavController() {
    return mNavController;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which may be null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the layout params; the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one. The default component is
   * supplied here.
   */
  public static FragmentAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of fragment_about.
    return (FragmentAboutBinding)bind(component, view, R.layout.fragment_about);
  }
}
