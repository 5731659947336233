/*
 * Builds a check list of time zones from the bundled timezones XML, marks the zones matching the
 * device's stored offset, filters the list by search text and writes a new offset to the device.
 * Each zone's raw offset becomes a signed hours-and-minutes integer such as 530 or -330. That
 * integer is kept as the row tag and formatted by handleTimeStr into a "GMT" label.
 * mTotalTimeZoneList holds every parsed row, while the visible list keeps a section header at
 * position 0 followed by the rows matching the current search. itemClick keeps a single check
 * across mTotalTimeZoneList, and checkModifyAndSave reads the first checked entry from it.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import androidx.lifecycle.MutableLiveData;

import com.bradelor.moduleperson.utils.ResFormatUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 写 SettingViewModel 方法前，请先查看 X35BaseSettingCommonListVM 有无可以直接使用的方法
 */
public class X35DevSettingTimeZoneVM extends X35BaseSettingCommonListVM {

    /**
     * Posted with the device's reply to a timezone write: true when the reply type is 0.
     */
    private final MutableLiveData<Boolean> mSaveData = new MutableLiveData<>();

    /**
     * Every parsed zone row, kept whole so searches can rebuild the visible list from it.
     */
    private final List<X35SettingItem> mTotalTimeZoneList = new ArrayList<>();

    public X35DevSettingTimeZoneVM(Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        initSettingItems();
    }

