/*
 * Wraps one RecyclerView row and caches its child views by id, so each id is looked up in the
 * row's view tree at most once after it has been found. findView returns null for a missing id,
 * and getView turns that into an exception. Every setter goes through getView and returns the
 * holder, so calls can be chained, as in setText(...).setGone(...).
 */
package com.bravora.commonutils.adapter.quick;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row holder that finds its views by id (remembering them) and sets common properties.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Maps view id to view. Only views that were found are stored, so an id that is absent is
     * searched again on every call.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(@NonNull View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        // The cast is unchecked, so asking for the wrong T shows up as a ClassCastException where
        // the caller assigns the result, not here.
        return (T) view;
    }

    /**
     * As findView, but the view must exist.
     */
    public <T extends View> T getView(int viewId) {
        T view = findView(viewId);
        if (view == null) {
            throw new IllegalStateException("No view found with id " + viewId);
        }
        return view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public BaseViewHolder setTextColorRes(int viewId, int colorRes) {
        TextView view = getView(viewId);
        // The resource id is resolved to a colour int first, because setTextColor would otherwise
        // read the id as an ARGB value.
        view.setTextColor(ContextCompat.getColor(itemView.getContext(), colorRes));
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setBackgroundResource(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * isGone true hides the view and frees its space.
     */
    public BaseViewHolder setGone(int viewId, boolean isGone) {
        getView(viewId).setVisibility(isGone ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * isVisible false hides the view but keeps its space.
     */
    public BaseViewHolder setVisible(int viewId, boolean isVisible) {
        getView(viewId).setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }
}
