/*
 * Holds the two views of the empty-state row for the error-word list, an icon and a text. It
 * declares no data variables, so its views are reached only through the public fields. Instances
 * come from the inflate or bind factories, each of which resolves to the item_error_word_empty
 * layout.
 */
package site.timemachine.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import site.timemachine.dictation.R;

public abstract class ItemErrorWordEmptyBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView text;

    /**
     * The local field count is passed through to the base class; the two view fields are assigned
     * once here.
     */
    protected ItemErrorWordEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.text = text;
    }

    @NonNull
    public static ItemErrorWordEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component; the four-argument overload does the
        // inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemErrorWordEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_error_word_empty, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemErrorWordEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must add the root view
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemErrorWordEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemErrorWordEmptyBinding>inflateInternal(inflater, R.layout.item_error_word_empty, null, false, bindingComponent);
    }

    @NonNull
    public static ItemErrorWordEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemErrorWordEmptyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The result is cast, so the view must be the root of an item_error_word_empty layout.
        return (ItemErrorWordEmptyBinding)bind(bindingComponent, view, R.layout.item_error_word_empty);
    }
}
