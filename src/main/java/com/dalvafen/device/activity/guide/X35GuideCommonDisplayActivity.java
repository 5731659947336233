/*
 * Template base for the base-station guide pages. onCreate runs in a fixed order: load default
 * images per page, find views, wire the back arrow, run initData for page 0, style the status bar,
 * then hand over to the subclass. The subclass's initSpecialPage calls transformTargetPage, which
 * sets currentPage and reruns initData. That second run picks the server instruction list for the
 * page and toggles which views are shown. currentPage, instructions, baseStationID and data are
 * shared with subclasses. getInfo overlays a server instruction on the page's default PageInfo and
 * sets the title. initPageAdapt hands data to the page's adapter. Confirming the exit dialog
 * returns to the main activity with result false.
 */
package com.dalvafen.device.activity.guide;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.guide.adapt.X35GuideCommonAdapt;
import com.dalvafen.device.activity.guide.pojo.X35GuideAddBaseStationInfo;
import com.dalvafen.device.activity.guide.utils.utils;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.http.cache.AddBaseStationCache;
import com.dalvafen.http.pojo.device.AddDeviceGuideInfo;
import com.bravora.commonutils.base.CommonActivity;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 描述: 公共的导览抽象父类
 * - 配网内容：label、content、skip_btn、finish_btn、next_btn
 * - 采用template -- adapt -- adapt.data -- adapt.holder
 * - 模式区别大的提取为abstract，比如事件提取到initspecialpage和initspecialevent，
 */
public abstract class X35GuideCommonDisplayActivity extends CommonActivity {

    /**
     * Text color used for the exit dialog's confirm button.
     */
    private static final int COL_RED = R.color.guide_back_red;

    /* 当前页面状态*/
    protected final int ADD_BASE_STATION = 0;
    /**
     * The page constants key defaultImgUrl and drive the switches in initData and
     * controllerPageDisplay.
     */
    protected final int ADD_BASE_STATION_FLASH_STATUS = 1;
    protected final int ADD_BASE_STATION_PUSH = 2;
    protected final int ADD_BASE_STATION_STORE_INSTALL_CHECK = 3;
    protected final int ADD_BASE_STATION_DEVICE_CHARGE = 4;
    protected final int ADD_BASE_STATION_PIR_INFRARED_EFFECTIVE = 5;
    /**
     * Visible only on the flash-status and memory-card pages; hidden for every other page.
     */
    TextView tv_content_flash_no;
    /**
     * Hosts the adapter that each subclass passes to initPageAdapt, whatever the page.
     */
    JARecyclerView rv_pir_infrared_effective;

    /* 每个页面的默认资源*/
    protected final HashMap<Integer, PageInfo> defaultImgUrl = new HashMap<>();
    /**
     * Subclasses fill this before calling initPageAdapt, which passes it to the adapter.
     */
    protected X35GuideAddBaseStationInfo data = new X35GuideAddBaseStationInfo();

    /* 集成传过来需要设备的信息*/
    protected DeviceSetupInfo mSetupInfo;

    /**
     * Read once when the field is initialised, and read again in transformTargetPage.
     */
    String baseStationID = AddBaseStationCache.getInstance().getCurrentBaseStationAdd();
    /**
     * Starts at ADD_BASE_STATION, so the initData call in onCreate works with the page-0
     * instruction list.
     */
    int currentPage = ADD_BASE_STATION;

    /**
     * 子类实现初始化每一个页面独立的东西，确保父类不会有太多的耦合
     */
    abstract void initSpecialPage();

    /**
     * 子类实现需要跳转到下一个页面的事件等
     */
    abstract void initSpecialEvent();

    /**
     * Stays null when no base station ID is cached or the cached guide lacks product data. getInfo
     * then uses the defaults.
     */
    protected List<AddDeviceGuideInfo.Instruction> instructions;

