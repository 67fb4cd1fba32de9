/*
 * Declares the typed handle for the item_lesson_table layout, exposing its card, check-state
 * image, count, table, title and word-group views as final fields, along with a single lesson
 * variable. The inflate and bind overloads without a component argument fetch DataBindingUtil's
 * default component and forward to the ones that take it. Those hand the layout id to
 * ViewDataBinding. The concrete subclass supplies the view references through the constructor and
 * implements setLesson.
 */
package site.timemachine.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import site.timemachine.dictation.R;
import site.timemachine.dictation.ui.model.LessonViewItem;

public abstract class ItemLessonTableBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView checkState;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView table;

  @NonNull
  public final TextView title;

  /**
   * executeBindings sets nothing on this view or on checkState; both are exposed only as
   * references.
   */
  @NonNull
  public final FlexboxLayout wordGroup;

  /**
   * Last value passed to setLesson, returned unchanged by getLesson and null until one is set.
   */
  @Bindable
  protected LessonViewItem mLesson;

  /**
   * Each view argument is stored as given; the subclass passes them from the array that
   * mapBindings built, so their order must match this parameter list.
   */
  protected ItemLessonTableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ImageView checkState, TextView count, TextView table, TextView title,
      FlexboxLayout wordGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.checkState = checkState;
    this.count = count;
    this.table = table;
    this.title = title;
    this.wordGroup = wordGroup;
  }

  public abstract void setLesson(@Nullable LessonViewItem lesson);

  @Nullable
  public LessonViewItem getLesson() {
    return mLesson;
  }

  @NonNull
  public static ItemLessonTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemLessonTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemLessonTableBinding>inflateInternal(inflater, R.layout.item_lesson_table, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLessonTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemLessonTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view.
    return ViewDataBinding.<ItemLessonTableBinding>inflateInternal(inflater, R.layout.item_lesson_table, null, false, component);
  }

  public static ItemLessonTableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemLessonTableBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from item_lesson_table, using the layout id to pick the
    // binding type.
    return (ItemLessonTableBinding)bind(component, view, R.layout.item_lesson_table);
  }
}
