/*
 * Wraps the empty-state row of a filter list: an icon view and a text view. It has no bindable
 * variables, so callers set the content directly through the fields. Every factory method ends in
 * inflateInternal or bind with the item_filter_empty layout.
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

public abstract class ItemFilterEmptyBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView text;

    /**
     * Both views are stored once and are annotated non-null.
     */
    protected ItemFilterEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.text = text;
    }

    @NonNull
    public static ItemFilterEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemFilterEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated row is added to root; root may be null.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_filter_empty, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFilterEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemFilterEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent and no attaching mean no parent layout parameters are applied here.
        return ViewDataBinding.<ItemFilterEmptyBinding>inflateInternal(inflater, R.layout.item_filter_empty, null, false, bindingComponent);
    }

    @NonNull
    public static ItemFilterEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemFilterEmptyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the binding for a view that was already inflated from item_finished_empty's
        // counterpart, item_filter_empty; the cast needs that layout's root.
        return (ItemFilterEmptyBinding)bind(bindingComponent, view, R.layout.item_filter_empty);
    }
}
