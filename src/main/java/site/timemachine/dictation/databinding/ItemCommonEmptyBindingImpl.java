/*
 * Pushes the two placeholder variables into the row. Each setter stores its value, ORs in its own
 * dirty bit and requests a rebind. executeBindings then takes the bits under the lock and writes
 * only the views whose masks match. The constructor maps three views, clears their tags and calls
 * invalidateAll, so the first pass writes both views even when neither variable has been set.
 */
package site.timemachine.dictation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import site.timemachine.dictation.BR;

/**
 * Shows emptyImage in imageView and emptyMessage in the text below it. Both views are bound, so
 * both are found by their binding_N tags.
 */
public class ItemCommonEmptyBindingImpl extends ItemCommonEmptyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemCommonEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root, 1 imageView, 2 the message text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCommonEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only imageView is passed up. The root and the message text stay private to this class.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets 0x4, so the first executeBindings writes both views, using null for any variable
        // that was never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not ORed, because 0x4 alone already passes both masks.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false and changes nothing. A value of the wrong type for a known
        // id throws ClassCastException at its cast.
        boolean variableSet = true;
        // BR.emptyImage and BR.emptyMessage come after the alphabetical table, as 25 and 26.
        if (BR.emptyImage == variableId) {
            setEmptyImage((android.graphics.drawable.Drawable) variable);
        }
        else if (BR.emptyMessage == variableId) {
            setEmptyMessage((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmptyImage(@Nullable android.graphics.drawable.Drawable EmptyImage) {
        this.mEmptyImage = EmptyImage;
        synchronized(this) {
            // ORing keeps a pending emptyMessage bit. For example, after both setters the flags
            // are 0x3 and both views update.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear of the change now, but imageView only changes once
        // executeBindings runs.
        notifyPropertyChanged(BR.emptyImage);
        super.requestRebind();
    }

    @Override
    public void setEmptyMessage(@Nullable java.lang.String EmptyMessage) {
        this.mEmptyMessage = EmptyMessage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.emptyMessage);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter running during this pass sets
            // fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both writes use the values read here, even if a setter runs midway through the pass.
        android.graphics.drawable.Drawable emptyImage = mEmptyImage;
        java.lang.String emptyMessage = mEmptyMessage;
        // 0x5 means emptyImage changed (0x1) or a full rebind (0x4).
        if ((dirtyFlags & 0x5L) != 0) {

            // After only setEmptyMessage, dirtyFlags is 0x2, and 0x2 & 0x5 is 0, so this call is
            // skipped and the image keeps its drawable.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, emptyImage);
        }
        // 0x6 means emptyMessage changed (0x2) or a full rebind (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

            // A null message is passed straight to the adapter, which sets the text to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, emptyMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyImage
        flag 1 (0x2L): emptyMessage
        flag 2 (0x4L): null
    flag mapping end*/
}
