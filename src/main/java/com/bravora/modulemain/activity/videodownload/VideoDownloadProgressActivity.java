/*
 * Shows the queue of videos held in BaseVideoDownloadActivity.selectedList, keeps it in step with
 * download results and lets the user tick rows and drop them from the queue. onCreate registers
 * the page on JAEventBus and onDestroy unregisters it, so onDownloadResult runs only between those
 * calls. Each result event either redraws the progress of the first row or, once that row is done,
 * removes it and recounts the title. Ticked rows are mirrored in deleteList through onItemClick.
 * The bottom delete bar and the cancel text are visible only while that list is non-empty, and
 * deleting posts the list in a DownloadProcessRemoveEvent.
 */
package com.bravora.modulemain.activity.videodownload;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.otto.Subscribe;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.VideoDownloadProgressAdapter;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.base.BaseVideoDownloadActivity;
import com.bravora.modulemain.databinding.MainActivityVideoDownloadProgressBinding;
import com.bravora.modulemain.event.DownloadProcessRemoveEvent;
import com.bravora.modulemain.event.DownloadResultEvent;
import com.bravora.modulemain.pojo.RecordItemInfoV3;
import com.bravora.modulemain.utils.JAEventBus;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载进度展示页面
 */
@Route(path = RouterPath.ModuleMain.VideoDownloadProgressActivity)
public class VideoDownloadProgressActivity extends BaseActivity implements VideoDownloadProgressAdapter.OnItemClickListener {

    private MainActivityVideoDownloadProgressBinding mBinding;
    /**
     * Rows the user has ticked for removal. Created in initData and emptied by cancel and delete;
     * onItemClick and onDownloadResult keep it in step with the rows' checked flags.
     */
    public List<RecordItemInfoV3> deleteList;
    private VideoDownloadProgressAdapter adapter;

