/*
 * Bottom-sheet dialog that offers four preset voice replies plus, depending on the style passed
 * in, the user's saved replies or a custom-voice entry, and reports choices to an
 * OnMessageListener. The constructor applies the style's look and wires the adapter. Every show()
 * rebuilds the list through initData, which shows the presets at once; in the preview and call
 * styles it also appends saved entries that arrive later from a DataBus request posted to the main
 * thread. In the settings style a row tap plays that clip through a lazily created
 * AudioFilePlayUtil, and the custom-voice row fetches saved entries for onAddAudio; in the other
 * styles a row tap goes to onBinocularMessage.
 */
package com.bravora.modulemain.feature.binocular.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioFormat;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.jagles.util.AudioFilePlayUtil;
import com.google.common.reflect.TypeToken;
import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.http.pojo.device.database.LocalAudioAnswerInfo;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.modulemain.databinding.BinocularMessageDialogBinding;
import com.bravora.modulemain.feature.binocular.adapter.X35BinocularMessageAdapter;
import com.bravora.modulesrc.SrcStringManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 双目新增语音弹窗
 */
public class BinocularMessageDialog extends X35BottomSheetDialog {

    // 预览页
    public static final int STYLE_PREVIEW = 1;
    // 设置页
    public static final int STYLE_SETTING = 2;
    // 主动呼叫页
    public static final int STYLE_CALLING = 3;

    /**
     * initView, called from the constructor, dereferences this binding, so it must already be
     * inflated by then.
     */
    private BinocularMessageDialogBinding mBinding;
    //3：主动呼叫页 2：设置页 1：预览页
    private int mStyle = STYLE_PREVIEW;

    private X35BinocularMessageAdapter mAdapter;
    /**
     * Rows in display order: four presets, then either the saved entries or the custom-voice row.
     * The adapter holds a copy, and item positions from it index this list.
     */
    private List<LocalAudioAnswerInfo> mMessageList;

    /**
     * Saved entries from the latest DataBus reply. It is null before the first show() and an empty
     * list until a reply arrives.
     */
    private List<LocalAudioAnswerInfo> mLocalAudioAnswerInfoList;
    private OnMessageListener mListener;
    /**
     * Created on first playback and reused, so at most one clip plays at a time.
     */
    private AudioFilePlayUtil mAudioFilePlayUtil;

    private Context mContext;
    /**
     * Main-looper handler, so bus replies update the lists and the adapter on the UI thread.
     */
    private Handler mHandler;



    public BinocularMessageDialog(@NonNull Context context,int style,OnMessageListener listener) {
        super(context);

        mContext = context;
        mStyle = style;
        mListener = listener;

        // Runs after the fields above are set, because initView reads mStyle and mContext to pick
        // the look and build the adapter.
        initView();
    }

    @Override
    protected View createDialogView(Context context) {
        mBinding = BinocularMessageDialogBinding.inflate(getLayoutInflater());
        mRootView = mBinding.getRoot();
        return mRootView;
    }

    @Override
    public void dismiss() {
        // Stops any clip preview before the sheet closes, so the audio does not outlive the
        // dialog.
        stopAudio();
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();

        // Runs after super.show(), so each opening rebuilds both lists from scratch and sends a
        // fresh bus request.
        initData();
    }

