/*
 * Ties the footer layout to X35DevSetting4gCardManagerVM: vm.showRechargeButton shows or hides the
 * recharge button, a non-empty vm.otherCardImage loads its image and shows its card, and taps on
 * the button call vm.onClickRecharge. The binding observes the two LiveData fields as local fields
 * 0 and 1, and when one of them emits, onFieldChange sets that field's dirty bit. Replacing the vm
 * sets bit 0x4, which makes the next pass read both fields again and re-register their observers.
 * executeBindings takes a snapshot of the bits and recomputes only the views whose bits are set.
 */
package com.bravora.modulemain.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.bravora.commonutils.mvvmbase.MyViewBindingAdapter;
import com.bravora.modulemain.BR;
import com.bravora.modulemain.generated.callback.OnClickListener;
import com.bravora.modulemain.x350.model.X35DevSetting4gCardManagerVM;

public class X35MainDevSetting4gCardFooterBindingImpl extends X35MainDevSetting4gCardFooterBinding implements com.bravora.modulemain.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback16;
    /**
     * Bit 0x1 marks otherCardImage changed, 0x2 marks showRechargeButton changed, 0x4 marks a new
     * vm and 0x8 marks a full rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public X35MainDevSetting4gCardFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 slots hold the root at 0, the card view at 1, the image at 2 and the button at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private X35MainDevSetting4gCardFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields, matching the two updateLiveDataRegistration indices used in
        // executeBindings.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[1]
            );
        this.btnRecharge.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.otherCardIv.setTag(null);
        this.otherCardView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside every mask that executeBindings tests (0xf, 0xd, 0xe), so a full
                // rebind refreshes the listener, the image and both visibilities.
                mDirtyFlags = 0x8L;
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
        // A value of the wrong type raises ClassCastException here.
        if (BR.vm == variableId) {
            setVm((X35DevSetting4gCardManagerVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable X35DevSetting4gCardManagerVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that was passed to updateLiveDataRegistration: 0 for
        // otherCardImage and 1 for showRechargeButton.
        switch (localFieldId) {
            case 0 :
                return onChangeVmOtherCardImage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmShowRechargeButton((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmOtherCardImage(androidx.lifecycle.MutableLiveData<java.lang.String> VmOtherCardImage, int fieldId) {
        // Only BR._all counts as a change; the method returns true so the base class schedules a
        // rebind, and returns false for any other field id.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowRechargeButton(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowRechargeButton, int fieldId) {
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
            // Copying and clearing under the lock keeps any bit set during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        X35DevSetting4gCardManagerVM vm = mVm;
        int btnRechargeVisibility = 0;
        String vmOtherCardImageGetValue = null;
        int otherCardViewVisibility = 0;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1|0x4|0x8: the image value changed, the vm was replaced, or a full rebind
            // is due; a change to showRechargeButton alone (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {
                MutableLiveData<String> vmOtherCardImage = null;
                if (vm != null) {
                    // read vm.otherCardImage
                    vmOtherCardImage = vm.otherCardImage;
                }
                // Registering again on every pass keeps the binding observing the current vm's
                // LiveData; a null vm leaves nothing observed at index 0.
                updateLiveDataRegistration(0, vmOtherCardImage);

                if (vmOtherCardImage != null) {
                    // read vm.otherCardImage.getValue()
                    vmOtherCardImageGetValue = vmOtherCardImage.getValue();
                }

                // read TextUtils.isEmpty(vm.otherCardImage.getValue())
                boolean vmOtherCardImageUrlIsEmpty = TextUtils.isEmpty(vmOtherCardImageGetValue);
                if((dirtyFlags & 0xdL) != 0) {
                    if(vmOtherCardImageUrlIsEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // read TextUtils.isEmpty(vm.otherCardImage.getValue()) ? View.GONE : View.VISIBLE
                otherCardViewVisibility = ((vmOtherCardImageUrlIsEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            // 0xe is 0x2|0x4|0x8, so this block is skipped when only the image changed.
            if ((dirtyFlags & 0xeL) != 0) {
                MutableLiveData<Boolean> vmShowRechargeButton = null;
                if (vm != null) {
                    // read vm.showRechargeButton
                    vmShowRechargeButton = vm.showRechargeButton;
                }
                updateLiveDataRegistration(1, vmShowRechargeButton);

                Boolean vmShowRechargeButtonGetValue = null;
                if (vmShowRechargeButton != null) {
                    // read vm.showRechargeButton.getValue()
                    vmShowRechargeButtonGetValue = vmShowRechargeButton.getValue();
                }
                // read ViewDataBinding.safeUnbox(vm.showRechargeButton.getValue())
                boolean showRechargeButton = ViewDataBinding.safeUnbox(vmShowRechargeButtonGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(showRechargeButton) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read ViewDataBinding.safeUnbox(vm.showRechargeButton.getValue()) ? View.VISIBLE : View.GONE
                btnRechargeVisibility = ((showRechargeButton) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Set only on a full rebind, because mCallback16 never changes and reads mVm at click
        // time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnRecharge.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.btnRecharge.setVisibility(btnRechargeVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs in the same pass as the visibility update, and gets a null value whenever the
            // card is hidden because its value is empty or missing; both drawable arguments are
            // null.
            MyViewBindingAdapter.loadImage(this.otherCardIv, vmOtherCardImageGetValue, (Drawable) null, (Drawable) null);
            this.otherCardView.setVisibility(otherCardViewVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.bravora.modulemain.x350.model.X35DevSetting4gCardManagerVM vm = mVm;
        // If no vm is set, the tap is ignored.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
            vm.onClickRecharge();
        }
    }
}
