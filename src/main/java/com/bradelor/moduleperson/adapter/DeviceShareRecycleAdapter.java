/*
 * Backs a two-level share list: the first level shows one row per shared device, and tapping a row
 * outside edit mode switches the same adapter to a second level listing that device's target
 * users. mShowSecondStage decides which list every method reads, and mFirstStagePos names the
 * device whose users are shown, so the two must agree before any bind or count call. Edit mode
 * turns the trailing icon into a checkbox. Check states live on the ShareItemInfo or ShareUserInfo
 * objects, and mCount tracks how many are ticked. Partial-update payloads change only that icon,
 * while full binds also set the texts and images.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.databinding.PersonItemDeviceShareBinding;
import com.bradelor.moduleperson.pojo.ShareItemInfo;
import com.bradelor.moduleperson.utils.StringFormatUtils;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.share.ShareUserInfo;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

/**
 * 设备分享列表数据适配
 */
public class DeviceShareRecycleAdapter extends RecyclerView.Adapter {
    /**
     * Payload codes sent through notifyItemChanged and read back in the three-argument
     * onBindViewHolder, where they update only the trailing icon, never the texts.
     */
    private static final int TYPE_CHECK_CHANGE = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_INVISIBLE = 2;

    /**
     * Icons for a ticked row, an unticked row, and the drill-in arrow shown outside edit mode.
     */
    private static final int MIP_CHECK = R.mipmap.icon_profile_elect;
    private static final int MIP_CHECK_NOR = R.mipmap.icon_profile_choose_2;
    private static final int MIP_NEXT = R.mipmap.icon_arrow_right;

    private Context mContext;
    private List<ShareItemInfo> mList;
    // 是否处于编辑模式
    private boolean mIsEditMode;
    // 点击选中数量
    private int mCount;
    /**
     * Index into mList of the device whose users the second level shows. It is set by every
     * first-level row tap, including taps made in edit mode, and set to -1 once that device's last
     * user is deleted.
     */
    private int mFirstStagePos;
    /**
     * When true, item count, binding, clicks and the checked-item queries all refer to the target
     * users of mList at mFirstStagePos instead of mList itself.
     */
    private boolean mShowSecondStage;

    /**
     * Layout direction of the default locale, read once at construction; it decides whether the
     * arrow is rotated 180 degrees for right-to-left layouts.
     */
    private final int mDirection;

    private OnClickChooseListener mOnClickChooseListener;

