/*
 * Binding type for the item_error_word layout. It holds a card, a status image, a tips text, a
 * word container and the binding of an included LayoutLessonWordBinding. It also holds two
 * bindable values: an ErrorWordListAdapter.ErrorWord item and a showTips flag. Both setters are
 * abstract, and the getters return the protected fields as last stored. The static inflate and
 * bind overloads resolve item_error_word through ViewDataBinding and cast the result to this type,
 * using DataBindingUtil's default component when none is passed.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import site.timemachine.dictation.R;
import site.timemachine.dictation.ui.errorwords.ErrorWordListAdapter;

public abstract class ItemErrorWordBinding extends ViewDataBinding {
  @Bindable
  protected ErrorWordListAdapter.ErrorWord mItem;

  @Bindable
  protected boolean mShowTips;

  public final CardView card;

  public final ImageView status;

  public final TextView tips;

  public final LinearLayout word;

  /**
   * The included layout has its own binding object, so its views are reached as fields of
   * wordLayout rather than directly on this class.
   */
  public final LayoutLessonWordBinding wordLayout;

  /**
   * The views and the included binding arrive already resolved and are kept in final fields.
   */
  protected ItemErrorWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ImageView status, TextView tips, LinearLayout word,
      LayoutLessonWordBinding wordLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.status = status;
    this.tips = tips;
    this.word = word;
    this.wordLayout = wordLayout;
  }

  public abstract void setItem(ErrorWordListAdapter.ErrorWord item);

  public ErrorWordListAdapter.ErrorWord getItem() {
    return mItem;
  }

  public abstract void setShowTips(boolean showTips);

  public boolean getShowTips() {
    return mShowTips;
  }

  @NonNull
  public static ItemErrorWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemErrorWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_error_word with the given component; root and attachToRoot follow
    // LayoutInflater's rules.
    return ViewDataBinding.<ItemErrorWordBinding>inflateInternal(inflater, R.layout.item_error_word, root, attachToRoot, component);
  }

  @NonNull
  public static ItemErrorWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemErrorWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemErrorWordBinding>inflateInternal(inflater, R.layout.item_error_word, null, false, component);
  }

  public static ItemErrorWordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemErrorWordBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding that the library finds for item_error_word on this view.
    return (ItemErrorWordBinding)bind(component, view, R.layout.item_error_word);
  }
}
