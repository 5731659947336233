package com.bravora.modulemain.adapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.util.VirtualSplicingUtil;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.utils.BitmapUtil;
import com.bravora.commonutils.utils.SplicingTransformation;
import com.bravora.commonutils.weight.JAImageView;
import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;
import java.util.List;

public class X35DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ScrollTextView.NeedFocusCallBack {

    private final Context mContext;
    private final boolean mODMStyle;

    /**
     * 公共设备的ViewHolder
     */
    protected class CommonDevViewHolder extends RecyclerView.ViewHolder {
        /**
         * There is one view per screen, and the list index is used as the channel index.
         */
        protected final List<JAImageView> mThumbnailList;

        private boolean mHasVideoThumbnail;

        protected void handleThumbnail(DeviceWrapper deviceWrapper) {
            JALog.i("thumb", "handle thumb device is is " + deviceWrapper.getInfo().getDevice_id());
            int imageId;
            String defaultImageMode;
            // Online and dormant devices use the online default; offline and wrong-password
            // devices use the offline one. Any other state falls back to the last known connect
            // description.
            if(deviceWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_online || deviceWrapper.getConnectDescription() == SrcStringManager.SRC_devicelist_dormancy){
                defaultImageMode = "default_online";
                imageId = mODMStyle ? deviceWrapper.getDefaultThumbId() : R.mipmap.video_img_default_online;
            } else if (deviceWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_offline || deviceWrapper.getConnectDescription() == SrcStringManager.SRC_devicelist_wrong_user_name_password) {
                defaultImageMode = "default_offline";
                imageId = mODMStyle ? deviceWrapper.getDefaultThumbId() : R.mipmap.video_img_default_offline;
            } else {
                if(deviceWrapper.getLastConnectDescriptionId() != 0 && (deviceWrapper.getLastConnectDescriptionId() == SrcStringManager.SRC_myDevice_offline || deviceWrapper.getLastConnectDescriptionId() == SrcStringManager.SRC_devicelist_wrong_user_name_password)){
                    defaultImageMode = "default_offline";
                    imageId = mODMStyle ? deviceWrapper.getDefaultThumbId() : R.mipmap.video_img_default_offline;
                } else {
                    defaultImageMode = "default_online";
                    imageId = mODMStyle ? deviceWrapper.getDefaultThumbId() : R.mipmap.video_img_default_online;
                }
            }

            // This is reset on every bind and becomes true if any channel has a cached thumbnail.
            mHasVideoThumbnail = false;
            for (int index = 0; index < mThumbnailList.size(); index ++) {
                JAImageView thumbnailImageView = mThumbnailList.get(index);

                // The tag is the path (or default mode) last requested for this view. It is used
                // to skip repeat loads and to drop async results after the view is rebound.
                String savedImgId = (String) thumbnailImageView.getTag(R.id.device_list_img_id);
                // 显示管理缓存中的缩略图
                ThumbInfo imageInfo = ThumbManager.getInstance().getThumb(deviceWrapper.isIPDDNSDev() ? String.valueOf(deviceWrapper.getInfo().getDevice_id()) : deviceWrapper.getUID(), deviceWrapper.isDualCameraDevice() ? 0 : index);
                if (null != imageInfo) {
                    mHasVideoThumbnail = true;
                    // The change to defaultImageMode persists for the remaining indices of this
                    // loop, so later channels without a thumbnail get the multiple-channel
                    // default.
                    if (deviceWrapper.getChannelCount() > 1 && "default_offline".equals(defaultImageMode)) {
                        defaultImageMode = "default_offline_multiple";
                        imageId = mODMStyle ? deviceWrapper.getDefaultThumbId() : R.mipmap.video_img_default_multiple;
                    }

                    // Dual-camera tags get the view index appended, so views sharing one cached
                    // file still hold distinct tags and each crop can be matched to its own view.
                    String path = deviceWrapper.isDualCameraDevice() ? (imageInfo.getPath() + index) : imageInfo.getPath();
                    if (!path.equals(savedImgId)) {
                        thumbnailImageView.setTag(R.id.device_list_img_id, deviceWrapper.isDualCameraDevice() ? (imageInfo.getPath() + index) : imageInfo.getPath());
                        if (deviceWrapper.isDualCameraDevice()) {
                            //支持双目联动设备拼接图片
                            JALog.i("thumb", "isDualCameraDevice");
                            final int finalIndex = index;
                            // submit() has no view target; the cropped bitmap reaches the view
                            // only through the second load inside the listener. Returning false
                            // leaves Glide's own handling unchanged.
                            Glide.with(mContext)
                                    .asBitmap()
                                    .load(imageInfo.getPath())
                                    .addListener(new RequestListener<Bitmap>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                        //加载失败清除当前图片tag
                                            String savedTagId = (String) thumbnailImageView.getTag(R.id.device_list_img_id);
                                            // The tag is cleared only if it still belongs to this
                                            // request, so the next bind retries the load.
                                            if (path.equals(savedTagId)) {
                                                thumbnailImageView.setTag(R.id.device_list_img_id, null);
                                            }
                                            return false;
                                        }
                                        @Override
                                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                            String currentTagId = (String) thumbnailImageView.getTag(R.id.device_list_img_id);
                                            // A bitmap one pixel tall or less would give a crop
                                            // height of 0, which Bitmap.createBitmap rejects.
                                            if(!path.equals(currentTagId) || resource.getHeight() <= 1){
                                                thumbnailImageView.setTag(R.id.device_list_img_id, null);
                                                return false;
                                            }
                                            Bitmap cropBitmap = cropBitmap(resource, finalIndex, deviceWrapper);
                                            String tagId = (String)thumbnailImageView.getTag(R.id.device_list_img_id);
                                            if (path.equals(tagId)) {
                                                if (null == cropBitmap) {
                                                    thumbnailImageView.setTag(R.id.device_list_img_id, null);
                                                    return false;
                                                }
                                                // The tag is checked again here because the view may
                                                // be rebound before the posted task runs. Glide.with
                                                // refuses a finishing or destroyed Activity, so the
                                                // load is skipped then.
                                                thumbnailImageView.post(() -> {
                                                    String newTagId = (String)thumbnailImageView.getTag(R.id.device_list_img_id);
                                                    if (path.equals(newTagId)) {
                                                        boolean isNotValid = (mContext instanceof Activity) && (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed());
                                                        if(!isNotValid){
                                                            if (null != thumbnailImageView && null != thumbnailImageView.getTag()) {
                                                                JALog.i("thumb", "isDualCameraDevice load the tag is " + thumbnailImageView.getTag());
                                                            }
                                                            Glide.with(mContext).load(cropBitmap)
                                                                    .transition(GenericTransitionOptions.with(R.anim.alpha_anim))
                                                                    .into(thumbnailImageView);
                                                        }

                                                    }
                                                });
                                            }
                                            return false;
                                        }
                                    }).submit();
                        } else if (deviceWrapper.getChannelCount() > 1) {
                            // Multi-channel thumbnails are spliced at original size, with no
                            // animation.
                            Glide.with(mContext)
                                    .asBitmap()
                                    .override(Target.SIZE_ORIGINAL)
                                    .dontAnimate()
                                    .load(imageInfo.getPath())
                                    .transform(new SplicingTransformation())
                                    .into(thumbnailImageView);
                        } else {
                            JALog.i("thumb", "Glide load the path is "+imageInfo.getPath()+" position is "+getBindingAdapterPosition() + " deviceID is " + deviceWrapper.getInfo().getDevice_id());
                            Glide.with(mContext)
                                    .asBitmap()
                                    .load(imageInfo.getPath())
                                    .transition(GenericTransitionOptions.with(R.anim.alpha_anim))
                                    .into(thumbnailImageView);
                        }
                    }
                } else {
                    JALog.i("thumb", "Glide load default image id  position is "+getBindingAdapterPosition() + " deviceID is " + deviceWrapper.getInfo().getDevice_id());
                    // The default image is reloaded only when the mode differs from the current
                    // tag. The tag is set before the load starts.
                    if (null == savedImgId || !defaultImageMode.equals(savedImgId)) {
                        thumbnailImageView.setTag(R.id.device_list_img_id, defaultImageMode);

                        RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(imageId);
                        Glide.with(mContext)
                                .load(imageId)
                                .apply(requestOptions)
                                .into(thumbnailImageView);
                    }
                }
            }
        }

        protected RequestOptions getImageShowOption(int screenIndex, int imageID) {
            return new RequestOptions().dontAnimate().placeholder(imageID);
        }

        /**
         * 对裁剪后的图片进行剪切
         *
         * @param cropBitmap  要裁剪的图片
         * @param screenIndex 第几屏
         */
        private Bitmap cropBitmap(Bitmap cropBitmap, int screenIndex, DeviceWrapper deviceWrapper) {
            // Only screen 0 of a triple-camera device is built from the virtual splicing
            // parameters; its other screens fall through to the half crops below.
            if(deviceWrapper.isTripleCameraDevice() && screenIndex == 0){
                return BitmapUtil.getTripleThumbBitmap(cropBitmap, VirtualSplicingUtil.getVirtualSplicingParams(deviceWrapper));
            }
            if (deviceWrapper.isLensSupportLinkageDevice()){
                // For lens-linkage devices screen 0 takes the top half and other screens the
                // bottom half; other devices use the reverse. For example, with a height of 720,
                // each half is 360 rows and the second half starts at y=360. With an odd height,
                // the last row is dropped.
                return Bitmap.createBitmap(cropBitmap, 0, 0 == screenIndex ? 0 : cropBitmap.getHeight() / 2, cropBitmap.getWidth(), cropBitmap.getHeight() / 2, new Matrix(), true);
            }
            return Bitmap.createBitmap(cropBitmap, 0, 0 == screenIndex ? cropBitmap.getHeight() / 2 : 0, cropBitmap.getWidth(), cropBitmap.getHeight() / 2, new Matrix(), true);
        }
    }
}
