/*
 * Shows a pull-to-refresh list of groups and forwards every data request and group action to an
 * MVP presenter. init builds the RecyclerView with a single placeholder item, wires up item-click,
 * scroll and layout listeners, registers a local receiver and requests data. The presenter replies
 * through handleListData, refreshItem and the other IView callbacks, and the adapter's content is
 * replaced with what they deliver. Scrolling recomputes a header alpha and reports it to
 * mRefreshCallback, but only while the fragment is resumed. A DEVICE_REMOVED broadcast only sets a
 * flag, and the reload happens on the next onResume.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.dalvafen.bussiness.helper.ProcessDetectHelper;
import com.dalvafen.http.log.collector.GlobalPVStsLog;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.adapter.X35GroupListAdapter;
import com.bravora.modulemain.base.BaseRefreshMVPFragment;
import com.bravora.modulemain.databinding.MainFragmentX35GroupListBinding;
import com.bravora.modulemain.decoration.X35ListItemDecoration;
import com.bravora.modulemain.dialog.ShareDeviceDialog;
import com.bravora.modulemain.listenner.OnItemChangedListener;
import com.bravora.modulemain.mvpdisplay.contact.X35GroupListContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35GroupListPresenter;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * mBinding, mODMStyle and mRefreshCallback are not declared here, so they come from
 * BaseRefreshMVPFragment.
 */
public class X35GroupListFragment extends BaseRefreshMVPFragment<MainFragmentX35GroupListBinding> implements X35GroupListContact.IView {

    private static final String TAG = "X35GroupListFragment";

    /**
     * Created with the fragment and passed to addToPresenters; every list load, edit, delete and
     * play request goes through it.
     */
    private final X35GroupListContact.Presenter mPresenter = new X35GroupListPresenter();
    private X35GroupListAdapter mListAdapter;
    private ShareDeviceDialog mShareDialog;
    private Handler mHandler;
    private CommonTipDialog mDeleteDialog;
    /**
     * Last alpha sent to mRefreshCallback.scrollChange; it starts at 0f, getAlpha returns it, and
     * handleChangeAlpha compares against it to skip repeated callbacks.
     */
    private float mAlpha;

    /** 是否需要刷新列表（收到设备移除广播后置为 true） */
    private boolean mNeedFreshList;
    /**
     * 检测当前fragment是否在最前端
     * */
    private boolean mFocus;

    @Override
    protected MainFragmentX35GroupListBinding bindView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Inflates with getLayoutInflater() rather than the inflater parameter, and always with
        // attachToRoot false.
        return MainFragmentX35GroupListBinding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    @Override
    protected void init() {
        // Order matters: initView creates mListAdapter, which initEvent needs for the item
        // listener, and initEvent issues the first data request last.
        super.init();
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        mHandler = new Handler();
    }

    private void initView() {
        // With no context no adapter is created and mListAdapter stays null, which is why
        // initEvent, handleListData and refreshItem check it.
        if (getContext() == null) return;

        mBinding.listRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mListAdapter = new X35GroupListAdapter(getContext(), mODMStyle);
        mBinding.listRv.setAdapter(mListAdapter);
        // Spacing is 14dp, and the second offset is 0 in ODM style and -76dp otherwise; at density
        // 2.0 these become 28 and -152 pixels.
        mBinding.listRv.addItemDecoration(new X35ListItemDecoration(
                (int) DisplayUtil.dip2px(getContext(), 14),
                 mODMStyle ? 0 : -((int) DisplayUtil.dip2px(getContext(), 76)))
        );

        // Without change animations, an item change notification rebinds the row in place instead
        // of cross-fading it.
        if (mBinding.listRv.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator)mBinding.listRv.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        // Until data arrives the list holds one item of view type 18; handleListData replaces the
        // whole list.
        List<ListItemInfo> list = new ArrayList<>();
        ListItemInfo info = new ListItemInfo();
        info.setViewType(18);
        list.add(info);
        mListAdapter.updateListItems(list);

        // The header is added after the placeholder list is set, and only in non-ODM style.
        if (!mODMStyle) {
            mListAdapter.addHeaderView();
        }
    }

