/*
 * Data-binding model for a bottom dialog that lists check or drill-down rows. The dialog holds
 * observable title, subtitle and button fields plus an ObservableArrayList of Item rows, so
 * changing a field or the list updates bound views. Each Item carries its own observable texts,
 * colors and visibility flags, a type fixed by its constructor, and an optional Interactive
 * callback that its edit and delete handlers forward to.
 */
package com.bravora.modulemain.x350.model;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import com.bravora.commonutils.adapter.quick.entity.MultiItemEntity;

public class X35BottomCheckDialogModel {
    public final ObservableField<String> titleName;
    public final ObservableInt titleColor;
    public final ObservableField<String> subTitleName;
    public final ObservableInt subTitleColor;
    public final ObservableBoolean rightIconEdit;

    // 左边自定义文本
    public final ObservableField<String> leftBtnName;
    public final ObservableBoolean leftBtnGone;
    // 右边自定义文本
    public final ObservableField<String> rightBtnName;
    public final ObservableBoolean rightBtnGone;

    // 数据源
    public final ObservableArrayList<Item> listData;


    public X35BottomCheckDialogModel() {
        this.titleName = new ObservableField<>();
        this.titleColor = new ObservableInt(0xFF2A363E);
        this.subTitleName = new ObservableField<>();
        this.subTitleColor = new ObservableInt(0xFF2A363E);
        this.rightIconEdit = new ObservableBoolean(false);

        this.leftBtnName = new ObservableField<>();
        this.leftBtnGone = new ObservableBoolean(false);

        this.rightBtnName = new ObservableField<>();
        // By default the left button shows and the right button is gone, so a one-button dialog
        // needs no extra setup.
        this.rightBtnGone = new ObservableBoolean(true);
        // 数据初始化
        this.listData = new ObservableArrayList<>();
    }



    /**
     * Constructors chain: each sets one more text on top of the defaults from the no-argument one.
     */
    public X35BottomCheckDialogModel(String titleName) {
        this();
        this.titleName.set(titleName);
    }

    public X35BottomCheckDialogModel(String titleName, String subTitleName) {
        this(titleName);
        this.subTitleName.set(subTitleName);
    }

    public static class Item implements MultiItemEntity {


        /**
         * 构造 条目  勾选
         * @param type {@link Item#TYPE_CHECK} 1, {@link Item#TYPE_NEXT} 2
         */
        public Item(@ItemType int type) {
            this(type,null);
        }

        public Item(@ItemType int type,String title) {
            this(type, title,null);
        }

        /**
         * 构造 条目
         * @param type {@link Item#TYPE_CHECK} 1, {@link Item#TYPE_NEXT} 2
         */
        public Item(@ItemType int type,String title,String subTitleName) {
            itemType = type;
            this.titleName.set(title);
            this.subtitleText.set(subTitleName);
            // TYPE_NEXT rows show the next arrow and hide the checkbox; any other type keeps the
            // defaults, where both are hidden.
            if (type == TYPE_NEXT) {
                this.nextIconShow.set(true);
                this.checkboxShow.set(false);
            }
        }

        /**
         * 构造 条目
         * @param type {@link Item#TYPE_CHECK} 1, {@link Item#TYPE_NEXT} 2
         */
        public Item(@ItemType int type,String title, String subtitleField, String keyField) {
            // Same as the three-argument constructor but also stores the key value.
            this.itemType = type;
            this.titleName.set(title);
            this.subtitleText.set(subtitleField);
            this.key.set(keyField);
            if (type == TYPE_NEXT) {
                this.nextIconShow.set(true);
                this.checkboxShow.set(false);
            }
        }


        @interface ItemType {
        }

        /**
         * Values returned by getItemType: 1 for a check row, 2 for a drill-down row.
         */
        public final static int TYPE_CHECK = 0x01;
        public final static int TYPE_NEXT = 0x02;

        public final ObservableField<String> titleName = new ObservableField<>();
        public final ObservableField<String> subtitleText = new ObservableField<>();// 副标题
        public final ObservableField<String> rightText = new ObservableField<>();// 右边自定义文本
        public final ObservableField<String> key = new ObservableField<>();// 隐藏的数据参数
        public final ObservableInt titleColor = new ObservableInt(0xFF2A363E); //主标题句颜色
        /**
         * Same RGB as the title color with alpha 0x7F, about half opacity, so the subtitle reads
         * fainter.
         */
        public final ObservableInt subtitleColor = new ObservableInt(0x7F2A363E); // 副标题颜色
        public final ObservableInt rightTextColor = new ObservableInt(0xFF2A363E); // 右边自定义文字颜色
        // 是否选中
        public final ObservableBoolean isChecked = new ObservableBoolean(false);
        // 透明度
        public final ObservableFloat itemAlpha = new ObservableFloat(1);
        // 是否能点击
        public final ObservableBoolean itemClickable = new ObservableBoolean(true);
        // 是否显示勾选按钮
        public final ObservableBoolean checkboxShow = new ObservableBoolean(false);
        // 是否显示下一步按钮
        public final ObservableBoolean nextIconShow = new ObservableBoolean(false);
        // 右边自定义icon
        public final ObservableBoolean titleRightIcon = new ObservableBoolean(false);
        // 右边编辑系列
        public final ObservableBoolean rightIconEdit = new ObservableBoolean(false);
        public final ObservableBoolean rightIconDelete = new ObservableBoolean(false);
        // 是否显示右边自定义文本
        public final ObservableBoolean rightTextShow = new ObservableBoolean(false);
        // 隐藏副标题
        public final ObservableBoolean subTitleHide = new ObservableBoolean(false);
        /**
         * No constructor sets this; callers fill it after building the item.
         */
        public final ObservableField<String> labelText = new ObservableField<>();

        // item 类型
        private int itemType;

        /**
         * 1 勾选框
         * 2 跳转下一级
         */
        @Override
        public int getItemType() {
            return itemType;
        }




        /**
         * Single listener; onInteractiveCall replaces any previous one, and passing null clears
         * it.
         */
        private Interactive mCallback;

        public void onInteractiveCall(Interactive mCallback) {
            this.mCallback = mCallback;
        }

        public void onItemEdit() {
            // Without a registered callback the edit and delete clicks do nothing.
            if(mCallback != null){
                mCallback.onItemClickEdit(this);
            }
        }

        public void onItemDelete() {
            if(mCallback != null){
                mCallback.onItemDelete(this);
            }
        }


    }


    /**
     * Implemented by whoever owns the dialog to react to each row's edit and delete buttons; each
     * call passes the row that was clicked.
     */
    public interface Interactive {
        /**
         * 条目 右边编辑按钮点击
         */
        void onItemClickEdit(Item item);

        /**
         * 条目 右边删除按钮点击
         */
        void onItemDelete(Item item);

    }

}
