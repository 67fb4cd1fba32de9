package site.timemachine.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import site.timemachine.dictation.R;
import site.timemachine.dictation.ui.model.CustomWordViewItem;

/**
 * Binding for item_custom_lesson_audio, one recorded word shown as a bubble. It exposes four views
 * and one CustomWordViewItem variable.
 */
public abstract class ItemCustomLessonAudioBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView anim;

  @NonNull
  public final View bubbleBackground;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView ordinal;

  @Bindable
  protected CustomWordViewItem mAudio;

  /**
   * The subclass passes in the views after mapping the inflated tree, in the alphabetical order of
   * the fields.
   */
  protected ItemCustomLessonAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView anim, View bubbleBackground, TextView label, TextView ordinal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anim = anim;
    this.bubbleBackground = bubbleBackground;
    this.label = label;
    this.ordinal = ordinal;
  }

  /**
   * The subclass implements this to store the audio, set the dirty bit and request a rebind.
   */
  public abstract void setAudio(@Nullable CustomWordViewItem audio);

  @Nullable
  public CustomWordViewItem getAudio() {
    return mAudio;
  }

  @NonNull
  public static ItemCustomLessonAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemCustomLessonAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCustomLessonAudioBinding>inflateInternal(inflater, R.layout.item_custom_lesson_audio, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomLessonAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemCustomLessonAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCustomLessonAudioBinding>inflateInternal(inflater, R.layout.item_custom_lesson_audio, null, false, component);
  }

  public static ItemCustomLessonAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemCustomLessonAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from item_custom_lesson_audio.
    return (ItemCustomLessonAudioBinding)bind(component, view, R.layout.item_custom_lesson_audio);
  }
}
