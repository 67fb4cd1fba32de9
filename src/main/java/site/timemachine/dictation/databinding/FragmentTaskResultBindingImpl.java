/*
 * Implements the task result binding by putting fixed texts on its two included layouts.
 * mDirtyFlags holds bits guarded by the object's lock: 0x1 when the bottom bar binding reports a
 * full change, 0x2 for the toolbar, and 0x4 from invalidateAll for values read from resources.
 * executeBindings takes and clears these bits, and only 0x4 leads to work here. On 0x4 it reads
 * two strings and passes them, with hasAction false, to the included bindings. Both included
 * bindings then run their own pending bindings.
 */
package site.timemachine.dictation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import site.timemachine.dictation.BR;
import site.timemachine.dictation.R;

public class FragmentTaskResultBindingImpl extends FragmentTaskResultBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are five slots: 0 is the root ConstraintLayout, 1 the common_toolbar include and 2 the
    // bottom_btn include. Slots 3 and 4 are the RecyclerView and the guideCheck ImageView, both
    // found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"common_toolbar", "bottom_btn"},
        new int[] {1, 2},
        new int[] {R.layout.common_toolbar, R.layout.bottom_btn});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recyclerView, 3);
    sViewsWithIds.put(R.id.guideCheck, 4);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentTaskResultBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentTaskResultBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // There are two observed local fields: id 0 is the action bar and id 1 the toolbar, matching
    // the case order in onFieldChange.
    super(bindingComponent, root, 2
        , (site.timemachine.dictation.databinding.BottomBtnBinding) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (site.timemachine.dictation.databinding.CommonToolbarBinding) bindings[1]
        );
    setContainedBinding(this.actionBar);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The assignment drops any 0x1 or 0x2 bit. executeBindings tests only 0x4, so no value set
        // there is lost by this.
        mDirtyFlags = 0x4L;
    }
    toolbar.invalidateAll();
    actionBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Checks the included bindings after this binding's own flags, toolbar first. Any one with
    // pending work makes the result true.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    if (actionBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
    actionBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeActionBar((site.timemachine.dictation.databinding.BottomBtnBinding) object, fieldId);
        case 1 :
            return onChangeToolbar((site.timemachine.dictation.databinding.CommonToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeActionBar(site.timemachine.dictation.databinding.BottomBtnBinding ActionBar, int fieldId) {
    // Only BR._all sets bit 0x1. executeBindings never tests 0x1 or 0x2, so these bits only keep
    // mDirtyFlags non-zero until the next pass.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeToolbar(site.timemachine.dictation.databinding.CommonToolbarBinding Toolbar, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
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
    java.lang.String taskResultCompleteActionBarActionText = null;
    java.lang.String taskResultPageTitleToolbarTitle = null;

    // After construction, dirtyFlags is 0x4, so both strings are read and set. If only 0x1 or 0x2
    // is set, neither test passes and both included bindings keep their values, but
    // executeBindingsOn below still runs for each.
    if ((dirtyFlags & 0x4L) != 0) {

        // read taskResultCompleteActionBarActionText
        taskResultCompleteActionBarActionText = getRoot().getResources().getString(R.string.action_complete);
        // read taskResultPageTitleToolbarTitle
        taskResultPageTitleToolbarTitle = getRoot().getResources().getString(R.string.task_result_page_title);
    }
    if ((dirtyFlags & 0x4L) != 0) {

        this.actionBar.setActionText(taskResultCompleteActionBarActionText);
        // Turns the toolbar's action off each time the static values are applied.
        this.toolbar.setHasAction(false);
        this.toolbar.setTitle(taskResultPageTitleToolbarTitle);
    }
    executeBindingsOn(toolbar);
    executeBindingsOn(actionBar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): actionBar
      flag 1 (0x2L): toolbar
      flag 2 (0x4L): static values
    flag mapping end*/
}
