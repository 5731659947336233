/*
 * Bottom-sheet dialog that lists saved login accounts so one can be picked. In oversea mode it
 * shows only entries whose name is an email address and adds a "use other email" row that reports
 * null. Otherwise it shows the whole cached list. Picking a row reports it to the caller and
 * closes the dialog. Deleting one removes it on the server and from LoginDataCache, then either
 * closes the dialog when none remain or shrinks the list's maximum height to fit. initRecyclerView
 * relies on the views looked up in createDialogView.
 */
package com.dalvafen.modulelogin.business.login.account.usual;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.user.UsualLoginUserInfo;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.business.util.LoginDataCache;
import com.dalvafen.modulelogin.util.DensityUtil;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.weight.JARecyclerView;

import java.util.ArrayList;
import java.util.List;

public class UsualLoginUserDialog extends X35BottomSheetDialog {

    private ConstraintLayout mRootLayout;
    private TextView mTitleTv;
    private TextView mOtherAccountTv;
    private JARecyclerView mRecyclerView;
    private TextView mCancelTv;
    /**
     * Receives the picked account, or null from the "use other email" row.
     */
    private final OnItemSelectedListener mOnItemSelectedListener;
    //false为普通账号，true为邮箱账号
    private boolean isOverseaLogin = false;
    /**
     * Row height in dp, used to size the list after a deletion.
     */
    private static final int ITEM_HEIGHT_DP = 48;
    /**
     * Cap on the number of rows the list's maximum height allows; longer lists scroll.
     */
    private static final int MAX_SIZE = 7;
    /**
     * After initRecyclerView this is the same list object the adapter holds.
     */
    private List<UsualLoginUserInfo> mShownList = new ArrayList<>();


    public UsualLoginUserDialog(@NonNull Context context, boolean isOverseaEmial,OnItemSelectedListener onItemSelectedListener) {
        super(context);
        mOnItemSelectedListener = onItemSelectedListener;
        isOverseaLogin = isOverseaEmial;
    }

    @Override
    protected View createDialogView(Context context) {
        mRootLayout = (ConstraintLayout) LayoutInflater.from(context)
                .inflate(R.layout.dialog_usual_login_user, null, false);
        mTitleTv = mRootLayout.findViewById(R.id.title_tv);
        mRecyclerView = mRootLayout.findViewById(R.id.recycler_view);
        mOtherAccountTv = mRootLayout.findViewById(R.id.other_account_tv);
        mCancelTv = mRootLayout.findViewById(R.id.cancel_action_tv);
        return mRootLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRecyclerView();
        mCancelTv.setOnClickListener(v -> dismiss());
    }

    private void initRecyclerView() {
        // A fresh list filled from LoginDataCache, so adapter deletions do not reach the cache
        // list directly; onItemRemoved removes the cache entry separately.
        List<UsualLoginUserInfo> list = new ArrayList<>();
        mShownList = list;

        if(isOverseaLogin){
            // 海外特殊逻辑，展示邮箱登录
            mTitleTv.setText(getContext().getString(R.string.login_Login_Email));
            mOtherAccountTv.setText(getContext().getString(R.string.login_Use_other_email));
            mOtherAccountTv.setVisibility(View.VISIBLE);
            mOtherAccountTv.setOnClickListener(view -> {
                //使用另一邮箱登录
                dismiss();
                if(mOnItemSelectedListener != null){
                    mOnItemSelectedListener.onItemSelected(null);
                }
            });

            // Only entries whose name passes the email format check are shown in oversea mode.
            for (UsualLoginUserInfo info : LoginDataCache.getUsualLoginUserList()) {
                if(RegularUtil.checkMailFormat(info.getName())){
                    list.add(info);
                }
            }
        }else {
            // 常规逻辑展示常用账号
            mTitleTv.setText(R.string.person_login_log_account);
            mOtherAccountTv.setVisibility(View.GONE);
            list.addAll(LoginDataCache.getUsualLoginUserList());
        }

        final LoginAccountAdapter adapter = new LoginAccountAdapter(list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        // Zero durations and no change animations make the adapter's removals and range rebinds
        // take effect at once.
        if (mRecyclerView.getItemAnimator() != null) {
            mRecyclerView.getItemAnimator().setAddDuration(0);
            mRecyclerView.getItemAnimator().setMoveDuration(0);
            mRecyclerView.getItemAnimator().setRemoveDuration(0);
            mRecyclerView.getItemAnimator().setChangeDuration(0);
            ((SimpleItemAnimator) mRecyclerView.getItemAnimator())
                    .setSupportsChangeAnimations(false);
        }

        adapter.setOnItemActionListener(new LoginAccountAdapter.OnItemActionListener() {
            @Override
            public void onItemSelected(UsualLoginUserInfo item,boolean remove) {
                // With remove set to true the caller gets the new first entry (or null), but the
                // dialog stays open.
                mOnItemSelectedListener.onItemSelected(item);
                if(!remove){
                    dismiss();
                }
            }

            @Override
            public void onItemRemoved(UsualLoginUserInfo item) {
                // 服务器删除
                OpenAPIManager.getInstance().getUserController().removeLoginUser(
                        item.getName(), BaseInfo.class, null);
                // The cache list is a separate object from the shown list, so the entry is removed
                // from it here as well.
                LoginDataCache.getUsualLoginUserList().remove(item);
                // mShownList is the adapter's own list, which has already dropped the item.
                if (mShownList.isEmpty()) {
                    dismiss();
                } else {
                    // 正常情况下x35 删除完账号不会自动缩小，需手动设置其最大高度
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(mRootLayout);
                    // Recomputes the cap from the shrunken list so the sheet fits the remaining
                    // rows.
                    constraintSet.constrainMaxHeight(R.id.recycler_view, getMaxHeight());
                    constraintSet.applyTo(mRootLayout);
                }
            }
        });
    }

    /**
     * Maximum list height for min(count, MAX_SIZE) rows, converted to pixels: 3 rows give 144 dp,
     * and 10 rows are capped at 7 × 48 = 336 dp.
     */
    private int getMaxHeight() {
        int count = mShownList.size();
        count = count > MAX_SIZE ? MAX_SIZE : count;
        return DensityUtil.dpToPx(getContext(), count * ITEM_HEIGHT_DP);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(UsualLoginUserInfo userInfo);
    }
}
