/*
 * Shows whether the signed-in user's WeChat account is bound and lets the user act on that state.
 * The binding data comes first from the launching intent, and later from a server query that runs
 * whenever the screen resumes after a pause. parseData switches between an unbound layout, which
 * draws a QR code from Base64 text, and a bound layout, which shows names and avatars. The bottom
 * button either saves the drawn QR bitmap to storage on an IO thread and then opens WeChat, or
 * asks for confirmation and calls the unbind API, finishing the screen on success. Network and IO
 * results come back through one main-thread Handler whose pending work is dropped in onDestroy,
 * and the QR bitmap is shared by drawing, saving and onDestroy.
 */
package com.bravora.modulemain.activity.guide;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bradelor.moduleperson.activity.setting.SettingActivity;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.databinding.PersonActivityWechatBindBinding;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.user.BindDataInfo;
import com.dalvafen.http.pojo.user.WeChatBindInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.helper.CommonConstant;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.thread.ThreadUtils;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.UnicodeDecoder;
import com.bravora.modulemain.R;
import com.bravora.modulemain.utils.EncodingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Router target for the WeChat binding screen; it expects a Serializable BindDataInfo under the
 * intent extra "data", and a missing extra leaves the layout as inflated.
 */
@Route(path = RouterPath.ModuleMain.BindWeChatActivity)
public class BindWeChatActivity extends BaseActivity {

    private final static String TAG = "BindWeChatActivity";

    private PersonActivityWechatBindBinding mBinding;
    /**
     * Created while the activity is constructed on the main thread, so it posts to the main
     * looper; IO and network callbacks use it to reach views, and onDestroy clears it so delayed
     * toasts and finish() do not run afterwards.
     */
    private final Handler mHandler = new Handler();
    private final UserCache mUserCache = UserCache.getInstance();
    /**
     * Starts false so the first resume relies on the intent data; onPause sets it and the next
     * onResume consumes it.
     */
    private boolean mShouldCheckBindResult = false;// re-check the bind result when returning to this screen
    private CommonTipDialog mTipsDialog;
    private Context mContext;
    private TextView mHaveBind, mHaveInterest, mGuideTv, mCircleFirst, mCircleSecond, mCircleThird;
    /**
     * Last QR bitmap built by showQrBitmap and the one the save button writes; it stays null until
     * the image view has a width and a non-empty QR string has arrived.
     */
    private Bitmap mQrCodeImage;

