/*
 * Shows the add-device guide for the DeviceTypeInfo passed in the "INTENT_DEVICE_TYPE" extra: a
 * title, a guide image or a cycling set of guide images, a hint text and No/Yes buttons. onCreate
 * inflates the binding and then calls initData before initView, because initView reads the
 * mTypeInfo that initData loads. For types that support light flashing, initData builds a
 * repeating animator whose repeat callback swaps guide images, and onResume and onPause start and
 * cancel it. No opens the reset guide and keeps this screen on the stack; Yes chooses the next
 * screen, passes the same type info and finishes.
 */
package com.dalvafen.device.activity.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalvafen.device.activity.ConnectDeviceHostActivity;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.activity.wired.SelectTypeAddDevice;
import com.dalvafen.device.databinding.DeviceActivityAddGuideBinding;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.pojo.DeviceTypeInfo;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class AddDeviceGuideActivity extends BaseActivity {

    private DeviceActivityAddGuideBinding mBinding;
    private DeviceTypeInfo mTypeInfo;

    private static final String TAG = "AddDeviceGuide";
    //闪烁动画
    private ValueAnimator mFlashAnimator = null;
    /**
     * Index into getGuideIds() of the next frame to show. Cancelling in onPause does not reset it,
     * so after resume the cycle continues where it stopped.
     */
    private int mFlashCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivityAddGuideBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 恢复动画
        if (null != mFlashAnimator) {
            // This also runs on the first resume after onCreate, so flashing begins when the
            // screen first shows.
            mFlashAnimator.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 停止动画
        if (null != mFlashAnimator) {
            mFlashAnimator.cancel();
        }
    }

    //region private method

    private void initData() {
        // The extra must hold a DeviceTypeInfo, because every later step calls mTypeInfo without a
        // null check.
        mTypeInfo = (DeviceTypeInfo) getIntent().getSerializableExtra("INTENT_DEVICE_TYPE");
        if (mTypeInfo.isSupportLightFlash()) {
            //闪灯动画设置
            mFlashAnimator = ValueAnimator.ofInt(0, 5);
            // Each 700 ms cycle ends in onAnimationRepeat. With an infinite repeat count, this
            // fires every 700 ms until onPause cancels it.
            mFlashAnimator.setDuration(700);
            mFlashAnimator.setRepeatMode(ValueAnimator.RESTART);
            mFlashAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mFlashAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    List<Integer> resIds = mTypeInfo.getGuideIds();
                    // Wraps the index. With three guide ids the frames go 0, 1, 2, and then the
                    // count 3 reaches the size and drops back to 0. The first repeat shows index
                    // 0, which initView already loaded.
                    if (mFlashCount >= resIds.size()) {
                        mFlashCount = 0;
                    }
                    // dontAnimate turns off Glide's transition, so each swap replaces the image at
                    // once.
                    Glide.with(AddDeviceGuideActivity.this).load(resIds.get(mFlashCount)).apply(new RequestOptions().dontAnimate())
                            .into(mBinding.guideIv);

                    mFlashCount++;
                }
            });
        }
    }

    private void initView() {
        // mCommonIncludeBinding and bindBack are inherited from BaseActivity. The title include is
        // bound from this layout's root.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        bindBack();
        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_addDevice);

        mBinding.noBtn.setText(SrcStringManager.SRC_no);
        mBinding.yesBtn.setText(SrcStringManager.SRC_yes);

        //设置一下图片背景的宽高
        if (!TextUtils.isEmpty(mTypeInfo.getLightFlashImageSize())) {
            // Expects a string such as "120 x 80". Whitespace is stripped to give "120x80", which
            // is split on x into width and height.
            String imgSize = mTypeInfo.getLightFlashImageSize().replaceAll("\\s+","");
            try{
                String[] imgSizes = imgSize.split("x");
                // Any other piece count leaves the view size untouched, but the scale type below
                // is still set.
                if (imgSizes.length == 2) {
                    ViewGroup.LayoutParams layoutParams = mBinding.guideIv.getLayoutParams();
                    if (null != layoutParams) {
                        int w = Integer.parseInt(imgSizes[0]);
                        int h = Integer.parseInt(imgSizes[1]);
                        // Positive values are converted from dp to pixels. Zero and negative
                        // values pass through unchanged, so -1 and -2 keep their LayoutParams
                        // meanings of MATCH_PARENT and WRAP_CONTENT.
                        layoutParams.width = w > 0 ? (int) DisplayUtil.dip2px(AddDeviceGuideActivity.this, w) : w;
                        layoutParams.height = h > 0 ? (int) DisplayUtil.dip2px(AddDeviceGuideActivity.this, h) : h;
                    }
                }
                mBinding.guideIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } catch (Exception e) {
                // A non-numeric part throws NumberFormatException before either dimension is
                // assigned. The code lands here and skips setScaleType.
                e.printStackTrace();
            }
        }

        List<Integer> guideIds = mTypeInfo.getGuideIds();
        //图片资源存在
        if (null != guideIds && guideIds.size() > 0) {
            if (!mTypeInfo.isSupportLightFlash()) { //不支持闪灯
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;

                // With inJustDecodeBounds set, only the first resource's header is read, which
                // fills outMimeType without allocating a bitmap.
                BitmapFactory.decodeResource(getResources(), guideIds.get(0), options);
                String imageType = options.outMimeType;

                // For example, "image/gif" takes Glide's GIF path with the decoded resource cached
                // on disk. Any other or unknown type loads as a still image.
                if (!TextUtils.isEmpty(imageType) && imageType.contains("gif")) {
                    Glide.with(this).asGif().load(guideIds.get(0)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(mBinding.guideIv);
                } else {
                    Glide.with(this).load(guideIds.get(0)).apply(new RequestOptions().dontAnimate()).into(mBinding.guideIv);
                }
            } else {
                // With light flashing, the first frame loads as a still image and the animator
                // swaps in the others.
                Glide.with(this).load(guideIds.get(0)).apply(new RequestOptions().dontAnimate()).into(mBinding.guideIv);
            }
        }

        List<Integer> tipsIds = mTypeInfo.getGuideTextIds();
        // Only the first guide text id is used. When there is none, a generic help text shows
        // instead.
        if (null != tipsIds && tipsIds.size() > 0) { //指引文字提示存在
            mBinding.promptTv.setText(tipsIds.get(0));
        } else {
            mBinding.promptTv.setText(SrcStringManager.SRC_addDevice_help_text2);
        }
        mBinding.prompt2Tv.setText(SrcStringManager.SRC_addDevice_help_text12);

        // Each button has a click listener here and also shares onButtonTouch for press feedback.
        mBinding.noBtn.setOnClickListener(this::onNoClicked);
        mBinding.yesBtn.setOnClickListener(this::onYesClicked);

        //按钮响应
        mBinding.noBtn.setOnTouchListener(this::onButtonTouch);
        mBinding.yesBtn.setOnTouchListener(this::onButtonTouch);
    }


    //endregion

    //region click listener

    public void onNoClicked(View v) {
        // 跳转到复位引导界面
        Intent intent = new Intent(this, AddDeviceResetActivity.class);
        // The same type info goes to the reset guide. This activity does not finish, so back
        // returns here.
        intent.putExtra("INTENT_DEVICE_TYPE", mTypeInfo);
        startActivity(intent);
    }

    public void onYesClicked(View v) {
        Class target;
        // The checks run in order: the MULTIPLE_HUAYI type wins first, then the mODMManager flag
        // for the host page, then the type's own target class, and only then
        // AddCommonDeviceActivity.
        if (mTypeInfo.getType() == DeviceType.MULTIPLE_HUAYI) {
            target = SelectTypeAddDevice.class;
        } else if (mODMManager.getJaAddDeviceKinds().isShowConnectDeviceHostPage()){
            target = ConnectDeviceHostActivity.class;
        } else if (mTypeInfo.getTargetClass() != null) {
            target = mTypeInfo.getTargetClass();
        } else {
            target = AddCommonDeviceActivity.class;
        }
        Intent intent = new Intent(AddDeviceGuideActivity.this, target);
        intent.putExtra("INTENT_DEVICE_TYPE", mTypeInfo);
        startActivity(intent);
        // Unlike No, Yes removes this guide from the back stack.
        finish();
    }

    public boolean onButtonTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1f);
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view still handles it and its click
        // listener fires. The listener only adds a dimmed alpha while the button is pressed.
        return false;
    }

    //endregion
}
