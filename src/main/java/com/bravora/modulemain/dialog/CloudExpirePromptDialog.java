/*
 * Shows a non-cancelable prompt that cloud storage is about to run out or has run out, with an
 * action button and a grid of benefit icons and labels. onCreate builds two parallel lists of four
 * base benefits. It then switches on the State fixed at construction: every PAY_ state and EXPIRE
 * call payConfig to append two more benefits and use a three-column grid, and each countdown state
 * fills in its texts and day image through bindView. The adapter is attached only after the
 * switch, so it sees the final lists. setShowNoRemindMore must be called before the dialog is
 * first created, and setDeviceName only after, because both depend on onCreate.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainDialogCloudExpirePromptBinding;
import com.bravora.modulemain.databinding.MainItemCloudExpirePromptBenefitsBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class CloudExpirePromptDialog extends CommonDialog {

    private final Context context;
    /**
     * Fixed for the life of the dialog; the switch in onCreate reads it once to pick the texts,
     * the day image and the benefit set.
     */
    private final State state;

    private MainDialogCloudExpirePromptBinding mBinding;
    /**
     * Pairs with benefitsDescList by index: entry i here is the icon for label i there, so both
     * lists must always grow together and keep the same length.
     */
    private List<Integer> benefitsResList;
    private List<Integer> benefitsDescList;

    /**
     * Read only once, in onCreate, to set the visibility of the "no more" button.
     */
    private boolean showNoRemindMore;
    private ClickListener mClickListener;

    /**
     * The PAY_ and FREE_ groups each run from seven days down to the last day, mapped to images
     * popup_remaining_times_7 down to popup_remaining_times_1; EXPIRE replaces the countdown with
     * the expired image.
     */
    public enum State{
        PAY_SEVEN_DAY,
        PAY_SIX_DAY,
        PAY_FIVE_DAY,
        PAY_FOUR_DAY,
        PAY_THREE_DAY,
        PAY_TWO_DAY,
        PAY_LAST_DAY,
        FREE_SEVEN_DAY,
        FREE_SIX_DAY,
        FREE_FIVE_DAY,
        FREE_FOUR_DAY,
        FREE_THREE_DAY,
        FREE_TWO_DAY,
        FREE_LAST_DAY,
        EXPIRE
    }

    public CloudExpirePromptDialog(Context context, State state) {
        super(context);
        this.context = context;
        this.state = state;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainDialogCloudExpirePromptBinding.inflate(LayoutInflater.from(context));
        setContentView(mBinding.getRoot());
        // With back and outside taps disabled, the dialog can only close through the close,
        // confirm and "no more" handlers.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // These four benefits appear for every state; payConfig may append two more.
        benefitsResList = new ArrayList<>();
        benefitsResList.add(R.mipmap.popup_function_ic_save);
        benefitsResList.add(R.mipmap.popup_function_ic_alarn);
        benefitsResList.add(R.mipmap.popup_function_ic_download);
        benefitsResList.add(R.mipmap.popup_function_ic_speed);

        benefitsDescList = new ArrayList<>();
        benefitsDescList.add(SrcStringManager.SRC_playback_Safety);
        benefitsDescList.add(SrcStringManager.SRC_devicelist_Alarm_video);
        benefitsDescList.add(SrcStringManager.SRC_playback_Unlimited);
        benefitsDescList.add(SrcStringManager.SRC_playback_High_speed);

        mBinding.closeIv.setOnClickListener(v -> onCloseClick());
        mBinding.confirmBtn.setOnClickListener(v -> onConfirmClick());
        mBinding.showNoMoreBtn.setOnClickListener(v -> onShowNoMoreClick());
        // Evaluated once here, so changing the flag after the dialog is created does not show or
        // hide the button.
        mBinding.showNoMoreBtn.setVisibility(showNoRemindMore ? View.VISIBLE : View.GONE);
        // Four columns fit the four base items on one row; payConfig replaces this with three
        // columns, so six items form two rows of three.
        mBinding.cloudBenefitsRv.setLayoutManager(new GridLayoutManager(context, 4));

        // Countdown views start visible and the expired image hidden; only the EXPIRE branch swaps
        // them.
        mBinding.remainTimesIv.setVisibility(View.VISIBLE);
        mBinding.remainTimesTv.setVisibility(View.VISIBLE);
        mBinding.expireIv.setVisibility(View.GONE);
        // Arrow cases do not fall through, so exactly one branch runs. A null state would throw
        // NullPointerException here.
        switch (state) {
            // Example: PAY_THREE_DAY appends encryption and ads for six benefits in three columns,
            // then shows the renew button with popup_remaining_times_3.
            case PAY_SEVEN_DAY -> {
                payConfig();
                bindView(SrcStringManager.SRC_devicelist_Cloud_only_remain, SrcStringManager.SRC_cloud_will_lose_following_benefits, SrcStringManager.SRC_devicelist_To_renew, R.mipmap.popup_remaining_times_7);
            }
            case PAY_SIX_DAY -> {
                payConfig();
                bindView(SrcStringManager.SRC_devicelist_Cloud_only_remain, SrcStringManager.SRC_cloud_will_lose_following_benefits, SrcStringManager.SRC_devicelist_To_renew, R.mipmap.popup_remaining_times_6);
            }
            case PAY_FIVE_DAY -> {
                payConfig();
                bindView(SrcStringManager.SRC_devicelist_Cloud_only_remain, SrcStringManager.SRC_cloud_will_lose_following_benefits, SrcStringManager.SRC_devicelist_To_renew, R.mipmap.popup_remaining_times_5);
            }
            case PAY_FOUR_DAY -> {
                payConfig();
                bindView(SrcStringManager.SRC_devicelist_Cloud_only_remain, SrcStringManager.SRC_cloud_will_lose_following_benefits, SrcStringManager.SRC_devicelist_To_renew, R.mipmap.popup_remaining_times_4);
            }
            case PAY_THREE_DAY -> {
                payConfig();
                bindView(SrcStringManager.SRC_devicelist_Cloud_only_remain, SrcStringManager.SRC_cloud_will_lose_following_benefits, SrcStringManager.SRC_devicelist_To_renew, R.mipmap.popup_remaining_times_3);
            }
            case PAY_TWO_DAY -> {
                payConfig();
                bindView(SrcStringManager.SRC_devicelist_Cloud_only_remain, SrcStringManager.SRC_cloud_will_lose_following_benefits, SrcStringManager.SRC_devicelist_To_renew, R.mipmap.popup_remaining_times_2);
            }
            case PAY_LAST_DAY -> {
                payConfig();
                bindView(SrcStringManager.SRC_devicelist_Cloud_only_remain, SrcStringManager.SRC_cloud_will_lose_following_benefits, SrcStringManager.SRC_devicelist_To_renew, R.mipmap.popup_remaining_times_1);
            }
            // FREE_ states skip payConfig, so they keep the four base benefits in four columns
            // with the upgrade texts.
            case FREE_SEVEN_DAY -> {
                bindView(SrcStringManager.SRC_devicelist_Free_cloud_remaining, SrcStringManager.SRC_devicelist_Upgrade_package_adfree, SrcStringManager.SRC_devicelist_Upgrade_now, R.mipmap.popup_remaining_times_7);
            }
            case FREE_SIX_DAY -> {
                bindView( SrcStringManager.SRC_devicelist_Free_cloud_remaining, SrcStringManager.SRC_devicelist_Upgrade_package_adfree, SrcStringManager.SRC_devicelist_Upgrade_now, R.mipmap.popup_remaining_times_6);
            }
            case FREE_FIVE_DAY -> {
                bindView( SrcStringManager.SRC_devicelist_Free_cloud_remaining, SrcStringManager.SRC_devicelist_Upgrade_package_adfree, SrcStringManager.SRC_devicelist_Upgrade_now, R.mipmap.popup_remaining_times_5);
            }
            case FREE_FOUR_DAY -> {
                bindView( SrcStringManager.SRC_devicelist_Free_cloud_remaining, SrcStringManager.SRC_devicelist_Upgrade_package_adfree, SrcStringManager.SRC_devicelist_Upgrade_now, R.mipmap.popup_remaining_times_4);
            }
            case FREE_THREE_DAY -> {
                bindView( SrcStringManager.SRC_devicelist_Free_cloud_remaining, SrcStringManager.SRC_devicelist_Upgrade_package_adfree, SrcStringManager.SRC_devicelist_Upgrade_now, R.mipmap.popup_remaining_times_3);
            }
            case FREE_TWO_DAY -> {
                bindView( SrcStringManager.SRC_devicelist_Free_cloud_remaining, SrcStringManager.SRC_devicelist_Upgrade_package_adfree, SrcStringManager.SRC_devicelist_Upgrade_now, R.mipmap.popup_remaining_times_2);
            }
            case FREE_LAST_DAY -> {
                bindView( SrcStringManager.SRC_devicelist_Free_cloud_remaining, SrcStringManager.SRC_devicelist_Upgrade_package_adfree, SrcStringManager.SRC_devicelist_Upgrade_now, R.mipmap.popup_remaining_times_1);
            }
            // Sets the texts directly instead of calling bindView because there is no day-count
            // image; it hides both remaining-time views and shows expireIv.
            case EXPIRE -> {
                payConfig();
                mBinding.titleTv.setText(getContext().getString(SrcStringManager.SRC_devicelist_cloud_storage_expired));
                mBinding.promptTv.setText(getContext().getString(SrcStringManager.SRC_devicelist_renewal_enjoy_cloud));
                mBinding.confirmBtn.setText(getContext().getString(SrcStringManager.SRC_devicelist_To_renew));
                mBinding.remainTimesIv.setVisibility(View.GONE);
                mBinding.remainTimesTv.setVisibility(View.GONE);
                mBinding.expireIv.setVisibility(View.VISIBLE);
            }
        }

        // Created after the switch, so getItemCount reports 4 or 6 depending on whether payConfig
        // ran.
        mBinding.cloudBenefitsRv.setAdapter(new BenefitsAdapter());
    }

    /**
     * All four arguments are resource ids: three string ids resolved through getContext, and one
     * drawable id for the day-count image.
     */
    private void bindView(int title, int prompt, int confirm, int remainTime) {
        mBinding.titleTv.setText(getContext().getString(title));
        mBinding.promptTv.setText(getContext().getString(prompt));
        mBinding.confirmBtn.setText(getContext().getString(confirm));
        mBinding.remainTimesIv.setImageResource(remainTime);
    }

    /**
     * Must run after the base lists are built and before the adapter is set. Both lists get their
     * additions in the same order, which keeps icon i paired with label i.
     */
    private void payConfig() {
        benefitsResList.add(R.mipmap.popup_function_ic_encryption);
        benefitsResList.add(R.mipmap.popup_function_ic_ads);
        benefitsDescList.add(SrcStringManager.SRC_cloud_Video_encryption);
        benefitsDescList.add(SrcStringManager.SRC_playback_No_Ads);
        mBinding.cloudBenefitsRv.setLayoutManager(new GridLayoutManager(context, 3));
    }

    /**
     * Reads mBinding, so it must be called after onCreate. The "my device" string is followed by
     * the name and uid in full-width parentheses. For example, name Porch and uid A1 give the
     * label plus "Porch（A1）" in Chinese, and a space before Porch otherwise.
     */
    public void setDeviceName(String deviceName, String uid) {
        if (mBinding.deviceNameTv != null) {
            String format = getContext().getString(SrcStringManager.SRC_my_device) + "%1$s（%2$s）";
            if (!LanguageUtil.isZh(getContext())) {
                format = getContext().getString(SrcStringManager.SRC_my_device) + " %1$s（%2$s）";
            }
            mBinding.deviceNameTv.setText(String.format(format, deviceName, uid));
        }
    }

    /**
     * Has effect only if called before the dialog is first shown, since onCreate reads the flag
     * once.
     */
    public void setShowNoRemindMore(boolean showNoRemindMore) {
        this.showNoRemindMore = showNoRemindMore;
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * Dismisses first and then notifies, so closeClicked runs after the dialog is already closing.
     */
    public void onCloseClick() {
        dismiss();
        if (mClickListener != null) {
            mClickListener.closeClicked();
        }
    }

    /**
     * The listener's return value decides whether the dialog closes; returning false keeps it
     * open. Without a listener, confirm simply dismisses.
     */
    public void onConfirmClick() {
        if (mClickListener != null) {
            if (mClickListener.confirmClicked()) {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    /**
     * Notifies first and then always dismisses, whatever the listener does.
     */
    public void onShowNoMoreClick() {
        if (mClickListener != null) {
            mClickListener.showNoMoreClicked();
        }
        dismiss();
    }

    /**
     * Non-static inner class so it can read the dialog's two benefit lists and context directly.
     */
    class BenefitsAdapter extends RecyclerView.Adapter<BenefitsAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(MainItemCloudExpirePromptBenefitsBinding.inflate(LayoutInflater.from(context)));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // The same position indexes both lists, which is why they must be the same length.
            holder.benefitsIv.setImageResource(benefitsResList.get(position));
            holder.benefitsTv.setText(benefitsDescList.get(position));
        }

        @Override
        public int getItemCount() {
            // Returns 0 if the lists have not been built yet.
            return benefitsResList == null ? 0 : benefitsResList.size();
        }

        class Holder extends RecyclerView.ViewHolder {

            ImageView benefitsIv;
            TextView benefitsTv;

            public Holder(@NonNull MainItemCloudExpirePromptBenefitsBinding binding) {
                super(binding.getRoot());
                benefitsIv = binding.benefitsIv;
                benefitsTv = binding.benefitsTv;
            }
        }

    }

    /**
     * Optional; with none set, each button just dismisses.
     */
    public interface ClickListener {
        void closeClicked();

        /**
         * Return true to let the dialog dismiss, false to keep it open.
         */
        boolean confirmClicked();

        void showNoMoreClicked();
    }
}
