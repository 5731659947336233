/*
 * Models one row of a settings list. Its type comes out through MultiItemEntity.getItemType, and
 * it implements data binding's Observable. Most setters store their value, then call
 * registry.notifyChange with the matching BR id, which passes that id to every callback added
 * through addOnPropertyChangedCallback. The item-type, online subtitle, bundle, large-text,
 * help-icon, tag, spannable, image-item and seek-bar setters store without notifying, so callbacks
 * hear nothing of those changes. The with* methods call the setters and return this, so a row can
 * be built in one chained expression.
 */
package com.bravora.modulemain.pojo;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;

import androidx.core.text.TextUtilsCompat;
import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

import com.bravora.commonutils.adapter.quick.entity.MultiItemEntity;
import com.bravora.modulemain.BR;

import java.util.Locale;

public class X35SettingItem implements MultiItemEntity, Observable {

    /**
     * Created per instance and never reassigned, so items do not share listeners. Each notifying
     * setter hands this item and one BR id to it, and it calls every registered callback.
     */
    private PropertyChangeRegistry registry = new PropertyChangeRegistry();

    /**
     * The type codes run from 0 to 9. setItemType and the constructors accept any int without
     * checking it against these.
     */
    public static final int TYPE_COMMON_ITEM = 0;

    public static final int TYPE_SECTION_TITLE = 1;

    public static final int TYPE_CHECKBOX = 2;

    public static final int TYPE_TEXT_COPY = 3;

    public static final int TYPE_CHECK = 4;

    public static final int TYPE_SIMPLE_CHECK = 5;

    public static final int TYPE_LINK_TEXT = 6;

    public static final int TYPE_SIMPLE_COMMON_ITEM = 7;

    public static final int TYPE_IMG_TITLE_ITEM = 8;

    public static final int TYPE_SEEK_BAR = 9;

    private int itemType;

    private Bundle bundle;

    /**
     * The text fields start as empty strings rather than null, so getters return non-null until a
     * caller passes null. rightIconSubtitle, spannableString and itemTag have no initialiser and
     * start null.
     */
    private CharSequence title = "";

    private CharSequence subTitle = "";

    private CharSequence subTitleOnline = "";

    private CharSequence rightText = "";

    /**
     * Read as an ARGB colour int, a top byte of 0x7F is 127 of 255 alpha, about half opaque.
     * titleColor uses the same low 24 bits with a top byte of 0xFF, which is fully opaque.
     */
    private int rightTextColor = 0x7F2A363E;

    private Drawable rightTextBg;

    private boolean checked = false;

    private boolean checkable = true;

    private boolean clickable = true;

    private boolean showNext = true;

    /**
     * setAlpha does not clamp, so values outside 0 to 1 are stored as given.
     */
    private float alpha = 1.0f;

    private int titleColor = 0xFF2A363E;

    private int borderIcon;

    private int borderIconBottom;

    private int rightIconMax;

    private int rightIconId;

    private CharSequence rightIconSubtitle;

    private Drawable titleRightIcon;

    private String itemTag;

    /**
     * Computed once, when the item is built, from the default locale. It has no setter and is
     * never recomputed, so an item created before a locale change keeps the old direction.
     */
    private boolean rtlDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

    /**
     * setVisibility stores any int. It is not limited to the View visibility constants.
     */
    private int visibility = View.VISIBLE;

    private boolean isShowHelpIcon = false;

    private SpannableString spannableString;

    private boolean largeRightText = false; // 右侧文字扩大

    // 图标列表项属性
    private int startResId = -1;
    private int imgItemBgColor = -1;
    private String imgItemStartDec = "";

    // seekbar 属性
    private int seekBarProgress;
    /**
     * Kept in step with seekBarProgress by the three-argument constructor and setSeekBarProgress,
     * which both write the number followed by "s". For example, 30 gives "30s". It stays null if
     * the item was built through any other constructor.
     */
    private String seekBarProgressStr;

    public X35SettingItem(int itemType) {
        this.itemType = itemType;
    }

    public X35SettingItem(int itemType, CharSequence title) {
        this.itemType = itemType;
        this.title = title;
    }

    /**
     * An int third argument selects this overload over the CharSequence subtitle one. For example,
     * new X35SettingItem(TYPE_SEEK_BAR, title, 15) sets the progress to 15 and the label to "15s".
     */
    public X35SettingItem(int itemType, CharSequence title, int currentProgress) {
        this.itemType = itemType;
        this.title = title;
        this.seekBarProgress = currentProgress;
        this.seekBarProgressStr = currentProgress + "s";
    }

    public X35SettingItem(int itemType, CharSequence title, CharSequence subTitle) {
        this.itemType = itemType;
        this.title = title;
        this.subTitle = subTitle;
    }

    public X35SettingItem(int itemType, CharSequence title, CharSequence subTitle, CharSequence rightText) {
        this.itemType = itemType;
        this.title = title;
        this.subTitle = subTitle;
        this.rightText = rightText;
    }

