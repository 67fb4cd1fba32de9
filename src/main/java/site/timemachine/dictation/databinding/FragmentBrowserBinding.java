/*
 * Declares the typed handle for the browser layout, exposing the included toolbar binding, the web
 * view and a bindable navigation controller that a subclass sets through setNavController. Each
 * inflate or bind overload without a component fills in DataBindingUtil's default component and
 * forwards to the one that takes it. That overload passes the fragment_browser layout id to the
 * base class.
 */
package site.timemachine.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.NavController;

import site.timemachine.dictation.R;

public abstract class FragmentBrowserBinding extends ViewDataBinding {
  @NonNull
  public final CommonToolbarBinding toolbar;

  @NonNull
  public final WebView webView;

  /**
   * Only getNavController reads this field here; writing it is left to the subclass's
   * setNavController.
   */
  @Bindable
  protected NavController mNavController;

  /**
   * The subclass supplies the root view and the two children, and this class only stores them.
   */
  protected FragmentBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonToolbarBinding toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webView = webView;
  }

  public abstract void setNavController(@Nullable NavController navController);

  @Nullable
  public NavController getNavController() {
    return mNavController;
  }

  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller must attach the returned root view.
    return ViewDataBinding.<FragmentBrowserBinding>inflateInternal(inflater, R.layout.fragment_browser, null, false, component);
  }

  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBrowserBinding>inflateInternal(inflater, R.layout.fragment_browser, root, attachToRoot, component);
  }

  public static FragmentBrowserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBrowserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_browser.
    return (FragmentBrowserBinding)bind(component, view, R.layout.fragment_browser);
  }
}
