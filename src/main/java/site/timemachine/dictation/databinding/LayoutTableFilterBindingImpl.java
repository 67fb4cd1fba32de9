/*
 * Keeps the filter row's views in step with its TableType and with the checkbox's own state.
 * setFilter stores the value and marks bit 0x1, and a binding pass then writes the type's display
 * name, resolved against the root view's resources, into the checkbox label. The checkbox reports
 * its checked changes through an inverse listener that marks bit 0x2. Each pass then reads
 * isChecked and shows the ImageView only when the box is checked. Bit 0x4, set by invalidateAll,
 * covers both updates and is the only bit that installs that listener, which happens on every full
 * invalidation, including the first after construction.
 */
package site.timemachine.dictation.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import site.timemachine.dictation.BR;
import site.timemachine.dictation.ui.model.TableType;

public class LayoutTableFilterBindingImpl extends LayoutTableFilterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final FrameLayout mboundView0;
  @NonNull
  private final ImageView mboundView2;
  // marks checkbox.isChecked() dirty when the checked state changes
  private InverseBindingListener checkboxandroidCheckedAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // The lock is the outer binding's, the same one the setter and executeBindings use.
      synchronized(LayoutTableFilterBindingImpl.this) {
        mDirtyFlags |= 0x2L;
      }
      requestRebind();
    }
  };

  public LayoutTableFilterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three views: index 0 is the root FrameLayout, 1 the checkbox and 2 the ImageView that
    // follows the checked state.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutTableFilterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (CheckBox) bindings[1]
        );
    this.checkbox.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Sets 0x4 so the first pass writes the label, attaches the listener and sets the image
    // visibility.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    // The id must match the one setFilter passes to notifyPropertyChanged.
    if (BR.filter == variableId) {
      // A value that is not a TableType throws ClassCastException, while null is accepted and
      // leads to a null label.
      setFilter((TableType) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFilter(@Nullable TableType Filter) {
    this.mFilter = Filter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.filter);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The mask is copied and cleared under the lock, so a change that arrives during the pass
      // sets a new bit and triggers another pass.
      mDirtyFlags = 0;
    }
    TableType filter = mFilter;
    String filterDisplayNameResources = null;
    boolean checkboxIsChecked = false;
    Resources resources = null;
    int checkboxIsCheckedViewVISIBLEViewGONE = 0;

    // 0x5 is filter or invalidateAll. The resources come from the root view's context, so the
    // display name follows that context's configuration.
    if ((dirtyFlags & 0x5L) != 0) {

        resources = getRoot().getContext().getResources();
        if (filter != null) {
            // read filter.displayName(getRoot().getContext().getResources())
            filterDisplayNameResources = filter.displayName(resources);
        }
    }
    // 0x6 is a checked change or invalidateAll, and the state is read from the view itself because
    // no bindable field holds it. Example: the user ticks the box, onChange sets 0x2, and 0x2 &
    // 0x6 shows the image while 0x2 & 0x5 is 0, so the label stays as it was.
    if ((dirtyFlags & 0x6L) != 0) {



        // read checkbox.isChecked()
        checkboxIsChecked = checkbox.isChecked();
        if((dirtyFlags & 0x6L) != 0) {
            if(checkboxIsChecked) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


        // read checkbox.isChecked() ? View.VISIBLE : View.GONE
        checkboxIsCheckedViewVISIBLEViewGONE = ((checkboxIsChecked) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x5L) != 0) {

        TextViewBindingAdapter.setText(this.checkbox, filterDisplayNameResources);
    }
    // Only a full invalidation attaches the listener. A null OnCheckedChangeListener means no
    // callback runs besides the inverse one.
    if ((dirtyFlags & 0x4L) != 0) {

        CompoundButtonBindingAdapter.setListeners(this.checkbox, (CompoundButton.OnCheckedChangeListener)null, checkboxandroidCheckedAttrChanged);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        // The image is VISIBLE when checked and GONE otherwise, so an unchecked row leaves no
        // space for it.
        this.mboundView2.setVisibility(checkboxIsCheckedViewVISIBLEViewGONE);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is nothing to react to.
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
