/*
 * Shows the guide screen for adding one device type, read from the "INTENT_DEVICE_TYPE" extra. It
 * adds a prompt row for each guide text, sizes and loads the guide image, and sets the OK button's
 * label. initData runs before initView because initView reads mTypeInfo. For types that support
 * light flashing, an endlessly repeating animator swaps guide images until onDestroy cancels it.
 * OK passes the same type info to the type's target screen and closes this one.
 */
package com.dalvafen.device.activity.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.DeviceActivityAddHintBinding;
import com.dalvafen.device.pojo.DeviceTypeInfo;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class AddDeviceHintActivity extends BaseActivity {
    private final static String TAG = "AddDeviceHintActivity";

    private DeviceActivityAddHintBinding mBinding;

    private DeviceTypeInfo mTypeInfo;
    /**
     * Stays null unless the type supports light flashing, so onDestroy checks it before
     * cancelling.
     */
    private ValueAnimator mFlashAnimator = null;
    /**
     * Index of the next guide image shown on an animator repeat; only the repeat listener reads or
     * changes it.
     */
    private int mFlashCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DeviceActivityAddHintBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further repeat callbacks, which would otherwise load images into the
        // binding after the activity is gone.
        if (null != mFlashAnimator) {
            mFlashAnimator.cancel();
        }
        super.onDestroy();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        mTypeInfo = (DeviceTypeInfo) bundle.getSerializable("INTENT_DEVICE_TYPE");

        if (mTypeInfo.isSupportLightFlash()) {
            // Works as a 700 ms repeating tick: the image swap happens in onAnimationRepeat, so
            // the first swap comes one full cycle after start.
            mFlashAnimator = ValueAnimator.ofInt(0, 5);
            mFlashAnimator.setDuration(700);
            mFlashAnimator.setRepeatMode(ValueAnimator.RESTART);
            mFlashAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mFlashAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    // Cycle through the guide images on every repeat
                    List<Integer> guideIds = mTypeInfo.getGuideIds();

                    // Wraps to the start and also guards against a list shorter than the count.
                    // With three images, repeats show indexes 0, 1, 2, 0, 1 and so on.
                    if (mFlashCount >= guideIds.size()) {
                        mFlashCount = 0;
                    }

                    Glide.with(AddDeviceHintActivity.this).load(guideIds.get(mFlashCount)).apply(new RequestOptions().dontAnimate()).into(mBinding.resetIv);
                    mFlashCount++;
                }
            });
            mFlashAnimator.start();
        }
    }

    private void initView() {
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        bindBack();

        mCommonIncludeBinding.commonTitleTv.setText("");
        mBinding.okBtn.setText(SrcStringManager.SRC_confirm);
        if (null != mTypeInfo) {
            if (mTypeInfo.hasGuidePage()) {
                List<Integer> guideTextIds = mTypeInfo.getGuideTextIds();

                for (Integer resId : guideTextIds) {
                    // Ids of zero or below add no row.
                    if (resId > 0) {
                        View promptView = LayoutInflater.from(this).inflate(R.layout.device_item_hint_list, null);
                        TextView guideTv = promptView.findViewById(R.id.prompt_tv);
                        guideTv.setText(resId);
                        mBinding.hintTxtLl.addView(promptView);
                    }
                }
            }

            // Parses a "W x H" size in dp. Whitespace is stripped first, so "300 x 200" becomes
            // "300x200".
            if (!TextUtils.isEmpty(mTypeInfo.getLightFlashImageSize())) {
                String imgSizeStr = mTypeInfo.getLightFlashImageSize().replaceAll("\\s+", "");

                try {
                    String[] sizeString = imgSizeStr.split("x");
                    if (sizeString.length == 2) {
                        ViewGroup.LayoutParams params = mBinding.resetIv.getLayoutParams();

                        if (null != params) {
                            int width = Integer.parseInt(sizeString[0]);
                            int height = Integer.parseInt(sizeString[1]);

                            if (width > 0 && height > 0) {
                                // Worked example for 300x200: the ratio is 1.5. If dip2px gives
                                // 900 px and the screen is 720 px wide, the width is clamped to
                                // 720 and the height becomes (int)(720 / 1.5 + 0.5) = 480, which
                                // keeps the aspect ratio. Otherwise the height is just 200 dp
                                // converted.
                                float ratio = width / (float) height;
                                params.width = (int) DisplayUtil.dip2px(this, width);

                                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                                if (params.width > screenWidth) {
                                    params.width = screenWidth;
                                    params.height = (int) (screenWidth / ratio + 0.5f);
                                } else {
                                    params.height = (int) DisplayUtil.dip2px(this, height);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            List<Integer> guideIds = mTypeInfo.getGuideIds();
            if (null != guideIds && guideIds.size() > 0) {
                if (!mTypeInfo.isSupportLightFlash()){
                    // With inJustDecodeBounds, only the header is read to get the MIME type,
                    // without allocating a bitmap.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeResource(getResources(), guideIds.get(0), options);
                    String mimeType = options.outMimeType;

                    // Non-GIF or unknown types load as a static image. GIFs load with asGif and
                    // cache the decoded resource on disk.
                    if (TextUtils.isEmpty(mimeType) || !mimeType.contains("gif")) {
                        Glide.with(this).load(guideIds.get(0)).apply(new RequestOptions().dontAnimate()).into(mBinding.resetIv);
                    } else {
                        Glide.with(this).asGif().load(guideIds.get(0)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(mBinding.resetIv);
                    }
                }else {
                    // While flashing, the first image is shown static, and the animator takes over
                    // the following frames.
                    Glide.with(this).load(guideIds.get(0)).apply(new RequestOptions().dontAnimate()).into(mBinding.resetIv);
                }
            }

            List<Integer> guideBtns = mTypeInfo.getGuideBtns();
            if (null != guideBtns && !guideBtns.isEmpty()) {
                // A configured first guide button text replaces the default confirm label set
                // above.
                mBinding.okBtn.setText(guideBtns.get(0));
            }
        }

        mBinding.okBtn.setOnClickListener(this::OnClickOk);
        // The touch handler returns false, so the click listener still fires.
        mBinding.okBtn.setOnTouchListener(this::onButtonTouch);
    }

    public void OnClickOk(View view) {
        Intent intent = new Intent(this, mTypeInfo.getTargetClass());
        // Forwards the type info under the same key this screen read it from, so the target can
        // read it the same way.
        intent.putExtra("INTENT_DEVICE_TYPE", mTypeInfo);
        startActivity(intent);
        finish();
    }

    /**
     * Dims the button to half opacity while pressed and restores it on release or cancel, without
     * consuming the event.
     */
    public boolean onButtonTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.5F);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                v.setAlpha(1F);
                break;
        }

        return false;
    }
}
