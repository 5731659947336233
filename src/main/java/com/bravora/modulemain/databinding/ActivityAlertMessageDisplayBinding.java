/*
 * Inflates the activity_alert_message_display layout and resolves each view it needs into typed
 * final fields, so callers work with direct references instead of repeated ID lookups. Both
 * inflate overloads pass the inflated root to bind. bind looks up every required ID under that
 * root in a fixed order and calls the private constructor only when all of them are found. The
 * first missing ID stops the lookup and raises a NullPointerException that names it. The object
 * only holds references and never searches the tree again, so a view swapped into the hierarchy
 * later is not reflected in these fields.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.jagles.view.GLTextureView;
import com.app.jagles.view.JAGLSurfaceView;
import com.google.android.material.card.MaterialCardView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravora.commonutils.weight.ScreenshotNotifyView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.CircleProgressBar;
import com.bravora.modulemain.widget.LensLinkageScreenshotNotifyView;
import com.bravora.modulemain.widget.OrderFrameLayout;
import com.bravora.modulemain.widget.SubsectionSeekBar;

/**
 * An instance exists only after bind has succeeded, so every public field refers to a view that
 * was present under the root at bind time. Each field is final and assigned once in the
 * constructor, and no method here changes any view's state. Several names come in pairs with a
 * Land suffix; each member of a pair has its own ID and its own lookup, so both must exist in
 * whichever variant of the layout gets inflated.
 */
public final class ActivityAlertMessageDisplayBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout. It is private and reached only through
   * getRoot, so the ViewBinding contract returns the same object that bind searched.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.alert_message_buy_cloud_question_iv, which bind checks first. If this ID is
   * missing, the exception names it and no other lookup runs, even if other IDs are missing too.
   */
  @NonNull
  public final AppCompatImageView alertMessageBuyCloudQuestionIv;

  @NonNull
  public final LinearLayout alertMessageBuyCloudTipsLl;

  @NonNull
  public final AppCompatTextView alertMessageCompleteVideoTv;

  @NonNull
  public final LinearLayout alertMessageDayLl;

  @NonNull
  public final TextView alertMessageDayTv;

  @NonNull
  public final LinearLayout alertMessageDeviceLl;

  @NonNull
  public final TextView alertMessageDeviceTv;

  @NonNull
  public final AppCompatTextView alertMessageDisplayProgressTv;

  @NonNull
  public final AppCompatImageView alertMessageDownloadIv;

  /**
   * Declared as a plain ImageView, while its counterpart alertMessageDownloadIv is an
   * AppCompatImageView. The declared type limits only what callers can call without a cast; bind
   * accepts any ImageView or subclass under this ID.
   */
  @NonNull
  public final ImageView alertMessageDownloadLandIv;

  @NonNull
  public final AppCompatTextView alertMessageDurationTv;

  @NonNull
  public final AppCompatImageView alertMessageFullScreenIv;

  @NonNull
  public final LinearLayout alertMessageFunctionMenuLl;

  @NonNull
  public final LinearLayout alertMessageFunctionMenuLlLand;

  @NonNull
  public final FrameLayout alertMessageFunctionMenuLoadPictureFl;

  /**
   * Typed as the library class JAGLSurfaceView, so the view under R.id.alert_message_ja_display
   * must be that class or a subclass. Otherwise the implicit cast in bind throws
   * ClassCastException instead of the missing-view NullPointerException.
   */
  @NonNull
  public final JAGLSurfaceView alertMessageJaDisplay;

  @NonNull
  public final AppCompatImageView alertMessageListLandIv;

  @NonNull
  public final AppCompatImageView alertMessagePauseIv;

  @NonNull
  public final LinearLayout alertMessagePlayEndLl;

  @NonNull
  public final LinearLayout alertMessagePlayLl;

  @NonNull
  public final SubsectionSeekBar alertMessageProgressSb;

  /**
   * Required like every other field. findViewById also returns views that are INVISIBLE or GONE,
   * so this lookup succeeds whatever the view's visibility is, as long as the ID exists in the
   * tree.
   */
  @NonNull
  public final AppCompatSeekBar alertMessageProgressSbHide;

  /**
   * This field and alertMessageRecordLandCb are separate CheckBox instances with separate IDs.
   * Nothing in this class copies the checked state of one to the other.
   */
  @NonNull
  public final CheckBox alertMessageRecordCb;

  @NonNull
  public final CheckBox alertMessageRecordLandCb;

  @NonNull
  public final LinearLayout alertMessageRecordStatusLl;

  @NonNull
  public final TextView alertMessageRecordStatusTv;

  /**
   * Typed as View, the widest type, so any widget class under this ID binds without a cast
   * failure. Only the ID's absence can make bind fail at this lookup.
   */
  @NonNull
  public final View alertMessageRecordStatusV;

  @NonNull
  public final AppCompatTextView alertMessageReplayTv;

  @NonNull
  public final AppCompatImageView alertMessageSaveIv;

  @NonNull
  public final ImageView alertMessageScreenShotIv;

  @NonNull
  public final ImageView alertMessageScreenShotLandIv;

  @NonNull
  public final LinearLayout alertMessageSelectChannelLl;

  @NonNull
  public final TextView alertMessageSelectChannelTv;

  @NonNull
  public final LinearLayout alertMessageSelectTypeBinocularLl;

  @NonNull
  public final TextView alertMessageSelectTypeBinocularTv;

  @NonNull
  public final ImageView alertMessageStretchingIv;

  /**
   * Declared as AppCompatTextView even though its name ends in Btn. Callers see only text-view
   * methods here, and any subclass of AppCompatTextView under this ID binds.
   */
  @NonNull
  public final AppCompatTextView alertMessageTrialTipsBtn;

  @NonNull
  public final LinearLayout alertMessageTrialTipsLl;

  @NonNull
  public final AppCompatTextView alertMessageTrialTipsTitle;

  @NonNull
  public final LinearLayout alertMessageTypeLl;

  @NonNull
  public final TextView alertMessageTypeTv;

  @NonNull
  public final AppCompatImageView alertMessageVoiceIv;

  @NonNull
  public final ImageView alertMessageVoiceLandIv;

  /**
   * MaterialCardView from the Material Components library. containerMcv and floatMcv are bound
   * from separate IDs and are independent references.
   */
  @NonNull
  public final MaterialCardView containerMcv;

  @NonNull
  public final FrameLayout displayAreaDownFl;

  @NonNull
  public final FrameLayout displayAreaUpFl;

  @NonNull
  public final AppCompatTextView displayGotoBuyTv;

  @NonNull
  public final AppCompatImageView displayLoadingIv;

  @NonNull
  public final LinearLayout displayLoadingLl;

  @NonNull
  public final AppCompatTextView displayLoadingTv;

  @NonNull
  public final AppCompatTextView displayPlaybackTv;

  @NonNull
  public final LinearLayout displayReloadLl;

  /**
   * ScreenshotNotifyView comes from the commonutils module, while the next field uses this
   * module's LensLinkageScreenshotNotifyView. Both are looked up separately, and both must be
   * present.
   */
  @NonNull
  public final ScreenshotNotifyView displayScreenshotSnv;

  @NonNull
  public final LensLinkageScreenshotNotifyView displayScreenshotSnvDualCamera;

  /**
   * displayViewFloat and displayViewFloat1 are two separate GLTextureView lookups with different
   * IDs. bind requires both, and a view of any other class under either ID fails the cast in bind.
   */
  @NonNull
  public final GLTextureView displayViewFloat;

  @NonNull
  public final GLTextureView displayViewFloat1;

  @NonNull
  public final FrameLayout displayViewFloat1Layout;

  /**
   * Typed as View, like alertMessageRecordStatusV, so only a missing R.id.diver_view1 can stop
   * bind here. The spelling of the name matches the resource ID exactly.
   */
  @NonNull
  public final View diverView1;

  @NonNull
  public final FrameLayout downloadFl;

  @NonNull
  public final FrameLayout downloadFlLand;

  /**
   * The two CircleProgressBar fields come from download_progress_cpb and
   * download_progress_cpb_land. Any progress value has to be set on each one separately.
   */
  @NonNull
  public final CircleProgressBar downloadProgressCpb;

  @NonNull
  public final CircleProgressBar downloadProgressCpbLand;

  @NonNull
  public final MaterialCardView floatMcv;

  @NonNull
  public final AppCompatTextView gotoBuyTv;

  /**
   * Bound as a NestedScrollView. The view in the layout must be that class or a subclass, or the
   * cast in bind throws.
   */
  @NonNull
  public final NestedScrollView listHolderLayout;

  @NonNull
  public final LinearLayout messageFilterLl;

  @NonNull
  public final LinearLayout messageListLl;

  @NonNull
  public final TextView msgDateTv;

  @NonNull
  public final TextView msgNumTv;

  /**
   * Only the RecyclerView itself is bound here. This class sets no adapter or layout manager, so
   * the caller must attach both before any items can appear.
   */
  @NonNull
  public final RecyclerView msgRecyclerview;

  /**
   * SmartRefreshLayout comes from a third-party refresh library. This class only finds it and
   * registers no listeners, so refresh behaviour is up to the caller.
   */
  @NonNull
  public final SmartRefreshLayout msgSwipeRefresh;

  @NonNull
  public final ImageView msgTimezoneDiffTip;

  @NonNull
  public final AppCompatTextView newsTv;

  @NonNull
  public final ImageView noAlertMessageIv;

  @NonNull
  public final LinearLayout noAlertMessageLl;

  @NonNull
  public final TextView noAlertMessageTv;

  /**
   * Typed as TextView even though the ID ends in btn. A Button under this ID would also bind,
   * since Button extends TextView, but callers see only TextView methods.
   */
  @NonNull
  public final TextView reloadBtn;

  @NonNull
  public final TextView reloadTipsTv;

  /**
   * This is not the binding root. getRoot returns rootView, the LinearLayout passed to bind, while
   * this field is a separate view found by R.id.root_fl and must be an OrderFrameLayout.
   */
  @NonNull
  public final OrderFrameLayout rootFl;

  @NonNull
  public final ImageView titleBackIv;

  @NonNull
  public final ImageView titleBackLandIv;

  @NonNull
  public final FrameLayout titleBgFl;

  @NonNull
  public final ImageView titleSettingIv;

  /**
   * The last ID that bind checks, so it is named in the exception only when every earlier lookup
   * has succeeded.
   */
  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * Private, so bind is the only way to create an instance, and bind passes only non-null views.
   * The parameters arrive in the order bind looked them up, which is alphabetical by resource ID
   * name, and each is stored unchanged.
   */
  private ActivityAlertMessageDisplayBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView alertMessageBuyCloudQuestionIv,
      @NonNull LinearLayout alertMessageBuyCloudTipsLl,
      @NonNull AppCompatTextView alertMessageCompleteVideoTv,
      @NonNull LinearLayout alertMessageDayLl, @NonNull TextView alertMessageDayTv,
      @NonNull LinearLayout alertMessageDeviceLl, @NonNull TextView alertMessageDeviceTv,
      @NonNull AppCompatTextView alertMessageDisplayProgressTv,
      @NonNull AppCompatImageView alertMessageDownloadIv, @NonNull ImageView alertMessageDownloadLandIv,
      @NonNull AppCompatTextView alertMessageDurationTv,
      @NonNull AppCompatImageView alertMessageFullScreenIv,
      @NonNull LinearLayout alertMessageFunctionMenuLl,
      @NonNull LinearLayout alertMessageFunctionMenuLlLand,
      @NonNull FrameLayout alertMessageFunctionMenuLoadPictureFl,
      @NonNull JAGLSurfaceView alertMessageJaDisplay,
      @NonNull AppCompatImageView alertMessageListLandIv,
      @NonNull AppCompatImageView alertMessagePauseIv, @NonNull LinearLayout alertMessagePlayEndLl,
      @NonNull LinearLayout alertMessagePlayLl, @NonNull SubsectionSeekBar alertMessageProgressSb,
      @NonNull AppCompatSeekBar alertMessageProgressSbHide, @NonNull CheckBox alertMessageRecordCb,
      @NonNull CheckBox alertMessageRecordLandCb, @NonNull LinearLayout alertMessageRecordStatusLl,
      @NonNull TextView alertMessageRecordStatusTv, @NonNull View alertMessageRecordStatusV,
      @NonNull AppCompatTextView alertMessageReplayTv, @NonNull AppCompatImageView alertMessageSaveIv,
      @NonNull ImageView alertMessageScreenShotIv, @NonNull ImageView alertMessageScreenShotLandIv,
      @NonNull LinearLayout alertMessageSelectChannelLl,
      @NonNull TextView alertMessageSelectChannelTv,
      @NonNull LinearLayout alertMessageSelectTypeBinocularLl,
      @NonNull TextView alertMessageSelectTypeBinocularTv,
      @NonNull ImageView alertMessageStretchingIv, @NonNull AppCompatTextView alertMessageTrialTipsBtn,
      @NonNull LinearLayout alertMessageTrialTipsLl,
      @NonNull AppCompatTextView alertMessageTrialTipsTitle,
      @NonNull LinearLayout alertMessageTypeLl, @NonNull TextView alertMessageTypeTv,
      @NonNull AppCompatImageView alertMessageVoiceIv, @NonNull ImageView alertMessageVoiceLandIv,
      @NonNull MaterialCardView containerMcv, @NonNull FrameLayout displayAreaDownFl,
      @NonNull FrameLayout displayAreaUpFl, @NonNull AppCompatTextView displayGotoBuyTv,
      @NonNull AppCompatImageView displayLoadingIv, @NonNull LinearLayout displayLoadingLl,
      @NonNull AppCompatTextView displayLoadingTv, @NonNull AppCompatTextView displayPlaybackTv,
      @NonNull LinearLayout displayReloadLl, @NonNull ScreenshotNotifyView displayScreenshotSnv,
      @NonNull LensLinkageScreenshotNotifyView displayScreenshotSnvDualCamera,
      @NonNull GLTextureView displayViewFloat, @NonNull GLTextureView displayViewFloat1,
      @NonNull FrameLayout displayViewFloat1Layout, @NonNull View diverView1,
      @NonNull FrameLayout downloadFl, @NonNull FrameLayout downloadFlLand,
      @NonNull CircleProgressBar downloadProgressCpb,
      @NonNull CircleProgressBar downloadProgressCpbLand, @NonNull MaterialCardView floatMcv,
      @NonNull AppCompatTextView gotoBuyTv, @NonNull NestedScrollView listHolderLayout,
      @NonNull LinearLayout messageFilterLl, @NonNull LinearLayout messageListLl,
      @NonNull TextView msgDateTv, @NonNull TextView msgNumTv,
      @NonNull RecyclerView msgRecyclerview, @NonNull SmartRefreshLayout msgSwipeRefresh,
      @NonNull ImageView msgTimezoneDiffTip, @NonNull AppCompatTextView newsTv,
      @NonNull ImageView noAlertMessageIv, @NonNull LinearLayout noAlertMessageLl,
      @NonNull TextView noAlertMessageTv, @NonNull TextView reloadBtn, @NonNull TextView reloadTipsTv,
      @NonNull OrderFrameLayout rootFl, @NonNull ImageView titleBackIv,
      @NonNull ImageView titleBackLandIv, @NonNull FrameLayout titleBgFl,
      @NonNull ImageView titleSettingIv, @NonNull AppCompatTextView titleTv) {
    // These are plain assignments with no checks. The non-null guarantee on every field depends
    // entirely on bind having checked each view first.
    this.rootView = rootView;
    this.alertMessageBuyCloudQuestionIv = alertMessageBuyCloudQuestionIv;
    this.alertMessageBuyCloudTipsLl = alertMessageBuyCloudTipsLl;
    this.alertMessageCompleteVideoTv = alertMessageCompleteVideoTv;
    this.alertMessageDayLl = alertMessageDayLl;
    this.alertMessageDayTv = alertMessageDayTv;
    this.alertMessageDeviceLl = alertMessageDeviceLl;
    this.alertMessageDeviceTv = alertMessageDeviceTv;
    this.alertMessageDisplayProgressTv = alertMessageDisplayProgressTv;
    this.alertMessageDownloadIv = alertMessageDownloadIv;
    this.alertMessageDownloadLandIv = alertMessageDownloadLandIv;
    this.alertMessageDurationTv = alertMessageDurationTv;
    this.alertMessageFullScreenIv = alertMessageFullScreenIv;
    this.alertMessageFunctionMenuLl = alertMessageFunctionMenuLl;
    this.alertMessageFunctionMenuLlLand = alertMessageFunctionMenuLlLand;
    this.alertMessageFunctionMenuLoadPictureFl = alertMessageFunctionMenuLoadPictureFl;
    this.alertMessageJaDisplay = alertMessageJaDisplay;
    this.alertMessageListLandIv = alertMessageListLandIv;
    this.alertMessagePauseIv = alertMessagePauseIv;
    this.alertMessagePlayEndLl = alertMessagePlayEndLl;
    this.alertMessagePlayLl = alertMessagePlayLl;
    this.alertMessageProgressSb = alertMessageProgressSb;
    this.alertMessageProgressSbHide = alertMessageProgressSbHide;
    this.alertMessageRecordCb = alertMessageRecordCb;
    this.alertMessageRecordLandCb = alertMessageRecordLandCb;
    this.alertMessageRecordStatusLl = alertMessageRecordStatusLl;
    this.alertMessageRecordStatusTv = alertMessageRecordStatusTv;
    this.alertMessageRecordStatusV = alertMessageRecordStatusV;
    this.alertMessageReplayTv = alertMessageReplayTv;
    this.alertMessageSaveIv = alertMessageSaveIv;
    this.alertMessageScreenShotIv = alertMessageScreenShotIv;
    this.alertMessageScreenShotLandIv = alertMessageScreenShotLandIv;
    this.alertMessageSelectChannelLl = alertMessageSelectChannelLl;
    this.alertMessageSelectChannelTv = alertMessageSelectChannelTv;
    this.alertMessageSelectTypeBinocularLl = alertMessageSelectTypeBinocularLl;
    this.alertMessageSelectTypeBinocularTv = alertMessageSelectTypeBinocularTv;
    this.alertMessageStretchingIv = alertMessageStretchingIv;
    this.alertMessageTrialTipsBtn = alertMessageTrialTipsBtn;
    this.alertMessageTrialTipsLl = alertMessageTrialTipsLl;
    this.alertMessageTrialTipsTitle = alertMessageTrialTipsTitle;
    this.alertMessageTypeLl = alertMessageTypeLl;
    this.alertMessageTypeTv = alertMessageTypeTv;
    this.alertMessageVoiceIv = alertMessageVoiceIv;
    this.alertMessageVoiceLandIv = alertMessageVoiceLandIv;
    this.containerMcv = containerMcv;
    this.displayAreaDownFl = displayAreaDownFl;
    this.displayAreaUpFl = displayAreaUpFl;
    this.displayGotoBuyTv = displayGotoBuyTv;
    this.displayLoadingIv = displayLoadingIv;
    this.displayLoadingLl = displayLoadingLl;
    this.displayLoadingTv = displayLoadingTv;
    this.displayPlaybackTv = displayPlaybackTv;
    this.displayReloadLl = displayReloadLl;
    this.displayScreenshotSnv = displayScreenshotSnv;
    this.displayScreenshotSnvDualCamera = displayScreenshotSnvDualCamera;
    this.displayViewFloat = displayViewFloat;
    this.displayViewFloat1 = displayViewFloat1;
    this.displayViewFloat1Layout = displayViewFloat1Layout;
    this.diverView1 = diverView1;
    this.downloadFl = downloadFl;
    this.downloadFlLand = downloadFlLand;
    this.downloadProgressCpb = downloadProgressCpb;
    this.downloadProgressCpbLand = downloadProgressCpbLand;
    this.floatMcv = floatMcv;
    this.gotoBuyTv = gotoBuyTv;
    this.listHolderLayout = listHolderLayout;
    this.messageFilterLl = messageFilterLl;
    this.messageListLl = messageListLl;
    this.msgDateTv = msgDateTv;
    this.msgNumTv = msgNumTv;
    this.msgRecyclerview = msgRecyclerview;
    this.msgSwipeRefresh = msgSwipeRefresh;
    this.msgTimezoneDiffTip = msgTimezoneDiffTip;
    this.newsTv = newsTv;
    this.noAlertMessageIv = noAlertMessageIv;
    this.noAlertMessageLl = noAlertMessageLl;
    this.noAlertMessageTv = noAlertMessageTv;
    this.reloadBtn = reloadBtn;
    this.reloadTipsTv = reloadTipsTv;
    this.rootFl = rootFl;
    this.titleBackIv = titleBackIv;
    this.titleBackLandIv = titleBackLandIv;
    this.titleBgFl = titleBgFl;
    this.titleSettingIv = titleSettingIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertMessageDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertMessageDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false. With true, the inflater would return the
    // parent rather than the new root, and bind needs the layout's own root. The parent still
    // supplies LayoutParams for the root when it is non-null.
    View root = inflater.inflate(R.layout.activity_alert_message_display, parent, false);
    if (attachToParent) {
      // Attaching after inflation gives the same tree as attaching during inflation, while keeping
      // a reference to the inflated root for bind.
      parent.addView(root);
    }
    // From here on, inflation and binding fail the same way: a missing ID surfaces as the
    // NullPointerException from bind, after the view is already attached when attachToParent was
    // true.
    return bind(root);
  }

  @NonNull
  public static ActivityAlertMessageDisplayBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the error path
    // below. For example, if alert_message_day_tv is absent, the four earlier lookups succeed, id
    // becomes R.id.alert_message_day_tv, findViewById returns null, and the break leaves the block
    // with that ID still in id.
    missingId: {
      // id is set before each lookup, so after a break it holds the ID that failed. Setting it
      // after the null check instead would make the message name the previous, successful ID.
      id = R.id.alert_message_buy_cloud_question_iv;
      // findViewById searches rootView and its descendants and returns the first match or null.
      // The result is cast to the local variable's type, so a view of another class under this ID
      // throws ClassCastException here and never reaches the null check.
      AppCompatImageView alertMessageBuyCloudQuestionIv = rootView.findViewById(id);
      if (alertMessageBuyCloudQuestionIv == null) {
        break missingId;
      }

      id = R.id.alert_message_buy_cloud_tips_ll;
      LinearLayout alertMessageBuyCloudTipsLl = rootView.findViewById(id);
      if (alertMessageBuyCloudTipsLl == null) {
        break missingId;
      }

      id = R.id.alert_message_complete_video_tv;
      AppCompatTextView alertMessageCompleteVideoTv = rootView.findViewById(id);
      if (alertMessageCompleteVideoTv == null) {
        break missingId;
      }

      id = R.id.alert_message_day_ll;
      LinearLayout alertMessageDayLl = rootView.findViewById(id);
      if (alertMessageDayLl == null) {
        break missingId;
      }

      id = R.id.alert_message_day_tv;
      TextView alertMessageDayTv = rootView.findViewById(id);
      if (alertMessageDayTv == null) {
        break missingId;
      }

      id = R.id.alert_message_device_ll;
      LinearLayout alertMessageDeviceLl = rootView.findViewById(id);
      if (alertMessageDeviceLl == null) {
        break missingId;
      }

      id = R.id.alert_message_device_tv;
      TextView alertMessageDeviceTv = rootView.findViewById(id);
      if (alertMessageDeviceTv == null) {
        break missingId;
      }

      id = R.id.alert_message_display_progress_tv;
      AppCompatTextView alertMessageDisplayProgressTv = rootView.findViewById(id);
      if (alertMessageDisplayProgressTv == null) {
        break missingId;
      }

      id = R.id.alert_message_download_iv;
      AppCompatImageView alertMessageDownloadIv = rootView.findViewById(id);
      if (alertMessageDownloadIv == null) {
        break missingId;
      }

      id = R.id.alert_message_download_land_iv;
      ImageView alertMessageDownloadLandIv = rootView.findViewById(id);
      if (alertMessageDownloadLandIv == null) {
        break missingId;
      }

      id = R.id.alert_message_duration_tv;
      AppCompatTextView alertMessageDurationTv = rootView.findViewById(id);
      if (alertMessageDurationTv == null) {
        break missingId;
      }

      id = R.id.alert_message_full_screen_iv;
      AppCompatImageView alertMessageFullScreenIv = rootView.findViewById(id);
      if (alertMessageFullScreenIv == null) {
        break missingId;
      }

      id = R.id.alert_message_function_menu_ll;
      LinearLayout alertMessageFunctionMenuLl = rootView.findViewById(id);
      if (alertMessageFunctionMenuLl == null) {
        break missingId;
      }

      id = R.id.alert_message_function_menu_ll_land;
      LinearLayout alertMessageFunctionMenuLlLand = rootView.findViewById(id);
      if (alertMessageFunctionMenuLlLand == null) {
        break missingId;
      }

      id = R.id.alert_message_function_menu_load_picture_fl;
      FrameLayout alertMessageFunctionMenuLoadPictureFl = rootView.findViewById(id);
      if (alertMessageFunctionMenuLoadPictureFl == null) {
        break missingId;
      }

      id = R.id.alert_message_ja_display;
      // JAGLSurfaceView is a library type, so this lookup can fail in two ways: a missing ID leads
      // to the break, and a view of another class throws ClassCastException at the assignment.
      JAGLSurfaceView alertMessageJaDisplay = rootView.findViewById(id);
      if (alertMessageJaDisplay == null) {
        break missingId;
      }

      id = R.id.alert_message_list_land_iv;
      AppCompatImageView alertMessageListLandIv = rootView.findViewById(id);
      if (alertMessageListLandIv == null) {
        break missingId;
      }

      id = R.id.alert_message_pause_iv;
      AppCompatImageView alertMessagePauseIv = rootView.findViewById(id);
      if (alertMessagePauseIv == null) {
        break missingId;
      }

      id = R.id.alert_message_play_end_ll;
      LinearLayout alertMessagePlayEndLl = rootView.findViewById(id);
      if (alertMessagePlayEndLl == null) {
        break missingId;
      }

      id = R.id.alert_message_play_ll;
      LinearLayout alertMessagePlayLl = rootView.findViewById(id);
      if (alertMessagePlayLl == null) {
        break missingId;
      }

      id = R.id.alert_message_progress_sb;
      SubsectionSeekBar alertMessageProgressSb = rootView.findViewById(id);
      if (alertMessageProgressSb == null) {
        break missingId;
      }

      id = R.id.alert_message_progress_sb_hide;
      AppCompatSeekBar alertMessageProgressSbHide = rootView.findViewById(id);
      if (alertMessageProgressSbHide == null) {
        break missingId;
      }

      id = R.id.alert_message_record_cb;
      CheckBox alertMessageRecordCb = rootView.findViewById(id);
      if (alertMessageRecordCb == null) {
        break missingId;
      }

      id = R.id.alert_message_record_land_cb;
      CheckBox alertMessageRecordLandCb = rootView.findViewById(id);
      if (alertMessageRecordLandCb == null) {
        break missingId;
      }

      id = R.id.alert_message_record_status_ll;
      LinearLayout alertMessageRecordStatusLl = rootView.findViewById(id);
      if (alertMessageRecordStatusLl == null) {
        break missingId;
      }

      id = R.id.alert_message_record_status_tv;
      TextView alertMessageRecordStatusTv = rootView.findViewById(id);
      if (alertMessageRecordStatusTv == null) {
        break missingId;
      }

      id = R.id.alert_message_record_status_v;
      // Because the local is typed View, no cast can fail here. The null check is the only way
      // this lookup can stop bind.
      View alertMessageRecordStatusV = rootView.findViewById(id);
      if (alertMessageRecordStatusV == null) {
        break missingId;
      }

      id = R.id.alert_message_replay_tv;
      AppCompatTextView alertMessageReplayTv = rootView.findViewById(id);
      if (alertMessageReplayTv == null) {
        break missingId;
      }

      id = R.id.alert_message_save_iv;
      AppCompatImageView alertMessageSaveIv = rootView.findViewById(id);
      if (alertMessageSaveIv == null) {
        break missingId;
      }

      id = R.id.alert_message_screen_shot_iv;
      ImageView alertMessageScreenShotIv = rootView.findViewById(id);
      if (alertMessageScreenShotIv == null) {
        break missingId;
      }

      id = R.id.alert_message_screen_shot_land_iv;
      ImageView alertMessageScreenShotLandIv = rootView.findViewById(id);
      if (alertMessageScreenShotLandIv == null) {
        break missingId;
      }

      id = R.id.alert_message_select_channel_ll;
      LinearLayout alertMessageSelectChannelLl = rootView.findViewById(id);
      if (alertMessageSelectChannelLl == null) {
        break missingId;
      }

      id = R.id.alert_message_select_channel_tv;
      TextView alertMessageSelectChannelTv = rootView.findViewById(id);
      if (alertMessageSelectChannelTv == null) {
        break missingId;
      }

      id = R.id.alert_message_select_type_binocular_ll;
      LinearLayout alertMessageSelectTypeBinocularLl = rootView.findViewById(id);
      if (alertMessageSelectTypeBinocularLl == null) {
        break missingId;
      }

      id = R.id.alert_message_select_type_binocular_tv;
      TextView alertMessageSelectTypeBinocularTv = rootView.findViewById(id);
      if (alertMessageSelectTypeBinocularTv == null) {
        break missingId;
      }

      id = R.id.alert_message_stretching_iv;
      ImageView alertMessageStretchingIv = rootView.findViewById(id);
      if (alertMessageStretchingIv == null) {
        break missingId;
      }

      id = R.id.alert_message_trial_tips_btn;
      AppCompatTextView alertMessageTrialTipsBtn = rootView.findViewById(id);
      if (alertMessageTrialTipsBtn == null) {
        break missingId;
      }

      id = R.id.alert_message_trial_tips_ll;
      LinearLayout alertMessageTrialTipsLl = rootView.findViewById(id);
      if (alertMessageTrialTipsLl == null) {
        break missingId;
      }

      id = R.id.alert_message_trial_tips_title;
      AppCompatTextView alertMessageTrialTipsTitle = rootView.findViewById(id);
      if (alertMessageTrialTipsTitle == null) {
        break missingId;
      }

      id = R.id.alert_message_type_ll;
      LinearLayout alertMessageTypeLl = rootView.findViewById(id);
      if (alertMessageTypeLl == null) {
        break missingId;
      }

      id = R.id.alert_message_type_tv;
      TextView alertMessageTypeTv = rootView.findViewById(id);
      if (alertMessageTypeTv == null) {
        break missingId;
      }

      id = R.id.alert_message_voice_iv;
      AppCompatImageView alertMessageVoiceIv = rootView.findViewById(id);
      if (alertMessageVoiceIv == null) {
        break missingId;
      }

      id = R.id.alert_message_voice_land_iv;
      ImageView alertMessageVoiceLandIv = rootView.findViewById(id);
      if (alertMessageVoiceLandIv == null) {
        break missingId;
      }

      id = R.id.container_mcv;
      // From here on, the IDs no longer share the alert_message prefix, but the lookups stay in
      // alphabetical order by ID name. This order decides which ID is reported when several are
      // missing.
      MaterialCardView containerMcv = rootView.findViewById(id);
      if (containerMcv == null) {
        break missingId;
      }

      id = R.id.display_area_down_fl;
      FrameLayout displayAreaDownFl = rootView.findViewById(id);
      if (displayAreaDownFl == null) {
        break missingId;
      }

      id = R.id.display_area_up_fl;
      FrameLayout displayAreaUpFl = rootView.findViewById(id);
      if (displayAreaUpFl == null) {
        break missingId;
      }

      id = R.id.display_goto_buy_tv;
      AppCompatTextView displayGotoBuyTv = rootView.findViewById(id);
      if (displayGotoBuyTv == null) {
        break missingId;
      }

      id = R.id.display_loading_iv;
      AppCompatImageView displayLoadingIv = rootView.findViewById(id);
      if (displayLoadingIv == null) {
        break missingId;
      }

      id = R.id.display_loading_ll;
      LinearLayout displayLoadingLl = rootView.findViewById(id);
      if (displayLoadingLl == null) {
        break missingId;
      }

      id = R.id.display_loading_tv;
      AppCompatTextView displayLoadingTv = rootView.findViewById(id);
      if (displayLoadingTv == null) {
        break missingId;
      }

      id = R.id.display_playback_tv;
      AppCompatTextView displayPlaybackTv = rootView.findViewById(id);
      if (displayPlaybackTv == null) {
        break missingId;
      }

      id = R.id.display_reload_ll;
      LinearLayout displayReloadLl = rootView.findViewById(id);
      if (displayReloadLl == null) {
        break missingId;
      }

      id = R.id.display_screenshot_snv;
      ScreenshotNotifyView displayScreenshotSnv = rootView.findViewById(id);
      if (displayScreenshotSnv == null) {
        break missingId;
      }

      id = R.id.display_screenshot_snv_dual_camera;
      LensLinkageScreenshotNotifyView displayScreenshotSnvDualCamera = rootView.findViewById(id);
      if (displayScreenshotSnvDualCamera == null) {
        break missingId;
      }

      id = R.id.display_view_float;
      GLTextureView displayViewFloat = rootView.findViewById(id);
      if (displayViewFloat == null) {
        break missingId;
      }

      id = R.id.display_view_float1;
      GLTextureView displayViewFloat1 = rootView.findViewById(id);
      if (displayViewFloat1 == null) {
        break missingId;
      }

      id = R.id.display_view_float1_layout;
      FrameLayout displayViewFloat1Layout = rootView.findViewById(id);
      if (displayViewFloat1Layout == null) {
        break missingId;
      }

      id = R.id.diver_view1;
      View diverView1 = rootView.findViewById(id);
      if (diverView1 == null) {
        break missingId;
      }

      id = R.id.download_fl;
      FrameLayout downloadFl = rootView.findViewById(id);
      if (downloadFl == null) {
        break missingId;
      }

      id = R.id.download_fl_land;
      FrameLayout downloadFlLand = rootView.findViewById(id);
      if (downloadFlLand == null) {
        break missingId;
      }

      id = R.id.download_progress_cpb;
      CircleProgressBar downloadProgressCpb = rootView.findViewById(id);
      if (downloadProgressCpb == null) {
        break missingId;
      }

      id = R.id.download_progress_cpb_land;
      CircleProgressBar downloadProgressCpbLand = rootView.findViewById(id);
      if (downloadProgressCpbLand == null) {
        break missingId;
      }

      id = R.id.float_mcv;
      MaterialCardView floatMcv = rootView.findViewById(id);
      if (floatMcv == null) {
        break missingId;
      }

      id = R.id.goto_buy_tv;
      AppCompatTextView gotoBuyTv = rootView.findViewById(id);
      if (gotoBuyTv == null) {
        break missingId;
      }

      id = R.id.list_holder_layout;
      NestedScrollView listHolderLayout = rootView.findViewById(id);
      if (listHolderLayout == null) {
        break missingId;
      }

      id = R.id.message_filter_ll;
      LinearLayout messageFilterLl = rootView.findViewById(id);
      if (messageFilterLl == null) {
        break missingId;
      }

      id = R.id.message_list_ll;
      LinearLayout messageListLl = rootView.findViewById(id);
      if (messageListLl == null) {
        break missingId;
      }

      id = R.id.msg_date_tv;
      TextView msgDateTv = rootView.findViewById(id);
      if (msgDateTv == null) {
        break missingId;
      }

      id = R.id.msg_num_tv;
      TextView msgNumTv = rootView.findViewById(id);
      if (msgNumTv == null) {
        break missingId;
      }

      id = R.id.msg_recyclerview;
      // Only the RecyclerView instance is resolved. Its adapter and contents are untouched, so
      // binding an empty list or a filled one works the same way.
      RecyclerView msgRecyclerview = rootView.findViewById(id);
      if (msgRecyclerview == null) {
        break missingId;
      }

      id = R.id.msg_swipe_refresh;
      SmartRefreshLayout msgSwipeRefresh = rootView.findViewById(id);
      if (msgSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.msg_timezone_diff_tip;
      ImageView msgTimezoneDiffTip = rootView.findViewById(id);
      if (msgTimezoneDiffTip == null) {
        break missingId;
      }

      id = R.id.news_tv;
      AppCompatTextView newsTv = rootView.findViewById(id);
      if (newsTv == null) {
        break missingId;
      }

      id = R.id.no_alert_message_iv;
      ImageView noAlertMessageIv = rootView.findViewById(id);
      if (noAlertMessageIv == null) {
        break missingId;
      }

      id = R.id.no_alert_message_ll;
      LinearLayout noAlertMessageLl = rootView.findViewById(id);
      if (noAlertMessageLl == null) {
        break missingId;
      }

      id = R.id.no_alert_message_tv;
      TextView noAlertMessageTv = rootView.findViewById(id);
      if (noAlertMessageTv == null) {
        break missingId;
      }

      id = R.id.reload_btn;
      TextView reloadBtn = rootView.findViewById(id);
      if (reloadBtn == null) {
        break missingId;
      }

      id = R.id.reload_tips_tv;
      TextView reloadTipsTv = rootView.findViewById(id);
      if (reloadTipsTv == null) {
        break missingId;
      }

      id = R.id.root_fl;
      // Looked up like any other descendant. Because ID lookups are alphabetical, root_fl comes
      // near the end, after the reload IDs and before the title IDs, and is not treated specially
      // for being a container.
      OrderFrameLayout rootFl = rootView.findViewById(id);
      if (rootFl == null) {
        break missingId;
      }

      id = R.id.title_back_iv;
      ImageView titleBackIv = rootView.findViewById(id);
      if (titleBackIv == null) {
        break missingId;
      }

      id = R.id.title_back_land_iv;
      ImageView titleBackLandIv = rootView.findViewById(id);
      if (titleBackLandIv == null) {
        break missingId;
      }

      id = R.id.title_bg_fl;
      FrameLayout titleBgFl = rootView.findViewById(id);
      if (titleBgFl == null) {
        break missingId;
      }

      id = R.id.title_setting_iv;
      ImageView titleSettingIv = rootView.findViewById(id);
      if (titleSettingIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      // The final lookup. When several IDs are missing, only the alphabetically first is reported,
      // so fixing one and running again may reveal the next.
      AppCompatTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when no break has fired, so every argument is non-null. The cast of rootView
      // to LinearLayout happens only here, after all lookups, so a root of another class with
      // every ID present fails with ClassCastException rather than a missing-ID message.
      return new ActivityAlertMessageDisplayBinding((LinearLayout) rootView,
          alertMessageBuyCloudQuestionIv, alertMessageBuyCloudTipsLl, alertMessageCompleteVideoTv,
          alertMessageDayLl, alertMessageDayTv, alertMessageDeviceLl, alertMessageDeviceTv,
          alertMessageDisplayProgressTv, alertMessageDownloadIv, alertMessageDownloadLandIv,
          alertMessageDurationTv, alertMessageFullScreenIv, alertMessageFunctionMenuLl,
          alertMessageFunctionMenuLlLand, alertMessageFunctionMenuLoadPictureFl,
          alertMessageJaDisplay, alertMessageListLandIv, alertMessagePauseIv,
          alertMessagePlayEndLl, alertMessagePlayLl, alertMessageProgressSb,
          alertMessageProgressSbHide, alertMessageRecordCb, alertMessageRecordLandCb,
          alertMessageRecordStatusLl, alertMessageRecordStatusTv, alertMessageRecordStatusV,
          alertMessageReplayTv, alertMessageSaveIv, alertMessageScreenShotIv,
          alertMessageScreenShotLandIv, alertMessageSelectChannelLl, alertMessageSelectChannelTv,
          alertMessageSelectTypeBinocularLl, alertMessageSelectTypeBinocularTv,
          alertMessageStretchingIv, alertMessageTrialTipsBtn, alertMessageTrialTipsLl,
          alertMessageTrialTipsTitle, alertMessageTypeLl, alertMessageTypeTv, alertMessageVoiceIv,
          alertMessageVoiceLandIv, containerMcv, displayAreaDownFl, displayAreaUpFl,
          displayGotoBuyTv, displayLoadingIv, displayLoadingLl, displayLoadingTv, displayPlaybackTv,
          displayReloadLl, displayScreenshotSnv, displayScreenshotSnvDualCamera, displayViewFloat,
          displayViewFloat1, displayViewFloat1Layout, diverView1, downloadFl, downloadFlLand,
          downloadProgressCpb, downloadProgressCpbLand, floatMcv, gotoBuyTv, listHolderLayout,
          messageFilterLl, messageListLl, msgDateTv, msgNumTv, msgRecyclerview, msgSwipeRefresh,
          msgTimezoneDiffTip, newsTv, noAlertMessageIv, noAlertMessageLl, noAlertMessageTv,
          reloadBtn, reloadTipsTv, rootFl, titleBackIv, titleBackLandIv, titleBgFl, titleSettingIv,
          titleTv);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a full name of the
    // form package:id/entry, such as one ending in id/title_tv, so the message can be read without
    // looking up the integer. It reads names from the resources of rootView's context.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate never get a partly bound
    // object: either every field is set or no instance exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
