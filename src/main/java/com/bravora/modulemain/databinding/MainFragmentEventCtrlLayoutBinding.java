/*
 * Binds the event-control playback layout, whose root is an UnTouchLinearLayout, to 31 final
 * fields that give typed access to its descendant views. Construction always runs inflate, then
 * bind, then the private constructor. bind resolves all 31 ids in a fixed order and either returns
 * a complete instance or throws naming the first absent id, so no half-filled binding exists. The
 * fields and getRoot share one view tree. The binding does not follow later changes to that tree:
 * a child removed from it stays referenced by its field.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.DateTimeBarViewV3;
import com.bravora.modulemain.widget.PressedImageView;
import com.bravora.modulemain.widget.UnTouchLinearLayout;

/**
 * 主模块事件控制布局的 ViewBinding 实现类。
 *
 * <p>该绑定类对应布局文件 {@code main_fragment_event_ctrl_layout}。
 *
 * <p>根布局为 {@link UnTouchLinearLayout}。
 */
public final class MainFragmentEventCtrlLayoutBinding implements ViewBinding {
    /**
     * 根布局 —— {@link UnTouchLinearLayout}。
     */
    @NonNull
    private final UnTouchLinearLayout rootView;

    /**
     * {@link JARecyclerView}，ID: {@code R.id.display_function_control_rv}。
     */
    @NonNull
    public final JARecyclerView displayFunctionControlRv;

    /**
     * {@link PressedImageView}，ID: {@code R.id.play_back_help_iv}。
     */
    @NonNull
    public final PressedImageView playBackHelpIv;

    /**
     * {@link JARecyclerView}，ID: {@code R.id.playback_bottom_rv}。
     */
    @NonNull
    public final JARecyclerView playbackBottomRv;

    /**
     * {@link TextView}，ID: {@code R.id.playback_buy_tv}。
     */
    @NonNull
    public final TextView playbackBuyTv;

    /**
     * {@link RadioButton}，ID: {@code R.id.playback_cloud_record_rb}。
     */
    @NonNull
    public final RadioButton playbackCloudRecordRb;

    /**
     * {@link ImageView}，ID: {@code R.id.playback_date_iv}。
     */
    @NonNull
    public final ImageView playbackDateIv;

    /**
     * {@link HorizontalScrollView}，ID: {@code R.id.playback_date_time_hsv}。
     */
    @NonNull
    public final HorizontalScrollView playbackDateTimeHsv;

    /**
     * {@link LinearLayout}，ID: {@code R.id.playback_date_time_ll}。
     */
    @NonNull
    public final LinearLayout playbackDateTimeLl;

    /**
     * {@link TextView}，ID: {@code R.id.playback_date_tv}。
     */
    @NonNull
    public final TextView playbackDateTv;

    /**
     * {@link ImageView}，ID: {@code R.id.playback_description_iv}。
     */
    @NonNull
    public final ImageView playbackDescriptionIv;

    /**
     * {@link TextView}，ID: {@code R.id.playback_description_tv}。
     */
    @NonNull
    public final TextView playbackDescriptionTv;

    /**
     * {@link LinearLayout}，ID: {@code R.id.playback_function_ll}。
     */
    @NonNull
    public final LinearLayout playbackFunctionLl;

    /**
     * {@link ImageView}，ID: {@code R.id.playback_loading_iv}。
     */
    @NonNull
    public final ImageView playbackLoadingIv;

    /**
     * {@link LinearLayout}，ID: {@code R.id.playback_loading_ll}。
     */
    @NonNull
    public final LinearLayout playbackLoadingLl;

    /**
     * {@link TextView}，ID: {@code R.id.playback_loading_tv}。
     */
    @NonNull
    public final TextView playbackLoadingTv;

    /**
     * {@link ImageView}，ID: {@code R.id.playback_next_iv}。
     */
    @NonNull
    public final ImageView playbackNextIv;

    /**
     * {@link TextView}，ID: {@code R.id.playback_nodata_tip}。
     */
    @NonNull
    public final TextView playbackNodataTip;

    /**
     * {@link LinearLayout}，ID: {@code R.id.playback_nodata_tip_lv}。
     */
    @NonNull
    public final LinearLayout playbackNodataTipLv;

    /**
     * {@link ImageView}，ID: {@code R.id.playback_previous_iv}。
     */
    @NonNull
    public final ImageView playbackPreviousIv;

