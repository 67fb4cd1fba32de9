/*
 * Binds the custom task layout through two included bindings, a toolbar and a bottom button bar,
 * plus one variable, navController. Setters and invalidateAll record work as bits in mDirtyFlags
 * under the object lock and request a rebind. executeBindings later takes and clears those bits,
 * writes the constant strings or the controller into the included bindings, then runs their
 * pending bindings. Because the constructor ends with invalidateAll, the first pass always writes
 * the constant texts.
 */
package site.timemachine.dictation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import site.timemachine.dictation.BR;
import site.timemachine.dictation.R;

/**
 * Concrete binding for the custom task screen. It sets the create label on the action bar, the
 * title and back button of the toolbar, and passes navController to the toolbar.
 */
public class FragmentCreateCustomTaskBindingImpl extends FragmentCreateCustomTaskBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 root, 1 toolbar, 2 bottom button bar, 3 newLesson, 4 recyclerView.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Both includes sit in the root, slot 0: common_toolbar fills slot 1 and bottom_btn fills
        // slot 2, so mapBindings stores child bindings there instead of bare views.
        sIncludes.setIncludes(0, 
            new String[] {"common_toolbar", "bottom_btn"},
            new int[] {1, 2},
            new int[] {R.layout.common_toolbar, R.layout.bottom_btn});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.newLesson, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentCreateCustomTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCreateCustomTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, 0 for actionBar and 1 for toolbar as
        // onFieldChange reads them. The arguments follow the superclass parameters, not slot
        // order.
        super(bindingComponent, root, 2
            , (BottomBtnBinding) bindings[2]
            , (TextView) bindings[3]
            , (RecyclerView) bindings[4]
            , (CommonToolbarBinding) bindings[1]
            );
        // Links the included binding to this one, so its bindings are executed from this binding's
        // executeBindings.
        setContainedBinding(this.actionBar);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // The field starts with every bit set; invalidateAll overwrites it with 0x8, so the first
        // pass writes the texts and the controller.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit; through the 0xc mask it also pushes navController.
                mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, since executeBindings runs theirs.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, and a value that is not a NavController fails the cast.
        if (BR.navController == variableId) {
            setNavController((NavController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNavController(@Nullable NavController NavController) {
        this.mNavController = NavController;
        synchronized(this) {
            // Example: 0x4 alone gives 0x4 & 0x8 = 0 and 0x4 & 0xc = 4, so only the controller is
            // pushed and the constant texts are not rewritten.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.navController);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActionBar((BottomBtnBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((CommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionBar(BottomBtnBinding ActionBar, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // executeBindings never tests 0x1 or 0x2. These bits only keep
                        // hasPendingBindings true until the next pass, which runs both included
                        // bindings anyway.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeToolbar(CommonToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter called during this pass sets new bits
        // for a later pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NavController navController = mNavController;

        // The action label, the title and the toolbar action flag are constant, so they are
        // written only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {
            actionBar.setActionText(getRoot().getResources().getString(R.string.create_task_action_create));
            toolbar.setHasAction(true);
            toolbar.setTitle(getRoot().getResources().getString(R.string.create_custom_task_page_title));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            toolbar.setNavController(navController);
        }
        // The included bindings run last, so the title, action text and controller set above are
        // applied in this same pass.
        executeBindingsOn(toolbar);
        executeBindingsOn(actionBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionBar
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): navController
        flag 3 (0x8L): null
    flag mapping end*/
}