    private void initSettingItems() {
        addSection(getString(SrcStringManager.SRC_setting_select_time));

        XmlResourceParser parser = getApplication().getResources().getXml(R.xml.timezones);
        // The zone of the device's offset opens checked.
        Integer deviceTimezone = mDeviceOption.getTimezone(false);
        try {
            // Walks the XML event by event, and only start tags named timezone make rows. Each
            // pass must end with parser.next(), or the loop never advances.
            while (parser.getEventType() != XmlResourceParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlResourceParser.START_TAG ) {
                    if (parser.getName().equals("timezone")) {
                        // 仅要解析GMT时间
                        String timeZoneStr = parser.getAttributeValue(0);
                        // Keeps only the part of the first attribute before its last '-' as the id
                        // for TimeZone. TimeZone.getTimeZone falls back to GMT for ids it does not
                        // know, which gives an offset of 0.
                        if(timeZoneStr.contains("-")) {
                            timeZoneStr = timeZoneStr.substring(0, timeZoneStr.lastIndexOf("-"));
                        }

                        TimeZone timeZone = TimeZone.getTimeZone(timeZoneStr);
                        // Integer division of the raw offset in milliseconds by 36000 gives
                        // hundredths of an hour, and dividing by 100 gives hours: +5:30 is
                        // 19800000 ms, then 550, then 5.5.
                        float timeFloat = timeZone.getRawOffset() / 36000 * 1.0f / 100;
                        // Whole hours times 100 plus the fraction in minutes: 5.5 gives 500 + 30 =
                        // 530, and -3.5 gives -300 + -30 = -330, so the sign carries into both
                        // parts.
                        int id = (int)timeFloat * 100 + (int)(60 * (timeFloat - (int)timeFloat));
                        // The untrimmed attribute, with '/' and then '-' turned into '_', is the
                        // key handed to ResFormatUtil.getResString for the zone's display name.
                        String valueTin8n = parser.getAttributeValue(0).replaceAll("/", "_");
                        if(valueTin8n.contains("-")) {
                            valueTin8n = valueTin8n.replaceAll("-", "_");
                        }
                        String name = ResFormatUtil.getResString(getApplication(),valueTin8n);
                        String scale = handleTimeStr(id);
                        String sb = name + "  " + scale;
                        SpannableString ss = new SpannableString(sb);
                        // The offset part is drawn at 14sp in a semi-transparent grey, so it reads
                        // lighter than the name.
                        TextAppearanceSpan span = new TextAppearanceSpan(null,
                                Typeface.NORMAL,
                                DisplayUtil.sp2px(getApplication(),14f),
                                ColorStateList.valueOf(Color.parseColor("#7F2A363E")),
                                null);
                        int pos= sb.indexOf(scale);
                        int l = scale.length();
                        ss.setSpan(span,pos,pos+l, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        // The tag is the offset integer as text, read back by checkModifyAndSave.
                        // Every zone whose offset equals the device value starts checked, so zones
                        // sharing an offset can all open checked.
                        mTotalTimeZoneList.add(addSimpleCheck(ss).withItemTag(String.valueOf(id))
                                .withChecked(Integer.valueOf(id).equals(deviceTimezone)));
                    }
                }
                parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the parser is released even when parsing fails; rows added
            // before a failure are kept and still posted.
            parser.close();
        }
        postItems();
    }

    public MutableLiveData<Boolean> getSaveData() {
        return mSaveData;
    }

    /**
     * Rows of the common type, such as the no-result row, are not selectable; any other clicked
     * row becomes the only checked one across mTotalTimeZoneList.
     */
    public void itemClick(int posInTotal,X35SettingItem item) {
        if (item.getItemType() == X35SettingItem.TYPE_COMMON_ITEM) {
            // 非可选项不做处理
        } else {
            // 遍历列表，取消其他的选中项
            for (X35SettingItem entity : mTotalTimeZoneList) {
                entity.setChecked(false);
            }
            // 将当前项选中
            item.setChecked(true);
        }
    }

    public void searchTimeZone(String s) {
        // Removes every row after the section header at position 0; when only the header is left,
        // there is nothing to remove.
        if(getSettingItemsData().size()-1>0){
            removeItems(1,getSettingItemsData().size()-1);
        }

        List<X35SettingItem> searchList = new ArrayList<>();
        // An empty query restores all zones. Otherwise matching is a case-sensitive substring test
        // on the title (name plus offset) or on the right text.
        if("".equals(s)) {
            searchList.addAll(mTotalTimeZoneList);
        } else {
            for (X35SettingItem entity : mTotalTimeZoneList) {
                if(entity.getTitle().toString().contains(s) || entity.getRightText().toString().contains(s)) {
                    searchList.add(entity);
                }
            }

            if(searchList.isEmpty()){
                // With no match, a single common-type row shows the no-regions text without an
                // arrow, and itemClick ignores it.
                X35SettingItem noData = new X35SettingItem(X35SettingItem.TYPE_COMMON_ITEM
                        ,getString(SrcStringManager.SRC_devicesetting_searche_no_regions),"");
                noData.setShowNext(false);
                searchList.add(noData);
            }
        }

        // Results are inserted right after the header, at position 1.
        addItems(1,searchList);
    }

    /**
     * Returns true only when a write was started, and the device reply arrives later through
     * mSaveData. With no checked row, or with the checked row equal to the stored value, nothing
     * is sent.
     */
    public boolean checkModifyAndSave() {
        boolean modifyed = false;
        Integer oldTimeZone = mDeviceOption.getTimezone(false);
        String oldScale = handleTimeStr(oldTimeZone);
        Integer timezone = null;
        for (X35SettingItem entity : mTotalTimeZoneList) {
            if (entity.isChecked()) {
                timezone = Integer.parseInt(entity.getItemTag());
                // Counts as a change only when the formatted old offset differs from the row's
                // right text and the integer offsets also differ. The first checked row decides,
                // even if several are checked.
                if (!oldScale.equals(entity.getRightText().toString()) && oldTimeZone.intValue() != timezone.intValue()) {
                    modifyed = true;
                }
                break;
            }
        }

        if (modifyed) {
            // Sends the write in a password session that closes when done; the listener posts true
            // only when the reply type is 0.
            mDeviceOption.newSetSession()
                    .enableCombine(true)
                    .usePassword()
                    .closeAfterFinish()
                    .setTimezone(timezone)
                    .addListener((device, type, content, reqCode) -> mSaveData.postValue(type == 0))
                    .commit();
        }

        return modifyed;
    }

    /**
     * Formats a signed hours-and-minutes integer by putting a colon before its last two digits:
     * 530 gives "GMT +5:30", and -330 gives "GMT -3:30" with the minus sign kept from the number.
     * 0 is special-cased to "GMT +0:00".
     */
    private String handleTimeStr(int old) {
        if (old == 0) {
            return "GMT +0:00";
        }
        String oldScale = String.valueOf(old);
        String oldStr = oldScale.substring(0, oldScale.length() - 2)
                + ":" + oldScale.substring(oldScale.length() - 2);

        return (old > 0 ? "GMT +" : "GMT ") + oldStr ;
    }
}
