/*
 * Callbacks for events on list items: clicks, check changes, channel clicks, text edits, ad clicks
 * and attachment. Each carries the item's ListItemInfo and its position.
 */
package com.bravora.modulemain.listenner;

import android.view.View;

import com.dalvafen.modulelist.pojo.list.ListItemInfo;

public interface OnItemChangedListener {
    /**
     * The varargs args carry extra values, whose number and types are set by the caller.
     */
    void onItemClicked(View itemView, ListItemInfo info, int position, int viewType, Object... args);

    void onItemCheckChanged(View itemView, ListItemInfo info, int position, boolean isChecked, int viewType);

    void onItemThirdAdClicked(ListItemInfo info, int position, int type);

    void onChannelItemClicked(View itemView, ListItemInfo info, int position, int channel, int viewType);

    void onTextChange(ListItemInfo info, int position, int viewType, CharSequence text);

    void onItemAttach(ListItemInfo info, int position);
}
