/*
 * Drives a RecyclerView for a personal-centre screen with three row kinds: an account header,
 * plain setting rows, and a setting row that can also show a progress bar. Each row is a
 * PersonItem whose type selects the view holder, and whose mExtra holds nested PersonItems: header
 * sub-entries keyed 0, 1 and 2, or a one-element list with a version entry. The refresh methods
 * change items in place and notify with a payload, so rows rebind partially with changeIgnore
 * true. The header's random background, last-access time and greeting then stay as they were. The
 * host must call updateItems first and forward onResume/onPause so the header's text switcher and
 * rolling image start and stop. Clicks reach ItemClickListener with a key.
 */
package com.bravora.modulemain.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.utils.RomUtil;
import com.bravora.commonutils.weight.AutoVerticalTextSwitcher;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainItemX35OdmPersonInfoBinding;
import com.bravora.modulemain.databinding.MainItemX35PersonInfoBinding;
import com.bravora.modulemain.databinding.MainItemX35PersonProgressBinding;
import com.bravora.modulemain.databinding.MainItemX35PersonSettingBinding;
import com.bravora.modulemain.widget.RollImageView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class X35PersonCentreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "X35PersonCentreAdapter";
    /**
     * Backing list for every row. getItems returns this same list, so changes made through it are
     * not reported to the RecyclerView unless the caller notifies.
     */
    private final List<PersonItem> mItems = new ArrayList<>();
    /**
     * Header holder that is currently on screen. It is set on attach and cleared on detach, so it
     * is null while the header is scrolled away, and onResume/onPause then do nothing.
     */
    private PersonInfoViewHolder mInfoViewHolder;

    /**
     * Row kinds returned by PersonItem.getType through getItemViewType. onCreateViewHolder treats
     * any value other than TYPE_INFO or TYPE_PROGRESS as a setting row.
     */
    public static final int TYPE_INFO = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_PROGRESS = 2;

    /**
     * May stay null. Every click handler checks it before forwarding.
     */
    private ItemClickListener mListener;
    //ODM设置模块
    private final boolean mODMStyle;

    /**
     * odmStyle selects which of the two header layouts PersonInfoViewHolder uses as its root, and
     * changes how the header is sized and how the mail row is hidden.
     */
    public X35PersonCentreAdapter(boolean odmStyle) {
        mODMStyle = odmStyle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_INFO) {
            // Both header layouts are inflated. The holder keeps the root and views of only one of
            // them, chosen by mODMStyle, and the other binding is not kept.
            MainItemX35OdmPersonInfoBinding styleBinding = MainItemX35OdmPersonInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            MainItemX35PersonInfoBinding binding = MainItemX35PersonInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PersonInfoViewHolder(styleBinding, binding, mODMStyle);
        } else if (viewType == TYPE_PROGRESS) {
            return new PersonProgressViewHolder(MainItemX35PersonProgressBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            return new PersonSettingViewHolder(MainItemX35PersonSettingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {

        // Any non-empty payload, such as the strings sent by the refresh methods, triggers a
        // partial bind with changeIgnore true. The payload's content is never inspected. An empty
        // payload list goes through super, which calls the two-argument overload for a full bind.
        // The progress check must come before the else branch; otherwise its cast would still
        // reach the override, but this order keeps the dispatch explicit.
        if (!payloads.isEmpty()) {
            PersonItem item = mItems.get(position);
            if (holder instanceof PersonInfoViewHolder) {
                ((PersonInfoViewHolder) holder).handleItemBind(item, true);
            } else if (holder instanceof PersonProgressViewHolder) {
                ((PersonProgressViewHolder) holder).handleItemBind(item, true);
            } else {
                ((PersonSettingViewHolder) holder).handleItemBind(item, true);
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Full bind with changeIgnore false, so the header also redraws its background, time, name
        // and info text.
        PersonItem item = mItems.get(position);
        if (holder instanceof PersonInfoViewHolder) {
            ((PersonInfoViewHolder) holder).handleItemBind(item, false);
        } else if (holder instanceof PersonProgressViewHolder) {
            ((PersonProgressViewHolder) holder).handleItemBind(item, false);
        } else {
            ((PersonSettingViewHolder) holder).handleItemBind(item, false);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only one header reference is kept. If several info rows were attached, the last one to
        // attach wins.
        if (holder instanceof PersonInfoViewHolder) {
            mInfoViewHolder = (PersonInfoViewHolder) holder;
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {

        // Detaching any header clears the reference, even if another header is still attached.
        if (holder instanceof PersonInfoViewHolder) {
            mInfoViewHolder = null;
        }
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {

        // The stored type is used as the view type directly, so it must be one of the TYPE_
        // constants above.
        return mItems.get(position).getType();
    }

    /**
     * Replaces the whole list; null simply empties it. notifyDataSetChanged makes every row do a
     * full bind, so the non-ODM header picks a new random background.
     */
    public void updateItems(List<PersonItem> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public List<PersonItem> getItems() {
        return mItems;
    }

    public void setItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Restarts the header's text switcher and rolling image only when a header is attached. A
     * header that attaches later is not started here.
     */
    public void onResume() {

        if (mInfoViewHolder != null) {
            mInfoViewHolder.mAdAvts.startSwitch();
            mInfoViewHolder.mEarthRiv.startRoll();
        }
    }

    public void onPause() {
        if (mInfoViewHolder != null) {
            mInfoViewHolder.mAdAvts.stopSwitch();
            mInfoViewHolder.mEarthRiv.stopRoll();
        }
    }

    /**
     * Stores subItems as the extra of the first TYPE_INFO row, keeping the list itself rather than
     * a copy. That row is then rebound with a payload, so only the cloud card, mail row and QR
     * icons update. If no info row exists, nothing is notified.
     */
    public void refreshInfoItem(List<PersonItem> subItems) {

        int pos = -1;
        for (int i = 0; i < mItems.size(); i++) {

            PersonItem item = mItems.get(i);
            if (item.getType() == TYPE_INFO) {
                item.setExtra(subItems);
                pos = i;
                break;
            }
        }

        if (pos >= 0) {
            notifyItemChanged(pos, "INFO_ITEM");
        }

    }

    /**
     * Copies the icon, title, description, unread flag, item type and extra from info into each
     * stored item with the same key. Type and key themselves are not copied. info must not be
     * null.
     */
    public void refreshSettingItem(PersonItem info) {

        int pos = -1;
        for (int i = 0; i < mItems.size(); i++) {
            PersonItem item = mItems.get(i);
            if (item.getKey() == info.getKey()) {
                item.setPicResId(info.getPicResId());
                item.setDescription(info.getDescription());
                item.setUnread(info.isUnread());
                item.setTitleResId(info.getTitleResId());
                item.setItemType(info.getItemType());
                item.setExtra(info.getExtra());
                pos = i;
            }
        }

        if (pos >= 0) {
            notifyItemChanged(pos, "SETTING_ITEM");
        }
    }

    /**
     * index must be between 0 and size inclusive, or List.add throws IndexOutOfBoundsException
     * before any notification.
     */
    public void addItem(PersonItem itemInfo, int index) {
        mItems.add(index, itemInfo);
        notifyItemInserted(index);
    }

    /**
     * A negative index, such as the -1 that getItemPositionByKey returns for an unknown key, is
     * ignored. An index of size or larger still throws.
     */
    public void removeItem(int index) {
        if (index < 0) return;
        mItems.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Returns the first position whose key matches, skipping null entries, or -1 when none
     * matches.
     */
    public int getItemPositionByKey(int Key) {

        int index = -1;
        for (int i = 0; i < mItems.size(); i++) {

            PersonItem info = mItems.get(i);
            if (info == null) {
                continue;
            }
            if (info.getKey() == Key) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Scans from the end for a progress row keyed 10. versionInfo is wrapped in a one-element list
     * because PersonProgressViewHolder reads element 0; a null versionInfo clears the extra so the
     * row falls back to its no-upgrade look. For example, a versionInfo keyed 12 whose extra is
     * the Integer 45 shows a progress bar at 45 and disables the row.
     */
    public void refreshVersionItem(PersonItem versionInfo) {
        int index = -1;
        for (int i = mItems.size() - 1; i >= 0; i--) {

            PersonItem info = mItems.get(i);
            // progress item holding the version entry
            if (info.getType() == X35PersonCentreAdapter.TYPE_PROGRESS
                    && info.getKey() == 10) {
                if (versionInfo == null) {
                    info.setExtra(null);
                } else {
                    List<PersonItem> versionItems = new ArrayList<>();
                    versionItems.add(versionInfo);
                    info.setExtra(versionItems);
                }
                index = i;
                break;
            }
        }
        if (index >= 0) {
            notifyItemChanged(index, "VERSION_ITEM");
        }
    }

    /**
     * 个人中心
     */
    protected class PersonInfoViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views taken from whichever header layout was chosen. mEarthRiv and mAdAvts are also
         * driven from the adapter's onResume and onPause.
         */
        RollImageView mEarthRiv;
        LinearLayout mTopAreaLl;
        TextView mTimeTv;
        TextView mNameTv;
        LinearLayout mMailLl;
        TextView mEmailTv;
        ImageView mQrcodeIv;
        ImageView mQrcode2Iv;
        TextView mInfoTv;
        CardView mCloudContentCv;
        TextView mCloudTitleTv;
        TextView mCloudDescTv;
        TextView mCloudStoreTv;
        AutoVerticalTextSwitcher mAdAvts;

        /**
         * Six background images; on each full bind of a non-ODM header, one is picked at random.
         */
        private final int[] mScenesImg = {
                R.mipmap.me_img_scenes1,
                R.mipmap.me_img_scenes2,
                R.mipmap.me_img_scenes3,
                R.mipmap.me_img_scenes4,
                R.mipmap.me_img_scenes5,
                R.mipmap.me_img_scenes6
        };

        /**
         * Texts for the vertical switcher, built once in the constructor. The ad-free line is left
         * out on MIUI ROMs, giving four entries there and five elsewhere.
         */
        private final String[] mAdSrc;

        /**
         * Item from the last bind. The click handlers search its extra for the sub-entry to
         * forward.
         */
        private PersonItem mItem;

        public PersonInfoViewHolder(MainItemX35OdmPersonInfoBinding styleBinding, MainItemX35PersonInfoBinding binding, boolean odmStyle) {
            // Every view field below comes from the same binding as the root, so the holder never
            // mixes views from the two layouts.
            super(odmStyle ? styleBinding.getRoot() : binding.getRoot());

            mEarthRiv = odmStyle ? styleBinding.earthRiv : binding.earthRiv;
            mTopAreaLl = odmStyle ? styleBinding.topAreaLl : binding.topAreaLl;
            mTimeTv = odmStyle ? styleBinding.timeTv : binding.timeTv;
            mNameTv = odmStyle ? styleBinding.nameTv : binding.nameTv;
            mMailLl = odmStyle ? styleBinding.mailLl : binding.mailLl;
            mEmailTv = odmStyle ? styleBinding.emailTv : binding.emailTv;
            mQrcodeIv = odmStyle ? styleBinding.qrcodeIv : binding.qrcodeIv;
            mQrcode2Iv = odmStyle ? styleBinding.qrcode2Iv : binding.qrcode2Iv;
            mInfoTv = odmStyle ? styleBinding.infoTv : binding.infoTv;
            mCloudContentCv = odmStyle ? styleBinding.cloudContentCv : binding.cloudContentCv;
            mCloudTitleTv = odmStyle ? styleBinding.cloudTitleTv : binding.cloudTitleTv;
            mCloudDescTv = odmStyle ? styleBinding.cloudDescTv : binding.cloudDescTv;
            mCloudStoreTv = odmStyle ? styleBinding.cloudStoreTv : binding.cloudStoreTv;
            mAdAvts = odmStyle ? styleBinding.adAvts : binding.adAvts;
            // Both QR views share one handler, because only one of them is visible at a time.
            mCloudStoreTv.setOnClickListener(this::clickCloudStore);
            mInfoTv.setOnClickListener(this::clickInfo);
            mQrcodeIv.setOnClickListener(this::clickQrcode);
            mQrcode2Iv.setOnClickListener(this::clickQrcode);
            List<String> strings = new ArrayList<>();
            if (RomUtil.getRomType() != RomUtil.ROM.MIUI) {
                strings.add(itemView.getResources().getString(SrcStringManager.SRC_person_open_cloud_adfree));
            }
            strings.add(itemView.getResources().getString(SrcStringManager.SRC_me_Real_time_monitoring));
            strings.add(itemView.getResources().getString(SrcStringManager.SRC_person_cloud_speed_playback));
            strings.add(itemView.getResources().getString(SrcStringManager.SRC_person_Information_encryption));
            strings.add(itemView.getResources().getString(SrcStringManager.SRC_person_More_storage_space));
            mAdSrc = strings.toArray(new String[0]);

            // This global ODM setting is checked apart from the constructor flag, so the earth
            // colour and the time background follow it whichever header layout is in use.
            if (JAODMManager.mJAODMManager.getJaIndex().isX35ListODMStyle()) {
                mEarthRiv.setBackgroundColor(mEarthRiv.getContext().getResources().getColor(R.color.src_c1));
                mTimeTv.setBackgroundResource(R.drawable.main_item_x35_odm_time_shape);
            }
            // The icons are set as relative drawables. In an RTL locale they go at start, and
            // otherwise at end, so both branches target the same physical side when the view
            // resolves to the locale's direction.
            if (View.LAYOUT_DIRECTION_RTL == TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())) {
                mInfoTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_me_arrow_right, 0, 0, 0);
                mCloudStoreTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.me_icon_entrance, 0, 0, 0);
            } else {
                mInfoTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_me_arrow_right, 0);
                mCloudStoreTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.me_icon_entrance, 0);
            }
            // mODMStyle is the outer adapter's field and always equals the odmStyle argument here.
            if (mODMStyle) {
                if (View.LAYOUT_DIRECTION_RTL == TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())) {
                    mInfoTv.setBackgroundResource(R.drawable.main_item_x35_info_odm_rtl_selector);
                } else {
                    mInfoTv.setBackgroundResource(R.drawable.main_item_x35_info_odm_ltr_selector);
                }
                // post defers the sizing until after the first layout, when widths are known. The
                // ODM height is the earth view's width divided by 1.88; for example, a width of
                // 1080 gives 574.47, plus 0.05 is 574.52, truncated to 574. The card's top margin
                // is the top area's height minus 36.48dp, so the card overlaps the bottom of the
                // top area by that amount.
                mTopAreaLl.post(() -> {
                    int earthHeight = (int) (mEarthRiv.getWidth() / 1.88f + 0.05f);
                    mTopAreaLl.setMinimumHeight(earthHeight);
                    mTopAreaLl.setMinimumWidth(mTopAreaLl.getWidth());
                    ViewGroup.LayoutParams params = mEarthRiv.getLayoutParams();
                    params.height = Math.max(earthHeight, mTopAreaLl.getHeight());
                    ViewGroup.MarginLayoutParams mParams = (ViewGroup.MarginLayoutParams) mCloudContentCv.getLayoutParams();
                    int dImex20dp = (int) DisplayUtil.dip2px(mTopAreaLl.getContext(), 36.48f);
                    mParams.topMargin = mTopAreaLl.getHeight() - dImex20dp;
                });
            } else {
                // RTL only: the placeholder view's weight is reduced to 0.05. The view may be
                // missing from the layout, so both it and its params are null-checked.
                if (View.LAYOUT_DIRECTION_RTL == TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())) {
                    View view = itemView.findViewById(R.id.placeholder_v);
                    if (view != null) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                        if (params != null) {
                            params.weight = 0.05f;
                            view.setLayoutParams(params);
                        }
                    }
                }
                // Non-ODM sizing bases the height on the top area's own width. The earth view is
                // made at least that tall, or as tall as the top area if that is greater.
                mTopAreaLl.post(() -> {
                    int topWidth = mTopAreaLl.getWidth();
                    int earthHeight = (int) (topWidth / 1.88f + 0.05f);
                    mTopAreaLl.setMinimumHeight(earthHeight);
                    mTopAreaLl.setMinimumWidth(topWidth);
                    ViewGroup.LayoutParams params = mEarthRiv.getLayoutParams();
                    params.height = Math.max(earthHeight, mTopAreaLl.getHeight());
                });
            }
        }

        /**
         * When changeIgnore is true, the background, time, greeting and info label are left alone.
         * The cloud card, switcher, mail row and QR icons are recomputed on every bind.
         */
        public void handleItemBind(PersonItem info, boolean changeIgnore) {

            mItem = info;

            mCloudTitleTv.setText(SrcStringManager.SRC_me_Cloud_storage_package);
            mCloudDescTv.setText(SrcStringManager.SRC_me_Cloud_storage_package_describe);
            mCloudStoreTv.setText(SrcStringManager.SRC_me_GO);

            //获取子项
            boolean cloudEnable = false;
            boolean mailEnable = false;
            // extra is expected to be a List of PersonItem, but the cast is unchecked. A wrong
            // type throws inside the try, is only logged, and leaves the flags as far as they were
            // set.
            if (info.getExtra() != null) {
                try {
                    for (PersonItem subItem : (List<PersonItem>) info.getExtra()) {
                        // key 2: cloud storage entry, key 1: QR code entry
                        if (subItem.getKey() == 2) {
                            cloudEnable = true;
                        } else if (subItem.getKey() == 1) {
                            mailEnable = true;
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The cloud card appears only when a key-2 sub-entry exists. The switcher is started
            // only if it is not already switching, so repeated partial binds do not restart it.
            // Hiding the card also stops the switcher and drops its texts.
            if (cloudEnable) {
                mCloudContentCv.setVisibility(View.VISIBLE);
                mAdAvts.setTextSource(mAdSrc);
                if (!mAdAvts.isSwitching()) {
                    mAdAvts.startSwitch();
                }
            } else {
                mAdAvts.stopSwitch();
                mAdAvts.setTextSource(null);
                mCloudContentCv.setVisibility(View.GONE);
            }

            // For login type 1 the greeting uses the WeChat nickname instead of the user name. The
            // email check further down also uses this value.
            String username = UserCache.getInstance().getUserName();
            if (UserCache.getInstance().getLoginType() == 1) {
                username = UserCache.getInstance().getWeChatNickname();
            }

            if (!changeIgnore) {
                if (!mODMStyle) {
                    // Random.nextInt(6) yields 0 to 5, always a valid index into mScenesImg.
                    int rIndex = new Random().nextInt(mScenesImg.length);
                    mTopAreaLl.setBackgroundResource(mScenesImg[rIndex]);
                }
                long lastTime = UserCache.getInstance().getLastTime();
                String showTime = " ";
                // A missing last time (zero or less) shows the "none" text instead of an age.
                if (lastTime <= 0) {
                    showTime = mTimeTv.getResources().getString(SrcStringManager.SRC_person_none);
                } else {

                    // Ages are bucketed by whole units with 30-day months (2,592,000,000 ms) and
                    // 360-day years (31,104,000,000 ms), truncated by division. For example,
                    // 90,000,000 ms (25 hours) shows 1 day, and 150,000 ms shows 2 min. Anything
                    // under a minute shows 1 min, and a negative difference, a last time in the
                    // future, shows "none".
                    long ms = System.currentTimeMillis() - lastTime;
                    if (ms >= 31104000000L) {
                        long year = ms / 31104000000L;
                        showTime = year + " " + mTimeTv.getResources().getString(SrcStringManager.SRC_person_year_ago);
                    } else if (ms >= 2592000000L) {
                        long mouth = ms / 2592000000L;
                        showTime = mouth + " " + mTimeTv.getResources().getString(SrcStringManager.SRC_person_moth_ago);
                    } else if (ms >= 86400000) {
                        long day = ms / 86400000;
                        showTime = day + " " + mTimeTv.getResources().getString(SrcStringManager.SRC_person_day_ago);
                    } else if (ms >= 3600000) {
                        long hours = ms / 3600000;
                        showTime = hours + " " + mTimeTv.getResources().getString(SrcStringManager.SRC_person_hour_ago);
                    } else if (ms >= 60000) {
                        long min = ms / 60000;
                        showTime = min + " " + mTimeTv.getResources().getString(SrcStringManager.SRC_person_min_ago);
                    } else if (ms >= 0) {
                        showTime = "1 " + mTimeTv.getResources().getString(SrcStringManager.SRC_person_min_ago);
                    } else {
                        showTime = mTimeTv.getResources().getString(SrcStringManager.SRC_person_none);
                    }
                }

                mTimeTv.setText(mTimeTv.getResources().getString(SrcStringManager.SRC_me_lastAccwssTime) + ": " + showTime);
                // An empty user name leaves a single space rather than an empty greeting.
                mNameTv.setText(!TextUtils.isEmpty(username) ? mNameTv.getResources().getString(SrcStringManager.SRC_text_Hello) + ", " + username : " ");
                mInfoTv.setText(SrcStringManager.SRC_userInfo);
            }

            String email = null;
            // Only login type 0 shows the bound mail. If the displayed username already passes the
            // mail-format check, the mail is blanked, which hides the mail row.
            if (UserCache.getInstance().getLoginType() == 0) {
                email = UserCache.getInstance().getBindMail();
                if (RegularUtil.checkMailFormat(username)) {
                    email = "";
                }
            }

            // The QR icon moves with the mail row: when the row is visible, mQrcodeIv is used;
            // when it is hidden, mQrcode2Iv is used. Both depend on a key-1 sub-entry.
            if (!TextUtils.isEmpty(email)) {
                mEmailTv.setText(email);
                mMailLl.setVisibility(View.VISIBLE);
                if (mailEnable) {
                    mQrcodeIv.setVisibility(View.VISIBLE);
                    mQrcode2Iv.setVisibility(View.GONE);
                }
            } else {
                // The ODM layout keeps the row's space with INVISIBLE; the other layout collapses
                // it with GONE.
                mMailLl.setVisibility(mODMStyle ? View.INVISIBLE : View.GONE);
                if (mailEnable) {
                    mQrcodeIv.setVisibility(View.GONE);
                    mQrcode2Iv.setVisibility(View.VISIBLE);
                }
            }

            // Without a key-1 sub-entry, both QR icons are hidden, overriding the branches above.
            if (!mailEnable) {
                mQrcodeIv.setVisibility(View.GONE);
                mQrcode2Iv.setVisibility(View.GONE);
            }
        }

        /**
         * Forwards the first key-2 sub-entry. A null or non-list extra throws inside the try and
         * is only logged, so the tap does nothing.
         */
        public void clickCloudStore(View view) {
            if (mListener != null && mItem != null) {
                try {
                    for (PersonItem subItem : (List<PersonItem>) mItem.getExtra()) {
                        if (subItem.getKey() == 2) {
                            mListener.clickItem(subItem.getKey(), subItem);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Same search as clickCloudStore, but for the key-0 sub-entry.
         */
        public void clickInfo(View view) {
            if (mListener != null && mItem != null) {
                try {
                    for (PersonItem subItem : (List<PersonItem>) mItem.getExtra()) {
                        if (subItem.getKey() == 0) {
                            mListener.clickItem(subItem.getKey(), subItem);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Shared by both QR views. It forwards the first key-1 sub-entry.
         */
        public void clickQrcode(View view) {
            if (mListener != null && mItem != null) {
                try {
                    for (PersonItem subItem : (List<PersonItem>) mItem.getExtra()) {
                        if (subItem.getKey() == 1) {
                            mListener.clickItem(subItem.getKey(), subItem);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 设置item
     */
    protected class PersonSettingViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views of a setting row. The progress subclass fills them from its own binding, which has
         * the same view ids.
         */
        FrameLayout mContainerFl;
        LinearLayout mItemRootLl;
        ImageView mItemPicIv;
        TextView mItemTitleTv;
        TextView mItemSubTitleTv;
        ImageView mItemArrowIv;
        ImageView mRedDotIv;

        /**
         * Set at the end of each bind and read by clickItem; it is null until the first bind.
         */
        protected PersonItem mItem;

        /**
         * In RTL locales the arrow is turned 180 degrees so it points the other way. Setting it to
         * 0 otherwise resets a recycled view.
         */
        public PersonSettingViewHolder(MainItemX35PersonSettingBinding binding) {
            super(binding.getRoot());

            mContainerFl = binding.containerFl;
            mItemRootLl = binding.itemRootLl;
            mItemPicIv = binding.itemPicIv;
            mItemTitleTv = binding.itemTitleTv;
            mItemSubTitleTv = binding.itemSubTitleTv;
            mItemArrowIv = binding.itemArrowIv;
            mRedDotIv = binding.redDotIv;

            mItemRootLl.setOnClickListener(this::clickItem);
            if (View.LAYOUT_DIRECTION_RTL == TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())) {
                mItemArrowIv.setRotation(180);
            } else {
                mItemArrowIv.setRotation(0);
            }
        }

        /**
         * Lets PersonProgressViewHolder reuse the setting-row setup with the progress layout's
         * binding.
         */
        public PersonSettingViewHolder(MainItemX35PersonProgressBinding binding) {
            super(binding.getRoot());

            mContainerFl = binding.containerFl;
            mItemRootLl = binding.itemRootLl;
            mItemPicIv = binding.itemPicIv;
            mItemTitleTv = binding.itemTitleTv;
            mItemSubTitleTv = binding.itemSubTitleTv;
            mItemArrowIv = binding.itemArrowIv;
            mRedDotIv = binding.redDotIv;

            mItemRootLl.setOnClickListener(this::clickItem);
            if (View.LAYOUT_DIRECTION_RTL == TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())) {
                mItemArrowIv.setRotation(180);
            } else {
                mItemArrowIv.setRotation(0);
            }
        }

        /**
         * Notifies the listener with the item's own key, then clears the unread flag and hides the
         * red dot. The flag and dot are cleared even when no listener is set, so the dot stays
         * hidden on later binds.
         */
        public void clickItem(View view) {
            if (mListener != null && mItem != null) {

                mListener.clickItem(mItem.getKey(), mItem);
            }

            if (mItem != null) {
                mItem.setUnread(false);
            }
            if (mRedDotIv.getVisibility() != View.GONE) {
                mRedDotIv.setVisibility(View.GONE);
            }
        }

        /**
         * Styles the row by its place in a card group. TOP adds a 19dp top margin and a 7.5dp top
         * padding, BOTTOM mirrors this at the bottom, SINGLE does both, and MIDDLE has neither. An
         * unknown item type leaves the background, margins and padding from the holder's previous
         * bind.
         */
        public void handleItemBind(PersonItem info, boolean changeIgnore) {

            int top = (int) DisplayUtil.dip2px(mContainerFl.getContext(), 19);
            int padding = (int) DisplayUtil.dip2px(mContainerFl.getContext(), 7.5f);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mContainerFl.getLayoutParams();

            switch (info.getItemType()) {
                case PersonItem.TYPE_ITEM_TOP: {
                    Drawable drawable = ResourcesCompat.getDrawable(mContainerFl.getResources(), R.drawable.main_item_x35_top_shape, null);
                    mContainerFl.setBackground(drawable);
                    params.topMargin = top;
                    params.bottomMargin = 0;
                    mContainerFl.setPaddingRelative(0, padding, 0, 0);
                    break;
                }
                case PersonItem.TYPE_ITEM_MIDDLE: {
                    Drawable drawable = ResourcesCompat.getDrawable(mContainerFl.getResources(), R.drawable.main_item_x35_middle_shape, null);
                    mContainerFl.setBackground(drawable);
                    params.topMargin = 0;
                    params.bottomMargin = 0;
                    mContainerFl.setPaddingRelative(0, 0, 0, 0);
                    break;
                }
                case PersonItem.TYPE_ITEM_BOTTOM: {
                    Drawable drawable = ResourcesCompat.getDrawable(mContainerFl.getResources(), R.drawable.main_item_x35_bottom_shape, null);
                    mContainerFl.setBackground(drawable);
                    params.topMargin = 0;
                    params.bottomMargin = top;
                    mContainerFl.setPaddingRelative(0, 0, 0, padding);
                    break;
                }
                case PersonItem.TYPE_ITEM_SINGLE: {
                    Drawable drawable = ResourcesCompat.getDrawable(mContainerFl.getResources(), R.drawable.main_item_x35_single_shape, null);
                    mContainerFl.setBackground(drawable);
                    params.topMargin = top;
                    params.bottomMargin = top;
                    mContainerFl.setPaddingRelative(0, padding, 0, padding);
                    break;
                }
            }

            //设置图标
            if (info.getPicResId() != 0) {
                mItemPicIv.setImageResource(info.getPicResId());
            }
            //设置标题
            if (info.getTitleResId() != 0) {
                mItemTitleTv.setText(info.getTitleResId());
            }
            //副标题
            if (info.getDescription() != null) {
                mItemSubTitleTv.setText(info.getDescription());
                mItemSubTitleTv.setVisibility(View.VISIBLE);
            } else {
                mItemSubTitleTv.setVisibility(View.GONE);
            }
            //红点
            if (info.isUnread()) {
                mRedDotIv.setVisibility(View.VISIBLE);
            } else {
                mRedDotIv.setVisibility(View.INVISIBLE);
            }
            mItem = info;
        }
    }

    /**
     * 进度条
     */
    protected class PersonProgressViewHolder extends PersonSettingViewHolder {

        /**
         * mRedDotIv here hides the parent's field of the same name. Both are assigned the
         * binding's redDotIv, so they refer to the same view.
         */
        View mProgressBg;
        ProgressBar mProgressHpb;
        ImageView mRedDotIv;

        public PersonProgressViewHolder(MainItemX35PersonProgressBinding binding) {
            super(binding);

            mProgressBg = binding.progressBg;
            mProgressHpb = binding.progressHpb;
            mRedDotIv = binding.redDotIv;
        }

        @Override
        public void handleItemBind(PersonItem info, boolean changeIgnore) {
            // The base row is bound first. The version state below then overrides the red dot set
            // from the unread flag.
            super.handleItemBind(info, changeIgnore);

            //获取子项
            int version = 0;
            PersonItem versionInfo = null;
            if (info.getExtra() != null) {
                try {
                    // Element 0 of the extra is the version entry, and its own extra is an Integer
                    // progress value. An empty list throws before versionInfo is set, so the row
                    // shows the no-upgrade state. A non-Integer progress leaves version at 0 but
                    // keeps versionInfo.
                    versionInfo = ((List<PersonItem>) info.getExtra()).get(0);

                    //获取版本进度
                    if (versionInfo.getExtra() != null) {
                        version = (int) versionInfo.getExtra();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //版本升级显示逻辑
            if (versionInfo != null) {//有升级信息

                // Key 10 shows a plain enabled row. Key 11 adds the red dot and resets the bar to
                // 0 while the bar stays hidden. Key 12 shows the bar at version and disables the
                // row, so it cannot be clicked. Any other key leaves these views as the previous
                // bind set them.
                switch (versionInfo.getKey()) {
                    case 10: {
                        //设置无进度
                        mProgressBg.setVisibility(View.GONE);
                        mProgressHpb.setVisibility(View.GONE);
                        //设置无红点
                        mRedDotIv.setVisibility(View.GONE);
                        //设置没有升级选项
                        mItemRootLl.setEnabled(true);
                        mItemArrowIv.setVisibility(View.VISIBLE);
                        break;
                    }
                    case 11: {
                        //设置无进度
                        mProgressBg.setVisibility(View.GONE);
                        mProgressHpb.setVisibility(View.GONE);
                        //设置有红点
                        mRedDotIv.setVisibility(View.VISIBLE);
                        //设置为0
                        mProgressHpb.setProgress(0);
                        //设置没有升级选项
                        mItemRootLl.setEnabled(true);
                        mItemArrowIv.setVisibility(View.VISIBLE);
                        break;
                    }
                    case 12: {
                        //设置有进度
                        mProgressBg.setVisibility(View.VISIBLE);
                        mProgressHpb.setVisibility(View.VISIBLE);
                        //设置无红点
                        mRedDotIv.setVisibility(View.GONE);
                        //设置进度
                        mProgressHpb.setProgress(version);
                        //设置没有升级选项
                        mItemRootLl.setEnabled(false);
                        mItemArrowIv.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            } else {//无升级信息
                //设置无进度
                mProgressBg.setVisibility(View.GONE);
                mProgressHpb.setVisibility(View.GONE);
                //设置无红点
                mRedDotIv.setVisibility(View.GONE);
                //设置无版本选项
                mItemRootLl.setEnabled(true);
                mItemArrowIv.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void clickItem(View view) {
            // Forwards the version entry and its key when one is present, so the listener sees 10,
            // 11 or 12 instead of the row's key. Unlike the parent, this does not clear the unread
            // flag or the red dot.
            if (mListener != null && mItem != null) {
                PersonItem info = mItem;
                if (mItem.getExtra() != null) {
                    try {
                        List<PersonItem> versionItems = (List<PersonItem>) mItem.getExtra();
                        if (!versionItems.isEmpty()) {
                            info = versionItems.get(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mListener.clickItem(info.getKey(), info);
            }
        }
    }

    /**
     * Mutable model for one row, shared between the adapter's list and the holders that bind it.
     * mExtra has no fixed type: the header expects a list of sub-entries, the progress row expects
     * a one-element list, and a version entry holds an Integer progress.
     */
    public static class PersonItem {

        /**
         * 类型
         */
        private int mType;
        /**
         * 传递的key
         */
        private int mKey;
        /**
         * ItemType
         */
        private int mItemType = TYPE_ITEM_MIDDLE;
        /**
         * 图片资源
         */
        private int mPicResId;
        /**
         * 标题
         */
        private int mTitleResId;
        /**
         * 是否显示红点
         */
        private boolean mUnread;
        /**
         * 描述
         */
        private String mDescription;
        /**
         * 扩展包
         */
        private Object mExtra;

        /**
         * Constructors that take no itemType keep the default TYPE_ITEM_MIDDLE. All constructors
         * except the two with an unread argument start the item as read.
         */
        public PersonItem(int type, int key, int picResId, int titleResId, String description) {
            mType = type;
            mKey = key;
            mPicResId = picResId;
            mTitleResId = titleResId;
            mDescription = description;

            mUnread = false;
            mExtra = null;
        }

        public PersonItem(int type, int key, int picResId, int titleResId, String description, int itemType, Object extra) {
            mType = type;
            mKey = key;
            mPicResId = picResId;
            mTitleResId = titleResId;
            mDescription = description;
            mItemType = itemType;

            mUnread = false;
            mExtra = extra;
        }

        public PersonItem(int type, int key, int picResId, int titleResId, String description, boolean unread) {
            mType = type;
            mKey = key;
            mPicResId = picResId;
            mTitleResId = titleResId;
            mDescription = description;
            mUnread = unread;
            mExtra = null;
        }

        public PersonItem(int type, int key, int picResId, int titleResId, String description, int itemType, boolean unread, Object extra) {
            mType = type;
            mKey = key;
            mPicResId = picResId;
            mTitleResId = titleResId;
            mDescription = description;
            mItemType = itemType;
            mUnread = unread;
            mExtra = extra;
        }

        public PersonItem(int type, int key, int picResId, int titleResId, String description, Object extra) {
            mType = type;
            mKey = key;
            mPicResId = picResId;
            mTitleResId = titleResId;
            mDescription = description;

            mUnread = false;
            mExtra = extra;
        }

        public int getType() {
            return mType;
        }

        public void setType(int type) {
            mType = type;
        }

        public int getKey() {
            return mKey;
        }

        public void setKey(int key) {
            mKey = key;
        }

        public int getPicResId() {
            return mPicResId;
        }

        public void setPicResId(int picResId) {
            mPicResId = picResId;
        }

        public int getTitleResId() {
            return mTitleResId;
        }

        public void setTitleResId(int titleResId) {
            mTitleResId = titleResId;
        }

        public String getDescription() {
            return mDescription;
        }

        public void setDescription(String description) {
            mDescription = description;
        }

        public boolean isUnread() {
            return mUnread;
        }

        public void setUnread(boolean unread) {
            mUnread = unread;
        }

        public int getItemType() {
            return mItemType;
        }

        public void setItemType(int itemType) {
            mItemType = itemType;
        }

        public Object getExtra() {
            return mExtra;
        }

        public void setExtra(Object extra) {
            mExtra = extra;
        }

        @Override
        public String toString() {
            return "PersonItem{" +
                    "mItemType=" + mItemType +
                    ", mType=" + mType +
                    ", mKey=" + mKey +
                    ", mPicResId=" + mPicResId +
                    ", mTitleResId=" + mTitleResId +
                    ", mUnread=" + mUnread +
                    ", mDescription='" + mDescription + '\'' +
                    ", mExtra=" + mExtra +
                    '}';
        }

        /**
         * Position of a setting row in its card group. PersonSettingViewHolder maps each value to
         * a background shape, margins and padding.
         */
        public static final int TYPE_ITEM_TOP = 0;
        public static final int TYPE_ITEM_MIDDLE = 1;
        public static final int TYPE_ITEM_BOTTOM = 2;
        public static final int TYPE_ITEM_SINGLE = 3;
    }

    /**
     * Receives the key being acted on together with its item. For header sub-entries the key is 0,
     * 1 or 2, and for the progress row it can be a version key.
     */
    public interface ItemClickListener {

        void clickItem(int key, PersonItem item);
    }
}
