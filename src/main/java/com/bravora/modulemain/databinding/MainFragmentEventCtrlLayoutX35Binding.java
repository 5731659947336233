/*
 * Binds the views of the main_fragment_event_ctrl_layout_x35 layout into one object that has a
 * public final field for each child view, so callers can reach each view without their own
 * findViewById calls. Control runs from inflate to bind. inflate builds the view tree from the
 * layout resource, adds it to a parent if asked, and hands the root to bind. bind looks up all
 * thirty-one child ids in a fixed order and either returns a fully populated instance or throws,
 * so a finished binding never holds a null view. The root itself is kept privately and exposed
 * through getRoot as an UnTouchLinearLayout.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.UnTouchLinearLayout;
import com.bravora.modulemain.widget.X35DateTimeBarView;

public final class MainFragmentEventCtrlLayoutX35Binding implements ViewBinding {
  /**
   * The layout's top-level view. It is not looked up by id: it is the view passed to bind, cast to
   * UnTouchLinearLayout.
   */
  @NonNull
  private final UnTouchLinearLayout rootView;

  /**
   * Every public field below is assigned once, in the constructor, from a lookup that bind has
   * already checked for null, so callers can use these fields without null checks.
   */
  @NonNull
  public final FrameLayout adCloudBannerContainerFl;

  @NonNull
  public final FrameLayout adCloudBannerMiddleContainerFl;

  @NonNull
  public final FrameLayout adTfBannerContainerFl;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView cloudMovementTipsIv;

  @NonNull
  public final JARecyclerView displayFunctionControlRv;

  @NonNull
  public final LinearLayout displayLiveLl;

  @NonNull
  public final TextView displayLiveTv;

  @NonNull
  public final TextView downTimeTv;

  @NonNull
  public final LinearLayout freeCloudLl;

  @NonNull
  public final LinearLayout humanoidLayout;

  @NonNull
  public final TextView packageContentTv;

  @NonNull
  public final LinearLayout playbackCloudCloseTipsLl;

  @NonNull
  public final TextView playbackCloudCloseTipsOpenTv;

  @NonNull
  public final RadioButton playbackCloudRecordRb;

  @NonNull
  public final FrameLayout playbackContentFl;

  @NonNull
  public final JARecyclerView playbackDateRv;

  @NonNull
  public final TextView playbackEventType1Tv;

  @NonNull
  public final TextView playbackEventType2Tv;

  @NonNull
  public final LinearLayout playbackExpireTipsLl;

  @NonNull
  public final ScrollTextView playbackExpireTipsTv;

  @NonNull
  public final LinearLayout playbackFunctionLl;

  @NonNull
  public final RadioGroup playbackRecordTypeRg;

  /**
   * Declared as plain View, so bind accepts any view class that carries this id in the layout.
   */
  @NonNull
  public final View playbackSearchLoadingV;

  @NonNull
  public final RadioButton playbackTfRecordRb;

  @NonNull
  public final X35DateTimeBarView playbackTimeDtv;

  @NonNull
  public final LinearLayout playbackTimeViewLl;

  @NonNull
  public final TextView playbackTotalTv;

  @NonNull
  public final TextView playbackTxt;

  @NonNull
  public final ImageView scaleImgLeftIv;

  @NonNull
  public final ImageView scaleImgRightIv;

  /**
   * Private, so the only way to get an instance is through bind or inflate, which check every
   * child argument against null first.
   */
  private MainFragmentEventCtrlLayoutX35Binding(@NonNull UnTouchLinearLayout rootView,
      @NonNull FrameLayout adCloudBannerContainerFl,
      @NonNull FrameLayout adCloudBannerMiddleContainerFl,
      @NonNull FrameLayout adTfBannerContainerFl, @NonNull ImageView closeIv,
      @NonNull ImageView cloudMovementTipsIv, @NonNull JARecyclerView displayFunctionControlRv,
      @NonNull LinearLayout displayLiveLl, @NonNull TextView displayLiveTv,
      @NonNull TextView downTimeTv, @NonNull LinearLayout freeCloudLl,
      @NonNull LinearLayout humanoidLayout, @NonNull TextView packageContentTv,
      @NonNull LinearLayout playbackCloudCloseTipsLl,
      @NonNull TextView playbackCloudCloseTipsOpenTv,
      @NonNull RadioButton playbackCloudRecordRb, @NonNull FrameLayout playbackContentFl,
      @NonNull JARecyclerView playbackDateRv, @NonNull TextView playbackEventType1Tv,
      @NonNull TextView playbackEventType2Tv, @NonNull LinearLayout playbackExpireTipsLl,
      @NonNull ScrollTextView playbackExpireTipsTv, @NonNull LinearLayout playbackFunctionLl,
      @NonNull RadioGroup playbackRecordTypeRg, @NonNull View playbackSearchLoadingV,
      @NonNull RadioButton playbackTfRecordRb, @NonNull X35DateTimeBarView playbackTimeDtv,
      @NonNull LinearLayout playbackTimeViewLl, @NonNull TextView playbackTotalTv,
      @NonNull TextView playbackTxt, @NonNull ImageView scaleImgLeftIv,
      @NonNull ImageView scaleImgRightIv) {
    this.rootView = rootView;
    this.adCloudBannerContainerFl = adCloudBannerContainerFl;
    this.adCloudBannerMiddleContainerFl = adCloudBannerMiddleContainerFl;
    this.adTfBannerContainerFl = adTfBannerContainerFl;
    this.closeIv = closeIv;
    this.cloudMovementTipsIv = cloudMovementTipsIv;
    this.displayFunctionControlRv = displayFunctionControlRv;
    this.displayLiveLl = displayLiveLl;
    this.displayLiveTv = displayLiveTv;
    this.downTimeTv = downTimeTv;
    this.freeCloudLl = freeCloudLl;
    this.humanoidLayout = humanoidLayout;
    this.packageContentTv = packageContentTv;
    this.playbackCloudCloseTipsLl = playbackCloudCloseTipsLl;
    this.playbackCloudCloseTipsOpenTv = playbackCloudCloseTipsOpenTv;
    this.playbackCloudRecordRb = playbackCloudRecordRb;
    this.playbackContentFl = playbackContentFl;
    this.playbackDateRv = playbackDateRv;
    this.playbackEventType1Tv = playbackEventType1Tv;
    this.playbackEventType2Tv = playbackEventType2Tv;
    this.playbackExpireTipsLl = playbackExpireTipsLl;
    this.playbackExpireTipsTv = playbackExpireTipsTv;
    this.playbackFunctionLl = playbackFunctionLl;
    this.playbackRecordTypeRg = playbackRecordTypeRg;
    this.playbackSearchLoadingV = playbackSearchLoadingV;
    this.playbackTfRecordRb = playbackTfRecordRb;
    this.playbackTimeDtv = playbackTimeDtv;
    this.playbackTimeViewLl = playbackTimeViewLl;
    this.playbackTotalTv = playbackTotalTv;
    this.playbackTxt = playbackTxt;
    this.scaleImgLeftIv = scaleImgLeftIv;
    this.scaleImgRightIv = scaleImgRightIv;
  }

  @Override
  @NonNull
  public UnTouchLinearLayout getRoot() {
    // Narrows ViewBinding's View return type to UnTouchLinearLayout, so callers can use the root's
    // own methods without a cast.
    return rootView;
  }

  @NonNull
  public static MainFragmentEventCtrlLayoutX35Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout attributes get no parent to
    // resolve against and the caller must add the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentEventCtrlLayoutX35Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The parent is passed only so the root's layout
    // attributes become LayoutParams that suit it. Attaching here would make inflate return the
    // parent instead of the root that bind needs, so attachment is done separately below.
    View root = inflater.inflate(R.layout.main_fragment_event_ctrl_layout_x35, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child id still throws after the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Looks up each child by id inside rootView, in field order, and returns a binding only when all
   * thirty-one are found. rootView must be an UnTouchLinearLayout, or the cast in the constructor
   * call throws ClassCastException.
   */
  @NonNull
  public static MainFragmentEventCtrlLayoutX35Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // The labeled block lets a failed lookup jump past the constructor call to the error path,
    // with id still holding the id that failed. Only the first missing view in this order is
    // reported. For example, if close_iv is absent, the three banner lookups succeed, id becomes
    // R.id.close_iv, and the break skips all later lookups. The message then names close_iv even
    // if later ids are also missing.
    missingId: {
      id = R.id.ad_cloud_banner_container_fl;
      // findViewById searches rootView and its descendants. The assignment relies on the view with
      // this id being a FrameLayout; a view of another class fails with ClassCastException instead
      // of taking the null path.
      FrameLayout adCloudBannerContainerFl = rootView.findViewById(id);
      if (adCloudBannerContainerFl == null) {
        break missingId;
      }

      id = R.id.ad_cloud_banner_middle_container_fl;
      FrameLayout adCloudBannerMiddleContainerFl = rootView.findViewById(id);
      if (adCloudBannerMiddleContainerFl == null) {
        break missingId;
      }

      id = R.id.ad_tf_banner_container_fl;
      FrameLayout adTfBannerContainerFl = rootView.findViewById(id);
      if (adTfBannerContainerFl == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.cloud_movement_tips_iv;
      ImageView cloudMovementTipsIv = rootView.findViewById(id);
      if (cloudMovementTipsIv == null) {
        break missingId;
      }

      id = R.id.display_function_control_rv;
      JARecyclerView displayFunctionControlRv = rootView.findViewById(id);
      if (displayFunctionControlRv == null) {
        break missingId;
      }

      id = R.id.display_live_ll;
      LinearLayout displayLiveLl = rootView.findViewById(id);
      if (displayLiveLl == null) {
        break missingId;
      }

      id = R.id.display_live_tv;
      TextView displayLiveTv = rootView.findViewById(id);
      if (displayLiveTv == null) {
        break missingId;
      }

      id = R.id.down_time_tv;
      TextView downTimeTv = rootView.findViewById(id);
      if (downTimeTv == null) {
        break missingId;
      }

      id = R.id.free_cloud_ll;
      LinearLayout freeCloudLl = rootView.findViewById(id);
      if (freeCloudLl == null) {
        break missingId;
      }

      id = R.id.humanoid_layout;
      LinearLayout humanoidLayout = rootView.findViewById(id);
      if (humanoidLayout == null) {
        break missingId;
      }

      id = R.id.package_content_tv;
      TextView packageContentTv = rootView.findViewById(id);
      if (packageContentTv == null) {
        break missingId;
      }

      id = R.id.playback_cloud_close_tips_ll;
      LinearLayout playbackCloudCloseTipsLl = rootView.findViewById(id);
      if (playbackCloudCloseTipsLl == null) {
        break missingId;
      }

      id = R.id.playback_cloud_close_tips_open_tv;
      TextView playbackCloudCloseTipsOpenTv = rootView.findViewById(id);
      if (playbackCloudCloseTipsOpenTv == null) {
        break missingId;
      }

      id = R.id.playback_cloud_record_rb;
      RadioButton playbackCloudRecordRb = rootView.findViewById(id);
      if (playbackCloudRecordRb == null) {
        break missingId;
      }

      id = R.id.playback_content_fl;
      FrameLayout playbackContentFl = rootView.findViewById(id);
      if (playbackContentFl == null) {
        break missingId;
      }

      id = R.id.playback_date_rv;
      JARecyclerView playbackDateRv = rootView.findViewById(id);
      if (playbackDateRv == null) {
        break missingId;
      }

      id = R.id.playback_event_type1_tv;
      TextView playbackEventType1Tv = rootView.findViewById(id);
      if (playbackEventType1Tv == null) {
        break missingId;
      }

      id = R.id.playback_event_type2_tv;
      TextView playbackEventType2Tv = rootView.findViewById(id);
      if (playbackEventType2Tv == null) {
        break missingId;
      }

      id = R.id.playback_expire_tips_ll;
      LinearLayout playbackExpireTipsLl = rootView.findViewById(id);
      if (playbackExpireTipsLl == null) {
        break missingId;
      }

      id = R.id.playback_expire_tips_tv;
      ScrollTextView playbackExpireTipsTv = rootView.findViewById(id);
      if (playbackExpireTipsTv == null) {
        break missingId;
      }

      id = R.id.playback_function_ll;
      LinearLayout playbackFunctionLl = rootView.findViewById(id);
      if (playbackFunctionLl == null) {
        break missingId;
      }

      id = R.id.playback_record_type_rg;
      RadioGroup playbackRecordTypeRg = rootView.findViewById(id);
      if (playbackRecordTypeRg == null) {
        break missingId;
      }

      id = R.id.playback_search_loading_v;
      View playbackSearchLoadingV = rootView.findViewById(id);
      if (playbackSearchLoadingV == null) {
        break missingId;
      }

      id = R.id.playback_tf_record_rb;
      RadioButton playbackTfRecordRb = rootView.findViewById(id);
      if (playbackTfRecordRb == null) {
        break missingId;
      }

      id = R.id.playback_time_dtv;
      X35DateTimeBarView playbackTimeDtv = rootView.findViewById(id);
      if (playbackTimeDtv == null) {
        break missingId;
      }

      id = R.id.playback_time_view_ll;
      LinearLayout playbackTimeViewLl = rootView.findViewById(id);
      if (playbackTimeViewLl == null) {
        break missingId;
      }

      id = R.id.playback_total_tv;
      TextView playbackTotalTv = rootView.findViewById(id);
      if (playbackTotalTv == null) {
        break missingId;
      }

      id = R.id.playback_txt;
      TextView playbackTxt = rootView.findViewById(id);
      if (playbackTxt == null) {
        break missingId;
      }

      id = R.id.scale_img_left_iv;
      ImageView scaleImgLeftIv = rootView.findViewById(id);
      if (scaleImgLeftIv == null) {
        break missingId;
      }

      id = R.id.scale_img_right_iv;
      ImageView scaleImgRightIv = rootView.findViewById(id);
      if (scaleImgRightIv == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast only here, so a wrong
      // root type fails after all the children were found.
      return new MainFragmentEventCtrlLayoutX35Binding((UnTouchLinearLayout) rootView,
          adCloudBannerContainerFl, adCloudBannerMiddleContainerFl, adTfBannerContainerFl, closeIv,
          cloudMovementTipsIv, displayFunctionControlRv, displayLiveLl, displayLiveTv, downTimeTv,
          freeCloudLl, humanoidLayout, packageContentTv, playbackCloudCloseTipsLl,
          playbackCloudCloseTipsOpenTv, playbackCloudRecordRb, playbackContentFl, playbackDateRv,
          playbackEventType1Tv, playbackEventType2Tv, playbackExpireTipsLl, playbackExpireTipsTv,
          playbackFunctionLl, playbackRecordTypeRg, playbackSearchLoadingV, playbackTfRecordRb,
          playbackTimeDtv, playbackTimeViewLl, playbackTotalTv, playbackTxt, scaleImgLeftIv,
          scaleImgRightIv);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, a failed
    // close_iv lookup gives a name ending in id/close_iv, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException means the inflated tree lacks a view this binding requires, for
    // instance when bind is given the root of a different layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
