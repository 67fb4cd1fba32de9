/*
 * Drives three views of common_toolbar from three variables. hasAction decides whether the back
 * image is shown, title fills a TextView, and a click on back calls navigateUp on the current
 * NavController. Each setter records its own dirty bit and requests a rebind. executeBindings then
 * applies only the changes that the set bits call for. The click listener is attached only on a
 * full pass started by invalidateAll. The click path reads mNavController when the click happens,
 * so a controller set after inflation still takes effect.
 */
package site.timemachine.dictation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import site.timemachine.dictation.BR;

public class CommonToolbarBindingImpl extends CommonToolbarBinding implements site.timemachine.dictation.generated.callback.OnClickListener.Listener {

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
    // listeners
    @Nullable
    private final View.OnClickListener mCallback4;

    public CommonToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root ConstraintLayout, 1 the back ImageView, 2 the title TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CommonToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.back.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new site.timemachine.dictation.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-pass bit and the only one that attaches the click listener;
                // because 0xa and 0xc both contain it, it also refreshes visibility and title.
                mDirtyFlags = 0x8L;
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
        // Casts the value to the setter's type, so a wrong object type for a known id throws
        // ClassCastException.
        boolean variableSet = true;
        // Only navController, hasAction and title are taken. Any other id returns false.
        if (BR.navController == variableId) {
            setNavController((androidx.navigation.NavController) variable);
        }
        else if (BR.hasAction == variableId) {
            setHasAction((java.lang.Boolean) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNavController(@Nullable androidx.navigation.NavController NavController) {
        this.mNavController = NavController;
        synchronized(this) {
            // Each setter owns one bit: navController 0x1, hasAction 0x2, title 0x4.
            // executeBindings never tests 0x1 because the click handler reads the field itself.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.navController);
        super.requestRebind();
    }

    @Override
    public void setHasAction(@Nullable java.lang.Boolean HasAction) {
        this.mHasAction = HasAction;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hasAction);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.navigation.NavController navController = mNavController;
        java.lang.Boolean hasAction = mHasAction;
        java.lang.String title = mTitle;
        int hasActionViewVISIBLEViewGONE = 0;
        boolean hasAction1 = false;

        // 0xa is 0x2 | 0x8, so visibility is recomputed after setHasAction or on a full pass.
        // safeUnbox turns a null hasAction into false, which gives GONE, so the back image takes
        // no space.
        if ((dirtyFlags & 0xaL) != 0) {



                // read hasAction
                hasAction1 = androidx.databinding.ViewDataBinding.safeUnbox(hasAction);
            if((dirtyFlags & 0xaL) != 0) {
                if(hasAction1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read hasAction ? View.VISIBLE : View.GONE
                hasActionViewVISIBLEViewGONE = ((hasAction1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only invalidateAll sets 0x8, so the listener is attached on the first pass and after
        // later invalidateAll calls, not after each setter.
        if ((dirtyFlags & 0x8L) != 0) {

            this.back.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.back.setVisibility(hasActionViewVISIBLEViewGONE);
        }
        // 0xc is 0x4 | 0x8. For example, after setTitle alone the flags are 0x4: 0x4 & 0xa = 0
        // leaves visibility alone, while 0x4 & 0xc is nonzero, so only the text changes.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, title);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // navController
        androidx.navigation.NavController navController = mNavController;
        // navController != null
        boolean navControllerJavaLangObjectNull = false;



        // sourceId is not checked because mCallback4 is the only callback. A null controller means
        // none was set, and the click is ignored.
        navControllerJavaLangObjectNull = (navController) != (null);
        if (navControllerJavaLangObjectNull) {



            // Pops one destination off the navigation back stack; the boolean result is not used.
            navController.navigateUp();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navController
        flag 1 (0x2L): hasAction
        flag 2 (0x4L): title
        flag 3 (0x8L): null
        flag 4 (0x10L): hasAction ? View.VISIBLE : View.GONE
        flag 5 (0x20L): hasAction ? View.VISIBLE : View.GONE
    flag mapping end*/
}
