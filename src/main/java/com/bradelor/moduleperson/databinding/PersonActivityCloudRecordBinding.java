/*
 * Wraps the view tree of R.layout.person_activity_cloud_record, whose root must be a FrameLayout,
 * and exposes its required child views as final public fields typed to each widget class. Both
 * inflate methods end in bind, and bind can also be handed a tree that already exists. bind looks
 * up every id in a fixed order and calls the private constructor only after all lookups have
 * returned a view, so no instance holds a null field. If any lookup fails, bind throws instead of
 * returning a partly filled binding.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.jagles.video.GLVideoDisplay;
import com.bradelor.moduleperson.R;

/**
 * Instances come only from bind, because the constructor is private. The fields are final, so each
 * binding keeps pointing at the same view objects for its whole lifetime.
 */
public final class PersonActivityCloudRecordBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is kept private and handed out through getRoot, which ViewBinding
   * requires.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below is set once, from bind's lookup of the matching R.id, and is non-null
   * in every instance.
   */
  @NonNull
  public final ImageView captureIv;

  @NonNull
  public final TextView channelTv;

  @NonNull
  public final ProgressBar cloudLoadingPb;

  @NonNull
  public final ImageView cloudServiceIv;

  @NonNull
  public final FrameLayout cloudVideoFl;

  @NonNull
  public final RelativeLayout commonTitleBackFl;

  @NonNull
  public final ImageView commonTitleBackIv;

  @NonNull
  public final TextView currentTimeTv;

  @NonNull
  public final LinearLayout dateTimeLl;

  @NonNull
  public final TextView displayCurrentRecordTimeTv;

  @NonNull
  public final TextView displayCurrentTimeTv;

  @NonNull
  public final ImageView displayDateIv;

  @NonNull
  public final ImageView exitFullscreenIv;

  @NonNull
  public final ImageView fullscreenIv;

  @NonNull
  public final GLVideoDisplay glVideoDisplay;

  @NonNull
  public final ImageView horCapture;

  @NonNull
  public final LinearLayout horFunction;

  @NonNull
  public final ImageView horVideo;

  @NonNull
  public final ImageView horVoice;

  @NonNull
  public final ImageView nextDayIv;

  @NonNull
  public final LinearLayout operateBarLl;

  @NonNull
  public final ImageView playOrPauseIv;

  @NonNull
  public final ImageView previousDayIv;

  @NonNull
  public final SeekBar progressSb;

  @NonNull
  public final FrameLayout recyclerListLl;

  @NonNull
  public final TextView selectRecordTv;

  @NonNull
  public final LinearLayout timeControlLl;

  @NonNull
  public final FrameLayout timeLineContainerFl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView totalTimeTv;

  @NonNull
  public final ImageView videoIv;

  @NonNull
  public final ImageView voiceIv;

  /**
   * Stores the references as given and checks nothing itself; the non-null guarantee rests on
   * bind, its single caller, having already rejected every missing view.
   */
  private PersonActivityCloudRecordBinding(@NonNull FrameLayout rootView, @NonNull ImageView captureIv,
      @NonNull TextView channelTv, @NonNull ProgressBar cloudLoadingPb,
      @NonNull ImageView cloudServiceIv, @NonNull FrameLayout cloudVideoFl,
      @NonNull RelativeLayout commonTitleBackFl, @NonNull ImageView commonTitleBackIv,
      @NonNull TextView currentTimeTv, @NonNull LinearLayout dateTimeLl,
      @NonNull TextView displayCurrentRecordTimeTv, @NonNull TextView displayCurrentTimeTv,
      @NonNull ImageView displayDateIv, @NonNull ImageView exitFullscreenIv,
      @NonNull ImageView fullscreenIv, @NonNull GLVideoDisplay glVideoDisplay,
      @NonNull ImageView horCapture, @NonNull LinearLayout horFunction,
      @NonNull ImageView horVideo, @NonNull ImageView horVoice, @NonNull ImageView nextDayIv,
      @NonNull LinearLayout operateBarLl, @NonNull ImageView playOrPauseIv,
      @NonNull ImageView previousDayIv, @NonNull SeekBar progressSb,
      @NonNull FrameLayout recyclerListLl, @NonNull TextView selectRecordTv,
      @NonNull LinearLayout timeControlLl, @NonNull FrameLayout timeLineContainerFl,
      @NonNull TextView titleTv, @NonNull TextView totalTimeTv, @NonNull ImageView videoIv,
      @NonNull ImageView voiceIv) {
    this.rootView = rootView;
    this.captureIv = captureIv;
    this.channelTv = channelTv;
    this.cloudLoadingPb = cloudLoadingPb;
    this.cloudServiceIv = cloudServiceIv;
    this.cloudVideoFl = cloudVideoFl;
    this.commonTitleBackFl = commonTitleBackFl;
    this.commonTitleBackIv = commonTitleBackIv;
    this.currentTimeTv = currentTimeTv;
    this.dateTimeLl = dateTimeLl;
    this.displayCurrentRecordTimeTv = displayCurrentRecordTimeTv;
    this.displayCurrentTimeTv = displayCurrentTimeTv;
    this.displayDateIv = displayDateIv;
    this.exitFullscreenIv = exitFullscreenIv;
    this.fullscreenIv = fullscreenIv;
    this.glVideoDisplay = glVideoDisplay;
    this.horCapture = horCapture;
    this.horFunction = horFunction;
    this.horVideo = horVideo;
    this.horVoice = horVoice;
    this.nextDayIv = nextDayIv;
    this.operateBarLl = operateBarLl;
    this.playOrPauseIv = playOrPauseIv;
    this.previousDayIv = previousDayIv;
    this.progressSb = progressSb;
    this.recyclerListLl = recyclerListLl;
    this.selectRecordTv = selectRecordTv;
    this.timeControlLl = timeControlLl;
    this.timeLineContainerFl = timeLineContainerFl;
    this.titleTv = titleTv;
    this.totalTimeTv = totalTimeTv;
    this.videoIv = videoIv;
    this.voiceIv = voiceIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityCloudRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityCloudRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_activity_cloud_record, parent, false);
    // Adding the view here, rather than letting the inflater attach it, keeps root as the layout's
    // own top view. With attach set to true the inflater would return the parent instead, and bind
    // would then search from the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityCloudRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The labeled block gives all failed lookups one shared error path: each null result breaks
    // out to the code after the block. id is reassigned before each lookup, so on exit it names
    // the check that failed. For example, if capture_iv is found but channel_tv is not, id holds
    // R.id.channel_tv when getResourceName runs, and no later ids are looked up.
    missingId: {
      // The order of these checks decides which id is reported when several are missing, because
      // only the first missing one reaches the exception.
      id = R.id.capture_iv;
      ImageView captureIv = rootView.findViewById(id);
      if (captureIv == null) {
        break missingId;
      }

      id = R.id.channel_tv;
      TextView channelTv = rootView.findViewById(id);
      if (channelTv == null) {
        break missingId;
      }

      id = R.id.cloud_loading_pb;
      ProgressBar cloudLoadingPb = rootView.findViewById(id);
      if (cloudLoadingPb == null) {
        break missingId;
      }

      id = R.id.cloud_service_iv;
      ImageView cloudServiceIv = rootView.findViewById(id);
      if (cloudServiceIv == null) {
        break missingId;
      }

      id = R.id.cloud_video_fl;
      FrameLayout cloudVideoFl = rootView.findViewById(id);
      if (cloudVideoFl == null) {
        break missingId;
      }

      id = R.id.common_title_back_fl;
      RelativeLayout commonTitleBackFl = rootView.findViewById(id);
      if (commonTitleBackFl == null) {
        break missingId;
      }

      id = R.id.common_title_back_iv;
      ImageView commonTitleBackIv = rootView.findViewById(id);
      if (commonTitleBackIv == null) {
        break missingId;
      }

      id = R.id.current_time_tv;
      TextView currentTimeTv = rootView.findViewById(id);
      if (currentTimeTv == null) {
        break missingId;
      }

      id = R.id.date_time_ll;
      LinearLayout dateTimeLl = rootView.findViewById(id);
      if (dateTimeLl == null) {
        break missingId;
      }

      id = R.id.display_current_record_time_tv;
      TextView displayCurrentRecordTimeTv = rootView.findViewById(id);
      if (displayCurrentRecordTimeTv == null) {
        break missingId;
      }

      id = R.id.display_current_time_tv;
      TextView displayCurrentTimeTv = rootView.findViewById(id);
      if (displayCurrentTimeTv == null) {
        break missingId;
      }

      id = R.id.display_date_iv;
      ImageView displayDateIv = rootView.findViewById(id);
      if (displayDateIv == null) {
        break missingId;
      }

      id = R.id.exit_fullscreen_iv;
      ImageView exitFullscreenIv = rootView.findViewById(id);
      if (exitFullscreenIv == null) {
        break missingId;
      }

      id = R.id.fullscreen_iv;
      ImageView fullscreenIv = rootView.findViewById(id);
      if (fullscreenIv == null) {
        break missingId;
      }

      id = R.id.gl_video_display;
      // findViewById infers GLVideoDisplay from this assignment, so if the view at
      // gl_video_display is some other class, this line throws ClassCastException rather than
      // taking the missing-view path.
      GLVideoDisplay glVideoDisplay = rootView.findViewById(id);
      if (glVideoDisplay == null) {
        break missingId;
      }

      id = R.id.hor_capture;
      ImageView horCapture = rootView.findViewById(id);
      if (horCapture == null) {
        break missingId;
      }

      id = R.id.hor_function;
      LinearLayout horFunction = rootView.findViewById(id);
      if (horFunction == null) {
        break missingId;
      }

      id = R.id.hor_video;
      ImageView horVideo = rootView.findViewById(id);
      if (horVideo == null) {
        break missingId;
      }

      id = R.id.hor_voice;
      ImageView horVoice = rootView.findViewById(id);
      if (horVoice == null) {
        break missingId;
      }

      id = R.id.next_day_iv;
      ImageView nextDayIv = rootView.findViewById(id);
      if (nextDayIv == null) {
        break missingId;
      }

      id = R.id.operate_bar_ll;
      LinearLayout operateBarLl = rootView.findViewById(id);
      if (operateBarLl == null) {
        break missingId;
      }

      id = R.id.play_or_pause_iv;
      ImageView playOrPauseIv = rootView.findViewById(id);
      if (playOrPauseIv == null) {
        break missingId;
      }

      id = R.id.previous_day_iv;
      ImageView previousDayIv = rootView.findViewById(id);
      if (previousDayIv == null) {
        break missingId;
      }

      id = R.id.progress_sb;
      SeekBar progressSb = rootView.findViewById(id);
      if (progressSb == null) {
        break missingId;
      }

      id = R.id.recycler_list_ll;
      FrameLayout recyclerListLl = rootView.findViewById(id);
      if (recyclerListLl == null) {
        break missingId;
      }

      id = R.id.select_record_tv;
      TextView selectRecordTv = rootView.findViewById(id);
      if (selectRecordTv == null) {
        break missingId;
      }

      id = R.id.time_control_ll;
      LinearLayout timeControlLl = rootView.findViewById(id);
      if (timeControlLl == null) {
        break missingId;
      }

      id = R.id.time_line_container_fl;
      FrameLayout timeLineContainerFl = rootView.findViewById(id);
      if (timeLineContainerFl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.total_time_tv;
      TextView totalTimeTv = rootView.findViewById(id);
      if (totalTimeTv == null) {
        break missingId;
      }

      id = R.id.video_iv;
      ImageView videoIv = rootView.findViewById(id);
      if (videoIv == null) {
        break missingId;
      }

      id = R.id.voice_iv;
      ImageView voiceIv = rootView.findViewById(id);
      if (voiceIv == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null.
      return new PersonActivityCloudRecordBinding((FrameLayout) rootView, captureIv, channelTv,
          cloudLoadingPb, cloudServiceIv, cloudVideoFl, commonTitleBackFl, commonTitleBackIv,
          currentTimeTv, dateTimeLl, displayCurrentRecordTimeTv, displayCurrentTimeTv,
          displayDateIv, exitFullscreenIv, fullscreenIv, glVideoDisplay, horCapture, horFunction,
          horVideo, horVoice, nextDayIv, operateBarLl, playOrPauseIv, previousDayIv, progressSb,
          recyclerListLl, selectRecordTv, timeControlLl, timeLineContainerFl, titleTv, totalTimeTv,
          videoIv, voiceIv);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message
    // names the view that is missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so the failure reaches whoever called bind or either
    // inflate method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
