/*
 * Binds the item_task_result_feedback layout and exposes its single TextView as the feedback
 * field. Every static inflate and bind overload ends on one of two paths. New views go through
 * inflateInternal with the layout id, and views that already exist go through
 * ViewDataBinding.bind. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so they act like the deprecated ones given that default.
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

public abstract class ItemTaskResultFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final TextView feedback;

  /**
   * Called by a concrete subclass once it has found the view in the inflated tree.
   * _localFieldCount tells the base class how many observable fields it tracks.
   */
  protected ItemTaskResultFeedbackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView feedback) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedback = feedback;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemTaskResultFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemTaskResultFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTaskResultFeedbackBinding>inflateInternal(inflater, R.layout.item_task_result_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTaskResultFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemTaskResultFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<ItemTaskResultFeedbackBinding>inflateInternal(inflater, R.layout.item_task_result_feedback, null, false, component);
  }

  public static ItemTaskResultFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemTaskResultFeedbackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an existing view by layout id. The cast expects that view to come
    // from item_task_result_feedback.
    return (ItemTaskResultFeedbackBinding)bind(component, view, R.layout.item_task_result_feedback);
  }
}
