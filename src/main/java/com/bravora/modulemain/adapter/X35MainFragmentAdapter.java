/*
 * Supplies a ViewPager2 with fragments kept in a list, where list position is page position; the
 * caller replaces or grows the list and decides whether the pager is notified.
 */
package com.bravora.modulemain.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bravora.commonutils.mvpbase.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页各个Fragment适配器
 */
public class X35MainFragmentAdapter <T extends BaseMVPFragment> extends FragmentStateAdapter {
    private final List<T> mFragments;

    public X35MainFragmentAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        mFragments = new ArrayList<>();
    }

    @Override
    public Fragment createFragment(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }

    /**
     * A null or empty list leaves no pages; with needNotify false the pager is not told of the
     * change.
     */
    public void updateList(List<T> newList, boolean needNotify) {
        mFragments.clear();
        if (newList != null && !newList.isEmpty()) {
            mFragments.addAll(newList);
        }
        if (needNotify) {
            notifyDataSetChanged();
        }
    }

    public void addItem(T fragment, boolean notify) {
        mFragments.add(fragment);
        if (notify) {
            notifyItemInserted(mFragments.size() - 1);
        }
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<T> getFragments() {
        return mFragments;
    }
}
