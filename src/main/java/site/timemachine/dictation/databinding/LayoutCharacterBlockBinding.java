/*
 * Declares a single character block with two bindable values, the character string and whether it
 * is right. Factories inflate layout_character_block or bind a view of it. The setters are
 * abstract, so the concrete subclass decides how a change reaches the views. The getters return
 * the last stored value.
 */
package site.timemachine.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Generated Binding
 */
public abstract class LayoutCharacterBlockBinding extends ViewDataBinding {
   @Bindable
    protected String mCharacter;
    /**
     * Defaults to false, so a block reads as not right until setIsRight is called.
     */
    @Bindable
    protected boolean mIsRight;
    
    /**
     * No views are passed up as fields; the subclass keeps its own references to the views it
     * updates.
     */
    protected LayoutCharacterBlockBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
        /**
         * In the subclass shown, this stores the value, sets dirty bit 0x1 and requests a rebind.
         */
        public abstract void setCharacter(@Nullable String Character);
            @Nullable
        public String getCharacter() {
        return mCharacter;
    }
        public abstract void setIsRight(boolean IsRight);
            public boolean getIsRight() {
        return mIsRight;
    }
    
        @NonNull
    public static LayoutCharacterBlockBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
        @NonNull
    @Deprecated
    public static LayoutCharacterBlockBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LayoutCharacterBlockBinding>inflateInternal(inflater, site.timemachine.dictation.R.layout.layout_character_block, root, attachToRoot, bindingComponent);
    }
        @NonNull
    public static LayoutCharacterBlockBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
        @NonNull
    @Deprecated
    public static LayoutCharacterBlockBinding inflate(LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The returned binding's root has no parent, so add getRoot() to a container before it can
        // be shown.
        return ViewDataBinding.<LayoutCharacterBlockBinding>inflateInternal(inflater, site.timemachine.dictation.R.layout.layout_character_block, null, false, bindingComponent);
    }
        @NonNull
    public static LayoutCharacterBlockBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
        @NonNull
    @Deprecated
    public static LayoutCharacterBlockBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view is expected to be the root of a layout_character_block layout.
        return (LayoutCharacterBlockBinding)bind(bindingComponent, view, site.timemachine.dictation.R.layout.layout_character_block);
    }
}