    /**
     * {@link TextView}，ID: {@code R.id.playback_record_duration_tv}。
     */
    @NonNull
    public final TextView playbackRecordDurationTv;

    /**
     * {@link JARecyclerView}，ID: {@code R.id.playback_record_thumbnail_rv}。
     */
    @NonNull
    public final JARecyclerView playbackRecordThumbnailRv;

    /**
     * {@link RadioGroup}，ID: {@code R.id.playback_record_type_rg}。
     */
    @NonNull
    public final RadioGroup playbackRecordTypeRg;

    /**
     * {@link RadioButton}，ID: {@code R.id.playback_tf_record_rb}。
     */
    @NonNull
    public final RadioButton playbackTfRecordRb;

    /**
     * {@link DateTimeBarViewV3}，ID: {@code R.id.playback_time_dtv}。
     */
    @NonNull
    public final DateTimeBarViewV3 playbackTimeDtv;

    /**
     * {@link FrameLayout}，ID: {@code R.id.playback_time_layout_fl}。
     */
    @NonNull
    public final FrameLayout playbackTimeLayoutFl;

    /**
     * {@link ImageView}，ID: {@code R.id.playback_time_seek_iv}。
     */
    @NonNull
    public final ImageView playbackTimeSeekIv;

    /**
     * {@link TextView}，ID: {@code R.id.playback_time_tv}。
     */
    @NonNull
    public final TextView playbackTimeTv;

    /**
     * {@link RelativeLayout}，ID: {@code R.id.playback_timezone_rl}。
     */
    @NonNull
    public final RelativeLayout playbackTimezoneRl;

    /**
     * {@link LinearLayout}，ID: {@code R.id.playback_tip_ll}。
     */
    @NonNull
    public final LinearLayout playbackTipLl;

    /**
     * {@link TextView}，ID: {@code R.id.playback_title_tv}。
     */
    @NonNull
    public final TextView playbackTitleTv;

    /**
     * {@link FrameLayout}，ID: {@code R.id.playback_video_thumbnail_fl}。
     */
    @NonNull
    public final FrameLayout playbackVideoThumbnailFl;

    /**
     * 私有构造方法 —— 由 {@link #bind(View)} 调用。
     */
    private MainFragmentEventCtrlLayoutBinding(@NonNull UnTouchLinearLayout rootView,
                                                @NonNull JARecyclerView displayFunctionControlRv,
                                                @NonNull PressedImageView playBackHelpIv,
                                                @NonNull JARecyclerView playbackBottomRv,
                                                @NonNull TextView playbackBuyTv,
                                                @NonNull RadioButton playbackCloudRecordRb,
                                                @NonNull ImageView playbackDateIv,
                                                @NonNull HorizontalScrollView playbackDateTimeHsv,
                                                @NonNull LinearLayout playbackDateTimeLl,
                                                @NonNull TextView playbackDateTv,
                                                @NonNull ImageView playbackDescriptionIv,
                                                @NonNull TextView playbackDescriptionTv,
                                                @NonNull LinearLayout playbackFunctionLl,
                                                @NonNull ImageView playbackLoadingIv,
                                                @NonNull LinearLayout playbackLoadingLl,
                                                @NonNull TextView playbackLoadingTv,
                                                @NonNull ImageView playbackNextIv,
                                                @NonNull TextView playbackNodataTip,
                                                @NonNull LinearLayout playbackNodataTipLv,
                                                @NonNull ImageView playbackPreviousIv,
                                                @NonNull TextView playbackRecordDurationTv,
                                                @NonNull JARecyclerView playbackRecordThumbnailRv,
                                                @NonNull RadioGroup playbackRecordTypeRg,
                                                @NonNull RadioButton playbackTfRecordRb,
                                                @NonNull DateTimeBarViewV3 playbackTimeDtv,
                                                @NonNull FrameLayout playbackTimeLayoutFl,
                                                @NonNull ImageView playbackTimeSeekIv,
                                                @NonNull TextView playbackTimeTv,
                                                @NonNull RelativeLayout playbackTimezoneRl,
                                                @NonNull LinearLayout playbackTipLl,
                                                @NonNull TextView playbackTitleTv,
                                                @NonNull FrameLayout playbackVideoThumbnailFl) {
        // Each argument is stored as given, with no null checks. The argument order must match the
        // call in bind exactly: many neighbouring parameters share a type, such as several
        // TextView and ImageView pairs, so a swap would still compile and silently bind the wrong
        // view.
        this.rootView = rootView;
        this.displayFunctionControlRv = displayFunctionControlRv;
        this.playBackHelpIv = playBackHelpIv;
        this.playbackBottomRv = playbackBottomRv;
        this.playbackBuyTv = playbackBuyTv;
        this.playbackCloudRecordRb = playbackCloudRecordRb;
        this.playbackDateIv = playbackDateIv;
        this.playbackDateTimeHsv = playbackDateTimeHsv;
        this.playbackDateTimeLl = playbackDateTimeLl;
        this.playbackDateTv = playbackDateTv;
        this.playbackDescriptionIv = playbackDescriptionIv;
        this.playbackDescriptionTv = playbackDescriptionTv;
        this.playbackFunctionLl = playbackFunctionLl;
        this.playbackLoadingIv = playbackLoadingIv;
        this.playbackLoadingLl = playbackLoadingLl;
        this.playbackLoadingTv = playbackLoadingTv;
        this.playbackNextIv = playbackNextIv;
        // playbackNodataTip and playbackNodataTipLv are separate views, a TextView and a
        // LinearLayout with separate ids, and each needs its own lookup.
        this.playbackNodataTip = playbackNodataTip;
        this.playbackNodataTipLv = playbackNodataTipLv;
        this.playbackPreviousIv = playbackPreviousIv;
        this.playbackRecordDurationTv = playbackRecordDurationTv;
        this.playbackRecordThumbnailRv = playbackRecordThumbnailRv;
        this.playbackRecordTypeRg = playbackRecordTypeRg;
        this.playbackTfRecordRb = playbackTfRecordRb;
        this.playbackTimeDtv = playbackTimeDtv;
        this.playbackTimeLayoutFl = playbackTimeLayoutFl;
        this.playbackTimeSeekIv = playbackTimeSeekIv;
        this.playbackTimeTv = playbackTimeTv;
        this.playbackTimezoneRl = playbackTimezoneRl;
        this.playbackTipLl = playbackTipLl;
        this.playbackTitleTv = playbackTitleTv;
        this.playbackVideoThumbnailFl = playbackVideoThumbnailFl;
    }