    public DeviceShareRecycleAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
        mIsEditMode = false;
        mCount = 0;
        mDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
    }

    /**
     * Returns the live backing list, not a copy, so edits made through it skip the notify calls.
     */
    public List<ShareItemInfo> getData() {
        return mList;
    }

    /**
     * Wraps each DeviceInfo in a fresh ShareItemInfo, so earlier check states are dropped; a null
     * or empty list leaves the adapter empty. mShowSecondStage and mFirstStagePos are left as they
     * were.
     */
    public void setData(List<DeviceInfo> res) {
        mList.clear();
        if (res != null && !res.isEmpty()) {
            for (DeviceInfo item : res) {
                ShareItemInfo info = new ShareItemInfo();
                info.setDeviceInfo(item);
                mList.add(info);
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * Only flips the level; mFirstStagePos must already point at a valid device before showing the
     * second level, because getItemCount reads it during the refresh.
     */
    public void showSecondStage(boolean isShow) {
        mShowSecondStage = isShow;
        notifyDataSetChanged();
    }

    public boolean isShowingSecondStage() {
        return mShowSecondStage;
    }

    public boolean isEmpty() {
        return mList == null || mList.size() == 0;
    }

    /**
     * 判断当前是否处于编辑模式
     */
    public boolean isEditMode() {
        return mIsEditMode;
    }

    /**
     * Leaving edit mode sends TYPE_INVISIBLE in the second stage, which hides the icon. The first
     * stage gets TYPE_NORMAL instead, which restores the arrow. mCount is reset to 0 here.
     */
    public void setEditMode(boolean mode) {
        mIsEditMode = mode;
        mCount = 0;
        if (mShowSecondStage) {
            // Only the selected device's users are cleared or restored; index i matches the
            // adapter position because getItemCount returns userList.size() at this level.
            List<ShareUserInfo> userList = mList.get(mFirstStagePos).getDeviceInfo().getTarget_user();
            for (int i = 0; i < userList.size(); i++) {
                if (mode) {
                    // 编辑模式中进行多次进出时消除上次保留的选中效果及信息
                    userList.get(i).setChecked(false);
                    notifyItemChanged(i, TYPE_CHECK_CHANGE);
                } else {
                    notifyItemChanged(i, TYPE_INVISIBLE);
                }
            }
        } else {
            for (int i = 0; i < mList.size(); i++) {
                if (mode) {
                    // 编辑模式中进行多次进出时消除上次保留的选中效果及信息
                    mList.get(i).setChecked(false);
                    notifyItemChanged(i, TYPE_CHECK_CHANGE);
                } else {
                    notifyItemChanged(i, TYPE_NORMAL);
                }
            }
        }
    }

    /**
     * 设置当前列表全部选中或取消，返回是否有选中项
     */
    public boolean setAllChecked(boolean checked) {
        // Example: three users at the second level with checked true sets mCount to 3 and returns
        // true; an empty list sets mCount to 0 and returns false even when checked is true.
        if (mShowSecondStage) {
            List<ShareUserInfo> userList = mList.get(mFirstStagePos).getDeviceInfo().getTarget_user();
            for (int i = 0; i < userList.size(); i++) {
                userList.get(i).setChecked(checked);
                notifyItemChanged(i, TYPE_CHECK_CHANGE);
            }
            mCount = checked ? userList.size() : 0;
        } else {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setChecked(checked);
                notifyItemChanged(i, TYPE_CHECK_CHANGE);
            }
            mCount = checked ? mList.size() : 0;
        }
        return mCount > 0;
    }

    /**
     * Collects ticked users only at the second level; at the first level the result is always
     * empty.
     */
    public List<ShareUserInfo> getCheckedUser() {
        List<ShareUserInfo> checkList = new ArrayList<>();
        if (mShowSecondStage) {
            List<ShareUserInfo> userList = mList.get(mFirstStagePos).getDeviceInfo().getTarget_user();
            for (ShareUserInfo item : userList) {
                if (item.isChecked()) {
                    checkList.add(item);
                }
            }
        }
        return checkList;
    }

    /**
     * At the second level the selected device is returned on its own, whatever its users' check
     * states; at the first level each ticked device is returned.
     */
    public List<DeviceInfo> getCheckedDevice() {
        List<DeviceInfo> checkList = new ArrayList<>();
        if (mShowSecondStage) {
            DeviceInfo info = mList.get(mFirstStagePos).getDeviceInfo();
            checkList.add(info);
        } else {
            for (ShareItemInfo item : mList) {
                if (item.isChecked()) {
                    checkList.add(item.getDeviceInfo());
                }
            }
        }
        return checkList;
    }

    /**
     * Gathers share_id values: at the second level one per ticked user; at the first level every
     * user of every ticked device, so ticking a device with 2 users adds 2 ids.
     */
    public JSONArray getCheckedDeviceShareIdsStr() {
        JSONArray shareIds = new JSONArray();
        if (mShowSecondStage) {
            List<ShareUserInfo> userList = mList.get(mFirstStagePos).getDeviceInfo().getTarget_user();
            for (ShareUserInfo item : userList) {
                if (item.isChecked()) {
                    shareIds.put(item.getShare_id());
                }
            }
        } else {
            for (ShareItemInfo item : mList) {
                if (item.isChecked()) {
                    List<ShareUserInfo> userList = item.getDeviceInfo().getTarget_user();
                    for (ShareUserInfo user : userList) {
                        shareIds.put(user.getShare_id());
                    }
                }
            }
        }
        return shareIds;
    }

    /**
     * Removes ticked rows and returns how many rows remain at the current level. When the second
     * level runs out of users, the device itself is removed from mList and the view drops back to
     * the first level with a full refresh.
     */
    public int deleteCheckedDevice() {
        int count;
        if (mShowSecondStage) {
            List<ShareUserInfo> userList = mList.get(mFirstStagePos).getDeviceInfo().getTarget_user();
            for (int i = 0; i < userList.size(); i++) {
                if (userList.get(i).isChecked()) {
                    userList.remove(i);
                    notifyItemRemoved(i);
                    // Steps back so the element that shifted into slot i is checked next; without
                    // it, the second of two adjacent ticked rows would be skipped. Each
                    // notifyItemRemoved uses the index after earlier removals, which matches how
                    // the adapter's positions shift.
                    i--;
                }
            }
            count = userList.size();
            if (count == 0) {
                mShowSecondStage = false;
                mList.remove(mFirstStagePos);
                mFirstStagePos = -1;
                notifyDataSetChanged();
            }
        } else {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isChecked()) {
                    mList.remove(i);
                    notifyItemRemoved(i);
                    i--;
                }
            }
            count = mList.size();
        }
        mCount = 0;
        return count;
    }

    @NonNull
    @Override
    public DeviceShareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PersonItemDeviceShareBinding itemBinding = PersonItemDeviceShareBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new DeviceShareViewHolder(itemBinding);
    }

    /**
     * Full bind for the current level. At the second level the trailing icon starts hidden. At the
     * first level the subtitle shows the user count, and the arrow is restored with its tint
     * cleared, because a recycled view may still carry the check tint.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeviceShareViewHolder shareViewHolder = (DeviceShareViewHolder) holder;
        if (mShowSecondStage) {
            ShareItemInfo info = mList.get(mFirstStagePos);
            // Rotation is reset on every bind because holders are recycled between levels: 180
            // mirrors the arrow for right-to-left layouts, and 0 keeps other icons upright.
            if (mDirection == View.LAYOUT_DIRECTION_RTL) {
                shareViewHolder.mBinding.shareOperaIv.setRotation(0);
            }
            shareViewHolder.mBinding.itemDeviceNameTv.setText(info.getDeviceInfo().getTarget_user().get(position).getUsername());
            shareViewHolder.mBinding.itemDeviceAmountTv.setVisibility(View.GONE);
            // Needs a non-empty camera list. The channel is shown one-based, so channel 0 reads as
            // the channel label followed by 1; the view stays GONE regardless.
            shareViewHolder.mBinding.itemDeviceAmountTv.setText(mContext.getResources().getString(SrcStringManager.SRC_channel)
                    + (info.getDeviceInfo().getCameralist().get(0).getChannel() + 1));
            shareViewHolder.mBinding.shareOperaIv.setVisibility(View.INVISIBLE);
            shareViewHolder.mBinding.itemTypeIv.setImageResource(R.mipmap.icon_share_user);
        } else {
            ShareItemInfo info = mList.get(position);
            if (mDirection == View.LAYOUT_DIRECTION_RTL) {
                shareViewHolder.mBinding.shareOperaIv.setRotation(180);
            }
            shareViewHolder.mBinding.itemDeviceNameTv.setText(info.getDeviceInfo().getNickname());
            shareViewHolder.mBinding.itemDeviceAmountTv.setVisibility(View.VISIBLE);
            shareViewHolder.mBinding.itemDeviceAmountTv.setText(StringFormatUtils.num2Format(mContext, SrcStringManager.SRC_me_share_number,
                    info.getDeviceInfo().getTarget_user().size()));
            shareViewHolder.mBinding.shareOperaIv.setVisibility(View.VISIBLE);
            shareViewHolder.mBinding.shareOperaIv.setImageResource(MIP_NEXT);
            shareViewHolder.mBinding.shareOperaIv.clearColorFilter();
            shareViewHolder.mBinding.itemTypeIv.setImageResource(R.mipmap.picture_logo);
        }
    }

    /**
     * With no payload this does a full bind and, in edit mode, at once applies the check icon, so
     * newly bound rows match the mode. Otherwise only the first payload is read, and it must be
     * one of the Integer TYPE_ codes.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        DeviceShareViewHolder shareViewHolder = (DeviceShareViewHolder) holder;
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            if (mIsEditMode) {
                onBindViewHolder(holder, position, Collections.singletonList(TYPE_CHECK_CHANGE));
            }
        } else {
            int type = (int) payloads.get(0);
            // TYPE_NORMAL has no case at the second level and TYPE_INVISIBLE has none at the
            // first, so those combinations leave the view unchanged.
            if (mShowSecondStage) {
                switch (type) {
                    case TYPE_CHECK_CHANGE:
                        if (mDirection == View.LAYOUT_DIRECTION_RTL) {
                            shareViewHolder.mBinding.shareOperaIv.setRotation(0);
                        }
                        shareViewHolder.mBinding.shareOperaIv.setVisibility(View.VISIBLE);
                        // Tints the check icon with src_c1; the clearColorFilter calls in the
                        // other cases remove the tint again.
                        shareViewHolder.mBinding.shareOperaIv.setColorFilter(mContext.getResources().getColor(R.color.src_c1));
                        shareViewHolder.mBinding.shareOperaIv.setImageResource(mList.get(mFirstStagePos).getDeviceInfo().
                                getTarget_user().get(position).isChecked() ? MIP_CHECK : MIP_CHECK_NOR);
                        break;
                    case TYPE_INVISIBLE:
                        shareViewHolder.mBinding.shareOperaIv.setVisibility(View.INVISIBLE);
                        shareViewHolder.mBinding.shareOperaIv.clearColorFilter();
                        break;
                    default:
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_CHECK_CHANGE:
                        if (mDirection == View.LAYOUT_DIRECTION_RTL) {
                            shareViewHolder.mBinding.shareOperaIv.setRotation(0);
                        }
                        shareViewHolder.mBinding.shareOperaIv.setImageResource(mList.get(position).isChecked() ? MIP_CHECK : MIP_CHECK_NOR);
                        shareViewHolder.mBinding.shareOperaIv.setColorFilter(mContext.getResources().getColor(R.color.src_c1));
                        break;
                    case TYPE_NORMAL:
                        if (mDirection == View.LAYOUT_DIRECTION_RTL) {
                            shareViewHolder.mBinding.shareOperaIv.setRotation(180);
                        }
                        shareViewHolder.mBinding.shareOperaIv.setImageResource(MIP_NEXT);
                        shareViewHolder.mBinding.shareOperaIv.clearColorFilter();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * At the second level the count depends on mFirstStagePos being a valid index into mList.
     */
    @Override
    public int getItemCount() {
        if (mShowSecondStage) {
            return mList.get(mFirstStagePos).getDeviceInfo().getTarget_user().size();
        } else {
            return mList.size();
        }
    }

    public void setOnClickChooseListener(OnClickChooseListener onClickChooseListener) {
        mOnClickChooseListener = onClickChooseListener;
    }

    public interface OnClickChooseListener {
        /**
         * 编辑模式下条目选中状态变化
         */
        void onAllClickChange(View v, boolean needChangeState, int count);
    }

    public interface OnSecondStageListener {
        void onSecondStageStatus(boolean onSecondStage);
    }

    /**
     * The click handler is attached once per holder and looks up the row position only when a tap
     * happens.
     */
    public class DeviceShareViewHolder extends RecyclerView.ViewHolder {
        public PersonItemDeviceShareBinding mBinding;

        public DeviceShareViewHolder(@NonNull PersonItemDeviceShareBinding itemBinding) {
            super(itemBinding.getRoot());
            mBinding = itemBinding;

            // ListConstants.X35_STYLE_ENABLED switches the row background to src_white.
            if (ListConstants.X35_STYLE_ENABLED) {
                itemBinding.getRoot().setBackgroundColor(itemBinding.getRoot().getResources()
                        .getColor(R.color.src_white));
            }

            mBinding.itemShareDeviceLl.setOnClickListener(this::onClickDeviceShare);
        }

        /**
         * Handles a tap according to level and mode: first level in edit mode toggles the device's
         * check, first level outside edit mode opens that device's users, second level in edit
         * mode toggles a user's check, and second level outside edit mode does nothing.
         */
        void onClickDeviceShare(View view) {
            int position = getAdapterPosition();
            // Ignores taps that arrive while the holder has no adapter position, such as during a
            // removal animation.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (!mShowSecondStage) {
                mFirstStagePos = position;
                ShareItemInfo info = mList.get(position);
                if (mIsEditMode) {
                    boolean isChecked = !info.isChecked();
                    info.setChecked(isChecked);
                    // mCount moves by one per toggle; the listener gets needChangeState true only
                    // when every row at this level is ticked, for example on the fourth tick in a
                    // list of four.
                    mCount += isChecked ? 1 : -1;
                    if (mOnClickChooseListener != null) {
                        mOnClickChooseListener.onAllClickChange(view, mCount == mList.size(), mCount);
                    }
                    notifyItemChanged(position, TYPE_CHECK_CHANGE);
                } else {
                    // A full refresh is needed because both the item count and every row's content
                    // change with the level.
                    mShowSecondStage = true;
                    notifyDataSetChanged();
                }
            } else if (mIsEditMode) {
                List<ShareUserInfo> userList = mList.get(mFirstStagePos).getDeviceInfo().getTarget_user();
                ShareUserInfo info = userList.get(position);
                boolean isChecked = !info.isChecked();
                info.setChecked(isChecked);
                mCount += isChecked ? 1 : -1;
                if (mOnClickChooseListener != null) {
                    mOnClickChooseListener.onAllClickChange(view, mCount == userList.size(), mCount);
                }
                notifyItemChanged(position, TYPE_CHECK_CHANGE);
            }
        }

    }
}
