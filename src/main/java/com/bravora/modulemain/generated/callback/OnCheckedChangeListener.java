/*
 * Turns a SwitchButton check-change callback into a single Listener call tagged with a fixed
 * source id. One handler can then serve several switches and tell them apart by that id.
 */
package com.bravora.modulemain.generated.callback;
public final class OnCheckedChangeListener implements com.bravora.commonutils.weight.SwitchButton.OnCheckedChangeListener {
    final Listener mListener;
    final int mSourceId;
    public OnCheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onCheckedChanged(com.bravora.commonutils.weight.SwitchButton callbackArg_0, boolean callbackArg_1, boolean callbackArg_2) {
        // The switch and both boolean arguments are forwarded unchanged.
        mListener._internalCallbackOnCheckedChanged(mSourceId , callbackArg_0, callbackArg_1, callbackArg_2);
    }
    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId , com.bravora.commonutils.weight.SwitchButton callbackArg_0, boolean callbackArg_1, boolean callbackArg_2);
    }
}
