/*
 * Declares the typed handle for the book selection layout: the included bottom button and toolbar
 * bindings, the recycler view, and a bindable navigation controller that subclasses must set
 * through setNavController. Each static inflate or bind overload without a component supplies
 * DataBindingUtil's default component and forwards to the one that takes it. That overload reaches
 * the base class with the fragment_book_selection layout id.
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

public abstract class FragmentBookSelectionBinding extends ViewDataBinding {
  /**
   * actionBar and toolbar are bindings of included layouts, not plain views, so their content is
   * changed through their own binding methods.
   */
  @NonNull
  public final BottomBtnBinding actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonToolbarBinding toolbar;

  /**
   * The subclass's setNavController writes this field and also marks it dirty and requests a
   * rebind. getNavController only reads it back, so writing the field directly would skip the
   * rebind.
   */
  @Bindable
  protected NavController mNavController;

  protected FragmentBookSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BottomBtnBinding actionBar, RecyclerView recyclerView,
      CommonToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setNavController(@Nullable NavController navController);

  @Nullable
  public NavController getNavController() {
    return mNavController;
  }

  @NonNull
  public static FragmentBookSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBookSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false mean the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<FragmentBookSelectionBinding>inflateInternal(inflater, R.layout.fragment_book_selection, null, false, component);
  }

  @NonNull
  public static FragmentBookSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBookSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBookSelectionBinding>inflateInternal(inflater, R.layout.fragment_book_selection, root, attachToRoot, component);
  }

  public static FragmentBookSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_book_selection.
    return (FragmentBookSelectionBinding)bind(component, view, R.layout.fragment_book_selection);
  }
}
