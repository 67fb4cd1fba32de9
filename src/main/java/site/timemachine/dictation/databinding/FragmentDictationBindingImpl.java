/*
 * Implements the dictation binding by mapping the layout into a 54-slot array, casting the slots
 * into the parent's fields and driving updates with a bitmask in mDirtyFlags. Bit 0x1 marks a
 * checkResult change, 0x2 a toolbar change, 0x4 a new NavController and 0x8 a full invalidate.
 * Setters and invalidateAll only set bits and request a rebind. executeBindings later takes and
 * clears the mask under the object's lock, applies the work those bits select, then runs both
 * included bindings. invalidateAll and setLifecycleOwner forward to the two included bindings so
 * they stay in step with this one.
 */
package site.timemachine.dictation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import site.timemachine.dictation.BR;
import site.timemachine.dictation.R;

public class FragmentDictationBindingImpl extends FragmentDictationBinding {

    /**
     * Slot 0, the root, includes common_toolbar at slot 1 and bottom_btn at slot 2. The size 54
     * equals the highest slot index used, 53, plus one, and mapBindings is given the same count.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(54);
        sIncludes.setIncludes(0, 
            new String[] {"common_toolbar", "bottom_btn"},
            new int[] {1, 2},
            new int[] {R.layout.common_toolbar, R.layout.bottom_btn});
        // This maps each layout view id to its array slot, 3 to 53. A view whose id is not listed
        // here is not captured into any field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionHelp, 3);
        sViewsWithIds.put(R.id.progressArea, 4);
        sViewsWithIds.put(R.id.progress, 5);
        sViewsWithIds.put(R.id.status, 6);
        sViewsWithIds.put(R.id.rabbit, 7);
        sViewsWithIds.put(R.id.triangle, 8);
        sViewsWithIds.put(R.id.content, 9);
        sViewsWithIds.put(R.id.anim, 10);
        sViewsWithIds.put(R.id.actionBar, 11);
        sViewsWithIds.put(R.id.manual, 12);
        sViewsWithIds.put(R.id.arrow, 13);
        sViewsWithIds.put(R.id.divider, 14);
        sViewsWithIds.put(R.id.previous, 15);
        sViewsWithIds.put(R.id.replay, 16);
        sViewsWithIds.put(R.id.skip, 17);
        sViewsWithIds.put(R.id.next, 18);
        sViewsWithIds.put(R.id.actionGroup, 19);
        sViewsWithIds.put(R.id.autoDuration, 20);
        sViewsWithIds.put(R.id.autoDurationContainer, 21);
        sViewsWithIds.put(R.id.guideAuto, 22);
        sViewsWithIds.put(R.id.guideContainer, 23);
        sViewsWithIds.put(R.id.guideHeader, 24);
        sViewsWithIds.put(R.id.guideReadyArea, 25);
        sViewsWithIds.put(R.id.guideReadyBubble, 26);
        sViewsWithIds.put(R.id.guideNextArea, 27);
        sViewsWithIds.put(R.id.guideNextBubble, 28);
        sViewsWithIds.put(R.id.guideReplayArea, 29);
        sViewsWithIds.put(R.id.guideReplayBubble, 30);
        sViewsWithIds.put(R.id.guideSkipArea, 31);
        sViewsWithIds.put(R.id.guideSkipBubble, 32);
        sViewsWithIds.put(R.id.guideFooter, 33);
        sViewsWithIds.put(R.id.guideClose, 34);
        sViewsWithIds.put(R.id.stepContainer, 35);
        sViewsWithIds.put(R.id.step1, 36);
        sViewsWithIds.put(R.id.step1Text, 37);
        sViewsWithIds.put(R.id.step1Action, 38);
        sViewsWithIds.put(R.id.step2, 39);
        sViewsWithIds.put(R.id.step2Header, 40);
        sViewsWithIds.put(R.id.step2VoiceArea, 41);
        sViewsWithIds.put(R.id.step2ReadyArea, 42);
        sViewsWithIds.put(R.id.step2ReadyBubble, 43);
        sViewsWithIds.put(R.id.step2NextArea, 44);
        sViewsWithIds.put(R.id.step2NextBubble, 45);
        sViewsWithIds.put(R.id.step2ReplayArea, 46);
        sViewsWithIds.put(R.id.step2ReplayBubble, 47);
        sViewsWithIds.put(R.id.step2SkipArea, 48);
        sViewsWithIds.put(R.id.step2SkipBubble, 49);
        sViewsWithIds.put(R.id.step2Text, 50);
        sViewsWithIds.put(R.id.step2Action, 51);
        sViewsWithIds.put(R.id.helpIndicator, 52);
        sViewsWithIds.put(R.id.encouragement, 53);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Every bit starts set, but the constructor's invalidateAll replaces the mask with 0x8 before
     * the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentDictationBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and fills the array using sIncludes and
        // sViewsWithIds. The private constructor then reads the slots by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    private FragmentDictationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: checkResult as id 0 and toolbar as id 1,
        // matching the cases in onFieldChange. Each slot index must line up with the parent
        // constructor's parameter order.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (site.timemachine.dictation.databinding.BottomBtnBinding) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[14]
            , (android.widget.ImageView) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.ImageView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.view.View) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.view.View) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.view.View) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ProgressBar) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[40]
            , (android.view.View) bindings[44]
            , (android.widget.ImageView) bindings[45]
            , (android.view.View) bindings[42]
            , (android.widget.ImageView) bindings[43]
            , (android.view.View) bindings[46]
            , (android.widget.ImageView) bindings[47]
            , (android.view.View) bindings[48]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (site.timemachine.dictation.databinding.CommonToolbarBinding) bindings[1]
            , (android.widget.ImageView) bindings[8]
            );
        // Registering the included binding routes its changes into onFieldChange, which sets its
        // bit, 0x1 here or 0x2 for the toolbar.
        setContainedBinding(this.checkResult);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        // This stores the binding on the root view, so a later bind on the same view can find this
        // instance.
        setRootTag(root);
        // Calling invalidateAll here makes sure the first pass sets the toolbar title, the action
        // flag and the check button text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned rather than ORed, so any earlier bits are dropped. Nothing
                // is lost, because 0x8 alone already triggers every branch in executeBindings,
                // including the NavController push through 0xc.
                mDirtyFlags = 0x8L;
        }
        this.toolbar.invalidateAll();
        this.checkResult.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock first. After that, either included binding with
        // pending work also counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (checkResult.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.navController is the only variable this binding takes; any other id is ignored and
        // returns false.
        if (BR.navController == variableId) {
            setNavController((androidx.navigation.NavController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNavController(@Nullable androidx.navigation.NavController NavController) {
        // Setting 0x4 makes the next pass hand this controller to the toolbar.
        // notifyPropertyChanged alerts listeners on the @Bindable property.
        this.mNavController = NavController;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.navController);
        // This only schedules executeBindings, so the toolbar receives the controller on the next
        // pass, not during this call.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
        this.checkResult.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids come from the two setContainedBinding registrations. Any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCheckResult((site.timemachine.dictation.databinding.BottomBtnBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((site.timemachine.dictation.databinding.CommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCheckResult(site.timemachine.dictation.databinding.BottomBtnBinding CheckResult, int fieldId) {
        // Only BR._all counts as a change; other ids leave the flags untouched and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * This follows the same rule as onChangeCheckResult but records the toolbar's change as bit
     * 0x2.
     */
    private boolean onChangeToolbar(site.timemachine.dictation.databinding.CommonToolbarBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask inside the lock means changes made during this pass set
        // fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.navigation.NavController navController = mNavController;

        // 0xc is 0x4 | 0x8. After setNavController the mask is 0x4 and 0x4 & 0xc = 0x4, and after
        // invalidateAll it is 0x8 and 0x8 & 0xc = 0x8, so the toolbar gets the controller in both
        // cases. Bits 0x1 or 0x2 alone skip this.
        if ((dirtyFlags & 0xcL) != 0) {
            this.toolbar.setNavController(navController);
        }
        // The action text, the title and hasAction are fixed values, so they are set only on a
        // full invalidate. The strings are read from the root's resources each time this runs.
        if ((dirtyFlags & 0x8L) != 0) {
            this.checkResult.setActionText(getRoot().getResources().getString(R.string.dictation_action_check));
            this.toolbar.setHasAction(true);
            this.toolbar.setTitle(getRoot().getResources().getString(R.string.dictation_page_title));
        }
        // The included bindings run after values have been pushed into them, so they apply those
        // values in this same pass.
        executeBindingsOn(toolbar);
        executeBindingsOn(checkResult);
    }
}