    /*************************** lifecycle ****************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = PersonActivityWechatBindBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        bindBack();
        mHaveBind = findViewById(R.id.have_bind);
        mHaveInterest = findViewById(R.id.have_interest);
        mGuideTv = findViewById(R.id.guide_tv);
        mCircleFirst = findViewById(R.id.circle_first);
        mCircleSecond = findViewById(R.id.circle_second);
        mCircleThird = findViewById(R.id.circle_third);
        // The brand-colored step circles are used only when the WeChat push option is on;
        // otherwise the layout's own backgrounds stay.
        if (JAODMManager.mJAODMManager.getJaMe().isShowWeChatPush()) {
            mCircleFirst.setBackground(getResources().getDrawable(R.drawable.peson_shape_solid_brand_circle));
            mCircleSecond.setBackground(getResources().getDrawable(R.drawable.peson_shape_solid_brand_circle));
            mCircleThird.setBackground(getResources().getDrawable(R.drawable.peson_shape_solid_brand_circle));
        }
        mBinding.btnBottom.setOnClickListener(this::onClickBottom);

        setThemeTitle(getSourceString(SrcStringManager.SRC_person_bind_wechat));
        mGuideTv.setText(getSourceString(SrcStringManager.SRC_person_bind_wechat_steps));
        mBinding.tvFirst.setText(getSourceString(SrcStringManager.SRC_person_save_qr_code_to_local));
        mBinding.tvSecond.setText(getSourceString(SrcStringManager.SRC_person_save_open_wechat_scan_code));
        mBinding.tvThird.setText(String.format(getSourceString(SrcStringManager.SRC_person_follow_public_account), "\u793a\u4f8b\u901a\u77e5"));
        // Posted so it runs after layout, when getLineCount reflects real wrapping; if any step
        // text takes four or more lines, all three get the same 5 dp side padding so they stay
        // aligned.
        mBinding.tvThird.post(() -> {
            if (mBinding.tvFirst.getLineCount() > 3 || mBinding.tvSecond.getLineCount() > 3 || mBinding.tvThird.getLineCount() > 3) {
                int padding = (int) DisplayUtil.dip2px(BindWeChatActivity.this, 5.f);
                mBinding.tvFirst.setPadding(padding, 0, padding, 0);
                mBinding.tvSecond.setPadding(padding, 0, padding, 0);
                mBinding.tvThird.setPadding(padding, 0, padding, 0);
            }
        });

        // A missing extra gives null, which parseData ignores.
        parseData((BindDataInfo) getIntent().getSerializableExtra("data"));
        // Login type 1 hides the QR description; switchBindStatus also hides the bottom button for
        // this type when bound.
        if (mUserCache.getLoginType() == 1)
            mBinding.qrDesc.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycled at most once and then cleared; the Handler cleanup after it keeps delayed
        // toasts, WeChat launch and finish() from running on a destroyed screen.
        if (mQrCodeImage != null) {
            if (!mQrCodeImage.isRecycled()) mQrCodeImage.recycle();
            mQrCodeImage = null;
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any pause, such as leaving to scan the code in WeChat, makes the next resume reload the
        // bind state with the cached access token.
        if (mShouldCheckBindResult) {
            mShouldCheckBindResult = false;
            getWeChatBindInfo(mUserCache.getAccessToken());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set on every pause, so each return to this screen queries the server again.
        mShouldCheckBindResult = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Shows the WeChat binding data: the QR code when unbound, the account info when bound.
     *
     * @param bindData binding data
     */
    private void parseData(BindDataInfo bindData) {
        // Null data does nothing, and a status other than 0 or 1 changes nothing on screen.
        if (bindData != null) {
            int status = bindData.getStatus();
            // Status 0 means unbound: the Base64 field is decoded into the text the QR encodes,
            // for example "YWJj" becomes "abc", which is then drawn as a QR image.
            if (status == 0) {
                switchBindStatus(false);
                String qrcodeBase64 = bindData.getWechatqrcode();
                // With an empty string no QR is drawn and qrDesc keeps its current visibility.
                if (!qrcodeBase64.equals("")) {
                    byte[] qrcodeContent = qrcodeBase64.getBytes();
                    byte[] qrcodeResult = Base64.decode(qrcodeContent, Base64.DEFAULT);
                    String qrCode = new String(qrcodeResult);
                    showQrBitmap(qrCode);
                    mBinding.qrDesc.setVisibility(View.GONE);

                    // The flag from the settings screen gives one success toast and is then reset,
                    // so later refreshes stay silent.
                    if (SettingActivity.mIsJumpBind) {
                        Toast.makeText(this, SrcStringManager.SRC_person_wechat_authorization_success, Toast.LENGTH_SHORT).show();
                        SettingActivity.mIsJumpBind = false;
                    }
                }
            } else if (status == 1) {
                // Status 1 means bound; the same Base64 field then holds the public account QR
                // content, which is decoded and cached so userCasheUi can draw it when a later
                // server query fails.
                switchBindStatus(true);
                String publicAccount = bindData.getWechatqrcode();// public account QR code
                if (!publicAccount.equals("")) {
                    byte[] publicAccountContent = publicAccount.getBytes();
                    byte[] publicAccountResult = Base64.decode(publicAccountContent, Base64.DEFAULT);
                    publicAccount = new String(publicAccountResult);
                    mUserCache.setWeChatPublicAccount(publicAccount);
                }
                // Both names pass through UnicodeDecoder.decode before display, while both avatars
                // are Base64 text that decodes to the string Glide loads.
                String account = UnicodeDecoder.decode(bindData.getNickname());// nickname
                String Img = bindData.getUserimgurl();// user avatar
                String UserImg = bindData.getWechatimgurl(); // WeChat avatar
                String WxName = UnicodeDecoder.decode(bindData.getWechatname()); // WeChat name
                if (Img != null && !Img.equals("")) {
                    byte[] ImgContent = Img.getBytes();
                    byte[] ImgResult = Base64.decode(ImgContent, Base64.DEFAULT);
                    String weChatImg = new String(ImgResult);
                    // Glide shows avatar_icon until the decoded address loads.
                    Glide.with(this).load(weChatImg).apply(new RequestOptions().placeholder(R.mipmap.avatar_icon)).into(mBinding.bindIcon);
                }
                if (account != null && !account.equals("")) {
                    mBinding.bindName.setText(account);
                }
                if (UserImg != null && !UserImg.equals("")) {
                    byte[] ImgContent = UserImg.getBytes();
                    byte[] ImgResult = Base64.decode(ImgContent, Base64.DEFAULT);
                    String UserImgUrl = new String(ImgResult);
                    // The decoded WeChat avatar string is trimmed before loading; the user avatar
                    // string is not.
                    Glide.with(this).load(UserImgUrl.trim()).apply(new RequestOptions().placeholder(R.mipmap.avatar_icon)).into(mBinding.cloudIcon);
                }

                // Set even when the decoded WeChat name is null or empty, unlike the nickname
                // above.
                mBinding.cloudName.setText(WxName);
                mBinding.cloudDec.setText(getSourceString(SrcStringManager.SRC_person_receive_push));
                mHaveBind.setText(getSourceString(SrcStringManager.SRC_person_bind_wechat_account));
                mHaveInterest.setText(getSourceString(SrcStringManager.SRC_person_already_follow_official_account));
            }
        }
    }

