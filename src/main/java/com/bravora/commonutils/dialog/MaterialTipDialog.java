/*
 * Shows a tip dialog whose title, body text, optional custom view, two buttons, colors, dim level
 * and cancel behavior all come from a Builder filled in by the caller. The dialog keeps that
 * Builder by reference. onCreate inflates the layout, finds the views, wires the button clicks and
 * then applies the Builder's values, and onStart applies the dim amount each time the dialog
 * starts. A button click dismisses first when autoDismiss is on, then notifies the per-button
 * SingleButtonCallback and after it the shared ButtonCallback. Builder.build only creates the
 * dialog, while Builder.show also shows it, which is when onCreate runs.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import org.jetbrains.annotations.NotNull;

import com.bravora.commonutils.R;

public class MaterialTipDialog extends CommonDialog implements View.OnClickListener {
	private static final String TAG = "MaterialTipDialog";

	protected TextView tvTitleView;
	protected FrameLayout flContentView;
	protected TextView tvContentView;
	protected TextView tvNegativeTextView;
	protected TextView tvPositiveTextView;
	protected View vhDividerLine;
	protected View vvDividerLine;
	/**
	 * Shared with the Builder that created this dialog, so the values used are whatever the
	 * Builder holds when onCreate or onStart runs, not when build was called.
	 */
	protected Builder builder;

	protected MaterialTipDialog(Builder builder) {
		super(builder.context);
		this.builder = builder;
	}

	protected MaterialTipDialog(Builder builder, int theme) {
		super(builder.context, theme);
		this.builder = builder;
	}

	/**
	 * A subclass may return another layout, but it must contain every id that initView looks up,
	 * because initListener and initData use those views without null checks.
	 */
	protected int getLayoutId() {
		return R.layout.material_tip_dialog_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view has to be set before initView, or findViewById returns null; the
		// listeners and data steps depend on the views found there, hence this fixed order.
		setContentView(getLayoutId());
		initView();
		initListener();
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// -1 is the Builder's "not set" value, so the window's dim stays untouched unless setAlpha
		// was called. A value such as 0.6 becomes dimAmount, where 0 means no dim and 1 fully
		// dark, and FLAG_DIM_BEHIND is added so the dim is drawn. This runs on every start, not
		// only the first.
		if (builder.alpha != -1) {
			Window mWindow = getWindow();
			if (null != mWindow) {
				WindowManager.LayoutParams mParams = mWindow.getAttributes();
				mParams.dimAmount = builder.alpha;
				mParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
				mWindow.setAttributes(mParams);
			}
		}
	}

	private void initView() {
		tvTitleView = findViewById(R.id.tv_title);
		flContentView = findViewById(R.id.fl_content);
		tvContentView = findViewById(R.id.tv_content);
		vhDividerLine = findViewById(R.id.v_h_divider_line);
		vvDividerLine = findViewById(R.id.v_v_divider_line);
		tvNegativeTextView = findViewById(R.id.tv_negative);
		tvPositiveTextView = findViewById(R.id.tv_positive);
	}

	private void initListener() {
		tvNegativeTextView.setOnClickListener(this);
		tvPositiveTextView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// With autoDismiss on, dismiss happens before the callbacks, so they run while the dialog
		// is already closing. With it off, the dialog stays up and the caller has to dismiss it.
		// If both the single callback and the ButtonCallback are set, both fire, the single one
		// first.
		if (v.getId() == R.id.tv_negative) {
			if (builder.autoDismiss) {
				dismiss();
			}
			if (builder.mNegativeCallback != null) {
				builder.mNegativeCallback.onClick(v);
			}
			if (builder.buttonCallback != null) {
				builder.buttonCallback.onNegative(v);
			}
		} else if (v.getId() == R.id.tv_positive) {
			if (builder.autoDismiss) {
				dismiss();
			}
			if (builder.mPositiveCallback != null) {
				builder.mPositiveCallback.onClick(v);
			}
			if (builder.buttonCallback != null) {
				builder.buttonCallback.onPositive(v);
			}
		}
	}

	/**
	 * Each optional element is switched between VISIBLE and GONE by whether its text is empty
	 * (null or zero length, per TextUtils), so a dialog given only a title shows no body frame and
	 * no buttons.
	 */
	private void initData() {
		if (!isTextEmpty(builder.title)) {
			tvTitleView.setVisibility(View.VISIBLE);
			tvTitleView.setText(builder.title);
		} else {
			tvTitleView.setVisibility(View.GONE);
		}

		// -1 means no color was set, so the layout's own color is kept; the same rule holds for
		// the other three colors below.
		if (builder.titleColor != -1) {
			tvTitleView.setTextColor(builder.titleColor);
		}

		// The body frame holds both the text view and the custom view, so it is hidden only when
		// neither is present; with only a custom view it stays visible while the text view inside
		// it is gone.
		if (isTextEmpty(builder.content) && builder.customView == null) {
			flContentView.setVisibility(View.GONE);
		}else {
			flContentView.setVisibility(View.VISIBLE);
		}

		if (!isTextEmpty(builder.content)) {
			tvContentView.setVisibility(View.VISIBLE);
			tvContentView.setText(builder.content);
		} else {
			tvContentView.setVisibility(View.GONE);
		}

		if (builder.contentColor != -1) {
			tvContentView.setTextColor(builder.contentColor);
		}

		if (builder.customView != null) {
			// Removing it first means a view that is already inside this frame is not added a
			// second time, which addView would reject because the child already has a parent.
			flContentView.removeView(builder.customView);
			flContentView.addView(builder.customView);
		}

		if (!isTextEmpty(builder.negativeText)) {
			tvNegativeTextView.setVisibility(View.VISIBLE);
			tvNegativeTextView.setText(builder.negativeText);
		} else {
			tvNegativeTextView.setVisibility(View.GONE);
		}

		if (builder.negativeTextColor != -1) {
			tvNegativeTextView.setTextColor(builder.negativeTextColor);
		}

		if (!isTextEmpty(builder.positiveText)) {
			tvPositiveTextView.setVisibility(View.VISIBLE);
			tvPositiveTextView.setText(builder.positiveText);
		} else {
			tvPositiveTextView.setVisibility(View.GONE);
		}

		if (builder.positiveTextColor != -1) {
			tvPositiveTextView.setTextColor(builder.positiveTextColor);
		}

		// The button bar follows the number of visible buttons. With both, the two divider lines
		// show and the buttons get left and right rounded backgrounds. With none, both dividers
		// hide. With exactly one, only vhDividerLine shows and that button gets the fully rounded
		// background; the negativeText check below picks which one.
		if (!isTextEmpty(builder.negativeText) && !isTextEmpty(builder.positiveText)) {
			vhDividerLine.setVisibility(View.VISIBLE);
			vvDividerLine.setVisibility(View.VISIBLE);
			tvNegativeTextView.setBackgroundResource(R.drawable.common_selector_corner_15_left);
			tvPositiveTextView.setBackgroundResource(R.drawable.common_selector_corner_15_right);
		} else if (isTextEmpty(builder.negativeText) && isTextEmpty(builder.positiveText)){
			vhDividerLine.setVisibility(View.GONE);
			vvDividerLine.setVisibility(View.GONE);
		} else {
			vhDividerLine.setVisibility(View.VISIBLE);
			vvDividerLine.setVisibility(View.GONE);
			if (!isTextEmpty(builder.negativeText)) {
				tvNegativeTextView.setBackgroundResource(R.drawable.common_selector_corner_15);
			} else {
				tvPositiveTextView.setBackgroundResource(R.drawable.common_selector_corner_15);
			}
		}

		setCancelable(builder.cancelable);
		setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
		setOnDismissListener(builder.onDismissListener);
	}

	private boolean isTextEmpty(CharSequence charSequence) {
		return TextUtils.isEmpty(charSequence);
	}

	public TextView getTitleView() {
		return tvTitleView;
	}

	public FrameLayout getFlContentView() {
		return flContentView;
	}

	public TextView getContentTextView() {
		return tvContentView;
	}

	public TextView getNegativeTextView() {
		return tvNegativeTextView;
	}

	public TextView getPositiveTextView() {
		return tvPositiveTextView;
	}

	/**
	 * Returns the Builder's view even before onCreate has attached it to the content frame.
	 */
	public View getCustomView() {
		return builder.customView;
	}

	/**
	 * 按钮点击事件
	 */
	public interface SingleButtonCallback {
		/**
		 * Called when a dialog action is pressed.
		 *
		 * @param v The button view that was clicked.
		 */
		void onClick(@NonNull View v);
	}

	/** A set of callbacks for dialog button types. */
	public static abstract class ButtonCallback {
		/** Called when the positive action button is pressed. */
		public void onPositive(@NonNull View v) {
		}

		/** Called when the negative action button is pressed. */
		public void onNegative(@NonNull View v) {
		}
	}

	/**
	 * Collects the dialog's settings through chained setters that each return this; colors and
	 * alpha start at -1, meaning unset.
	 */
	public static class Builder {
		protected final Context context;
		protected CharSequence title;
		protected CharSequence content;
		protected CharSequence negativeText;
		protected CharSequence positiveText;
		protected View customView;
		protected boolean cancelable;
		protected boolean canceledOnTouchOutside;
		protected boolean autoDismiss;
		protected DialogInterface.OnDismissListener onDismissListener;
		protected SingleButtonCallback mNegativeCallback;
		protected SingleButtonCallback mPositiveCallback;
		protected ButtonCallback buttonCallback;
		protected int titleColor = -1;
		protected int contentColor = -1;
		protected int negativeTextColor = -1;
		protected int positiveTextColor = -1;
		protected float alpha = -1F;

		/**
		 * All three flags default to true: the dialog can be cancelled, can be cancelled by
		 * touching outside, and closes on any button click unless told otherwise.
		 */
		public Builder(Context context) {
			cancelable = true;
			canceledOnTouchOutside = true;
			autoDismiss = true;
			this.context = context;
		}

		/**
		 * 标题内容
		 * @param title 标题
		 */
		@NotNull
		public Builder title(@NonNull CharSequence title) {
			this.title = title;
			return this;
		}

		/**
		 * 标题内容
		 * @param resId 资源id
		 */
		@NotNull
		public Builder title(@StringRes int resId) {
			// The resource overloads resolve through the Builder's context at call time; getText
			// keeps any styled spans in the string.
			title(context.getText(resId));
			return this;
		}

		/**
		 * 标题颜色
		 * @param color 颜色值
		 */
		@NotNull
		public Builder titleColor(@ColorInt int color) {
			this.titleColor = color;
			return this;
		}

		/**
		 * 标题颜色
		 * @param colorRes 颜色资源id
		 */
		@NotNull
		public Builder titleColorRes(@ColorRes int colorRes) {
			// ContextCompat.getColor turns the resource into a packed ARGB int right away, so the
			// stored result is the same as calling titleColor with that int.
			titleColor(ContextCompat.getColor(context, colorRes));
			return this;
		}

		/**
		 * 内容
		 * @param content 内容
		 */
		@NotNull
		public Builder content(@NonNull CharSequence content) {
			this.content = content;
			return this;
		}

		/**
		 * 内容
		 * @param resId 资源id
		 */
		@NotNull
		public Builder content(@StringRes int resId) {
			content(context.getText(resId));
			return this;
		}

		/**
		 * 内容颜色
		 * @param color 颜色值
		 */
		@NotNull
		public Builder contentColor(@ColorInt int color) {
			this.contentColor = color;
			return this;
		}

		/**
		 * 内容颜色
		 * @param colorRes 颜色资源id
		 */
		@NotNull
		public Builder contentColorRes(@ColorRes int colorRes) {
			contentColor(ContextCompat.getColor(context, colorRes));
			return this;
		}

		/**
		 * 自定义View
		 * @param layoutId 自定义View资源id
		 */
		@NotNull
		public Builder customView(@LayoutRes int layoutId) {
			// Inflated with no parent, so the layout_ attributes on the layout's root are dropped
			// and the frame supplies default layout params when it adds the view.
			customView(LayoutInflater.from(context).inflate(layoutId, null));
			return this;
		}

		/**
		 * 自定义View
		 * @param view 自定义View
		 */
		@NotNull
		public Builder customView(View view) {
			this.customView = view;
			return this;
		}

		/**
		 * 取消文本
		 * @param text 文本
		 */
		@NotNull
		public Builder negativeText(@NonNull CharSequence text) {
			this.negativeText = text;
			return this;
		}

		/**
		 * 取消文本
		 * @param resId 资源id
		 */
		@NotNull
		public Builder negativeText(@StringRes int resId) {
			negativeText(this.context.getText(resId));
			return this;
		}

		/**
		 * 取消文本颜色
		 * @param color 颜色值
		 */
		@NotNull
		public Builder negativeTextColor(@ColorInt int color) {
			this.negativeTextColor = color;
			return this;
		}

		/**
		 * 取消文本颜色
		 * @param colorRes 颜色资源id
		 */
		@NotNull
		public Builder negativeTextColorRes(@ColorRes int colorRes) {
			negativeTextColor(ContextCompat.getColor(context, colorRes));
			return this;
		}

		/**
		 * 取消按钮回调
		 * @param callback 回调
		 */
		@NotNull
		public Builder onNegative(@NonNull SingleButtonCallback callback) {
			this.mNegativeCallback = callback;
			return this;
		}

		/**
		 * 确定文本
		 * @param text 文本
		 */
		@NotNull
		public Builder positiveText(@NonNull CharSequence text) {
			this.positiveText = text;
			return this;
		}

		/**
		 * 确定文本
		 * @param resId 资源id
		 */
		@NotNull
		public Builder positiveText(@StringRes int resId) {
			positiveText(this.context.getText(resId));
			return this;
		}

		/**
		 * 确定文本颜色
		 * @param color 颜色值
		 */
		@NotNull
		public Builder positiveTextColor(@ColorInt int color) {
			this.positiveTextColor = color;
			return this;
		}

		/**
		 * 确定文本颜色
		 * @param resId 颜色资源id
		 */
		@NotNull
		public Builder positiveTextColorRes(@ColorRes int resId) {
			positiveTextColor(ContextCompat.getColor(context, resId));
			return this;
		}

		/**
		 * 确定按钮回调
		 * @param callback 回调
		 */
		@NotNull
		public Builder onPositive(@NonNull SingleButtonCallback callback) {
			this.mPositiveCallback = callback;
			return this;
		}

		/**
		 * 是否可以取消
		 * @param cancelable true表示可以取消，false表示不可以取消
		 *  默认为 true
		 */
		@NotNull
		public Builder cancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		/**
		 * 外部点击是否可以取消
		 * @param cancel true表示可以取消，false表示不可以取消
		 * 默认为 true
		 */
		@NotNull
		public Builder canceledOnTouchOutside(boolean cancel) {
			this.canceledOnTouchOutside = cancel;
			return this;
		}

		/**
		 * 点击按钮后是否自动取消弹框
		 * @param dismissIfClickBtn true为自动取消，false为不自动取消
		 * 默认为 true
		 */
		@NotNull
		public Builder autoDismiss(boolean dismissIfClickBtn) {
			autoDismiss = dismissIfClickBtn;
			return this;
		}

		/**
		 * 透明度
		 * @param alpha 背景变暗程度，-1 表示不设置
		 */
		@NotNull
		public Builder setAlpha(float alpha) {
			this.alpha = alpha;
			return this;
		}

		@NotNull
		public Builder buttonCallback(@NonNull ButtonCallback callback) {
			this.buttonCallback = callback;
			return this;
		}

		@NotNull
		public Builder dismissListener(@NonNull DialogInterface.OnDismissListener listener) {
			this.onDismissListener = listener;
			return this;
		}

		/**
		 * No view work happens here; the layout is built only when the returned dialog is first
		 * shown.
		 */
		public MaterialTipDialog build() {
			return new MaterialTipDialog(this);
		}

		/**
		 * show on the dialog runs onCreate and then onStart before it returns, so every Builder
		 * value is applied by the time this dialog is handed back.
		 */
		public MaterialTipDialog show() {
			MaterialTipDialog dialog = build();
			dialog.show();
			return dialog;
		}

	}
}
