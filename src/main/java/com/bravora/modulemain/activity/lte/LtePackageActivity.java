/*
 * Shows the LTE data packages of one device in two tabs, backed by a ViewPager of
 * LtePackageFragment pages. initData looks up the device by the uid extra, creates one fragment
 * per title and asks the device's LTE interface to refresh its package list. initView builds the
 * tabs, adjusts their spacing and links tab selection and page selection in both directions. The
 * refresh callback sorts the packages into two lists and passes them, with loading and empty-state
 * signals, to mHandler, whose messages update the fragments. onDestroy drops pending messages and
 * nulls the handler and the fragment list, and both the callback and the handler check for null
 * before use.
 */
package com.bravora.modulemain.activity.lte;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bradelor.moduleperson.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.http.pojo.device.PackageListInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.modulemain.adapter.PackageAdapter;
import com.bravora.modulemain.databinding.MainActivityLtePackageBinding;
import com.bravora.modulemain.fragment.LtePackageFragment;
import com.bravora.modulesrc.SrcStringManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@Route(path = RouterPath.ModuleMain.LtePackageActivity)
public class LtePackageActivity extends BaseActivity {

    private static final String TAG = "LtePackageActivity";

    /**
     * Tab titles in page order. Index 0 receives the merged package lists fetched with 1 and 0,
     * and index 1 receives the list fetched with 2.
     */
    private static final int[] TITLES = {SrcStringManager.SRC_devicesetting_4G_card_package_available,
        SrcStringManager.SRC_devicesetting_4G_card_package_unavailable};

    /**
     * Message codes for mHandler: dismiss the loading indicator, deliver the two package lists,
     * and show every fragment's empty layout.
     */
    private static final int DISMISS_LOADING = 0;
    private static final int UPDATE_PACKAGE = 1;
    private static final int SHOW_EMPTY = 2;

