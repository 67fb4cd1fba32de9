/*
 * Shows one character in a TextView inside a FrameLayout and colours it by correctness.
 * setCharacter and setIsRight each store a value, set their own dirty bit and request a rebind.
 * executeBindings then takes and clears the bits under the lock and updates only the parts whose
 * bits are set. Bit 0x4 is a full refresh that covers both the text and the colour.
 */
package site.timemachine.dictation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import site.timemachine.dictation.BR;
import site.timemachine.dictation.R;

public class LayoutCharacterBlockBindingImpl extends LayoutCharacterBlockBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id lookup is needed here. The root and the TextView are both found through binding
        // tags, which fill the two slots requested below.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final android.widget.TextView textView;

    public LayoutCharacterBlockBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutCharacterBlockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.textView = (android.widget.TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the full-refresh bit. It falls inside both the 0x5 text mask and the 0x6
                // colour mask in executeBindings.
                mDirtyFlags = 0x4L;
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
        if (BR.character == variableId) {
            setCharacter((java.lang.String) variable);
        }
        else if (BR.isRight == variableId) {
            // The cast unboxes a Boolean. A null here throws NullPointerException, and a
            // non-Boolean throws ClassCastException.
            setIsRight((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCharacter(@Nullable java.lang.String Character) {
        this.mCharacter = Character;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.character);
        super.requestRebind();
    }
    public void setIsRight(boolean IsRight) {
        this.mIsRight = IsRight;
        synchronized(this) {
            // Bit 0x2 marks only the colour as stale. The text is not rewritten, because 0x2 lies
            // outside the 0x5 text mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isRight);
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
            // Reading and clearing the bits together means a setter called during this pass is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field data type
        java.lang.String character = mCharacter;
        boolean isRight = mIsRight;
        // dirty variable flags
        long characterBitValue = dirtyFlags & 0x5L;
        int textColor = 0;
        // Example: after only setIsRight(false), the bits are 0x2, so isRightBitValue is 0x2 and
        // characterBitValue is 0.
        long isRightBitValue = dirtyFlags & 0x6L;

            if (isRightBitValue != 0) {

        if (isRight) {
            // isRight
            dirtyFlags |= 0x10L;
        }
                else {
            // !(isRight)
            dirtyFlags |= 0x8L;
        }
        }

                    if (isRightBitValue != 0) {
                        if (isRight) {
                            textColor = getColorFromResource(textView, R.color.lab_text_color);
                        } else {
                            // Continuing the example, isRight is false, so the else branch runs
                            // and textColor becomes the lab_text_alert_color resource.
                            textColor = getColorFromResource(textView, R.color.lab_text_alert_color);
                        }
                    }

        // When no colour bit is set, textColor is still 0. Applying it would make the text
        // transparent, so it is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            this.textView.setTextColor(textColor);
        }
        if (characterBitValue != 0) {
            // A null character is passed straight to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, character);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): character
        flag 1 (0x2L): isRight
        flag 2 (0x4L): null
        flag 3 (0x8L): !(isRight).TextView.android.color.lab_text_alert_color
        flag 4 (0x10L): isRight.TextView.android.color.lab_text_color
    flag mapping end*/
}
