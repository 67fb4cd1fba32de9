/*
 * Fills a grade row. The grade's name goes into the text view at slot 1, and the two volume views
 * get the display names of BookVolume.Down and BookVolume.Up. Two dirty bits split the work: 0x1
 * from setGrade refreshes only the name, while 0x2 from invalidateAll also sets the volume labels,
 * which do not depend on the grade. executeBindings reads and clears the bits under the object
 * lock before it touches any view.
 */
package site.timemachine.dictation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import site.timemachine.dictation.BR;
import site.timemachine.dictation.ui.model.GradeViewItem;

public class ItemGradeBindingImpl extends ItemGradeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No views are looked up by id; mapBindings fills all four slots from the layout itself.
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    private long mDirtyFlags = -1L;

    public ItemGradeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemGradeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // volumeDown is slot 3 and volumeUp is slot 2, so the casts must follow this slot order.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.volumeDown.setTag(null);
        this.volumeUp.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Invalidate all binding expressions and request a re-bind to the views.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this path sets 0x2, so the volume labels are written on the first pass and
                // on later full invalidations, but not after setGrade alone.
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
        // The id must match the one setGrade passes to notifyPropertyChanged.
        if (BR.grade == variableId) {
            setGrade((GradeViewItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGrade(@Nullable GradeViewItem Grade) {
        this.mGrade = Grade;
        synchronized(this) {
            // 0x1 passes the 0x3 mask but not the 0x2 mask, so only the name text is refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.grade);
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        site.timemachine.dictation.ui.model.GradeViewItem grade = mGrade;
        java.lang.String bookVolumeDownDisplayName = null;
        java.lang.String bookVolumeUpDisplayName = null;
        java.lang.String gradeName = null;

        // The labels come from BookVolume constants and not from grade, so a null grade still gets
        // both labels.
        if ((dirtyFlags & 0x2L) != 0) {
            // read BookVolume.Down.getDisplayName()
            bookVolumeDownDisplayName = site.timemachine.dictation.ui.model.BookVolume.Down.getDisplayName();
            // read BookVolume.Up.getDisplayName()
            bookVolumeUpDisplayName = site.timemachine.dictation.ui.model.BookVolume.Up.getDisplayName();
        }
        if ((dirtyFlags & 0x3L) != 0) {



                // A null grade leaves the name null, and the text view shows empty.
                if (grade != null) {
                    // read grade.name
                    gradeName = grade.getName();
                }
        }

        // Example: invalidateAll gives 0x2, which passes both checks; a later setGrade gives 0x1,
        // which passes only this one.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, gradeName);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.volumeDown, bookVolumeDownDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.volumeUp, bookVolumeUpDisplayName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): grade
        flag 1 (0x2L): null
    flag mapping end*/
}
