/*
 * A footer row for the device list that holds a community layout and a load-more view. It forwards
 * window-attach and bind events to the AttachedToRecycleViewListener given at construction, so the
 * owner of the listener reacts to them without holding the row.
 */
package com.dalvafen.modulelist.pojo.list;

import android.view.View;

import com.bravora.commonutils.weight.DeviceListCommunityLayout;

public class FootCommunityInfo extends ListItemInfo {

    private AttachedToRecycleViewListener mAttachedToRecycleViewListener;

    private DeviceListCommunityLayout mFrameFragmentContainer;

    private View mBottomLoadMoreView;

    /**
     * The listener may be null; both forwarding methods then do nothing.
     */
    public FootCommunityInfo(AttachedToRecycleViewListener listener) {
        mAttachedToRecycleViewListener = listener;
    }

    public void attachedToWindow() {
        if (mAttachedToRecycleViewListener != null) {
            mAttachedToRecycleViewListener.attachedToWindow();
        }
    }

    public DeviceListCommunityLayout getFrameFragmentContainer() {
        return mFrameFragmentContainer;
    }

    public void setFrameFragmentContainer(DeviceListCommunityLayout layout) {
        mFrameFragmentContainer = layout;
    }

    public View getBottomLoadMoreView() {
        return mBottomLoadMoreView;
    }

    /**
     * Returns this so the call can be chained straight after construction.
     */
    public FootCommunityInfo setBottomLoadMoreView(View view) {
        mBottomLoadMoreView = view;
        return this;
    }

    public void handleItemBind() {
        if (mAttachedToRecycleViewListener != null) {
            mAttachedToRecycleViewListener.handleItemBind();
        }
    }

    public interface AttachedToRecycleViewListener{
        void attachedToWindow();
        void handleItemBind();
    }
}
