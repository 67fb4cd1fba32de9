/*
 * Fills a lesson card from a LessonViewItem with four outputs: the title text, a word count
 * formatted into create_task_word_count, the table type's display name, and a background colour
 * chosen by whether the lesson is selected. setLesson and invalidateAll set bits in mDirtyFlags
 * and request a rebind. executeBindings then takes and clears the bits under the lock; when either
 * low bit is set, it reads the lesson once and writes all four outputs. The views come from
 * mapBindings, which uses layout tags for the root, card, count, title and table, and the ids in
 * sViewsWithIds for the other two.
 */
package site.timemachine.dictation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import site.timemachine.dictation.BR;
import site.timemachine.dictation.R;

public class ItemLessonTableBindingImpl extends ItemLessonTableBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These two views carry no binding expression, so they are found by id; 5 and 6 are their
        // slots in the seven-entry array, after the tagged views in slots 0 to 4.
        sViewsWithIds.put(R.id.checkState, 5);
        sViewsWithIds.put(R.id.wordGroup, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemLessonTableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 root, 1 card, 2 count, 3 title, 4 table, 5 checkState, 6 wordGroup,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemLessonTableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.flexbox.FlexboxLayout) bindings[6]
            );
        // Only the tagged views have their binding tags cleared; checkState and wordGroup were
        // located by id.
        this.card.setTag(null);
        this.count.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.table.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks everything invalid and passes the 0x3 mask in executeBindings, so the
                // first pass after construction runs with a null lesson.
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
        if (BR.lesson == variableId) {
            setLesson((site.timemachine.dictation.ui.model.LessonViewItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLesson(@Nullable site.timemachine.dictation.ui.model.LessonViewItem Lesson) {
        this.mLesson = Lesson;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The id must match the one checked in setVariable.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        site.timemachine.dictation.ui.model.LessonViewItem lesson = mLesson;
        java.lang.String tableDisplayNameGetTableTypeDisplayNameResources = null;
        java.lang.String lessonTitle = null;
        boolean lessonIsSelected = false;
        site.timemachine.dictation.ui.model.TableType lessonTableType = null;
        android.content.res.Resources resources = null;
        java.lang.String countResourcesGetStringCreateTaskWordCountLessonWordsCount = null;
        int lessonWordsCount = 0;
        int cardBackColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // read root.getContext().getResources()
                resources = getRoot().getContext().getResources();

                // With a null lesson the defaults hold: not selected, null title and table type,
                // and a word count of 0.
                if (lesson != null) {
                    // read lesson.selected
                    lessonIsSelected = lesson.isSelected();
                    // read lesson.tableType
                    lessonTableType = lesson.getTableType();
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


                // read lesson.selected ? @color/card_select_back_color : @color/card_normal_back_color
                if (lessonIsSelected) {
                    cardBackColor = getColorFromResource(card, R.color.card_select_back_color);
                }
                else {
                    cardBackColor = getColorFromResource(card, R.color.card_normal_back_color);
                }
                if(lessonTableType != null) {
                    // read tableType.displayName(resources)
                    tableDisplayNameGetTableTypeDisplayNameResources = lessonTableType.displayName(resources);
                }


                // read @string/create_task_word_count
                countResourcesGetStringCreateTaskWordCountLessonWordsCount = count.getResources().getString(R.string.create_task_word_count, lessonWordsCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All four views are written on every pass that gets through the mask, and nothing
            // observes the lesson's properties, so a change to one of them needs setLesson or
            // invalidateAll to reach the screen.
            this.card.setCardBackgroundColor(cardBackColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.count, countResourcesGetStringCreateTaskWordCountLessonWordsCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.table, tableDisplayNameGetTableTypeDisplayNameResources);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, lessonTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