    /**
     * Saves the QR code when unbound, or asks to change the account when bound.
     */
    public void onClickBottom(View view) {
        // The visible layout, chosen by switchBindStatus, picks the action: save the QR when
        // unbound, or offer to change the account when bound.
        if (mBinding.layoutUnBind.getVisibility() == View.VISIBLE) {
            // With no drawn bitmap yet, because the view was not measured or the QR string was
            // empty, the tap does nothing.
            if (mQrCodeImage != null) {
                saveBitmapToLocal(mQrCodeImage, new SaveBitmapCallback() {
                    @Override
                    public void onSuccess(Uri saveUri) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) return;
                                // Without WeChat installed only a notice appears; otherwise the
                                // save toast is shown and WeChat is opened so the user can scan
                                // the saved code.
                                if (!ApplicationHelper.getInstance().getWXApi().isWXAppInstalled()) {
                                    Toast.makeText(BindWeChatActivity.this, getSourceString(SrcStringManager.SRC_test_noInstallation_Wechat), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(BindWeChatActivity.this, SrcStringManager.SRC_person_save_success, Toast.LENGTH_SHORT).show();
                                    ApplicationHelper.getInstance().getWXApi().openWXApp();
                                }
                            }
                        }, 1000);
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, saveUri));
                    }

                    @Override
                    public void onFailed(String errMsg) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) return;
                                Toast.makeText(BindWeChatActivity.this, SrcStringManager.SRC_person_save_fail, Toast.LENGTH_SHORT).show();
                            }
                        }, 1000);
                    }
                });

            }
        } else if (mBinding.layoutBinded.getVisibility() == View.VISIBLE) {
            showChangeDialog(getSourceString(SrcStringManager.SRC_person_change_wechat_account), getSourceString(SrcStringManager.SRC_person_replace_wechat_ask));
        }
    }

    /* change dialog */
    private void showChangeDialog(String titleText, String contentText) {
        // The dialog is built and styled once and then reused; later calls only update the content
        // text and confirm listener, and show it again if it is hidden.
        if (mTipsDialog == null) {
            mTipsDialog = new CommonTipDialog(this);
            mTipsDialog.show();
            mTipsDialog.mTitleTv.setVisibility(View.VISIBLE);
            mTipsDialog.mTitleTv.setText(titleText);
            mTipsDialog.mTitleTv.setTextSize(16f);
            mTipsDialog.mTitleTv.setTextColor(getResources().getColor(com.dalvafen.device.R.color.src_text_c12));
            mTipsDialog.setTitleTopMargin(14f);
            mTipsDialog.setCanceledOnTouchOutside(false);
            mTipsDialog.mContentTv.setTextColor(getResources().getColor(com.dalvafen.device.R.color.src_text_c12));
            mTipsDialog.mContentTv.setTextSize(16f);
            mTipsDialog.setContentMargins(10f, 15f, 10f, 15f);
            mTipsDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mTipsDialog.mCancelBtn.setTextColor(getResources().getColor(R.color.share_dialog_text2));
            mTipsDialog.mConfirmBtn.setText(SrcStringManager.SRC_person_replace);
            // The confirm color follows the same WeChat push option that colors the step circles.
            if (JAODMManager.mJAODMManager.getJaMe().isShowWeChatPush()) {
                mTipsDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_text_c34));
            } else {
                mTipsDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_text_c35));
            }
        }
        mTipsDialog.mContentTv.setText(contentText);

        // Replaced on each call; confirming dismisses the dialog and starts the unbind with the
        // cached token, and the isShowing check ignores a tap that arrives after dismissal.
        mTipsDialog.mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTipsDialog.isShowing()) {
                    mTipsDialog.dismiss();
                    unBindWeChat(mUserCache.getAccessToken());
                }
            }
        });
        if (!mTipsDialog.isShowing()) {
            mTipsDialog.show();
        }
    }

    /**
     * Unbinds the WeChat account.
     */
    public void unBindWeChat(String access_token) {
        // The loading indicator is dismissed in both result branches on the main thread.
        showLoading();
        OpenAPIManager.getInstance().getUserController().WeChatUnBind(access_token,
                BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer state, BaseInfo baseInfo, IOException e) {
                        // Result handling is posted to mHandler so views and toasts are touched on
                        // the main thread, and it is skipped once the screen is finishing.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) return;
                                if ((baseInfo != null)) {
                                    Log.i(TAG, "baseInfo=" + baseInfo);
                                }
                                // State 1 is success: the cached bind state becomes -1, the
                                // settings flag is cleared, and finish() runs one second after the
                                // toast.
                                if (state == 1) {
                                    Log.i(TAG, "\u89e3\u7ed1\u5fae\u4fe1\u8d26\u53f7\u6210\u529f");
                                    mUserCache.setWeChatBindState(-1);
                                    SettingActivity.mIsJumpBind = false;
                                    dismissLoading();
                                    Toast.makeText(BindWeChatActivity.this, getSourceString(SrcStringManager.SRC_person_unbundle_success), Toast.LENGTH_SHORT).show();
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 1000);
                                } else {
                                    dismissLoading();
                                    // On failure the screen stays open, and the exception message,
                                    // if any, is only logged.
                                    if (e != null) {
                                        Log.i(TAG, "\u89e3\u7ed1\u5fae\u4fe1\u8d26\u53f7\u5931\u8d25ex22=" + e.getLocalizedMessage());
                                    } else {
                                        Log.i(TAG, "\u89e3\u7ed1\u5fae\u4fe1\u8d26\u53f7\u5931\u8d25");
                                    }
                                    Toast.makeText(BindWeChatActivity.this, getSourceString(SrcStringManager.SRC_person_Unbundling_failure), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }
                });
    }

    /**
     * Fetches the binding state from the server.
     */
    public void getWeChatBindInfo(final String access_token) {
        showLoading();
        // The result callback dismisses this indicator on the main thread before any branch runs.
        OpenAPIManager.getInstance().getUserController().getWeChatBind(access_token,
                WeChatBindInfo.class, new JAResultListener<Integer, WeChatBindInfo>() {
                    @Override
                    public void onResultBack(final Integer state, final WeChatBindInfo bindInfo, final IOException e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) return;
                                dismissLoading();
                                // Only state 1 with non-null data, ack "200" and a non-empty QR
                                // string refreshes the screen from the server; every other outcome
                                // falls back to userCasheUi.
                                if (state == 1 && (bindInfo != null && bindInfo.getData() != null)) {
                                    Log.i(TAG, "bindInfo=" + bindInfo);
                                    if (bindInfo.getAck().equals("200")) {
                                        BindDataInfo bindData = bindInfo.getData();
                                        String qrcodeBase64 = bindData.getWechatqrcode();
                                        if (!qrcodeBase64.equals("")) {
                                            parseData(bindData);
                                        } else {
                                            Log.i(TAG, "\u4e8c\u7ef4\u7801\u4e3a\u7a7a\u5b57\u7b26\u4e32");
                                            userCasheUi();
                                        }
                                    } else {
                                        Log.i(TAG, "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u5f02\u5e38\n" + bindInfo);
                                        userCasheUi();
                                    }
                                } else {
                                    if (e != null) {
                                        Log.i(TAG, "bindInfo_ex=" + e.getLocalizedMessage());
                                    } else {
                                        Log.i(TAG, "\u83b7\u53d6\u516c\u4f17\u53f7\u7ed1\u5b9a\u4fe1\u606f\u5931\u8d25");
                                    }
                                    userCasheUi();
                                }
                            }
                        });

                    }
                });
    }

    /**
     * Shows the cached public account QR code.
     */
    private void userCasheUi() {
        // Always switches to the unbound layout, then draws the public account QR cached by
        // parseData for status 1 and swaps the description to the follow prompt; an empty cached
        // string leaves the image and description unchanged.
        switchBindStatus(false);
        String ret = mUserCache.getWeChatPublicAccount();
        if (!ret.equals("")) {
            showQrBitmap(ret);
            mBinding.qrDesc.setText(getSourceString(SrcStringManager.SRC_person_follow_prompt));
        }
    }

    /**
     * Toggles the two layouts and the bottom button text, with each text formatted using a fixed
     * argument; when bound under login type 1 the button is hidden, so only the unbound save
     * action is reachable for that type.
     */
    private void switchBindStatus(boolean isBind) {
        if (isBind) {
            mBinding.layoutUnBind.setVisibility(View.GONE);
            mBinding.layoutBinded.setVisibility(View.VISIBLE);
            if (mUserCache.getLoginType() == 1) {
                mBinding.btnBottom.setVisibility(View.GONE);
            } else {
                mBinding.btnBottom.setVisibility(View.VISIBLE);
                mBinding.btnBottom.setText(String.format(getSourceString(SrcStringManager.SRC_person_change_wechat_account), "\u793a\u4f8b\u901a\u77e5"));
            }
        } else {
            mBinding.layoutUnBind.setVisibility(View.VISIBLE);
            mBinding.layoutBinded.setVisibility(View.GONE);
            mBinding.btnBottom.setVisibility(View.VISIBLE);
            mBinding.btnBottom.setText(String.format(getSourceString(SrcStringManager.SRC_person_save_qr_code_to_phone), "\u793a\u4f8b\u901a\u77e5"));
        }
    }

    /**
     * Renders the QR code image, retrying until the view has been laid out.
     */
    private void showQrBitmap(final String qrcode) {
        // Stops once the activity is finishing, which also ends the retry loop below.
        if (mBinding.imgQr == null || isFinishing()) return;
        int width = mBinding.imgQr.getWidth();
        // Width is 0 until the view is laid out; the bitmap is built square at that width, and a
        // non-square view has its height set to match, so a 600 by 400 view gets a 600 by 600
        // bitmap and a height of 600.
        if (width > 0) {
            int height = mBinding.imgQr.getHeight();
            mQrCodeImage = EncodingUtil.createQRCodeImage(qrcode, width, width);
            mBinding.imgQr.setImageBitmap(mQrCodeImage);
            if (width != height) {
                ViewGroup.LayoutParams layoutParams = mBinding.imgQr.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = width;
                    mBinding.imgQr.setLayoutParams(layoutParams);
                }
            }
        } else {
            // Not laid out yet, so it retries every 50 ms through the view's own queue;
            // onDestroy's Handler cleanup does not clear this queue, so the isFinishing check ends
            // the loop.
            mBinding.imgQr.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showQrBitmap(qrcode);
                }
            }, 50);
        }
    }

    /**
     * Saves the QR code image to the device.
     *
     * @param bitmap   image
     * @param callback result callback
     */
    private void saveBitmapToLocal(final Bitmap bitmap, final SaveBitmapCallback callback) {
        // A null bitmap fails at once on the calling thread; otherwise all the work and every
        // callback run on the IO thread.
        if (bitmap == null) {
            if (callback != null) {
                callback.onFailed("Bitmap can not be NULL!");
            }
            return;
        }
        ThreadUtils.runOnIoThread(new Runnable() {
            @Override
            public void run() {
                long currentTime = System.currentTimeMillis();
                // Names use the current time to the second with the pattern yyyyMMdd_HHmmss plus
                // ".jpg", so two saves in the same second share a name, and in the file branch the
                // later one overwrites the earlier file.
                String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(currentTime)) + ".jpg";
                OutputStream fOut = null;
                Uri destUri = null;
                // The flag chooses between inserting a MediaStore image entry and writing a plain
                // file under the external storage root.
                if (CommonConstant.ODM_USE_APP_PRIVATE_STORAGE_DIR) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    destUri = getContentResolver().insert(external, values);
                    // A failed insert or stream open reports onFailed and leaves fOut null, so the
                    // write below is skipped.
                    if (destUri == null) {
                        if (callback != null) {
                            callback.onFailed("Insert MediaStore failed!");
                        }
                    } else {
                        try {
                            fOut = getContentResolver().openOutputStream(destUri);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailed(e.getMessage());
                            }
                        }
                    }
                } else {
                    // save into the bindWeChat folder on external storage
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                    // The folder is created on demand; if it still does not exist,
                    // FileOutputStream throws and onFailed is reported.
                    File appDir = new File(path, "bindWeChat");
                    if (!appDir.exists()) appDir.mkdirs();
                    File file = new File(appDir, fileName);
                    try {
                        fOut = new FileOutputStream(file);
                        // destUri is a file Uri here and a content Uri in the MediaStore branch,
                        // and either one is passed to onSuccess.
                        destUri = Uri.fromFile(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFailed(e.getMessage());
                        }
                    }
                }
                if (fOut != null) {
                    try {
                        // Writes JPEG at quality 100; onSuccess is called only after the flush and
                        // close succeed, and any exception in this block goes to onFailed.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                        fOut.flush();
                        fOut.close();
                        if (callback != null) callback.onSuccess(destUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) callback.onFailed(e.getMessage());
                    } finally {
                        if (fOut != null) {
                            try {
                                fOut.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Reports the result of saveBitmapToLocal, on the IO thread except for the null-bitmap
     * failure, which arrives on the caller's thread.
     */
    interface SaveBitmapCallback {
        /**
         * Receives the content or file Uri of the written image.
         */
        void onSuccess(Uri saveUri);

        /**
         * Receives a short reason or an exception message, which may be null.
         */
        void onFailed(String errMsg);
    }

}
