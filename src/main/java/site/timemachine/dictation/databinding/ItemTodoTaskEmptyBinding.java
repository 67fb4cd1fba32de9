/*
 * Holds the icon and text views of the empty to-do item layout. Static factories either inflate
 * item_todo_task_empty or attach to a view already inflated from it. Each short overload supplies
 * DataBindingUtil's default component and forwards to a deprecated overload that takes an explicit
 * component.
 */
package site.timemachine.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Generated Binding
 */
public abstract class ItemTodoTaskEmptyBinding extends ViewDataBinding {
            @NonNull
                public final android.widget.ImageView icon;
            @NonNull
                public final android.widget.TextView text;
    
    /**
     * A subclass passes in the views it found while mapping the layout. The fields are final, so
     * these views stay fixed for the life of the binding.
     */
    protected ItemTodoTaskEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView icon
            , android.widget.TextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.icon = icon;
                this.text = text;
    }
    
        @NonNull
    public static ItemTodoTaskEmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: true adds the new view to root, while false uses
        // root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
        @NonNull
    @Deprecated
    public static ItemTodoTaskEmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemTodoTaskEmptyBinding>inflateInternal(inflater, site.timemachine.dictation.R.layout.item_todo_task_empty, root, attachToRoot, bindingComponent);
    }
        @NonNull
    public static ItemTodoTaskEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
        @NonNull
    @Deprecated
    public static ItemTodoTaskEmptyBinding inflate(LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy.
        return ViewDataBinding.<ItemTodoTaskEmptyBinding>inflateInternal(inflater, site.timemachine.dictation.R.layout.item_todo_task_empty, null, false, bindingComponent);
    }
        @NonNull
    public static ItemTodoTaskEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
        @NonNull
    @Deprecated
    public static ItemTodoTaskEmptyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view is expected to be the root of an item_todo_task_empty layout; the base result
        // is cast to this type.
        return (ItemTodoTaskEmptyBinding)bind(bindingComponent, view, site.timemachine.dictation.R.layout.item_todo_task_empty);
    }
}
