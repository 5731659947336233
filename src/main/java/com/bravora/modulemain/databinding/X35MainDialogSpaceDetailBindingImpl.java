/*
 * Keeps a storage-detail dialog's views in step with an X35DevSettingStorageVM. The model's five
 * observable fields are watched, and each change sets one bit in mDirtyFlags. executeBindings
 * later reads only the fields whose bits are set and pushes text, colours, the arrow icon,
 * progress and visibilities to the views. The status string drives most of the styling: it is
 * compared with fixed values such as ok, no_tfcard, force_format, exception, abnormal and
 * no_format. setModel, field changes and invalidateAll only mark bits and request a rebind, so
 * views change only when executeBindings runs.
 */
package com.bravora.modulemain.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bravora.commonutils.weight.CirclePercentView;
import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.model.X35DevSettingStorageVM;

public class X35MainDialogSpaceDetailBindingImpl extends X35MainDialogSpaceDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression go here; tv_cancel is given slot 9 of
        // the bindings array so the superclass still receives it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_cancel, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final AppCompatTextView mboundView2;

    public X35MainDialogSpaceDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's views into a 10-slot array (indices 0 to 9), which the
        // private constructor casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private X35MainDialogSpaceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable fields this binding can register, matching
        // registration ids 0 to 4 in executeBindings. The array indices decide which view each
        // field gets, so they must match the layout.
        super(bindingComponent, root, 5
            , (AppCompatImageView) bindings[7]
            , (AppCompatTextView) bindings[4]
            , (CirclePercentView) bindings[1]
            , (LinearLayout) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[8]
            );
        // The tags served only to locate the views during mapBindings, so they are reset to null
        // once the views are captured.
        this.ivRightIcon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.noTfTv.setTag(null);
        this.processCpv.setTag(null);
        this.statusLl.setTag(null);
        this.statusTv.setTag(null);
        this.totalSpaceTv.setTag(null);
        this.tvDescriptionTip.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then marks everything
        // dirty so the first pass fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the invalidate-all bit, and every mask tested in executeBindings
                // includes it, so a single pass recomputes every view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is due, including the all-ones value the field starts with.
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
        // Only the model variable is known, and any other id returns false so the caller can tell
        // it was ignored; a value of the wrong type fails the cast.
        if (BR.model == variableId) {
            setModel((X35DevSettingStorageVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable X35DevSettingStorageVM Model) {
        // Bit 0x20 marks the model itself as replaced, and every model-dependent mask includes it,
        // so all five fields are re-read and re-registered on the next pass.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings: 0 usedSpace, 1
        // status, 2 progress, 3 statusStr, 4 desc. Each field's dirty bit is 1 shifted left by
        // that id.
        switch (localFieldId) {
            case 0 :
                return onChangeModelUsedSpace((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeModelStatus((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeModelProgress((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeModelStatusStr((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeModelDesc((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelUsedSpace(ObservableField<String> ModelUsedSpace, int fieldId) {
        // Only a whole-value change (BR._all, which ObservableField reports when set) marks the
        // field dirty; any other property id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStatus(ObservableField<String> ModelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProgress(ObservableField<Integer> ModelProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStatusStr(ObservableField<String> ModelStatusStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDesc(ObservableField<String> ModelDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while this
        // pass runs sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at null, false or 0, and 0 equals View.VISIBLE. With a null model or
        // field, texts stay null and every status test stays false.
        X35DevSettingStorageVM model = mModel;
        ObservableField<String> modelUsedSpace = null;
        String modelUsedSpaceGet = null;
        ObservableField<String> modelStatus = null;
        String modelStatusGet = null;
        boolean modelStatusForceFormat = false;
        boolean modelStatusNoTfcard = false;
        boolean modelStatusOk = false;
        int noTfTvVisibility = 0;
        int statusVisibility = 0;
        int usedSpaceTextColor = 0;
        Drawable rightIconDrawable = null;
        int totalSpaceVisibility = 0;
        int statusTextColor = 0;
        ObservableField<Integer> modelProgress = null;
        int progressValue = 0;
        ObservableField<String> modelDesc = null;
        String modelDescGet = null;
        boolean modelStatusException = false;
        ObservableField<String> modelStatusStr = null;
        String modelStatusStrGet = null;
        boolean forceFormatOrException = false;
        String statusText = null;
        boolean modelStatusAbnormal = false;
        boolean showDescriptionTip = false;
        int descriptionTipVisibility = 0;
        boolean showRightIcon = false;
        int rightIconVisibility = 0;

        // The low seven bits mean the model or one of its fields changed. The masks below pick
        // what to recompute; for example, 0x61 is usedSpace, model or invalidate-all.
        if ((dirtyFlags & 0x7fL) != 0) {

                if ((dirtyFlags & 0x61L) != 0) {
                        if (model != null) {
                            // read model.usedSpace
                            modelUsedSpace = model.usedSpace;
                        }
                        // updateRegistration ties slot 0 to the current field object, so later
                        // sets on it reach onFieldChange, and a field from a replaced model is no
                        // longer followed.
                        updateRegistration(0, modelUsedSpace);
                        if (modelUsedSpace != null) {
                            modelUsedSpaceGet = modelUsedSpace.get();
                        }
                }
                // 0x6a covers status, statusStr, model and invalidate-all, because the status text
                // depends on both status and statusStr.
                if ((dirtyFlags & 0x6aL) != 0) {
                        if (model != null) {
                            // read model.status
                            modelStatus = model.status;
                        }
                        updateRegistration(1, modelStatus);
                        if (modelStatus != null) {
                            modelStatusGet = modelStatus.get();
                        }

                    // The higher bits set from here on are never stored in mDirtyFlags. They
                    // record which branch a status test took, so later steps evaluate only what
                    // that branch needs; for example, 0x8000 (not force_format) allows statusStr
                    // to be read.
                    modelStatusForceFormat = "force_format".equals(modelStatusGet);
                        if((dirtyFlags & 0x62L) != 0) {
                            if(modelStatusForceFormat) {
                                    dirtyFlags |= 0x4000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000L;
                            }
                        }
                        if((dirtyFlags & 0x6aL) != 0) {
                            if(modelStatusForceFormat) {
                                    dirtyFlags |= 0x10000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000L;
                            }
                        }
                    // equals is called on the string literals, so a null status makes every test
                    // false and gets the not-ok styling.
                    if ((dirtyFlags & 0x62L) != 0) {
                        modelStatusNoTfcard = "no_tfcard".equals(modelStatusGet);
                        modelStatusOk = "ok".equals(modelStatusGet);
                        if((dirtyFlags & 0x62L) != 0) {
                            if(modelStatusNoTfcard) {
                                    dirtyFlags |= 0x40000L;
                                    dirtyFlags |= 0x1000000L;
                            }
                            else {
                                    dirtyFlags |= 0x20000L;
                                    dirtyFlags |= 0x800000L;
                            }
                        }
                        if((dirtyFlags & 0x62L) != 0) {
                            if(modelStatusOk) {
                                    dirtyFlags |= 0x1000L;
                                    dirtyFlags |= 0x400000L;
                                    dirtyFlags |= 0x10000000L;
                                    dirtyFlags |= 0x40000000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                                    dirtyFlags |= 0x200000L;
                                    dirtyFlags |= 0x8000000L;
                                    dirtyFlags |= 0x20000000L;
                            }
                        }

                        // read model.status.equals("no_tfcard") ? View.VISIBLE : View.GONE
                        noTfTvVisibility = (modelStatusNoTfcard) ? (View.VISIBLE) : (View.GONE);
                        // read model.status.equals("no_tfcard") ? View.GONE : View.VISIBLE
                        statusVisibility = (modelStatusNoTfcard) ? (View.GONE) : (View.VISIBLE);

                        // Any status other than ok, including null, no_tfcard and the error
                        // values, gets the second colour and the red arrow. Total space is shown
                        // only for ok.
                        usedSpaceTextColor = getColorFromResource(mboundView2, (modelStatusOk) ? (R.color.src_c1) : (R.color.src_text_c19));
                        rightIconDrawable = (modelStatusOk) ? (AppCompatResources.getDrawable(this.ivRightIcon.getContext(), R.drawable.right_arrow_icon)) : (AppCompatResources.getDrawable(this.ivRightIcon.getContext(), R.drawable.right_arrow_icon_red));
                        totalSpaceVisibility = (modelStatusOk) ? (View.VISIBLE) : (View.GONE);
                        statusTextColor = getColorFromResource(statusTv, (modelStatusOk) ? (R.color.src_c9) : (R.color.src_text_c80));
                    }
                }
                if ((dirtyFlags & 0x64L) != 0) {
                        if (model != null) {
                            // read model.progress
                            modelProgress = model.progress;
                        }
                        updateRegistration(2, modelProgress);

                        // safeUnbox turns a null model, field or value into a progress of 0.
                        progressValue = ViewDataBinding.safeUnbox(modelProgress != null ? modelProgress.get() : null);
                }
                if ((dirtyFlags & 0x70L) != 0) {
                        if (model != null) {
                            // read model.desc
                            modelDesc = model.desc;
                        }
                        updateRegistration(4, modelDesc);
                        if (modelDesc != null) {
                            modelDescGet = modelDesc.get();
                        }
                }
        }
            // The exception test runs only when status is not force_format, since force_format
            // already counts as an error.
            if ((dirtyFlags & 0x2000L) != 0) {
                    // read model.status.equals("exception")
                    modelStatusException = "exception".equals(modelStatusGet);
            }
            // statusStr is read and registered only when status is not force_format; in that case
            // its text is never shown, so it is neither read nor re-registered.
            if ((dirtyFlags & 0x8000L) != 0) {
                    if (model != null) {
                        // read model.statusStr
                        modelStatusStr = model.statusStr;
                    }
                    updateRegistration(3, modelStatusStr);
                    if (modelStatusStr != null) {
                        modelStatusStrGet = modelStatusStr.get();
                    }
            }
        // force_format and exception both count as an error. Bit 0x80, meaning neither, is what
        // lets the abnormal test run.
        if ((dirtyFlags & 0x62L) != 0) {
            forceFormatOrException = modelStatusForceFormat || modelStatusException;
            if((dirtyFlags & 0x62L) != 0) {
                if(forceFormatOrException) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // a forced format shows the fixed exception text instead of model.statusStr
        if ((dirtyFlags & 0x6aL) != 0) {
            if(modelStatusForceFormat) {
                    statusText = statusTv.getResources().getString(R.string.tfCard_exception);
            }
            else {
                    statusText = modelStatusStrGet;
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
                // read model.status.equals("abnormal")
                modelStatusAbnormal = "abnormal".equals(modelStatusGet);
        }
        // The description tip shows for force_format, exception or abnormal. When the tip is
        // hidden, bit 0x80000 lets no_format still turn the right icon on.
        if ((dirtyFlags & 0x62L) != 0) {
            showDescriptionTip = forceFormatOrException || modelStatusAbnormal;
            if((dirtyFlags & 0x62L) != 0) {
                if(showDescriptionTip) {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x2000000L;
                }
            }
            descriptionTipVisibility = (showDescriptionTip) ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0x80000L) != 0) {
                // read model.status.equals("no_format")
                showRightIcon = "no_format".equals(modelStatusGet);
        }
        // Worked cases: abnormal gives forceFormatOrException false and abnormal true, so the tip
        // and right icon are visible with the red arrow. no_format hides the tip but shows the
        // icon. ok hides both and shows the normal arrow and the total-space text.
        if ((dirtyFlags & 0x62L) != 0) {
            if(showDescriptionTip) {
                    showRightIcon = true;
            }
            if((dirtyFlags & 0x62L) != 0) {
                if(showRightIcon) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            rightIconVisibility = (showRightIcon) ? (View.VISIBLE) : (View.GONE);
        }

        // Status styling is applied only when status, model or invalidate-all is dirty. statusLl
        // and statusTv share one visibility, the reverse of noTfTv.
        if ((dirtyFlags & 0x62L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivRightIcon, rightIconDrawable);
            this.ivRightIcon.setVisibility(rightIconVisibility);
            this.mboundView2.setTextColor(usedSpaceTextColor);
            this.noTfTv.setVisibility(noTfTvVisibility);
            this.statusLl.setVisibility(statusVisibility);
            this.statusTv.setTextColor(statusTextColor);
            this.statusTv.setVisibility(statusVisibility);
            this.totalSpaceTv.setVisibility(totalSpaceVisibility);
            this.tvDescriptionTip.setVisibility(descriptionTipVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, modelUsedSpaceGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.processCpv.setProgress(progressValue);
        }
        if ((dirtyFlags & 0x6aL) != 0) {
            TextViewBindingAdapter.setText(this.statusTv, statusText);
        }
        // totalSpaceTv shows the desc field, while usedSpace goes to mboundView2.
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.totalSpaceTv, modelDescGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.usedSpace
        flag 1 (0x2L): model.status
        flag 2 (0x4L): model.progress
        flag 3 (0x8L): model.statusStr
        flag 4 (0x10L): model.desc
        flag 5 (0x20L): model
        flag 6 (0x40L): null
    flag mapping end*/
}
