/*
 * Declares the typed handle for the item_lesson_unit layout, with a single unit variable and
 * static inflate and bind entry points. The overloads without a component argument fetch
 * DataBindingUtil's default component and forward to the ones that take it. Those pass the layout
 * id to ViewDataBinding. setUnit is abstract, so the subclass flags the change and schedules the
 * text update.
 */
package site.timemachine.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import site.timemachine.dictation.R;
import site.timemachine.dictation.ui.model.BookUnitViewItem;

public abstract class ItemLessonUnitBinding extends ViewDataBinding {
  /**
   * Stores the last unit given to setUnit; getUnit returns it unchanged, and it is null until set.
   */
  @Bindable
  protected BookUnitViewItem mUnit;

  protected ItemLessonUnitBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setUnit(@Nullable BookUnitViewItem unit);

  @Nullable
  public BookUnitViewItem getUnit() {
    return mUnit;
  }

  @NonNull
  public static ItemLessonUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemLessonUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; false uses root only for layout parameters.
    return ViewDataBinding.<ItemLessonUnitBinding>inflateInternal(inflater, R.layout.item_lesson_unit, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLessonUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemLessonUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root view to
    // a container.
    return ViewDataBinding.<ItemLessonUnitBinding>inflateInternal(inflater, R.layout.item_lesson_unit, null, false, component);
  }

  public static ItemLessonUnitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemLessonUnitBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLessonUnitBinding)bind(component, view, R.layout.item_lesson_unit);
  }
}
