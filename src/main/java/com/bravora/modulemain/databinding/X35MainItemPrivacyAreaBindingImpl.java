/*
 * Fills the privacy-mask item: the title text view shows the title variable, and the edit, save
 * and delete views are shown by info's status. Status 1 shows delete and save and hides edit;
 * status 2 shows edit and hides the other two; any other status, or a null info, hides all three.
 * setInfo sets bit 0x1, setTitle 0x2 and invalidateAll 0x4, and executeBindings updates only the
 * views those bits select. info is never registered for observation, so a change inside the same
 * PrivacyMaskInfo object appears only after setInfo is called again or the binding is invalidated.
 */
package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravora.modulemain.BR;

public class X35MainItemPrivacyAreaBindingImpl extends X35MainItemPrivacyAreaBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public X35MainItemPrivacyAreaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root, 1 title, 2 delete, 3 save, 4 edit, as the casts passed to the
        // superclass show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private X35MainItemPrivacyAreaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable slots, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.privacyMaskDeleteTv.setTag(null);
        this.privacyMaskEditTv.setTag(null);
        this.privacyMaskSaveTv.setTag(null);
        this.privacyMaskTitleTv.setTag(null);
        setRootTag(root);
        // The first pass runs with null info and title: status stays 0, so edit, save and delete
        // are all GONE and the title is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit, and every mask in executeBindings contains it.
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
        if (BR.info == variableId) {
            setInfo((com.bravora.modulemain.pojo.PrivacyMaskInfo) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.bravora.modulemain.pojo.PrivacyMaskInfo Info) {
        // Only stored, not observed: no updateRegistration call is made, unlike a binding that
        // watches its variable.
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.CharSequence Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no property change from outside can mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a setter called during this pass sets bits for a later
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bravora.modulemain.pojo.PrivacyMaskInfo info = mInfo;
        int infoStatusInt2ViewVISIBLEViewGONE = 0;
        java.lang.CharSequence title = mTitle;
        int infoStatusInt1ViewVISIBLEViewGONE = 0;
        boolean infoStatusInt1Boolean1 = false;
        boolean infoStatusInt2Boolean1 = false;
        int infoStatusInt = 0;

        // 0x5 is 0x4 | 0x1: visibilities are recomputed on full invalidation or a new info, never
        // on a title change.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null info leaves status at 0, which matches neither 1 nor 2 and so hides all
                // three views.
                if (info != null) {
                    // read info.status
                    infoStatusInt = info.getStatus();
                }


                    // read info.status == 2
                    infoStatusInt2Boolean1 = (infoStatusInt) == (2);
                    // read info.status == 1
                    infoStatusInt1Boolean1 = (infoStatusInt) == (1);
                if((dirtyFlags & 0x5L) != 0) {
                    if(infoStatusInt2Boolean1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(infoStatusInt1Boolean1) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read (info.status == 2) ? View.VISIBLE : View.GONE
                    infoStatusInt2ViewVISIBLEViewGONE = ((infoStatusInt2Boolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read (info.status == 1) ? View.VISIBLE : View.GONE
                    infoStatusInt1ViewVISIBLEViewGONE = ((infoStatusInt1Boolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: status 2 sets edit VISIBLE and both save and delete GONE; status 1 does the
        // reverse. save and delete always share one value.
        if ((dirtyFlags & 0x5L) != 0) {

            this.privacyMaskDeleteTv.setVisibility(infoStatusInt1ViewVISIBLEViewGONE);
            this.privacyMaskEditTv.setVisibility(infoStatusInt2ViewVISIBLEViewGONE);
            this.privacyMaskSaveTv.setVisibility(infoStatusInt1ViewVISIBLEViewGONE);
        }
        // 0x6 is 0x4 | 0x2, so the title is rewritten only on full invalidation or setTitle, not
        // when info changes.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.privacyMaskTitleTv, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
