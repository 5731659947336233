/*
 * Interactive ad of type PRE_INTERACT at position 9, drawn as an 80dp frame. The frame holds a
 * stretched icon image and a 24dp close button in the upper right. An icon click reports a click
 * with the placement URL, and the close button reports a dismiss. Unlike the DEV variant, load
 * calls performPreLoad first, so a request id, a collector and a load duration are recorded. show
 * attaches the whole frame, including the close button.
 */
package com.dalvafen.modulelogin.ad.placement.interact;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.modulelogin.R;
import com.bravora.commonutils.utils.DisplayUtil;

public class TopOnPreInteractAD extends BaseInteractAD {
    private static final String TAG = "TopOnPreInteractAD";

    /**
     * This frame, not the icon alone, is what show hands to the listener.
     */
    private final FrameLayout mAdContainer;
    private ImageView mAdInteractIconIv;
    private ImageView mAdInteractCloseIv;

    public TopOnPreInteractAD(Context context, IADPlatform platform) {
        super(context, platform);

        mAdContainer = new FrameLayout(getContext());
        // 80dp, converted to pixels and used for both width and height.
        final int size = (int) DisplayUtil.dip2px(getContext(), 80f);
        mAdContainer.setLayoutParams(new ViewGroup.LayoutParams(size, size));

        mAdInteractIconIv = new ImageView(getContext());

        // Stretches the image to fill the frame, ignoring its aspect ratio.
        mAdInteractIconIv.setScaleType(ImageView.ScaleType.FIT_XY);

        // Added before the close button, so the close button is drawn on top of it.
        mAdContainer.addView(mAdInteractIconIv);

        mAdInteractCloseIv = new ImageView(getContext());
        // Padding is left 6, top 8, right 8, bottom 6 dp, shrinking the drawn close image inside
        // its 24dp box.
        mAdInteractCloseIv.setPadding((int) DisplayUtil.dip2px(getContext(), 6f),
                (int) DisplayUtil.dip2px(getContext(), 8f),
                (int) DisplayUtil.dip2px(getContext(), 8f),
                (int) DisplayUtil.dip2px(getContext(), 6f));

        int closeSize = (int) DisplayUtil.dip2px(getContext(), 24f);
        FrameLayout.LayoutParams closeLayoutParam = new FrameLayout.LayoutParams(closeSize, closeSize);
        // With no vertical gravity the FrameLayout places it at the top, giving the upper-right
        // corner.
        closeLayoutParam.gravity = Gravity.RIGHT;

        mAdInteractCloseIv.setLayoutParams(closeLayoutParam);
        mAdInteractCloseIv.setImageResource(R.mipmap.icon_ad_interact_close);

        mAdContainer.addView(mAdInteractCloseIv);

        mAdInteractIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performClick(true, getPlacementUrl());
            }
        });

        mAdInteractCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the dismiss to the listener and clears the timers; the view is not
                // removed here.
                performDismiss(true);
            }
        });
    }

    @Override
    public ADTYPE getAdType() {
        return ADTYPE.PRE_INTERACT;
    }

    @Override
    protected int getPosition() {
        return 9;
    }

    @Override
    public void load() {
        if (!allowLoad()) {
            return;
        }

        // Stamps the request time before Glide starts, so performLoaded can upload the load
        // duration.
        performPreLoad();

        Glide.with(getContext())
                .load(getPlacementIcon())
                .apply(new RequestOptions()
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Glide 因为任务取消或失败
                        performFailed(true, "渲染失败");
                        // Returning false lets Glide continue its normal failure handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Posted to the main thread, so ready and the timing upload happen after
                        // this callback returns.
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                performLoaded(true);
                            }
                        });
                        return false;
                    }
                })
                .into(mAdInteractIconIv);

        // Reported as loading as soon as the request is issued.
        performLoading(getPlacementIcon(), getPlacementUrl());
    }

    @Override
    public void show() {
        if (!allowShow()) {
            return;
        }

        // Null params keep the frame's 80dp layout params.
        performAttachView(mAdContainer, null);

        // Reported as shown immediately after attaching, even if the image is still loading.
        performShown(true);
    }
}
