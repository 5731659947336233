/*
 * Modal prompt that promotes cloud storage: six benefit icons with titles in a three-column grid,
 * plus close and confirm buttons that report to an optional ClickListener. onCreate fills the
 * icon-to-title map before attaching the adapter, and the adapter reads its entries in insertion
 * order to decide which benefit goes at each grid position. Close always dismisses; confirm
 * dismisses unless the listener returns false.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainDialogCloudAllowBuyPromptBinding;
import com.bravora.modulemain.databinding.MainItemCloudExpirePromptBenefitsBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.LinkedHashMap;
import java.util.Map;

public class AllowBuyCloudPromptDialog extends CommonDialog {

    private Context mContext;

    private Map<Integer, Integer> mResourcesList;

    private MainDialogCloudAllowBuyPromptBinding mBinding;

    private ClickListener mClickListener;

    public AllowBuyCloudPromptDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainDialogCloudAllowBuyPromptBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Back and outside taps are both disabled, so only the two buttons close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The map is filled before the adapter is attached, so the first layout sees all six
        // entries.
        createResources();
        prepareView();
    }

    private void prepareView() {
        mBinding.cloudBenefitsRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        mBinding.cloudBenefitsRv.setAdapter(new ResourceAdapter());

        mBinding.closeIv.setOnClickListener((v) -> onCloseClick());
        mBinding.confirmTv.setOnClickListener((v) -> onConfirmClick());
    }

    private void createResources() {
        // LinkedHashMap keeps insertion order, which fixes the grid order. Keys are icon ids and
        // values are title string ids, so a repeated icon would replace the earlier entry.
        mResourcesList = new LinkedHashMap<>();
        mResourcesList.put(R.mipmap.preview_cloud_popup_save, SrcStringManager.SRC_playback_Safety);
        mResourcesList.put(R.mipmap.preview_cloud_popup_security, SrcStringManager.SRC_cloud_Video_encryption);
        mResourcesList.put(R.mipmap.preview_cloud_popup_storage, SrcStringManager.SRC_cloud_Unlimited_capacity);
        mResourcesList.put(R.mipmap.preview_cloud_popup_alert, SrcStringManager.SRC_devicelist_Alarm_video);
        mResourcesList.put(R.mipmap.preview_cloud_popup_quick, SrcStringManager.SRC_cloud_High_speed_playback);
        mResourcesList.put(R.mipmap.preview_cloud_popup_ad, SrcStringManager.SRC_devicelist_Ad_privileges);
    }

    /**
     * The dialog closes before the listener is told.
     */
    private void onCloseClick() {
        dismiss();
        if (mClickListener != null) {
            mClickListener.closeClicked();
        }
    }

    /**
     * With a listener, its return value decides whether the dialog closes; without one, confirm
     * always closes it.
     */
    private void onConfirmClick() {
        if (mClickListener != null) {
            //点击确定之后是否隐藏当前弹窗
            if (mClickListener.confirmClicked()) {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    public void setClickListener(ClickListener listener) {
        mClickListener = listener;
    }

    //-------------------------------帮助类-------------------------------
    private class ResourceAdapter extends RecyclerView.Adapter<ResourceAdapter.ResourceHolder> {

        @NonNull
        @Override
        public ResourceAdapter.ResourceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ResourceHolder(MainItemCloudExpirePromptBenefitsBinding.inflate(LayoutInflater.from(mContext)));
        }

        @Override
        public void onBindViewHolder(@NonNull ResourceAdapter.ResourceHolder holder, int position) {
            // Walks the entries until the count reaches position, so position 2 gets the third
            // pair, the storage icon and its title. getItemCount keeps position within the map, so
            // the zero defaults are always replaced.
            int iconRes = 0,titleRes = 0;
            int i = 0;
            for (Map.Entry<Integer, Integer> entry : mResourcesList.entrySet()) {
                if (i++ == position) {
                    iconRes = entry.getKey();
                    titleRes = entry.getValue();
                    break;
                }
            }
            holder.benefitsIv.setImageResource(iconRes);
            holder.benefitsTv.setText(titleRes);
        }

        @Override
        public int getItemCount() {
            // Reports zero until createResources has run.
            return mResourcesList == null ? 0 : mResourcesList.size();
        }

        private class ResourceHolder extends RecyclerView.ViewHolder {

            ImageView benefitsIv;
            TextView benefitsTv;

            public ResourceHolder(@NonNull MainItemCloudExpirePromptBenefitsBinding binding) {
                super(binding.getRoot());
                benefitsIv = binding.benefitsIv;
                benefitsTv = binding.benefitsTv;

                // Each icon is forced to a 50dp square, and the title is set to 11.5sp, because
                // setTextSize(float) uses sp units.
                int iconWidth = (int) DisplayUtil.dip2px(mContext, 50);
                ViewGroup.LayoutParams layoutParams = benefitsIv.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = iconWidth;
                    layoutParams.height = iconWidth;
                    benefitsIv.setLayoutParams(layoutParams);
                }
                benefitsTv.setTextSize(11.5f);
            }
        }
    }

    /**
     * confirmClicked returns true when the dialog should close after confirm.
     */
    public interface ClickListener {
        void closeClicked();

        boolean confirmClicked();
    }
}
