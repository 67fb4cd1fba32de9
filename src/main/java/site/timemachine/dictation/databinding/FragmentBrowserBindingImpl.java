/*
 * Ties the browser screen's views to its binding. It maps the root, the included toolbar and
 * webView into three slots, registers the toolbar as an observed child, and pushes the
 * navController variable into it. The dirty bits track three things: a change reported by the
 * toolbar (0x1), a new navController (0x2) and a full refresh (0x4). executeBindings takes a
 * snapshot of these bits and decides from them which toolbar setters to call. Every rebind,
 * lifecycle owner and pending check is forwarded to the toolbar as well.
 */
package site.timemachine.dictation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;

import site.timemachine.dictation.BR;
import site.timemachine.dictation.R;

/**
 * Concrete binding for the browser screen. It passes navController to the included toolbar and
 * shows the toolbar's back button.
 */
public class FragmentBrowserBindingImpl extends FragmentBrowserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 root, 1 toolbar, 2 webView.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Includes for the layout at slot 0: common_toolbar is placed in slot 1 as a nested
        // binding instead of as a plain view.
        sIncludes.setIncludes(0, 
            new String[] {"common_toolbar"},
            new int[] {1},
            new int[] {R.layout.common_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The WebView has an id but no include, so it is looked up by id and goes in slot 2.
        sViewsWithIds.put(R.id.webView, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentBrowserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root, the toolbar and webView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentBrowserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed child, the toolbar, at local id 0.
        super(bindingComponent, root, 1
            , (CommonToolbarBinding) bindings[1]
            , (WebView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar as observed child 0. Its change events then reach onFieldChange,
        // and executeBindingsOn can run it.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; through the 0x6 mask it also pushes navController.
                mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated too, so that its next pass also rewrites all of its views.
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
        // A toolbar with pending work makes this binding pending too, even when its own flags are
        // zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than navController returns false, which tells the caller the variable does
        // not belong to this layout.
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
            mDirtyFlags |= 0x2L;
        }
        // Notifies anyone observing this binding that navController changed, then schedules the
        // rebind.
        notifyPropertyChanged(BR.navController);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The toolbar is given the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the toolbar registered in the constructor; every other id reports
                // no change.
                return onChangeToolbar((CommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(CommonToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // Only the toolbar's _all event sets 0x1; any other field id is ignored and returns
            // false.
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
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setter that runs during this
            // pass sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NavController navController = mNavController;

        // The action flag is constant, so it is written only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            toolbar.setHasAction(true);
        }
        // 0x6 = navController (0x2) | full refresh (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            toolbar.setNavController(navController);
        }
        // Runs the toolbar's pending bindings now, after its variables have been set above,
        // instead of waiting for its own scheduled rebind.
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
