package com.bravora.modulemain.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.bradelor.moduleperson.dialog.FindContentSettingDialog;
import com.dalvafen.modulelist.pojo.list.FootCommunityInfo;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.ScreenUtils;
import com.bravora.commonutils.weight.DeviceListCommunityLayout;
import com.bravora.commonutils.weight.JAImageView;
import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.databinding.MainItemX35DeviceCommonBinding;
import com.bravora.modulemain.databinding.MainItemX35DeviceEmptyBinding;
import com.bravora.modulemain.databinding.MainItemX35HeaderBinding;
import com.bravora.modulemain.databinding.MainItemX35SearchBinding;
import com.bravora.modulemain.listenner.OnItemChangedListener;
import com.bravora.modulemain.mvpdisplay.viewModel.MainActivityViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the device list. Rows are search, header, empty hint, foot and common device
 * holders. All of them read the shared mItemInfos list and report clicks to mListener with an
 * integer action code.
 */
public class X35DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ScrollTextView.NeedFocusCallBack {

    private OnItemChangedListener mListener;
    /**
     * Click and text handlers index this list by adapter position. It must stay in step with the
     * changes notified to the adapter, or get() may return the wrong item or throw.
     */
    private final List<ListItemInfo> mItemInfos = new ArrayList<>();

    private final boolean mODMStyle;

    private final Context mContext;

    /**
     * Set to the inverse of the search field's focus, so it is false only while the search field
     * holds focus.
     */
    private boolean mObtainFocus = true;

    private FootCommunityInfo mFootItem;

    private ViewModelStoreOwner mActivityStoreOwner;
    private MainActivityViewModel mActivityViewModel;


    /**
     * 搜索栏 ViewHolder
     */
    protected class SearchViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mSearchRootLl;
        EditText mContentEdt;
        TextView mCancelTv;
        ImageView mClearIv;

        public SearchViewHolder(MainItemX35SearchBinding searchBinding) {
            super(searchBinding.getRoot());
            mSearchRootLl = searchBinding.searchRootLl;
            mContentEdt = searchBinding.contentEdt;
            mCancelTv = searchBinding.cancelTv;
            mClearIv = searchBinding.clearIv;

            mClearIv.setOnClickListener(this::clickClear);
            mCancelTv.setOnClickListener(this::clickCancel);
            mContentEdt.setOnFocusChangeListener(this::inputFocusChange);
            mContentEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    inputTextChange(s);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            /* 适配 ODM 版, 元素兼容与 ODM 样式一致 */
            if (mODMStyle) {
                // In the ODM style the top padding becomes the start padding minus 8dp, but only
                // when the result stays positive. For example, start 16dp gives top 8dp, while
                // start 6dp keeps 6dp.
                int margin = mSearchRootLl.getPaddingStart();
                int tempMargin = margin - (int) DisplayUtil.dip2px(itemView.getContext(), 8);
                margin = tempMargin > 0 ? tempMargin : margin;

                // The bottom padding is taken from the end padding, not the old bottom padding.
                mSearchRootLl.setPadding(mSearchRootLl.getPaddingStart(), margin, mSearchRootLl.getPaddingEnd(), mSearchRootLl.getPaddingEnd());
                mSearchRootLl.setBackgroundColor(mSearchRootLl.getResources().getColor(com.bravora.modulemain.R.color.src_c1));
                View searchContentFl = mSearchRootLl.getChildAt(0);
                if (searchContentFl != null) {
                    searchContentFl.setBackgroundResource(com.bravora.modulemain.R.drawable.main_item_x35_odm_search_shape);
                }
            }
        }

        public void inputFocusChange(View v, boolean hasFocus) {
            // Store focus state first so it is updated even when hiding the keyboard fails.
            mObtainFocus = !hasFocus;
            if (!hasFocus) {
                hideInputMethod(v);
                // Cancel stays visible after losing focus while text remains, so the user can
                // still clear the search.
                if (mContentEdt.getText().length() == 0) {
                    mCancelTv.setVisibility(View.GONE);
                }
            } else {
                mCancelTv.setVisibility(View.VISIBLE);
            }

        }

