/*
 * Edits a device's weekly push-notification schedule as seven 24-bit masks, one per day starting
 * with Sunday, where bit p matches hour cell p. onCreate finds the device from the "uid_key" extra
 * and loads the masks into mSchedule. The selected day tab decides which mask
 * HourIndicateRecyclerAdapter shows. Taps, drags, the select-all button and the copy-days dialog
 * each write straight back into mSchedule. Nothing is stored until back is used: setResult then
 * writes the whole list as JSON into the device options and finishes with RESULT_OK.
 */
package com.bravora.modulemain.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.BottomListDialog;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.HourIndicateRecyclerAdapter;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.databinding.MainActivitySettingMessagePushBitScheduleBinding;
import com.bravora.modulemain.decoration.PIRScheduleDecoration;
import com.bravora.modulemain.widget.DragRecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Handles hour cell changes, the two buttons under the grid, day tab switches and the copy-days
 * dialog result, all against the mask of the currently selected tab.
 */
@Route(path = RouterPath.ModuleMain.MessagePushBitScheduleActivity)
public class MessagePushBitScheduleActivity extends BaseActivity implements HourIndicateRecyclerAdapter.OnHourItemChangeListener, View.OnClickListener, TabLayout.OnTabSelectedListener, BottomListDialog.SelectedListener {

    private final static String TAG = "MessagePushBitScheduleActivity";

    /**
     * 星期 文本数组
     */
    private final static int[] WEEK_LIST = {
            SrcStringManager.SRC_Sunday,
            SrcStringManager.SRC_Monday,
            SrcStringManager.SRC_Tuesday,
            SrcStringManager.SRC_Wednesday,
            SrcStringManager.SRC_Thursday,
            SrcStringManager.SRC_Friday,
            SrcStringManager.SRC_Saturday
    };

    /**
     * Day labels for the copy-days dialog, indexed the same way as WEEK_LIST and mSchedule (0 is
     * Sunday).
     */
    private static int[] mDayIdList = new int[]{
            SrcStringManager.SRC_person_alarm_selct_time_sun,
            SrcStringManager.SRC_person_alarm_selct_time_monday,
            SrcStringManager.SRC_person_alarm_selct_time_tuesday,
            SrcStringManager.SRC_person_alarm_selct_time_wed,
            SrcStringManager.SRC_person_alarm_selct_time_thur,
            SrcStringManager.SRC_person_alarm_selct_time_fri,
            SrcStringManager.SRC_person_alarm_selct_time_sat
    };

    /**
     * 日期选择Tag
     */
    private static final String TAG_COPY_WEEK = "CopyWeek";

    public static final String BUNDLE_REMOTE_INFO = "remote_info";

    /**
     * 数据缓存
     */
    private List<Integer> mSchedule;

    /**
     * Resolved from the "uid_key" extra; every later step reads and saves the schedule through it.
     */
    private DeviceWrapper mDeviceWrapper;

    /**
     * 小时Item 适配器
     */
    private HourIndicateRecyclerAdapter mHourAdapter;

    /**
     * 是否全选hour
     */
    private boolean mIsAllSelectHour;

    /**
     * 可拷贝的日期 列表
     */
    private List<Integer> mCopyDays;

    private MainActivitySettingMessagePushBitScheduleBinding mBinding;

    private BottomListDialog mListDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //布局初始化
        mBinding = MainActivitySettingMessagePushBitScheduleBinding.inflate(getLayoutInflater());
        //includeItem设置
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setContentView(mBinding.getRoot());

        Intent intent = getIntent();
        String uid = intent.getStringExtra("uid_key");
        // The device is looked up in the shared device list rather than passed in the intent, so
        // only its id travels between screens.
        mDeviceWrapper = DeviceListManager.getDefault().findDevice(uid);

        // Finishing before initData keeps every later method free of a null device check.
        if (mDeviceWrapper == null) {
            finish();
            return;
        }

