/*
 * Shows a dialog with a device's battery level and, for LTE-capable devices, its signal strength.
 * query() first resets both readouts to their empty state. It then tries cached values from
 * DevPowerSignalInfoPool. If either value is missing, it asks the server for the device's
 * battery/signal records, retrying on timeouts. A successful server answer is written back into
 * the pool and rendered through the same setValid/setSignal path as cached values. The answer also
 * fills an offline-time label.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.BatteryIPCInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.helper.DevPowerSignalInfoPool;
import com.bravora.modulemain.widget.BatteryView;
import com.bravora.modulemain.widget.SignalView;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class X35BatterySignalDialog extends RechargeCenterDialog {

    private String TAG = "X35BatterySignalDialog";

    TextView mTitle;
    LinearLayout mBatterDescLl;
    LinearLayout mSignalLl;
    TextView mCancel;

    TextView mTime;
    LinearLayout mPowerLayout;
    View mSplitLine;
    LinearLayout mSignalLayout;
    FrameLayout mLayout;
    BatteryView batteryView;
    TextView mPower;
    SignalView signalView;
    TextView mSignal;
    TextView mSignalDesc;

    private final String TAG_QUERY_TIME_OUT = "timeout";

    /**
     * Filled in the constructor from a localized resource because a Context is needed; it is the
     * failure text shown when the server returns an empty list.
     */
    private String TAG_ERROR_NO_DATA = "";

    private final String TAG_ERROR_UN_KNOW = "tagErrorUnKnow";

    private DeviceWrapper mWrapper;

    /**
     * Upper bound on how many records are averaged into the displayed signal value.
     */
    private final int SIGNAL_VALID_COUNT = 10;
    private final int DEFAULT_BEGIN_SIGNAL_VALUE =  -1000;



    public X35BatterySignalDialog(Context context, DeviceWrapper wrapper){
        super(context);
        mWrapper = wrapper;

        TAG_ERROR_NO_DATA = context.getString(SrcStringManager.SRC_offline_device_offline_long_time);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.x35_battery_signal;
    }


    @Override
    protected void initSpecialView() {
        mTitle = findViewById(R.id.tv_title);
        mBatterDescLl = findViewById(R.id.ll_battery_desc);
        mSignalLl = findViewById(R.id.ll_signal_desc);
        mCancel = findViewById(R.id.tv_cancel);
        mTime = findViewById(R.id.tv_offline_time);
        mPowerLayout = findViewById(R.id.ll_power_all);
        mSplitLine = findViewById(R.id.v_split_line);
        mSignalLayout = findViewById(R.id.ll_signal_all);
        mLayout = findViewById(R.id.root_fl);
        batteryView = findViewById(R.id.bv_battery1);
        mPower = findViewById(R.id.tv_battery_power);
        signalView = findViewById(R.id.sv_signal);
        mSignal = findViewById(R.id.tv_signal_power);
        mSignalDesc = findViewById(R.id.tv_signal_desc);
        // The dialog root is stretched to the full screen width in pixels, overriding whatever
        // width the layout declares.
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mLayout.getLayoutParams();
        params.width = width;
        mLayout.setLayoutParams(params);

        initSpecialEvent();

    }

    private void initSpecialEvent(){
        mCancel.setOnClickListener(v -> dismiss());
    }



    /**
     * 获取结果显示电量
     */
    private void setValid(float power) {
        int visibility = View.GONE;
        if (0.15f >= power && 0f != power) {
            visibility = View.VISIBLE;
        }
        if (mBatterDescLl.getVisibility() != visibility) {
            mBatterDescLl.setVisibility(visibility);
        }
        if(0f == power){
            mPower.setText("--");
        }else{
            mPower.setText(((int)(power * 100)) + "%");
        }
        batteryView.setPower(power);
    }

    /**
     * count -1000 is the empty value used by query(). With it, the warning row is hidden and the
     * text is "--". For any other count the row appears whenever SignalView does not rate it
     * STRONG. A status whose desc is 0 has no label of its own and shows the no-signal string
     * instead.
     */
    private void setSignal(int count){
        SignalView.SignalStatus status = SignalView.checkStatus(count);

        int visibility = View.GONE;

        if(SignalView.SignalStatus.STRONG != status && -1000 != count){
            visibility = View.VISIBLE;
        }

        if(mSignalLl.getVisibility() != visibility){
            mSignalLl.setVisibility(visibility);
        }

        if (SignalView.SignalStatus.UN_KNOW == status){
            mSignalDesc.setText(SrcStringManager.SRC_preview_device_may_go_offline);
        }else{
            mSignalDesc.setText(SrcStringManager.SRC_offline_Devices_weak_signal);
        }
        String signalText = "";
        if(0 == status.desc){
            signalText = -1000 != count ? mContext.getString(SrcStringManager.SRC_devicesetting_4G_no_signal) : "--";
        }else{
            signalText = mContext.getString(status.desc);
        }
        mSignal.setText(signalText);

        signalView.setSignal(count);
    }

    /**
     * Order matters: the layout is adjusted and both readouts reset before the cache lookup. As a
     * result, a value the cache lacks stays in its empty state unless the server query fills it.
     */
    public void query() {
        doSpecialView();
        setValid(0);
        setSignal(-1000);
        boolean isGetSuccess = getBLEValueAndSet();
        if (!isGetSuccess){
            queryInAliLog();
        }
    }


    /**
     * 阿里文件中获取电池和信号
     */
    private void queryInAliLog() {
        // A new loading dialog is created per query; the success and failure callbacks each
        // dismiss it. While it is up, the cancel text is dimmed to 0.5 alpha.
        LoadingDialog mLoading = new LoadingDialog(mContext);
        mLoading.show();
        mCancel.setAlpha(0.5f);
        queryBatteryIPCInfo(new QueryResult() {
            @Override
            public void querySuccess(float power, int signal, String date) {
                // The network callback may arrive off the main thread, so all view updates are
                // posted to the UI thread.
                ThreadUtils.runOnUiThread(() -> {
                    mCancel.setAlpha(1f);
                    mLoading.dismiss();
                    mTime.setText(date);
                    mTime.setVisibility(View.VISIBLE);
                    if (null != mWrapper){
                        // The pool stores power as an integer percent, so the [0, 1] fraction is
                        // scaled back, e.g. 0.8 becomes 80. Signal is cached only for LTE-capable
                        // devices, matching the layout that hides the signal section otherwise.
                        DevPowerSignalInfoPool.updateDevicePowerInfo(mWrapper.getUID(), (int) (100 * power), "ali_log");
                        if (mWrapper.getLTE().isSupport()){
                            DevPowerSignalInfoPool.updateDeviceSignalInfo(mWrapper.getUID(), signal, "ali_log");
                        }
                    }
                    setValid(power);

                    setSignal(signal);
                });
            }

            @Override
            public void queryFailure(int code, String result) {
                ThreadUtils.runOnUiThread(() -> {
                    mCancel.setAlpha(1f);
                    mLoading.dismiss();
                    if (isShowing()) {
                        JAToast2.makeText(mContext, result).show();
                    }
                });
            }
        }, 4);
    }



    /**
     * 从 DevPowerSignalInfoPool 中获取电池和信号
     * @return 是否获取成功
     */
    private boolean getBLEValueAndSet(){
        if (null == mWrapper){
            return false;
        }
        // Negative values from the pool mean no cached value. Power comes back as a percent and is
        // divided by 100 for setValid. Each value is shown independently, but success requires
        // both, so a device with only a cached power still triggers a server query.
        float power = DevPowerSignalInfoPool.getDevicePower(mWrapper.getUID(), true);
        int signal = DevPowerSignalInfoPool.getDeviceSignal(mWrapper.getUID(), true);
        if (power >= 0) {
            setValid(power / 100f);
        }
        if(signal >= 0){
            setSignal(signal);
        }
        return power >= 0 && signal >= 0;
    }

    /**
     * Returns early when the split line already has the target visibility. On repeat calls for the
     * same device, the title and padding are therefore only rewritten when the LTE support result
     * changes.
     */
    private void doSpecialView() {
        mTime.setVisibility(View.GONE);

        boolean isSupportIPC = mWrapper.getLTE().isSupport();

        int visibility = isSupportIPC ? View.VISIBLE : View.GONE;

        if(mSplitLine.getVisibility() == visibility){
            return;
        }
        mSplitLine.setVisibility(visibility);
        mSignalLayout.setVisibility(visibility);
        if (visibility == View.VISIBLE){
            mTitle.setText(SrcStringManager.SRC_offline_Battery_signal);
        }else{
            mTitle.setText(SrcStringManager.SRC_offline_Battery_before);
        }

        // When the signal section is visible the existing end padding is kept. When it is hidden
        // the end padding is set to 0 so the power section can use the freed space.
        int paddingEnd = visibility != View.GONE ? mPowerLayout.getPaddingEnd() : 0;

        mPowerLayout.setPaddingRelative(mPowerLayout.getPaddingStart(), mPowerLayout.getPaddingTop(), paddingEnd, mPowerLayout.getPaddingBottom());

    }

    private class LoadingDialog extends AppCompatDialog {

        public LoadingDialog(Context context) {
            super(context, R.style.BaseDialogTheme);
            setContentView(R.layout.x35_dialog_loading);
            setAnimStyle(android.R.style.Animation_Toast);
        }

        private void setAnimStyle(int animStyle) {
            Window mWindow = getWindow();
            if (mWindow == null) {
                return;
            }
            mWindow.setWindowAnimations(animStyle);
        }
    }



    /**
     * Both callbacks may be invoked from a background thread; the implementation in queryInAliLog
     * posts to the UI thread itself.
     */
    private interface QueryResult{
        /** 查询成功
         * @param power 电池信息 [0, 1]
         * @param signal 信号信息
         * @param lastTime 掉线时间 MM / DD / HH / MM
         */
        void querySuccess(float power, int signal, String lastTime);
        void queryFailure(int code, String result);
    }

    private void queryBatteryIPCInfo(QueryResult queryResult, int trickCount){

        if (null == mWrapper || null == queryResult){
            return;
        }

        OpenAPIManager.getInstance().getDeviceController().queryBatteryIPCInfo(mWrapper.getUID(), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer code, BaseInfo value, IOException error) {

                // Results that arrive after the dialog has closed are dropped, including retries.
                // Only the loading state is cleared for them.
                if (!isShowing()){
                    queryResult.queryFailure(code, TAG_ERROR_UN_KNOW);
                    return;
                }

                // A timeout is detected by the exception message containing "timeout". Each retry
                // passes trickCount - 1 and reuses the same callback, so only the final attempt
                // reports to it.
                if (null != error && null != error.getMessage() &&  error.getMessage().contains(TAG_QUERY_TIME_OUT) && trickCount > 0){
                    queryBatteryIPCInfo(queryResult, trickCount - 1);
                    return;
                }
                // code 1 with a body is treated as success. The body's string form is parsed as a
                // JSON array of BatteryIPCInfo; a null or empty list falls through to the no-data
                // message.
                if(code == 1 && value != null){
                    //string转成对应类型
                    Type accountRspBeanType = new TypeToken<List<BatteryIPCInfo>>() {}.getType();
                    List<BatteryIPCInfo> accountRspInfos = JAGson.getInstance().fromJson(value.toString(), accountRspBeanType);
                    if(null != accountRspInfos && !accountRspInfos.isEmpty()){
                        handlerQueryList(accountRspInfos, queryResult);
                        return;
                    }
                    queryResult.queryFailure(code, TAG_ERROR_NO_DATA);
                    return;
                }else{
                    if (null != error && null != error.getMessage()){
                        if (error.getMessage().contains(TAG_QUERY_TIME_OUT)){
                            queryResult.queryFailure(code, mContext.getString(SrcStringManager.SRC_offline_Query_timed_out));
                            return;
                        }
                        queryResult.queryFailure(code, mContext.getString(SrcStringManager.SRC_offline_Query_timed_out));
                        return;
                    }
                    queryResult.queryFailure(code, mContext.getString(SrcStringManager.SRC_offline_Query_timed_out));
                }
            }
            // The callers guarantee a non-empty list, so the average below never divides by zero.
            // Battery and time come from whichever record sorts first under BatteryIPCInfo's
            // natural ordering. The signal is the integer average of the first up to 10 records.
            // For example, signals 20, 30 and 40 give 90 / 3 = 30; with 12 records, only the first
            // 10 are summed and divided by 10. Record time values are in seconds and are converted
            // to milliseconds.
            private void handlerQueryList(List<BatteryIPCInfo> accountRspInfos, QueryResult queryResult) {
                if (null == queryResult || null == accountRspInfos || accountRspInfos.isEmpty()){
                    return;
                }
                Collections.sort(accountRspInfos);
                // Battery arrives as a percent string, e.g. "80" becomes 0.8 for setValid.
                float showPower = Float.parseFloat(accountRspInfos.get(0).getBattry()) / 100f;
                String showTime = assembleTimeFormat(Long.parseLong(accountRspInfos.get(0).getTime()) * 1000);
                int showSignal = 0;
                int i = 0;
                for (BatteryIPCInfo value : accountRspInfos){
                    if (i >= SIGNAL_VALID_COUNT){
                        break;
                    }
                    showSignal += Integer.parseInt(value.getSignal());
                    i++;
                    TimeUtils.millis2String(Long.parseLong(value.getTime()) * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
                }
                showSignal = accountRspInfos.size() < SIGNAL_VALID_COUNT ? showSignal / accountRspInfos.size() : showSignal / SIGNAL_VALID_COUNT;
                queryResult.querySuccess(showPower, showSignal, showTime);
            }
            // Formats the time in a fixed GMT+8 zone, not the device zone, with every field
            // zero-padded. For example, 5 March 09:07 gives "03月05日 09:07" for Chinese and "March
            // 05, 09:07" otherwise.
            private String assembleTimeFormat(long curTime) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                calendar.setTimeInMillis(curTime);
                int month = calendar.get(Calendar.MONTH) + 1;
                int date = calendar.get(Calendar.DATE);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                return LanguageUtil.isZh(mContext) ? makeUpZero(month) + "月" + makeUpZero(date) + "日" + " " + makeUpZero(hour)
                        + ":" + makeUpZero(minute) : (transformMonth(month) + " " + makeUpZero(date) + ", " + makeUpZero(hour) + ":" + makeUpZero(minute));
            }
            private String makeUpZero(int time) {
                return time < 10 ? "0" + time : String.valueOf(time);
            }
            // Expects a 1-based month as produced by the Calendar.MONTH + 1 above; any value
            // outside 1–12 yields an empty string.
            private String transformMonth(int monthIndex) {
                switch (monthIndex) {
                    case 1:
                        return "January";
                    case 2:
                        return "February";
                    case 3:
                        return "March";
                    case 4:
                        return "April";
                    case 5:
                        return "May";
                    case 6:
                        return "June";
                    case 7:
                        return "July";
                    case 8:
                        return "August";
                    case 9:
                        return "September";
                    case 10:
                        return "October";
                    case 11:
                        return "November";
                    case 12:
                        return "December";
                    default:
                        return "";
                }
            }
        });
    }
}