    /* 模板的主要布局*/
    ImageView iv_title_back;
    TextView tv_Title;
    Button btn_finish;
    Button btn_nextPage;
    /**
     * Created in initView; clickBackTitle builds a new one only if this is still null.
     */
    CommonTipDialog mExitDialog;
    CommonTipDialog.ClickListener mExitDialogCallBack;

    /* status bar fits*/

    public void fitsStatusBar(boolean fitsArg, int color) {
        // Acts on whatever activity ActivityUtils reports as topmost, not necessarily on this
        // instance.
        Activity topActivity = ActivityUtils.getTopActivity();
        StatusBarUtils.setRootViewFitsSystemWindowsClearPadding(topActivity, fitsArg);
        // true gives a fitted, colored bar; false gives a transparent bar with light mode turned
        // off.
        if (fitsArg) {
            StatusBarUtils.setStatusBarColor(topActivity, color);
            StatusBarUtils.setStatusBarDarkTheme(topActivity, false);
            BarUtils.setStatusBarLightMode(topActivity, true);
        } else {
            BarUtils.transparentStatusBar(topActivity);
            BarUtils.setStatusBarLightMode(topActivity, false);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.x35_main_activity_common_guide);
        // Default images must exist before the subclass calls getInfo or reads defaultImgUrl.
        initDefaultInfo();
        // Views are looked up before initData, because controllerPageDisplay and getInfo write to
        // them.
        initView();
        initEvent();
        initData(baseStationID);
        fitsStatusBar(true, Color.WHITE);
        // The subclass switches to its own page here, which reruns initData and
        // controllerPageDisplay for that page.
        initSpecialPage();
        initSpecialEvent();
    }

    private void initEvent() {
        //初始化对话框的点击事件
        mExitDialogCallBack = new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                // Quitting returns to the main activity with result false and clears the
                // activities above it.
                RouterUtil.build("/ModuleMain/X35MainActivity")
                        .withInt("from", 1)
                        .withBoolean("result", false)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(getBaseContext());
            }

            @Override
            public void cancel(View view) {

            }

