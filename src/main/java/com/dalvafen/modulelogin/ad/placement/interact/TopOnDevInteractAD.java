/*
 * Interactive ad of type DEV_INTERACT, drawn as a single 60dp image that shows the placement icon.
 * A click on the image reports a click with the placement URL. load checks allowLoad, starts a
 * Glide request into the image and reports loading straight away. A Glide success posts
 * performLoaded to the main thread, and a failure calls performFailed. show attaches the image and
 * reports it shown at once.
 */
package com.dalvafen.modulelogin.ad.placement.interact;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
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
import com.bravora.commonutils.utils.DisplayUtil;

public class TopOnDevInteractAD extends BaseInteractAD {
    private static final String TAG = "TopOnDevInteractAD";

    /**
     * Created once in the constructor and reused for every load and show.
     */
    private ImageView mAdInteractIconIv;

    public TopOnDevInteractAD(Context context, IADPlatform platform) {
        super(context, platform);

        // 60dp in both directions, converted to pixels for the current display.
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams
                ((int) DisplayUtil.dip2px(getContext(), 60f), (int) DisplayUtil.dip2px(getContext(), 60f));

        mAdInteractIconIv = new ImageView(getContext());
        mAdInteractIconIv.setLayoutParams(layoutParams);

        mAdInteractIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read at click time, so it follows the current placement
                // configuration.
                performClick(true, getPlacementUrl());
            }
        });
    }

    @Override
    public ADTYPE getAdType() {
        return ADTYPE.DEV_INTERACT;
    }

    @Override
    protected int getPosition() {
        // Keeps the base position of 8.
        return super.getPosition();
    }

    @Override
    public void load() {
        // A refusal has already been reported to the listener by allowLoad.
        if (!allowLoad()) {
            return;
        }

        // Ready is reported once the icon has arrived. Without performPreLoad the request time
        // stays 0, so that call uploads no load duration.
        // SIZE_ORIGINAL decodes at the source size rather than the view size. ALL caches both the
        // source and the decoded data on disk.
        Glide.with(getContext())
                .load(getPlacementIcon())
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Glide 因为任务取消或失败
                        performFailed(true, "渲染失败");
                        // Returning false lets Glide continue its normal failure handling on the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Posted through the main-looper handler so ready, logging and timing run
                        // on the main thread after this callback returns.
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                performLoaded(true);
                            }
                        });
                        // Returning false lets Glide still set the drawable into the ImageView.
                        return false;
                    }

                })
                .into(mAdInteractIconIv);

        // Reported right after the request starts, before the image has arrived.
        performLoading(getPlacementIcon(), getPlacementUrl());
    }

    @Override
    public void show() {
        if (!allowShow()) {
            return;
        }

        // Null params leave the view's own 60dp layout params in effect.
        performAttachView(mAdInteractIconIv, null);

        // Reported as shown whether or not the image has loaded yet.
        performShown(true);
    }
}
