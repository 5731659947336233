/*
 * Shows a remote image in a dialog and fits the image view's height to the loaded bitmap. The
 * caller sets the URL with setImage and then calls show. show does nothing when no URL is set;
 * otherwise it opens the dialog and starts a Glide bitmap load into the image view. When the
 * bitmap is ready, a posted task reveals the close button and resizes the view so the image keeps
 * its aspect ratio at the view's current width.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;

public class DeviceBelongDialog extends CommonDialog {
    /**
     * Created along with the dialog, so posted tasks run on the looper of the thread that
     * constructed it.
     */
    private Handler mHandler = new Handler();
    private ImageView mCloseIv;
    public ImageView mImageIv;
    private String mImageUrl;

    public DeviceBelongDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_device_belong);

        // Must follow setContentView, because the view lookups need the inflated layout.
        initView();
    }

    private void initView() {
        mCloseIv = findViewById(R.id.dialog_close_iv);
        mImageIv = findViewById(R.id.dialog_image_iv);

        // Stays hidden until a bitmap is ready, so the close button appears only once an image is
        // shown.
        mCloseIv.setVisibility(View.GONE);
        mCloseIv.setOnClickListener(v -> dismiss());
    }

    public void setImage(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    @Override
    public void show() {
        if (TextUtils.isEmpty(mImageUrl)) {
            // An unset or empty URL means the dialog is never shown, so setImage has to be called
            // before show.
            return;
        }
        super.show();
        Glide.with(getContext())
                .asBitmap()
                .load(mImageUrl)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        //切回主线程修改UI
                        mHandler.post(() -> {
                            mCloseIv.setVisibility(View.VISIBLE);
                            // Scale factor from bitmap width to view width. For example, a 900 px
                            // wide view and a 600x400 bitmap give 1.5, so the height becomes 1.5 *
                            // 400 = 600.
                            float increase = 1.0f * mImageIv.getWidth() / resource.getWidth();
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mImageIv.getLayoutParams();
                            layoutParams.height = (int) (increase * resource.getHeight());
                            mImageIv.setLayoutParams(layoutParams);
                        });

                        // Returning false lets Glide still put the bitmap into the image view
                        // after this listener runs.
                        return false;
                    }
                })
                .into(mImageIv);

    }
}
