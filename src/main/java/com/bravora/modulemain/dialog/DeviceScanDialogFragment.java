/*
 * Shows a bottom dialog listing Wi-Fi scan results through DeviceScanRecyclerAdapter. The setters
 * for data, listener and title store their values in fields, and the data and listener setters
 * also push to the adapter when it exists. So data and listener can be given before or after the
 * view is created, while titles take effect only when the view is built. onCreateView builds the
 * adapter from the stored fields and then the views, and onStart sizes the window. Dismissal is
 * forwarded to an optional listener.
 */
package com.bravora.modulemain.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvafen.device.adapter.DeviceScanRecyclerAdapter;
import com.bravora.commonutils.R;
import com.bravora.commonutils.weight.JARecyclerView;

import java.util.List;

public class DeviceScanDialogFragment extends DialogFragment {
    private static final String TAG = "DeviceScanDialogFragmen";
    private Context mContext;
    private View mRootView;
    private JARecyclerView mRecyclerView;
    private TextView mTitleTv;
    private DeviceScanRecyclerAdapter mAdapter;

    private DeviceScanRecyclerAdapter.OnDeviceItemChangedListener mListener;
    private String mTitle;
    private int mTitleId;

    private List<ScanResult> mDeviceList;

    private DialogInterface.OnDismissListener mDismissListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the animation on the window before it is shown, so the dialog uses the
        // bottom-dialog animation style.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.common_dialog_fragment_bottom_default;
        mContext = getActivity();

        // Inflated without a parent, so the window size comes from onStart rather than the layout
        // root.
        mRootView = LayoutInflater.from(mContext).inflate(com.bravora.modulemain.R.layout.main_dialog_fragment_device_scan, null);

        // initData must run first, because initView attaches the adapter that initData creates.
        initData();
        initView();

        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter and title are dropped with the view, but the device list and listener are
        // kept. A re-created view gets its data and listener back, but shows no title unless a
        // title is set again.
        mAdapter = null;
        mTitle = null;
        mTitleId = 0;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height is the screen height divided by 1.8; for example, a 1920 px tall screen gives
        // 1066 px.
        wl.height = (int) (dm.heightPixels * 1.0f / 1.8f);
        // 设置显示位置
        window.setAttributes(wl);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }

    private void initData() {
        mAdapter = new DeviceScanRecyclerAdapter(mContext);
        if (mDeviceList != null) {
            mAdapter.setData(mDeviceList);
        }
        if (mListener != null) {
            mAdapter.setOnDeviceItemChangedListener(mListener);
        }
    }

    private void initView() {
        mTitleTv = mRootView.findViewById(com.bravora.modulemain.R.id.title_tv);
        // When both an id and a string are set, the string wins because it is applied last.
        if (mTitleId != 0) {
            mTitleTv.setText(mTitleId);
        }
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleTv.setText(mTitle);
        }
        mRecyclerView = mRootView.findViewById(com.bravora.modulemain.R.id.scan_list_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setDeviceClickListener(DeviceScanRecyclerAdapter.OnDeviceItemChangedListener listener) {
        mListener = listener;
        if (mAdapter != null) {
            mAdapter.setOnDeviceItemChangedListener(listener);
        }
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTitle(int resId) {
        mTitleId = resId;
    }

    public void setData(List<ScanResult> deviceList) {
        mDeviceList = deviceList;
        if (mAdapter != null) {
            mAdapter.setData(deviceList);
        }
    }

    /**
     * Before the adapter exists, answers from the stored list, where null or an empty list counts
     * as empty.
     */
    public boolean isEmpty() {
        if (mAdapter == null) {
            return mDeviceList == null || mDeviceList.size() == 0;
        }
        return mAdapter.isEmpty();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mDismissListener = listener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes this instance before showing it again. Exceptions are printed and swallowed,
            // so the dialog may simply not appear.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        Dialog dialog = getDialog();
        // False before the dialog exists and whenever it is hidden.
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs the base dismissal first and then notifies the caller's listener, if one is set.
        super.onDismiss(dialog);

        if (mDismissListener != null) {
            mDismissListener.onDismiss(dialog);
        }
    }
}
