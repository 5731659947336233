/*
 * Shows stored login phone numbers in a RecyclerView, one row per LoginPhoneEntity with its phone
 * text and a delete button. The list passed in is kept by reference, so removals made here also
 * change the caller's list. Row taps and deletes go to an optional OnItemActionListener, and a
 * delete is reported only after the list and the RecyclerView notifications are updated.
 */
package com.dalvafen.modulelogin.business.login.mobile.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.business.login.mobile.db.LoginPhoneEntity;

import java.util.List;

public class LoginPhoneAdapter extends RecyclerView.Adapter<LoginPhoneAdapter.ItemHolder> {
    private static final String TAG = "LoginPhoneAdapter";

    /**
     * Callbacks for a row tap and for a row deletion; onItemRemoved fires after the entity is
     * already gone from the list.
     */
    interface OnItemActionListener {
        void onItemSelected(LoginPhoneEntity phoneEntity);

        void onItemRemoved(LoginPhoneEntity phoneEntity);
    }

    private final List<LoginPhoneEntity> mDataList;
    private OnItemActionListener mOnItemActionListener;

    public LoginPhoneAdapter(List<LoginPhoneEntity> dataList) {
        mDataList = dataList;
    }

    public void setOnItemActionListener(OnItemActionListener onItemActionListener) {
        mOnItemActionListener = onItemActionListener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.item_usual_login_user, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int currentPos) {
        LoginPhoneEntity phoneEntity = mDataList.get(currentPos);
        holder.mAccountTv.setText(phoneEntity.phone);
        // currentPos is captured when the row is bound, and rows below a removed one shift up, so
        // they are rebound through notifyItemRangeChanged to refresh their captured positions.
        // Example: deleting position 0 of 3 leaves size 2, so positions 0 to 1 are rebound;
        // deleting position 2 of 3 makes currentPos equal the new size, so the rebind is skipped.
        holder.mDeleteBtn.setOnClickListener(view -> {
            // Removes by object rather than by index, so the entity bound to this row is the one
            // dropped.
            mDataList.remove(phoneEntity);
            notifyItemRemoved(currentPos);
            if (currentPos != mDataList.size()) {
                notifyItemRangeChanged(currentPos, mDataList.size() - currentPos);
            }
            if (mOnItemActionListener != null) {
                mOnItemActionListener.onItemRemoved(phoneEntity);
            }
        });
        holder.itemView.setOnClickListener(view -> {
            if (mOnItemActionListener != null) {
                mOnItemActionListener.onItemSelected(phoneEntity);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDataList != null ? mDataList.size() : 0;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        private final TextView mAccountTv;
        private final ImageButton mDeleteBtn;

        public ItemHolder(View itemView) {
            super(itemView);
            mAccountTv = itemView.findViewById(R.id.account_tv);
            mDeleteBtn = itemView.findViewById(R.id.delete_btn);
        }
    }
}
