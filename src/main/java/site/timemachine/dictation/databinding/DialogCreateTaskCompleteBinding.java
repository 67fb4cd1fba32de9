/*
 * Gives typed access to fifteen views of dialog_create_task_complete: an image, title and content
 * text, two dividers, two labels, two RadioGroups with four RadioButtons, and the complete and
 * dictation TextViews. No bindable variables are declared, so callers read choices from the radio
 * views and attach handlers directly. The static inflate overloads end in
 * ViewDataBinding.inflateInternal, and bind ends in ViewDataBinding.bind, both with
 * R.layout.dialog_create_task_complete. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package site.timemachine.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import site.timemachine.dictation.R;

public abstract class DialogCreateTaskCompleteBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton auto;

  @NonNull
  public final TextView complete;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView dictation;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView labelOrder;

  @NonNull
  public final TextView labelStyle;

  /**
   * One of the radio buttons next to orderGroup; a caller can test its checked state or compare
   * its id with orderGroup's checked id.
   */
  @NonNull
  public final RadioButton order;

  /**
   * A RadioGroup reports the checked child's id through getCheckedRadioButtonId, which returns -1
   * when none is checked.
   */
  @NonNull
  public final RadioGroup orderGroup;

  @NonNull
  public final RadioButton random;

  @NonNull
  public final RadioButton recognize;

  /**
   * Read the same way as orderGroup: its checked id identifies the selected child, or is -1 if
   * none is selected.
   */
  @NonNull
  public final RadioGroup styleGroup;

  @NonNull
  public final TextView title;

  /**
   * Parameters are taken in alphabetical order of the field names, so callers must pass each view
   * in that position, not in layout order.
   */
  protected DialogCreateTaskCompleteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton auto, TextView complete, TextView content,
      TextView dictation, View divider1, View divider2, ImageView image, TextView labelOrder,
      TextView labelStyle, RadioButton order, RadioGroup orderGroup, RadioButton random,
      RadioButton recognize, RadioGroup styleGroup, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.auto = auto;
    this.complete = complete;
    this.content = content;
    this.dictation = dictation;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.image = image;
    this.labelOrder = labelOrder;
    this.labelStyle = labelStyle;
    this.order = order;
    this.orderGroup = orderGroup;
    this.random = random;
    this.recognize = recognize;
    this.styleGroup = styleGroup;
    this.title = title;
  }

  @NonNull
  public static DialogCreateTaskCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot false means root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreateTaskCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCreateTaskCompleteBinding>inflateInternal(inflater, R.layout.dialog_create_task_complete, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCreateTaskCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreateTaskCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container supplies layout parameters.
    return ViewDataBinding.<DialogCreateTaskCompleteBinding>inflateInternal(inflater, R.layout.dialog_create_task_complete, null, false, component);
  }

  public static DialogCreateTaskCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCreateTaskCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from R.layout.dialog_create_task_complete; the result is cast to
    // this type.
    return (DialogCreateTaskCompleteBinding)bind(component, view, R.layout.dialog_create_task_complete);
  }
}