    public void initData(){

        mMessageList = new ArrayList<>();
        mLocalAudioAnswerInfoList = new ArrayList<>();

        LocalAudioAnswerInfo info;

        // 非中文环境下预置语音名称使用英文
        Resources resources = getContext().getResources();
        // Records whether the locale must be restored and which one, once the preset names have
        // been read.
        boolean needRevert = false;
        Locale previousLocale = null;
        if(!LanguageUtil.isZh(getContext())){
            Configuration configuration = resources.getConfiguration();
            previousLocale = configuration.locale;
            // Outside Chinese, forces English on the shared Resources so the four getString calls
            // below return English names. The configuration is changed in place and applied with
            // updateConfiguration.
            configuration.locale = Locale.ENGLISH;
            resources.updateConfiguration(resources.getConfiguration(), null);
            needRevert = true;
        }

        info = new LocalAudioAnswerInfo();
        // Both name fields get the same already-localized string; the adapter displays the CN
        // field.
        info.setAudioNameCN(resources.getString(SrcStringManager.SRC_message_Ringtone_broadcast_1));
        info.setAudioNameEN(resources.getString(SrcStringManager.SRC_message_Ringtone_broadcast_1));
        // Preset clips are asset files: Chinese gets the plain names and other languages the en_
        // prefixed ones.
        info.setFileName(LanguageUtil.isZh(getContext()) ? "doorbell_voice_reply_help1.g711a" : "en_doorbell_voice_reply_help1.g711a");
        info.setFromRecord(false);
        mMessageList.add(info);

        info = new LocalAudioAnswerInfo();
        info.setAudioNameCN(resources.getString(SrcStringManager.SRC_message_Ringtone_broadcast_2));
        info.setAudioNameEN(resources.getString(SrcStringManager.SRC_message_Ringtone_broadcast_2));
        info.setFileName(LanguageUtil.isZh(getContext()) ? "doorbell_voice_reply_help2.g711a" : "en_doorbell_voice_reply_help2.g711a");
        info.setFromRecord(false);
        mMessageList.add(info);

        info = new LocalAudioAnswerInfo();
        info.setAudioNameCN(resources.getString(SrcStringManager.SRC_message_Ringtone_broadcast_3));
        info.setAudioNameEN(resources.getString(SrcStringManager.SRC_message_Ringtone_broadcast_3));
        info.setFileName(LanguageUtil.isZh(getContext()) ? "doorbell_voice_reply_help3.g711a" : "en_doorbell_voice_reply_help3.g711a");
        info.setFromRecord(false);
        mMessageList.add(info);

        info = new LocalAudioAnswerInfo();
        info.setAudioNameCN(resources.getString(SrcStringManager.SRC_message_Ringtone_broadcast_4));
        info.setAudioNameEN(resources.getString(SrcStringManager.SRC_message_Ringtone_broadcast_4));
        info.setFileName(LanguageUtil.isZh(getContext()) ? "doorbell_voice_reply_help4.g711a" : "en_doorbell_voice_reply_help4.g711a");
        info.setFromRecord(false);
        mMessageList.add(info);

        // Restores the locale the Resources had before the switch.
        if(needRevert){
            Configuration configuration = resources.getConfiguration();
            configuration.locale = previousLocale;
            resources.updateConfiguration(resources.getConfiguration(), null);
        }

        // The preview and call styles append saved entries. The bus reply arrives later, so the
        // adapter call at the end of this method first shows only the four presets.
        if(STYLE_PREVIEW == mStyle || STYLE_CALLING == mStyle){
            DataBus.requestForResult(57 , new BusCallback() {
                @Override
                public void onDataAvailable(int i, String s, IOException e) {
                    // Posted so the lists and the adapter are changed on the main thread. An empty
                    // reply keeps the empty list, leaving only the presets. A reply holding two
                    // entries makes mMessageList six long, so the adapter shows six rows.
                    mHandler.post(()->{
                        if(!TextUtils.isEmpty(s)){
                            mLocalAudioAnswerInfoList = JAGson.getInstance().fromJson(s,new TypeToken<List<LocalAudioAnswerInfo>>(){}.getType());
                        }
                        mMessageList.addAll(mLocalAudioAnswerInfoList);
                        mAdapter.addMessageItems(mMessageList);
                    });
                }
            });
        }else if(STYLE_SETTING == mStyle){
            // The settings style gets a fifth row that has a name but no file. The adapter and the
            // click handler recognize it by comparing that name with the same string resource.
            info = new LocalAudioAnswerInfo();
            info.setAudioNameCN(getContext().getString(SrcStringManager.SRC_deviceSetting_Custom_voice));
            info.setAudioNameEN(getContext().getString(SrcStringManager.SRC_deviceSetting_Custom_voice));
            mMessageList.add(info);
        }


        // Shows the rows gathered so far at once; in the preview and call styles the bus callback
        // resubmits the longer list.
        mAdapter.addMessageItems(mMessageList);
    }


