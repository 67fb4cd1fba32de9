/*
 * Gives typed access to the checkbox of the table filter layout and holds one bindable value, the
 * TableType the row stands for. getFilter returns the last value stored by the abstract setFilter,
 * which the concrete subclass implements to refresh the views. The static inflate overloads create
 * the layout and return its binding, and bind wraps views already inflated from it. Each overload
 * without a component argument forwards to one that passes the default component.
 */
package site.timemachine.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import site.timemachine.dictation.R;
import site.timemachine.dictation.ui.model.TableType;

public abstract class LayoutTableFilterBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  /**
   * Null is allowed here; the subclass then passes a null label to the checkbox.
   */
  @Bindable
  protected TableType mFilter;

  protected LayoutTableFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
  }

  public abstract void setFilter(@Nullable TableType filter);

  @Nullable
  public TableType getFilter() {
    return mFilter;
  }

  @NonNull
  public static LayoutTableFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTableFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which XML is inflated, and inflateInternal returns the binding that
    // belongs to that layout.
    return ViewDataBinding.<LayoutTableFilterBinding>inflateInternal(inflater, R.layout.layout_table_filter, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTableFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTableFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attaching, so the caller must add the returned root view itself.
    return ViewDataBinding.<LayoutTableFilterBinding>inflateInternal(inflater, R.layout.layout_table_filter, null, false, component);
  }

  public static LayoutTableFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTableFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from this same layout.
    return (LayoutTableFilterBinding)bind(component, view, R.layout.layout_table_filter);
  }
}
