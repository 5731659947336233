/*
 * Shows the configured help topics from the ODM help data as a vertical list and handles taps on
 * them. onCreate calls initData, which builds the adapter and fills it with filtered topics,
 * before initView attaches that adapter to the RecyclerView. Taps come back through
 * onClickItemHelp. Type 1 topics open a video in an external player, type 2 topics do nothing, and
 * every other type opens the help page screen through the router.
 */
package com.bradelor.moduleperson.activity.help;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bradelor.moduleperson.adapter.UsingHelpRecycleAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.databinding.PersonActivityUsingHelpBinding;
import com.bradelor.moduleperson.decoration.CommonItemDecoration;
import com.bradelor.moduleperson.pojo.UsingHelpInfo;
import com.dalvafen.http.utils.LanguageUtil;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CheckAlertDialog;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.odm.JAHelp;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the screen with ARouter under this path, so other modules can open it by path string
 * without referencing the class.
 */
@Route(path = RouterPath.ModulePerson.UsingHelpActivity02)
public class UsingHelpActivity02 extends BaseActivity implements UsingHelpRecycleAdapter.OnClickItemHelpListener {

    public static final int TYPE_TITLE=1;
    public static final int TYPE_CONTENT=2;
    public static final int TYPE_IMG=3;
    public static final int TYPE_IMG_TEXT=4;
    public static final int TYPE_DIVIDER=5;
    //教学视频
    public static final int PAGE_VIDEO=0;
    //教你如何添加
    public static final int PAGE_ADD=1;
    //预览功能介绍
    public static final int PAGE_PREVIEW=2;
    //教你如何使用云存储
    public static final int PAGE_CLOUD=3;
    //常见问题
    public static final int PAGE_PROBLEM=4;


    private PersonActivityUsingHelpBinding mBinding;
    private UsingHelpRecycleAdapter mAdapter;
    private static final int COL_DIVIDER = com.bradelor.moduleperson.R.color.src_line_c9;
    private static final int HEIGHT_DIVIDER = com.bradelor.moduleperson.R.dimen.common_utils_divider_height;
    private static final int PADDING_DIVIDER = com.bradelor.moduleperson.R.dimen.common_utils_padding_left;
    private static final int DIMEN_PADDING_NULL = com.bradelor.moduleperson.R.dimen.padding_0;//边距为0

    private static final int MIP_PITCH_ON=com.bradelor.moduleperson.R.mipmap.icon_add_pitch_on;
    private static final int MIP_PITCH=com.bradelor.moduleperson.R.mipmap.icon_add_pitch;
    private static final int COL_THEME=com.bradelor.moduleperson.R.color.src_c1;
    private static final int COL_BLACK_20_TRANS=com.bradelor.moduleperson.R.color.common_utils_black_20_transparent;


