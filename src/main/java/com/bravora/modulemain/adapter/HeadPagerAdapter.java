/*
 * Pages through a list of image resource ids in a ViewPager, building a zoomable PhotoView for
 * each page and loading the resource into it with Glide, with a failure icon on error. setData
 * replaces the content but does not notify, so the caller must call notifyDataSetChanged. Because
 * getItemPosition returns POSITION_NONE, the pager then rebuilds every page. The gesture listener
 * is held for callers through its getter and setter.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bradelor.moduleperson.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class HeadPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<Integer> mResourceList;
    private GestureListener mGestureListener;

    public HeadPagerAdapter(Context context) {
        mContext = context;
        mResourceList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mResourceList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key object instantiateItem returns is the PhotoView itself, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same PhotoView that instantiateItem added and returned for this page.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int pic = mResourceList.get(position);
        PhotoView mPagePhotoView = new PhotoView(mContext);
        Glide.with(mContext).load(pic).apply(new RequestOptions().error(R.mipmap.icon_video_fail)).into(mPagePhotoView);
        container.addView(mPagePhotoView);
        return mPagePhotoView;
    }

    public List<Integer> getData() {
        return mResourceList;
    }

    /**
     * A null argument is ignored and the old pages stay; otherwise the entries are copied into the
     * adapter's own list.
     */
    public void setData(List<Integer> mResourceList) {
        if (mResourceList != null) {
            this.mResourceList.clear();
            this.mResourceList.addAll(mResourceList);
        }
    }

    public GestureListener getGestureListener() {
        return mGestureListener;
    }

    public void setGestureListener(GestureListener mGestureListener) {
        this.mGestureListener = mGestureListener;
    }

    public interface GestureListener {
        void onSingleTap();
        void onClickPlay();
    }
}
