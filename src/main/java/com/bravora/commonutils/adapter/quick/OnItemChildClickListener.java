package com.bravora.commonutils.adapter.quick;

import android.view.View;

/**
 * A tap on a child view of a row registered with addChildClickViewIds.
 */
public interface OnItemChildClickListener {

    void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
