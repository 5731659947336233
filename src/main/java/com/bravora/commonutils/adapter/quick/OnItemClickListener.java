package com.bravora.commonutils.adapter.quick;

/**
 * A tap on a whole row of any BaseQuickAdapter.
 */
public interface OnItemClickListener extends BaseQuickAdapter.OnItemClickListener<BaseQuickAdapter<?, ?>> {
}
