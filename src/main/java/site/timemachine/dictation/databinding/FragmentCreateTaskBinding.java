/*
 * Declares the create task screen's view fields and the static entry points that build a concrete
 * instance from fragment_create_task. The inflate overloads that take no component pass
 * DataBindingUtil's default component on, so every overload ends in
 * ViewDataBinding.inflateInternal with this layout id. bind does the same for a view that is
 * already inflated. The subclass finds each field in the inflated tree and assigns it once in the
 * constructor, and mNavController is the only variable: subclasses store it and getNavController
 * reads it back.
 */
package site.timemachine.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import site.timemachine.dictation.R;

/**
 * Binding for fragment_create_task: the lesson list, the book and filter row, the filter panel
 * with its list of table types, the included toolbar and the bottom action.
 */
public abstract class FragmentCreateTaskBinding extends ViewDataBinding {
  /**
   * Nested binding of the included bottom button layout. Its text is set through its own setters,
   * not on a view of this class.
   */
  @NonNull
  public final BottomBtnBinding actionBar;

  @NonNull
  public final RecyclerView createTaskRecyclerView;

  @NonNull
  public final LinearLayout filter;

  @NonNull
  public final TextView filterConfirm;

  @NonNull
  public final ConstraintLayout filterContainer;

  @NonNull
  public final FlexboxLayout filterList;

  @NonNull
  public final TextView filterReset;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final TextView reselectBook;

  /**
   * Nested binding of the included toolbar; the title, the action flag and the nav controller are
   * pushed into it, not into views here.
   */
  @NonNull
  public final CommonToolbarBinding toolbar;

  @Bindable
  protected NavController mNavController;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. Every
   * view argument must already have been found, since the fields are NonNull.
   */
  protected FragmentCreateTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomBtnBinding actionBar, RecyclerView createTaskRecyclerView, LinearLayout filter,
      TextView filterConfirm, ConstraintLayout filterContainer, FlexboxLayout filterList,
      TextView filterReset, TextView filterText, TextView reselectBook,
      CommonToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.createTaskRecyclerView = createTaskRecyclerView;
    this.filter = filter;
    this.filterConfirm = filterConfirm;
    this.filterContainer = filterContainer;
    this.filterList = filterList;
    this.filterReset = filterReset;
    this.filterText = filterText;
    this.reselectBook = reselectBook;
    this.toolbar = toolbar;
  }

  /**
   * Passed on to the toolbar, whose back button calls navigateUp on it.
   */
  public abstract void setNavController(@Nullable NavController navController);

  @Nullable
  public NavController getNavController() {
    // Returns null until setNavController has been called.
    return mNavController;
  }

  @NonNull
  public static FragmentCreateTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was installed app-wide, or null if none was,
    // so this call acts like passing that component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the layout params; the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<FragmentCreateTaskBinding>inflateInternal(inflater, R.layout.fragment_create_task, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateTaskBinding>inflateInternal(inflater, R.layout.fragment_create_task, null, false, component);
  }

  /**
   * Use this for a view that was inflated from fragment_create_task without a binding.
   */
  public static FragmentCreateTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of fragment_create_task.
    return (FragmentCreateTaskBinding)bind(component, view, R.layout.fragment_create_task);
  }
}
