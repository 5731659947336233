/*
 * Shows demo video sections in a pull-to-refresh list. X35DemoCenterPresenter loads the sections,
 * and onDataResult rebuilds the adapter from them. Tapping an item passes it to the presenter's
 * playDemo, and tapping "more" opens ShowDemoCenterActivity with extras the presenter builds.
 * playDemoWithUrl opens an external video player and playDemoWithBundle opens
 * CommonDisplayActivityV3. Both use REQUEST_PLAY_DEMO, so returning from either resets the
 * ProcessDetectHelper intercept flag and calls the presenter's onNewIntent(null). The intercept
 * flag is raised at low priority only while an external player is launched, and is cleared again
 * in onResume or onActivityResult.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalvafen.bussiness.helper.ProcessDetectHelper;
import com.dalvafen.http.pojo.device.DemosInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.mvpbase.BaseMVPFragment;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.democenter.ShowDemoCenterActivity;
import com.bravora.modulemain.adapter.DemoCenterRecyclerAdapter;
import com.bravora.modulemain.databinding.FragmentX35DemoCenterFragmentBinding;
import com.bravora.modulemain.decoration.DemoDeviceDecoration;
import com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3;
import com.bravora.modulemain.mvpdisplay.contact.X35DemoCenterContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35DemoCenterPresenter;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class X35DemoCenterFragment extends BaseMVPFragment<FragmentX35DemoCenterFragmentBinding>
        implements X35DemoCenterContact.IView, SwipeRefreshLayout.OnRefreshListener, DemoCenterRecyclerAdapter.OnItemClickListener {

    /**
     * Request codes are 1234 for playback and 1235 for the "more" page, which lets
     * onActivityResult tell the two results apart.
     */
    private static final int REQUEST_PLAY_DEMO = 1234;
    private static final int REQUEST_SHOW_MORE_DEMO = REQUEST_PLAY_DEMO + 1;

    private CommonIncludeTitleActivityBinding mCommonIncludeBinding;
    private DemoCenterRecyclerAdapter mAdapter;

    private final X35DemoCenterContact.Presenter mPresenter = new X35DemoCenterPresenter();
    /**
     * Obtained in init() and possibly null, so every use checks it first.
     */
    private ProcessDetectHelper.DetectInterceptor mDetectInterceptor;

    @Override
    public void onRefresh() {
        // A swipe reloads the sections. The spinner is turned off again in onDataResult.
        mPresenter.getData();
    }

    @Override
    protected FragmentX35DemoCenterFragmentBinding bindView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentX35DemoCenterFragmentBinding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    @Override
    protected void init() {
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_square);
        mCommonIncludeBinding.commonTitleTv.setTextColor(getResources().getColor(R.color.src_white));
        mCommonIncludeBinding.commonTitleBgFl.setBackgroundColor(getResources().getColor(R.color.src_c1));
        ViewGroup.LayoutParams layoutParams = mCommonIncludeBinding.commonTitleBgFl.getLayoutParams();
        if (layoutParams != null && getContext() != null) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height) + statusBarHeight;
            mCommonIncludeBinding.commonTitleBgFl.setLayoutParams(layoutParams);
            mCommonIncludeBinding.commonTitleBgFl.setPaddingRelative(0, statusBarHeight, 0, 0);
        }
        // The back button in the shared title bar is hidden on this screen.
        mCommonIncludeBinding.commonTitleBackFl.setVisibility(View.GONE);

        mBinding.swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.src_c1));
        mBinding.swipeRefreshLayout.setOnRefreshListener(this);

        // The adapter is built from getActivity() and forwards item and "more" clicks to this
        // fragment through setListener below.
        mAdapter = new DemoCenterRecyclerAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        if (getContext() != null) {
            // The divider decoration is added only when a context is available. The list itself is
            // set up either way.
            mBinding.recyclerView.addItemDecoration(new DemoDeviceDecoration(getContext()));
        }
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.setAdapter(mAdapter);

        mAdapter.setListener(this);
        mDetectInterceptor = ProcessDetectHelper.getInterceptor();

        // The spinner is shown before the first load, because the swipe gesture never fired to
        // show it.
        mBinding.swipeRefreshLayout.setRefreshing(true);
        mPresenter.getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the foreground clears a low-priority intercept flag that playDemoWithUrl
        // raised before handing off to an external player.
        if (mDetectInterceptor != null && mDetectInterceptor.shouldIntercept()) {
            mDetectInterceptor.setInterceptFlag(false, ProcessDetectHelper.DetectInterceptor.PRIORITY_LOW);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The "more" page triggers a reload only when it returns RESULT_OK. A playback return is
        // handled whatever the resultCode, resetting the flag and passing a null intent to the
        // presenter.
        if (requestCode == REQUEST_SHOW_MORE_DEMO && resultCode == Activity.RESULT_OK) {
            mPresenter.getData();
        } else if (requestCode == REQUEST_PLAY_DEMO){
            //重置
            if (mDetectInterceptor != null) {
                mDetectInterceptor.setInterceptFlag(false, ProcessDetectHelper.DetectInterceptor.PRIORITY_LOW);
            }
            mPresenter.onNewIntent(null);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Forwarded intents go to the presenter. onActivityResult reuses this same presenter call
        // with null after playback.
        mPresenter.onNewIntent(intent);
    }

    @Override
    public void showToast(int resId) {
        // The overloads chain downward. A resource id becomes a string, a missing length becomes
        // short, and a missing gravity becomes -1, all ending in the five-argument version.
        showToast(getSourceString(resId));
    }

    @Override
    public void showToast(String content) {
        showToast(content, false);
    }

    @Override
    public void showToast(int resId, boolean isLong) {
        showToast(getSourceString(resId), isLong);
    }

    @Override
    public void showToast(String content, boolean isLong) {
        showToast(content, isLong, -1);
    }

    @Override
    public void showToast(String content, boolean isLong, int gravity) {
        // The toast is dropped when the fragment is detached or the text is null or empty.
        if (getContext() == null || TextUtils.isEmpty(content)) {
            return;
        }

        if (isLong) {
            JAToast.show(getContext(), content, gravity, Toast.LENGTH_LONG);
        } else {
            JAToast.show(getContext(), content, gravity, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onItemClick(View view, String videoSection, DemosInfo info, int position) {

        // The view and position are ignored, so the presenter gets only the section and the demo
        // info.
        mPresenter.playDemo(videoSection, info);
    }

    @Override
    public void onMoreClick(View view, String videoSection) {
        Bundle data = mPresenter.getMoreDemo(videoSection);

        // requireContext() throws if the fragment is no longer attached. The result comes back as
        // REQUEST_SHOW_MORE_DEMO.
        Intent intent = new Intent(requireContext(), ShowDemoCenterActivity.class);
        intent.putExtras(data);

        startActivityForResult(intent, REQUEST_SHOW_MORE_DEMO);
    }

    @Override
    public void onDataResult(List<String> result) {
        // The adapter is cleared with false, then each section is added with its icon from
        // DeviceListManager's demo data, and notifyDataSetChanged runs once after the loop. A null
        // result leaves the list empty and still stops the spinner.
        mAdapter.clearData(false);
        if (result != null) {
            for (int i = 0; i < result.size(); i++) {
                final String videoSection = result.get(i);
                String videoSectionIcon = DeviceListManager.getDefault().getDemo().getVideoSectionIcon(videoSection);
                mAdapter.ADDItem(videoSectionIcon, videoSection);
            }
        }
        mAdapter.notifyDataSetChanged();

        mBinding.swipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void refreshItem(DemosInfo item) {
        // The whole list is refreshed; the given item is not used to target one row.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void playDemoWithUrl(String uri) {
        if (getContext() == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri1 = Uri.parse(uri);
        intent.setDataAndType(uri1,"video/*");
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_PLAY_DEMO);
            //配置完回调到onResume
            if (mDetectInterceptor != null) {
                // The flag is raised only after a player was found and started, so the next
                // onResume or playback result clears it.
                mDetectInterceptor.setInterceptFlag(true, ProcessDetectHelper.DetectInterceptor.PRIORITY_LOW);
            }
        }
    }

    @Override
    public void playDemoWithBundle(Bundle data) {
        //当前页面已是V3播放页时不再打开
        Activity currentActivity = ApplicationHelper.getInstance().getCurrentActivity();
        if (currentActivity != null){
           // The check is by simple class name suffix, so any activity whose name ends in "V3",
           // such as CommonDisplayActivityV3, blocks the launch.
           if (currentActivity.getClass().getSimpleName().endsWith("V3")){
               return;
           }
        }
        Intent intent = new Intent(requireContext(), CommonDisplayActivityV3.class);
        intent.putExtras(data);

        // Launched with REQUEST_PLAY_DEMO, so returning from it runs the same reset as the
        // external-player path.
        startActivityForResult(intent, REQUEST_PLAY_DEMO);
    }
}
