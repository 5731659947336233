/*
 * Renders help page content, where each adapter item is a list of rows and the first row's type
 * picks the layout: spacer, text, image, image with text, or icon with text. setData copies the
 * row groups in and may append a spacer item at the end. getItemViewType and onBindViewHolder both
 * read the first row, and getTitleBuild merges a group with several rows into one styled text.
 * Colours and sizes are parsed from row strings, while text and image names are resolved through
 * ResFormatUtil. Image rows load through Glide and keep the pending request in the view tag, so a
 * recycled view can drop an older load.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.databinding.PersonItemHelpIconTextBinding;
import com.bradelor.moduleperson.databinding.PersonItemHelpImageTextBinding;
import com.bradelor.moduleperson.databinding.PersonItemHelpImgBinding;
import com.bradelor.moduleperson.databinding.PersonItemHelpTextBinding;
import com.bradelor.moduleperson.utils.ResFormatUtil;
import com.bravora.commonutils.odm.JAHelp;
import com.bravora.commonutils.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class HelpPageRecycleAdapter extends RecyclerView.Adapter {
    private List<List<JAHelp.HelpsBean.RowsBean>> mContentList;
    private Context context;
    /**
     * Holds the result of the most recent getTitleBuild call and is replaced on every call.
     */
    private SpannableStringBuilder spannableBuilder;

    public HelpPageRecycleAdapter(Context context) {
        this.context = context;
        this.mContentList = new ArrayList<List<JAHelp.HelpsBean.RowsBean>>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types are the first row's type. Only -1 to 3 create a holder and any other type
        // returns null, so the data must stick to these values.
        switch (viewType) {
            // -1 为间隔条目, 0 为文本
            case -1:
            case 0:
                PersonItemHelpTextBinding textBinding = PersonItemHelpTextBinding.inflate(LayoutInflater.from(context), parent, false);
                return new TextHolder(textBinding);
            case 1:
                PersonItemHelpImgBinding imgBinding = PersonItemHelpImgBinding.inflate(LayoutInflater.from(context), parent, false);
                return new ImageHolder(imgBinding);
            case 2:
                PersonItemHelpImageTextBinding imageTextBinding = PersonItemHelpImageTextBinding.inflate(LayoutInflater.from(context), parent, false);
                return new ImageTextHolder(imageTextBinding);
            case 3:
                PersonItemHelpIconTextBinding iconTextBinding = PersonItemHelpIconTextBinding.inflate(LayoutInflater.from(context), parent, false);
                return new IconTextHolder(iconTextBinding);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every group must hold at least one row, because this method reads row 0.
        List<JAHelp.HelpsBean.RowsBean> list = mContentList.get(position);
        switch (list.get(0).getType()) {
            case 0:
                //标题
                TextHolder titleHolder = (TextHolder) holder;
                // The text colour must be a string that Color.parseColor accepts and the size a
                // plain integer, read as sp by setTextSize; bad values throw here.
                titleHolder.textBinding.helpItemContentTv.setTextColor(Color.parseColor(list.get(0).getTextColor()));
                titleHolder.textBinding.helpItemContentTv.setTextSize(Integer.parseInt(list.get(0).getTextSize()));
                // Typeface and gravity are reset first because holders are recycled. Without the
                // reset, a bold or centred row would pass its style to the next row bound to the
                // same view.
                titleHolder.textBinding.helpItemContentTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                titleHolder.textBinding.helpItemContentTv.setGravity(Gravity.START);
                if (list.size() > 1) {
                    // Several rows become one multi-line text. The first row's bold flag is
                    // applied inside the spans, and its centring flag is not used.
                    SpannableStringBuilder spannableStringBuilder = getTitleBuild(list);
                    titleHolder.textBinding.helpItemContentTv.setText(spannableStringBuilder);
                } else {
                    String value = list.get(0).getValue();
                    titleHolder.textBinding.helpItemContentTv.setText(ResFormatUtil.getResString(context, value));
                    if (list.get(0).isBlod()) {
                        titleHolder.textBinding.helpItemContentTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                    if (list.get(0).isTextCenter()) {
                        titleHolder.textBinding.helpItemContentTv.setGravity(Gravity.CENTER_HORIZONTAL);
                    }
                }
                break;
            case 1:
                ImageHolder imageHolder = (ImageHolder) holder;
                if (context != null) {
                    // Blanks the view and cancels any load still running for the row this holder
                    // showed before, so a late bitmap from the old row can't land after the new
                    // one.
                    imageHolder.imgBinding.helpItemIv.setImageBitmap(null);
                    Object objTag = imageHolder.imgBinding.helpItemIv.getTag(R.id.help_item_iv);
                    if (objTag != null) {
                        Request pendingRequest = (Request) objTag;
                        if (!pendingRequest.isComplete()) {
                            pendingRequest.clear();
                        }
                    }
                    // The request behind the custom target is kept in the view's tag, under the
                    // view's id, so the next bind of this holder can find it and clear it.
                    Request request = Glide.with(context)
                            .asBitmap()
                            .load(ResFormatUtil.getIdMipmap(context, list.get(0).getValue(), list.get(0).getType()))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    imageHolder.imgBinding.helpItemIv.setImageBitmap(resource);
                                }
                            }).getRequest();
                    imageHolder.imgBinding.helpItemIv.setTag(R.id.help_item_iv, request);
                }
                break;
            case 2:
                ImageTextHolder itemHolder = (ImageTextHolder) holder;
                if (context != null) {
                    // When both sides are positive, the inline image size comes from the row in dp
                    // and is converted by DisplayUtil.dip2px. Otherwise the layout's own size,
                    // captured when the holder was made, is restored so a recycled view doesn't
                    // keep an earlier row's size.
                    if (list.get(0).getInlineImageHeight() > 0  && list.get(0).getInlineImageWidth() > 0) {
                        itemHolder.imageTextBinding.helpItemIv.getLayoutParams().height = (int) DisplayUtil.dip2px(context, list.get(0).getInlineImageHeight());
                        itemHolder.imageTextBinding.helpItemIv.getLayoutParams().width = (int) DisplayUtil.dip2px(context, list.get(0).getInlineImageWidth());
                    } else {
                        itemHolder.imageTextBinding.helpItemIv.getLayoutParams().height = itemHolder.defaultImageHeight;
                        itemHolder.imageTextBinding.helpItemIv.getLayoutParams().width = itemHolder.defaultImageWidth;
                    }
                    Glide.with(context)
                            .load(ResFormatUtil.getIdMipmap(context, list.get(0).getInlineImage(), list.get(0).getType()))
                            .into(itemHolder.imageTextBinding.helpItemIv);

                    itemHolder.imageTextBinding.helpItemContentTv.setTextColor(Color.parseColor(list.get(0).getTextColor()));
                    itemHolder.imageTextBinding.helpItemContentTv.setText(ResFormatUtil.getResString(context, list.get(0).getValue()));
                }
                break;
            case 3:
                IconTextHolder iconTextHolder = (IconTextHolder) holder;
                // Styled like text rows, but alignment is left to the layout and no centring flag
                // is read.
                iconTextHolder.iconTextBinding.helpItemContentTv.setTextColor(Color.parseColor(list.get(0).getTextColor()));
                iconTextHolder.iconTextBinding.helpItemContentTv.setTextSize(Integer.parseInt(list.get(0).getTextSize()));
                iconTextHolder.iconTextBinding.helpItemContentTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                if (list.size() > 1) {
                    SpannableStringBuilder spannableStringBuilder = getTitleBuild(list);
                    iconTextHolder.iconTextBinding.helpItemContentTv.setText(spannableStringBuilder);
                } else {
                    String value = list.get(0).getValue();
                    iconTextHolder.iconTextBinding.helpItemContentTv.setText(ResFormatUtil.getResString(context, value));
                    if (list.get(0).isBlod()) {
                        iconTextHolder.iconTextBinding.helpItemContentTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                }
                break;
            // Spacers need no binding; this case runs on into default and leaves the view as
            // inflated.
            case -1:
                TextHolder espTHolder = (TextHolder) holder;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mContentList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Throws if a group is empty, because row 0 is read without a check.
        return mContentList.get(position).get(0).getType();
    }

    public class TextHolder extends RecyclerView.ViewHolder {
        public PersonItemHelpTextBinding textBinding;

        public TextHolder(PersonItemHelpTextBinding binding) {
            super(binding.getRoot());
            this.textBinding = binding;
        }
    }

    /**
     * Drops the context. Afterwards image rows skip their Glide loads, because only the image and
     * image-text cases check for a null context.
     */
    public void setDestroy() {
        context = null;
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public PersonItemHelpImgBinding imgBinding;

        public ImageHolder(PersonItemHelpImgBinding binding) {
            super(binding.getRoot());
            this.imgBinding = binding;
        }
    }

    public class ImageTextHolder extends RecyclerView.ViewHolder {
        public PersonItemHelpImageTextBinding imageTextBinding;
        private final int defaultImageWidth;
        private final int defaultImageHeight;

        public ImageTextHolder(PersonItemHelpImageTextBinding binding) {
            super(binding.getRoot());
            imageTextBinding = binding;
            // Width and height are read from the freshly inflated layout params, so the image-text
            // bind can restore them for rows that have no inline size.
            defaultImageWidth = binding.helpItemIv.getLayoutParams().width;
            defaultImageHeight = binding.helpItemIv.getLayoutParams().height;
        }
    }

    public class IconTextHolder extends RecyclerView.ViewHolder {
        public PersonItemHelpIconTextBinding iconTextBinding;

        public IconTextHolder(PersonItemHelpIconTextBinding binding) {
            super(binding.getRoot());
            iconTextBinding = binding;
        }

    }

    public void setData(List<List<JAHelp.HelpsBean.RowsBean>> list, boolean needDivider) {
        mContentList.clear();
        // A null or empty list leaves the adapter empty, and no spacer is added either.
        if (list != null && list.size() > 0) {
            mContentList.addAll(list);
            // 不需要分隔线时，在末尾追加一个间隔条目
            if (!needDivider) {
                List<JAHelp.HelpsBean.RowsBean> rowsList = new ArrayList<JAHelp.HelpsBean.RowsBean>();
                JAHelp.HelpsBean.RowsBean spacesBean = new JAHelp.HelpsBean.RowsBean();
                spacesBean.setType(-1);
                rowsList.add(spacesBean);
                mContentList.add(rowsList);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Joins the rows' resolved strings with newlines and adds an empty line before each row whose
     * colour differs from the previous row's. Each such change rebuilds the colour, size and style
     * spans from that row, so the last change wins, and the spans cover everything after the first
     * row. For example, rows "Title" black, "x" red, "y" red give "Title\n\nx\ny" (length 10),
     * with spans from 6 to 10. When no colour changes, no spans are set and the TextView's own
     * styling applies. Every row needs a non-null colour string.
     */
    private SpannableStringBuilder getTitleBuild(List<JAHelp.HelpsBean.RowsBean> list) {
        StringBuilder spannableString = new StringBuilder();
        ForegroundColorSpan foregroundColorSpan = null;
        AbsoluteSizeSpan AbsoluteSizeSpan = null;
        StyleSpan styleSpan = null;
        for (int i = 0; i < list.size(); i++) {
            if (i > 0 && !list.get(i).getTextColor().equals(list.get(i - 1).getTextColor())) {
                spannableString.append("\n");
                foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(list.get(i).getTextColor()));
                AbsoluteSizeSpan = new AbsoluteSizeSpan(Integer.parseInt(list.get(i).getTextSize()), true);
                styleSpan = new StyleSpan(list.get(i).isBlod() ? Typeface.BOLD : Typeface.NORMAL);
            }
            String value = list.get(i).getValue();
            String resValue = ResFormatUtil.getResString(context, value);

            spannableString.append(resValue);
            if (i != list.size() - 1) {
                spannableString.append("\n");
            }
        }
        spannableBuilder = new SpannableStringBuilder(spannableString);

        if (foregroundColorSpan != null) {
            // The index skips the first row's text and the newline after it, so a first row
            // "Title" gives 6. The first row's string is resolved a second time here, so it must
            // match what the loop appended.
            int index = ResFormatUtil.getResString(context, list.get(0).getValue()).length() + 1;
            if (list.get(0).isBlod()) {
                // Bold on the first row runs from 0 to the length of its text and leaves out the
                // separating newline.
                spannableBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, index - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            spannableBuilder.setSpan(foregroundColorSpan, index, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // The size span is in dp because its second argument is true, unlike the sp size set
            // on the TextView.
            spannableBuilder.setSpan(AbsoluteSizeSpan, index, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableBuilder.setSpan(styleSpan, index, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableBuilder;
    }

}
