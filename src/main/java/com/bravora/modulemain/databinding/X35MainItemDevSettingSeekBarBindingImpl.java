/*
 * Shows one X35SettingItem as a title, a value text and a seek bar, and forwards the bar's
 * progress and stop-touch callbacks to listeners the caller supplies. Three setters, also
 * reachable through setVariable, store the item and the two listeners and set dirty bits 0x2, 0x4
 * and 0x8. invalidateAll sets 0x10. The item is also registered as local field 0, so its own
 * property changes set bit 0x1 through onFieldChange. Every rebind reads all three stored values
 * and pushes title, progress, progress text and listeners to the views, whichever bits are set.
 */
package com.bravora.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.X35SettingItem;

public class X35MainItemDevSettingSeekBarBindingImpl extends X35MainItemDevSettingSeekBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_title and value_tv get text, and seek_bar gets its progress and listeners. min_text
        // and max_text are only exposed as fields. Slot 0 is the root, hence the count of 6.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.value_tv, 2);
        sViewsWithIds.put(R.id.seek_bar, 3);
        sViewsWithIds.put(R.id.min_text, 4);
        sViewsWithIds.put(R.id.max_text, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits stay set until invalidateAll in the constructor replaces them with 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public X35MainItemDevSettingSeekBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private X35MainItemDevSettingSeekBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields. It matches the single registration in setItem
        // and the upper bound in onFieldChange. The view slots follow the superclass parameter
        // order 5, 4, 3, 1, 2.
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[4]
            , (AppCompatSeekBar) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the bit above the four in use: 0x1 for item contents, 0x2 for the item, and
            // 0x4 and 0x8 for the two listeners.
            mDirtyFlags = 0x10L;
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
        // Ids are tried in turn. An id not listed returns false, and a value of the wrong type for
        // a listed id fails its cast.
        if (BR.item == variableId) {
            setItem((X35SettingItem) variable);
        }
        else if (BR.onProgressChanged == variableId) {
            setOnProgressChanged((SeekBarBindingAdapter.OnProgressChanged) variable);
        }
        else if (BR.onStopTrackingTouch == variableId) {
            setOnStopTrackingTouch((SeekBarBindingAdapter.OnStopTrackingTouch) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable X35SettingItem Item) {
        // Registration comes before storing. The previous item stops being watched, and a non-null
        // new item reports its property changes under local field id 0. Passing null just drops
        // the watch.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // For example, right after construction the flags are 0x10. setItem makes them 0x12,
            // and the next pass clears both bits.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setOnProgressChanged(@Nullable SeekBarBindingAdapter.OnProgressChanged OnProgressChanged) {
        // The listener is only stored here. It reaches the seek bar on the next pass, through
        // setOnSeekBarChangeListener.
        this.mOnProgressChanged = OnProgressChanged;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onProgressChanged);
        super.requestRebind();
    }

    @Override
    public void setOnStopTrackingTouch(@Nullable SeekBarBindingAdapter.OnStopTrackingTouch OnStopTrackingTouch) {
        // Like the progress listener, it takes effect only when executeBindings rebuilds the seek
        // bar's listener.
        this.mOnStopTrackingTouch = OnStopTrackingTouch;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onStopTrackingTouch);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change of a watched include or observable marks its flag; executeBindings reads all.
        if (localFieldId >= 0 && localFieldId < 1) {
            synchronized(this) {
                // Only id 0, the item, is in range. Shifting 1L by 0 sets bit 0x1, and returning
                // true makes ViewDataBinding request a rebind.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        // Any other id is ignored and triggers no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once, so a setter called during the pass only affects the next pass.
        X35SettingItem item = mItem;
        SeekBarBindingAdapter.OnProgressChanged onProgressChanged = mOnProgressChanged;
        SeekBarBindingAdapter.OnStopTrackingTouch onStopTrackingTouch = mOnStopTrackingTouch;
        CharSequence itemTitle = null;
        int itemProgress = 0;
        String itemProgressStr = null;
        // With no item, the title and value text are null and the bar is set to progress 0.
        if (item != null) {
            itemTitle = item.getTitle();
            itemProgress = item.getSeekBarProgress();
            itemProgressStr = item.getSeekBarProgressStr();
        }
        TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
        // The progress is applied only if it differs from the bar's current value. On the first
        // pass no listener is attached yet. On later passes the previous pass's listener is still
        // attached, so a changed progress reaches onProgressChanged with fromUser false.
        SeekBarBindingAdapter.setProgress(this.seekBar, itemProgress);
        TextViewBindingAdapter.setText(this.valueTv, itemProgressStr);
        // The nulls leave the start-tracking and progress-attribute listeners unset. If both
        // supplied callbacks are also null, the adapter clears the seek bar's listener. Otherwise
        // it replaces the old listener with one built from these callbacks.
        SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, null, onStopTrackingTouch, onProgressChanged, null);
    }
}
