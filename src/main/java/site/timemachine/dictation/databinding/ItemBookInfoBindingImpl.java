/*
 * Binds a book row's cover image from the book variable. setBook stores the item, sets bit 0x1,
 * announces BR.book and asks for a rebind, and invalidateAll sets bit 0x2. executeBindings takes
 * and clears the flags under the lock, reads the cover only from a non-null book and passes the
 * cover to the bookCover adapter whenever either bit is set.
 */
package site.timemachine.dictation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import site.timemachine.dictation.BR;
import site.timemachine.dictation.R;

/**
 * Shows the cover of the book variable in image, through the bookCover adapter of
 * ui/model/BookViewItem.kt. The name and the change action are set by BookInfoViewHolder.
 */
public class ItemBookInfoBindingImpl extends ItemBookInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // image is bound, so it is found by its tag binding_1; the other two by id.
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 are the unbound views; slot 0 is the root.
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.changeBook, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemBookInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root, image, name and changeBook.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemBookInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the field order changeBook, image, name, so the slots read 3, 1, 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding_1 tag once image has been found, and likewise for the root below.
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; through the 0x3 mask in executeBindings it still
                // pushes the cover.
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
        // Any other id leaves variableSet false, which tells the caller this binding has no such
        // variable.
        if (BR.book == variableId) {
            setBook((site.timemachine.dictation.ui.model.BookViewItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBook(@Nullable site.timemachine.dictation.ui.model.BookViewItem Book) {
        // A null book is accepted and leads to a null cover passed to the adapter.
        this.mBook = Book;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.book);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Book is a plain object, not observed, so a change inside it shows only after setBook is
        // called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        site.timemachine.dictation.ui.model.BookViewItem book = mBook;
        // Stays null when book is null, so the adapter is called with null in that case.
        java.lang.String bookCover = null;

        // 0x3 means book changed (0x1) or a full rebind was requested (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                if (book != null) {
                    // read book.cover
                    bookCover = book.getCover();
                }
        }
        // Example: after setBook(item) the flags are 0x1, and 0x1 & 0x3 = 0x1 is non-zero, so the
        // adapter gets item.getCover(); with flags 0 nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
            site.timemachine.dictation.ui.model.BookViewItemKt.bookCover(this.image, bookCover);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): book
        flag 1 (0x2L): null
    flag mapping end*/
}