        // initData must run first, because initView reads mSchedule.get(0) and hands mHourAdapter
        // to the RecyclerView; listeners are attached last in initEvent.
        initData();
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is only released here; it is created lazily on the first copy click.
        mListDialog = null;
        if (null != mCopyDays) {
            mCopyDays.clear();
            mCopyDays = null;
        }
    }

    private void initEvent() {
        // During a drag each crossed cell is flipped at once for feedback, but the day's mask is
        // only rebuilt and stored when the drag commits.
        mBinding.hourIndicateRv.setOnDragChangeListener(new DragRecyclerView.OnDragChangeListener() {
            @Override
            public boolean getItemValue(int position) {
                return mHourAdapter.getItemVal(position);
            }

            @Override
            public void updateItemValue(int position, boolean value, boolean commit) {
                mHourAdapter.changeItemTo(position, value);
                if (commit) {
                    int index = mBinding.dayTabTl.getSelectedTabPosition();
                    // The adapter's current cell states are packed back into one int for the
                    // selected day.
                    int pir = mHourAdapter.toIntegerValue();

                    mSchedule.set(index, pir);
                    //根据当前新的数据 判断是否过允许按钮状态
                    updateSelectState(mHourAdapter.isAllChecked());
                    //刷新所有数据 展示
                    mHourAdapter.notifyDataSetChanged();
                }
            }
        });
        mBinding.hourIndicateLeftTv.setOnClickListener(this);
        mBinding.hourIndicateRightTv.setOnClickListener(this);

        mBinding.dayTabTl.addOnTabSelectedListener(this);
    }

    private void initData() {
        // Tabs index this list from 0 to 6, so it needs at least seven entries.
        mSchedule = mDeviceWrapper.getDevice().getOptions().getPushSchedule(true);
        mHourAdapter = new HourIndicateRecyclerAdapter(this);
        mHourAdapter.setHourItemChangeListener(this);
        // Sunday's mask is shown first, matching the first tab that initView adds.
        mHourAdapter.setData(mSchedule.get(0));
    }

    private void initView() {

        // In right-to-left locales the back arrow is flipped so it points the right way.
        int direction = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());

        if (direction == ViewCompat.LAYOUT_DIRECTION_RTL) {
            try {
                findViewById(R.id.common_title_back_fl).setRotation(180);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_alarm_time_set));

        mBinding.prompt1Tv.setText(SrcStringManager.SRC_deviceSetting_Alarm_Settings_select_time_period);
        mBinding.prompt2Tv.setText(SrcStringManager.SRC_devicesetting_alarm_time_translate);
        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(this::onBackClicked);

        // Six columns lay the 24 hour cells out as four rows.
        mBinding.hourIndicateRv.setLayoutManager(new GridLayoutManager(this, 6));
        mBinding.hourIndicateRv.addItemDecoration(new PIRScheduleDecoration(this, 6));
        mBinding.hourIndicateRv.setHasFixedSize(true);
        // The view's width is only known after layout, so the adapter gets the width and is
        // attached in a posted runnable.
        mBinding.hourIndicateRv.post(new Runnable() {
            @Override
            public void run() {
                int parentViewWidth = mBinding.hourIndicateRv.getWidth();
                mHourAdapter.setParentWidth(parentViewWidth);
                mBinding.hourIndicateRv.setAdapter(mHourAdapter);
            }
        });

        // 0x00FFFFFF has all 24 hour bits set, meaning every hour of Sunday is on.
        updateSelectState(mSchedule.get(0) == 0x00FFFFFF);

        mBinding.hourIndicateRightTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_alarm_copy));

        mBinding.dayTabTl.setSelectedTabIndicatorColor(getResources().getColor(R.color.src_c1));

        // The first tab added to an empty TabLayout becomes selected before the listener is
        // attached in initEvent, so its highlight colour is set here by hand.
        for (int index = 0; index < WEEK_LIST.length; index++) {
            // -2 is LayoutParams.WRAP_CONTENT for width and height.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
            params.gravity = Gravity.CENTER;

            TextView textView = new TextView(this);
            textView.setTextColor(getResources().getColor(index == 0 ? R.color.src_c1 : R.color.src_text_c2));
            textView.setText(WEEK_LIST[index]);
            // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
            // second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.src_font_14));
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(params);

            TabLayout.Tab tab = mBinding.dayTabTl.newTab();
            tab.setCustomView(textView);
            mBinding.dayTabTl.addTab(tab);
        }
    }

    @Override
    public boolean onHourItemChanged(boolean value, int position) {
        // The change is written to the selected day right away, and the select-all label is
        // refreshed from the new value.
        int index = mBinding.dayTabTl.getSelectedTabPosition();
        int oldPIRValue = mSchedule.get(index);
        // For example, turning on cell 5 in an empty day gives 0 | (1 << 5) = 0x20.
        int newPIRValue = getNewPIRValue(oldPIRValue, value, position);

        mSchedule.set(index, newPIRValue);
        updateSelectState(newPIRValue == 0x00FFFFFF);
        return true;
    }

    /**
     * 更新 全选按钮的文字与状态
     */
    private void updateSelectState(boolean isAllSelect) {
        // This flag decides whether the left button selects all hours or clears them on the next
        // click.
        mIsAllSelectHour = isAllSelect;
        mBinding.hourIndicateLeftTv.setText(getSourceString(isAllSelect ? SrcStringManager.SRC_cancel : SrcStringManager.SRC_selectAll));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getCustomView() != null) {
            ((TextView) tab.getCustomView()).setTextColor(getResources().getColor(R.color.src_c1));
        }
        int index = tab.getPosition();
        int pirValue = mSchedule.get(index);
        // The grid is reloaded from the stored mask of the new day, so edits made on the previous
        // tab stay in mSchedule.
        mHourAdapter.setData(pirValue);
        //根据当前新的数据 判断是否过允许按钮状态
        updateSelectState(pirValue == 0x00FFFFFF);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getCustomView() != null) {
            ((TextView) tab.getCustomView()).setTextColor(getResources().getColor(R.color.src_text_c2));
        }
    }

    @Override
    public void onClick(View v) {
        // The left button toggles between filling the day and emptying it, based on
        // mIsAllSelectHour.
        if (v.getId() == R.id.hour_indicate_left_tv) {
            int index = mBinding.dayTabTl.getSelectedTabPosition();
            if (!mIsAllSelectHour) {
                updateSelectState(true);
                for (int i = 0; i < mHourAdapter.getData().size(); i++) {
                    mHourAdapter.changeItemTo(i, true);
                }
                // The stored mask is set directly rather than rebuilt from the cells: all 24 bits
                // on.
                mSchedule.set(index, 0x00FFFFFF);
            } else {
                updateSelectState(false);
                for (int i = 0; i < mHourAdapter.getData().size(); i++) {
                    mHourAdapter.changeItemTo(i, false);
                }
                mSchedule.set(index, 0x00000000);
            }
            // changeItemTo only changes the data, so the grid is redrawn once after the loop.
            mHourAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.hour_indicate_right_tv) {
            // The dialog is created once and reused on later clicks.
            if (null == mListDialog) {
                mListDialog = new BottomListDialog();
                mListDialog.setSelectedListener(this);
            }
            // mCopyDays is rebuilt on every click, so it always matches the list just shown in the
            // dialog.
            if (null == mCopyDays) {
                mCopyDays = new ArrayList<>();
            } else {
                mCopyDays.clear();
            }

            List<BottomListDialog.ItemInfo> list = new ArrayList<>();

            //列出除当前选中日期外的其他日期, 默认不勾选
            for (int index = 0; index < 7; index++) {
                BottomListDialog.ItemInfo info = new BottomListDialog.ItemInfo();
                if (index != mBinding.dayTabTl.getSelectedTabPosition()) {
                    mCopyDays.add(index);
                    info.setText(getSourceString(mDayIdList[index]));
                    info.setSelected(false);
                    list.add(info);
                }
            }

            mListDialog.setHeadTitle(getSourceString(SrcStringManager.SRC_devicesetting_alarm_Select_copy_date));
            mListDialog.addItems(list, 1);
            mListDialog.show(getSupportFragmentManager(), TAG_COPY_WEEK);
        }
    }

    @Override
    public void onSelected(String tag, List<Integer> selectedItemList) {
        // A missing tag or selection list ends here with no change.
        if (TextUtils.isEmpty(tag) || null == selectedItemList) {
            return;
        }
        try {
            if (TAG_COPY_WEEK.equals(tag)) {
                // Without the day list from the last copy click, dialog positions cannot be mapped
                // to days.
                if (null == mCopyDays || mCopyDays.isEmpty()) {
                    return;
                }
                int index = mBinding.dayTabTl.getSelectedTabPosition();
                int tmpValue = mSchedule.get(index);
                // Each dialog position is mapped through mCopyDays. For example, with Tuesday (2)
                // selected, mCopyDays is [0, 1, 3, 4, 5, 6], so position 2 copies the mask to
                // Wednesday (3).
                for (Integer i : selectedItemList) {
                    // The selected day itself is never a target, so the shown grid does not need a
                    // refresh.
                    mSchedule.set(mCopyDays.get(i), tmpValue);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The title back button saves and closes the same way as the system back key.
     */
    void onBackClicked(View v) {
        setResult();
    }

    @Override
    public void onBackPressed() {
        // setResult already calls finish(); super.onBackPressed() still runs after it.
        setResult();
        super.onBackPressed();
    }

    private void setResult() {
        // Edits made on the tabs are only stored here, with the whole seven-day list as JSON.
        mDeviceWrapper.getDevice().getOptions().restoreSession().setPushSchedule(JAGson.getInstance().toJson(mSchedule));
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * 数据转化
     * 在某个位置上的数据 从0修改到1, 从1修改到0 , 并刷新当前整个PIR的值
     *
     * @param bit 被操作的位
     */
    private int getNewPIRValue(int originPIR, boolean value, int bit) {
        // Any bit outside 0 to 23 returns -1.
        int newPirValue = -1;
        //刷新当前 被点击数据的状态
        if (bit >= 0 && bit <= 23) {
            if (value) {
                newPirValue = originPIR | (1 << bit);
            } else {
                int temp = 0;
                // Builds a mask with bits 0 to 23 set except the one given. Each pass shifts left
                // and adds a 1 unless i equals 23 - bit, and the skipped 1 ends up at position
                // bit. For example, bit 2 gives 0xFFFFFB.
                for (int i = 0; i < 24; i++) {
                    temp = temp << 1;
                    if (i != 23 - bit) {
                        temp |= 1;
                    }
                }
                // Because the mask has no bits above 23, clearing also zeroes bits 24 to 31 of the
                // original value. For example, 0x00FFFFFF with bit 2 cleared gives 0x00FFFFFB.
                newPirValue = originPIR & temp;
            }
        }
        return newPirValue;
    }
}
