/*
 * Builds a title, a ListView filling the remaining height, and a cancel text. setApList copies
 * networks into mApList, which the inner adapter reads. A list set before onCreate is picked up
 * when the adapter is created there, and a later list is pushed with notifyDataSetChanged. Tapping
 * a row passes its position and entry to the listener. Cancelling the dialog and tapping the
 * cancel text both call cancelClick.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvafen.device.pojo.APHotShotInfo;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the Wi-Fi networks a device found, for the user to pick the one the device should join.
 * Picking one or cancelling is passed to the click listener.
 */
public class ListApsDialog extends CommonDialog {

    /**
     * A private copy, so later changes to the caller's list do not reach the adapter until
     * setApList is called again.
     */
    private final List<APHotShotInfo> mApList = new ArrayList<>();
    private ClickListener mClickListener;
    private ApAdapter mAdapter;

    public ListApsDialog(Context context) {
        super(context);
        // Runs when the dialog is cancelled, for example by the back key.
        setOnCancelListener(dialog -> {
            if (mClickListener != null) {
                mClickListener.cancelClick();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(getContext());
        title.setText(SrcStringManager.SRC_deviceSetting_WiFi_list);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 0, 0, padding / 2);
        root.addView(title);
        ListView listView = new ListView(getContext());
        mAdapter = new ApAdapter();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The bound check guards the list lookup so it cannot go past the end of mApList.
            if (mClickListener != null && position < mApList.size()) {
                mClickListener.itemClick(position, mApList.get(position));
            }
        });
        // Height 0 with weight 1 makes the list take the space left between the title and the
        // cancel text.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        TextView cancel = new TextView(getContext());
        cancel.setText(SrcStringManager.SRC_cancel);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, padding / 2, 0, 0);
        cancel.setOnClickListener(v -> {
            // dismiss, unlike cancel, does not run the cancel listener, so cancelClick is called
            // here explicitly and only once.
            dismiss();
            if (mClickListener != null) {
                mClickListener.cancelClick();
            }
        });
        root.addView(cancel);
        setContentView(root);
    }

    public void setApList(List<APHotShotInfo> apList) {
        mApList.clear();
        // A null list just leaves mApList empty.
        if (apList != null) {
            mApList.addAll(apList);
        }
        // The adapter is null before onCreate; the list is shown once it is created.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setClickListener(ClickListener listener) {
        mClickListener = listener;
    }

    private class ApAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mApList.size();
        }

        @Override
        public Object getItem(int position) {
            return mApList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids are unique only within the current list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when it is a TextView.
            TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int padding = (int) (12 * parent.getContext().getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            String ssid = mApList.get(position).getSsid();
            // A null or empty SSID shows as an empty row.
            textView.setText(TextUtils.isEmpty(ssid) ? "" : ssid);
            return textView;
        }
    }

    public interface ClickListener {
        void itemClick(int position, APHotShotInfo hotShotInfo);

        void cancelClick();
    }
}
