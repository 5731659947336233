/*
 * Reports a click on a MultiItemData entry, identified by tag and position.
 */
package com.bravora.modulemain.listenner;

import com.bravora.modulemain.pojo.MultiItemData;

public interface OnMultiItemClickListener {
    boolean onMultiItemClicked(int tag, MultiItemData data, int position);
}
