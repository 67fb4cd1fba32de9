/*
 * Binds the about page layout by mapping its views into a twelve-slot array and passing them to
 * the abstract parent. On each rebind it pushes the page title and the navigation controller into
 * the included toolbar binding. Setters and toolbar changes only set bits in mDirtyFlags and ask
 * for a rebind. executeBindings later reads and clears those bits under the same lock, runs only
 * the branches whose bits are set, and then lets the toolbar run its own pending bindings.
 */
package site.timemachine.dictation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;

import site.timemachine.dictation.BR;
import site.timemachine.dictation.R;

public class FragmentAboutBindingImpl extends FragmentAboutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, the included common_toolbar binding lands in slot 1, and the
        // id-mapped views below take slots 2 to 11, which is why the array holds 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"common_toolbar"},
            new int[] {1},
            new int[] {R.layout.common_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 2);
        sViewsWithIds.put(R.id.slogan, 3);
        sViewsWithIds.put(R.id.item_about, 4);
        sViewsWithIds.put(R.id.item_charge, 5);
        sViewsWithIds.put(R.id.item_charge_text, 6);
        sViewsWithIds.put(R.id.item_share_url, 7);
        sViewsWithIds.put(R.id.item_share_text, 8);
        sViewsWithIds.put(R.id.agreements, 9);
        sViewsWithIds.put(R.id.privacy, 10);
        sViewsWithIds.put(R.id.logout, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the toolbar binding is local field 0,
        // matching the case in onFieldChange.
        super(bindingComponent, root, 1
            , (View) bindings[9]
            , (View) bindings[4]
            , (View) bindings[5]
            , (TextView) bindings[6]
            , (View) bindings[8]
            , (View) bindings[7]
            , (ImageView) bindings[2]
            , (TextView) bindings[11]
            , (View) bindings[10]
            , (TextView) bindings[3]
            , (CommonToolbarBinding) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar as a child binding, so its changes are reported back through
        // onFieldChange as local field 0.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Replaces the initial all-ones flag value with 0x4, so the first pass sets both the title
        // and the navigation controller.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, yet it selects both the title branch (mask 0x4) and the
                // navigation branch (mask 0x6) in executeBindings.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.navController is the id that setNavController reports through notifyPropertyChanged.
        // Any other id is not handled and returns false.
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
            // Bit 0x2 alone selects only the navigation branch: 0x2 & 0x4 is 0 and 0x2 & 0x6 is
            // 0x2, so the title is not set again when only the controller changes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.navController);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((CommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all marks the toolbar dirty. Other ids return false and trigger no rebind.
     */
    private boolean onChangeToolbar(CommonToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside one lock means a setter running during this pass
        // sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NavController navController = mNavController;

        if ((dirtyFlags & 0x4L) != 0) {
            // The title is read from the string resources each time the full-refresh bit is set,
            // so it follows the root view's current resources.
            toolbar.setTitle(getRoot().getResources().getString(R.string.about_page_title));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            toolbar.setNavController(navController);
        }
        // The toolbar's pending bindings run after its title and controller were set above, so
        // those inputs take effect in this same pass.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): navController
        flag 2 (0x4L): null
    flag mapping end*/
}
