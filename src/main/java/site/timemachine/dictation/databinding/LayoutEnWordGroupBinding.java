/*
 * Exposes the LinearLayout container of layout_en_word_group through static factories that inflate
 * that layout or bind an existing view of it. Short overloads supply DataBindingUtil's default
 * component and defer to deprecated overloads that take an explicit component. No bindable
 * variables are declared, so the binding gives typed access to the container and nothing more.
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
public abstract class LayoutEnWordGroupBinding extends ViewDataBinding {
            @NonNull
                public final android.widget.LinearLayout container;
    
    /**
     * The concrete subclass supplies the container after mapping the layout's views.
     */
    protected LayoutEnWordGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.container = container;
    }
    
        @NonNull
    public static LayoutEnWordGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
        @NonNull
    @Deprecated
    public static LayoutEnWordGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<LayoutEnWordGroupBinding>inflateInternal(inflater, site.timemachine.dictation.R.layout.layout_en_word_group, root, attachToRoot, bindingComponent);
    }
        @NonNull
    public static LayoutEnWordGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
        @NonNull
    @Deprecated
    public static LayoutEnWordGroupBinding inflate(LayoutInflater inflater, @Nullable Object bindingComponent) {
        // There is no parent, so the caller adds the returned root view to a container itself.
        return ViewDataBinding.<LayoutEnWordGroupBinding>inflateInternal(inflater, site.timemachine.dictation.R.layout.layout_en_word_group, null, false, bindingComponent);
    }
        @NonNull
    public static LayoutEnWordGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
        @NonNull
    @Deprecated
    public static LayoutEnWordGroupBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The given view should be the root of a layout_en_word_group layout.
        return (LayoutEnWordGroupBinding)bind(bindingComponent, view, site.timemachine.dictation.R.layout.layout_en_word_group);
    }
}
