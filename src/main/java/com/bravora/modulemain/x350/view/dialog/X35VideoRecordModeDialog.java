/*
 * Shows a bottom-sheet list of video record modes, bound to an X35BottomCheckDialogModel whose
 * observable list is mirrored into a RecyclerView adapter. The dialog view and adapter are built
 * in createDialogView, and setData is then called once to attach the model and start listening for
 * list changes. Each row binds its item. The row whose key matches the best-power option also gets
 * a strip of duration chips that follow the item's duration list, checked state and selected
 * duration.
 */
package com.bravora.modulemain.x350.view.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravora.commonutils.adapter.quick.BaseDataBindingHolder;
import com.bravora.commonutils.adapter.quick.BaseQuickAdapter;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainDialogDevSettingListBinding;
import com.bravora.modulemain.databinding.X35MainItemDevSettingVideoRecordModeBinding;
import com.bravora.modulemain.pojo.WorkMode;
import com.bravora.modulemain.x350.bean.X35VideoRecordModeItem;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;

import java.util.List;
import java.util.Locale;

public class X35VideoRecordModeDialog extends X35BottomSheetDialog {

    protected BaseQuickAdapter<X35BottomCheckDialogModel.Item, BaseDataBindingHolder<X35MainItemDevSettingVideoRecordModeBinding>> mAdapter;
    protected X35MainDialogDevSettingListBinding mDialogBinding;
    protected X35BottomCheckDialogModel mModel;

    public X35VideoRecordModeDialog(Context context) {
        super(context);
    }

    /**
     * Can be called only once: a second call throws because mModel is already set. It needs
     * mAdapter and mDialogBinding to exist, so createDialogView must have run first.
     */
    public void setData(X35BottomCheckDialogModel model) {
        if (mModel != null) {
            throw new IllegalArgumentException("请勿重复设置 Data");
        }

        mModel = model;
        mAdapter.setList(model.listData);

        // Keeps the adapter in step with later edits to the model list, so callers change the
        // model rather than the adapter.
        mModel.listData.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableArrayList<X35BottomCheckDialogModel.Item>>() {
            @Override
            public void onChanged(ObservableArrayList<X35BottomCheckDialogModel.Item> sender) {
                mAdapter.setList(sender);
            }

            @Override
            public void onItemRangeChanged(ObservableArrayList<X35BottomCheckDialogModel.Item> sender, int positionStart, int itemCount) {
                mAdapter.notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(ObservableArrayList<X35BottomCheckDialogModel.Item> sender, int positionStart, int itemCount) {
                // Copies the newly inserted elements into the adapter at the same positions. For
                // example, inserting 2 items at index 1 adds sender.subList(1, 3).
                mAdapter.addData(positionStart, sender.subList(positionStart, positionStart + itemCount));
            }

            @Override
            public void onItemRangeMoved(ObservableArrayList<X35BottomCheckDialogModel.Item> sender, int fromPosition, int toPosition, int itemCount) {

            }

            @Override
            public void onItemRangeRemoved(ObservableArrayList<X35BottomCheckDialogModel.Item> sender, int positionStart, int itemCount) {
                // Removes index positionStart itemCount times because each removal shifts later
                // items left. For example, removing 3 items from index 2 removes index 2 three
                // times.
                for (int i = 0; i < itemCount; i++) {
                    mAdapter.getData().remove(positionStart);
                }
                mAdapter.notifyItemRangeRemoved(positionStart, itemCount);
            }
        });
        // Hands the model to the dialog layout's bindings.
        mDialogBinding.setData(mModel);
    }

    public BaseQuickAdapter<X35BottomCheckDialogModel.Item, BaseDataBindingHolder<X35MainItemDevSettingVideoRecordModeBinding>> getAdapter() {
        return mAdapter;
    }

    public void setOnLeftButtonOnClickListener(View.OnClickListener listener) {
        mDialogBinding.tvBtnLeft.setOnClickListener(listener);
    }

    public void setOnRightButtonClickListener(View.OnClickListener listener) {
        mDialogBinding.tvBtnRight.setOnClickListener(listener);
    }

