/*
 * Keeps an ordered list of setting rows for a device settings screen and publishes it to the view
 * through LiveData. After initData clears the list, subclasses append rows with the add helpers,
 * each of which appends one item and returns it for further setup, then call postItems to send the
 * whole list at once. Later edits change the same list and post either a full-list event or a
 * position-scoped event so the view can update only the affected rows.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;
import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.mvvmbase.Event;
import com.bravora.commonutils.mvvmbase.SingleLiveEvent;
import com.bravora.modulemain.pojo.X35SettingItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 场景：设置菜单的
 *
 * 已封装：数据缓存、添加更改指定项
 * 可继承使用 如有特殊需求，自实现即可
 */
public class X35BaseSettingCommonListVM extends X35BaseSettingVM {

    /**
     * Backing list shared by every builder, lookup and edit method; positions in the
     * position-scoped events refer to this list.
     */
    private List<X35SettingItem> _settingItems = new ArrayList<>();
    // 设备设置界面数据源
    protected MutableLiveData<Event<List<X35SettingItem>>> mSettingItems = new MutableLiveData<>();
    // 指定item改变
    protected SingleLiveEvent<Pair<Integer, X35SettingItem>> mItemChanged = new SingleLiveEvent<>();

    // 指定位置添加item
    protected SingleLiveEvent<Pair<Integer, List<X35SettingItem>>> mAddItems = new SingleLiveEvent<>();

    // 指定位置删除指定数量item
    protected SingleLiveEvent<Pair<Integer, List<X35SettingItem>>> mRemoveItemsCount = new SingleLiveEvent<>();


    public X35BaseSettingCommonListVM(Application application) {
        super(application);
    }

    public LiveData<Event<List<X35SettingItem>>> getSettingItems() {
        return mSettingItems;
    }

    public SingleLiveEvent<Pair<Integer, X35SettingItem>> getItemChanged() {
        return mItemChanged;
    }

    public SingleLiveEvent<Pair<Integer, List<X35SettingItem>>> getAddItems() {
        return mAddItems;
    }

    public SingleLiveEvent<Pair<Integer, List<X35SettingItem>>> getRemoveItemsCount() {
        return mRemoveItemsCount;
    }


    @Override
    public void initData(Intent intent) {
        // Parent parsing runs first, then the list is emptied so a repeated initData call starts a
        // fresh build instead of appending after the old rows.
        super.initData(intent);
        _settingItems.clear();
    }



    protected X35SettingItem addSection(String title) {
        // Section headers are built with clickability turned off; the three-argument overload does
        // the same.
        X35SettingItem item = new X35SettingItem(X35SettingItem.TYPE_SECTION_TITLE, title).withClickable(false);
        _settingItems.add(item);
        return item;
    }


    protected X35SettingItem addSection(String title, String status ,String edit) {
        X35SettingItem item = new X35SettingItem(X35SettingItem.TYPE_SECTION_TITLE,title,status,edit).withClickable(false);
        _settingItems.add(item);
        return item;
    }

    protected X35SettingItem addCommonItem(String title, String subTitle) {
        X35SettingItem item = new X35SettingItem(X35SettingItem.TYPE_COMMON_ITEM, title, subTitle);
        _settingItems.add(item);
        return item;
    }


    protected X35SettingItem addCommonItem(String title, String subTitle, String tag) {
        X35SettingItem item = new X35SettingItem(X35SettingItem.TYPE_COMMON_ITEM, title, subTitle, tag);
        _settingItems.add(item);
        return item;
    }

    protected X35SettingItem addCommonItem(String title) {
        X35SettingItem item = new X35SettingItem(X35SettingItem.TYPE_COMMON_ITEM, title);
        _settingItems.add(item);
        return item;
    }


    protected X35SettingItem addCheckboxItem(String title) {
        X35SettingItem item = new X35SettingItem(X35SettingItem.TYPE_CHECKBOX, title);
        _settingItems.add(item);
        return item;
    }

    protected X35SettingItem addCheckboxItem(String title, String subTitle) {
        X35SettingItem item = new X35SettingItem(X35SettingItem.TYPE_CHECKBOX, title, subTitle, null);
        _settingItems.add(item);
        return item;
    }

    protected X35SettingItem addCheckItem(String title) {
        X35SettingItem item = new X35SettingItem(X35SettingItem.TYPE_CHECK, title);
        _settingItems.add(item);
        return item;
    }

    protected X35SettingItem addCheckItem(String title, String labelText) {
        X35SettingItem item = new X35SettingItem(X35SettingItem.TYPE_CHECK, title, labelText);
        _settingItems.add(item);
        return item;
    }
    protected X35SettingItem addSimpleCheck(CharSequence title) {
        X35SettingItem item = new X35SettingItem(X35SettingItem.TYPE_SIMPLE_CHECK, title);
        _settingItems.add(item);
        return item;
    }


    protected X35SettingItem addLinkText(String title) {
        X35SettingItem item = new X35SettingItem(X35SettingItem.TYPE_LINK_TEXT, title);
        _settingItems.add(item);
        return item;
    }


    protected X35SettingItem addSimpleCommonItem(CharSequence title, CharSequence subTitle,CharSequence subTitleRight, int drawableRight) {
        X35SettingItem item = new X35SettingItem(X35SettingItem.TYPE_SIMPLE_COMMON_ITEM, title, subTitle, subTitleRight, drawableRight);
        _settingItems.add(item);
        return item;
    }


