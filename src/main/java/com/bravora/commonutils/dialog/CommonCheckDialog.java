/*
 * Extends the tip dialog with a check row: an icon and a label that toggle together when the row
 * is tapped. It returns its own layout from getLayoutId, so the parent's onCreate inflates it and
 * binds the tip views before initView binds the row. The click handler and the setters share
 * mIsChecked, the two image resources and the two colour resources. Text colours can be set before
 * show, but image updates are skipped until mCheckIv exists. Helper methods resize and reposition
 * the row and the icon.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.R;
import com.bravora.commonutils.utils.DisplayUtil;

/**
 * Project Android
 * <p>
 * Description 带确认框的弹框
 */
public class CommonCheckDialog extends CommonTipDialog {

    private static final String TAG = "CommonCheckDialog";

    public LinearLayout mCheckLl;
    public TextView mCheckTv;
    private ImageView mCheckIv;

    private boolean mIsChecked;
    private int mCheckedResource;
    private int mUncheckedResource;
    /**
     * Both colours start as the same resource, so the label looks the same on toggle until
     * setCheckTextColor gives them different values.
     */
    private int mCheckTextColor = R.color.src_text_c2;
    private int mUnCheckTextColor = R.color.src_text_c2;

    public CommonCheckDialog(Context context) {
        super(context);
    }

    public CommonCheckDialog(Context context, int style) {
        super(context, style);
    }

    @Override
    protected int getLayoutId() {
        // Read by CommonTipDialog.onCreate. This layout must hold the ids the parent binds as well
        // as check_ll, check_iv and check_tv.
        return R.layout.common_check_dialog_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {

        mCheckLl =  findViewById(R.id.check_ll);
        mCheckIv =  findViewById(R.id.check_iv);
        mCheckTv =  findViewById(R.id.check_tv);

        // Each tap flips the state, then updates the icon and the label colour from the stored
        // resources. Any exception is printed and dropped, and the state stays flipped.
        mCheckLl.setOnClickListener(view -> {
            try {
                mIsChecked = !mIsChecked;
                mCheckIv.setImageResource(mIsChecked ? mCheckedResource : mUncheckedResource);
                mCheckTv.setTextColor(mCheckTv.getResources().getColor(mIsChecked?mCheckTextColor:mUnCheckTextColor));

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Applies the first label colour, so colours set with setCheckTextColor before show take
        // effect.
        mCheckTv.setTextColor(mCheckTv.getResources().getColor(mIsChecked ? mCheckTextColor : mUnCheckTextColor));
    }


    /**
     * 设置复选框布局margin
     * @param startMargin 默认传-1,不改变margin
     * @param endMargin 默认传-1,不改变margin
     * @param bottomMargin 默认传-1,不改变margin
     * @param checkLayoutWidth 布局宽度
     * @param checkLayoutHeight 布局高度
     */
    public void setCheckMargins(float startMargin, float endMargin, float bottomMargin, int checkLayoutWidth, int checkLayoutHeight, int gravity){
        // 设置Margin
        setCheckMargins(startMargin, endMargin, bottomMargin);

        if (mCheckLl != null){
            // The cast requires the parent of check_ll to be a LinearLayout. Width and height are
            // applied as given, not converted like the margins, so they take pixel values or the
            // MATCH_PARENT and WRAP_CONTENT constants.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mCheckLl.getLayoutParams();
            if (params != null){
                // 设置宽高
                params.width = checkLayoutWidth;
                params.height = checkLayoutHeight;
                // 设置gravity
                params.gravity = gravity;
                mCheckLl.setLayoutParams(params);
            }
        }
    }


    /**
     * 设置复选框布局margin
     * @param startMargin 默认传-1,不改变margin
     * @param endMargin 默认传-1,不改变margin
     * @param bottomMargin 默认传-1,不改变margin
     */
    public void setCheckMargins(float startMargin, float endMargin, float bottomMargin){
        if (mCheckLl != null){
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mCheckLl.getLayoutParams();
            if (params != null){

                // 设置MarginStart
                if (startMargin >=0){
                    params.setMarginStart((int) DisplayUtil.dip2px(getContext(), startMargin));
                }

                // 设置MarginEnd
               if (endMargin >=0){
                   params.setMarginEnd((int) DisplayUtil.dip2px(getContext(), endMargin));
               }

                // 设置bottomMargin
                if (bottomMargin >=0){
                    params.bottomMargin = (int) DisplayUtil.dip2px(getContext(), bottomMargin);
                }

                mCheckLl.setLayoutParams(params);
            }
        }
    }


    /**
     * 设置复选框图片大小
     * @param width 默认传-1,不改变width
     * @param height 默认传-1,不改变height
     */
    public void setCheckImageSize(float width, float height){
        if (mCheckIv != null){
            ViewGroup.LayoutParams params = mCheckIv.getLayoutParams();
            if (params != null){
                // 设置width
                if (width >=0){
                    params.width = (int) DisplayUtil.dip2px(getContext(), width);
                }

                // 设置height
                if (height >=0){
                    params.height = (int) DisplayUtil.dip2px(getContext(), height);
                }

                mCheckIv.setLayoutParams(params);
            }
        }
    }


    public void switchCheckLayout(boolean isShow, boolean isChecked){
        // Sets the state first, which is skipped while the icon is not bound, and then hides or
        // shows the row.
        setChecked(isChecked);
        if (mCheckLl != null) {
            mCheckLl.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }


    public void setChecked(boolean checked, int checkedId, int uncheckedId) {
        // Nothing is recorded, not even the resources, until the views are bound, so this must be
        // called after onCreate.
        if (mCheckIv != null) {
            mIsChecked = checked;
            mCheckedResource = checkedId;
            mUncheckedResource = uncheckedId;
            mCheckIv.setImageResource(checked ? checkedId : uncheckedId);
            mCheckTv.setTextColor(mCheckTv.getResources().getColor(checked?mCheckTextColor:mUnCheckTextColor));
        }
    }

    /**
     * Stores the pair for later taps and for initView, and recolours the label at once if it is
     * already bound.
     */
    public void setCheckTextColor(int checkedId, int uncheckedId){
        mCheckTextColor = checkedId;
        mUnCheckTextColor = uncheckedId;
        if(mCheckTv!=null){
            if(mIsChecked){
                mCheckTv.setTextColor(mCheckTv.getResources().getColor(checkedId));
            }else{
                mCheckTv.setTextColor(mCheckTv.getResources().getColor(uncheckedId));
            }
        }
    }

    public boolean getChecked() {
        return mIsChecked;
    }

    /**
     * Unlike the three-argument overload, this leaves the label colour as it is. It uses the
     * stored image resources, which are 0 until that overload has run.
     */
    public void setChecked(boolean checked) {
        if (mCheckIv != null) {
            mIsChecked = checked;
            mCheckIv.setImageResource(mIsChecked ? mCheckedResource : mUncheckedResource);
        }
    }
}
