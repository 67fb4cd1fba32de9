/*
 * Turns a TaskPhotoViewItem into the photo card's state on each binding pass. setData or
 * invalidateAll sets a bit and requests a rebind. executeBindings takes and clears the flags under
 * the lock, reads uri, progress and failed once, derives visibilities and strings, and then writes
 * them to the views. Three inputs decide everything. First, whether uri is Uri.EMPTY: the
 * empty-state group or the action shows. Second, whether progress is below 1.0: mask, status and
 * cancel, or replace. Third, only while progress is below 1.0, whether the upload failed: the
 * progress bar shows or hides.
 */
package site.timemachine.dictation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import site.timemachine.dictation.BR;
import site.timemachine.dictation.R;

public class ItemTaskResultPhotoBindingImpl extends ItemTaskResultPhotoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Unbound views found by id get slots 6 to 9. Slots 0 to 5 hold the root and the views
        // with binding expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.label, 6);
        sViewsWithIds.put(R.id.taskPhoto, 7);
        sViewsWithIds.put(R.id.photoEmptyIcon, 8);
        sViewsWithIds.put(R.id.photoEmptyHint, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * A ConstraintLayout Group, so setting its visibility shows or hides every view it references
     * at once. Here it switches the empty state on and off.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView1;

    public ItemTaskResultPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 10 is the highest slot, 9, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemTaskResultPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.action.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.Group) bindings[1];
        this.mboundView1.setTag(null);
        this.photoMask.setTag(null);
        this.uploadProgress.setTag(null);
        this.uploadStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with the invalidate bit alone, which replaces the all-ones
                // initial value.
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
        // BR.data is the id that maps to setData, and setData reports the same id to
        // notifyPropertyChanged.
        if (BR.data == variableId) {
            setData((site.timemachine.dictation.ui.task.result.TaskResultAdapter.TaskPhotoViewItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable site.timemachine.dictation.ui.task.result.TaskResultAdapter.TaskPhotoViewItem Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 marks a new item. It is set under the lock to pair with the locked copy
            // taken in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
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
            // The flags are cleared in the same locked step as the copy. An item set during this
            // pass therefore causes one more rebind rather than being dropped.
            mDirtyFlags = 0;
        }
        float dataProgress = 0f;
        site.timemachine.dictation.ui.task.result.TaskResultAdapter.TaskPhotoViewItem data = mData;
        android.net.Uri dataUri = null;
        boolean dataUriEqualsAndroidNetUriEMPTY = false;
        int dataUriEqualsAndroidNetUriEMPTYViewVISIBLEViewGONE = 0;
        int dataUriEqualsAndroidNetUriEMPTYViewGONEViewVISIBLE = 0;
        boolean dataFailed = false;
        boolean dataProgressLessThanOne = false;
        int dataProgressLessThanOneViewVisibleViewGone = 0;
        int dataProgressIntValue = 0;
        java.lang.String actionText = null;
        java.lang.String uploadStatusText = null;
        boolean dataProgressLessThanOneAndNotFailed = false;
        int uploadProgressVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves uri null, progress 0 and failed false. That shows the action,
                // the mask, the uploading status and the progress bar at zero.
                if (data != null) {
                    // read data.uri
                    dataUri = data.getUri();
                    // read data.progress
                    dataProgress = data.getProgress();
                    // read data.failed
                    dataFailed = data.isFailed();
                }
            // The branch bits record the chosen path. Of all of them, only 0x200 is read again
            // further down.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataFailed) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read data.uri == @android:uri/empty
                dataUriEqualsAndroidNetUriEMPTY = (dataUri == android.net.Uri.EMPTY);


                // read data.progress < 1.0
                dataProgressLessThanOne = dataProgress < 1.0;


                // read (data.progress * 10000f) as int
                dataProgressIntValue = (int) ((dataProgress) * (10000f));


                // read data.failed ? @string/task_result_photo_status_failed : @string/task_result_photo_status_uploading
                uploadStatusText = ((dataFailed) ? (uploadStatus.getResources().getString(R.string.task_result_photo_status_failed)) : (uploadStatus.getResources().getString(R.string.task_result_photo_status_uploading)));
            if((dirtyFlags & 0x3L) != 0) {
                if(dataUriEqualsAndroidNetUriEMPTY) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataProgressLessThanOne) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                }
            }
                // read data.uri == @android:uri/empty ? View.VISIBLE : View.GONE
                dataUriEqualsAndroidNetUriEMPTYViewVISIBLEViewGONE = ((dataUriEqualsAndroidNetUriEMPTY) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.uri == @android:uri/empty ? View.GONE : View.VISIBLE
                dataUriEqualsAndroidNetUriEMPTYViewGONEViewVISIBLE = ((dataUriEqualsAndroidNetUriEMPTY) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read data.progress < 1.0 ? View.VISIBLE : View.GONE
                dataProgressLessThanOneViewVisibleViewGone = ((dataProgressLessThanOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.progress < 1.0 ? @string/task_result_photo_action_cancel_uploading : @string/task_result_photo_action_replace
                actionText = ((dataProgressLessThanOne) ? (action.getResources().getString(R.string.task_result_photo_action_cancel_uploading)) : (action.getResources().getString(R.string.task_result_photo_action_replace)));
        }
        // Runs only when progress is below 1.0, since 0x200 is set only in that branch. Otherwise
        // dataProgressLessThanOneAndNotFailed keeps its false default.
        if ((dirtyFlags & 0x200L) != 0) {
                // read !data.failed
                dataProgressLessThanOneAndNotFailed = !dataFailed;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // read data.progress < 1.0 ? !data.failed : false
                dataProgressLessThanOneAndNotFailed = ((dataProgressLessThanOne) ? (dataProgressLessThanOneAndNotFailed) : (false));
            if((dirtyFlags & 0x3L) != 0) {
                if(dataProgressLessThanOneAndNotFailed) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // read (data.progress < 1.0 && !data.failed) ? View.VISIBLE : View.GONE
                uploadProgressVisibility = ((dataProgressLessThanOneAndNotFailed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.action, actionText);
            this.action.setVisibility(dataUriEqualsAndroidNetUriEMPTYViewGONEViewVISIBLE);
            // The empty-state group and the action are opposites. An EMPTY uri shows the group and
            // hides the action; any other uri does the reverse.
            this.mboundView1.setVisibility(dataUriEqualsAndroidNetUriEMPTYViewVISIBLEViewGONE);
            this.photoMask.setVisibility(dataProgressLessThanOneViewVisibleViewGone);
            // The progress is written on every pass, even when the bar is hidden, so it already
            // holds the right value when the bar becomes visible.
            this.uploadProgress.setProgress(dataProgressIntValue);
            this.uploadProgress.setVisibility(uploadProgressVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.uploadStatus, uploadStatusText);
            // The status and the mask share one visibility, so both disappear together once
            // progress reaches 1.0.
            this.uploadStatus.setVisibility(dataProgressLessThanOneViewVisibleViewGone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
