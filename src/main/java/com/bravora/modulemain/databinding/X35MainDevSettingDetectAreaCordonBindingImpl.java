/*
 * Keeps the views of the cordon/area layout in step with X35DevSettingDetectCordonAreaVM. It
 * observes the model's mode and customEnabled LiveData and sends clicks and switch changes back to
 * model methods. Each change only sets bits in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the lock, works out visibility, clickability and text,
 * and writes only the views whose inputs changed. Bit 0x1 marks mode, 0x2 customEnabled, 0x4 a new
 * vm and 0x10 a full refresh. Higher bits only record which branch a condition took during one
 * pass.
 */
package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;
import com.bravora.modulemain.generated.callback.OnCheckedChangeListener;
import com.bravora.modulemain.generated.callback.OnClickListener;
import com.bravora.modulemain.x350.model.X35DevSettingDetectCordonAreaVM;

public class X35MainDevSettingDetectAreaCordonBindingImpl extends X35MainDevSettingDetectAreaCordonBinding implements com.bravora.modulemain.generated.callback.OnClickListener.Listener, com.bravora.modulemain.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps IDs of views that have an ID but no binding expression to their slot in the
        // bindings array. Slots 12 to 20 are filled from here; slots 0 to 11 come from tagged
        // views that carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text1, 12);
        sViewsWithIds.put(R.id.tv_area_des, 13);
        sViewsWithIds.put(R.id.tv_cordon_des, 14);
        sViewsWithIds.put(R.id.content_view_fl, 15);
        sViewsWithIds.put(R.id.display_view, 16);
        sViewsWithIds.put(R.id.grid_view, 17);
        sViewsWithIds.put(R.id.content_view_guide_rl, 18);
        sViewsWithIds.put(R.id.guide_iv, 19);
        sViewsWithIds.put(R.id.cordon_guide_tip_iv, 20);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView6;
    /**
     * Image view at slot 8, which has no field in the parent class. executeBindings makes it
     * visible only when customEnabled is true and mode equals "line"; otherwise it is INVISIBLE.
     * mboundView6 plays the same role for "region".
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView8;
    // listeners
    private final View.OnClickListener mCallback15;
    /**
     * Field names follow a running counter, but the int given at construction (1 to 7) is what the
     * callback switch tests. For example, mCallback15 carries ID 7 and reaches onClickClear.
     */
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback12;
    private final SwitchButton.OnCheckedChangeListener mCallback9;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback10;

    /**
     * mapBindings walks root and fills a 21-slot array, placing tagged views by tag number and the
     * others through sViewsWithIds, before the private constructor consumes it.
     */
    public X35MainDevSettingDetectAreaCordonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 2 as the local field count, matching the two LiveData registrations: slot 0 for mode
     * and slot 1 for customEnabled.
     */
    private X35MainDevSettingDetectAreaCordonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (com.app.jagles.view.JAGLSurfaceView) bindings[16]
            , (com.bravora.commonutils.weight.JAGridView) bindings[17]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.bravora.commonutils.weight.SwitchButton) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.view.View) bindings[9]
            );
        // The tags used to locate views are cleared now that the array is filled. setRootTag then
        // marks the root with this binding so a later bind can find it.
        this.groupContent.setTag(null);
        this.ivArea.setTag(null);
        this.ivCordon.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.sbCustom.setTag(null);
        this.scrollView.setTag(null);
        this.tvArea.setTag(null);
        this.tvClear.setTag(null);
        this.tvCordon.setTag(null);
        this.tvSelectAll.setTag(null);
        this.view01.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 7);
        // All listeners must exist before invalidateAll, because the first executeBindings pass
        // attaches them to the views.
        mCallback11 = new OnClickListener(this, 3);
        mCallback12 = new OnClickListener(this, 4);
        mCallback9 = new OnCheckedChangeListener(this, 1);
        mCallback13 = new OnClickListener(this, 5);
        mCallback14 = new OnClickListener(this, 6);
        mCallback10 = new OnClickListener(this, 2);
        // Starts from the full-refresh bit, so the first pass writes every view, including the
        // one-time image and switch-listener setup.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x10 alone. Every mask tested against the stored flags
     * includes 0x10, so all views are recomputed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Returns true while any change bit is still waiting for executeBindings to clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.vm. Any other ID returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((X35DevSettingDetectCordonAreaVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x4, which sits in the mode, customEnabled and combined masks, so a new model
     * refreshes text, visibility and click state together. notifyPropertyChanged lets observers of
     * this binding see the new vm.
     */
    @Override
    public void setVm(@Nullable X35DevSettingDetectCordonAreaVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * The base class calls this when an observed LiveData emits; localFieldId is the slot given to
     * updateLiveDataRegistration. Returning true asks the base class to schedule a rebind, and
     * unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmMode((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeVmCustomEnabled((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all counts as a change, since a LiveData update carries no finer property ID. Bit
     * 0x1 then reruns the mode-dependent bindings.
     */
    private boolean onChangeVmMode(MutableLiveData<String> VmMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as for mode, but marks bit 0x2 for the customEnabled-dependent bindings.
     */
    private boolean onChangeVmCustomEnabled(MutableLiveData<Boolean> VmCustomEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copying and then zeroing mDirtyFlags inside the lock means a change that arrives during this
     * pass sets fresh bits and leads to another pass, so it is not lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textViewAndroidStringTR = null;
        boolean vmCustomEnabledGetValue = false;
        java.lang.String vmModeGetValue = null;
        com.bravora.modulemain.x350.model.X35DevSettingDetectCordonAreaVM vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmMode = null;
        java.lang.Boolean vmCustomEnabledGetValueJavaLangBooleanFalse = null;
        boolean textViewAndroidStringTREquals = false;
        boolean vmCustomEnabledViewGONEVmCustomEnabledGetValueViewVISIBL = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCustomEnabled = null;
        int vmCustomEnabledViewVISIBLEViewGONE = 0;
        int vmModeRegionViewVISIBLEViewINVISIBLE = 0;
        int vmModeLineViewVISIBLEViewINVISIBLE = 0;
        int vmCustomEnabledVmModeRegionViewINVISIBLE = 0;
        int vmCustomEnabledVmModeLineViewINVISIBLE = 0;
        int vmCustomEnabledViewGONEVmModeRegion = 0;

        // 0x17 covers mode, customEnabled, vm and full refresh. Any of them recomputes the
        // customEnabled values below.
        if ((dirtyFlags & 0x17L) != 0) {


            // The tvClear text needs mode only when mode, vm or a full refresh is dirty (0x15).
            if ((dirtyFlags & 0x15L) != 0) {

                    if (vm != null) {
                        // read vm.mode
                        vmMode = vm.mode;
                    }
                    // Slot 0 now observes the current mode LiveData in place of any earlier one.
                    // With a null vm, the registration is cleared.
                    updateLiveDataRegistration(0, vmMode);


                    if (vmMode != null) {
                        // read vm.mode.getValue()
                        vmModeGetValue = vmMode.getValue();
                    }


                    // read "line".equals(vm.mode.getValue())
                    textViewAndroidStringTREquals = "line".equals(vmModeGetValue);
                if((dirtyFlags & 0x15L) != 0) {
                    if(textViewAndroidStringTREquals) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x10000L) != 0) {
                    if(textViewAndroidStringTREquals) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read "line".equals(vm.mode.getValue()) ? @string/devicesetting_Clear_cordon : @string/clear
                    textViewAndroidStringTR = ((textViewAndroidStringTREquals) ? (tvClear.getResources().getString(R.string.devicesetting_Clear_cordon)) : (tvClear.getResources().getString(R.string.clear)));
            }


                // customEnabled is read whenever this outer block runs, even if only mode changed,
                // because the visibility results depend on both values.
                if (vm != null) {
                    // read vm.customEnabled
                    vmCustomEnabled = vm.customEnabled;
                }
                // Slot 1 observes customEnabled; onFieldChange maps its emissions to bit 0x2.
                updateLiveDataRegistration(1, vmCustomEnabled);


                // A null LiveData and a null value both end as false after safeUnbox, so a missing
                // setting hides the custom controls.
                if (vmCustomEnabled != null) {
                    // read vm.customEnabled.getValue()
                    vmCustomEnabledGetValueJavaLangBooleanFalse = vmCustomEnabled.getValue();
                }


                // read safeUnbox(vm.customEnabled.getValue())
                vmCustomEnabledGetValue = ViewDataBinding.safeUnbox(vmCustomEnabledGetValueJavaLangBooleanFalse);
            // When customEnabled is true, this sets 0x1000 and 0x10000, and the next block adds
            // 0x20000. Those are the bits the 0x31000 batch tests. When it is false, none of them
            // is set, so mode-based visibility is skipped.
            if((dirtyFlags & 0x17L) != 0) {
                if(vmCustomEnabledGetValue) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
            }
                // read vm.customEnabled.getValue() ? View.VISIBLE : View.GONE
                vmCustomEnabledViewVISIBLEViewGONE = ((vmCustomEnabledGetValue) ? (View.VISIBLE) : (View.GONE));
                // read !vm.customEnabled.getValue()
                vmCustomEnabledViewGONEVmCustomEnabledGetValueViewVISIBL = !vmCustomEnabledGetValue;
            // With customEnabled true, the negation is false and bit 0x20000 is set, completing
            // the mask for the next batch.
            if((dirtyFlags & 0x17L) != 0) {
                if(vmCustomEnabledViewGONEVmCustomEnabledGetValueViewVISIBL) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }

        }
        // batch finished

        if ((dirtyFlags & 0x31000L) != 0) {



                    // Mode is read again because the first batch skips it when only customEnabled
                    // changed.
                    if (vm != null) {
                        // read vm.mode
                        vmMode = vm.mode;
                    }
                    updateLiveDataRegistration(0, vmMode);


                    if (vmMode != null) {
                        // read vm.mode.getValue()
                        vmModeGetValue = vmMode.getValue();
                    }

            // 0x21000 is reached only when customEnabled is true, so region visibility is computed
            // only then. Otherwise it keeps its initial 0, which the later conditionals never
            // pick.
            if ((dirtyFlags & 0x21000L) != 0) {

                    // read "region".equals(vm.mode.getValue())
                    textViewAndroidStringTREquals = "region".equals(vmModeGetValue);
                if((dirtyFlags & 0x21000L) != 0) {
                    if(textViewAndroidStringTREquals) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read "region".equals(vm.mode.getValue()) ? View.VISIBLE : View.INVISIBLE
                    vmModeRegionViewVISIBLEViewINVISIBLE = ((textViewAndroidStringTREquals) ? (View.VISIBLE) : (View.INVISIBLE));
            }

            // Line visibility for the slot-8 image, which is likewise computed only when
            // customEnabled is true.
            if ((dirtyFlags & 0x10000L) != 0) {

                    // read "line".equals(vm.mode.getValue())
                    textViewAndroidStringTREquals = "line".equals(vmModeGetValue);
                if((dirtyFlags & 0x15L) != 0) {
                    if(textViewAndroidStringTREquals) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x10000L) != 0) {
                    if(textViewAndroidStringTREquals) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read "line".equals(vm.mode.getValue()) ? View.VISIBLE : View.INVISIBLE
                    vmModeLineViewVISIBLEViewINVISIBLE = ((textViewAndroidStringTREquals) ? (View.VISIBLE) : (View.INVISIBLE));
            }
        }
        // batch finished

        if ((dirtyFlags & 0x17L) != 0) {

                // read vm.customEnabled.getValue() ? ("region".equals(vm.mode.getValue()) ? View.VISIBLE : View.INVISIBLE) : View.INVISIBLE
                vmCustomEnabledVmModeRegionViewINVISIBLE = ((vmCustomEnabledGetValue) ? (vmModeRegionViewVISIBLEViewINVISIBLE) : (View.INVISIBLE));
                // read vm.customEnabled.getValue() ? ("line".equals(vm.mode.getValue()) ? View.VISIBLE : View.INVISIBLE) : View.INVISIBLE
                vmCustomEnabledVmModeLineViewINVISIBLE = ((vmCustomEnabledGetValue) ? (vmModeLineViewVISIBLEViewINVISIBLE) : (View.INVISIBLE));
                // read !vm.customEnabled.getValue() ? View.GONE : ("region".equals(vm.mode.getValue()) ? View.VISIBLE : View.INVISIBLE)
                vmCustomEnabledViewGONEVmModeRegion = ((vmCustomEnabledViewGONEVmCustomEnabledGetValueViewVISIBL) ? (View.GONE) : (vmModeRegionViewVISIBLEViewINVISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x16L) != 0) {

            // Runs for customEnabled, vm or full refresh (0x16). The group is VISIBLE when
            // customEnabled is true, else GONE.
            this.groupContent.setVisibility(vmCustomEnabledViewVISIBLEViewGONE);
            // setOnClick attaches the listener and sets clickable to customEnabled. With custom
            // off, the views keep their listener but stop taking clicks.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.ivArea, mCallback10, vmCustomEnabledGetValue);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.ivCordon, mCallback11, vmCustomEnabledGetValue);
            // Pushes customEnabled into the switch so it follows the model after each change.
            this.sbCustom.setChecked(vmCustomEnabledGetValue);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.tvArea, mCallback12, vmCustomEnabledGetValue);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.tvClear, mCallback15, vmCustomEnabledGetValue);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.tvCordon, mCallback13, vmCustomEnabledGetValue);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.tvSelectAll, mCallback14, vmCustomEnabledGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only on a full refresh (0x10). The two images and the switch listener do not
            // depend on the model, so they are set once rather than on every change.
            com.bravora.commonutils.mvvmbase.MyViewBindingAdapter.loadImage(this.ivArea, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivArea.getContext(), R.drawable.x35_setting_detect_img_area), (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null);
            com.bravora.commonutils.mvvmbase.MyViewBindingAdapter.loadImage(this.ivCordon, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivCordon.getContext(), R.drawable.x35_setting_detect_img_line), (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null);
            com.bravora.commonutils.mvvmbase.MyViewBindingAdapter.setSwitchButtonCheckedChangedListener(this.sbCustom, mCallback9);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            // Example: with customEnabled true and mode "region", slot 6 is VISIBLE, slot 8
            // INVISIBLE, and tvSelectAll and view01 VISIBLE. Mode "line" swaps the two images and
            // makes tvSelectAll and view01 INVISIBLE. With customEnabled false, both images are
            // INVISIBLE and tvSelectAll and view01 are GONE.
            this.mboundView6.setVisibility(vmCustomEnabledVmModeRegionViewINVISIBLE);
            this.mboundView8.setVisibility(vmCustomEnabledVmModeLineViewINVISIBLE);
            this.tvSelectAll.setVisibility(vmCustomEnabledViewGONEVmModeRegion);
            this.view01.setVisibility(vmCustomEnabledViewGONEVmModeRegion);
        }
        // The tvClear text depends only on mode: "line" gives devicesetting_Clear_cordon, and any
        // other value, including null, gives clear.
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClear, textViewAndroidStringTR);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each OnClickListener received in the constructor. IDs 2 and 4
        // (ivArea, tvArea) both go to onClickArea, and 3 and 5 (ivCordon, tvCordon) both go to
        // onClickCordon. ID 6 calls onClickSelectAll and 7 calls onClickClear. With no vm set,
        // every click is ignored.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.bravora.modulemain.x350.model.X35DevSettingDetectCordonAreaVM vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickCordon();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // vm
                com.bravora.modulemain.x350.model.X35DevSettingDetectCordonAreaVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickArea();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.bravora.modulemain.x350.model.X35DevSettingDetectCordonAreaVM vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickCordon();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.bravora.modulemain.x350.model.X35DevSettingDetectCordonAreaVM vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickSelectAll();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.bravora.modulemain.x350.model.X35DevSettingDetectCordonAreaVM vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickClear();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                com.bravora.modulemain.x350.model.X35DevSettingDetectCordonAreaVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickArea();
                }
                break;
            }
        }
    }
    /**
     * Switch changes arrive with source ID 1. The ID and the SwitchButton argument are not used,
     * and the two booleans pass to the model unchanged. Nothing happens when vm is null.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , com.bravora.commonutils.weight.SwitchButton callbackArg_0, boolean callbackArg_1, boolean callbackArg_2) {
        // localize variables for thread safety
        // vm
        com.bravora.modulemain.x350.model.X35DevSettingDetectCordonAreaVM vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {



            vm.onCustomCheckedChanged(callbackArg_1, callbackArg_2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
