/*
 * Shows a preset dialog whose event code, SETTING_PRESET or DEL_PRESET, decides the title padding
 * and whether the typed name is reported. The owner creates it and calls showDialog, so onCreate
 * inflates the binding; then it fills the dialog through the setters and setPresetImage, which use
 * mBinding and so need onCreate to have run. Confirm and cancel both go through
 * DialogItemListener, whose boolean return decides whether the dialog closes. The preview image is
 * loaded with Glide and resized by setImage to keep the bitmap's aspect ratio under a height cap.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainDialogPresetSettingBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

/**
 * description：预制位设置Dialog
 **/
public class PresetHintDialog extends CommonDialog {

    private static final String TAG = "PresetHintDialog";

    /**
     * Event codes given to the constructor or setEvent, and passed back unchanged to the listener
     * as its first argument.
     */
    public static final int DEL_PRESET = 1;//删除预置位
    public static final int SETTING_PRESET = 2;//设置预置位
    //默认预置位图片的resourceId
    private static final int DEFAULT_IMG_RES_ID = R.mipmap.icon_preset_photo;
    /**
     * Pixel sizes are read once in the constructor; the screen sizes are not read again if the
     * display changes later.
     */
    private final int SETTING_PADDING_TOP;
    private final int DEL_PADDING_TOP;
    private final int SCREEN_HEIGHT;
    private final int SCREEN_WIDTH;

    /**
     * Read by updateTitlePadding and by both click handlers, so setEvent affects the next padding
     * update and the next click.
     */
    private int mEvent;
    private MainDialogPresetSettingBinding mBinding;
    private DialogItemListener mListener;
    /**
     * Set only by a non-empty URL in setPresetImage; an empty URL leaves an earlier path in place.
     * It is passed to the listener on both confirm and cancel.
     */
    private String mImagePath;

    public PresetHintDialog(Context context, int event) {
        super(context);
        this.mEvent = event;
        SETTING_PADDING_TOP = mContext.getResources().getDimensionPixelSize(R.dimen.main_preset_setting_dialog_title_padding);
        DEL_PADDING_TOP = mContext.getResources().getDimensionPixelSize(R.dimen.main_preset_del_dialog_padding_top);
        SCREEN_HEIGHT = context.getResources().getDisplayMetrics().heightPixels;
        SCREEN_WIDTH = context.getResources().getDisplayMetrics().widthPixels;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainDialogPresetSettingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        //取消
        mBinding.mainPresetDialogCancelTv.setText(mContext.getResources().getString(SrcStringManager.SRC_cancel));
        mBinding.presetDialogPresetTipsTv.setText(SrcStringManager.SRC_preview_frequently_viewed_Description);

        mBinding.mainPresetDialogConfirmTv.setOnClickListener(v -> onClickConfirm());
        mBinding.mainPresetDialogClearIv.setOnClickListener(v -> onClickClear());
        mBinding.mainPresetDialogCancelTv.setOnClickListener(v -> onClickCancel());
        // Only the backgrounds are swapped; texts and click handlers stay on their own views.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL){
            //从右到左布局时，直接调换确定/取消的背景
            try {
                Drawable right = mBinding.mainPresetDialogConfirmTv.getBackground();
                mBinding.mainPresetDialogConfirmTv.setBackground(mBinding.mainPresetDialogCancelTv.getBackground());
                mBinding.mainPresetDialogCancelTv.setBackground(right);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            int height = SCREEN_HEIGHT;
            int width = SCREEN_WIDTH;
            // The width is 80% of the shorter screen side, so it fits either orientation: a 1080 x
            // 2340 screen gives min 1080 and a width of 864 px.
            int min = width < height ? width : height;
            lp.flags = 2;
            lp.width = (int) (min * 0.8);
            dialogWindow.setAttributes(lp);
        }
        // onStart is the first point after onCreate where mBinding exists, so the padding is
        // applied here as well as in showDialog.
        updateTitlePadding();
    }

    private void updateTitlePadding() {
        // The top padding follows the event, while the bottom padding is always
        // SETTING_PADDING_TOP.
        int top = mEvent == SETTING_PRESET ? SETTING_PADDING_TOP : DEL_PADDING_TOP;
        if (mBinding.mainPresetDialogTitleTv != null) {
            mBinding.mainPresetDialogTitleTv.setPadding(0, top, 0, SETTING_PADDING_TOP);
        }
    }

    void onClickConfirm() {
        String name = mBinding.mainPresetDialogNameEt.getText().toString().trim();
        if (null != mListener) {
            // A name is sent only for SETTING_PRESET and is null for deletion. A true return
            // closes the dialog and false keeps it open; with no listener the dialog just closes.
            if (mListener.onClickItem(mEvent, true, mEvent == SETTING_PRESET ? name : null, mImagePath)) {
                this.dismiss();
            }
        } else {
            this.dismiss();
        }
    }

    void onClickClear() {
        mBinding.mainPresetDialogNameEt.setText("");
    }

    void onClickCancel() {
        if (null != mListener) {
            // Cancel reports confirm=false and never a name, and follows the same dismiss rule as
            // confirm.
            if (mListener.onClickItem(mEvent, false, null, mImagePath)) {
                this.dismiss();
            }
        } else {
            this.dismiss();
        }
    }

