/*
 * Binds the login screen to a LoginViewModel. The phone-number and captcha EditTexts are two-way
 * bound to MutableLiveData. Two views take their enabled state from MediatorLiveData, one also
 * takes its text from LiveData, and two clear icons empty the fields. Each LiveData is observed
 * under a fixed local id from 0 to 4, and a change sets the matching bit. setViewModel sets bit 5
 * and invalidateAll sets bit 6. executeBindings then re-reads only the values whose bits are set
 * and writes them to the views. User edits go back through the two InverseBindingListeners into
 * the view model's LiveData, which, while observed, return here as change bits.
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
 * Implements the click Listener so that the two callback objects route clicks back to
 * _internalCallbackOnClick along with their source id.
 */
public class FragmentLoginBindingImpl extends FragmentLoginBinding implements site.timemachine.dictation.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Source id 1 clears the phone field. mCallback2, with id 2, clears the captcha field. Both
     * are built in the constructor and attached to views only in the bit-6 pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener captchaCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change of the captcha EditText. It reads the text as a String and
        // stores it with setValue, which LiveData requires on the main thread, where text watchers
        // run. If the view model or its captchaCode LiveData is null, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.captchaCode.value
            //         is viewModel.getCaptchaCode().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(captchaCode);
            // localize variables for thread safety
            // viewModel
            site.timemachine.dictation.ui.login.LoginViewModel viewModel = mViewModel;
            // viewModel.captchaCode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCaptchaCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelCaptchaCode = viewModel.getCaptchaCode();

                // The flag variable is reused here for the second null check, this time on the
                // LiveData.
                viewModelJavaLangObjectNull = (viewModelCaptchaCode) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelCaptchaCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same flow as the captcha listener, but for the phone EditText and viewModel.phoneNumber. An
     * observed setValue comes back as bit 2, which writes the text into the field again.
     */
    private androidx.databinding.InverseBindingListener phoneNumberandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumber.value
            //         is viewModel.getPhoneNumber().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneNumber);
            // localize variables for thread safety
            // viewModel
            site.timemachine.dictation.ui.login.LoginViewModel viewModel = mViewModel;
            // viewModel.phoneNumber
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPhoneNumber = viewModel.getPhoneNumber();

                viewModelJavaLangObjectNull = (viewModelPhoneNumber) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelPhoneNumber.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    static {
        // There are no includes, so mapBindings fills slots only from view tags and from
        // sViewsWithIds.
        sIncludes = null;
        // Views with no expressions are found by id and placed in slots 7 to 13. Slots 0 to 6 hold
        // the root and the six views whose tags are cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.welcome, 7);
        sViewsWithIds.put(R.id.phoneRegion, 8);
        sViewsWithIds.put(R.id.agreementContainer, 9);
        sViewsWithIds.put(R.id.checkbox, 10);
        sViewsWithIds.put(R.id.agreements, 11);
        sViewsWithIds.put(R.id.agreementHint, 12);
        sViewsWithIds.put(R.id.qrCode, 13);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with bit 6
     * alone.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: 0 is the root ScrollView, 1 to 6 are the bound views and 7 to 13 are the
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of observed local fields, the LiveData ids 0 to 4 handled in
        // onFieldChange. The arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 5
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.widget.EditText) bindings[3]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.EditText) bindings[1]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.TextView) bindings[7]
        );
        // Clears the tags mapBindings used to find these views; from here on the bound views are
        // held in fields.
        this.action.setTag(null);
        this.actionCaptcha.setTag(null);
        this.captchaCode.setTag(null);
        this.clearCaptcha.setTag(null);
        this.clearPhone.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneNumber.setTag(null);
        // Stores this binding on the root view so that the binding can be looked up from it.
        setRootTag(root);
        // listeners
        mCallback2 = new site.timemachine.dictation.generated.callback.OnClickListener(this, 2);
        // The numbers are the source ids that _internalCallbackOnClick switches on.
        mCallback1 = new site.timemachine.dictation.generated.callback.OnClickListener(this, 1);
        // Must run after both callbacks exist, because the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with bit 6. 0x40 falls inside every read mask (0x61, 0x62, 0x64,
            // 0x68, 0x70), so one full pass reads all five values and also attaches the click
            // listeners and text watchers.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no child bindings, so only this binding's own bits count.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // viewModel is the only variable. Other ids are rejected with false.
        if (BR.viewModel == variableId) {
            setViewModel((site.timemachine.dictation.ui.login.LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable site.timemachine.dictation.ui.login.LoginViewModel ViewModel) {
        // Bit 5 (0x20) is in every read mask, so a new view model makes the next pass fetch all
        // five LiveData again and register each observation on the new model's objects.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the first argument of each updateLiveDataRegistration call in
        // executeBindings: 0 captchaCode, 1 actionCaptchaEnable, 2 phoneNumber, 3
        // actionCaptchaText, 4 actionEnable.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCaptchaCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelActionCaptchaEnable((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPhoneNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelActionCaptchaText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelActionEnable((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCaptchaCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCaptchaCode, int fieldId) {
        // Only BR._all sets the bit; any other fieldId returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionCaptchaEnable(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelActionCaptchaEnable, int fieldId) {
        // Bit 1 drives both the read of actionCaptchaEnable and the actionCaptcha.setEnabled step.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhoneNumber, int fieldId) {
        // Bit 2 drives the re-read of the phone text and the write back into the phone field.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionCaptchaText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelActionCaptchaText, int fieldId) {
        // Bit 3 drives only the text of actionCaptcha.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionEnable(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelActionEnable, int fieldId) {
        // Bit 4 drives only the enabled state of action.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so changes that arrive during this pass
        // set bits for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value defaults to null or false. Every write below uses the same mask as the read
        // that fills its value, so a default reaches a view only where that value was also read in
        // this pass.
        java.lang.String viewModelCaptchaCodeGetValue = null;
        java.lang.Boolean viewModelActionCaptchaEnableGetValue = null;
        java.lang.String viewModelPhoneNumberGetValue = null;
        java.lang.String viewModelActionCaptchaTextGetValue = null;
        site.timemachine.dictation.ui.login.LoginViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelActionEnableGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCaptchaCode = null;
        boolean viewModelActionEnableGetValueBoolean = false;
        boolean viewModelActionCaptchaEnableGetValueBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelActionCaptchaText = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelActionEnable = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelActionCaptchaEnable = null;

        // 0x7f covers bits 0 to 6. With no bit set, nothing is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is bit 0 (captchaCode changed) plus bit 5 (new view model) plus bit 6 (full
            // pass). Example: typing in the captcha field sets only bit 0. 0x01 & 0x61 is nonzero,
            // so the captcha value is re-read while the other four blocks are skipped.
            if ((dirtyFlags & 0x61L) != 0) {
                    // read viewModel != null
                    if (viewModel != null) {
                        // read viewModel.captchaCode
                        viewModelCaptchaCode = viewModel.getCaptchaCode();
                    }
                    // Called whether or not viewModel is null, so slot 0 always tracks the
                    // LiveData read in this pass.
                    updateLiveDataRegistration(0, viewModelCaptchaCode);


                if (viewModelCaptchaCode != null) {
                    // read viewModel.captchaCode.getValue()
                    viewModelCaptchaCodeGetValue = viewModelCaptchaCode.getValue();
                }
            }
            // 0x62 is bit 1 plus bits 5 and 6.
            if ((dirtyFlags & 0x62L) != 0) {
                    // read viewModel != null
                    if (viewModel != null) {
                        // read viewModel.actionCaptchaEnable
                        viewModelActionCaptchaEnable = viewModel.getActionCaptchaEnable();
                    }
                    updateLiveDataRegistration(1, viewModelActionCaptchaEnable);


                // If the LiveData or its value is null, the Boolean stays null. safeUnbox turns
                // null into false, so actionCaptcha stays disabled until a true value arrives.
                if (viewModelActionCaptchaEnable != null) {
                    // read viewModel.actionCaptchaEnable.getValue()
                    viewModelActionCaptchaEnableGetValue = viewModelActionCaptchaEnable.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.actionCaptchaEnable.getValue())
                viewModelActionCaptchaEnableGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelActionCaptchaEnableGetValue);
            }
            // 0x64 is bit 2 plus bits 5 and 6.
            if ((dirtyFlags & 0x64L) != 0) {
                    // read viewModel != null
                    if (viewModel != null) {
                        // read viewModel.phoneNumber
                        viewModelPhoneNumber = viewModel.getPhoneNumber();
                    }
                    updateLiveDataRegistration(2, viewModelPhoneNumber);


                if (viewModelPhoneNumber != null) {
                    // read viewModel.phoneNumber.getValue()
                    viewModelPhoneNumberGetValue = viewModelPhoneNumber.getValue();
                }
            }
            // 0x68 is bit 3 plus bits 5 and 6.
            if ((dirtyFlags & 0x68L) != 0) {
                    // read viewModel != null
                    if (viewModel != null) {
                        // read viewModel.actionCaptchaText
                        viewModelActionCaptchaText = viewModel.getActionCaptchaText();
                    }
                    updateLiveDataRegistration(3, viewModelActionCaptchaText);


                if (viewModelActionCaptchaText != null) {
                    // read viewModel.actionCaptchaText.getValue()
                    viewModelActionCaptchaTextGetValue = viewModelActionCaptchaText.getValue();
                }
            }
            // 0x70 is bit 4 plus bits 5 and 6. As above, a missing value unboxes to false, which
            // disables action.
            if ((dirtyFlags & 0x70L) != 0) {
                    // read viewModel != null
                    if (viewModel != null) {
                        // read viewModel.actionEnable
                        viewModelActionEnable = viewModel.getActionEnable();
                    }
                    updateLiveDataRegistration(4, viewModelActionEnable);


                if (viewModelActionEnable != null) {
                    // read viewModel.actionEnable.getValue()
                    viewModelActionEnableGetValue = viewModelActionEnable.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.actionEnable.getValue())
                viewModelActionEnableGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelActionEnableGetValue);
            }
        }
        // View writes come after all reads are done.
        if ((dirtyFlags & 0x70L) != 0) {

            this.action.setEnabled(viewModelActionEnableGetValueBoolean);
        }
        // actionCaptcha takes its enabled state from bit 1 and its text from bit 3, each tested
        // with its own mask.
        if ((dirtyFlags & 0x62L) != 0) {

            this.actionCaptcha.setEnabled(viewModelActionCaptchaEnableGetValueBoolean);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionCaptcha, viewModelActionCaptchaTextGetValue);
        }
        // The adapter skips the write when the text is unchanged, so a value echoed back from the
        // inverse listener does not overwrite the field the user is typing in.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captchaCode, viewModelCaptchaCodeGetValue);
        }
        // Bit 6 only, so listeners and text watchers are attached once per full invalidation. Each
        // inverse listener is passed as the textAttrChanged argument, so every edit calls it.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.captchaCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, captchaCodeandroidTextAttrChanged);
            this.clearCaptcha.setOnClickListener(mCallback2);
            this.clearPhone.setOnClickListener(mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneNumberandroidTextAttrChanged);
        }
        // Same rule as the captcha write: unchanged text is left as it is.
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumber, viewModelPhoneNumberGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source id 1 clears the phone field and id 2 the captcha field. Setting empty text fires
        // that field's text watcher, so the inverse listener then stores the empty string in the
        // matching LiveData.
        switch(sourceId) {
            case 1: {
                if (phoneNumber != null) {
                    phoneNumber.setText("");
                }
                break;
            }
            case 2: {
                if (captchaCode != null) {
                    captchaCode.setText("");
                }
                break;
            }
        }
    }
    /* flag mapping
    flag 0 (0x1L): viewModel.captchaCode
    flag 1 (0x2L): viewModel.actionCaptchaEnable
    flag 2 (0x4L): viewModel.phoneNumber
    flag 3 (0x8L): viewModel.actionCaptchaText
    flag 4 (0x10L): viewModel.actionEnable
    flag 5 (0x20L): viewModel
    flag 6 (0x40L): null
    flag mapping end*/
}
