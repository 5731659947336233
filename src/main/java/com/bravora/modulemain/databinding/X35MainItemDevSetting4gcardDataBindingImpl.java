/*
 * Keeps the 4G card data views in step with an X35DevSetting4gCardManagerVM by observing seven of
 * its MutableLiveData fields and redrawing only the views whose inputs changed. setVm and the
 * per-field change callbacks set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object lock, re-reads the affected LiveData, moves the
 * observers onto them, and writes texts, visibilities and progress. Clicks on one text view go
 * through a callback object back into _internalCallbackOnClick, which reads the model at click
 * time.
 */
package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;

public class X35MainItemDevSetting4gcardDataBindingImpl extends X35MainItemDevSetting4gcardDataBinding implements com.bravora.modulemain.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // tv_title has no binding expression, so it is found by its id and placed in slot 9 of the
        // bindings array. The bound views in slots 0 to 8 are found through their layout tags
        // instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Created once in the constructor with source id 1 and attached to mboundView8 on the first
     * full binding.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public X35MainItemDevSetting4gcardDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects ten views into the bindings array, which matches slots 0 to 9 read by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private X35MainItemDevSetting4gcardDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields, one per observed LiveData of the model. Their ids 0 to 6 match the
        // cases in onFieldChange and the updateLiveDataRegistration calls in executeBindings.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Clears the tags that mapBindings used to find these views.
        this.ivDataUseInfo.setTag(null);
        this.layoutDataUseInfo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.pbDataProgress.setTag(null);
        this.tvDataUnused.setTag(null);
        this.tvDataUseInfo.setTag(null);
        this.tvDataUsed.setTag(null);
        // Stores this binding on the root view so that a later bind call on that view can find it.
        setRootTag(root);
        // listeners
        mCallback17 = new com.bravora.modulemain.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full refresh bit, and every update mask in executeBindings includes
                // it. The next pass therefore re-reads all seven LiveData and also attaches the
                // click listener. Assigning instead of OR-ing replaces the all-ones starting value
                // of mDirtyFlags.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is still waiting for executeBindings to consume it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is accepted. Any other id changes nothing and returns false.
        if (BR.vm == variableId) {
            setVm((com.bravora.modulemain.x350.model.X35DevSetting4gCardManagerVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.bravora.modulemain.x350.model.X35DevSetting4gCardManagerVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x80 marks the model itself as replaced. Because every LiveData mask includes it,
            // the next pass reads every field from the new model and moves all seven observers to
            // it.
            mDirtyFlags |= 0x80L;
        }
        // Notifies listeners of this binding's own vm property; this is separate from the view
        // refresh requested next.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that was given to updateLiveDataRegistration. Ids outside 0 to 6
        // are ignored and report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmHeaderRemainingText((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onChangeVmHeaderDataUse((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onChangeVmHeaderUserInfoVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeVmHeaderUserInfoContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeVmHeaderOnTrialTvContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmHeaderOnTrialIvVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmHeaderRemainingText(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> VmHeaderRemainingText, int fieldId) {
        // Only a change reported as BR._all sets bit 0x1, which feeds tvDataUnused. Returning true
        // asks the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHeaderDataUse(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> VmHeaderDataUse, int fieldId) {
        // Same rule as above, setting bit 0x2, which feeds tvDataUsed.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHeaderUserInfoVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmHeaderUserInfoVisibility, int fieldId) {
        // Same rule, setting bit 0x4, which feeds the visibility of layoutDataUseInfo.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHeaderUserInfoContent(androidx.lifecycle.MutableLiveData<java.lang.String> VmHeaderUserInfoContent, int fieldId) {
        // Same rule, setting bit 0x8, which feeds the text of mboundView7.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmProgress, int fieldId) {
        // Same rule, setting bit 0x10, which feeds pbDataProgress.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHeaderOnTrialTvContent(androidx.lifecycle.MutableLiveData<java.lang.String> VmHeaderOnTrialTvContent, int fieldId) {
        // Same rule, setting bit 0x20, which feeds tvDataUseInfo.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHeaderOnTrialIvVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmHeaderOnTrialIvVisibility, int fieldId) {
        // Same rule, setting bit 0x40, which feeds the visibility of ivDataUseInfo.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed inside one lock. A change that arrives during this pass
        // therefore sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so the whole pass works on one instance even if setVm runs
        // meanwhile.
        com.bravora.modulemain.x350.model.X35DevSetting4gCardManagerVM vm = mVm;
        java.lang.String vmHeaderUserInfoContentGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.CharSequence> vmHeaderDataUse = null;
        java.lang.CharSequence vmHeaderDataUseGetR = null;
        java.lang.String vmHeaderOnTrialTvContentGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmHeaderUserInfoVisibility = null;
        java.lang.Integer vmHeaderOnTrialIvVisibilityGet = null;
        int vmHeaderOnTrialIvVisibilityGet1 = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmProgress = null;
        java.lang.Integer vmHeaderUserInfoVisibilityGet = null;
        int vmHeaderUserInfoVisibilityGet1 = 0;
        java.lang.Integer vmProgressGet = null;
        int vmProgressInt0 = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmHeaderOnTrialTvContent1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmHeaderUserInfoContent1 = null;
        java.lang.CharSequence vmHeaderRemainingTextGetR = null;
        androidx.lifecycle.MutableLiveData<java.lang.CharSequence> vmHeaderRemainingText1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmHeaderOnTrialIvVisibility1 = null;

        // 0x1ff covers all nine bits. When none is set there is nothing to read, and every view
        // write below is skipped as well.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Mask 0x181 is bit 0x1 (headerRemainingText changed), plus 0x80 (new model), plus
            // 0x100 (full refresh). For example, a pass with only 0x2 set skips this block and
            // leaves tvDataUnused as it was.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (vm != null) {
                        // read vm.headerRemainingText
                        vmHeaderRemainingText1 = vm.headerRemainingText;
                    }
                    // Moves the observer for local field 0 onto the current LiveData, or drops it
                    // when the model or the field is null. A later value change then reaches
                    // onFieldChange with id 0.
                    updateLiveDataRegistration(0, vmHeaderRemainingText1);


                    if (vmHeaderRemainingText1 != null) {
                        // read vm.headerRemainingText.getValue()
                        vmHeaderRemainingTextGetR = vmHeaderRemainingText1.getValue();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (vm != null) {
                        // read vm.headerDataUse
                        vmHeaderDataUse = vm.headerDataUse;
                    }
                    updateLiveDataRegistration(1, vmHeaderDataUse);


                    if (vmHeaderDataUse != null) {
                        // read vm.headerDataUse.getValue()
                        vmHeaderDataUseGetR = vmHeaderDataUse.getValue();
                    }
            }
            // A null model, field or value ends up as 0 after safeUnbox, and 0 passed to
            // setVisibility is View.VISIBLE.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (vm != null) {
                        // read vm.headerUserInfoVisibility
                        vmHeaderUserInfoVisibility = vm.headerUserInfoVisibility;
                    }
                    updateLiveDataRegistration(2, vmHeaderUserInfoVisibility);


                    if (vmHeaderUserInfoVisibility != null) {
                        // read vm.headerUserInfoVisibility.getValue()
                        vmHeaderUserInfoVisibilityGet = vmHeaderUserInfoVisibility.getValue();
                    }


                    // read safeUnbox(vm.headerUserInfoVisibility.getValue())
                    vmHeaderUserInfoVisibilityGet1 = androidx.databinding.ViewDataBinding.safeUnbox(vmHeaderUserInfoVisibilityGet);
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (vm != null) {
                        // read vm.headerUserInfoContent
                        vmHeaderUserInfoContent1 = vm.headerUserInfoContent;
                    }
                    updateLiveDataRegistration(3, vmHeaderUserInfoContent1);


                    if (vmHeaderUserInfoContent1 != null) {
                        // read vm.headerUserInfoContent.getValue()
                        vmHeaderUserInfoContentGet = vmHeaderUserInfoContent1.getValue();
                    }
            }
            // A null progress value becomes 0, so the bar is emptied rather than left at its old
            // position.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (vm != null) {
                        // read vm.progress
                        vmProgress = vm.progress;
                    }
                    updateLiveDataRegistration(4, vmProgress);


                    if (vmProgress != null) {
                        // read vm.progress.getValue()
                        vmProgressGet = vmProgress.getValue();
                    }


                    // read safeUnbox(vm.progress.getValue())
                    vmProgressInt0 = androidx.databinding.ViewDataBinding.safeUnbox(vmProgressGet);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (vm != null) {
                        // read vm.headerOnTrialTvContent
                        vmHeaderOnTrialTvContent1 = vm.headerOnTrialTvContent;
                    }
                    updateLiveDataRegistration(5, vmHeaderOnTrialTvContent1);


                    if (vmHeaderOnTrialTvContent1 != null) {
                        // read vm.headerOnTrialTvContent.getValue()
                        vmHeaderOnTrialTvContentGet = vmHeaderOnTrialTvContent1.getValue();
                    }
            }
            // Follows the same pattern as the 0x4 block: a missing visibility value shows
            // ivDataUseInfo rather than hiding it.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (vm != null) {
                        // read vm.headerOnTrialIvVisibility
                        vmHeaderOnTrialIvVisibility1 = vm.headerOnTrialIvVisibility;
                    }
                    updateLiveDataRegistration(6, vmHeaderOnTrialIvVisibility1);


                    if (vmHeaderOnTrialIvVisibility1 != null) {
                        // read vm.headerOnTrialIvVisibility.getValue()
                        vmHeaderOnTrialIvVisibilityGet = vmHeaderOnTrialIvVisibility1.getValue();
                    }


                    // read safeUnbox(vm.headerOnTrialIvVisibility.getValue())
                    vmHeaderOnTrialIvVisibilityGet1 = androidx.databinding.ViewDataBinding.safeUnbox(vmHeaderOnTrialIvVisibilityGet);
            }
        }
        // Each write below reuses the mask of the block that computed its value. A view is
        // therefore touched only when its own input, the model or the full refresh bit is dirty.
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.ivDataUseInfo.setVisibility(vmHeaderOnTrialIvVisibilityGet1);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.layoutDataUseInfo.setVisibility(vmHeaderUserInfoVisibilityGet1);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, vmHeaderUserInfoContentGet);
        }
        // Only the full refresh bit attaches the listener. A model change needs no new listener,
        // because the callback reads mVm at click time.
        if ((dirtyFlags & 0x100L) != 0) {

            this.mboundView8.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // Receives 0 whenever the model, the LiveData or its value is null.
            this.pbDataProgress.setProgress(vmProgressInt0);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDataUnused, vmHeaderRemainingTextGetR);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDataUseInfo, vmHeaderOnTrialTvContentGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDataUsed, vmHeaderDataUseGetR);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.bravora.modulemain.x350.model.X35DevSetting4gCardManagerVM vm = mVm;

        // The model is checked at click time, so a click before setVm, or after setVm(null), does
        // nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {

            // sourceId is not consulted. The call always passes 1 to onClickRecharge.
            vm.onClickRecharge(1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
