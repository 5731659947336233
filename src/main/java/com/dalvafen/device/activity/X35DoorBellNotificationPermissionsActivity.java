/*
 * Guides the user to turn on push notifications for the doorbell, with illustrated steps that
 * depend on the phone's ROM and on whether the language is Chinese. onCreate reads the
 * DeviceSetupInfo, and init then binds the views, fills in the ROM-specific steps and wires the
 * listeners. The hasClickNext flag is shared by the header click toggle and the scroll-view touch
 * listener, so the arrow icon and the step-one dimming always follow the last gesture. "Go to
 * open" jumps to the system notification settings, and "next" passes the same setup info on to the
 * tamper-alarm screen.
 */
package com.dalvafen.device.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.RomUtil;

import java.util.Locale;

/**
 * 开启推送通知权限引导页
 */
public class X35DoorBellNotificationPermissionsActivity extends BaseActivity {

    AppCompatTextView mTitle;
    AppCompatTextView mContent;
    /**
     * True while the guide is shown as expanded: the arrow shows the "open" icon and step one is
     * fully opaque. Both onClickExpend and the scroll touch listener write it.
     */
    boolean hasClickNext = false;
    NestedScrollView oneKeyCallNsv;
    ImageView oneKeyCallNextIv;
    LinearLayout oneKeyCallNextLl;
    TextView oneKeyCallNextTv;
    TextView oneKeyCall1Tv;
    TextView oneKeyCall2Tv;
    TextView oneKeyCall3Tv;
    TextView oneKeyCall4Tv;
    ImageView oneKeyCall1Iv;
    ImageView oneKeyCall2Iv;
    ImageView oneKeyCall3Iv;
    ImageView oneKeyCall4Iv;
    LinearLayout oneKeyCallHeaderLl;
    ImageView oneKeyCallOppoNextIv;
    AppCompatTextView openTv;
    AppCompatTextView gotoNext;
    AppBarLayout oneKeyCallAl;

