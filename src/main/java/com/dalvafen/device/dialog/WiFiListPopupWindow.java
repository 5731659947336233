/*
 * Popup that drops a full-width list of Wi-Fi names just below an anchor view and reports taps
 * through its OnClickListener. The constructor order matters: initWindows inflates mRootView,
 * initData creates the adapter, and initView attaches that adapter to the RecyclerView with an
 * optional height cap. The public setters forward to the adapter. The adapter highlights rows in
 * one of two modes: in theme-colour-first mode row 0 is highlighted, otherwise the row whose name
 * equals the selected name.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.device.R;
import com.bravora.commonutils.decoration.DefaultItemDecoration;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.JARecyclerView;

import java.util.List;

public class WiFiListPopupWindow extends PopupWindow {

    private static final String TAG = "WiFiListPopupWindow";

    private View mRootView;

    private Context mContext;

    private WiFiAdapter mAdapter;

    /**
     * Defaults to true and reaches the adapter in initData. Later changes must go through
     * setUseThemeColorAtFirst.
     */
    private boolean mUseThemeColorAtFirst = true;

    public WiFiListPopupWindow(Context context) {
        // -1 means no height cap, because initView applies only positive values.
        this(context, -1);
    }

    public WiFiListPopupWindow(Context context, int maxHeight) {
        super(context);
        mContext = context;
        // initView needs both mRootView from initWindows and mAdapter from initData, so these
        // three calls must stay in this order.
        initWindows();
        initData();
        initView(maxHeight);
    }

    private void initView(int maxHeight) {
        if (mRootView != null) {
            JARecyclerView rv = mRootView.findViewById(R.id.list_rv);
            rv.setLayoutManager(new LinearLayoutManager(mContext));
            rv.addItemDecoration(new DefaultItemDecoration(mContext,
                    R.dimen.common_utils_divider_height, R.color.src_line_c9));
            rv.setAdapter(mAdapter);
            // Zero or negative leaves the list wrapping its content; a positive value caps it
            // through JARecyclerView.setMaxHeight.
            if (maxHeight > 0) {
                rv.setMaxHeight(maxHeight);
            }
        }
    }

    private void initData() {
        mAdapter = new WiFiAdapter(mContext);
        mAdapter.setThemeColorAtFirst(mUseThemeColorAtFirst);
    }

    private void initWindows() {
        // A background drawable together with outside-touchable and focusable lets touches outside
        // the popup dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);

        // Inflated with a null parent, so the root element's layout params are not applied; the
        // popup size comes from setWidth/setHeight below.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.device_popup_wifi_list, null);
        setContentView(mRootView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Also changes how setSelectItem behaves, because the adapter stores a selection only while
     * this flag is false. Set the flag before the selection.
     */
    public void setUseThemeColorAtFirst(boolean themeColorAtFirst) {
        mUseThemeColorAtFirst = themeColorAtFirst;
        if (mAdapter != null) {
            mAdapter.setThemeColorAtFirst(themeColorAtFirst);
        }
    }

    public void setWifis(List<String> wifis) {
        setWifis(wifis, false);
    }

    /**
     * The list is kept by reference, not copied. The adapter's setWiFis already notifies, and
     * immediately=true adds one more notifyDataSetChanged.
     */
    public void setWifis(List<String> wifis, boolean immediately) {
        if (mAdapter != null) {
            mAdapter.setWiFis(wifis);
            if (immediately) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Dropped by the adapter while theme-colour-first mode is on.
     */
    public void setSelectItem(String select) {
        if (mAdapter != null) {
            mAdapter.setSelectItem(select);
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        if (mAdapter != null) {
            mAdapter.setListener(listener);
        }
    }

    /**
     * Shows the popup at x 0, one dp below the anchor's bottom edge in screen coordinates. From
     * API 24 that edge is the bottom of the anchor's globally visible rect; earlier it is the
     * on-screen top plus the full height, which can differ when the anchor is partly clipped. An
     * anchor whose visible bottom is at 420 px gives y = 420 plus the pixel size of 1 dp.
     */
    public void show(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int y = (int) (visibleFrame.bottom + DisplayUtil.dip2px(mContext, 1));
            showAtLocation(anchor, Gravity.NO_GRAVITY, 0, y);
        } else {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            location[1] = (int) (location[1] + anchor.getHeight() + DisplayUtil.dip2px(mContext, 1));
            showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1]);
        }
    }

    /**
     * Holds the names, the selection, the listener and the highlight mode. Being static, it keeps
     * its own Context reference.
     */
    private static class WiFiAdapter extends RecyclerView.Adapter<WiFiAdapter.WiFiHolder> {

        private Context mContext;

        private List<String> mWiFis;
        private String mSelectItem;

        private OnClickListener mListener;

        private boolean mThemeColorAtFirst;

        WiFiAdapter(Context context) {
            mContext = context;
        }

        public void setThemeColorAtFirst(boolean themeColorAtFirst) {
            this.mThemeColorAtFirst = themeColorAtFirst;
        }

        /**
         * A selection passed while mThemeColorAtFirst is true is discarded, not remembered for
         * later.
         */
        public void setSelectItem(String selectItem) {
            if (!mThemeColorAtFirst) {
                mSelectItem = selectItem;
            }
        }

        @NonNull
        @Override
        public WiFiHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.device_item_cache_wifi_list, parent, false);
            return new WiFiHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final WiFiHolder holder, int position) {
            // mWiFis is non-null here because getItemCount returns 0 for a null list, so no bind
            // happens.
            final String wiFi = mWiFis.get(position);
            holder.mSsidTv.setText(wiFi);
            // In theme-first mode row 0 gets src_c1 and every other row src_text_c1. Otherwise
            // each row is compared by equals against mSelectItem: a null selection highlights
            // nothing, and duplicate names all highlight.
            if (mThemeColorAtFirst) {
                holder.mSsidTv.setTextColor(mContext.getResources()
                        .getColor(position == 0 ? R.color.src_c1 : R.color.src_text_c1));
            } else {
                holder.mSsidTv.setTextColor(mContext.getResources()
                        .getColor(wiFi.equals(mSelectItem) ? R.color.src_c1 : R.color.src_text_c1));
            }

            // The position saved in the tag at bind time is read back on click, and the name is
            // then looked up in mWiFis.
            holder.mSsidTv.setTag(position);
            holder.mSsidTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        int position = (int) v.getTag();
                        mListener.itemClicked(mWiFis.get(position), position);
                    }
                }
            });
        }

        public void setWiFis(List<String> wiFis) {
            this.mWiFis = wiFis;
            notifyDataSetChanged();
        }

        public void setListener(OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return mWiFis == null ? 0 : mWiFis.size();
        }

        private static class WiFiHolder extends RecyclerView.ViewHolder {

            private TextView mSsidTv;

            WiFiHolder(View itemView) {
                super(itemView);
                mSsidTv = itemView.findViewById(R.id.ssid_tv);
            }
        }
    }

    public interface OnClickListener {

        /**
         * Receives the tapped name and the position it was bound at.
         */
        void itemClicked(String wiFi, int position);
    }
}
