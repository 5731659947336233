/*
 * A view holder that creates the data binding for its item view on construction and exposes it
 * through dataBinding.
 */
package com.bravora.commonutils.adapter.quick;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public class BaseDataBindingHolder<BD extends ViewDataBinding> extends BaseViewHolder {

    public BD dataBinding;

    public BaseDataBindingHolder(View itemView) {
        super(itemView);
        dataBinding = DataBindingUtil.bind(itemView);
    }
}
