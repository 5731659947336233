/*
 * Shows devices in an expandable list: each group row is a device name with its ID, and the
 * children are that device's channel numbers. setData takes three parallel lists indexed by group
 * position. It must run before the list asks for counts, because the count methods read those
 * lists directly. Both row types are inflated fresh on every call, and small holder classes look
 * up their views.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;

import com.bradelor.moduleperson.R;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;
import java.util.Locale;

public class CloudDeviceAdapter extends BaseExpandableListAdapter {

    private Context mContext;

    private List<String> deviceArray;
    private List<String> nameArray;
    private List<List<Integer>> channelArray;

    public CloudDeviceAdapter(Context context) {
        super();
        mContext = context;
    }

    /**
     * The lists are kept by reference and must line up by index. No change notification is sent,
     * so a list that is already showing must be refreshed by the caller.
     */
    public void setData(List<String> deviceArray, List<String> nameArray, List<List<Integer>> channelArray) {
        this.deviceArray = deviceArray;
        this.nameArray = nameArray;
        this.channelArray = channelArray;
    }

    @Override
    public int getGroupCount() {
        return deviceArray.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return channelArray.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return deviceArray.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return channelArray.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated each time, so there is no leftover
        // state from a recycled view.
        View view = View.inflate(mContext, R.layout.person_item_device_group, null);

        DeviceHold deviceHold = new DeviceHold(view);

        if (isExpanded){
            deviceHold.mExpandIv.setImageResource(R.mipmap.icon_collapse);
        } else {
            deviceHold.mExpandIv.setImageResource(R.mipmap.icon_expand);
        }

        deviceHold.mNameTv.setText(nameArray.get(groupPosition));
        deviceHold.mDeviceTv.setText(mContext.getResources().getString(SrcStringManager.SRC_text_ID) + ": " + deviceArray.get(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = View.inflate(mContext, R.layout.person_item_device_child, null);

        ChannelHold channelHold = new ChannelHold(view);

        // Stored channel values are zero-based. For example, a value of 3 is shown as channel 4.
        channelHold.mChannelTv.setText(mContext.getResources().getString(SrcStringManager.SRC_channel) + " " + (channelArray.get(groupPosition).get(childPosition) + 1));

        // The divider appears under the last child of every group except the final group. With 3
        // groups, it shows under the last child of groups 0 and 1 only.
        if (groupPosition != deviceArray.size() - 1 && childPosition == channelArray.get(groupPosition).size() - 1){
            channelHold.mDivider.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class DeviceHold {

        private ImageView mExpandIv;
        private TextView mNameTv;
        private TextView mDeviceTv;

        public DeviceHold(View view) {
            mNameTv = view.findViewById(R.id.name_tv);
            mDeviceTv = view.findViewById(R.id.id_tv);
            mExpandIv = view.findViewById(R.id.expand_iv);
        }
    }

    class ChannelHold {

        private TextView mChannelTv;
        private View mDivider;

        public ChannelHold(View view) {
            mChannelTv = view.findViewById(R.id.device_channel_tv);
            mDivider = view.findViewById(R.id.item_divider);
            // In right-to-left locales the arrow is turned 180 degrees so it points along the
            // reading direction.
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL){
                view.findViewById(R.id.item_arrow_iv).setRotation(180);
            }
        }
    }
}
