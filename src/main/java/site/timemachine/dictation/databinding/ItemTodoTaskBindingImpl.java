/*
 * Binds a to-do task item layout to a TaskViewItem. The constructor collects the layout's views
 * into a 13-slot array, hands them to the base binding, and marks everything dirty. setTask
 * records a dirty bit and asks for a rebind. executeBindings later reads and clears the bits under
 * the instance lock and copies the task's title into the title TextView. Every read and write of
 * the dirty bits holds this object's monitor, so a setter and a rebind pass on different threads
 * cannot lose a bit.
 */
package site.timemachine.dictation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import site.timemachine.dictation.BR;
import site.timemachine.dictation.R;

public class ItemTodoTaskBindingImpl extends ItemTodoTaskBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, and slot 1 is
        // not listed here, so mapBindings finds it through its binding tag rather than an id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card, 2);
        sViewsWithIds.put(R.id.action, 3);
        sViewsWithIds.put(R.id.dictationText, 4);
        sViewsWithIds.put(R.id.dictationIcon, 5);
        sViewsWithIds.put(R.id.subject, 6);
        sViewsWithIds.put(R.id.count, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.wordGroup, 9);
        sViewsWithIds.put(R.id.wordGroupAction, 10);
        sViewsWithIds.put(R.id.actionText, 11);
        sViewsWithIds.put(R.id.actionIcon, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    public ItemTodoTaskBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills 13 slots, which is the highest index used
        // below (12) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemTodoTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.flexbox.FlexboxLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            );
        // The tags were used to locate views during mapping and are cleared here. setRootTag then
        // attaches this binding to the root view.
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Starts with the full-refresh bit set, so the first rebind pass writes the title even if
        // no task was ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 is the full-refresh bit, and the 0x3 mask in
                // executeBindings covers it, so it subsumes any pending task bit.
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
        // task is the only variable. Any other id returns false, telling the caller the
        // variable does not belong to this layout.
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
            // OR keeps a full-refresh bit that may already be pending. notifyPropertyChanged tells
            // observers of this binding about the change before the rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.task);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, since the local field count passed to the base is 0,
        // so no field change ever invalidates this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the bits and clears them in one locked step. A setter that runs
            // during this pass then sets a fresh bit for the next pass instead of having it wiped
            // here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field data type
        java.lang.String taskTitle = null;

        // variable setting
        site.timemachine.dictation.ui.model.TaskViewItem task = mTask;
        // dirty variable flags
        long taskBitValue = dirtyFlags & 0x3L;

        // Example: after setTask(null), 0x1 & 0x3 is nonzero but task is null, so taskTitle stays
        // null and null is handed to setText.
        if (taskBitValue != 0 && task != null) {
            taskTitle = task.getTitle();
        }

        // Skipped when neither the task bit nor the full-refresh bit is set, which leaves the
        // current title text unchanged.
        if (taskBitValue != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, taskTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): task
        flag 1 (0x2L): null
    flag mapping end*/
}
