/*
 * Shows one help topic passed as a serialized JAHelp.HelpsBean extra: its name becomes the title
 * and its rows fill a RecyclerView through HelpPageRecycleAdapter. While the list scrolls, Glide
 * requests for this activity are paused, and they resume once the list comes to rest. A text link
 * at the bottom opens the device hotspot-connection guide route.
 */
package com.bradelor.moduleperson.activity.help;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.adapter.HelpPageRecycleAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.databinding.PersonActivityReasonHelpV2Binding;
import com.bradelor.moduleperson.utils.ResFormatUtil;
import com.bravora.commonutils.odm.JAHelp;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulesrc.SrcStringManager;

@Route(path = RouterPath.ModulePerson.ReasonsHelpV2Activity)
public class ReasonsHelpV2Activity extends BaseActivity {
    public static final String INTENT_HELP_INFO = "INTENT_HELP_INFO";
    /**
     * Package-visible and set once in initView.
     */
    JAHelp.HelpsBean info;

    private HelpPageRecycleAdapter mAdapter;
    private PersonActivityReasonHelpV2Binding mBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = PersonActivityReasonHelpV2Binding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        bindBack();
        initView();
    }

    private void initView() {
        // The extra may be absent: the title and the rows are skipped when it is null.
        info = (JAHelp.HelpsBean) getIntent().getSerializableExtra(INTENT_HELP_INFO);
        if (null != info) {
            setThemeTitle(ResFormatUtil.getResString(this,info.getName()));
        }

        mAdapter = new HelpPageRecycleAdapter(this);
        if (null != info) {
            // A separator style of 1 is passed to the adapter as true, and any other value as
            // false.
            mAdapter.setData(info.getRows(), info.getSeparatorStyle() == 1);
        }
        mBinding.helpRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mBinding.helpRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Glide.with rejects a destroyed activity, so scroll events that arrive after
                // destruction are ignored.
                if (isDestroyed()) {
                    return;
                }

                // Images load only while the list is idle, which keeps image decoding out of
                // active scrolling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(ReasonsHelpV2Activity.this).resumeRequests();
                } else {
                    Glide.with(ReasonsHelpV2Activity.this).pauseRequests();
                }
            }
        });
        mBinding.helpRecyclerview.setAdapter(mAdapter);
        mBinding.helpApTv.setText(SrcStringManager.SRC_adddevice_device_hotspot_connection);
        mBinding.helpApTv.setOnClickListener(view -> onApClicked());
    }

    public void  onApClicked(){
        RouterUtil.navigation("/ModuleDevice/SearchGuidedActivity");
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c4);
    }
}
