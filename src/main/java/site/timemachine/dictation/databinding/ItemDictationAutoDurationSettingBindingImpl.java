/*
 * Fills a single TextView with a formatted duration. setSecond stores the number, sets dirty bit
 * 0x1 and asks for a rebind; executeBindings later formats the
 * dictation_setting_item_auto_duration string with that number. Bit 0x2 comes from invalidateAll,
 * so the constructor's first pass writes the text before any value is set, using the default 0.
 * Flags are read and cleared under the object lock, so an update from another thread during a pass
 * is not dropped.
 */
package site.timemachine.dictation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import site.timemachine.dictation.BR;
import site.timemachine.dictation.R;

public class ItemDictationAutoDurationSettingBindingImpl extends ItemDictationAutoDurationSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root TextView is the whole layout, so no id table is needed and mapBindings fills
        // one slot.
        sViewsWithIds = null;
    }

    public ItemDictationAutoDurationSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemDictationAutoDurationSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        // Clears the tag the library used to find the expression-bound view.
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.second == variableId) {
            // The value is cast to Integer and unboxed. A null variable throws
            // NullPointerException, and a value that is not an Integer throws ClassCastException.
            setSecond((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSecond(int Second) {
        this.mSecond = Second;
        synchronized(this) {
            // OR keeps any pending 0x2 bit set by invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.second);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String stringDictationSettingItemAutoDurationToStringSecond = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read after the flags are swapped out, so the newest value set before the
        // swap is used.
        int second = mSecond;
        if ((dirtyFlags & 0x3L) != 0) {


            // Example: second 30 produces the resource string formatted with 30 as its argument.
            // The resources come from the text view.
            stringDictationSettingItemAutoDurationToStringSecond = text.getResources().getString(R.string.dictation_setting_item_auto_duration, second);
        }
        // The text is rewritten only when bit 0x1 or 0x2 was pending.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.text, stringDictationSettingItemAutoDurationToStringSecond);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
