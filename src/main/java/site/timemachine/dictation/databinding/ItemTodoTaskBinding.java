/*
 * Declares the binding for the item_todo_task layout, which has twelve view fields for a task
 * card. Among them are title, subject and count texts, a dictation icon and label, and an action
 * area with an icon and text. There are also a divider and a FlexboxLayout word group with its own
 * action. The only bindable variable is a TaskViewItem held in mTask. Callers inflate or bind
 * through the static overloads, then call setTask. getTask returns the last task set, or null.
 */
package site.timemachine.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import site.timemachine.dictation.R;
import site.timemachine.dictation.ui.model.TaskViewItem;

public abstract class ItemTodoTaskBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout action;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView dictationIcon;

  @NonNull
  public final TextView dictationText;

  /**
   * Typed as a plain View, so only generic properties such as visibility are reachable through it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView title;

  @NonNull
  public final FlexboxLayout wordGroup;

  @NonNull
  public final LinearLayout wordGroupAction;

  @Bindable
  protected TaskViewItem mTask;

  /**
   * The views come already resolved from the inflated tree and stay fixed for the life of the
   * binding. _localFieldCount sizes the base class's tracking of observable fields.
   */
  protected ItemTodoTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout action, ImageView actionIcon, TextView actionText, CardView card, TextView count,
      ImageView dictationIcon, TextView dictationText, View divider, TextView subject,
      TextView title, FlexboxLayout wordGroup, LinearLayout wordGroupAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.actionIcon = actionIcon;
    this.actionText = actionText;
    this.card = card;
    this.count = count;
    this.dictationIcon = dictationIcon;
    this.dictationText = dictationText;
    this.divider = divider;
    this.subject = subject;
    this.title = title;
    this.wordGroup = wordGroup;
    this.wordGroupAction = wordGroupAction;
  }

  /**
   * Implemented by the concrete subclass, which takes the task and is responsible for refreshing
   * the views.
   */
  public abstract void setTask(@Nullable TaskViewItem task);

  @Nullable
  public TaskViewItem getTask() {
    return mTask;
  }

  @NonNull
  public static ItemTodoTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemTodoTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // later.
    return ViewDataBinding.<ItemTodoTaskBinding>inflateInternal(inflater, R.layout.item_todo_task, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTodoTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemTodoTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root's layout parameters come from the layout alone until
    // the caller attaches it.
    return ViewDataBinding.<ItemTodoTaskBinding>inflateInternal(inflater, R.layout.item_todo_task, null, false, component);
  }

  public static ItemTodoTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemTodoTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is created. The cast expects a view inflated from
    // item_todo_task.
    return (ItemTodoTaskBinding)bind(component, view, R.layout.item_todo_task);
  }
}
