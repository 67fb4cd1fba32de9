/*
 * Declares the typed view fields and the task variable for a finished-task row: a card with title,
 * subject, count and statistics text views, plus a flexbox word group. The abstract setTask is
 * left to a subclass, and getTask returns the last value stored in mTask. The static inflate and
 * bind methods resolve to the item_finished_task layout and return the binding through this base
 * type.
 */
package site.timemachine.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import site.timemachine.dictation.R;
import site.timemachine.dictation.ui.model.TaskViewItem;

public abstract class ItemFinishedTaskBinding extends ViewDataBinding {

    @NonNull
    public final CardView card;
    @NonNull
    public final TextView count;
    @NonNull
    public final TextView statistics;
    @NonNull
    public final TextView subject;
    @NonNull
    public final TextView title;
    @NonNull
    public final FlexboxLayout wordGroup;
    /**
     * Written by the subclass's setTask; null is allowed.
     */
    @Bindable
    protected TaskViewItem mTask;

    /**
     * Each view is stored once; subclasses must pass them in the order of this parameter list.
     */
    protected ItemFinishedTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView card, TextView count, TextView statistics, TextView subject, TextView title,
            FlexboxLayout wordGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.count = count;
        this.statistics = statistics;
        this.subject = subject;
        this.title = title;
        this.wordGroup = wordGroup;
    }

    /**
     * Implementations must store the value in mTask, since getTask reads that field.
     */
    public abstract void setTask(@Nullable TaskViewItem Task);

    @Nullable
    public TaskViewItem getTask() {
        return mTask;
    }

    @NonNull
    public static ItemFinishedTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Overload that uses the default component; the four-argument overload does the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemFinishedTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_finished_task, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFinishedTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemFinishedTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates detached from any parent, so the caller attaches the root.
        return ViewDataBinding.<ItemFinishedTaskBinding>inflateInternal(inflater, R.layout.item_finished_task, null, false, bindingComponent);
    }

    @NonNull
    public static ItemFinishedTaskBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemFinishedTaskBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an item_finished_task layout for the cast to hold.
        return (ItemFinishedTaskBinding)bind(bindingComponent, view, R.layout.item_finished_task);
    }
}
