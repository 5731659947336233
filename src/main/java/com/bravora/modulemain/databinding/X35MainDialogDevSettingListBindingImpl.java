/*
 * Binds an X35BottomCheckDialogModel to a dialog layout with a title, a subtitle, a right edit
 * icon, left and right buttons and a RecyclerView. executeBindings registers nine observable
 * fields of the model under local ids 0 to 8, and onFieldChange turns a change in any of them into
 * one bit of mDirtyFlags. setData sets bit 0x200 and invalidateAll sets bit 0x400, and every
 * per-field mask includes both bits, so either call refreshes all views. Each rebind takes and
 * clears the flags, reads only the fields whose bits are set, and then calls only the matching
 * view setters.
 */
package com.bravora.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;

public class X35MainDialogDevSettingListBindingImpl extends X35MainDialogDevSettingListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // This holds views that have an id but no binding expression. rv_content goes in slot 6 of
        // the seven-slot array that mapBindings fills, after the root in slot 0 and the five bound
        // views in slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_content, 6);
    }
    /**
     * The root LinearLayout comes from slot 0. It has no expression of its own, but the
     * constructor still clears its binding tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public X35MainDialogDevSettingListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy and fills 7 slots, finding views by binding tag
        // or by the ids in sViewsWithIds. The private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private X35MainDialogDevSettingListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of local observable fields, matching ids 0 to 8 in updateRegistration
        // and onFieldChange. Slots 1 to 6 are cast to the view types the superclass takes, so
        // moving or retyping a view in the layout breaks these casts.
        super(bindingComponent, root, 9
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.bravora.commonutils.weight.ScrollTextView) bindings[4]
            , (com.bravora.commonutils.weight.ScrollTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the tags mapBindings used to find the bound views, so the views do not keep
        // binding markers. rv_content is found by id, so its tag is left alone.
        this.ivRightIconEdit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBtnLeft.setTag(null);
        this.tvBtnRight.setTag(null);
        this.tvSubTitle.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Marks everything stale so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending field bits are replaced by
                // 0x400 alone. Every mask in executeBindings contains 0x400, so nothing is lost.
                mDirtyFlags = 0x400L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from the moment any bit is set until executeBindings takes the flags and
            // zeroes them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is handled. Any other id returns false and changes nothing. An object of
        // another type passed under BR.data fails with ClassCastException at the cast.
        if (BR.data == variableId) {
            setData((com.bravora.modulemain.x350.model.X35BottomCheckDialogModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.bravora.modulemain.x350.model.X35BottomCheckDialogModel Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x200 is in every field mask, so a new model, including null, makes the next
            // rebind read and register all nine observables again.
            mDirtyFlags |= 0x200L;
        }
        // Tells listeners on this binding that the data property changed, then schedules the
        // rebind.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the local id given to updateRegistration in executeBindings: 0
        // rightBtnName, 1 rightBtnGone, 2 titleName, 3 leftBtnGone, 4 leftBtnName, 5
        // subTitleColor, 6 subTitleName, 7 rightIconEdit, 8 titleColor. Each case casts to that
        // field's observable type, and its handler sets bit 1 << id.
        switch (localFieldId) {
            case 0 :
                return onChangeDataRightBtnName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDataRightBtnGone((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeDataTitleName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeDataLeftBtnGone((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeDataLeftBtnName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeDataSubTitleColor((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeDataSubTitleName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeDataRightIconEdit((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeDataTitleColor((androidx.databinding.ObservableInt) object, fieldId);
        }
        // An id outside 0 to 8 is not tracked here, so no rebind is requested.
        return false;
    }
    private boolean onChangeDataRightBtnName(androidx.databinding.ObservableField<java.lang.String> DataRightBtnName, int fieldId) {
        // Only a whole-value change (BR._all) sets bit 0x1. Any other property id returns false,
        // so no rebind follows. The eight handlers below follow the same pattern with bits 0x2
        // through 0x100.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataRightBtnGone(androidx.databinding.ObservableBoolean DataRightBtnGone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataTitleName(androidx.databinding.ObservableField<java.lang.String> DataTitleName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataLeftBtnGone(androidx.databinding.ObservableBoolean DataLeftBtnGone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataLeftBtnName(androidx.databinding.ObservableField<java.lang.String> DataLeftBtnName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataSubTitleColor(androidx.databinding.ObservableInt DataSubTitleColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataSubTitleName(androidx.databinding.ObservableField<java.lang.String> DataSubTitleName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataRightIconEdit(androidx.databinding.ObservableBoolean DataRightIconEdit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataTitleColor(androidx.databinding.ObservableInt DataTitleColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A field change that arrives while the
        // views are being set marks fresh bits and schedules another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once into a local so every block below works from the same reference.
        com.bravora.modulemain.x350.model.X35BottomCheckDialogModel data = mData;
        // Every value starts as null, 0 or false. These defaults are what the views get when the
        // model or one of its observables is null.
        java.lang.String stringValueOfDataRightBtnNameGetResourcesGetStringTvBtnRightAndroidRString = null;
        java.lang.String dataRightBtnNameGet = null;
        int dataRightIconEditViewVISIBLEViewINVISIBLE = 0;
        int dataRightBtnGoneViewVISIBLEViewGONE = 0;
        java.lang.String dataTitleNameGet = null;
        int dataSubTitleColorGet = 0;
        java.lang.String dataLeftBtnNameGetResourcesGetStringTvBtnLeftAndroidRString = null;
        java.lang.String dataSubTitleNameGet = null;
        int dataTitleColorGet = 0;
        java.lang.String dataLeftBtnNameGet = null;
        int viewVISIBLEViewGONEDataLeftBtnGoneGet = 0;
        androidx.databinding.ObservableField<java.lang.String> dataRightBtnName = null;
        boolean dataRightIconEditGet = false;
        boolean dataRightBtnGoneGet = false;
        androidx.databinding.ObservableInt dataTitleColor = null;
        androidx.databinding.ObservableField<java.lang.String> dataTitleName = null;
        androidx.databinding.ObservableField<java.lang.String> dataSubTitleName = null;
        boolean dataLeftBtnGoneGet = false;
        androidx.databinding.ObservableInt dataSubTitleColor = null;
        androidx.databinding.ObservableBoolean dataRightIconEdit = null;
        androidx.databinding.ObservableBoolean dataRightBtnGone = null;
        androidx.databinding.ObservableBoolean dataLeftBtnGone = null;
        androidx.databinding.ObservableField<java.lang.String> dataLeftBtnName = null;

        // 0x7ff covers bits 0 to 10, which are the nine field bits plus the data and
        // invalidate-all bits. If none of them is set, nothing is computed.
        if ((dirtyFlags & 0x7ffL) != 0) {


                // Mask 0x601 is field bit 0x1 plus the data bit 0x200 and the invalidate-all bit
                // 0x400. Each block below has the same shape with its own field bit.
                if ((dirtyFlags & 0x601L) != 0) {
                    if (data != null) {
                        // read data.rightBtnName
                        dataRightBtnName = data.rightBtnName;
                    }
                    // Points local slot 0 at the current observable so that its changes reach
                    // onFieldChange case 0. With a null model this passes null, and the slot keeps
                    // no listener.
                    updateRegistration(0, dataRightBtnName);

                    // A null model, a null observable and a null value all leave the text null,
                    // which falls back to the confirm string resource. For example, a value of
                    // "OK" is shown as is, while null shows the confirm text.
                    if (dataRightBtnName != null) {
                        // read data.rightBtnName.get()
                        dataRightBtnNameGet = dataRightBtnName.get();
                    }
                    // read null == data.rightBtnName.get()
                    boolean nullDataRightBtnNameGet = (dataRightBtnNameGet) == (null);
                    // read (null == data.rightBtnName.get()) ? @string/confirm : data.rightBtnName.get()
                    stringValueOfDataRightBtnNameGetResourcesGetStringTvBtnRightAndroidRString = ((nullDataRightBtnNameGet) ? (tvBtnRight.getResources().getString(R.string.confirm)) : (dataRightBtnNameGet));
                    // read (null != data.rightBtnName.get())
                    boolean nullNotDataRightBtnNameGet = !nullDataRightBtnNameGet;
                    if((dirtyFlags & 0x601L) != 0) {
                        if(nullNotDataRightBtnNameGet) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                }


                if ((dirtyFlags & 0x602L) != 0) {
                    if (data != null) {
                        // read data.rightBtnGone
                        dataRightBtnGone = data.rightBtnGone;
                    }
                    updateRegistration(1, dataRightBtnGone);

                    // True hides the right button with GONE, so it takes no space. False, or a
                    // missing model or observable, leaves it VISIBLE.
                    if (dataRightBtnGone != null) {
                        // read data.rightBtnGone.get()
                        dataRightBtnGoneGet = dataRightBtnGone.get();
                    }
                    if((dirtyFlags & 0x602L) != 0) {
                        if(dataRightBtnGoneGet) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    // read data.rightBtnGone.get() ? View.GONE : View.VISIBLE
                    dataRightBtnGoneViewVISIBLEViewGONE = ((dataRightBtnGoneGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }


                if ((dirtyFlags & 0x604L) != 0) {
                    if (data != null) {
                        // read data.titleName
                        dataTitleName = data.titleName;
                    }
                    updateRegistration(2, dataTitleName);

                    // A null title is passed to setText as is, with no fallback text, unlike the
                    // button labels.
                    if (dataTitleName != null) {
                        // read data.titleName.get()
                        dataTitleNameGet = dataTitleName.get();
                    }
                }


                if ((dirtyFlags & 0x608L) != 0) {
                    if (data != null) {
                        // read data.leftBtnGone
                        dataLeftBtnGone = data.leftBtnGone;
                    }
                    updateRegistration(3, dataLeftBtnGone);

                    // Same rule as the right button: true gives GONE, and false or a missing
                    // observable gives VISIBLE.
                    if (dataLeftBtnGone != null) {
                        // read data.leftBtnGone.get()
                        dataLeftBtnGoneGet = dataLeftBtnGone.get();
                    }
                    if((dirtyFlags & 0x608L) != 0) {
                        if(dataLeftBtnGoneGet) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                    // read data.leftBtnGone.get() ? View.GONE : View.VISIBLE
                    viewVISIBLEViewGONEDataLeftBtnGoneGet = ((dataLeftBtnGoneGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }


                if ((dirtyFlags & 0x610L) != 0) {
                    if (data != null) {
                        // read data.leftBtnName
                        dataLeftBtnName = data.leftBtnName;
                    }
                    updateRegistration(4, dataLeftBtnName);

                    // As with the right button, a null label falls back to a string resource, here
                    // cancel.
                    if (dataLeftBtnName != null) {
                        // read data.leftBtnName.get()
                        dataLeftBtnNameGet = dataLeftBtnName.get();
                    }
                    // read null == data.leftBtnName.get()
                    boolean nullDataLeftBtnNameGet = (dataLeftBtnNameGet) == (null);
                    // read (null == data.leftBtnName.get()) ? @string/cancel : data.leftBtnName.get()
                    dataLeftBtnNameGetResourcesGetStringTvBtnLeftAndroidRString = ((nullDataLeftBtnNameGet) ? (tvBtnLeft.getResources().getString(R.string.cancel)) : (dataLeftBtnNameGet));
                    // read (null != data.leftBtnName.get())
                    boolean nullNotDataLeftBtnNameGet = !nullDataLeftBtnNameGet;
                    if((dirtyFlags & 0x610L) != 0) {
                        if(nullNotDataLeftBtnNameGet) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }
                }


                if ((dirtyFlags & 0x620L) != 0) {
                    if (data != null) {
                        // read data.subTitleColor
                        dataSubTitleColor = data.subTitleColor;
                    }
                    updateRegistration(5, dataSubTitleColor);

                    // With no model or no observable the color stays 0, and setTextColor applies 0
                    // as a fully transparent color.
                    if (dataSubTitleColor != null) {
                        // read data.subTitleColor.get()
                        dataSubTitleColorGet = dataSubTitleColor.get();
                    }
                }


                if ((dirtyFlags & 0x640L) != 0) {
                    if (data != null) {
                        // read data.subTitleName
                        dataSubTitleName = data.subTitleName;
                    }
                    updateRegistration(6, dataSubTitleName);

                    if (dataSubTitleName != null) {
                        // read data.subTitleName.get()
                        dataSubTitleNameGet = dataSubTitleName.get();
                    }
                }


                if ((dirtyFlags & 0x680L) != 0) {
                    if (data != null) {
                        // read data.rightIconEdit
                        dataRightIconEdit = data.rightIconEdit;
                    }
                    updateRegistration(7, dataRightIconEdit);

                    // Unlike the buttons, false gives INVISIBLE, so the icon keeps its space in
                    // the layout. A null model also gives INVISIBLE.
                    if (dataRightIconEdit != null) {
                        // read data.rightIconEdit.get()
                        dataRightIconEditGet = dataRightIconEdit.get();
                    }
                    if((dirtyFlags & 0x680L) != 0) {
                        if(dataRightIconEditGet) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                    // read data.rightIconEdit.get() ? View.VISIBLE : View.INVISIBLE
                    dataRightIconEditViewVISIBLEViewINVISIBLE = ((dataRightIconEditGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }


                if ((dirtyFlags & 0x700L) != 0) {
                    if (data != null) {
                        // read data.titleColor
                        dataTitleColor = data.titleColor;
                    }
                    updateRegistration(8, dataTitleColor);

                    // Same as the subtitle color: a missing model or observable leaves 0, which
                    // makes the title text transparent.
                    if (dataTitleColor != null) {
                        // read data.titleColor.get()
                        dataTitleColorGet = dataTitleColor.get();
                    }
                }
        }


        // Each setter below runs only when its own mask matches. For example, a change to
        // titleColor alone sets 0x100, so of these blocks only 0x700 matches and only
        // tvTitle.setTextColor runs, leaving the other views untouched.
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBtnRight, stringValueOfDataRightBtnNameGetResourcesGetStringTvBtnRightAndroidRString);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubTitle, dataSubTitleNameGet);
        }
        // The right button's visibility is gated by bit 0x2 and its text by bit 0x1, so changing
        // one does not reset the other.
        if ((dirtyFlags & 0x602L) != 0) {

            this.tvBtnRight.setVisibility(dataRightBtnGoneViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            this.tvTitle.setTextColor(dataTitleColorGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBtnLeft, dataLeftBtnNameGetResourcesGetStringTvBtnLeftAndroidRString);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            this.ivRightIconEdit.setVisibility(dataRightIconEditViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            this.tvBtnLeft.setVisibility(viewVISIBLEViewGONEDataLeftBtnGoneGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            this.tvSubTitle.setTextColor(dataSubTitleColorGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataTitleNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
