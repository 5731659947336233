/*
 * Shows a live preview of a base station's four camera channels beside set-up steps, and moves on
 * to naming the channels once the user confirms the cameras started. init passes the intent extras
 * to the presenter and registers a connectivity receiver, then builds the views from presenter
 * config and hands it the SurfaceView. Video starts only after surfacePrepare sets the ready flag;
 * from then on onResume and onPause start and stop it. Each channel tile has a status overlay that
 * the render mask and the network receiver show, and that is hidden only while the presenter
 * reports that channel playing. The complete button shows a loading dialog and calls configEnd;
 * configFinish closes the dialog and opens the channel-name screen with the presenter's bundle.
 */
package com.dalvafen.device.mvp.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.jagles.view.ILoadingMask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.device.R;
import com.dalvafen.device.databinding.DeviceActivityX35BaseStationPreviewBinding;
import com.dalvafen.device.mvp.contact.X35BaseStationPreviewContact;
import com.dalvafen.device.mvp.presenter.X35BaseStationPreviewPresenter;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = RouterPath.ModuleDevice.X35BaseStationPreviewActivity)
public class X35BaseStationPreviewActivity extends X35BaseMvpActivity<DeviceActivityX35BaseStationPreviewBinding> implements X35BaseStationPreviewContact.IView {

    private static final String TAG = "X35BSPreviewActivity";

    /**
     * 网络广播对象
     */
    private NetworkBroadcastReceiver mNetworkReceiver;

    /**
     * P层对象
     */
    private final X35BaseStationPreviewContact.Presenter mPresenter;

    /**
     * 数据加载对话框
     */
    private X35LoadingDialog mLoadingDialog;

    /**
     * 标识Surface是否被准备好
     */
    private boolean mSurfaceReady;

    /**
     * 预览画面的色块Channel文本
     */
    List<TextView> mChTvs = new ArrayList<>();

    /**
     * 预览画面的色块状态文本
     */
    List<TextView> mStatusTvs = new ArrayList<>();

    /**
     * Creating the presenter here sets the final field before any lifecycle callback, including
     * addPresenters and init, can reach it.
     */
    public X35BaseStationPreviewActivity() {
        mPresenter = new X35BaseStationPreviewPresenter();
    }