    /**
     * Called through Otto for each DownloadResultEvent. The code treats the first row as the
     * download in progress: positive progress redraws only that row, and zero or negative progress
     * means it has finished.
     */
    @Subscribe
    public void onDownloadResult(DownloadResultEvent data) {
        if (data.isNetworkActiveClosed) {
            finish();
        } else {
            if (data.progress > 0) {
                // Passes "update_progress" as the payload for row 0 only, so no other row is
                // redrawn.
                adapter.notifyItemChanged(0, "update_progress");
            } else {
                // An empty list skips the removal, so such an event then does nothing.
                if (adapter.getResourceList().size() > 0) {
                    RecordItemInfoV3 itemInfoV3 = adapter.getResourceList().get(0);
                    if (itemInfoV3.isChecked()) {
                        // 第一个下载完了，把程序缓存的第一个移除
                        deleteList.remove(itemInfoV3);
                    }
                    // With more rows left, the finished one is dropped and the title recounted;
                    // for example 3 rows become 2 and the title shows 2. When it was the only row,
                    // the page closes instead of showing an empty list.
                    if (adapter.getResourceList().size() > 1) {

                        // 把界面里第一个删除掉
                        adapter.remove(0);

                        updateTitleNum();
                    } else {
                        finish();
                    }
                }

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainActivityVideoDownloadProgressBinding.inflate(getLayoutInflater());
        // The title include is bound to the same root view, so the title views used by initView
        // belong to this layout. initView must run before initData because it creates the adapter
        // that initData fills.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setContentView(mBinding.getRoot());
        JAEventBus.getInstance().register(this);
        initBase();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JAEventBus.getInstance().unregister(this);
    }

    private void initBase() {

    }

    /**
     * Returns early when status bar styling is disabled for this activity. Otherwise it makes the
     * root fit system windows, turns the status bar translucent and white, and passes true for the
     * dark theme flag.
     */
    private void initStatusBar() {
        if (!StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }

    private void initView() {
        // The first count comes from the size of selectedList; later counts come from
        // updateTitleNum, which uses the adapter's item count.
        setBaseTitle(String.format(getString(SrcStringManager.SRC_preview_download_progress_number),
                "" + BaseVideoDownloadActivity.selectedList.size()));
        initStatusBar();
        mCommonIncludeBinding.commonTitleBgFl.setBackgroundColor(Color.WHITE);
        mCommonIncludeBinding.commonTitleTv.setTextColor(0xFF010101);
        mCommonIncludeBinding.commonTitleBackIv.setImageResource(R.mipmap.arrow_left);
        // The right frame is shown, but its cancel text is hidden further down; updateNumSelected
        // shows the text only while something is ticked.
        mCommonIncludeBinding.commonTitleRightFl.setVisibility(View.VISIBLE);
        mCommonIncludeBinding.commonTitleRightTv.setText(SrcStringManager.SRC_cancel);
        mCommonIncludeBinding.commonTitleRightTv.setTextColor(getResources().getColor(R.color.src_text_c19));
        // sp2px converts 16 sp to pixels, which is why the size is given in COMPLEX_UNIT_PX.
        mCommonIncludeBinding.commonTitleRightTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.sp2px(this, 16.0F));
        mCommonIncludeBinding.commonTitleRightTv.setOnClickListener(v -> onClickCancel());
        mBinding.commonDialogBottom.deleteLl.setOnClickListener(v -> onClickDelete());
        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(v -> onClickBack());
        mCommonIncludeBinding.commonTitleRightTv.setVisibility(View.GONE);
        mBinding.commonDialogBottom.deleteTv.setText(getSourceString(SrcStringManager.SRC_delete));
        mBinding.commonDialogBottom.deleteLl.setBackgroundColor(getResources().getColor(R.color.common_utils_white));

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoDownloadProgressAdapter(this);
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds the same bottom gap under every row, taken from the common 8 padding
                // dimension.
                outRect.bottom = getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding_8);
            }
        });
        adapter.setOnItemClickListener(this);
    }

    private void initData() {
        // Clears every checked flag so no row starts ticked, matching the new empty deleteList.
        for (RecordItemInfoV3 itemInfo : BaseVideoDownloadActivity.selectedList) {
            itemInfo.setChecked(false);
        }
        adapter.setData(BaseVideoDownloadActivity.selectedList);
        deleteList = new ArrayList<>();
    }

    /**
     * Unticks every row in deleteList, redraws the whole list, empties deleteList, then hides the
     * cancel text and bottom bar. Does nothing when nothing is ticked.
     */
    void onClickCancel() {
        if (deleteList.size() > 0) {
            for (RecordItemInfoV3 itemInfo : deleteList) {
                itemInfo.setChecked(false);
            }
            adapter.notifyDataSetChanged();
            deleteList.clear();
            updateNumSelected();
        }
    }

    /**
     * 更新下部view的状态
     */
    private void updateNumSelected() {
        // The cancel text and the bottom delete bar share one rule: both are visible only while at
        // least one row is ticked.
        mCommonIncludeBinding.commonTitleRightTv.setVisibility((deleteList.size() == 0) ? View.GONE : View.VISIBLE);
        mBinding.commonDialogBottom.getRoot().setVisibility((deleteList.size() == 0) ? View.GONE : View.VISIBLE);
    }

    /**
     * 更新标题上个数
     */
    private void updateTitleNum() {
        setBaseTitle(String.format(getString(SrcStringManager.SRC_preview_download_progress_number),
                "" + adapter.getItemCount()));
    }

    /**
     * Removes the ticked rows from the adapter, posts deleteList in a DownloadProcessRemoveEvent
     * for the download side and shows a toast. The title and bars are refreshed even when nothing
     * was ticked.
     */
    void onClickDelete() {
        if (deleteList.size() > 0) {
            adapter.remove(deleteList);
            // 移除要下载的文件 将原来List,赶紧移除
            DownloadProcessRemoveEvent event = new DownloadProcessRemoveEvent();
            event.removeList = new ArrayList<>();
            event.removeList = deleteList;
            JAEventBus.getInstance().post(event);
            deleteList.clear();
            JAToast.show(this, SrcStringManager.SRC_delete_success);
        }
        updateTitleNum();
        updateNumSelected();
        // Deleting the last rows leaves nothing to show, so the page closes.
        if (adapter.getResourceList().size() <= 0) {
            finish();
        }
    }

    void onClickBack() {
        finish();
    }


    @Override
    public void onItemClick(View view, int pos) {
        // Reads the row's checked flag as it stands when the callback runs. A ticked row is added
        // to deleteList and an unticked one removed, then the bars are updated.
        RecordItemInfoV3 itemInfo = adapter.getResourceList().get(pos);
        if (itemInfo.isChecked()) {
            deleteList.add(itemInfo);
        } else {
            deleteList.remove(itemInfo);
        }
        updateNumSelected();
    }
}
