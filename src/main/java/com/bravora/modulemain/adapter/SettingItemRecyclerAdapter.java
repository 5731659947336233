/*
 * Renders a list of SettingItemInfo rows in a RecyclerView, picking one of twelve layouts from
 * each item's type. The static addItem factories build items from a title plus varargs strings;
 * setItemData and the instance addItem and removeItem change the live list; getItemViewType,
 * onCreateViewHolder and onBindViewHolder route each position to a holder class and its handle
 * method. Holders keep no item of their own: they read and write mItemData by adapter position, so
 * edited text and switch changes flow straight back into the shared items. Clicks reach callers
 * through the two listener interfaces set on the adapter, and one RotateAnimation is shared by the
 * progress-bar rows.
 */
package com.bravora.modulemain.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.device.utils.LimitStringTool;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.commonutils.weight.UpdateProgressBar;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.share.DeviceShareActivity;
import com.bravora.modulemain.databinding.MainItemSettingAlertContentLayoutBinding;
import com.bravora.modulemain.databinding.MainItemSettingCheckboxLayoutBinding;
import com.bravora.modulemain.databinding.MainItemSettingCopyContentLayoutBinding;
import com.bravora.modulemain.databinding.MainItemSettingEditLayoutBinding;
import com.bravora.modulemain.databinding.MainItemSettingEditT1LayoutBinding;
import com.bravora.modulemain.databinding.MainItemSettingGroupTitleLayoutBinding;
import com.bravora.modulemain.databinding.MainItemSettingPrefixCheckLayoutBinding;
import com.bravora.modulemain.databinding.MainItemSettingProgressbarLayoutBinding;
import com.bravora.modulemain.databinding.MainItemSettingSmallProgressBarLayoutBinding;
import com.bravora.modulemain.databinding.MainItemSettingTipsLayoutBinding;
import com.bravora.modulemain.databinding.MainItemSettingTipsT1LayoutBinding;
import com.bravora.modulemain.databinding.MainItemSetttingOnlyContentLayoutBinding;
import com.bravora.modulemain.databinding.MainItemX35SettingEditT1LayoutBinding;
import com.bravora.modulemain.databinding.MainItemX35SetttingOnlyContentLayoutBinding;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Handle methods set view properties from the item on every bind because holders are recycled
 * between positions. Any property a method does not touch keeps whatever the previous item on that
 * holder put there.
 */
