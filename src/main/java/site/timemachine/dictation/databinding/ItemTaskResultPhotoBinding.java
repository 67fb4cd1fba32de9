/*
 * Declares the binding for the item_task_result_photo layout, which has eight view fields. They
 * cover the photo, its empty-state icon and hint, a mask, an upload progress bar with status text,
 * a label and an action text. One bindable TaskResultAdapter.TaskPhotoViewItem, held in mData,
 * drives them. Callers inflate or bind through the static overloads, then pass an item to setData.
 * The concrete subclass turns the item's uri, progress and failed state into text and visibility.
 */
package site.timemachine.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import site.timemachine.dictation.R;
import site.timemachine.dictation.ui.task.result.TaskResultAdapter;

public abstract class ItemTaskResultPhotoBinding extends ViewDataBinding {
  @NonNull
  public final TextView action;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView photoEmptyHint;

  @NonNull
  public final ImageView photoEmptyIcon;

  /**
   * Declared as a plain View, so only generic view properties such as visibility can be set
   * through this field.
   */
  @NonNull
  public final View photoMask;

  @NonNull
  public final ImageView taskPhoto;

  @NonNull
  public final ProgressBar uploadProgress;

  @NonNull
  public final TextView uploadStatus;

  @Bindable
  protected TaskResultAdapter.TaskPhotoViewItem mData;

  protected ItemTaskResultPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView action, TextView label, TextView photoEmptyHint, ImageView photoEmptyIcon,
      View photoMask, ImageView taskPhoto, ProgressBar uploadProgress, TextView uploadStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.label = label;
    this.photoEmptyHint = photoEmptyHint;
    this.photoEmptyIcon = photoEmptyIcon;
    this.photoMask = photoMask;
    this.taskPhoto = taskPhoto;
    this.uploadProgress = uploadProgress;
    this.uploadStatus = uploadStatus;
  }

  /**
   * The implementation stores the item and schedules a rebind; the views update on the next
   * binding pass.
   */
  public abstract void setData(@Nullable TaskResultAdapter.TaskPhotoViewItem data);

  /**
   * Null until setData is first called.
   */
  @Nullable
  public TaskResultAdapter.TaskPhotoViewItem getData() {
    return mData;
  }

  @NonNull
  public static ItemTaskResultPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemTaskResultPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTaskResultPhotoBinding>inflateInternal(inflater, R.layout.item_task_result_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTaskResultPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemTaskResultPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the root view itself.
    return ViewDataBinding.<ItemTaskResultPhotoBinding>inflateInternal(inflater, R.layout.item_task_result_photo, null, false, component);
  }

  public static ItemTaskResultPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemTaskResultPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from item_task_result_photo.
    return (ItemTaskResultPhotoBinding)bind(component, view, R.layout.item_task_result_photo);
  }
}
