/*
 * Gives typed access to the LinearLayout named container in the word group layout. The layout has
 * no bindable variables, so the binding only locates views. The inflate overloads create the
 * layout and return its binding, and bind wraps views already inflated from it. Each overload
 * without a component passes the default one.
 */
package site.timemachine.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import site.timemachine.dictation.R;

public abstract class LayoutWordGroupBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  /**
   * The container arrives already located from the inflated views, so the constructor only keeps
   * it.
   */
  protected LayoutWordGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static LayoutWordGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new root view is added to root, and with false root is used only
    // as the intended parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWordGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutWordGroupBinding>inflateInternal(inflater, R.layout.layout_word_group, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWordGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWordGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller adds the returned root view to a
    // parent.
    return ViewDataBinding.<LayoutWordGroupBinding>inflateInternal(inflater, R.layout.layout_word_group, null, false, component);
  }

  public static LayoutWordGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWordGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from layout_word_group.
    return (LayoutWordGroupBinding)bind(component, view, R.layout.layout_word_group);
  }
}
