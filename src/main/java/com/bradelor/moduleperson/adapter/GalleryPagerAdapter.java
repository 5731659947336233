/*
 * Pages through local images and videos in a ViewPager. Each page is built in instantiateItem: an
 * image becomes a zoomable PhotoView loaded with Glide, and a video becomes a thumbnail with a
 * centred play button on top. A tap on either kind of page reports onSingleTap to the single
 * GestureListener, and the play button reports onClickPlay. getItemPosition returns POSITION_NONE,
 * so every page is rebuilt after a data-set change.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.pojo.LocalResourceInfo;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class GalleryPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<LocalResourceInfo> mResourceList;

    private GestureListener mGestureListener;

    public GalleryPagerAdapter(Context context) {
        mContext = context;
        mResourceList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mResourceList.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Each page object is its own view, so removal only casts it back to View;
        // isViewFromObject relies on the same identity.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LocalResourceInfo info = mResourceList.get(position);
        View view;
        if (info.isImage()) {
            PhotoView photoView = new PhotoView(mContext);
            view = photoView;
            Glide.with(mContext).load(info.getFilePath())
                    .apply(new RequestOptions().error(R.mipmap.icon_video_fail)).into(photoView);
            // Image taps reach the listener through PhotoView's view-tap callback rather than an
            // OnClickListener.
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    if (mGestureListener != null) {
                        mGestureListener.onSingleTap();
                    }
                }
            });
            container.addView(view);
        } else {
            FrameLayout frameLayout = new FrameLayout(mContext);
            view = frameLayout;
            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mGestureListener != null) {
                        mGestureListener.onSingleTap();
                    }
                }
            });
            ImageView imageView = new ImageView(mContext);
            // Glide turns the video path into a still thumbnail; the fail icon also serves as the
            // placeholder while it loads.
            Glide.with(mContext).load(info.getFilePath()).apply(new RequestOptions().placeholder(R.mipmap.icon_video_fail)
                    .error(R.mipmap.icon_video_fail)).into(imageView);
            frameLayout.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            ImageView playImg = new ImageView(mContext);
            playImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mGestureListener != null) {
                        mGestureListener.onClickPlay();
                    }
                }
            });
            // Play button is 54 dp square, converted to pixels and centred over the thumbnail.
            int icon = (int) DisplayUtil.dip2px(mContext, 54);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(icon, icon, Gravity.CENTER);
            playImg.setImageResource(R.mipmap.play_icon);
            frameLayout.addView(playImg, params);
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public List<LocalResourceInfo> getData() {
        return mResourceList;
    }

    /**
     * A null list keeps the old data. The items are copied into the adapter's own list, and no
     * notify call is made here.
     */
    public void setData(List<LocalResourceInfo> res) {
        if (res != null) {
            mResourceList.clear();
            mResourceList.addAll(res);
        }
    }

    /**
     * Builds a display name from the file path by stripping the directories and the extension and
     * adding the type label in front. For example, a video path ending in clip_01.mp4 gives the
     * video label followed by clip_01. An out-of-range position returns the image label alone, and
     * a name without a dot keeps its full text.
     */
    public String getFileName(int position) {
        String fileName = mContext.getResources().getString(SrcStringManager.SRC_text_IMG);
        if (position >= 0 && position < mResourceList.size()) {
            String path = mResourceList.get(position).getFilePath();
            fileName = path.substring(path.lastIndexOf("/") + 1);
            String prefix = mResourceList.get(position).isImage() ? mContext.getResources().getString(SrcStringManager.SRC_text_IMG) :
                    mContext.getResources().getString(SrcStringManager.SRC_text_VIDEO);
            int index = fileName.lastIndexOf('.');
            fileName = prefix + (index > -1 && index < fileName.length() ? fileName.substring(0, index) : fileName);
        }
        return fileName;
    }

    public GestureListener getGestureListener() {
        return mGestureListener;
    }

    public void setGestureListener(GestureListener gestureListener) {
        mGestureListener = gestureListener;
    }

    public interface GestureListener {
        void onSingleTap();

        void onClickPlay();
    }
}
