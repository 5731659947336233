// Small stand-in for SectionedRecyclerViewAdapter (com.truizlop.sectionedrecyclerview), written
// from the app's calls: a RecyclerView adapter whose rows are sections, each a header, its items and
// an optional footer. The position table is rebuilt whenever the adapter reports a data change.
package com.truizlop.sectionedrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder,
        F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_SECTION_HEADER = -1;
    private static final int TYPE_SECTION_FOOTER = -2;
    private static final int TYPE_ITEM = -3;

    private int[] mSectionForPosition = new int[0];
    private int[] mPositionWithinSection = new int[0];
    private boolean[] mIsHeader = new boolean[0];
    private boolean[] mIsFooter = new boolean[0];
    private int mCount;

    public SectionedRecyclerViewAdapter() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                setupIndices();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                setupIndices();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                setupIndices();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                setupIndices();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                setupIndices();
            }
        });
    }

    private void setupIndices() {
        int count = 0;
        int sections = getSectionCount();
        for (int s = 0; s < sections; s++) {
            count += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        mCount = count;
        mSectionForPosition = new int[count];
        mPositionWithinSection = new int[count];
        mIsHeader = new boolean[count];
        mIsFooter = new boolean[count];
        int index = 0;
        for (int s = 0; s < sections; s++) {
            mark(index++, true, false, s, 0);
            int items = getItemCountForSection(s);
            for (int i = 0; i < items; i++) {
                mark(index++, false, false, s, i);
            }
            if (hasFooterInSection(s)) {
                mark(index++, false, true, s, 0);
            }
        }
    }

    private void mark(int position, boolean header, boolean footer, int section, int offset) {
        mIsHeader[position] = header;
        mIsFooter[position] = footer;
        mSectionForPosition[position] = section;
        mPositionWithinSection[position] = offset;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        setupIndices();
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        }
        if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions outside the table are skipped here and typed as items in getItemViewType,
        // where the library indexes its arrays without a bounds check.
        if (position < 0 || position >= mSectionForPosition.length) {
            return;
        }
        int section = mSectionForPosition[position];
        if (mIsHeader[position]) {
            onBindSectionHeaderViewHolder((H) holder, section);
        } else if (mIsFooter[position]) {
            onBindSectionFooterViewHolder((F) holder, section);
        } else {
            onBindItemViewHolder((VH) holder, section, mPositionWithinSection[position]);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < 0 || position >= mSectionForPosition.length) {
            return TYPE_ITEM;
        }
        return mIsHeader[position] ? TYPE_SECTION_HEADER : mIsFooter[position] ? TYPE_SECTION_FOOTER : TYPE_ITEM;
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);
}
