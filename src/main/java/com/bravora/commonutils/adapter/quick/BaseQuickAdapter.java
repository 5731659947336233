package com.bravora.commonutils.adapter.quick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items, one layout per row (or per type, see
 * BaseMultiItemQuickAdapter). Subclasses fill a row in convert. The holder class is the adapter's
 * VH type argument, made with its (View) constructor. Optional header views sit in one row before
 * the items and footer views in one row after them; an empty view, when set, is the only row
 * while there are no items. Item positions given to callers count items only.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * A tap on a whole row. A is the adapter type handed back, so a lambda given to
     * setOnItemClickListener gets the adapter with its item type; the package's
     * OnItemClickListener is the form for any adapter.
     */
    public interface OnItemClickListener<A extends BaseQuickAdapter<?, ?>> {
        void onItemClick(A adapter, View view, int position);
    }

    public static final int HEADER_VIEW = 0x10000111;
    public static final int FOOTER_VIEW = 0x10000333;
    public static final int EMPTY_VIEW = 0x10000555;

    private final int layoutResId;
    protected List<T> data;
    /**
     * The context of the RecyclerView, set once the adapter is attached or makes a row.
     */
    protected Context mContext;
    private RecyclerView recyclerView;
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private int mPendingEmptyLayoutId;
    private OnItemClickListener<? super BaseQuickAdapter<T, VH>> mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();

    public BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data != null ? data : new ArrayList<>();
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(@NonNull VH holder, T item);

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        mContext = recyclerView.getContext();
        if (mPendingEmptyLayoutId != 0) {
            int layoutId = mPendingEmptyLayoutId;
            mPendingEmptyLayoutId = 0;
            setEmptyView(layoutId);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public Context getContext() {
        return recyclerView != null ? recyclerView.getContext() : mContext;
    }

    @Override
    public int getItemCount() {
        if (hasEmptyView()) {
            return 1;
        }
        return getHeaderLayoutCount() + data.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (hasEmptyView()) {
            return EMPTY_VIEW;
        }
        if (hasHeaderLayout() && position == 0) {
            return HEADER_VIEW;
        }
        int itemPosition = position - getHeaderLayoutCount();
        if (itemPosition < data.size()) {
            return getDefItemViewType(itemPosition);
        }
        return FOOTER_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        switch (viewType) {
            case HEADER_VIEW:
                return createBaseViewHolder(detach(mHeaderLayout));
            case FOOTER_VIEW:
                return createBaseViewHolder(detach(mFooterLayout));
            case EMPTY_VIEW:
                return createBaseViewHolder(detach(mEmptyLayout));
            default:
                VH holder = onCreateDefViewHolder(parent, viewType);
                bindViewClickListener(holder);
                return holder;
        }
    }

    /**
     * A container row may still hang in a holder that RecyclerView dropped; it can have one
     * parent only.
     */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    protected View getItemView(ViewGroup parent, int layoutResId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layoutResId);
    }

    protected VH createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(getItemView(parent, layoutResId));
    }

    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
        Class<?> holderClass = findHolderClass(getClass());
        if (holderClass != null && !Modifier.isAbstract(holderClass.getModifiers())) {
            try {
                // an inner (non-static) holder class is made with its enclosing adapter
                if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())
                        && holderClass.getEnclosingClass().isInstance(this)) {
                    Constructor<?> constructor = holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class);
                    constructor.setAccessible(true);
                    return (VH) constructor.newInstance(this, view);
                }
                Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (VH) constructor.newInstance(view);
            } catch (ReflectiveOperationException e) {
                // header, footer and empty rows show no item, so a plain holder does for them;
                // an item row would fail in convert with it
                if (view != mHeaderLayout && view != mFooterLayout && view != mEmptyLayout) {
                    throw new IllegalStateException("Cannot create holder " + holderClass.getName(), e);
                }
            }
        }
        return (VH) new BaseViewHolder(view);
    }

    /**
     * The class given for VH somewhere up the adapter's class chain.
     */
    private static Class<?> findHolderClass(Class<?> clazz) {
        while (clazz != null && clazz != Object.class) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    Class<?> raw = arg instanceof Class ? (Class<?>) arg
                            : arg instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) arg).getRawType() : null;
                    if (raw != null && BaseViewHolder.class.isAssignableFrom(raw)) {
                        return raw;
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }

    private void bindViewClickListener(final VH holder) {
        holder.itemView.setOnClickListener(v -> {
            int position = getHolderPosition(holder);
            if (position != -1 && mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(this, v, position);
            }
        });
        for (Integer id : childClickViewIds) {
            View child = holder.itemView.findViewById(id);
            if (child != null) {
                child.setOnClickListener(v -> {
                    int position = getHolderPosition(holder);
                    if (position != -1 && mOnItemChildClickListener != null) {
                        mOnItemChildClickListener.onItemChildClick(this, v, position);
                    }
                });
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                return;
            default:
                convert(holder, data.get(position - getHeaderLayoutCount()));
        }
    }

    /**
     * The item index of the row the holder shows, or -1 when it shows none (yet).
     */
    protected int getHolderPosition(BaseViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            position = holder.getLayoutPosition();
        }
        if (position == RecyclerView.NO_POSITION) {
            return -1;
        }
        position -= getHeaderLayoutCount();
        return position >= 0 && position < data.size() ? position : -1;
    }

    @NonNull
    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public int getItemPosition(T item) {
        return item != null ? data.indexOf(item) : -1;
    }

    /**
     * Replaces the item at index and redraws its row.
     */
    public void setData(int index, @NonNull T item) {
        if (index < 0 || index >= data.size()) {
            return;
        }
        data.set(index, item);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    /**
     * Replaces the items with a copy of list.
     */
    public void setList(@Nullable Collection<? extends T> list) {
        List<T> newData = new ArrayList<>();
        if (list != null) {
            newData.addAll(list);
        }
        data = newData;
        notifyDataSetChanged();
    }

    public void addData(int position, @NonNull Collection<? extends T> items) {
        boolean wasEmpty = hasEmptyView();
        data.addAll(position, items);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(position + getHeaderLayoutCount(), items.size());
        }
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener<? super BaseQuickAdapter<T, VH>> listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    /**
     * Child views (by id) whose taps go to the item-child listener. Set before rows are made.
     */
    public void addChildClickViewIds(int... viewIds) {
        for (int id : viewIds) {
            childClickViewIds.add(id);
        }
    }

    public boolean hasHeaderLayout() {
        return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0;
    }

    public boolean hasFooterLayout() {
        return mFooterLayout != null && mFooterLayout.getChildCount() > 0;
    }

    /**
     * 1 while there are header views (all in one row), else 0.
     */
    public int getHeaderLayoutCount() {
        return hasHeaderLayout() ? 1 : 0;
    }

    public int getFooterLayoutCount() {
        return hasFooterLayout() ? 1 : 0;
    }

    private static LinearLayout newRowLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public int addHeaderView(View view) {
        return addHeaderView(view, -1);
    }

    /**
     * Adds view to the header row at index (-1 or out of range: at the end). Returns the index.
     */
    public int addHeaderView(View view, int index) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newRowLayout(view.getContext());
        }
        int childCount = mHeaderLayout.getChildCount();
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        mHeaderLayout.addView(detach(view), index);
        if (mHeaderLayout.getChildCount() == 1 && !hasEmptyView()) {
            notifyItemInserted(0);
        }
        return index;
    }

    /**
     * Puts view in the header row in place of the view at index 0.
     */
    public int setHeaderView(View view) {
        return setHeaderView(view, 0);
    }

    public int setHeaderView(View view, int index) {
        if (mHeaderLayout == null || mHeaderLayout.getChildCount() <= index) {
            return addHeaderView(view, index);
        }
        if (mHeaderLayout.getChildAt(index) != view) {
            mHeaderLayout.removeViewAt(index);
            mHeaderLayout.addView(detach(view), index);
        }
        return index;
    }

    public void removeHeaderView(View view) {
        if (!hasHeaderLayout() || view.getParent() != mHeaderLayout) {
            return;
        }
        mHeaderLayout.removeView(view);
        if (mHeaderLayout.getChildCount() == 0 && !hasEmptyView()) {
            notifyItemRemoved(0);
        }
    }

    public int addFooterView(View view) {
        return addFooterView(view, -1);
    }

    /**
     * Adds view to the footer row at index (-1 or out of range: at the end). Returns the index.
     */
    public int addFooterView(View view, int index) {
        if (mFooterLayout == null) {
            mFooterLayout = newRowLayout(view.getContext());
        }
        int childCount = mFooterLayout.getChildCount();
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        mFooterLayout.addView(detach(view), index);
        if (mFooterLayout.getChildCount() == 1 && !hasEmptyView()) {
            notifyItemInserted(getHeaderLayoutCount() + data.size());
        }
        return index;
    }

    /**
     * Puts view in the footer row in place of the view at index 0.
     */
    public int setFooterView(View view) {
        return setFooterView(view, 0);
    }

    public int setFooterView(View view, int index) {
        if (mFooterLayout == null || mFooterLayout.getChildCount() <= index) {
            return addFooterView(view, index);
        }
        if (mFooterLayout.getChildAt(index) != view) {
            mFooterLayout.removeViewAt(index);
            mFooterLayout.addView(detach(view), index);
        }
        return index;
    }

    public void removeFooterView(View view) {
        if (!hasFooterLayout() || view.getParent() != mFooterLayout) {
            return;
        }
        mFooterLayout.removeView(view);
        if (mFooterLayout.getChildCount() == 0 && !hasEmptyView()) {
            notifyItemRemoved(getHeaderLayoutCount() + data.size());
        }
    }

    /**
     * Whether the empty view is what the list shows now: one is set and there are no items.
     */
    public boolean hasEmptyView() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && data.isEmpty();
    }

    /**
     * The view shown, alone, while there are no items.
     */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams own = emptyView.getLayoutParams();
            if (own != null) {
                params.width = own.width;
                params.height = own.height;
            }
            mEmptyLayout.setLayoutParams(params);
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(detach(emptyView));
        notifyDataSetChanged();
    }

    /**
     * As setEmptyView(View), the layout inflated in the RecyclerView; before the adapter is
     * attached it is inflated on attach.
     */
    public void setEmptyView(int layoutResId) {
        if (recyclerView == null) {
            mPendingEmptyLayoutId = layoutResId;
            return;
        }
        setEmptyView(LayoutInflater.from(recyclerView.getContext()).inflate(layoutResId, recyclerView, false));
    }
}
