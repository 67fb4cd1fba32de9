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
import site.timemachine.dictation.ui.model.CustomLessonViewItem;

/**
 * Binding for item_custom_lesson. It exposes nine views from the layout and one
 * CustomLessonViewItem variable.
 */
public abstract class ItemCustomLessonBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView checkState;

  @NonNull
  public final TextView count;

  @NonNull
  public final FlexboxLayout customWordGroup;

  @NonNull
  public final TextView edit;

  @NonNull
  public final LinearLayout expandContainer;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final TextView expandText;

  @NonNull
  public final TextView title;

  @Bindable
  protected CustomLessonViewItem mLesson;

  /**
   * The subclass passes in the views after mapping the inflated tree, in the alphabetical order of
   * the fields.
   */
  protected ItemCustomLessonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ImageView checkState, TextView count, FlexboxLayout customWordGroup,
      TextView edit, LinearLayout expandContainer, ImageView expandIcon, TextView expandText,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.checkState = checkState;
    this.count = count;
    this.customWordGroup = customWordGroup;
    this.edit = edit;
    this.expandContainer = expandContainer;
    this.expandIcon = expandIcon;
    this.expandText = expandText;
    this.title = title;
  }

  /**
   * The subclass implements this to store the lesson, set the dirty bit and request a rebind.
   */
  public abstract void setLesson(@Nullable CustomLessonViewItem lesson);

  @Nullable
  public CustomLessonViewItem getLesson() {
    return mLesson;
  }

  @NonNull
  public static ItemCustomLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemCustomLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCustomLessonBinding>inflateInternal(inflater, R.layout.item_custom_lesson, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemCustomLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCustomLessonBinding>inflateInternal(inflater, R.layout.item_custom_lesson, null, false, component);
  }

  public static ItemCustomLessonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemCustomLessonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from item_custom_lesson.
    return (ItemCustomLessonBinding)bind(component, view, R.layout.item_custom_lesson);
  }
}
