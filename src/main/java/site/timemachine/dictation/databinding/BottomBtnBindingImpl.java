/*
 * Keeps the bottom_btn TextView in step with the action text by using a dirty-flag bitmask.
 * setActionText, called directly or through setVariable, stores the value, sets bit 0x1 and
 * requests a rebind. invalidateAll replaces the flags with bit 0x2 to force a full pass.
 * executeBindings later takes and clears the flags under the object's lock, then writes the text
 * when either bit is set. No observable fields are tracked, so onFieldChange always returns false.
 */
package site.timemachine.dictation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import site.timemachine.dictation.BR;

public class BottomBtnBindingImpl extends BottomBtnBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public BottomBtnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 2-slot array: slot 0 holds the FrameLayout and slot 1 the TextView,
        // both found by tag because sIncludes and sViewsWithIds are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BottomBtnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Clears the tags mapBindings used to find the views; setRootTag then links the root view
        // to this binding.
        this.action.setTag(null);
        this.actionBar.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings writes the text even if setActionText was
        // never called; the TextView then receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x2 alone already makes executeBindings
                // apply every step.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings has work to do; the field starts as all ones,
            // so a pass is pending even before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.actionText is the only variable. Any other id returns false so the caller knows it
        // was not taken.
        if (BR.actionText == variableId) {
            setActionText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActionText(@Nullable String ActionText) {
        this.mActionText = ActionText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the bindable property are told about the change; the view itself is updated
        // later in executeBindings, not here.
        notifyPropertyChanged(BR.actionText);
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
            // Copying and clearing under the lock means a setter running during the view update
            // sets new bits that are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String actionText = mActionText;
        // 0x3 covers both bits: after invalidateAll alone the flags are 0x2, and 0x2 & 0x3 = 0x2
        // is nonzero, so the text is written.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.action, actionText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionText
        flag 1 (0x2L): null
    flag mapping end*/
}