        public void inputTextChange(CharSequence s) {
            if (s.length() > 0) {
                mClearIv.setVisibility(View.VISIBLE);
            } else {
                mClearIv.setVisibility(View.GONE);
            }
            // getAdapterPosition() is negative while the holder is unbound or a layout is pending.
            // Skipping then avoids an out-of-range get().
            int position = getAdapterPosition();
            if (position >= 0 && mListener != null) {
                // Action code 20 marks a search text change. It fires for every edit, including
                // programmatic setText("").
                mListener.onTextChange(mItemInfos.get(position), position, 20, s);
            }
        }

        public void clickCancel(View view) {
            // Clearing focus first runs inputFocusChange while text is still present, which leaves
            // Cancel visible. Cancel is therefore hidden explicitly below, after the text is
            // emptied.
            mContentEdt.clearFocus();
            mContentEdt.setText("");
            view.setVisibility(View.GONE);
        }

        public void clickClear(View view) {
            // Emptying the text goes through inputTextChange, which hides the clear icon and
            // reports empty text to the listener. Focus is then taken back so the keyboard can
            // stay up.
            mContentEdt.setText("");
            mContentEdt.requestFocus();
        }

        private void hideInputMethod(View v) {
            try {
                // A view without a window token is detached and there is no keyboard to hide for
                // it.
                if (null == mContext || null == v.getWindowToken()) {
                    return;
                }
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (null == imm) {
                    return;
                }
                // HIDE_NOT_ALWAYS leaves a keyboard up if the user opened it explicitly.
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * blank 是否透明填充的 ViewHolder
     */
    protected class HeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * The root view is cast to ImageView when blank is true, so the header layout's root must
         * be an ImageView. A blank header keeps its size but draws neither image nor background.
         */
        public HeaderViewHolder(MainItemX35HeaderBinding headerBinding, boolean blank) {
            super(headerBinding.getRoot());
            if (blank) {
                ((ImageView) itemView).setImageBitmap(null);
                ((ImageView) itemView).setBackground(null);
            }
        }

    }

    /**
     * 空提示 ViewHolder
     */
    protected class EmptyViewHolder extends RecyclerView.ViewHolder {

        FrameLayout mMajorFl;

        public EmptyViewHolder(MainItemX35DeviceEmptyBinding emptyBinding) {
            super(emptyBinding.getRoot());
            mMajorFl = emptyBinding.majorFl;

            // Width is 0 until the first layout pass. The runnable re-posts itself every 15 ms
            // until a width is known, then sizes the frame once.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (mMajorFl.getWidth() > 0) {
                        measureMajorHeight();
                    } else {
                        mMajorFl.postDelayed(this, 15L);
                    }
                }
            };
            mMajorFl.post(runnable);
        }

        private void measureMajorHeight() {
            if (mMajorFl == null || mMajorFl.getWidth() <= 0) {
                return;
            }
            // Height is width / 1.755 plus 0.05, truncated. For example, width 1080 gives 615.38 +
            // 0.05, which becomes 615.
            int newHeight = (int) ((float) ((float) mMajorFl.getWidth() / 1.755f) + 0.05f);
            if (newHeight <= 0) {
                return;
            }

            ViewGroup.LayoutParams layoutParams = mMajorFl.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = newHeight;
                mMajorFl.setLayoutParams(layoutParams);
            }
        }

    }

    /**
     * 最后一条
     */
    protected class FootViewHolder extends RecyclerView.ViewHolder {

        private View mContentView;

        private DeviceListCommunityLayout mFragmentContainer;

        private ImageView mIvCloseCommunity;
        private LinearLayout mLinearBottom;

        /**
         * mFootItem and mActivityStoreOwner are dereferenced here, so both must be set before a
         * foot holder is created.
         */
        public FootViewHolder(View itemView) {
            super(itemView);
            mContentView = itemView;
            mIvCloseCommunity = mContentView.findViewById(com.bravora.modulemain.R.id.iv_close_community);
            mFragmentContainer = mContentView.findViewById(com.bravora.modulemain.R.id.frame_container);
            mLinearBottom = mContentView.findViewById(com.bravora.modulemain.R.id.ll_bottom);
            mLinearBottom.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The bottom load-more area is about one fifth of the screen height. For example, 2000
            // px gives 400 px.
            mLinearBottom.getLayoutParams().height = (int)(ScreenUtils.getScreenHeight(mContext) * 0.20000002f);
            mLinearBottom.requestLayout();

            //设置底部加载布局。
            mFootItem.setBottomLoadMoreView(mLinearBottom);
            mFootItem.setFrameFragmentContainer(mFragmentContainer);
            mContentView.requestLayout();

            // The activity's store owner returns the same view model instance the activity uses.
            // The adapter field is reassigned on each foot holder creation.
            mActivityViewModel = new ViewModelProvider(mActivityStoreOwner).get(MainActivityViewModel.class);

            // A null or empty community title gives a square container, as tall as the screen
            // width. Otherwise the container is 60% of the screen height. For example, on
            // 1080x2340 that is 1080 px versus 1404 px.
            if (TextUtils.isEmpty(mActivityViewModel.showCommunityTitle.getValue())) {
                mFragmentContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                mFragmentContainer.getLayoutParams().height = ScreenUtils.getScreenWidth(mContext);
                mFragmentContainer.requestLayout();
            } else {
                mFragmentContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                mFragmentContainer.getLayoutParams().height = (int)(ScreenUtils.getScreenHeight(mContext) * 0.60f);
                mFragmentContainer.requestLayout();
            }

            mFragmentContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            mIvCloseCommunity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new FindContentSettingDialog(mContext, "列表", title -> {
                        // Any choice other than "一直展示" posts false on "find_show_switch". That
                        // option posts nothing, so the current setting stands.
                        if(!"一直展示".equals(title)) {
                            LiveDataBus.getInstance().with("find_show_switch", Boolean.class).postValue(false);
                        }
                    }).show();

                }
            });

            JALog.i("X35DeviceListAdapter", "FootViewHolder init ");
        }

        /**
         * Binding is delegated wholly to mFootItem, which holds the views registered in the
         * constructor.
         */
        public void handleItemBind() {
            JALog.i("X35DeviceListAdapter", "footView handleItemBind");
            mFootItem.handleItemBind();

        }


        public void onViewAttachedToWindow() {
            JALog.i("X35DeviceListAdapter", "onViewAttachedToWindow");
            mFootItem.attachedToWindow();
        }

    }

    protected class CommonDevViewHolder extends RecyclerView.ViewHolder {

        TextView mNameTv, mShareIconTv;
        ImageView mApIv, mServiceIv;
        ScrollTextView mMoreTv;
        ImageView mMenuIv; //更多
        TextView mIdTv; //DID
        ScrollTextView mStateTv;
        ImageView mPlayIv; //播放
        FrameLayout mMajorFl; //设备视频背景
        LinearLayout mThumbnailContentLl;
        FrameLayout mDynamicFl;
        LinearLayout mMenuRootLl;
        ScrollTextView mCloudTv; //云服务
        ScrollTextView mMessageTv;
        ScrollTextView mShareTv;
        ScrollTextView mPlaybackTv;
        ScrollTextView mCloudVideoTv;
        ScrollTextView mSettingTv; //设置
        ConstraintLayout mIot4GUseInfoLayout;
        ScrollTextView mIot4GUseInfoContentTv;

        TextView mIot4GUseInfoTitleTv;
        ImageView mIot4GUseInfoTitleIv;
        ImageView mIot4GUseInfoActionIv;
        TextView mIot4GUseInfoActionTv;
        View mIot4GUseInfoDeView;
        FrameLayout itemArmFl; //一键布防
        LinearLayout itemArmLl;
        ImageView itemArmIv;
        TextView itemArmTv;
        protected final List<JAImageView> mThumbnailList;
        private final List<Integer> mShowLayout;
        // 顶部横幅类型，决定 IoT 信息栏点击的跳转
        private int topBannerType = 0;
        private boolean shouldShowLTELayout = false;
        private boolean mHasVideoThumbnail = false;
        private boolean shouldShowLTETopRightLayout = false;

        /**
         * Caches binding views, wires each tappable view to its action code, and sizes the video
         * frame once width is known. Menu icon and More text share code 2. The IoT action icon and
         * action text share clickIotRe.
         */
        public CommonDevViewHolder(MainItemX35DeviceCommonBinding commonBinding) {
            super(commonBinding.getRoot());

            mNameTv = commonBinding.commonTitle.nameTv;
            mShareIconTv = commonBinding.commonTitle.shareTv;
            mApIv = commonBinding.commonTitle.apIv;
            mServiceIv = commonBinding.commonTitle.serviceIv;
            mMoreTv = commonBinding.commonTitle.x35ItemMoreTv;
            mMenuIv = commonBinding.commonTitle.menuIv;
            mIdTv = commonBinding.commonState.idTv;
            mStateTv = commonBinding.commonState.stateTv;
            mPlayIv = commonBinding.playIv;
            mMajorFl = commonBinding.majorFl;
            mThumbnailContentLl = commonBinding.thumbnailContentLl;
            mDynamicFl = commonBinding.dynamicFl;

            mMenuRootLl = commonBinding.commonMenu.menuRootLl;
            mCloudTv = commonBinding.commonMenu.cloudTv;
            mMessageTv = commonBinding.commonMenu.messageTv;
            mShareTv = commonBinding.commonMenu.shareTv;
            mPlaybackTv = commonBinding.commonMenu.playbackTv;
            mCloudVideoTv = commonBinding.commonTitle.cloudVideoTv;
            mSettingTv = commonBinding.commonMenu.settingTv;
            mIot4GUseInfoLayout = commonBinding.commonTitle.iot4gUseInfo;
            mIot4GUseInfoContentTv = commonBinding.commonTitle.iot4gUseInfoContentTv;
            mIot4GUseInfoTitleTv = commonBinding.commonTitle.iot4gUseInfoTitleTv;
            mIot4GUseInfoTitleIv = commonBinding.commonTitle.iot4gUseInfoTitleIv;
            mIot4GUseInfoActionIv = commonBinding.commonTitle.iot4gUseInfoActionIv;
            mIot4GUseInfoActionTv = commonBinding.commonTitle.iot4gUseInfoActionTv;
            mIot4GUseInfoDeView = commonBinding.commonTitle.iot4gUseInfoDeIv;
            itemArmFl = commonBinding.commonTitle.itemArmFl; //一键布防
            itemArmLl = commonBinding.commonTitle.itemArmLl;
            itemArmIv = commonBinding.commonTitle.itemArmIv;
            itemArmTv = commonBinding.commonTitle.itemArmTv;

            mPlaybackTv.setOnClickListener(this::clickPlayback);
            mMajorFl.setOnClickListener(this::clickMajor);
            mCloudTv.setOnClickListener(this::clickCloud);
            mMenuIv.setOnClickListener(this::clickMenu);
            mMoreTv.setOnClickListener(this::clickMenu);
            mMessageTv.setOnClickListener(this::clickMessage);
            mCloudVideoTv.setOnClickListener(this::clickCloudVideo);
            mIot4GUseInfoLayout.setOnClickListener(this::clickIotInfo);

            mServiceIv.setOnClickListener(this::clickService);
            mSettingTv.setOnClickListener(this::clickSetting);
            mShareTv.setOnClickListener(this::clickShare);
            mIot4GUseInfoActionIv.setOnClickListener(this::clickIotRe);
            mIot4GUseInfoActionTv.setOnClickListener(this::clickIotRe);
            itemArmFl.setOnClickListener(this::onArmClicked);

            mThumbnailList = new ArrayList<>();
            mShowLayout = new ArrayList<>();

            // Every scrolling text view in the row consults the adapter for whether it may take
            // focus, which ties marquee behaviour to the search field's focus.
            mStateTv.setNeedFocusCallBack(X35DeviceListAdapter.this);
            mCloudTv.setNeedFocusCallBack(X35DeviceListAdapter.this);
            mMessageTv.setNeedFocusCallBack(X35DeviceListAdapter.this);
            mShareTv.setNeedFocusCallBack(X35DeviceListAdapter.this);
            mPlaybackTv.setNeedFocusCallBack(X35DeviceListAdapter.this);
            mMoreTv.setNeedFocusCallBack(X35DeviceListAdapter.this);
            mCloudVideoTv.setNeedFocusCallBack(X35DeviceListAdapter.this);
            mSettingTv.setNeedFocusCallBack(X35DeviceListAdapter.this);
            mIot4GUseInfoContentTv.setNeedFocusCallBack(X35DeviceListAdapter.this);

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (mMajorFl.getWidth() > 0) {
                        measureMajorHeight();
                    } else {
                        mMajorFl.postDelayed(this, 15L);
                    }
                }
            };
            // Same deferred sizing as the empty-hint holder. For example, width 702 gives 400 +
            // 0.05, which becomes 400.
            mMajorFl.post(runnable);



        }

        private void measureMajorHeight() {
            if (mMajorFl == null || mMajorFl.getWidth() <= 0) {
                return;
            }
            int newHeight = (int) ((float) ((float) mMajorFl.getWidth() / 1.755f) + 0.05f); // 1.755f 默认的宽高比
            if (newHeight <= 0) {
                return;
            }

            ViewGroup.LayoutParams layoutParams = mMajorFl.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = newHeight;
                mMajorFl.setLayoutParams(layoutParams);
            }
        }

        public void clickIotInfo(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && mListener != null) {
                // Type 1 sends 24 and type 2 sends 26. Any other type, including the default 0,
                // ignores the tap.
                if (topBannerType == 1) {
                    mListener.onItemClicked(view, mItemInfos.get(position), position, 24);
                } else if (topBannerType == 2) {
                    mListener.onItemClicked(view, mItemInfos.get(position), position, 26);
                }
            }
        }
        public void clickIotRe(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && mListener != null) {

                // Type 1 sends 25, unlike the info tap. Type 2 sends 26, the same code as the info
                // tap.
                if (topBannerType == 1) {
                    mListener.onItemClicked(view, mItemInfos.get(position), position, 25);
                } else if (topBannerType == 2) {
                    mListener.onItemClicked(view, mItemInfos.get(position), position, 26);
                }
            }
        }

        public void clickService(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && mListener != null) {
                mListener.onItemClicked(view, mItemInfos.get(position), position, 17);
            }
        }

        public void clickCloudVideo(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && mListener != null) {
                mListener.onItemClicked(view, mItemInfos.get(position), position, 21);
            }
        }

        public void clickMenu(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && mListener != null) {
                mListener.onItemClicked(view, mItemInfos.get(position), position, 2);
            }
        }


        public void clickCloud(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && mListener != null) {
                mListener.onItemClicked(view, mItemInfos.get(position), position, 15);
            }
        }

        public void clickMessage(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && mListener != null) {
                mListener.onItemClicked(view, mItemInfos.get(position), position, 6);
            }
        }

        public void clickShare(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && mListener != null) {
                mListener.onItemClicked(view, mItemInfos.get(position), position, 5);
            }
        }

        public void clickPlayback(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && mListener != null) {
                mListener.onItemClicked(view, mItemInfos.get(position), position, 7);
            }
        }

        public void clickSetting(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && mListener != null) {
                mListener.onItemClicked(view, mItemInfos.get(position), position, 8);
            }
        }


        public void clickMajor(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && mListener != null) {
                mListener.onItemClicked(view, mItemInfos.get(position), position, 1);
            }
        }

        /**
         * Code 32 is the one-tap arm action on the title bar.
         */
        void onArmClicked(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && mListener != null) {
                mListener.onItemClicked(view, mItemInfos.get(position), position, 32);
            }
        }

        /**
         * Holders are recycled, so mShowLayout is cleared before the handlers rebuild it for this
         * device. The thumbnail is handled first, and the play or status handling runs last, after
         * title, id/state and menu.
         */
        protected void handleItemBind(DeviceWrapper wrapper) {
            mShowLayout.clear();
            handleThumbnail(wrapper);
            handleTitle(wrapper);
            handleIdState(wrapper);
            handleMenu(wrapper);
            handlePlayOrOtherStatus(wrapper);
        }



    }

}