    @Override
    protected View createDialogView(Context context) {
        // Inflated with no parent, so the returned root is attached by the base dialog.
        mDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.x35_main_dialog_dev_setting_list, null, false);
        mAdapter = new ModeAdapter();
        mDialogBinding.rvContent.setLayoutManager(new LinearLayoutManager(context));
        mDialogBinding.rvContent.setAdapter(mAdapter);
        return mDialogBinding.getRoot();
    }

    private static class ModeAdapter extends BaseQuickAdapter<X35BottomCheckDialogModel.Item, BaseDataBindingHolder<X35MainItemDevSettingVideoRecordModeBinding>> {

        public ModeAdapter() {
            super(R.layout.x35_main_item_dev_setting_video_record_mode);
        }

        @Override
        protected void convert(BaseDataBindingHolder<X35MainItemDevSettingVideoRecordModeBinding> holder, X35BottomCheckDialogModel.Item item) {
            holder.dataBinding.setItem(item);

            // Only the item whose key equals the best-power option name shows durations. The cast
            // below assumes that item is an X35VideoRecordModeItem.
            if (TextUtils.equals(item.key.get(), WorkMode.BEST_POWER.getOptionName())) {
                holder.dataBinding.llTime.setVisibility(View.VISIBLE);
                addTimeItems((X35VideoRecordModeItem) item, holder.dataBinding.llTime);
            } else {
                holder.dataBinding.llTime.setVisibility(View.GONE);
            }

            // Applies the item binding now rather than on the next frame, so the row draws with
            // this item's data.
            holder.dataBinding.executePendingBindings();
        }

        /**
         * The layout's tag doubles as a marker. A null tag means the chips and listeners for this
         * layout have not been set up yet. Once it is set, later binds of the same row view skip
         * all of this.
         */
        private void addTimeItems(X35VideoRecordModeItem item, LinearLayout layout) {
            // tag 中保存已注册的监听，只在首次绑定时添加时长选项和监听
            if ((ObservableList.OnListChangedCallback) layout.getTag() == null) {
                layout.removeAllViews();
                setTimeList(item, layout, item.recordDuration);

                // 监听时长列表变化，重新添加时长选项
                ObservableList.OnListChangedCallback curCallback = new ObservableList.OnListChangedCallback<ObservableArrayList<Integer>>() {
                    @Override
                    public void onChanged(ObservableArrayList<Integer> sender) {
                        // Only a whole-list change rebuilds the chips. The range callbacks below
                        // leave the strip as it is.
                        layout.removeAllViews();
                        setTimeList(item, layout, sender);
                    }

                    @Override
                    public void onItemRangeChanged(ObservableArrayList<Integer> sender, int positionStart, int itemCount) { }

                    @Override
                    public void onItemRangeInserted(ObservableArrayList<Integer> sender, int positionStart, int itemCount) { }

                    @Override
                    public void onItemRangeMoved(ObservableArrayList<Integer> sender, int fromPosition, int toPosition, int itemCount) { }

                    @Override
                    public void onItemRangeRemoved(ObservableArrayList<Integer> sender, int positionStart, int itemCount) { }
                };
                item.recordDuration.addOnListChangedCallback(curCallback);

                // Sets the initial visibility from isChecked. The property callback below then
                // shows or hides the strip whenever the item is checked or unchecked.
                if (item.isChecked.get()) {
                    layout.setVisibility(View.VISIBLE);
                } else {
                    layout.setVisibility(View.GONE);
                }

                item.isChecked.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        if (((ObservableBoolean) sender).get()) {
                            layout.setVisibility(View.VISIBLE);
                        } else {
                            layout.setVisibility(View.GONE);
                        }
                    }
                });

                layout.setTag(curCallback);
            }
        }

        private void setTimeList(X35VideoRecordModeItem item, LinearLayout layout, List<Integer> data) {

            // Builds one chip per duration, in list order. A chip starts selected only when its
            // value equals currentDuration.
            for (int i = 0; i < data.size(); i++) {
                int duration = data.get(i);
                TextView textView = createTimeItem(layout.getContext(), duration, item.currentDuration.get() == duration);
                layout.addView(textView);

                final int index = i;
                // A click stores that duration on the item and repaints every chip, so exactly the
                // clicked index is selected. For example, with durations [10, 20, 30], clicking
                // the second chip selects index 1 and clears 0 and 2.
                textView.setOnClickListener(v -> {
                    item.currentDuration.set(duration);
                    for (int j = 0; j < layout.getChildCount(); j++) {
                        setTimeItemSelectState((TextView) layout.getChildAt(j), index == j);
                    }
                });
            }
        }

        private TextView createTimeItem(Context context, int time, boolean selected) {
            TextView textView = new TextView(context);
            // Uses the Chinese seconds suffix when the default locale's language is Chinese,
            // otherwise "s". For example, 15 becomes "15s".
            textView.setText(time + (Locale.CHINA.getLanguage().equals(Locale.getDefault().getLanguage()) ? "秒" : "s"));
            textView.setTextSize(13.5f);
            textView.setGravity(Gravity.CENTER);
            setTimeItemSelectState(textView, selected);
            // Zero width with weight 1 gives every chip an equal share of the row. Each chip is
            // 33dp tall with 13dp margins on all sides.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) DisplayUtil.dip2px(context, 33));
            params.weight = 1;
            int margins = (int) DisplayUtil.dip2px(context, 13);
            params.setMargins(margins, margins, margins, margins);
            textView.setLayoutParams(params);
            return textView;
        }

        private void setTimeItemSelectState(TextView textView, boolean selected) {
            // A selected chip gets white text on a filled circle tinted blue. An unselected chip
            // gets dark text on a 1dp ring tinted with the src_c1 color.
            if (selected) {
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundResource(R.drawable.bg_tint_circle);
                textView.setBackgroundTintList(ColorStateList.valueOf(0xFF4D94FF));
            } else {
                textView.setTextColor(0xFF2A363E);
                textView.setBackgroundResource(R.drawable.shape_tint_ring_stroke_1dp);
                textView.setBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.src_c1)));
            }
        }

    }
}
