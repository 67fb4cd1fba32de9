/*
 * Binds one CustomLessonViewItem to a lesson card. The constructor maps the layout's views,
 * setLesson stores the item and marks it dirty, and executeBindings later reads the item's
 * selection, title and word count to set the card colour and two texts. Dirty bits in mDirtyFlags
 * link these steps: 0x1 means the lesson changed and 0x2 means everything must be rebound. Both
 * bits are cleared under the object lock when a binding pass runs. Rebinds are requested through
 * the base class, so several setter calls before the next pass can be served by one pass.
 */
package site.timemachine.dictation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.flexbox.FlexboxLayout;

import site.timemachine.dictation.BR;
import site.timemachine.dictation.R;
import site.timemachine.dictation.ui.model.CustomLessonViewItem;

public class ItemCustomLessonBindingImpl extends ItemCustomLessonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached only by id take slots 4 to 9 of the bindings array. Slot 0 is the root,
        // and slots 1 to 3 hold the card, title and count, which carry binding expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkState, 4);
        sViewsWithIds.put(R.id.edit, 5);
        sViewsWithIds.put(R.id.customWordGroup, 6);
        sViewsWithIds.put(R.id.expandContainer, 7);
        sViewsWithIds.put(R.id.expandText, 8);
        sViewsWithIds.put(R.id.expandIcon, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemCustomLessonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 10-slot array indexed as above. The private
        // constructor then casts each slot to its view type in the order the base constructor
        // expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemCustomLessonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[1]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (FlexboxLayout) bindings[6]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            );
        // The tags the library used to locate the expression-bound views are cleared, so no
        // leftover tag values remain on them.
        this.card.setTag(null);
        this.count.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass fills every view even if setLesson is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces any earlier bits; 0x2 alone still passes the
                // 0x3 test in executeBindings.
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
        // lesson is the only variable. Any other id returns false, so the caller knows the
        // value was not taken.
        if (BR.lesson == variableId) {
            setLesson((CustomLessonViewItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLesson(@Nullable CustomLessonViewItem Lesson) {
        this.mLesson = Lesson;
        synchronized(this) {
            // OR keeps any pending full-rebind bit. The lock matches the one executeBindings takes
            // when it swaps the flags out.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lesson);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int cardBackColor = 0;
        boolean lessonIsSelected = false;
        String countText = null;
        String lessonTitle = null;
        int lessonWordsCount = 0;

        synchronized(this) {
            // The flags are copied and zeroed in one locked step. A setter running during this
            // pass sets a new bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CustomLessonViewItem lesson = mLesson;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null lesson leaves the defaults: not selected, a null title and zero words.
                // That gives the normal card colour, a count string built with 0, and a null title
                // text.
                if (lesson != null) {
                    // read lesson.isSelected()
                    lessonIsSelected = lesson.isSelected();
                    // read lesson.title
                    lessonTitle = lesson.getTitle();
                    // read lesson.wordsCount
                    lessonWordsCount = lesson.getWordsCount();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(lessonIsSelected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // Example: a selected lesson with 12 words gets card_select_back_color and the
                // create_custom_task_word_count string formatted with 12. Colours are resolved
                // against the card view.
                cardBackColor = lessonIsSelected ? getColorFromResource(card, R.color.card_select_back_color) : getColorFromResource(card, R.color.card_normal_back_color);
            countText = count.getResources().getString(R.string.create_custom_task_word_count, lessonWordsCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Views are written only when bit 0x1 or 0x2 was set, so a pass with no changes
            // touches nothing.
            this.card.setCardBackgroundColor(cardBackColor);
            TextViewBindingAdapter.setText(this.count, countText);
            TextViewBindingAdapter.setText(this.title, lessonTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
