/*
 * Shows a BookUnitViewItem's name inside the create_task_unit_info string on the layout's root
 * TextView. setUnit stores the value, sets dirty bit 0x1, notifies BR.unit and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and formats the text when bit 0x1
 * or the invalidate bit 0x2 is set. The constructor ends with invalidateAll, so the text is
 * formatted once even before a unit arrives.
 */
package site.timemachine.dictation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import site.timemachine.dictation.BR;
import site.timemachine.dictation.R;

public class ItemLessonUnitBindingImpl extends ItemLessonUnitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView mboundView0;

    public ItemLessonUnitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough, because the root TextView is the only mapped view and nothing is
        // looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemLessonUnitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only the unit id is accepted; any other id returns false and leaves the binding
        // untouched, and a value of the wrong type fails the cast with ClassCastException.
        if (BR.unit == variableId) {
            setUnit((site.timemachine.dictation.ui.model.BookUnitViewItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUnit(@Nullable site.timemachine.dictation.ui.model.BookUnitViewItem Unit) {
        this.mUnit = Unit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The id must match the one checked in setVariable.
        notifyPropertyChanged(BR.unit);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, there is nothing to rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps a concurrent setUnit from being lost, since its bit
            // survives for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String bookUnitNameUnit = null;
        site.timemachine.dictation.ui.model.BookUnitViewItem unit = mUnit;
        java.lang.String unitName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (unit != null) {
                    // read unit.name
                    unitName = unit.getName();
                }


                // read @string/create_task_unit_info
                bookUnitNameUnit = mboundView0.getResources().getString(R.string.create_task_unit_info, unitName);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, bookUnitNameUnit);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