            @Override
            public void dismiss(boolean fromUser) {

            }
        };

        /* 标题栏点击事件，响应返回事件*/
        iv_title_back.setOnClickListener(view -> clickBackTitle());
    }

    /**
     * The dialog's texts and listener are reapplied after each show() call.
     */
    protected void clickBackTitle() {
        if (mExitDialog == null) {
            mExitDialog = new CommonTipDialog(getBaseContext());
        }
        mExitDialog.show();
        TextView mContentTv = mExitDialog.mContentTv;
        TextView mConfirmBtn = mExitDialog.mConfirmBtn;
        TextView mCancelBtn = mExitDialog.mCancelBtn;

        mContentTv.setText(SrcStringManager.SRC_Addevice_quit_add);
        mConfirmBtn.setText(SrcStringManager.SRC_cloud_error_tips_drop);
        mConfirmBtn.setTextColor(getResources().getColor(COL_RED));
        mCancelBtn.setText(SrcStringManager.SRC_cancel);

        mExitDialog.setClickListener(mExitDialogCallBack);
    }

    /**
     * Only images are set, so default titles and contents stay null. The PIR page is the only one
     * with a second image.
     */
    private void initDefaultInfo() {
        PageInfo pageDefault = new PageInfo();
        pageDefault.setImg(R.drawable.x35_add_base_station);
        defaultImgUrl.put(ADD_BASE_STATION, pageDefault);
        PageInfo pageFlash = new PageInfo();
        pageFlash.setImg(R.drawable.x35_add_base_lamp_status);
        defaultImgUrl.put(ADD_BASE_STATION_FLASH_STATUS, pageFlash);
        PageInfo pagePush = new PageInfo();
        pagePush.setImg(R.drawable.x35_add_base_placement);
        defaultImgUrl.put(ADD_BASE_STATION_PUSH, pagePush);
        PageInfo pageStore = new PageInfo();
        pageStore.setImg(R.drawable.x35_add_base_store_card);
        defaultImgUrl.put(ADD_BASE_STATION_STORE_INSTALL_CHECK, pageStore);
        PageInfo pageCharge = new PageInfo();
        pageCharge.setImg(R.drawable.x35_add_base_charge);
        defaultImgUrl.put(ADD_BASE_STATION_DEVICE_CHARGE, pageCharge);
        PageInfo pirInfrared = new PageInfo();
        pirInfrared.setImg(R.drawable.x35_add_base_station_pir);
        pirInfrared.setImg2(R.drawable.x35_add_base_station_pir2);
        defaultImgUrl.put(ADD_BASE_STATION_PIR_INFRARED_EFFECTIVE, pirInfrared);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets later getIntent() calls see the new extras. Only mSetupInfo is
        // refreshed; the page is not rebuilt.
        if (intent != null) {
            setIntent(intent);
            mSetupInfo = (DeviceSetupInfo) intent.getSerializableExtra("setup_info");
        }
    }

    /**
     * With an empty baseStationId, only mSetupInfo is read. controllerPageDisplay is skipped, so
     * views keep the state the layout gives them.
     */
    public void initData(String baseStationId) {
        if (getIntent() != null) {
            mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("setup_info");
        }
        if (!StringUtils.isEmpty(baseStationId)) {
            AddDeviceGuideInfo baseStationInfo = AddBaseStationCache.getInstance().getBaseStationInfo(baseStationId);
            if (baseStationInfo != null && baseStationInfo.getData() != null && baseStationInfo.getData().getProduct_networking_guide() != null) {
                AddDeviceGuideInfo.Networking_guide networking_guide = baseStationInfo.getData().getProduct_networking_guide().getNetworking_guide();
                // ADD_BASE_STATION_PIR_INFRARED_EFFECTIVE has no case here, so instructions are
                // left as they were on that page.
                switch (currentPage) {
                    case ADD_BASE_STATION:
                    case ADD_BASE_STATION_FLASH_STATUS:
                        instructions = networking_guide.getDevice_pre_instruction();
                        break;
                    case ADD_BASE_STATION_PUSH:
                        instructions = networking_guide.getDevice_placement_guide();
                        break;
                    case ADD_BASE_STATION_STORE_INSTALL_CHECK:
                        instructions = networking_guide.getStorage_pre_instruction();
                        break;
                    case ADD_BASE_STATION_DEVICE_CHARGE:
                        instructions = networking_guide.getDevice_charging_guide();
                        break;
                }
            }
            // This runs whenever an ID is present, even if the cache had no guide for it.
            controllerPageDisplay(currentPage);
        }
    }

    /**
     * position indexes the current page's instruction list. Without a matching instruction, the
     * page's default title and content and an empty image are returned. For example, with one
     * instruction, position 1 falls back to the defaults.
     */
    protected HashMap<String, String> getInfo(int position) {
        HashMap<String, String> data = new HashMap<>();

        PageInfo info = defaultImgUrl.get(currentPage);
        if (info == null) {
            info = new PageInfo();
        }

        String title = info.getTitle();
        String content = info.getContent();
        String currentP = "";

        // The size check keeps get(position) in range.
        if (instructions != null && instructions.size() > position) {
            AddDeviceGuideInfo.Instruction instruction = instructions.get(position);
            title = instruction.getTitle();
            content = instruction.getContent();
            currentP = instruction.getImg();
        }

        data.put("title", title);
        data.put("content", content);
        data.put("img", currentP);
        // Setting the title here overrides any title that controllerPageDisplay set earlier.
        tv_Title.setText(title);
        return data;
    }

    private void initView() {
        btn_nextPage = findViewById(R.id.btn_next);
        btn_finish = findViewById(R.id.btn_finish);
        tv_content_flash_no = findViewById(R.id.tv_content_flash_no);

        tv_Title = findViewById(R.id.common_title_tv);
        tv_Title.setTextColor(getResources().getColor(R.color.src_text_c1));
        iv_title_back = findViewById(R.id.common_title_back_iv);
        iv_title_back.setImageTintList(ColorStateList.valueOf(Color.BLACK));
        // In right-to-left locales the back arrow is rotated to point the other way.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            iv_title_back.setRotation(180);
        }

        View view = findViewById(R.id.common_title_bg_fl);
        if (view != null) {
            view.setBackgroundColor(Color.TRANSPARENT);
        }

        rv_pir_infrared_effective = findViewById(R.id.rv_pir_infrared_effective);
        mExitDialog = new CommonTipDialog(this);
    }

    /**
     * Lays the content out as a vertical list. The adapter is attached first, then given data.
     */
    protected void initPageAdapt(X35GuideCommonAdapt adapt) {
        rv_pir_infrared_effective.setLayoutManager(
                new LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        );
        rv_pir_infrared_effective.setAdapter(adapt);
        adapt.setData(data);
    }

    private void controllerPageDisplay(int pageStatus) {
        // Both optional views are hidden first, so only the ones the page needs become visible.
        tv_content_flash_no.setVisibility(View.GONE);
        btn_finish.setVisibility(View.GONE);
        switch (pageStatus) {
            case ADD_BASE_STATION:
            // Page 0 and the PIR page share this title until getInfo replaces it.
            case ADD_BASE_STATION_PIR_INFRARED_EFFECTIVE:
                rv_pir_infrared_effective.setVisibility(View.VISIBLE);
                tv_Title.setText(SrcStringManager.SRC_addDevice_PIR_infrared_effective_area);
                break;
            case ADD_BASE_STATION_FLASH_STATUS:
                tv_content_flash_no.setVisibility(View.VISIBLE);
                rv_pir_infrared_effective.setVisibility(View.VISIBLE);
                break;
            case ADD_BASE_STATION_PUSH:
                btn_finish.setVisibility(View.VISIBLE);
                rv_pir_infrared_effective.setVisibility(View.VISIBLE);
                // This runs after transformTargetPage set the "next" text, so the push page's
                // label wins.
                btn_nextPage.setText(SrcStringManager.SRC_addDevice_Continue_add_cameras);
                break;
            case ADD_BASE_STATION_STORE_INSTALL_CHECK:
                tv_content_flash_no.setText(SrcStringManager.SRC_addDevice_Install_memory_card_later);
                tv_content_flash_no.setVisibility(View.VISIBLE);
                rv_pir_infrared_effective.setVisibility(View.VISIBLE);
                break;
            // The charging page lands here, leaving both optional views hidden and the list's
            // visibility unchanged.
            default:
                break;
        }
    }

    /**
     * The button text is reset before initData, so controllerPageDisplay can still override it for
     * a given page.
     */
    protected void transformTargetPage(int pageStatus) {
        /* 下一步按钮的文字*/
        btn_nextPage.setText(SrcStringManager.SRC_next);

        // currentPage must change before initData, because initData picks the instruction list by
        // currentPage.
        currentPage = pageStatus;
        baseStationID = AddBaseStationCache.getInstance().getCurrentBaseStationAdd();
        initData(baseStationID);
    }

    /**
     * dp to px
     */
    protected int dp(float dpSize) {
        // Converts dp to pixels using this activity's context.
        return utils.dp(this, dpSize);
    }

    /**
     * Per-page defaults. title and content stay null unless set, and img2 is used only by the PIR
     * page.
     */
    public class PageInfo {
        String title;
        String content;
        int img;
        int img2;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getImg() {
            return img;
        }

        public void setImg(int img) {
            this.img = img;
        }

        public int getImg2() {
            return img2;
        }

        public void setImg2(int img2) {
            this.img2 = img2;
        }
    }
}
