/*
 * Shows a reset-and-listen guide for the DeviceTypeInfo from the "INTENT_DEVICE_TYPE" extra, with
 * an image area, fixed prompts, a confirm button and a help link. onCreate calls initData, which
 * reads the type info and, for light-flash types, builds a 700 ms repeating animator that cycles
 * guide images into guideIv. onResume starts that animator and onPause cancels it. initView then
 * sizes and loads the image, sets the texts and wires the button's press feedback and the help
 * link, which routes to the person module's help page.
 */
package com.dalvafen.device.activity.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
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
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.DeviceActivityAddGuideV2Binding;
import com.dalvafen.device.pojo.DeviceTypeInfo;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DisplayUtil;

import java.util.List;

/**
 * 执行提醒语指引界面
 *
 */
public class AddDeviceGuideTipVoiceV2Activity extends BaseActivity {

    private DeviceActivityAddGuideV2Binding mBinding;
    //闪烁动画
    private ValueAnimator mFlashAnimator = null;
    /**
     * Position in getGuideIds() of the next flashing frame. It survives pause and resume, so the
     * cycle picks up where it left off.
     */
    private int mFlashCount = 0;

    private DeviceTypeInfo mTypeInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivityAddGuideV2Binding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 恢复动画
        if (null != mFlashAnimator) {
            // This also runs right after onCreate, so a light-flash type starts cycling on first
            // display.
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
        // The extra must hold a DeviceTypeInfo, because mTypeInfo is used below without a null
        // check.
        mTypeInfo = (DeviceTypeInfo) getIntent().getSerializableExtra("INTENT_DEVICE_TYPE");
        if (mTypeInfo.isSupportLightFlash()) {
            //闪灯动画设置
            mFlashAnimator = ValueAnimator.ofInt(0, 5);
            // Each 700 ms pass ends in onAnimationRepeat. With infinite repeats, this acts as a
            // timer until cancelled.
            mFlashAnimator.setDuration(700);
            mFlashAnimator.setRepeatMode(ValueAnimator.RESTART);
            mFlashAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mFlashAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    List<Integer> resIds = mTypeInfo.getGuideIds();
                    // Wraps the index. With two ids the frames go 0, 1, then the count 2 resets to
                    // 0.
                    if (mFlashCount >= resIds.size()) {
                        mFlashCount = 0;
                    }
                    // dontAnimate makes Glide replace each frame at once, with no transition.
                    Glide.with(AddDeviceGuideTipVoiceV2Activity.this).load(resIds.get(mFlashCount)).apply(new RequestOptions().dontAnimate())
                            .into(mBinding.guideIv);

                    mFlashCount++;
                }
            });
        }
    }

    private void initView() {
        // mCommonIncludeBinding and bindBack are inherited from BaseActivity.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        bindBack();
        mCommonIncludeBinding.commonTitleTv.setText("调试设备");

        mBinding.yesBtn.setText("已听到提示音");

        //设置一下图片背景的宽高
        if (!TextUtils.isEmpty(mTypeInfo.getLightFlashImageSize())) {
            // A size such as "200 x 160" becomes "200x160" and then splits on x into width and
            // height in dp.
            String imgSize = mTypeInfo.getLightFlashImageSize().replaceAll("\\s+","");
            try{
                String[] imgSizes = imgSize.split("x");
                // With any other piece count the size is left alone, but the scale type is still
                // set.
                if (imgSizes.length == 2) {
                    ViewGroup.LayoutParams layoutParams = mBinding.guideIv.getLayoutParams();
                    if (null != layoutParams) {
                        int w = Integer.parseInt(imgSizes[0]);
                        int h = Integer.parseInt(imgSizes[1]);
                        // Only positive values go through dp-to-pixel conversion. Zero or negative
                        // values stay as they are, so -1 and -2 keep MATCH_PARENT and
                        // WRAP_CONTENT.
                        layoutParams.width = w > 0 ? (int) DisplayUtil.dip2px(AddDeviceGuideTipVoiceV2Activity.this, w) : w;
                        layoutParams.height = h > 0 ? (int) DisplayUtil.dip2px(AddDeviceGuideTipVoiceV2Activity.this, h) : h;
                    }
                }
                mBinding.guideIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } catch (Exception e) {
                // A non-numeric part throws before either dimension is assigned, and setScaleType
                // is skipped.
                e.printStackTrace();
            }
        }

        List<Integer> guideIds = mTypeInfo.getGuideIds();
        //图片资源存在
        if (null != guideIds && guideIds.size() > 0) {
            if (!mTypeInfo.isSupportLightFlash()) { //不支持闪灯
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;

                // Reads only the image header of the first resource, enough for outMimeType.
                BitmapFactory.decodeResource(getResources(), guideIds.get(0), options);
                String imageType = options.outMimeType;

                // A MIME type such as "image/gif" selects Glide's GIF loader with resource disk
                // caching. Other types load as a still image.
                if (!TextUtils.isEmpty(imageType) && imageType.contains("gif")) {
                    Glide.with(this).asGif().load(guideIds.get(0)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(mBinding.guideIv);
                } else {
                    Glide.with(this).load(guideIds.get(0)).apply(new RequestOptions().dontAnimate()).into(mBinding.guideIv);
                }
            } else {
                // For light-flash types the first frame loads still and the animator supplies the
                // rest.
                Glide.with(this).load(guideIds.get(0)).apply(new RequestOptions().dontAnimate()).into(mBinding.guideIv);
            }
        }

        List<Integer> tipsIds = mTypeInfo.getGuideTextIds();
        // Uses only the first guide text id.
        if (null != tipsIds && tipsIds.size() > 0) { //指引文字提示存在
            mBinding.promptTv.setText(tipsIds.get(0));
        } else {
            //长按重置键,保持5秒以上，直到设备发出“启动模式配置”提示音(此时提示灯变为闪烁))
            mBinding.promptTv.setText("长按重置键,保持5秒以上\n" +
                    "直到设备发出“启动模式配置”提示音\n" +
                    "(此时提示灯变为闪烁))");
        }
        mBinding.promptTv.setText("长按重置键,保持5秒以上\n" +
                "直到设备发出“启动模式配置”提示音\n" +
                "(此时提示灯变为闪烁))");
        mBinding.prompt2Tv.setText("有问题需要帮助?");

        Glide.with(this).load(R.mipmap.icon_add_flicker).into(mBinding.guideIv);

        // The touch listener is set alongside the click listener. Because onButtonTouch returns
        // false, clicks still reach onYesClicked.
        mBinding.yesBtn.setOnTouchListener(this::onButtonTouch);
        mBinding.yesBtn.setOnClickListener(this::onYesClicked);
        mBinding.prompt2Tv.setOnClickListener(this::onPrompt2Clicked);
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
        // Not consuming the event keeps normal click handling. The method only dims the button to
        // half alpha while it is pressed.
        return false;
    }

    //endregion
    public void onPrompt2Clicked(View view) {
        // Opens the help page by route path, with no extras.
        RouterUtil.navigation("/ModulePerson/QuestHelpV2Activity");
    }

    public void onYesClicked(View view) {
    }
}
