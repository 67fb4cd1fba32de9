/*
 * Holds typed references to the four TextViews of the fragment_privacy layout, and offers static
 * ways to get them: inflate that layout, or bind a view that already holds it. The inflate
 * overloads without a component argument pass DataBindingUtil's default component to the overloads
 * that take one. Those overloads hand the layout id to the data-binding library, and bind follows
 * the same pattern through the library's bind by layout id. The constructor is protected and only
 * copies the views it is given, since instances come from a concrete subclass.
 */
package site.timemachine.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import site.timemachine.dictation.R;

public abstract class FragmentPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final TextView agreements;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView disagree;

  @NonNull
  public final TextView welcome;

  /**
   * The view arguments arrive already found in the inflated hierarchy. They are kept as final
   * fields, so callers read them directly instead of looking views up by id.
   */
  protected FragmentPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agreements, TextView confirm, TextView disagree, TextView welcome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreements = agreements;
    this.confirm = confirm;
    this.disagree = disagree;
    this.welcome = welcome;
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPrivacyBinding>inflateInternal(inflater, R.layout.fragment_privacy, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPrivacyBinding>inflateInternal(inflater, R.layout.fragment_privacy, null, false, component);
  }

  public static FragmentPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPrivacyBinding)bind(component, view, R.layout.fragment_privacy);
  }
}
