/*
 * Holds the views of fragment_create_custom_task and the navController variable, and gives the
 * inflate and bind factories that return the concrete subclass for that layout. Two of the fields
 * are nested bindings of included layouts, the bottom button bar and the toolbar, and the subclass
 * writes their variables. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and pass it on to the deprecated overloads, which name
 * R.layout.fragment_create_custom_task.
 */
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
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import site.timemachine.dictation.R;

/**
 * Binding for fragment_create_custom_task: the list of custom lessons, the new-lesson action, the
 * included toolbar and the bottom action.
 */
public abstract class FragmentCreateCustomTaskBinding extends ViewDataBinding {
  /**
   * This is the nested binding of the included bottom_btn layout; the subclass sets its action
   * text here.
   */
  @NonNull
  public final BottomBtnBinding actionBar;

  @NonNull
  public final TextView newLesson;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the nested binding of common_toolbar; the subclass sets its title, action flag and
   * navController through it.
   */
  @NonNull
  public final CommonToolbarBinding toolbar;

  /**
   * Keeps the last value given to the subclass setter; it is null until set.
   */
  @Bindable
  protected NavController mNavController;

  /**
   * Receives the views already cast by the subclass from the slot array. _localFieldCount counts
   * the observed child bindings, which are the two included ones.
   */
  protected FragmentCreateCustomTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomBtnBinding actionBar, TextView newLesson, RecyclerView recyclerView,
      CommonToolbarBinding toolbar) {
    // The base class is set up before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.newLesson = newLesson;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * Passed on to the toolbar, whose back button calls navigateUp on it.
   */
  public abstract void setNavController(@Nullable NavController navController);

  /**
   * Returns the stored field as it is, which may be null.
   */
  @Nullable
  public NavController getNavController() {
    return mNavController;
  }

  @NonNull
  public static FragmentCreateCustomTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component can be null if none has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateCustomTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the layout params; the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<FragmentCreateCustomTaskBinding>inflateInternal(inflater, R.layout.fragment_create_custom_task, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateCustomTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without a container's layout params and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateCustomTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateCustomTaskBinding>inflateInternal(inflater, R.layout.fragment_create_custom_task, null, false, component);
  }

  /**
   * Binds a view that is already inflated; the default component is filled in here.
   */
  public static FragmentCreateCustomTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateCustomTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of fragment_create_custom_task.
    return (FragmentCreateCustomTaskBinding)bind(component, view, R.layout.fragment_create_custom_task);
  }
}
