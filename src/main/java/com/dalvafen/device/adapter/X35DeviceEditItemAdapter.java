/*
 * Subclass of DeviceAddItemRecyclerAdapter that creates holders for four DeviceAddItemInfo types
 * from its own style bindings and passes any other type to the parent. The view type number is
 * read as an ordinal of DeviceAddItemInfo.Type, so the view types it receives must be Type
 * ordinals.
 */
package com.dalvafen.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.device.databinding.DeviceItemX35AddStyle1Binding;
import com.dalvafen.device.databinding.DeviceItemX35AddStyle2Binding;
import com.dalvafen.device.databinding.DeviceItemX35AddStyle3Binding;
import com.dalvafen.device.databinding.DeviceItemX35AddStyle4Binding;
import com.dalvafen.device.pojo.DeviceAddItemInfo;

public class X35DeviceEditItemAdapter extends DeviceAddItemRecyclerAdapter {

    private final static String TAG = "X35DeviceEditItemAdapter";

    public X35DeviceEditItemAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A view type outside 0 to values().length - 1 throws ArrayIndexOutOfBoundsException
        // before the switch is reached.
        DeviceAddItemInfo.Type type = DeviceAddItemInfo.Type.values()[viewType];
        switch (type) {
            case GROUP_TV_EDT:
                return new DeviceAddItemHolder1(DeviceItemX35AddStyle1Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            // Each holder number matches its style binding number, not the order of the cases:
            // GROUP_TV_SB uses style 3 and GROUP_TV_EDT_IV uses style 2.
            case GROUP_TV_SB:
                return new DeviceAddItemHolder3(DeviceItemX35AddStyle3Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case GROUP_TV_EDT_IV:
                return new DeviceAddItemHolder2(DeviceItemX35AddStyle2Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case GROUP_TV_TV_IV:
                return new DeviceAddItemHolder4(DeviceItemX35AddStyle4Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

}
