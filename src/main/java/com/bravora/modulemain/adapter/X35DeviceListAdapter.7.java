package com.bravora.modulemain.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.weight.JAImageView;
import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainItemX35DeviceAddBinding;
import com.bravora.modulemain.databinding.MainItemX35DeviceCommonBinding;
import com.bravora.modulemain.listenner.OnItemChangedListener;
import com.bravora.modulemain.utils.MyMovementMethod;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ScrollTextView.NeedFocusCallBack {
    private final Context mContext;

    private final List<ListItemInfo> mItemInfos = new ArrayList<>();

    private boolean mASMTStyle;

    private boolean mHideStatusIv;

    private OnItemChangedListener mListener;

    protected class CommonDevViewHolder extends RecyclerView.ViewHolder {

        ScrollTextView mStateTv;
        FrameLayout mDynamicFl;

        private final List<Integer> mShowLayout;

        private void handleCommonEventLayout(DeviceWrapper deviceWrapper, int drawable, int messageResId, int idRes, int clickType, boolean useText) {
            View view = null;
            // Reuse the event child from an earlier bind of this recycled holder, and inflate only
            // when it is absent, so rebinding never stacks duplicates.
            for (int i = 0; i < mDynamicFl.getChildCount(); i++) {
                View childAt = mDynamicFl.getChildAt(i);
                if (childAt.getId() == R.id.list_common_event_layout) {
                    view = childAt;
                    break;
                }
            }
            if (view == null) {
                // With a root given, View.inflate attaches the layout to mDynamicFl and returns
                // mDynamicFl itself. The lookups below therefore search the whole frame. That
                // works because at most one child with this id is kept.
                view = View.inflate(mContext, R.layout.main_item_x35_device_event_common, mDynamicFl);
            }

            TextView messageTv = view.findViewById(R.id.message_tv);
            ImageView tipsIv = view.findViewById(R.id.tips_iv);
            tipsIv.setImageResource(drawable);
            if (mHideStatusIv) {
                tipsIv.setVisibility(View.GONE);
            }
            // The no-traffic and expired-package messages go through the LTE layout, which may
            // replace the text with a clickable service number.
            if (SrcStringManager.SRC_devicesetting_no_traffic == messageResId || SrcStringManager.SRC_devicesetting_4G_card_package_expired == messageResId) {
                // This runs after the mHideStatusIv check, so with no service number the tips icon
                // is made visible again even when hiding was requested.
                handleLTEOutOfflineSpecialLayout(deviceWrapper, messageTv, messageResId, tipsIv);
            } else {
                // Compare before setting, so that rebinding identical text does not trigger a
                // relayout.
                if (!mContext.getString(messageResId).equals(messageTv.getText().toString())) {
                    messageTv.setText(messageResId);
                }
            }

            TextView eventTv = view.findViewById(R.id.event_tv);
            if (useText) {
                if (!mContext.getString(idRes).equals(eventTv.getText().toString())) {
                    eventTv.setText(idRes);
                }

                eventTv.setOnClickListener(v -> {
                    // getAdapterPosition() is negative while the item is being removed or rebound,
                    // so the click is dropped then.
                    int adapterPosition = getAdapterPosition();
                    if (adapterPosition >= 0 && mListener != null) {
                        mListener.onItemClicked(v, mItemInfos.get(adapterPosition), adapterPosition, clickType);
                    }
                });
                eventTv.setVisibility(View.VISIBLE);
            } else {
                eventTv.setVisibility(View.GONE);
            }
        }

        /**
         * Shows either the plain out-of-traffic text or, when a customer-service number exists, a
         * top-right flow-out badge plus a clickable "recharge service + number" line. The state
         * text is hidden in that case.
         */
        private void handleLTEOutOfflineSpecialLayout(DeviceWrapper deviceWrapper, TextView messageTv, int messageResId, ImageView tipsIv) {
            if (messageTv == null) {
                return;
            }
            // 流量用完默认显示提示
            String flowOutString = mContext.getString(messageResId);
            // 处理异常流量套餐
            String subdivideFlowOutString = SubdivideFlowOutTips(deviceWrapper);
            // An abnormal-plan message, when present, overrides the default text passed in.
            if (!TextUtils.isEmpty(subdivideFlowOutString)) {
                flowOutString = subdivideFlowOutString;
            }
            // 获取号码
            String number = obtainPhoneNumber(deviceWrapper);
            if (TextUtils.isEmpty(number)) {
                messageTv.setText(flowOutString);
                tipsIv.setVisibility(View.VISIBLE);
            } else {
                if (tipsIv != null) {
                    tipsIv.setVisibility(View.GONE);
                }
                controlStateTv(View.GONE, deviceWrapper.getUID());
                // Records that the flow-out badge is showing for this bind.
                mShowLayout.add(R.id.flow_out_tv);
                initFlowOutTips(flowOutString, View.VISIBLE);
                // init message
                final String serviceNumber =
                        mContext.getString(SrcStringManager.SRC_devicelist_Recharge_customer_service) + " " + number;
                // Rebuild the spans only when the visible text differs. This also avoids resetting
                // the movement method on every bind.
                if (!serviceNumber.equals(messageTv.getText().toString())) {
                    SpannableString spannableString = new SpannableString(serviceNumber);
                    ClickableSpan clickableSpan = new ClickableSpan() {

                        @Override
                        public void onClick(@NonNull View widget) {
                            int adapterPosition = getAdapterPosition();
                            if (adapterPosition >= 0 && mListener != null) {
                                // Click type 23 is passed to the listener for the service-number
                                // tap.
                                mListener.onItemClicked(widget, mItemInfos.get(adapterPosition), adapterPosition, 23);
                            }
                        }
                    };
                    // AbsoluteSizeSpan takes pixels, so 17sp is converted first.
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(ConvertUtils.sp2px(17.0F));
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.WHITE);
                    // Colour and click cover only the last 11 characters, while size covers the
                    // whole string. With an 11-character number that is exactly the number, e.g.
                    // label "Call" gives "Call 12345678901" and spans 5..16. A shorter number
                    // pulls the space and label text into the span.
                    spannableString.setSpan(clickableSpan, serviceNumber.length() - 11, serviceNumber.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(colorSpan, serviceNumber.length() - 11, serviceNumber.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(sizeSpan, 0, serviceNumber.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    messageTv.setText(spannableString);
                    // Without a movement method the ClickableSpan receives no clicks.
                    messageTv.setMovementMethod(MyMovementMethod.getInstance());
                }
            }
        }

        /**
         * Returns empty when there is no wrapper or no plan exception, and the caller then keeps
         * its default text. getLTE() must be non-null.
         */
        private String SubdivideFlowOutTips(DeviceWrapper deviceWrapper) {
            if (null == deviceWrapper) {
                return "";
            }
            return deviceWrapper.getLTE().isFlowPackageException() ?
                    mContext.getString(SrcStringManager.SRC_devicelist_abnormal_data_plan) : "";
        }

        /**
         * Returns only the first customer number. It returns null for a missing wrapper, info or
         * list, and for an empty list.
         */
        private String obtainPhoneNumber(DeviceWrapper deviceWrapper) {
            String number;
            if (deviceWrapper == null || deviceWrapper.getInfo() == null) {
                return null;
            }
            List<String> telephoneCustomer = deviceWrapper.getLTE().getTelephoneCustomer();
            if (telephoneCustomer == null) {
                return null;
            }
            if (telephoneCustomer.size() > 0) {
                number = telephoneCustomer.get(0);
            } else {
                number = null;
            }
            return number;
        }

        /**
         * GONE hides the badge and restores a 13dp end padding on the state row. VISIBLE drops
         * that padding to 0 so the badge sits at the edge. The styling and padding are applied
         * only when the reminder text changes.
         */
        private void initFlowOutTips(String reminder, int visibility) {
            View view = null;
            for (int i = 0; i < mDynamicFl.getChildCount(); i++) {
                View childAt = mDynamicFl.getChildAt(i);
                if (childAt.getId() == R.id.flow_out_tv) {
                    view = childAt;
                    break;
                }
            }
            if (view == null) {
                view = View.inflate(mContext, R.layout.main_item_x35_device_flow_out, mDynamicFl);
            }

            TextView flowOutTv = view.findViewById(R.id.flow_out_tv);
            // The state text's parent must be a LinearLayout, or this cast throws.
            LinearLayout parent = (LinearLayout) mStateTv.getParent();
            if (visibility == View.GONE) {
                flowOutTv.setVisibility(visibility);
                parent.setPaddingRelative(parent.getPaddingStart(), parent.getPaddingTop(), ConvertUtils.dp2px(13.0F), parent.getPaddingBottom());
            } else {
                controllerTopRightTips(View.VISIBLE, flowOutTv);
                if (!reminder.equals(flowOutTv.getText().toString())) {
                    flowOutTv.setText(reminder);
                    flowOutTv.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.list_icon_no_flow, null), null, null, null);
                    // The badge is 28dp high, with 10dp start and 6dp end padding around the
                    // no-flow icon.
                    flowOutTv.setHeight(ConvertUtils.dp2px(28));
                    flowOutTv.setGravity(Gravity.CENTER_VERTICAL);
                    flowOutTv.setPaddingRelative(ConvertUtils.dp2px(10), flowOutTv.getPaddingTop(), ConvertUtils.dp2px(6), flowOutTv.getPaddingBottom());
                    flowOutTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c48));
                    parent.setPaddingRelative(parent.getPaddingStart(), parent.getPaddingTop(), 0, parent.getPaddingBottom());
                }
            }
        }

        private void controllerTopRightTips(int visibility, TextView showTv) {
            if (showTv != null && showTv.getVisibility() != visibility) {
                showTv.setVisibility(visibility);
            }
        }

        private void controlStateTv(int visibility, String UID) {
            if (mStateTv.getVisibility() != visibility) {
                mStateTv.setVisibility(visibility);
            }
        }

        /**
         * Offers setting a password only in ASMT style for a single-channel, non-NVR, unshared,
         * non-Lv device with an empty password. getInfo() must be non-null.
         */
        private boolean isShowSetPassword(DeviceWrapper deviceWrapper) {
            return mASMTStyle && TextUtils.isEmpty(deviceWrapper.getInfo().getDevice_password()) && !deviceWrapper.isNVR() && deviceWrapper.getChannelCount() == 1 && !deviceWrapper.isFromShare() && !deviceWrapper.isLvDevice();
        }
    }

    protected class SingleDevDevViewHolder extends CommonDevViewHolder {

        JAImageView mThumbnail1Iv;

        @SuppressLint("ClickableViewAccessibility")
        public SingleDevDevViewHolder(MainItemX35DeviceCommonBinding binding) {
            super(binding);

            // Clears the thumbnail area before inflating this holder's own layout.
            mThumbnailContentLl.removeAllViews();
            View thumbnailView = View.inflate(binding.getRoot().getContext(), R.layout.main_item_x35_device_thumbnail_single, mThumbnailContentLl);
            mThumbnail1Iv = thumbnailView.findViewById(R.id.thumbnail_1_iv);
            mThumbnailList.add(mThumbnail1Iv);
        }

    }

    // 四通道
    protected class NVR4DevDevViewHolder extends CommonDevViewHolder {

        protected final List<ImageView> mChannelMatchList = new ArrayList<>();

        public NVR4DevDevViewHolder(MainItemX35DeviceCommonBinding binding) {
            super(binding);

            mThumbnailContentLl.removeAllViews();
            // Called from this constructor, so subclass overrides run before the subclass's own
            // field initializers. They may only return constants or fill mThumbnailList and
            // mChannelMatchList, which already exist by now.
            View thumbnailView = View.inflate(binding.getRoot().getContext(), getThumbnailLayoutId(), mThumbnailContentLl);
            findThumbnailChildView(thumbnailView);
        }

        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_nvr_4;
        }

        /**
         * The order of adds defines the channel index: thumbnails 1-4 come first and subclasses
         * append after calling super. Match views are optional in a layout, so they are added only
         * when found.
         */
        protected void findThumbnailChildView(View thumbnailView) {
            mThumbnailList.add(thumbnailView.findViewById(R.id.thumbnail_1_iv));
            mThumbnailList.add(thumbnailView.findViewById(R.id.thumbnail_2_iv));
            mThumbnailList.add(thumbnailView.findViewById(R.id.thumbnail_3_iv));
            mThumbnailList.add(thumbnailView.findViewById(R.id.thumbnail_4_iv));

            ImageView match1Iv = thumbnailView.findViewById(R.id.match_1_iv);
            if (match1Iv != null) {
                mChannelMatchList.add(match1Iv);
            }

            ImageView match2Iv = thumbnailView.findViewById(R.id.match_2_iv);
            if (match2Iv != null) {
                mChannelMatchList.add(match2Iv);
            }

            ImageView match3Iv = thumbnailView.findViewById(R.id.match_3_iv);
            if (match3Iv != null) {
                mChannelMatchList.add(match3Iv);
            }

            ImageView match4Iv = thumbnailView.findViewById(R.id.match_4_iv);
            if (match4Iv != null) {
                mChannelMatchList.add(match4Iv);
            }
        }

        @Override
        protected void handleItemBind(DeviceWrapper deviceWrapper) {
            super.handleItemBind(deviceWrapper);

            if (mChannelMatchList.isEmpty()) {
                return;
            }
            // Match buttons appear only when the number of match views found equals the channel
            // count. For example, NVR12 collects at most 10 (match_1 to match_10), so a 12-channel
            // gateway always takes the hide branch below.
            if (deviceWrapper.isGateway() && deviceWrapper.getChannelCount() == mChannelMatchList.size() && deviceWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_online) {
                Options option = deviceWrapper.getDevice().getOptions();
                if (option.isGot()) {
                    // A channel with status null or 0 shows its match button. The button is tagged
                    // with its index for clickMatch.
                    int showMatchCount = 0;
                    for (int i = 0; i < mChannelMatchList.size(); i++) {
                        Integer match = option.getChannelStatus(i);
                        ImageView target = mChannelMatchList.get(i);
                        if (match == null || match == 0) {
                            if (target.getVisibility() != View.VISIBLE) {
                                target.setVisibility(View.VISIBLE);
                            }

                            target.setTag(i);
                            target.setOnClickListener(this::clickMatch);
                            showMatchCount++;
                        } else {
                            if (target.getVisibility() != View.GONE) {
                                target.setVisibility(View.GONE);
                            }

                            target.setOnClickListener(null);
                        }
                    }

                    // 所有通道都显示匹配按钮时隐藏播放按钮
                    if (showMatchCount == deviceWrapper.getChannelCount() && mPlayIv.getVisibility() != View.GONE) {
                        mPlayIv.setVisibility(View.GONE);
                    }
                } else {
                    // The listener is cleared only when the view was not already GONE.
                    for (ImageView target : mChannelMatchList) {
                        if (target.getVisibility() != View.GONE) {
                            target.setVisibility(View.GONE);
                            target.setOnClickListener(null);
                        }
                    }
                }
            } else {
                for (ImageView target : mChannelMatchList) {
                    if (target.getVisibility() != View.GONE) {
                        target.setVisibility(View.GONE);
                        target.setOnClickListener(null);
                    }
                }
            }
        }

        private void clickMatch(View v) {
            int adapterPosition = getAdapterPosition();
            DeviceWrapper deviceWrapper = null;
            if (adapterPosition >= 0) {
                // Assumes the item at this position is a DeviceWrapper.
                deviceWrapper = (DeviceWrapper) mItemInfos.get(adapterPosition);
            }
            if (deviceWrapper != null && deviceWrapper.isGateway()) {
                // The tag was set to the channel index in handleItemBind.
                int channel = (Integer) v.getTag();
                if (channel >= 0 && mListener != null) {
                    mListener.onChannelItemClicked(v, deviceWrapper, adapterPosition, channel, 10);
                }
            }
        }

    }

    // 六通道
    protected class NVR6DevDevViewHolder extends NVR4DevDevViewHolder {

        public NVR6DevDevViewHolder(MainItemX35DeviceCommonBinding binding) {
            super(binding);
        }

        @Override
        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_nvr_6;
        }

        @Override
        protected void findThumbnailChildView(View thumbnailView) {
            // Thumbnails 5-6 come after 1-4. This layout contributes no extra match views.
            super.findThumbnailChildView(thumbnailView);

            mThumbnailList.add(thumbnailView.findViewById(R.id.thumbnail_5_iv));
            mThumbnailList.add(thumbnailView.findViewById(R.id.thumbnail_6_iv));
        }

    }

    protected class LensLinkageViewHolder extends CommonDevViewHolder {

        JAImageView mThumbnail1Iv;
        JAImageView mThumbnail2Iv;

        @SuppressLint("ClickableViewAccessibility")
        public LensLinkageViewHolder(MainItemX35DeviceCommonBinding binding) {
            super(binding);

            mThumbnailContentLl.removeAllViews();
            View thumbnailView = View.inflate(binding.getRoot().getContext(), R.layout.main_item_x35_device_thumbnail_lens_linkage, mThumbnailContentLl);
            mThumbnail1Iv = thumbnailView.findViewById(R.id.thumbnail_1_iv);
            mThumbnail2Iv = thumbnailView.findViewById(R.id.thumbnail_2_iv);
            mThumbnailList.add(mThumbnail1Iv);
            mThumbnailList.add(mThumbnail2Iv);
        }

        @Override
        protected RequestOptions getImageShowOption(int cover, int fallbackRes) {
            // Cover 0 keeps the parent options. Any other cover adds 10px rounded corners.
            if (cover == 0) {
                return super.getImageShowOption(cover, fallbackRes);
            } else {
                return super.getImageShowOption(cover, fallbackRes).transform(new RoundedCorners(10));
            }
        }
    }

    // 八通道
    protected class NVR8DevDevViewHolder extends NVR6DevDevViewHolder {

        public NVR8DevDevViewHolder(MainItemX35DeviceCommonBinding binding) {
            super(binding);
        }

        @Override
        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_nvr_8;
        }

        @Override
        protected void findThumbnailChildView(View thumbnailView) {
            super.findThumbnailChildView(thumbnailView);

            // Appends thumbnails 7-8 and any of match_5 to match_8 found in this layout.
            ImageView match5Iv = thumbnailView.findViewById(R.id.match_5_iv);
            mThumbnailList.add(thumbnailView.findViewById(R.id.thumbnail_7_iv));
            mThumbnailList.add(thumbnailView.findViewById(R.id.thumbnail_8_iv));
            if (match5Iv != null) {
                mChannelMatchList.add(match5Iv);
            }

            ImageView match6Iv = thumbnailView.findViewById(R.id.match_6_iv);
            if (match6Iv != null) {
                mChannelMatchList.add(match6Iv);
            }

            ImageView match7Iv = thumbnailView.findViewById(R.id.match_7_iv);
            if (match7Iv != null) {
                mChannelMatchList.add(match7Iv);
            }

            ImageView match8Iv = thumbnailView.findViewById(R.id.match_8_iv);
            if (match8Iv != null) {
                mChannelMatchList.add(match8Iv);
            }
        }

        @Override
        protected RequestOptions getImageShowOption(int cover, int fallbackRes) {
            if (cover == 0) {
                return super.getImageShowOption(cover, fallbackRes);
            } else {
                return super.getImageShowOption(cover, fallbackRes).transform(new RoundedCorners(10));
            }
        }
    }

    // 九通道
    protected class NVR9DevDevViewHolder extends NVR8DevDevViewHolder {

        public NVR9DevDevViewHolder(MainItemX35DeviceCommonBinding binding) {
            super(binding);

        }

        @Override
        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_nvr_9;
        }

        @Override
        protected void findThumbnailChildView(View thumbnailView) {
            super.findThumbnailChildView(thumbnailView);

            mThumbnailList.add(thumbnailView.findViewById(R.id.thumbnail_9_iv));
        }

    }

    // 12通道
    protected class NVR12DevDevViewHolder extends NVR9DevDevViewHolder {

        public NVR12DevDevViewHolder(MainItemX35DeviceCommonBinding binding) {
            super(binding);

        }

        @Override
        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_nvr_12;
        }

        @Override
        protected void findThumbnailChildView(View thumbnailView) {
            super.findThumbnailChildView(thumbnailView);

            mThumbnailList.add(thumbnailView.findViewById(R.id.thumbnail_10_iv));
            mThumbnailList.add(thumbnailView.findViewById(R.id.thumbnail_11_iv));
            mThumbnailList.add(thumbnailView.findViewById(R.id.thumbnail_12_iv));

            // Only match_9 and match_10 are looked up here, with no match_11 or match_12.
            ImageView match9Iv = thumbnailView.findViewById(R.id.match_9_iv);
            if (match9Iv != null) {
                mChannelMatchList.add(match9Iv);
            }

            ImageView match10Iv = thumbnailView.findViewById(R.id.match_10_iv);
            if (match10Iv != null) {
                mChannelMatchList.add(match10Iv);
            }
        }

    }

    // 16通道
    protected class NVR16DevDevViewHolder extends NVR12DevDevViewHolder {

        public NVR16DevDevViewHolder(MainItemX35DeviceCommonBinding binding) {
            super(binding);

        }

        @Override
        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_nvr_16;
        }

        @Override
        protected void findThumbnailChildView(View thumbnailView) {
            super.findThumbnailChildView(thumbnailView);

            mThumbnailList.add(thumbnailView.findViewById(R.id.thumbnail_13_iv));
            mThumbnailList.add(thumbnailView.findViewById(R.id.thumbnail_14_iv));
            mThumbnailList.add(thumbnailView.findViewById(R.id.thumbnail_15_iv));
            mThumbnailList.add(thumbnailView.findViewById(R.id.thumbnail_16_iv));
        }

    }

    protected class AddDevViewHolder extends RecyclerView.ViewHolder {
        CardView mContentCv;
        LinearLayout mAddLl;

        public AddDevViewHolder(MainItemX35DeviceAddBinding binding) {
            super(binding.getRoot());
            // Clicks on the inner add layout, not the card, trigger adding.
            mContentCv = binding.contentCv;
            mAddLl = binding.addLl;

            mAddLl.setOnClickListener(this::clickAdd);
        }

        public void clickAdd(View v) {
            int adapterPosition = getAdapterPosition();
            if (adapterPosition >= 0 && mListener != null) {
                // Click type 19 is passed for the add-device tile.
                mListener.onItemClicked(v, mItemInfos.get(adapterPosition), adapterPosition, 19);
            }
        }
    }
}
