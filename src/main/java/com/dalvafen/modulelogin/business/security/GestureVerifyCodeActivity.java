/*
 * Slide-to-verify captcha screen that sits between a code-entry screen and the SMS request.
 * initData shows a loading dialog, fetches a captcha image over OkHttp and registers for
 * VerifyEvent. The response bitmap's width and its captcha_token header are stored, and on the
 * main thread the verify view is shown, with a one-time guide. When a drag ends, the last track
 * point's x is scaled from view pixels to image pixels and posted as EVENT_REQUEST_SMS with the
 * token. Later events close the screen on success, reload the image for codes 3238 or 621, and
 * otherwise close and post a cancel.
 */
package com.dalvafen.modulelogin.business.security;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.bumptech.glide.Glide;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.modulelogin.base.LoginEnum.ActionType;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.base.activity.BaseActivity;
import com.dalvafen.modulelogin.databinding.ActivityGestureAuthBinding;
import com.dalvafen.modulelogin.event.VerifyEvent;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.thread.ThreadUtils;
import com.bravora.commonutils.utils.ANSPageTitleTool;
import com.bravora.commonutils.utils.JAJsonParser;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GestureVerifyCodeActivity extends BaseActivity implements VerifyEvent.OnEventListener {
    /**
     * Pixel width of the last decoded captcha image; stays 0 until an image loads and scales the
     * drag position in requestSmsCode.
     */
    private int mCaptchaImageWidth = 0;

    private ActivityGestureAuthBinding mBinding;
    private LoadingDialog mLoadingDialog;

    /**
     * Lets showCaptchaImage set the ball, racket and arrow images only once, while the middle
     * image changes on every load.
     */
    private boolean locImageIsSet = false;
    /**
     * The guide is shown only after the first successful image load of this activity instance.
     */
    private boolean isFirstLoad = true;
    private int mActionType;
    /**
     * Taken from the captcha_token response header and sent with the x value in EVENT_REQUEST_SMS.
     */
    private String mImageToken;

    /**
     * token请求图片验证码成功的键
     */
    public static final String KEY_CAPTCHA_TOKEN = "captcha_token";

    /**
     * captcha_value 成功验证后获取验证码使用的参数
     */
    public static final String KEY_CAPTCHA_VALUE = "captcha_value";

    // 跳转进这个界面
    public static void startActivity(Activity thisAct, int actionType) {
        thisAct.startActivity(new Intent(thisAct, GestureVerifyCodeActivity.class)
                .putExtra("action_type", actionType));
    }

    // 跳转进这个界面
    public static void startActivity(Fragment thisFragment, int actionType) {
        thisFragment.startActivity(new Intent(thisFragment.requireContext(), GestureVerifyCodeActivity.class)
                .putExtra("action_type", actionType));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityGestureAuthBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Defaults to -1 here, unlike 0 in BaseResendVerifyActivity.
        mActionType = getIntent().getIntExtra("action_type", -1);
        initView();
        initData();

        setStatusBar();
        getWindow().setNavigationBarColor(getResources().getColor(R.color.src_c9));
        // Registers the page title with "_reg" for registration and "_pwd" for every other action
        // type.
        ANSPageTitleTool.getInstance().addPageByObjName(this, mActionType == ActionType.TYPE_REGISTER ? "_reg" : "_pwd");
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c9);
    }

    private void initView() {
        // 加载图标
        mLoadingDialog = new LoadingDialog(this);

        mBinding.tvTitle.setText(SrcStringManager.SRC_register_Safety_certification);
        mBinding.tvTips.setText(SrcStringManager.SRC_Register_drag_tennis_balltouch_the_racket);
        mBinding.dialogCloseIv.setOnClickListener(view -> {
            VerifyEvent.getInstance().post("request_cancel");
            GestureVerifyCodeActivity.this.finish();
        });

        showSystemStatus(true);
        setActionBarColor(Color.WHITE);

        mBinding.verifyView.setVisibility(View.INVISIBLE);

        mBinding.verifyView.setOnVerifyListener((startPoint, trackPoints) -> {
            // An empty track is ignored; only the x of the final point is used, not the start
            // point.
            if (trackPoints.length == 0) {
                return;
            }
            requestSmsCode(trackPoints[trackPoints.length - 1].x);
        });
    }

    @Override
    public void onBackPressed() {
        VerifyEvent.getInstance().post(VerifyEvent.EVENT_REQUEST_CANCEL);
        super.onBackPressed();
    }

    private void initData() {
        showLoading();
        getCaptchaImage();
        VerifyEvent.getInstance().removeListener(this);
        VerifyEvent.getInstance().addListener(this);
    }

    /**
     * 重置验证控件和重新获取图片
     */
    private void resetAll() {
        // Hides the view and fetches a fresh image; showCaptchaImage makes the view visible again
        // when the image arrives.
        mBinding.verifyView.tryStopDraw();
        mBinding.verifyView.setVisibility(View.INVISIBLE);
        showLoading();
        getCaptchaImage();
    }

    private void showCaptchaImage(final Bitmap middleImg) {
        // Sprite setup is done only while the view is not yet visible; reset and the new middle
        // image are applied on every load.
        if (mBinding.verifyView.getVisibility() != View.VISIBLE) {
            if (!locImageIsSet) {
                mBinding.verifyView.setMoveImageRes(R.drawable.ic_verify_ball, dp(67), dp(67));
                mBinding.verifyView.setBoxImageRes(R.drawable.ic_verify_racket, dp(236), dp(101));
                mBinding.verifyView.setArrowImageRes(R.drawable.ic_verify_arrow, dp(28), dp(58));
                locImageIsSet = true;
            }
            mBinding.verifyView.setVisibility(View.VISIBLE);
        }
        mBinding.verifyView.reset();
        mBinding.verifyView.setMiddleImage(middleImg);
    }

    private void showLoading() {
        if (isFinishing()) {
            return;
        }
        // Called from OkHttp's pool thread, so the dialog is shown on the UI thread. isFinishing
        // is checked again inside because the activity can start finishing before the posted block
        // runs.
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        });
    }

    private void dismissLoading() {
        if (isFinishing()) {
            return;
        }
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        });
    }

    private void showErrorTips(final String tips, final boolean isFinishCurrent) {
        // With isFinishCurrent true, the caller is told to cancel and this screen closes after the
        // toast.
        JAToast.show(this, tips);
        if (isFinishCurrent) {
            VerifyEvent.getInstance().post(VerifyEvent.EVENT_REQUEST_CANCEL);
            GestureVerifyCodeActivity.this.finish();
        }
    }

    /**
     * 成功返回调用者
     *
     * @param xValue x轴的长度
     */
    private void setOkResultAndFinish(int xValue) {
        Intent data = new Intent();
        // Packs the image token and x value under the public keys for a caller that started this
        // screen for a result.
        data.putExtra(KEY_CAPTCHA_TOKEN, mImageToken);
        data.putExtra(KEY_CAPTCHA_VALUE, xValue);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The listener is removed first so no event reaches a destroyed screen. The dialog is then
        // nulled so later showLoading or dismissLoading calls skip it.
        VerifyEvent.getInstance().removeListener(this);
        super.onDestroy();
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
    }

    private int dp(float value) {
        // Converts dp to pixels and truncates; at density 2.0, dp(67) returns 134.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 获取图形验证码
     */
    private void getCaptchaImage() {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/Captcha/getCaptcha";
        // A new client is built per request, with no proxy and a dispatcher on a shared pool.
        // Callbacks therefore run off the main thread, which is why the UI work below goes through
        // runOnUiThread.
        OkHttpClient client = new OkHttpClient.Builder().dispatcher(new Dispatcher(ThreadUtils.getOkHttpThreadPool()))
                .proxy(Proxy.NO_PROXY).build();
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Any transport failure closes the screen and posts a cancel through
                // showErrorTips.
                dismissLoading();
                runOnUiThread(() -> showErrorTips(getSourceString(SrcStringManager.SRC_network_anomalies), true));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissLoading();
                // A non-200 status closes the response and returns with no toast, leaving the
                // verify view hidden.
                if (response.code() != 200) {
                    response.close();
                    return;
                }
                final Bitmap middleImg;
                byte[] bodyBytes = null;
                try {
                    if (response.body() != null) {
                        bodyBytes = response.body().bytes();
                        // If the body is not an image, decodeByteArray returns null and getWidth
                        // throws. The catch then reads the body as JSON with error_description, or
                        // falls back to the network message. Either way the screen closes and
                        // posts a cancel.
                        middleImg = BitmapFactory.decodeByteArray(bodyBytes, 0, bodyBytes.length);
                        mCaptchaImageWidth = middleImg.getWidth();
                        runOnUiThread(() -> {
                            // 显示验证码图片
                            showCaptchaImage(middleImg);

                            // 第一次加载时显示引导页
                            if (isFirstLoad) {
                                isFirstLoad = false;
                                showGuide();
                            }
                        });
                    }
                    // Read on the pool thread after decoding, so the token is set before the user
                    // can drag on the new image.
                    mImageToken = response.header("captcha_token");
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        String errorJsonStr = new String(bodyBytes, StandardCharsets.UTF_8);
                        final String errorMsg = JAJsonParser.getInstance().parse(errorJsonStr).getAsJsonObject().get("error_description").getAsString();
                        runOnUiThread(() -> showErrorTips(errorMsg, true));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        runOnUiThread(() -> showErrorTips(getSourceString(SrcStringManager.SRC_network_anomalies), true));
                    }
                } finally {
                    // Closes the response on every path past the status check, including both
                    // error branches.
                    response.close();
                }
            }
        });
    }

    private void requestSmsCode(int xValue) {
        // Maps view pixels to image pixels: x 300 on a 640-pixel-wide view with a 320-pixel image
        // gives 300 × 0.5 = 150. The result is 0 while no image width has been read.
        int smsCodeXValue = (int) (xValue * (mCaptchaImageWidth * 1.0f / mBinding.verifyView.getWidth()));
        // The dialog stays up until an event arrives; success finishes the screen, and onDestroy
        // dismisses the dialog.
        showLoading();
        VerifyEvent.getInstance().post(VerifyEvent.EVENT_REQUEST_SMS, mImageToken, smsCodeXValue);
    }


    @Override
    public void onEvent(final String action, final Object... obj) {
        if (TextUtils.equals(VerifyEvent.EVENT_CODE_SUCCESS, action)) {
            // 获取手机验证码成功
            finish();
        } else if (TextUtils.equals(VerifyEvent.EVENT_CODE_FAIL, action)) {
            // 获取手机验证码失败，需要重新收集xValue
            runOnUiThread(() -> {
                // obj[1] is read as an error code: 3238 and 621 keep the screen open and load a
                // new image. Any other code, or a missing code, closes it and posts a cancel.
                if (obj.length >= 2 && obj[1] instanceof Integer) {
                    if (((Integer) obj[1] == 3238 || (Integer) obj[1] == 621)) {
                        resetAll();
                    } else {
                        finish();
                        VerifyEvent.getInstance().post(VerifyEvent.EVENT_REQUEST_CANCEL);
                    }
                } else {
                    finish();
                    VerifyEvent.getInstance().post(VerifyEvent.EVENT_REQUEST_CANCEL);
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Glide requests, such as the guide GIF, pause while the screen is in the background and
        // resume in onResume.
        Glide.with(this).pauseRequests();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Glide.with(this).resumeRequests();
    }

    private void sendResultEvent() {
    }

    private void showGuide() {
        // The guide cannot be dismissed by touching elsewhere; only the got-it button removes it.
        NewbieGuide.with(this).addGuidePage(GuidePage.newInstance()
                .setBackgroundColor(getResources().getColor(R.color.common_utils_black_90_transparent))
                .setEverywhereCancelable(false).setLayoutRes(R.layout.login_layout_gesture_verify_guide)
                .setOnLayoutInflatedListener((view, controller) -> {
                    ImageView guseIv = view.findViewById(R.id.iv_guide);
                    Glide.with(this).asGif().load(R.drawable.gesture_verify_guide).into(guseIv);
                    TextView tipsTv = view.findViewById(R.id.tv_tips);
                    tipsTv.setText(SrcStringManager.SRC_Register_drag_tennis_balltouch_the_racket);
                    TextView gotItTv = view.findViewById(R.id.tv_got_it);
                    gotItTv.setText(SrcStringManager.SRC_newbie_guide_text_1);
                    gotItTv.setOnClickListener(v -> controller.remove());
                })).alwaysShow(false).setLabel("gesture_verify_code_guide")
                .show();
    }
}
