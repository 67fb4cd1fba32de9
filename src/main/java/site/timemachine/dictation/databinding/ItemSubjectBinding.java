/*
 * Declares the typed handle for the item_subject layout, exposing the arrow image, card and name
 * text views, along with a single data variable of type SubjectViewItem. The inflate and bind
 * overloads without a component argument fetch DataBindingUtil's default component and forward to
 * the ones that take it. Those pass the layout id to ViewDataBinding. The concrete subclass
 * supplies the views through the constructor and implements setData.
 */
package site.timemachine.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import site.timemachine.dictation.R;
import site.timemachine.dictation.ui.model.SubjectViewItem;

public abstract class ItemSubjectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView name;

  /**
   * Last SubjectViewItem passed to setData; getData returns it unchanged, and it is null until
   * set.
   */
  @Bindable
  protected SubjectViewItem mData;

  /**
   * The subclass passes the views in the order arrow, cardView, name, taking each from a different
   * slot of its binding array.
   */
  protected ItemSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, CardView cardView, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.cardView = cardView;
    this.name = name;
  }

  public abstract void setData(@Nullable SubjectViewItem data);

  @Nullable
  public SubjectViewItem getData() {
    return mData;
  }

  @NonNull
  public static ItemSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemSubjectBinding>inflateInternal(inflater, R.layout.item_subject, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSubjectBinding>inflateInternal(inflater, R.layout.item_subject, null, false, component);
  }

  public static ItemSubjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemSubjectBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding type to create for a view already inflated
    // from item_subject.
    return (ItemSubjectBinding)bind(component, view, R.layout.item_subject);
  }
}
