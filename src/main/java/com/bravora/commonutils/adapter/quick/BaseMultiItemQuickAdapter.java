package com.bravora.commonutils.adapter.quick;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.bravora.commonutils.adapter.quick.entity.MultiItemEntity;

import java.util.List;

/**
 * use multi type in RecyclerView.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    /**
     * layouts indexed with their types
     */
    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter() {
        // Layout id 0 is passed because each row's layout comes from the type map instead.
        super(0, null);
        layouts = new SparseIntArray();
    }

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
        layouts = new SparseIntArray();
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The item decides its own view type.
        T item = data.get(position);
        return item.getItemType();
    }

    @Override
    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // A type never registered with addItemType gets layout 0, so register every type before
        // rows are created.
        return createBaseViewHolder(parent, layouts.get(viewType));
    }

    /**
     * add a layout and the type that associated witch it
     *
     * @param type     You can check this value in {@link #getDefItemViewType(int)}
     * @param layoutId layout resource
     */
    protected void addItemType(int type, int layoutId) {
        // Registering a type again replaces its layout.
        layouts.put(type, layoutId);
    }
}