    private MainActivityLtePackageBinding mBinding;
    private List<LtePackageFragment> mFragments;
    private DeviceWrapper mDeviceWrapper;
    private Handler mHandler;
    private PackageAdapter.ItemClickListener mItemClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainActivityLtePackageBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // initData runs first because the pager adapter set up in initView reads mFragments, which
        // initData creates.
        initData();
        initView();
    }

    private void initView() {

        bindBack();
        setThemeTitle(getSourceString(SrcStringManager.SRC_devicesetting_4G_card_view_package));

        for (int i = 0; i < TITLES.length; i++) {

            TabLayout.Tab tab = mBinding.packageTypeTl.newTab();
            // Only the first tab is added as selected.
            mBinding.packageTypeTl.addTab(tab.setText(TITLES[i]), i == 0);
        }

        // Posted so that the tab views exist and have been laid out before their widths are read.
        mBinding.packageTypeTl.post(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout linearLayout = (LinearLayout) mBinding.packageTypeTl.getChildAt(0);
                    for (int i = 0; i < linearLayout.getChildCount(); i++) {
                        final View child = linearLayout.getChildAt(i);
                        // Reads the tab view's private mTextView field by reflection; if the field
                        // is absent, the catch below leaves the default tab layout unchanged.
                        Field mTextView = child.getClass().getDeclaredField("mTextView");
                        mTextView.setAccessible(true);
                        TextView textView = (TextView) mTextView.get(child);
                        child.setPadding(0, 0, 0, 0);
                        int width = textView.getWidth();
                        // Before layout the text can report width 0, so it is measured with
                        // unspecified specs to get its natural width.
                        if (width == 0) {
                            textView.measure(0, 0);
                            width = textView.getMeasuredWidth();
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        params.width = width;

                        // 设置tab左右间距
                        int space = child.getWidth() / 2 - width;
                        // The margin on each side is half the tab's current width minus the text
                        // width, clamped at 0. For example, a 200 px tab with 60 px text gets 40
                        // px margins, while 120 px text gives -20 and so no margin.
                        params.leftMargin = space < 0 ? 0 : space;
                        params.rightMargin = space < 0 ? 0 : space;
                        child.setLayoutParams(params);
                        child.invalidate();
                    }

                } catch (NoSuchFieldException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });

        mBinding.packageTypeTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab selection moves the pager with a smooth scroll, and onPageSelected below
                // selects the matching tab, so the tabs and pages stay in step.
                mBinding.packageListVp.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mBinding.packageListVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                // Reports 0 pages while mFragments is null.
                return mFragments == null ? 0 : mFragments.size();
            }
        });
        mBinding.packageListVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a tab that is already selected only fires onTabReselected, so this
                // call and onTabSelected do not keep triggering each other.
                mBinding.packageTypeTl.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String uid = bundle.getString("uid_key");
            // mDeviceWrapper stays null when there are no extras or no device matches the uid,
            // which leads to the empty state below.
            mDeviceWrapper = DeviceListManager.getDefault().findDevice(uid);
        }

        mItemClickListener = new PackageAdapter.ItemClickListener() {
            @Override
            public void clickedItem(PackageListInfo.DataBean dataBean) {
                if (dataBean != null) {
                    dataBean.getStatus();
                }
            }
        };

        // Created on the thread running onCreate, so every message, including those sent from the
        // refresh callback, is handled on that thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {

                    case DISMISS_LOADING: {
                        dismissLoading();
                        break;
                    }

                    case UPDATE_PACKAGE: {
                        // Expects the two lists built in the refresh callback: index 0 for the
                        // first tab and index 1 for the second.
                        List<List<PackageListInfo.DataBean>> list = (List<List<PackageListInfo.DataBean>>) msg.obj;
                        // mFragments is null after onDestroy, so a late message changes nothing.
                        if (mFragments != null) {

                            mFragments.get(0).updateList(list.get(0));
                            mFragments.get(1).updateList(list.get(1));

                        }
                        break;
                    }

                    case SHOW_EMPTY: {
                        if (mFragments != null) {
                            for (LtePackageFragment fragment : mFragments) {
                                fragment.showOrHideEmptyLayout(true);
                            }
                        }
                        break;
                    }
                }
            }
        };

        // One fragment per title, in the same order as the tabs.
        mFragments = new ArrayList<>();
        for (int i = 0;i < TITLES.length; i++) {

            LtePackageFragment fragment = new LtePackageFragment();
            fragment.setItemClickListener(mItemClickListener);
            mFragments.add(fragment);
        }
        // Without a device, every page shows its empty layout and no refresh is requested.
        if (mDeviceWrapper == null) {

            for (LtePackageFragment fragment : mFragments) {
                fragment.showOrHideEmptyLayout(true);
            }
            return;
        }
        showLoading();
        LTEAPI lte = mDeviceWrapper.getLTE();
        // The result arrives through this callback; status 0 counts as success and any other value
        // as failure.
        lte.refreshPackList(new CommandResultListener() {
            @Override
            public void onCommandResult(String connectKey, int status, int index) {
                boolean success = false;
                if (status == 0) {
                    success = true;
                    // The three lists are fetched with the numeric arguments 2, 1 and 0; the lists
                    // for 1 and 0 are merged to form the first tab's list.
                    List<PackageListInfo.DataBean> runningList = lte.getPackList(2);
                    List<PackageListInfo.DataBean> notActivatedList = lte.getPackList(1);
                    List<PackageListInfo.DataBean> overList = lte.getPackList(0);
                    List<List<PackageListInfo.DataBean>> list = new ArrayList<>();
                    List<PackageListInfo.DataBean> availableList;
                    // If the list for 1 is empty, a fresh list is used; otherwise the list for 0
                    // is appended onto the returned list itself.
                    if (notActivatedList.isEmpty()) {
                        notActivatedList = new ArrayList<>();
                    }
                    notActivatedList.addAll(overList);
                    availableList = notActivatedList;
                    list.add(availableList);
                    list.add(runningList);
                    // mHandler is null once the activity is destroyed, so a late result is
                    // dropped.
                    if (mHandler != null) {

                        Message message = Message.obtain();
                        message.what = UPDATE_PACKAGE;
                        message.obj = list;
                        mHandler.sendMessage(message);
                    }
                }
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(DISMISS_LOADING);
                    if (!success) {
                        // On failure, the empty layouts are shown 50 ms after the loading
                        // indicator is dismissed.
                        mHandler.sendEmptyMessageDelayed(SHOW_EMPTY, 50L);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {

            // Passing null removes every pending message, including a delayed SHOW_EMPTY.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mFragments != null) {

            mFragments.clear();
            mFragments = null;
        }
        mItemClickListener = null;
    }
}