    /**
     * 返回根布局 {@link UnTouchLinearLayout}。
     */
    @Override
    @NonNull
    public UnTouchLinearLayout getRoot() {
        // Narrows the ViewBinding return type to UnTouchLinearLayout, so callers get the root's
        // own methods without casting.
        return rootView;
    }

    /**
     * 使用 LayoutInflater 创建该布局绑定对象（不附加到父视图）。
     *
     * @param inflater LayoutInflater 实例
     * @return MainFragmentEventCtrlLayoutBinding 绑定对象
     */
    @NonNull
    public static MainFragmentEventCtrlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing no parent and no attach; without a container the inflater builds no
        // LayoutParams for the root, so its layout_* size attributes take effect only once it is
        // added to a parent.
        return inflate(inflater, null, false);
    }

    /**
     * 使用 LayoutInflater 创建该布局绑定对象。
     *
     * @param inflater LayoutInflater 实例
     * @param parent     父视图
     * @param attachToParent 是否直接附加到父视图
     * @return MainFragmentEventCtrlLayoutBinding 绑定对象
     */
    @NonNull
    public static MainFragmentEventCtrlLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can create matching LayoutParams; attachToRoot
        // is false so attaching happens under the explicit check that follows.
        View root = inflater.inflate(R.layout.main_fragment_event_ctrl_layout, parent, false);
        // Precondition: parent must be non-null whenever attachToParent is true, otherwise addView
        // throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The same lookup path runs whether or not the root was attached, so both inflate
        // overloads and direct calls to bind share one set of checks.
        return bind(root);
    }

    /**
     * 将布局 View 绑定为 MainFragmentEventCtrlLayoutBinding 对象。
     *
     * @param rootView 已 inflate 的根 View
     * @return MainFragmentEventCtrlLayoutBinding 绑定对象
     * @throws NullPointerException 当有必填 View 未在布局中找到时抛出
     */
    @NonNull
    public static MainFragmentEventCtrlLayoutBinding bind(@NonNull View rootView) {
        // 依次查找所有必填控件，第一个缺失的控件以其资源名报告
        int id;
        // Any failed lookup breaks out of this labeled block and falls through to the throw after
        // it; the return at the end of the block is the only normal exit, reached only after all
        // 31 lookups succeed.
        missingId:
        {
            // id is overwritten before every lookup so that, on a break, it holds the id of the
            // view that was not found.
            id = R.id.display_function_control_rv;
            // findViewById checks rootView and all its descendants; if an id occurs more than
            // once, only the first match found is bound and the duplicate is never reached.
            JARecyclerView displayFunctionControlRv = rootView.findViewById(id);
            // Example: if this first lookup fails, id is R.id.display_function_control_rv, none of
            // the remaining 30 lookups run, and the exception names this id.
            if (displayFunctionControlRv == null) {
                break missingId;
            }

            id = R.id.play_back_help_iv;
            // Custom widget type; the result is cast on assignment, so a view of another class at
            // this id throws ClassCastException here instead of the missing-view message.
            PressedImageView playBackHelpIv = rootView.findViewById(id);
            if (playBackHelpIv == null) {
                break missingId;
            }

            id = R.id.playback_bottom_rv;
            JARecyclerView playbackBottomRv = rootView.findViewById(id);
            if (playbackBottomRv == null) {
                break missingId;
            }

            id = R.id.playback_buy_tv;
            TextView playbackBuyTv = rootView.findViewById(id);
            if (playbackBuyTv == null) {
                break missingId;
            }

            id = R.id.playback_cloud_record_rb;
            // This RadioButton is looked up directly from the root, not through the RadioGroup
            // found later, so it must carry its own id even if it sits inside that group.
            RadioButton playbackCloudRecordRb = rootView.findViewById(id);
            if (playbackCloudRecordRb == null) {
                break missingId;
            }

            id = R.id.playback_date_iv;
            ImageView playbackDateIv = rootView.findViewById(id);
            if (playbackDateIv == null) {
                break missingId;
            }

            id = R.id.playback_date_time_hsv;
            // Only the scroll view's presence is checked here; the LinearLayout resolved next is
            // found through the root too.
            HorizontalScrollView playbackDateTimeHsv = rootView.findViewById(id);
            if (playbackDateTimeHsv == null) {
                break missingId;
            }

            id = R.id.playback_date_time_ll;
            // Because lookups reach any depth, it does not matter whether this LinearLayout is
            // inside the HorizontalScrollView or elsewhere in the tree; moving it keeps binding
            // valid as long as the id stays.
            LinearLayout playbackDateTimeLl = rootView.findViewById(id);
            if (playbackDateTimeLl == null) {
                break missingId;
            }

            id = R.id.playback_date_tv;
            // The date text and the date icon are bound separately, so the layout must keep both
            // ids even if one of them is hidden.
            TextView playbackDateTv = rootView.findViewById(id);
            if (playbackDateTv == null) {
                break missingId;
            }

            id = R.id.playback_description_iv;
            ImageView playbackDescriptionIv = rootView.findViewById(id);
            if (playbackDescriptionIv == null) {
                break missingId;
            }

            id = R.id.playback_description_tv;
            // Paired with the description ImageView just above; both are required, so removing
            // either from the layout makes bind throw.
            TextView playbackDescriptionTv = rootView.findViewById(id);
            if (playbackDescriptionTv == null) {
                break missingId;
            }

            id = R.id.playback_function_ll;
            LinearLayout playbackFunctionLl = rootView.findViewById(id);
            if (playbackFunctionLl == null) {
                break missingId;
            }

            id = R.id.playback_loading_iv;
            // This and the next two lookups bind the loading views one by one; a missing inner
            // view fails the whole bind even if its container exists.
            ImageView playbackLoadingIv = rootView.findViewById(id);
            if (playbackLoadingIv == null) {
                break missingId;
            }

            id = R.id.playback_loading_ll;
            LinearLayout playbackLoadingLl = rootView.findViewById(id);
            if (playbackLoadingLl == null) {
                break missingId;
            }

            id = R.id.playback_loading_tv;
            TextView playbackLoadingTv = rootView.findViewById(id);
            if (playbackLoadingTv == null) {
                break missingId;
            }

            id = R.id.playback_next_iv;
            ImageView playbackNextIv = rootView.findViewById(id);
            if (playbackNextIv == null) {
                break missingId;
            }

            id = R.id.playback_nodata_tip;
            // Required like every other lookup: a layout variant without the no-data tip cannot be
            // bound by this class.
            TextView playbackNodataTip = rootView.findViewById(id);
            if (playbackNodataTip == null) {
                break missingId;
            }

            id = R.id.playback_nodata_tip_lv;
            LinearLayout playbackNodataTipLv = rootView.findViewById(id);
            if (playbackNodataTipLv == null) {
                break missingId;
            }

            id = R.id.playback_previous_iv;
            ImageView playbackPreviousIv = rootView.findViewById(id);
            if (playbackPreviousIv == null) {
                break missingId;
            }

            id = R.id.playback_record_duration_tv;
            TextView playbackRecordDurationTv = rootView.findViewById(id);
            if (playbackRecordDurationTv == null) {
                break missingId;
            }

            id = R.id.playback_record_thumbnail_rv;
            // Each JARecyclerView is bound by its own id; their adapters are not set here.
            JARecyclerView playbackRecordThumbnailRv = rootView.findViewById(id);
            if (playbackRecordThumbnailRv == null) {
                break missingId;
            }

            id = R.id.playback_record_type_rg;
            // The group is bound alongside its buttons; which button is checked is left as the
            // layout or later code sets it.
            RadioGroup playbackRecordTypeRg = rootView.findViewById(id);
            if (playbackRecordTypeRg == null) {
                break missingId;
            }

            id = R.id.playback_tf_record_rb;
            // Second required RadioButton, also found straight from the root.
            RadioButton playbackTfRecordRb = rootView.findViewById(id);
            if (playbackTfRecordRb == null) {
                break missingId;
            }

            id = R.id.playback_time_dtv;
            // Custom time bar widget; a view of a different class at this id throws
            // ClassCastException on assignment.
            DateTimeBarViewV3 playbackTimeDtv = rootView.findViewById(id);
            if (playbackTimeDtv == null) {
                break missingId;
            }

            id = R.id.playback_time_layout_fl;
            FrameLayout playbackTimeLayoutFl = rootView.findViewById(id);
            if (playbackTimeLayoutFl == null) {
                break missingId;
            }

            id = R.id.playback_time_seek_iv;
            ImageView playbackTimeSeekIv = rootView.findViewById(id);
            if (playbackTimeSeekIv == null) {
                break missingId;
            }

            id = R.id.playback_time_tv;
            TextView playbackTimeTv = rootView.findViewById(id);
            if (playbackTimeTv == null) {
                break missingId;
            }

            id = R.id.playback_timezone_rl;
            // Typed as RelativeLayout, so swapping the container type in the layout also requires
            // changing this field's type.
            RelativeLayout playbackTimezoneRl = rootView.findViewById(id);
            if (playbackTimezoneRl == null) {
                break missingId;
            }

            id = R.id.playback_tip_ll;
            LinearLayout playbackTipLl = rootView.findViewById(id);
            if (playbackTipLl == null) {
                break missingId;
            }

            id = R.id.playback_title_tv;
            TextView playbackTitleTv = rootView.findViewById(id);
            if (playbackTitleTv == null) {
                break missingId;
            }

            id = R.id.playback_video_thumbnail_fl;
            // Last lookup; getting past it means all 31 children were found.
            FrameLayout playbackVideoThumbnailFl = rootView.findViewById(id);
            if (playbackVideoThumbnailFl == null) {
                break missingId;
            }

            // The root is cast to UnTouchLinearLayout only after every child is found; a root of
            // another type throws ClassCastException here, outside the missing-view path.
            return new MainFragmentEventCtrlLayoutBinding((UnTouchLinearLayout) rootView,
                    displayFunctionControlRv, playBackHelpIv, playbackBottomRv, playbackBuyTv,
                    playbackCloudRecordRb, playbackDateIv, playbackDateTimeHsv,
                    playbackDateTimeLl, playbackDateTv, playbackDescriptionIv,
                    playbackDescriptionTv, playbackFunctionLl, playbackLoadingIv,
                    playbackLoadingLl, playbackLoadingTv, playbackNextIv, playbackNodataTip,
                    playbackNodataTipLv, playbackPreviousIv, playbackRecordDurationTv,
                    playbackRecordThumbnailRv, playbackRecordTypeRg, playbackTfRecordRb,
                    playbackTimeDtv, playbackTimeLayoutFl, playbackTimeSeekIv, playbackTimeTv,
                    playbackTimezoneRl, playbackTipLl, playbackTitleTv, playbackVideoThumbnailFl);
        }
        // id still holds the failed id; getResourceName expands it to the package:type/entry form,
        // for example one ending in id/playback_tip_ll.
        String missingId = rootView.getResources().getResourceName(id);
        // The caller gets either a complete binding or this exception, never a binding with some
        // views missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
