/*
 * Implements the subject selection binding, keeping the included toolbar in step with the nav
 * controller and the page title. Changes are recorded as bits in mDirtyFlags under the object's
 * lock. Bit 0x1 is set when the toolbar binding reports a full change, 0x2 when setNavController
 * runs, and 0x4 by invalidateAll for values read from resources. executeBindings takes and clears
 * these bits, pushes only the values whose bits are set into the toolbar, and then runs the
 * toolbar's own pending bindings.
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
import androidx.navigation.NavController;

import site.timemachine.dictation.BR;
import site.timemachine.dictation.R;

public class FragmentSubjectSelectionBindingImpl extends FragmentSubjectSelectionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are three binding slots: 0 is the root ConstraintLayout, 1 the included
    // common_toolbar, and 2 the RecyclerView found by id. The same count of 3 is passed to
    // mapBindings, and the private constructor casts the slots in this order.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"common_toolbar"},
        new int[] {1},
        new int[] {R.layout.common_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recyclerView, 2);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentSubjectSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentSubjectSelectionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the number of observed local fields. Field id 0 is the toolbar binding, which
    // matches the single case in onFieldChange.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (site.timemachine.dictation.databinding.CommonToolbarBinding) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR, so any pending 0x1 or 0x2 bit is dropped. Bit 0x4
        // alone still passes both the 0x4 and the 0x6 test in executeBindings, so every toolbar
        // value is set again.
        mDirtyFlags = 0x4L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // BR.navController is the same id passed to notifyPropertyChanged below. Any other id returns
    // false and the value is dropped.
    if (BR.navController == variableId) {
      setNavController((androidx.navigation.NavController) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setNavController(@Nullable NavController NavController) {
    this.mNavController = NavController;
    synchronized(this) {
      // Only bit 0x2 is set. The next pass therefore hands the controller to the toolbar but
      // neither reads nor sets the title again.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.navController);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeToolbar((site.timemachine.dictation.databinding.CommonToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(site.timemachine.dictation.databinding.CommonToolbarBinding Toolbar, int fieldId) {
    // Only BR._all, a change of the whole object, is recorded. Other property ids return false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the bits under the lock means a setter running during this pass sets a
    // fresh bit for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.navigation.NavController navController = mNavController;
    java.lang.String subjectSelectionPageTitleToolbarTitle = null;

    if ((dirtyFlags & 0x4L) != 0) {

        // read subjectSelectionPageTitleToolbarTitle
        subjectSelectionPageTitleToolbarTitle = getRoot().getResources().getString(R.string.subject_selection_page_title);
    }
    // 0x6 is 0x2 | 0x4. After setNavController alone, dirtyFlags is 0x2: 0x2 & 0x6 is non-zero, so
    // the controller is passed on, while 0x2 & 0x4 = 0 skips the title. After invalidateAll, 0x4
    // satisfies both tests.
    if ((dirtyFlags & 0x6L) != 0) {

        this.toolbar.setNavController(navController);
    }
    if ((dirtyFlags & 0x4L) != 0) {

        this.toolbar.setTitle(subjectSelectionPageTitleToolbarTitle);
    }
    // Runs whatever the flags are, so changes queued inside the toolbar binding are applied in the
    // same pass.
    executeBindingsOn(toolbar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbar
      flag 1 (0x2L): navController
      flag 2 (0x4L): static values
    flag mapping end*/
}
