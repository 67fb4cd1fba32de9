/*
 * Holds references to the id-bearing views of the fragment_error_word_list layout, three included
 * layouts' bindings (actionBar, emptyContainer and toolbar) and one bindable NavController. The
 * static inflate and bind methods work as in the dictation binding. The short overloads add
 * DataBindingUtil's default component, and the deprecated ones pass this layout's id to
 * ViewDataBinding. The result is a concrete subclass that fills the fields and implements
 * setNavController, while getNavController only reads the stored field.
 */
package site.timemachine.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import site.timemachine.dictation.R;

public abstract class FragmentErrorWordListBinding extends ViewDataBinding {
  /**
   * Unlike the dictation layout's actionBar, which is a ConstraintLayout, here it is the
   * bottom_btn included binding. Code that handles both screens cannot treat the two fields alike.
   */
  @NonNull
  public final BottomBtnBinding actionBar;

  @NonNull
  public final TextView actionManagement;

  @NonNull
  public final TextView delete;

  /**
   * This is an included binding rather than a view. Reach its views through its own fields instead
   * of searching this root.
   */
  @NonNull
  public final ItemFilterEmptyBinding emptyContainer;

  @NonNull
  public final RecyclerView errorRecyclerView;

  @NonNull
  public final Group managementActionGroup;

  @NonNull
  public final LinearLayout selectAll;

  @NonNull
  public final ImageView selectAllState;

  @NonNull
  public final CommonToolbarBinding toolbar;

  @Bindable
  protected NavController mNavController;

  /**
   * The fields are assigned in parameter order. The subclass must pass its mapped views in this
   * same order, because actionBar, emptyContainer and toolbar are distinct binding types and a
   * mismatch would fail its casts.
   */
  protected FragmentErrorWordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomBtnBinding actionBar, TextView actionManagement, TextView delete,
      ItemFilterEmptyBinding emptyContainer, RecyclerView errorRecyclerView,
      Group managementActionGroup, LinearLayout selectAll, ImageView selectAllState,
      CommonToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.actionManagement = actionManagement;
    this.delete = delete;
    this.emptyContainer = emptyContainer;
    this.errorRecyclerView = errorRecyclerView;
    this.managementActionGroup = managementActionGroup;
    this.selectAll = selectAll;
    this.selectAllState = selectAllState;
    this.toolbar = toolbar;
  }

  public abstract void setNavController(@Nullable NavController navController);

  @Nullable
  public NavController getNavController() {
    return mNavController;
  }

  @NonNull
  public static FragmentErrorWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentErrorWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes this binding to fragment_error_word_list. root and attachToRoot behave
    // as for LayoutInflater.inflate.
    return ViewDataBinding.<FragmentErrorWordListBinding>inflateInternal(inflater, R.layout.fragment_error_word_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentErrorWordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentErrorWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated tree is detached until the caller adds
    // it to a parent.
    return ViewDataBinding.<FragmentErrorWordListBinding>inflateInternal(inflater, R.layout.fragment_error_word_list, null, false, component);
  }

  public static FragmentErrorWordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentErrorWordListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This binds an existing view rather than inflating one. The cast narrows ViewDataBinding's
    // result to this type.
    return (FragmentErrorWordListBinding)bind(component, view, R.layout.fragment_error_word_list);
  }
}