    @Override
    protected DeviceActivityX35BaseStationPreviewBinding bindView() {
        return DeviceActivityX35BaseStationPreviewBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    @Override
    protected void init() {
        // initView reads the title, step texts and image URL from the presenter, so initData must
        // first give it the intent extras.
        initData();
        initView();
    }

    private void initData() {
        mLoadingDialog = new X35LoadingDialog(this);

        mPresenter.setArguments(getIntent().getExtras());

        mNetworkReceiver = new NetworkBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Unregistered in onDestroy; until initView fills mStatusTvs, a broadcast loops over an
        // empty list and changes nothing.
        registerReceiver(mNetworkReceiver, filter);
    }

    private void initView() {
        // 文本初始化
        mChTvs.add(mBinding.ch1Tv);
        // The two lists share indexes, so channel index i (from 0) picks label i and overlay i in
        // the mask callbacks and the receiver.
        mChTvs.add(mBinding.ch2Tv);
        mChTvs.add(mBinding.ch3Tv);
        mChTvs.add(mBinding.ch4Tv);
        mStatusTvs.add(mBinding.status1Tv);
        mStatusTvs.add(mBinding.status2Tv);
        mStatusTvs.add(mBinding.status3Tv);
        mStatusTvs.add(mBinding.status4Tv);
        String title = mPresenter.getConfigTitle();
        if (title != null) {
            setTitle(title);
        }
        backClick(null);

        // 动态改变surfaceView的长宽比例，防止拉伸
        mBinding.previewSv.post(() -> {
            // Keeps a 16:9 box: a width of 1080 px gives 1080 / 1.7778 = 607.5, cast to 607 px. It
            // is posted so the width is read after layout.
            int height = (int) (mBinding.previewSv.getWidth() * 1.0f / 1.7777777777f);
            ViewGroup.LayoutParams layoutParams = mBinding.previewSv.getLayoutParams();
            layoutParams.height = height;
            mBinding.previewSv.setLayoutParams(layoutParams);
        });

        // 预览画面盲区遮挡设置
        mBinding.previewSv.setILoadingMask(new ILoadingMask() {
            @Override
            public void showLoading(int index) {
                // Posting runs the view change on the UI thread, and the isFinishing check drops
                // updates that arrive once the activity is closing.
                mBinding.loadingLl.post(() -> {
                    if (isFinishing()) {
                        return;
                    }
                    // Indexes outside 0..3 are ignored, because only four tiles exist.
                    if (index >= 0 && index < mStatusTvs.size()) {
                        TextView alarmView = mStatusTvs.get(index);
                        // The check makes the tile background change only when the overlay
                        // actually appears, not on every repeated call.
                        if (alarmView.getVisibility() != View.VISIBLE) {
                            alarmView.setVisibility(View.VISIBLE);
                            // The cast relies on each status text sitting directly in a
                            // FrameLayout tile, which is tinted src_text_c17 while covered.
                            FrameLayout parent = (FrameLayout) alarmView.getParent();
                            parent.setBackgroundColor(getResources().getColor(R.color.src_text_c17));
                        }
                    }
                });
            }

            @Override
            public void hideLoading(int index) {
                mBinding.loadingLl.post(() -> {
                    if (isFinishing()) {
                        return;
                    }
                    if (index >= 0 && index < mStatusTvs.size()) {
                        // 只有此通道正在播放视频推流中
                        if (mPresenter.isPlayingWithChannel(index)) {
                            TextView alarmView = mStatusTvs.get(index);
                            if (alarmView.getVisibility() != View.GONE) {
                                alarmView.setVisibility(View.GONE);
                                FrameLayout parent = (FrameLayout) alarmView.getParent();
                                parent.setBackgroundColor(Color.TRANSPARENT);
                            }
                        }
                    }
                });
            }

            @Override
            public void setPage(int index) {

            }

            @Override
            public boolean isLoadingShow(int index) {
                // Reports the overlay's own visibility; out-of-range indexes read as not showing.
                return index >= 0 && index < mStatusTvs.size() && mStatusTvs.get(index).getVisibility() == View.VISIBLE;
            }

            @Override
            public void setSplit(int page, int channel) {

            }
        });

        for (int i = 0; i < mChTvs.size(); i++) {
            // Labels are numbered from 1, so index 0 shows CH1.
            mChTvs.get(i).setText("CH" + (i + 1));
        }

        mBinding.contentTv.setText(SrcStringManager.SRC_Addevice_turn_on_camera_as_follows);
        mBinding.questionTv.setText(SrcStringManager.SRC_addDevice_camera_cannot_connected_normally);
        mBinding.questionTv.getPaint().setAntiAlias(true);//抗锯齿
        mBinding.questionTv.getPaint().setUnderlineText(true);//下划线
        mBinding.completeTv.setText(SrcStringManager.SRC_addDevice_Camera_startup_completed);
        mBinding.completeTv.setOnClickListener(this::clickComplete);
        mBinding.questionTv.setOnClickListener(this::clickQuestion);

        // Needs the presenter's step texts and image URL, which are available once initData has
        // set its arguments.
        createContent();

        // 配置SurfaceView
        mPresenter.configSurface(mBinding.previewSv);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first launch onResume follows init before the surface exists, so the flag stops an
        // early start; surfacePrepare starts video instead.
        if (mSurfaceReady) {
            mPresenter.startVideo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops streaming while in the background, but only if it could have started.
        if (mSurfaceReady) {
            mPresenter.stopVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field after unregistering prevents a second unregister.
        if (mNetworkReceiver != null) {
            unregisterReceiver(mNetworkReceiver);
            mNetworkReceiver = null;
        }
    }

    /**
     * SurfaceHolder.Callback已准备好
     */
    @Override
    public void surfacePrepare(RenderPipe pipe) {
        // The flag is never cleared, so every later onResume restarts video.
        mSurfaceReady = true;
        mPresenter.startVideo();
    }

    @Override
    public void configFinish() {
        // Closes the dialog opened by clickComplete before moving on to naming the channels.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        startActivity(new Intent(this, X35BaseStationChannelNameActivity.class).putExtras(mPresenter.getExtraBundle()));
    }

    void clickQuestion(View v) {
        startActivity(new Intent(this, X35BaseStationPairActivity.class));
    }

    void clickComplete(View v) {
        if (mLoadingDialog != null) {
            // The dialog stays up until configFinish dismisses it.
            mLoadingDialog.show();
        }
        mPresenter.configEnd();
    }

    private void createContent() {
        // Clearing first means a repeat call rebuilds the list instead of duplicating it.
        mBinding.dynamicLl.removeAllViews();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The same 16.73 dp gap goes above each step text and above the image.
        int margin = (int) DisplayUtil.dip2px(this, 16.73F);
        params.topMargin = margin;

        // The image has a fixed height of 294 dp and takes the width it needs, centred.
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) DisplayUtil.dip2px(this, 294.0F));
        imgParams.topMargin = margin;
        imgParams.gravity = Gravity.CENTER_HORIZONTAL;

        String[] contents = mPresenter.getConfigStepDescription();
        // A null or empty array adds no text, and blank entries are skipped; the image is added
        // below the texts either way.
        if (contents != null && contents.length > 0) {
            for (String content : contents) {
                if (!TextUtils.isEmpty(content)) {
                    TextView tv = new TextView(this);
                    tv.setTextColor(getResources().getColor(R.color.src_text_c40));
                    tv.setTextSize(14.63F);
                    tv.setText(content);
                    mBinding.dynamicLl.addView(tv, params);
                }
            }
        }

        ImageView iv = new ImageView(this);
        mBinding.dynamicLl.addView(iv, imgParams);

        String imgUrl = mPresenter.getConfigImgUrl();
        if (!TextUtils.isEmpty(imgUrl)) {
            // A failed download falls back to the default picture; with no URL, the default is
            // loaded directly.
            Glide.with(this).load(imgUrl).apply(new RequestOptions().error(R.mipmap.base_station_camera_default)).into(iv);
        } else {
            Glide.with(this).load(R.mipmap.base_station_camera_default).into(iv);
        }

    }

    private class NetworkBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A broadcast with no action is ignored.
            if (action == null) {
                return;
            }
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                boolean connected = NetworkUtil.isNetworkConnected(context);
                // A reconnect does nothing here; overlays clear only through hideLoading once each
                // channel plays again.
                if (!connected) { // 如果网络断开，那么盲区都统一显示状态遮挡
                    for (TextView tv : mStatusTvs) {
                        if (tv.getVisibility() != View.VISIBLE) {
                            tv.setVisibility(View.VISIBLE);
                            FrameLayout parent = (FrameLayout) tv.getParent();
                            parent.setBackgroundColor(getResources().getColor(R.color.src_text_c17));
                        }
                    }
                }
            }
        }


    }

}
