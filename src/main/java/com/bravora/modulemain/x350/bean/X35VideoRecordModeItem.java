/*
 * Extends the bottom-check dialog item with observable record-duration state; each constructor
 * only passes its arguments to the matching super constructor.
 */
package com.bravora.modulemain.x350.bean;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableInt;

import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;

public class X35VideoRecordModeItem extends X35BottomCheckDialogModel.Item {
    /**
     * Final observable fields notify bound views in place, so callers change their contents rather
     * than replacing them. currentDuration starts at 0, and recordDuration starts empty and
     * signals each add or remove.
     */
    public final ObservableInt currentDuration = new ObservableInt();
    public final ObservableArrayList<Integer> recordDuration = new ObservableArrayList<>();

    public X35VideoRecordModeItem(int itemType) {
        super(itemType);
    }

    public X35VideoRecordModeItem(int itemType, String title) {
        super(itemType, title);
    }

    public X35VideoRecordModeItem(int itemType, String title, String subtitle) {
        super(itemType, title, subtitle);
    }

    public X35VideoRecordModeItem(int itemType, String title, String subtitle, String key) {
        super(itemType, title, subtitle, key);
    }
}