    private void setDefaultImage() {
        // Decodes the bundled default image synchronously and sizes it through setImage; both
        // failure listeners use it.
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), DEFAULT_IMG_RES_ID);
        setImage(bitmap);
    }

    public void showDialog() {
        this.show();
        updateTitlePadding();
    }

    /**
     * 设置ImageView_img显示图片
     *
     * @param resource
     */
    private void setImage(Bitmap resource) {
        if (resource == null) return;
        // 获取到 bitmap 新的宽高
        int intrinsicWidth = resource.getWidth();
        int intrinsicHeight = resource.getHeight();
        int imgH, imgW;
        // The width comes from the laid-out ImageView; before layout it is 0, which makes both
        // computed sizes 0.
        imgW = mBinding.mainPresetDialogPresetIv.getWidth();
        //获取缩放后的高度 ((View imgV的原始宽度/图片的原始宽度)* 图片的原始高度)
        int imgHnew = intrinsicHeight * imgW / intrinsicWidth;
        //设置图片最大高度不能超过原宽度的0.5倍
        int maxHeight = (int) (imgW * 0.5F);
        // Example: a 400 x 300 bitmap in a 600 px wide view gives 300*600/400 = 450. That is above
        // the 300 px cap, so the height becomes 300 and CENTER_CROP trims the excess. A 400 x 100
        // bitmap gives 150 and keeps its ratio.
        if (imgHnew > maxHeight) {
            imgH = maxHeight;
            mBinding.mainPresetDialogPresetIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imgH = imgHnew;
        }
        //获取当前imageView的LayoutParams
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mBinding.mainPresetDialogPresetIv.getLayoutParams();
        //设置自适应高度
        lp.height = imgH;
        //设置View的宽度
        lp.width = imgW;
        mBinding.mainPresetDialogPresetIv.setLayoutParams(lp);
        //关键方式是通过计算View宽高高度比然后等比设置View宽高
        mBinding.mainPresetDialogPresetIv.setImageBitmap(resource);
    }

    public void setEvent(int mEvent) {
        this.mEvent = mEvent;
    }

    public void setPresetImage(String url) {
        if (TextUtils.isEmpty(url)) {
            // An empty or null URL shows the bundled default image.
            Glide.with(mContext).asBitmap().load(DEFAULT_IMG_RES_ID).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    setDefaultImage();
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide also place the bitmap into the ImageView after
                    // setImage has sized the view.
                    setImage(resource);
                    return false;
                }
            }).into(mBinding.mainPresetDialogPresetIv);

        } else {
            this.mImagePath = url;
            // Both the memory cache and the disk cache are skipped, so each call decodes the image
            // from the URL again.
            Glide.with(mContext).asBitmap().load(url).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).listener(new RequestListener<Bitmap>() {

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    setDefaultImage();
                    // Returning true marks the failure as handled, so Glide skips the target's own
                    // failure handling and the bitmap from setDefaultImage stays.
                    return true;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    setImage(resource);
                    return false;
                }
            }).into(mBinding.mainPresetDialogPresetIv);
        }
    }

    public void setDialogItemListener(DialogItemListener dialogItemListener) {
        this.mListener = dialogItemListener;
    }

    public void setEditVisible(boolean show) {
        // GONE, not INVISIBLE, so the hidden name row also gives up its space.
        if (show) {
            mBinding.mainPresetDialogPresetLl.setVisibility(View.VISIBLE);
        } else {
            mBinding.mainPresetDialogPresetLl.setVisibility(View.GONE);
        }
    }

    public void setTitleText(String title) {
        mBinding.mainPresetDialogTitleTv.setText(title);
    }

    public void setEditHint(String hint) {
        mBinding.mainPresetDialogNameEt.setHint(hint);
    }

    public void setEditHint(@StringRes int id) {
        mBinding.mainPresetDialogNameEt.setHint(id);
    }

    public void setEditText(String text) {
        mBinding.mainPresetDialogNameEt.setText(text);
        // text must not be null. The cursor moves to the end only for texts of at most 32
        // characters.
        if (text.length() <= 32) {//设置改行，修复输入框会优先获取焦点的问题
            mBinding.mainPresetDialogNameEt.setSelection(text.length());
        }
    }

    public void setConfirmText(String confirmText) {
        mBinding.mainPresetDialogConfirmTv.setText(confirmText);
    }

    public void setConfirmTextColor(int color) {
        // The argument is a color resource id resolved through ContextCompat, not an ARGB value.
        mBinding.mainPresetDialogConfirmTv.setTextColor(ContextCompat.getColor(mContext, color));
    }

    /**
     * Single callback for confirm and cancel; both handlers use its return value as the dismiss
     * decision.
     */
    public interface DialogItemListener {

        /**
         * desc: item点击事件回调
         *
         * @param event
         * @param confirm
         * @param name
         * @param iamge
         * @return  true dialog dismiss
         *         false ,It is not interrupted
         */
        boolean onClickItem(int event, boolean confirm, String name, String iamge);

    }

}
