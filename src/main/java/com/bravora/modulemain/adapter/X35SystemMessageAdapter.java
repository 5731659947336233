/*
 * Shows system messages as one flat list in which each date header row is followed by that date's
 * message rows, all held as X35SystemMessageItemInfo in mItemInfoList. Callers pass server entries
 * one at a time to addSystemMessageItem, which appends a header first when needed and then the
 * message row. Binding picks each message row's rounded shape from whether it ends its group. Taps
 * on message rows go to the registered OnItemClickLister. The counting and removal helpers work on
 * the same list and skip header rows where needed.
 */
package com.bravora.modulemain.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bradelor.moduleperson.pojo.SystemMessageInfo;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainSystemMessageItemBinding;
import com.bravora.modulemain.databinding.X35MianSystemMessageTitleItemBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class X35SystemMessageAdapter extends RecyclerView.Adapter {

    /**
     * These push type codes are compared with the entry's pushType in addClickableItem to pick a
     * fallback image; any other code leaves the image id at 0.
     */
    public String PUSH_SYSTEM_MESSAGE_4G = "1";
    public String PUSH_SYSTEM_MESSAGE_CLOUD = "2";
    public String PUSH_SYSTEM_MESSAGE_AD = "3";
    public String PUSH_SYSTEM_MESSAGE_ANNOUNCEMENT = "4";
    /**
     * These are the view type values returned by getItemViewType; onCreateViewHolder treats any
     * value other than MESSAGE_TITLE_TIME as a message row.
     */
    public static final int MESSAGE_TITLE_TIME = 0;

    public static final int MESSAGE_DATA_CONTENT = 1;

    /**
     * This one list drives rows, positions and counts, with header and message rows interleaved in
     * display order.
     */
    private List<X35SystemMessageItemInfo> mItemInfoList;
    private Context context;
    private OnItemClickLister mOnItemClickLister;
    private ArrayList<String> mDateList;
    private final int direction;

    public X35SystemMessageAdapter(Context context) {
        this.context = context;
        mItemInfoList = new ArrayList<>();
        mDateList = new ArrayList<>();
        final Locale locale = Locale.getDefault();
        direction = TextUtils.getLayoutDirectionFromLocale(locale);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case MESSAGE_TITLE_TIME:
                holder = new SystemMessageTimeTitleHolder(X35MianSystemMessageTitleItemBinding.inflate(LayoutInflater.from(context), parent, false));
                break;
            default:
                holder = new X35SystemMessageHolder(X35MainSystemMessageItemBinding.inflate(LayoutInflater.from(context), parent, false));
                break;
        }

        return holder;

    }


    @Override
    public int getItemViewType(int position) {
        // The stored row kind doubles as the view type, so each row gets the holder class its bind
        // code casts to.
        return mItemInfoList.get(position).getMessageItemType();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        X35SystemMessageItemInfo messageItemInfo = mItemInfoList.get(position);

        if (messageItemInfo.getMessageItemType() == MESSAGE_TITLE_TIME) {
            SystemMessageTimeTitleHolder viewHolder = (SystemMessageTimeTitleHolder) holder;
            viewHolder.messageDateTv.setText(messageItemInfo.getDate());
            viewHolder.messageDayTv.setText(messageItemInfo.getDay());
        } else {
            X35SystemMessageHolder viewHolder = (X35SystemMessageHolder) holder;
            // With an image URL, Glide loads it with 5 dp rounded corners and shows the push-type
            // icon while loading or on failure. Without a URL, the icon itself is loaded.
            if (!TextUtils.isEmpty(messageItemInfo.getImgUrl())) {
                Glide.with(context).load(messageItemInfo.getImgUrl())
                        .apply(new RequestOptions()
                                .transform(new RoundedCorners((int) DisplayUtil.dip2px(context, 5)))
                                .placeholder(messageItemInfo.getImageId())
                                .error(messageItemInfo.getImageId()))
                        .into(viewHolder.messageIv);
            } else {
                Glide.with(context).load(messageItemInfo.getImageId()).into(viewHolder.messageIv);
            }
            viewHolder.messageTimeTv.setText(messageItemInfo.getMessageTime());
            // The title is wrapped in corner brackets, and a null title shows as the text null.
            viewHolder.messageTitleTv.setText("【" + messageItemInfo.getMessageTitle() + "】");
            viewHolder.messageContentTv.setText(messageItemInfo.getMessageContent());

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewHolder.messageItem.getLayoutParams();

            // The shape and margin defaults are set on every bind because holders are recycled, so
            // values from an earlier row must not carry over.
            int bgId = R.drawable.main_item_x35_middle_shape;
            int margin = 0;
            // A message row at position 0 keeps the middle shape. Example: rows header, message,
            // message, header, message give position 1 the middle shape, position 2 the bottom
            // shape with no margin, and position 4 the bottom shape plus the 15 dp margin.
            if (position > 0) {
                // 最后一项或下一项为日期标题时，作为该组的底部
                boolean isGroupEnd = true;
                if (position != getItemCount() - 1) {
                    int nextPosition = position + 1;
                    if (nextPosition >= getItemCount() || getItemViewType(nextPosition) != MESSAGE_TITLE_TIME) {
                        isGroupEnd = false;
                    }
                }
                if (isGroupEnd) {
                    bgId = R.drawable.main_item_x35_bottom_shape;
                    if (position == getItemCount() - 1) {
                        margin = (int) DisplayUtil.dip2px(viewHolder.messageItem.getContext(), 15);
                    }
                }
            }
            Drawable drawable = ResourcesCompat.getDrawable(viewHolder.messageItem.getResources(), bgId, null);
            viewHolder.messageItem.setBackground(drawable);

            // When the row has no layout params, the margin step is skipped.
            if (layoutParams != null) {
                layoutParams.bottomMargin = margin;
                viewHolder.messageItem.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        X35SystemMessageItemInfo itemInfo = mItemInfoList.get(position);
        // With no payload the full bind runs. Otherwise only the first payload is used, cast to
        // String, and it replaces the date text of a header row or the content text of a message
        // row, so callers must pass a String.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (itemInfo.getMessageItemType() == MESSAGE_TITLE_TIME) {
                SystemMessageTimeTitleHolder timeTitleHolder = (SystemMessageTimeTitleHolder) holder;
                timeTitleHolder.messageDateTv.setText((String) payloads.get(0));
            } else {
                X35SystemMessageHolder dataHolder = (X35SystemMessageHolder) holder;
                dataHolder.messageContentTv.setText((String) payloads.get(0));
            }

        }

    }

    /**
     * 添加消息项
     *
     * @param listBean 消息项信息
     */
    public void addSystemMessageItem(SystemMessageInfo.DataBean.ListBean listBean, int startNumber, int roundNumber) {
        // The int create time feeds the date helpers that produce the header's month-day and
        // weekday.
        String eseeId = listBean.getEseeid();
        int goType = listBean.getGoInterface().getGoType();
        String goUri = listBean.getGoInterface().getGoUri();
        String pushType = listBean.getPushType();
        int createMessageTime = listBean.getCreateTime();
        String messageTitle = listBean.getMessageTitle();
        String messageContent = listBean.getMessageContent();
        String date = DateUtil.longToMdDate(listBean.getCreateTime());
        String day = DateUtil.getWeek(context, listBean.getCreateTime());
        String imgUrl = listBean.getImageUrl();


        // When both counters are 0, a new header is always added without checking the list. When
        // either counter is non-zero and rows exist, every header is scanned, and a header is
        // added only if none matches this entry's month-day. When either counter is non-zero and
        // the list is empty, no header is added. In every case the message row is appended at the
        // end, so it falls under the last group even if its matching header sits earlier.
        if (startNumber == 0 && roundNumber == 0) {
            if (mDateList != null) {
                mDateList.add(DateUtil.longToMdDate(listBean.getCreateTime()));
            }
            addTitleItem(date, day);
        } else if (!mItemInfoList.isEmpty()) {
            boolean isAddData = false;
            for (int i = 0; i < mItemInfoList.size(); i++) {
                if (mItemInfoList.get(i).getMessageItemType() == MESSAGE_TITLE_TIME) {
                    String eData = mItemInfoList.get(i).getDate();
                    // addTitleItem stores the today label instead of today's month-day, so such a
                    // header is turned back into the part of the current date after its first
                    // hyphen before comparing.
                    if (context.getResources().getString(SrcStringManager.SRC_person_alarm_selct_time_today).equals(eData)) {
                        eData = DateUtil.currentTimeYmd().split("-", 2)[1];
                    }
                    String nData = DateUtil.longToMdDate(createMessageTime);
                    // The loop does not stop at a match; later headers are still checked, but they
                    // can only set the flag to true.
                    if (nData.equals(eData)) {
                        isAddData = true;
                    }
                }
            }
            if (!isAddData) {
                addTitleItem(date, day);
            }
        }
        addClickableItem(eseeId, goType, goUri, pushType, createMessageTime, messageTitle, messageContent, imgUrl);
    }

    /**
     * 添加可点击的消息详情item
     *
     * @param eseeId
     * @param goType
     * @param skipActivityStr
     * @param pushType
     * @param createMessageTime
     * @param messageTitle
     * @param messageContent
     * @param imgUrl
     */
    public void addClickableItem(String eseeId, int goType, String skipActivityStr,
                                 String pushType, int createMessageTime, String messageTitle, String messageContent, String imgUrl) {
        // pushType must be non-null, because equals is called on it.
        X35SystemMessageItemInfo messageItemInfo = new X35SystemMessageItemInfo();
        messageItemInfo.setMessageItemType(MESSAGE_DATA_CONTENT);
        if (pushType.equals(PUSH_SYSTEM_MESSAGE_4G)) {
            messageItemInfo.setImageId(R.mipmap.system_img_4g_expired);
        } else if (pushType.equals(PUSH_SYSTEM_MESSAGE_CLOUD)) {
            messageItemInfo.setImageId(R.mipmap.system_img_cloud_storage_expired);
        } else if (pushType.equals(PUSH_SYSTEM_MESSAGE_AD)) {
            messageItemInfo.setImageId(R.mipmap.system_img_mall_promotion);
        } else if (pushType.equals(PUSH_SYSTEM_MESSAGE_ANNOUNCEMENT)) {
            messageItemInfo.setImageId(R.mipmap.system_img_announcement);
        }
        messageItemInfo.setEseeId(eseeId);
        messageItemInfo.setGoType(goType);
        messageItemInfo.setPushType(pushType);
        messageItemInfo.setSkipActivityStr(skipActivityStr);
        messageItemInfo.setCreateMessageTime(createMessageTime);
        // The time text is formatted once here and stored, so binding only reads it.
        String mTime = DateUtil.getTime((long) createMessageTime);
        messageItemInfo.setMessageTime(mTime);
        messageItemInfo.setMessageTitle(messageTitle);
        messageItemInfo.setImgUrl(imgUrl);
        messageItemInfo.setMessageContent(messageContent);
        mItemInfoList.add(messageItemInfo);
        // The row before the new one is rebound too, as its shape and bottom margin depend on its
        // having been the last row.
        notifyItemInserted(mItemInfoList.size() - 1);
        if (mItemInfoList.size() > 1) {
            notifyItemChanged(mItemInfoList.size() - 2);
        }
    }


    /**
     * 添加日期和星期的标题item
     *
     * @param date 日期==>MM-dd
     * @param day  星期
     */
    public void addTitleItem(String date, String day) {
        X35SystemMessageItemInfo timeTitleInfo = new X35SystemMessageItemInfo();
        timeTitleInfo.setMessageItemType(MESSAGE_TITLE_TIME);
        timeTitleInfo.setDate(date);

        // The part of the current date after the first hyphen is compared with the caller's
        // month-day. On a match the today label is stored instead, and addSystemMessageItem undoes
        // that when comparing.
        String currentTime = DateUtil.currentTimeYmd().split("-", 2)[1];
        if (!TextUtils.isEmpty(currentTime) && date.equals(currentTime)) {
            timeTitleInfo.setDate(context.getResources().getString(SrcStringManager.SRC_person_alarm_selct_time_today));
        }
        timeTitleInfo.setDay(day);
        mItemInfoList.add(timeTitleInfo);
        // Adding a header refreshes the whole list, which also rebinds the row before it so that
        // row's group-end shape is updated.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mItemInfoList.size();
    }

    /**
     * 获得消息实际数量（减去title）
     *
     * @return
     */
    public int getMessageItemCount() {
        // Each header row is subtracted from the total, leaving the number of message rows; an
        // empty list gives 0.
        if (mItemInfoList.size() == 0) {
            return 0;
        }
        int index = 0, totalMessage = getItemCount();
        for (int i = 0; i < mItemInfoList.size(); i++) {
            if (mItemInfoList.get(i).getMessageItemType() == MESSAGE_TITLE_TIME) {
                index++;
            }
        }
        totalMessage -= index;
        return totalMessage;
    }

    /**
     * 获取未读的消息条数
     *
     * @return
     */
    public int getUnReadMessageCount() {
        if (mItemInfoList.size() == 0) {
            return 0;
        }
        // Rows flagged as read are subtracted from the message count. readMessage starts false, so
        // a row counts as unread until setReadMessage(true) is called on it.
        int index = 0, messageCount = getMessageItemCount();
        for (int i = 0; i < mItemInfoList.size(); i++) {
            if (mItemInfoList.get(i).isReadMessage()) {
                index++;
            }
        }
        return messageCount - index;
    }

    public void setOnItemClickLister(OnItemClickLister listener) {
        mOnItemClickLister = listener;
    }

    /**
     * 根据标题来移除消息
     *
     * @param messageTitles
     */
    public void removeMessageItem(String messageTitles) {
        // Only the first row whose title equals the argument is removed. Header rows have no title
        // set, so they never match. The argument must be non-null.
        for (int i = 0; i < mItemInfoList.size(); i++) {
            if (messageTitles.equals(mItemInfoList.get(i).getMessageTitle())) {
                mItemInfoList.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    /**
     * 用于移除全部数据
     */
    public void clearMessageItemList() {
        // The header rows are cleared too, so after this a later addSystemMessageItem call with
        // non-zero counters adds its message without any header.
        mItemInfoList.clear();
        notifyDataSetChanged();
    }

    /**
     * The click listener is bound once, at creation, and looks up the row by its current position
     * on each tap.
     */
    public class X35SystemMessageHolder extends RecyclerView.ViewHolder {

        LinearLayout messageItem;

        ImageView messageIv;

        TextView messageTitleTv, messageTimeTv, messageContentTv;


        public X35SystemMessageHolder(X35MainSystemMessageItemBinding binding) {
            super(binding.getRoot());

            messageItem = binding.systemMessageItemLl;
            messageIv = binding.systemMessageItemIv;
            messageTitleTv = binding.systemMessageItemTitleTv;
            messageTimeTv = binding.systemMessageItemTimeTv;
            messageContentTv = binding.systemMessageItemContentTv;

            // 点击事件
            messageItem.setOnClickListener(this::onClick);
        }

        void onClick(View view) {
            // getAdapterPosition can return -1 while the data is changing, so the bounds check
            // drops such taps.
            final int adapterPosition = getAdapterPosition();
            if (adapterPosition >= 0 && adapterPosition < mItemInfoList.size()) {
                X35SystemMessageItemInfo messageAdapterInfo = mItemInfoList.get(adapterPosition);
                //时间项不可点击
                if (messageAdapterInfo.getMessageItemType() == MESSAGE_TITLE_TIME) {
                    return;
                }
                //可点击的消息项 回调点击事件
                if (mOnItemClickLister != null) {
                    mOnItemClickLister.onItemClick(messageAdapterInfo, adapterPosition);
                }
            }
        }
    }

    public class SystemMessageTimeTitleHolder extends RecyclerView.ViewHolder {
        TextView messageDateTv, messageDayTv;

        public SystemMessageTimeTitleHolder(X35MianSystemMessageTitleItemBinding binding) {
            super(binding.getRoot());

            messageDateTv = binding.messageDate;
            messageDayTv = binding.messageDay;
        }
    }

    /**
     * This callback receives the tapped message row and its adapter position; header rows never
     * reach it.
     */
    public interface OnItemClickLister {
        void onItemClick(X35SystemMessageItemInfo messageAdapterInfo, int position);
    }

    /**
     * 内置类，用于封装消息和日期item的内容
     * 未点击跳转的item（messageItemType==0）--存放日期和星期
     * 点击后可以跳转的item（messageItemType==1）--存放消息ID、跳转地址、标题、内容
     */
    public class X35SystemMessageItemInfo {
        /**
         * 0--展示用的日期item
         * 1--可点击的内容item
         */
        private int messageItemType;
        /**
         * A header row holds its month-day text here, or the today label for the current day.
         */
        private String date;
        private String day;
        private String eseeId;//消息ID
        private int goType;//消息的跳转类型
        private String skipActivityStr;//消息跳转地址
        private String pushType;//推送类型--用于确定要展示的图片
        private String imgUrl;//图片地址--优先级高于pushType
        /**
         * This drawable resource is chosen from pushType in addClickableItem and is used as the
         * placeholder, the error image and the image when there is no URL.
         */
        private int imageId;
        private String messageTitle;
        private String messageContent;
        private int createMessageTime;//接收消息的时间戳
        private String messageTime;//消息时间
        /**
         * This flag starts false, and getUnReadMessageCount treats every row whose flag is still
         * false as unread.
         */
        private boolean readMessage;//消息是否为已读

        public String getEseeId() {
            return eseeId;
        }

        public void setEseeId(String eseeId) {
            this.eseeId = eseeId;
        }

        public int getGoType() {
            return goType;
        }

        public void setGoType(int goType) {
            this.goType = goType;
        }

        public String getPushType() {
            return pushType;
        }

        public void setPushType(String pushType) {
            this.pushType = pushType;
        }

        public String getSkipActivityStr() {
            return skipActivityStr;
        }

        public void setSkipActivityStr(String skipActivityStr) {
            this.skipActivityStr = skipActivityStr;
        }

        public int getImageId() {
            return imageId;
        }

        public void setImageId(int imageId) {
            this.imageId = imageId;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public void setMessageTitle(String messageTitle) {
            this.messageTitle = messageTitle;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }

        public int getCreateMessageTime() {
            return createMessageTime;
        }

        public void setCreateMessageTime(int createMessageTime) {
            this.createMessageTime = createMessageTime;
        }

        public String getMessageTime() {
            return messageTime;
        }

        public void setMessageTime(String messageTime) {
            this.messageTime = messageTime;
        }

        public int getMessageItemType() {
            return messageItemType;
        }

        public void setMessageItemType(int messageItemType) {
            this.messageItemType = messageItemType;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public boolean isReadMessage() {
            return readMessage;
        }

        public void setReadMessage(boolean readMessage) {
            this.readMessage = readMessage;
        }


        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

    }
}
