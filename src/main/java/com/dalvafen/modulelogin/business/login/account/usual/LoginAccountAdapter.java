/*
 * Binds a list of saved login accounts to RecyclerView rows, each showing the account name and a
 * delete button. Deleting removes the entry from the very list the adapter was given, so the owner
 * of that list sees it shrink, and then notifies the listener. Tapping a row reports a plain
 * selection. The listener is optional: without it rows still delete, but nothing is reported.
 */
package com.dalvafen.modulelogin.business.login.account.usual;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.http.pojo.user.UsualLoginUserInfo;
import com.dalvafen.modulelogin.R;

import java.util.List;

public class LoginAccountAdapter extends RecyclerView.Adapter<LoginAccountAdapter.ItemHolder> {

    private static final String TAG = "LoginAccountAdapter";

    /**
     * Held by reference from the constructor, so deletions here change the caller's list.
     */
    private final List<UsualLoginUserInfo> mDataList;

    private OnItemActionListener mOnItemActionListener;

    public LoginAccountAdapter(List<UsualLoginUserInfo> dataList) {
        mDataList = dataList;
    }

    public void setOnItemActionListener(OnItemActionListener onItemActionListener) {
        mOnItemActionListener = onItemActionListener;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.item_usual_login_user,
                parent, false);
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        final UsualLoginUserInfo userInfo = mDataList.get(position);
        holder.mAccountTv.setText(userInfo.getName());
        holder.mDeleteBtn.setOnClickListener(v -> {
            // Removes by object because position was captured when the row was bound and can be
            // stale by the time of the click.
            mDataList.remove(userInfo);
            notifyItemRemoved(position);
            // Rows after the removed one still hold click handlers built with their old positions,
            // so they are rebound. Example: with 4 items, deleting position 1 leaves size 3 and
            // rebinds positions 1 to 2 (count 2). Deleting the last row needs no rebinding.
            if (position != mDataList.size()) {
                notifyItemRangeChanged(position, mDataList.size() - position);
            }
            if (mOnItemActionListener != null) {
                mOnItemActionListener.onItemRemoved(userInfo);
                // When the top entry is deleted, the new first entry (or null if none remain) is
                // reported with remove set to true, so the caller can refill its input without
                // closing.
                if (position == 0) {
                    UsualLoginUserInfo first = null;
                    if (!mDataList.isEmpty()) {
                        first = mDataList.get(0);
                    }
                    mOnItemActionListener.onItemSelected(first, true);
                }
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemActionListener != null) {
                mOnItemActionListener.onItemSelected(userInfo,false);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (mDataList != null) {
            return mDataList.size();
        } else {
            return 0;
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        private final TextView mAccountTv;
        private final ImageButton mDeleteBtn;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            mAccountTv = itemView.findViewById(R.id.account_tv);
            mDeleteBtn = itemView.findViewById(R.id.delete_btn);
        }
    }


    /**
     * The remove flag is true only for the replacement selection sent after the first row is
     * deleted.
     */
    interface OnItemActionListener {
        void onItemSelected(UsualLoginUserInfo item,boolean remove);
        void onItemRemoved(UsualLoginUserInfo item);
    }
}
