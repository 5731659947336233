/*
 * Bottom-sheet list of detection time ranges: all day, day only and night only as single-choice
 * check rows, plus a custom-period row. createDialogView inflates a shared bottom layout and
 * inserts the four rows after its first child. Each check row's CheckBox is kept in checkItems in
 * creation order. A click finds the row's position in the root, subtracts headerCount and checks
 * only that box, so list order and insertion order must stay the same.
 */
package com.bravora.modulemain.x350.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.model.X35DevSettingDetectionAlarmVM;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class X35DevSettingDetectTimeRangeDialog extends X35BottomSheetDialog {

    /**
     * Boxes in creation order; box i sits in the row at root index i + headerCount.
     */
    private List<CheckBox> checkItems = new ArrayList<>();

    /**
     * Number of root children ahead of the first check row; it must match the insertion start
     * index used in createDialogView.
     */
    private int headerCount;

    private LinearLayout mRootView;

    private X35DevSettingDetectionAlarmVM viewModel;

    public X35DevSettingDetectTimeRangeDialog(Context context, X35DevSettingDetectionAlarmVM viewModel) {
        super(context, true);
        this.viewModel = viewModel;
    }

    @Override
    protected View createDialogView(Context context) {
        mRootView = (LinearLayout) inflaterView(context, R.layout.x35_main_dev_setting_comon_bottom_dialog, null);

        headerCount = 1;
        // The all-day row uses a title colour different from the day and night rows.
        View allDayView = createCheckItem(context, mRootView,
                context.getString(SrcStringManager.SRC_devicesetting_All_day_detection),
                context.getString(SrcStringManager.SRC_devicesetting_All_day_detection_time),
                0xFF4D94FF);

        String dayTimeRange = context.getString(SrcStringManager.SRC_devicesetting_Detect_only_during_day_time);
        View dayDetectionView = createCheckItem(context, mRootView,
                context.getString(SrcStringManager.SRC_devicesetting_Detect_only_during_day),
                dayTimeRange,
                0xFF2A363E);

        String nightTimeRange = context.getString(SrcStringManager.SRC_devicesetting_Night_detection_only_time);
        View nightDetectionView = createCheckItem(context, mRootView,
                context.getString(SrcStringManager.SRC_devicesetting_Night_detection_only),
                nightTimeRange,
                0xFF2A363E);

        View customTimeView = createNextItem(context, mRootView,
                context.getString(SrcStringManager.SRC_devicesetting_Custom_time_period),
                context.getString(SrcStringManager.SRC_devicesetting_Custom_detection_period)
        );
        customTimeView.setOnClickListener(v -> {
        });

        // Rows go in at indices 1 to 4, after the layout's first child, which is what headerCount
        // = 1 accounts for.
        int index = 1;
        mRootView.addView(allDayView, index);
        mRootView.addView(dayDetectionView, ++index);
        mRootView.addView(nightDetectionView, ++index);
        mRootView.addView(customTimeView, ++index);
        return mRootView;
    }

    private void bindCheckItemListener(View item) {
        item.setOnClickListener(v -> {
            // The index is looked up at click time. For example, the night row at root index 3
            // maps to box 3 - 1 = 2.
            int index = mRootView.indexOfChild(item);
            setItemCheck(index - headerCount);
        });
    }

    /**
     * Checks only the box at index and unchecks the rest; an out-of-range index such as -1
     * unchecks every box.
     */
    public void setItemCheck(int index) {
        int size = checkItems.size();
        for (int i = 0; i < size; i++) {
            checkItems.get(i).setChecked(i == index);
        }
    }

    private View createCheckItem(Context context, ViewGroup parent, String name, String desc, int color) {
        View item = inflaterView(context, R.layout.x35_main_item_dev_setting_dialog_select, parent);
        TextView nameTv = item.findViewById(R.id.tv_title);
        TextView descTv = item.findViewById(R.id.tv_subtitle);
        nameTv.setText(name);
        nameTv.setTextColor(color);
        descTv.setText(desc);

        CheckBox box = item.findViewById(R.id.item_checkbox);
        // Only check rows are registered, so the custom row never takes part in the single choice.
        checkItems.add(box);
        bindCheckItemListener(item);
        return item;
    }

    private View createNextItem(Context context, ViewGroup parent, String name, String desc) {
        View item = inflaterView(context, R.layout.x35_main_item_device_setting, parent);
        TextView nameTv = item.findViewById(R.id.tv_title);
        TextView descTv = item.findViewById(R.id.tv_subtitle);
        nameTv.setText(name);
        descTv.setText(desc);
        return item;
    }

    private View inflaterView(Context context, int layoutId, ViewGroup parent) {
        LayoutInflater infalter = LayoutInflater.from(context);
        // The parent supplies layout params only; attachToRoot is false, so the caller inserts the
        // view at a chosen index.
        return infalter.inflate(layoutId, parent, false);
    }
}
