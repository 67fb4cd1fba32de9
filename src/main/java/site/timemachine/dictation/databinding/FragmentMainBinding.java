/*
 * Declares the main screen's view fields and the static entry points that inflate fragment_main or
 * bind a view already built from it. Every overload passes this layout id to
 * ViewDataBinding.inflateInternal or to the base bind, and fills in DataBindingUtil's default
 * component when none is given. The subclass finds the fields in the inflated tree and sets them
 * once in the constructor.
 */
package site.timemachine.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import site.timemachine.dictation.R;

/**
 * Binding for fragment_main: the page pager, the bottom bar and the three tabs, each an include
 * of layout_tab_main_navigation. It has no variables.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only generic View methods are available on it without a cast.
   */
  @NonNull
  public final View bottomBar;

  /**
   * Each of the three tab fields is a separate nested binding of the same layout, so a tab's inner
   * views are reached through its own field.
   */
  @NonNull
  public final LayoutTabMainNavigationBinding createTask;

  /**
   * A named ConstraintLayout inside the tree, held apart from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LayoutTabMainNavigationBinding tabCenter;

  @NonNull
  public final LayoutTabMainNavigationBinding tabTask;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * The view arguments must already have been found in the inflated tree, as the NonNull fields
   * require.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomBar, LayoutTabMainNavigationBinding createTask, ConstraintLayout main,
      LayoutTabMainNavigationBinding tabCenter, LayoutTabMainNavigationBinding tabTask,
      ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.createTask = createTask;
    this.main = main;
    this.tabCenter = tabCenter;
    this.tabTask = tabTask;
    this.viewPager2 = viewPager2;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whichever one DataBindingUtil has installed app-wide, possibly
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the layout params; the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is neither attached nor given container
    // layout params.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }

  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of fragment_main.
    return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
  }
}