    private void initEvent() {
        if (mListAdapter != null) {
            mListAdapter.setOnItemChangedListener(mOnItemChangedListener);
        }

        // Glide requests pause while a fling settles and resume once scrolling is idle; the
        // dragging state changes nothing.
        mBinding.listRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (getContext() == null) {
                    return;
                }

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Glide.with(getContext()).pauseRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Glide.with(getContext()).resumeRequests();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                handleChangeAlpha();
            }
        });

        // Also recomputes after relayouts that happen without scrolling, such as a new list; a
        // height of 0 means the list is not measured yet.
        mBinding.listRv.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (mBinding.listRv != null && mBinding.listRv.getHeight() > 0) {
                handleChangeAlpha();
            }
        });

        // Paired with the unregister in onDestroyView; with no context nothing is registered.
        if (getContext() != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("DEVICE_REMOVED");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBroadcastReceiver, filter);
        }

        // The first load; results arrive through handleListData.
        mPresenter.requestListData();
    }

    @SuppressWarnings("ConstantConditions")
    private void handleChangeAlpha() {
        if (mBinding.listRv == null || mBinding.listRv.getLayoutManager() == null || !mFocus) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.listRv.getLayoutManager();
        int firstItemPos = layoutManager.findFirstVisibleItemPosition();
        // findFirstVisibleItemPosition returns -1 (NO_POSITION) when nothing is laid out.
        if (firstItemPos <= -1) {
            return;
        }

        ListItemInfo item = mListAdapter.getItem(firstItemPos);
        float alpha;
        if (item == null || item.getViewType() != 16){
            alpha = 1.0f;
            // The alpha is already 1, so no repeat callback is sent.
            if (1.0f == mAlpha) {
                return;
            }
            mAlpha = alpha;
            if (mRefreshCallback != null) {
                mRefreshCallback.scrollChange(alpha);
            }
        } else {
            View view = layoutManager.findViewByPosition(firstItemPos);
            // If the view has no height yet, nothing is reported and mAlpha keeps its old value.
            if(view != null && view.getHeight() > 0) {
                int[] location = new int[2];
                view.getLocationInWindow(location);
                // 顶部已滚出窗口时，按滚出距离与视图高度的比例计算透明度，最大为 1
                if (location[1] < 0) {
                    // Example: a view 441 px tall whose top is at -100 gives 100 * 2.205 / 441 =
                    // 0.5; at -200 it gives 1.0, and anything past that is clamped to 1.
                    alpha = -location[1] * 2.205f / view.getHeight();
                    alpha = alpha > 1.0f ? 1.0f : alpha;
                } else {
                    // A top at or below the window's top edge gives full transparency.
                    alpha = 0f;
                }
                if (alpha != mAlpha) {
                    mAlpha = alpha;
                    if (mRefreshCallback != null) {
                        mRefreshCallback.scrollChange(alpha);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {

        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mBroadcastReceiver);
        }

        super.onDestroyView();
        // Drops any pending callbacks and messages before the reference is released.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Dismissed here so the dialog window does not outlive the view; a later
        // showDeleteGroupDialog builds a new one.
        if (mDeleteDialog != null) {
            if (mDeleteDialog.isShowing()) {
                mDeleteDialog.dismiss();
            }
            mDeleteDialog = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent is passed to the presenter unchanged.
        mPresenter.onNewIntent(intent);
    }

    @Override
    public void showToast(int resId) {
        // Every showToast overload ends in the three-argument version, which defaults to a short
        // toast and gravity -1.
        showToast(getSourceString(resId));
    }

    @Override
    public void showToast(String content) {
        showToast(content, false);
    }

    @Override
    public void showToast(int resId, boolean isLongToast) {
        showToast(getSourceString(resId), isLongToast);
    }

    @Override
    public void showToast(String content, boolean isLongToast) {
        showToast(content, isLongToast, -1);
    }

    @Override
    public void showToast(String content, boolean bLongToast, int gravity) {
        // Null or empty text shows nothing; the last JAToast argument is 1 for a long toast and 0
        // for a short one.
        if (getContext() == null || TextUtils.isEmpty(content)) return;

        if (bLongToast) {
            JAToast.show(getContext(), content, gravity, 1);
        } else {
            JAToast.show(getContext(), content, gravity, 0);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh uses the same request path as the first load.
        mPresenter.requestListData();
    }

    @Override
    public float getAlpha() {
        return mAlpha;
    }

    @Override
    public void handleListData(List<DeviceWrapper> data, boolean fromCache) {
        // Cached results leave the refresh indicator running, and only a non-cache result
        // completes it.
        if (!fromCache && mRefreshCallback != null) {
            mRefreshCallback.refreshComplete();
        }
        if (mListAdapter != null) {
            // A null result becomes an empty list, leaving only the trailing type 9 item.
            if (data == null) {
                data = new ArrayList<>();
            }
            // DeviceWrapper must be a ListItemInfo subtype for this copy to compile. Example: 3
            // wrappers produce 4 items, the last of type 9.
            List<ListItemInfo> tempList = new ArrayList<>(data);

            ListItemInfo info = new ListItemInfo();
            info.setViewType(9);
            tempList.add(info);

            mListAdapter.updateListItems(tempList);
        }
    }

    @Override
    public void handleGroupAdd() {
        if (mRefreshCallback != null) {
            // The refresh indicator is shown before the reload, and handleListData later completes
            // it.
            mRefreshCallback.showRefresh();
        }
        mPresenter.requestListData();
    }

    @Override
    public void handleGroupDelete(boolean bSuccess) {
        // Only a successful delete reloads the list; a failure only shows a toast.
        if (bSuccess) {
            if (mRefreshCallback != null) {
                mRefreshCallback.showRefresh();
            }
            mPresenter.requestListData();
        } else {
            showToast(SrcStringManager.SRC_devSetting_delete_toFail);
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void dismissLoading() {
        hideLoadingDialog();
    }

    @Override
    public void refreshItem(DeviceWrapper wrapper) {
        if (mListAdapter != null) {
            // Updates one item rather than reloading the whole list.
            mListAdapter.updateItem(wrapper);
        }
    }

    @Override
    public void handleShareMessage(String devId, int permission, String devName, String shareUrl, boolean isForever, long shareValidTime) {
        showShareDialog(devId, permission, devName, shareUrl, isForever, shareValidTime);
    }

    /**
     * The adapter's viewType decides the action, and codes other than 1 to 5 are ignored. Cases 1
     * to 3 cast the item to DeviceWrapper.
     */
    private final OnItemChangedListener mOnItemChangedListener = new OnItemChangedListener() {

        @Override
        public void onItemClicked(View itemView, ListItemInfo info, int itemPosition, int viewType, Object... args) {
            switch (viewType) {
                case 1:
                case 4:
                    // Cases 1 and 4 share the play path; only 4 passes true to handleGroupPlay.
                    DeviceWrapper wrapper = (DeviceWrapper)info;
                    // The battery busy mark is set before the play bundle is built, and navigation
                    // happens only if the presenter returns a bundle.
                    mPresenter.changeBatteryBusy(wrapper, true);
                    Bundle bundle = mPresenter.handleGroupPlay(wrapper, viewType == 4);
                    if (bundle != null) {
                        RouterUtil.build("/ModuleMain/X35CommonDisplayActivity").with(bundle).navigation();
                    }
                    break;
                case 2:
                    showDeleteGroupDialog((DeviceWrapper) info);
                    break;
                case 3:
                    // Reuses the bundle variable declared in case 1, since all cases of a switch
                    // share one scope.
                    bundle = mPresenter.editGroup((DeviceWrapper) info);
                    if (bundle != null) {
                        RouterUtil.build("/ModuleDevice/GroupNameInputActivity").with(bundle).navigation();
                    }
                    break;
                case 5:
                    // The origin is passed as from=27, and FLAG_ACTIVITY_CLEAR_TOP brings an
                    // existing X35MainActivity forward by clearing the activities above it.
                    // requireContext throws if the fragment is detached.
                    RouterUtil.build("/ModuleMain/X35MainActivity").withInt("from", 27).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(requireContext());
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onItemCheckChanged(View itemView, ListItemInfo info, int index, boolean isChecked, int position) {
        }

        @Override
        public void onItemThirdAdClicked(ListItemInfo model, int position, int type) {

        }

        @Override
        public void onChannelItemClicked(View itemView, ListItemInfo rvModel, int modelIndex, int childIndex, int viewType) {

        }

        @Override
        public void onTextChange(ListItemInfo info, int position, int viewType, CharSequence data) {

        }

        @Override
        public void onItemAttach(ListItemInfo model, int position) {}
    };

    /**
     * One dialog is created and reused, with its texts set on first creation. The click listener
     * is replaced on every call, so confirm deletes the group passed most recently.
     */
    private void showDeleteGroupDialog(DeviceWrapper wrapper) {
        if (getActivity() == null) {
            return;
        }
        if (mDeleteDialog == null) {
            mDeleteDialog = new CommonTipDialog(getActivity());
            mDeleteDialog.show();
            mDeleteDialog.mContentTv.setText(SrcStringManager.SRC_device_grouping_delete);
            mDeleteDialog.mConfirmBtn.setText(SrcStringManager.SRC_delete);
            mDeleteDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
        }
        mDeleteDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                mPresenter.deleteGroup(wrapper);
            }

            @Override
            public void cancel(View view) {

            }

            @Override
            public void dismiss(boolean fromUser) {

            }
        });
        // On first creation the dialog is already showing; this shows it again when it is reused
        // after being dismissed.
        if (!mDeleteDialog.isShowing()) {
            mDeleteDialog.show();
        }
    }

    /**
     * The share dialog is created once, and its click listener sets a low-priority intercept flag
     * on the ProcessDetectHelper interceptor when one exists. update runs before show, while the
     * device id, name and permission are set after show.
     */
    private void showShareDialog(String id, int permission, String name, String shareUrl, boolean isForever, long shareValidTime) {
        if (getActivity() == null) {
            return;
        }
        if (mShareDialog == null) {
            mShareDialog = new ShareDeviceDialog(getActivity());
            mShareDialog.setClickListener(() -> {
                ProcessDetectHelper.DetectInterceptor interceptor = ProcessDetectHelper.getInterceptor();
                if (interceptor != null) {
                    interceptor.setInterceptFlag(true, ProcessDetectHelper.DetectInterceptor.PRIORITY_LOW);
                }
            });
        }
        mShareDialog.update(shareUrl, isForever, shareValidTime);
        mShareDialog.show();
        mShareDialog.updateDeviceID(id);
        mShareDialog.updateDeviceName(name);
        mShareDialog.updatePermission(permission);
    }

    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action, or with any other action, are ignored.
            String action = intent.getAction();
            if (action == null) {
                return;
            }

            if (action.equals("DEVICE_REMOVED")) {
                mNeedFreshList = true;
            }
        }
    };

    /**
     * Example: "com.bravora.modulemain.mvpdisplay.fragment.X35GroupListFragment" becomes
     * "X35GroupListFragment"; the runtime class is used, so a subclass logs its own name.
     */
    private String getClassName() {
        String[] split = getClass().getName().split("\\.");
        return split[split.length - 1];
    }

    @Override
    public void onResume() {
        super.onResume();
        mFocus = true;
        // Page entry is logged here with true and page exit in onPause with false.
        GlobalPVStsLog.getInstance().save(getClassName(), true);
        // Recomputed now because mFocus blocked updates while paused.
        handleChangeAlpha();

        if (mNeedFreshList) {
            mNeedFreshList = false;
            mPresenter.requestListData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mFocus = false;
        GlobalPVStsLog.getInstance().save(getClassName(), false);
    }
}
