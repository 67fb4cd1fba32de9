/*
 * Declares the typed handle for the book version selection layout. It exposes the recycler view,
 * the included toolbar binding, and a bindable navigation controller that a subclass must set
 * through setNavController. Each inflate or bind overload without a component fills in
 * DataBindingUtil's default component and forwards to the one that takes it, which passes the
 * fragment_book_version_selection layout id to the base class.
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

public abstract class FragmentBookVersionSelectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is a binding of the included toolbar layout, not a view, so the toolbar's title and
   * action are set through that binding.
   */
  @NonNull
  public final CommonToolbarBinding toolbar;

  /**
   * The subclass's setNavController stores this field together with a dirty bit and a rebind
   * request; writing the field directly would skip both.
   */
  @Bindable
  protected NavController mNavController;

  protected FragmentBookVersionSelectionBinding(Object _bindingComponent, View _root,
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
  public static FragmentBookVersionSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBookVersionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root view is not yet in any container.
    return ViewDataBinding.<FragmentBookVersionSelectionBinding>inflateInternal(inflater, R.layout.fragment_book_version_selection, null, false, component);
  }

  @NonNull
  public static FragmentBookVersionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBookVersionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBookVersionSelectionBinding>inflateInternal(inflater, R.layout.fragment_book_version_selection, root, attachToRoot, component);
  }

  public static FragmentBookVersionSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookVersionSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_book_version_selection.
    return (FragmentBookVersionSelectionBinding)bind(component, view, R.layout.fragment_book_version_selection);
  }
}
