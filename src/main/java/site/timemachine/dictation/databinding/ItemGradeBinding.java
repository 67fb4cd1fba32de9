/*
 * Declares the views and the grade variable for a grade row, with two text views for the two book
 * volumes. setGrade is left to a subclass, and getGrade returns the last value stored in mGrade.
 * Callers create instances with the static inflate or bind methods, which resolve to the
 * item_grade layout.
 */
package site.timemachine.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import site.timemachine.dictation.R;
import site.timemachine.dictation.ui.model.GradeViewItem;

public abstract class ItemGradeBinding extends ViewDataBinding {

    @NonNull
    public final TextView volumeDown;
    @NonNull
    public final TextView volumeUp;
    /**
     * Set by the subclass's setGrade; may be null.
     */
    @Bindable
    protected GradeViewItem mGrade;

    /**
     * The parameter order is volumeDown, then volumeUp; subclasses must pass the views in that
     * order.
     */
    protected ItemGradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView volumeDown, TextView volumeUp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.volumeDown = volumeDown;
        this.volumeUp = volumeUp;
    }

    /**
     * Implementations must write mGrade so that getGrade reflects the value.
     */
    public abstract void setGrade(@Nullable GradeViewItem Grade);

    @Nullable
    public GradeViewItem getGrade() {
        return mGrade;
    }

    @NonNull
    public static ItemGradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemGradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_grade, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemGradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemGradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates without a parent view and without attaching.
        return ViewDataBinding.<ItemGradeBinding>inflateInternal(inflater, R.layout.item_grade, null, false, bindingComponent);
    }

    @NonNull
    public static ItemGradeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemGradeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an item_grade layout for the cast to hold.
        return (ItemGradeBinding)bind(bindingComponent, view, R.layout.item_grade);
    }
}
