/*
 * Binds a list of privacy mask areas into RecyclerView rows, one row per PrivacyMaskInfo. Each row
 * shows a 1-based area number, the centre coordinates and the rectangle height and width as whole
 * numbers, plus an underlined edit link. Row views come from the generated binding and are cached
 * in PrivacyItemHolder, and onBindViewHolder fills them from the list given to the constructor,
 * which the adapter reads directly. Taps on the edit link go through the holder to the
 * OnEditListener set by setListener, carrying the row's adapter position.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainItemPrivacyMaskBinding;
import com.bravora.modulemain.pojo.PrivacyMaskInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class PrivacyMaskAdapter extends RecyclerView.Adapter {
    /**
     * Read by index on every bind and by size for the item count.
     */
    private List<PrivacyMaskInfo> mData;
    private Context mContext;
    /**
     * Optional; edit taps are dropped while it is null.
     */
    private OnEditListener mListener;

    public PrivacyMaskAdapter(Context context, List<PrivacyMaskInfo> data) {
        mData = data;
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MainItemPrivacyMaskBinding binding = MainItemPrivacyMaskBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new PrivacyItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PrivacyMaskInfo maskInfo = mData.get(position);
        PrivacyItemHolder privacyItemHolder = (PrivacyItemHolder) holder;
        String areaNumber = getSourceString(SrcStringManager.SRC_devicesetting_privacy_area_number);
        // The string resource is a format pattern filled with position + 1, so the first row is
        // numbered 1.
        privacyItemHolder.maskTitleTv.setText(String.format(areaNumber, (position + 1)));

        privacyItemHolder.maskLocationTitleTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_area_coordinates));
        // The centre coordinates are cast to int, which truncates toward zero: a centre of (12.7,
        // 40.2) is shown as (12,40).
        String location = "(" + ((int) maskInfo.getCenterX()) + "," + ((int) maskInfo.getCenterY()) + ")";
        TextPaint maskLocationPaint = privacyItemHolder.maskLocationTv.getPaint();
        if (maskLocationPaint != null) {
            // The label's end padding is the value's measured text width plus the pixels
            // DisplayUtil.dip2px returns for 30, so it grows with the value text; for example 60px
            // of text and a 90px margin give 150px of padding.
            int paddingEnd = (int) (maskLocationPaint.measureText(location) + DisplayUtil.dip2px(mContext, 30));
            privacyItemHolder.maskLocationTitleTv.setPaddingRelative(0, 0, paddingEnd, 0);
        }
        privacyItemHolder.maskLocationTv.setText(location);

        privacyItemHolder.maskHeightTitleTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_area_height));
        String rectHeight = String.valueOf(((int) maskInfo.getRectH()));
        TextPaint heightPaint = privacyItemHolder.maskHeightTv.getPaint();
        if (heightPaint != null) {
            // Same padding rule as the location row, measured on the height text.
            int paddingEnd = (int) (heightPaint.measureText(rectHeight) + DisplayUtil.dip2px(mContext, 30));
            privacyItemHolder.maskHeightTitleTv.setPaddingRelative(0, 0, paddingEnd, 0);
        }
        privacyItemHolder.maskHeightTv.setText(rectHeight);

        privacyItemHolder.maskWidthTitleTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_area_width));
        String rectWidth = String.valueOf(((int) maskInfo.getRectW()));
        TextPaint widthPaint = privacyItemHolder.maskWidthTv.getPaint();
        if (widthPaint != null) {
            int paddingEnd = (int) (widthPaint.measureText(rectWidth) + DisplayUtil.dip2px(mContext, 30));
            privacyItemHolder.maskWidthTitleTv.setPaddingRelative(0, 0, paddingEnd, 0);
        }
        privacyItemHolder.maskWidthTv.setText(rectWidth);

        // setPaintFlags replaces all paint flags with underline only, so anti-aliasing is switched
        // back on right after.
        privacyItemHolder.maskEditTv.setPaintFlags(TextPaint.UNDERLINE_TEXT_FLAG);
        privacyItemHolder.maskEditTv.getPaint().setAntiAlias(true);
        privacyItemHolder.maskEditTv.setText(getSourceString(SrcStringManager.SRC_userInfo_change));

        // Status 1 shows the edit link greyed and disabled, status 2 coloured and clickable; any
        // other value leaves both as the recycled view last had them.
        if (maskInfo.getStatus() == 1) {
            privacyItemHolder.maskEditTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c2));
            privacyItemHolder.maskEditTv.setEnabled(false);
        } else if (maskInfo.getStatus() == 2) {
            privacyItemHolder.maskEditTv.setTextColor(mContext.getResources().getColor(R.color.src_c1));
            privacyItemHolder.maskEditTv.setEnabled(true);
        }
    }

    public class PrivacyItemHolder extends RecyclerView.ViewHolder {
        TextView maskTitleTv;
        TextView maskEditTv;
        TextView maskLocationTitleTv;
        TextView maskLocationTv;
        TextView maskHeightTitleTv;
        TextView maskHeightTv;
        TextView maskWidthTitleTv;
        TextView maskWidthTv;

        public PrivacyItemHolder(MainItemPrivacyMaskBinding binding) {
            super(binding.getRoot());
            maskTitleTv = binding.privacyMaskTitleTv;
            maskEditTv = binding.privacyMaskEditTv;
            maskLocationTitleTv = binding.privacyMaskLocationTitleTv;
            maskLocationTv = binding.privacyMaskLocationTv;
            maskHeightTitleTv = binding.privacyMaskHeightTitleTv;
            maskHeightTv = binding.privacyMaskHeightTv;
            maskWidthTitleTv = binding.privacyMaskWidthTitleTv;
            maskWidthTv = binding.privacyMaskWidthTv;

            // One listener per holder, set at creation; the row it acts on is resolved at click
            // time, not at bind time.
            maskEditTv.setOnClickListener(v -> onEdit());
        }

        void onEdit() {
            if (mListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a row is being
                // removed; the value is passed on as is.
                mListener.onEdit(getAdapterPosition());
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private String getSourceString(int strId) {
        return mContext.getResources().getString(strId);
    }

    /**
     * Callback for edit taps; itemIndex is the tapped row's adapter position.
     */
    public interface OnEditListener {
        void onEdit(int itemIndex);

        void onColorChange(int Index, int itemIndex);
    }

    public void setListener(OnEditListener listener) {
        mListener = listener;
    }

}
