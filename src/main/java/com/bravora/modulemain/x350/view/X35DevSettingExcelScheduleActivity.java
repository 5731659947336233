/*
 * Shows a weekly schedule grid for a device setting: a column of hour labels, a row of seven
 * weekday headers and a 168-cell grid driven by X35DevSettingScheduleAdapter. The boolean intent
 * extra "isRecordSettingCome" picks the title and label strings and is passed to the view model
 * along with the intent. The view model supplies the initial schedule, which is pushed into the
 * adapter. Confirm sends the adapter's checked list back to the view model. Once a non-null saved
 * schedule is emitted, the activity returns it as the "data" result and finishes.
 */
package com.bravora.modulemain.x350.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.adapter.quick.BaseQuickAdapter;
import com.bravora.commonutils.adapter.quick.BaseViewHolder;
import com.bravora.commonutils.base.X35CommonActivity;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainActivityDevSettingExcelScheduleBinding;
import com.bravora.modulemain.x350.model.X35DevSettingScheduleVM;
import com.bravora.modulemain.x350.view.adapter.X35DevSettingScheduleAdapter;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35DevSettingExcelScheduleActivity extends X35CommonActivity {

    private X35MainActivityDevSettingExcelScheduleBinding binding;

    private X35DevSettingScheduleVM viewModel;

    private X35DevSettingScheduleAdapter mSchAdapter;

    /**
     * The grid's layout manager reports vertical scrolling only while this is true. It is set true
     * while the hour column scrolls and false when that column goes idle, so the grid moves only
     * by following the hour column.
     */
    private boolean canScroll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.x35_main_activity_dev_setting_excel_schedule);

        // Defaults to false when the extra is absent, which selects the detection-period strings.
        final boolean isRecordSettingCome = getIntent().getBooleanExtra("isRecordSettingCome", false);

        bindViewModel(isRecordSettingCome);

        binding.includeTitle.setTitle(getString(isRecordSettingCome ? SrcStringManager.SRC_deviceSetting_custom_record : SrcStringManager.SRC_devicesetting_Custom_detection_period));

        if (isRecordSettingCome) {
            binding.tvDetectionPeriod.setText(getString(SrcStringManager.SRC_deviceSetting_record_period));
        }

        binding.includeTitle.ivTitleBack.setOnClickListener(v -> finish());

        binding.includeTitle.setRightText(getString(SrcStringManager.SRC_confirm));

        // The view model receives whatever the adapter reports as checked at the moment of the
        // tap.
        binding.includeTitle.tvTitleRight.setOnClickListener(v -> viewModel.onClickConfirm(mSchAdapter.getCheckedList()));

        initAdapter();

        // Marks every cell checked. Clear below is the same loop with false.
        binding.tvSelectAll.setOnClickListener(v -> {
            final int total = mSchAdapter.getItemCount();

            for (int i = 0; i < total; i++) {
                mSchAdapter.changedItem(i, true);

                mSchAdapter.notifyDataSetChanged();
            }
        });

        binding.tvClear.setOnClickListener(v -> {
            final int total = mSchAdapter.getItemCount();

            for (int i = 0; i < total; i++) {
                mSchAdapter.changedItem(i, false);

                mSchAdapter.notifyDataSetChanged();
            }
        });

    }

    private void initAdapter() {

        List<String> hourList = new ArrayList<>();
        List<String> weekList = new ArrayList<>();
        List<String> schList = new ArrayList<>();

        // The loop is inclusive, so it yields 25 labels, "00:00" through "24:00", one more than
        // the 24 grid rows.
        for (int i = 0; i <= 24; i++) {
            hourList.add(String.format("%02d:00", i));
        }

        // Order matters: with seven grid columns, Sunday heads column 0, so grid position p falls
        // under day p % 7.
        weekList.add(getString(SrcStringManager.SRC_Sunday));
        weekList.add(getString(SrcStringManager.SRC_Monday));
        weekList.add(getString(SrcStringManager.SRC_Tuesday));
        weekList.add(getString(SrcStringManager.SRC_Wednesday));
        weekList.add(getString(SrcStringManager.SRC_Thursday));
        weekList.add(getString(SrcStringManager.SRC_Friday));
        weekList.add(getString(SrcStringManager.SRC_Saturday));

        // 24 rows × 7 days; each cell's text is its row index i / 7. For example, i = 15 gives "2"
        // (row 2) in column 15 % 7 = 1, Monday.
        for (int i = 0; i < 168; i++) {
            schList.add(String.valueOf(i / 7));
        }

        //设置左侧侧时间栏
        binding.rvHour.setLayoutManager(new LinearLayoutManager(this));
        binding.rvHour.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.x35_main_item_dev_setting_sch_hour, hourList) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, String s) {
                ((TextView) helper.itemView).setText(s);
            }
        });

        //设置星期栏
        binding.rvWeek.setLayoutManager(new GridLayoutManager(this, 7));
        binding.rvWeek.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.x35_main_item_dev_setting_sch_week, weekList) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, String s) {
                ((TextView) helper.itemView).setText(s);
            }
        });

        // Overrides canScrollVertically so the grid obeys the canScroll flag instead of always
        // allowing vertical scroll.
        binding.rvSchedule.setLayoutManager(new GridLayoutManager(this, 7) {

            @Override
            public boolean canScrollVertically() {
                return canScroll;
            }
        });

        mSchAdapter = new X35DevSettingScheduleAdapter(schList);
        binding.rvSchedule.setAdapter(mSchAdapter);
        binding.rvSchedule.setMatrixMode(false);

        binding.rvSchedule.setIsToggle(false);

        // Each checked change reported by the grid view is written into the adapter by position.
        binding.rvSchedule.setOnItemCheckedChangedListener((position, isChecked) -> mSchAdapter.changedItem(position, isChecked));

        binding.rvSchedule.addItemDecoration(new SchGridItemDecoration());

        // Links the hour column to the grid so their rows stay aligned.
        binding.rvHour.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    canScroll = false;

                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Must be set before scrollBy: RecyclerView ignores the vertical part of scrollBy
                // while its layout manager says it cannot scroll vertically.
                canScroll = true;

                // Passes the same dx/dy the hour column moved, so both lists shift by identical
                // pixels.
                binding.rvSchedule.scrollBy(dx, dy);
            }
        });

    }


    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    private void bindViewModel(final boolean isRecordSettingCome) {

        // Scoped to this activity, so the same view model instance is returned across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(X35DevSettingScheduleVM.class);

        // Must precede initData so the record flag is already set when the intent data is read.
        viewModel.setRecordSetting(isRecordSettingCome);

        viewModel.initData(getIntent());

        viewModel.getLoading().observe(this, loading -> {
            if (loading.isShow()) {
                showLoading(loading.getMsg());
            } else {
                dismissLoading();
            }
        });

        viewModel.getErrorMsg().observe(this, this::showErrorMsg);

        viewModel.getSaveSchedule().observe(this, bits -> {

            if (bits != null) {
                // The schedule value goes back to the caller under "data" with RESULT_OK, then the
                // screen closes. Null emissions are ignored.
                setResult(RESULT_OK, new Intent().putExtra("data", bits));
                finish();

            }

        });

        // The list is applied through the grid view's message queue after a 100 ms delay, not
        // directly in the observer callback.
        viewModel.getSchList().observe(this, datas -> binding.rvSchedule.postDelayed(() -> mSchAdapter.setWeekData(datas), 100));

    }

    /**
     * Grid lines are drawn in the gaps reserved by getItemOffsets. Widths come from dp(1.0F).
     */
    private class SchGridItemDecoration extends RecyclerView.ItemDecoration {

        private final Paint paint = new Paint();
        private final int lineWidth = dp(1.0F);
        private final int horMargin = dp(1.0F);

        /**
         * line颜色
         */
        private SchGridItemDecoration() {
            // Fully opaque ARGB colour used for every line.
            paint.setColor(0xffeaeaea);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Adapter positions 0–6 are the first row, so they also reserve lineWidth above for a
            // top border. All other cells reserve only the bottom gap.
            if (parent.getChildAdapterPosition(view) < 7) {//需要绘制顶部分割线。
                outRect.set(0, lineWidth, 0, lineWidth);

            } else {
                outRect.set(0, 0, 0, lineWidth);
            }
        }

        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDrawOver(c, parent, state);

            Rect rect = new Rect();

            // Iterates attached children only; index here is the child's index among views on
            // screen, not its adapter position.
            for (int index = 0; index < parent.getChildCount(); index++) {
                View childView = parent.getChildAt(index);

                //画上分割线
                if (index < 7) {
                    // Top line spans from just left of the cell's left gap to horMargin past its
                    // right edge.
                    rect.set(childView.getLeft() - lineWidth - horMargin, childView.getTop() - lineWidth, childView.getRight() + horMargin, childView.getTop());
                    c.drawRect(rect, paint);
                }

                //画左分割线
                if (index % 7 != 0) {
                    rect.set(childView.getLeft() - lineWidth - horMargin, childView.getTop(), childView.getLeft() - horMargin, childView.getBottom() + lineWidth);
                    c.drawRect(rect, paint);
                }
                //画下分割线
                rect.set(childView.getLeft() - lineWidth - horMargin, childView.getBottom(), childView.getRight() + horMargin, childView.getBottom() + lineWidth);
                c.drawRect(rect, paint);
            }

        }

    }

}
