/*
 * Shows a bottom-anchored dialog that lists customer-service rows in a RecyclerView, built from
 * ItemInfo entries whose type picks the row layout and its binder. The one-argument constructor
 * inflates the views, wires the cancel button and shows the dialog at once, so callers pass rows
 * through setData afterwards. Tapping a plain list row closes this dialog and opens a second
 * instance holding one call row for that number. That instance is kept in mDialog so dismiss also
 * closes it. Tapping a call row opens the phone dialer with the number filled in, and subclasses
 * can swap the layout and the row binders through the protected hooks.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class RechargeCenterDialog extends AppCompatDialog {

    /**
     * Set only by the one-argument constructor; the adapter uses it to inflate rows, read strings
     * and start the dialer.
     */
    protected Context mContext;
    protected RecyclerView mRecyclerView;
    protected RechargeCenterAdapter mAdapter;
    /**
     * Second dialog opened from a list-row tap; dismissing this one also dismisses it.
     */
    private RechargeCenterDialog mDialog;
    private TextView mCancelView;
    private LinearLayout mLayout;

    /**
     * Builds the views before show() so the dialog appears with its list, cancel button, animation
     * and gravity already in place.
     */
    public RechargeCenterDialog(Context context) {
        super(context, R.style.BaseDialogTheme);
        mContext = context;
        init();
        show();
    }

    /**
     * initView must run first because it looks up the cancel view that initEvent wires.
     */
    protected void init() {
        initView();
        initEvent();
    }

    protected void initEvent() {
        if (mCancelView != null) {
            mCancelView.setOnClickListener((v)->{
                dismiss();
            });
        }
    }

    /**
     * Closes this dialog first, then any dialog opened from one of its rows; mDialog is not
     * cleared, so a later dismiss reaches that dialog again.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Without rv_menu_list in the layout, mAdapter stays null and setData later returns null
     * instead of the dialog.
     */
    protected void initView() {
        setContentView(getLayoutId());

        setAnimStyle(R.style.BottomAnimStyle);

        mRecyclerView = findViewById(R.id.rv_menu_list);
        if (mRecyclerView != null) {
            mAdapter = new RechargeCenterAdapter();
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
            mRecyclerView.setAdapter(mAdapter);
        }

        setGravity(Gravity.BOTTOM);

        initSpecialView();
    }

    protected void initSpecialView() {
        mCancelView = findViewById(R.id.tv_menu_cancel);

        // 根布局宽度设为视口宽度 - 固定边距
        mLayout = findViewById(R.id.recharge_ll);
        // recharge_ll must be present and be a direct child of a FrameLayout, since setMargins
        // casts its layout params to FrameLayout.LayoutParams.
        setMargins(mLayout, 10, 10);
    }

    // 底部dialog的宽度与左右边距设置
    protected void setMargins(ViewGroup view, float start, float end) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        int windowWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // start and end are in dp; for example a 1080 px screen at density 3 with 10 dp on each
        // side gives a width of 1080 - 60 = 1020 px and 30 px margins.
        lp.width = windowWidth - ConvertUtils.dp2px(start + end);
        lp.setMarginStart(ConvertUtils.dp2px(start));
        lp.setMarginEnd(ConvertUtils.dp2px(end));
        view.setLayoutParams(lp);
    }

    /**
     * Subclasses override this to supply another layout; initView looks in it for rv_menu_list,
     * tv_menu_cancel and recharge_ll.
     */
    protected int getLayoutId() {
        return R.layout.x35_main_dialog_recharge_center;
    }

    /**
     * Returns this for chaining, or null when no RecyclerView was found; the list is handed to the
     * adapter as is.
     */
    public RechargeCenterDialog setData(List<ItemInfo> sources) {
        if (mAdapter == null) {
            return null;
        }
        mAdapter.setData(sources);
        return this;
    }

    private void setAnimStyle(int style) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setWindowAnimations(style);
    }

    private void setGravity(int gravity) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(gravity);
    }

    /**
     * getItemViewType returns each item's type, onCreateViewHolder inflates the matching layout,
     * and onBindViewHolder passes the item to the matching handler.
     */
    protected class RechargeCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<ItemInfo> mData;

        public void setData(List<ItemInfo> sources) {
            // Keeps the caller's list reference and redraws every row; later changes to that list
            // show only after another notify.
            mData = sources;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            if (mData != null) {
                return mData.get(position).type;
            }
            // Reached only with no data, when getItemCount is zero.
            return ItemInfo.TYPE_TITLE;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;

            switch (viewType) {
                case ItemInfo.TYPE_TITLE:
                    viewHolder = new RechargeCenterViewHolderTitle(LayoutInflater.from(mContext).inflate(R.layout.x35_main_dialog_recharge_center_title, parent, false));
                    break;
                case ItemInfo.TYPE_ITEM:
                    viewHolder = new RechargeCenterViewHolderItem(LayoutInflater.from(mContext).inflate(R.layout.x35_main_dialog_recharge_center_item, parent, false));
                    break;
                case ItemInfo.TYPE_ITEM_CALL:
                    viewHolder = new RechargeCenterViewHolderCall(LayoutInflater.from(mContext).inflate(R.layout.x35_main_dialog_recharge_center_call, parent, false));
                    break;
                case ItemInfo.TYPE_ITEM_LEFT_RIGHT_RIGHT_BOTTOM:
                    viewHolder = new TvLeftRightRightBottomViewHolder(LayoutInflater.from(mContext).inflate(R.layout.x35_main_item_left_right_right_bottom, parent, false));
                    break;
                default:
                    break;
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (mData == null) {
                return;
            }

            // Null entries are counted by getItemCount but left unbound.
            ItemInfo info = mData.get(position);
            if (info != null) {
                switch (info.type) {
                    case ItemInfo.TYPE_TITLE:
                        this.handlerTitleItem(holder, info);
                        break;
                    case ItemInfo.TYPE_ITEM:
                        this.handlerListItem(holder, info);
                        break;
                    case ItemInfo.TYPE_ITEM_CALL:
                        this.handlerCallItem(holder, info);
                        break;
                    case ItemInfo.TYPE_ITEM_LEFT_RIGHT_RIGHT_BOTTOM:
                        // Goes to the outer class's hook, which is empty here, so subclasses
                        // supply this binding.
                        RechargeCenterDialog.this.handlerLRRBItem(holder, info);
                        break;
                }
            }
        }

        protected void handlerListItem(RecyclerView.ViewHolder holder, ItemInfo content) {
            if (holder instanceof RechargeCenterDialog.RechargeCenterAdapter.RechargeCenterViewHolderItem) {
                RechargeCenterViewHolderItem viewHolder = (RechargeCenterViewHolderItem) holder;
                TextView tv = viewHolder.mTextView;
                // String.valueOf turns a null phoneNumber into the text "null".
                tv.setText(String.valueOf(content.phoneNumber));
                // Each optional field below is applied only when set; an unset one leaves the view
                // as it is, which for a recycled holder may be what an earlier row set.
                if (content.textSize != null) {
                    tv.setTextSize(content.textSize);
                }
                if (content.marginBottom != null) {
                    // The text view's parent must be a LinearLayout for this cast; start, top and
                    // end margins are kept and only the bottom one is replaced, converted from dp.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
                    layoutParams.setMargins(layoutParams.getMarginStart(), layoutParams.topMargin, layoutParams.getMarginEnd(), ConvertUtils.dp2px(content.marginBottom));
                    tv.setLayoutParams(layoutParams);
                }
                // Example: a base start padding of 16 px and paddingStart 8 dp at density 2 give
                // 16 + 16 = 32 px; adding to the stored base instead of the current padding keeps
                // repeated binds from growing it.
                if (content.paddingStart != null) {
                    // paddingStart is added to the start padding the view had in its layout.
                    tv.setPaddingRelative(viewHolder.mBasePaddingStart + ConvertUtils.dp2px(content.paddingStart), tv.getPaddingTop(), tv.getPaddingEnd(), tv.getPaddingBottom());
                }
                if (content.gravity != null) {
                    tv.setGravity(content.gravity);
                }
                // When a label is given, the row layout must contain tv_menu_label.
                if (content.label != null) {
                    TextView labelView = viewHolder.mLabel;
                    labelView.setVisibility(View.VISIBLE);
                    labelView.setText(content.label);
                } else if (viewHolder.mLabel != null) {
                    viewHolder.mLabel.setVisibility(View.GONE);
                }

                // Runs after the styling above, so an override sees the row already styled; the
                // default adds the tap that opens the call dialog.
                handlerSpecialListItem(content, tv, viewHolder.mLabel);
            }
        }

        protected void handlerTitleItem(RecyclerView.ViewHolder holder, ItemInfo content) {
            if (holder instanceof RechargeCenterViewHolderTitle) {
                RechargeCenterViewHolderTitle titleViewHolder = (RechargeCenterViewHolderTitle) holder;
                // Title rows ignore the item's fields and show the same two texts every time.
                titleViewHolder.title1.setText(mContext.getString(SrcStringManager.SRC_devicelist_Recharge_customer_service));
                titleViewHolder.title2.setText("09:00-18:00");
            }
        }

        private void handlerCallItem(@NonNull RecyclerView.ViewHolder holder, ItemInfo content) {
            if (holder instanceof RechargeCenterViewHolderCall) {
                RechargeCenterViewHolderCall callViewHolder = (RechargeCenterViewHolderCall) holder;
                String call = mContext.getString(SrcStringManager.SRC_devicelist_Call);
                // The label string and the number are joined with nothing between them.
                callViewHolder.call.setText(call + content.phoneNumber);

                callViewHolder.call.setOnClickListener((View v) -> {
                    // ACTION_DIAL opens the dialer with the number filled in and leaves placing
                    // the call to the user.
                    Uri uri = Uri.parse("tel:" + content.phoneNumber);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    mContext.startActivity(intent);
                });
            }
        }

        @Override
        public int getItemCount() {
            return mData != null ? mData.size() : 0;
        }

        protected class RechargeCenterViewHolderItem extends RecyclerView.ViewHolder {
            protected TextView mLabel;
            protected TextView mTextView;
            /**
             * Start padding from the inflated layout, captured once so handlerListItem can add to
             * it on every bind.
             */
            protected int mBasePaddingStart;

            public RechargeCenterViewHolderItem(@NonNull View itemView) {
                super(itemView);
                mLabel = itemView.findViewById(R.id.tv_menu_label);
                mTextView = itemView.findViewById(R.id.tv_menu_text);
                mBasePaddingStart = mTextView.getPaddingStart();
            }
        }

        class RechargeCenterViewHolderTitle extends RecyclerView.ViewHolder {
            private TextView title1;
            private TextView title2;
            public RechargeCenterViewHolderTitle(@NonNull View itemView) {
                super(itemView);
                title1 = (TextView) itemView.findViewById(R.id.tv_title1);
                title2 = (TextView) itemView.findViewById(R.id.tv_title2);
            }
        }

        class RechargeCenterViewHolderCall extends RecyclerView.ViewHolder {
            private TextView call;
            public RechargeCenterViewHolderCall(@NonNull View itemView) {
                super(itemView);
                call = (TextView) itemView.findViewById(R.id.tv_call);
            }
        }

    }

    /**
     * Describes one row: type selects the layout and handler, and the Float and Integer fields
     * stay null until their setter is called, which means the view keeps its own value; setters
     * return this for chaining.
     */
    public static class ItemInfo {

        public static final int TYPE_TITLE = 0;
        public static final int TYPE_ITEM  = 1;
        public static final int TYPE_ITEM_CALL  = 2;
        public static final int TYPE_ITEM_LEFT_RIGHT_RIGHT_BOTTOM  = 3;

        int type;
        String label;
        /**
         * Shown as the text of list rows, appended to the call label in call rows and used in the
         * tel URI.
         */
        Object phoneNumber;
        Object[] content;
        Float marginBottom;
        Integer gravity;
        Float paddingStart;
        Integer textSize;

        /**
         * Stores the extra arguments in content; the binders in this class read phoneNumber and
         * the styling fields, not content.
         */
        public ItemInfo(int type, String needPhoneNumber, Object... data) {
            this.type = type;
            this.phoneNumber = needPhoneNumber;
            this.content = data;
        }

        public ItemInfo(int type, Object phoneNumber) {
            this.type = type;
            this.phoneNumber = phoneNumber;
        }

        public ItemInfo setMarginBottom(float needMarginBottom) {
            this.marginBottom = needMarginBottom;

            return this;
        }

        public ItemInfo setGravity(int needGravity) {
            this.gravity = needGravity;

            return this;
        }

        /**
         * Passing null clears the padding, so later binds skip it.
         */
        public ItemInfo setPaddingStart(Float paddingStart) {
            this.paddingStart = paddingStart;

            return this;
        }

        public ItemInfo setTextSize(Integer size) {
            this.textSize = size;

            return this;
        }

        public String getLabel() {
            return label;
        }

        public ItemInfo setLabel(String label) {
            this.label = label;
            return this;
        }
    }

    /**
     * Unlike the one-argument constructor, this one and the next neither set mContext, build views
     * nor show the dialog.
     */
    public RechargeCenterDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected RechargeCenterDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    /**
     * Empty hook for TYPE_ITEM_LEFT_RIGHT_RIGHT_BOTTOM rows; subclasses bind
     * TvLeftRightRightBottomViewHolder here.
     */
    protected void handlerLRRBItem(RecyclerView.ViewHolder holder, ItemInfo content) {

    }

    /**
     * The call-row list is built at bind time from this row's number; on tap this dialog and any
     * earlier second dialog close, then a new dialog shows itself from its constructor and
     * receives that single row.
     */
    protected void handlerSpecialListItem(ItemInfo content, TextView tv, TextView labelView) {
        ArrayList<ItemInfo> list = new ArrayList<>();
        // 2 equals ItemInfo.TYPE_ITEM_CALL.
        list.add(new ItemInfo(2, content.phoneNumber));

        tv.setOnClickListener((v) -> {
            dismiss();
            mDialog = new RechargeCenterDialog(mContext).setData(list);
        });

    }

    /**
     * Holder for type 3 rows, created by the adapter; it only looks up its views, and filling them
     * is left to handlerLRRBItem.
     */
    protected class TvLeftRightRightBottomViewHolder extends RecyclerView.ViewHolder {
        TextView mLabel;
        TextView mContent;
        LinearLayout mSubContentLayout;
        LinearLayout mContentLayout;

        public TvLeftRightRightBottomViewHolder(@NonNull View itemView) {
            super(itemView);
            mLabel = itemView.findViewById(R.id.tv_menu_label);
            mContent = itemView.findViewById(R.id.tv_menu_text);
            mSubContentLayout = itemView.findViewById(R.id.menu_sub_content_ll);
            mContentLayout = itemView.findViewById(R.id.menu_content_ll);
        }
    }

}
