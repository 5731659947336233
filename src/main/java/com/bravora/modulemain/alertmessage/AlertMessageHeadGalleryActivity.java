/*
 * Shows a ViewPager2 over a copy of the static photoList, one full-size ImageView per drawable
 * resource id, and jumps to the requested index without animation. Because the list is copied in
 * onCreate, later changes to photoList do not affect pages already shown, and a null list gives no
 * pages. Tapping any picture closes the screen.
 */
package com.bravora.modulemain.alertmessage;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bravora.modulemain.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pages of the head pictures of an alarm message, swiped left and right, opened at
 * the picture tapped (INTENT_FILE_INDEX). The list is handed over in photoList (picture resource
 * ids) just before the screen is opened.
 */
@Route(path = RouterPath.ModuleMain.AlertMessageHeadGalleryActivity)
public class AlertMessageHeadGalleryActivity extends BaseActivity {

    public static final String INTENT_FILE_INDEX = "INTENT_FILE_INDEX";

    /**
     * Static hand-off set by the opener; it is read once in onCreate and is not cleared here.
     */
    public static List<Integer> photoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<Integer> photos = photoList != null ? new ArrayList<>(photoList) : new ArrayList<>();
        ViewPager2 pager = new ViewPager2(this);
        pager.setBackgroundColor(0xFF000000);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass just wraps
                // the ImageView.
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((ImageView) holder.itemView).setImageResource(photos.get(position));
            }

            @Override
            public int getItemCount() {
                return photos.size();
            }
        });
        setContentView(pager);
        int index = getIntent().getIntExtra(INTENT_FILE_INDEX, 0);
        // An index out of range, such as 5 with three photos or a negative value, leaves the pager
        // on the first page; false skips the scroll animation.
        if (index >= 0 && index < photos.size()) {
            pager.setCurrentItem(index, false);
        }
    }
}
