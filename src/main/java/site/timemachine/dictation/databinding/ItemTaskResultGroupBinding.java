/*
 * Declares the binding for the item_task_result_group layout: six view fields and one bindable
 * TaskViewItem held in mTask. The view fields are a FlexboxLayout container, a Barrier and four
 * TextViews. Callers inflate or bind through the static overloads, then hand a task to setTask.
 * The concrete subclass stores the task and refreshes the title, the counts and their visibility.
 * getTask returns whatever was last set, which may be null.
 */
package site.timemachine.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import site.timemachine.dictation.R;
import site.timemachine.dictation.ui.model.TaskViewItem;

public abstract class ItemTaskResultGroupBinding extends ViewDataBinding {
  @NonNull
  public final FlexboxLayout container;

  @NonNull
  public final Barrier infoBarrier;

  @NonNull
  public final TextView itemCount;

  @NonNull
  public final TextView skipCount;

  @NonNull
  public final TextView table;

  @NonNull
  public final TextView title;

  @Bindable
  protected TaskViewItem mTask;

  /**
   * The views arrive already resolved from the inflated tree, in the order the subclass indexes
   * them. They are kept as final references for the life of the binding.
   */
  protected ItemTaskResultGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlexboxLayout container, Barrier infoBarrier, TextView itemCount, TextView skipCount,
      TextView table, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.infoBarrier = infoBarrier;
    this.itemCount = itemCount;
    this.skipCount = skipCount;
    this.table = table;
    this.title = title;
  }

  /**
   * The implementation stores the task and schedules a rebind, rather than updating the views at
   * once.
   */
  public abstract void setTask(@Nullable TaskViewItem task);

  /**
   * Returns null until setTask has been called.
   */
  @Nullable
  public TaskViewItem getTask() {
    return mTask;
  }

  @NonNull
  public static ItemTaskResultGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemTaskResultGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTaskResultGroupBinding>inflateInternal(inflater, R.layout.item_task_result_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTaskResultGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemTaskResultGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so attaching the view is left to the caller.
    return ViewDataBinding.<ItemTaskResultGroupBinding>inflateInternal(inflater, R.layout.item_task_result_group, null, false, component);
  }

  public static ItemTaskResultGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemTaskResultGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the layout id to pick the binding for an already inflated view. The cast expects the
    // view to come from item_task_result_group.
    return (ItemTaskResultGroupBinding)bind(component, view, R.layout.item_task_result_group);
  }
}
