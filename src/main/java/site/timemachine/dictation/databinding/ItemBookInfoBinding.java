/*
 * Binds one book entry of the item_book_info layout: an ImageView named image, two TextViews named
 * name and changeBook, and a bindable BookViewItem variable. It is obtained by inflating the
 * layout or by binding an existing root. Each of these paths reaches the library with
 * R.layout.item_book_info. setBook is abstract and left to a subclass, while getBook reads mBook
 * back.
 */
package site.timemachine.dictation.databinding;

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
import site.timemachine.dictation.ui.model.BookViewItem;

public abstract class ItemBookInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView changeBook;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  /**
   * Null until a book is set. getBook returns it as it is, so code that reads the item's fields
   * has to allow for null.
   */
  @Bindable
  protected BookViewItem mBook;

  protected ItemBookInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView changeBook, ImageView image, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeBook = changeBook;
    this.image = image;
    this.name = name;
  }

  /**
   * Left to a subclass. This class only declares the setter and keeps mBook for getBook.
   */
  public abstract void setBook(@Nullable BookViewItem book);

  @Nullable
  public BookViewItem getBook() {
    return mBook;
  }

  @NonNull
  public static ItemBookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent with attachToRoot false lets the root view take its layout params from
    // that parent without being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBookInfoBinding>inflateInternal(inflater, R.layout.item_book_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBookInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBookInfoBinding>inflateInternal(inflater, R.layout.item_book_info, null, false, component);
  }

  public static ItemBookInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBookInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBookInfoBinding)bind(component, view, R.layout.item_book_info);
  }
}
