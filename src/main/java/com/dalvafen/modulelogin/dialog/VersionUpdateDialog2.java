/*
 * Version update dialog driven by a LoginUserInfo. It shows the title, version and description
 * lines, then switches to a progress view while downloading. The constructor parses the
 * description once. onCreate either shows the version details or, when startDownload is true, goes
 * straight to the downloading view. The force flag decides which buttons appear, and each button
 * click first uploads a discover-new-version log with its label before notifying
 * OnDialogClickListener. onUpdateProgress can be called repeatedly from outside, and its first
 * call flips the dialog into the downloading view.
 */
package com.dalvafen.modulelogin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvafen.http.log.ans.DiscoverNewVersionCollector;
import com.dalvafen.http.log.ans.DiscoverNewVersionLogger;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelogin.R;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class VersionUpdateDialog2 extends Dialog {

    /**
     * Application context, used to inflate the content rows and to read the fallback title.
     */
    private final Context mAppContext;
    private final LoginUserInfo mVersionInfo;
    private final List<String> mContentList;
    private final boolean mStartDownload;
    private final boolean mIsForce;

    private TextView mTitleView;
    private TextView mVersionView;
    private LinearLayout mContentLayout;
    private TextView mTvProgress;
    private ProgressBar mProgressBar;
    private Button mBtnConfirm;
    private Button mBtnExit;
    private Button mBtnNormal;
    private Button mBtnDownloading;
    private ImageButton mCloseView;

    private OnDialogClickListener mListener;

    public VersionUpdateDialog2(Context context, LoginUserInfo versionInfo, boolean startDownload) {
        super(context);
        mAppContext = context.getApplicationContext();
        mVersionInfo = versionInfo;
        mStartDownload = startDownload;
        // Only a force value of exactly 1 makes the update mandatory. Any other value makes it
        // optional.
        mIsForce = versionInfo.getForce() == 1;

        String content = versionInfo.getDes();
        mContentList = new ArrayList<>();
        if (!TextUtils.isEmpty(content)) {
            // Splits on newlines and keeps the lines that have non-whitespace text, untrimmed. For
            // example, "a\n\n b" gives "a" and " b".
            String[] contents = content.split("\n");
            for (String item : contents) {
                if (item != null && item.trim().length() > 0) {
                    mContentList.add(item);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_dialog_version_update);

        // The back key cannot close the dialog, so closing relies on the buttons wired below.
        setCancelable(false);

        initView();

        // With startDownload, the version details and content rows are never filled in.
        if (mStartDownload) {
            showDownloadingView();
        } else {
            setVersionData();
        }

        initClickListener();
    }

    private void initView() {
        mTitleView = findViewById(R.id.tv_update_title);
        mVersionView = findViewById(R.id.tv_update_version);
        mContentLayout = findViewById(R.id.update_content_layout);
        mTvProgress = findViewById(R.id.tv_update_progress);
        mProgressBar = findViewById(R.id.pb_update_progress);
        mBtnConfirm = findViewById(R.id.btn_update_confirm);
        mBtnExit = findViewById(R.id.btn_update_exit);
        mBtnNormal = findViewById(R.id.btn_update_normal);
        mBtnDownloading = findViewById(R.id.btn_update_downloading);
        mCloseView = findViewById(R.id.iv_update_close);
    }

    private void setVersionData() {
        String title = mVersionInfo.getTitle();
        String showTitle = TextUtils.isEmpty(title)
                ? mAppContext.getString(SrcStringManager.SRC_Update_Version_update_tips) : title;
        mTitleView.setText(showTitle);
        mVersionView.setText(mVersionInfo.getVersion());
        if (!mContentList.isEmpty()) {
            LayoutInflater inflater = LayoutInflater.from(mAppContext);
            for (int index = 0; index < mContentList.size(); index++) {
                String content = mContentList.get(index);
                // Each description line gets its own row followed by a 6 dp spacer, so three lines
                // add six child views.
                View itemView = inflater.inflate(R.layout.item_version_update_content, null);
                TextView contentTv = itemView.findViewById(R.id.content_tv);
                contentTv.setText(content);
                mContentLayout.addView(itemView);
                View space = new View(mAppContext);
                space.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        (int) DisplayUtil.dip2px(mAppContext, 6)));
                mContentLayout.addView(space);
            }
        }
        // For a forced update only the exit and confirm buttons show. For an optional one only the
        // normal button and the close icon show.
        mBtnNormal.setVisibility(mIsForce ? View.GONE : View.VISIBLE);
        mCloseView.setVisibility(mIsForce ? View.GONE : View.VISIBLE);
        mBtnExit.setVisibility(mIsForce ? View.VISIBLE : View.GONE);
        mBtnConfirm.setVisibility(mIsForce ? View.VISIBLE : View.GONE);
    }

    private void initClickListener() {
        mCloseView.setOnClickListener((view) -> {
            uploadANSDiscoverLog("关闭");
            dismiss();
        });
        // The optional path dismisses before notifying. Confirm and exit below keep the dialog
        // open, so a forced update cannot be dismissed by its buttons.
        mBtnNormal.setOnClickListener((view) -> {
            uploadANSDiscoverLog("立即体验");
            dismiss();
            if (mListener != null) {
                mListener.onClickUpdate();
            }
        });
        mBtnConfirm.setOnClickListener((view) -> {
            uploadANSDiscoverLog("立即更新");
            if (mListener != null) {
                mListener.onClickUpdate();
            }
        });
        mBtnExit.setOnClickListener((view) -> {
            uploadANSDiscoverLog("退出");
            if (mListener != null) {
                mListener.onClickExit();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = getWindow();
        if (dialogWindow == null || this.getContext() == null) {
            return;
        }
        // A ColorDrawable with no color is transparent, and it replaces the default window
        // background.
        dialogWindow.setBackgroundDrawable(new ColorDrawable());
        // 获取屏幕宽、高用于设置弹窗的宽度
        int widthPixels = DisplayUtil.getDisplayMetrics(this.getContext()).widthPixels;
        int heightPixels = DisplayUtil.getDisplayMetrics(this.getContext()).heightPixels;
        int width;
        // Width follows the shorter screen side, so rotation gives the same size. For example,
        // 1080x2340 gives 1080 * 0.78 = 842 px.
        if (widthPixels > heightPixels) {
            width = heightPixels;
        } else {
            width = widthPixels;
        }
        dialogWindow.setLayout((int) (width * 0.78f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setDialogClickListener(OnDialogClickListener listener) {
        mListener = listener;
    }

    public void onUpdateProgress(int progress) {
        // Updates are ignored until the dialog is showing.
        if (!isShowing()) {
            return;
        }
        // The first progress update switches the dialog to the downloading view if it is not there
        // yet.
        if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE) {
            showDownloadingView();
        }
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
            // Progress is shown as given, so 42 becomes "42%". No clamping is done here.
            mTvProgress.setText(progress + "%");
        }
    }

    /**
     * Hides every action button and shows only the downloading button, which has no click
     * listener.
     */
    private void showDownloadingView() {
        mTitleView.setText(SrcStringManager.SRC_Update_Downloading);
        mVersionView.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mTvProgress.setVisibility(View.VISIBLE);
        mBtnDownloading.setVisibility(View.VISIBLE);
        mBtnConfirm.setVisibility(View.GONE);
        mBtnExit.setVisibility(View.GONE);
        mBtnNormal.setVisibility(View.GONE);
    }

    private void uploadANSDiscoverLog(String result) {
        // A new logger per click records the clicked label and uploads it at once.
        DiscoverNewVersionCollector collector = new DiscoverNewVersionLogger();
        collector.click(result);

        collector.upload();
    }

    public interface OnDialogClickListener {
        void onClickUpdate();

        void onClickExit();
    }

}
