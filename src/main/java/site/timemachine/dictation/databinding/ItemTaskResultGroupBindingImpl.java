/*
 * Fills the group item from a TaskViewItem using dirty flags. setTask or invalidateAll sets a bit
 * and requests a rebind. executeBindings later takes and clears those bits under the lock, then
 * recomputes the title, the word count and the visibility of two count labels. The constructor
 * calls invalidateAll, so the first pass runs even with no task set. A custom task shows the word
 * count; any other task, or a null one, shows the skip count.
 */
package site.timemachine.dictation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import site.timemachine.dictation.BR;
import site.timemachine.dictation.R;

public class ItemTaskResultGroupBindingImpl extends ItemTaskResultGroupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without a binding expression are found by id and put in the slots given here. Slots 0
     * to 3 hold the root and the three bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.table, 4);
        sViewsWithIds.put(R.id.infoBarrier, 5);
        sViewsWithIds.put(R.id.container, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemTaskResultGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 passed to mapBindings is the size of the bindings array: the highest slot used, 6,
        // plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemTaskResultGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.flexbox.FlexboxLayout) bindings[6]
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.itemCount.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.skipCount.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them. The initial all-ones value and any
                // earlier bits become just the invalidate bit 0x2.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.task is the id that maps to setTask. setTask reports the same id to
        // notifyPropertyChanged, so the two must change together.
        if (BR.task == variableId) {
            setTask((site.timemachine.dictation.ui.model.TaskViewItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTask(@Nullable site.timemachine.dictation.ui.model.TaskViewItem Task) {
        this.mTask = Task;
        synchronized(this) {
            // Bit 0x1 records a task change. It is set under the lock because executeBindings
            // reads and clears the flags under the same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.task);
        // Only schedules the refresh. The views change when executeBindings runs, so a caller that
        // needs them current at once must run the pending bindings.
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
            // The flags are copied and zeroed in one locked step. A setTask that arrives during
            // the pass then sets a fresh bit and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String taskTitle = null;
        site.timemachine.dictation.ui.model.TaskViewItem task = mTask;
        java.lang.String itemCountText = null;
        boolean taskIsCustom = false;
        java.util.List<site.timemachine.dictation.ui.model.WordLikeItem> taskWordList = null;
        int taskWordListSize = 0;
        int skipCountVisibility = 0;
        int itemCountVisibility = 0;

        // Mask 0x3 covers both a new task (0x1) and a full invalidation (0x2). Either one
        // recomputes every value.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null task the defaults stay: title null, not custom and no word list.
                if (task != null) {
                    // read task.title
                    taskTitle = task.getTitle();
                    // read task.isCustom
                    taskIsCustom = task.isCustom();
                    // read task.playList()
                    taskWordList = task.playList();
                }
            // These bits only record which branch was taken. Nothing later in this method reads
            // 0x4 through 0x20.
            if((dirtyFlags & 0x3L) != 0) {
                if(taskIsCustom) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
                // read task.isCustom ? View.GONE : View.VISIBLE
                skipCountVisibility = ((taskIsCustom) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read task.isCustom ? View.VISIBLE : View.GONE
                itemCountVisibility = ((taskIsCustom) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // A null play list counts as zero words. For example, a custom task with five entries
            // gives taskWordListSize 5, and that number is formatted into
            // create_custom_task_word_count.
            if(taskWordList != null) {
                // read (task.playList()).size()
                taskWordListSize = taskWordList.size();
            }


                // read itemCount.resources.getString(R.string.create_custom_task_word_count, taskWordListSize)
                itemCountText = itemCount.getResources().getString(R.string.create_custom_task_word_count, taskWordListSize);
        }
        // The views are written only when one of the two bits was set.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemCount, itemCountText);
            this.itemCount.setVisibility(itemCountVisibility);
            this.skipCount.setVisibility(skipCountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, taskTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
