/*
 * Builds a horizontal row of login icons whose set and arrangement depend on a list of login type
 * codes and on whether the China layout is chosen. showView is the entry point: it turns the codes
 * into flags and adds the icons, plus a "more" CheckBox that reveals the icons added as GONE. Each
 * child is chained to the child added just before it. A last-login label is then placed over the
 * icon matching the cached login type. Clicks map back from view ids to listener callbacks.
 * showLastLoginView needs showView to have run first, because mLastView is created there.
 */
package com.dalvafen.modulelogin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.util.DensityUtil;
import com.bravora.commonutils.cache.UserCache;

import java.util.List;
import java.util.Locale;

/**
 * @desc 第三方登录布局，包含微信、Google、Line和lastLogin标记
 */
public class ThirdpartyLoginView extends ConstraintLayout implements View.OnClickListener {
    private static final String TAG = "ThirdpartyLoginView";
    /**
     * Decides which icons are shown directly and which sit behind the "more" toggle, and how
     * showLastLoginView picks the label's anchor.
     */
    private boolean isInChina = true;

    private OnThirdpartyLoginClickListener mLoginClickListener;

    private ImageView mWechatView;
    private ImageView mGoogleView;
    private ImageView mLineView;
    private ImageView mOldAccountView;//老版本登录按钮
    private CheckBox mMoreView;
    private TextView mLastView;

    /**
     * item视图id的基数
     */
    private static final int LOGIN_VIEW_ID = 10000;

    public ThirdpartyLoginView(Context context) {
        super(context);
    }

