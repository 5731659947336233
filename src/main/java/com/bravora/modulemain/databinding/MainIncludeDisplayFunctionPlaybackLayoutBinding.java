/*
 * Holds typed references to the 26 views bound from one inflated playback layout whose root is an
 * UnTouchLinearLayout: date and step icons, time texts, a radio group and two radio buttons, two
 * JARecyclerView lists, a DateTimeBarViewForSecond and several containers. inflate builds the
 * tree, attaches it to parent only on request, and passes the root to bind. bind casts the root
 * and resolves twenty-five child ids in a fixed order, and it constructs an instance only after
 * all of them are found, so every public field is non-null. The first missing id aborts the
 * lookups and surfaces as a NullPointerException that carries that id's resource name.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.DateTimeBarViewForSecond;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.UnTouchLinearLayout;

public final class MainIncludeDisplayFunctionPlaybackLayoutBinding implements ViewBinding {
  /**
   * Same object as displayFunctionPlaybackFl; bind passes the root for both, so the two fields
   * never differ.
   */
  @NonNull
  private final UnTouchLinearLayout rootView;

  @NonNull
  public final ImageView displayFunctionPlaybackDateIv;

  /**
   * Holds the root itself, which is why its type is UnTouchLinearLayout.
   */
  @NonNull
  public final UnTouchLinearLayout displayFunctionPlaybackFl;

  @NonNull
  public final ImageView displayFunctionPlaybackNextIv;

  @NonNull
  public final ImageView displayFunctionPlaybackPreviousIv;

  @NonNull
  public final TextView displayFunctionPlaybackRecordTimeTv;

  @NonNull
  public final TextView displayFunctionPlaybackTimeTv;

  @NonNull
  public final JARecyclerView playBackBottomRv;

  @NonNull
  public final TextView playBackBuyTv;

  /**
   * Found by its own id; bind does not check that it sits inside playBackRecordTypeRg.
   */
  @NonNull
  public final RadioButton playBackCloudRecordRb;

  @NonNull
  public final ImageView playBackDescriptionIv;

  @NonNull
  public final TextView playBackDescriptionTv;

  @NonNull
  public final TextView playBackNodataTip;

  @NonNull
  public final LinearLayout playBackNodataTipLv;

  @NonNull
  public final RadioGroup playBackRecordTypeRg;

  /**
   * Like playBackCloudRecordRb, resolved independently of the group.
   */
  @NonNull
  public final RadioButton playBackTfRecordRb;

  @NonNull
  public final LinearLayout playBackTipLl;

  @NonNull
  public final TextView playBackTitleTv;

  @NonNull
  public final LinearLayout playbackDateTimeLl;

  @NonNull
  public final FrameLayout playbackFunctionFl;

  @NonNull
  public final LinearLayout playbackFunctionLl;

  @NonNull
  public final JARecyclerView playbackRecordThumbnailRv;

  /**
   * The view under playback_time_dtv must be exactly this class or a subclass, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final DateTimeBarViewForSecond playbackTimeDtv;

  @NonNull
  public final FrameLayout playbackTimeLayoutFl;

  @NonNull
  public final ImageView playbackTimeSeekIv;

  @NonNull
  public final RelativeLayout playbackTimezoneRl;

  @NonNull
  public final FrameLayout playbackVideoThumbnailFl;

  /**
   * Takes every view already resolved; it is private, so only bind can call it, after all
   * twenty-five lookups succeed.
   */
  private MainIncludeDisplayFunctionPlaybackLayoutBinding(
      @NonNull UnTouchLinearLayout rootView, @NonNull ImageView displayFunctionPlaybackDateIv,
      @NonNull UnTouchLinearLayout displayFunctionPlaybackFl,
      @NonNull ImageView displayFunctionPlaybackNextIv,
      @NonNull ImageView displayFunctionPlaybackPreviousIv,
      @NonNull TextView displayFunctionPlaybackRecordTimeTv,
      @NonNull TextView displayFunctionPlaybackTimeTv,
      @NonNull JARecyclerView playBackBottomRv, @NonNull TextView playBackBuyTv,
      @NonNull RadioButton playBackCloudRecordRb, @NonNull ImageView playBackDescriptionIv,
      @NonNull TextView playBackDescriptionTv, @NonNull TextView playBackNodataTip,
      @NonNull LinearLayout playBackNodataTipLv, @NonNull RadioGroup playBackRecordTypeRg,
      @NonNull RadioButton playBackTfRecordRb, @NonNull LinearLayout playBackTipLl,
      @NonNull TextView playBackTitleTv, @NonNull LinearLayout playbackDateTimeLl,
      @NonNull FrameLayout playbackFunctionFl, @NonNull LinearLayout playbackFunctionLl,
      @NonNull JARecyclerView playbackRecordThumbnailRv,
      @NonNull DateTimeBarViewForSecond playbackTimeDtv,
      @NonNull FrameLayout playbackTimeLayoutFl, @NonNull ImageView playbackTimeSeekIv,
      @NonNull RelativeLayout playbackTimezoneRl,
      @NonNull FrameLayout playbackVideoThumbnailFl) {
    this.rootView = rootView;
    this.displayFunctionPlaybackDateIv = displayFunctionPlaybackDateIv;
    this.displayFunctionPlaybackFl = displayFunctionPlaybackFl;
    this.displayFunctionPlaybackNextIv = displayFunctionPlaybackNextIv;
    this.displayFunctionPlaybackPreviousIv = displayFunctionPlaybackPreviousIv;
    this.displayFunctionPlaybackRecordTimeTv = displayFunctionPlaybackRecordTimeTv;
    this.displayFunctionPlaybackTimeTv = displayFunctionPlaybackTimeTv;
    this.playBackBottomRv = playBackBottomRv;
    this.playBackBuyTv = playBackBuyTv;
    this.playBackCloudRecordRb = playBackCloudRecordRb;
    this.playBackDescriptionIv = playBackDescriptionIv;
    this.playBackDescriptionTv = playBackDescriptionTv;
    this.playBackNodataTip = playBackNodataTip;
    this.playBackNodataTipLv = playBackNodataTipLv;
    this.playBackRecordTypeRg = playBackRecordTypeRg;
    this.playBackTfRecordRb = playBackTfRecordRb;
    this.playBackTipLl = playBackTipLl;
    this.playBackTitleTv = playBackTitleTv;
    this.playbackDateTimeLl = playbackDateTimeLl;
    this.playbackFunctionFl = playbackFunctionFl;
    this.playbackFunctionLl = playbackFunctionLl;
    this.playbackRecordThumbnailRv = playbackRecordThumbnailRv;
    this.playbackTimeDtv = playbackTimeDtv;
    this.playbackTimeLayoutFl = playbackTimeLayoutFl;
    this.playbackTimeSeekIv = playbackTimeSeekIv;
    this.playbackTimezoneRl = playbackTimezoneRl;
    this.playbackVideoThumbnailFl = playbackVideoThumbnailFl;
  }

  @Override
  @NonNull
  public UnTouchLinearLayout getRoot() {
    // Returns the same view that displayFunctionPlaybackFl holds.
    return rootView;
  }

  @NonNull
  public static MainIncludeDisplayFunctionPlaybackLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainIncludeDisplayFunctionPlaybackLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root here; the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.main_include_display_function_playback_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainIncludeDisplayFunctionPlaybackLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This is the first lookup, so a missing date icon is reported ahead of every other failure,
      // including a root of the wrong type.
      id = R.id.display_function_playback_date_iv;
      ImageView displayFunctionPlaybackDateIv = rootView.findViewById(id);
      if (displayFunctionPlaybackDateIv == null) {
        break missingId;
      }

      // The cast runs after one lookup; a root that is not an UnTouchLinearLayout throws
      // ClassCastException here, not the missing-view exception.
      UnTouchLinearLayout displayFunctionPlaybackFl = (UnTouchLinearLayout) rootView;

      // findViewById searches rootView and its descendants, and its result is cast to the assigned
      // type, so a view of another class under this id throws ClassCastException.
      id = R.id.display_function_playback_next_iv;
      ImageView displayFunctionPlaybackNextIv = rootView.findViewById(id);
      if (displayFunctionPlaybackNextIv == null) {
        break missingId;
      }

      id = R.id.display_function_playback_previous_iv;
      ImageView displayFunctionPlaybackPreviousIv = rootView.findViewById(id);
      if (displayFunctionPlaybackPreviousIv == null) {
        break missingId;
      }

      id = R.id.display_function_playback_record_time_tv;
      TextView displayFunctionPlaybackRecordTimeTv = rootView.findViewById(id);
      if (displayFunctionPlaybackRecordTimeTv == null) {
        break missingId;
      }

      id = R.id.display_function_playback_time_tv;
      TextView displayFunctionPlaybackTimeTv = rootView.findViewById(id);
      if (displayFunctionPlaybackTimeTv == null) {
        break missingId;
      }

      // From here on the ids use play_back_ and playback_ prefixes; these are separate resources,
      // so a view declared under one spelling is not found under the other.
      id = R.id.play_back_bottom_rv;
      JARecyclerView playBackBottomRv = rootView.findViewById(id);
      if (playBackBottomRv == null) {
        break missingId;
      }

      id = R.id.play_back_buy_tv;
      TextView playBackBuyTv = rootView.findViewById(id);
      if (playBackBuyTv == null) {
        break missingId;
      }

      // Each radio button is looked up by its own id regardless of the group, so both must be
      // present for bind to succeed.
      id = R.id.play_back_cloud_record_rb;
      RadioButton playBackCloudRecordRb = rootView.findViewById(id);
      if (playBackCloudRecordRb == null) {
        break missingId;
      }

      id = R.id.play_back_description_iv;
      ImageView playBackDescriptionIv = rootView.findViewById(id);
      if (playBackDescriptionIv == null) {
        break missingId;
      }

      id = R.id.play_back_description_tv;
      TextView playBackDescriptionTv = rootView.findViewById(id);
      if (playBackDescriptionTv == null) {
        break missingId;
      }

      id = R.id.play_back_nodata_tip;
      TextView playBackNodataTip = rootView.findViewById(id);
      if (playBackNodataTip == null) {
        break missingId;
      }

      id = R.id.play_back_nodata_tip_lv;
      LinearLayout playBackNodataTipLv = rootView.findViewById(id);
      if (playBackNodataTipLv == null) {
        break missingId;
      }

      // Resolved by id like the buttons around it; the order of these three lookups only decides
      // which missing id gets named first.
      id = R.id.play_back_record_type_rg;
      RadioGroup playBackRecordTypeRg = rootView.findViewById(id);
      if (playBackRecordTypeRg == null) {
        break missingId;
      }

      id = R.id.play_back_tf_record_rb;
      RadioButton playBackTfRecordRb = rootView.findViewById(id);
      if (playBackTfRecordRb == null) {
        break missingId;
      }

      id = R.id.play_back_tip_ll;
      LinearLayout playBackTipLl = rootView.findViewById(id);
      if (playBackTipLl == null) {
        break missingId;
      }

      id = R.id.play_back_title_tv;
      TextView playBackTitleTv = rootView.findViewById(id);
      if (playBackTitleTv == null) {
        break missingId;
      }

      id = R.id.playback_date_time_ll;
      LinearLayout playbackDateTimeLl = rootView.findViewById(id);
      if (playbackDateTimeLl == null) {
        break missingId;
      }

      id = R.id.playback_function_fl;
      // Three ids in a row here are containers of different classes, FrameLayout, LinearLayout and
      // then a list, and each must match its declared type.
      FrameLayout playbackFunctionFl = rootView.findViewById(id);
      if (playbackFunctionFl == null) {
        break missingId;
      }

      id = R.id.playback_function_ll;
      LinearLayout playbackFunctionLl = rootView.findViewById(id);
      if (playbackFunctionLl == null) {
        break missingId;
      }

      id = R.id.playback_record_thumbnail_rv;
      JARecyclerView playbackRecordThumbnailRv = rootView.findViewById(id);
      if (playbackRecordThumbnailRv == null) {
        break missingId;
      }

      // A view under this id that is not a DateTimeBarViewForSecond fails at this assignment with
      // ClassCastException rather than breaking out.
      id = R.id.playback_time_dtv;
      DateTimeBarViewForSecond playbackTimeDtv = rootView.findViewById(id);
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

      id = R.id.playback_timezone_rl;
      RelativeLayout playbackTimezoneRl = rootView.findViewById(id);
      if (playbackTimezoneRl == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all twenty-five children were
      // found.
      id = R.id.playback_video_thumbnail_fl;
      FrameLayout playbackVideoThumbnailFl = rootView.findViewById(id);
      if (playbackVideoThumbnailFl == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several share a type, such as the
      // six TextViews and five ImageViews, so swapping two would compile and bind the wrong view.
      return new MainIncludeDisplayFunctionPlaybackLayoutBinding((UnTouchLinearLayout) rootView,
          displayFunctionPlaybackDateIv, displayFunctionPlaybackFl, displayFunctionPlaybackNextIv,
          displayFunctionPlaybackPreviousIv, displayFunctionPlaybackRecordTimeTv,
          displayFunctionPlaybackTimeTv, playBackBottomRv, playBackBuyTv, playBackCloudRecordRb,
          playBackDescriptionIv, playBackDescriptionTv, playBackNodataTip, playBackNodataTipLv,
          playBackRecordTypeRg, playBackTfRecordRb, playBackTipLl, playBackTitleTv,
          playbackDateTimeLl, playbackFunctionFl, playbackFunctionLl, playbackRecordThumbnailRv,
          playbackTimeDtv, playbackTimeLayoutFl, playbackTimeSeekIv, playbackTimezoneRl,
          playbackVideoThumbnailFl);
    }
    // Reached only through a break, so id holds the first failing id; if play_back_buy_tv and
    // playback_time_dtv were both absent, only the name ending in id/play_back_buy_tv is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing has been constructed at this point, so the failure leaves no partial binding behind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
