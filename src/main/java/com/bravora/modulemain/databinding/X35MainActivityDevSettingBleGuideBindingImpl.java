/*
 * Binds a guide screen's list texts and confirm text, and forwards three title values into an
 * included title-bar binding. Each setter stores its value, sets one dirty bit and asks for a
 * rebind. executeBindings then copies all three values into the title bar and runs its bindings in
 * the same pass. The include is observed as field 0, and invalidation, pending checks and the
 * lifecycle owner are passed down to it.
 */
package com.bravora.modulemain.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;

public class X35MainActivityDevSettingBleGuideBindingImpl extends X35MainActivityDevSettingBleGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are seven slots: the root at 0, the included title bar at 1 and five views at 2 to
        // 6. setIncludes states that the root holds, at slot 1, an include of the title-bar
        // layout, so that slot holds a child binding and not a view.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"x35_main_dev_setting_layout_title_bar"},
            new int[] {1},
            new int[] {R.layout.x35_main_dev_setting_layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_title_tv, 2);
        sViewsWithIds.put(R.id.list_content_tv, 3);
        sViewsWithIds.put(R.id.list_title_1_tv, 4);
        sViewsWithIds.put(R.id.list_content_1_tv, 5);
        sViewsWithIds.put(R.id.confirm_tv, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bits are 0x1 for the title-bar include, 0x2 for the title name, 0x4 for the right text, 0x8
     * for the right image and 0x10 for full invalidation.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public X35MainActivityDevSettingBleGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private X35MainActivityDevSettingBleGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class that it observes one local field, the included binding.
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[2]
            , (X35MainDevSettingLayoutTitleBarBinding) bindings[1]
            );
        // Registers the title bar as a contained binding, so its rebinds are handled together with
        // this one.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        // The include is invalidated too, so one full invalidation refreshes both bindings.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the include counts as pending here, even when this binding's own
        // flags are clear.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only these three variable ids are accepted; any other returns false so the caller can
        // tell it was not applied. Each value is cast, so a value of the wrong type throws
        // ClassCastException.
        if (BR.titleBarName == variableId) {
            setTitleBarName((CharSequence) variable);
        }
        else if (BR.titleRightText == variableId) {
            setTitleRightText((CharSequence) variable);
        }
        else if (BR.titleRightImage == variableId) {
            setTitleRightImage((Drawable) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitleBarName(@Nullable CharSequence TitleBarName) {
        this.mTitleBarName = TitleBarName;
        synchronized(this) {
            // For example, setting only the name gives flags of 0x2, which keeps
            // hasPendingBindings true until the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.titleBarName);
        super.requestRebind();
    }

    @Override
    public void setTitleRightText(@Nullable CharSequence TitleRightText) {
        this.mTitleRightText = TitleRightText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.titleRightText);
        super.requestRebind();
    }

    @Override
    public void setTitleRightImage(@Nullable Drawable TitleRightImage) {
        this.mTitleRightImage = TitleRightImage;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.titleRightImage);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that the title bar observes with the same owner as this binding.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change of a watched include or observable marks its flag; executeBindings reads all.
        if (localFieldId >= 0 && localFieldId < 1) {
            synchronized(this) {
                // localFieldId 0, the include, maps to bit 0x1.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The values are read once into locals. All three are pushed on every pass, whichever bit
        // was set.
        CharSequence titleBarName = mTitleBarName;
        CharSequence titleRightText = mTitleRightText;
        Drawable titleRightImage = mTitleRightImage;
        // The screen title values are handed on to the included title bar.
        this.titleBar.setTitle(titleBarName);
        this.titleBar.setRightText(titleRightText);
        this.titleBar.setRightImage(titleRightImage);
        // Runs the title bar's pending bindings now, so the values set above take effect in this
        // same pass.
        executeBindingsOn(titleBar);
    }
}
