/*
 * Bottom sheet that lists previously used login phone numbers and lets the user pick one or delete
 * entries. The caller's list goes to a LoginPhoneAdapter, which removes deleted items from it;
 * this dialog then deletes the same entity through the LoginPhoneDB DAO and closes once the list
 * is empty. A pick is passed to OnItemSelectedListener and the dialog closes; in oversea mode an
 * extra link reports null to ask for a different phone.
 */
package com.dalvafen.modulelogin.business.login.mobile.history;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.business.login.mobile.db.LoginPhoneDB;
import com.dalvafen.modulelogin.business.login.mobile.db.LoginPhoneDao;
import com.dalvafen.modulelogin.business.login.mobile.db.LoginPhoneEntity;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.thread.ThreadUtils;
import com.bravora.commonutils.weight.JARecyclerView;

import java.util.List;

public class LoginPhoneDialog extends X35BottomSheetDialog {
    private static final String TAG = "LoginPhoneDialog";

    /**
     * Receives the chosen entity, or null when the oversea other-phone link is tapped.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(LoginPhoneEntity loginPhoneEntity);
    }

    private boolean isOverseaLogin = false;
    private final OnItemSelectedListener mOnItemSelectedListener;
    private List<LoginPhoneEntity> mDataList;
    private final LoginPhoneDao mLoginPhoneDao;

    private TextView mTitleTv;
    private JARecyclerView mRecyclerView;
    private TextView mOtherAccountTv;
    private TextView mCancelTv;

    private LoginPhoneAdapter mPhoneAdapter;

    public LoginPhoneDialog(Context context, boolean isOverseaLogin, List<LoginPhoneEntity> dataList,
                            OnItemSelectedListener onItemSelectedListener) {
        super(context);
        this.isOverseaLogin = isOverseaLogin;
        mOnItemSelectedListener = onItemSelectedListener;
        mDataList = dataList;
        mLoginPhoneDao = LoginPhoneDB.instance(context).loginPhoneDao();
    }


    @Override
    protected View createDialogView(Context context) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_usual_login_user, null, false);
        mTitleTv = dialogView.findViewById(R.id.title_tv);
        mRecyclerView = dialogView.findViewById(R.id.recycler_view);
        mOtherAccountTv = dialogView.findViewById(R.id.other_account_tv);
        mCancelTv = dialogView.findViewById(R.id.cancel_action_tv);
        return dialogView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the view references assigned in createDialogView, so those must be set before this
        // runs. Oversea mode changes the title and shows the other-phone link; otherwise the link
        // is hidden.
        if (isOverseaLogin) {
            mTitleTv.setText(getContext().getString(R.string.login_sign_in_phone));
            mOtherAccountTv.setText(getContext().getString(R.string.login_other_phone_login));
            mOtherAccountTv.setVisibility(View.VISIBLE);
            mOtherAccountTv.setOnClickListener(view -> {
                // Dismisses first, then reports null so the caller knows no stored number was
                // chosen.
                dismiss();
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(null);
                }
            });
        } else {
            mTitleTv.setText(R.string.person_login_log_account);
            mOtherAccountTv.setVisibility(View.GONE);
        }

        initRecyclerView();

        mCancelTv.setOnClickListener(v -> dismiss());
    }

    private void initRecyclerView() {
        mPhoneAdapter = new LoginPhoneAdapter(mDataList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mPhoneAdapter);
        mPhoneAdapter.setOnItemActionListener(new LoginPhoneAdapter.OnItemActionListener() {

            @Override
            public void onItemSelected(LoginPhoneEntity phoneEntity) {
                mOnItemSelectedListener.onItemSelected(phoneEntity);
                LoginPhoneDialog.this.dismiss();
            }

            @Override
            public void onItemRemoved(LoginPhoneEntity phoneEntity) {
                // The adapter has already removed the entity when this runs, so a count of 0 means
                // the last entry was deleted and the empty sheet is closed.
                if (mPhoneAdapter.getItemCount() == 0) {
                    LoginPhoneDialog.this.dismiss();
                }
                // The database delete is handed to ThreadUtils.runOnCacheThread rather than run
                // inside the click handler; the entity is captured, so it still runs after the
                // dialog is dismissed.
                ThreadUtils.runOnCacheThread(() -> mLoginPhoneDao.delete(phoneEntity));
            }
        });
    }
}
