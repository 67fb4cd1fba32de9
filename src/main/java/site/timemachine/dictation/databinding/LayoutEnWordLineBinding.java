/*
 * Gives typed access to the single line TextView of layout_en_word_line. Static factories either
 * inflate the layout or wrap a view already inflated from it. The short overloads pass
 * DataBindingUtil's default component to deprecated overloads that accept one explicitly. No
 * bindable variables exist here, so callers set the line's text themselves.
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
public abstract class LayoutEnWordLineBinding extends ViewDataBinding {
            @NonNull
                public final android.widget.TextView line;
    
    /**
     * The subclass passes in the TextView it found while mapping the layout. The field is final,
     * so it cannot be swapped later.
     */
    protected LayoutEnWordLineBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView line
    ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.line = line;
    }
    
        @NonNull
    public static LayoutEnWordLineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
        @NonNull
    @Deprecated
    public static LayoutEnWordLineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the new view to root. False only borrows root's layout
        // parameters.
        return ViewDataBinding.<LayoutEnWordLineBinding>inflateInternal(inflater, site.timemachine.dictation.R.layout.layout_en_word_line, root, attachToRoot, bindingComponent);
    }
        @NonNull
    public static LayoutEnWordLineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
        @NonNull
    @Deprecated
    public static LayoutEnWordLineBinding inflate(LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached from any parent, so the caller must place the root view somewhere.
        return ViewDataBinding.<LayoutEnWordLineBinding>inflateInternal(inflater, site.timemachine.dictation.R.layout.layout_en_word_line, null, false, bindingComponent);
    }
        @NonNull
    public static LayoutEnWordLineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
        @NonNull
    @Deprecated
    public static LayoutEnWordLineBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The given view should be the root of a layout_en_word_line layout.
        return (LayoutEnWordLineBinding)bind(bindingComponent, view, site.timemachine.dictation.R.layout.layout_en_word_line);
    }
}
