/*
 * Describes a lesson word item with one text view and one bindable WordViewItem, plus factories
 * that inflate layout_lesson_word or bind a view of it. setWord is abstract, so the concrete
 * subclass decides how a new word reaches the text view. getWord returns the last value stored in
 * mWord, which is null until a word is set.
 */
package site.timemachine.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import site.timemachine.dictation.ui.model.WordViewItem;

/**
 * Generated Binding
 */
public abstract class LayoutLessonWordBinding extends ViewDataBinding {
            @NonNull
                public final android.widget.TextView text;
   @Bindable
    protected WordViewItem mWord;
    
    /**
     * The subclass passes in the TextView it mapped from the layout, and it is kept final for the
     * binding's life.
     */
    protected LayoutLessonWordBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.text = text;
    }
        /**
         * In the subclass shown, this stores the word, sets dirty bit 0x1 and requests a rebind.
         */
        public abstract void setWord(@Nullable WordViewItem Word);
            @Nullable
        public WordViewItem getWord() {
        return mWord;
    }
    
        @NonNull
    public static LayoutLessonWordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
        @NonNull
    @Deprecated
    public static LayoutLessonWordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LayoutLessonWordBinding>inflateInternal(inflater, site.timemachine.dictation.R.layout.layout_lesson_word, root, attachToRoot, bindingComponent);
    }
        @NonNull
    public static LayoutLessonWordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
        @NonNull
    @Deprecated
    public static LayoutLessonWordBinding inflate(LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the caller adds the root view to a container.
        return ViewDataBinding.<LayoutLessonWordBinding>inflateInternal(inflater, site.timemachine.dictation.R.layout.layout_lesson_word, null, false, bindingComponent);
    }
        @NonNull
    public static LayoutLessonWordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
        @NonNull
    @Deprecated
    public static LayoutLessonWordBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The given view should be the root of a layout_lesson_word layout.
        return (LayoutLessonWordBinding)bind(bindingComponent, view, site.timemachine.dictation.R.layout.layout_lesson_word);
    }
}
