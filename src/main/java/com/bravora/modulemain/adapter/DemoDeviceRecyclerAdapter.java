/*
 * Binds grid cells for demo videos, each showing a name, a play count and a thumbnail. The
 * thumbnail comes from a cached thumb in ThumbManager, found by device key and channel when
 * possible; otherwise the remote preview URL is loaded with a placeholder. An optional maximum
 * caps how many entries are shown. Clicks report the entry and its adapter position to one
 * listener.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.DemosInfo;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.commonutils.weight.JAImageView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainItemDemoDeviceLayout2Binding;
import com.bravora.modulemain.databinding.MainItemX35DemoDeviceLayoutBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class DemoDeviceRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * setData replaces this reference, and notifyItem finds entries in this list by equals.
	 */
	public List<DemosInfo> mData;
	private Context mContext;
	/**
	 * Any value of 0 or below, including the default -1, means no cap.
	 */
	private int mMaxCount = -1;
	private OnItemClickListener mOnItemClickListener;

	public DemoDeviceRecyclerAdapter(Context context) {
		this.mContext = context;
	}

	public DemoDeviceRecyclerAdapter(Context context, int maxCount) {
		this.mContext = context;
		this.mMaxCount = maxCount;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		// Both layouts are inflated for every holder; the flag decides which root and which views
		// the holder keeps.
		return new ItemHolder(MainItemX35DemoDeviceLayoutBinding.inflate(LayoutInflater.from(viewGroup.getContext()),
				viewGroup, false), MainItemDemoDeviceLayout2Binding.inflate(LayoutInflater.from(viewGroup.getContext()),
				viewGroup,false), ListConstants.X35_STYLE_ENABLED);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        DemosInfo demosInfo = mData.get(i);
		ItemHolder holder = (ItemHolder) viewHolder;
		holder.itemNameTv.setText(demosInfo.getDesc());
		holder.itemPlayCountTv.setText(mContext.getResources().getString(SrcStringManager.SRC_video_plays) +
				":" + demosInfo.getPlaycount());
		// The key depends on ddns_mode: mode 0 uses eseeid, mode 2 uses the encoded bytes of the
		// URL, and any other mode leaves it null.
		String deviceKey = null;
		if (demosInfo.getDdns_mode() == 0) {
			deviceKey = demosInfo.getEseeid();
		} else if (demosInfo.getDdns_mode() == 2) {
			deviceKey = EncryptionUtil.encode(demosInfo.getUrl().getBytes());
		}
		ThumbInfo thumbInfo = null;
		// The cache lookup is skipped only when demo_mode is 1 and there is more than one channel,
		// so such entries always load the preview URL.
		if (demosInfo.getDemo_mode() != 1 || demosInfo.getChannelCount() <= 1) {
			thumbInfo = ThumbManager.getInstance().getThumb(deviceKey, demosInfo.getChannelid());
		}
		if (thumbInfo != null) {
			// The current drawable is used as placeholder with no animation, so the old image
			// stays visible until the cached file loads.
			RequestOptions options = new RequestOptions().dontAnimate().placeholder(holder.itemThumbIv.getDrawable());
			Glide.with(mContext).load(thumbInfo.getPath())
					.apply(options)
					.into(holder.itemThumbIv);
		} else {
			// The default is icon_demo_picture. The X35 flag switches it to
			// video_img_default_online, and the X35 list ODM style, checked last, switches it
			// back.
			int placeholderImgRes = R.mipmap.icon_demo_picture;
			if (ListConstants.X35_STYLE_ENABLED) {
				placeholderImgRes = R.mipmap.video_img_default_online;
			}
			if (JAODMManager.mJAODMManager.getJaIndex().isX35ListODMStyle()) {
				placeholderImgRes = R.mipmap.icon_demo_picture;
			}
			if (ListConstants.X35_STYLE_ENABLED) {
				Glide.with(mContext).load(demosInfo.getPreviewUrl())
						.apply(new RequestOptions().error(placeholderImgRes).placeholder(placeholderImgRes))
						.into(holder.itemThumbIv);
			} else {
				Glide.with(mContext).load(demosInfo.getPreviewUrl())
						.apply(new RequestOptions().error(placeholderImgRes).placeholder(placeholderImgRes))
						.into(holder.itemThumbIv);
			}
		}
	}

	@Override
	public int getItemCount() {
		// For example, with a cap of 4, ten entries show 4 and three entries show 3.
		if (mMaxCount > 0) {
			return mData == null ? 0 : Math.min(mData.size(), mMaxCount);
		}
		return mData == null ? 0 : mData.size();
	}

	public void setData(List<DemosInfo> data) {
		mData = data;
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	/**
	 * indexOf uses equals; if the entry is not found the index is -1 and nothing is refreshed.
	 */
	public void notifyItem(DemosInfo info) {
		int index = mData.indexOf(info);
		if (index >= 0) {
			notifyItemChanged(index);
		}
	}

	public interface OnItemClickListener {
		void onItemClick(View v, DemosInfo info, int position);
	}

	public class ItemHolder extends RecyclerView.ViewHolder {
		JAImageView itemThumbIv;
		TextView itemThumbTv;
		TextView itemNameTv;
		TextView itemPlayCountTv;

		public ItemHolder(MainItemX35DemoDeviceLayoutBinding x35Binding, MainItemDemoDeviceLayout2Binding binding,
						  boolean enable) {
			super(enable? x35Binding.getRoot(): binding.getRoot());
			itemThumbIv = enable? x35Binding.itemThumbIv: binding.itemThumbIv;
			itemThumbTv = enable? x35Binding.itemThumbTv: binding.itemThumbTv;

			itemNameTv = enable? x35Binding.itemDeviceNameTv: binding.itemDeviceNameTv;
			itemPlayCountTv = enable? x35Binding.itemDevicePlayCountTv: binding.itemDevicePlayCountTv;

			if (enable){
				x35Binding.itemBgLl.setOnClickListener(this::onItemClicked);
			}else{
				binding.itemBgLl.setOnClickListener(this::onItemClicked);
			}

			itemThumbTv.setVisibility(View.GONE);

			if (ListConstants.X35_STYLE_ENABLED) {
				// keep a 4:3 aspect ratio for the thumbnail once its width is known
				itemThumbIv.post(() -> {
					int width = itemThumbIv.getWidth();
					// post runs after layout, so the width is known. For a width of 400, 400 /
					// 1.33 is about 300.75, plus 0.5 gives 301.25, which truncates to 301.
					itemThumbIv.getLayoutParams().height = (int) (width / 1.33f + 0.5f);
				});
			}
		}

		void onItemClicked(View v) {
			int index = getAdapterPosition();
			// A position of -1 (NO_POSITION) means the holder is no longer bound, so the click is
			// dropped.
			if (index < 0) {
				return;
			}
			if (mOnItemClickListener != null) {
				mOnItemClickListener.onItemClick(v, mData.get(index), index);
			}
		}
	}
}
