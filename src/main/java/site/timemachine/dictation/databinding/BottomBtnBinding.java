/*
 * Holds typed references to the two views of the bottom_btn layout, a TextView and the FrameLayout
 * around it, plus the bindable action text. Static entry points either inflate that layout or
 * attach to a view that is already inflated. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.bottom_btn. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() on to the ones that take one. A subclass
 * supplies setActionText, and this class only returns what that subclass stores in mActionText.
 */
package site.timemachine.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import site.timemachine.dictation.R;

public abstract class BottomBtnBinding extends ViewDataBinding {
  @NonNull
  public final TextView action;

  @NonNull
  public final FrameLayout actionBar;

  /**
   * Written by the subclass's setActionText and returned by getActionText; it stays null until a
   * value is set.
   */
  @Bindable
  protected String mActionText;

  protected BottomBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView action, FrameLayout actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.actionBar = actionBar;
  }

  /**
   * Abstract so the implementing class can store the value and also schedule the TextView update.
   */
  public abstract void setActionText(@Nullable String actionText);

  @Nullable
  public String getActionText() {
    return mActionText;
  }

  @NonNull
  public static BottomBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<BottomBtnBinding>inflateInternal(inflater, R.layout.bottom_btn, root, attachToRoot, component);
  }

  @NonNull
  public static BottomBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated with no parent and gets no layout
    // parameters from one.
    return ViewDataBinding.<BottomBtnBinding>inflateInternal(inflater, R.layout.bottom_btn, null, false, component);
  }

  public static BottomBtnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomBtnBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from R.layout.bottom_btn; the result is cast to this type.
    return (BottomBtnBinding)bind(component, view, R.layout.bottom_btn);
  }
}
