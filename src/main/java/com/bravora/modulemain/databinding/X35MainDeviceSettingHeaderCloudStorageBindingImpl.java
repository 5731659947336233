/*
 * Maps the inflated header tree into an array of views and pushes the seven bound values into
 * them. Each setter stores its value, ORs one bit into mDirtyFlags, notifies property listeners
 * and requests a rebind. executeBindings later takes and clears the flags under the lock and
 * rewrites only the views whose bits are set. Bit 0x80 means a full refresh; invalidateAll sets it
 * from the constructor, so the first pass writes every view. hasBought drives the status text
 * colour and the visibility of the download row, and cloudCanTransfer drives the visibility of the
 * transfer layout.
 */
package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;

public class X35MainDeviceSettingHeaderCloudStorageBindingImpl extends X35MainDeviceSettingHeaderCloudStorageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The three image views have ids but no bound expression; they go to slots 8 to 10 of the
        // array built by mapBindings, and slots 0 to 7 hold the views that take bound values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_camera_avatar, 8);
        sViewsWithIds.put(R.id.iv_next_arrow, 9);
        sViewsWithIds.put(R.id.iv_next_arrow_transfer, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The root (slot 0) and three text views (slots 1 to 3) have no public field; slot 1 shows
     * devName, slot 2 shows devId, and slot 3 shows storageStatus coloured by hasBought.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;

    public X35MainDeviceSettingHeaderCloudStorageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, covering slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private X35MainDeviceSettingHeaderCloudStorageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields and hands the base class its views: slots 8 to 10 are the image
        // views, 6 the download row, 7 the transfer layout, 5 the cloud service text and 4 the
        // time text.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.lihang.ShadowLayout) bindings[7]
            , (com.bravora.commonutils.weight.ScrollTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag of each bound view once the array has been built from those tags.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rlCloudVideoDownload.setTag(null);
        this.transferCloudSl.setTag(null);
        this.tvCloudService.setTag(null);
        this.tvTime.setTag(null);
        // Stores this binding on the root view, so a later bind of the same view can find it.
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings writes every view before any
        // setter has run; with all values null, the texts become null, the status colour is
        // src_text_c3, and both the download row and the transfer layout are GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing, because 0x80 alone matches every mask in
                // executeBindings; each mask includes that bit.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, the full-refresh bit included.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR id to the typed setter and returns false for ids this layout does
        // not bind; a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.devName == variableId) {
            setDevName((java.lang.CharSequence) variable);
        }
        else if (BR.hasBought == variableId) {
            setHasBought((java.lang.Boolean) variable);
        }
        else if (BR.storageStatus == variableId) {
            setStorageStatus((java.lang.CharSequence) variable);
        }
        else if (BR.devId == variableId) {
            setDevId((java.lang.CharSequence) variable);
        }
        else if (BR.btnAction == variableId) {
            setBtnAction((java.lang.CharSequence) variable);
        }
        else if (BR.cloudCanTransfer == variableId) {
            setCloudCanTransfer((java.lang.Boolean) variable);
        }
        else if (BR.time == variableId) {
            setTime((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the field, set its bit under the lock, notify
     * listeners, then request a rebind, so the pass that runs sees the new bit.
     */
    public void setDevName(@Nullable java.lang.CharSequence DevName) {
        this.mDevName = DevName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.devName);
        super.requestRebind();
    }
    public void setHasBought(@Nullable java.lang.Boolean HasBought) {
        this.mHasBought = HasBought;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hasBought);
        super.requestRebind();
    }
    public void setStorageStatus(@Nullable java.lang.CharSequence StorageStatus) {
        this.mStorageStatus = StorageStatus;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.storageStatus);
        super.requestRebind();
    }
    public void setDevId(@Nullable java.lang.CharSequence DevId) {
        this.mDevId = DevId;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.devId);
        super.requestRebind();
    }
    public void setBtnAction(@Nullable java.lang.CharSequence BtnAction) {
        this.mBtnAction = BtnAction;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.btnAction);
        super.requestRebind();
    }
    public void setCloudCanTransfer(@Nullable java.lang.Boolean CloudCanTransfer) {
        this.mCloudCanTransfer = CloudCanTransfer;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.cloudCanTransfer);
        super.requestRebind();
    }
    public void setTime(@Nullable java.lang.CharSequence Time) {
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.time);
        super.requestRebind();
    }

    /**
     * Always returns false, since no value is observed (the field count is 0) and so no field
     * change can mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock; a setter that runs during this pass sets
        // bits for the next pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each field once, so every view gets the same value during this pass.
        java.lang.CharSequence devName = mDevName;
        java.lang.Boolean hasBought = mHasBought;
        java.lang.CharSequence storageStatus = mStorageStatus;
        java.lang.CharSequence devId = mDevId;
        java.lang.CharSequence btnAction = mBtnAction;
        java.lang.Boolean cloudCanTransfer = mCloudCanTransfer;
        java.lang.CharSequence time = mTime;
        boolean javaLangBooleanHasBought = false;
        boolean javaLangBooleanCloudCanTransfer = false;
        int rlCloudVideoDownloadAndroidVisibilityHasBoughtViewGONEViewVISIBLE = 0;
        int mboundView3AndroidTextColorHasBoughtSrcC76SrcTextC3 = 0;
        int transferCloudSlAndroidVisibilityCloudCanTransferViewGONEViewVISIBLE = 0;

        // 0x82 is the hasBought bit 0x2 plus the full-refresh bit 0x80. safeUnbox turns null into
        // false, which gives the src_text_c3 colour and a GONE download row.
        if ((dirtyFlags & 0x82L) != 0) {
            // read hasBought
            javaLangBooleanHasBought = androidx.databinding.ViewDataBinding.safeUnbox(hasBought);
            if((dirtyFlags & 0x82L) != 0) {
                if(javaLangBooleanHasBought) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
            }


            // read hasBought ? @color/src_c76 : @color/src_text_c3
            mboundView3AndroidTextColorHasBoughtSrcC76SrcTextC3 = ((javaLangBooleanHasBought) ? (getColorFromResource(mboundView3, R.color.src_c76)) : (getColorFromResource(mboundView3, R.color.src_text_c3)));
            // read hasBought ? View.VISIBLE : View.GONE
            rlCloudVideoDownloadAndroidVisibilityHasBoughtViewGONEViewVISIBLE = ((javaLangBooleanHasBought) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xa0 is the cloudCanTransfer bit 0x20 plus 0x80. For example, setCloudCanTransfer(null)
        // unboxes to false and hides the transfer layout with GONE.
        if ((dirtyFlags & 0xa0L) != 0) {
            // read cloudCanTransfer
            javaLangBooleanCloudCanTransfer = androidx.databinding.ViewDataBinding.safeUnbox(cloudCanTransfer);
            if((dirtyFlags & 0xa0L) != 0) {
                if(javaLangBooleanCloudCanTransfer) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


            // read cloudCanTransfer ? View.VISIBLE : View.GONE
            transferCloudSlAndroidVisibilityCloudCanTransferViewGONEViewVISIBLE = ((javaLangBooleanCloudCanTransfer) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Each write runs only when its value's bit or the full-refresh bit is set. For example,
        // after setTime alone the flags are 0x40, which matches only the 0xc0 mask, so only tvTime
        // is rewritten.
        if ((dirtyFlags & 0x81L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, devName);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, devId);
        }
        // mboundView3 gets its colour here and its text in the 0x84 block, so a change to
        // hasBought recolours the existing status text without resetting it.
        if ((dirtyFlags & 0x82L) != 0) {
            this.mboundView3.setTextColor(mboundView3AndroidTextColorHasBoughtSrcC76SrcTextC3);
            this.rlCloudVideoDownload.setVisibility(rlCloudVideoDownloadAndroidVisibilityHasBoughtViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, storageStatus);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.transferCloudSl.setVisibility(transferCloudSlAndroidVisibilityCloudCanTransferViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCloudService, btnAction);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, time);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): devName
        flag 1 (0x2L): hasBought
        flag 2 (0x4L): storageStatus
        flag 3 (0x8L): devId
        flag 4 (0x10L): btnAction
        flag 5 (0x20L): cloudCanTransfer
        flag 6 (0x40L): time
        flag 7 (0x80L): null (invalidate all)
        flag 8 (0x100L), flag 12 (0x1000L): hasBought is false
        flag 9 (0x200L), flag 13 (0x2000L): hasBought is true
        flag 10 (0x400L): cloudCanTransfer is false
        flag 11 (0x800L): cloudCanTransfer is true
    flag mapping end*/
}
