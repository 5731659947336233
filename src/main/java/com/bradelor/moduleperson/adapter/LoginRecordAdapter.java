/*
 * Lists login records under date headers, with one extra footer row at the end that reflects the
 * paging state in mLoadStatus. Records arrive one at a time through ADDItem, and neither ADDItem
 * nor setLoadStatus redraws, so callers follow them with refresh(). Each record row owns a nested
 * RecyclerView driven by a LoginLogAdapter, which is fed a single LoginLogBean built from that
 * record. A date header shows only when a record's day string differs from the one before it.
 * getItemViewType marks the last position as the footer, and onBindViewHolder sends each position
 * to the item binder or the footer binder.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.pojo.LoginLogBean;
import com.dalvafen.http.pojo.user.LoginInfoDetail;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LoginRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created empty in the constructor and appended to in order; header grouping relies on records
     * of the same day sitting next to each other.
     */
    private List<LoginInfoDetail> datas;
    private Context mContext;
    /**
     * The footer type is picked by position in getItemViewType, not by any data value.
     */
    private static final int VIEW_TYPE_FOOTER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    /**
     * Each LoginRecordAdapter instance keeps its own load status.
     */
    public LoadStatus mLoadStatus = LoadStatus.CLICK_LOAD_MORE;
    /**
     * Receives the trimmed text of a tapped date header.
     */
    private OnItemClickListener listener;

    public LoginRecordAdapter(Context context) {
        mContext = context;
        datas = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOTER) {
            return onCreateFooterViewHolder(parent);
        } else if (viewType == VIEW_TYPE_ITEM) {
            return onCreateItemViewHolder(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_FOOTER:
                onBindFooterViewHolder(holder, position, mLoadStatus);
                break;

            case VIEW_TYPE_ITEM:
                onBindItemViewHolder(holder, position);
                break;
        }
    }

    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.person_item_login_record, parent, false);
        return new LoginRecordHolder(itemView);
    }

    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent) {
        // Inflates from the adapter's context, while item rows use the parent's context.
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.person_footer_layout, parent, false);
        return new FooterViewHolder(footerView);
    }

    private void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        LoginRecordHolder holder = (LoginRecordHolder) viewHolder;
        // The first record always shows its header. It reads "today" when getCompareDate matches
        // the current day, and otherwise shows the DateUtil day string.
        if (position == 0) {
            long millions = datas.get(position).getLoginTime();
            String time = DateUtil.getDateWeek(mContext, millions);
            if (getCompareDate(millions)) {
                holder.tv_date.setText(mContext.getResources().getString(SrcStringManager.SRC_person_alarm_selct_time_today));
            } else {
                holder.tv_date.setText(time);
            }
            holder.tv_date.setVisibility(View.VISIBLE);
        } else if (position > 0 && position <= datas.size() - 1) {
            LoginInfoDetail data = datas.get(position - 1);
            LoginInfoDetail logsBean = datas.get(position);
            String pre = DateUtil.getDateWeek(mContext, data.getLoginTime());
            String next = DateUtil.getDateWeek(mContext, logsBean.getLoginTime());
            if (next.equals(pre)) {
                holder.tv_date.setVisibility(View.GONE);
            } else {
                holder.tv_date.setVisibility(View.VISIBLE);
                holder.tv_date.setText(next);
            }
        }

        // Header taps are wired only while a listener is set. The handler reads the header text at
        // click time, so it reports whatever this bind wrote.
        if (listener != null) {
            holder.tv_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClickSection(holder.tv_date.getText().toString().trim());
                }
            });
        }

        // A recycled holder keeps its nested adapter and layout manager, so they are created only
        // the first time a holder is bound.
        LoginLogAdapter adapter = (LoginLogAdapter) holder.record_view.getAdapter();
        if (adapter == null) {
            adapter = new LoginLogAdapter(mContext);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            holder.record_view.setLayoutManager(layoutManager);
            holder.record_view.setAdapter(adapter);
        }
        LoginInfoDetail loginInfoDetail = datas.get(position);
        String ipAddress = loginInfoDetail.getArea();
        String ip = loginInfoDetail.getIp();
        String phoneType = loginInfoDetail.getPhoneType();
        String time = DateUtil.getTime(loginInfoDetail.getLoginTime());
        // The nested list always holds exactly one entry, rebuilt on each bind from the record at
        // this position.
        List<LoginLogBean> data = new ArrayList<>();
        LoginLogBean loginLog = new LoginLogBean();
        loginLog.setAddress(ipAddress);
        loginLog.setPhoneType(phoneType);
        loginLog.setIp(ip);
        loginLog.setTime(time);
        data.add(loginLog);
        adapter.setData(data);
        adapter.setOnitemClickLintener(new LoginLogAdapter.OnitemClick() {
            @Override
            public void onItemClick(String name) {
            }
        });
    }

    /**
     * CLICK_LOAD_MORE hides the whole footer. LOADING_MORE shows the loading layout, and
     * LOADING_NO_MORE shows the text view in its place.
     */
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int poition, LoadStatus loadStatus) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        switch (loadStatus) {
            case CLICK_LOAD_MORE:
                footerViewHolder.foot_layout.setVisibility(View.GONE);
                footerViewHolder.mLoadingLayout.setVisibility(View.GONE);
                footerViewHolder.mClickLoad.setVisibility(View.GONE);
                break;

            case LOADING_MORE:
                footerViewHolder.foot_layout.setVisibility(View.VISIBLE);
                footerViewHolder.mLoadingLayout.setVisibility(View.VISIBLE);
                footerViewHolder.mClickLoad.setVisibility(View.GONE);
                break;

            case LOADING_NO_MORE:
                footerViewHolder.foot_layout.setVisibility(View.VISIBLE);
                footerViewHolder.mLoadingLayout.setVisibility(View.GONE);
                footerViewHolder.mClickLoad.setVisibility(View.VISIBLE);
                break;

            default:
                footerViewHolder.foot_layout.setVisibility(View.GONE);
                break;
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Only stores the state; the footer changes once refresh() rebinds it.
     */
    public void setLoadStatus(LoadStatus loadStatus) {
        mLoadStatus = loadStatus;
    }

    public enum LoadStatus {
        CLICK_LOAD_MORE,
        LOADING_MORE,
        LOADING_NO_MORE
    }


    @Override
    public int getItemCount() {
        if (datas == null) {
            return 0;
        } else {
            // With 3 records this returns 4: positions 0 to 2 are records and position 3 is the
            // footer.
            return datas.size() + 1; // +1是为了显示底部加载更多的布局
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout mLoadingLayout;
        public RelativeLayout foot_layout;

        public TextView mClickLoad;
        public ProgressBar progress;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            foot_layout = itemView.findViewById(R.id.foot_layout);
            // Stays hidden until onBindFooterViewHolder applies a visible state.
            foot_layout.setVisibility(View.GONE);
            mLoadingLayout = itemView.findViewById(R.id.loading);
            mClickLoad = itemView.findViewById(R.id.click_load_txt);
            progress = itemView.findViewById(R.id.progress);
            setProgressBarColor(R.color.col_ef4, progress);
            // The label is set once when the holder is created, because binding only toggles
            // visibility.
            mClickLoad.setText(mContext.getResources().getString(SrcStringManager.SRC_person_login_log_one_month));
            mClickLoad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    public class LoginRecordHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_date;
        TextView tv_date;
        RecyclerView record_view;

        public LoginRecordHolder(View itemView) {
            super(itemView);
            layout_date = itemView.findViewById(R.id. layout_date);
            tv_date = itemView.findViewById(R.id.tv_date);
            record_view = itemView.findViewById(R.id.record_view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. With no records the count is 1, so position 0 is
        // the footer.
        if (position + 1 == getItemCount()) {
            return VIEW_TYPE_FOOTER;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    /**
     * Appends without notifying; call refresh() to show the new row.
     */
    public void ADDItem(LoginInfoDetail obj) {
        datas.add(obj);
    }

    public void setListener(OnItemClickListener onItemClickListener) {
        listener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClickSection(String data);
    }

    /**
     * Treats the value as seconds since the epoch, so 1,600,000,000 becomes 1,600,000,000,000 ms.
     * That instant and the current time are both formatted as yyyy-MM-dd in the default time zone,
     * and the strings are compared. Any two times on the same calendar day therefore return true.
     */
    private boolean getCompareDate(Long data) {
        Date date = new Date(data * 1000);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String format = formatter.format(date);
        Date now = new Date();
        String today = formatter.format(now);
        if (format.equals(today)) {
            return true;
        }
        return false;
    }

    protected void setProgressBarColor(int res, ProgressBar mProgressBar) {
        // Below API 21 the indeterminate drawable is wrapped by DrawableCompat, tinted, unwrapped
        // and set back. From API 21 on, a SRC_IN color filter recolors the existing drawable
        // directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {//5.0以前使用
            Drawable drawable = mProgressBar.getIndeterminateDrawable();
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(drawable, ContextCompat.getColor(mContext, res));
            mProgressBar.setIndeterminateDrawable(DrawableCompat.unwrap(drawable));
        } else {
            mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(mContext, res), PorterDuff.Mode.SRC_IN);
        }
    }
}
