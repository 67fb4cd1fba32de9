/*
 * Exposes the RecyclerView and the included common toolbar binding of the
 * fragment_subject_selection layout, plus a bindable NavController variable. Instances come from
 * the static inflate and bind methods, which go to the library with this layout id.
 * setNavController is abstract here. In the shown subclass it stores the controller in
 * mNavController and queues it for the toolbar. getNavController only reads that field back.
 */
package site.timemachine.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import site.timemachine.dictation.R;

public abstract class FragmentSubjectSelectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The included layout is exposed as its own binding rather than a View. Its variables, such as
   * the navigation controller and the title the subclass sets, are reached through it.
   */
  @NonNull
  public final CommonToolbarBinding toolbar;

  /**
   * The shown subclass writes this field only in setNavController. Assigning it directly skips the
   * dirty bit and the rebind request, so the toolbar would not receive the new controller.
   */
  @Bindable
  protected NavController mNavController;

  protected FragmentSubjectSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, CommonToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setNavController(@Nullable NavController navController);

  @Nullable
  public NavController getNavController() {
    return mNavController;
  }

  @NonNull
  public static FragmentSubjectSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubjectSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubjectSelectionBinding>inflateInternal(inflater, R.layout.fragment_subject_selection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubjectSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubjectSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSubjectSelectionBinding>inflateInternal(inflater, R.layout.fragment_subject_selection, null, false, component);
  }

  public static FragmentSubjectSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubjectSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSubjectSelectionBinding)bind(component, view, R.layout.fragment_subject_selection);
  }
}
