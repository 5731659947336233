/*
 * Shows a paged list of system messages and routes taps on them to other screens. Requests go
 * through the presenter with a JSON list of message types. The presenter answers in
 * requestSysMessageResult, which picks the visible layout and passes each page to
 * handleSystemMessageItem. That method advances the shared start offset that loadMoreData later
 * compares with totalNumber. Pull-to-refresh, the retry button and connectivity broadcasts all
 * restart paging from the first page. When the fragment is shown, or action 5 arrives, the newest
 * first-page message time is sent through DataBus request 43 to mark messages as read.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.pojo.SystemMessageInfo;
import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.bussiness.helper.ProcessDetectHelper;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.pojo.device.database.ReadSystemMessageInfo;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.mvpbase.BaseMVPFragment;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.ScrollLinearLayoutManager;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.activity.BaseCommonH5Activity;
import com.bravora.modulemain.adapter.X35SystemMessageAdapter;
import com.bravora.modulemain.databinding.MainFragmentX35SystemMessageBinding;
import com.bravora.modulemain.mvpdisplay.contact.X35SystemMessageContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35SystemMessagePresenter;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the adapter's item click listener, so results and taps both
 * come back into this fragment.
 */
public class X35SystemMessageFragment extends BaseMVPFragment<MainFragmentX35SystemMessageBinding> implements X35SystemMessageContact.IView, X35SystemMessageAdapter.OnItemClickLister {
    private static final String TAG = "X35SysMessageFragment";
    /**
     * Created with the fragment and handed to the base class in addPresenters; every page request
     * goes through it.
     */
    private final X35SystemMessageContact.Presenter mPresenter = new X35SystemMessagePresenter();
    private X35SystemMessageAdapter mSystemMessageAdapter;
    /**
     * Registered on the activity in initNetWork and unregistered in onDestroyView.
     */
    private final BroadcastReceiver mSystemReceiver = new SystemBroadcastReceiver();
    private ScrollLinearLayoutManager mScrollLinearLayoutManager;
    private ProcessDetectHelper.DetectInterceptor mInterceptor;
    /**
     * JSON array of the four type strings built in initEvent; it is passed unchanged to every page
     * request.
     */
    private String mMessageType;
    /**
     * A nonzero value is removed from JAHttpManager and reset to 0 in onDestroyView.
     */
    private long mHttpTag;
    private List<String> MessageTypeList;
    /**
     * Runs delayed page loads and posted adapter refreshes. It is created with the fragment, on
     * the creating thread's looper, nulled in onDestroyView, and created again in init.
     */
    private Handler mMessageHandler = new Handler();
    /**
     * Set by registerMessageTagCallback and called from the handleDataBase callback for first-page
     * items.
     */
    private UpdateSystemMessageTag mUpdateSystemMessageTag;
    /**
     * Offset of the next page to request. It is 10 after the first page and grows by pageNumber
     * with each page.
     */
    private int start = 0;
    /**
     * Page size; reset to 10 wherever paging restarts.
     */
    private int pageNumber = 10;
    /**
     * createTime of the first item on the latest first page. 0 means no page has arrived yet, and
     * the read request is then skipped.
     */
    private int saveLatestMessageTime = 0;
    /**
     * Server total from result types 1 and 2; loadMoreData compares it with start.
     */
    private int totalNumber;
    /**
     * Whether the latest result came from cache; lets loadMoreData keep requesting after start has
     * reached totalNumber.
     */
    private boolean mCacheFile = false;
    /**
     * Latches after the first connectivity broadcast; it is never cleared.
     */
    private boolean loadSign = false;
    /**
     * Set by loadMoreData when the page being requested is the last one, and cleared when an "up"
     * page arrives.
     */
    private boolean noShowing = false;
    /**
     * A single request object, reused for every read request.
     */
    private final ReadSystemMessageInfo mReadSystemMessageInfo = new ReadSystemMessageInfo();
    private CommonTipDialog mLoginAlertDialog;
    /**
     * True only while the fragment is shown after onHiddenChanged(false); it gates toasts and the
     * database update in handleSystemMessageItem.
     */
    private boolean mFragmentShowFlag = false;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);

        // When arguments are set before any page has loaded, saveLatestMessageTime is still 0, so
        // action 5 sends nothing.
        if (args != null && args.containsKey("action")) {
            int action = args.getInt("action", -1);
            switch (action) {
                // mark system messages up to the latest one as read
                case 5:
                    if (saveLatestMessageTime != 0) {
                        mReadSystemMessageInfo.setMessageId(saveLatestMessageTime);
                        DataBus.request(43, mReadSystemMessageInfo);
                    }
                    break;
            }
        }
    }

    @Override
    protected MainFragmentX35SystemMessageBinding bindView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Inflates with the fragment's own inflater and never attaches to the container, whatever
        // attachToRoot says.
        return MainFragmentX35SystemMessageBinding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    @Override
    public void onDestroyView() {
        // Dropping the adapter makes the next first page create and attach a fresh one.
        if (mSystemMessageAdapter != null) {
            mSystemMessageAdapter = null;
        }
        if (mMessageHandler != null) {
            // Clears pending delayed page loads and posted refreshes so none of them touches the
            // binding after the view is gone. The field is nulled so the receiver's null check
            // skips posting.
            mMessageHandler.removeCallbacksAndMessages(null);
            mMessageHandler = null;
        }
        if (getActivity() != null) {
            // Pairs with the registration in initNetWork; init registers again when the view is
            // recreated.
            getActivity().unregisterReceiver(mSystemReceiver);
        }
        if (mHttpTag != 0L) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
        if (mLoginAlertDialog != null) {
            // Dismissing before dropping the reference keeps the dialog from outliving the view.
            if (mLoginAlertDialog.isShowing()) {
                mLoginAlertDialog.dismiss();
            }
            mLoginAlertDialog = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void init() {
        // onDestroyView nulls the handler, so a recreated view needs a new one before any page is
        // loaded.
        if (mMessageHandler == null) {
            mMessageHandler = new Handler();
        }
        // Order matters: the adapter must exist before results can arrive, and initEvent uses
        // MessageTypeList from initData.
        initView();
        initData();
        initEvent();
        initNetWork();
    }

    private void initData() {
        MessageTypeList = new ArrayList<>();
        mInterceptor = ProcessDetectHelper.getInterceptor();
    }

    private void initView() {

        mSystemMessageAdapter = new X35SystemMessageAdapter(getActivity());
        mSystemMessageAdapter.setOnItemClickLister(this);
        mBinding.messageRecyclerview.setAdapter(mSystemMessageAdapter);
        mScrollLinearLayoutManager = new ScrollLinearLayoutManager(getActivity());
        // vertical orientation
        mScrollLinearLayoutManager.setOrientation(1);
        mBinding.messageRecyclerview.setLayoutManager(mScrollLinearLayoutManager);
        // Retry button, shown only by refreshFailNetwork.
        mBinding.resetLoadData.setOnClickListener(view -> {
            resetLoadClick();
        });
        mBinding.listContentSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always asks for offset 0 with 10 items, with the "pull" type
                // that resets start when the page comes back.
                mPresenter.requestSysMessage(mMessageType, 0, 10, false, "pull");
            }
        });
    }

    private void initNetWork() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registration is done on the activity, so it depends on the fragment being attached
        // during init.
        getActivity().registerReceiver(mSystemReceiver, filter);
    }

    private void initEvent() {
        MessageTypeList.add("1");
        MessageTypeList.add("2");
        MessageTypeList.add("3");
        MessageTypeList.add("4");
        // The type list is serialized once; the presenter receives it as a string.
        mMessageType = JAGson.getInstance().toJson(MessageTypeList);
        // Initial load: first page, offset 0, size 10.
        mPresenter.requestSysMessage(mMessageType, 0, 10, false, "pull");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mFragmentShowFlag = true;
            // Both layouts are still GONE only if no result has been rendered yet. In that case
            // only the refresh animation plays, without a new request.
            if (mBinding.noSystemMessageLl.getVisibility() == View.GONE && mBinding.systemMessageLl.getVisibility() == View.GONE) {
                mBinding.listContentSrl.autoRefreshAnimationOnly();
            }
            // Each time the fragment becomes visible, the newest known message id is sent again as
            // read.
            if (saveLatestMessageTime != 0) {
                mReadSystemMessageInfo.setMessageId(saveLatestMessageTime);
                DataBus.request(43, mReadSystemMessageInfo);
            }
        } else {
            mFragmentShowFlag = false;
        }
    }

    /**
     * Adds one page of items to the adapter and advances start. It is called only from
     * requestSysMessageResult with a non-empty list.
     */
    public void handleSystemMessageItem(List<SystemMessageInfo.DataBean.ListBean> mInfoList, String refreshStr, boolean fromCacheFile) {
        // For "pull", start becomes 0 + 10 = 10, and the adapter is dropped so a new one is
        // created below. For "up", start goes from 10 to 20, then to 30, and so on.
        if (refreshStr.equals("pull")) {
            start = 0;
            start += pageNumber;
            mSystemMessageAdapter = null;
        } else {
            start += pageNumber;
            if (refreshStr.equals("up")) {
                if (noShowing) {
                    noShowing = false;
                }
            }
        }
        // A page served from cache while the fragment is visible means the live request did not
        // succeed. The toast tells the user whether the network is down or the refresh failed.
        if (fromCacheFile && mFragmentShowFlag) {
            if (!NetworkUtil.isNetworkConnected(getContext())) {
                JAToast.show(getActivity(), SrcStringManager.SRC_message_No_network);
            } else {
                JAToast.show(getActivity(), SrcStringManager.SRC_cloud_refresh_fail);
            }
        }
        if (mSystemMessageAdapter == null) {
            mSystemMessageAdapter = new X35SystemMessageAdapter(getActivity());
            mBinding.messageRecyclerview.setAdapter(mSystemMessageAdapter);
            mSystemMessageAdapter.setOnItemClickLister(this);
        }
        if (mSystemMessageAdapter != null) {
            for (int i = 0; i < mInfoList.size(); i++) {
                SystemMessageInfo.DataBean.ListBean infoListIndex = mInfoList.get(i);
                // Null entries are skipped, so the index i can have gaps.
                if (infoListIndex != null) {
                    if (infoListIndex.getGoInterface() != null) {
                        if (infoListIndex.getGoInterface().getGoParam() != null) {
                            // Copies the device id from the item's go parameters onto the item
                            // itself, where the click handler later reads it.
                            String eseeId = infoListIndex.getGoInterface().getGoParam().getEseeid();
                            infoListIndex.setEseeid(eseeId);
                        }
                    }
                    // first page: update the database and remember the newest message time
                    if (start == 10) {
                        // The database update runs only while the fragment is hidden, and its
                        // callback asks the host to refresh the unread count.
                        if (!mFragmentShowFlag) {
                            mPresenter.handleDataBase(mInfoList.get(i), fromCacheFile, i, mInfoList.size(), (item, fromCache, index, count) -> mUpdateSystemMessageTag.updateMessageCount());
                        }
                        if (i == 0) {
                            saveLatestMessageTime = mInfoList.get(0).getCreateTime();
                        }
                        // The second argument is the page's starting offset. For the first page
                        // start is 10, so the offset is 0; for the second page start is 20, so the
                        // offset is 10. The third argument is the position within the page.
                        mSystemMessageAdapter.addSystemMessageItem(infoListIndex, start - 10, i);
                        // First-page refreshes are posted to the handler, after the current call
                        // returns.
                        mMessageHandler.post(() -> mSystemMessageAdapter.notifyDataSetChanged());
                    } else {
                        mSystemMessageAdapter.addSystemMessageItem(infoListIndex, start - 10, i);
                        mSystemMessageAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    private void loadMoreData() {
        // Worked example with totalNumber 35. start 10 is below 25, so the next page loads
        // normally. start 30 lies in 25..34, so the last page loads with noShowing set. At start
        // 40 paging stops, unless the latest result came from cache.
        int startCount = start;
        // No adapter means no list has been built yet, so there is nothing to extend; the footer
        // is not finished here.
        if (mSystemMessageAdapter == null) {
            return;
        }
        if (startCount < totalNumber - pageNumber) {
            noShowing = false;
            mSystemMessageAdapter.notifyDataSetChanged();
            postDelayLoad(startCount, pageNumber);
        } else if (startCount >= totalNumber - pageNumber && startCount < totalNumber) {
            noShowing = true;
            mSystemMessageAdapter.notifyDataSetChanged();
            postDelayLoad(startCount, pageNumber);
        } else if (mCacheFile) {
            noShowing = true;
            mSystemMessageAdapter.notifyDataSetChanged();
            postDelayLoad(startCount, pageNumber);
        } else {
            // Marks the footer as having no more data, so further load-more gestures stop.
            mBinding.listContentSrl.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * The parameters shadow the fields, so the posted request uses the offset captured at posting
     * time, even if start changes during the one-second wait.
     */
    private void postDelayLoad(int start, int pageNumber) {
        mMessageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // "up" makes handleSystemMessageItem append to the current list instead of
                // resetting it.
                mPresenter.requestSysMessage(mMessageType, start, pageNumber, false, "up");
            }
        }, 1000L);
    }

    @Override
    public void onItemClick(X35SystemMessageAdapter.X35SystemMessageItemInfo x35SystemMessageItemInfo, int index) {
        if (x35SystemMessageItemInfo != null) {
            int type = x35SystemMessageItemInfo.getGoType();
            String eseeid = x35SystemMessageItemInfo.getEseeId();
            String pushType = x35SystemMessageItemInfo.getPushType();
            String messageContent = x35SystemMessageItemInfo.getMessageContent();
            String skipActivity = x35SystemMessageItemInfo.getSkipActivityStr();

            // Items without a skip target do nothing, and the row is not refreshed either.
            if (skipActivity.isEmpty()) {
                return;
            }
            // Push type "4" is checked first, so those items always open the announcement screen
            // with the message text, whatever their go type.
            if (pushType.equals("4")) {
                Bundle bundle = new Bundle();
                bundle.putString("message_content", messageContent);
                RouterUtil.build("/ModuleMain/AnnouncementMessageActivity").with(bundle).withInt("from", 12).navigation();
            } else if (1 == type) {
                if (getActivity() != null) {
                    BaseCommonH5Activity.startActivityFromSales(getActivity(), skipActivity);
                }
            } else if (2 == type) {
                if (skipActivity.equals("servicemap")) {
                    String country = getResources().getConfiguration().locale.getCountry();
                    // The service map opens only for these four locale countries, and only when
                    // ListConstants.ODM_STYLE is set; everyone else gets a toast.
                    if (("CN".equals(country) || "HK".equals(country) || "TW".equals(country) || "MO".equals(country)) && ListConstants.ODM_STYLE) {
                        RouterUtil.navigation("/ModuleMain/NetWorkMapActivity");
                    } else {
                        JAToast.show(getActivity(), SrcStringManager.SRC_Service_map_not_support_map_function);
                    }
                } else if (skipActivity.equals("alarmmessage")) {
                    // An alarm item without a device id returns before navigating, so the row is
                    // not refreshed.
                    if (eseeid == null) {
                        return;
                    }
                    // The clear-top and clear-task flags rebuild the task around the alarm screen
                    // for this device.
                    RouterUtil.build("/ModuleMain/AlertMessageDisplayActivity").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK).withString("uid_key", eseeid).navigation(requireContext());
                } else if (skipActivity.equals("cloudstore")) {

                    // In local mode, a login prompt is shown instead of the cloud store.
                    if (OpenAPIManager.getInstance().isLocalMode()) {
                        showLoginAlertDialog();
                        return;
                    }

                    Postcard postcard = RouterUtil.build("/ModuleMain/CloudStoreActivity03").withString(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_SYSTEM_NOTIFICATION.referTag);
                    if (!TextUtils.isEmpty(eseeid)) {
                        // A device id that is no longer in the device list only shows a toast, and
                        // the store does not open.
                        if (!mPresenter.isEseeidExistInDevList(eseeid)) {
                            JAToast.show(getContext(), getSourceString(SrcStringManager.SRC_devicelist_device_been_deleted), Gravity.CENTER, 1);
                        } else {
                            postcard.withString("uid_key", eseeid)
                                    .withInt("from", 24);
                            postcard.navigation();
                        }
                    } else {
                        // Without a device id, the store opens with from 12 instead of 24 and no
                        // device is attached.
                        postcard.withInt("from", 12);
                        postcard.navigation();
                    }
                } else if (skipActivity.equals("iotstore")) {
                    goToLteReChargePage(eseeid, 22);
                }
            }
        }
        // Reached after every routed click, and also for a null item, so the adapter can redraw
        // the tapped row.
        mSystemMessageAdapter.notifyItemChanged(index);
    }

    private void showLoginAlertDialog() {

        // The dialog is built once and reused; later calls only show it again if it is hidden.
        if (mLoginAlertDialog == null) {

            mLoginAlertDialog = new CommonTipDialog(getContext());
            mLoginAlertDialog.show();
            // The texts are set after the first show() call on the shared dialog instance.
            mLoginAlertDialog.mContentTv.setText(SrcStringManager.SRC_local_mode_tips);
            mLoginAlertDialog.mConfirmBtn.setText(SrcStringManager.SRC_login);
            mLoginAlertDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mLoginAlertDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);

            mLoginAlertDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    // Confirming leaves local mode by going back to the login flow; cancel and
                    // dismiss do nothing here.
                    logout();
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean isDismiss) {
                }
            });
        }

        if (!mLoginAlertDialog.isShowing()) {
            mLoginAlertDialog.show();
        }
    }

    private void logout() {

        // Local mode is turned off before every activity is finished and the login screen is
        // opened in a new task.
        OpenAPIManager.getInstance().enableLocalAPI(false);
        ApplicationHelper.getInstance().finishAllActivity();
        RouterUtil.build("/ModuleLogin/MainLoginActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(requireContext());
    }

    /**
     * Unlike the cloudstore branch, local mode returns silently here. An empty devId opens the
     * store without a device, and an unknown devId only shows a toast.
     */
    private void goToLteReChargePage(String devId, int from) {
        if (OpenAPIManager.getInstance().isLocalMode()) {
            return;
        }
        Postcard postcard = RouterUtil.build("/ModuleMain/CloudStoreActivity03")
                .withInt("from", from)
                .withString(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_SYSTEM_NOTIFICATION.referTag);

        if (!TextUtils.isEmpty(devId)) {
            if (mPresenter.isEseeidExistInDevList(devId)) {
                postcard.withString("uid_key", devId);
            } else {
                JAToast.show(getContext(), getSourceString(SrcStringManager.SRC_devicelist_device_been_deleted), Gravity.CENTER, 1);
                return;
            }
        }
        postcard.navigation();
    }

    /**
     * The flag is not read. Either way paging restarts at the first page. When offline,
     * requestSysMessageResult turns a type 3 result into the no-network view.
     */
    private void handlingNetworkChanges(boolean networkState) {
        start = 0;
        pageNumber = 10;
        mPresenter.requestSysMessage(mMessageType, 0, 10, true, "pull");
    }

    private void noNetwork() {
        mBinding.systemMessageLl.setVisibility(View.GONE);
        mBinding.noSystemMessageLl.setVisibility(View.VISIBLE);
        mBinding.noSystemMessageIv.setImageResource(com.bravora.modulemain.R.mipmap.message_list_img_network);
        mBinding.noDataTv.setText(SrcStringManager.SRC_message_No_network);
        // No retry button here; in this state reloading happens through connectivity broadcasts
        // instead.
        mBinding.resetLoadData.setVisibility(View.GONE);
        if (mFragmentShowFlag) {
            Toast.makeText(getContext(), getSourceString(SrcStringManager.SRC_message_No_network), Toast.LENGTH_SHORT).show();
        }
    }

    private void refreshFailNetwork() {
        mBinding.systemMessageLl.setVisibility(View.GONE);
        mBinding.noSystemMessageLl.setVisibility(View.VISIBLE);
        mBinding.noSystemMessageIv.setImageResource(com.bravora.modulemain.R.mipmap.message_list_img_network);
        mBinding.noDataTv.setText(SrcStringManager.SRC_cloud_network_weakness_prompt);
        // The retry button is shown only in this state and calls resetLoadClick.
        mBinding.resetLoadData.setVisibility(View.VISIBLE);
        if (mFragmentShowFlag) {
            JAToast.show(getActivity(), SrcStringManager.SRC_cloud_refresh_fail);
        }
    }

    private void noSystemMessage() {
        // Only the empty layout and its texts are changed; systemMessageLl is left as it is.
        mBinding.noSystemMessageLl.setVisibility(View.VISIBLE);
        mBinding.noSystemMessageIv.setImageResource(com.bravora.modulemain.R.mipmap.message_list_img_announcement);
        mBinding.noDataTv.setText(SrcStringManager.SRC_message_No_system_notifications);
        mBinding.resetLoadData.setVisibility(View.GONE);
    }

    /**
     * Lets the host receive unread-count updates; it is called from handleDataBase callbacks
     * during first-page loads.
     */
    public void registerMessageTagCallback(UpdateSystemMessageTag updateMessageTag) {
        this.mUpdateSystemMessageTag = updateMessageTag;
    }

    public interface UpdateSystemMessageTag {
        void updateMessageCount();
    }

    private class SystemBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    // the first broadcast arrives right after registering and is ignored
                    if (!loadSign) {
                        loadSign = true;
                        return;
                    }
                    // The handler is null once the view is destroyed; the reload is posted so it
                    // runs on the handler's looper, not inside onReceive.
                    if (mMessageHandler != null) {
                        mMessageHandler.post(() -> {
                            if (NetworkUtil.isNetworkConnected(getContext())) {
                                handlingNetworkChanges(true);
                            } else {
                                handlingNetworkChanges(false);
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void requestSysMessageResult(int resultType, int totalNumber, List<SystemMessageInfo.DataBean.ListBean> list, String refreshType, boolean isCacheFile) {
        // A failure result while the device is offline is shown as the no-network state instead of
        // the retry state.
        if (resultType == 3 && getContext() != null && !NetworkUtil.isNetworkConnected(getContext())) {
            resultType = 4;
        }
        // Both the refresh and load-more animations are stopped for every result type, including
        // ones that are not handled below.
        mBinding.listContentSrl.finishRefresh();
        mBinding.listContentSrl.finishLoadMore();
        if (resultType == 1) {
            this.totalNumber = totalNumber;
            mBinding.systemMessageLl.setVisibility(View.VISIBLE);
            mBinding.noSystemMessageLl.setVisibility(View.GONE);
            // A "pull" result clears the old adapter's items, and handleSystemMessageItem then
            // swaps in a new adapter. An empty "pull" list leaves the list cleared and start
            // unchanged.
            if (refreshType.equals("pull")) {
                mSystemMessageAdapter.clearMessageItemList();
            }
            if (list != null && list.size() > 0) {
                handleSystemMessageItem(list, refreshType, isCacheFile);
            }
        } else if (resultType == 2) {
            this.totalNumber = totalNumber;
            noSystemMessage();
        } else if (resultType == 3) {
            refreshFailNetwork();
        } else if (resultType == 4) {
            noNetwork();
        } else if (resultType == 5) {
            // Type 5 shows the no-more-data toast and locks the footer, so further load-more
            // gestures are ignored.
            JAToast.show(getActivity(), SrcStringManager.SRC_MJRefreshBackFooterNoMoreDataText);
            mBinding.listContentSrl.finishLoadMoreWithNoMoreData();
        }
        // Recorded after every result, so loadMoreData always sees the source of the latest
        // response.
        mCacheFile = isCacheFile;
    }

    public void resetLoadClick() {
        // Plays only the refresh animation; the actual request is the one that follows, with
        // paging reset first.
        mBinding.listContentSrl.autoRefreshAnimationOnly();
        start = 0;
        pageNumber = 10;
        mPresenter.requestSysMessage(mMessageType, 0, 10, true, "pull");
    }

    @Override
    public void showToast(int stringRes) {
        // Each overload fills in defaults and delegates down to the three-argument version: short
        // duration and gravity -1.
        showToast(getString(stringRes));
    }

    @Override
    public void showToast(String content) {
        showToast(content, false);
    }

    @Override
    public void showToast(int stringRes, boolean showLong) {
        showToast(getString(stringRes), showLong);
    }

    @Override
    public void showToast(String content, boolean showLong) {
        showToast(content, showLong, -1);
    }

    @Override
    public void showToast(String content, boolean showLong, int gravity) {
        // Skipped when the fragment is detached or the text is empty.
        if (getContext() == null || TextUtils.isEmpty(content)) {
            return;
        }

        if (showLong) {
            // The last argument selects the duration: 1 for long, 0 for short.
            JAToast.show(getContext(), content, gravity, 1);
        } else {
            JAToast.show(getContext(), content, gravity, 0);
        }
    }
}
