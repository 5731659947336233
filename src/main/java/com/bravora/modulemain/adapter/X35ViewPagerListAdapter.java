package com.bravora.modulemain.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bravora.commonutils.mvpbase.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the main list (devices, groups). The pages are made by the host and kept here, so
 * createFragment hands back the same instance for a position every time it is asked.
 */
public class X35ViewPagerListAdapter extends FragmentStateAdapter {

    private final List<BaseMVPFragment> mList = new ArrayList<>();

    public X35ViewPagerListAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public void updateList(List<BaseMVPFragment> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
