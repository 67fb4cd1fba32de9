/*
 * Exposes the back and save image views of layout_image_viewer to callers. Static factories either
 * inflate that layout or bind to a view already inflated from it. Each overload without a
 * component argument uses DataBindingUtil's default component and forwards to a deprecated
 * overload that takes one. No bindable variables are declared, so behaviour for these views is
 * attached by callers.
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
public abstract class LayoutImageViewerBinding extends ViewDataBinding {
            /**
             * Public and final, so callers reach the view directly from the binding without a
             * findViewById lookup.
             */
            @NonNull
                public final android.widget.ImageView back;
            @NonNull
                public final android.widget.ImageView save;
    
    /**
     * Both views come from the subclass's mapping of the layout, in the order back, then save.
     */
    protected LayoutImageViewerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView back
            , android.widget.ImageView save
    ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.back = back;
                this.save = save;
    }
    
        @NonNull
    public static LayoutImageViewerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
        @NonNull
    @Deprecated
    public static LayoutImageViewerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot follows LayoutInflater: true adds the view to root, false uses root only
        // for layout parameters.
        return ViewDataBinding.<LayoutImageViewerBinding>inflateInternal(inflater, site.timemachine.dictation.R.layout.layout_image_viewer, root, attachToRoot, bindingComponent);
    }
        @NonNull
    public static LayoutImageViewerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
        @NonNull
    @Deprecated
    public static LayoutImageViewerBinding inflate(LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the returned root must be added to a hierarchy by the caller.
        return ViewDataBinding.<LayoutImageViewerBinding>inflateInternal(inflater, site.timemachine.dictation.R.layout.layout_image_viewer, null, false, bindingComponent);
    }
        @NonNull
    public static LayoutImageViewerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
        @NonNull
    @Deprecated
    public static LayoutImageViewerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The given view should be the root of a layout_image_viewer layout.
        return (LayoutImageViewerBinding)bind(bindingComponent, view, site.timemachine.dictation.R.layout.layout_image_viewer);
    }
}
