/*
 * Fills a finished-task row from a TaskViewItem. The title text comes from the task's title, and
 * the word group is hidden when the task is custom and shown otherwise. setTask stores the task,
 * marks bit 0x1 and requests a rebind; invalidateAll marks 0x2. executeBindings takes and clears
 * the bits under the lock and, if either bit is set, updates both views. Card, subject, count and
 * statistics are looked up by id but never written here.
 */
package site.timemachine.dictation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import site.timemachine.dictation.BR;
import site.timemachine.dictation.R;
import site.timemachine.dictation.ui.model.TaskViewItem;

public class ItemFinishedTaskBindingImpl extends ItemFinishedTaskBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These four views are found by id and given slots 3 to 6; the root takes slot 0, and
        // title and word group take slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 3);
        sViewsWithIds.put(R.id.subject, 4);
        sViewsWithIds.put(R.id.count, 5);
        sViewsWithIds.put(R.id.statistics, 6);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ItemFinishedTaskBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root, the two bound views and the four id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemFinishedTaskBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (com.google.android.flexbox.FlexboxLayout) bindings[2]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.wordGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Invalidate all binding expressions and request a re-bind to the views.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 mask, so a full rebind updates the title and the
                // visibility even when no task is set.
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
        // The id must match the one setTask passes to notifyPropertyChanged. Other ids return
        // false.
        if (BR.task == variableId) {
            setTask((TaskViewItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTask(@Nullable TaskViewItem Task) {
        this.mTask = Task;
        synchronized(this) {
            // Bit 0x1 also passes the 0x3 mask; setting the same task again still triggers a
            // rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.task);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing inside the lock lets a setter that runs during this pass set a fresh bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean taskCustom = false;
        java.lang.String taskTitle = null;
        int wordGroupVISIBLEGONE = 0;
        site.timemachine.dictation.ui.model.TaskViewItem task = mTask;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null task leaves the title null, giving empty text, and leaves taskCustom
                // false, so the word group stays VISIBLE.
                if (task != null) {
                    // read task.title
                    taskTitle = task.getTitle();
                    // read task.isCustom()
                    taskCustom = task.isCustom();
                }
                // Bits 0x8 and 0x4 record which branch was chosen; the visibility below is
                // computed from taskCustom directly.
                if((dirtyFlags & 0x3L) != 0) {
                    if(taskCustom) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // read task.isCustom() ? View.GONE : View.VISIBLE
                wordGroupVISIBLEGONE = ((taskCustom) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, taskTitle);
            this.wordGroup.setVisibility(wordGroupVISIBLEGONE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): task
        flag 1 (0x2L): null
        flag 2 (0x4L): task.custom ? View.GONE : View.VISIBLE
        flag 3 (0x8L): task.custom ? View.GONE : View.VISIBLE
    flag mapping end*/
}
