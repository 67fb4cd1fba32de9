/*
 * Pushes the three bindable values onto the navigation tab's views: the selected flag picks the
 * label colour, the drawable fills the icon and the name fills the label. Each setter stores its
 * value, sets its own bit in a dirty mask and asks for a rebind. executeBindings later takes and
 * clears that mask and updates only the views whose bits are set. invalidateAll sets a separate
 * bit that every update checks, so the first pass after construction writes all three views.
 */
package site.timemachine.dictation.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import site.timemachine.dictation.BR;
import site.timemachine.dictation.R;

public class LayoutTabMainNavigationBindingImpl extends LayoutTabMainNavigationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public LayoutTabMainNavigationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings finds the three views of the layout and returns them in an array: index 0 is the
    // root ConstraintLayout, 1 the icon and 2 the label, as the casts in the next constructor
    // expect.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutTabMainNavigationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields means no observable objects are watched, which is why onFieldChange
    // returns false.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    // Clears the tags used to locate the views while mapping, now that each view is held in a
    // field.
    this.bottomBtnIcon.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.text.setTag(null);
    // setRootTag records this binding on the root view so bind can find it later, and
    // invalidateAll then schedules the first full pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 stands for everything. It replaces any pending bits instead of adding to them,
        // and each of the 0x9, 0xa and 0xc masks in executeBindings includes it.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any set bit means a binding pass is still owed.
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
    // The ids must match the ids the setters pass to notifyPropertyChanged. An
    // unknown id is ignored and reported by returning false.
    if (BR.isSelected == variableId) {
      // The value is unboxed, so it must be a non-null Boolean; a value of another type throws
      // ClassCastException.
      setIsSelected((boolean) variable);
    }
    else if (BR.iconRes == variableId) {
      setIconRes((Drawable) variable);
    }
    else if (BR.name == variableId) {
      setName((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsSelected(boolean IsSelected) {
    // The field is written before the bit is set, so the pass that sees bit 0x1 reads the new
    // value. Bits 0x1, 0x2 and 0x4 belong to isSelected, iconRes and name.
    this.mIsSelected = IsSelected;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // notifyPropertyChanged tells observers of this binding that isSelected changed, and
    // requestRebind then schedules executeBindings.
    notifyPropertyChanged(BR.isSelected);
    super.requestRebind();
  }
  @Override
  public void setIconRes(@Nullable Drawable IconRes) {
    this.mIconRes = IconRes;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.iconRes);
    super.requestRebind();
  }
  @Override
  public void setName(@Nullable String Name) {
    this.mName = Name;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.name);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The mask is copied and cleared under the lock. A setter that runs after this sets a fresh
      // bit, which triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The values are read after the mask is taken, so they are at least as new as the bits.
    boolean isSelected = mIsSelected;
    Drawable iconRes = mIconRes;
    String name = mName;
    int textColor = 0;

    // 0x9 is isSelected or invalidateAll. Example: calling setName alone leaves mask 0x4; 0x4 &
    // 0x9 and 0x4 & 0xa are 0 while 0x4 & 0xc is 0x4, so only the label text is rewritten.
    if ((dirtyFlags & 0x9L) != 0) {
      if ((dirtyFlags & 0x9L) != 0) {
        if(isSelected) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }


        // read isSelected ? @color/btn_highlight_text_color : @color/btn_normal_text_color
        textColor = isSelected ? getColorFromResource(text, R.color.btn_highlight_text_color) : getColorFromResource(text, R.color.btn_normal_text_color);
    }
    // 0xa is iconRes or invalidateAll; a null drawable is handed to the adapter as is.
    if ((dirtyFlags & 0xaL) != 0) {

        ImageViewBindingAdapter.setImageDrawable(this.bottomBtnIcon, iconRes);
    }
    if ((dirtyFlags & 0x9L) != 0) {

        // textColor is computed under the same 0x9 mask, so its default of 0 is never applied
        // here.
        this.text.setTextColor(textColor);
    }
    // 0xc is name or invalidateAll.
    if ((dirtyFlags & 0xcL) != 0) {

        TextViewBindingAdapter.setText(this.text, name);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
