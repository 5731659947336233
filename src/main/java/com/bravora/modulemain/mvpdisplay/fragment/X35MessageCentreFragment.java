/*
 * Shows a message centre with two tabs, alert messages and system notifications, and switches
 * which of two child fragments is visible by looking them up by tag in the child fragment manager.
 * It talks to those children by handing them a fresh Bundle through setArguments, with an integer
 * "action" of 4 (filter), 5 (mark all read), or 6 and 7 (quiet mode on or off). init runs
 * initData, then initView, then initEvent, so the settings manager and the back flag exist before
 * the views and the tab listener use them. Tab badges, the quiet-mode icon and the status bar
 * theme are refreshed from UserCache, two LiveDataBus channels and the resume and pause callbacks.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.BackHandlerHelper;
import com.bravora.commonutils.helper.FragmentBackHandler;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.mvpbase.BaseMVPFragment;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainFragmentX35MessageCentreBinding;
import com.bravora.modulemain.dialog.IgnoreMessageSelectTimeDialog;
import com.bravora.modulemain.dialog.X35MessageMorePopupWindow;
import com.bravora.modulemain.mvpdisplay.contact.X35MessageCentreContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35MessageCentrePresenter;
import com.bravora.modulemain.mvpdisplay.viewModel.MainActivityViewModel;
import com.bravora.modulesrc.SrcStringManager;

public class X35MessageCentreFragment extends BaseMVPFragment<MainFragmentX35MessageCentreBinding> implements X35MessageCentreContact.IView, FragmentBackHandler {
    private static final String TAG = "X35MsgCentreFragment";

    /**
     * Serves as the TabLayout tab tag, the child fragment tag and a LiveDataBus channel name at
     * once, so all three must stay the same string.
     */
    private static final String TAB_ALERT_MESSAGE = "alert_message";
    /**
     * Argument key read in initData; when true the title back arrow is shown and onBackPressed
     * consumes back presses.
     */
    public static final String MESSAGE_CAN_BACK = "message_can_back";
    private static final String TAB_SYSTEM_MESSAGE = "system_message";

    /**
     * Registered with the base class in addPresenters.
     */
    private final X35MessageCentreContact.Presenter mPresenter = new X35MessageCentrePresenter();
    private SettingSharePreferencesManager mSettingManager;
    private final UserCache mUserCache = UserCache.getInstance();

    /**
     * Index of the tab to select: 0 is the alert tab and 1 the system tab, matching the order in
     * which initView adds them.
     */
    private int mSelectIndex;

    /**
     * Last state given to updateIgnoreMessageStatus; clickMode uses it to choose between closing
     * quiet mode and opening the time picker.
     */
    private boolean mIgnoreMessageEnable;

    private boolean mMessageCanBack = false;

    /**
     * Created on the first click on the more button and reused after that, anchored to the view
     * from that first click.
     */
    private X35MessageMorePopupWindow mMorePopupWindow;

    private IgnoreMessageSelectTimeDialog mIgnoreMessageSelectTimeDialog;

    @Override
    protected MainFragmentX35MessageCentreBinding bindView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Inflates with the fragment's own inflater and never attaches to the container, whatever
        // inflater or attachToRoot the caller passes.
        return MainFragmentX35MessageCentreBinding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    @Override
    public void setArguments(Bundle args) {
        // A bundle carrying system_push_action is consumed here and never stored, so getArguments
        // will not return it; true selects the system tab (index 1) and false the alert tab (index
        // 0).
        if (args!=null&&args.containsKey("system_push_action")){
            mSelectIndex = args.getBoolean("system_push_action")?1:0;
            // Selects the tab at once when the tab layout exists; otherwise initView selects
            // mSelectIndex later.
            if (mBinding.typeTl!=null){
                mBinding.typeTl.selectTab( mBinding.typeTl.getTabAt(mSelectIndex));
            }
        }else{
            super.setArguments(args);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // With no activity, or with the status bar feature off, the mode button and quiet-mode
        // state are not refreshed either.
        if (getActivity() == null || !StatusBarUtils.isStatusBarEnable(getActivity())) {
            return;
        }

        StatusBarUtils.setStatusBarDarkTheme(getActivity(), true);
        // The mode button and quiet-mode state apply only to the alert tab at position 0.
        if (mBinding.typeTl.getSelectedTabPosition()==0){
            boolean shouldShowModeBtn = PermissionUtil.isNotificationEnabled(getContext()) && mSettingManager.isGlobalInternalMsgPopEnable();
            mBinding.modeIv.setVisibility(shouldShowModeBtn ? View.VISIBLE : View.INVISIBLE);

            // Quiet mode counts as active only while the button is shown and the stored end time
            // is still ahead; a stored time of 0 always gives false.
            boolean enable = shouldShowModeBtn && mUserCache.getIgnoreMessageTime() > System.currentTimeMillis();
            updateIgnoreMessageStatus(enable);

            // 如果全局设置内通知关闭 清除本地缓存
            if (!PermissionUtil.isNotificationEnabled(getContext()) && mUserCache.getIgnoreMessageTime() != 0) {
                mUserCache.setIgnoreMessageTime(0);
            }
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() == null || !StatusBarUtils.isStatusBarEnable(getActivity())) {
            return;
        }

        // Undoes the dark status bar text set in onResume and makes the bar fully transparent
        // again.
        StatusBarUtils.setStatusBarDarkTheme(getActivity(), false);
        StatusBarCompatUtil.setStatusBarFullTransparent(getActivity(), true);
    }

    @Override
    public void onDestroyView() {
        // Removes the tab listener and the two bus channels this view observes before the base
        // class tears the view down.
        mBinding.typeTl.clearOnTabSelectedListeners();

        LiveDataBus.getInstance().remove(TAB_ALERT_MESSAGE);
        LiveDataBus.getInstance().remove("ignore_message");

        super.onDestroyView();
    }

    @Override
    protected void init() {
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        if (mSettingManager == null) {
            mSettingManager = new SettingSharePreferencesManager(getContext(), "setting");
        }
        if (getArguments() != null) {
            mMessageCanBack = getArguments().getBoolean(MESSAGE_CAN_BACK);
        }
    }

    private void initView() {
        if (getContext() != null) {
            int statusHeight = StatusBarCompatUtil.getStatusBarHeight(getContext());
            // The title bar sits below the status bar with a small gap, for example a status
            // height of 63 plus a padding of 8 gives a top margin of 71.
            int paddingSpace = (int) DisplayUtil.dip2px(getContext(), 3);
            ((ViewGroup.MarginLayoutParams) mBinding.titleLl.getLayoutParams()).topMargin = statusHeight + paddingSpace;
        }
        // The back arrow is visible and clickable only when the MESSAGE_CAN_BACK argument was
        // true.
        if (mMessageCanBack) {
            mBinding.ivTitleBack.setVisibility(View.VISIBLE);
            mBinding.ivTitleBack.setOnClickListener(this::clickBack);
        } else {
            mBinding.ivTitleBack.setVisibility(View.GONE);
        }
        // The alert tab is added first and the system tab second, so their positions are 0 and 1.
        final TabLayout.Tab adMesTab = mBinding.typeTl.newTab();
        adMesTab.setTag(TAB_ALERT_MESSAGE);
        adMesTab.setCustomView(R.layout.main_mesage_type_tab_x35);
        ((TextView) adMesTab.getCustomView().findViewById(R.id.tab_text)).setText(SrcStringManager.SRC_Alarm_message);
        mBinding.typeTl.addTab(adMesTab);

        final TabLayout.Tab sysMesTab = mBinding.typeTl.newTab();
        sysMesTab.setTag(TAB_SYSTEM_MESSAGE);
        sysMesTab.setCustomView(R.layout.main_mesage_type_tab_x35);
        TextView sysTv = sysMesTab.getCustomView().findViewById(R.id.tab_text);
        sysTv.setText(SrcStringManager.SRC_System_notification);
        // Gives the system tab the same unselected look that onTabUnselected applies, because the
        // tab listener is not yet registered and will not style tabs added here.
        sysTv.setTextColor(getResources().getColor(R.color.src_text_c19));
        sysTv.setTextSize(16.77f);
        sysTv.setTypeface(Typeface.DEFAULT);
        mBinding.typeTl.addTab(sysMesTab);

        mBinding.moreIv.setOnClickListener(this::clickMore);
        mBinding.modeIv.setOnClickListener(this::clickMode);


        mBinding.typeTl.selectTab( mBinding.typeTl.getTabAt(mSelectIndex));

        // The children are found only by tag; show and hide run only when both are present.
        Fragment preFragCenter = getChildFragmentManager().findFragmentByTag(TAB_ALERT_MESSAGE);
        Fragment preFragFile = getChildFragmentManager().findFragmentByTag(TAB_SYSTEM_MESSAGE);
        if (preFragCenter != null && preFragFile != null) {
            getChildFragmentManager().beginTransaction().show(preFragCenter).hide(preFragFile).commit();
        }

        // The system fragment's callback is moved onto the UI thread before the badge is touched,
        // and the count is read again from UserCache.
        if (preFragFile instanceof X35SystemMessageFragment){
            ((X35SystemMessageFragment)preFragFile).registerMessageTagCallback(()->{
                getActivity().runOnUiThread(()->{
                    updateTabNumber(TAB_SYSTEM_MESSAGE,mUserCache.getUnReadMessageNum());
                });

            });
        }
    }

    private void initEvent() {
        mBinding.typeTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView titleTv = tab.getCustomView().findViewById(R.id.tab_text);
                titleTv.setTextColor(getResources().getColor(R.color.src_c1));
                titleTv.setTextSize(18.86f);
                titleTv.setTypeface(Typeface.DEFAULT_BOLD);
                // The tag set in initView, not the tab position, decides which child is shown.
                String tabType = ((String) tab.getTag());
                boolean isAdMessage = TAB_ALERT_MESSAGE.equals(tabType);
                mBinding.moreIv.setVisibility(isAdMessage ? View.VISIBLE : View.INVISIBLE);

                // The mode button needs notifications enabled for the app and the global in-app
                // popup setting on, and it appears only on the alert tab.
                boolean shouldShowModeBtn = PermissionUtil.isNotificationEnabled(getContext()) && mSettingManager.isGlobalInternalMsgPopEnable();
                mBinding.modeIv.setVisibility((isAdMessage && shouldShowModeBtn) ? View.VISIBLE : View.INVISIBLE);

                Fragment preFragCenter = getChildFragmentManager().findFragmentByTag(TAB_ALERT_MESSAGE);
                Fragment preFragFile = getChildFragmentManager().findFragmentByTag(TAB_SYSTEM_MESSAGE);
                if (preFragCenter != null && preFragFile != null) {
                    if (isAdMessage) {
                        getChildFragmentManager().beginTransaction().show(preFragCenter).hide(preFragFile).commit();

                    } else {
                        // Opening the system tab counts its messages as read, so the cached unread
                        // count and its badge are reset to 0.
                        getChildFragmentManager().beginTransaction().show(preFragFile).hide(preFragCenter).commit();
                        UserCache.getInstance().setUnReadMessageNum(0);
                        updateTabNumber(TAB_SYSTEM_MESSAGE, 0);
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView titleTv = tab.getCustomView().findViewById(R.id.tab_text);
                titleTv.setTextColor(getResources().getColor(R.color.src_text_c19));
                titleTv.setTextSize(16.77f);
                titleTv.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Both observers are bound to this fragment's lifecycle; alert counts posted on the alert
        // channel update the alert tab badge.
        LiveDataBus.getInstance().with(
                TAB_ALERT_MESSAGE, Integer.class).observe(this, integer -> updateTabNumber(TAB_ALERT_MESSAGE, integer));

        // Quiet-mode changes posted from elsewhere arrive here and go through the same path as the
        // onResume check.
        LiveDataBus.getInstance().with(
                "ignore_message", Boolean.class).observe(this, this::updateIgnoreMessageStatus);
    }

    private void updateIgnoreMessageStatus(boolean enable) {
        mIgnoreMessageEnable = enable;
        // The icon changes only while the button is visible; a hidden button keeps its old image
        // until the next call made while it is visible.
        if (mBinding.modeIv.getVisibility() == View.VISIBLE) {
            mBinding.modeIv.setImageResource(enable ? R.mipmap.news_icon_nodisturb : R.mipmap.news_icon_disturb);
        }

        Fragment preFragCenter = getChildFragmentManager().findFragmentByTag(TAB_ALERT_MESSAGE);
        if (preFragCenter != null) {
            Bundle bundle = new Bundle();
            // Replaces the alert child's arguments with action 6 when quiet mode is on and 7 when
            // it is off.
            bundle.putInt("action", enable ? 6 : 7);
            preFragCenter.setArguments(bundle);
        }
    }

    public void clickBack(View view) {
        // Asks the activity to leave full-screen message mode through the activity-scoped view
        // model that the activity shares.
        new ViewModelProvider(requireActivity()).get(MainActivityViewModel.class).messageCenterFullScreen.postValue(false);
    }

    public void clickMore(View view) {
        if (mMorePopupWindow == null) {
            mMorePopupWindow = new X35MessageMorePopupWindow(getContext(), view);
            mMorePopupWindow.setClickItemListener(new X35MessageMorePopupWindow.ClickItemListener() {
                @Override
                public void clickClear(View view) {
                    // Mark all read sends action 5 to both children, resets the cached system
                    // unread count and shows a confirmation toast.
                    Fragment preFragCenter = getChildFragmentManager().findFragmentByTag(TAB_ALERT_MESSAGE);
                    if (preFragCenter != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("action", 5);
                        preFragCenter.setArguments(bundle);
                    }

                    Fragment systemMessageFragment = getChildFragmentManager().findFragmentByTag(TAB_SYSTEM_MESSAGE);
                    if (systemMessageFragment != null){
                        Bundle bundle = new Bundle();
                        bundle.putInt("action", 5);
                        systemMessageFragment.setArguments(bundle );
                    }
                    mUserCache.setUnReadMessageNum(0);
                    updateTabNumber(TAB_SYSTEM_MESSAGE, mUserCache.getUnReadMessageNum() );
                    JAToast2.makeText(getContext(),getString(SrcStringManager.SRC_message_Marked_all_read)).show();

                }

                @Override
                public void clickFilter(View view) {
                    Fragment preFragCenter = getChildFragmentManager().findFragmentByTag(TAB_ALERT_MESSAGE);
                    // Filtering is sent only while the alert child is visible, that is, while the
                    // alert tab is selected.
                    if (preFragCenter != null && !preFragCenter.isHidden()) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("action", 4);
                        preFragCenter.setArguments(bundle);
                    }
                }
            });
        }

        if (!mMorePopupWindow.isShowing()) {
            mMorePopupWindow.show();
        }
    }

    public void clickMode(View view) {
        // While quiet mode is active, a tap ends it through the alert child's close handler; the
        // child is cast without a type check.
        if (mIgnoreMessageEnable) {
            Fragment preFragCenter = getChildFragmentManager().findFragmentByTag(TAB_ALERT_MESSAGE);
            if (preFragCenter != null) {
                X35AlertMessageFragment alertMessageFragment = (X35AlertMessageFragment) preFragCenter;
                alertMessageFragment.clickIgnoreMessageClose(null);
            }

            return;
        }

        if (mIgnoreMessageSelectTimeDialog == null) {
            mIgnoreMessageSelectTimeDialog = new IgnoreMessageSelectTimeDialog(getContext());
        }

        // initData runs after show each time the dialog opens, and a dialog already showing is
        // left alone.
        if (!mIgnoreMessageSelectTimeDialog.isShowing()) {
            mIgnoreMessageSelectTimeDialog.show();
            mIgnoreMessageSelectTimeDialog.initData();
        }


    }

    @Override
    public void showToast(int strId) {
        showToast(getString(strId));
    }

    @Override
    public void showToast(String str) {
        showToast(str, false);
    }

    @Override
    public void showToast(int strId, boolean lengthLong) {
        showToast(getString(strId), lengthLong);
    }

    @Override
    public void showToast(String str, boolean lengthLong) {
        // Gravity -1 is the default passed on when none is given.
        showToast(str, lengthLong, -1);
    }

    @Override
    public void showToast(String str, boolean lengthLong, int gravity) {
        // An empty string or a detached fragment shows nothing; the last argument of JAToast.show
        // is 1 for long and 0 for short.
        if (getContext() == null || TextUtils.isEmpty(str)) {
            return;
        }

        if (lengthLong) {
            JAToast.show(getContext(), str, gravity, 1);
        } else {
            JAToast.show(getContext(), str, gravity, 0);
        }
    }

    /**
     * For the tab whose tag matches, the count text is cleared and hidden and the number is kept
     * in the text view's tag; badges on other tabs are left unchanged.
     */
    private void updateTabNumber(String tabType, int num) {
        if (mBinding.typeTl == null) {
            return;
        }
        for (int index = 0; index < mBinding.typeTl.getTabCount(); index++) {
            TabLayout.Tab tab = mBinding.typeTl.getTabAt(index);
            if (tab != null) {
                TextView numTv = tab.getCustomView().findViewById(R.id.tab_num);
                if (tabType.equals(tab.getTag())) {
                    numTv.setText("");
                    numTv.setVisibility(View.GONE);
                    numTv.setTag(num);
                } else {
                    Object tag = numTv.getTag();
                    if (tag instanceof Integer) {
                        ((Integer) tag).intValue();
                    }
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Child fragments get the back press first; if none handles it, a simulated tap on the
        // back arrow runs clickBack, and true is returned in either case so the host does not act
        // on it.
        if (mMessageCanBack) {
            if (!BackHandlerHelper.handleBackPress(this)) {
                mBinding.ivTitleBack.performClick();
            }

            return true;
        }

        // Without the back flag the press is left to the host.
        return false;
    }
}