    private CheckAlertDialog mMobileAlertDialog;//移动数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = PersonActivityUsingHelpBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        bindBack();
        setThemeTitle(getSourceString(SrcStringManager.SRC_help));
        // Must run before initView, because initView hands mAdapter to the RecyclerView and the
        // adapter is only created in initData.
        initData();
        initView();
    }

    private void initData(){
        // The activity is both the adapter's context and its click listener, so every row tap
        // lands in onClickItemHelp.
        mAdapter = new UsingHelpRecycleAdapter(this);
        mAdapter.setOnClickItemHelpListener(this);
        List<JAHelp.HelpsBean> helps = new ArrayList<>();

        // When no help configuration is loaded, setData is never called and the list shows no
        // topics.
        if(JAODMManager.mJAODMManager.getJaHelp()!=null){

            List<JAHelp.HelpsBean> tempHelps = JAODMManager.mJAODMManager.getJaHelp().getHelps();
            // Keeps only entries whose Hidden() is false, in their original order.
            for(JAHelp.HelpsBean bean : tempHelps){
                if(!bean.Hidden()){
                    helps.add(bean);
                }
            }

            // When cloud storage is disabled, only the first type 2 entry is removed, e.g. types
            // [1,2,3] become [1,3]. The break is required: continuing a for-each after removing
            // from the same list would throw ConcurrentModificationException.
            for(JAHelp.HelpsBean temp : helps){
                //如果不开启云存功能，则将云存储相关条目删除
                if(temp.getHelpType() == 2 && !HabitCache.enableCloudStore()){
                    helps.remove(temp);
                    break;
                }
            }

            mAdapter.setData(helps);


        }
    }

    private void initView(){
        // Draws separators between rows using the line color plus the shared divider height and
        // left padding dimensions, with zero for the remaining padding.
        mBinding.usingHelpRecyclerview.addItemDecoration(new CommonItemDecoration(this, COL_DIVIDER, HEIGHT_DIVIDER, PADDING_DIVIDER, DIMEN_PADDING_NULL));
        mBinding.usingHelpRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mBinding.usingHelpRecyclerview.setAdapter(mAdapter);
    }


    private UsingHelpInfo initItem(int type){
        UsingHelpInfo item = new UsingHelpInfo();
        item.setPage(type);
        switch (type){
            case PAGE_VIDEO:
                item.setTitle(getSourceString(SrcStringManager.SRC_help_teach_video));
                break;
            case PAGE_ADD:
                item.setTitle(getSourceString(SrcStringManager.SRC_help_addDevice));
                break;
            case PAGE_PREVIEW:
                item.setTitle(getSourceString(SrcStringManager.SRC_help_generalDevice_preview));
                break;
            case PAGE_CLOUD:
                item.setTitle(getSourceString(SrcStringManager.SRC_help_cloud_storage_textTips_1));
                break;
            case PAGE_PROBLEM:
                item.setTitle(getSourceString(SrcStringManager.SRC_help_normal_problem));
                break;
            default:
                item = null;
        }
        return item;
    }

    /**
     * 显示移动网络提示对话框
     */
    private void showMobileAlertDialog(AlertDialog.OnAlertDialogClickListener listener) {
        if (mMobileAlertDialog == null) {
            mMobileAlertDialog = new CheckAlertDialog(this);
            mMobileAlertDialog.show();
            mMobileAlertDialog.setOnAlertDialogClickListener(listener);
            mMobileAlertDialog.checkTv.setText(getSourceString(SrcStringManager.SRC_do_not_tip_always));
            mMobileAlertDialog.setChecked(false,MIP_PITCH_ON,MIP_PITCH);
            mMobileAlertDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_myDevice_mobileNetworkAlert));
            mMobileAlertDialog.contentTv.setGravity(Gravity.NO_GRAVITY);
            mMobileAlertDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_interface_continue));
            mMobileAlertDialog.confirmBtn.setTextColor(getResources().getColor(COL_THEME));
            mMobileAlertDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mMobileAlertDialog.cancelBtn.setTextColor(getResources().getColor(COL_BLACK_20_TRANS));
        }
        if(!mMobileAlertDialog.isShowing()) {
            mMobileAlertDialog.show();
        }
    }

    @Override
    public void onClickItemHelp(View view, JAHelp.HelpsBean info, int pos) {
        //视频类帮助：播放当前语言对应的视频，没有则使用英文视频
        if(info.getHelpType() == 1){
            new SettingSharePreferencesManager(this,"setting");

            Intent videoIntent = new Intent(Intent.ACTION_VIEW);
            String strings = null;
            String defaultString = null;
            // Scans only the first row. The first cell whose language code is contained in the
            // current language string wins and stops the loop. Otherwise the value of the last
            // "en" cell seen is kept as a fallback. Example: with cells [en:A, zh:B], a current
            // language "zh_CN" gives B, while "fr" gives A.
            for(int i = 0 ; i < info.getRows().get(0).size() ; i ++) {
                if(LanguageUtil.getCurrentLanguage().contains(info.getRows().get(0).get(i).getLanguage())) {
                    strings = info.getRows().get(0).get(i).getValue();
                    break;
                } else if(info.getRows().get(0).get(i).getLanguage().equals("en")){
                    defaultString = info.getRows().get(0).get(i).getValue();
                }
            }
            // Prefers the matched language URL and falls back to English. When both are empty or
            // null, a toast is shown and nothing is launched.
            String uri  = TextUtils.isEmpty(strings)?defaultString:strings;
            if(TextUtils.isEmpty(uri)){
                Toast.makeText(this, "error" , Toast.LENGTH_SHORT).show();
                return;
            }
            Uri data = Uri.parse(uri);
            videoIntent.setDataAndType(data, "video/*");
            IntentUtils.startActivity(this, videoIntent);

            //在移动网络下提示已经开始使用移动流量播放视频了
            if (NetworkUtil.isMobile(this)) {
                JAToast.show(this, getSourceString(SrcStringManager.SRC_preview_data_consumption));
            }
        }else if (info.getHelpType() != 2){
            RouterUtil.build("/ModulePerson/HelpPageActivity")
                    .withSerializable("INTENT_HELP_INFO",info)
                    .navigation();
        }
    }
}
