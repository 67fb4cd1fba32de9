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

import site.timemachine.dictation.R;
import site.timemachine.dictation.ui.model.BookViewItem;

/**
 * Binding for item_book_selection, one book version row: name, publisher info, the status
 * action and the divider below the row. The book variable is kept for the row's holder.
 */
public abstract class ItemBookSelectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView action;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView name;

  @Bindable
  protected BookViewItem mBook;

  protected ItemBookSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView action, View divider, TextView info, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.divider = divider;
    this.info = info;
    this.name = name;
  }

  public abstract void setBook(@Nullable BookViewItem book);

  @Nullable
  public BookViewItem getBook() {
    return mBook;
  }

  @NonNull
  public static ItemBookSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBookSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the layout params; the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<ItemBookSelectionBinding>inflateInternal(inflater, R.layout.item_book_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBookSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBookSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBookSelectionBinding>inflateInternal(inflater, R.layout.item_book_selection, null, false, component);
  }

  public static ItemBookSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBookSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of item_book_selection.
    return (ItemBookSelectionBinding)bind(component, view, R.layout.item_book_selection);
  }
}
