/*
 * Describes one selectable alarm-warning-tone entry for a multi-item list: a view type, a display
 * name, a checked flag that defaults to false, and an optional tone id attached after
 * construction.
 */
package com.bravora.modulemain.x350.bean;

import com.bravora.commonutils.adapter.quick.entity.MultiItemEntity;

/**
 * <p>
 * 警戒状态时的提示音
 */
public class X35DevAlarmWarningTone implements MultiItemEntity {

    private String name;
    private boolean isChecked = false;

    private int itemType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Boxed so it stays null until setToneId or withToneId runs, since neither constructor sets
     * it.
     */
    private Integer toneId;

    public X35DevAlarmWarningTone(int itemType, String name) {
        this.itemType = itemType;
        this.name = name;
    }

    public X35DevAlarmWarningTone(int itemType, String name, boolean isChecked) {
        this.itemType = itemType;
        this.name = name;
        this.isChecked = isChecked;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public Integer getToneId() {
        return toneId;
    }

    public void setToneId(Integer toneId) {
        this.toneId = toneId;
    }

    /**
     * Returns this, so a tone id can be chained onto a constructor call while a list is built.
     */
    public X35DevAlarmWarningTone withToneId(int toneId) {
        setToneId(toneId);
        return this;
    }
}
