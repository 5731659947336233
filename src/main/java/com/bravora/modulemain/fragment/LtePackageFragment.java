/*
 * Shows package entries in a RecyclerView and switches to an empty layout when the list is empty.
 * Data and the item click listener may arrive before or after the view exists. updateList and
 * setItemClickListener store them and pass them on at once if an adapter exists, and
 * onActivityCreated applies whatever is stored when it builds the adapter. onDestroyView drops the
 * adapter so a recreated view gets a new one, while onDestroy releases the stored data and
 * listener.
 */
package com.bravora.modulemain.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.http.pojo.device.PackageListInfo;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.adapter.PackageAdapter;
import com.bravora.modulemain.databinding.MainFragmentLtePackageBinding;

import java.util.ArrayList;
import java.util.List;

public class LtePackageFragment extends Fragment {

    private static final String TAG = "LtePackageFragment";
    private MainFragmentLtePackageBinding mBinding;
    private PackageAdapter mAdapter;
    /**
     * Copy of the last non-null list passed to updateList, replayed into each new adapter.
     */
    private List<PackageListInfo.DataBean> mData;
    private PackageAdapter.ItemClickListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = MainFragmentLtePackageBinding.inflate(getLayoutInflater(), container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup runs once per view: an existing adapter skips it.
        if (mBinding.packageRv == null || mAdapter != null) {
            return;
        }
        mAdapter = new PackageAdapter(getActivity());
        mBinding.packageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.packageRv.setAdapter(mAdapter);
        // Only the first item gets a 5 dp top gap; every other item keeps the default zero
        // offsets.
        mBinding.packageRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, (int) DisplayUtil.dip2px(view.getContext(), 5), 0, 0);
                } else {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            }
        });
        if (mData != null) {
            mAdapter.updateList(mData);
            toggleLayout();
        }
        if (mListener != null) {
            mAdapter.setItemClickListener(mListener);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the adapter makes the next onActivityCreated build a fresh one for the new
        // view; until then, updateList only stores the data.
        mAdapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mData != null) {
            // mData is the fragment's own copy, so the caller's list is left as it was.
            mData.clear();
            mData = null;
        }
        mListener = null;
    }

    public void updateList(List<PackageListInfo.DataBean> data) {
        // A null list is ignored and the previous data is kept; an empty list is stored and shows
        // the empty layout.
        if (data == null) {
            return;
        }
        mData = new ArrayList<>(data);
        if (mAdapter != null) {
            mAdapter.updateList(data);
            toggleLayout();
        }
    }

    public void setItemClickListener(PackageAdapter.ItemClickListener listener) {
        mListener = listener;
        if (mAdapter != null) {
            mAdapter.setItemClickListener(listener);
        }
    }

    /**
     * Uses mBinding, so it must only be called after onCreateView has run.
     */
    public void showOrHideEmptyLayout(boolean isShowEmptyLayout) {
        if (isShowEmptyLayout) {
            mBinding.emptyLayout.setVisibility(View.VISIBLE);
            mBinding.packageRv.setVisibility(View.GONE);
        } else {
            mBinding.emptyLayout.setVisibility(View.GONE);
            mBinding.packageRv.setVisibility(View.VISIBLE);
        }
    }

    private void toggleLayout() {
        // Before any data arrives, neither view's visibility is changed.
        if (mData != null) {
            showOrHideEmptyLayout(mData.isEmpty());
        }
    }
}
