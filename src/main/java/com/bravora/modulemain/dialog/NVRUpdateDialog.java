/*
 * Shows a non-cancelable, centered dialog that lists device update entries and sums up their
 * progress in the title and a bottom help bar. The caller passes the list through updateList and
 * reports item changes through notifyUpdate. Both recount the statuses in calculateCount, which
 * only acts once the view exists. While any entry is still updating, the cancel icon first asks
 * for confirmation in a tip dialog. Closing goes through closeAndCallBack, which tells
 * BottomClickListener.clickCancel whether an update was running when the user confirmed. A null or
 * empty list closes the dialog.
 */
package com.bravora.modulemain.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvafen.http.pojo.device.DeviceNvrUpdateInfo;
import com.bravora.commonutils.R;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.adapter.UpdateNvrAdapter;
import com.bravora.modulemain.databinding.MainDialogUpdateNvrLayoutBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class NVRUpdateDialog extends DialogFragment {

    private static final String TAG = "NVRUpdateDialog";

    private MainDialogUpdateNvrLayoutBinding mBinding;
    private Context mContext;
    private UpdateNvrAdapter mAdapter;

    private List<DeviceNvrUpdateInfo> mUpdateInfos;

    private BottomClickListener mListener;
    private CommonTipDialog mTipDialog;

    /**
     * Set at the end of initView and cleared in onDestroyView. calculateCount returns early while
     * it is false, so updateList called before the view exists only stores the list.
     */
    private boolean mViewCreated;

    /**
     * Recomputed by calculateCount each time statuses are counted. It decides whether cancel shows
     * the confirmation prompt or closes at once.
     */
    private boolean mUpdating;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = MainDialogUpdateNvrLayoutBinding.inflate(LayoutInflater.from(getActivity()), container, false);
        View rootView = mBinding.getRoot();
        mContext = getActivity();

        // initView must run first because it sets mViewCreated; otherwise this first count would
        // be skipped.
        initView();
        calculateCount();

        // Back presses and outside taps cannot close the dialog, so it closes through the cancel
        // path or an empty list in calculateCount.
        setCancelable(false);
        if (getDialog() != null)
            getDialog().setCanceledOnTouchOutside(false);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.common_utils_dialog);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so later updateList or notifyUpdate calls do not touch the binding of a
        // destroyed view.
        mViewCreated = false;
        // The tip dialog is closed and dropped so a recreated view builds a fresh one against the
        // current context.
        if (mTipDialog != null) {
            if (mTipDialog.isShowing())
                mTipDialog.dismiss();
            mTipDialog = null;
        }
    }

    private void initView() {
        mBinding.updateNvrSettingTv.setText(SrcStringManager.SRC_devicelist_setting_help);
        mBinding.updateNvrFailTv.setText(SrcStringManager.SRC_devicelist_fail_help);
        mBinding.updateNvrCancelIv.setOnClickListener(this::onClickCancel);
        mBinding.updateNvrFailTv.setOnClickListener(this::onClickFail);
        mBinding.updateNvrSettingTv.setOnClickListener(this::onClickSetting);
        //列表相关初始化
        mBinding.updateNvrRv.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with whatever list updateList stored before the dialog was shown,
        // which may still be null.
        mAdapter = new UpdateNvrAdapter(mUpdateInfos);
        mBinding.updateNvrRv.setAdapter(mAdapter);
        mViewCreated = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // mContext comes from getActivity in onCreateView, which runs before onStart, so the cast
        // to Activity reads the hosting screen.
        Display display = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        //设置window背景
        Window window = getDialog().getWindow();
        if (window != null) {
            // The width is 80% of the display width, e.g. a 1080-pixel display gives 864, and the
            // content behind is dimmed by half.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            //对话框位于界面居中垂直居中
            layoutParams.gravity = Gravity.CENTER;
            //宽度设置为屏幕宽度的 80%
            layoutParams.width = (int) (display.getWidth() * 0.8);
            //设置背景透明度
            layoutParams.dimAmount = 0.5f;
            //设置背景灰色
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            //在每个add事务前增加一个remove事务，防止连续的add
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //处理点击事件

    public void onClickCancel(View view) {
        // While updating, the tip dialog is built on the first tap and reused on later taps. Only
        // its confirm button closes this dialog, passing true; its cancel and dismiss callbacks
        // leave the update dialog open.
        if (mUpdating) {
            if (mTipDialog == null) {
                mTipDialog = new CommonTipDialog(mContext);
                mTipDialog.setDim(0.5f);
                mTipDialog.show();
                mTipDialog.mContentTv.setText(SrcStringManager.SRC_devicelist_firmware_close_update_prompt);
                mTipDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
                mTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
                mTipDialog.setContentMargins(12, 30, 12, 22);
                mTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
                    @Override
                    public void confirm(View view) {
                        closeAndCallBack(true);
                    }

                    @Override
                    public void cancel(View view) {

                    }

                    @Override
                    public void dismiss(boolean btnInner) {

                    }
                });
            } else {
                mTipDialog.show();
            }
        } else {
            // With no update running, cancel closes at once and reports false.
            closeAndCallBack(false);
        }
    }

    public void onClickSetting(View view) {
        if (mListener != null) {
            mListener.clickSettingHelp();
        }
    }

    public void onClickFail(View view) {
        if (mListener != null) {
            mListener.clickFailHelp();
        }
    }

    /**
     * The listener is told first and the dialog is dismissed afterwards. res is true only when the
     * user confirmed cancelling a running update.
     */
    private void closeAndCallBack(boolean res) {
        if (mListener != null) {
            mListener.clickCancel(res);
        }
        dismiss();
    }

    private void setTitle(String title) {
        if (mBinding.updateNvrTitleTv != null)
            mBinding.updateNvrTitleTv.setText(title);
    }

    /**
     * A pos of -1 refreshes every row; any other value refreshes only that row. The counts are
     * then rebuilt from mUpdateInfos, so status changes made in that list appear in the title and
     * the help links.
     */
    public void notifyUpdate(int pos) {
        if (mAdapter != null) {
            if (pos == -1)
                mAdapter.notifyDataSetChanged();
            else
                mAdapter.notifyItemChanged(pos);
        }

        //计算显示的文字
        calculateCount();
    }

    /**
     * Replaces the stored list and, once the adapter exists, its data. A null or empty list then
     * closes the dialog through calculateCount.
     */
    public void updateList(List<DeviceNvrUpdateInfo> list) {
        mUpdateInfos = list;
        if (mAdapter != null) {
            mAdapter.update(list);
        }

        calculateCount();
    }

    private void calculateCount() {
        if (!mViewCreated) return;

        if (mUpdateInfos != null && !mUpdateInfos.isEmpty()) {
            int updating = 0;
            int fail = 0;
            int success = 0;

            // Status 2 counts as success, 3 as failure and every other value as still updating, so
            // the three counts always add up to the list size.
            for (DeviceNvrUpdateInfo info : mUpdateInfos) {
                switch (info.getStatus()) {
                    case 2:
                        success++;
                        break;
                    case 3:
                        fail++;
                        break;
                    default:
                        updating++;
                        break;
                }
            }

            // The branches are checked in order. Any list with at least one updating item matches
            // one of the first two branches.
            if (updating == mUpdateInfos.size()) {
                //全部更新
                mBinding.updateNvrTitleTv.setText(SrcStringManager.SRC_devicelist_firmware_update_prompt);
                // While every entry is updating, the whole bottom help bar is hidden.
                mBinding.updateNvrBottomLl.setVisibility(View.GONE);
                mUpdating = true;
            } else if (updating != 0){
                //存在更新中 说明正在更新
                mBinding.updateNvrTitleTv.setText(SrcStringManager.SRC_devicelist_firmware_update_prompt);
                mBinding.updateNvrBottomLl.setVisibility(View.VISIBLE);
                mBinding.updateNvrSettingTv.setVisibility(View.GONE);
                // In a mix with entries still updating, the settings help stays hidden and the
                // failure help appears only if at least one entry has failed.
                mBinding.updateNvrFailTv.setVisibility(fail != 0 ? View.VISIBLE : View.GONE);
                mUpdating = true;
            } else if (success == mUpdateInfos.size()) {
                //全部成功
                mBinding.updateNvrTitleTv.setText(SrcStringManager.SRC_devicelist_firmware_update_all_sucess_prompt);
                mBinding.updateNvrBottomLl.setVisibility(View.VISIBLE);
                mBinding.updateNvrSettingTv.setVisibility(View.GONE);
                mBinding.updateNvrFailTv.setVisibility(View.GONE);
                mUpdating = false;
            } else if (fail == mUpdateInfos.size()) {
                //全部失败
                mBinding.updateNvrTitleTv.setText(SrcStringManager.SRC_devicelist_firmware_update_all_fail_prompt);
                mBinding.updateNvrBottomLl.setVisibility(View.VISIBLE);
                mBinding.updateNvrSettingTv.setVisibility(View.GONE);
                mBinding.updateNvrFailTv.setVisibility(View.VISIBLE);
                mUpdating = false;
            } else if (fail + success == mUpdateInfos.size()) {
                //部分成功
                mBinding.updateNvrTitleTv.setText(SrcStringManager.SRC_devicelist_firmware_update_fail_sucess_prompt);
                // Here nothing is updating, so fail plus success always equals the size. This
                // branch therefore catches every mix, e.g. statuses 2 and 3 give success 1 and
                // fail 1.
                mBinding.updateNvrBottomLl.setVisibility(View.VISIBLE);
                mBinding.updateNvrSettingTv.setVisibility(View.GONE);
                mBinding.updateNvrFailTv.setVisibility(View.VISIBLE);
                mUpdating = false;
            }

            // A list with a single entry gets a 14dp bottom margin below the list.
            if (mUpdateInfos.size() == 1) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.updateNvrRv.getLayoutParams();
                if (layoutParams != null)
                    layoutParams.bottomMargin = (int) DisplayUtil.dip2px(mContext, 14);
            }

            // Once nothing is updating, an open confirmation prompt is closed because cancelling
            // no longer needs confirming.
            if (!mUpdating) {
                if (mTipDialog != null && mTipDialog.isShowing())
                    mTipDialog.dismiss();
            }
        } else {
            //关闭弹框处理
            closeAndCallBack(false);
        }
    }

    public void setBottomClickListener(BottomClickListener listener) {
        mListener = listener;
    }

    /**
     * Callbacks for the two help links and for closing. The flag in clickCancel is true only when
     * a running update was cancelled by confirming.
     */
    public interface BottomClickListener {
        void clickSettingHelp();
        void clickFailHelp();
        void clickCancel(boolean res);
    }
}
