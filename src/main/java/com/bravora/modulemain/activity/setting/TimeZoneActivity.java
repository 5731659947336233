/*
 * Lists the time zones named in the timezones XML resource, each with a localized title and a GMT
 * offset label, and returns the picked one to the caller. initData parses the resource once in
 * onCreate into TimeZoneInfo items, and the inner adapter shows them. A row click puts that item
 * in the result intent under RESULT_INFO with result code 10 and finishes. Offsets are carried as
 * signed hour-minute integers in HHMM form, built from each zone's raw offset.
 */
package com.bravora.modulemain.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.utils.ResFormatUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.databinding.MainActivitySettingTimezoneBinding;
import com.bravora.modulemain.databinding.MainItemSettingTimezoneBinding;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@Route(path = RouterPath.ModuleMain.TimeZoneActivity)
public class TimeZoneActivity extends BaseActivity {

    private static final String TAG = "TimeZoneActivity";

    public static final String RESULT_INFO = "result_info";

    private MainActivitySettingTimezoneBinding mBinding;
    private TimeZoneRecyclerAdapter mAdapter;

    /**
     * Filled by initData and handed to the adapter by reference, so the adapter reads this same
     * list.
     */
    private List<TimeZoneInfo> mTmpData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = MainActivitySettingTimezoneBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        bindFinish();

        setBaseTitle(getSourceString(SrcStringManager.SRC_setting_select_time));

        initData();
    }

    /**
     * Sets up the list, then reads the resource to its end using pull-parser events. Only timezone
     * start tags count, and each one's first attribute is taken as the zone ID.
     */
    private void initData() {
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enableDivider(int position) {
                return true;
            }

            @Override
            public boolean enablePadding(int position) {
                return true;
            }
        }));
        mAdapter = new TimeZoneRecyclerAdapter();
        mBinding.recyclerView.setAdapter(mAdapter);

        XmlResourceParser parser = getResources().getXml(R.xml.timezones);
        int offsetTime = 0;

        try {
            mTmpData.clear();
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {

                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    if (parser.getName().equals("timezone")) {
                        // An ID that TimeZone does not know yields GMT, so such an entry shows an
                        // offset of 0.
                        TimeZone timeZone = TimeZone.getTimeZone(parser.getAttributeValue(0));

                        // 偏移量换算为小时（整数除法截断到 0.01 小时）
                        float offset = timeZone.getRawOffset() / (60 * 60 * 10) * 1.0f / 100;

                        // 转为 HHMM 形式，例如 5.75 小时 -> 545
                        offsetTime = (int) offset * 100 + (int) ((offset - (int) offset) * 60);
                        Log.d(TAG, "initData: ------->" + parser.getAttributeValue(0) + "---" + timeZone.getDisplayName() + "--" + offsetTime);

                        TimeZoneInfo item = new TimeZoneInfo();
                        item.setOffsetTime(offsetTime);
                        item.setId(parser.getAttributeValue(0));
                        // The title comes from a string resource named after the ID with slashes
                        // replaced, for example Europe/Paris becomes Europe_Paris.
                        item.setTitle(ResFormatUtil.getResString(this, item.getId().replaceAll("/", "_")));

                        // Zero and positive offsets get an explicit plus, while negative ones
                        // carry their own minus through handleTimeStr: 545 gives GMT +5:45, -330
                        // gives GMT -3:30 and 0 gives GMT +0:00.
                        if (offsetTime >= 0) {
                            item.setContent("GMT +" + handleTimeStr(offsetTime));
                        } else {
                            item.setContent("GMT " + handleTimeStr(offsetTime));
                        }

                        mTmpData.add(item);
                    }
                }
                // Advancing at the end of every pass, whether or not the event was a tag, is what
                // moves the loop toward END_DOCUMENT.
                parser.next();
            }

            // Reached only if parsing finished; on an exception the adapter keeps its initial
            // empty list.
            mAdapter.setData(mTmpData);

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            parser.close();
        }
    }

    /**
     * Puts a colon before the last two digits of an HHMM value: 100 gives "1:00", 1245 gives
     * "12:45" and -330 gives "-3:30". Zero is special-cased because "0" has fewer than two digits.
     */
    private String handleTimeStr(int timeStr) {
        if (timeStr == 0) {
            return "0:00";
        }

        String tmp = String.valueOf(timeStr);
        tmp = tmp.substring(0, tmp.length() - 2) + ":" + tmp.substring(tmp.length() - 2);

        return tmp;
    }


    /**
     * An inner class, so its holders can call the activity's setResult and finish.
     */
    public class TimeZoneRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<TimeZoneInfo> mData = new ArrayList<>();

        /**
         * Keeps the given list itself, not a copy, and redraws every row.
         */
        public void setData(List<TimeZoneInfo> data) {
            mData = data;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new TimeZoneViewHolder(MainItemSettingTimezoneBinding.inflate(LayoutInflater.from(TimeZoneActivity.this), viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            TimeZoneInfo item = mData.get(position);
            TimeZoneViewHolder holder = (TimeZoneViewHolder) viewHolder;

            holder.itemContentTv.setText(item.getContent());
            holder.itemTitleTv.setText(item.getTitle());

        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        public class TimeZoneViewHolder extends RecyclerView.ViewHolder {

            TextView itemTitleTv, itemContentTv;

            public TimeZoneViewHolder(MainItemSettingTimezoneBinding binding) {
                super(binding.getRoot());
                itemTitleTv = binding.itemTitleTv;
                itemContentTv = binding.itemContentTv;
                binding.itemBgLl.setOnClickListener(this::onClickBg);
            }

            void onClickBg(View v) {
                // A holder that is mid-removal or rebind has no position, so the click is ignored
                // rather than indexing mData with -1.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // TimeZoneInfo is Serializable, so the whole item travels in the bundle: ID,
                // title, label and HHMM offset.
                bundle.putSerializable(RESULT_INFO, mData.get(getAdapterPosition()));
                intent.putExtras(bundle);
                setResult(10, intent);
                finish();
            }

        }
    }

    /**
     * Holder for one row: id is the zone ID, title the localized name, content the GMT label and
     * offsetTime the signed HHMM value computed in initData.
     */
    public static class TimeZoneInfo implements Serializable {

        private String id;

        private String title;

        private String content;

        private int offsetTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getOffsetTime() {
            return offsetTime;
        }

        public void setOffsetTime(int offsetTime) {
            this.offsetTime = offsetTime;
        }

    }
}