    public ThirdpartyLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThirdpartyLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 根据登录类型显示登录按钮并设置点击回调
     */
    public void showView(List<Integer> loginTypeList, boolean inChina, OnThirdpartyLoginClickListener clickListener) {
        this.isInChina = inChina;
        mLoginClickListener = clickListener;

        boolean showWechatLogin = false;
        boolean showGoogleLogin = false;
        boolean showLineLogin = false;
        // Codes 0, 2 and 3 enable WeChat, Google and Line. Other codes are ignored, and duplicates
        // just set the same flag again.
        for (Integer type : loginTypeList) {
            if (type == 0) {
                showWechatLogin = true;
            } else if (type == 2) {
                showGoogleLogin = true;
            } else if (type == 3) {
                showLineLogin = true;
            }
        }

        if (inChina) {
            initChinaView(showWechatLogin, showGoogleLogin, showLineLogin);
        } else {
            initForeignView(showWechatLogin, showGoogleLogin, showLineLogin);
        }

        //last标识
        mLastView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_thirdparty_login_last, null);
        mLastView.setVisibility(View.INVISIBLE);
        addView(mLastView);
    }

    /**
     * 初始化国外显示样式
     */
    private void initForeignView(boolean showWechatLogin, boolean showGoogleLogin, boolean showLineLogin) {
        // The old-account icon is always added first here, so it becomes the chain head anchored
        // to the parent's start.
        mOldAccountView = getItemView(4);
        addView(mOldAccountView);

        //Google一级直接展示
        if (showGoogleLogin) {
            mGoogleView = getItemView(2);
            addView(mGoogleView);
        }

        if (showLineLogin) {
            mLineView = getItemView(3);
            addView(mLineView);
        }

        // WeChat is added GONE. ConstraintLayout collapses a gone widget to a point, so the more
        // box chained after it sits next to the previous visible icon until WeChat is shown.
        if (showWechatLogin) {
            mWechatView = getItemView(0);
            mWechatView.setVisibility(View.GONE);
            addView(mWechatView);
        }

        // Params are set before addView, so the box chains to the last icon added. Toggling it
        // shows or hides WeChat, then re-anchors the last-login label.
        if (showWechatLogin) {//微信作为二级
            mMoreView = getMoreView();
            setChildLayoutParams(mMoreView);
            mMoreView.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (null != mWechatView) {
                    mWechatView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                }
                showLastLoginView();
            });
            addView(mMoreView);
        }
    }

    /**
     * 初始化国内显示样式
     */
    private void initChinaView(boolean showWechatLogin, boolean showGoogleLogin, boolean showLineLogin) {
        // In China, WeChat leads and is visible, while Google and Line are added GONE behind the
        // toggle.
        if (showWechatLogin) {//wechat展示优先于google
            mWechatView = getItemView(0);
            addView(mWechatView);
        }
        if (showGoogleLogin) {
            mGoogleView = getItemView(2);
            mGoogleView.setVisibility(View.GONE);
            addView(mGoogleView);
        }
        if(showLineLogin) {
            mLineView = getItemView(3);
            mLineView.setVisibility(View.GONE);
            addView(mLineView);
        }
        // One toggle controls both hidden icons. A null check skips whichever icon was not
        // created.
        if (showGoogleLogin || showLineLogin) {
            mMoreView = getMoreView();
            setChildLayoutParams(mMoreView);
            mMoreView.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (null != mGoogleView) {
                    mGoogleView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                }
                if (null != mLineView) {
                    mLineView.setVisibility(isChecked?View.VISIBLE:View.GONE);
                }
                showLastLoginView();//切换“更多”时需要刷新last-login标记
            });
            addView(mMoreView);
        }
    }

    /**
     * 显示last-login标记
     */
    public void showLastLoginView() {
        // Hidden first, so the early return and the unmatched cases all leave the label invisible.
        mLastView.setVisibility(View.INVISIBLE);
        // The cached codes differ from the icon type codes: 1 targets WeChat and 0 targets the
        // old-account icon.
        int type = UserCache.getInstance().getLoginType();
        if (type < 0) {//无登录记录
            return;
        }

        // startToStart starts as ConstraintLayout's UNSET (-1). If no case assigns an anchor, the
        // visibility check below hides the label.
        ConstraintLayout.LayoutParams lastParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        lastParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        // Example: cached 2, China layout, more unchecked: the label sits over the more box. Once
        // checked, the label moves over the Google icon, whose id is 10002.
        switch (type) {
            case 2://上次谷歌登录
                if (null != mGoogleView) {//存在谷歌登录按钮
                    if (isInChina) {//国内
                        if (null != mMoreView && mMoreView.isChecked()) {//“更多”中选中了
                            lastParams.startToStart = mGoogleView.getId();
                        } else {
                            if (null != mMoreView) {//还没选中
                                lastParams.startToStart = mMoreView.getId();
                            }
                        }
                    } else {//国外，直接展示
                        lastParams.startToStart = mGoogleView.getId();
                    }
                }
                break;
            case 3:
                if (null != mLineView) {//存在Line登录按钮
                    if (isInChina) {//国内
                        if (null != mMoreView && mMoreView.isChecked()) {//“更多”中选中了
                            lastParams.startToStart = mLineView.getId();
                        } else {
                            if (null != mMoreView) {//还没选中
                                lastParams.startToStart = mMoreView.getId();
                            }
                        }
                    } else {//国外，直接展示
                        lastParams.startToStart = mLineView.getId();
                    }
                }
                break;
            case 1://上次微信登录
                if (null != mWechatView) {//存在微信登录按钮
                    if (isInChina) {
                        lastParams.startToStart = mWechatView.getId();//国内直接展示
                    } else {//国外
                        if (null != mMoreView && mMoreView.isChecked()) {//“更多”中选中了
                            lastParams.startToStart = mWechatView.getId();
                        } else {//还没选中
                            if (null != mMoreView) {
                                lastParams.startToStart = mMoreView.getId();
                            }
                        }
                    }
                }
                break;
            case 0:
                //目前只有国外有老版本登录
                if (!isInChina) {
                    if (null != mOldAccountView) {
                        lastParams.startToStart = mOldAccountView.getId();
                    }
                }
                break;
            default:
                break;
        }
        mLastView.setLayoutParams(lastParams);
        // Icon ids are 10000 plus the type, so any assigned icon anchor is positive.
        mLastView.setVisibility(lastParams.startToStart > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 获取”更多“或”更少“布局
     */
    private CheckBox getMoreView() {
        CheckBox moreView = (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.view_thirdparty_login_more, null);
        // Under a right-to-left locale the box is rotated 180 degrees so its content faces the
        // mirrored direction.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {//从右到左布局要翻转
            moreView.setRotation(180);
        }
        return moreView;
    }

    /**
     * Item布局
     */
    private ImageView getItemView(int type) {
        ImageView view = new ImageView(getContext());
        // Encodes the type in the id, e.g. Line becomes 10003. onClick subtracts the base to
        // recover it.
        view.setId(LOGIN_VIEW_ID + type);
        view.setOnClickListener(this);
        // Must run before the caller's addView, so the view chains to the previous child rather
        // than to itself.
        setChildLayoutParams(view);
        setLoginImage(view, type);
        return view;
    }

    /**
     * 配置子视图布局参数，作链式从左到右展示
     */
    private void setChildLayoutParams(View child) {
        // Example: the foreign layout with Google. The old-account icon at index 0 gets
        // startToStart parent. Google at index 1 gets startToEnd 10004 plus a 12dp start margin.
        int idx = getChildCount();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (idx > 0) {//不为首个view，水平靠着上一个
            params.startToEnd = getChildAt(getChildCount() - 1).getId();
            params.setMarginStart(DensityUtil.dpToPx(getContext(), 12));
        } else {//首个view，水平靠着父布局左边缘
            params.startToStart = LayoutParams.PARENT_ID;
        }
        // Top and bottom are both tied to the parent, which centres the view vertically. The 32dp
        // top margin then shifts it downward.
        params.topToTop = LayoutParams.PARENT_ID;
        params.bottomToBottom = LayoutParams.PARENT_ID;
        params.topMargin = DensityUtil.dpToPx(getContext(), 32);

        child.setLayoutParams(params);
    }

    private void setLoginImage(ImageView btn, int type) {
        switch (type) {
            case 0:
                btn.setImageResource(R.drawable.login_account_wechat);
                break;
            case 2:
                btn.setImageResource(R.drawable.login_account_google);
                break;
            case 3:
                btn.setImageResource(R.drawable.login_account_line);
                break;
            case 4:
                btn.setImageResource(R.drawable.login_account_old_way);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks before showView, or with a null listener, do nothing.
        if (null == mLoginClickListener) {
            return;
        }

        // Recovers the type code from the id assigned in getItemView. Ids outside the listed cases
        // fall through to default and are ignored.
        int type = view.getId() - LOGIN_VIEW_ID;
        switch (type) {
            case 0:
                mLoginClickListener.onClickWechatLogin();
                break;
            case 2:
                mLoginClickListener.onClickGoogleLogin();
                break;
            case 3:
                mLoginClickListener.onClickLineLogin();
                break;
            case -1:
                mLoginClickListener.onClickEmailLogin();
                break;
            case 4:
                mLoginClickListener.onClickOldAccountLogin();
                break;
            default:
                break;
        }
    }

    /**
     * 第三方登录点击回调
     */
    public interface OnThirdpartyLoginClickListener {
        void onClickWechatLogin();
        void onClickGoogleLogin();
        void onClickLineLogin();
        void onClickEmailLogin();
        void onClickOldAccountLogin();
    }
}
