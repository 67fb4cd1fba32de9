/*
 * Collects the views of the fragment_task_result layout. Two included layouts, a bottom button bar
 * and a common toolbar, are exposed as their own bindings, alongside an ImageView and a
 * RecyclerView. The static inflate and bind overloads all reach the library with
 * R.layout.fragment_task_result, and those without a component argument supply the default one. No
 * bindable variable is declared, so the shown subclass only fills the included bindings with fixed
 * values.
 */
package site.timemachine.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import site.timemachine.dictation.R;

public abstract class FragmentTaskResultBinding extends ViewDataBinding {
  /**
   * Typed as BottomBtnBinding rather than a View, so the subclass sets its action text through the
   * included binding.
   */
  @NonNull
  public final BottomBtnBinding actionBar;

  @NonNull
  public final ImageView guideCheck;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonToolbarBinding toolbar;

  /**
   * The parameter order differs from the slot order the subclass uses. actionBar comes first here,
   * but its binding slot is 2, while the toolbar's slot is 1.
   */
  protected FragmentTaskResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomBtnBinding actionBar, ImageView guideCheck, RecyclerView recyclerView,
      CommonToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.guideCheck = guideCheck;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentTaskResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTaskResultBinding>inflateInternal(inflater, R.layout.fragment_task_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTaskResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTaskResultBinding>inflateInternal(inflater, R.layout.fragment_task_result, null, false, component);
  }

  public static FragmentTaskResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTaskResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTaskResultBinding)bind(component, view, R.layout.fragment_task_result);
  }
}
