/*
 * Binding type for the item_dictation_auto_duration_setting layout, holding one TextView and an
 * int second value marked @Bindable. setSecond is left to a subclass, and getSecond reads the
 * stored field. The static inflate and bind overloads resolve the layout through ViewDataBinding
 * and cast the result to this type. They use DataBindingUtil's default component unless one is
 * passed.
 */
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

public abstract class ItemDictationAutoDurationSettingBinding extends ViewDataBinding {
  @Bindable
  protected int mSecond;

  public final TextView text;

  protected ItemDictationAutoDurationSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  /**
   * Takes a primitive int, so a null value cannot reach the field through this method.
   */
  public abstract void setSecond(int second);

  public int getSecond() {
    return mSecond;
  }

  @NonNull
  public static ItemDictationAutoDurationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDictationAutoDurationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_dictation_auto_duration_setting with the given component; root and
    // attachToRoot follow LayoutInflater's rules.
    return ViewDataBinding.<ItemDictationAutoDurationSettingBinding>inflateInternal(inflater, R.layout.item_dictation_auto_duration_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDictationAutoDurationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDictationAutoDurationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDictationAutoDurationSettingBinding>inflateInternal(inflater, R.layout.item_dictation_auto_duration_setting, null, false, component);
  }

  public static ItemDictationAutoDurationSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDictationAutoDurationSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on an existing view and casts it to this type.
    return (ItemDictationAutoDurationSettingBinding)bind(component, view, R.layout.item_dictation_auto_duration_setting);
  }
}
