/*
 * Lists devices during a firmware update, one row each with name, status text and status icon.
 * onBindViewHolder sets the icon and text from the status and also stores the status as the status
 * view's tag. onViewAttachedToWindow reads that tag back and spins the icon while the status is 1,
 * clearing the animation for any other status. update replaces the list and redraws everything.
 */
package com.bravora.modulemain.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.http.pojo.device.DeviceNvrUpdateInfo;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.UpdateNvrItemLayoutBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class UpdateNvrAdapter extends RecyclerView.Adapter<UpdateNvrAdapter.ItemViewHolder> {

    private static final String TAG = "UpdateNvrAdapter";

    private List<DeviceNvrUpdateInfo> mUpdateInfos;

    public UpdateNvrAdapter(List<DeviceNvrUpdateInfo> updateInfos) {
        // The list may be null; getItemCount treats that as zero rows.
        this.mUpdateInfos = updateInfos;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(UpdateNvrItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

        DeviceNvrUpdateInfo info = mUpdateInfos.get(position);
        holder.mNameTv.setText(info.getDeviceName());
        // The tag carries the status to onViewAttachedToWindow, which receives only the holder and
        // not the position.
        holder.mStatusTv.setTag(info.getStatus());
        switch (info.getStatus()) {
            case 1:
                //更新中
                holder.mIv.setImageResource(R.mipmap.icon_loading_device);
                holder.mStatusTv.setText(SrcStringManager.SRC_devicelist_firmware_updating);
                break;
            case 2:
                //成功
                holder.mIv.setImageResource(R.mipmap.icon_update_success);
                holder.mStatusTv.setText(SrcStringManager.SRC_devicelist_firmware_update_success);
                break;
            case 3:
                //失败
                holder.mIv.setImageResource(R.mipmap.icon_login_no);
                holder.mStatusTv.setText(SrcStringManager.SRC_devicelist_firmware_update_failure);
                break;
            // Unknown status values show the failure icon with empty text.
            default:
                holder.mIv.setImageResource(R.mipmap.icon_login_no);
                holder.mStatusTv.setText("");
                break;

        }
    }

    @Override
    public int getItemCount() {
        return mUpdateInfos == null ? 0 : mUpdateInfos.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ItemViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        if (holder != null) {
            // No tag means the row was never bound, so the icon is left as it is.
            if (holder.mStatusTv.getTag() != null) {
                int status = (int) holder.mStatusTv.getTag();
                switch (status) {
                    case 1:
                        // Only status 1 starts the spinner; statuses 2 and 3 and any other value
                        // stop it.
                        animationOperation(holder.mIv, false);
                        break;
                    case 2:
                        animationOperation(holder.mIv, true);
                        break;
                    case 3:
                        animationOperation(holder.mIv, true);
                        break;
                    default:
                        animationOperation(holder.mIv, true);
                        break;
                }
            }
        }
    }


    /**
     * 更新状态图标动画
     * @param view 操作的view
     * @param clear 是否清楚动画，2个状态一个开始动画，一个清楚动画
     */
    private void animationOperation(ImageView view, boolean clear) {
        if (view != null) {
            // Clearing first means a repeated attach replaces the spin instead of stacking on an
            // old one, and a finished row stops spinning.
            view.clearAnimation();
            if (!clear) {
                // A full turn around the view's own centre, at 0.5 of its width and height.
                RotateAnimation rotateAnimation = new RotateAnimation(
                        0,
                        360,
                        RotateAnimation.RELATIVE_TO_SELF,
                        0.5f,
                        RotateAnimation.RELATIVE_TO_SELF,
                        0.5f);

                rotateAnimation.setDuration(1500);
                // A repeat count of -1 is Animation.INFINITE, so the spin runs until
                // clearAnimation is called; one turn takes 1500 ms.
                rotateAnimation.setRepeatCount(-1);
                rotateAnimation.setFillAfter(true);
                view.startAnimation(rotateAnimation);
            }
        }

    }

    public void update(List<DeviceNvrUpdateInfo> updateInfos) {
        // Keeps the caller's list reference; new statuses take effect on the next bind and attach.
        mUpdateInfos = updateInfos;
        notifyDataSetChanged();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView mIv;
        TextView mNameTv;
        TextView mStatusTv;

        public ItemViewHolder(UpdateNvrItemLayoutBinding viewBinding) {
            super(viewBinding.getRoot());

            mIv = viewBinding.updateNvrItemIv;
            mNameTv = viewBinding.updateNvrNameTv;
            mStatusTv = viewBinding.updateNvrStatusTv;
        }
    }
}
