/*
 * Shows a bottom-sheet picker with three cyclic wheels for hour, minute and second, and converts
 * between epoch seconds and wheel positions. The work goes through one GMT Calendar created in
 * onCreate. setTime loads a timestamp into it and moves the wheels. getTime writes the wheel
 * values back into the same calendar, so the date part comes from the last setTime, or from when
 * the dialog was created. The views and the calendar exist only after onCreate, so setTime,
 * getTime, setDate and the getters need the dialog to have been created first.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class X35TimePickerDialog extends X35BottomSheetDialog {

    private TextView btnCancel;
    private TextView btnConfirm;
    private TextView tvTitle;
    private TextView tvSplit1, tvSplit2;
    private WheelView wheelView1, wheelView2, wheelView3;//小时，分钟，秒

    private Calendar calendar;

    private String[] hourArray = new String[24];
    private String[] minArray = new String[60];
    private String[] secArray = new String[60];


    public X35TimePickerDialog(Context context) {
        super(context);
        // A fixed locale keeps the labels as "00" to "59" whatever the device locale is. Only the
        // first 24 labels go into the hour array.
        for (int i = 0; i < 60; i++) {
            String result = String.format(Locale.CHINA, "%02d", i);
            minArray[i] = result;
            secArray[i] = result;
            if (i < 24) {
                hourArray[i] = result;
            }
        }
    }


    @Override
    protected View createDialogView(Context context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.main_dialog_x35_time_picker, null);
        return mRootView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the calendar is in GMT, the wheels show UTC time of day: setTime(3661) shows
        // 01:01:01 on any device.
        calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        initView();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_dialog_title);
        btnCancel = findViewById(R.id.btn_cancel);
        btnConfirm = findViewById(R.id.btn_confirm);
        tvSplit1 = findViewById(R.id.tv_split_1);
        tvSplit2 = findViewById(R.id.tv_split_2);
        wheelView1 = findViewById(R.id.wheelView_1);
        wheelView2 = findViewById(R.id.wheelView_2);
        wheelView3 = findViewById(R.id.wheelView_3);

        wheelView1.setCyclic(true);
        wheelView2.setCyclic(true);
        wheelView3.setCyclic(true);

        // Each label equals its index, so setTime can pass a calendar field straight to
        // setCurrentItem, and getTime can parse the selected label back to the same number.
        wheelView1.setAdapter(new MyArrayWheelAdapter(hourArray));
        wheelView2.setAdapter(new MyArrayWheelAdapter(minArray));
        wheelView3.setAdapter(new MyArrayWheelAdapter(secArray));

        wheelView1.setItemsVisibleCount(3);
        wheelView2.setItemsVisibleCount(3);
        wheelView3.setItemsVisibleCount(3);

        wheelView1.setLineSpacingMultiplier(1.5f);
        wheelView2.setLineSpacingMultiplier(1.5f);
        wheelView3.setLineSpacingMultiplier(1.5f);

        wheelView1.setDividerColor(Color.TRANSPARENT);
        wheelView2.setDividerColor(Color.TRANSPARENT);
        wheelView3.setDividerColor(Color.TRANSPARENT);

        wheelView1.setTextSize(30);
        wheelView2.setTextSize(30);
        wheelView3.setTextSize(30);

        wheelView1.setTextColorCenter(getContext().getResources().getColor(R.color.src_c1));
        wheelView2.setTextColorCenter(getContext().getResources().getColor(R.color.src_c1));
        wheelView3.setTextColorCenter(getContext().getResources().getColor(R.color.src_c1));

        wheelView1.setTextColorOut(0xffdddddd);
        wheelView2.setTextColorOut(0xffdddddd);
        wheelView3.setTextColorOut(0xffdddddd);

        btnCancel.setText(SrcStringManager.SRC_cancel);
        btnConfirm.setText(SrcStringManager.SRC_confirm);

        // In right-to-left locales the button backgrounds are swapped, and confirm gets a 10 dp
        // start margin.
        if(TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL){
            Drawable drawable= btnCancel.getBackground();
            btnCancel.setBackground(btnConfirm.getBackground());
            btnConfirm.setBackground(drawable);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) btnConfirm.getLayoutParams();

            if (layoutParams != null){
                layoutParams.setMarginStart((int) DisplayUtil.dip2px(getContext(), 10));
                btnConfirm.setLayoutParams(layoutParams);
            }

        }
    }

    public TextView getBtnConfirm() {
        return btnConfirm;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getBtnCancel() {
        return btnCancel;
    }

    public TextView getTvSplit1() {
        return tvSplit1;
    }

    public TextView getTvSplit2() {
        return tvSplit2;
    }

    /**
     * HOUR_OF_DAY, MINUTE and SECOND are replaced, while the calendar's date and milliseconds stay
     * as they were, and the result is truncated to whole seconds. Example: after setTime(86400),
     * picking 10:30:00 gives 86400 + 37800 = 124200.
     */
    public int getTime() {
        int h = Integer.parseInt((String) wheelView1.getAdapter().getItem(wheelView1.getCurrentItem()));
        int m = Integer.parseInt((String) wheelView2.getAdapter().getItem(wheelView2.getCurrentItem()));
        int s = Integer.parseInt((String) wheelView3.getAdapter().getItem(wheelView3.getCurrentItem()));
        calendar.set(Calendar.HOUR_OF_DAY, h);
        calendar.set(Calendar.MINUTE, m);
        calendar.set(Calendar.SECOND, s);
        return (int) (calendar.getTimeInMillis() / 1000);
    }

    public void setTime(int time) {
        // Multiplying by 1000L is done in long arithmetic, so millisecond values beyond the int
        // range don't wrap around.
        calendar.setTimeInMillis(time * 1000L);
        wheelView1.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        wheelView2.setCurrentItem(calendar.get(Calendar.MINUTE));
        wheelView3.setCurrentItem(calendar.get(Calendar.SECOND));
    }

    public void setDate(long time) {
        // time is in milliseconds and is cut to seconds for DateUtil. The title is the start-time
        // label, two spaces, then the date.
        tvTitle.setText(tvTitle.getResources().getString(SrcStringManager.SRC_playback_start_time) + "  " + DateUtil.longToYMdDate(time / 1000));
    }


    @Override
    protected void onStart() {
        super.onStart();
        //不允许拖动
        getBehavior().setHideable(false);
    }

    /**
     * Converts dp to pixels and truncates the result: at density 2.75, 10 dp becomes 27 px.
     */
    private int dip(float dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale);
    }

    /**
     * A read-only wheel adapter over a fixed String array. A null array counts as empty.
     */
    static class MyArrayWheelAdapter implements WheelAdapter<String> {

        public MyArrayWheelAdapter(String[] array) {
            data = array;
        }

        String[] data;

        @Override
        public int getItemsCount() {
            return data != null ? data.length : 0;
        }

        @Override
        public String getItem(int index) {
            return data != null ? data[index] : null;
        }

        @Override
        public int indexOf(String o) {
            if (data == null) {
                return -1;
            }
            for (int i = 0; i < data.length; i++) {
                // TextUtils.equals treats two nulls as equal, so a null query can match a null
                // entry.
                if (TextUtils.equals(data[i], o)) {
                    return i;
                }
            }
            return -1;
        }
    }
}
