/*
 * Shows four cloud-storage benefits as a four-column tab row above a ViewPager of animated GIFs
 * and a description line, and cycles through them every five seconds while attached to a window.
 * init fills four lists that line up by position: tab icon, tab label, GIF and GIF text. The
 * main-looper Handler is the only code that assigns mCurrentIndex. Tab clicks, page swipes and
 * attachment all post a NEXT_WHAT message carrying a target index, and the handler then moves the
 * pager, sets the text, redraws the tabs and queues the next tick. Detaching removes pending
 * NEXT_WHAT messages, which ends the loop.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bravora.commonutils.R;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class CloudStorageBenefitsView extends LinearLayout {
    /**
     * Index i in each of these four lists describes the same benefit. The handler wraps on this
     * list's size but reads mGifDescList at the same index, so all four must keep equal size and
     * order.
     */
    private final List<Integer> mBenefitsResList = new ArrayList<>();
    private final List<String> mBenefitsDescList = new ArrayList<>();
    private final List<Integer> mGifResList = new ArrayList<>();
    private final List<String> mGifDescList = new ArrayList<>();

    private RecyclerView mBenefitsRv;
    private ViewPager mViewPager;
    private TextView mGifDescTv;

    /**
     * Both the handler and TabAdapter read this index; the tab whose position equals it is drawn
     * as selected.
     */
    private int mCurrentIndex = 0;
    // Jumps to the index carried in msg.obj, or advances to the next page, then schedules the next rotation
    private final Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // obtainMessage(what, obj) boxes a position into obj, while the timer's own
            // sendEmptyMessageDelayed leaves obj null.
            if (msg.obj != null) {
                mCurrentIndex = (int) msg.obj;
            } else {
                mCurrentIndex++;
                // With four benefits, advancing from index 3 gives 4, which is >= 4, so it wraps
                // to 0.
                if (mCurrentIndex >= mBenefitsResList.size()) {
                    mCurrentIndex = 0;
                }
            }
            // When this actually changes the page, ViewPager calls onPageSelected, which posts
            // this index again, so the pager, text and tabs stay in step whichever source started
            // the change.
            mViewPager.setCurrentItem(mCurrentIndex);
            mGifDescTv.setText(mGifDescList.get(mCurrentIndex));
            // Rebinding every tab lets onBindViewHolder move the selected state to the new index.
            mBenefitsRv.getAdapter().notifyDataSetChanged();
            // The timer is re-armed on every message, and each click or swipe first removes
            // pending ticks, so user input restarts the full five-second wait.
            mHandler.sendEmptyMessageDelayed(NEXT_WHAT, NEXT_DURATION);
            return false;
        }
    });
    /**
     * Delay in milliseconds between automatic advances (5 × 1000 = 5000).
     */
    private static final int NEXT_DURATION = 5 * 1000;
    private static final int NEXT_WHAT = 0X0012;

    public CloudStorageBenefitsView(Context context) {
        this(context, null);
    }

    public CloudStorageBenefitsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudStorageBenefitsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Jumps straight to index 0 on each attach, so a reattached view starts again from the
        // first benefit.
        mHandler.sendMessage(mHandler.obtainMessage(NEXT_WHAT, 0));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending messages would otherwise keep running handleMessage on a view that is no longer
        // shown.
        mHandler.removeMessages(NEXT_WHAT);
    }

    private void init() {
        mBenefitsResList.add(R.drawable.common_popup_cloud_safe_selector);
        mBenefitsResList.add(R.drawable.common_popup_cloud_alarm_selector);
        mBenefitsResList.add(R.drawable.common_popup_cloud_download_selector);
        mBenefitsResList.add(R.drawable.common_popup_cloud_speed_selector);

        mBenefitsDescList.add(getResources().getString(SrcStringManager.SRC_devicelist_Secure_storage));
        mBenefitsDescList.add(getResources().getString(SrcStringManager.SRC_devicelist_Alarm_video));
        mBenefitsDescList.add(getResources().getString(SrcStringManager.SRC_cloud_Unlimited_capacity));
        mBenefitsDescList.add(getResources().getString(SrcStringManager.SRC_cloud_High_speed_playback));

        mGifResList.add(R.mipmap.cloud_popup_safe_storage);
        mGifResList.add(R.mipmap.cloud_popup_alarm_recording);
        mGifResList.add(R.mipmap.cloud_popup_unlimited_capacity);
        mGifResList.add(R.mipmap.cloud_popup_multiply_playback);

        mGifDescList.add(getResources().getString(SrcStringManager.SRC_devicelist_Cloud_benefits_introduce_1));
        mGifDescList.add(getResources().getString(SrcStringManager.SRC_devicelist_Cloud_benefits_introduce_2));
        mGifDescList.add(getResources().getString(SrcStringManager.SRC_devicelist_Cloud_benefits_introduce_3));
        mGifDescList.add(getResources().getString(SrcStringManager.SRC_devicelist_Cloud_benefits_introduce_4));

        // With attachToRoot true, the layout's children go directly into this LinearLayout, and
        // the findViewById calls below depend on that.
        LayoutInflater.from(getContext()).inflate(R.layout.common_cloud_storage_benefits_layout, this, true);

        mGifDescTv = findViewById(R.id.gif_desc_tv);

        mBenefitsRv = findViewById(R.id.benefits_rv);
        // Four columns for four benefits puts every tab in a single row.
        mBenefitsRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mBenefitsRv.setAdapter(new TabAdapter());

        mViewPager = findViewById(R.id.view_pager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A swipe takes over the rotation: queued ticks are dropped and the handler runs
                // at once with the swiped-to position.
                mHandler.removeMessages(NEXT_WHAT);
                mHandler.sendMessage(mHandler.obtainMessage(NEXT_WHAT, position));
            }
        });
        mViewPager.setAdapter(new GifAdapter());
    }

    class TabAdapter extends RecyclerView.Adapter<TabAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A null parent means the item root's layout_* attributes from XML are not applied.
            return new Holder(LayoutInflater.from(getContext()).inflate(R.layout.common_cloud_storage_benefits_tab_item, null));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.benefitsIv.setImageResource(mBenefitsResList.get(position));
            holder.benefitsTv.setText(mBenefitsDescList.get(position));
            // The icons are selector drawables, so the selected flag picks the highlighted image
            // for the current tab.
            holder.benefitsIv.setSelected(mCurrentIndex == position);
        }

        @Override
        public int getItemCount() {
            return mBenefitsResList.size();
        }

        class Holder extends RecyclerView.ViewHolder {

            private ImageView benefitsIv;
            private TextView benefitsTv;

            public Holder(@NonNull View itemView) {
                super(itemView);
                benefitsIv = itemView.findViewById(R.id.benefits_iv);
                benefitsTv = itemView.findViewById(R.id.benefits_tv);

                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = getBindingAdapterPosition();
                        // getBindingAdapterPosition returns NO_POSITION when the holder is no
                        // longer bound to a position, and clicks in that state are ignored.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        mHandler.removeMessages(NEXT_WHAT);
                        mHandler.sendMessage(mHandler.obtainMessage(NEXT_WHAT, position));
                    }
                });
            }
        }

    }

    class GifAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mGifResList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page is identified by the root view that instantiateItem returns.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.common_cloud_storage_benefits_gif_item, null);
            ImageView imageView = view.findViewById(R.id.gif_iv);
            // Glide decodes the mipmap resource as an animated GIF each time a page is created.
            Glide.with(imageView).asGif().load(mGifResList.get(position)).into(imageView);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // object is the root view that instantiateItem returned for this position.
            container.removeView((View) object);
        }
    }
}
