package com.bravora.commonutils.adapter.quick;

import android.view.View;

/**
 * A tap on a whole row of a BaseQuickAdapter.
 */
public interface OnItemClickListener {

    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
