/*
 * Declares the views and variables of the empty-list placeholder row, together with the static
 * ways to obtain its binding. inflate builds a new tree from item_common_empty, and bind wraps a
 * tree that is already inflated. The two setters are abstract, and the subclass stores each value
 * in the protected field that the matching getter returns.
 */
package site.timemachine.dictation.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import site.timemachine.dictation.R;

/**
 * Binding for item_common_empty, the placeholder row of an empty list: an image and a message,
 * both set through variables (BR.emptyImage, BR.emptyMessage).
 */
public abstract class ItemCommonEmptyBinding extends ViewDataBinding {
  /**
   * This is the only child exposed as a field. The message TextView is kept private in the
   * implementation.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * Holds the last value passed to setEmptyImage and is null until then.
   */
  @Bindable
  protected Drawable mEmptyImage;

  @Bindable
  protected String mEmptyMessage;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The implementation
   * passes 0.
   */
  protected ItemCommonEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  /**
   * An implementation must store the value in mEmptyImage, because getEmptyImage only returns that
   * field.
   */
  public abstract void setEmptyImage(@Nullable Drawable emptyImage);

  @Nullable
  public Drawable getEmptyImage() {
    return mEmptyImage;
  }

  public abstract void setEmptyMessage(@Nullable String emptyMessage);

  @Nullable
  public String getEmptyMessage() {
    return mEmptyMessage;
  }

  @NonNull
  public static ItemCommonEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless one was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the layout params; the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<ItemCommonEmptyBinding>inflateInternal(inflater, R.layout.item_common_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommonEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no layout params from a parent and is not attached to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommonEmptyBinding>inflateInternal(inflater, R.layout.item_common_empty, null, false, component);
  }

  public static ItemCommonEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of item_common_empty.
    return (ItemCommonEmptyBinding)bind(component, view, R.layout.item_common_empty);
  }
}
