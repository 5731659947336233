/*
 * A bottom sheet that lets the user pick a duration for ignoring alarm messages. initData fills
 * the title, description and three duration options, so it must run after createDialogView has
 * created mBinding. On confirm, the end time is stored in UserCache and true is posted on the
 * "ignore_message" LiveDataBus channel. The chosen minutes are then uploaded through a logger
 * class loaded by reflection.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.modulemain.adapter.CommonSelectAdapter;
import com.bravora.modulemain.databinding.MainDialogAlertMessageDisplayFilterBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class IgnoreMessageSelectTimeDialog extends X35BottomSheetDialog {

    public static final String TAG = "IgnoreMessageSelectTimeDialog";

    private MainDialogAlertMessageDisplayFilterBinding mBinding;

    private UserCache mUserCache = UserCache.getInstance();
    private CommonSelectAdapter mSelectAdapter;

    public IgnoreMessageSelectTimeDialog(Context context) {
        super(context);
        mContext = context;
    }

    private Context mContext;

    @Override
    protected View createDialogView(Context context) {
        mBinding = MainDialogAlertMessageDisplayFilterBinding.inflate(LayoutInflater.from(context));
        mRootView = mBinding.getRoot();
        return mRootView;
    }

    public void initData() {
        mBinding.tvTitle.setText(SrcStringManager.SRC_message_Turn_Do_Not_Disturb_1);
        mBinding.tvDes.setText(SrcStringManager.SRC_message_time_not_receive_alarm_messages_still_logged);
        mBinding.tvDes.setVisibility(View.VISIBLE);

        mSelectAdapter = new CommonSelectAdapter(mContext);
        mBinding.rvFilterList.setAdapter(mSelectAdapter);
        mBinding.rvFilterList.setLayoutManager(new LinearLayoutManager(mContext));

        // Item values are milliseconds: 1,800,000, 7,200,000 and 43,200,000, all within int range.
        // The first item starts selected.
        mSelectAdapter.addItem(30 * 60 * 1000, 30 + mContext.getString(SrcStringManager.SRC_deviceSetting_minute), true);
        mSelectAdapter.addItem(2 * 60 * 60 * 1000, 2 + mContext.getString(SrcStringManager.SRC_deviceSetting_hour), false);
        mSelectAdapter.addItem(12 * 60 * 60 * 1000, 12 + mContext.getString(SrcStringManager.SRC_deviceSetting_hour), false);
        mSelectAdapter.notifyDataSetChanged();

        mBinding.tvConfirm.setOnClickListener(this::onClickConfirm);
        mBinding.tvCancel.setOnClickListener(this::onClickCancel);
    }

    void onClickConfirm(View view) {
        startIgnore();
        dismiss();
    }

    private void startIgnore() {
        // Falls back to 30 minutes when nothing is selected.
        int ignoreTime = this.mSelectAdapter.getSelectItemInfo() == null ? 30 * 60 * 1000 : (int) mSelectAdapter.getSelectItemInfo();
        // Stores an absolute end time, current time plus the duration, not the duration itself.
        mUserCache.setIgnoreMessageTime(System.currentTimeMillis() + ignoreTime);
        LiveDataBus.getInstance().with("ignore_message", Boolean.class).postValue(true);

        // Converts to whole minutes with a floor of 30: 2 hours gives 120, 30 minutes gives 30.
        uploadIgnoreLogger(Math.max(30, ignoreTime / (60 * 1000)));
    }

    private void uploadIgnoreLogger(int time) {
        try {
            // The logger class and its Time and upload methods are looked up by name. Any failure,
            // such as a missing class or method, is swallowed and the upload is skipped.
            Class classz = Class.forName("com.dalvafen.http.log.ans.AlarmNotDisturbLogger");
            Constructor cons = classz.getDeclaredConstructor();
            Object obj = cons.newInstance();
            Method timeMtd = classz.getMethod("Time", int.class);
            timeMtd.invoke(obj, time);

            Method uploadMtd = classz.getMethod("upload");
            uploadMtd.invoke(obj);
        } catch (Exception e) {
        }
    }

    void onClickCancel(View view) {
        dismiss();
    }
}
