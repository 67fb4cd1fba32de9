/*
 * Gives typed access to the RecyclerView and SwipeRefreshLayout of the
 * fragment_simple_refreshable_list layout, by inflating that layout or by binding an existing
 * view. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads. Only those deprecated overloads call into the library with the layout id,
 * so a layout change only touches those calls. No bindable variable is declared, so once created
 * the binding just holds the two views.
 */
package site.timemachine.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import site.timemachine.dictation.R;

public abstract class FragmentSimpleRefreshableListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  protected FragmentSimpleRefreshableListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentSimpleRefreshableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimpleRefreshableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSimpleRefreshableListBinding>inflateInternal(inflater, R.layout.fragment_simple_refreshable_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSimpleRefreshableListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimpleRefreshableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the returned root is not added to any ViewGroup.
    // The layout's root layout params are also not resolved against a parent, so the caller has to
    // attach the view itself.
    return ViewDataBinding.<FragmentSimpleRefreshableListBinding>inflateInternal(inflater, R.layout.fragment_simple_refreshable_list, null, false, component);
  }

  public static FragmentSimpleRefreshableListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSimpleRefreshableListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This is the one place where binding by layout id happens for this class. bind(view) reaches
    // it with the default component, so both forms look the view up the same way.
    return (FragmentSimpleRefreshableListBinding)bind(component, view, R.layout.fragment_simple_refreshable_list);
  }
}
