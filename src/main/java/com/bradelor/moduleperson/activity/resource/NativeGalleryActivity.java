/*
 * Shows the shared static photoList in a ViewPager through GalleryPagerAdapter, which reports taps
 * and play requests back through GestureListener. onCreate closes the page at once for a null or
 * empty list and replaces an out-of-range start index with 0. The delete bar's button opens an
 * AlertDialog, and its confirm button removes the current item. Removal goes through the
 * ResourceRefreshEvent listener or deletes the file; either way the item leaves the adapter's list
 * and the pager stays on a valid page.
 */
package com.bradelor.moduleperson.activity.resource;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.adapter.GalleryPagerAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.databinding.PersonActivityNativeGalleryBinding;
import com.bradelor.moduleperson.event.ResourceRefreshEvent;
import com.bradelor.moduleperson.pojo.LocalResourceInfo;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.router.RouterPath;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.util.List;

/**
 * Pages through local photos and videos, starting at the item the opener chose. The opener puts
 * its list in photoList and the start index in the INTENT_FILE_INDEX extra. A tap shows or hides
 * the delete bar; a video page plays in NativePlayActivity. Deleting asks first, then lets the
 * opener's ResourceRefreshEvent listener delete the file (it gets the item's index in photoList),
 * or deletes the file itself when nobody listens.
 */
@Route(path = RouterPath.ModulePerson.NativeGalleryActivity)
public class NativeGalleryActivity extends BaseActivity implements GalleryPagerAdapter.GestureListener,
        AlertDialog.OnAlertDialogClickListener {

    /**
     * A missing extra means index 0.
     */
    public static final String INTENT_FILE_INDEX = "INTENT_FILE_INDEX";

    /**
     * Handed over by the opener before it starts this page; the pager keeps its own copy.
     */
    public static List<LocalResourceInfo> photoList;

    private PersonActivityNativeGalleryBinding mBinding;
    private GalleryPagerAdapter mAdapter;
    private AlertDialog mDeleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = PersonActivityNativeGalleryBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // The early return skips all setup; onDestroy only touches the dialog, which is still null
        // then.
        if (photoList == null || photoList.isEmpty()) {
            finish();
            return;
        }
        mAdapter = new GalleryPagerAdapter(this);
        mAdapter.setGestureListener(this);
        mAdapter.setData(photoList);
        mBinding.galleryVp.setAdapter(mAdapter);
        int index = getIntent().getIntExtra(INTENT_FILE_INDEX, 0);
        // Example: with 5 items, an index of 7 or -1 becomes 0, while 3 is kept.
        if (index < 0 || index >= mAdapter.getCount()) {
            index = 0;
        }
        // false moves without the scroll animation, so the page opens directly on the chosen item.
        mBinding.galleryVp.setCurrentItem(index, false);

        mBinding.personPopupBottom.deleteTv.setText(SrcStringManager.SRC_delete);
        mBinding.personPopupBottom.deleteLl.setOnClickListener(this::onClickDelete);
    }

    @Override
    protected void onDestroy() {
        if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
            mDeleteDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onSingleTap() {
        View bar = mBinding.galleryDeleteLl;
        // Each tap flips the bar: VISIBLE becomes GONE and any other state becomes VISIBLE.
        bar.setVisibility(bar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClickPlay() {
        int position = mBinding.galleryVp.getCurrentItem();
        // Guards against a page index outside the adapter's list.
        if (position < 0 || position >= mAdapter.getCount()) {
            return;
        }
        LocalResourceInfo info = mAdapter.getData().get(position);
        // Images and items without a path have nothing to play, so the tap is ignored.
        if (info.isImage() || TextUtils.isEmpty(info.getFilePath())) {
            return;
        }
        Intent intent = new Intent(this, NativePlayActivity.class);
        intent.putExtra(NativePlayActivity.INTENT_FILE_PATH, info.getFilePath());
        intent.putExtra(NativePlayActivity.INTENT_FILENAME, mAdapter.getFileName(position));
        startActivity(intent);
    }

    void onClickDelete(View view) {
        if (mDeleteDialog == null) {
            mDeleteDialog = new AlertDialog(this);
            mDeleteDialog.setOnAlertDialogClickListener(this);
        }
        // A tap while the dialog already shows does nothing; otherwise the texts are set after
        // show() on every opening.
        if (!mDeleteDialog.isShowing()) {
            mDeleteDialog.show();
            mDeleteDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_confirm_to_delete_selected_files));
            mDeleteDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mDeleteDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
        }
    }

    @Override
    public void onAlertDialogClick(View view) {
        // Only the confirm button deletes; any other id does nothing here.
        if (view.getId() == R.id.dialog_confirm_btn) {
            deleteCurrent();
        }
    }

    private void deleteCurrent() {
        int position = mBinding.galleryVp.getCurrentItem();
        List<LocalResourceInfo> data = mAdapter.getData();
        if (position < 0 || position >= data.size()) {
            return;
        }
        // The listener is read at delete time, so whichever one is registered with
        // ResourceRefreshEvent at that moment receives the position.
        ResourceRefreshEvent.OnResourceRefreshListener listener =
                ResourceRefreshEvent.getInstance().getOnResourceRefreshListener();
        if (listener != null) {
            listener.onResourceRefresh(position);
        } else {
            String path = data.get(position).getFilePath();
            if (!TextUtils.isEmpty(path)) {
                new File(path).delete();
            }
        }
        // The item leaves the adapter's list in both branches.
        data.remove(position);
        // Deleting the last remaining item closes the page instead of showing an empty pager.
        if (data.isEmpty()) {
            finish();
            return;
        }
        // The adapter is told first, so the pager knows the smaller count before the page is set.
        mAdapter.notifyDataSetChanged();
        // Keeps the same index, now showing the next item, or steps back one when the last page
        // was deleted. Example: with 4 items, deleting position 3 leaves 3 items and shows min(3,
        // 2) = 2.
        mBinding.galleryVp.setCurrentItem(Math.min(position, data.size() - 1), false);
    }
}
