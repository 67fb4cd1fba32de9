/*
 * Gives typed access to the dialog_buy_speech_vip layout: a content TextView, ok and cancel
 * TextViews, and a plain View named divider2. No bindable variables are declared, so callers fill
 * text and attach click handlers on these fields directly. The static inflate overloads end in
 * ViewDataBinding.inflateInternal, and bind ends in ViewDataBinding.bind, both with
 * R.layout.dialog_buy_speech_vip. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package site.timemachine.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import site.timemachine.dictation.R;

public abstract class DialogBuySpeechVipBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView content;

  /**
   * Typed only as View, so just generic View calls such as setVisibility are available on it.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final TextView ok;

  /**
   * Stores the views the caller located in the inflated layout; the superclass keeps the root and
   * the observed-field count.
   */
  protected DialogBuySpeechVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, TextView content, View divider2, TextView ok) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.content = content;
    this.divider2 = divider2;
    this.ok = ok;
  }

  @NonNull
  public static DialogBuySpeechVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot false means root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBuySpeechVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBuySpeechVipBinding>inflateInternal(inflater, R.layout.dialog_buy_speech_vip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBuySpeechVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBuySpeechVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the view is created unattached, with no layout parameters from a
    // container.
    return ViewDataBinding.<DialogBuySpeechVipBinding>inflateInternal(inflater, R.layout.dialog_buy_speech_vip, null, false, component);
  }

  public static DialogBuySpeechVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBuySpeechVipBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from R.layout.dialog_buy_speech_vip; the result is cast to this
    // type.
    return (DialogBuySpeechVipBinding)bind(component, view, R.layout.dialog_buy_speech_vip);
  }
}