    /**
     * Setup state handed in by the previous screen under "INTENT_SETUP_INFO" and passed unchanged
     * to the next step.
     */
    private DeviceSetupInfo mSetupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x35_doorbell_notification_permissions);
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        // Without setup info the flow cannot continue, so the activity asks to close.
        if (mSetupInfo == null) {
            finish();
        }
        init();
    }

    /**
     * Binds the views once, then lets addContent hide or refill the step views for the current ROM
     * before any listener can react.
     */
    private void init() {
        setODMColor(null);
        mTitle = findViewById(R.id.one_key_call_title);
        mContent = findViewById(R.id.one_key_call_content_tv);
        oneKeyCall1Tv = findViewById(R.id.one_key_call_1_tv);
        oneKeyCall2Tv = findViewById(R.id.one_key_call_2_tv);
        oneKeyCall3Tv = findViewById(R.id.one_key_call_3_tv);
        oneKeyCall4Tv = findViewById(R.id.one_key_call_4_tv);
        oneKeyCall1Iv = findViewById(R.id.one_key_call_1_iv);
        oneKeyCall2Iv = findViewById(R.id.one_key_call_2_iv);
        oneKeyCall3Iv = findViewById(R.id.one_key_call_3_iv);
        oneKeyCall4Iv = findViewById(R.id.one_key_call_4_iv);
        oneKeyCallNsv = findViewById(R.id.one_key_call_nsv);
        oneKeyCallNextLl = findViewById(R.id.one_key_call_next_ll);
        oneKeyCallNextTv = findViewById(R.id.one_key_call_next_tv);
        oneKeyCallNextIv = findViewById(R.id.one_key_call_next_iv);
        oneKeyCallHeaderLl = findViewById(R.id.one_key_call_header_ll);
        oneKeyCallOppoNextIv = findViewById(R.id.one_key_call_next_oppo);
        oneKeyCallAl = findViewById(R.id.one_key_call_al);
        openTv = findViewById(R.id.open_tv);
        gotoNext = findViewById(R.id.one_key_call_go_to_next_tv);
        openTv.setText(R.string.playback_go_to_open);
        gotoNext.setText(R.string.next);
        addContent();
        // Tapping the header row toggles between the expanded and collapsed state.
        oneKeyCallNextLl.setOnClickListener(view -> {
            onClickExpend();
        });
        // Watches vertical drags on the scroll view and keeps the expanded state in step with
        // them. The scroll itself is left to the view.
        oneKeyCallNsv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_DOWN:
                        // Stores the start point so that the first MOVE event has a reference to
                        // measure from.
                        previousY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A positive delta means the finger moved up, so the content is being
                        // pushed up. For example, previousY 500 and raw Y 480 give 20, which marks
                        // the guide expanded.
                        mScrollViewDy = previousY - event.getRawY();
                        previousY = event.getRawY();
                        if (mScrollViewDy > 0) {
                            hasClickNext = true;
                            oneKeyCallNextIv.setImageResource(R.mipmap.notification_guide_ic_open);
                            oneKeyCall1Tv.setAlpha(1f);
                            oneKeyCall1Iv.setAlpha(1f);
                        }
                        // The guide only collapses when the list is already at its top and the
                        // finger keeps pulling down. A downward drag in the middle of the list
                        // just scrolls.
                        if (oneKeyCallNsv.getScrollY() == 0 && mScrollViewDy < 0) {
                            hasClickNext = false;
                            oneKeyCallNextIv.setImageResource(R.mipmap.notification_guide_ic_close);
                            oneKeyCall1Tv.setAlpha(0.7f);
                            oneKeyCall1Iv.setAlpha(0.4f);
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so NestedScrollView still scrolls
                // normally.
                return false;
            }
        });
        openTv.setOnClickListener(view -> {
            tunToSetting();
        });
        // Moves on to the tamper-alarm step with the same setup info. This screen then finishes,
        // so Back from the next screen does not return here.
        gotoNext.setOnClickListener(view -> {
            RouterUtil.build("/ModuleDevice/X35DevTamperAlarmActivity")
                    .withSerializable("INTENT_SETUP_INFO", mSetupInfo).navigation(this);
            finish();
        });
    }

    /**
     * Flips the expanded state and applies the same opacity and icon values as the touch listener:
     * 1 when expanded; 0.7 for the text and 0.4 for the image when collapsed.
     */
    private void onClickExpend() {
        hasClickNext = !hasClickNext;
        oneKeyCall1Tv.setAlpha(hasClickNext ? 1f : 0.7f);
        oneKeyCall1Iv.setAlpha(hasClickNext ? 1f : 0.4f);
        oneKeyCallNextIv.setImageResource(hasClickNext ? R.mipmap.notification_guide_ic_open : R.mipmap.notification_guide_ic_close);
        if (!hasClickNext) {
            // The scroll to the top is posted so it runs after the current layout pass. Only then
            // is the app bar expanded again, so the header comes back into view.
            oneKeyCallNsv.post(new Runnable() {
                @Override
                public void run() {
                    oneKeyCallNsv.fullScroll(View.FOCUS_UP);
                    oneKeyCallAl.setExpanded(true);
                }
            });
        } else {
            // Collapsing the app bar makes room for the steps when expanding.
            oneKeyCallAl.setExpanded(false);
        }
    }

    /**
     * Drag state shared by the touch listener: the last delta and the last raw Y seen.
     */
    private float mScrollViewDy;
    private float previousY = 0;

    /**
     * Fills the step views for the detected ROM. Images use the _cn set when the default language
     * code contains "zh", and the _eng set otherwise. A ROM not listed here keeps the layout as
     * declared.
     */
    private void addContent() {
        boolean isZH = Locale.getDefault().getLanguage().contains("zh");
        RomUtil.ROM type = RomUtil.getRomType();
        switch (type) {
            // ColorOS and RealmeUI show two texts and three images: the extra arrow image is
            // shown, step three's image and texts three and four are hidden, and image four holds
            // the third screenshot.
            case ColorOS:
            case RealmeUI:
                oneKeyCallOppoNextIv.setVisibility(View.VISIBLE);
                oneKeyCall3Iv.setVisibility(View.GONE);
                oneKeyCall3Tv.setVisibility(View.GONE);
                oneKeyCall4Tv.setVisibility(View.GONE);
                if (isZH) {
                    oneKeyCall1Iv.setImageResource(R.mipmap.one_key_call_oppo_image1_cn);
                    oneKeyCall2Iv.setImageResource(R.mipmap.one_key_call_oppo_image2_cn);
                    oneKeyCall4Iv.setImageResource(R.mipmap.one_key_call_oppo_image3_cn);
                } else {
                    oneKeyCall1Iv.setImageResource(R.mipmap.one_key_call_oppo_image1_eng);
                    oneKeyCall2Iv.setImageResource(R.mipmap.one_key_call_oppo_image2_eng);
                    oneKeyCall4Iv.setImageResource(R.mipmap.one_key_call_oppo_image3_eng);
                }
                oneKeyCall1Tv.setText(getSourceString(R.string.deviceSetting_quick_call_OPPO_1));
                oneKeyCall2Tv.setText(getSourceString(R.string.deviceSetting_quick_call_OPPO_2));
                break;
            // Flyme needs one step, so everything after step one is hidden.
            case Flyme:
                oneKeyCall2Iv.setVisibility(View.GONE);
                oneKeyCall3Iv.setVisibility(View.GONE);
                oneKeyCall4Iv.setVisibility(View.GONE);
                oneKeyCall2Tv.setVisibility(View.GONE);
                oneKeyCall3Tv.setVisibility(View.GONE);
                oneKeyCall4Tv.setVisibility(View.GONE);
                if (isZH) {
                    oneKeyCall1Iv.setImageResource(R.mipmap.one_key_call_meizu_image_cn);
                } else {
                    oneKeyCall1Iv.setImageResource(R.mipmap.one_key_call_meizu_image_eng);
                }
                oneKeyCall1Tv.setText(getSourceString(R.string.deviceSetting_quick_call_meizu));
                break;
            // MIUI is the only case that uses all four text and image slots.
            case MIUI:
                if (isZH) {
                    oneKeyCall1Iv.setImageResource(R.mipmap.one_key_call_xiaomi_image1_cn);
                    oneKeyCall2Iv.setImageResource(R.mipmap.one_key_call_xiaomi_image2_cn);
                    oneKeyCall3Iv.setImageResource(R.mipmap.one_key_call_xiaomi_image3_cn);
                    oneKeyCall4Iv.setImageResource(R.mipmap.one_key_call_xiaomi_image4_cn);
                } else {
                    oneKeyCall1Iv.setImageResource(R.mipmap.one_key_call_xiaomi_image1_eng);
                    oneKeyCall2Iv.setImageResource(R.mipmap.one_key_call_xiaomi_image2_eng);
                    oneKeyCall3Iv.setImageResource(R.mipmap.one_key_call_xiaomi_image3_eng);
                    oneKeyCall4Iv.setImageResource(R.mipmap.one_key_call_xiaomi_image4_eng);
                }
                oneKeyCall1Tv.setText(getSourceString(R.string.deviceSetting_quick_call_xiaomi_1));
                oneKeyCall2Tv.setText(getSourceString(R.string.deviceSetting_quick_call_xiaomi_2));
                oneKeyCall3Tv.setText(getSourceString(R.string.deviceSetting_quick_call_xiaomi_3));
                oneKeyCall4Tv.setText(getSourceString(R.string.deviceSetting_quick_call_xiaomi_4));
                break;
            // FuntouchOS, like Flyme, shows only step one.
            case FuntouchOS:
                oneKeyCall2Iv.setVisibility(View.GONE);
                oneKeyCall3Iv.setVisibility(View.GONE);
                oneKeyCall4Iv.setVisibility(View.GONE);
                oneKeyCall2Tv.setVisibility(View.GONE);
                oneKeyCall3Tv.setVisibility(View.GONE);
                oneKeyCall4Tv.setVisibility(View.GONE);
                if (isZH) {
                    oneKeyCall1Iv.setImageResource(R.mipmap.one_key_call_vivo_image_cn);
                } else {
                    oneKeyCall1Iv.setImageResource(R.mipmap.one_key_call_vivo_image_eng);
                }
                oneKeyCall1Tv.setText(getSourceString(R.string.deviceSetting_quick_call_vivo));
                break;
            default:
                break;
        }
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c56);
    }

    /**
     * Opens this app's notification settings page. It adds the documented EXTRA_APP_PACKAGE on
     * Android O and later, and the "app_package"/"app_uid" extras for earlier versions.
     */
    private void tunToSetting() {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in a task of its own, outside this
        // app's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        }
        // If no activity handles the notification-settings action, it falls back to the app
        // details page, which is addressed by a "package:" URI.
        if (intent.resolveActivity(getPackageManager()) == null) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        startActivity(intent);
    }

}
