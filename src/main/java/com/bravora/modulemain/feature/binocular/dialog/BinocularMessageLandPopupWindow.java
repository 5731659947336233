/*
 * Landscape popup that slides in from the left edge and lists four preset voice replies followed
 * by the user's saved replies, using the call-page styling, and reports taps through an
 * OnMessageListener. The list is built once at construction: the presets show at once, and saved
 * entries from a DataBus request are appended when the reply is posted back through a handler.
 * show() places the window at the start edge in immersive mode and dims the host activity to half
 * opacity, which the dismiss listener restores. A row tap passes that entry to onBinocularMessage,
 * and the add button passes the saved entries to onAddAudio.
 */
package com.bravora.modulemain.feature.binocular.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.common.reflect.TypeToken;
import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.http.pojo.device.database.LocalAudioAnswerInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.modulemain.databinding.PopwindowBinocularMessageLandBinding;
import com.bravora.modulemain.feature.binocular.adapter.X35BinocularMessageAdapter;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * description：双目新增语音
 */
public class BinocularMessageLandPopupWindow extends PopupWindow {

    private PopwindowBinocularMessageLandBinding mBinding;
    private X35BinocularMessageAdapter mAdapter;

    /**
     * Presets followed by saved entries. The adapter holds a copy, and item positions index this
     * list.
     */
    private List<LocalAudioAnswerInfo> mMessageList;

    /**
     * Saved entries from the DataBus reply, and the list handed to onAddAudio; it stays empty
     * until the reply arrives.
     */
    private List<LocalAudioAnswerInfo> mLocalAudioAnswerInfoList;

    private Context mContext;
    private OnMessageListener mListener;
    /**
     * Bound to the looper of the thread that constructs the popup, so bus replies are applied on
     * that thread.
     */
    private Handler mHandler = new Handler();

