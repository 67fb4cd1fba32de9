/*
 * Holds typed references to every view in the fragment_custom_lesson_editor layout, plus the
 * binding of the toolbar layout nested in it, so callers reach those views without looking them up
 * by id. Callers get an instance in one of two ways: a static inflate method builds a new view
 * tree from that layout, or a static bind method wraps a tree that already exists. A concrete
 * subclass fills the final fields once, in the constructor, and they do not change afterward.
 */
package site.timemachine.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import site.timemachine.dictation.R;

public abstract class FragmentCustomLessonEditorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout audioContainer;

  @NonNull
  public final TextView audioCount;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final ImageView btnRecord;

  @NonNull
  public final TextView cancel;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references, so showing or
   * hiding cancelHint shows or hides its background, icon and text together.
   */
  @NonNull
  public final Group cancelHint;

  @NonNull
  public final View cancelHintBackground;

  @NonNull
  public final ImageView cancelHintIcon;

  @NonNull
  public final TextView cancelHintText;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ConstraintLayout guideContainer;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final TextView iconAudio;

  @NonNull
  public final TextView iconTitle;

  @NonNull
  public final TextView labelAudio;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final View recordBlocker;

  @NonNull
  public final TextView recordHint;

  @NonNull
  public final ProgressBar recordProgress;

  @NonNull
  public final View recordRegion;

  /**
   * Like cancelHint, this Group switches the record status background, progress bar, icon and text
   * as one unit.
   */
  @NonNull
  public final Group recordStatus;

  @NonNull
  public final View recordStatusBackground;

  @NonNull
  public final ImageView recordStatusIcon;

  @NonNull
  public final TextView recordStatusText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditText title;

  @NonNull
  public final TextView titleCount;

  @NonNull
  public final TextView titleCountSuffix;

  /**
   * This field holds the nested binding for the included toolbar layout, not a View; its own root
   * view comes from toolbar.getRoot().
   */
  @NonNull
  public final CommonToolbarBinding toolbar;

  @NonNull
  public final ConstraintLayout toolbarArea;

  /**
   * Each argument is stored unchanged in the field of the same name. Many arguments share the type
   * TextView or View, so if the subclass passed two of them in the wrong order, the code would
   * still compile but bind the wrong views. _localFieldCount goes straight to ViewDataBinding as
   * the number of observed fields it tracks.
   */
  protected FragmentCustomLessonEditorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout audioContainer, TextView audioCount, View bottomSpace,
      ImageView btnRecord, TextView cancel, Group cancelHint, View cancelHintBackground,
      ImageView cancelHintIcon, TextView cancelHintText, TextView confirm,
      ConstraintLayout guideContainer, ImageView guideImage, TextView iconAudio, TextView iconTitle,
      TextView labelAudio, TextView labelTitle, View recordBlocker, TextView recordHint,
      ProgressBar recordProgress, View recordRegion, Group recordStatus,
      View recordStatusBackground, ImageView recordStatusIcon, TextView recordStatusText,
      ScrollView scrollView, EditText title, TextView titleCount, TextView titleCountSuffix,
      CommonToolbarBinding toolbar, ConstraintLayout toolbarArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioContainer = audioContainer;
    this.audioCount = audioCount;
    this.bottomSpace = bottomSpace;
    this.btnRecord = btnRecord;
    this.cancel = cancel;
    this.cancelHint = cancelHint;
    this.cancelHintBackground = cancelHintBackground;
    this.cancelHintIcon = cancelHintIcon;
    this.cancelHintText = cancelHintText;
    this.confirm = confirm;
    this.guideContainer = guideContainer;
    this.guideImage = guideImage;
    this.iconAudio = iconAudio;
    this.iconTitle = iconTitle;
    this.labelAudio = labelAudio;
    this.labelTitle = labelTitle;
    this.recordBlocker = recordBlocker;
    this.recordHint = recordHint;
    this.recordProgress = recordProgress;
    this.recordRegion = recordRegion;
    this.recordStatus = recordStatus;
    this.recordStatusBackground = recordStatusBackground;
    this.recordStatusIcon = recordStatusIcon;
    this.recordStatusText = recordStatusText;
    this.scrollView = scrollView;
    this.title = title;
    this.titleCount = titleCount;
    this.titleCountSuffix = titleCountSuffix;
    this.toolbar = toolbar;
    this.toolbarArea = toolbarArea;
  }

  /**
   * root supplies layout parameters for the new view tree, and attachToRoot decides whether that
   * tree is also added to root. The default component is used.
   */
  @NonNull
  public static FragmentCustomLessonEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomLessonEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCustomLessonEditorBinding>inflateInternal(inflater, R.layout.fragment_custom_lesson_editor, root, attachToRoot, component);
  }

  /**
   * Passes no parent and false, so the returned root is detached and the caller must add it to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentCustomLessonEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomLessonEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCustomLessonEditorBinding>inflateInternal(inflater, R.layout.fragment_custom_lesson_editor, null, false, component);
  }

  /**
   * Use this for a view tree already inflated from fragment_custom_lesson_editor, for example one
   * inflated by a fragment framework.
   */
  public static FragmentCustomLessonEditorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomLessonEditorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from this layout; ViewDataBinding.bind looks the binding up
    // by the layout id.
    return (FragmentCustomLessonEditorBinding)bind(component, view, R.layout.fragment_custom_lesson_editor);
  }
}
