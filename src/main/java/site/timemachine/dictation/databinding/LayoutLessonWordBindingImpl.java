/*
 * Shows a WordViewItem's word text inside a ConstraintLayout. The constructor maps the two tagged
 * views, clears their tags and marks the binding fully dirty. setWord sets dirty bit 0x1 and
 * requests a rebind. executeBindings takes and clears the bits under the instance lock and writes
 * the word text when bit 0x1 or the full-refresh bit 0x2 is set.
 */
package site.timemachine.dictation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import site.timemachine.dictation.BR;

public class LayoutLessonWordBindingImpl extends LayoutLessonWordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    public LayoutLessonWordBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are filled from binding tags: 0 for the root ConstraintLayout and 1 for the
        // text view. No id table is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutLessonWordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Starts with the full-refresh bit set, so the first pass writes the text even before any
        // word is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside the 0x3 mask in executeBindings, so a full refresh always
                // rewrites the text.
                mDirtyFlags = 0x2L;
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
        // word is the only variable. Other ids return false, so the caller knows the variable
        // is not used by this layout.
        if (BR.word == variableId) {
            setWord((site.timemachine.dictation.ui.model.WordViewItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWord(@Nullable site.timemachine.dictation.ui.model.WordViewItem Word) {
        this.mWord = Word;
        synchronized(this) {
            // OR keeps any full-refresh bit that is already pending. Observers are notified before
            // the rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.word);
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
            // The snapshot and the clear happen together, so a setWord during this pass leaves its
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        // field data type
        site.timemachine.dictation.ui.model.WordViewItem word = mWord;
        java.lang.String wordWord = null;
        // dirty variable flags
        long wordBitValue = dirtyFlags & 0x3L;

        // Example: after setWord(null), 0x1 & 0x3 is nonzero but word is null, so wordWord stays
        // null and null goes to setText.
        if (wordBitValue != 0 && word != null) {
            wordWord = word.getWord();
        }

        if (wordBitValue != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, wordWord);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): word
        flag 1 (0x2L): null
    flag mapping end*/
}
