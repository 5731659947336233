/*
 * Holds typed references to the views of the activity_push_alert_message_display layout, so
 * callers reach each one through a final field instead of repeated lookups. Callers either use an
 * inflate method, which inflates the layout, optionally attaches it, and passes its root on to
 * bind, or they call bind directly with a root they already have. bind looks up every id in a
 * fixed order under that root, stops at the first lookup that returns null and throws with that
 * id's resource name, and otherwise passes every view to the private constructor. Apart from those
 * references the object keeps no state, and getRoot hands back the root LinearLayout that bind
 * received.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.jagles.view.GLTextureView;
import com.app.jagles.view.JAGLSurfaceView;
import com.google.android.material.card.MaterialCardView;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.ScreenshotNotifyView;
import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.CircleProgressBar;
import com.bravora.modulemain.widget.LensLinkageLoadingView;
import com.bravora.modulemain.widget.LensLinkageScreenshotNotifyView;
import com.bravora.modulemain.widget.OrderFrameLayout;
import com.bravora.modulemain.widget.SubsectionSeekBar;

public final class ActivityPushAlertMessageDisplayBinding implements ViewBinding {

    /**
     * The whole tree as bind received it, reachable only through getRoot. bind casts its argument
     * to LinearLayout only after every child lookup has succeeded. A root of any other class
     * therefore fails with ClassCastException rather than with the missing-view error.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public field below is assigned once, in the constructor, from a lookup in bind that
     * returned non-null. Code holding a binding can therefore use any of them without a null
     * check. This one comes from R.id.alert_message_buy_cloud_question_iv.
     */
    @NonNull
    public final AppCompatImageView alertMessageBuyCloudQuestionIv;

    /**
     * The view under R.id.alert_message_buy_cloud_tips_ll must be a LinearLayout or a subclass of
     * it. Otherwise the typed local assignment in bind throws ClassCastException before the null
     * check is reached.
     */
    @NonNull
    public final LinearLayout alertMessageBuyCloudTipsLl;

    /**
     * Typed as AppCompatTextView rather than TextView. A plain TextView placed under
     * R.id.alert_message_call_notify_tv would make bind throw ClassCastException, even though the
     * id is present.
     */
    @NonNull
    public final AppCompatTextView alertMessageCallNotifyTv;

    @NonNull
    public final AppCompatTextView alertMessageCheckPlaybackTv;

    /**
     * Typed as plain ImageView, so an AppCompatImageView or any other ImageView subclass under
     * R.id.alert_message_definition_land_iv is accepted. Callers get only ImageView methods unless
     * they cast.
     */
    @NonNull
    public final ImageView alertMessageDefinitionLandIv;

    @NonNull
    public final ImageView alertMessageDefinitionLiveIv;

    /**
     * This field and alertMessageDisplayBottomPlaybackLl come from two separate ids. Both are
     * required, so the one inflated tree must contain both LinearLayouts at the same time.
     */
    @NonNull
    public final LinearLayout alertMessageDisplayBottomLiveLl;

    @NonNull
    public final LinearLayout alertMessageDisplayBottomPlaybackLl;

    /**
     * Needs a MaterialCardView, or a subclass, under
     * R.id.alert_message_display_float_container_mcw. A plain CardView with that id would fail the
     * typed assignment in bind.
     */
    @NonNull
    public final MaterialCardView alertMessageDisplayFloatContainerMcw;

    @NonNull
    public final AppCompatTextView alertMessageDisplayProgressTv;

    @NonNull
    public final AppCompatImageView alertMessageDownloadIv;

    @NonNull
    public final ImageView alertMessageDownloadLandIv;

    @NonNull
    public final AppCompatTextView alertMessageDurationTv;

    /**
     * Bound from R.id.alert_message_float_ja_display as a GLTextureView. alertMessageJaDisplay is
     * declared as a JAGLSurfaceView instead, so the two fields have different declared types and
     * cannot stand in for each other without a cast.
     */
    @NonNull
    public final GLTextureView alertMessageFloatJaDisplay;

    @NonNull
    public final AppCompatImageView alertMessageFullScreenIv;

    @NonNull
    public final ImageView alertMessageFullScreenLiveIv;

    /**
     * Paired with alertMessageFunctionMenuFlLand, and both must be FrameLayouts. bind throws if
     * either id is absent, so a layout that offers only one of them cannot be bound.
     */
    @NonNull
    public final FrameLayout alertMessageFunctionMenuFl;

    @NonNull
    public final FrameLayout alertMessageFunctionMenuFlLand;

    /**
     * The only field declared as JAGLSurfaceView. Its lookup under R.id.alert_message_ja_display
     * requires that exact class or a subclass.
     */
    @NonNull
    public final JAGLSurfaceView alertMessageJaDisplay;

    @NonNull
    public final AppCompatImageView alertMessagePauseIv;

    @NonNull
    public final LinearLayout alertMessagePlayEndLl;

    /**
     * Two seek bars are bound from separate ids. The one under alert_message_progress_sb must be a
     * SubsectionSeekBar. The one under alert_message_progress_sb_hide, the next field, only has to
     * be an AppCompatSeekBar.
     */
    @NonNull
    public final SubsectionSeekBar alertMessageProgressSb;

    @NonNull
    public final AppCompatSeekBar alertMessageProgressSbHide;

    /**
     * Declared as AppCompatCheckBox, while alertMessageRecordLandCb is a plain CheckBox. An
     * AppCompatCheckBox satisfies either field, but a plain CheckBox satisfies only the
     * landscape-named one.
     */
    @NonNull
    public final AppCompatCheckBox alertMessageRecordCb;

    @NonNull
    public final CheckBox alertMessageRecordLandCb;

    @NonNull
    public final LinearLayout alertMessageRecordLl;

    @NonNull
    public final LinearLayout alertMessageRecordStatusLl;

    @NonNull
    public final TextView alertMessageRecordStatusTv;

    /**
     * Declared as plain View, so any view class under R.id.alert_message_record_status_v passes
     * bind. Callers get only View methods on it unless they cast.
     */
    @NonNull
    public final View alertMessageRecordStatusV;

    @NonNull
    public final AppCompatTextView alertMessageRecordTv;

    @NonNull
    public final AppCompatTextView alertMessageReplayTv;

    @NonNull
    public final AppCompatTextView alertMessageSaveTv;

    @NonNull
    public final ImageView alertMessageScreenShotLandIv;

    @NonNull
    public final LinearLayout alertMessageScreenShotLl;

    @NonNull
    public final ImageView alertMessageSirenLandIv;

    /**
     * An ImageView from R.id.alert_message_stretching_iv. Like every other field it is final, so
     * callers cannot replace the reference; they can only change the view it points to.
     */
    @NonNull
    public final ImageView alertMessageStretchingIv;

    /**
     * Declared as AppCompatTextView even though the name ends in Btn. An AppCompatButton under
     * R.id.alert_message_trial_tips_btn would also bind, because it extends AppCompatTextView.
     */
    @NonNull
    public final AppCompatTextView alertMessageTrialTipsBtn;

    @NonNull
    public final LinearLayout alertMessageTrialTipsLl;

    @NonNull
    public final AppCompatTextView alertMessageTrialTipsTitle;

    @NonNull
    public final AppCompatImageView alertMessageVoiceIv;

    @NonNull
    public final ImageView alertMessageVoiceLandIv;

    /**
     * One of three voice-named image fields with different declared types. alertMessageVoiceIv is
     * an AppCompatImageView, while this field and alertMessageVoiceLandIv accept any ImageView.
     */
    @NonNull
    public final ImageView alertMessageVoiceLiveIv;

    @NonNull
    public final LinearLayout bottomFunctionLl;

    @NonNull
    public final ImageView closeFloatIv;

    @NonNull
    public final AppCompatTextView cloudBuyGotoBuyTv;

    /**
     * The only field declared as RelativeLayout. The view under R.id.cloud_buy_tips_rl must be a
     * RelativeLayout or a subclass of it.
     */
    @NonNull
    public final RelativeLayout cloudBuyTipsRl;

    @NonNull
    public final AppCompatTextView cloudBuyTipsTv;

    /**
     * A second MaterialCardView, bound from R.id.container_mcv. It is separate from
     * alertMessageDisplayFloatContainerMcw and floatMcv, and all three ids must be present.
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
    public final LinearLayout displayReloadLl;

    /**
     * Two screenshot views come from separate ids with different declared types. This one must be
     * a ScreenshotNotifyView, and displayScreenshotSnvDualCamera must be a
     * LensLinkageScreenshotNotifyView.
     */
    @NonNull
    public final ScreenshotNotifyView displayScreenshotSnv;

    @NonNull
    public final LensLinkageScreenshotNotifyView displayScreenshotSnvDualCamera;

    /**
     * displayViewFloat and displayViewFloat1 are both GLTextureViews from distinct ids.
     * displayViewFloat1Layout is a separate FrameLayout from its own id, so bind does not make it
     * the parent of displayViewFloat1.
     */
    @NonNull
    public final GLTextureView displayViewFloat;

    @NonNull
    public final GLTextureView displayViewFloat1;

    @NonNull
    public final FrameLayout displayViewFloat1Layout;

    /**
     * Declared as plain View, as diverView1 is. Whatever view class the layout uses under
     * R.id.diver_view is accepted.
     */
    @NonNull
    public final View diverView;

    @NonNull
    public final View diverView1;

    @NonNull
    public final FrameLayout downloadFl;

    @NonNull
    public final FrameLayout downloadFlLand;

    /**
     * CircleProgressBar from R.id.download_progress_cpb. downloadProgressCpbLand is an independent
     * instance from its own id, and both are required.
     */
    @NonNull
    public final CircleProgressBar downloadProgressCpb;

    @NonNull
    public final CircleProgressBar downloadProgressCpbLand;

    /**
     * Bound as a JARecyclerView, so a plain RecyclerView under R.id.event_list_rv would fail the
     * typed assignment in bind.
     */
    @NonNull
    public final JARecyclerView eventListRv;

    /**
     * Like liveStatusV, a plain View with no narrower declared type, bound from
     * R.id.float_live_status_v.
     */
    @NonNull
    public final View floatLiveStatusV;

    @NonNull
    public final MaterialCardView floatMcv;

    @NonNull
    public final LinearLayout floatSurfaceTypeLl;

    @NonNull
    public final TextView floatSurfaceTypeTv;

    @NonNull
    public final LinearLayout guideTipsLl;

    @NonNull
    public final LinearLayout liveFunctionLl;

    @NonNull
    public final View liveStatusV;

    /**
     * The only field declared as LensLinkageLoadingView, bound from R.id.loading_clv_float.
     */
    @NonNull
    public final LensLinkageLoadingView loadingClvFloat;

    @NonNull
    public final LinearLayout loadingSkeletonLl;

    @NonNull
    public final AppCompatTextView moreEventsTv;

    /**
     * oneKeyCallGuideInfoTv and oneKeyCallSettingGuideTv must both be ScrollTextViews, each from
     * its own id.
     */
    @NonNull
    public final ScrollTextView oneKeyCallGuideInfoTv;

    /**
     * The only field declared as ConstraintLayout, from R.id.one_key_call_layout. Its children are
     * reached through their own fields, not through this one.
     */
    @NonNull
    public final ConstraintLayout oneKeyCallLayout;

    @NonNull
    public final ScrollTextView oneKeyCallSettingGuideTv;

    @NonNull
    public final AppCompatImageView oneKeyCallTipsClose;

    /**
     * Declared as TextView despite the Btn suffix. A Button under R.id.reload_btn still binds,
     * since Button extends TextView.
     */
    @NonNull
    public final TextView reloadBtn;

    @NonNull
    public final TextView reloadTipsTv;

    /**
     * An OrderFrameLayout found under R.id.root_fl inside the tree. It is a different object from
     * rootView, the LinearLayout that getRoot returns, unless the root itself carries this id.
     */
    @NonNull
    public final OrderFrameLayout rootFl;

    @NonNull
    public final LinearLayout sirenLl;

    @NonNull
    public final TextView sirenNumTv;

    /**
     * surfaceTypeLiveLand and surfaceTypePlaybackLand are separate LinearLayouts from separate
     * ids, and both must exist alongside surfaceTypeLl.
     */
    @NonNull
    public final LinearLayout surfaceTypeLiveLand;

    @NonNull
    public final LinearLayout surfaceTypeLl;

    @NonNull
    public final LinearLayout surfaceTypePlaybackLand;

    @NonNull
    public final TextView surfaceTypeTv;

    /**
     * Among the talk-named fields, talkFlLand and talkingFl are FrameLayouts, talkHandUpLl and
     * talkLl are LinearLayouts, and the rest are ImageViews or TextViews. Each must match its own
     * declared type.
     */
    @NonNull
    public final FrameLayout talkFlLand;

    @NonNull
    public final ImageView talkHandUpIvLand;

    @NonNull
    public final LinearLayout talkHandUpLl;

    @NonNull
    public final ImageView talkIv;

    @NonNull
    public final ImageView talkIvLand;

    @NonNull
    public final LinearLayout talkLl;

    @NonNull
    public final TextView talkTipsTv;

    @NonNull
    public final TextView talkTv;

    @NonNull
    public final ImageView talkWaveIv;

    @NonNull
    public final ImageView talkWaveIvLand;

    @NonNull
    public final FrameLayout talkingFl;

    @NonNull
    public final ImageView talkingIv;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final ImageView titleBackIv;

    @NonNull
    public final ImageView titleBackLandIv;

    @NonNull
    public final FrameLayout titleBgFl;

    @NonNull
    public final LinearLayout titleContentLl;

    @NonNull
    public final ImageView titleSettingIv;

    /**
     * The last field and also the last lookup in bind. A layout lacking only R.id.title_tv fails
     * after every earlier lookup has already run.
     */
    @NonNull
    public final TextView titleTv;

    /**
     * Private, so the only way to get an instance is through bind, which passes the cast root and
     * then each found view in field-declaration order. Many parameters share a type, so swapping
     * two of them at the call site would still compile and silently give a field the wrong view.
     * Adding a view means adding a field, a parameter here, an assignment, a lookup in bind and an
     * argument at the call, all in the same position.
     */
    private ActivityPushAlertMessageDisplayBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView alertMessageBuyCloudQuestionIv,
            @NonNull LinearLayout alertMessageBuyCloudTipsLl,
            @NonNull AppCompatTextView alertMessageCallNotifyTv,
            @NonNull AppCompatTextView alertMessageCheckPlaybackTv,
            @NonNull ImageView alertMessageDefinitionLandIv,
            @NonNull ImageView alertMessageDefinitionLiveIv,
            @NonNull LinearLayout alertMessageDisplayBottomLiveLl,
            @NonNull LinearLayout alertMessageDisplayBottomPlaybackLl,
            @NonNull MaterialCardView alertMessageDisplayFloatContainerMcw,
            @NonNull AppCompatTextView alertMessageDisplayProgressTv,
            @NonNull AppCompatImageView alertMessageDownloadIv,
            @NonNull ImageView alertMessageDownloadLandIv,
            @NonNull AppCompatTextView alertMessageDurationTv,
            @NonNull GLTextureView alertMessageFloatJaDisplay,
            @NonNull AppCompatImageView alertMessageFullScreenIv,
            @NonNull ImageView alertMessageFullScreenLiveIv,
            @NonNull FrameLayout alertMessageFunctionMenuFl,
            @NonNull FrameLayout alertMessageFunctionMenuFlLand,
            @NonNull JAGLSurfaceView alertMessageJaDisplay,
            @NonNull AppCompatImageView alertMessagePauseIv,
            @NonNull LinearLayout alertMessagePlayEndLl,
            @NonNull SubsectionSeekBar alertMessageProgressSb,
            @NonNull AppCompatSeekBar alertMessageProgressSbHide,
            @NonNull AppCompatCheckBox alertMessageRecordCb,
            @NonNull CheckBox alertMessageRecordLandCb,
            @NonNull LinearLayout alertMessageRecordLl,
            @NonNull LinearLayout alertMessageRecordStatusLl,
            @NonNull TextView alertMessageRecordStatusTv, @NonNull View alertMessageRecordStatusV,
            @NonNull AppCompatTextView alertMessageRecordTv,
            @NonNull AppCompatTextView alertMessageReplayTv,
            @NonNull AppCompatTextView alertMessageSaveTv,
            @NonNull ImageView alertMessageScreenShotLandIv,
            @NonNull LinearLayout alertMessageScreenShotLl,
            @NonNull ImageView alertMessageSirenLandIv, @NonNull ImageView alertMessageStretchingIv,
            @NonNull AppCompatTextView alertMessageTrialTipsBtn,
            @NonNull LinearLayout alertMessageTrialTipsLl,
            @NonNull AppCompatTextView alertMessageTrialTipsTitle,
            @NonNull AppCompatImageView alertMessageVoiceIv,
            @NonNull ImageView alertMessageVoiceLandIv, @NonNull ImageView alertMessageVoiceLiveIv,
            @NonNull LinearLayout bottomFunctionLl, @NonNull ImageView closeFloatIv,
            @NonNull AppCompatTextView cloudBuyGotoBuyTv,
            @NonNull RelativeLayout cloudBuyTipsRl, @NonNull AppCompatTextView cloudBuyTipsTv,
            @NonNull MaterialCardView containerMcv, @NonNull FrameLayout displayAreaDownFl,
            @NonNull FrameLayout displayAreaUpFl, @NonNull AppCompatTextView displayGotoBuyTv,
            @NonNull AppCompatImageView displayLoadingIv,
            @NonNull LinearLayout displayLoadingLl, @NonNull LinearLayout displayReloadLl,
            @NonNull ScreenshotNotifyView displayScreenshotSnv,
            @NonNull LensLinkageScreenshotNotifyView displayScreenshotSnvDualCamera,
            @NonNull GLTextureView displayViewFloat, @NonNull GLTextureView displayViewFloat1,
            @NonNull FrameLayout displayViewFloat1Layout, @NonNull View diverView,
            @NonNull View diverView1, @NonNull FrameLayout downloadFl,
            @NonNull FrameLayout downloadFlLand, @NonNull CircleProgressBar downloadProgressCpb,
            @NonNull CircleProgressBar downloadProgressCpbLand,
            @NonNull JARecyclerView eventListRv, @NonNull View floatLiveStatusV,
            @NonNull MaterialCardView floatMcv, @NonNull LinearLayout floatSurfaceTypeLl,
            @NonNull TextView floatSurfaceTypeTv, @NonNull LinearLayout guideTipsLl,
            @NonNull LinearLayout liveFunctionLl, @NonNull View liveStatusV,
            @NonNull LensLinkageLoadingView loadingClvFloat,
            @NonNull LinearLayout loadingSkeletonLl, @NonNull AppCompatTextView moreEventsTv,
            @NonNull ScrollTextView oneKeyCallGuideInfoTv,
            @NonNull ConstraintLayout oneKeyCallLayout,
            @NonNull ScrollTextView oneKeyCallSettingGuideTv,
            @NonNull AppCompatImageView oneKeyCallTipsClose, @NonNull TextView reloadBtn,
            @NonNull TextView reloadTipsTv, @NonNull OrderFrameLayout rootFl,
            @NonNull LinearLayout sirenLl, @NonNull TextView sirenNumTv,
            @NonNull LinearLayout surfaceTypeLiveLand, @NonNull LinearLayout surfaceTypeLl,
            @NonNull LinearLayout surfaceTypePlaybackLand, @NonNull TextView surfaceTypeTv,
            @NonNull FrameLayout talkFlLand, @NonNull ImageView talkHandUpIvLand,
            @NonNull LinearLayout talkHandUpLl, @NonNull ImageView talkIv,
            @NonNull ImageView talkIvLand, @NonNull LinearLayout talkLl,
            @NonNull TextView talkTipsTv, @NonNull TextView talkTv, @NonNull ImageView talkWaveIv,
            @NonNull ImageView talkWaveIvLand, @NonNull FrameLayout talkingFl,
            @NonNull ImageView talkingIv, @NonNull TextView timeTv,
            @NonNull ImageView titleBackIv, @NonNull ImageView titleBackLandIv,
            @NonNull FrameLayout titleBgFl, @NonNull LinearLayout titleContentLl,
            @NonNull ImageView titleSettingIv, @NonNull TextView titleTv) {
        // The assignments only store references. No view is read or changed here, so building the
        // binding leaves the tree exactly as bind found it.
        this.rootView = rootView;
        this.alertMessageBuyCloudQuestionIv = alertMessageBuyCloudQuestionIv;
        this.alertMessageBuyCloudTipsLl = alertMessageBuyCloudTipsLl;
        this.alertMessageCallNotifyTv = alertMessageCallNotifyTv;
        this.alertMessageCheckPlaybackTv = alertMessageCheckPlaybackTv;
        this.alertMessageDefinitionLandIv = alertMessageDefinitionLandIv;
        this.alertMessageDefinitionLiveIv = alertMessageDefinitionLiveIv;
        this.alertMessageDisplayBottomLiveLl = alertMessageDisplayBottomLiveLl;
        this.alertMessageDisplayBottomPlaybackLl = alertMessageDisplayBottomPlaybackLl;
        this.alertMessageDisplayFloatContainerMcw = alertMessageDisplayFloatContainerMcw;
        this.alertMessageDisplayProgressTv = alertMessageDisplayProgressTv;
        this.alertMessageDownloadIv = alertMessageDownloadIv;
        this.alertMessageDownloadLandIv = alertMessageDownloadLandIv;
        this.alertMessageDurationTv = alertMessageDurationTv;
        this.alertMessageFloatJaDisplay = alertMessageFloatJaDisplay;
        this.alertMessageFullScreenIv = alertMessageFullScreenIv;
        this.alertMessageFullScreenLiveIv = alertMessageFullScreenLiveIv;
        this.alertMessageFunctionMenuFl = alertMessageFunctionMenuFl;
        this.alertMessageFunctionMenuFlLand = alertMessageFunctionMenuFlLand;
        this.alertMessageJaDisplay = alertMessageJaDisplay;
        this.alertMessagePauseIv = alertMessagePauseIv;
        this.alertMessagePlayEndLl = alertMessagePlayEndLl;
        this.alertMessageProgressSb = alertMessageProgressSb;
        this.alertMessageProgressSbHide = alertMessageProgressSbHide;
        this.alertMessageRecordCb = alertMessageRecordCb;
        this.alertMessageRecordLandCb = alertMessageRecordLandCb;
        this.alertMessageRecordLl = alertMessageRecordLl;
        this.alertMessageRecordStatusLl = alertMessageRecordStatusLl;
        this.alertMessageRecordStatusTv = alertMessageRecordStatusTv;
        this.alertMessageRecordStatusV = alertMessageRecordStatusV;
        this.alertMessageRecordTv = alertMessageRecordTv;
        this.alertMessageReplayTv = alertMessageReplayTv;
        this.alertMessageSaveTv = alertMessageSaveTv;
        this.alertMessageScreenShotLandIv = alertMessageScreenShotLandIv;
        this.alertMessageScreenShotLl = alertMessageScreenShotLl;
        this.alertMessageSirenLandIv = alertMessageSirenLandIv;
        this.alertMessageStretchingIv = alertMessageStretchingIv;
        this.alertMessageTrialTipsBtn = alertMessageTrialTipsBtn;
        this.alertMessageTrialTipsLl = alertMessageTrialTipsLl;
        this.alertMessageTrialTipsTitle = alertMessageTrialTipsTitle;
        this.alertMessageVoiceIv = alertMessageVoiceIv;
        this.alertMessageVoiceLandIv = alertMessageVoiceLandIv;
        this.alertMessageVoiceLiveIv = alertMessageVoiceLiveIv;
        this.bottomFunctionLl = bottomFunctionLl;
        this.closeFloatIv = closeFloatIv;
        this.cloudBuyGotoBuyTv = cloudBuyGotoBuyTv;
        this.cloudBuyTipsRl = cloudBuyTipsRl;
        this.cloudBuyTipsTv = cloudBuyTipsTv;
        this.containerMcv = containerMcv;
        this.displayAreaDownFl = displayAreaDownFl;
        this.displayAreaUpFl = displayAreaUpFl;
        this.displayGotoBuyTv = displayGotoBuyTv;
        this.displayLoadingIv = displayLoadingIv;
        this.displayLoadingLl = displayLoadingLl;
        this.displayReloadLl = displayReloadLl;
        this.displayScreenshotSnv = displayScreenshotSnv;
        this.displayScreenshotSnvDualCamera = displayScreenshotSnvDualCamera;
        this.displayViewFloat = displayViewFloat;
        this.displayViewFloat1 = displayViewFloat1;
        this.displayViewFloat1Layout = displayViewFloat1Layout;
        this.diverView = diverView;
        this.diverView1 = diverView1;
        this.downloadFl = downloadFl;
        this.downloadFlLand = downloadFlLand;
        this.downloadProgressCpb = downloadProgressCpb;
        this.downloadProgressCpbLand = downloadProgressCpbLand;
        this.eventListRv = eventListRv;
        this.floatLiveStatusV = floatLiveStatusV;
        this.floatMcv = floatMcv;
        this.floatSurfaceTypeLl = floatSurfaceTypeLl;
        this.floatSurfaceTypeTv = floatSurfaceTypeTv;
        this.guideTipsLl = guideTipsLl;
        this.liveFunctionLl = liveFunctionLl;
        this.liveStatusV = liveStatusV;
        this.loadingClvFloat = loadingClvFloat;
        this.loadingSkeletonLl = loadingSkeletonLl;
        this.moreEventsTv = moreEventsTv;
        this.oneKeyCallGuideInfoTv = oneKeyCallGuideInfoTv;
        this.oneKeyCallLayout = oneKeyCallLayout;
        this.oneKeyCallSettingGuideTv = oneKeyCallSettingGuideTv;
        this.oneKeyCallTipsClose = oneKeyCallTipsClose;
        this.reloadBtn = reloadBtn;
        this.reloadTipsTv = reloadTipsTv;
        // rootFl takes the OrderFrameLayout that bind found by id, while rootView above holds the
        // whole tree. Code that means the top of the layout should use getRoot, not this field.
        this.rootFl = rootFl;
        this.sirenLl = sirenLl;
        this.sirenNumTv = sirenNumTv;
        this.surfaceTypeLiveLand = surfaceTypeLiveLand;
        this.surfaceTypeLl = surfaceTypeLl;
        this.surfaceTypePlaybackLand = surfaceTypePlaybackLand;
        this.surfaceTypeTv = surfaceTypeTv;
        this.talkFlLand = talkFlLand;
        this.talkHandUpIvLand = talkHandUpIvLand;
        this.talkHandUpLl = talkHandUpLl;
        this.talkIv = talkIv;
        this.talkIvLand = talkIvLand;
        this.talkLl = talkLl;
        this.talkTipsTv = talkTipsTv;
        this.talkTv = talkTv;
        this.talkWaveIv = talkWaveIv;
        this.talkWaveIvLand = talkWaveIvLand;
        this.talkingFl = talkingFl;
        this.talkingIv = talkingIv;
        this.timeTv = timeTv;
        this.titleBackIv = titleBackIv;
        this.titleBackLandIv = titleBackLandIv;
        this.titleBgFl = titleBgFl;
        this.titleContentLl = titleContentLl;
        this.titleSettingIv = titleSettingIv;
        this.titleTv = titleTv;
    }

    /**
     * Meets the ViewBinding contract with a covariant LinearLayout return, so callers get the
     * concrete type without a cast. Every call returns the same instance.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the caller must place the returned root into a
     * hierarchy itself, for example by passing getRoot to an activity's setContentView.
     */
    @NonNull
    public static ActivityPushAlertMessageDisplayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The one-argument form calls this one with parent null and attachToParent false.
     */
    @NonNull
    public static ActivityPushAlertMessageDisplayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true. When the inflater
        // attaches, LayoutInflater.inflate returns the parent rather than the inflated view, and
        // bind needs the inflated LinearLayout. Passing parent still lets the inflater build the
        // root's layout params from it.
        View root = inflater.inflate(R.layout.activity_push_alert_message_display, parent, false);
        // parent must be non-null whenever attachToParent is true; with a null parent this addView
        // call throws NullPointerException. With attachToParent false, parent is used only for
        // layout params and may be null.
        if (attachToParent) {
            // The root is added before bind runs. If bind then throws for a missing id, the root
            // has already been added to parent.
            parent.addView(root);
        }
        // The binding wraps the inflated root, not parent, so getRoot on the result returns the
        // layout's own LinearLayout.
        return bind(root);
    }

    /**
     * Accepts any view already inflated from a layout that has all of these ids, not only views
     * that came from inflate. Each call returns a new binding, but bindings made from the same
     * root refer to the same view objects. No id is optional, so any layout that ends up under
     * this name must contain every id looked up below.
     */
    @NonNull
    public static ActivityPushAlertMessageDisplayBinding bind(@NonNull View rootView) {
        // The first view that cannot be found leaves the block with its id kept for the error.
        int id;
        // Control cannot leave the block by reaching its end, because the last statement inside it
        // returns. The throw after the block is therefore reached only through a break.
        missingId: {
            // id is written before each lookup so that, at the moment of a break, it names the
            // lookup that failed. A new lookup added without its own id assignment would report
            // the previous id in the error.
            id = R.id.alert_message_buy_cloud_question_iv;
            // findViewById checks rootView itself and then its descendants, returning the first
            // match in tree order. If an id occurs twice, the first occurrence is bound and the
            // other is never reached.
            AppCompatImageView alertMessageBuyCloudQuestionIv = rootView.findViewById(id);
            // A null here means no view in the tree carries the id. There is no fallback, so one
            // missing view fails the whole binding.
            if (alertMessageBuyCloudQuestionIv == null) {
                break missingId;
            }

            id = R.id.alert_message_buy_cloud_tips_ll;
            LinearLayout alertMessageBuyCloudTipsLl = rootView.findViewById(id);
            if (alertMessageBuyCloudTipsLl == null) {
                break missingId;
            }

            id = R.id.alert_message_call_notify_tv;
            AppCompatTextView alertMessageCallNotifyTv = rootView.findViewById(id);
            if (alertMessageCallNotifyTv == null) {
                break missingId;
            }

            id = R.id.alert_message_check_playback_tv;
            AppCompatTextView alertMessageCheckPlaybackTv = rootView.findViewById(id);
            if (alertMessageCheckPlaybackTv == null) {
                break missingId;
            }

            id = R.id.alert_message_definition_land_iv;
            ImageView alertMessageDefinitionLandIv = rootView.findViewById(id);
            if (alertMessageDefinitionLandIv == null) {
                break missingId;
            }

            id = R.id.alert_message_definition_live_iv;
            ImageView alertMessageDefinitionLiveIv = rootView.findViewById(id);
            if (alertMessageDefinitionLiveIv == null) {
                break missingId;
            }

            id = R.id.alert_message_display_bottom_live_ll;
            LinearLayout alertMessageDisplayBottomLiveLl = rootView.findViewById(id);
            if (alertMessageDisplayBottomLiveLl == null) {
                break missingId;
            }

            id = R.id.alert_message_display_bottom_playback_ll;
            LinearLayout alertMessageDisplayBottomPlaybackLl = rootView.findViewById(id);
            if (alertMessageDisplayBottomPlaybackLl == null) {
                break missingId;
            }

            id = R.id.alert_message_display_float_container_mcw;
            MaterialCardView alertMessageDisplayFloatContainerMcw = rootView.findViewById(id);
            if (alertMessageDisplayFloatContainerMcw == null) {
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

            id = R.id.alert_message_float_ja_display;
            GLTextureView alertMessageFloatJaDisplay = rootView.findViewById(id);
            if (alertMessageFloatJaDisplay == null) {
                break missingId;
            }

            id = R.id.alert_message_full_screen_iv;
            AppCompatImageView alertMessageFullScreenIv = rootView.findViewById(id);
            if (alertMessageFullScreenIv == null) {
                break missingId;
            }

            id = R.id.alert_message_full_screen_live_iv;
            ImageView alertMessageFullScreenLiveIv = rootView.findViewById(id);
            if (alertMessageFullScreenLiveIv == null) {
                break missingId;
            }

            id = R.id.alert_message_function_menu_fl;
            FrameLayout alertMessageFunctionMenuFl = rootView.findViewById(id);
            if (alertMessageFunctionMenuFl == null) {
                break missingId;
            }

            id = R.id.alert_message_function_menu_fl_land;
            FrameLayout alertMessageFunctionMenuFlLand = rootView.findViewById(id);
            if (alertMessageFunctionMenuFlLand == null) {
                break missingId;
            }

            // The typed local declares JAGLSurfaceView. A view of another class under this id
            // throws ClassCastException at this assignment, before the null check below.
            id = R.id.alert_message_ja_display;
            JAGLSurfaceView alertMessageJaDisplay = rootView.findViewById(id);
            if (alertMessageJaDisplay == null) {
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

            // If both this id and a later one such as title_tv are missing, the break happens here
            // first, so the error names alert_message_progress_sb and the later ids are never
            // checked.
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
            AppCompatCheckBox alertMessageRecordCb = rootView.findViewById(id);
            if (alertMessageRecordCb == null) {
                break missingId;
            }

            // The local is a plain CheckBox, so this lookup accepts an AppCompatCheckBox too,
            // unlike the AppCompatCheckBox local for the portrait-named record checkbox just
            // above.
            id = R.id.alert_message_record_land_cb;
            CheckBox alertMessageRecordLandCb = rootView.findViewById(id);
            if (alertMessageRecordLandCb == null) {
                break missingId;
            }

            id = R.id.alert_message_record_ll;
            LinearLayout alertMessageRecordLl = rootView.findViewById(id);
            if (alertMessageRecordLl == null) {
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

            // Declared as plain View, so this lookup can fail only for absence, never for type.
            id = R.id.alert_message_record_status_v;
            View alertMessageRecordStatusV = rootView.findViewById(id);
            if (alertMessageRecordStatusV == null) {
                break missingId;
            }

            id = R.id.alert_message_record_tv;
            AppCompatTextView alertMessageRecordTv = rootView.findViewById(id);
            if (alertMessageRecordTv == null) {
                break missingId;
            }

            id = R.id.alert_message_replay_tv;
            AppCompatTextView alertMessageReplayTv = rootView.findViewById(id);
            if (alertMessageReplayTv == null) {
                break missingId;
            }

            id = R.id.alert_message_save_tv;
            AppCompatTextView alertMessageSaveTv = rootView.findViewById(id);
            if (alertMessageSaveTv == null) {
                break missingId;
            }

            id = R.id.alert_message_screen_shot_land_iv;
            ImageView alertMessageScreenShotLandIv = rootView.findViewById(id);
            if (alertMessageScreenShotLandIv == null) {
                break missingId;
            }

            id = R.id.alert_message_screen_shot_ll;
            LinearLayout alertMessageScreenShotLl = rootView.findViewById(id);
            if (alertMessageScreenShotLl == null) {
                break missingId;
            }

            id = R.id.alert_message_siren_land_iv;
            ImageView alertMessageSirenLandIv = rootView.findViewById(id);
            if (alertMessageSirenLandIv == null) {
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

            id = R.id.alert_message_voice_live_iv;
            ImageView alertMessageVoiceLiveIv = rootView.findViewById(id);
            if (alertMessageVoiceLiveIv == null) {
                break missingId;
            }

            id = R.id.bottom_function_ll;
            LinearLayout bottomFunctionLl = rootView.findViewById(id);
            if (bottomFunctionLl == null) {
                break missingId;
            }

            id = R.id.close_float_iv;
            ImageView closeFloatIv = rootView.findViewById(id);
            if (closeFloatIv == null) {
                break missingId;
            }

            id = R.id.cloud_buy_goto_buy_tv;
            AppCompatTextView cloudBuyGotoBuyTv = rootView.findViewById(id);
            if (cloudBuyGotoBuyTv == null) {
                break missingId;
            }

            id = R.id.cloud_buy_tips_rl;
            RelativeLayout cloudBuyTipsRl = rootView.findViewById(id);
            if (cloudBuyTipsRl == null) {
                break missingId;
            }

            id = R.id.cloud_buy_tips_tv;
            AppCompatTextView cloudBuyTipsTv = rootView.findViewById(id);
            if (cloudBuyTipsTv == null) {
                break missingId;
            }

            id = R.id.container_mcv;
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

            // The two screenshot lookups run in sequence. A tree with only display_screenshot_snv
            // passes the first and then breaks here, naming display_screenshot_snv_dual_camera in
            // the error.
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

            // diver_view and diver_view1 are looked up as plain Views, so any view class under
            // either id is accepted.
            id = R.id.diver_view;
            View diverView = rootView.findViewById(id);
            if (diverView == null) {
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

            id = R.id.event_list_rv;
            JARecyclerView eventListRv = rootView.findViewById(id);
            if (eventListRv == null) {
                break missingId;
            }

            id = R.id.float_live_status_v;
            View floatLiveStatusV = rootView.findViewById(id);
            if (floatLiveStatusV == null) {
                break missingId;
            }

            id = R.id.float_mcv;
            MaterialCardView floatMcv = rootView.findViewById(id);
            if (floatMcv == null) {
                break missingId;
            }

            id = R.id.float_surface_type_ll;
            LinearLayout floatSurfaceTypeLl = rootView.findViewById(id);
            if (floatSurfaceTypeLl == null) {
                break missingId;
            }

            id = R.id.float_surface_type_tv;
            TextView floatSurfaceTypeTv = rootView.findViewById(id);
            if (floatSurfaceTypeTv == null) {
                break missingId;
            }

            id = R.id.guide_tips_ll;
            LinearLayout guideTipsLl = rootView.findViewById(id);
            if (guideTipsLl == null) {
                break missingId;
            }

            id = R.id.live_function_ll;
            LinearLayout liveFunctionLl = rootView.findViewById(id);
            if (liveFunctionLl == null) {
                break missingId;
            }

            id = R.id.live_status_v;
            View liveStatusV = rootView.findViewById(id);
            if (liveStatusV == null) {
                break missingId;
            }

            id = R.id.loading_clv_float;
            LensLinkageLoadingView loadingClvFloat = rootView.findViewById(id);
            if (loadingClvFloat == null) {
                break missingId;
            }

            id = R.id.loading_skeleton_ll;
            LinearLayout loadingSkeletonLl = rootView.findViewById(id);
            if (loadingSkeletonLl == null) {
                break missingId;
            }

            id = R.id.more_events_tv;
            AppCompatTextView moreEventsTv = rootView.findViewById(id);
            if (moreEventsTv == null) {
                break missingId;
            }

            id = R.id.one_key_call_guide_info_tv;
            ScrollTextView oneKeyCallGuideInfoTv = rootView.findViewById(id);
            if (oneKeyCallGuideInfoTv == null) {
                break missingId;
            }

            id = R.id.one_key_call_layout;
            ConstraintLayout oneKeyCallLayout = rootView.findViewById(id);
            if (oneKeyCallLayout == null) {
                break missingId;
            }

            id = R.id.one_key_call_setting_guide_tv;
            ScrollTextView oneKeyCallSettingGuideTv = rootView.findViewById(id);
            if (oneKeyCallSettingGuideTv == null) {
                break missingId;
            }

            id = R.id.one_key_call_tips_close;
            AppCompatImageView oneKeyCallTipsClose = rootView.findViewById(id);
            if (oneKeyCallTipsClose == null) {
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

            // Searches for root_fl beneath the bind argument. The argument itself is matched only
            // if it also carries this id.
            id = R.id.root_fl;
            OrderFrameLayout rootFl = rootView.findViewById(id);
            if (rootFl == null) {
                break missingId;
            }

            id = R.id.siren_ll;
            LinearLayout sirenLl = rootView.findViewById(id);
            if (sirenLl == null) {
                break missingId;
            }

            id = R.id.siren_num_tv;
            TextView sirenNumTv = rootView.findViewById(id);
            if (sirenNumTv == null) {
                break missingId;
            }

            id = R.id.surface_type_live_land;
            LinearLayout surfaceTypeLiveLand = rootView.findViewById(id);
            if (surfaceTypeLiveLand == null) {
                break missingId;
            }

            id = R.id.surface_type_ll;
            LinearLayout surfaceTypeLl = rootView.findViewById(id);
            if (surfaceTypeLl == null) {
                break missingId;
            }

            id = R.id.surface_type_playback_land;
            LinearLayout surfaceTypePlaybackLand = rootView.findViewById(id);
            if (surfaceTypePlaybackLand == null) {
                break missingId;
            }

            id = R.id.surface_type_tv;
            TextView surfaceTypeTv = rootView.findViewById(id);
            if (surfaceTypeTv == null) {
                break missingId;
            }

            id = R.id.talk_fl_land;
            FrameLayout talkFlLand = rootView.findViewById(id);
            if (talkFlLand == null) {
                break missingId;
            }

            id = R.id.talk_hand_up_iv_land;
            ImageView talkHandUpIvLand = rootView.findViewById(id);
            if (talkHandUpIvLand == null) {
                break missingId;
            }

            id = R.id.talk_hand_up_ll;
            LinearLayout talkHandUpLl = rootView.findViewById(id);
            if (talkHandUpLl == null) {
                break missingId;
            }

            id = R.id.talk_iv;
            ImageView talkIv = rootView.findViewById(id);
            if (talkIv == null) {
                break missingId;
            }

            id = R.id.talk_iv_land;
            ImageView talkIvLand = rootView.findViewById(id);
            if (talkIvLand == null) {
                break missingId;
            }

            id = R.id.talk_ll;
            LinearLayout talkLl = rootView.findViewById(id);
            if (talkLl == null) {
                break missingId;
            }

            id = R.id.talk_tips_tv;
            TextView talkTipsTv = rootView.findViewById(id);
            if (talkTipsTv == null) {
                break missingId;
            }

            id = R.id.talk_tv;
            TextView talkTv = rootView.findViewById(id);
            if (talkTv == null) {
                break missingId;
            }

            id = R.id.talk_wave_iv;
            ImageView talkWaveIv = rootView.findViewById(id);
            if (talkWaveIv == null) {
                break missingId;
            }

            id = R.id.talk_wave_iv_land;
            ImageView talkWaveIvLand = rootView.findViewById(id);
            if (talkWaveIvLand == null) {
                break missingId;
            }

            id = R.id.talking_fl;
            FrameLayout talkingFl = rootView.findViewById(id);
            if (talkingFl == null) {
                break missingId;
            }

            id = R.id.talking_iv;
            ImageView talkingIv = rootView.findViewById(id);
            if (talkingIv == null) {
                break missingId;
            }

            id = R.id.time_tv;
            TextView timeTv = rootView.findViewById(id);
            if (timeTv == null) {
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

            id = R.id.title_content_ll;
            LinearLayout titleContentLl = rootView.findViewById(id);
            if (titleContentLl == null) {
                break missingId;
            }

            id = R.id.title_setting_iv;
            ImageView titleSettingIv = rootView.findViewById(id);
            if (titleSettingIv == null) {
                break missingId;
            }

            // The final lookup. Once it passes, every field has a non-null view and execution goes
            // on to construct the binding.
            id = R.id.title_tv;
            TextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null. The cast to LinearLayout happens
            // only here, so a root of another class fails with ClassCastException after all
            // lookups succeed. The arguments must follow the constructor's parameter order
            // exactly, since same-typed neighbours could be swapped without a compile error.
            return new ActivityPushAlertMessageDisplayBinding((LinearLayout) rootView,
                    alertMessageBuyCloudQuestionIv, alertMessageBuyCloudTipsLl,
                    alertMessageCallNotifyTv, alertMessageCheckPlaybackTv,
                    alertMessageDefinitionLandIv, alertMessageDefinitionLiveIv,
                    alertMessageDisplayBottomLiveLl, alertMessageDisplayBottomPlaybackLl,
                    alertMessageDisplayFloatContainerMcw, alertMessageDisplayProgressTv,
                    alertMessageDownloadIv, alertMessageDownloadLandIv, alertMessageDurationTv,
                    alertMessageFloatJaDisplay, alertMessageFullScreenIv,
                    alertMessageFullScreenLiveIv, alertMessageFunctionMenuFl,
                    alertMessageFunctionMenuFlLand, alertMessageJaDisplay, alertMessagePauseIv,
                    alertMessagePlayEndLl, alertMessageProgressSb, alertMessageProgressSbHide,
                    alertMessageRecordCb, alertMessageRecordLandCb, alertMessageRecordLl,
                    alertMessageRecordStatusLl, alertMessageRecordStatusTv,
                    alertMessageRecordStatusV, alertMessageRecordTv, alertMessageReplayTv,
                    alertMessageSaveTv, alertMessageScreenShotLandIv, alertMessageScreenShotLl,
                    alertMessageSirenLandIv, alertMessageStretchingIv, alertMessageTrialTipsBtn,
                    alertMessageTrialTipsLl, alertMessageTrialTipsTitle, alertMessageVoiceIv,
                    alertMessageVoiceLandIv, alertMessageVoiceLiveIv, bottomFunctionLl,
                    closeFloatIv, cloudBuyGotoBuyTv, cloudBuyTipsRl, cloudBuyTipsTv, containerMcv,
                    displayAreaDownFl, displayAreaUpFl, displayGotoBuyTv, displayLoadingIv,
                    displayLoadingLl, displayReloadLl, displayScreenshotSnv,
                    displayScreenshotSnvDualCamera, displayViewFloat, displayViewFloat1,
                    displayViewFloat1Layout, diverView, diverView1, downloadFl, downloadFlLand,
                    downloadProgressCpb, downloadProgressCpbLand, eventListRv, floatLiveStatusV,
                    floatMcv, floatSurfaceTypeLl, floatSurfaceTypeTv, guideTipsLl, liveFunctionLl,
                    liveStatusV, loadingClvFloat, loadingSkeletonLl, moreEventsTv,
                    oneKeyCallGuideInfoTv, oneKeyCallLayout, oneKeyCallSettingGuideTv,
                    oneKeyCallTipsClose, reloadBtn, reloadTipsTv, rootFl, sirenLl, sirenNumTv,
                    surfaceTypeLiveLand, surfaceTypeLl, surfaceTypePlaybackLand, surfaceTypeTv,
                    talkFlLand, talkHandUpIvLand, talkHandUpLl, talkIv, talkIvLand, talkLl,
                    talkTipsTv, talkTv, talkWaveIv, talkWaveIvLand, talkingFl, talkingIv, timeTv,
                    titleBackIv, titleBackLandIv, titleBgFl, titleContentLl, titleSettingIv,
                    titleTv);
        }
        // getResourceName turns the saved id into the package:type/entry form, so a missing title
        // view gives a message ending in id/title_tv. If the root's Resources cannot resolve the
        // id, getResourceName throws Resources.NotFoundException instead of this
        // NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
