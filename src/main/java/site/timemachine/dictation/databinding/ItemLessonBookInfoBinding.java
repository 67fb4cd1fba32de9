/*
 * Declares the typed handle for the item_lesson_book_info layout, with static inflate and bind
 * entry points and a single book variable that feeds the layout. The inflate and bind overloads
 * without a component argument look up DataBindingUtil's default component and forward to the
 * overloads that take one. Those pass the layout id on to ViewDataBinding. The setter is abstract,
 * so the concrete subclass marks the value dirty and schedules the view update.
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
import site.timemachine.dictation.ui.model.BookViewItem;

public abstract class ItemLessonBookInfoBinding extends ViewDataBinding {
  /**
   * Holds the last value passed to setBook, and getBook returns it as is, so it is null until a
   * book is set.
   */
  @Bindable
  protected BookViewItem mBook;

  protected ItemLessonBookInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBook(@Nullable BookViewItem book);

  @Nullable
  public BookViewItem getBook() {
    return mBook;
  }

  @NonNull
  public static ItemLessonBookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemLessonBookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root view is only used for layout parameters unless attachToRoot is true, in which case
    // the inflated view is also added to it.
    return ViewDataBinding.<ItemLessonBookInfoBinding>inflateInternal(inflater, R.layout.item_lesson_book_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLessonBookInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemLessonBookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<ItemLessonBookInfoBinding>inflateInternal(inflater, R.layout.item_lesson_book_info, null, false, component);
  }

  public static ItemLessonBookInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemLessonBookInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLessonBookInfoBinding)bind(component, view, R.layout.item_lesson_book_info);
  }
}
