/*
 * Holds the icon and text views of the empty-state row for finished tasks, with no data variables
 * to bind. Callers get it from the inflate or bind methods, all of which use the
 * item_finished_task_empty layout, and then set the views through the fields.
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

public abstract class ItemFinishedTaskEmptyBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView text;

    /**
     * Both views are assigned once; the local field count goes straight to the base class.
     */
    protected ItemFinishedTaskEmptyBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView icon, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.text = text;
    }

    @NonNull
    public static ItemFinishedTaskEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemFinishedTaskEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_finished_task_empty, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFinishedTaskEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemFinishedTaskEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent is given and nothing is attached, so the caller must place the returned root.
        return ViewDataBinding.<ItemFinishedTaskEmptyBinding>inflateInternal(inflater, R.layout.item_finished_task_empty, null, false, bindingComponent);
    }

    @NonNull
    public static ItemFinishedTaskEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemFinishedTaskEmptyBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast holds only when the view is the root of an item_finished_task_empty layout.
        return (ItemFinishedTaskEmptyBinding)bind(bindingComponent, view, R.layout.item_finished_task_empty);
    }
}
