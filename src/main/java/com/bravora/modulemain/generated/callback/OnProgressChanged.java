/*
 * Bridges the data-binding SeekBar progress callback to a Listener shared across sources: each
 * instance holds a fixed source id and forwards every call, id first, to the listener's single
 * dispatch method.
 */
package com.bravora.modulemain.generated.callback;

import android.widget.SeekBar;

import androidx.databinding.adapters.SeekBarBindingAdapter;

public final class OnProgressChanged implements SeekBarBindingAdapter.OnProgressChanged {
    final Listener mListener;
    /**
     * Lets one listener tell which bound SeekBar fired the event.
     */
    final int mSourceId;
    public OnProgressChanged(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onProgressChanged(android.widget.SeekBar callbackArg_0,
            int callbackArg_1,
            boolean callbackArg_2) {
        mListener._internalCallbackOnProgressChanged(mSourceId, callbackArg_0, callbackArg_1, callbackArg_2);
    }
    public interface Listener {
        void _internalCallbackOnProgressChanged(int sourceId , android.widget.SeekBar callbackArg_0,
            int callbackArg_1,
            boolean callbackArg_2);
    }
}
