/*
 * Gives typed access to the one EditText, labelText, in dialog_custom_lesson_label_editor. No
 * bindable variables are declared, so callers read and write the label text on that field
 * directly. The static inflate overloads end in ViewDataBinding.inflateInternal, and bind ends in
 * ViewDataBinding.bind, both with R.layout.dialog_custom_lesson_label_editor. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the ones that take one.
 */
package site.timemachine.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import site.timemachine.dictation.R;

public abstract class DialogCustomLessonLabelEditorBinding extends ViewDataBinding {
  /**
   * Callers read what the user typed with getText on this field; nothing here copies it into a
   * variable.
   */
  @NonNull
  public final EditText labelText;

  /**
   * Stores the EditText the caller located; the superclass keeps the root view and the
   * observed-field count.
   */
  protected DialogCustomLessonLabelEditorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
  }

  @NonNull
  public static DialogCustomLessonLabelEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot false means root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomLessonLabelEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCustomLessonLabelEditorBinding>inflateInternal(inflater, R.layout.dialog_custom_lesson_label_editor, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCustomLessonLabelEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomLessonLabelEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the view is unattached and has no container layout
    // parameters.
    return ViewDataBinding.<DialogCustomLessonLabelEditorBinding>inflateInternal(inflater, R.layout.dialog_custom_lesson_label_editor, null, false, component);
  }

  public static DialogCustomLessonLabelEditorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCustomLessonLabelEditorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from R.layout.dialog_custom_lesson_label_editor; the result is cast
    // to this type.
    return (DialogCustomLessonLabelEditorBinding)bind(component, view, R.layout.dialog_custom_lesson_label_editor);
  }
}
