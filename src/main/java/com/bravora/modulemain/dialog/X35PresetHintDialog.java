/*
 * Builds a centred dialog for naming and saving a preset, with a name field, a preview image and
 * confirm and cancel buttons. Both buttons report to a DialogItemListener, whose return value
 * decides whether the dialog closes; with no listener, either button just closes it.
 * setPresetImage loads the preview through Glide, and setImage sizes the image view to the bitmap.
 * mBinding is created in onCreate, which Dialog runs on the first show(). So showDialog() must
 * come before the setters and setPresetImage, or they hit a null binding.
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
import com.bravora.modulemain.databinding.MainDialogPresetSettingX35Binding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

public class X35PresetHintDialog extends CommonDialog {
    private static final String TAG = "PresetHintDialog";
    private static final int DEFAULT_IMG_RES_ID = R.mipmap.icon_preset_photo;
    /**
     * Read once in the constructor and final, so onStart keeps using the screen size from when the
     * dialog was created.
     */
    private final int SCREEN_HEIGHT;
    private final  int SCREEN_WIDTH;


    private DialogItemListener mListener;
    private MainDialogPresetSettingX35Binding mBinding;
    /**
     * Set only when setPresetImage gets a non-empty path. Otherwise it stays null, or keeps the
     * last path given, and is passed to the listener from both buttons.
     */
    private String mImagePath;

    public X35PresetHintDialog(Context context) {
        super(context);
        SCREEN_HEIGHT = context.getResources().getDisplayMetrics().heightPixels;
        SCREEN_WIDTH = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainDialogPresetSettingX35Binding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.mainPresetDialogCancelTv.setText(mContext.getResources().getString(SrcStringManager.SRC_cancel));


        mBinding.mainPresetDialogConfirmTv.setOnClickListener(v -> onClickConfirm());
        mBinding.mainPresetDialogCancelTv.setOnClickListener(v -> onClickCancel());

        // For right-to-left default locales the confirm and cancel backgrounds are swapped. Any
        // exception during the swap is printed, and the buttons keep whatever backgrounds they
        // had.
        if(TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL){
            try {
                Drawable drawable= mBinding.mainPresetDialogConfirmTv.getBackground();
                mBinding.mainPresetDialogConfirmTv.setBackground(mBinding.mainPresetDialogCancelTv.getBackground());
                mBinding.mainPresetDialogCancelTv.setBackground(drawable);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams mParams = window.getAttributes();
            mParams.gravity = Gravity.CENTER;
            int heightSize = SCREEN_HEIGHT;
            int widthSize = SCREEN_WIDTH;
            // The width is 80% of the shorter screen side. For example, 1080×2340 gives 1080, then
            // 864 px.
            int smallSize = widthSize <= heightSize ? widthSize : heightSize;
            // This assignment replaces the window's existing flags, so dim-behind is the only flag
            // left set.
            mParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            mParams.width = (int) (0.8*smallSize);
            window.setAttributes(mParams);
        }
    }

    /**
     * The name is trimmed before it is sent. The listener returns true to close the dialog, or
     * false to leave it open with its current input.
     */
    void onClickConfirm() {
        String presetName = mBinding.mainPresetDialogNameEt.getText().toString().trim();
        if (mListener != null) {
            boolean dismiss = mListener.onClickItem(true, presetName, mImagePath);
            if (dismiss) {
                this.dismiss();
            }
        } else {
            this.dismiss();
        }
    }

    /**
     * Cancel always sends a null name but still sends the current image path.
     */
    void onClickCancel() {
        if (mListener != null) {
            boolean dismiss = mListener.onClickItem(false, null, mImagePath);
            if (dismiss) {
                this.dismiss();
            }
        } else {
            this.dismiss();
        }
    }

    private void setDefaultImage() {
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), DEFAULT_IMG_RES_ID);
        setImage(bitmap);
    }

    public void showDialog() {
        show();
    }

    /**
     * The view keeps the bitmap's aspect ratio at the image view's current width and is capped at
     * half that width, with cropping once capped. Example: a 1920×1080 bitmap in a 600 px view
     * gives 600*1080/1920 = 337, which is above the cap of 300, so it becomes 300 with
     * CENTER_CROP. If the view has not been laid out yet, its width is 0 and the height becomes 0.
     */
    private void setImage(Bitmap resource) {
        if (resource == null) {
            return;
        }
        int bw = resource.getWidth();
        int bh = resource.getHeight();
        int vw = mBinding.mainPresetDialogPresetIv.getWidth();
        int height = vw * bh / bw;
        int maxH = (int) (vw * 0.5F);
        if (height > maxH) {
            mBinding.mainPresetDialogPresetIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            height = maxH;
        }
        // The cast requires the image view's parent to be a LinearLayout.
        LinearLayout.LayoutParams lap = (LinearLayout.LayoutParams) mBinding.mainPresetDialogPresetIv.getLayoutParams();
        lap.height = height;
        lap.width = vw;
        mBinding.mainPresetDialogPresetIv.setLayoutParams(lap);
        mBinding.mainPresetDialogPresetIv.setImageBitmap(resource);
    }

    public void setPresetImage(String path) {
        if (!TextUtils.isEmpty(path)) {
            mImagePath = path;
            // Memory cache is skipped here, and disk cache is set to NONE below, so each call
            // decodes the file at that path again.
            RequestOptions requestOptions = new RequestOptions()
                    .skipMemoryCache(true);
            Glide.with(mContext).asBitmap().load(path).apply(requestOptions).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            setDefaultImage();
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            setImage(resource);
                            return false;
                        }
                    })
                    .into(mBinding.mainPresetDialogPresetIv);
        } else {
            // An empty or null path loads the default resource through Glide with normal caching
            // and leaves mImagePath unchanged.
            Glide.with(mContext).asBitmap().load(DEFAULT_IMG_RES_ID)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            setDefaultImage();
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            setImage(resource);
                            return false;
                        }
                    })
                    .into(mBinding.mainPresetDialogPresetIv);
        }
    }

    public void setDialogItemListener(DialogItemListener listener) {
        mListener = listener;
    }

    public void setEditVisible(boolean visible) {
        if (visible) {
            mBinding.mainPresetDialogPresetLl.setVisibility(View.VISIBLE);
        } else {
            mBinding.mainPresetDialogPresetLl.setVisibility(View.GONE);
        }
    }
    public void setTitleText(String titleText) {
        mBinding.mainPresetDialogTitleTv.setText(titleText);
    }

    public void setEditHint(String hint) {
        mBinding.mainPresetDialogNameEt.setHint(hint);
    }

    public void setEditHint(int resId) {
        mBinding.mainPresetDialogNameEt.setHint(resId);
    }

    /**
     * The cursor moves to the end only when the text has at most 12 characters; longer text keeps
     * the field's default selection.
     */
    public void setEditText(String text) {
        mBinding.mainPresetDialogNameEt.setText(text);
        if(text.length() <= 12){
            mBinding.mainPresetDialogNameEt.setSelection(text.length());
        }
    }

    public void setConfirmText(String confirmText) {
        mBinding.mainPresetDialogConfirmTv.setText(confirmText);
    }
    public void setConfirmTextColor(int color) {
        mBinding.mainPresetDialogConfirmTv.setTextColor(ContextCompat.getColor( mContext,color));
    }

    /**
     * On cancel presetName is null, and imagePath is the last non-empty path given to
     * setPresetImage, or null.
     */
    public interface DialogItemListener {
        /**
         * @param isPositive 是否是点击SAVE键
         * @param presetName 预置点名称
         * @param imagePath 预置点截图地址
         * @return true 消失对话框, false不消失
         */
        boolean onClickItem(boolean isPositive, String presetName, String imagePath);
    }
}
