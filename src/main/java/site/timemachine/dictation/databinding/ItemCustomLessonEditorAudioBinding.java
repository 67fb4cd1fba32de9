/*
 * Holds typed references to the nine views of the item_custom_lesson_editor_audio layout, among
 * them a Lottie animation view. Static factories either inflate that layout or attach to a view
 * that is already inflated. Every factory ends in ViewDataBinding.inflateInternal or bind with the
 * same layout id, so the returned object is whatever binding class the library maps to that
 * layout. The overloads without a component argument pass DataBindingUtil's default component; the
 * overloads that take one are marked deprecated.
 */
package site.timemachine.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import site.timemachine.dictation.R;

public abstract class ItemCustomLessonEditorAudioBinding extends ViewDataBinding {
  public final TextView action;

  public final LottieAnimationView anim;

  public final View bubbleBackground;

  public final ImageView delete;

  public final View divider;

  public final TextView duration;

  public final ImageView editLabel;

  public final TextView label;

  public final TextView ordinal;

  /**
   * Receives views that the subclass constructor has already found and cast. _localFieldCount is
   * the number of observable fields the subclass watches and is passed straight to
   * ViewDataBinding.
   */
  protected ItemCustomLessonEditorAudioBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView action, LottieAnimationView anim, View bubbleBackground,
      ImageView delete, View divider, TextView duration, ImageView editLabel, TextView label,
      TextView ordinal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.anim = anim;
    this.bubbleBackground = bubbleBackground;
    this.delete = delete;
    this.divider = divider;
    this.duration = duration;
    this.editLabel = editLabel;
    this.label = label;
    this.ordinal = ordinal;
  }

  @NonNull
  public static ItemCustomLessonEditorAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. When present it supplies layout parameters, and attachToRoot decides
    // whether the new view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomLessonEditorAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCustomLessonEditorAudioBinding>inflateInternal(inflater, R.layout.item_custom_lesson_editor_audio, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomLessonEditorAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomLessonEditorAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the new root view gets no parent layout
    // parameters.
    return ViewDataBinding.<ItemCustomLessonEditorAudioBinding>inflateInternal(inflater, R.layout.item_custom_lesson_editor_audio, null, false, component);
  }

  public static ItemCustomLessonEditorAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomLessonEditorAudioBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library looks up the binding class for this layout id and ties it to the given view; the
    // cast narrows the result to this type.
    return (ItemCustomLessonEditorAudioBinding)bind(component, view, R.layout.item_custom_lesson_editor_audio);
  }
}
