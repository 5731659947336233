/*
 * Shows cloud video recordings as a RecyclerView list or grid, with each row labelled by a time
 * taken from its storage key and a snapshot image. setData wraps each raw OSSObjectSummary in a
 * MyOSSObjectSummary that carries a playing flag. Clicking a row tells the registered listener,
 * then moves the playing flag to that row and recolours only the changed rows through payload
 * binds. The current mode decides both the view type and how strFormat lays out the time text.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.model.OSSObjectSummary;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.databinding.PersonItemRecordBinding;
import com.bradelor.moduleperson.databinding.PersonItemRecordLinearBinding;
import com.bradelor.moduleperson.pojo.MyOSSObjectSummary;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.cloud.StsChannelInfo;
import com.dalvafen.http.pojo.cloud.TokenInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CloudRecordRecycleAdapter extends RecyclerView.Adapter {

    private static final String TAG = "CloudRecordRecycleAdapt";

    /**
     * These values double as view types: getItemViewType returns mMode, so after setMode every
     * holder is rebuilt with the other layout.
     */
    private static final int MODE_LINEAR = 0;
    private static final int MODE_GRID = 1;

    private Context context;

    private OnClickVideoListener mOnClickVideoListener;

    /**
     * Text colours: the theme colour marks the playing item, grey is used for idle grid items and
     * white for idle linear items.
     */
    private static final int COL_THEME = R.color.src_c1;
    private static final int COL_WHITE = R.color.src_c8;
    private static final int COL_GREY = R.color.src_text_c1;

    private int timeOffset = 0;

    /**
     * Milliseconds that strFormat adds to the parsed key time.
     */
    private long offset = 0;     // 时差

    private List<MyOSSObjectSummary> mList;

    private int mMode;
    /**
     * Index of the item currently marked as playing, or -1 when none is; setData resets it.
     */
    private int mLastClickPos;

    private TokenInfo mToken;

    private StsChannelInfo mStsInfo;

    public CloudRecordRecycleAdapter(Context context) {
        this.context = context;
        mList = new ArrayList<>();
        mMode = MODE_LINEAR;
        mLastClickPos = -1;
    }

    @NonNull
    @Override
    public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both layouts are inflated every time, and RecordHolder keeps only the one that matches
        // viewType.
        PersonItemRecordBinding mBinding = PersonItemRecordBinding.inflate(LayoutInflater.from(context));
        PersonItemRecordLinearBinding mLinearBinding = PersonItemRecordLinearBinding.inflate(LayoutInflater.from(context), parent, false);
        return new RecordHolder(mBinding, mLinearBinding, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Any non-empty payload, such as the marker onClickItem sends, skips the text and snapshot
        // reload and only recolours the time text.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            RecordHolder mHolder = (RecordHolder) holder;
            MyOSSObjectSummary obj = mList.get(position);
            if(obj.isPlaying()){
                mHolder.mTimeTv.setTextColor(context.getResources().getColor(COL_THEME));
            } else {
                if (mMode == MODE_GRID) {
                    mHolder.mTimeTv.setTextColor(context.getResources().getColor(COL_GREY));
                } else if (mMode == MODE_LINEAR) {
                    mHolder.mTimeTv.setTextColor(context.getResources().getColor(COL_WHITE));
                }
            }

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyOSSObjectSummary obj = mList.get(position);
        RecordHolder mHolder = (RecordHolder) holder;
        mHolder.mTimeTv.setText(strFormat(obj.getOssObjectSummary().getKey()));
        // Colour follows the playing flag first and then the mode, so a recycled holder never
        // keeps a stale colour.
        if(obj.isPlaying()){
            mHolder.mTimeTv.setTextColor(context.getResources().getColor(COL_THEME));
        } else {
            if (mMode == MODE_GRID) {
                mHolder.mTimeTv.setTextColor(context.getResources().getColor(COL_GREY));
            } else if (mMode == MODE_LINEAR) {
                mHolder.mTimeTv.setTextColor(context.getResources().getColor(COL_WHITE));
            }
        }

        // The snapshot loads only after setToken2 has supplied channel info; every "m3u8" in the
        // key becomes "jpg" to address the image.
        if (mStsInfo != null) {
            Glide.with(context)
                    .load(OpenAPIManager.getInstance().getCloudController().getVideoSpanShot(context,
                            mStsInfo, obj.getOssObjectSummary().getKey().replace("m3u8", "jpg")))
                    .apply(new RequestOptions().centerCrop())
                    .into(mHolder.mSpanShotIv);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {

        return mMode;
    }

    public List<MyOSSObjectSummary> getData() {
        return mList;
    }

    /**
     * Each summary is wrapped as not playing; a null or empty list leaves the adapter empty.
     */
    public void setData(List<OSSObjectSummary> list) {
        mList.clear();
        mLastClickPos = -1;

        if (list != null && list.size() > 0) {
            for (OSSObjectSummary oSSObjectSummary : list
            ) {
                MyOSSObjectSummary mySum = new MyOSSObjectSummary();
                mySum.setPlaying(false);
                mySum.setOssObjectSummary(oSSObjectSummary);
                mList.add(mySum);
            }
        }
        notifyDataSetChanged();
    }

    public void setMode(boolean toGrid) {
        mMode = toGrid ? MODE_GRID : MODE_LINEAR;
        notifyDataSetChanged();
    }

    /**
     * Example: an argument of 28800 gives offset 28,800,000 ms and timeOffset 8, and timeOffset is
     * only logged.
     */
    public void setRawOffset(long nTimeMS){
        offset = nTimeMS * 1000;
        timeOffset = (int)(nTimeMS / 3600);
        Log.d(TAG, "setRawOffset: " + timeOffset);
    }

    public void setToken(TokenInfo token) {
        mToken = token;
    }

    public void setToken2(StsChannelInfo token) {
        mStsInfo = token;
    }

    public class RecordHolder extends RecyclerView.ViewHolder {
        private ImageView mSpanShotIv;
        private TextView mTimeTv;
        private LinearLayout mItemRecordLl;

        /**
         * orientation is the view type, which is the mode when the holder was created.
         */
        public RecordHolder(PersonItemRecordBinding mBinding, PersonItemRecordLinearBinding mLinearBinding, int orientation) {
            super(orientation == MODE_LINEAR ? mLinearBinding.getRoot() : mBinding.getRoot());
            mSpanShotIv = orientation == MODE_LINEAR ? mLinearBinding.spanshotIv : mBinding.spanshotIv;
            mTimeTv = orientation == MODE_LINEAR ? mLinearBinding.recordTimeTv : mBinding.recordTimeTv;
            mItemRecordLl = orientation == MODE_LINEAR ?  mLinearBinding.itemRecordLl : mBinding.itemRecordLl;

            mItemRecordLl.setOnClickListener(this::onClickItem);
        }

        /**
         * The listener hears about the click first, and then the playing flag moves to the clicked
         * row.
         */
        void onClickItem (View v){
            // NO_POSITION occurs while the adapter is being rebuilt, and there is no row to act on
            // then.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if (mOnClickVideoListener != null){
                mOnClickVideoListener.onClickVideo(v, getAdapterPosition());

            }
            // Example: if item 2 was playing and item 5 is clicked, item 2 is cleared, item 5 is
            // set, and both get a payload rebind; clicking item 5 again changes nothing.
            if(mLastClickPos != getAdapterPosition()){
                if (mLastClickPos != -1){
                    mList.get(mLastClickPos).setPlaying(false);
                    notifyItemChanged(mLastClickPos, "nerissa");
                }
                mList.get(getAdapterPosition()).setPlaying(true);
                notifyItemChanged(getAdapterPosition(), "nerissa");
            }
            mLastClickPos = getAdapterPosition();
        }
    }

    /**
     * Builds the label from a storage key. For "dir/A_x_B.m3u8", baseName is "A_x_B" and rawDt is
     * "AB", which must form yyyyMMddHHmmss. A key with no "." or no "_" throws
     * StringIndexOutOfBoundsException.
     */
    private String strFormat(String rawTime) {

        SimpleDateFormat sdfRaw = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat sdfDt = new SimpleDateFormat("HH:mm:ss");
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
        String baseName = rawTime.substring(rawTime.lastIndexOf("/") + 1, rawTime.lastIndexOf("."));
        String rawDt = baseName.substring(0, baseName.indexOf("_")) + baseName.substring(baseName.lastIndexOf("_")+1, baseName.length());
        long tmpDt = 0;
        try {
            // On a parse failure tmpDt stays 0, so the label shows the epoch without the offset.
            tmpDt = sdfRaw.parse(rawDt).getTime() + offset;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Grid mode shows only the time; linear mode shows the date, a line break, and then the
        // time.
        return mMode == MODE_GRID ? sdfDt.format(tmpDt) : sdfDate.format(tmpDt) + "\n" + sdfDt.format(tmpDt);
    }

    public interface OnClickVideoListener {
        void onClickVideo(View view, int position);
    }

    public void setOnClickVideoListener(OnClickVideoListener listener) {
        this.mOnClickVideoListener = listener;
    }

    /**
     * mLastClickPos is not reset here, unlike in setData.
     */
    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }
}