    public void initView(){

        // Preview uses the light background and an add-voice button, call uses the dark background
        // with a faded title and a cancel button, and settings uses the light background with a
        // cancel button. Any other style keeps the inflated look.
        if(mStyle == STYLE_PREVIEW){
            mBinding.rootLl.setBackgroundResource(com.bravora.modulemain.R.drawable.main_preview_bottom_pop_bg);
            mBinding.titleTv.setTextColor(getContext().getResources().getColor(com.bravora.modulemain.R.color.src_text_c1));
            mBinding.titleTv.setAlpha(1f);
            mBinding.addTv.setBackgroundResource(com.bravora.modulemain.R.drawable.dialog_edit_x35_confirm_selector);
            mBinding.addTv.setText(SrcStringManager.SRC_deviceSetting_Add_voice);
            mBinding.addTv.setTextColor(getContext().getResources().getColor(com.bravora.modulemain.R.color.src_white));
        }else if(STYLE_CALLING == mStyle){
            mBinding.rootLl.setBackgroundResource(com.bravora.modulemain.R.drawable.main_preview_bottom_pop_black_bg);
            mBinding.titleTv.setTextColor(getContext().getResources().getColor(com.bravora.modulemain.R.color.src_white));
            mBinding.titleTv.setAlpha(0.6f);
            mBinding.addTv.setBackgroundResource(com.bravora.modulemain.R.drawable.dialog_edit_x35_cancel_selector);
            mBinding.addTv.setText(SrcStringManager.SRC_cancel);
            mBinding.addTv.setTextColor(getContext().getResources().getColor(com.bravora.modulemain.R.color.src_text_c40));
        }else if(STYLE_SETTING == mStyle){
            mBinding.rootLl.setBackgroundResource(com.bravora.modulemain.R.drawable.main_preview_bottom_pop_bg);
            mBinding.titleTv.setTextColor(getContext().getResources().getColor(com.bravora.modulemain.R.color.src_text_c1));
            mBinding.titleTv.setAlpha(1f);
            mBinding.addTv.setBackgroundResource(com.bravora.modulemain.R.drawable.dialog_edit_x35_cancel_selector);
            mBinding.addTv.setText(SrcStringManager.SRC_cancel);
            mBinding.addTv.setTextColor(getContext().getResources().getColor(com.bravora.modulemain.R.color.src_text_c40));
        }

        mBinding.addTv.setOnClickListener(this::onAddClicked);

        mBinding.messageRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new X35BinocularMessageAdapter(mContext,mStyle);
        // Must exist before any bus request in initData posts to it, which holds because show()
        // can only run after the constructor.
        mHandler = new Handler(Looper.getMainLooper());
        mBinding.messageRv.setAdapter(mAdapter);
        // Positions come from the adapter, whose list was last filled from mMessageList, so the
        // same index reaches the same entry here.
        mAdapter.setOnItemClickLister(position ->{
            LocalAudioAnswerInfo info = mMessageList.get(position);
            if(STYLE_SETTING == mStyle){
                // Every row except custom voice plays its clip. Recorded entries open from the
                // path FileUtil.getAudioDir gives for the file name, and presets open from assets.
                // If opening the stream throws, the tap ends without playback.
                if(!TextUtils.equals(getContext().getString(SrcStringManager.SRC_deviceSetting_Custom_voice),info.getAudioNameCN())){
                    try{
                        playAudio(true, info.isFromRecord() ? new FileInputStream(FileUtil.getAudioDir(info.getFileName())) :
                                        getContext().getApplicationContext().getAssets().open(info.getFileName()),
                                null);
                    }catch (Exception e){

                    }
                }else if(mListener != null){
                    // The custom-voice row plays nothing; it fetches the saved entries afresh and
                    // hands them to onAddAudio.
                    DataBus.requestForResult(57 , new BusCallback() {
                        @Override
                        public void onDataAvailable(int i, String s, IOException e) {
                            mHandler.post(()->{
                                // Cleared first, so an empty reply passes an empty list instead of
                                // entries from an earlier reply.
                                mLocalAudioAnswerInfoList.clear();
                                if(!TextUtils.isEmpty(s)){
                                    mLocalAudioAnswerInfoList = JAGson.getInstance().fromJson(s,new TypeToken<List<LocalAudioAnswerInfo>>(){}.getType());
                                }

                                mListener.onAddAudio(mLocalAudioAnswerInfoList);
                            });
                        }
                    });
                }
            }else if(mListener != null){
                // The preview and call styles hand the tapped entry, preset or saved, to the
                // listener.
                mListener.onBinocularMessage(info);
            }
        });

    }

    /**
     * Lets the host stop a clip preview when it pauses.
     */
    public void onPause(){
        stopAudio();
    }

    public final void onAddClicked(View view) {
        // In the settings and call styles this button reads cancel and only closes the sheet. In
        // preview it reads add voice and passes the saved entries received so far, which is an
        // empty list if the bus reply has not arrived.
        if(STYLE_SETTING == mStyle || STYLE_CALLING == mStyle){
            dismiss();
        }else{
            if(mListener != null){
                mListener.onAddAudio(mLocalAudioAnswerInfoList);
            }
        }
    }


    private void playAudio(boolean isG711A, InputStream in,
                           AudioFilePlayUtil.OnCompletionListener onCompletionListener) {
        if (mAudioFilePlayUtil == null) {
            // Built once with mono 16-bit output and reused for later clips.
            mAudioFilePlayUtil = new AudioFilePlayUtil(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        }
        // Stopping first ends any clip still playing, so a second tap switches clips instead of
        // playing both.
        mAudioFilePlayUtil.stopPlay();
        // The only caller passes true for isG711A.
        mAudioFilePlayUtil.startPlay(isG711A, in, onCompletionListener);
    }

    private void stopAudio() {
        if (mAudioFilePlayUtil != null) {
            mAudioFilePlayUtil.stopPlay();
        }
    }


    /**
     * 语音监听
     */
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
