/*
 * Builds the help dialog shown for an offline device, listing troubleshooting steps chosen by the
 * device's 4G capability and whether it runs on battery. setDeviceWrapper sorts the device into
 * one of three types, shows or hides the battery-check link, and calls initData, which fills mData
 * with ItemInfo rows and hands them to the inherited adapter. The overridden hooks
 * handlerSpecialListItem and handlerLRRBItem style single rows and multi-line rows. Tappable
 * phrases are made by colorSpan with ClickableSpans from obtainListener. Tapping one runs
 * handlerListener, which opens the store activity with the device uid and mChannel, and then
 * closes the dialog.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.modulemain.R;
import com.bravora.modulemain.utils.MyMovementMethod;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;

public class X35DevOfflineHelpDialog extends RechargeCenterDialog {


    public final static Integer DEV_TYPE_JUAN = 0x00;// 固定流量设备
    public final static Integer DEV_TYPE_NO_JUAN = 0x01;// 非固定流量设备
    public final static Integer DEV_TYPE_WIFI = 0x02;// wifi设备

    /**
     * 当前设备类型：DEV_TYPE_JUAN / DEV_TYPE_NO_JUAN / DEV_TYPE_WIFI
     */
    private int mDevType;
    /**
     * Created on the first tap of the battery-check link and reused on later taps.
     */
    private X35BatterySignalDialog mBatteryDialog;
    /**
     * Holds the rows for the current device type; initData clears it before refilling, so repeated
     * calls do not stack rows.
     */
    private ArrayList<ItemInfo> mData = new ArrayList<>();
    private DeviceWrapper mWrapper;

    private TextView mTV;
    private TextView mCheck;
    private LinearLayout mLayout;
    /**
     * Width in px of the first row label that measured non-zero. It stays null until then and is
     * shared by every later row.
     */
    private Integer mLabelWidth;


    public X35DevOfflineHelpDialog(@NonNull Context context) {
        super(context);
    }

    public X35DevOfflineHelpDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected X35DevOfflineHelpDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * mCheck is assigned only in initSpecialView, and initData uses the inherited mAdapter, so
     * call this only after the dialog's views are set up. Returns this so calls can be chained.
     */
    public X35DevOfflineHelpDialog setDeviceWrapper(DeviceWrapper wrapper) {
        this.mWrapper = wrapper;

        final LTEAPI lte = wrapper.getLTE();
        // Example: LTE supported and rechargeable gives the fixed-traffic type; supported but not
        // rechargeable gives the other 4G type; no LTE support gives the wifi type.
        final boolean isJuan = lte.isSupport() && lte.canRecharge();
        final boolean isNoJuan = lte.isSupport() && !lte.canRecharge();
        // 根据 4G 能力区分设备类型
        if (isJuan) {
            mDevType = DEV_TYPE_JUAN;
        } else if (isNoJuan) {
            mDevType = DEV_TYPE_NO_JUAN;
        } else {
            mDevType = DEV_TYPE_WIFI;
            // Only the wifi type swaps in the battery-check text; the 4G types keep whatever text
            // the layout sets.
            mCheck.setText(mContext.getString(SrcStringManager.SRC_offline_Check_battery_before));
        }

        // 是否为电池设备
        final boolean isBat = wrapper.isBatteryDev();

        // The check link depends only on the battery flag, whichever of the three types was
        // chosen.
        mCheck.setVisibility(isBat ? View.VISIBLE : View.GONE);

        initData();

        return this;
    }

    /**
     * Stays 0 unless setChannel is called, and is sent as the "channel" extra when the store is
     * opened.
     */
    int mChannel;

    public X35DevOfflineHelpDialog setChannel(int channel) {
        this.mChannel = channel;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.x35_dialog_dev_offline_help;
    }

    @Override
    protected void initSpecialView() {
        mLayout = findViewById(R.id.ll_dev_offline_help);
        mTV = findViewById(R.id.tv_cancel);
        mCheck = findViewById(R.id.tv_check_power_signal);
        setMargins(mLayout, 0, 0);
    }

    @Override
    protected void initEvent() {
        mTV.setOnClickListener(view -> dismiss());

        // Each tap reuses the same dialog, shows it and then calls query on it.
        mCheck.setOnClickListener(view -> {
            if (null == mBatteryDialog) {
                mBatteryDialog = new X35BatterySignalDialog(mContext, mWrapper);
            }
            mBatteryDialog.show();
            mBatteryDialog.query();
        });
    }

    protected void initData() {
        // Clearing first means a second setDeviceWrapper replaces the list instead of appending to
        // it.
        mData.clear();
        if (mDevType == DEV_TYPE_WIFI) {
            // wifi 组合
            doFillWifiDev();
        } else if (mDevType == DEV_TYPE_JUAN) {
            // 固定流量组合
            doFillJuan4GDev();
        } else {
            // 非固定流量组合
            doFillOther4GDev();
        }
        // Hands the filled rows to the adapter so the list redraws for the new device type.
        mAdapter.setData(mData);
    }

    /**
     * Every fill method begins with the same centered title row (bottom margin 17, size 15). The
     * numbered steps after it follow the battery flag.
     */
    private void doFillJuan4GDev() {
        final Resources res = mContext.getResources();
        mData.add(new ItemInfo(1, res.getString(SrcStringManager.SRC_person_offline_help_title))
                .setGravity(Gravity.CENTER).setMarginBottom(17).setTextSize(15));
        if (mWrapper.isBatteryDev()) {
            //  充电4G卡设备
            final String lte_2 = res.getString(SrcStringManager.SRC_devicelist_offline_help_4G_3);
            // The first and last characters of the 4G_3 string are cut off before use. Example: a
            // 12-character string keeps indices 1 to 10, which is 10 characters. The 4G_4 phrase
            // inside it is then made tappable.
            final SpannableString lte = colorSpan(lte_2.substring(1, lte_2.length() - 1),
                    new ColorSpan(res.getString(SrcStringManager.SRC_devicelist_offline_help_4G_4), obtainListener(0)));
            mData.add(new ItemInfo(1, lte).setLabel("1."));

            mData.add(new ItemInfo(1, res.getString(SrcStringManager.SRC_devicelist_offline_help_wifi_1)).setLabel("2."));
            mData.add(new ItemInfo(1, res.getString(SrcStringManager.SRC_devicelist_offline_help_wifi_5))
                    .setLabel("3.").setMarginBottom(29));
        } else {
            // wifi + 4G + 套餐组合
            mData.add(new ItemInfo(1, res.getString(SrcStringManager.SRC_devicelist_offline_help_wifi_1)).setLabel("1."));
            mData.add(new ItemInfo(1, res.getString(SrcStringManager.SRC_devicelist_offline_help_4G_1)).setLabel("2."));

            // 购买套餐
            final String lte_2 = res.getString(SrcStringManager.SRC_devicelist_offline_help_4G_3);
            // Unlike the battery branch, the whole 4G_3 string is kept here, including its first
            // and last characters.
            final SpannableString lte = colorSpan(lte_2,
                    new ColorSpan(res.getString(SrcStringManager.SRC_devicelist_offline_help_4G_4), obtainListener(0)));
            // Sub-rows built with 3 carry paddingStart 21, which handlerLRRBItem turns into a 21
            // dp start padding on the row's layout, and size-13 text.
            mData.add(new ItemInfo(3, res.getString(SrcStringManager.SRC_devicelist_offline_help_4G_2), lte,
                    res.getString(SrcStringManager.SRC_devicelist_offline_help_4G_5)).setPaddingStart(21F).setTextSize(13));


            mData.add(new ItemInfo(3, res.getString(SrcStringManager.SRC_devicelist_offline_help_4G_6), res.getString(SrcStringManager.SRC_devicelist_offline_help_4G_7))
                    .setPaddingStart(21F).setTextSize(13));
            mData.add(new ItemInfo(1, res.getString(SrcStringManager.SRC_devicelist_offline_help_wifi_5)).setLabel("3."));
        }
    }

    private void doFillOther4GDev() {
        final Resources res = mContext.getResources();

        mData.add(new ItemInfo(1, res.getString(SrcStringManager.SRC_person_offline_help_title))
                .setGravity(Gravity.CENTER).setMarginBottom(17).setTextSize(15));

        if (mWrapper.isBatteryDev()) {
            //  充电4G卡设备
            final String lte_2 = res.getString(SrcStringManager.SRC_devicelist_offline_help_4G_8);
            // This type shows the trimmed 4G_8 text as plain text, so there is no tappable store
            // link.
            final String lte = lte_2.substring(1, lte_2.length() - 1);
            mData.add(new ItemInfo(1, lte).setLabel("1."));

            mData.add(new ItemInfo(1, res.getString(SrcStringManager.SRC_devicelist_offline_help_wifi_1)).setLabel("2."));
            mData.add(new ItemInfo(1, res.getString(SrcStringManager.SRC_devicelist_offline_help_wifi_5))
                    .setLabel("3.").setMarginBottom(29));
        } else {
            // wifi + 4G + 套餐组合
            mData.add(new ItemInfo(1, res.getString(SrcStringManager.SRC_devicelist_offline_help_wifi_1)).setLabel("1."));
            mData.add(new ItemInfo(1, res.getString(SrcStringManager.SRC_devicelist_offline_help_4G_1)).setLabel("2."));

            // 购买套餐
            String left = res.getString(SrcStringManager.SRC_devicelist_offline_help_4G_2);
            String center = res.getString(SrcStringManager.SRC_devicelist_offline_help_4G_8);
            String right = res.getString(SrcStringManager.SRC_devicelist_offline_help_4G_5);
            // Here the 4G_8 string sits untrimmed in the middle and has no clickable span.
            mData.add(new ItemInfo(3, left, center, right).setTextSize(13)
                    .setPaddingStart(21F));

            mData.add(new ItemInfo(3, res.getString(SrcStringManager.SRC_devicelist_offline_help_4G_6), res.getString(SrcStringManager.SRC_devicelist_offline_help_4G_7))
                    .setTextSize(13).setPaddingStart(21F));
            mData.add(new ItemInfo(1, res.getString(SrcStringManager.SRC_devicelist_offline_help_wifi_5)).setLabel("3."));
        }
    }

    /**
     * Wifi devices get five numbered steps. Only the last one has the larger bottom margin of
     * 25.15.
     */
    private void doFillWifiDev() {
        final Resources res = mContext.getResources();

        mData.add(new ItemInfo(1, res.getString(SrcStringManager.SRC_person_offline_help_title))
                .setGravity(Gravity.CENTER).setMarginBottom(17).setTextSize(15));
        mData.add(new ItemInfo(1, res.getString(SrcStringManager.SRC_devicelist_offline_help_wifi_1)).setLabel("1."));
        mData.add(new ItemInfo(1, res.getString(SrcStringManager.SRC_devicelist_offline_help_wifi_2)).setLabel("2."));
        mData.add(new ItemInfo(1, res.getString(SrcStringManager.SRC_devicelist_offline_help_wifi_3)).setLabel("3."));
        mData.add(new ItemInfo(1, res.getString(SrcStringManager.SRC_devicelist_offline_help_wifi_4)).setLabel("4."));
        mData.add(new ItemInfo(1, res.getString(SrcStringManager.SRC_devicelist_offline_help_wifi_5)).setLabel("5.")
                .setMarginBottom(25.15f));
    }

    @Override
    protected void handlerSpecialListItem(ItemInfo content, TextView tv, TextView left) {
        // Multi-line wrapping is allowed so long step texts are not cut to one line.
        tv.setSingleLine(false);

        // Sets 3 dp of padding above and below while keeping the existing start and end padding.
        tv.setPaddingRelative(tv.getPaddingStart(), ConvertUtils.dp2px(3), tv.getPaddingEnd(), ConvertUtils.dp2px(3));

        // A missing gravity defaults to START, and the default is written back into the item as
        // well as applied to the view.
        content.gravity = null == content.gravity ? Gravity.START : content.gravity;
        tv.setGravity(content.gravity);
        // Size 13 is applied to both text and label only when the item set no size.
        if (null == content.textSize) {
            tv.setTextSize(13);
            left.setTextSize(13);
        }

        // Only a SpannableString value replaces the text. The movement method is needed for its
        // ClickableSpans to receive taps.
        if (content.phoneNumber instanceof SpannableString) {
            tv.setText((SpannableString) content.phoneNumber);
            tv.setMovementMethod(MyMovementMethod.getInstance());
        }


        /*
        左侧 textView
         */
        left.measure(0, 0);
        // measure(0, 0) passes an UNSPECIFIED spec, so the result is the label's natural width.
        int mw = left.getMeasuredWidth();
        // Rows without a label measure 0 and never set the cache. Example: if "1." first measures
        // 24 px, 24 is kept for all later rows.
        if (null == mLabelWidth && mw != 0) {
            mLabelWidth = mw;
        }


        // This indent is the cached label width in px, not the item's dp value, so wrapped text
        // lines up past the label. It is skipped until a label has been measured.
        if (null != content.paddingStart && null != mLabelWidth) {
            tv.setPaddingRelative(mLabelWidth, tv.getPaddingTop(), tv.getPaddingEnd(), tv.getPaddingBottom());
        }
    }

    @Override
    protected void handlerLRRBItem(RecyclerView.ViewHolder holder, ItemInfo content) {
        if (holder instanceof TvLeftRightRightBottomViewHolder) {
            final TvLeftRightRightBottomViewHolder o = (TvLeftRightRightBottomViewHolder) holder;
            // Rows with a null or empty content array are left as they are.
            if (null != content && null != content.content && content.content.length > 0) {

                final TextView left = o.mContent;

                if (null != content.phoneNumber) {
                    // toString() drops any spans, so the lead text of these rows is never
                    // tappable.
                    left.setText(content.phoneNumber.toString());
                }
                if (null != content.textSize) {
                    left.setTextSize(content.textSize);
                }
                if (null != content.paddingStart) {
                    LinearLayout ll = o.mContentLayout;
                    // paddingStart is stored in dp. Example: 21F becomes dp2px(21) as the start
                    // padding of the whole content layout.
                    ll.setPaddingRelative(ConvertUtils.dp2px(content.paddingStart.intValue()), ll.getPaddingTop(),
                            ll.getPaddingEnd(), ll.getPaddingBottom());
                }

                // Each array element becomes its own TextView, appended below the lead text in
                // mSubContentLayout.
                for (Object info : content.content) {
                    final TextView textView = new TextView(mContext);

                    if (info instanceof SpannableString) {
                        textView.setText((SpannableString) info);
                        // Needed so the ClickableSpan inside the element reacts to taps.
                        textView.setMovementMethod(MyMovementMethod.getInstance());
                    } else {
                        textView.setText(info.toString());
                    }

                    if (null != content.gravity) {
                        textView.setGravity(Gravity.START);
                    }

                    if (null != content.textSize) {
                        textView.setTextSize(content.textSize);
                    }

                    // The default item color is set after any span is attached, so only the
                    // spanned phrase takes the color from updateDrawState.
                    textView.setTextColor(mContext.getResources().getColor(R.color.item_default_color));

                    // Adds 3 dp below each sub-line to space them apart.
                    textView.setPaddingRelative(textView.getPaddingStart(), textView.getPaddingTop(),
                            textView.getPaddingEnd(), ConvertUtils.dp2px(3));
                    o.mSubContentLayout.addView(textView);
                }
            }
        }
    }

    /**
     * Action id passed to obtainListener(0) by both 4G fill methods; handlerListener switches on
     * it.
     */
    private final int LISTENER_4G_STORED = 0;

    /**
     * Each call makes a new span bound to id.
     */
    private ClickableSpan obtainListener(int id) {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                handlerListener(id);
                // The dialog closes after the action runs, so the store screen is not left behind
                // this dialog.
                dismiss();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Removes the default link underline and paints the phrase in the cancel color.
                ds.setUnderlineText(false);
                ds.setColor(mContext.getResources().getColor(R.color.item_default_cancel_color));
            }
        };
    }

    /**
     * Ids other than LISTENER_4G_STORED do nothing.
     */
    private void handlerListener(int id) {
        switch (id) {
            case LISTENER_4G_STORED:
                //  跳转 套餐购买界面
                Bundle bundle = new Bundle();
                bundle.putString("uid_key", mWrapper.getUID());
                bundle.putInt("from", 22);
                bundle.putInt("channel", mChannel);
                Intent intent = new Intent();
                // The target activity is named by a string, so renaming that class breaks this
                // only at runtime.
                intent.setClassName(getContext(), "com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03");
                getContext().startActivity(intent.putExtras(bundle));
                break;
            default:
                break;
        }
    }

    /**
     * Marks each ColorSpan's phrase in content with its listener and returns the styled copy. Only
     * the first match of each phrase is marked.
     */
    private SpannableString colorSpan(String content, ColorSpan... target) {
        final SpannableString ss = new SpannableString(content);
        for (int index = 0; index < target.length; index++) {
            String search = target[index].target;
            int start = content.indexOf(search);
            final int end = start + search.length();
            // A phrase that is missing gives start -1, so the start check skips it and leaves the
            // text unstyled.
            if (start >= 0 && end >= 0) {
                ss.setSpan(target[index].listener, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        return ss;
    }

    /**
     * Pairs a phrase to look for with the span that colorSpan attaches to it.
     */
    class ColorSpan {
        String target;
        ClickableSpan listener;

        ColorSpan(String target, ClickableSpan listener) {
            this.target = target;
            this.listener = listener;
        }
    }
}