    /**
     * topRightIcon is stored in borderIcon, so getBorderIcon returns it. Note that the online
     * subtitle comes before the regular subtitle in the argument list.
     */
    public X35SettingItem(int itemType, CharSequence title, CharSequence subTitleOnline, CharSequence subTitle, int topRightIcon) {
        this.itemType = itemType;
        this.title = title;
        this.subTitleOnline = subTitleOnline;
        this.subTitle = subTitle;
        this.borderIcon = topRightIcon;
    }

    /**
     * Constructors assign fields directly instead of going through the setters. No callback can be
     * registered before the constructor returns, so none would be notified anyway.
     */
    public X35SettingItem(int itemType, CharSequence title, CharSequence subTitle, boolean isCheck) {
        this.itemType = itemType;
        this.title = title;
        this.subTitle = subTitle;
        this.checked = isCheck;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Bindable
    public CharSequence getSubTitleOnline() {
        return subTitleOnline;
    }

    public void setSubTitleOnline(CharSequence subTitleOnline) {
        this.subTitleOnline = subTitleOnline;
    }

    @Bindable
    public CharSequence getTitle() {
        return title;
    }

    /**
     * Assigns first and notifies second, because callbacks run during notifyChange. If the order
     * were reversed, a callback calling getTitle would read the old value.
     */
    public void setTitle(CharSequence title) {
        this.title = title;
        registry.notifyChange(this, BR.title);
    }

    @Bindable
    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Bindable
    public CharSequence getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(CharSequence subTitle) {
        this.subTitle = subTitle;
        registry.notifyChange(this, BR.subTitle);
    }

    @Bindable
    public CharSequence getRightText() {
        return rightText;
    }

    public void setRightText(CharSequence rightText) {
        this.rightText = rightText;
        registry.notifyChange(this, BR.rightText);
    }

    @Bindable
    public int getRightTextColor() {
        return rightTextColor;
    }

    public void setRightTextColor(int rightTextColor) {
        this.rightTextColor = rightTextColor;
        registry.notifyChange(this, BR.rightTextColor);
    }

    @Bindable
    public int getRightIconMax() {
        return rightIconMax;
    }

    public void setRightIconMax(int rightIconMax) {
        this.rightIconMax = rightIconMax;
        registry.notifyChange(this, BR.rightIconMax);
    }

    @Bindable
    public Drawable getRightTextBg() {
        return rightTextBg;
    }

    /**
     * The drawable is stored by reference, so one instance passed to several items is shared by
     * them.
     */
    public void setRightTextBg(Drawable drawable) {
        this.rightTextBg = drawable;
        registry.notifyChange(this, BR.rightTextBg);
    }

    @Bindable
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        registry.notifyChange(this, BR.checked);
    }

