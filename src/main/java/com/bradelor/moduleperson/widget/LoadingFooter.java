/*
 * Wraps an inflated list footer and maps three states onto it: Idle hides the whole footer,
 * Loading shows the progress row with a loading text, and TheEnd hides the progress row and sets
 * the end text. Callers add getView() to their list and drive it through setState.
 */
package com.bradelor.moduleperson.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradelor.moduleperson.R;

public class LoadingFooter {
	protected View mLoadingFooter;
	TextView mLoadingStartText;
	TextView mLoadingEndText;
	ProgressBar mProgress;
	private LinearLayout mFooterLoad;
	private long mAnimationDuration;
	
	protected State mState = State.Idle;
	
	public LoadingFooter(Context context)
	{
		mLoadingFooter = LayoutInflater.from(context).inflate(R.layout.person_activity_xlistview_footer, null);
		
		// An empty listener still makes the footer clickable, so taps on it are consumed here.
		mLoadingFooter.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				
			}
		});

		mLoadingStartText = (TextView) mLoadingFooter.findViewById(R.id.xlistview_footer_load_text);
		mLoadingEndText = (TextView) mLoadingFooter.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterLoad = (LinearLayout) mLoadingFooter.findViewById(R.id.xlistview_footer_load);
		mProgress = (ProgressBar) mLoadingFooter.findViewById(R.id.xlistview_footer_progressbar);
		
		mAnimationDuration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
		
		// mState already starts as Idle, so this call returns at once and the footer keeps the
		// visibility its layout declares.
		setState(State.Idle);
	}
	
	/**
	 * 得到底边加载更多的视图
	 * @return 底边加载更多的视图
	 */
	public View getView()
	{
		return mLoadingFooter;
	}
	
	public State getState()
	{
		return mState;
	}
	
	/**
	 * 设置状态
	 * @param status 状态
	 * @param delay 延迟时间
	 */
	public void setState(final State status, long delay)
	{
		// Posts the change to the view's message queue after delay milliseconds; the same-state
		// check runs when the change executes, not when it is posted.
		mLoadingFooter.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				setState(status);
			}
		}, delay);
	}
	
	/**
	 * 设置状态
	 * @param status 状态
	 */
	public void setState(State status)
	{
		if (mState == status)
			return;
		
		mState = status;
		mLoadingFooter.setVisibility(View.VISIBLE);
		
		switch (status) {
		case Loading:
			mLoadingStartText.setText("加载中...");
			mFooterLoad.setVisibility(View.VISIBLE);
			break;
		case TheEnd:
			mLoadingEndText.setText("加载完成");
			mFooterLoad.setVisibility(View.GONE);
			break;
		default:
			mLoadingFooter.setVisibility(View.GONE);
			break;
		}
	}
	
	public enum State
	{
		Idle, TheEnd, Loading
	}
}
