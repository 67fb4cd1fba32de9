/*
 * Binds one error-word list row. It puts the ErrorWord's nested WordViewItem into the included
 * lesson-word layout and fills the tips text from the item's response tip. That text is shown only
 * when showTips is set and the tip is not empty. Setters record which input changed as a bit in
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits under the
 * object lock and updates only the views whose inputs changed. The included wordLayout binding
 * receives invalidation, the lifecycle owner and pending-binding checks, and is executed at the
 * end of each pass.
 */
package site.timemachine.dictation.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import site.timemachine.dictation.BR;
import site.timemachine.dictation.R;
import site.timemachine.dictation.api.model.WordItem;
import site.timemachine.dictation.ui.errorwords.ErrorWordListAdapter;
import site.timemachine.dictation.ui.model.WordViewItem;

public class ItemErrorWordBindingImpl extends ItemErrorWordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The included lesson-word layout sits inside the view at binding index 1, and its own
        // binding goes to index 3; 6 slots cover indices 0 through 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
                new String[] {"layout_lesson_word"},
                new int[] {3},
                new int[] {R.layout.layout_lesson_word});
        // card and status get fixed indices 4 and 5 by id, so the constructor can cast them from
        // those slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 4);
        sViewsWithIds.put(R.id.status, 5);
    }

    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ItemErrorWordBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and returns an array of 6 slots, indexed the way the
        // casts in the private constructor expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemErrorWordBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // A local field count of 1 reserves field id 0 for wordLayout, which onFieldChange
        // handles.
        super(bindingComponent, root, 1
                , (androidx.cardview.widget.CardView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (site.timemachine.dictation.databinding.LayoutLessonWordBinding) bindings[3]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tips.setTag(null);
        this.word.setTag(null);
        // Registers the included binding as a child so that its changes reach this one.
        setContainedBinding(this.wordLayout);
        setRootTag(root);
        invalidateAll();
    }

    // Invalidate all binding expressions and request a re-bind to the views.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes both the 0xa and the 0xe masks in executeBindings, so a full rebind
                // sets the tips text, the word and the tips visibility.
                mDirtyFlags = 0x8L;
        }
        wordLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here too, even when this object's
        // own flags are zero.
        if (wordLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids must match the ids the setters pass to notifyPropertyChanged. Any other id
        // returns false so the caller can tell the variable was not taken.
        if (BR.item == variableId) {
            setItem((ErrorWordListAdapter.ErrorWord) variable);
        }
        else if (BR.showTips == variableId) {
            setShowTips((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ErrorWordListAdapter.ErrorWord Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x2 later passes both masks, so the tips text, the word and the tips visibility are
            // all refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setShowTips(boolean ShowTips) {
        this.mShowTips = ShowTips;
        synchronized(this) {
            // 0x4 passes only the 0xe mask, so only the tips visibility is recomputed; the text
            // and the word stay as they are.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showTips);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        wordLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists; any other id returns false and marks nothing dirty.
                return onChangeWordLayout((site.timemachine.dictation.databinding.LayoutLessonWordBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWordLayout(site.timemachine.dictation.databinding.LayoutLessonWordBinding WordLayout, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change of wordLayout marks 0x1; other field ids return false.
            // Bit 0x1 matches neither mask in executeBindings, so for it only
            // executeBindingsOn(wordLayout) does work.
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
        // Reading and clearing in one locked step means a setter running during this pass sets its
        // bit afterwards and triggers another rebind, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ErrorWordListAdapter.ErrorWord item = mItem;
        boolean showTips = mShowTips;
        WordViewItem itemItem = null;
        WordItem itemItemResponse = null;
        java.lang.String itemItemResponseTip = null;
        boolean itemResponseTipNotEmpty = false;
        boolean showTipsItemResponseTipNotEmpty = false;
        int tipsVISIBLEGONE = 0;

        // Walks item, item.item, item.item.response and its tip, stopping at the first null; any
        // null leaves the tip null, which shows as empty text.
        if ((dirtyFlags & 0xaL) != 0) {
                if (item != null) {
                    // read item.item
                    itemItem = item.getItem();
                }
                if (itemItem != null) {
                    // read item.item.response
                    itemItemResponse = itemItem.getResponse();
                }
                if (itemItemResponse != null) {
                    // read item.item.response.tip
                    itemItemResponseTip = itemItemResponse.getTip();
                }
        }
        // Bit 0x80 marks that the tip must be checked; when showTips is false the tip is not read
        // for visibility.
        if ((dirtyFlags & 0xeL) != 0) {
                if (showTips) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
        }
        // The tip is read again here because a change of showTips alone (dirtyFlags 0x4) skips the
        // 0xa block above, yet the tip is still needed to decide visibility.
        if ((dirtyFlags & 0x80L) != 0) {
                if (item != null) {
                    // read item.item
                    itemItem = item.getItem();
                }
                if (itemItem != null) {
                    // read item.item.response
                    itemItemResponse = itemItem.getResponse();
                }
                if (itemItemResponse != null) {
                    // read item.item.response.tip
                    itemItemResponseTip = itemItemResponse.getTip();
                }
                // read !TextUtils.isEmpty(item.item.response.tip)
                itemResponseTipNotEmpty = !TextUtils.isEmpty(itemItemResponseTip);
        }
        // Example: showTips true with tip "x" gives VISIBLE; showTips true with a null or empty
        // tip gives GONE, and so does showTips false.
        if ((dirtyFlags & 0xeL) != 0) {
                // read showTips ? !TextUtils.isEmpty(item.item.response.tip) : false
                showTipsItemResponseTipNotEmpty = showTips ? itemResponseTipNotEmpty : false;
                if (showTipsItemResponseTipNotEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
                tipsVISIBLEGONE = ((showTipsItemResponseTipNotEmpty) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.tips, itemItemResponseTip);
            this.wordLayout.setWord(itemItem);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.tips.setVisibility(tipsVISIBLEGONE);
        }
        // Runs the included layout's pending bindings after this one's, so the word passed to
        // setWord shows in the same pass.
        executeBindingsOn(wordLayout);
    }
    /* flag mapping
        flag 0 (0x1L): wordLayout
        flag 1 (0x2L): item
        flag 2 (0x4L): showTips
        flag 3 (0x8L): null
        flag 4 (0x10L): showTips ? !TextUtils.isEmpty(item.item.response.tip) : false ? View.VISIBLE : View.GONE
        flag 5 (0x20L): showTips ? !TextUtils.isEmpty(item.item.response.tip) : false ? View.VISIBLE : View.GONE
        flag 6 (0x40L): showTips ? !TextUtils.isEmpty(item.item.response.tip) : false
        flag 7 (0x80L): showTips ? !TextUtils.isEmpty(item.item.response.tip) : false
    flag mapping end*/
}
