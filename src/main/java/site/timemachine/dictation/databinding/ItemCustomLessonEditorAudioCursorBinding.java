/*
 * Gives typed access to the three views of the item_custom_lesson_editor_audio_cursor layout: an
 * action text, a background view and an ordinal text. Static factories inflate that layout or
 * attach to an existing view. All factories route through ViewDataBinding.inflateInternal or bind
 * with this layout id and cast the result to this type. The overloads without a component use
 * DataBindingUtil's default one. No bindable fields are declared, so the class carries only view
 * references.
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

public abstract class ItemCustomLessonEditorAudioCursorBinding extends ViewDataBinding {
  public final TextView action;

  public final View bubbleBackground;

  public final TextView ordinal;

  /**
   * The three views arrive already located and cast by a subclass. They are stored once and never
   * reassigned.
   */
  protected ItemCustomLessonEditorAudioCursorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView action, View bubbleBackground, TextView ordinal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.bubbleBackground = bubbleBackground;
    this.ordinal = ordinal;
  }

  @NonNull
  public static ItemCustomLessonEditorAudioCursorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. When present it supplies layout parameters and, if attachToRoot is true,
    // receives the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomLessonEditorAudioCursorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCustomLessonEditorAudioCursorBinding>inflateInternal(inflater, R.layout.item_custom_lesson_editor_audio_cursor, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomLessonEditorAudioCursorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomLessonEditorAudioCursorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the returned root view has no parent and no parent layout
    // parameters.
    return ViewDataBinding.<ItemCustomLessonEditorAudioCursorBinding>inflateInternal(inflater, R.layout.item_custom_lesson_editor_audio_cursor, null, false, component);
  }

  public static ItemCustomLessonEditorAudioCursorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomLessonEditorAudioCursorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for this layout id on a view that is already inflated and narrows it to
    // this type.
    return (ItemCustomLessonEditorAudioCursorBinding)bind(component, view, R.layout.item_custom_lesson_editor_audio_cursor);
  }
}
