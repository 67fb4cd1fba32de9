/*
 * Gives typed access to the two views of the tab navigation layout, an icon and a text label, and
 * holds three bindable values: a name, a selected flag and an icon drawable. The getters return
 * whatever the setters last stored. The setters are abstract, so the concrete subclass decides how
 * a change reaches the views. The static inflate methods create the layout's views and return
 * their binding, while bind wraps views that already exist.
 */
package site.timemachine.dictation.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import site.timemachine.dictation.R;

public abstract class LayoutTabMainNavigationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bottomBtnIcon;

  @NonNull
  public final TextView text;

  /**
   * These backing fields are read by the getters below, and the subclass's setters write them
   * before marking the views dirty.
   */
  @Bindable
  protected String mName;

  @Bindable
  protected boolean mIsSelected;

  @Bindable
  protected Drawable mIconRes;

  /**
   * The views arrive already located from the inflated layout, so the constructor only keeps them,
   * and the local field count goes straight to the base class.
   */
  protected LayoutTabMainNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bottomBtnIcon, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtnIcon = bottomBtnIcon;
    this.text = text;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setIsSelected(boolean isSelected);

  public boolean getIsSelected() {
    return mIsSelected;
  }

  public abstract void setIconRes(@Nullable Drawable iconRes);

  @Nullable
  public Drawable getIconRes() {
    return mIconRes;
  }

  /**
   * Uses the default binding component; with attachToRoot true the new root view is added to root.
   */
  @NonNull
  public static LayoutTabMainNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTabMainNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which XML is inflated, and inflateInternal returns the binding that
    // belongs to that layout.
    return ViewDataBinding.<LayoutTabMainNavigationBinding>inflateInternal(inflater, R.layout.layout_tab_main_navigation, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and never attaches, leaving the caller to add the returned root view.
   */
  @NonNull
  public static LayoutTabMainNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTabMainNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutTabMainNavigationBinding>inflateInternal(inflater, R.layout.layout_tab_main_navigation, null, false, component);
  }

  /**
   * Only for a view already inflated from this layout, because the cast in the overload below
   * relies on the layout id matching.
   */
  public static LayoutTabMainNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTabMainNavigationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutTabMainNavigationBinding)bind(component, view, R.layout.layout_tab_main_navigation);
  }
}
