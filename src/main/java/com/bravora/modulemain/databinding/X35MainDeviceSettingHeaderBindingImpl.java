/*
 * Keeps a device-settings header layout in sync with one X35DevSettingHeaderInfo object. It fills
 * the header's name, ID, firmware, model, signal and status texts, shows or hides rows, picks
 * background and end-of-text drawables, and sets the checked state and tags of three network-type
 * radio buttons. The constructor gathers the views into fixed slots and marks everything stale.
 * setData installs and observes the object, and each property change the object reports sets one
 * bit in mDirtyFlags through onChangeData. executeBindings then takes and clears those bits under
 * the lock, reads only the properties whose bits are set, and writes only the matching views.
 */
package com.bravora.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;

/**
 * Keeps the three views that have no named field in the parent binding (the root, the header top
 * container and the status row) and the dirty-bit state. The named views are cast from the
 * bindings array and handed to the parent constructor.
 */
public class X35MainDeviceSettingHeaderBindingImpl extends X35MainDeviceSettingHeaderBinding  {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings gets nothing to resolve
     * for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 19 to 27, which are views this class never writes to. Each
     * slot number must match the index the private constructor reads: for example,
     * R.id.rg_network_type lands in bindings[27] and becomes the RadioGroup argument.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_info_layout, 19);
        sViewsWithIds.put(R.id.header_name_layout, 20);
        sViewsWithIds.put(R.id.header_id_layout, 21);
        sViewsWithIds.put(R.id.iv_dev_id_copy, 22);
        sViewsWithIds.put(R.id.header_fw_layout, 23);
        sViewsWithIds.put(R.id.iv_dev_firmware_version_copy, 24);
        sViewsWithIds.put(R.id.header_signal_weak_tv, 25);
        sViewsWithIds.put(R.id.header_signal_weak_iv, 26);
        sViewsWithIds.put(R.id.rg_network_type, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * A row whose visibility follows showStatus. The same flag also picks the background of
     * mboundView1.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView16;
    /**
     * The root LinearLayout, taken from slot 0. Its tag is cleared like the others, and setRootTag
     * then links the root to this binding.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the inflated tree and fills a 28-element array, slots 0 to 27. Slots 0 to
     * 18 hold the views this class writes to, and slots 19 to 27 come from the id table above.
     */
    public X35MainDeviceSettingHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * The literal 1 passed to super reserves one observed-object slot, which setData and
     * onFieldChange use as localFieldId 0. The casts must follow the parent constructor's
     * parameter order. Two swapped indices of the same view type would bind the wrong view without
     * any error.
     */
    private X35MainDeviceSettingHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.bravora.commonutils.weight.SwitchButton) bindings[4]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioGroup) bindings[27]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            );
        // Clears whatever tag each written view carried once the lookup is done. This also leaves
        // the three radio buttons' tags free for the per-type strings that executeBindings writes
        // later.
        this.cbHeaderDev.setTag(null);
        this.headerSignalWeakTipsLayout.setTag(null);
        this.ivCameraAvatar.setTag(null);
        this.llNetworkType.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView16 = (android.widget.RelativeLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.rbNetwork4g.setTag(null);
        this.rbNetworkAuto.setTag(null);
        this.rbNetworkWifi.setTag(null);
        this.tvDevConnectStatus.setTag(null);
        this.tvDevFirmwareVersion.setTag(null);
        this.tvDevId.setTag(null);
        this.tvDevInfoAccent.setTag(null);
        this.tvDevInfoSignal.setTag(null);
        this.tvDevModel.setTag(null);
        this.tvDevName.setTag(null);
        this.tvDevType.setTag(null);
        this.tvNetworkRemind.setTag(null);
        // Links this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Marks every binding stale so the first pass fills all views. mDirtyFlags starts as all
        // ones but is overwritten here to bit 28 alone.
        invalidateAll();
    }

    /**
     * Bit 28 appears in every mask tested in executeBindings, so setting it alone refreshes every
     * view, whether or not data has been set. requestRebind asks for a later executeBindings pass;
     * it does not run one here.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against setters and property callbacks that arrive while
        // executeBindings is swapping the flags out.
        synchronized(this) {
                mDirtyFlags = 0x10000000L;
        }
        requestRebind();
    }

    /**
     * Returns true as soon as any dirty bit is set. Once executeBindings clears the bits, it
     * returns false until a new change arrives.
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
     * BR.data is the only variable in this layout; any other id returns false and leaves the
     * binding untouched. A non-null variable that is not an X35DevSettingHeaderInfo makes the cast
     * throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.bravora.modulemain.x350.bean.X35DevSettingHeaderInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration(0, Data) moves the slot-0 observer onto the new object, so changes from
     * the old object stop reaching onFieldChange; a null Data simply drops observation. Bit 0 is
     * part of every mask in executeBindings, so all views are rebuilt from the new object. With
     * null, texts and drawables are cleared, buttons unchecked and flag-driven rows set to GONE.
     */
    public void setData(@Nullable com.bravora.modulemain.x350.bean.X35DevSettingHeaderInfo Data) {
        updateRegistration(0, Data);
        // Assigned before the bit is set, so the pass that the bit triggers reads the new object.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells anything observing this binding's data property that it was replaced. This is
        // separate from the rebind requested next.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    /**
     * Only localFieldId 0 exists, the object registered by setData; any other id returns false and
     * causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.bravora.modulemain.x350.bean.X35DevSettingHeaderInfo) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id from the observed object into one dirty bit and returns true so a rebind
     * follows; an unknown id returns false and changes nothing. BR._all maps to bit 0, the same
     * bit setData uses, so a whole-object notification refreshes every view. Example:
     * BR.signalWeak sets 0x200, which matches only the masks 0x10000201, so only the signal end
     * drawable is recomputed and reapplied.
     */
    private boolean onChangeData(com.bravora.modulemain.x350.bean.X35DevSettingHeaderInfo Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.showStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.deviceImgUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.placeDrawable) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.errorDrawable) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.canEdit) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.deviceName) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.showCheckBox) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.deviceBaseInfoText) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.signalWeak) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.deviceSignalDesc) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.showDeviceSignal) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.deviceIDText) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.devModelText) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.showDevModel) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.hasNewVersion) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.deviceVersionText) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.showSignalWeakTips) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.supportSwitchNetworkType) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.networkTypeAuto) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == BR.networkTypeAutoTag) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == BR.networkType4G) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == BR.networkType4GTag) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == BR.networkTypeWiFi) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == BR.networkTypeWifiTag) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == BR.networkRemind) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == BR.deviceStatusTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == BR.deviceStatusText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First it reads from data only the properties whose own bit, bit 0 or
     * bit 28 is set, deriving visibilities and drawables from them. Then it writes each view only
     * where the same mask matched. A local that was not read keeps its default, but that default
     * is never applied, because each write test repeats its read test.
     */
    @Override
    protected void executeBindings() {
        // Takes and clears the bits in one locked step. A change landing after this point sets a
        // fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mData is read once, so a setData call during the pass cannot mix two objects' values in
        // one pass.
        com.bravora.modulemain.x350.bean.X35DevSettingHeaderInfo data = mData;
        // These defaults are what views receive when data is null: null text and drawables, and
        // unchecked buttons. Every flag-derived visibility becomes GONE because a false flag maps
        // to GONE.
        java.lang.String deviceStatusTitle = null;
        android.graphics.drawable.Drawable AppCompatResourcesGetDrawableMboundView1ContextXSettingHeaderTopBgRectangleAppCompatResourcesGetDrawableMboundView1ContextXSettingHeaderTopBg = null;
        boolean dataSignalWeak = false;
        java.lang.String deviceName = null;
        int dataNetworkRemindNullViewGONEViewVISIBLE = 0;
        int dataShowSignalWeakTipsViewVISIBLEViewGONE = 0;
        java.lang.String dataDeviceBaseInfoText = null;
        android.graphics.drawable.Drawable AppCompatResourcesGetDrawableTvDevInfoSignalContextXDevSettingRedDot = null;
        boolean dataNetworkTypeAuto = false;
        java.lang.String dataNetworkTypeAutoTag = null;
        boolean dataShowStatus = false;
        boolean dataShowDevModel = false;
        int dataShowDevModelViewVISIBLEViewGONE = 0;
        java.lang.String dataDeviceIDText = null;
        boolean dataShowCheckBox = false;
        int dataShowCheckBoxViewVISIBLEViewGONE = 0;
        java.lang.String dataDeviceVersionText = null;
        android.graphics.drawable.Drawable dataErrorDrawable = null;
        java.lang.String dataDeviceSignalDesc = null;
        java.lang.String dataDevModelText = null;
        android.graphics.drawable.Drawable dataPlaceDrawable = null;
        java.lang.String dataDeviceStatusText = null;
        boolean dataCanEdit = false;
        boolean dataSupportSwitchNetworkType = false;
        int dataSupportSwitchNetworkTypeViewVISIBLEViewGONE = 0;
        java.lang.CharSequence dataNetworkRemind = null;
        java.lang.String dataNetworkType4GTag = null;
        boolean dataNetworkTypeWiFi = false;
        java.lang.String dataNetworkTypeWifiTag = null;
        android.graphics.drawable.Drawable dataHasNewVersionTvDevFirmwareVersionContextXDevSettingRedDot = null;
        android.graphics.drawable.Drawable AppCompatResourcesGetDrawableTvDevNameContextXSettingIcRename = null;
        boolean dataShowDeviceSignal = false;
        int dataShowDeviceSignalViewVISIBLEViewGONE = 0;
        boolean dataHasNewVersion = false;
        int dataShowStatusVISIBLEGONE = 0;
        boolean dataNetworkType4G = false;
        boolean dataShowSignalWeakTips = false;
        java.lang.String dataDeviceImgUrl = null;

        // 0x1fffffff spans bits 0 to 28. If none is set, nothing is read, and no mask in the write
        // phase below matches either.
        if ((dirtyFlags & 0x1fffffffL) != 0) {


            // 0x10080001 is bit 28 (invalidate all), bit 19 (networkTypeAuto) and bit 0 (data).
            // Every read block below follows this pattern of one property bit plus the two
            // refresh-all bits.
            if ((dirtyFlags & 0x10080001L) != 0) {
                        // read data != null
                if (data != null) {
                    // read data.networkTypeAuto
                    dataNetworkTypeAuto = data.isNetworkTypeAuto();
                }
                if((dirtyFlags & 0x10080001L) != 0) {
                    if(dataNetworkTypeAuto) {
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000L;
                    }
                }
            }

            // Bit 24 alone, so a change to the WiFi tag never rereads the WiFi checked flag.
            if ((dirtyFlags & 0x11000001L) != 0) {
                        // read data != null
                if (data != null) {
                    // read data.networkTypeWifiTag
                    dataNetworkTypeWifiTag = data.getNetworkTypeWifiTag();
                }
            }

            if ((dirtyFlags & 0x18000001L) != 0) {
                        // read data != null
                if (data != null) {
                    // read data.deviceStatusText
                    dataDeviceStatusText = data.getDeviceStatusText();
                }
            }

            // A true showSignalWeakTips makes headerSignalWeakTipsLayout VISIBLE. A false flag, or
            // null data, leaves it false and makes the layout GONE.
            if ((dirtyFlags & 0x10020001L) != 0) {
                        // read data != null
                if (data != null) {
                    // read data.showSignalWeakTips
                    dataShowSignalWeakTips = data.isShowSignalWeakTips();
                }
                if((dirtyFlags & 0x10020001L) != 0) {
                    if(dataShowSignalWeakTips) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }
                        // read showSignalWeakTips ? View.VISIBLE : View.GONE
                dataShowSignalWeakTipsViewVISIBLEViewGONE = ((dataShowSignalWeakTips) ? (View.VISIBLE) : (View.GONE));
            }

            // The signal text is read apart from the signalWeak drawable, so either can change
            // without recomputing the other.
            if ((dirtyFlags & 0x10000401L) != 0) {
                        // read data != null
                if (data != null) {
                    // read data.deviceSignalDesc
                    dataDeviceSignalDesc = data.getDeviceSignalDesc();
                }
            }

            // The red-dot drawable is loaded with tvDevInfoSignal's own context. A false
            // signalWeak yields null, which removes any end drawable set earlier.
            if ((dirtyFlags & 0x10000201L) != 0) {
                        // read data != null
                if (data != null) {
                    // read data.signalWeak
                    dataSignalWeak = data.isSignalWeak();
                }
                if((dirtyFlags & 0x10000201L) != 0) {
                    if(dataSignalWeak) {
                            dirtyFlags |= 0x40000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000000L;
                    }
                }


                        // read signalWeak ? @drawable/x35_dev_setting_red_dot : null
                AppCompatResourcesGetDrawableTvDevInfoSignalContextXDevSettingRedDot = ((dataSignalWeak) ? (AppCompatResources.getDrawable(tvDevInfoSignal.getContext(), R.drawable.x35_dev_setting_red_dot)) : (null));
            }

            // 0x1000001d is bits 28, 4, 3, 2 and 0. A change to any one of the image URL,
            // placeholder or error drawable rereads all three, because loadImage takes them
            // together.
            if ((dirtyFlags & 0x1000001dL) != 0) {
                        // read data != null
                if (data != null) {
                    // read data.placeDrawable
                    dataPlaceDrawable = data.getPlaceDrawable();
                    // read data.deviceImgUrl
                    dataDeviceImgUrl = data.getDeviceImgUrl();
                    // read data.errorDrawable
                    dataErrorDrawable = data.getErrorDrawable();
                }
            }

            if ((dirtyFlags & 0x10100001L) != 0) {
                        // read data != null
                if (data != null) {
                    // read data.networkTypeAutoTag
                    dataNetworkTypeAutoTag = data.getNetworkTypeAutoTag();
                }
            }

            // showDevModel sets only tvDevModel's visibility. Its text comes from the separate bit
            // 13 block.
            if ((dirtyFlags & 0x10004001L) != 0) {
                        // read data != null
                if (data != null) {
                    // read data.showDevModel
                    dataShowDevModel = data.isShowDevModel();
                }
                if((dirtyFlags & 0x10004001L) != 0) {
                    if(dataShowDevModel) {
                            dirtyFlags |= 0x1000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000000L;
                    }
                }
                        // read showDevModel ? View.VISIBLE : View.GONE
                dataShowDevModelViewVISIBLEViewGONE = ((dataShowDevModel) ? (View.VISIBLE) : (View.GONE));
            }

            if ((dirtyFlags & 0x10002001L) != 0) {
                        // read data != null
                if (data != null) {
                    // read data.devModelText
                    dataDevModelText = data.getDevModelText();
                }
            }

            // Drives only cbHeaderDev's visibility. With data null the box is GONE.
            if ((dirtyFlags & 0x10000081L) != 0) {
                        // read data != null
                if (data != null) {
                    // read data.showCheckBox
                    dataShowCheckBox = data.isShowCheckBox();
                }
                if((dirtyFlags & 0x10000081L) != 0) {
                    if(dataShowCheckBox) {
                            dirtyFlags |= 0x4000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000000L;
                    }
                }
                        // read showCheckBox ? View.VISIBLE : View.GONE
                dataShowCheckBoxViewVISIBLEViewGONE = ((dataShowCheckBox) ? (View.VISIBLE) : (View.GONE));
            }

            // showDeviceSignal gives tvDevInfoSignal its visibility. That view's text and end
            // drawable come from bits 10 and 9.
            if ((dirtyFlags & 0x10000801L) != 0) {
                        // read data != null
                if (data != null) {
                    // read data.showDeviceSignal
                    dataShowDeviceSignal = data.isShowDeviceSignal();
                }
                if((dirtyFlags & 0x10000801L) != 0) {
                    if(dataShowDeviceSignal) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                        // read showDeviceSignal ? View.VISIBLE : View.GONE
                dataShowDeviceSignalViewVISIBLEViewGONE = ((dataShowDeviceSignal) ? (View.VISIBLE) : (View.GONE));
            }

            // Each of the three network-type flags is read in its own block. Each radio button's
            // checked state therefore comes only from its own flag, and no block derives one flag
            // from another.
            if ((dirtyFlags & 0x10200001L) != 0) {
                        // read data != null
                if (data != null) {
                    // read data.networkType4G
                    dataNetworkType4G = data.isNetworkType4G();
                }
                if((dirtyFlags & 0x10200001L) != 0) {
                    if(dataNetworkType4G) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
            }

            // canEdit chooses between the rename icon, loaded with tvDevName's context, and null,
            // which clears the name's end drawable.
            if ((dirtyFlags & 0x10000021L) != 0) {
                        // read data != null
                if (data != null) {
                    // read data.canEdit
                    dataCanEdit = data.isCanEdit();
                }
                if((dirtyFlags & 0x10000021L) != 0) {
                    if(dataCanEdit) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }


                        // read data.canEdit ? @drawable/x35_setting_ic_rename : null
                AppCompatResourcesGetDrawableTvDevNameContextXSettingIcRename = ((dataCanEdit) ? (AppCompatResources.getDrawable(tvDevName.getContext(), R.drawable.x35_setting_ic_rename)) : (null));
            }

            // hasNewVersion puts the same red-dot drawable used for weak signal at the end of
            // tvDevFirmwareVersion. It is loaded with that view's context, or null when there is
            // no new version.
            if ((dirtyFlags & 0x10008001L) != 0) {
                        // read data != null
                if (data != null) {
                    // read data.hasNewVersion
                    dataHasNewVersion = data.isHasNewVersion();
                }
                if((dirtyFlags & 0x10008001L) != 0) {
                    if(dataHasNewVersion) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
                }


                        // read hasNewVersion ? @drawable/x35_dev_setting_red_dot : null
                dataHasNewVersionTvDevFirmwareVersionContextXDevSettingRedDot = ((dataHasNewVersion) ? (AppCompatResources.getDrawable(tvDevFirmwareVersion.getContext(), R.drawable.x35_dev_setting_red_dot)) : (null));
            }

            // The name text has its own bit 6, apart from canEdit's bit 5, so renaming does not
            // reload the rename icon.
            if ((dirtyFlags & 0x10000041L) != 0) {
                        // read data != null
                if (data != null) {
                    // read data.deviceName
                    deviceName = data.getDeviceName();
                }
            }

            if ((dirtyFlags & 0x10400001L) != 0) {
                        // read data != null
                if (data != null) {
                    // read data.networkType4GTag
                    dataNetworkType4GTag = data.getNetworkType4GTag();
                }
            }

            if ((dirtyFlags & 0x10001001L) != 0) {
                        // read data != null
                if (data != null) {
                    // read data.deviceIDText
                    dataDeviceIDText = data.getDeviceIDText();
                }
            }

            if ((dirtyFlags & 0x10800001L) != 0) {
                        // read data != null
                if (data != null) {
                    // read data.networkTypeWiFi
                    dataNetworkTypeWiFi = data.isNetworkTypeWiFi();
                }
                if((dirtyFlags & 0x10800001L) != 0) {
                    if(dataNetworkTypeWiFi) {
                            dirtyFlags |= 0x10000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000000L;
                    }
                }
            }

            // A false supportSwitchNetworkType, or null data, hides the whole llNetworkType row.
            // The radio buttons inside still get their checked state and tags.
            if ((dirtyFlags & 0x10040001L) != 0) {
                        // read data != null
                if (data != null) {
                    // read data.supportSwitchNetworkType
                    dataSupportSwitchNetworkType = data.isSupportSwitchNetworkType();
                }
                if((dirtyFlags & 0x10040001L) != 0) {
                    if(dataSupportSwitchNetworkType) {
                            dirtyFlags |= 0x100000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000000L;
                    }
                }
                        // read supportSwitchNetworkType ? View.VISIBLE : View.GONE
                dataSupportSwitchNetworkTypeViewVISIBLEViewGONE = ((dataSupportSwitchNetworkType) ? (View.VISIBLE) : (View.GONE));
            }

            // deviceStatusTitle, bit 26, is shown in tvDevType further down; deviceStatusText, bit
            // 27, goes to tvDevConnectStatus.
            if ((dirtyFlags & 0x14000001L) != 0) {
                        // read data != null
                if (data != null) {
                    // read data.deviceStatusTitle
                    deviceStatusTitle = data.getDeviceStatusTitle();
                }
            }

            if ((dirtyFlags & 0x10000101L) != 0) {
                        // read data != null
                if (data != null) {
                    // read data.deviceBaseInfoText
                    dataDeviceBaseInfoText = data.getDeviceBaseInfoText();
                }
            }

            // Bit 1 and this mask 0x10000003 produce two outputs from one flag. A true flag gives
            // the top background drawable and a VISIBLE mboundView16; a false flag gives the
            // rectangle variant and GONE.
            if ((dirtyFlags & 0x10000003L) != 0) {
                        // read data != null
                if (data != null) {
                    // read data.showStatus
                    dataShowStatus = data.isShowStatus();
                }
                if((dirtyFlags & 0x10000003L) != 0) {
                    if(dataShowStatus) {
                            dirtyFlags |= 0x400000000L;
                            dirtyFlags |= 0x400000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                            dirtyFlags |= 0x200000000000L;
                    }
                }

                        // read showStatus ? @drawable/x35_dev_setting_header_top_bg : @drawable/x35_dev_setting_header_top_bg_rectangle
                AppCompatResourcesGetDrawableMboundView1ContextXSettingHeaderTopBgRectangleAppCompatResourcesGetDrawableMboundView1ContextXSettingHeaderTopBg = ((dataShowStatus) ? (AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.x35_dev_setting_header_top_bg)) : (AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.x35_dev_setting_header_top_bg_rectangle)));
                        // read showStatus ? View.VISIBLE : View.GONE
                dataShowStatusVISIBLEGONE = ((dataShowStatus) ? (View.VISIBLE) : (View.GONE));
            }

            if ((dirtyFlags & 0x10010001L) != 0) {
                        // read data != null
                if (data != null) {
                    // read data.deviceVersionText
                    dataDeviceVersionText = data.getDeviceVersionText();
                }
            }

            // Visibility depends on null alone. An empty but non-null CharSequence still makes
            // tvNetworkRemind VISIBLE, just with no text.
            if ((dirtyFlags & 0x12000001L) != 0) {
                        // read data != null
                if (data != null) {
                    // read data.networkRemind
                    dataNetworkRemind = data.getNetworkRemind();
                }
                if((dirtyFlags & 0x12000001L) != 0) {
                    if(dataNetworkRemind == null) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
                }

                        // read data.networkRemind == null ? View.GONE : View.VISIBLE
                dataNetworkRemindNullViewGONEViewVISIBLE = ((dataNetworkRemind == null) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10000081L) != 0) {
            // Each write test repeats the mask of its read block, so a view is written only in a
            // pass where its value was just computed.
            this.cbHeaderDev.setVisibility(dataShowCheckBoxViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10020001L) != 0) {
            this.headerSignalWeakTipsLayout.setVisibility(dataShowSignalWeakTipsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1000001dL) != 0) {
            // Receives the three values read together above. With data null, all three arguments
            // are null.
            com.bravora.commonutils.mvvmbase.MyViewBindingAdapter.loadImage(this.ivCameraAvatar, dataDeviceImgUrl, dataPlaceDrawable, dataErrorDrawable);
        }
        if ((dirtyFlags & 0x10040001L) != 0) {
            this.llNetworkType.setVisibility(dataSupportSwitchNetworkTypeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10000003L) != 0) {
            // Both outputs of showStatus are applied under the same mask, so the background and
            // the status row never get out of step.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, AppCompatResourcesGetDrawableMboundView1ContextXSettingHeaderTopBgRectangleAppCompatResourcesGetDrawableMboundView1ContextXSettingHeaderTopBg);
            this.mboundView16.setVisibility(dataShowStatusVISIBLEGONE);
        }
        if ((dirtyFlags & 0x10200001L) != 0) {
            // Checked states are applied in the order 4G, Auto, WiFi, each from its own flag only.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbNetwork4g, dataNetworkType4G);
        }
        if ((dirtyFlags & 0x10400001L) != 0) {
            // The tag holds the data's string for the 4G button and replaces the null set in the
            // constructor. Null data puts null back.
            this.rbNetwork4g.setTag(dataNetworkType4GTag);
        }
        if ((dirtyFlags & 0x10080001L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbNetworkAuto, dataNetworkTypeAuto);
        }
        if ((dirtyFlags & 0x10100001L) != 0) {
            this.rbNetworkAuto.setTag(dataNetworkTypeAutoTag);
        }
        if ((dirtyFlags & 0x10800001L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbNetworkWifi, dataNetworkTypeWiFi);
        }
        if ((dirtyFlags & 0x11000001L) != 0) {
            this.rbNetworkWifi.setTag(dataNetworkTypeWifiTag);
        }
        if ((dirtyFlags & 0x18000001L) != 0) {
            // Status text for tvDevConnectStatus comes from bit 27; null data sets null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDevConnectStatus, dataDeviceStatusText);
        }
        if ((dirtyFlags & 0x10008001L) != 0) {
            // The firmware view's end drawable (bit 15) and text (bit 16) are written separately.
            // A version-text change alone leaves the drawable as it was.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.tvDevFirmwareVersion, dataHasNewVersionTvDevFirmwareVersionContextXDevSettingRedDot);
        }
        if ((dirtyFlags & 0x10010001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDevFirmwareVersion, dataDeviceVersionText);
        }
        if ((dirtyFlags & 0x10001001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDevId, dataDeviceIDText);
        }
        if ((dirtyFlags & 0x10000101L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDevInfoAccent, dataDeviceBaseInfoText);
        }
        if ((dirtyFlags & 0x10000201L) != 0) {
            // The end drawable is null unless signalWeak is true, so clearing the flag also
            // removes the dot.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.tvDevInfoSignal, AppCompatResourcesGetDrawableTvDevInfoSignalContextXDevSettingRedDot);
        }
        if ((dirtyFlags & 0x10000401L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDevInfoSignal, dataDeviceSignalDesc);
        }
        if ((dirtyFlags & 0x10000801L) != 0) {
            // Only bit 11 or a refresh-all bit changes this visibility. A text change with bit 10
            // leaves it alone.
            this.tvDevInfoSignal.setVisibility(dataShowDeviceSignalViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10002001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDevModel, dataDevModelText);
        }
        if ((dirtyFlags & 0x10004001L) != 0) {
            this.tvDevModel.setVisibility(dataShowDevModelViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10000021L) != 0) {
            // With canEdit false, or null data, the rename icon is removed by passing null.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.tvDevName, AppCompatResourcesGetDrawableTvDevNameContextXSettingIcRename);
        }
        if ((dirtyFlags & 0x10000041L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDevName, deviceName);
        }
        if ((dirtyFlags & 0x14000001L) != 0) {
            // tvDevType shows deviceStatusTitle from bit 26.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDevType, deviceStatusTitle);
        }
        if ((dirtyFlags & 0x12000001L) != 0) {
            // Text and visibility of tvNetworkRemind share bit 25, so a null remind both clears
            // the text and hides the view in the same pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNetworkRemind, dataNetworkRemind);
            this.tvNetworkRemind.setVisibility(dataNetworkRemindNullViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.showStatus
        flag 2 (0x4L): data.deviceImgUrl
        flag 3 (0x8L): data.placeDrawable
        flag 4 (0x10L): data.errorDrawable
        flag 5 (0x20L): data.canEdit
        flag 6 (0x40L): data.deviceName
        flag 7 (0x80L): data.showCheckBox
        flag 8 (0x100L): data.deviceBaseInfoText
        flag 9 (0x200L): data.signalWeak
        flag 10 (0x400L): data.deviceSignalDesc
        flag 11 (0x800L): data.showDeviceSignal
        flag 12 (0x1000L): data.deviceIDText
        flag 13 (0x2000L): data.devModelText
        flag 14 (0x4000L): data.showDevModel
        flag 15 (0x8000L): data.hasNewVersion
        flag 16 (0x10000L): data.deviceVersionText
        flag 17 (0x20000L): data.showSignalWeakTips
        flag 18 (0x40000L): data.supportSwitchNetworkType
        flag 19 (0x80000L): data.networkTypeAuto
        flag 20 (0x100000L): data.networkTypeAutoTag
        flag 21 (0x200000L): data.networkType4G
        flag 22 (0x400000L): data.networkType4GTag
        flag 23 (0x800000L): data.networkTypeWiFi
        flag 24 (0x1000000L): data.networkTypeWifiTag
        flag 25 (0x2000000L): data.networkRemind
        flag 26 (0x4000000L): data.deviceStatusTitle
        flag 27 (0x8000000L): data.deviceStatusText
        flag 28 (0x10000000L): null
    flag mapping end*/
}
