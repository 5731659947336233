/*
 * Shared base screen for device setting lists. It checks the device named by the "uid_key" extra
 * and closes itself if the locale changed since its state was saved. It then sets up the title bar
 * and one RecyclerView adapter, and lets the view model load from the intent before the subclass's
 * initData runs. The view model class is read from the subclass's generic argument. Four LiveData
 * streams from it replace, update, insert or remove rows in that adapter.
 */
package com.bravora.modulemain.x350.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvafen.modulelist.manager.DeviceListManager;
import com.bravora.commonutils.mvvmbase.BaseMVVMActivity;
import com.bravora.commonutils.mvvmbase.Event;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainActivityCommonListBinding;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35BaseSettingCommonListVM;
import com.bravora.modulemain.x350.view.adapter.X35DevSettingDataBindingAdapter;

import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.Locale;

public abstract class X35DevSettingCommonListActivity<VM extends X35BaseSettingCommonListVM> extends BaseMVVMActivity<VM, X35MainActivityCommonListBinding> {

    /**
     * Created in bindListAdapter before initData runs, so subclasses can attach their click and
     * switch listeners to it there.
     */
    protected X35DevSettingDataBindingAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String uuid = getIntent().getStringExtra("uid_key");
        // A missing device sends the user back to the main screen with FLAG_ACTIVITY_CLEAR_TOP and
        // ends this screen before any binding or view model setup.
        if (DeviceListManager.getDefault().findDevice(uuid) == null) {
            RouterUtil.build("/ModuleMain/X35MainActivity").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this);
            finish();
            return;
        }
        // Only a recreated screen has saved state. The values compared are the ones written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            // 根据语言刷新页面
            String language = getResources().getConfiguration().locale.getLanguage();
            String displayName = getResources().getConfiguration().locale.getDisplayName();
            String lastLanguage = savedInstanceState.getString("LANGUAGE");
            String lastDisplayName = savedInstanceState.getString("DISPLAY_NAME");
            // A mismatch closes the screen instead of showing rows built for the old locale. For
            // example, saved "en" and current "de" finishes it. An empty or missing saved value
            // never counts as a change.
            if (
                    (!TextUtils.isEmpty(lastLanguage) && !lastLanguage.equals(language))
                            || (!TextUtils.isEmpty(lastDisplayName) && !lastDisplayName.equals(displayName))
            ) {
                finish();
                return;
            }
        }

        binding.setTitleBarName(getTitleBarName());
        binding.titleBar.ivTitleBack.setOnClickListener(v -> finish());
        // The back arrow image points left, so it is turned half a circle for right-to-left
        // locales.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            binding.titleBar.ivTitleBack.setRotation(180);
        }
        // The order matters: the adapter and observers must exist before the view model loads, and
        // the subclass's initData uses mAdapter.
        bindListAdapter();
        viewModel.initData(getIntent());
        initData(viewModel);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // These two values are checked in onCreate when the screen is recreated.
        String language = getResources().getConfiguration().locale.getLanguage();
        String displayName = getResources().getConfiguration().locale.getDisplayName();
        outState.putString("LANGUAGE", language);
        outState.putString("DISPLAY_NAME", displayName);
    }

    /**
     * The text is passed to the layout binding as the title.
     */
    protected abstract String getTitleBarName();

    /**
     * Called last in onCreate, after the view model has read the intent, so subclasses can add
     * listeners and observers there.
     */
    protected abstract void initData(VM viewModel);

    @Override
    protected int getLayoutId() {
        return R.layout.x35_main_activity_common_list;
    }

    protected void bindListAdapter() {
        mAdapter = new X35DevSettingDataBindingAdapter();
        binding.rvContent.setLayoutManager(new LinearLayoutManager(this));
        binding.rvContent.setAdapter(mAdapter);
        // bindViewModel returns null when the generic argument cannot be resolved. In that case no
        // observers are attached and the list stays empty.
        if (viewModel == null)
            return;
        viewModel.getSettingItems().observe(this, new Observer<Event<List<X35SettingItem>>>() {
            @Override
            public void onChanged(Event<List<X35SettingItem>> listEvent) {
                // Content this call gives back as null is skipped, and the current list stays as
                // it is.
                List<X35SettingItem> settingItemList = listEvent.getContentInfNotHandled();
                if (settingItemList == null)
                    return;
                mAdapter.setList(settingItemList);
            }
        });

        // The pair holds a row position and the new item for that position.
        viewModel.getItemChanged().observe(this, integerX35SettingItemPair -> {
            mAdapter.setData(integerX35SettingItemPair.first, integerX35SettingItemPair.second);
        });

        viewModel.getAddItems().observe(this, new Observer<Pair<Integer, List<X35SettingItem>>>() {
            @Override
            public void onChanged(Pair<Integer, List<X35SettingItem>> integerListPair) {
                // The items are inserted starting at the given index. For example, (2, [a, b])
                // puts a at index 2 and b at index 3. The index must lie between 0 and the list
                // size, or List.addAll throws.
                mAdapter.getData().addAll(integerListPair.first, integerListPair.second);
                mAdapter.notifyDataSetChanged();
            }
        });

        viewModel.getRemoveItemsCount().observe(this, new Observer<Pair<Integer, List<X35SettingItem>>>() {
            @Override
            public void onChanged(Pair<Integer, List<X35SettingItem>> integerListPair) {
                // Rows are removed by equality, and the Integer in the pair is not used. Every
                // occurrence of each listed item is removed.
                mAdapter.getData().removeAll(integerListPair.second);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected VM bindViewModel() {
        // Reuses a view model that is already set instead of asking the provider again.
        if (viewModel != null) return viewModel;

        Class<VM> typeArgument = getTypeArgument();

        if (typeArgument == null) {
            return null;
        }
        ViewModelProvider provider = new ViewModelProvider(this);
        return provider.get(typeArgument);
    }

    private Class<VM> getTypeArgument() {
        try {
            // Reads the concrete subclass's superclass type. For X35DevSettingDayLightTimeActivity
            // this yields X35DevSettingDayLightTimeVM. If the superclass is not parameterized, the
            // cast throws, the exception is caught, and the method returns null.
            Class<VM> tClass = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            if (tClass != null && X35BaseSettingCommonListVM.class.isAssignableFrom(tClass)) {
                return tClass;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
