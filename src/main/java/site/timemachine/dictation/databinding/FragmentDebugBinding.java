/*
 * Exposes the views of the fragment_debug layout, one status TextView and nine Buttons, as final
 * fields. It also provides static inflate and bind methods that produce an instance. Each inflate
 * overload either builds the tree from the layout resource through ViewDataBinding.inflateInternal
 * or forwards to an overload that does, passing the default binding component when the caller
 * gives none. bind wraps a view tree that was already inflated from the same layout.
 */
package site.timemachine.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import site.timemachine.dictation.R;

public abstract class FragmentDebugBinding extends ViewDataBinding {
  @NonNull
  public final TextView apiStatus;

  @NonNull
  public final Button resetAgreementConfirm;

  @NonNull
  public final Button resetAutoDictationGuide;

  @NonNull
  public final Button resetBook;

  @NonNull
  public final Button resetDictationGuide;

  @NonNull
  public final Button resetEncouragementCount;

  @NonNull
  public final Button resetErrorIndex;

  @NonNull
  public final Button resetLogin;

  @NonNull
  public final Button resetReRecordGuide;

  @NonNull
  public final Button resetTaskResultGuide;

  /**
   * Each view argument is stored unchanged. Nine of the arguments are Buttons, so the subclass
   * must pass them in exactly this order, or the compiler accepts a swap that binds the wrong
   * button to a field.
   */
  protected FragmentDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView apiStatus, Button resetAgreementConfirm, Button resetAutoDictationGuide,
      Button resetBook, Button resetDictationGuide, Button resetEncouragementCount,
      Button resetErrorIndex, Button resetLogin, Button resetReRecordGuide,
      Button resetTaskResultGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apiStatus = apiStatus;
    this.resetAgreementConfirm = resetAgreementConfirm;
    this.resetAutoDictationGuide = resetAutoDictationGuide;
    this.resetBook = resetBook;
    this.resetDictationGuide = resetDictationGuide;
    this.resetEncouragementCount = resetEncouragementCount;
    this.resetErrorIndex = resetErrorIndex;
    this.resetLogin = resetLogin;
    this.resetReRecordGuide = resetReRecordGuide;
    this.resetTaskResultGuide = resetTaskResultGuide;
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root supplies layout parameters, and attachToRoot
    // decides whether the new tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDebugBinding>inflateInternal(inflater, R.layout.fragment_debug, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the returned root is not attached to any
    // hierarchy.
    return ViewDataBinding.<FragmentDebugBinding>inflateInternal(inflater, R.layout.fragment_debug, null, false, component);
  }

  public static FragmentDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDebugBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by the fragment_debug layout id; the cast assumes the view was inflated
    // from that layout.
    return (FragmentDebugBinding)bind(component, view, R.layout.fragment_debug);
  }
}
