/*
 * Exposes the back ImageView of the common_toolbar layout and three bindable values: a
 * NavController, a hasAction flag and a title. The implementing class provides the setters, and
 * the getters only return the stored fields. Static inflate and bind entry points either create
 * the binding from R.layout.common_toolbar or attach it to an existing view. The overloads without
 * a component forward DataBindingUtil.getDefaultComponent() to the ones that call inflateInternal
 * or bind.
 */
package site.timemachine.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.NavController;

import site.timemachine.dictation.R;

public abstract class CommonToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  /**
   * Read by the implementing class's back-click handler at click time; while it is null, a click
   * does nothing.
   */
  @Bindable
  protected NavController mNavController;

  /**
   * Boxed so it can be null; the implementation unboxes null as false, which hides the back image.
   */
  @Bindable
  protected Boolean mHasAction;

  /**
   * Text for the toolbar's title TextView; null until set.
   */
  @Bindable
  protected String mTitle;

  protected CommonToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
  }

  /**
   * Abstract setters let the implementation record a dirty bit and request a rebind along with
   * storing the value.
   */
  public abstract void setNavController(@Nullable NavController navController);

  @Nullable
  public NavController getNavController() {
    return mNavController;
  }

  public abstract void setHasAction(@Nullable Boolean hasAction);

  @Nullable
  public Boolean getHasAction() {
    return mHasAction;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<CommonToolbarBinding>inflateInternal(inflater, R.layout.common_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no layout parameters come from a container.
    return ViewDataBinding.<CommonToolbarBinding>inflateInternal(inflater, R.layout.common_toolbar, null, false, component);
  }

  public static CommonToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from R.layout.common_toolbar; the result is cast to this type.
    return (CommonToolbarBinding)bind(component, view, R.layout.common_toolbar);
  }
}
