/*
 * Shows login records as rows, each with a fixed account label, a "phone type (IP: ip)" line, the
 * login time and an address line that starts with a label resource. setData swaps in the list and
 * redraws every row. onBindViewHolder reads mData by position, and an optional OnitemClick
 * receives the row's IP when the row layout is tapped.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.pojo.LoginLogBean;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

/**
 * 登录用户日志
 */
public class LoginLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Holds the caller's list itself, not a copy; null means no rows.
     */
    public List<LoginLogBean> mData;
    private OnitemClick onitemClick;

    public LoginLogAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the whole list and forces a full rebind; a null list is allowed and shows nothing.
     */
    public void setData(List<LoginLogBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemHolder = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.person_item_login_log, viewGroup, false);
        return new LoginLogHolder(itemHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        LoginLogHolder holder = (LoginLogHolder) viewHolder;
        LoginLogBean bean = mData.get(position);
        holder.account_show.setText(mContext.getResources().getString(SrcStringManager.SRC_person_login_log_account));
        // With phone type A and IP B this yields "A (IP: B)".
        holder.ip_account.setText(bean.getPhoneType() + " " + "(" + "IP: " + bean.getIp() + ")");
        holder.login_time.setText(bean.getTime());
        holder.ip_address.setText(mContext.getResources().getString(SrcStringManager.SRC_person_login_log_IP) + bean.getAddress());
        // The handler is attached only while a listener is set, so setOnitemClickLintener must run
        // before rows are bound for their taps to be reported.
        if (onitemClick != null) {
            holder.log_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onitemClick.onItemClick(bean.getIp());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Covers the time before setData is first called.
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    public class LoginLogHolder extends RecyclerView.ViewHolder {
        LinearLayout log_layout;
        TextView account_show;
        TextView ip_account;
        TextView login_time;
        TextView ip_address;


        public LoginLogHolder(View itemView) {
            super(itemView);
            log_layout = itemView.findViewById(R.id.log_layout);
            account_show = itemView.findViewById(R.id.account_show);
            ip_account = itemView.findViewById(R.id.ip_account);
            login_time = itemView.findViewById(R.id.login_time);
            ip_address = itemView.findViewById(R.id.ip_address);
        }
    }


    public void setOnitemClickLintener(OnitemClick onItemClickListener) {
        onitemClick = onItemClickListener;
    }

    public interface OnitemClick {
        void onItemClick(String ip);
    }
}
