/*
 * Binds the main screen. The root ConstraintLayout holds three includes of one tab layout, a
 * bottom bar view and a ViewPager2, and this class gives each tab a name string and a drawable
 * selector. Tab names and icons are set only in the pass that follows invalidateAll (bit 3). The
 * includes' own changes set bits 0 to 2, which lead to a pass that runs the three child bindings
 * without writing the tab values again. The class declares no variables of its own.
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

public class FragmentMainBindingImpl extends FragmentMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 to 3 are the includes, 4 is the bottom bar and 5 is the
        // pager.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The same layout is included three times, so the slots tell the includes apart: slot 1
        // becomes createTask, slot 2 tabTask and slot 3 tabCenter, as the super call shows.
        sIncludes.setIncludes(0,
                new String[] {"layout_tab_main_navigation", "layout_tab_main_navigation", "layout_tab_main_navigation"},
                new int[] {1, 2, 3},
                new int[] {R.layout.layout_tab_main_navigation, R.layout.layout_tab_main_navigation,
                        R.layout.layout_tab_main_navigation});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomBar, 4);
        sViewsWithIds.put(R.id.viewPager2, 5);
    }

    public FragmentMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields, one per include. The arguments follow the superclass parameter
        // order, which is why slot 3 (tabCenter) is passed before slot 2 (tabTask).
        super(bindingComponent, root, 3
                , (android.view.View) bindings[4]
                , (site.timemachine.dictation.databinding.LayoutTabMainNavigationBinding) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (site.timemachine.dictation.databinding.LayoutTabMainNavigationBinding) bindings[3]
                , (site.timemachine.dictation.databinding.LayoutTabMainNavigationBinding) bindings[2]
                , (androidx.viewpager2.widget.ViewPager2) bindings[5]
        );
        // Marks this binding as the container of each include. Their bindings are then run at the
        // end of executeBindings.
        setContainedBinding(this.createTask);
        this.main.setTag(null);
        setContainedBinding(this.tabCenter);
        setContainedBinding(this.tabTask);
        // Stores this binding on the root view so that the binding can be looked up from it.
        setRootTag(root);
        // Must come after the super call has assigned the include fields, because it invalidates
        // each of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 alone. It is the only bit executeBindings tests, so only this path writes the
            // tab names and icons.
            mDirtyFlags = 0x8L;
        }
        createTask.invalidateAll();
        tabTask.invalidateAll();
        tabCenter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked first under the lock, then each include in turn.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (createTask.hasPendingBindings()) {
            return true;
        }
        if (tabTask.hasPendingBindings()) {
            return true;
        }
        if (tabCenter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed on to each include so that their observers use the same
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.createTask.setLifecycleOwner(lifecycleOwner);
        this.tabTask.setLifecycleOwner(lifecycleOwner);
        this.tabCenter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids run tabTask, tabCenter, createTask, which is not the slot order. Bits 0 to 2
        // follow the local ids.
        switch (localFieldId) {
            case 0 :
                return onChangeTabTask((site.timemachine.dictation.databinding.LayoutTabMainNavigationBinding) object, fieldId);
            case 1 :
                return onChangeTabCenter((site.timemachine.dictation.databinding.LayoutTabMainNavigationBinding) object, fieldId);
            case 2 :
                return onChangeCreateTask((site.timemachine.dictation.databinding.LayoutTabMainNavigationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTabTask(site.timemachine.dictation.databinding.LayoutTabMainNavigationBinding TabTask, int fieldId) {
        // Only a whole-object change (BR._all) sets a bit. No mask in executeBindings contains
        // bits 0 to 2, so the change only leads to a pass that runs the child bindings.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabCenter(site.timemachine.dictation.databinding.LayoutTabMainNavigationBinding TabCenter, int fieldId) {
        // Same rule as onChangeTabTask, using bit 1.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCreateTask(site.timemachine.dictation.databinding.LayoutTabMainNavigationBinding CreateTask, int fieldId) {
        // Same rule as onChangeTabTask, using bit 2.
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
        // The bits are taken and cleared in one locked step, so changes made during this pass set
        // bits for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the first bind, a tabTask change leaves 0x1. 0x1 & 0x8 = 0, so the names
        // and icons are not written again.
        if ((dirtyFlags & 0x8L) != 0) {

            this.createTask.setName(getRoot().getResources().getString(R.string.tab_create_task));
            // The icon selectors are loaded with AppCompatResources through the root view's
            // context and handed to each include as drawables.
            this.createTask.setIconRes(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.selector_tab_create_task));
            this.tabCenter.setName(getRoot().getResources().getString(R.string.tab_center));
            this.tabCenter.setIconRes(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.selector_tab_center));
            this.tabTask.setName(getRoot().getResources().getString(R.string.tab_task));
            this.tabTask.setIconRes(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.selector_tab_task));
        }
        // The includes run after their name and icon are set, so they apply them in this same
        // pass.
        executeBindingsOn(createTask);
        executeBindingsOn(tabTask);
        executeBindingsOn(tabCenter);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tabTask
        flag 1 (0x2L): tabCenter
        flag 2 (0x4L): createTask
        flag 3 (0x8L): null
    flag mapping end*/
}
