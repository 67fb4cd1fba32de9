/*
 * Builds the custom lesson editor binding from an inflated view tree and keeps its dynamic state
 * in step with a dirty-flag mask: the toolbar title, and a click listener on recordBlocker. The
 * public constructor has mapBindings walk the tree into a 31-slot array, guided by the include
 * table and the id table below. The private constructor then hands those slots to the superclass.
 * invalidateAll marks the state dirty and requests a rebind. A later executeBindings reads and
 * clears the mask under the object lock, applies the title and listener when bit 0x2 is set, and
 * always runs the nested toolbar binding.
 */
package site.timemachine.dictation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import site.timemachine.dictation.BR;
import site.timemachine.dictation.R;

public class FragmentCustomLessonEditorBindingImpl extends FragmentCustomLessonEditorBinding implements site.timemachine.dictation.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 31 matches the slot count passed to mapBindings. The include entry says the view in slot
        // 1 (toolbarArea) contains a common_toolbar include, and that include's binding goes into
        // slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(1, 
            new String[] {"common_toolbar"},
            new int[] {3},
            new int[] {site.timemachine.dictation.R.layout.common_toolbar});
        // Maps each view id to its slot, 4 through 30. Slots 0, 1 and 2 have no entry here and are
        // located through their tags. For that reason the constructor clears the tags of those
        // three views after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(site.timemachine.dictation.R.id.scrollView, 4);
        sViewsWithIds.put(site.timemachine.dictation.R.id.title, 5);
        sViewsWithIds.put(site.timemachine.dictation.R.id.iconTitle, 6);
        sViewsWithIds.put(site.timemachine.dictation.R.id.labelTitle, 7);
        sViewsWithIds.put(site.timemachine.dictation.R.id.titleCountSuffix, 8);
        sViewsWithIds.put(site.timemachine.dictation.R.id.titleCount, 9);
        sViewsWithIds.put(site.timemachine.dictation.R.id.iconAudio, 10);
        sViewsWithIds.put(site.timemachine.dictation.R.id.labelAudio, 11);
        sViewsWithIds.put(site.timemachine.dictation.R.id.audioCount, 12);
        sViewsWithIds.put(site.timemachine.dictation.R.id.audioContainer, 13);
        sViewsWithIds.put(site.timemachine.dictation.R.id.bottomSpace, 14);
        sViewsWithIds.put(site.timemachine.dictation.R.id.cancel, 15);
        sViewsWithIds.put(site.timemachine.dictation.R.id.confirm, 16);
        sViewsWithIds.put(site.timemachine.dictation.R.id.recordRegion, 17);
        sViewsWithIds.put(site.timemachine.dictation.R.id.btnRecord, 18);
        sViewsWithIds.put(site.timemachine.dictation.R.id.recordHint, 19);
        sViewsWithIds.put(site.timemachine.dictation.R.id.recordStatusBackground, 20);
        sViewsWithIds.put(site.timemachine.dictation.R.id.recordProgress, 21);
        sViewsWithIds.put(site.timemachine.dictation.R.id.recordStatusIcon, 22);
        sViewsWithIds.put(site.timemachine.dictation.R.id.recordStatusText, 23);
        sViewsWithIds.put(site.timemachine.dictation.R.id.recordStatus, 24);
        sViewsWithIds.put(site.timemachine.dictation.R.id.cancelHintBackground, 25);
        sViewsWithIds.put(site.timemachine.dictation.R.id.cancelHintIcon, 26);
        sViewsWithIds.put(site.timemachine.dictation.R.id.cancelHintText, 27);
        sViewsWithIds.put(site.timemachine.dictation.R.id.cancelHint, 28);
        sViewsWithIds.put(site.timemachine.dictation.R.id.guideContainer, 29);
        sViewsWithIds.put(site.timemachine.dictation.R.id.guideImage, 30);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentCustomLessonEditorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentCustomLessonEditorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed field: local field 0 is the toolbar, which matches case 0 in
        // onFieldChange. Slots map to the superclass parameters in declaration order; for example,
        // slot 13 becomes audioContainer and slot 3 becomes toolbar.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.Group) bindings[28]
            , (android.view.View) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ProgressBar) bindings[21]
            , (android.view.View) bindings[17]
            , (androidx.constraintlayout.widget.Group) bindings[24]
            , (android.view.View) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (site.timemachine.dictation.databinding.CommonToolbarBinding) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recordBlocker.setTag(null);
        // Links the toolbar binding to this one as its container.
        setContainedBinding(this.toolbar);
        this.toolbarArea.setTag(null);
        // Associates this binding with the root view, so DataBindingUtil.getBinding(root) returns
        // it later.
        setRootTag(root);
        // listeners
        mCallback3 = new site.timemachine.dictation.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting mask with 0x2, so the first executeBindings applies both
        // the title and the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 is dropped. Nothing is lost,
                // because the full pass that 0x2 triggers covers it, and the toolbar is
                // invalidated separately on the next line.
                mDirtyFlags = 0x2L;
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
        // This binding has pending work if its own mask is nonzero or if the included toolbar
        // still has pending work.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id without storing anything and always reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included toolbar binding observes the same lifecycle as this
        // one.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed. Any other id returns false, so no rebind
        // is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((site.timemachine.dictation.databinding.CommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(site.timemachine.dictation.databinding.CommonToolbarBinding Toolbar, int fieldId) {
        // BR._all means the whole toolbar binding changed. This sets only 0x1, which
        // executeBindings never tests, so such a change reruns the toolbar's own bindings but not
        // the title or listener.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask inside the lock means a flag set while this pass runs, for
        // example by invalidateAll on another thread, stays set for the next pass instead of being
        // wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String toolbarTitle = null;

        if ((dirtyFlags & 0x2L) != 0) {

            this.recordBlocker.setOnClickListener(mCallback3);
            // The string resource is read only on full passes. On a pass with only 0x1,
            // toolbarTitle stays null, but the next test checks the same bit, so null is never
            // written to the toolbar.
            toolbarTitle = getRoot().getResources().getString(R.string.custom_lesson_page_title);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.toolbar.setTitle(toolbarTitle);
        }
        // Runs here on every pass, even when this binding's mask was zero, so pending toolbar
        // changes still apply.
        executeBindingsOn(toolbar);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) { }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
