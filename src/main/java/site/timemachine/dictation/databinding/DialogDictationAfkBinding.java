/*
 * Gives typed access to the three text views of the dialog_dictation_afk layout and builds that
 * binding either by inflating the layout or by attaching to a view that already holds it. Each
 * inflate or bind overload without a component argument fills in DataBindingUtil's default
 * component and calls the overload that takes one, so only the component-taking versions reach the
 * base class.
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

public abstract class DialogDictationAfkBinding extends ViewDataBinding {
  @NonNull
  public final TextView action;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  protected DialogDictationAfkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView action, TextView content, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.content = content;
    this.title = title;
  }

  @NonNull
  public static DialogDictationAfkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDictationAfkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<DialogDictationAfkBinding>inflateInternal(inflater, R.layout.dialog_dictation_afk, null, false, component);
  }

  @NonNull
  public static DialogDictationAfkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDictationAfkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDictationAfkBinding>inflateInternal(inflater, R.layout.dialog_dictation_afk, root, attachToRoot, component);
  }

  public static DialogDictationAfkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDictationAfkBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for this view, and the cast
    // assumes the view came from dialog_dictation_afk.
    return (DialogDictationAfkBinding)bind(component, view, R.layout.dialog_dictation_afk);
  }
}
