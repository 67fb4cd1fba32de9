/*
 * Binds the error-word-list screen. It joins three included layouts (toolbar, bottom button,
 * empty-filter placeholder) and six views found by id to the fields of
 * FragmentErrorWordListBinding, and it passes a NavController to the included toolbar. Setters and
 * child notifications set bits in mDirtyFlags under the object lock and ask for a rebind.
 * executeBindings later takes and clears those bits, does only the work they select, and then runs
 * each included binding. Only invalidateAll sets the constants bit, so the action text and the
 * toolbar's action flag are written only in the pass that follows it.
 */
package site.timemachine.dictation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import site.timemachine.dictation.BR;
import site.timemachine.dictation.R;

public class FragmentErrorWordListBindingImpl extends FragmentErrorWordListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots in all. Slot 0 is the root ConstraintLayout, slots 1 to 3 are the includes and
        // slots 4 to 9 are the views found by id. The constructor passes the same count to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The three includes sit directly in the root (index 0). Each name is paired by position
        // with its slot and its layout resource, so the three arrays must keep the same length and
        // order.
        sIncludes.setIncludes(0,
                new String[] {"common_toolbar", "bottom_btn", "item_filter_empty"},
                new int[] {1, 2, 3},
                new int[] {R.layout.common_toolbar, R.layout.bottom_btn, R.layout.item_filter_empty});
        // Maps each view id to the slot where mapBindings stores that view. The private
        // constructor reads these slots by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionManagement, 4);
        sViewsWithIds.put(R.id.delete, 5);
        sViewsWithIds.put(R.id.selectAll, 6);
        sViewsWithIds.put(R.id.selectAllState, 7);
        sViewsWithIds.put(R.id.managementActionGroup, 8);
        sViewsWithIds.put(R.id.errorRecyclerView, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentErrorWordListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the ten-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentErrorWordListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, matching the cases of onFieldChange (0
        // actionBar, 1 toolbar, 2 emptyContainer). The arguments follow the superclass parameter
        // order, not slot order, so each cast must match the type of the view in its slot.
        super(bindingComponent, root, 3
                , (site.timemachine.dictation.databinding.BottomBtnBinding) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (site.timemachine.dictation.databinding.ItemFilterEmptyBinding) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (androidx.constraintlayout.widget.Group) bindings[8]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (site.timemachine.dictation.databinding.CommonToolbarBinding) bindings[1]
        );
        // Marks this binding as the container of each include. Their bindings are then run from
        // the end of executeBindings.
        setContainedBinding(this.actionBar);
        setContainedBinding(this.emptyContainer);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        // Stores this binding on the root view so that the binding can be looked up from that
        // view.
        setRootTag(root);
        // Must come after the super call has assigned the include fields, because it calls
        // invalidateAll on each of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so pending bits are replaced by bit 4 alone. Bit 4
            // also falls inside the 0x18 mask, so a full pass pushes the NavController as well.
            mDirtyFlags = 0x10L;
        }
        toolbar.invalidateAll();
        actionBar.invalidateAll();
        emptyContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are read under the same lock the setters use. Each include is then asked in
        // turn.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        if (emptyContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // navController is the only variable. Any other id returns false so the caller knows it
        // was not applied.
        if (BR.navController == variableId) {
            setNavController((androidx.navigation.NavController) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNavController(@Nullable androidx.navigation.NavController NavController) {
        // Only the dirty bit is guarded by the lock; the field write is not. Bit 3 (0x8) selects
        // the toolbar.setNavController step in executeBindings.
        this.mNavController = NavController;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.navController);
        // The new controller reaches the toolbar only when executeBindings runs.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed on to each include so that their observers use the same
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
        this.actionBar.setLifecycleOwner(lifecycleOwner);
        this.emptyContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index under which the observed object was registered, 0 to 2. Any
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeActionBar((site.timemachine.dictation.databinding.BottomBtnBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((site.timemachine.dictation.databinding.CommonToolbarBinding) object, fieldId);
            case 2 :
                return onChangeEmptyContainer((site.timemachine.dictation.databinding.ItemFilterEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionBar(site.timemachine.dictation.databinding.BottomBtnBinding ActionBar, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0; any other fieldId returns false.
        // executeBindings tests no mask that contains bits 0 to 2, so these bits only cause a pass
        // that runs the child bindings.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(site.timemachine.dictation.databinding.CommonToolbarBinding Toolbar, int fieldId) {
        // Same rule as onChangeActionBar, using bit 1.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyContainer(site.timemachine.dictation.databinding.ItemFilterEmptyBinding EmptyContainer, int fieldId) {
        // Same rule as onChangeActionBar, using bit 2.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared in one locked step. A setter that runs during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.navigation.NavController navController = mNavController;

        // Bit 4 is set only by invalidateAll, so these constants are written once per full
        // invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            this.actionBar.setActionText(getRoot().getResources().getString(R.string.create_task_action_create));
            this.toolbar.setHasAction(true);
        }
        // 0x18 is bit 3 (new controller) plus bit 4 (full pass). Example: setNavController after
        // the first bind leaves 0x8. 0x8 & 0x18 = 0x8, so the toolbar gets the controller while
        // the 0x10 block above is skipped.
        if ((dirtyFlags & 0x18L) != 0) {

            this.toolbar.setNavController(navController);
        }
        // The includes run after their inputs are set above, so they apply this pass's values in
        // the same pass.
        executeBindingsOn(toolbar);
        executeBindingsOn(actionBar);
        executeBindingsOn(emptyContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionBar
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): emptyContainer
        flag 3 (0x8L): navController
        flag 4 (0x10L): null
    flag mapping end*/
}
