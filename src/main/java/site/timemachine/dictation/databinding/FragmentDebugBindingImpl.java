/*
 * Builds the debug screen binding by mapping an inflated view tree into an 11-slot array and
 * passing those views to the superclass; after that there is no data to bind. The dirty mask only
 * reports pending work: invalidateAll sets it to 0x1, hasPendingBindings returns true while it is
 * nonzero, and executeBindings just clears it.
 */
package site.timemachine.dictation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentDebugBindingImpl extends FragmentDebugBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout nests no other layout, so there is no include table.
        sIncludes = null;
        // Maps the ten view ids to slots 1 through 10; slot 0, the root ScrollView, is located
        // through its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(site.timemachine.dictation.R.id.apiStatus, 1);
        sViewsWithIds.put(site.timemachine.dictation.R.id.resetLogin, 2);
        sViewsWithIds.put(site.timemachine.dictation.R.id.resetDictationGuide, 3);
        sViewsWithIds.put(site.timemachine.dictation.R.id.resetBook, 4);
        sViewsWithIds.put(site.timemachine.dictation.R.id.resetErrorIndex, 5);
        sViewsWithIds.put(site.timemachine.dictation.R.id.resetReRecordGuide, 6);
        sViewsWithIds.put(site.timemachine.dictation.R.id.resetAutoDictationGuide, 7);
        sViewsWithIds.put(site.timemachine.dictation.R.id.resetTaskResultGuide, 8);
        sViewsWithIds.put(site.timemachine.dictation.R.id.resetEncouragementCount, 9);
        sViewsWithIds.put(site.timemachine.dictation.R.id.resetAgreementConfirm, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentDebugBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots cover the root plus the ten mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentDebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero observed fields, nothing ever calls back into onFieldChange with a real
        // change, and onFieldChange returns false anyway.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[8]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag once mapping has used it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting mask with 0x1, so hasPendingBindings reports true until
        // the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound; clearing the mask is all a pass does, and afterward hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
