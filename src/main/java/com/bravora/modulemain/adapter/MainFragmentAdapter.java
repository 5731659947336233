/*
 * Feeds a FragmentPagerAdapter with pages from a list given through setFragmentList, using each
 * list position as the page index.
 */
package com.bravora.modulemain.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bravora.modulemain.base.BaseFragment;

import java.util.List;

public class MainFragmentAdapter extends FragmentPagerAdapter {
   private List<BaseFragment> mFragmentList;

    public MainFragmentAdapter(FragmentManager fm){
        super(fm);
    }

    public void setFragmentList(List<BaseFragment> fragmentList){
        mFragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // Reports no pages until a list is set, so the pager has none to request before then.
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}
