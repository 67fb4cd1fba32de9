/*
 * Wires the views of the audio item layout but binds no data. It maps the nine views by id, clears
 * the root's tag and keeps dirty-flag bookkeeping, while executeBindings sets no view. Its one
 * dirty bit, 0x1, is set by invalidateAll and cleared by the next binding pass, and
 * hasPendingBindings reports only on that bit.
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

import com.airbnb.lottie.LottieAnimationView;

import site.timemachine.dictation.R;

public class ItemCustomLessonEditorAudioBindingImpl extends ItemCustomLessonEditorAudioBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // All nine child views are found by id and placed in slots 1 to 9; slot 0 is the root
        // ConstraintLayout.
        sViewsWithIds.put(R.id.ordinal, 1);
        sViewsWithIds.put(R.id.editLabel, 2);
        sViewsWithIds.put(R.id.bubbleBackground, 3);
        sViewsWithIds.put(R.id.action, 4);
        sViewsWithIds.put(R.id.delete, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.duration, 7);
        sViewsWithIds.put(R.id.label, 8);
        sViewsWithIds.put(R.id.anim, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemCustomLessonEditorAudioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: the root plus nine views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemCustomLessonEditorAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not in slot order. For
        // example, action is slot 4 and ordinal is slot 1.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (LottieAnimationView) bindings[9]
            , (View) bindings[3]
            , (ImageView) bindings[5]
            , (View) bindings[6]
            , (TextView) bindings[7]
            , (ImageView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves bit 0x1 set, so hasPendingBindings returns true until the first pass runs.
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
            // Returns true for any id without storing the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and no field change
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound. Clearing the flags under the lock only ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
