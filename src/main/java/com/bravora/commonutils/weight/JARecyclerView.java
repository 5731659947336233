package com.bravora.commonutils.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.R;

/**
 * RecyclerView
 * 可设置最大显示高度{@link com.bravora.commonutils.R.attr#maxHeight}
 *
 */
public class JARecyclerView extends RecyclerView {
	private int mMaxHeight = 0;

	public JARecyclerView(Context context) {
		super(context);

		init(context, null);
	}

	public JARecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context, attrs);
	}

	public JARecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// Size is not fixed, so adapter content changes relayout the RecyclerView itself.
		setHasFixedSize(false);
		setItemAnimator(new DefaultItemAnimator());

		if (attrs != null) {
			final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.JARecyclerView);

			// Read as a layout dimension. match_parent and wrap_content come back negative, and
			// any value not above 0 means no limit.
			mMaxHeight = ta.getLayoutDimension(R.styleable.JARecyclerView_maxHeight, mMaxHeight);
			ta.recycle();
		}
	}

	/**
	 * Takes effect at the next measure pass; no layout is requested here.
	 */
	public void setMaxHeight(final int maxHeight) {
		this.mMaxHeight = maxHeight;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		// An unspecified size, or an offered size above the limit, is replaced with AT_MOST of
		// the limit, so shorter content stays shorter.
		if( mMaxHeight > 0 ){
			final int hSize = View.MeasureSpec.getSize(heightSpec);
			if( hSize > mMaxHeight || View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.UNSPECIFIED ){
				heightSpec = View.MeasureSpec.makeMeasureSpec( mMaxHeight, View.MeasureSpec.AT_MOST);
			}
		}
		super.onMeasure(widthSpec, heightSpec);
	}
}
