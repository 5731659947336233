/*
 * Shows a device-sharing QR code with a validity countdown and lets the user share that code as a
 * rendered image card. Callers fill it through update (QR content and validity), updateDeviceID,
 * updateDeviceName and updatePermission, and then call show, which puts the QR bitmap on screen
 * and starts the timer. Every view field is bound from one of two generated bindings, chosen by
 * ListConstants.X35_STYLE_ENABLED. Only in that style does an expired code get blurred under a
 * refresh mask; tapping the mask requests a new share URL, re-encodes it and restarts the timer.
 * Dismissal drops any pending request, cancels the timer and recycles both bitmaps.
 */
package com.bravora.modulemain.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.share.ShareQRCodeInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.AnimatorUtil;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.BitmapUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainDialogShareLayoutBinding;
import com.bravora.modulemain.databinding.MainDialogX35ShareLayoutBinding;
import com.bravora.modulemain.utils.EncodingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShareDeviceDialog extends CommonDialog {
    private static final String TAG = "ShareDeviceDialog";
    private static final String QRCODE_NAME = "qrcode";
    private static final String SUFFIX = ".png";

    private Context mContext;

    TextView dialogDeviceIDTv;
    TextView dialogTimeTv;
    ImageView dialogQRIv;
    Button dialogShareBtn;
    ImageView mThumbIv;

    /**
     * Device name used only as the first format argument of the share message in onClickShare.
     */
    private String dialogDeviceIName;

    /**
     * Label built by update and written to dialogTimeTv each time handleTimer runs.
     */
    private String timeText;
    /**
     * Validity in seconds: update turns it into minutes for the label, and handleTimer turns it
     * into milliseconds for the countdown.
     */
    private long overTime;

    /**
     * Composed share card drawn in onClickShare; kept in a field so the dismiss listener can
     * recycle it.
     */
    private Bitmap bitmap;

    private CountDownTimer mTimer;
    /**
     * Reused for every share tap within one showing, so a second tap overwrites the same file;
     * reset on dismiss so the next showing writes a new timestamped file.
     */
    private String mQRCodePath = null;

    /**
     * QR image produced by update; shown by show and updateBitmap, and blurred when the code
     * expires.
     */
    private Bitmap mBitmap;

    private ObjectAnimator mAnimator;
    private ImageView mRefreshIv;

    private FrameLayout mMarkFl;
    /**
     * Non-zero while a QR refresh request is pending, and recreateQrCode refuses to start another
     * until it returns to 0.
     */
    private long mHttpTag;

    private ClickListener mListener;
    private boolean isForever;

    private String mUid;
    private int mPermission;

    private MainDialogX35ShareLayoutBinding mX35Binding;
    private MainDialogShareLayoutBinding mBinding;

    public ShareDeviceDialog(Context context) {
        super(context);
        mContext = context;
        // Cancelling the timer keeps onFinish from touching views after the dialog is gone. Once
        // this runs, mBitmap holds a recycled bitmap, so the dialog needs a fresh update call
        // before it is shown again.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.d(TAG, "onDismiss: ");
                if (mTimer != null) {
                    mTimer.cancel();
                }
                mQRCodePath = null;
                if (mBitmap != null && !mBitmap.isRecycled()) {
                    mBitmap.recycle();
                }
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both bindings are inflated, but only one becomes the content view; the view fields below
        // point into whichever one was chosen.
        mX35Binding = MainDialogX35ShareLayoutBinding.inflate(getLayoutInflater());
        mBinding = MainDialogShareLayoutBinding.inflate(getLayoutInflater());
        setContentView(ListConstants.X35_STYLE_ENABLED ? mX35Binding.getRoot() : mBinding.getRoot());

        dialogDeviceIDTv = ListConstants.X35_STYLE_ENABLED ? mX35Binding.dialogDeviceIdTv : mBinding.dialogDeviceIdTv;
        dialogTimeTv = ListConstants.X35_STYLE_ENABLED ? mX35Binding.dialogTimeTv : mBinding.dialogTimeTv;
        dialogQRIv = ListConstants.X35_STYLE_ENABLED ? mX35Binding.dialogQrIv : mBinding.dialogQrIv;
        dialogShareBtn = ListConstants.X35_STYLE_ENABLED ? mX35Binding.dialogShareBtn : mBinding.dialogShareBtn;
        mThumbIv = ListConstants.X35_STYLE_ENABLED ? mX35Binding.dialogThumbIv : mBinding.dialogThumbIv;

        dialogShareBtn.setOnClickListener(this::onClickShare);

        if (ListConstants.X35_STYLE_ENABLED) {
            // These ids exist only in the X35 layout, so mMarkFl, mRefreshIv and mAnimator stay
            // null in the other style.
            LinearLayout refreshLayout = findViewById(R.id.refresh_ll);
            mMarkFl = findViewById(R.id.mark_fl);
            mRefreshIv = findViewById(R.id.refresh_iv);
            refreshLayout.setOnClickListener(v -> recreateQrCode());
            mAnimator = AnimatorUtil.getRotateTransactionAni(0, 359, 1200, mRefreshIv);

            // A 15 dp corner radius, converted to pixels, for the rounded app-icon thumbnail.
            int radius = (int) DisplayUtil.dip2px(mContext, 15);
            Glide.with(mContext)
                    .load(mContext.getApplicationInfo().icon)
                    .apply(new RequestOptions().transform(new RoundedCorners(radius)))
                    .into(mThumbIv);
        }

        dialogShareBtn.setText(SrcStringManager.SRC_share);

    }

    void onClickShare(View view) {
        // Without a QR bitmap from update there is nothing to share, so the tap is ignored.
        if (mBitmap == null) {
            return;
        }
        if (mQRCodePath == null) {
            // File name is "qrcode" followed by the current time in milliseconds and ".png".
            mQRCodePath = FileUtil.getDownloadDir(QRCODE_NAME + System.currentTimeMillis() + SUFFIX);
        }

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Inflated with no parent, so the view is never attached to a window and has to be
        // measured and laid out by hand below.
        View complexView = layoutInflater.inflate(ListConstants.X35_STYLE_ENABLED ? R.layout.share_qrccode_x35_bitmap : R.layout.share_qrccode_bitmap, null);

        // 根据设备当前显示尺寸获取屏幕宽高
        DisplayMetrics metrics = DisplayUtil.getDisplayMetrics(mContext);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        LinearLayout layout = complexView.findViewById(R.id.layout);
        ImageView icon = complexView.findViewById(R.id.icon);
        ImageView qrccode = complexView.findViewById(R.id.qrccode);
        TextView appname = complexView.findViewById(R.id.appname);
        TextView shareContent = complexView.findViewById(R.id.share_content);

        if (ListConstants.X35_STYLE_ENABLED) {
            int radius = (int) DisplayUtil.dip2px(mContext, 10);
            // This local bitmap hides the field only inside this block; if rounding returns null,
            // the plain icon is used instead.
            Bitmap bitmap = BitmapUtil.roundBitmap(mContext, mContext.getApplicationInfo().icon, radius);
            if (bitmap != null) {
                icon.setImageBitmap(bitmap);
            } else {
                icon.setImageResource(mContext.getApplicationInfo().icon);
            }
        } else {
            icon.setImageResource(mContext.getApplicationInfo().icon);
        }

        qrccode.setImageBitmap(mBitmap);

        String appName = AppVersionUtil.getAppName(getContext());
        appname.setText(appName);

        String shareText = mContext.getResources().getString(SrcStringManager.SRC_share_device_friend_device);
        try {
            // The share string takes the device name and the app name as format arguments; if the
            // app name resource lookup fails, the unformatted text is shown.
            String comment = String.format(shareText, dialogDeviceIName, mContext.getResources().getString(R.string.app_name));
            shareContent.setText(comment);
        } catch (Resources.NotFoundException e) {
            shareContent.setText(shareText);
        }

        // Measuring and laying out at screen size gives the detached views real sizes; without
        // this, layout.getWidth() and getHeight() would be 0 and createBitmap would throw.
        complexView.measure(width, height);
        complexView.layout(0, 0, width, height);

        // The bitmap is sized to the inner layout, not to the screen, so the card is cropped to
        // its own content.
        bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(bitmap);
        // Painting white first keeps transparent areas of the layout from coming out transparent
        // in the saved image.
        c.drawColor(Color.WHITE);

        complexView.draw(c);

        EncodingUtil.createQRCodeFile(mQRCodePath, bitmap);

        File file = new File(mQRCodePath);
        // The image is shared only if the file exists after writing; the listener is still
        // notified and the dialog still dismissed either way.
        if (file.exists()) {
            IntentUtils.shareImage(mContext, file, "", PermissionUtil.isHasSDCardWritePermission(mContext));
        }

        if (mListener != null) {
            mListener.shareClicked();
        }

        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Builds the time label and the QR bitmap without touching any view, so it can run before
     * onCreate. Example: vailidTime 1800 gives 1800 / 60 = 30 in the minutes format, prefixed by
     * the validity label and ": "; integer division drops seconds, so 90 gives 1. When
     * always_effect is true, overTime keeps its previous value.
     */
    public void update(String content, boolean always_effect, long vailidTime) {
        timeText = mContext.getResources().getString(SrcStringManager.SRC_min);
        if (always_effect) {
            isForever = true;
            timeText = mContext.getResources().getString(SrcStringManager.SRC_devicelist_share_equipment_Always_effective);
        } else {
            try {
                isForever = false;
                overTime = vailidTime;
                timeText = String.format(timeText, vailidTime / 60);
                timeText = mContext.getString(SrcStringManager.SRC_addDevice_share_vailidTime) + ": " + timeText;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 260 dp converted to pixels is used as the QR size only in X35 style; the other style
        // uses the encoder's default size.
        int codeSize = (int) DisplayUtil.dip2px(mContext, 260);
        mBitmap = ListConstants.X35_STYLE_ENABLED ? EncodingUtil.createQRCodeImage(content, codeSize, codeSize) : EncodingUtil.createQRCodeImage(content);
    }

    /**
     * Writes to a view, so it needs onCreate to have run; the uid is also used by recreateQrCode
     * to find the device and request a new code.
     */
    public void updateDeviceID(String uid) {
        mUid = uid;
        dialogDeviceIDTv.setText(mContext.getResources().getString(SrcStringManager.SRC_text_ID) + ": " + uid);
    }

    public void updateDeviceName(String deviceName) {
        dialogDeviceIName = deviceName;
    }

    /**
     * Sent unchanged with every QR refresh request.
     */
    public void updatePermission(int permission) {
        mPermission = permission;
    }

    /**
     * In X35 style the window is widened to 95% of the display width, e.g. 1080 px gives 1026. The
     * cast requires the dialog to be built with an Activity context in that style.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (ListConstants.X35_STYLE_ENABLED) {
            Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = (int) (point.x * 0.95);
            getWindow().setAttributes(params);
        }
    }

    @Override
    public void show() {
        // super.show runs onCreate on first display, so the views exist before the image is set;
        // each show starts a new countdown.
        super.show();
        dialogQRIv.setImageBitmap(mBitmap);
        Log.i(TAG, "show: ------->" + overTime);
        handleTimer();
    }

    @Override
    public void dismiss() {
        // super.dismiss fires the dismiss listener. The pending request is then removed and the
        // tag reset, so a late callback is dropped and a later refresh is not blocked.
        super.dismiss();
        if (mHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }

        if (mAnimator != null) {
            mAnimator.cancel();
            // With the animator nulled, later null checks skip the spin animation until a refresh
            // creates it again.
            mAnimator = null;
        }
    }

    /**
     * 处理定时器
     */
    private void handleTimer() {
        // Puts the dialog back in its valid state (mask hidden, share button enabled, time label
        // shown), then starts a countdown that ticks once a second and acts only in onFinish.
        if (ListConstants.X35_STYLE_ENABLED) {
            mMarkFl.setVisibility(View.GONE);
        }

        dialogShareBtn.setEnabled(true);
        dialogShareBtn.setTextColor(mContext.getResources().getColor(R.color.src_c1));

        dialogTimeTv.setText(timeText);
        dialogTimeTv.setTextColor(mContext.getResources().getColor(ListConstants.X35_STYLE_ENABLED ? R.color.src_text_c1 : R.color.src_text_c2));
        //启动计时器
        mTimer = new CountDownTimer(overTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                //如果用户设置的是永久有效直接退出
                if (isForever) {
                    return;
                }
                // Clearing the tag lets the refresh mask start a new request after expiry.
                mHttpTag = 0;

                dialogTimeTv.setText(mContext.getString(SrcStringManager.SRC_addDevice_share_overdue));
                dialogTimeTv.setTextColor(ListConstants.X35_STYLE_ENABLED ? mContext.getResources().getColor(R.color.src_text_c49) : Color.RED);

                if (ListConstants.X35_STYLE_ENABLED) {
                    //二维码失效时，将分享二维码变为高斯模糊，显示重新生成遮罩，将分享按钮变灰不可点击
                    dialogShareBtn.setEnabled(false);
                    dialogShareBtn.setTextColor(mContext.getResources().getColor(R.color.src_text_c19));

                    // Only the displayed copy is blurred; mBitmap stays sharp for sharing and
                    // later use.
                    Bitmap blurBitmap = BitmapUtil.blurBitmap(mContext, mBitmap, 10);
                    dialogQRIv.setImageBitmap(blurBitmap);

                    mMarkFl.setVisibility(View.VISIBLE);
                }
            }
        };
        mTimer.start();
    }

    private void recreateQrCode() {
        // Ignores taps while a request is pending. On success mHttpTag is not reset here, so
        // further refreshes stay blocked until the next expiry or dismissal clears it.
        if (mHttpTag != 0) {
            return;
        }

        // The animator is rebuilt here because dismiss nulls it.
        if (mAnimator == null && mRefreshIv != null) {
            mAnimator = AnimatorUtil.getRotateTransactionAni(0, 359, 1200, mRefreshIv);
        }
        if (mAnimator != null) {
            mAnimator.start();
        }

        DeviceWrapper deviceWrapper = DeviceListManager.getDefault().findDevice(mUid);
        // An empty capability list is sent when the device, its info or its capability list cannot
        // be found.
        List<Integer> capabilities = new ArrayList<>();
        if (deviceWrapper != null && deviceWrapper.getInfo() != null
                && deviceWrapper.getInfo().getCapabilities() != null) {
            capabilities = deviceWrapper.getInfo().getCapabilities();
        }

        // The request reuses the current permission and validity; the fixed value 30 * 24 * 60 *
        // 60 evaluates to 2,592,000.
        mHttpTag = OpenAPIManager.getInstance().getShareController().getQRCode(
                UserCache.getInstance().getAccessToken(),
                mUid,
                mPermission,
                overTime, 30 * 24 * 60 * 60, ShareQRCodeInfo.class, capabilities,
                new JAResultListener<Integer, ShareQRCodeInfo>() {
                    @Override
                    public void onResultBack(final Integer zResult, final ShareQRCodeInfo baseInfo, IOException exception) {
                        // A response that arrives after the dialog has closed is ignored.
                        if (!isShowing() || dialogQRIv == null) {
                            return;
                        }

                        // 1 means success, and the new URL is encoded on the UI thread through
                        // post. -2 is a server error, shown as a toast mapped from its error code.
                        // Any other result is reported as a network problem. Both failure branches
                        // clear the tag and stop the spinner.
                        if (zResult == 1) {
                            dialogQRIv.post(() -> genCommonP2PShareQRCode(baseInfo.getUrl()));
                        } else if (zResult == -2) {
                            mHttpTag = 0;
                            if (baseInfo.getError_description() != null) {
                                JAToast.show(
                                        mContext,
                                        ServerErrorCodeToString.getBackString(mContext, baseInfo.getError()));
                            }
                            dialogQRIv.post(() -> {
                                if (mAnimator != null) {
                                    mAnimator.end();
                                }
                            });
                        } else {
                            mHttpTag = 0;
                            dialogQRIv.post(() -> {
                                if (mAnimator != null) {
                                    mAnimator.end();
                                }
                            });
                            JAToast.show(
                                    mContext,
                                    mContext.getString(SrcStringManager.SRC_network_anomalies));
                        }
                    }
                });
    }

    /**
     * 生成普通的P2P设备二维码
     *
     * @param eSUrl 分享链接
     */
    private void genCommonP2PShareQRCode(final String eSUrl) {
        // Stops the spinner, then encodes either the full URL or a short JSON holding only its
        // token. Example: a URL with token=abc becomes {"es":"abc"}; a URL with no token parameter
        // gives {"es":"null"}. If parsing throws, the blurred expired code stays on screen.
        if (mAnimator != null) {
            mAnimator.end();
        }
        if (!JAODMManager.mJAODMManager.getJaAddDeviceKinds().isSimpleCode()) {
            // 直接编码完整链接
            updateBitmap(eSUrl);
        } else {
            // 简码：只编码链接中的token
            try {
                Uri uri = Uri.parse(eSUrl);
                String token = uri.getQueryParameter("token");
                updateBitmap("{\"es\":\"" + token + "\"}");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void genLvShareQRCode(DeviceWrapper device_info, final String url) {

    }

    private void updateBitmap(String eSUrl) {
        // Reruns update with the current isForever and overTime, so the label is rebuilt and
        // mBitmap is replaced. handleTimer then hides the mask, re-enables sharing and restarts
        // the countdown.
        update(eSUrl, isForever, overTime);
        dialogQRIv.setImageBitmap(mBitmap);

        handleTimer();
    }

    /**
     * Called after a share tap has written and shared the image, just before the dialog dismisses
     * itself.
     */
    public interface ClickListener {
        void shareClicked();
    }

    public void setClickListener(ClickListener listener) {
        this.mListener = listener;
    }
}
