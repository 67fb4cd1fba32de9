/*
 * Binds the layout's single TextView, which is also its root, to a BookViewItem by formatting the
 * book's subject, grade and volume display name into the create_task_book_info string. Setting the
 * book or calling invalidateAll raises a bit in mDirtyFlags and requests a rebind. Later,
 * executeBindings takes and clears those bits under the object's lock and recomputes the text if
 * either of the two low bits was set. The constructor maps the views, clears their binding tags
 * and then invalidates, so the first pass runs even before any book is set.
 */
package site.timemachine.dictation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import site.timemachine.dictation.BR;
import site.timemachine.dictation.R;

public class ItemLessonBookInfoBindingImpl extends ItemLessonBookInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView mboundView0;

    public ItemLessonBookInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a one-slot array whose slot 0 is the root TextView; no views are
        // looked up by id because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemLessonBookInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; it replaces the all-ones start value, and
                // executeBindings accepts it through the 0x3 mask just as it accepts the book bit
                // 0x1.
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
        if (BR.book == variableId) {
            setBook((site.timemachine.dictation.ui.model.BookViewItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBook(@Nullable site.timemachine.dictation.ui.model.BookViewItem Book) {
        this.mBook = Book;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The id must match the one checked in setVariable.
        notifyPropertyChanged(BR.book);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed to super is 0,
        // so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means that a setBook call made while the views are being
            // updated sets a fresh bit and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String bookSubjectGradeUnit = null;
        site.timemachine.dictation.ui.model.BookViewItem book = mBook;
        java.lang.String bookSubject = null;
        java.lang.String bookVolumeDisplayName = null;
        java.lang.String bookGrade = null;
        site.timemachine.dictation.ui.model.BookVolume bookVolume = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (book != null) {
                    // read book.subject
                    bookSubject = book.getSubject();
                    // read book.grade
                    bookGrade = book.getGrade();
                    // read book.volume
                    bookVolume = book.getVolume();
                }


                if (bookVolume != null) {
                    // read book.volume.displayName
                    bookVolumeDisplayName = bookVolume.getDisplayName();
                }

            // When book or its volume is null, the matching arguments stay null, and the string is
            // still formatted with null in those places.
            bookSubjectGradeUnit = mboundView0.getResources().getString(R.string.create_task_book_info, bookSubject, bookGrade, bookVolumeDisplayName);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, bookSubjectGradeUnit);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
