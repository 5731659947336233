/*
 * Shows a list of device-type entries in one of five row layouts, picked per item by the type
 * number the entry carries. Entries are appended with addData, and getItemViewType passes each
 * entry's type to onCreateViewHolder. That method inflates the layouts into the adapter's binding
 * fields and then builds a holder, whose constructor reads its views from those fields.
 * onBindViewHolder fills the holder from the entry, and holder clicks are passed to the single
 * registered OnTypeItemClickListener2. setScale must be called before holders are created, and
 * setPicHeight before rows are bound, because each value is only read at that point.
 */
package com.dalvafen.device.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.device.R;
import com.dalvafen.device.databinding.DeviceItemDeviceType2Binding;
import com.dalvafen.device.databinding.DeviceItemDeviceType3Binding;
import com.dalvafen.device.databinding.DeviceItemDeviceType4Binding;
import com.dalvafen.device.databinding.DeviceItemDeviceType5Binding;
import com.dalvafen.device.databinding.DeviceItemDeviceTypeBinding;
import com.dalvafen.device.pojo.DeviceTypeInfo;
import com.bravora.commonutils.utils.MediaUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeviceTypeRecyclerAdapter2 extends RecyclerView.Adapter {
    /**
     * Backing list, filled only through addData; position indexes map straight into it.
     */
    private List<DeviceTypeInfo> mData;
    /**
     * Scale applied to grid icons when a grid holder is built; 0 or less leaves icons unscaled.
     */
    private float mScale;
    /**
     * Target bitmap height in pixels for row images; 0 or less loads the drawable resource as is.
     */
    private int mPicHeight;

    /**线性布局**/
    public static final int LAYOUT_TYPE_LINNEAR = 1;
    /**格子布局**/
    public static final int LAYOUT_TYPE_GRID = 2;
    /**卡片布局**/
    public static final int LAYOUT_TYPE_CARD_IV_TV = 3;
    /**简单布局**/
    public static final int LAYOUT_SIMPLE_TV = 4;
    /**
     * Row type for the "more" entry, shown with the same holder class as the simple text row.
     */
    public static final int LAYOUT_TYPE_MORE = 5;
    private Context mContext;
    /**
     * Width in pixels of one column, computed once in the constructor and used as the height of
     * grid rows and of multi-column card rows, which makes them square.
     */
    private int mItemSize;
    private int mColumn;

    /**
     * Each binding field holds only the most recently inflated layout of its kind; holder
     * constructors read their views from these fields, so they only work inside
     * onCreateViewHolder, right after inflation.
     */
    private DeviceItemDeviceTypeBinding mBinding1;
    private DeviceItemDeviceType2Binding mBinding2;
    private DeviceItemDeviceType3Binding mBinding3;
    private DeviceItemDeviceType4Binding mBinding4;
    private DeviceItemDeviceType5Binding mBinding5;

    /**
     * Null entries are ignored. No notify call is made, so the caller must refresh the list after
     * adding.
     */
    public void addData(DeviceTypeInfo deviceTypeInfo) {
        if (deviceTypeInfo != null) {
            mData.add(deviceTypeInfo);
        }
    }

    public void setScale(float scale) {
        mScale = scale;
    }

    public void setPicHeight(int picHeight) {
        mPicHeight = picHeight;
    }

    /**
     * The context must be an Activity, because the screen size is read through its window manager,
     * and column must be positive. Example with a 1080 px wide screen and 3 columns: with divider
     * 0 each item is 1080 / 3 = 360 px; with divider 6 it is (1080 - 2 * 6) / 3 = 356 px, because
     * the 2 gaps between 3 columns are taken out first.
     */
    public DeviceTypeRecyclerAdapter2(Context context, int column, int divider) {
        mContext = context;
        mData = new ArrayList<>();
        mColumn = column;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (divider <= 0) {
            mItemSize = dm.widthPixels / mColumn;
        } else {
            mItemSize = (int) (1.0f * (dm.widthPixels - (column - 1) * divider) / column);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The entry decides its own row layout; the value must be one of the LAYOUT_ constants,
        // and any unmatched value falls through to the card layout in onCreateViewHolder.
        return mData.get(position).getItemType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // All five layouts are inflated on every call before the branch. Whichever holder is built
        // next reads from these freshly set fields.
        mBinding1 = DeviceItemDeviceTypeBinding.inflate(LayoutInflater.from(mContext), parent, false);
        mBinding2 = DeviceItemDeviceType2Binding.inflate(LayoutInflater.from(mContext), parent, false);
        mBinding3 = DeviceItemDeviceType3Binding.inflate(LayoutInflater.from(mContext), parent, false);
        mBinding4 = DeviceItemDeviceType4Binding.inflate(LayoutInflater.from(mContext), parent, false);
        mBinding5 = DeviceItemDeviceType5Binding.inflate(LayoutInflater.from(mContext), parent, false);

        if (viewType == LAYOUT_TYPE_GRID) {
            View view = mBinding1.getRoot();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Grid cells get a fixed height equal to the computed column width.
            layoutParams.height = mItemSize;
            view.setLayoutParams(layoutParams);
            holder = new GridViewHolder(view);
        } else if (viewType == LAYOUT_TYPE_LINNEAR) {
            LinearLayout view = mBinding2.getRoot();
            holder = new MyViewHolder(view, true);
        } else if (viewType == LAYOUT_SIMPLE_TV) {
            LinearLayout view = mBinding4.getRoot();
            holder = new SimpleViewHolder(view, false);
        } else if (viewType == LAYOUT_TYPE_MORE) {
            LinearLayout view = mBinding5.getRoot();
            holder = new SimpleViewHolder(view, true);
        } else {
            View view = mBinding3.getRoot();
            // With one column the card keeps its layout height; with several columns it is made
            // mItemSize tall.
            if (mColumn > 1) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = mItemSize;
                view.setLayoutParams(layoutParams);
            }
            holder = new MyViewHolder(view, false);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeviceTypeInfo item = mData.get(position);
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Resource ids of 0 or less count as absent, and the matching view is then left as it
            // was.
            if (item.getTextId() > 0) {
                myViewHolder.typeTv.setText(item.getTextId());
            }
            if (myViewHolder.descriptionTv != null) {
                if (item.getDescriptionId() > 0) {
                    // The "add convenient" label gets a blue badge; every other description gets
                    // an orange one.
                    if (item.getDescriptionId() == R.string.add_convenient) {
                        myViewHolder.descriptionTv.setBackgroundResource(R.drawable.device_gradient_blue_add_device_type_bg);
                    } else {
                        myViewHolder.descriptionTv.setBackgroundResource(R.drawable.device_gradient_orange_add_device_type_bg);
                    }
                    myViewHolder.descriptionTv.setVisibility(View.VISIBLE);
                    myViewHolder.descriptionTv.setText(item.getDescriptionId());
                } else {
                    myViewHolder.descriptionTv.setVisibility(View.GONE);
                }
            }
            if (item.getImgId() > 0) {
                if (mPicHeight > 0) {
                    myViewHolder.typeIv.setImageBitmap(MediaUtil.getBitmapResource(mContext, item.getImgId(), mPicHeight));
                } else {
                    myViewHolder.typeIv.setImageResource(item.getImgId());
                }
            }

            // A row with neither image nor text acts as a spacer. Its container is shrunk to a
            // third of the height captured in the holder constructor, for example 150 px becomes
            // 50 px, and drawn transparent. Otherwise the original height and background are put
            // back, which is needed because a reused holder may have been a spacer before.
            ViewGroup.LayoutParams spacerParams = myViewHolder.typeLl.getLayoutParams();
            if (item.getImgId() <= 0 && item.getTextId() <= 0) {
                if (spacerParams != null) {
                    spacerParams.height = myViewHolder.typeLlHeight / 3;
                    myViewHolder.typeLl.setLayoutParams(spacerParams);
                }
                myViewHolder.typeLl.setBackground(new ColorDrawable(Color.TRANSPARENT));
            } else {
                if (spacerParams != null) {
                    spacerParams.height = myViewHolder.typeLlHeight;
                    myViewHolder.typeLl.setLayoutParams(spacerParams);
                }
                myViewHolder.typeLl.setBackground(myViewHolder.typeLlBackground);
            }

            // In a multi-column card grid, only the centered icon is shown: the text and arrow are
            // hidden and margins are cleared so the icon fills the square cell.
            if (getItemViewType(position) == LAYOUT_TYPE_CARD_IV_TV && mColumn > 1) {
                myViewHolder.typeTv.setVisibility(View.GONE);
                if (myViewHolder.arrowIv != null) {
                    myViewHolder.arrowIv.setVisibility(View.GONE);
                }
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) myViewHolder.typeLl.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.setMarginStart(0);
                    layoutParams.setMarginEnd(0);
                    layoutParams.topMargin = 0;
                    layoutParams.bottomMargin = 0;
                    myViewHolder.typeLl.setLayoutParams(layoutParams);
                }
                myViewHolder.typeLl.setGravity(Gravity.CENTER);
                layoutParams = (ViewGroup.MarginLayoutParams) myViewHolder.typeIv.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.setMarginStart(0);
                    myViewHolder.typeIv.setLayoutParams(layoutParams);
                }
            }
        } else if (holder instanceof GridViewHolder) {
            GridViewHolder gridViewHolder = (GridViewHolder) holder;
            if (item.getTextId() > 0) {
                gridViewHolder.typeTv.setText(item.getTextId());
            }
            if (item.getImgId() > 0) {
                if (mPicHeight > 0) {
                    gridViewHolder.typeIv.setImageBitmap(MediaUtil.getBitmapResource(mContext, item.getImgId(), mPicHeight));
                } else {
                    gridViewHolder.typeIv.setImageResource(item.getImgId());
                }
            }
        } else if (holder instanceof SimpleViewHolder) {
            SimpleViewHolder simpleViewHolder = (SimpleViewHolder) holder;
            // Simple rows set the text without checking the id first, unlike the other holders.
            simpleViewHolder.typeTv.setText(item.getTextId());
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and null stops click
     * reports.
     */
    public void setTypeItemClickListener2(OnTypeItemClickListener2 listener) {
        mOnTypeItemClickListener = listener;
    }

    /**
     * Holder for the linear and card layouts, which share the same view ids.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout typeLl;
        ImageView typeIv;
        TextView typeTv;
        ImageView arrowIv;
        TextView descriptionTv;
        /**
         * Height and background of the container as inflated, kept so bind can restore them after
         * shrinking a spacer row.
         */
        int typeLlHeight;
        Drawable typeLlBackground;

        /**
         * getAdapterPosition returns -1 while the holder is not bound to a position, so
         * out-of-range positions are dropped. Spacer entries with neither text nor image are not
         * reported.
         */
        void onClickItem(View view) {
            int position = getAdapterPosition();
            if (position < 0 || position >= mData.size()) {
                return;
            }
            DeviceTypeInfo deviceTypeInfo = mData.get(position);
            if (deviceTypeInfo.getTextId() > 0 ||
                    deviceTypeInfo.getImgId() > 0) {
                if (mOnTypeItemClickListener != null) {
                    mOnTypeItemClickListener.onTypeClicked2(view, position, mData.get(position));
                }
            }
        }

        public MyViewHolder(@NonNull View itemView, boolean isLinnearLayout) {
            super(itemView);
            // true takes the views from the linear layout binding, false from the card layout
            // binding.
            typeLl = isLinnearLayout ? mBinding2.typeLl : mBinding3.typeLl;
            typeIv = isLinnearLayout ? mBinding2.typeIv : mBinding3.typeIv;
            typeTv = isLinnearLayout ? mBinding2.typeTv : mBinding3.typeTv;
            ViewGroup.LayoutParams typeLlParams = typeLl.getLayoutParams();
            typeLlHeight = typeLlParams != null ? typeLlParams.height : 0;
            typeLlBackground = typeLl.getBackground();
            typeLl.setOnClickListener(this::onClickItem);
            // The arrow and description views exist only in some layouts, so these fields may be
            // null; bind checks for that.
            arrowIv = itemView.findViewById(R.id.type_arrow);
            // In right-to-left locales the arrow is turned 180 degrees so it points the reading
            // way.
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                if (arrowIv != null) {
                    arrowIv.setRotation(180);
                }
            }
            descriptionTv = itemView.findViewById(R.id.description_tv);
        }
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        LinearLayout typeLl;
        TextView typeTv;

        /**
         * Same position and spacer checks as the linear/card holder.
         */
        void onClickItem(View view) {
            int position = getAdapterPosition();
            if (position < 0 || position >= mData.size()) {
                return;
            }
            DeviceTypeInfo deviceTypeInfo = mData.get(position);
            if (deviceTypeInfo.getTextId() > 0 ||
                    deviceTypeInfo.getImgId() > 0) {
                if (mOnTypeItemClickListener != null) {
                    mOnTypeItemClickListener.onTypeClicked2(view, position, mData.get(position));
                }
            }
        }

        public SimpleViewHolder(@NonNull View itemView, boolean isMore) {
            super(itemView);
            // true reads the views from the "more" layout binding, false from the simple text
            // layout binding.
            typeLl = isMore ? mBinding5.typeLl : mBinding4.typeLl;
            typeTv = isMore ? mBinding5.typeTv : mBinding4.typeTv;
            typeLl.setOnClickListener(this::onClickItem);
        }
    }

    class GridViewHolder extends RecyclerView.ViewHolder {
        ImageView typeIv;
        TextView typeTv;

        /**
         * Unlike the other holders, grid clicks are reported for any valid position, even when the
         * entry has no text or image.
         */
        public void onItemClick(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && position < mData.size()) {
                if (mOnTypeItemClickListener != null) {
                    mOnTypeItemClickListener.onTypeClicked2(view, position, mData.get(position));
                }
            }
        }

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            typeIv = mBinding1.typeIv;
            typeTv = mBinding1.typeTv;
            // The whole cell container takes the click, not just the icon.
            mBinding1.typeRl.setOnClickListener(this::onItemClick);

            // Scaling is done once at construction, so a later setScale call affects only holders
            // created after it.
            if (mScale > 0) {
                typeIv.setScaleX(mScale);
                typeIv.setScaleY(mScale);
                typeIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) typeIv.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.setMargins(0, 0, 0, 0);
                    typeIv.setLayoutParams(layoutParams);
                }
            }
        }
    }


    /**
     * Shared by all holder types; read at click time, so setting it after rows exist still works.
     */
    private OnTypeItemClickListener2 mOnTypeItemClickListener;
    public interface OnTypeItemClickListener2 {
        /**
         * pointer receives the adapter position of the clicked row.
         */
        void onTypeClicked2(View view, int pointer, DeviceTypeInfo deviceTypeInfo);
    }
}