    protected X35SettingItem addSeekBar(String title,int progress) {
        X35SettingItem item = new X35SettingItem(X35SettingItem.TYPE_SEEK_BAR,title,progress);
        _settingItems.add(item);
        return item;
    }

    /**
     * Appends a caller-built item as is; like the typed helpers it only changes the list and posts
     * nothing.
     */
    protected X35SettingItem addItem(X35SettingItem item) {
        _settingItems.add(item);
        return item;
    }

    protected void postItems() {
        JALog.i("DEVICE_SETTING","post Itmes"+_settingItems.toString());

        // Nothing reaches the view until this runs; postValue allows the call from a background
        // thread.
        mSettingItems.postValue(new Event<>(_settingItems));
    }

    public X35SettingItem getItemByTag(String tag) {
        // A null tag throws at once; otherwise the first item whose tag equals it wins, and a miss
        // is logged and returns null, so callers must null-check.
        Objects.requireNonNull(tag, "Params 'tag' is NULL");
        for (X35SettingItem item : _settingItems) {
            if (tag.equals(item.getItemTag())) {
                return item;
            }
        }
        Log.e("TAG_ERROR", "请检查初始化是否设置了tag, tag=" + tag);
        return null;
    }

    public X35SettingItem getSectionByName(String titleName){
        for (X35SettingItem item : _settingItems) {
           // Matches section headers only, comparing the argument with the item's tag.
           if (item.getItemType() == X35SettingItem.TYPE_SECTION_TITLE && titleName.equals(item.getItemTag())) {
               return item;
           }
       }
        return null;
    }
    public int getSectionPositionByName(String tag){
        int size = _settingItems.size();
        for (int position = 0; position < size; position++) {
            X35SettingItem item = _settingItems.get(position);
            // Unlike getSectionByName this compares against the section's title and returns the
            // first matching index, or -1 when none matches.
            if (item.getItemType() == X35SettingItem.TYPE_SECTION_TITLE && tag.equals(item.getTitle())) {
                return position;
            }
        }
        return -1;
    }

    public X35SettingItem getItemByTitle(String titleName) {
        Objects.requireNonNull(titleName, "Params 'titleName' is NULL");
        for (X35SettingItem item : _settingItems) {
            // Compares the argument with the tag of each non-section row.
            if (item.getItemType() != X35SettingItem.TYPE_SECTION_TITLE && titleName.equals(item.getItemTag())) {
                return item;
            }
        }
        return null;
    }

    public X35SettingItem getItemByPosition(int position) {
        return _settingItems.get(position);
    }

    public int getItemPosition(X35SettingItem item){
        // Uses equals, so it returns the first equal item's index, or -1 when absent.
        return _settingItems.indexOf(item);
    }

    /**
     * 切换指定位置item的数据
     */
    @Deprecated
    public void changeItem(X35SettingItem item) {
        // The list is not modified, so the caller changes the item's fields before calling; an
        // unknown item posts nothing.
        int index = _settingItems.indexOf(item);
        if (index == -1) {
            return;
        }
        mItemChanged.postValue(new Pair<>(index, item));
    }

    /**
     * 添加一组Item至指定位置
     */
    public void addItems(int index, List<X35SettingItem> items) {
        // Clamps the insert position into 0..size: with 5 rows, index -2 becomes 0 and index 9
        // becomes 5, which appends; the clamped index is the one posted.
        if (index < 0) {
            index = 0;
        } else if (index >= _settingItems.size()) {
            index = _settingItems.size();
        }
        _settingItems.addAll(index, items);
        mAddItems.postValue(new Pair<>(index, items));
    }

    /**
     * 删除指定实体
     */
    public void removeItems(List<X35SettingItem> items) {
        // A full-list event is posted here because the removed rows need not be contiguous.
        _settingItems.removeAll(items);
        mSettingItems.postValue(new Event<>(_settingItems));
    }

    /**
     * 删除指定范围内的Item
     */
    public void removeItems(int index, int count) {
        // Rejects a start outside the list or a range running past its end: with 6 rows, index 4
        // and count 3 gives 7 > 6 and nothing happens. A count of 0 passes and posts an empty
        // list.
        if (index < 0 || index >= _settingItems.size() || (index + count) > _settingItems.size()) {
            return;
        }
        List<X35SettingItem> items = new ArrayList<>();
        for (int i = index; i < index + count; i++) {
            items.add(_settingItems.get(i));
        }
        _settingItems.removeAll(items);
        mRemoveItemsCount.postValue(new Pair<>(index, items));
    }

    /**
     * 删除指定索引位置的实体
     */
    public void removeItems(int index, List<X35SettingItem> items) {
        // The index is only range-checked and forwarded as the start position; the removal itself
        // goes by the given items.
        if (index < 0 || index >= _settingItems.size()) {
            return;
        }
        _settingItems.removeAll(items);
        mRemoveItemsCount.postValue(new Pair<>(index, items));
    }

    /**
     * 移除全部Item
     */
    public void removeAllItems() {
        _settingItems.clear();
        mSettingItems.postValue(new Event<>(_settingItems));
    }

    protected List<X35SettingItem> getSettingItemsData() {
        // Returns the backing list field itself; edits made through it reach the view only with a
        // later postItems or another posting method.
        return _settingItems;
    }




}