    @Bindable
    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
        registry.notifyChange(this, BR.clickable);
    }

    @Bindable
    public boolean isShowNext() {
        return showNext;
    }

    public void setShowNext(boolean showNext) {
        this.showNext = showNext;
        registry.notifyChange(this, BR.showNext);
    }

    @Bindable
    public int getBorderIcon() {
        return borderIcon;
    }

    public void setBorderIcon(int borderIcon) {
        this.borderIcon = borderIcon;
        registry.notifyChange(this, BR.borderIcon);
    }

    @Bindable
    public int getBorderIconBottom() {
        return borderIconBottom;
    }

    public void setBorderIconBottom(int borderIconBottom) {
        this.borderIconBottom = borderIconBottom;
        registry.notifyChange(this, BR.borderIconBottom);
    }

    @Bindable
    public CharSequence getRightIconSubtitle() {
        return rightIconSubtitle;
    }

    public void setRightIconSubtitle(CharSequence rightIconSubtitle) {
        this.rightIconSubtitle = rightIconSubtitle;
        registry.notifyChange(this, BR.rightIconSubtitle);
    }

    @Bindable
    public int getRightIconId() {
        return rightIconId;
    }

    public void setRightIconId(int rightIconId) {
        this.rightIconId = rightIconId;
        registry.notifyChange(this, BR.rightIconId);
    }

    @Bindable
    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        registry.notifyChange(this, BR.alpha);
    }

    @Bindable
    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        registry.notifyChange(this, BR.titleColor);
    }

    @Bindable
    public boolean isCheckable() {
        return checkable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        registry.notifyChange(this, BR.checkable);
    }

    /**
     * There is no setter. The value fixed at construction is the only one this getter returns.
     */
    @Bindable
    public boolean isRtlDirection() {
        return rtlDirection;
    }

    @Bindable
    public Drawable getTitleRightIcon() {
        return titleRightIcon;
    }

    public void setTitleRightIcon(Drawable titleRightIcon) {
        this.titleRightIcon = titleRightIcon;
        registry.notifyChange(this, BR.titleRightIcon);
    }

    @Bindable
    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
        registry.notifyChange(this, BR.visibility);
    }

    public void setLargeRightText(boolean largeRightText) {
        this.largeRightText = largeRightText;
    }

    public boolean isLargeRightText() {
        return largeRightText;
    }

    @Bindable
    public boolean isShowHelpIcon() {
        return isShowHelpIcon;
    }

    public void setShowHelpIcon(boolean show) {
        this.isShowHelpIcon = show;
    }

    public String getItemTag() {
        return itemTag;
    }

    public void setItemTag(String itemTag) {
        this.itemTag = itemTag;
    }

    public void setSpannableString(SpannableString spannableString) {
        this.spannableString = spannableString;
    }

    @Bindable
    public SpannableString getSpannableString() {
        return spannableString;
    }

    public void setItemStartImg(int val) {
        this.startResId = val;
    }

    /**
     * Returns -1 until setItemStartImg or withStartImg stores another value.
     */
    public int getItemStartImg() {
        return this.startResId;
    }

    public void setImgItemBgColor(int val) {
        this.imgItemBgColor = val;
    }

    public int getImgItemBgColor() {
        return imgItemBgColor;
    }

    public String getImgItemStartDec() {
        return imgItemStartDec;
    }

    public void setImgItemStartDec(String val) {
        this.imgItemStartDec = val;
    }

    public int getSeekBarProgress() {
        return seekBarProgress;
    }

    /**
     * Writes the number and its "s" label together so they never disagree. For example, 5 stores
     * "5s". Neither change is announced to callbacks.
     */
    public void setSeekBarProgress(int seekBarProgress) {
        this.seekBarProgress = seekBarProgress;
        this.seekBarProgressStr = seekBarProgress + "s";
    }

    public String getSeekBarProgressStr() {
        return seekBarProgressStr;
    }

    /**
     * The with* methods go through the setters, so each link in a chain sends exactly the
     * notification a direct setter call would, or none for the non-notifying fields.
     */
    public X35SettingItem withTitle(CharSequence title) {
        setTitle(title);
        return this;
    }

    public X35SettingItem withSubtitle(CharSequence subtitle) {
        setSubTitle(subtitle);
        return this;
    }

    public X35SettingItem withRightText(CharSequence rightText) {
        setRightText(rightText);
        return this;
    }

    public X35SettingItem withRightTextColor(int color) {
        setRightTextColor(color);
        return this;
    }

    public X35SettingItem withRightTextBg(Drawable background) {
        setRightTextBg(background);
        return this;
    }

    public X35SettingItem withChecked(boolean isChecked) {
        setChecked(isChecked);
        return this;
    }

    public X35SettingItem withClickable(boolean isClickable) {
        setClickable(isClickable);
        return this;
    }

    public X35SettingItem withBorderIcon(int redId) {
        setBorderIcon(redId);
        return this;
    }

    public X35SettingItem withBorderIconBottom(int redId) {
        setBorderIconBottom(redId);
        return this;
    }

    /**
     * Takes a String, although the field and its setter accept any CharSequence, so styled text
     * has to go through setRightIconSubtitle.
     */
    public X35SettingItem withRightIconSubtitle(String subtitle) {
        setRightIconSubtitle(subtitle);
        return this;
    }

    /**
     * Sets rightIconMax. Despite the MaxId name, it does not touch rightIconId.
     */
    public X35SettingItem withRightIconMaxId(int iconMax) {
        setRightIconMax(iconMax);
        return this;
    }

    public X35SettingItem withRightIconId(int iconId) {
        setRightIconId(iconId);
        return this;
    }

    public X35SettingItem withShowNext(boolean showNext) {
        setShowNext(showNext);
        return this;
    }

    public X35SettingItem withAlpha(float alpha) {
        setAlpha(alpha);
        return this;
    }

    public X35SettingItem withTitleRightIcon(Drawable icon) {
        setTitleRightIcon(icon);
        return this;
    }

    public X35SettingItem withVisibility(int visibility) {
        setVisibility(visibility);
        return this;
    }

    public X35SettingItem withItemTag(String tag) {
        setItemTag(tag);
        return this;
    }

    /**
     * 是否显示帮助图标
     */
    public X35SettingItem withHelpIcon(boolean is) {
        setShowHelpIcon(is);
        return this;
    }

    public X35SettingItem withLargeRightText(boolean is) {
        setLargeRightText(is);
        return this;
    }

    public X35SettingItem withSpannableString(SpannableString spannableString) {
        setSpannableString(spannableString);
        return this;
    }

    /**
     * Stores into startResId through setItemStartImg, with no notification.
     */
    public X35SettingItem withStartImg(int redId){
        setItemStartImg(redId);
        return this;
    }
    public X35SettingItem withImgItemBgColor(int redId){
        setImgItemBgColor(redId);
        return this;
    }
    public X35SettingItem withImgItemStartDec(String dec){
        setImgItemStartDec(dec);
        return this;
    }
    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // Callbacks stay registered until removeOnPropertyChangedCallback is called with the same
        // callback. They receive every notifying setter's change after they are added.
        registry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.remove(callback);
    }

    @Override
    public String toString() {
        // Includes only the type, title, subtitle, right text and tag. CharSequence values are
        // concatenated as plain text, so any styling does not appear.
        return "X35SettingItem{" +
                "itemType=" + itemType +
                ", title=" + title +
                ", subTitle=" + subTitle +
                ", rightText=" + rightText +
                ", itemTag='" + itemTag + '\'' +
                '}';
    }
}
