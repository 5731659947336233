package com.bravora.modulemain.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.http.pojo.message.AlertMessageList;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelogin.ad.AdController;
import com.dalvafen.modulelogin.ad.MultipleNativeAdHelper;
import com.bravora.commonutils.utils.BlurTransformation;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.SplicingTransformation;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainItemX35MessageItemBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class X35MessageItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set through setOnItemClickListener; when null, a full bind makes the row root non-clickable
     * and both click handlers skip the callback.
     */
    private OnItemClickListener mListener;

    /**
     * Null until the first set or add call, in which case getItemCount reports 0; getDataList
     * hands out this same list object, so outside changes to it change what the adapter shows.
     */
    private List<AlertMessageInfo> mMessageInfos;
    /**
     * Keys are yyyy-MM-dd strings produced by mSdfYMD, so they use whatever time zone the last
     * full bind set on that formatter; getMsgNum reads this map and falls back to the message's
     * own count when a day is missing.
     */
    private final HashMap<String,Integer> mMsgCountMap = new HashMap<>();//存放某天消息的数量(天 -- 消息条数)
    /**
     * Holds, per ImageView, the last URI asked for by loadBitmapWithUrl; the dual-lens callbacks
     * only touch the view if it still maps to their URI, and a resource load removes the entry so
     * any late callback for that view is ignored.
     */
    private final HashMap<ImageView, String> mPendingThumbUris = new HashMap<>();

    /**
     * Captured from the parent in onCreateViewHolder and overwritten on each creation; used for
     * resources, colors and Glide.
     */
    private Context mContext;
    /**
     * -1 means no row is selected; binds compare it with the position to choose the highlight
     * color and full opacity.
     */
    private int mSelectedIndex = -1;
    /**
     * Only affects rows that are not selected: true gives white text, false gives src_text_c1;
     * setDark does not refresh rows, so it applies from the next bind.
     */
    private boolean mIsDark;
    /**
     * When true, overrides the selected and dark colors, forcing src_text_c1 for normal labels and
     * src_text_c74 for the warning-type labels.
     */
    private boolean mFocusTextColor;

    /**
     * Shared by every row; handlerListItemViewHolder resets its time zone on each full bind before
     * formatting.
     */
    private final SimpleDateFormat mSdfHM;
    /**
     * Month-day formatter used both for the section title of past days and for the header check in
     * isItemHeader.
     */
    private final SimpleDateFormat mSdfMD;
    /**
     * Year-month-day formatter that turns a timestamp into the day key of mMsgCountMap and into
     * the date compared against today in getGroupName.
     */
    private final SimpleDateFormat mSdfYMD;

    /**
     * Optional; notifyChange is called after each "thumb" payload that actually reloads a
     * thumbnail.
     */
    private OnRequestRefreshCallback mRefreshCallback;

    private static final String TAG = "X35MessageItemAdapter";

    /**
     * Entries with this type are rendered as ad rows (view type 1); incoming server entries of
     * this type are removed and replaced by locally built ones.
     */
    private static final String TYPE_ALARM_NATIVE_AD = "alarmNativeAd";//广告消息类型

    //--------------------- 广告相关 参数start ---------------------
    private boolean mNeedAppendNativeAd;//是否需要添加消息广告
    //--------------------- 广告相关 参数end ---------------------

    private int adNum;//已加载的广告位数量

    /**
     * Read only by loadBitmapWithUrl: when true (and the triple flag is false) the image is loaded
     * off-view and half of it is cropped.
     */
    private boolean mIsDualCameraDevice;//支持双目的设备
    /**
     * When true, the plain load path is used even if the dual-lens flag is also set.
     */
    private boolean mIsTripleCameraDevice;//是否是三目摄像机
    /**
     * Picks which half of a dual-lens image is kept: true keeps the lower half, false the upper
     * half.
     */
    private boolean mShouldShowDownCamera;
    /**
     * When true, a SplicingTransformation is added to the options on the plain load path.
     */
    private boolean mIsMultichannelDevice;//是否是多通道设备

    /**
     * showDetailTime only changes the row time format (with or without seconds); all formatters
     * use Locale.US, so their output does not follow the device locale.
     */
    public X35MessageItemAdapter(boolean isMultichannelDevice, boolean isDualCameraDevice, boolean isTripleCameraDevice,
                                 boolean shouldShowDownCamera, boolean showDetailTime) {
        if(showDetailTime){
            mSdfHM = new SimpleDateFormat("HH:mm:ss", Locale.US);
        }else {
            mSdfHM = new SimpleDateFormat("HH:mm", Locale.US);
        }
        mSdfMD = new SimpleDateFormat("MM-dd", Locale.US);
        mSdfYMD = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        mIsDualCameraDevice = isDualCameraDevice;
        mIsTripleCameraDevice = isTripleCameraDevice;
        mShouldShowDownCamera = shouldShowDownCamera;
        mIsMultichannelDevice = isMultichannelDevice;
    }

    /**
     * Returns 1 for ad entries and 0 for every other message; onCreateViewHolder depends on
     * exactly these two values. Each entry needs a non-null type, since a Java string switch
     * throws on null.
     */
    @Override
    public int getItemViewType(int position) {
        AlertMessageInfo alertMessageInfo = mMessageInfos.get(position);
        switch (alertMessageInfo.getType()){
            case TYPE_ALARM_NATIVE_AD://广告消息
                return 1;
            default:
                return 0;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Refreshed on every creation so later resource lookups and image loads use the parent's
        // context.
        mContext = parent.getContext();
        if(viewType == 1){
            return new AlarmNativeAdViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_iten_native_ad, parent, false));
        }
        return new ViewHolder(MainItemX35MessageItemBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    /**
     * Routes payload binds by holder class; ad rows ignore payloads and simply run bindItemView
     * again.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        if(holder instanceof ViewHolder){
            handlerListItemViewHolder((ViewHolder) holder, position, payloads);
        }else if(holder instanceof AlarmNativeAdViewHolder){
            ((AlarmNativeAdViewHolder) holder).bindItemView(position);
        }
    }

    /**
     * Only the first payload is examined, so if several notifications are merged, the rest are
     * ignored. An empty list defers to the base class, which runs the full two-argument bind.
     */
    private void handlerListItemViewHolder(ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            AlertMessageInfo alertMessageInfo = mMessageInfos.get(position);
            String type = alertMessageInfo.getType();
            // Recomputes the same colors as the full bind: selected gives src_text_c75, otherwise
            // white when dark or src_text_c1, and focus mode forces src_text_c1; alpha stays 1.0
            // for selected or unread rows and 0.6 for read ones.
            if ("selected".equals(payloads.get(0))) {
                int alarmTypeTxtClr;
                int playlistTimeTxtClr;
                if (position == mSelectedIndex) {
                    alarmTypeTxtClr = R.color.src_text_c75;
                    playlistTimeTxtClr = R.color.src_text_c75;
                } else {
                    if(mIsDark){
                        alarmTypeTxtClr = R.color.src_white;
                        playlistTimeTxtClr = R.color.src_white;
                    }else {
                        alarmTypeTxtClr = R.color.src_text_c1;
                        playlistTimeTxtClr = R.color.src_text_c1;
                    }
                }
                if(mFocusTextColor){
                    alarmTypeTxtClr = R.color.src_text_c1;
                    playlistTimeTxtClr = R.color.src_text_c1;
                }
                //获取相应的透明度
                float alpha = (position == mSelectedIndex || !alertMessageInfo.isRead() ? 1.0f : 0.6f);
                // These are the warning-style types: their label turns src_text_c74 while unread,
                // src_text_c1 once read, src_text_c75 when selected, and src_text_c74 again under
                // focus mode. The time text keeps the color chosen above.
                if ("bc_lowpower".equals(type)
                        || "bc_lowpower2".equals(type)
                        || "tf_error".equals(type) 
                        || "tf_not_exist".equals(type)
                        || "ywbd".equals(type)
                        || "ywbf".equals(type)
                        || "ywbb".equals(type)
                        || "ywbo".equals(type)
                        || "ywbh".equals(type)
                        || "call_no_answer".equals(type)
                        || "doorbell_no_answer".equals(type)
                        || "video_call_refuse".equals(type)
                        || "video_call_no_answer".equals(type)) {
                    if (position == mSelectedIndex) {
                        alarmTypeTxtClr = R.color.src_text_c75;
                    } else {
                        alarmTypeTxtClr = alertMessageInfo.isRead() ? R.color.src_text_c1 : R.color.src_text_c74;
                    }
                    if(mFocusTextColor){
                        alarmTypeTxtClr = R.color.src_text_c74;
                    }
                }
                // Colors are applied after the type override so the warning color wins over the
                // generic one computed first.
                holder.mTypeTv.setTextColor(mContext.getResources().getColor(alarmTypeTxtClr));
                holder.mInfoTv.setTextColor(mContext.getResources().getColor(playlistTimeTxtClr));

                holder.mTypeTv.setAlpha(alpha);
                holder.mInfoTv.setAlpha(alpha);
                //处理播放状态
                handlePlayStatus(alertMessageInfo, holder);
            } else if("playStatus".equals(payloads.get(0))){
                handlePlayStatus(alertMessageInfo, holder);
            } else if ("thumb".equals(payloads.get(0))) {
                // The overlay's current visibility records whether the row was last drawn blurred;
                // when that matches the device's current credential state, nothing is reloaded.
                // Example: overlay visible and the device still reports a wrong password, so the
                // method returns early.
                boolean isVisible = (holder.mErrorPlaceHolderIv.getVisibility() == View.VISIBLE);
                boolean isNeedBlur = shouldBlurShow(position);
                if(isNeedBlur == isVisible){
                    return;
                }

                //从缓存中获取从服务端获取的原有的缩略图地址
                String picUrl = alertMessageInfo.getOssImageUrl();
                int placeDrawable;
                // Without a server thumbnail, the placeholder is picked by type exactly as in the
                // full bind, falling back to the generic image for other types.
                if (TextUtils.isEmpty(picUrl)) {
                    placeDrawable = R.mipmap.playlist_img_default;
                    if ("bc_lowpower".equals(type)|| "bc_lowpower2".equals(type)) {
                        placeDrawable = R.mipmap.playlist_img_electricity;
                    } else if ("tf_error".equals(type)) {
                        placeDrawable = R.mipmap.playlist_img_tf_card_abnormal;
                    } else if ("tf_not_exist".equals(type)) {
                        placeDrawable = R.mipmap.playlist_img_tf_card_not_exist;
                    }else if("one_key_call".equals(type) || "call_no_answer".equals(type)){
                        placeDrawable = R.mipmap.icon_alarm_call;
                    }else if("doorbell_call".equals(type) || "doorbell_no_answer".equals(type)){
                        placeDrawable = R.mipmap.icon_alarm_bell;
                    }else if("someone_stays".equals(type)){
                        placeDrawable = R.mipmap.events_image_stay;
                    }else if("someone_pass".equals(type)){
                        placeDrawable = R.mipmap.events_image_person;
                    }else if("forced_demolition".equals(type)){
                        placeDrawable = R.mipmap.events_image_break;
                    }else if("video_call".equals(type)
                            || "video_call_no_answer".equals(type)
                            || "video_call_refuse".equals(type)
                            || "video_call_cancel".equals(type)
                            || "video_call_hang_up".equals(type)
                            || "video_call_answered".equals(type)){
                        placeDrawable = R.mipmap.icon_alarm_call;
                    }
                    //按原图尺寸加载且不使用动画
                    RequestOptions requestOptions = new RequestOptions().override(Target.SIZE_ORIGINAL).dontAnimate();
                    if (shouldBlurShow(position)) {
                        requestOptions = requestOptions.transforms(new BlurTransformation(mContext, 20, 1.5f));
                        holder.mErrorPlaceHolderIv.setVisibility(View.VISIBLE);
                    }else{
                        holder.mErrorPlaceHolderIv.setVisibility(View.GONE);
                    }
                    // The resource load removes the view from mPendingThumbUris, so a late
                    // dual-lens result for an older URL will not replace it.
                    loadPictureWithResourceId(mContext, holder.mPicIv, placeDrawable, requestOptions);
                } else {
                    //按原图尺寸加载且不使用动画
                    RequestOptions requestOptions = new RequestOptions()
                            .override(Target.SIZE_ORIGINAL)
                            .placeholder(holder.mPicIv.getDrawable())
                            .dontAnimate();
                    if (isNeedBlur) {
                        requestOptions = requestOptions.transforms(new BlurTransformation(mContext, 20, 1.5f));
                        holder.mErrorPlaceHolderIv.setVisibility(View.VISIBLE);
                    }else{
                        holder.mErrorPlaceHolderIv.setVisibility(View.GONE);
                    }
                    // Goes through the local-cache lookup in loadPicture before any network load.
                    loadPicture(picUrl, holder.mPicIv, requestOptions);
                }

                // Reached only when the blur state changed; the callback receives the position
                // fixed when it was constructed, not this row's position.
                if (mRefreshCallback != null) {
                    mRefreshCallback.notifyChange();
                }
            } else if ("message".equals(payloads.get(0))) {
                //获取相应的透明度
                float alpha = (position == mSelectedIndex || !alertMessageInfo.isRead() ? 1.0f : 0.6f);

                // Unlike the selected branch, this sets the type text to src_text_c1 without
                // regard to selection, dark mode, focus mode or warning type.
                holder.mTypeTv.setAlpha(alpha);
                holder.mTypeTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c1));
                holder.mInfoTv.setAlpha(alpha);
            }else if ("duration".equals(payloads.get(0))){
                // Duration is shown in whole seconds with an "s" suffix, for example 12 gives
                // "12s"; zero or negative hides the label.
                if(alertMessageInfo.getVideoDuration() > 0){
                    holder.mPlayingDurationTv.setText(alertMessageInfo.getVideoDuration() + "s");
                    holder.mPlayingDurationTv.setVisibility(View.VISIBLE);
                }else{
                    holder.mPlayingDurationTv.setVisibility(View.GONE);
                }
            } else {
                // Unrecognised payloads fall back to the base class, which performs a full bind.
                super.onBindViewHolder(holder, position, payloads);
            }
        }
    }

    /**
     * Full bind entry point; ad rows run bindItemView, which may register an ad only while the ad
     * counter is below the number of ad entries.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolder){
            handlerListItemViewHolder((ViewHolder) holder, position);
        }else if(holder instanceof AlarmNativeAdViewHolder){
            ((AlarmNativeAdViewHolder) holder).bindItemView(position);
        }
    }

    /**
     * Rebuilds a message row from scratch: clears previously added icon views, formats the time,
     * maps the type to a label, placeholder, color and icons, draws the icon stack, then starts
     * the thumbnail load and play-state overlay.
     */
    private void handlerListItemViewHolder(ViewHolder holder, int position) {
        AlertMessageInfo alertMessageInfo = mMessageInfos.get(position);
        //移除所有身体信息（人形、宠物等）
        holder.mHumanContainerLl.removeAllViews();
        //移除所有类型信息（电量警报、doorbell 等）
        holder.mTypeContainerLl.removeAllViews();
        // Each message carries its own display time zone; setting it on the shared formatters also
        // affects later calls to isItemHeader, getGroupName and updateMsgCount until the next
        // bind.
        AlertMessageInfo.HandledTime handledTime = alertMessageInfo.getHandledTime();
        mSdfHM.setTimeZone(handledTime.getFormatTimezone());
        mSdfMD.setTimeZone(handledTime.getFormatTimezone());
        mSdfYMD.setTimeZone(handledTime.getFormatTimezone());
        // A single-channel device shows only the time; otherwise the 0-based channel is shown
        // 1-based, so channel 0 becomes "CH1". A device missing from the device list also counts
        // as multi-channel here.
        if (isSingleDev(position)) {
            holder.mInfoTv.setText(mSdfHM.format(handledTime.time()));
        } else {
            holder.mInfoTv.setText(String.format("%1$s    %2$s", mSdfHM.format(handledTime.time()), "CH" + (alertMessageInfo.getChannel() + 1)));
        }
        String alarmType = alertMessageInfo.getType();
        int placeDrawable = R.mipmap.playlist_img_default;
        // Precedence: selected row gives src_text_c75, else dark mode gives white, else
        // src_text_c1; focus mode then overrides both to src_text_c1.
        int alarmTypeTextClr = (position == mSelectedIndex ? R.color.src_text_c75
                : mIsDark ? R.color.src_white : R.color.src_text_c1);
        int playlistTimeTxtClr = (position == mSelectedIndex ? R.color.src_text_c75
                : mIsDark ? R.color.src_white : R.color.src_text_c1);
        // Read messages are dimmed to 0.6 unless selected; unread or selected ones stay fully
        // opaque.
        float alpha = (position == mSelectedIndex || !alertMessageInfo.isRead() ? 1.0f : 0.6f);
        if(mFocusTextColor){
            alarmTypeTextClr = R.color.src_text_c1;
            playlistTimeTxtClr = R.color.src_text_c1;
        }
        // Types not handled by the switch below keep their raw type code as the label.
        String alarmTypeTxt = alarmType;
        List<Integer> humanDrawables = new ArrayList<>();
        // Child detection codes add one icon each; the type cases below only add their own
        // fallback icon when this produced none.
        List<String> childWarningTypes = alertMessageInfo.getChildWarningTypes();
        if(childWarningTypes !=null && !childWarningTypes.isEmpty()){
            // Each code is looked up in the message's child list without changing it. The icon order
            // is person, pet, car, package, then reversed when drawn.
            if(childWarningTypes.contains("hd")){
                humanDrawables.add(R.mipmap.events_ic_person_detection);
            }
            if(childWarningTypes.contains("ad")){
                humanDrawables.add(R.mipmap.events_ic_pet_detection);
            }
            if(childWarningTypes.contains("vd")){
                humanDrawables.add(R.mipmap.events_ic_car_detection);
            }
            if(childWarningTypes.contains("pd")){
                humanDrawables.add(R.mipmap.events_ic_package_detection);
            }
        }
        String name = null;
        String mYwkey = null;
        // The extra parameters supply two optional values: ywkey is appended to the wearable alert
        // labels, and bckey names the item in the secondary low-battery text.
        AlertMessageInfo.extraParam extraParam = alertMessageInfo.getExtraParam();
        if (extraParam != null){
            mYwkey = extraParam.getYwkey();
            name = extraParam.getBckey();
        }
        // The type must be non-null here as well, since a string switch throws on null.
        switch (alarmType) {
            // Person and face-type alerts share one label; the person icon is added only if no
            // child detection supplied icons.
            case "hd":
            case "fd":
                alarmTypeTxt = getString(SrcStringManager.SRC_alarmMessage_someone_is_active);
                if(humanDrawables.isEmpty()){
                    humanDrawables.add(R.mipmap.events_ic_person_detection);
                }

                break;
            // Motion alerts with child detections turn the icons into localized names; at this
            // point the list can only hold the four child icons, so each icon yields one name.
            case "md":
                alarmTypeTxt = getString(SrcStringManager.SRC_Screen_change);
                if(!humanDrawables.isEmpty()){
                    List<String> nameList = new ArrayList<>();
                    for (Integer icon : humanDrawables) {
                        if(icon == R.mipmap.events_ic_person_detection){
                            nameList.add(getString(SrcStringManager.SRC_message_People));
                        }else if(icon == R.mipmap.events_ic_pet_detection){
                            nameList.add(getString(SrcStringManager.SRC_message_Pet));
                        }else if(icon == R.mipmap.events_ic_car_detection){
                            nameList.add(getString(SrcStringManager.SRC_message_Car));
                        }else if(icon == R.mipmap.events_ic_package_detection){
                            nameList.add(getString(SrcStringManager.SRC_message_Package));
                        }
                    }
                    if(!nameList.isEmpty()){
                        String fullName = getString(SrcStringManager.SRC_message_detected);
                        StringBuilder btb = new StringBuilder();
                        // Names are joined with an ideographic comma, e.g. person and car icons
                        // give People、Car, which then fills the single slot of the "detected"
                        // template.
                        for (int i = 0; i < nameList.size(); i++) {
                            if(i == 0){
                                btb.append(nameList.get(i));
                            }else{
                                btb.append("、").append(nameList.get(i));
                            }
                        }
                        alarmTypeTxt = String.format(fullName,btb.toString());
                    }
                }else{
                    // Plain motion with no child detections shows the motion icon instead.
                    humanDrawables.add(R.mipmap.events_ic_motion_detection);
                }
                break;
            case "vc":
                alarmTypeTxt = getString(SrcStringManager.SRC_voice_control);
                break;
            case "ir":
                alarmTypeTxt = getString(SrcStringManager.SRC_infrared);
                break;
            case "sm":
                alarmTypeTxt = getString(SrcStringManager.SRC_smoke);
                break;
            case "lv":
                alarmTypeTxt = getString(SrcStringManager.SRC_play_video_loss);
                break;
            case "vo":
                alarmTypeTxt = getString(SrcStringManager.SRC_play_video_keepOut);
                break;
            case "vm":
                alarmTypeTxt = getString(SrcStringManager.SRC_play_video_cover);
                break;
            case "re":
                alarmTypeTxt = getString(SrcStringManager.SRC_devPlay_video_error);
                break;
            case "de":
                alarmTypeTxt = getString(SrcStringManager.SRC_devSetting_hardDisk_error);
                break;
            case "db":
                alarmTypeTxt = getString(SrcStringManager.SRC_devSetting_hardDisk_insufficient);
                break;
            case "nd":
                alarmTypeTxt = getString(SrcStringManager.SRC_devSetting_hardDisk_cannotFind);
                break;
            case "ds":
                alarmTypeTxt = getString(SrcStringManager.SRC_magnetic_door);
                break;
            case "bi":
                alarmTypeTxt = getString(SrcStringManager.SRC_alarmMessage_msgType_bi);
                break;
            case "rc":
                alarmTypeTxt = getString(SrcStringManager.SRC_remote_control);
                break;
            case "osscloud":
                alarmTypeTxt = getString(SrcStringManager.SRC_cloud_is_about_expire);
                break;
            case "noflow":
                alarmTypeTxt = getString(SrcStringManager.SRC_devicesetting_flow_alarm_push);
                break;
            case "ppackageexpired":
                alarmTypeTxt = getString(SrcStringManager.SRC_setting_4G_package_expire);
                break;
            case "dk":
                alarmTypeTxt = getString(SrcStringManager.SRC_aperson_alarm_Doorbell_push);
                break;

            // Warning-type cases repeat the color rule used in the "selected" payload so full and
            // partial binds agree: src_text_c75 when selected, src_text_c1 once read, src_text_c74
            // while unread or under focus mode.
            case "tf_error":
                placeDrawable = R.mipmap.playlist_img_tf_card_abnormal;
                alarmTypeTextClr = (position == mSelectedIndex ? R.color.src_text_c75
                        : (alertMessageInfo.isRead() ? R.color.src_text_c1 : R.color.src_text_c74));
                if(mFocusTextColor){
                    alarmTypeTextClr = R.color.src_text_c74;
                }
                alarmTypeTxt = getString(SrcStringManager.SRC_person_alarm_tf_abnormal);
                break;

            case "tf_not_exist":
                placeDrawable = R.mipmap.playlist_img_tf_card_not_exist;
                alarmTypeTextClr = (position == mSelectedIndex ? R.color.src_text_c75
                        : (alertMessageInfo.isRead() ? R.color.src_text_c1 : R.color.src_text_c74));
                if(mFocusTextColor){
                    alarmTypeTextClr = R.color.src_text_c74;
                }
                alarmTypeTxt = getString(SrcStringManager.SRC_person_alarm_not_exist);
                break;

            // Low-battery alerts use the battery placeholder and the warning color.
            case "bc_lowpower":
                placeDrawable = R.mipmap.playlist_img_electricity;
                alarmTypeTextClr = (position == mSelectedIndex ? R.color.src_text_c75
                        : (alertMessageInfo.isRead() ? R.color.src_text_c1 : R.color.src_text_c74));
                if(mFocusTextColor){
                    alarmTypeTextClr = R.color.src_text_c74;
                }
                alarmTypeTxt = getString(SrcStringManager.SRC_message_Equipment_low_battery);
                break;
            case "bc_lowpower2":
                placeDrawable = R.mipmap.playlist_img_electricity;
                alarmTypeTextClr = (position == mSelectedIndex ? R.color.src_text_c75
                        : (alertMessageInfo.isRead() ? R.color.src_text_c1 : R.color.src_text_c74));
                if(mFocusTextColor){
                    alarmTypeTextClr = R.color.src_text_c74;
                }
                // The secondary low-battery type names the item from bckey when present; with no
                // bckey it falls back to the generic low-battery text.
                if (TextUtils.isEmpty(name)){
                    alarmTypeTxt = getString(SrcStringManager.SRC_message_Equipment_low_battery);
                }else {
                    alarmTypeTxt = String.format(getString(SrcStringManager.SRC_message_Battery_lower), name);
                }
                break;
            // Call and doorbell cases set a call or bell placeholder thumbnail and add their own
            // icon only when child detections gave none.
            case "doorbell_call":
                alarmTypeTxt = getString(SrcStringManager.SRC_message_Someone_rings_doorbell);
                placeDrawable = R.mipmap.icon_alarm_bell;
                if(humanDrawables.isEmpty()){
                    humanDrawables.add(R.mipmap.events_ic_bell);
                }
                break;
            case "doorbell_no_answer":
                alarmTypeTxt = getString(SrcStringManager.SRC_message_Someone_doorbell_not_answered);
                placeDrawable = R.mipmap.icon_alarm_bell;
                if(humanDrawables.isEmpty()){
                    humanDrawables.add(R.mipmap.events_ic_bell);
                }
                alarmTypeTextClr = (position == mSelectedIndex ? R.color.src_text_c75
                        : (alertMessageInfo.isRead() ? R.color.src_text_c1 : R.color.src_text_c74));
                if(mFocusTextColor){
                    alarmTypeTextClr = R.color.src_text_c74;
                }
                break;
            case "one_key_call":
                alarmTypeTxt = getString(SrcStringManager.SRC_call_device_called);
                placeDrawable = R.mipmap.icon_alarm_call;
                if(humanDrawables.isEmpty()){
                    humanDrawables.add(R.mipmap.icon_one_key_call);
                }
                break;
            case "call_no_answer":
                alarmTypeTxt = getString(SrcStringManager.SRC_call_not_answered);
                placeDrawable = R.mipmap.icon_alarm_call;
                if(humanDrawables.isEmpty()){
                    humanDrawables.add(R.mipmap.icon_one_key_call);
                }
                alarmTypeTextClr = (position == mSelectedIndex ? R.color.src_text_c75
                        : (alertMessageInfo.isRead() ? R.color.src_text_c1 : R.color.src_text_c74));
                if(mFocusTextColor){
                    alarmTypeTextClr = R.color.src_text_c74;
                }
                break;

            // Presence and tamper events each have a matching placeholder image and fallback icon.
            case "someone_pass":
                alarmTypeTxt = getString(SrcStringManager.SRC_message_Someone_passed_by);
                placeDrawable = R.mipmap.events_image_person;
                if(humanDrawables.isEmpty()){
                    humanDrawables.add(R.mipmap.events_ic_person_detection);
                }
                break;
            case "someone_stays":
                alarmTypeTxt = getString(SrcStringManager.SRC_message_Someone_stopped);
                placeDrawable = R.mipmap.events_image_stay;
                if(humanDrawables.isEmpty()){
                    humanDrawables.add(R.mipmap.events_ic_stay);
                }
                break;
            case "forced_demolition":
                alarmTypeTxt = getString(SrcStringManager.SRC_message_demoli_alarm);
                placeDrawable = R.mipmap.events_image_break;
                if(humanDrawables.isEmpty()){
                    humanDrawables.add(R.mipmap.events_ic_break);
                }
                break;
            // Video-call outcomes all share the call placeholder; only the refused and unanswered
            // outcomes take the warning color.
            case "video_call":
                placeDrawable = R.mipmap.icon_alarm_call;
                alarmTypeTxt = getString(R.string.preview_Video_call);
                if(humanDrawables.isEmpty()){
                    humanDrawables.add(R.mipmap.events_ic_video_detection);
                }
                break;
            case "video_call_answered":
                placeDrawable = R.mipmap.icon_alarm_call;
                alarmTypeTxt = getString(R.string.preview_Video_call_ans);
                if(humanDrawables.isEmpty()){
                    humanDrawables.add(R.mipmap.icon_one_key_call);
                }
                break;
            case "video_call_refuse":
                placeDrawable = R.mipmap.icon_alarm_call;
                alarmTypeTextClr = (position == mSelectedIndex ? R.color.src_text_c75
                        : (alertMessageInfo.isRead() ? R.color.src_text_c1 : R.color.src_text_c74));
                if(mFocusTextColor){
                    alarmTypeTextClr = R.color.src_text_c74;
                }
                alarmTypeTxt = getString(R.string.preview_Video_call_refused);
                if(humanDrawables.isEmpty()){
                    humanDrawables.add(R.mipmap.events_ic_call_rejected_detection);
                }
                break;
            case "video_call_no_answer":
                placeDrawable = R.mipmap.icon_alarm_call;
                alarmTypeTextClr = (position == mSelectedIndex ? R.color.src_text_c75
                        : (alertMessageInfo.isRead() ? R.color.src_text_c1 : R.color.src_text_c74));
                if(mFocusTextColor){
                    alarmTypeTextClr = R.color.src_text_c74;
                }
                alarmTypeTxt = getString(R.string.preview_call_not_answered);
                if(humanDrawables.isEmpty()){
                    humanDrawables.add(R.mipmap.events_ic_video_not_detection);
                }

                break;
            case "video_call_cancel":
                placeDrawable = R.mipmap.icon_alarm_call;
                alarmTypeTxt = getString(R.string.preview_call_cancelled);
                if(humanDrawables.isEmpty()){
                    humanDrawables.add(R.mipmap.events_ic_video_hangup_detection);
                }
                break;
            case "video_call_hang_up":
                placeDrawable = R.mipmap.icon_alarm_call;
                alarmTypeTxt = getString(R.string.preview_call_hung_up);
                if(humanDrawables.isEmpty()){
                    humanDrawables.add(R.mipmap.events_ic_cancel_detection);
                }
                break;
            // Wearable alerts have no placeholder change or icon of their own, so they end up with
            // the abnormal fallback icon.
            case "ywbd":
                alarmTypeTxt = getString(SrcStringManager.SRC_alarm_baby_bracelet_fall);
                alarmTypeTextClr = (position == mSelectedIndex ? R.color.src_text_c75
                        : (alertMessageInfo.isRead() ? R.color.src_text_c1 : R.color.src_text_c74));
                if(mFocusTextColor){
                    alarmTypeTextClr = R.color.src_text_c74;
                }
                break;
            case "ywbh":
                alarmTypeTxt = getString(SrcStringManager.SRC_alarm_baby_heart);
                alarmTypeTextClr = (position == mSelectedIndex ? R.color.src_text_c75
                        : (alertMessageInfo.isRead() ? R.color.src_text_c1 : R.color.src_text_c74));
                if(mFocusTextColor){
                    alarmTypeTextClr = R.color.src_text_c74;
                }
                // The heart-rate label appends ywkey and a unit string in parentheses, e.g. ywkey
                // "130" gives label(130 + unit + ); the other wearable types append ywkey alone.
                if (!TextUtils.isEmpty(mYwkey)){
                    alarmTypeTxt += "(" + mYwkey + getString(SrcStringManager.SRC_alarm_heart_rate_times_min) + ")";
                }
                break;
            case "ywbo":
                alarmTypeTxt = getString(SrcStringManager.SRC_alarm_baby_ox_blood);
                alarmTypeTextClr = (position == mSelectedIndex ? R.color.src_text_c75
                        : (alertMessageInfo.isRead() ? R.color.src_text_c1 : R.color.src_text_c74));
                if(mFocusTextColor){
                    alarmTypeTextClr = R.color.src_text_c74;
                }
                if (!TextUtils.isEmpty(mYwkey)){
                    alarmTypeTxt += "(" + mYwkey + ")";
                }
                break;
            case "ywbf":
                alarmTypeTxt = getString(SrcStringManager.SRC_alarm_baby_fever_warning);
                alarmTypeTextClr = (position == mSelectedIndex ? R.color.src_text_c75
                        : (alertMessageInfo.isRead() ? R.color.src_text_c1 : R.color.src_text_c74));
                if(mFocusTextColor){
                    alarmTypeTextClr = R.color.src_text_c74;
                }
                if (!TextUtils.isEmpty(mYwkey)){
                    alarmTypeTxt += "(" + mYwkey + ")";
                }
                break;
            case "ywbb":
                alarmTypeTxt = getString(SrcStringManager.SRC_alarm_bracelet_power_low);
                alarmTypeTextClr = (position == mSelectedIndex ? R.color.src_text_c75
                        : (alertMessageInfo.isRead() ? R.color.src_text_c1 : R.color.src_text_c74));
                if(mFocusTextColor){
                    alarmTypeTextClr = R.color.src_text_c74;
                }
                if (!TextUtils.isEmpty(mYwkey)){
                    alarmTypeTxt += "(" + mYwkey + ")";
                }
                break;
            default:
                break;
        }
        // Guarantees at least one icon, so the drawing block below always runs.
        if(humanDrawables.isEmpty()){
            humanDrawables.add(R.mipmap.events_ic_abnormal);
        }


        holder.mTypeTv.setText(alarmTypeTxt);
        holder.mTypeTv.setTextColor(mContext.getResources().getColor(alarmTypeTextClr));
        holder.mInfoTv.setTextColor(mContext.getResources().getColor(playlistTimeTxtClr));

        holder.mTypeTv.setAlpha(alpha);
        holder.mInfoTv.setAlpha(alpha);

        if(!humanDrawables.isEmpty()){
            // Icons are drawn in reverse of the order collected, so with person and car detections
            // the car icon comes first and the person icon second.
            Collections.reverse(humanDrawables);
            // Each icon is 30dp square and every icon after the first is pulled back by 13.5dp, so
            // neighbours overlap.
            int imgSize = (int) DisplayUtil.dip2px(mContext, 30);
            int spinSpace = -(int) DisplayUtil.dip2px(mContext, 13.5f);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgSize,imgSize);
            // Direction comes from the default locale, not from the view: right-to-left locales
            // get the negative end margin and others the negative start margin.
            boolean rtl = View.LAYOUT_DIRECTION_RTL == TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
            for (int i = 0; i < humanDrawables.size(); i++) {
                // A fresh params object per icon is needed because only icons after the first
                // carry the negative margin.
                layoutParams = new LinearLayout.LayoutParams(imgSize,imgSize);
                ImageView imageView = new ImageView(mContext);
                if(i > 0){
                    if(rtl){
                        layoutParams.setMarginEnd(spinSpace);
                    }else{
                        layoutParams.setMarginStart(spinSpace);
                    }
                }
                imageView.setImageResource(humanDrawables.get(i));
                holder.mTypeContainerLl.addView(imageView,layoutParams);
            }
            ViewGroup.LayoutParams rootLayoutParams = holder.mTypeContainerLl.getLayoutParams();
            // Width is n icons minus the overlaps: at density 2, imgSize is 60 and spinSpace is
            // -27, so three icons give 180 - 54 = 126 px.
            rootLayoutParams.width = imgSize * humanDrawables.size() + (humanDrawables.size() - 1) * spinSpace;
            holder.mTypeContainerLl.setLayoutParams(rootLayoutParams);
        }
        //按原图尺寸加载且不使用动画
        RequestOptions requestOptions = new RequestOptions().override(Target.SIZE_ORIGINAL)
                .placeholder(placeDrawable)
                .dontAnimate();
        // A device whose connection reports wrong credentials gets a blurred thumbnail plus the
        // error overlay; every other device clears the overlay, which matters because holders are
        // reused.
        if (shouldBlurShow(position)) {
            requestOptions = requestOptions.transforms(new BlurTransformation(mContext, 20, 1.5f));
            holder.mErrorPlaceHolderIv.setVisibility(View.VISIBLE);
        }else{
            holder.mErrorPlaceHolderIv.setVisibility(View.GONE);
        }

        // When the message has a server thumbnail, it is loaded through the cache lookup;
        // otherwise the type's placeholder resource is loaded as the image itself.
        boolean defResource = true;
        //从缓存中获取从服务端获取的原有的缩略图地址
        String picUrl = alertMessageInfo.getOssImageUrl();
        if(!TextUtils.isEmpty(picUrl)){
            defResource = false;
            loadPicture(picUrl, holder.mPicIv, requestOptions);
        }
        if(defResource){
            loadPictureWithResourceId(mContext, holder.mPicIv, placeDrawable, requestOptions);
        }

        // The placeholder id is kept on the view so the dual-lens failure callback can restore it
        // without recomputing the type mapping.
        holder.mPicIv.setTag(R.id.alarm_message_default_thumb, placeDrawable);

        handlePlayStatus(alertMessageInfo, holder);
        // Clickability follows listener presence at bind time, so a listener set later takes
        // effect on the next full bind.
        holder.mRootLl.setClickable(mListener != null);
    }

    /**
     * Shows or hides the play-state overlay and darkens the thumbnail while it is visible. The
     * previous status kept in the overlay's tag lets icon and text be reset only when the status
     * changes; because holders are reused, that tag may belong to the message previously bound to
     * this view.
     */
    private void handlePlayStatus(AlertMessageInfo alertMessageInfo, ViewHolder helper) {
        int playStatus = alertMessageInfo.getPlayStatus();
        // Null on a freshly created holder, which forces the icon and text to be set on first use.
        Integer preStatus = (Integer) helper.mPlayingStatusLl.getTag();
        switch (playStatus) {
            case AlertMessageInfo.PLAY_STATUS_PLAYING://播放中
                // The shade is applied only when the overlay turns visible, so moving from playing
                // to paused swaps icon and text without reapplying it.
                if (helper.mPlayingStatusLl.getVisibility() != View.VISIBLE) {
                    helper.mPlayingStatusLl.setVisibility(View.VISIBLE);
                    updatePicShade(helper.mPicIv, true);
                }
                if (preStatus == null || playStatus != preStatus) {
                    helper.mPlayingStatusIv.setImageResource(R.mipmap.video_ic_playing_1);
                    helper.mPlayingStatusTv.setText(SrcStringManager.SRC_message_Playing);
                }
                break;

            case AlertMessageInfo.PLAY_STATUS_PAUSE://暂停
                if (helper.mPlayingStatusLl.getVisibility() != View.VISIBLE) {
                    helper.mPlayingStatusLl.setVisibility(View.VISIBLE);
                    updatePicShade(helper.mPicIv, true);
                }
                if (preStatus == null || playStatus != preStatus) {
                    helper.mPlayingStatusIv.setImageResource(R.mipmap.video_ic_pause);
                    helper.mPlayingStatusTv.setText(SrcStringManager.SRC_cloud_stop);
                }
                break;

            case AlertMessageInfo.PLAY_STATUS_REPLY://播放结束
                if (helper.mPlayingStatusLl.getVisibility() != View.VISIBLE) {
                    helper.mPlayingStatusLl.setVisibility(View.VISIBLE);
                    updatePicShade(helper.mPicIv, true);
                }
                if (preStatus == null || playStatus != preStatus) {
                    helper.mPlayingStatusIv.setImageResource(R.mipmap.video_ic_replay);
                    helper.mPlayingStatusTv.setText(SrcStringManager.SRC_message_Replay);
                }
                break;
            case AlertMessageInfo.PLAY_STATUS_NORMAL://未播放
                // Returning to the normal state hides the overlay and removes the shade; unknown
                // status values change nothing except the stored tag.
                if (helper.mPlayingStatusLl.getVisibility() != View.GONE) {
                    helper.mPlayingStatusLl.setVisibility(View.GONE);
                    updatePicShade(helper.mPicIv, false);
                }
                break;
            default:
                break;
        }
        helper.mPlayingStatusLl.setTag(playStatus);
    }

    private void updatePicShade(ImageView picView, boolean isShade) {
        // 0x80000000 is half-transparent black drawn over the image with SRC_ATOP; a color of 0
        // clears the effect.
        picView.setColorFilter(isShade ? 0x80000000 : 0, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public int getItemCount() {
        return mMessageInfos == null ? 0 : mMessageInfos.size();
    }

    /**
     * 获取该消息对应设备是否需要模糊显示缩略图(判断依据为device不为空且连接描述为用户名或密码错误)
     *
     * @param         position 对应的下标
     * @return 是否需要模糊显示
     */
    private boolean shouldBlurShow(int position) {
        // Bounds-checked lookup of the message's device in DeviceListManager; blur applies only
        // when the device exists and its connection description equals the
        // wrong-username-or-password string id.
        DeviceWrapper device = null;
        if (mMessageInfos != null && position >= 0 && position < getItemCount()) {
            AlertMessageInfo alertMessageInfo = mMessageInfos.get(position);
            String eseeid = alertMessageInfo.getEseeid();
            device = DeviceListManager.getDefault().findDevice(eseeid);
        }
        return device != null && SrcStringManager.SRC_devicelist_wrong_user_name_password
                == device.getConnectDescription();
    }

    /**
     * 获取该设备是否为单通道设备(判断依据为device不为空且channelCount==1)
     *
     * @param         position 对应的下标
     * @return 该设备是否为单通道设备
     */
    private boolean isSingleDev(int position) {
        // Returns false when the device is unknown, which makes the row show a channel label.
        DeviceWrapper device = null;
        if (mMessageInfos != null && position < getItemCount()) {
            AlertMessageInfo alertMessageInfo = mMessageInfos.get(position);
            String eseeid = alertMessageInfo.getEseeid();
            device = DeviceListManager.getDefault().findDevice(eseeid);
        }
        return device != null && device.getChannelCount() == 1;
    }

    /**
     * Returns null before any holder is created, because mContext is only set in
     * onCreateViewHolder.
     */
    private String getString(int stringId) {
        if (mContext != null) {
            return mContext.getResources().getString(stringId);
        }
        return null;
    }

    /**
     * Empties the list in place without notifying the RecyclerView and without touching the
     * selection, day counts or ad counter; callers must notify themselves.
     */
    public void clear() {
        if (mMessageInfos != null && !mMessageInfos.isEmpty()) {
            mMessageInfos.clear();
        }
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public void setOnRequestRefreshCallback(OnRequestRefreshCallback callback) {
        this.mRefreshCallback = callback;
    }

    /**
     * Modifies the caller's list: every ad entry it contains is removed and, if any was present,
     * new ad entries are inserted at fixed slots.
     */
    public void setMessageItems(List<AlertMessageInfo> items) {
        if(items != null){
            //首先移除服务端返回的消息列表广告位，以及记录是否需要添加广告位
            handlerRemoveAlarmAd(items);
            //调整广告位位置
            adapterAlarmAdPosition(items);
        }

        if (mMessageInfos == null) {
            mMessageInfos = new ArrayList<>();
        } else {
            mMessageInfos.clear();
        }
        if (items != null && !items.isEmpty()) {
            // The list was just cleared, so checkShouldUpdateMsgCountMap returns true and the
            // first item's day count is always recorded here.
            if (checkShouldUpdateMsgCountMap(items)) {
                updateMsgCount(items.get(0).getTime(), items.get(0).getMsgCount());
            }
            mMessageInfos.addAll(items);
        }
        // The ad counter is reset after the full refresh so ad rows in the new data can register
        // ads again as they are bound.
        notifyDataSetChanged();
        //初始化广告的位置
        adNum = 0;
    }

    /**
     * Replaces the contents without ad handling and without updating the per-day counts, so
     * getMsgNum falls back to each message's own count unless a day was recorded earlier.
     */
    public void setAlertMessageMultiDeviceItems(List<AlertMessageInfo> items) {
        if (mMessageInfos == null) {
            mMessageInfos = new ArrayList<>();
        } else {
            mMessageInfos.clear();
        }
        if (items != null && !items.isEmpty()) {
            mMessageInfos.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * 将计算好的具体某一天的消息条数连同具体时间戳一同更新到键值对中
     * @param timeStampSec  消息时间戳
     * @param msgNum        消息条数
     */
    private void updateMsgCount(long timeStampSec, int msgNum) {
        // Timestamps are in seconds and are multiplied by 1000 for the formatter; the day key uses
        // the time zone most recently set on mSdfYMD.
        String date = mSdfYMD.format(timeStampSec * 1000L);
        mMsgCountMap.put(date, msgNum);
    }

    /**
     * 检查item是否需要更新键值对，当满足【上一条数据的描述时间与当前加载到数据的时间戳的描述时间不一样】的情况
     * 需要通过此方法更新 “天-消息条数”的键值对
     *
     * @param newItems 新添加的消息数据
     */
    public boolean checkShouldUpdateMsgCountMap(final List<AlertMessageInfo> newItems) {
        // An empty current list always needs an update; a null list returns false.
        if (mMessageInfos != null && mMessageInfos.isEmpty()) { //空列表需要立即更新
            return true;
        }
        if (mMessageInfos != null && newItems != null && !newItems.isEmpty()) {
            // The list is non-empty here because the empty case returned above.
            AlertMessageInfo oldMessageInfo = mMessageInfos.get(mMessageInfos.size() - 1);
            AlertMessageInfo newMessageInfo = newItems.get(0);
            if (oldMessageInfo != null && newMessageInfo != null) {
                // Compares the last loaded message with the first new one by calendar day in GMT;
                // only a day change records the new page's first count.
                return !DateUtil.isTheSameDay(oldMessageInfo.getTime() * 1000L, newMessageInfo.getTime() * 1000L, "GMT");
            }
        }
        return false;
    }

    /**
     * Resets the ad flag, then removes every ad entry from the incoming list, setting the flag if
     * at least one was found; the iterator's remove avoids a ConcurrentModificationException.
     */
    private void handlerRemoveAlarmAd(List<AlertMessageInfo> alertMessageInfos) {
        //初始化是否需要显示消息列表广告的标志位
        mNeedAppendNativeAd = false;
        //遍历服务端返回的消息列表，清除其中的广告位，使用迭代器以避免ConcurrentModificationException异常
        Iterator<AlertMessageInfo> alertMessageInfoIterator = alertMessageInfos.iterator();
        while (alertMessageInfoIterator.hasNext()){
            AlertMessageInfo alertMessageInfo = alertMessageInfoIterator.next();
            if(TYPE_ALARM_NATIVE_AD.equals(alertMessageInfo.getType())){
                alertMessageInfoIterator.remove();
                mNeedAppendNativeAd = true;
            }
        }
    }

    /**
     * Inserts ad entries at index 1 and index 7 of the message list. Traces: 1 message gives [m,
     * ad]; 3 messages give an ad at 1 only; 6 messages give an ad at 1 and one appended at index
     * 7; 10 messages give ads at 1 and 7, 12 entries in all.
     */
    private void adapterAlarmAdPosition(List<AlertMessageInfo> alertMessageInfos) {
        if(mNeedAppendNativeAd){
            if(alertMessageInfos != null && !alertMessageInfos.isEmpty()){
                int alertSize = alertMessageInfos.size();
                if(alertSize == 1){
                    alertMessageInfos.add(obtainAdMessageInfo());
                    return;
                }
                // First ad after the first message, the second six slots later at index 7.
                int AD_FIRST_POSITION = 1;
                int AD_NEXT_POSITION = 6;
                for (int i = 0; i < 2; i++) {
                    int adPosition = AD_FIRST_POSITION + i * AD_NEXT_POSITION;
                    // alertSize is the size before any insertion, so after the first ad goes in,
                    // index 7 exists exactly when there were at least 7 messages.
                    if (alertSize >= adPosition) {
                        AlertMessageInfo messageInfo = alertMessageInfos.get(adPosition);
                        if(!TYPE_ALARM_NATIVE_AD.equals(messageInfo.getType())){
                            alertMessageInfos.add(adPosition, obtainAdMessageInfo());
                        }
                    } else {
                        // With exactly 6 messages, index 7 is one past the end after the first
                        // insertion, so the ad is appended to land there.
                        if(alertSize == --adPosition){
                            alertMessageInfos.add(obtainAdMessageInfo());
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an otherwise empty message whose only set field is the ad type, enough for
     * getItemViewType to render it as an ad row.
     */
    private AlertMessageInfo obtainAdMessageInfo(){
        AlertMessageInfo alarmAdMessageInfo = new AlertMessageInfo();
        alarmAdMessageInfo.setType(TYPE_ALARM_NATIVE_AD);
        return alarmAdMessageInfo;
    }

    /**
     * Strips ad entries from a server list in place without changing the ad flag; empty or missing
     * lists are left alone.
     */
    public void clearAlarmNativeAd(AlertMessageList alertMessageList){
        if(alertMessageList == null || alertMessageList.getList() == null || alertMessageList.getList().isEmpty()){
            return;
        }
        //遍历服务端返回的消息列表，清除其中的广告位，使用迭代器以避免ConcurrentModificationException异常
        Iterator<AlertMessageInfo> alertMessageInfoIterator = alertMessageList.getList().iterator();
        while (alertMessageInfoIterator.hasNext()){
            AlertMessageInfo alertMessageInfo = alertMessageInfoIterator.next();
            if(TYPE_ALARM_NATIVE_AD.equals(alertMessageInfo.getType())){
                alertMessageInfoIterator.remove();
            }
        }
    }

    /**
     * Appends a page of messages without ad processing; the day count is recorded when the page
     * starts a different GMT day from the last loaded message or when the list was empty.
     */
    public void addMessageItems(List<AlertMessageInfo> items) {
        if (mMessageInfos == null) {
            mMessageInfos = new ArrayList<>();
        }
        if (items != null && !items.isEmpty()) {
            if (checkShouldUpdateMsgCountMap(items) && items.get(0) != null) {
                updateMsgCount(items.get(0).getTime(), items.get(0).getMsgCount());
            }
            mMessageInfos.addAll(items);
        }
        // A full data-set notification is used rather than a range insert, so every visible row is
        // rebound.
        notifyDataSetChanged();
    }

    /**
     * Both the old and the new row get a "selected" payload so only their colors, alpha and play
     * state are redrawn; passing -1 clears the selection.
     */
    public void setSelectedIndex(int index) {
        int oldIndex = mSelectedIndex;
        mSelectedIndex = index;
        if(oldIndex >= 0) {
            notifyItemChanged(oldIndex, "selected");
        }
        if (mSelectedIndex >= 0 && mSelectedIndex < getItemCount()) {
            notifyItemChanged(mSelectedIndex, "selected");
        }
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    /**
     * Returns the live list, which may be null before any data has been set.
     */
    public List<AlertMessageInfo> getDataList() {
        return mMessageInfos;
    }

    /**
     * Counts ad entries currently in the list; bindItemView uses it as the cap for ad
     * registrations.
     */
    private int getTotalMessageAdNum(){
        int totalMessageAdNum = 0;
        if(mMessageInfos != null && !mMessageInfos.isEmpty()){
            for (AlertMessageInfo alertMessageInfo : mMessageInfos) {
                if(TYPE_ALARM_NATIVE_AD.equals(alertMessageInfo.getType())){
                    totalMessageAdNum++;
                }
            }
        }
        return totalMessageAdNum;
    }

    /**
     * No refresh is triggered; rows pick up the new colors on their next bind.
     */
    public void setDark(boolean dark) {
        mIsDark = dark;
    }

    public void setFocusTextColor(boolean focusTextColor) {
        mFocusTextColor = focusTextColor;
    }

    //#*********************************  Section 分组管理部分 ****************************
    /**
     * 用于判断该item是不是某个Group的头部
     *
     * @param itemPosition 需要判断的item的position
     * @return 该item是否为头部
     */
    public boolean isItemHeader(int itemPosition) {
        // A row starts a new section when it is first, when the list has at most one item, or when
        // its month-day differs from the previous row's, using the time zone the formatters last
        // received.
        return itemPosition == 0 || getItemCount() <= 1 || !mSdfMD.format(mMessageInfos.get(itemPosition - 1).getTime() * 1000L)
                .equals(mSdfMD.format(mMessageInfos.get(itemPosition).getTime() * 1000L));
    }

    /**
     * 获取该Group的名字
     *
     * @param itemPosition 该Group item在List中的下标
     * @return 该Group的名字
     */
    public String getGroupName(int itemPosition) {
        // The timestamp is formatted to yyyy-MM-dd and parsed back to drop the time of day; a zero
        // day difference from today gives the "today" text, any other day gives month-day.
        long time = mMessageInfos.get(itemPosition).getTime() * 1000L;
        String date = mSdfYMD.format(time);
        if (DateUtil.getDateBetweenToDay(mSdfYMD.parse(date, new ParsePosition(0))) == 0) {
            return mContext.getString(SrcStringManager.SRC_MJRefreshHeaderDateTodayText);
        } else {
            return mSdfMD.format(time);
        }
    }

    /**
     * 获取该Group的消息数量
     *
     * @param itemPosition 该Group item在List中的下标
     * @return 该Group的消息数量
     */
    public int getMsgNum(int itemPosition) {
        // Looks up the day's recorded total by yyyy-MM-dd key and falls back to the message's own
        // count when no total was recorded.
        long timeStamp = mMessageInfos.get(itemPosition).getTime() * 1000L;
        String date = mSdfYMD.format(timeStamp);
        Integer msgNum = mMsgCountMap.get(date);
        return msgNum != null ? msgNum : mMessageInfos.get(itemPosition).getMsgCount();
    }

    /**
     * Holds the row's views from the generated binding; clicks look up the message by the current
     * adapter position at click time, so rows shifted by later changes still report the right
     * item.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mRootLl;//item跟布局
        ImageView mPicIv;//图片
        TextView mDurationTv;//视频时长
        TextView mTypeTv;//警报类型名称
        TextView mInfoTv;//时间及通道信息
        LinearLayout mHumanContainerLl;
        HorizontalScrollView mHumanContainerNsv;
        LinearLayout mTypeContainerLl;
        /**
         * Made visible on top of the thumbnail whenever that thumbnail is blurred for wrong
         * credentials.
         */
        ImageView mErrorPlaceHolderIv;
        /**
         * Its tag stores the last play status drawn, which handlePlayStatus compares against.
         */
        LinearLayout mPlayingStatusLl;//播放状态区域
        ImageView mPlayingStatusIv;//图标
        TextView mPlayingStatusTv;//播放状态文字描述
        TextView mPlayingDurationTv;//播放时长

        public ViewHolder(@NonNull MainItemX35MessageItemBinding binding) {
            super(binding.getRoot());

            mRootLl = binding.eventRootLl;
            mPicIv = binding.eventPicIv;
            mDurationTv = binding.eventDurationTv;
            mTypeTv = binding.eventTypeTv;
            mInfoTv = binding.eventInfoTv;
            mHumanContainerLl = binding.eventHumanContainerLl;
            mHumanContainerNsv = binding.eventHumanContainerNsv;
            mTypeContainerLl = binding.eventTypeContainerLl;
            mErrorPlaceHolderIv = binding.errorPlaceholderIv;
            mPlayingStatusLl = binding.eventPlayingStatusLl;
            mPlayingStatusIv = binding.eventPlayingStatusIv;
            mPlayingStatusTv = binding.eventPlayingStatusTv;
            mPlayingDurationTv = binding.eventPlayingDurationTv;

            // Row clicks go to itemClick and clicks on the human icon container go to thumbClick.
            mRootLl.setOnClickListener(this::clickItem);
            mHumanContainerLl.setOnClickListener(this::clickHuman);
        }

        public void clickItem(View v) {
            int position = getBindingAdapterPosition();
            // getBindingAdapterPosition gives -1 while the row has no valid position, and such
            // clicks are dropped.
            if(position >= 0){
                AlertMessageInfo messageInfo = mMessageInfos.get(position);
                if (mListener != null) {
                    mListener.itemClick(messageInfo, position);
                }
            }
        }

        public void clickHuman(View v) {
            int position = getBindingAdapterPosition();
            if(position >= 0){
                if (mListener != null) {
                    mListener.thumbClick(mMessageInfos.get(position), position);
                }
            }
        }
    }

    /**
     * Implemented by the screen; both callbacks receive the message and its position in the
     * adapter list.
     */
    public interface OnItemClickListener {
        void itemClick(AlertMessageInfo item, int position);

        void thumbClick(AlertMessageInfo item, int position);
    }

    /**
     * Fixes a position at construction and passes it to requestRefresh whenever the adapter calls
     * notifyChange.
     */
    public abstract static class OnRequestRefreshCallback {
        private final int mPosition;

        public OnRequestRefreshCallback(int mPosition) {
            this.mPosition = mPosition;
        }

        public void notifyChange() {
            requestRefresh(mPosition);
        }

        /**
         * Package-private abstract method, so only subclasses in this package can implement it.
         */
        abstract void requestRefresh(int position);
    }

    /**
     * Camera-layout setters only change how later thumbnail loads are cropped or transformed; they
     * do not refresh existing rows.
     */
    public void setIsDualCameraDevice(boolean isDualCameraDevice) {
        mIsDualCameraDevice = isDualCameraDevice;
    }

    public void setIsTripleCameraDevice(boolean isTripleCameraDevice) {
        mIsTripleCameraDevice = isTripleCameraDevice;
    }

    public void setShouldShowDownCamera(boolean shouldShowDownCamera) {
        mShouldShowDownCamera = shouldShowDownCamera;
    }

    public void setIsMultichannelDevice(boolean isMultichannelDevice){
        mIsMultichannelDevice = isMultichannelDevice;
    }

    /**
     * Sends a "thumb" payload to every row; each bound row reloads only when its blur state no
     * longer matches its overlay.
     */
    public void refreshItemThumb() {
        if (getItemCount() <= 0) {
            return;
        }
        for (int i = 0 ; i < getItemCount(); i++) {
            notifyItemChanged(i,"thumb");
        }
    }

    /**
     * 使用图片资源加载图片
     *
     * @param context             上下文
     * @param imageView           图片资源加载到的目标视图
     * @param placeholderDrawable 占位图资源
     * @param safeOptions         缩放配置
     */
    private void loadPictureWithResourceId(Context context, ImageView imageView, @DrawableRes int placeholderDrawable, RequestOptions safeOptions) {
        // Nothing is loaded without a context or into a destroyed Activity, since Glide rejects
        // requests for a destroyed Activity.
        if (context == null) {
            return;
        }

        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }

        // Removing the pending URI makes any still-running dual-lens load for this view skip its
        // update.
        mPendingThumbUris.remove(imageView);
        RequestBuilder<Drawable> builder = Glide.with(context).load(placeholderDrawable);
        // The options are applied only when provided; otherwise Glide defaults are used.
        boolean isLarge = safeOptions != null;

        if (isLarge) {
            builder.apply(safeOptions);
        }

        builder.into(imageView);
    }

    /**
     * 加载图片
     *
     * @param uri                  图片url或者绝对路径地址
     * @param imageView            图片加载到的目标视图
     * @param safeOptions          大图缩放设置
     */
    private void loadBitmapWithUrl(Context context, final ImageView imageView, String uri, RequestOptions safeOptions) {
        // Records the URI for the view, then either loads straight into the view or, for dual-lens
        // devices, loads a detached bitmap, crops half of it and posts it to the view.
        if (context == null || TextUtils.isEmpty(uri)) {
            return;
        }

        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }

        // Recorded before the request starts so the dual-lens callbacks can tell whether this view
        // still wants this URI.
        mPendingThumbUris.put(imageView, uri);
        // 非双目设备或三目设备，走正常加载流程
        if (!mIsDualCameraDevice || mIsTripleCameraDevice) {
            RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap().load(uri);
            boolean isLarge = safeOptions != null;

            if (isLarge) {
                if (mIsMultichannelDevice) {
                    // The splicing transform is applied on top of the caller's options, replacing
                    // the local reference passed to apply.
                    safeOptions = safeOptions.transform(new SplicingTransformation());
                }
                builder.apply(safeOptions);
            }

            builder.into(imageView);
            return;
        }

        // 双目设备：截取图片的上半部分或下半部分显示
        RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap().load(uri)
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Bitmap> target,
                                                boolean isFirstResource) {
                        //加载失败时，设置默认图片
                        Object tag = imageView.getTag(R.id.alarm_message_default_thumb);
                        if (tag instanceof Integer) {
                            imageView.post(() -> {
                                if (uri.equals(mPendingThumbUris.get(imageView))) {
                                    imageView.setImageResource((Integer) tag);
                                }
                            });
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Bitmap resource,@Nullable Object model, Target<Bitmap> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        // Keeps half the height, starting at the middle when showing the lower
                        // camera: 1920x2160 becomes 1920x1080 taken from y 1080 or 0; with an odd
                        // height such as 1081, both halves are 540 rows and the last row is
                        // dropped.
                        Bitmap finalBitmap = Bitmap.createBitmap(resource, 0,
                                mShouldShowDownCamera ? resource.getHeight() / 2 : 0,
                                resource.getWidth(), resource.getHeight() / 2, new Matrix(), true);
                        // The update is posted to the view so it runs on the UI thread, and it is
                        // skipped if the view has been rebound to another URI.
                        imageView.post(() -> {
                            if (uri.equals(mPendingThumbUris.get(imageView))) {
                                imageView.setImageBitmap(finalBitmap);
                            }
                        });
                        // Returning false leaves Glide's normal completion handling in place.
                        return false;
                    }
                });

        boolean isLarge = safeOptions != null;

        if (isLarge) {
            builder.apply(safeOptions);
        }

        // submit starts the detached request; the listener above is the only thing that touches
        // the view.
        builder.submit();
    }

    /**
     * The cache key is built from the URI without its query string, so URLs differing only after
     * "?" share one cached file; a non-empty file at that path is loaded instead of the remote
     * URI.
     */
    private void loadPicture(String uri, ImageView imageView, RequestOptions options) {
        int index = uri.contains("?") ? uri.indexOf("?") : uri.length();
        String key = EncryptionUtil.encode(uri.substring(0, index).getBytes());
        // The key is appended directly to the cache directory string to form the file path.
        File cacheDir = new File(FileUtil.getCacheMessageDir() + key);
        if (!TextUtils.isEmpty(key) && cacheDir.exists() && cacheDir.length() > 0) {
            uri = cacheDir.getAbsolutePath();
        }
        loadBitmapWithUrl(mContext, imageView, uri, options);
    }

    /**
     * 广告消息View Holder
     */
    protected class AlarmNativeAdViewHolder extends RecyclerView.ViewHolder{
        /**
         * Frame that receives the native ad views.
         */
        FrameLayout container;

        public AlarmNativeAdViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.native_ad_container);
            // Pads the ad frame by 5dp on every side, using start and end so the padding follows
            // layout direction.
            int adMargin = ConvertUtils.dp2px(5);
            container.setPaddingRelative(adMargin, adMargin, adMargin, adMargin);
        }

        /**
         * adNum counts ad registrations since the last setMessageItems; once it reaches the number
         * of ad entries in the list, later binds, including rebinds of recycled ad rows, register
         * nothing.
         */
        public void bindItemView(int position) {
            int totalMessageAdNum = getTotalMessageAdNum();
            if(adNum >= totalMessageAdNum){
                return;
            }
            // Hands a new controller, this row's frame and its position to the shared helper, then
            // counts the registration.
            MultipleNativeAdHelper.get().add(new AdController(mContext), container, position);
            adNum++;
        }
    }
}
