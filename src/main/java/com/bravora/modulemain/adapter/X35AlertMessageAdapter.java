/*
 * Renders a RecyclerView of alert-message groups, one AlertMessageList per row, in three layouts
 * chosen by sentinel device names. The three layouts are a device card holding a nested
 * X35MessageItemAdapter list, a footer with previous/next page buttons, and a
 * tap-to-load-more-devices row. Callers fill mMessageLists through setMessageLists or
 * addMessageLists, and getItemViewType, onCreateViewHolder and onBindViewHolder then route each
 * row to its bind method. A card's date header, title and top margin depend on the row before it,
 * so each card is bound by comparing it with its neighbour in list order. User actions leave
 * through three listener interfaces, and refreshItemThumb triggers a partial "thumb" rebind that
 * only refreshes the nested thumbnails.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.http.pojo.message.AlertMessageList;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainItemX35AlertMessageBinding;
import com.bravora.modulemain.databinding.MainItemX35AlertMessageFootActionBinding;
import com.bravora.modulemain.databinding.MainItemX35AlertMessageLoadMoreDeviceBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows are not typed objects: a row is a footer or a load-more row only because its getDevName()
 * equals one of the two sentinel strings below, and every other row is drawn as a device card.
 */
public class X35AlertMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "X35AlertMessageAdapter";

    /**
     * The sentinel names below are matched in getItemViewType, bindFootActionHolder and
     * addMessageLists. getSpecialMessageType() carries a FOOT_ACTION_TYPE_* value on footer rows
     * and a TITLE_TYPE_* value on device cards with no messages.
     */
    public static final int HOLDER_TYPE_DEFAULT = 0;
    public static final int HOLDER_TYPE_FOOT_ACTION = 1;
    public static final int HOLDER_TYPE_LOAD_MORE_DEVICE = 2;
    public static final String DEFAULT_ALERT_MSG_LIST_FOOT_ACTION_NAME = "JA_X35_ALERT_MSG_LIST_FOOT_ACTION";
    public static final String DEFAULT_ALERT_MSG_LIST_LOAD_MORE_DEVICE_NAME = "JA_X35_ALERT_MSG_LIST_LOAD_MORE_DEVICE";

    /**底部操作 - 仅上一页按钮*/
    public static final int FOOT_ACTION_TYPE_ONLY_PRE = 0;
    /**底部操作 - 仅下一页按钮*/
    public static final int FOOT_ACTION_TYPE_ONLY_NEXT = 1;
    /**底部操作 - 上页与下页按钮*/
    public static final int FOOT_ACTION_TYPE_BOTH = 2;

    /**特殊的占位标识 - 无报警消息*/
    public static final int TITLE_TYPE_NO_MESSAGE = 3;
    /**特殊的占位标识 - 因权限问题，无法查看消息*/
    public static final int TITLE_TYPE_NO_PERMISSION = 4;
    /**特殊的占位标识 - 提示用户开通云服务，已解锁更多报警消息*/
    public static final int TITLE_TYPE_PROMPT_BUY_CLOUD = 5;

    /**
     * 星期的字符串
     */
    private static final int[] sDateStrId = {
            SrcStringManager.SRC_person_alarm_selct_time_sun,
            SrcStringManager.SRC_person_alarm_selct_time_monday,
            SrcStringManager.SRC_person_alarm_selct_time_tuesday,
            SrcStringManager.SRC_person_alarm_selct_time_wed,
            SrcStringManager.SRC_person_alarm_selct_time_thur,
            SrcStringManager.SRC_person_alarm_selct_time_fri,
            SrcStringManager.SRC_person_alarm_selct_time_sat};
    /**
     * Gives the day key used both to print a card's date and to decide whether two neighbouring
     * cards fall on the same day. Locale.US keeps the digits ASCII so the string comparison is
     * stable, and formatting uses the device's default time zone.
     */
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * Taken from the parent in onCreateViewHolder, which RecyclerView always runs before a holder
     * is bound, so the bind methods can use it.
     */
    private Context mContext;
    /**
     * Kept only so the nested refresh callback can check isComputingLayout and post a deferred
     * notify; it stays null until the adapter is attached.
     */
    private RecyclerView mRecyclerView;
    /**
     * Null until the first setMessageLists or addMessageLists call. Both copy the caller's entries
     * into this adapter's own list instead of keeping the caller's list.
     */
    private List<AlertMessageList> mMessageLists;
    private OnItemClickListener mListener;
    private OnFootActionListener onFootActionListener;
    private OnLoadMoreDeviceListener onLoadMoreDeviceListener;
    /**
     * Switches cards between showing every message with ads and showing a three-message preview
     * with a "more" link. A change is only seen at the next bind, since the setter does not
     * notify.
     */
    private boolean mSingleDeviceMode;
    /**
     * Once true, addAlarmNativeAd inserts nothing more until setAlreadyLoadedAd(false) is called.
     */
    private boolean isAlreadyLoadedAd = false;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored so requestRefresh can defer notifyItemChanged while a layout pass is running.
        mRecyclerView = recyclerView;
    }

    @Override
    public int getItemViewType(int position) {
        // With no data, super returns 0, which is HOLDER_TYPE_DEFAULT; getItemCount is also 0
        // then, so RecyclerView does not normally ask.
        if (mMessageLists == null || mMessageLists.isEmpty()) {
            return super.getItemViewType(position);
        }
        // A String switch throws NullPointerException on null, so every row must carry a non-null
        // device name.
        String devName = mMessageLists.get(position).getDevName();
        switch (devName) {
            case DEFAULT_ALERT_MSG_LIST_LOAD_MORE_DEVICE_NAME -> {
                return HOLDER_TYPE_LOAD_MORE_DEVICE;
            }
            case DEFAULT_ALERT_MSG_LIST_FOOT_ACTION_NAME -> {
                return HOLDER_TYPE_FOOT_ACTION;
            }
            default -> {
                return HOLDER_TYPE_DEFAULT;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saved for the bind methods, which inflate nothing themselves but need resources and
        // strings.
        mContext = parent.getContext();
        switch (viewType) {
            case HOLDER_TYPE_FOOT_ACTION -> {
                MainItemX35AlertMessageFootActionBinding binding = MainItemX35AlertMessageFootActionBinding.inflate(
                        LayoutInflater.from(mContext), parent, false);
                return new FootActionViewHolder(binding);
            }
            case HOLDER_TYPE_LOAD_MORE_DEVICE -> {
                MainItemX35AlertMessageLoadMoreDeviceBinding binding = MainItemX35AlertMessageLoadMoreDeviceBinding.inflate(
                        LayoutInflater.from(mContext), parent, false);
                return new LoadMoreDeviceHolder(binding);
            }
            default -> {
                return new NormalViewHolder(MainItemX35AlertMessageBinding.inflate(
                        LayoutInflater.from(mContext), parent, false
                ));
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, which super routes to the two-argument
        // onBindViewHolder. Otherwise only the first payload is read. "thumb" on a device card
        // refreshes the nested thumbnails without rebinding the card, and any other payload
        // changes nothing.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            Object payload = payloads.get(0);
            if ("thumb".equals(payload) && holder instanceof NormalViewHolder) {
                NormalViewHolder h = (NormalViewHolder) holder;
                if (h.mListRv.getAdapter() instanceof X35MessageItemAdapter) {
                    ((X35MessageItemAdapter)h.mListRv.getAdapter()).refreshItemThumb();
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseHolder, int position) {
        // Dispatches on the holder class created in onCreateViewHolder, which already matches the
        // row's view type.
        if (baseHolder instanceof NormalViewHolder) {
            bindNormalHolder((NormalViewHolder) baseHolder, position);
        } else if (baseHolder instanceof FootActionViewHolder){
            FootActionViewHolder holder = (FootActionViewHolder) baseHolder;
            bindFootActionHolder(holder, position);
        } else if (baseHolder instanceof LoadMoreDeviceHolder) {
            LoadMoreDeviceHolder holder = (LoadMoreDeviceHolder) baseHolder;
            bindLoadMoreDeviceHolder(holder, position);
        }
    }

    /**
     * 绑定默认布局项
     */
    private void bindNormalHolder(NormalViewHolder holder, int position) {
        // Binds one device card: unread badge, device flags for the nested list, message list or
        // placeholder text, and the date header and margin worked out against the previous row.
        AlertMessageList lists = mMessageLists.get(position);
        String deviceName = lists.getDevName();
        holder.mNameTv.setText(deviceName);

        // 设定未读消息提醒
        String unreadNumStr = "";
        // The badge is shown only in multi-device mode and only for a positive count. For example,
        // 7 shows "7" and 150 shows "99+". A count of 0 leaves the badge gone with empty text.
        if (lists.getUnread_count() > 0 && !isSingleDeviceMode()) {
            unreadNumStr += lists.getUnread_count();
            if (lists.getUnread_count() > 99) {
                unreadNumStr = "99+";
            }
            holder.mNumTv.setText(unreadNumStr);
            holder.mNumTv.setVisibility(View.VISIBLE);
        } else {
            holder.mNumTv.setText(unreadNumStr);
            holder.mNumTv.setVisibility(View.GONE);
        }

        boolean isDualCameraDevice = false;
        boolean isTripleCameraDevice = false;
        boolean shouldShowDownCamera = false;
        boolean isMultichannelDevice = false;
        DeviceWrapper deviceWrapper = null;
        // Camera and channel flags come from the device of the first message. With no messages, or
        // when the device list does not know the eseeid, all four stay false.
        if (lists.getList_count() > 0) {
            deviceWrapper = DeviceListManager.getDefault().findDevice(lists.getList().get(0).getEseeid());
            if (deviceWrapper != null) {
                isDualCameraDevice = deviceWrapper.isDualCameraDevice();
                isTripleCameraDevice = deviceWrapper.isTripleCameraDevice();
                shouldShowDownCamera = deviceWrapper.isLensSupportLinkageDevice();
                // 是否为多通道设备
                isMultichannelDevice = deviceWrapper.getChannelCount() > 1;
            }
        }
        X35MessageItemAdapter adapter;
        // A recycled card keeps its nested adapter, which is emptied and given the new flags. Its
        // listeners were attached once at creation, and they read the card's current position at
        // click time, so they stay right for whatever row the holder now shows.
        if (holder.mListRv.getAdapter() instanceof X35MessageItemAdapter) {
            adapter = (X35MessageItemAdapter) holder.mListRv.getAdapter();
            adapter.clear();
            adapter.setIsDualCameraDevice(isDualCameraDevice);
            adapter.setIsTripleCameraDevice(isTripleCameraDevice);
            adapter.setShouldShowDownCamera(shouldShowDownCamera);
            adapter.setIsMultichannelDevice(isMultichannelDevice);
        } else {
            // The last constructor argument is the fixed false, unlike the four device flags
            // before it.
            adapter = new X35MessageItemAdapter(isMultichannelDevice, isDualCameraDevice, isTripleCameraDevice, shouldShowDownCamera, false);
            holder.mListRv.setLayoutManager(new LinearLayoutManager(mContext));
            holder.mListRv.setAdapter(adapter);
            adapter.setOnItemClickListener(new X35MessageItemAdapter.OnItemClickListener() {
                @Override
                public void itemClick(AlertMessageInfo message, int index) {
                    // getBindingAdapterPosition returns -1 while the holder is unbound or its
                    // position is pending, so the click is dropped rather than indexing
                    // mMessageLists with -1.
                    int pos = holder.getBindingAdapterPosition();
                    if (pos >= 0 && mListener != null) {
                        mListener.clickItem(mMessageLists.get(pos), pos, index);
                    }
                }

                @Override
                public void thumbClick(AlertMessageInfo message, int index) {
                    int pos = holder.getBindingAdapterPosition();
                    if (pos >= 0 && mListener != null) {
                        mListener.clickThumb(mMessageLists.get(pos), pos, index);
                    }
                }
            });
            // The position passed to the constructor is the one at creation time. requestRefresh
            // does not use positionWrapper and asks the holder for its current position instead.
            adapter.setOnRequestRefreshCallback(new X35MessageItemAdapter.OnRequestRefreshCallback(position) {
                @Override
                void requestRefresh(int positionWrapper) {
                    int pos = holder.getBindingAdapterPosition();
                    if (mRecyclerView == null || pos < 0) {
                        return;
                    }
                    // RecyclerView throws IllegalStateException if notifyItemChanged runs while it
                    // is computing a layout, so in that case the notify is posted to run after the
                    // pass.
                    if (mRecyclerView.isComputingLayout()) {
                        mRecyclerView.post(() -> {
                            // The position is read again inside the posted runnable because the
                            // row may have moved or been removed before it runs.
                            int p = holder.getBindingAdapterPosition();
                            if (p >= 0) {
                                notifyItemChanged(p);
                            }
                        });
                    } else {
                        notifyItemChanged(pos);
                    }
                }
            });
        }

        // Stays null for a card without messages. The join check further down then compares
        // against null, so an empty card never joins the card above.
        String eseeid = null;
        if (lists.getList_count() > 0) {
            holder.mEmptyTv.setVisibility(View.GONE);
            // 获取第一路对应的eseeid
            eseeid = lists.getList().get(0).getEseeid();
            DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(eseeid);

            /* 密码错误则显示红点样式 */
            if (wrapper != null
                    && SrcStringManager.SRC_devicelist_wrong_user_name_password == wrapper.getConnectDescription()) {
                holder.mEmptyTv.setVisibility(View.VISIBLE);
                Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.circle_state_red_dot, null);
                holder.mEmptyTv.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                holder.mEmptyTv.setTextSize(12.6f);
                holder.mEmptyTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c56));
                holder.mEmptyTv.setText(SrcStringManager.SRC_device_password_error);
            }

            holder.mListRv.setVisibility(View.VISIBLE);
            // Bottom padding is 0 while the message list is shown; the empty branch sets it equal
            // to the top padding instead.
            holder.mContentLl.setPaddingRelative(holder.mContentLl.getPaddingStart(), holder.mContentLl.getPaddingTop(),
                    holder.mContentLl.getPaddingEnd(), 0);
            // The content area is clickable only in the empty state, where it acts as the "more"
            // link. It is cleared here so a recycled holder does not keep that listener.
            holder.mContentLl.setOnClickListener(null);
            if (mSingleDeviceMode) {
                holder.mMoreTv.setVisibility(View.GONE);
                List<AlertMessageInfo> list = lists.getList();
                // The ad entries are inserted into the list returned by getList() before that same
                // list is handed to the item adapter.
                addAlarmNativeAd(list);
                adapter.setMessageItems(list);
            } else {
                holder.mMoreTv.setVisibility(View.VISIBLE);
                List<AlertMessageInfo> infoList = lists.getList();
                // 多设备模式下，只显示最前排的三条消息信息
                adapter.setAlertMessageMultiDeviceItems(infoList.size() > 3 ? infoList.subList(0, 3) : lists.getList());
            }
        } else {
            holder.mEmptyTv.setVisibility(View.VISIBLE);
            holder.mEmptyTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);

            holder.mEmptyTv.setTextSize(10.5f);
            holder.mEmptyTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c2));

            // Only cards without messages read the special type. A value other than the three
            // TITLE_TYPE_* constants leaves the text empty.
            int specialMessageType = lists.getSpecialMessageType();

            String desc = "";
            switch (specialMessageType) {
                case TITLE_TYPE_NO_MESSAGE -> {
                    desc = mContext.getString(SrcStringManager.SRC_message_No_alarm_message);
                }
                case TITLE_TYPE_NO_PERMISSION -> {
                    desc = mContext.getString(SrcStringManager.SRC_devicelist_no_permissions_view_message);
                }
                case TITLE_TYPE_PROMPT_BUY_CLOUD -> {
                    desc = mContext.getString(SrcStringManager.SRC_message_open_cloud_more_news) + " >";
                }
            }
            holder.mEmptyTv.setText(desc);
            holder.mMoreTv.setVisibility(View.GONE);
            holder.mListRv.setVisibility(View.GONE);
            // 修改内容显示
            holder.mContentLl.setPaddingRelative(holder.mContentLl.getPaddingStart(), holder.mContentLl.getPaddingTop(),
                    holder.mContentLl.getPaddingEnd(), holder.mContentLl.getPaddingTop());
            // The whole content area forwards to clickMore, so tapping the placeholder (for
            // example the cloud prompt) reports the same clickMore event as the "more" link.
            holder.mContentLl.setOnClickListener(holder::clickMore);
        }
        // getStart() is in seconds. The long literal forces 64-bit multiplication, since an int
        // product overflows for any start above 2,147,483 seconds.
        int start = lists.getStart();
        Date date = new Date(start * 1000L);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives index 0 to 6,
        // matching the Sunday-first order of sDateStrId.
        String weekIntroduced = mContext.getString(sDateStrId[dayOfWeek - 1]);
        String dateStr1 = mDateFormat.format(date);

        holder.mDateTv.setText(String.format("%1$s %2$s", dateStr1, weekIntroduced));
        // Only a card joined to the one above hides its title.
        holder.mContentTitleLl.setVisibility(View.VISIBLE);
        // The first row never shows a date header and sits flush at the top with a zero margin.
        if (position == 0) {
            holder.mDateTv.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.mItemLl.getLayoutParams();
            lp.topMargin = 0;
            holder.mItemLl.setLayoutParams(lp);
        } else {
            // The previous row is matched on three keys: day string, device name and the eseeid of
            // its first message, which is "" when that row has no messages.
            AlertMessageList lastLists = mMessageLists.get(position - 1);
            int tLast = lastLists.getStart();
            Date dateLast = new Date(tLast * 1000L);
            String preDate = mDateFormat.format(dateLast);
            String preDevName = lastLists.getDevName();
            String preEseeId = "";
            if (lastLists.getList_count() > 0) {
                preEseeId = lastLists.getList().get(0).getEseeid();
            }
            // A card on the same day as the one above shares its date header, so its own header is
            // hidden.
            if (dateStr1.equals(preDate)) {
                holder.mDateTv.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.mItemLl.getLayoutParams();
                // When name and eseeid also match, the card joins the one above: its title is
                // hidden and a -6dp top margin pulls it up against the previous card.
                if (preDevName.equals(deviceName) && preEseeId.equals(eseeid)) {
                    holder.mContentTitleLl.setVisibility(View.GONE);
                    lp.topMargin = -(int) DisplayUtil.dip2px(mContext, 6);
                    holder.mItemLl.setLayoutParams(lp);
                } else {
                    // Only a margin at 0 or below (as set for the first row or a joined card) is
                    // raised to 15dp. Other values are left as they were.
                    if (lp.topMargin <= 0) {
                        lp.topMargin = (int) DisplayUtil.dip2px(mContext, 15);
                        holder.mItemLl.setLayoutParams(lp);
                    }
                }
            } else {
                // A new day always shows the header. Margins survive recycling, so the 0 and -6dp
                // values set for a first or joined card must be replaced with 15dp here.
                holder.mDateTv.setVisibility(View.VISIBLE);
                if (preDevName.equals(deviceName)) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.mItemLl.getLayoutParams();
                    lp.topMargin = (int) DisplayUtil.dip2px(mContext, 15);
                    holder.mItemLl.setLayoutParams(lp);
                } else {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.mItemLl.getLayoutParams();
                    if (lp.topMargin <= 0) {
                        lp.topMargin = (int) DisplayUtil.dip2px(mContext, 15);
                        holder.mItemLl.setLayoutParams(lp);
                    }
                }
            }
        }
    }

    /**
     * 添加原生广告项
     * @param list 需要添加原生广告的列表
     */
    private void addAlarmNativeAd(List<AlertMessageInfo> list) {
        // Ad slots are indices 1 and 7 (i * 6 + 1). The second index is checked after the first
        // insertion. For example, 3 messages become [m0, ad, m1, m2, ad] because index 7 is past
        // the end and the ad is appended, while 10 messages get ads at 1 and 7. Both slots are
        // filled in one call, since the flag is set only after the loop.
        for (int i = 0; i < 2; i++) {
            int index = i * 6 + 1;
            boolean isExistAd = list.size() > index && "alarmNativeAd".equals(list.get(index).getType());
            // A slot that already holds an ad is skipped, so rebinding the same list while the
            // flag is still false does not stack duplicate ads at that index.
            if (!isAlreadyLoadedAd && !isExistAd) {
                AlertMessageInfo alarmNativeAd = new AlertMessageInfo();
                alarmNativeAd.setType("alarmNativeAd");
                if (list.size() > index) {
                    list.add(index, alarmNativeAd);
                } else {
                    list.add(alarmNativeAd);
                }
            }
        }
        isAlreadyLoadedAd = true;
    }

    /**
     * 绑定底部操作按钮
     */
    private void bindFootActionHolder(FootActionViewHolder holder, int position) {
        // The view type comes from the same sentinel name, so the name check passes for every
        // footer row. The two "only" buttons are single-button layouts, while mLastBtn and
        // mNextBtn form the paired layout.
        AlertMessageList lists = mMessageLists.get(position);
        String devName = lists.getDevName();
        int pageType;
        if (DEFAULT_ALERT_MSG_LIST_FOOT_ACTION_NAME.equals(devName)) {
            pageType = lists.getSpecialMessageType();
            switch (pageType) {
                case FOOT_ACTION_TYPE_ONLY_PRE -> {
                    holder.mLastBtn.setVisibility(View.GONE);
                    holder.mNextBtn.setVisibility(View.GONE);

                    holder.mOnlyLastBtn.setVisibility(View.VISIBLE);
                    holder.mOnlyNextBtn.setVisibility(View.GONE);
                }
                case FOOT_ACTION_TYPE_ONLY_NEXT -> {
                    holder.mLastBtn.setVisibility(View.GONE);
                    holder.mNextBtn.setVisibility(View.GONE);

                    holder.mOnlyLastBtn.setVisibility(View.GONE);
                    holder.mOnlyNextBtn.setVisibility(View.VISIBLE);
                }
                case FOOT_ACTION_TYPE_BOTH -> {
                    holder.mLastBtn.setVisibility(View.VISIBLE);
                    holder.mNextBtn.setVisibility(View.VISIBLE);

                    holder.mOnlyLastBtn.setVisibility(View.GONE);
                    holder.mOnlyNextBtn.setVisibility(View.GONE);
                }
                // An unknown page type hides all four buttons, leaving an empty footer.
                default -> {
                    holder.mLastBtn.setVisibility(View.GONE);
                    holder.mNextBtn.setVisibility(View.GONE);

                    holder.mOnlyLastBtn.setVisibility(View.GONE);
                    holder.mOnlyNextBtn.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Resets the row to its idle look and clears the click guard, so a recycled load-more row can
     * be tapped again.
     */
    private void bindLoadMoreDeviceHolder(LoadMoreDeviceHolder holder, int position) {
        if (holder == null) {
            return;
        }
        holder.bind();
    }

    @Override
    public int getItemCount() {
        // Returns 0 before any data is set, so RecyclerView never asks for rows of a null list.
        return mMessageLists == null ? 0 : mMessageLists.size();
    }

    public void setSingleDeviceMode(boolean singleDeviceMode) {
        mSingleDeviceMode = singleDeviceMode;
    }

    public boolean isSingleDeviceMode() {
        return mSingleDeviceMode;
    }

    /**
     * Passing false lets the next single-device bind insert ads again, for example after the list
     * is reloaded.
     */
    public void setAlreadyLoadedAd(boolean alreadyLoadedAd) {
        isAlreadyLoadedAd = alreadyLoadedAd;
    }

    /**
     * position is the outer row; index is passed through unchanged from the nested adapter's
     * callback.
     */
    public interface OnItemClickListener {
        //点击更多
        void clickMore(AlertMessageList lists, int position);

        //点击Item
        void clickItem(AlertMessageList lists, int position, int index);

        //点击图片
        void clickThumb(AlertMessageList lists, int position, int index);
    }

    public interface OnFootActionListener {
        //点击上一页
        void clickPre();

        //点击下一页
        void clickNext();
    }

    public interface OnLoadMoreDeviceListener {
        void load();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setOnFootActionListener(OnFootActionListener listener) {
        onFootActionListener = listener;
    }

    public void setOnLoadMoreDeviceListener(OnLoadMoreDeviceListener listener) {
        onLoadMoreDeviceListener = listener;
    }

    /**
     * Notifies only when something was actually removed; a null or empty list is left as is.
     */
    public void clear() {
        if (mMessageLists != null && !mMessageLists.isEmpty()) {
            mMessageLists.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * The same list object is kept and refilled, so a reference from getMessageLists stays valid.
     * Null or empty input leaves an empty list and still notifies.
     */
    public void setMessageLists(List<AlertMessageList> messageLists) {
        if (mMessageLists == null) {
            mMessageLists = new ArrayList<>();
        } else {
            mMessageLists.clear();
        }

        if (messageLists != null && !messageLists.isEmpty()) {
            mMessageLists.addAll(messageLists);
        }

        notifyDataSetChanged();
    }

    /**
     * Appends a page of rows. A trailing load-more sentinel is dropped first so it does not end up
     * mid-list: [A, B, LOAD_MORE] plus [C, LOAD_MORE] gives [A, B, C, LOAD_MORE]. With null or
     * empty input the sentinel stays and only a full notify happens.
     */
    public void addMessageLists(List<AlertMessageList> messageLists) {
        if (mMessageLists == null) {
            mMessageLists = new ArrayList<>();
        }

        if (messageLists != null && !messageLists.isEmpty()) {
            if (mMessageLists.size() > 0) {
                AlertMessageList item = mMessageLists.get(getItemCount() - 1);
                if (item != null) {
                    if (DEFAULT_ALERT_MSG_LIST_LOAD_MORE_DEVICE_NAME.equals(item.getDevName())) {
                        mMessageLists.remove(item);
                    }
                }
            }
            mMessageLists.addAll(messageLists);
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, not a copy; changing it needs a notify afterwards.
     */
    public List<AlertMessageList> getMessageLists() {
        return mMessageLists;
    }

    /**
     * Returns null outside 0..getItemCount()-1 instead of throwing.
     */
    public AlertMessageList getItem(int position) {
        if (position < 0 || position >= getItemCount()) {
            return null;
        }
        return mMessageLists.get(position);
    }

    /**
     * Every row whose first message belongs to eseeId gets a "thumb" partial notify, which the
     * payload overload of onBindViewHolder turns into a nested thumbnail refresh. eseeId must be
     * non-null, since equals is called on it.
     */
    public void refreshItemThumb(String eseeId) {
        if (mMessageLists == null || mMessageLists.isEmpty()) {
            return;
        }
        for (int i = 0; i < mMessageLists.size(); i++) {
            AlertMessageList list = mMessageLists.get(i);
            List<AlertMessageInfo> list1 = list.getList();
            if (list1 == null || list1.isEmpty()) {
                continue;
            }
            if (eseeId.equals(list1.get(0).getEseeid())) {
                notifyItemChanged(i, "thumb");
            }
        }
    }

    /**
     * Holds the device card's views. mListRv hosts the nested X35MessageItemAdapter created on the
     * first bind.
     */
    protected class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView mDateTv;
        TextView mNameTv;
        LinearLayout mContentLl;
        TextView mNumTv;
        JARecyclerView mListRv;
        TextView mMoreTv;
        TextView mEmptyTv;
        LinearLayout mItemLl;
        LinearLayout mContentTitleLl;

        public NormalViewHolder(MainItemX35AlertMessageBinding binding) {
            super(binding.getRoot());
            mDateTv = binding.dateTv;
            mNameTv = binding.deviceNameTv;
            mContentLl = binding.contentLl;
            mNumTv = binding.unreadNumTv;
            mListRv = binding.eventListRv;
            mMoreTv = binding.moreEventTv;
            mEmptyTv = binding.emptyTv;
            mItemLl = binding.alertMsgNormalItemLl;
            mContentTitleLl = binding.contentTitleLl;

            // The same handler serves the "more" link and, in the empty state, the whole content
            // area; both look up the row position at click time.
            mMoreTv.setOnClickListener(this::clickMore);
        }

        public void clickMore(View view) {
            int position = getBindingAdapterPosition();
            if (position >= 0 && mListener != null) {
                mListener.clickMore(mMessageLists.get(position), position);
            }
        }
    }

    /**
     * Both button pairs route to the same two listener calls, so the layout chosen only changes
     * appearance.
     */
    protected class FootActionViewHolder extends RecyclerView.ViewHolder {
        Button mOnlyLastBtn;
        Button mOnlyNextBtn;
        Button mLastBtn;
        Button mNextBtn;

        public FootActionViewHolder(MainItemX35AlertMessageFootActionBinding binding) {
            super(binding.getRoot());
            mOnlyLastBtn = binding.footActionOnlyLast;
            mOnlyNextBtn = binding.footActionOnlyNext;
            mLastBtn = binding.footActionLast;
            mNextBtn = binding.footActionNext;

            mOnlyLastBtn.setOnClickListener(this::clickOnlyLastAction);
            mOnlyNextBtn.setOnClickListener(this::clickOnlyNextAction);
            mLastBtn.setOnClickListener(this::clickLastAction);
            mNextBtn.setOnClickListener(this::clickNextAction);
        }

        public void clickOnlyLastAction(View view) {
            if (onFootActionListener != null) {
                onFootActionListener.clickPre();
            }
        }

        public void clickOnlyNextAction(View view) {
            if (onFootActionListener != null) {
                onFootActionListener.clickNext();
            }
        }

        public void clickLastAction(View view) {
            if (onFootActionListener != null) {
                onFootActionListener.clickPre();
            }
        }

        public void clickNextAction(View view) {
            if (onFootActionListener != null) {
                onFootActionListener.clickNext();
            }
        }
    }

    protected class LoadMoreDeviceHolder extends RecyclerView.ViewHolder {

        ConstraintLayout contentLayout;
        ImageView deviceIv;
        ImageView loadingIv;

        /**
         * Keeps one row from sending repeated load requests while its loading animation runs; bind
         * sets it back to false.
         */
        private boolean hasClick;

        public LoadMoreDeviceHolder(MainItemX35AlertMessageLoadMoreDeviceBinding binding) {
            super(binding.getRoot());
            contentLayout = binding.loadMoreDeviceContent;
            deviceIv = binding.loadMoreDeviceIv;
            loadingIv = binding.loadMoreDeviceLoadIv;

            contentLayout.setOnClickListener(this::onContentClick);
        }

        /**
         * Padding is read before setBackground and applied again afterwards, because setting a
         * drawable that has its own padding replaces the view's padding.
         */
        public void bind() {
            hasClick = false;
            if (loadingIv != null) {
                deviceIv.setVisibility(View.VISIBLE);
                loadingIv.setVisibility(View.GONE);

                int startPadding = contentLayout.getPaddingStart();
                int endPadding = contentLayout.getPaddingEnd();
                int topPadding = contentLayout.getPaddingTop();
                int bottomPadding = contentLayout.getPaddingBottom();
                contentLayout.setBackground(ResourcesCompat.getDrawable(contentLayout.getResources(), R.drawable.main_item_x35_single_shape, null));
                contentLayout.setPaddingRelative(startPadding, topPadding, endPadding, bottomPadding);
            }
        }

        /**
         * INVISIBLE, not GONE, keeps the device icon's space, so the row does not change size
         * while the spinner shows. The 1500 ms set here replaces whatever duration the animation
         * resource defines.
         */
        private void startLoading() {
            if (loadingIv != null) {
                deviceIv.setVisibility(View.INVISIBLE);
                loadingIv.setVisibility(View.VISIBLE);

                contentLayout.setBackground(ResourcesCompat.getDrawable(contentLayout.getResources(), R.color.transparent, null));
                Animation loadingAnimation = AnimationUtils.loadAnimation(loadingIv.getContext(), R.anim.main_item_loading);
                loadingAnimation.setDuration(1500);
                loadingIv.startAnimation(loadingAnimation);
            }
        }

        /**
         * A missing listener returns before hasClick is set, so the row stays tappable once a
         * listener is attached. Otherwise only the first tap after a bind starts loading and calls
         * load().
         */
        public void onContentClick(View v) {
            if (onLoadMoreDeviceListener == null || hasClick) {
                return;
            }
            hasClick = true;
            startLoading();
            onLoadMoreDeviceListener.load();
        }
    }
}
