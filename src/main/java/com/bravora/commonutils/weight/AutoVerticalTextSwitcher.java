/*
 * Shows an array of strings one at a time, sliding each new one in from the bottom while the old
 * one leaves at the top. A self-rescheduling runnable on a Handler drives the loop: it shows
 * texts[index % length], increments the index and re-posts itself after mLoopDelay ms.
 * startSwitch, stopSwitch and setTextSource control the loop, and attaching to a window starts it.
 * Each child is a marquee ScrollTextView that asks this switcher whether it needs focus, and the
 * switcher hands that question on to an optional outside callback.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.ViewSwitcher;

import com.bravora.commonutils.R;

import java.lang.ref.WeakReference;

public class AutoVerticalTextSwitcher extends TextSwitcher implements ViewSwitcher.ViewFactory,
        ScrollTextView.NeedFocusCallBack {

    /**
     * Holds the switcher only weakly, so a runnable still queued on the handler does not keep the
     * view from being garbage-collected; once the view is gone the loop simply ends.
     */
    private static class ShineRunnable implements Runnable {

        private final WeakReference<AutoVerticalTextSwitcher> switcherRef;

        private ShineRunnable(AutoVerticalTextSwitcher switcher) {
            this.switcherRef = new WeakReference<>(switcher);
        }

        @Override
        public void run() {
            AutoVerticalTextSwitcher switcher = switcherRef.get();
            if (switcher == null) {
                return;
            }

            // The modulo wraps the growing index around the array, e.g. with 3 texts index 4 shows
            // texts[1].
            switcher.setText(switcher.mTexts[switcher.mCurrentIndex % switcher.mTexts.length]);
            switcher.mCurrentIndex++;
            // Re-posting the shared mShineRunnable instance keeps the loop running and lets
            // stopSwitch cancel it by that same reference.
            switcher.mHandler.postDelayed(switcher.mShineRunnable, switcher.mLoopDelay);
        }
    }

    public AutoVerticalTextSwitcher(Context context) {
        this(context, null);
    }

    public AutoVerticalTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private Handler mHandler;

    private ColorStateList mColorStateList;
    private int mTextSize = 20;

    private String[] mTexts;
    private Runnable mShineRunnable;
    private int mCurrentIndex;
    private int mLoopDelay = 3000;
    private ScrollTextView.NeedFocusCallBack mFocusCallBack;

    private void init(Context context, AttributeSet attrs) {

        // A Handler created with no arguments runs its posts on the looper of the thread that
        // builds the view.
        mHandler = new Handler();
        mShineRunnable = new ShineRunnable(this);
        // setFactory builds the child views at once, before the attributes below are read, which
        // is why makeView sets size and color later.
        setFactory(this);
        setInAnimation(getContext(), R.anim.enter_bottom);
        setOutAnimation(getContext(), R.anim.leave_top);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoVerticalTextSwitcher);

            mColorStateList = typedArray.getColorStateList(R.styleable.AutoVerticalTextSwitcher_android_textColor);
            // The size is in pixels; without the attribute it stays at a raw 20 px.
            mTextSize = typedArray.getDimensionPixelSize(R.styleable.AutoVerticalTextSwitcher_android_textSize, mTextSize);
            mLoopDelay = typedArray.getInt(R.styleable.AutoVerticalTextSwitcher_auto_loop_delay, mLoopDelay);

            typedArray.recycle();
        }

        // One empty state set matches every state, so black applies in all states.
        if (mColorStateList == null) {
            // One empty state set matches every state, so black applies in all states.
            mColorStateList = new ColorStateList(new int[][]{new int[0]}, new int[]{
                    Color.BLACK
            });
        }

    }

    @Override
    public View makeView() {
        final ScrollTextView textView = new ScrollTextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);

        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 makes the marquee scroll without end.
        textView.setMarqueeRepeatLimit(-1);
        textView.setFocusable(true);

        textView.setNeedFocusCallBack(this);

        // Posting delays these reads until after init, when mTextSize and mColorStateList hold the
        // parsed attribute values.
        textView.post(() -> {
            // 设置大小
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            // 设置色值
            textView.setTextColor(mColorStateList);
        });

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(params);
        return textView;
    }

    public void startSwitch() {
        // Clearing first prevents two loops running at once when start is called repeatedly; with
        // no texts it stays stopped.
        stopSwitch();
        if (mHandler == null || mTexts == null || mTexts.length <= 0) return;

        // A fresh source (index 0) shows its first text at once; resuming after a stop waits one
        // full delay before the next text.
        if (mCurrentIndex == 0) {
            mHandler.post(mShineRunnable);
        } else {
            mHandler.postDelayed(mShineRunnable, mLoopDelay);
        }

    }

    public boolean isSwitching() {
        // During a running loop the runnable is always queued between shows, so this stays true
        // until stopSwitch.
        return mHandler != null && mHandler.hasCallbacks(mShineRunnable);
    }

    public void stopSwitch() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mShineRunnable);
            // This also drops every other message queued on this handler, not only the loop
            // runnable.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Stops the loop and resets the index, but does not restart it; startSwitch must be called (or
     * the view attached) to show the new texts.
     */
    public void setTextSource(String[] texts) {
        stopSwitch();
        this.mTexts = texts;
        mCurrentIndex = 0;
    }

    public String getTextSourceFirst() {
        if (mTexts != null && mTexts.length > 0) {
            return mTexts[0];
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startSwitch();
    }

    public void setNeedFocusCallBack(ScrollTextView.NeedFocusCallBack callBack) {
        this.mFocusCallBack = callBack;
    }

    /**
     * Children call this through NeedFocusCallBack; without an outside callback the answer is
     * false.
     */
    @Override
    public boolean isNeed() {
        if(mFocusCallBack != null) {
            return mFocusCallBack.isNeed();
        }else {
            return false;
        }
    }


}
