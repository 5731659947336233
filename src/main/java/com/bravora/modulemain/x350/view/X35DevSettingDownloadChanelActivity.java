/*
 * Lists the channels that can be chosen for downloading. A tapped row's tag is read as a channel
 * number and handed to the view model, which opens the download page. When the view model emits an
 * empty-view message, a view with an icon and that text is built in code, set as the adapter's
 * empty view, and the list data is cleared so that view appears.
 */
package com.bravora.modulemain.x350.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35DevSettingDownloadChannelVM;
import com.bravora.modulesrc.SrcStringManager;

@Route(path = RouterPath.ModuleMain.X35DevSettingDownloadChanelActivity)
public class X35DevSettingDownloadChanelActivity extends X35DevSettingCommonListActivity<X35DevSettingDownloadChannelVM> {

    private View mErrorView;

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_devicesetting_Channel_selection);
    }

    @Override
    protected void initData(X35DevSettingDownloadChannelVM model) {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            X35SettingItem item = adapter.getItem(position);
            // Rows without a tag are ignored. A tag must be a decimal integer, because
            // Integer.parseInt throws NumberFormatException otherwise; for example, the tag "2"
            // calls gotoDownloadPage(2).
            if (item.getItemTag() == null) {
                return;
            }
            model.gotoDownloadPage(Integer.parseInt(item.getItemTag()));
        });
    }

    @Override
    protected void bindViewModelEvent(X35DevSettingDownloadChannelVM viewModel) {
        super.bindViewModelEvent(viewModel);
        viewModel.emptyView.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                showEmptyView(s);
            }
        });
    }

    /**
     * The empty view is built once; later calls only change its text.
     */
    private void showEmptyView(String text) {
        if (mErrorView == null) {
            LinearLayout errorView = new LinearLayout(this);
            errorView.setOrientation(LinearLayout.VERTICAL);
            errorView.setGravity(Gravity.CENTER_HORIZONTAL);
            FrameLayout.LayoutParams emptyViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // The content starts 140 dp from the top and fills the rest of the screen.
            emptyViewParams.topMargin = dp(140);
            emptyViewParams.gravity = Gravity.CENTER_HORIZONTAL;
            errorView.setLayoutParams(emptyViewParams);

            LinearLayout.LayoutParams errorIconParams = new LinearLayout.LayoutParams(dp(87), dp(100));
            errorIconParams.gravity = Gravity.CENTER_HORIZONTAL;
            ImageView errorIcon = new ImageView(this);
            errorIcon.setLayoutParams(errorIconParams);
            Glide.with(this).load(R.mipmap.storage_ic_channel_none).into(errorIcon);

            LinearLayout.LayoutParams errorTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView errorTv = new TextView(this);
            errorTextParams.gravity = Gravity.CENTER_HORIZONTAL;
            errorTv.setLayoutParams(errorTextParams);
            errorTv.setText(text);
            errorTv.setTextSize(15);
            errorTv.setTextColor(getResources().getColor(R.color.src_text_c40));
            errorTv.setAlpha(0.5f);
            errorView.addView(errorIcon);
            errorView.addView(errorTv);

            mErrorView = errorView;
        }
        ((TextView) ((LinearLayout) mErrorView).getChildAt(1)).setText(text);
        mAdapter.setEmptyView(mErrorView);
        // Clears the adapter's own data list in place and refreshes it, so the empty view shows
        // instead of any channel rows.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
    }
}
