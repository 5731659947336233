/*
 * Bottom-sheet dialog that records a short voice clip, plays it back, asks for a name and saves
 * it, and lists the saved clips so they can be played, renamed or deleted. It switches between a
 * record panel and a clip list by toggling view visibility. mStatus decides what the shared status
 * button and the confirm button do. Playback and saving read the take from PushAudioRecord.pcm.
 * Saving converts it to a G.711A file on an IO thread, stores it and reloads the list through
 * DataBus, then redraws on the handler thread. Temporary PCM files are deleted before each
 * recording, after saving and on dismiss.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.media.AudioFormat;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.audio.AudioTransHelper;
import com.app.jagles.util.AudioFilePlayUtil;
import com.google.common.reflect.TypeToken;
import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.http.pojo.device.database.LocalAudioAnswerInfo;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.helper.VoiceRecordHelper;
import com.bravora.commonutils.thread.ThreadUtils;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.CirclePercentView;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class AudioAnswerDialog extends X35BottomSheetDialog {
    /**
     * Takes shorter than this many elapsed seconds (as counted in mSeconds) are rejected in
     * stopRecord.
     */
    private static final int RECORD_AUDIO_MIN_DURATION = 2;
    /**
     * Maximum take length in seconds; the countdown runs this long and then stops the recording
     * itself.
     */
    private static final int RECORD_AUDIO_DURATION = 10;
    /**
     * Values of mStatus. NONE means the clip list is shown; RECORD means the record panel is idle
     * or recording; START_PLAY means the take is playing; STOP_PLAY means a take exists and is
     * stopped, so confirm asks for a name.
     */
    private static final int STATUS_NONE = 0;
    private static final int STATUS_RECORD = 1;
    private static final int STATUS_START_PLAY = 2;
    private static final int STATUS_STOP_PLAY = 3;
    private AudioInfoAdapter mAudioInfoAdapter;
    private RecyclerView mRecyclerView;
    private LinearLayoutCompat mRecordLl;
    private AppCompatImageButton mRecordStatusIb;
    private AppCompatTextView mRecordStatusTv;
    private AppCompatImageView mRecordEditIv;
    private AppCompatTextView mResetRecordTv;
    private AppCompatTextView mPromptTv;
    private ScrollTextView mCancelTv;
    private ScrollTextView mConfirmTv;
    private CirclePercentView mProgressCpv;
    private AppCompatImageButton mMicIb;
    /**
     * Built without a looper argument, so it posts to the thread that constructs the dialog; the
     * timer and the IO work use it to get back there.
     */
    private Handler mHandler = new Handler();
    /**
     * Clips drawn by the adapter; replaced whole after a save and edited in place on delete.
     */
    private List<LocalAudioAnswerInfo> mAudioInfoList;
    /**
     * Whole seconds elapsed in the current take, set by timer ticks and checked against the
     * minimum in stopRecord.
     */
    private int mSeconds;
    private int mStatus;
    private VoiceRecordHelper mRecordHelper;
    private AudioFilePlayUtil mAudioFilePlayUtil;
    private CountDownTimer mCountDownTimer;
    private Context mContext;
    /**
     * True while rows show rename and delete buttons instead of play.
     */
    private boolean mIsEdit;
    private AudioNameEditDialog mNameEditDialog;

    public AudioAnswerDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Only stores the reference; the list is drawn on the next show or adapter refresh.
     */
    public void updateAudioInfoList(List<LocalAudioAnswerInfo> audioInfoList) {
        mAudioInfoList = audioInfoList;
    }

    @Override
    protected View createDialogView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_audio_answer, null);
        initView(view);
        return view;
    }

    @Override
    public void show() {
        super.show();
        // With no saved clips the dialog opens straight into record mode.
        if (mAudioInfoList == null || mAudioInfoList.isEmpty()) {
            onResetRecordClick(null);
        } else {
            showAudioList();
        }
    }

    @Override
    public void dismiss() {
        // Tears down everything that can outlive the dialog: the name dialog, the countdown, an
        // active recording, playback, and then the temporary files.
        if (mNameEditDialog != null) {
            if (mNameEditDialog.isShowing()) {
                mNameEditDialog.dismiss();
            }
            mNameEditDialog = null;
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (mRecordHelper != null && mRecordHelper.isRecording()) {
            // Calls the helper directly rather than stopRecord(), so no toast or view update runs
            // while closing.
            mRecordHelper.stopRecord();
        }
        stopAudio();
        clearCacheFile();
        super.dismiss();
    }

    /**
     * Meant for the host to call on pause; unlike dismiss it goes through stopRecord, so the panel
     * moves to the play state or resets if the take is too short.
     */
    public void onPause() {
        stopAudio();
        if (mRecordHelper != null && mRecordHelper.isRecording()) {
            stopRecord();
        }
    }

    private void initView(View view) {
        mResetRecordTv = view.findViewById(R.id.reset_record_tv);
        mProgressCpv = view.findViewById(R.id.progress_cpv);
        mMicIb = view.findViewById(R.id.mic_ib);
        mRecordStatusIb = view.findViewById(R.id.record_status_ib);
        mRecordStatusTv = view.findViewById(R.id.record_status_tv);
        mPromptTv = view.findViewById(R.id.prompt_tv);
        mCancelTv = view.findViewById(R.id.cancel_tv);
        mConfirmTv = view.findViewById(R.id.confirm_tv);
        mRecordLl = view.findViewById(R.id.record_ll);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecordEditIv = view.findViewById(R.id.record_edit_iv);
        // Listeners are bound once here; the handlers read mStatus and mIsEdit at click time.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mResetRecordTv.setOnClickListener(this::onResetRecordClick);
        mMicIb.setOnClickListener(this::onMicClick);
        mRecordStatusIb.setOnClickListener(this::onRecordStatusClick);
        mCancelTv.setOnClickListener(this::onCancelClick);
        mConfirmTv.setOnClickListener(this::onConfirmClick);
        mRecordEditIv.setOnClickListener(this::onEditClick);
        mAudioInfoAdapter = new AudioInfoAdapter();
        mRecyclerView.setAdapter(mAudioInfoAdapter);
    }

    /**
     * Switches to list mode, where confirm means add a clip.
     */
    private void showAudioList() {
        if (mAudioInfoAdapter != null) {
            mAudioInfoAdapter.notifyDataSetChanged();
        }
        mRecordEditIv.setVisibility(View.VISIBLE);
        mResetRecordTv.setVisibility(View.GONE);
        mRecordLl.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        updateAddAudioView();
        mStatus = STATUS_NONE;
    }

    /**
     * At most three clips: the add button hides at three or more. An empty list (e.g. after the
     * last delete) falls back to record mode. A null list counts as empty.
     */
    private void updateAddAudioView() {
        // Set first so that the empty branch's reset can replace it with the confirm label.
        mConfirmTv.setText(SrcStringManager.SRC_deviceSetting_Add_voice);
        if (mAudioInfoList == null || mAudioInfoList.size() == 0) {
            onResetRecordClick(null);
        } else {
            // For example, two clips show the add button and three hide it.
            mConfirmTv.setVisibility(mAudioInfoList.size() < 3 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Puts the record panel in its start state: mic shown, progress 0, no status button, confirm
     * hidden until recording starts, edit mode off. Callers pass null to use it as the re-record
     * entry point.
     */
    public void onResetRecordClick(View view) {
        stopAudio();
        mResetRecordTv.setVisibility(View.GONE);
        mMicIb.setVisibility(View.VISIBLE);
        mProgressCpv.setProgress(0);
        mRecordStatusIb.setVisibility(View.GONE);
        mRecordStatusTv.setVisibility(View.GONE);
        mPromptTv.setText(SrcStringManager.SRC_deviceSetting_click_microphone_voice);
        mConfirmTv.setVisibility(View.GONE);
        mConfirmTv.setText(SrcStringManager.SRC_confirm);
        mRecordLl.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mRecordEditIv.setVisibility(View.GONE);
        mIsEdit = false;
        mStatus = STATUS_RECORD;
    }

    /**
     * Enters edit mode; rebinding every row swaps its play icon for rename and delete buttons.
     */
    public void onEditClick(View view) {
        mIsEdit = true;
        mAudioInfoAdapter.notifyDataSetChanged();
        mRecordEditIv.setVisibility(View.GONE);
    }

    public void onMicClick(View view) {
        // Removes any earlier take so a new recording starts without old files.
        clearCacheFile();
        // The timer is built once and restarted for each take.
        if (mCountDownTimer == null) {
            mCountDownTimer = new CountDownTimer(RECORD_AUDIO_DURATION * 1_000, 1_000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mHandler.post(() -> {
                        // Elapsed = total minus remaining seconds rounded up. For example, 7300 ms
                        // left gives 10 - 8 = 2, shown as "00:02", and the progress becomes 20 of
                        // 100, rising 10 per second.
                        mSeconds = (int) (RECORD_AUDIO_DURATION - Math.ceil(millisUntilFinished / 1000f));
                        mPromptTv.setText("00:" + (mSeconds < 10 ? ("0" + mSeconds) : mSeconds));
                        mProgressCpv.setProgress(mSeconds * 10);
                    });
                }

                @Override
                public void onFinish() {
                    mHandler.post(() -> {
                        // At the full duration the label shows 00:10 and the take stops itself.
                        mProgressCpv.setProgress(100);
                        mPromptTv.setText("00:" + RECORD_AUDIO_DURATION);
                        stopRecord();
                    });
                }
            };
        }
        mMicIb.setVisibility(View.GONE);
        mRecordStatusIb.setVisibility(View.VISIBLE);
        mRecordStatusIb.setImageResource(R.mipmap.setting_audio_ic_stop);
        mRecordStatusTv.setVisibility(View.VISIBLE);
        mRecordStatusTv.setText(SrcStringManager.SRC_message_Stop);
        // Confirm is shown so it can stop the recording, since mStatus is RECORD at this point.
        mConfirmTv.setVisibility(View.VISIBLE);
        if (mRecordHelper == null) {
            mRecordHelper = VoiceRecordHelper.create();
        }
        // Recorder and timer start together, so mSeconds tracks the length of the take.
        mRecordHelper.startRecord();
        mCountDownTimer.start();
    }

    /**
     * One button whose action follows mStatus: stop recording, stop playback, or play the take. In
     * NONE it does nothing.
     */
    public void onRecordStatusClick(View view) {
        switch (mStatus) {
            case STATUS_RECORD: {
                stopRecord();
                break;
            }
            case STATUS_START_PLAY: {
                stopPlay();
                break;
            }
            case STATUS_STOP_PLAY: {
                startPlay();
                break;
            }
        }
    }

    public void onCancelClick(View view) {
        // In edit mode, cancel leaves edit mode instead of closing the dialog.
        if (mIsEdit) {
            mIsEdit = false;
            mAudioInfoAdapter.notifyDataSetChanged();
            mRecordEditIv.setVisibility(View.VISIBLE);
        } else {
            dismiss();
        }
    }

    /**
     * Confirm changes meaning with mStatus. It adds a clip (capped at three, with a toast when
     * full), stops the recording, stops playback, or, once a take is finished, asks for a name for
     * a new entry.
     */
    public void onConfirmClick(View view) {
        if (mStatus == STATUS_NONE) {
            if (mAudioInfoList != null && mAudioInfoList.size() >= 3) {
                JAToast2.makeText(getContext(), getContext().getString(SrcStringManager.SRC_devicesetting_can_add_custom_voices)).show();
            } else {
                onResetRecordClick(null);
            }
        } else if (mStatus == STATUS_RECORD) {
            stopRecord();
        } else if (mStatus == STATUS_START_PLAY) {
            stopPlay();
        } else if (mStatus == STATUS_STOP_PLAY) {
            showNameEditDialog(new LocalAudioAnswerInfo());
        }
    }

    /**
     * One name dialog is reused for new and existing clips; its confirm listener is replaced on
     * each call so that it acts on the current info.
     */
    private void showNameEditDialog(LocalAudioAnswerInfo info) {
        if (mNameEditDialog == null) {
            mNameEditDialog = new AudioNameEditDialog(mContext);
        }
        if (!mNameEditDialog.isShowing()) {
            mNameEditDialog.show();
        }
        // Prefills the clip's current name when renaming.
        mNameEditDialog.mEditNameEt.setText(info.getAudioNameCN());
        mNameEditDialog.mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = mNameEditDialog.mEditNameEt.getText().toString();
                // An empty name is rejected with a toast and the dialog stays open.
                if (TextUtils.isEmpty(name)) {
                    JAToast2.makeText(mContext, mContext.getString(SrcStringManager.SRC_message_enter_name)).show();
                } else {
                    mNameEditDialog.dismiss();
                    // The one entered name is stored in both name fields.
                    info.setAudioNameEN(name);
                    info.setAudioNameCN(name);
                    saveAudio(info);
                }
            }
        });
    }

    /**
     * Runs on an IO thread. A new entry (no id yet) gets the take converted to G.711A under a name
     * made from the current time in milliseconds; a rename skips conversion. Then, on the handler
     * thread, it deletes the temporary files, sends the info on bus channel 56, requests the list
     * on channel 57 and redraws it.
     */
    private void saveAudio(LocalAudioAnswerInfo audioAnswerInfo) {
        ThreadUtils.runOnIoThread(() -> {
            String fileName = System.currentTimeMillis() + ".g711a";
            // New entries get the recorded PCM converted to a G.711A file
            if (audioAnswerInfo.get_id() == null) {
                audioAnswerInfo.setFileName(fileName);
                try {
                    AudioTransHelper.pcmToG711A(new FileInputStream(FileUtil.getDownloadAudio("PushAudioRecord.pcm")), FileUtil.getAudioDir(fileName));
                } catch (FileNotFoundException e) {
                    // If the PCM file is missing, nothing is saved and the list is not refreshed.
                    return;
                }
            }
            mHandler.post(() -> {
                clearCacheFile();
                DataBus.request(56, audioAnswerInfo);
                DataBus.requestForResult(57, new BusCallback() {
                    @Override
                    public void onDataAvailable(int dataChannel, String jsonRsp, IOException exception) {
                        mHandler.post(() -> {
                            // An empty reply keeps the current list but still returns to list
                            // mode.
                            if (!TextUtils.isEmpty(jsonRsp)) {
                                mAudioInfoList = JAGson.getInstance().fromJson(jsonRsp, new TypeToken<List<LocalAudioAnswerInfo>>() {
                                }.getType());
                            }
                            showAudioList();
                        });
                    }
                });
            });
        });
    }

    /**
     * Stops the recorder and the timer. A take under the minimum (for example 1 second) gets a
     * toast and a reset to record mode; otherwise play and re-record are offered.
     */
    private void stopRecord() {
        if (mRecordHelper != null) {
            mRecordHelper.stopRecord();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Set before the length check; in the short-take branch onResetRecordClick overrides it
        // with RECORD.
        mStatus = STATUS_STOP_PLAY;
        if (mSeconds < RECORD_AUDIO_MIN_DURATION) {
            JAToast2.makeText(mContext, mContext.getString(SrcStringManager.SRC_deviceSetting_less_re_record)).show();
            onResetRecordClick(null);
        } else {
            mResetRecordTv.setVisibility(View.VISIBLE);
            mRecordStatusIb.setImageResource(R.mipmap.setting_audio_ic_play);
            mRecordStatusTv.setText(SrcStringManager.SRC_deviceSetting_Alarm_voice_Custom_play);
        }
    }

    /**
     * Plays the raw PCM take. The view flips to the stop state only if the file opens, and
     * completion restores the play state.
     */
    private void startPlay() {
        try {
            playAudio(false, new FileInputStream(FileUtil.getDownloadAudio("PushAudioRecord.pcm")), new AudioFilePlayUtil.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    stopPlay();
                }
            });
            mRecordStatusIb.setImageResource(R.mipmap.setting_audio_ic_stop);
            mRecordStatusTv.setText(SrcStringManager.SRC_message_Stop);
            mStatus = STATUS_START_PLAY;
        } catch (FileNotFoundException ignored) {

        }
    }

    private void playAudio(boolean isG711A, InputStream fis, AudioFilePlayUtil.OnCompletionListener listener) {
        if (mAudioFilePlayUtil == null) {
            // Created once for 8000 Hz mono 16-bit PCM output and reused. The isG711A flag is
            // passed to startPlay with each stream: false for the take, true for saved clips.
            mAudioFilePlayUtil = new AudioFilePlayUtil(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        }
        // Stops any current clip so that only one plays at a time.
        stopAudio();
        mAudioFilePlayUtil.startPlay(isG711A, fis, listener);
    }

    private void stopAudio() {
        if (mAudioFilePlayUtil != null && mAudioFilePlayUtil.isPlaying()) {
            mAudioFilePlayUtil.stopPlay();
        }
    }

    private void stopPlay() {
        stopAudio();
        mRecordStatusIb.setImageResource(R.mipmap.setting_audio_ic_play);
        mRecordStatusTv.setText(SrcStringManager.SRC_deviceSetting_Alarm_voice_Custom_play);
        mStatus = STATUS_STOP_PLAY;
    }

    private void clearCacheFile() {
        // Deletes only files whose names start with PushAudioRecord or PushAudioSystem in the
        // download audio directory; other files stay.
        File file = new File(FileUtil.getDownloadAuidoDir());
        if (file.exists()) {
            File[] files = file.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name.startsWith("PushAudioRecord") || name.startsWith("PushAudioSystem");
                }
            });
            // listFiles returns null on an I/O error, hence the null check.
            if (files != null && files.length > 0) {
                for (File audioFile : files) {
                    FileUtil.deleteFile(audioFile.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Rows are bound from mAudioInfoList; mIsEdit decides whether every row plays on tap or shows
     * rename and delete buttons.
     */
    class AudioInfoAdapter extends RecyclerView.Adapter<AudioInfoAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(getContext()).inflate(R.layout.item_audio_answer, null));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            LocalAudioAnswerInfo info = mAudioInfoList.get(position);
            holder.mRecordNameTv.setText(info.getAudioNameCN());
            holder.mRecordPlayIv.setVisibility(mIsEdit ? View.GONE : View.VISIBLE);
            holder.mRecordRenameIb.setVisibility(mIsEdit ? View.VISIBLE : View.GONE);
            holder.mRecordDeleteIb.setVisibility(mIsEdit ? View.VISIBLE : View.GONE);
            if (mIsEdit) {
                // In edit mode, tapping a row does nothing.
                holder.mRootLl.setOnClickListener(null);
            } else {
                holder.mRootLl.setOnClickListener(v -> {
                    try {
                        // Saved clips play as G.711A with no completion listener; a missing file
                        // is ignored.
                        FileInputStream fis = new FileInputStream(FileUtil.getAudioDir(info.getFileName()));
                        playAudio(true, fis, null);
                    } catch (FileNotFoundException e) {

                    }
                });
            }
            holder.mRecordRenameIb.setOnClickListener(v -> showNameEditDialog(info));
            holder.mRecordDeleteIb.setOnClickListener(v -> confirmDel(position));
        }

        @Override
        public int getItemCount() {
            // A null list counts as no rows.
            return mAudioInfoList == null ? 0 : mAudioInfoList.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            LinearLayoutCompat mRootLl;
            AppCompatTextView mRecordNameTv;
            AppCompatImageView mRecordPlayIv;
            AppCompatImageButton mRecordRenameIb;
            AppCompatImageButton mRecordDeleteIb;

            public Holder(View itemView) {
                super(itemView);
                mRootLl = itemView.findViewById(R.id.root_ll);
                mRecordNameTv = itemView.findViewById(R.id.record_name_tv);
                mRecordPlayIv = itemView.findViewById(R.id.record_play_iv);
                mRecordRenameIb = itemView.findViewById(R.id.record_rename_ib);
                mRecordDeleteIb = itemView.findViewById(R.id.record_delete_ib);
            }
        }
    }

    /**
     * Asks for confirmation, then sends the clip's id on bus channel 58, removes it locally and
     * refreshes the rows. Removing the last clip returns the dialog to record mode through
     * updateAddAudioView.
     */
    private void confirmDel(int position) {
        CommonTipDialog commonTipDialog = new CommonTipDialog(mContext);
        commonTipDialog.show();
        commonTipDialog.mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonTipDialog.dismiss();
                DataBus.request(58, mAudioInfoList.get(position).get_id());
                mAudioInfoList.remove(position);
                mAudioInfoAdapter.notifyDataSetChanged();
                updateAddAudioView();
            }
        });
        // Shrinks the shared tip dialog's text for this prompt.
        commonTipDialog.mConfirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        commonTipDialog.mCancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        commonTipDialog.mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        commonTipDialog.mContentTv.setText(SrcStringManager.SRC_deviceSetting_sure_delete_voice);
    }
}
