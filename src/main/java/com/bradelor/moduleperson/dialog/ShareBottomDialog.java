/*
 * Bottom-sheet dialog fragment that shares one local image or video file to an external app chosen
 * from a grid of icons. The caller must set the resource with setResourceInfo before the view is
 * created, because initData reads it to build the icon list. Tapping an icon maps its grid
 * position back to a platform type, builds an ACTION_SEND intent carrying a URI for the file and
 * sends it straight to that app's component. If that app cannot be started, a toast is shown
 * instead.
 */
package com.bradelor.moduleperson.dialog;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.adapter.PlatformShareRecycleAdapter;
import com.bradelor.moduleperson.databinding.PersonDialogShareBinding;
import com.bradelor.moduleperson.pojo.LocalResourceInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareBottomDialog extends DialogFragment implements PlatformShareRecycleAdapter.OnClickPlatformListener {


    /**
     * Type values double as indexes into platformIvids, so their order must match that array.
     */
    private static final int TYPE_WECHAT_FRIEND = 0;

    private static final int TYPE_MOMENT = 1;

    private static final int TYPE_WEIBO = 2;

    private static final int TYPE_QQ_FRIEND = 3;

    private static final int TYPE_QZONE = 4;


    private PlatformShareRecycleAdapter mAdapter;

    private List<PlatformShareRecycleAdapter.SharePlatformInfo> mPlatformList;

    private LocalResourceInfo resourceInfo;

    /**
     * One icon per type, indexed by the TYPE_ constants.
     */
    private static final int[] platformIvids = new int[]{R.mipmap.icon_profile_chat, R.mipmap.icon_profile_circle_friend
            , R.mipmap.icon_profile_sina, R.mipmap.icon_profile_qq, R.mipmap.icon_profile_space_qq};

    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The window animation is set here, before the dialog is displayed, so it applies when the
        // sheet appears.
        getDialog().getWindow().getAttributes().windowAnimations = com.bravora.commonutils.R.style.common_dialog_fragment_bottom_default;
        context = getActivity();

        mBinding = PersonDialogShareBinding.inflate(getLayoutInflater());
        mContentView = mBinding.getRoot();
        // Back presses and outside taps do not close the sheet. Only the cancel button, a started
        // share or other code dismisses it.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        mUserCache = UserCache.getInstance();
        initView();
        initData();
        return mContentView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Pins the window to the bottom edge at full width with a transparent background, so only
        // the inflated layout is visible.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private View mContentView;
    private UserCache mUserCache;
    private PersonDialogShareBinding mBinding;

    private void initView() {
        mAdapter = new PlatformShareRecycleAdapter(context);
        mAdapter.setOnClickPlatformListener(this);
        // Five columns, so the at most five icons fit in one row.
        GridLayoutManager manager = new GridLayoutManager(context, 5);
        mBinding.shareRecyclerview.setAdapter(mAdapter);
        mBinding.shareRecyclerview.setLayoutManager(manager);
        mBinding.cancelTv.setText(context.getResources().getString(SrcStringManager.SRC_cancel));
        mBinding.cancelFl.setOnClickListener(this::onClickCancel);
    }

    private void initData() {
        mPlatformList = new ArrayList<>();
        for (int i = 0; i < platformIvids.length; i++) {
            // TYPE_MOMENT is left out for anything that is not an image. For a video the list
            // holds types 0, 2, 3 and 4, so grid positions no longer equal types.
            if (!resourceInfo.isImage() && i == TYPE_MOMENT) {
                continue;
            }
            PlatformShareRecycleAdapter.SharePlatformInfo info = new PlatformShareRecycleAdapter.SharePlatformInfo();
            info.setType(i);
            info.setPlatformIvId(platformIvids[i]);
            mPlatformList.add(info);
        }
        mAdapter.setData(mPlatformList);
    }

    public void setResourceInfo(LocalResourceInfo resourceInfo) {
        this.resourceInfo = resourceInfo;
    }

    private ComponentName getPlatformComp(int type) {
        ComponentName cmp = null;
        switch (type) {
            case TYPE_WECHAT_FRIEND:
                cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                break;
            case TYPE_MOMENT:
                cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                break;
            case TYPE_WEIBO:
                cmp = new ComponentName("com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity");
                break;
            case TYPE_QQ_FRIEND:
                cmp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                break;
            case TYPE_QZONE:
                cmp = new ComponentName("com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
                break;
            default:
                cmp = new ComponentName("", "");
                break;
        }
        return cmp;
    }

    @Override
    public void onClickPlatform(View view, int position) {

        // The type is read from the adapter item at the tapped position, not from the position
        // itself. For a video, position 1 is type 2 (TYPE_WEIBO).
        if (resourceInfo != null && getPlatformComp(mAdapter.getData().get(position).getType()) != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);

                File file = new File(resourceInfo.getFilePath());
                if (Build.VERSION.SDK_INT >= 24) {
                    Uri uri = FileProvider.getUriForFile(context, AppVersionUtil.getAppPackageName(context) + ".fileProvider", file);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                } else {
                    Uri uri = Uri.fromFile(file);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                }
                if (resourceInfo.isImage()) {
                    intent.setType("image/*");
                } else {
                    intent.setType("video/*");
                }
                // An explicit component sends the intent to that one app with no chooser.
                // ActivityNotFoundException is thrown when the component cannot be found.
                intent.setComponent(getPlatformComp(mAdapter.getData().get(position).getType()));
                startActivity(intent);
                // The sheet closes only after the activity has started; if the start fails, it
                // stays open.
                dismiss();
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, getError(mAdapter.getData().get(position).getType()), Toast.LENGTH_SHORT).show();
            }
        }
    }

    void onClickCancel(View view){
        dismiss();
    }

    private String getError(int type) {
        return "";
    }


}