    public BinocularMessageLandPopupWindow(Context context) {
        super(context);
        mContext = context;
        init();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void init() {
        // A background drawable is set so that, with outside touch enabled below, a tap outside
        // the window dismisses it.
        setBackgroundDrawable(new ColorDrawable());
        // initView creates mAdapter, which initData fills, so this order is required.
        initView();
        initData();
    }

    private void initView() {
        // Full height of the parent; the width is not set here.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        mBinding = PopwindowBinocularMessageLandBinding.inflate(LayoutInflater.from(mContext));



        setContentView(mBinding.getRoot());

        setAnimationStyle(com.bravora.modulemain.R.style.AnimationLeftFade);
        setOutsideTouchable(true);
        setTouchable(true);

        mBinding.addTv.setOnClickListener(this::onClickAdd);

        // Style 3 gives the call-page colors and makes both the send button and a row tap fire the
        // listener.
        mAdapter = new X35BinocularMessageAdapter(mContext,3);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickLister(position ->{
            if(mListener != null){
                // Indexes mMessageList with the adapter position; both hold the same entries
                // because every adapter update passes this list.
                mListener.onBinocularMessage(mMessageList.get(position));
            }
        });

        // Restores the host window's full opacity however the popup closes, undoing the dimming
        // done in show().
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }


    private void backgroundAlpha(float alpha) {
        // Casts the context to Activity, so the popup must be created with an Activity context, or
        // showing and dismissing throw ClassCastException.
        WindowManager.LayoutParams lp = ((Activity)mContext).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity)mContext).getWindow().setAttributes(lp);
    }

    /**
     * Runs once per instance, so saved entries added later appear only in a new popup.
     */
    private void initData() {
        mMessageList = new ArrayList<>();
        mLocalAudioAnswerInfoList = new ArrayList<>();

        LocalAudioAnswerInfo info ;

        info = new LocalAudioAnswerInfo();
        info.setAudioNameCN(mContext.getString(SrcStringManager.SRC_message_Ringtone_broadcast_1));
        info.setAudioNameEN(mContext.getString(SrcStringManager.SRC_message_Ringtone_broadcast_1));
        info.setFileName(LanguageUtil.isZh(mContext) ? "doorbell_voice_reply_help1.g711a" : "en_doorbell_voice_reply_help1.g711a");
        info.setFromRecord(false);
        mMessageList.add(info);

        info = new LocalAudioAnswerInfo();
        info.setAudioNameCN(mContext.getString(SrcStringManager.SRC_message_Ringtone_broadcast_2));
        info.setAudioNameEN(mContext.getString(SrcStringManager.SRC_message_Ringtone_broadcast_2));
        info.setFileName(LanguageUtil.isZh(mContext) ? "doorbell_voice_reply_help2.g711a" : "en_doorbell_voice_reply_help2.g711a");
        info.setFromRecord(false);
        mMessageList.add(info);

        info = new LocalAudioAnswerInfo();
        info.setAudioNameCN(mContext.getString(SrcStringManager.SRC_message_Ringtone_broadcast_3));
        info.setAudioNameEN(mContext.getString(SrcStringManager.SRC_message_Ringtone_broadcast_3));
        info.setFileName(LanguageUtil.isZh(mContext) ? "doorbell_voice_reply_help3.g711a" : "en_doorbell_voice_reply_help3.g711a");
        info.setFromRecord(false);
        mMessageList.add(info);

        info = new LocalAudioAnswerInfo();
        info.setAudioNameCN(mContext.getString(SrcStringManager.SRC_message_Ringtone_broadcast_4));
        info.setAudioNameEN(mContext.getString(SrcStringManager.SRC_message_Ringtone_broadcast_4));
        info.setFileName(LanguageUtil.isZh(mContext) ? "doorbell_voice_reply_help4.g711a" : "en_doorbell_voice_reply_help4.g711a");
        info.setFromRecord(false);
        mMessageList.add(info);

        // Shows the presets immediately; the bus reply below resubmits the full list.
        mAdapter.addMessageItems(mMessageList);

        DataBus.requestForResult(57, new BusCallback() {
            @Override
            public void onDataAvailable(int i, String s, IOException e) {
                // An empty reply keeps the empty list, leaving only the four presets; a reply with
                // three entries gives seven rows.
                mHandler.post(()->{
                    if (!TextUtils.isEmpty(s)) {
                        mLocalAudioAnswerInfoList = JAGson.getInstance().fromJson(s, new TypeToken<List<LocalAudioAnswerInfo>>() {
                        }.getType());
                    }
                    mMessageList.addAll(mLocalAudioAnswerInfoList);
                    mAdapter.addMessageItems(mMessageList);
                });
            }
        });
    }


    /**
     * 显示PopupWindow
     *
     * @param parent
     */
    public void show(View parent) {
        // Shown unfocusable first, and the immersive flags are set on the content afterwards.
        // setFocusable(true) followed by update() then applies focus to the window already shown.
        this.setFocusable(false);
        //以左侧为基准点显示
        showAtLocation(parent, Gravity.START, 0, 0);
        //设置为沉浸模式，避免状态栏等还显示
        getContentView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setFocusable(true);
        update();
        // Dims the activity behind to half opacity until dismiss sets it back to 1.
        backgroundAlpha(0.5f);
    }

    public void onClickAdd(View view) {
        mBinding.addTv.setOnClickListener(this::onClickAdd);
        // Passes the saved entries received so far, which is an empty list before the bus reply
        // arrives.
        if(view.getId()  == com.bravora.modulemain.R.id.add_tv){
            if(mListener != null){
                mListener.onAddAudio(mLocalAudioAnswerInfoList);
            }
        }
    }


    /**
     * Holds only one listener; without one, row taps and add taps do nothing.
     */
    public void setOnMessageListener(OnMessageListener listener){
        mListener = listener;
    }

    public interface OnMessageListener {
        /**
         * 双目消息
         * @param audioAnswerInfo
         */
        void onBinocularMessage(LocalAudioAnswerInfo audioAnswerInfo);

        /**
         * 添加语音
         * @param audioAnswerInfoList
         */
        void onAddAudio(List<LocalAudioAnswerInfo> audioAnswerInfoList);
    }


}
