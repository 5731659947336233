/*
 * Changes only how rows are created for the parent ConfigWifiListAdapter: each row is built from
 * the DeviceItemX35SsidListBinding layout and wrapped in the parent's ViewHolder. Everything else
 * is inherited unchanged.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dalvafen.device.databinding.DeviceItemX35SsidListBinding;

public class X35ConfigWifiListAdapter extends ConfigWifiListAdapter {

    public X35ConfigWifiListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ConfigWifiListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DeviceItemX35SsidListBinding binding = DeviceItemX35SsidListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new ConfigWifiListAdapter.ViewHolder(binding);
    }
}
