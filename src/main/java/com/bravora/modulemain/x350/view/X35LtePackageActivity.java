/*
 * Shows the LTE package list with its own adapter in place of the base list binding. View model
 * events are applied directly to the adapter: a full list replacement, a single item change,
 * inserted items and removed items. A separate empty event switches the list to its empty layout.
 */
package com.bravora.modulemain.x350.view;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainActivityCommonListBinding;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35LtePackageVM;
import com.bravora.modulemain.x350.view.adapter.X35LtePackageAdapter;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class X35LtePackageActivity extends X35DevSettingCommonListActivity<X35LtePackageVM> {
    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_all_package);
    }

    @Override
    protected void initData(X35LtePackageVM vm) {

    }

    @Override
    protected void bindViewModelEvent(X35LtePackageVM vm) {
        super.bindViewModelEvent(vm);
        vm.emptyList.observe(this, it->{
            if(mAdapter != null){
                mAdapter.setEmptyView(R.layout.x35_mian_dev_setting_list_empty_layout);
            }
        });
    }

    @Override
    protected void bindListAdapter() {

        mAdapter = new X35LtePackageAdapter();
        binding.rvContent.setLayoutManager(new LinearLayoutManager(this));
        binding.rvContent.setAdapter(mAdapter);

        // Observers are registered only if the view model already exists when the adapter is
        // bound.
        if (viewModel != null) {
            viewModel.getSettingItems().observe(this, event -> {
                // A null payload from getContentInfNotHandled leaves the current list untouched.
                final List<X35SettingItem> items = event.getContentInfNotHandled();
                if (items != null) {
                    mAdapter.setList(items);
                }
            });

            // first is the index to replace and second is the new item.
            viewModel.getItemChanged().observe(this, it -> {
                mAdapter.setData(it.first, it.second);
            });

            viewModel.getAddItems().observe(this, it -> {
                mAdapter.addData(it.first, it.second);
            });

            // second holds the removed items, which are matched by equality in the adapter data;
            // first is where the removal starts. For example, first 2 with three items notifies
            // positions 2 to 4.
            viewModel.getRemoveItemsCount().observe(this, it -> {
                mAdapter.getData().removeAll(it.second);
                mAdapter.notifyItemRangeRemoved(it.first, it.second.size());
            });
        }
    }
}