public class SettingItemRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "SettingItemAdapter";

    /**
     * Backing list for all rows. setItemData copies into it rather than keeping the caller's list,
     * and holders index it with getAdapterPosition, so its order must match what the RecyclerView
     * was last told.
     */
    protected List<SettingItemInfo> mItemData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private OnCheckBoxChangeListener mOnCheckBoxChangeListener;
    /**
     * One rotation shared by the progress-bar rows. initAnimation builds it when
     * onCreateViewHolder makes a progress-bar holder, and handleProgressHolder relies on it having
     * been built by then.
     */
    private RotateAnimation mAnimation;
    /**
     * Used for inflating, resources, system services and toasts. EditT1ViewHolder also checks
     * whether it is a DeviceShareActivity to choose its length limit.
     */
    private Context mContext;

    public SettingItemRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Same as the four-argument form with isNextIcon true. strings must hold at least one value,
     * because strings[0] is read unconditionally.
     */
    public static SettingItemInfo addItem(int itemType, String title, String... strings) {
        return addItem(true, itemType, title, strings);
    }

    /**
     * Builds a detached item: strings[0] always becomes the content, then the type decides where
     * later strings go. Example: addItem(false, TYPE_ONLY_CONTENT, "Name", "abc", "note") gives
     * content "abc", description "note" and no next icon. isNextIcon is stored only for
     * TYPE_ONLY_CONTENT.
     */
    public static SettingItemInfo addItem(boolean isNextIcon, int itemType, String title, String... strings) {
        SettingItemInfo itemInfo = new SettingItemInfo();
        itemInfo.setItemType(itemType);
        itemInfo.setTitle(title);
        itemInfo.setContent(strings[0]);

        switch (itemType) {
            // For edit rows the first string seeds the editable text as well as the content, and
            // an optional second string becomes the hint.
            case SettingItemInfo.TYPE_EDIT:
                itemInfo.setEditContent(strings[0]);
                if (strings.length > 1) {
                    itemInfo.setHintContent(strings[1]);
                }
                break;
            case SettingItemInfo.TYPE_ONLY_CONTENT:
                itemInfo.setNextIcon(isNextIcon);
                if (strings.length > 1) {
                    itemInfo.setDescription(strings[1]);
                }
                break;
            case SettingItemInfo.TYPE_CHECKBOX:
                itemInfo.setContent(strings[0]);
                if (strings.length > 1) {
                    itemInfo.setDescription(strings[1]);
                }
                break;
            case SettingItemInfo.TYPE_PROGRESS_BAR:
                itemInfo.setTitle(title);
                itemInfo.setContent(strings[0]);
                if (strings.length > 1) {
                    itemInfo.setDescription(strings[1]);
                }

                break;
            // Unlike TYPE_EDIT, the hint here is required: strings[1] is read without a length
            // check, so fewer than two strings throws ArrayIndexOutOfBoundsException.
            case SettingItemInfo.TYPE_EDIT_T1:
                itemInfo.setEditContent(strings[0]);
                itemInfo.setHintContent(strings[1]);
                if (strings.length > 2) {
                    itemInfo.setDescription(strings[2]);
                }
                break;
            default:
                break;
        }
        return itemInfo;
    }

    public void setItemData(List<SettingItemInfo> itemData) {
        setItemData(itemData, true);
    }

    /**
     * Replaces the whole list. A null or empty list is ignored and leaves the current rows in
     * place, so this cannot empty the adapter. With refresh false, the caller must notify the
     * RecyclerView itself before the next layout.
     */
    public void setItemData(List<SettingItemInfo> itemData, boolean refresh) {
        if (itemData == null || itemData.size() == 0) {
            return;
        }
        mItemData.clear();
        mItemData.addAll(itemData);
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list, not a copy. Changes made through it are not announced to the
     * RecyclerView.
     */
    public List<SettingItemInfo> getData() {
        return  mItemData;
    }

    /**
     * Inserts at position and shifts later rows down. position must lie in 0..size, or List.add
     * throws.
     */
    public void addItem(SettingItemInfo itemInfo, int position) {
        mItemData.add(position, itemInfo);
        notifyItemInserted(position);
    }

    /**
     * Linear scan that returns the first item whose key equals key. It returns null when nothing
     * matches or when key is null or empty, and items with a null key are skipped.
     */
    public SettingItemInfo getItemForKey(String key){
        if (key == null || key.equals("")) {
            return null;
        }
        SettingItemInfo info = null;
        for (int i = 0; i < mItemData.size(); i++) {
            if (mItemData.get(i).getKey() != null && mItemData.get(i).getKey().equals(key)){
                info = mItemData.get(i);
                break;
            }
        }
        return info;
    }

    /**
     * Negative positions such as RecyclerView.NO_POSITION are ignored. A position at or past the
     * end reaches List.remove and throws IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        if (position < 0){
            return;
        }
        mItemData.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case SettingItemInfo.TYPE_TIPS:
                viewHolder = new TipsViewHolder(MainItemSettingTipsLayoutBinding.inflate(LayoutInflater.from(mContext), viewGroup, false));
                break;
            case SettingItemInfo.TYPE_EDIT:
                viewHolder = new EditViewHolder(MainItemSettingEditLayoutBinding.inflate(LayoutInflater.from(mContext), viewGroup, false));
                break;
            case SettingItemInfo.TYPE_ONLY_CONTENT:
                viewHolder = new OnlyContentViewHolder(MainItemSetttingOnlyContentLayoutBinding.inflate(LayoutInflater.from(mContext), viewGroup, false));
                break;
            case SettingItemInfo.TYPE_CHECKBOX:
                viewHolder = new CheckBoxViewHolder(MainItemSettingCheckboxLayoutBinding.inflate(LayoutInflater.from(mContext), viewGroup, false));
                break;
            case SettingItemInfo.TYPE_ALERT_CONTENT:
                viewHolder = new AlertContentViewHolder(MainItemSettingAlertContentLayoutBinding.inflate(LayoutInflater.from(mContext), viewGroup, false));
                break;
            case SettingItemInfo.TYPE_PROGRESS_BAR:
                viewHolder = new ProgressBarViewHolder(MainItemSettingProgressbarLayoutBinding.inflate(LayoutInflater.from(mContext), viewGroup, false));
                // Builds a fresh shared rotation for each new progress-bar holder.
                // handleProgressHolder attaches mAnimation only to views that have none, so rows
                // bound earlier keep the older instance.
                initAnimation();
                break;
            case SettingItemInfo.TYPE_TIPS_T1:
                viewHolder = new TipT1ViewHolder(MainItemSettingTipsT1LayoutBinding.inflate(LayoutInflater.from(mContext), viewGroup, false));
                break;
            case SettingItemInfo.TYPE_EDIT_T1:
                viewHolder = new EditT1ViewHolder(MainItemSettingEditT1LayoutBinding.inflate(LayoutInflater.from(mContext), viewGroup, false));
                break;
            case SettingItemInfo.TYPE_GROUP_TITLE:
                viewHolder = new GroupTitleHolder(MainItemSettingGroupTitleLayoutBinding.inflate(LayoutInflater.from(mContext), viewGroup, false));
                break;
            case SettingItemInfo.TYPE_PREFIX_CHECK:
                viewHolder = new PrefixCheckHolder(MainItemSettingPrefixCheckLayoutBinding.inflate(LayoutInflater.from(mContext), viewGroup, false));
                break;
            case SettingItemInfo.TYPE_SMALL_PROGRESS_BAR:
                viewHolder = new SmallProgressBarHolder(MainItemSettingSmallProgressBarLayoutBinding.inflate(LayoutInflater.from(mContext), viewGroup, false));
                break;
            case SettingItemInfo.TYPE_COPY_BTN:
                viewHolder = new CopyBtnHolder(MainItemSettingCopyContentLayoutBinding.inflate(LayoutInflater.from(mContext), viewGroup, false));
                break;
            default:
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final SettingItemInfo info = mItemData.get(position);
        switch (info.getItemType()) {
            case SettingItemInfo.TYPE_TIPS:
                handleTipsHolder((TipsViewHolder) viewHolder, info);
                break;
            case SettingItemInfo.TYPE_EDIT:
                handleEditHolder((EditViewHolder) viewHolder, info);
                break;
            case SettingItemInfo.TYPE_ONLY_CONTENT:
                handleOnlyContentHolder((OnlyContentViewHolder) viewHolder, info);
                break;
            case SettingItemInfo.TYPE_CHECKBOX:
                handleCheckBoxHolder((CheckBoxViewHolder) viewHolder, info);
                break;
            case SettingItemInfo.TYPE_ALERT_CONTENT:
                handleAlertContentHolder((AlertContentViewHolder) viewHolder, info);
                break;
            case SettingItemInfo.TYPE_PROGRESS_BAR:
                handleProgressHolder((ProgressBarViewHolder) viewHolder, info);
                break;
            case SettingItemInfo.TYPE_EDIT_T1:
                handleEditT1Holder((EditT1ViewHolder) viewHolder, info);
                break;
            case SettingItemInfo.TYPE_GROUP_TITLE:
                handleGroupTitleHolder((GroupTitleHolder) viewHolder, info);
                break;
            case SettingItemInfo.TYPE_PREFIX_CHECK:
                handlePrefixCheckHolder((PrefixCheckHolder) viewHolder, info);
                break;
            case SettingItemInfo.TYPE_SMALL_PROGRESS_BAR:
                handleSmallProgressBar((SmallProgressBarHolder) viewHolder, info);
                break;
            case SettingItemInfo.TYPE_COPY_BTN:
                handleCopyHolder((CopyBtnHolder) viewHolder, info);
                break;
            default:
                break;
        }
    }

    /**
     * Binds title and content and sets a new button listener on each bind. The listener captures
     * this item, so a recycled holder copies the item it is currently showing.
     */
    private void handleCopyHolder(final CopyBtnHolder holder, final SettingItemInfo info) {
        holder.itemTitleTv.setText(info.getTitle());
        holder.itemContentTv.setText(info.getContent());
        holder.item_copy_btn.setText(mContext.getResources().getString(SrcStringManager.SRC_devicesetting_alarm_copy));
        holder.item_copy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the content as plain text, with the title as the clip label, and then
                // confirms with a toast.
                ClipData mClipData = ClipData.newPlainText(info.getTitle(), info.getContent());
                cm.setPrimaryClip(mClipData);
                JAToast.show(mContext,mContext.getResources().getString(SrcStringManager.SRC_copy_success));
            }
        });
    }

    protected void handleTipsHolder(final TipsViewHolder holder, SettingItemInfo info) {

        holder.itemTitleTv.setText(info.getTitle());
    }

    /**
     * isNextIcon selects one of two modes. false turns the field into a masked single-line
     * password entry with the eye toggle shown and the edit icon hidden; true shows plain text
     * with the edit icon. The setText below also runs the holder's TextWatcher, which writes the
     * same text back into the item.
     */
    private void handleEditHolder(final EditViewHolder holder, SettingItemInfo info) {

        holder.itemTitleTv.setText(info.getTitle());
        holder.itemEditEdt.setText(info.getEditContent());
        if (info.getHintContent() != null) {
            holder.itemEditEdt.setHint(info.getHintContent());
        }

        // A gravity of 0 means unset and leaves whatever gravity the view already has, including
        // one set for an earlier item on this recycled holder.
        if (info.getContentGravity() != 0){
            holder.itemEditEdt.setGravity(info.getContentGravity());
        }


        if (!info.isNextIcon()) {
            holder.itemEdtIV.setVisibility(View.GONE);
            holder.itemEditEdt.setMaxLines(1);
            holder.itemEditEdt.setSingleLine();
            holder.itemEditEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Puts the caret after the last character of the masked text.
            holder.itemEditEdt.setSelection(holder.itemEditEdt.length());
            holder.itemEdtEyeFl.setVisibility(View.VISIBLE);
        } else {
            holder.itemEdtIV.setVisibility(View.VISIBLE);
            holder.itemEditEdt.setTransformationMethod(null);
            holder.itemEdtEyeFl.setVisibility(View.GONE);
        }

    }

    /**
     * Each optional field falls back to a default when it is zero or empty: text size 12sp, colour
     * src_text_c2, gravity END and start padding common_utils_padding_left. Example: an item with
     * contentTextSize 0 and contentColor 0 shows 12sp text in src_text_c2.
     */
    protected void handleOnlyContentHolder(final OnlyContentViewHolder holder, SettingItemInfo info) {
        Resources res = mContext.getResources();
        holder.itemTitleTv.setText(info.getTitle());
        holder.itemContentTv.setText(info.getContent());
        holder.itemContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,info.getContentTextSize() > 0 ? info.getContentTextSize() : 12);
        holder.itemContentTv.setTextColor(res.getColor(info.getContentColor() != 0  ? info.getContentColor() : R.color.src_text_c2));

        holder.itemNextIv.setVisibility(info.isNextIcon() ? View.VISIBLE : View.GONE);

        // A custom icon is used whenever its resource id is non-zero, even if isNextIcon hid the
        // view above. Without one, the default arrow is set only when the icon is shown.
        if (info.getNextIconResId() != 0) {
            holder.itemNextIv.setImageResource(info.getNextIconResId());
        } else {
            if (info.isNextIcon()) {
                holder.itemNextIv.setImageResource(R.mipmap.icon_arrow_right);
            }
        }

        holder.itemTipIv.setVisibility(info.isRedIcon() ? View.VISIBLE : View.GONE);
        holder.itemSuccessIv.setVisibility(info.isSuccessIcon() ? View.VISIBLE : View.GONE);
        holder.itemDescriptionTv.setText(info.getDescription());
        holder.itemDescriptionTv.setVisibility(TextUtils.isEmpty(info.getDescription()) ? View.GONE : View.VISIBLE);
        // Items in unchecked status get the muted src_c5 title, and onClickItemBg also ignores
        // clicks on them. Only the other branch sets the white selector background.
        if (info.isUnCheckStatus()) {
            holder.itemTitleTv.setTextColor(res.getColor(R.color.src_c5));
        } else {
            holder.itemTitleTv.setTextColor(res.getColor(R.color.src_text_c1));
            holder.itemBgLl.setBackground(res.getDrawable(R.drawable.src_selector_item_white_bg));
        }

        if (info.getContentGravity() != 0){
            holder.itemContentTv.setGravity(info.getContentGravity());
        }else {
            holder.itemContentTv.setGravity(Gravity.END);
        }


        // Start padding is in pixels. Top, end and bottom are read back from the view so that only
        // the start side changes, and setPaddingRelative puts the start side on the right in RTL
        // layouts.
        if (info.getPaddingStart() > 0) {
            holder.itemBgLl.setPaddingRelative(info.getPaddingStart(), holder.itemBgLl.getPaddingTop(), holder.itemBgLl.getPaddingEnd(), holder.itemBgLl.getPaddingBottom());
        } else {
            holder.itemBgLl.setPaddingRelative(res.getDimensionPixelOffset(R.dimen.common_utils_padding_left), holder.itemBgLl.getPaddingTop(), holder.itemBgLl.getPaddingEnd(), holder.itemBgLl.getPaddingBottom());
        }

    }

    /**
     * Binds the switch without firing callbacks. The listener is detached first, the switch is
     * toggled only when its state differs from checkBoxEnable, and the holder's listener is then
     * attached again. This way only later changes reach mOnCheckBoxChangeListener.
     */
    private void handleCheckBoxHolder(final CheckBoxViewHolder holder, SettingItemInfo info) {

        holder.itemTitleTv.setText(info.getTitle());

        holder.itemDescriptionTv.setText(info.getDescription());
        if (TextUtils.isEmpty(info.getDescription())) {
            holder.itemDescriptionTv.setVisibility(View.GONE);
        } else {
            holder.itemDescriptionTv.setVisibility(View.VISIBLE);
        }
        holder.itemCheckBoxCb.setOnCheckedChangeListener(null);
        if (holder.itemCheckBoxCb.isChecked() != info.isCheckBoxEnable()) {
            holder.itemCheckBoxCb.toggle(false);
        }
        holder.itemCheckBoxCb.setOnCheckedChangeListener(holder.mChangeListener);

    }

    private void handleAlertContentHolder(final AlertContentViewHolder holder, SettingItemInfo info) {

        holder.itemTitleTv.setText(info.getTitle());

    }

    /**
     * The arrow, red dot, right text and description each follow one item flag for visibility. An
     * empty description hides its view.
     */
    private void handleProgressHolder(final ProgressBarViewHolder holder, SettingItemInfo info) {

        holder.itemRightIv.setVisibility(info.isNextIcon() ? View.VISIBLE : View.GONE);
        holder.itemRedIv.setVisibility(info.isRedIcon() ? View.VISIBLE : View.GONE);
        holder.itemRightTv.setVisibility(info.isShowContentTv() ? View.VISIBLE : View.GONE);
        holder.itemDescription.setVisibility(TextUtils.isEmpty(info.getDescription()) ? View.GONE : View.VISIBLE);
        holder.itemDescription.setText(info.getDescription());
        holder.itemRightTv.setText(info.getContent());
        holder.itemTitleTv.setText(info.getTitle());
        // Attaching mAnimation when the view has none keeps getAnimation() non-null below.
        // clearAnimation in the disabled branch removes it, so the next bind attaches the shared
        // instance again.
        if (holder.itemRightIv.getAnimation() == null) {
            holder.itemRightIv.setAnimation(mAnimation);
        }

        if (info.isUnCheckStatus()) {
            holder.itemTitleTv.setTextColor(mContext.getResources().getColor(R.color.src_c5));
        } else {
            holder.itemTitleTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c1));
        }

        // hasStarted prevents a restart on every bind. Because the instance is shared, a start
        // made from one row also counts as started for every other view holding that instance.
        if (info.isEnableAnimation()) {
            if (!holder.itemRightIv.getAnimation().hasStarted()) {
                holder.itemRightIv.getAnimation().start();
            }
        } else {
            holder.itemRightIv.clearAnimation();
        }

    }

    /**
     * Unlike handleEditHolder, this sets the hint even when it is null, which clears a hint left
     * by a previous item.
     */
    protected void handleEditT1Holder(final EditT1ViewHolder holder, SettingItemInfo info) {
        holder.itemTitleTv.setText(info.getTitle());
        holder.itemEditEdt.setText(info.getEditContent());
        holder.itemEditEdt.setHint(info.getHintContent());
    }

    private void handleGroupTitleHolder(final GroupTitleHolder holder, SettingItemInfo info) {
        holder.itemTitleTv.setText(info.getTitle());
        // Duration 0 snaps the arrow to the item's expand state, with no visible motion and no
        // listener.
        holder.showExpand(0, info.isExpand(), null);
    }

    /**
     * The listener is cleared before setChecked so that binding does not report a change. The
     * check state also drives the tint of the start drawable: src_c1 when checked, and no filter
     * when unchecked.
     */
    private void handlePrefixCheckHolder(final PrefixCheckHolder holder, SettingItemInfo info) {
        holder.itemPrefixCb.setOnCheckedChangeListener(null);
        holder.itemPrefixCb.setChecked(info.isCheckBoxEnable());
        holder.itemTitleTv.setText(info.getTitle());
        holder.itemArrow.setVisibility(info.isNextIcon() ? View.VISIBLE : View.GONE);
        Drawable drawable = holder.itemPrefixCb.getCompoundDrawablesRelative()[0];
        if (drawable != null) {
            if (info.isCheckBoxEnable()) {
                drawable.setColorFilter(mContext.getResources().getColor(R.color.src_c1), PorterDuff.Mode.SRC_ATOP);
            } else {
                drawable.clearColorFilter();
            }
        }
    }

    /**
     * The secondary title and read-only seek bar appear only when isShowProgressBar is set.
     * valueProgress is passed unchanged to setProgress, which keeps it within the bar's range.
     */
    private void handleSmallProgressBar(final SmallProgressBarHolder holder, SettingItemInfo info) {
        holder.firstTitleTv.setText(info.getTitle());
        if (info.isShowProgressBar()) {
            holder.secondTitleTv.setVisibility(View.VISIBLE);
            holder.secondTitleTv.setText(info.getSecondTitle());
            holder.flowProgressPb.setVisibility(View.VISIBLE);
            holder.flowProgressPb.setProgress(info.getValueProgress());
        } else {
            holder.secondTitleTv.setVisibility(View.GONE);
            holder.flowProgressPb.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mItemData.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return mItemData.size();
    }

    /**
     * One full turn about the view's centre, from 0 to 359 degrees in 5000 ms, repeating forever
     * at constant speed: about 72 degrees per second. Replacing mAnimation does not affect views
     * that already hold the previous instance.
     */
    public void initAnimation() {
        mAnimation = new RotateAnimation(0, 359,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lir = new LinearInterpolator();
        mAnimation.setInterpolator(lir);
        mAnimation.setDuration(5000);//设置动画持续时间
        mAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnCheckBoxChangeListener(OnCheckBoxChangeListener listener) {
        this.mOnCheckBoxChangeListener = listener;
    }

    /**
     * Receives the clicked view, its item and its adapter position from the only-content,
     * progress-bar, group-title and prefix-check rows. Each of those callers checks the listener
     * for null first.
     */
    public interface OnItemClickListener {
        void onItemClick(View itemView, SettingItemInfo itemInfo, int position);
    }

    /**
     * Called from a switch row after the item's checkBoxEnable has already been updated to the new
     * state.
     */
    public interface OnCheckBoxChangeListener {
        void onCheckBoxChange(View itemView, SettingItemInfo itemInfo, int position);
    }

    public class TipsViewHolder extends RecyclerView.ViewHolder {

        TextView itemTitleTv;

        public TipsViewHolder(MainItemSettingTipsLayoutBinding binding) {
            super(binding.getRoot());
            itemTitleTv = binding.itemTitleTv;
        }
    }

    /**
     * Editable row whose TextWatcher keeps the item's editContent in step with every keystroke and
     * can cap its length in bytes.
     */
    public class EditViewHolder extends RecyclerView.ViewHolder {

        TextView itemTitleTv;
        EditText itemEditEdt;
        ImageView itemEdtIV;
        ImageView itemEdtEyeIv;
        FrameLayout itemEdtEyeFl;

        public EditViewHolder(MainItemSettingEditLayoutBinding binding) {
            super(binding.getRoot());
            itemTitleTv = binding.itemTitleTv;
            itemEditEdt = binding.itemEditEdt;
            itemEdtIV = binding.itemEditIv;
            itemEdtEyeIv = binding.passwordEyeIv;
            itemEdtEyeFl = binding.passwordEyeFl;

            itemEdtIV.setOnClickListener(this::onClickEditIv);

            itemEdtEyeIv.setOnClickListener(this::onClickPwdEyeIv);

            itemEditEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String newString = s.toString();
                    // Looks the item up by the holder's current position on every change, so the
                    // text lands in the item now shown.
                    SettingItemInfo info = mItemData.get(getAdapterPosition());
                    // A positive contentMaxLength turns the limit on.
                    // LimitStringTool.limitByteCount is asked for a shortened string and caret
                    // position, and a non-null result replaces the field's text; that setText
                    // calls this watcher again with the shortened text.
                    if (info.getContentMaxLength() > 0) {
                        LimitStringTool.LimitString limitString = LimitStringTool.limitByteCount(newString, start, before, count, info.getContentMaxLength());
                        if (limitString != null) {
                            newString = limitString.toString();
                            itemEditEdt.setText(newString);
                            itemEditEdt.setSelection(limitString.getSelectPosition());
                        }
                    }
                    // Runs whether or not the text was cut, so the item always stores the field's
                    // final text.
                    info.setEditContent(newString);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        /**
         * Focuses the field, puts the caret at the end and shows the soft keyboard.
         */
        void onClickEditIv(View v) {
            itemEditEdt.requestFocus();
            itemEditEdt.setSelection(itemEditEdt.getText().length());
            InputMethodManager inputMethodManager =
                    (InputMethodManager) itemEditEdt.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(itemEditEdt, 0);
        }

        /**
         * Compares by identity with the shared PasswordTransformationMethod instance. Masked text
         * becomes visible with the show icon, anything else is masked with the hide icon, and the
         * caret moves to the end each time.
         */
        void onClickPwdEyeIv(View v) {
            if (itemEditEdt.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                itemEditEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                itemEditEdt.setSelection(itemEditEdt.getText().toString().length());
                itemEdtEyeIv.setImageResource(R.mipmap.icon_login_show);
            } else {
                itemEditEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                itemEditEdt.setSelection(itemEditEdt.getText().toString().length());
                itemEdtEyeIv.setImageResource(R.mipmap.icon_login_hide);
            }
        }
    }

    /**
     * Built from either of two bindings that expose the same view ids. Both constructors wire the
     * same click handler and RTL arrow mirroring.
     */
    public class OnlyContentViewHolder extends RecyclerView.ViewHolder {

        TextView itemTitleTv;
        TextView itemContentTv;
        TextView itemDescriptionTv;
        ImageView itemNextIv;
        ImageView itemTipIv;
        LinearLayout itemBgLl;
        ImageView itemSuccessIv;

        public OnlyContentViewHolder(MainItemSetttingOnlyContentLayoutBinding binding) {
            super(binding.getRoot());
            itemTitleTv = binding.itemTitleTv;
            itemContentTv = binding.itemContentTv;
            itemDescriptionTv = binding.itemDescriptionTv;
            itemNextIv = binding.itemNextIv;
            itemTipIv = binding.itemTipIv;
            itemBgLl = binding.itemBgLl;
            itemSuccessIv = binding.itemSuccessIv;

            // set click listener
            itemBgLl.setOnClickListener(this::onClickItemBg);

            // Mirrors the arrow horizontally once, at creation, when the default locale lays out
            // right to left.
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                itemNextIv.setRotationY(180);
            }
        }

        public OnlyContentViewHolder(MainItemX35SetttingOnlyContentLayoutBinding binding) {
            super(binding.getRoot());
            itemTitleTv = binding.itemTitleTv;
            itemContentTv = binding.itemContentTv;
            itemDescriptionTv = binding.itemDescriptionTv;
            itemNextIv = binding.itemNextIv;
            itemTipIv = binding.itemTipIv;
            itemBgLl = binding.itemBgLl;
            itemSuccessIv = binding.itemSuccessIv;

            // set click listener
            itemBgLl.setOnClickListener(this::onClickItemBg);

            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                itemNextIv.setRotationY(180);
            }
        }

        /**
         * Forwards the click only when the position is inside the list, a listener is set and the
         * item is not in unchecked status.
         */
        void onClickItemBg(View v) {
            if (getAdapterPosition() >= 0 && getAdapterPosition() < mItemData.size()
                    && mOnItemClickListener != null && !mItemData.get(getAdapterPosition()).isUnCheckStatus()) {
                mOnItemClickListener.onItemClick(v, mItemData.get(getAdapterPosition()), getAdapterPosition());
            }

        }
    }

    public class CheckBoxViewHolder extends RecyclerView.ViewHolder {

        TextView itemTitleTv;
        TextView itemDescriptionTv;
        SwitchButton itemCheckBoxCb;
        /**
         * Writes the new state into the item at the holder's position and then notifies
         * mOnCheckBoxChangeListener. handleCheckBoxHolder detaches this listener while it sets the
         * switch, so state changes made during binding skip both steps.
         */
        SwitchButton.OnCheckedChangeListener mChangeListener = new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked, boolean isFirstCreateChecked) {
                int position = getAdapterPosition();
                if (position < 0 || position > mItemData.size()){
                    return;
                }
                mItemData.get(position).setCheckBoxEnable(isChecked);
                if (mOnCheckBoxChangeListener != null) {
                    mOnCheckBoxChangeListener.onCheckBoxChange(view, mItemData.get(position), position);
                }
            }
        };

        public CheckBoxViewHolder(MainItemSettingCheckboxLayoutBinding binding) {
            super(binding.getRoot());
            itemTitleTv = binding.itemTitleTv;
            itemDescriptionTv = binding.itemDescriptionTv;
            itemCheckBoxCb = binding.itemCheckboxCb;
        }
    }

    public class AlertContentViewHolder extends RecyclerView.ViewHolder {

        TextView itemTitleTv;

        public AlertContentViewHolder(MainItemSettingAlertContentLayoutBinding binding) {
            super(binding.getRoot());
            itemTitleTv = binding.itemTitleTv;

        }
    }

    /**
     * Progress-bar row. itemRightIv carries the shared rotation, and clicks anywhere on the row
     * background go through onClickItemBg.
     */
    public class ProgressBarViewHolder extends RecyclerView.ViewHolder {

        TextView itemTitleTv;
        UpdateProgressBar itemProgressBar;
        TextView itemRightTv;
        ImageView itemRedIv;
        ImageView itemRightIv;
        TextView itemDescription;

        public ProgressBarViewHolder(MainItemSettingProgressbarLayoutBinding binding) {
            super(binding.getRoot());
            itemTitleTv = binding.itemTitleTv;
            itemProgressBar = binding.itemProgressBar;
            itemRightTv = binding.itemRightTv;
            itemRightIv = binding.itemRightIv;
            itemDescription = binding.itemDescriptionTv;
            itemRedIv = binding.itemRightRedIv;

            // set click listener
            binding.itemBgLl.setOnClickListener(this::onClickItemBg);
        }

        /**
         * Skips the callback when no listener is set, the holder no longer has a position, or the
         * item is in unchecked status.
         */
        void onClickItemBg(View v) {
            if (mOnItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION
                    && !mItemData.get(getAdapterPosition()).isUnCheckStatus()) {
                mOnItemClickListener.onItemClick(v, mItemData.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }


    /**
     * Holds no views, so TYPE_TIPS_T1 rows keep whatever their layout defines.
     */
    public class TipT1ViewHolder extends RecyclerView.ViewHolder {

        public TipT1ViewHolder(MainItemSettingTipsT1LayoutBinding binding) {
            super(binding.getRoot());
        }
    }

    /**
     * Editable numeric row. Its two constructors are identical except for the binding type, and
     * each keystroke is written to the item's editContent.
     */
    public class EditT1ViewHolder extends RecyclerView.ViewHolder {

        TextView itemTitleTv;
        EditText itemEditEdt;


        public EditT1ViewHolder(MainItemSettingEditT1LayoutBinding binding) {
            super(binding.getRoot());

            itemTitleTv = binding.itemTitleTv;
            itemEditEdt = binding.itemEditEdt;
            itemEditEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.d(TAG, "onDialogTextChanged: ------->" + s.toString());
                    // Reads the item at the current position on each change, so text set by
                    // handleEditT1Holder is also written straight back.
                    mItemData.get(getAdapterPosition()).setEditContent(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Inside DeviceShareActivity input is capped at 4 characters, and elsewhere at 10.
            // setFilters replaces any filters the layout declared.
            if (mContext instanceof DeviceShareActivity) {
                itemEditEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            } else {
                itemEditEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            }

            itemEditEdt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On tap, switches the keyboard to digits only, then focuses the field and
                    // moves the caret to the end.
                    itemEditEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
                    itemEditEdt.requestFocus();
                    itemEditEdt.setSelection(itemEditEdt.getText().length());
                }
            });

            itemEditEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Returning false leaves editor actions to the default handling.
                    return false;
                }
            });
        }

        /**
         * Same wiring as the constructor above, for the other layout binding.
         */
        public EditT1ViewHolder(MainItemX35SettingEditT1LayoutBinding binding) {
            super(binding.getRoot());

            itemTitleTv = binding.itemTitleTv;
            itemEditEdt = binding.itemEditEdt;
            itemEditEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.d(TAG, "onDialogTextChanged: ------->" + s.toString());
                    mItemData.get(getAdapterPosition()).setEditContent(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            if (mContext instanceof DeviceShareActivity) {
                itemEditEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            } else {
                itemEditEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            }

            itemEditEdt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemEditEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
                    itemEditEdt.requestFocus();
                    itemEditEdt.setSelection(itemEditEdt.getText().length());
                }
            });

            itemEditEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    return false;
                }
            });
        }
    }

    /**
     * Group header whose arrow rotates to show the expanded or collapsed state. The turn direction
     * flips in right-to-left locales.
     */
    public class GroupTitleHolder extends RecyclerView.ViewHolder {

        TextView itemTitleTv;

        ImageView itemTitleArrow;
        private boolean mRTL;

        public GroupTitleHolder(MainItemSettingGroupTitleLayoutBinding binding) {
            super(binding.getRoot());
            itemTitleTv = binding.itemTitleTv;
            itemTitleArrow = binding.itemTitleArrowIv;
            itemTitleTv.setOnClickListener(this::onClickTitle);

            // Read once from the default locale at creation and used by showExpand to choose the
            // collapsed angle.
            mRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        }

        /**
         * With a listener set, animates the arrow for 200 ms toward the opposite of the item's
         * current expand state, and only calls the listener when the animation ends. The position
         * is checked again then, because the list may change during the animation. isExpand is not
         * changed here, so the next bind draws the arrow from whatever isExpand holds at that
         * time.
         */
        void onClickTitle(View v) {
            if (mOnItemClickListener != null) {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    JAToast.show(mContext, SrcStringManager.SRC_an_unknown_error);
                    return;
                }

                showExpand(200, !mItemData.get(getAdapterPosition()).isExpand(), new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        mOnItemClickListener.onItemClick(v, mItemData.get(getAdapterPosition()), getAdapterPosition());
                    }
                });

            }

        }

        /**
         * Expanded rests at 0 degrees, and collapsed at -90 (or 90 in RTL). Example, left to
         * right: isExpend true animates from -90 to 0, and false from 0 to -90. The start angle is
         * forced, so the arrow jumps there first if it rests elsewhere.
         */
        void showExpand(int durationTime, boolean isExpend, AnimatorListenerAdapter adapter) {
            int startAngle = 0;
            int endAngle = mRTL ? 90 : -90;
            if (isExpend) {
                startAngle = mRTL ? 90 : -90;
                endAngle = 0;
            }
            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(itemTitleArrow, "rotation", startAngle, endAngle)
                    .setDuration(durationTime);
            if (adapter != null) {
                rotationAnimator.addListener(adapter);
            }
            rotationAnimator.start();

        }
    }

    /**
     * Row with a leading checkbox drawable, a title and an optional arrow. A tap anywhere on the
     * root row reports a click.
     */
    public class PrefixCheckHolder extends RecyclerView.ViewHolder {
        TextView itemTitleTv;
        CheckBox itemPrefixCb;
        ImageView itemArrow;


        public PrefixCheckHolder(MainItemSettingPrefixCheckLayoutBinding binding) {
            super(binding.getRoot());
            itemTitleTv = binding.itemTitleTv;
            itemPrefixCb = binding.itemPrefixCb;
            itemArrow = binding.itemNextIv;

            binding.itemRootLl.setOnClickListener(this::onClickContent);

            // The start drawable is given explicit 20dp square bounds. setCompoundDrawablesRelative
            // uses those bounds rather than the drawable's intrinsic size, and places it on the
            // start side while clearing the other sides.
            Drawable drawable = itemPrefixCb.getCompoundDrawablesRelative()[0];
            if (drawable != null) {
                int size = (int) DisplayUtil.dip2px(mContext, 20);
                drawable.setBounds(0, 0, size, size);
                itemPrefixCb.setCompoundDrawablesRelative(drawable, null, null, null);
            }

            // Rotates the arrow by 180 degrees in right-to-left locales so that it points the
            // other way.
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                itemArrow.setRotation(180);
            }

        }

        /**
         * Same position and listener checks as the content row, but without the unchecked-status
         * filter.
         */
        void onClickContent(View v) {
            if (getAdapterPosition() >= 0 && getAdapterPosition() < mItemData.size()
                    && mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, mItemData.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }

    public class SmallProgressBarHolder extends RecyclerView.ViewHolder {

        TextView firstTitleTv;
        TextView secondTitleTv;
        SeekBar flowProgressPb;
        TextView mTitleTv;

        public SmallProgressBarHolder(MainItemSettingSmallProgressBarLayoutBinding binding) {
            super(binding.getRoot());
            firstTitleTv = binding.firstTitleTv;
            secondTitleTv = binding.secondTitleTv;
            flowProgressPb = binding.flowProgressPb;
            mTitleTv = binding.titleTv;
            // Consuming every touch makes the seek bar display-only, so its progress changes only
            // through handleSmallProgressBar.
            flowProgressPb.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            // The heading is the same for all items of this type, so it is set once here rather
            // than on each bind.
            mTitleTv.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_flow);

        }
    }

    /**
     * Copy row. handleCopyHolder fills in the title and content and wires the button.
     */
    public class CopyBtnHolder extends RecyclerView.ViewHolder {

        TextView itemTitleTv;
        TextView itemContentTv;
        TextView itemDescriptionTv;
        TextView item_copy_btn;

        public CopyBtnHolder(MainItemSettingCopyContentLayoutBinding binding) {
            super(binding.getRoot());
            itemTitleTv = binding.itemTitleTv;
            itemContentTv = binding.itemContentTv;
            itemDescriptionTv = binding.itemDescriptionTv;
            item_copy_btn = binding.itemCopyBtn;
        }
    }
}
