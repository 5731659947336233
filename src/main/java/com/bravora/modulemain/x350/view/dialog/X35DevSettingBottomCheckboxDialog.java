/*
 * Shows a bottom sheet with a title, a subtitle that can be hidden, two buttons and a RecyclerView
 * listing X35BottomCheckDialogModel items. createDialogView inflates the data-bound layout and
 * builds the adapter. setData, which needs that adapter in place, fills it from the model's
 * observable list and registers a callback so later list edits are mirrored into the adapter.
 * Click handlers for the two buttons and the title edit icon are set on the binding's views.
 */
package com.bravora.modulemain.x350.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravora.commonutils.adapter.quick.BaseDataBindingHolder;
import com.bravora.commonutils.adapter.quick.BaseQuickAdapter;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainDialogDevSettingListBinding;
import com.bravora.modulemain.databinding.X35MainItemDevSettingDialogSelectBinding;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;

public class X35DevSettingBottomCheckboxDialog extends X35BottomSheetDialog {
    private BaseQuickAdapter<X35BottomCheckDialogModel.Item, BaseDataBindingHolder<X35MainItemDevSettingDialogSelectBinding>> mAdapter;
    private X35MainDialogDevSettingListBinding mDialogBinding;

    /**
     * Null until setData is called; a non-null value marks the data as already set.
     */
    private X35BottomCheckDialogModel mModel;

    public X35DevSettingBottomCheckboxDialog(Context context) {
        this(context, true);
    }

    public X35DevSettingBottomCheckboxDialog(Context context, boolean isTouchOutSideCanel) {
        super(context, isTouchOutSideCanel);
    }

    public void setData(X35BottomCheckDialogModel model) {
        // setData may run only once; a second call throws IllegalArgumentException instead of
        // registering another list callback.
        if (mModel != null) {

            throw new IllegalArgumentException("请勿重复设置 Data");
        }

        mModel = model;
        mAdapter.setList(model.listData);
        mModel.listData.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableArrayList<X35BottomCheckDialogModel.Item>>() {
            @Override
            public void onChanged(ObservableArrayList<X35BottomCheckDialogModel.Item> sender) {

                // A whole-list change replaces the adapter's data with the sender's current
                // contents.
                mAdapter.setList(sender);
            }

            @Override
            public void onItemRangeChanged(ObservableArrayList<X35BottomCheckDialogModel.Item> sender, int positionStart, int itemCount) {
                // Copies the changed items into the adapter's list, then rebinds the affected rows.
                for (int i = positionStart; i < positionStart + itemCount; i++)
                    mAdapter.getData().set(i, sender.get(i));
                mAdapter.notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(ObservableArrayList<X35BottomCheckDialogModel.Item> sender, int positionStart, int itemCount) {

                // The newly inserted items are the sender's slice from positionStart up to
                // positionStart + itemCount, added at the same index in the adapter.
                mAdapter.addData(positionStart, sender.subList(positionStart, positionStart + itemCount));
            }

            @Override
            public void onItemRangeMoved(ObservableArrayList<X35BottomCheckDialogModel.Item> sender, int fromPosition, int toPosition, int itemCount) {

            }

            @Override
            public void onItemRangeRemoved(ObservableArrayList<X35BottomCheckDialogModel.Item> sender, int positionStart, int itemCount) {

                // Each removal at positionStart shifts the following items down, so repeating it
                // itemCount times removes the whole range: start 2 and count 3 removes what were
                // indices 2, 3 and 4.
                for (int i = 0; i < itemCount; i++)
                    mAdapter.getData().remove(positionStart);

                // The adapter's list was edited directly, so the rows are refreshed by this
                // explicit notification.
                mAdapter.notifyItemRangeRemoved(positionStart, itemCount);
            }
        });

        // Gives the model to the dialog layout so its binding expressions can read it.
        mDialogBinding.setData(mModel);
    }

    public BaseQuickAdapter<X35BottomCheckDialogModel.Item, BaseDataBindingHolder<X35MainItemDevSettingDialogSelectBinding>> getAdapter() {
        return mAdapter;
    }

    public void setOnLeftButtonOnClickListener(View.OnClickListener listener) {
        mDialogBinding.tvBtnLeft.setOnClickListener(listener);
    }

    public void setOnRightButtonClickListener(View.OnClickListener listener) {
        mDialogBinding.tvBtnRight.setOnClickListener(listener);
    }

    public void setOnTitleRightEditClickListener(View.OnClickListener listener) {
        mDialogBinding.ivRightIconEdit.setOnClickListener(listener);
    }

    public X35MainDialogDevSettingListBinding getDialogBinding() {
        return mDialogBinding;
    }

    @Override
    protected View createDialogView(Context context) {
        mDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.x35_main_dialog_dev_setting_list, null, false);

        mAdapter = new BaseQuickAdapter<X35BottomCheckDialogModel.Item, BaseDataBindingHolder<X35MainItemDevSettingDialogSelectBinding>>(R.layout.x35_main_item_dev_setting_dialog_select) {
            @Override
            protected void convert(@NonNull BaseDataBindingHolder<X35MainItemDevSettingDialogSelectBinding> helper, X35BottomCheckDialogModel.Item item) {
                helper.dataBinding.setItem(item);
                // Applies the item binding at once, so the row shows this item's values during
                // this bind pass rather than on a later frame.
                helper.dataBinding.executePendingBindings();
            }
        };

        // The default LinearLayoutManager stacks the rows vertically.
        mDialogBinding.rvContent.setLayoutManager(new LinearLayoutManager(context));
        mDialogBinding.rvContent.setAdapter(mAdapter);

        return mDialogBinding.getRoot();
    }

    /**
     * hide sub title
     */
    public void hideSubTitle() {
        mDialogBinding.tvSubTitle.setVisibility(View.GONE);
    }
}
