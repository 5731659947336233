/*
 * Backs a device-settings list in which each X35SettingItem is drawn by a data-binding layout
 * picked by its item type, with ten types registered. The constructor maps each type to a layout,
 * onCreateDefViewHolder inflates that layout into a holder typed with its binding class, and
 * convert casts the holder back to that binding, sets the item and wires per-type listeners. A
 * shared set of disabled positions dims rows in convert. Three listener fields, filled by the
 * public setters, receive switch, help-icon and seek-bar events, the first two with the row
 * position captured when the row was bound.
 */
package com.bravora.modulemain.x350.view.adapter;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.bravora.commonutils.adapter.quick.BaseDataBindingHolder;
import com.bravora.commonutils.adapter.quick.BaseViewHolder;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.VibrateUtils;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainDeviceSettingSectionBinding;
import com.bravora.modulemain.databinding.X35MainItemDevSettingLinkTextBinding;
import com.bravora.modulemain.databinding.X35MainItemDevSettingSeekBarBinding;
import com.bravora.modulemain.databinding.X35MainItemDevSettingTextCopyBinding;
import com.bravora.modulemain.databinding.X35MainItemDeviceSettingBinding;
import com.bravora.modulemain.databinding.X35MainItemDeviceSettingCheckBinding;
import com.bravora.modulemain.databinding.X35MainItemDeviceSettingCheckboxBinding;
import com.bravora.modulemain.databinding.X35MainItemDeviceSettingImgTitleItemBinding;
import com.bravora.modulemain.databinding.X35MainItemDeviceSettingSigleBinding;
import com.bravora.modulemain.databinding.X35MainItemDeviceSettingSimpleCheckBinding;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35BaseSettingCommonListVM;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class X35DevSettingDataBindingAdapter extends X35BaseDeviceSettingAdapter {

    protected X35BaseSettingCommonListVM viewModel;

    /**
     * These three callbacks stay null until their setters run; every call site checks for null, so
     * an unset listener just skips the notification.
     */
    protected OnItemSwitchButtonCheckedChangedListener mOnCheckedChangeListener;
    protected OnItemHelpButtonClickListener onItemHelpButtonClickListener;
    protected OnItemStopTrackingTouch onItemStopTrackingTouchListener;

    /**
     * Adapter positions whose rows convert draws at half opacity; as a Set, adding the same
     * position twice changes nothing.
     */
    protected Set<Integer> disableItems = new HashSet<>();

    /**
     * Registers one layout per item type, then calls the initData hook; because it runs inside
     * this constructor, an override runs before the subclass's own field initializers. data may be
     * null, as the no-argument constructor passes.
     */
    public X35DevSettingDataBindingAdapter(List<X35SettingItem> data) {
        super(data);
        addItemType(X35SettingItem.TYPE_SECTION_TITLE, R.layout.x35_main_device_setting_section);
        addItemType(X35SettingItem.TYPE_COMMON_ITEM, R.layout.x35_main_item_device_setting);
        addItemType(X35SettingItem.TYPE_CHECKBOX, R.layout.x35_main_item_device_setting_checkbox);
        addItemType(X35SettingItem.TYPE_TEXT_COPY, R.layout.x35_main_item_dev_setting_text_copy);
        addItemType(X35SettingItem.TYPE_CHECK, R.layout.x35_main_item_device_setting_check);
        addItemType(X35SettingItem.TYPE_SIMPLE_CHECK, R.layout.x35_main_item_device_setting_simple_check);
        addItemType(X35SettingItem.TYPE_LINK_TEXT, R.layout.x35_main_item_dev_setting_link_text);
        addItemType(X35SettingItem.TYPE_SIMPLE_COMMON_ITEM, R.layout.x35_main_item_device_setting_sigle);
        addItemType(X35SettingItem.TYPE_IMG_TITLE_ITEM, R.layout.x35_main_item_device_setting_img_title_item);
        addItemType(X35SettingItem.TYPE_SEEK_BAR, R.layout.x35_main_item_dev_setting_seek_bar);
        initData();
    }

    public X35DevSettingDataBindingAdapter() {
        this(null);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {

        // Each view type gets a holder typed with the binding class of its layout, the same class
        // convert casts it back to; a view type with no case here leaves the holder null and null
        // is returned, so each type added in the constructor needs a case.
        BaseDataBindingHolder dataBindingHolder = null;
        switch (viewType) {
            case X35SettingItem.TYPE_COMMON_ITEM:
                dataBindingHolder = new BaseDataBindingHolder<X35MainItemDeviceSettingBinding>(getItemView(parent, R.layout.x35_main_item_device_setting));
                break;
            case X35SettingItem.TYPE_SECTION_TITLE:
                dataBindingHolder = new BaseDataBindingHolder<X35MainDeviceSettingSectionBinding>(getItemView(parent, R.layout.x35_main_device_setting_section));
                break;
            case X35SettingItem.TYPE_CHECKBOX:
                dataBindingHolder = new BaseDataBindingHolder<X35MainItemDeviceSettingCheckboxBinding>(getItemView(parent, R.layout.x35_main_item_device_setting_checkbox));
                break;
            case X35SettingItem.TYPE_TEXT_COPY:
                dataBindingHolder = new BaseDataBindingHolder<X35MainItemDevSettingTextCopyBinding>(getItemView(parent, R.layout.x35_main_item_dev_setting_text_copy));
                break;
            case X35SettingItem.TYPE_CHECK:
                dataBindingHolder = new BaseDataBindingHolder<X35MainItemDeviceSettingCheckBinding>(getItemView(parent, R.layout.x35_main_item_device_setting_check));
                break;
            case X35SettingItem.TYPE_SIMPLE_CHECK:
                dataBindingHolder = new BaseDataBindingHolder<X35MainItemDeviceSettingSimpleCheckBinding>(getItemView(parent, R.layout.x35_main_item_device_setting_simple_check));
                break;
            case X35SettingItem.TYPE_LINK_TEXT:
                dataBindingHolder = new BaseDataBindingHolder<X35MainItemDevSettingLinkTextBinding>(getItemView(parent, R.layout.x35_main_item_dev_setting_link_text));
                break;
            case X35SettingItem.TYPE_SIMPLE_COMMON_ITEM:
                dataBindingHolder = new BaseDataBindingHolder<X35MainItemDeviceSettingSigleBinding>(getItemView(parent, R.layout.x35_main_item_device_setting_sigle));
                break;
            case X35SettingItem.TYPE_IMG_TITLE_ITEM:
                dataBindingHolder = new BaseDataBindingHolder<X35MainItemDeviceSettingImgTitleItemBinding>(getItemView(parent, R.layout.x35_main_item_device_setting_img_title_item));
                break;
            case X35SettingItem.TYPE_SEEK_BAR:
                dataBindingHolder = new BaseDataBindingHolder<X35MainItemDevSettingSeekBarBinding>(getItemView(parent, R.layout.x35_main_item_dev_setting_seek_bar));
                break;
        }
        return dataBindingHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, X35SettingItem item) {
        // The base class binds first, then the item's current position is looked up once and used
        // both for the disabled check and by the listeners below, so a listener reports the
        // position the row had when it was last bound.
        super.convert(helper, item);
        int position = getItemPosition(item);
        boolean isDisableItem = disableItems.contains(position);
        // Disabling only changes alpha to 0.5; nothing in this method stops a dimmed row's
        // checkbox, help or seek-bar listeners from firing.
        helper.itemView.setAlpha(isDisableItem ? 0.5f : 1.0f);

        switch (item.getItemType()) {
            case X35SettingItem.TYPE_COMMON_ITEM:
                BaseDataBindingHolder<X35MainItemDeviceSettingBinding> baseDataBindingHolder = (BaseDataBindingHolder<X35MainItemDeviceSettingBinding>) helper;
                baseDataBindingHolder.dataBinding.setItem(item);
                // executePendingBindings applies the new item to the views right away rather than
                // on the next frame, so the row is current before it is measured.
                baseDataBindingHolder.dataBinding.executePendingBindings();
                // The right-hand text is capped at the width dip2px returns for 100, doubled for
                // items with large right text; if that came to 300 px, the caps are 300 and 600
                // px.
                int textRightMax = (int) DisplayUtil.dip2px(helper.itemView.getContext(), 100);
                if (item.isLargeRightText()) {
                    baseDataBindingHolder.dataBinding.tvRightText.setMaxWidth(textRightMax * 2);
                } else {
                    baseDataBindingHolder.dataBinding.tvRightText.setMaxWidth(textRightMax);
                }
                break;
            case X35SettingItem.TYPE_SECTION_TITLE:
                BaseDataBindingHolder<X35MainDeviceSettingSectionBinding> X35MainDeviceSettingSectionBinding = (BaseDataBindingHolder<X35MainDeviceSettingSectionBinding>) helper;
                X35MainDeviceSettingSectionBinding.dataBinding.setItem(item);
                X35MainDeviceSettingSectionBinding.dataBinding.executePendingBindings();
                break;
            case X35SettingItem.TYPE_CHECKBOX:
                BaseDataBindingHolder<X35MainItemDeviceSettingCheckboxBinding> X35MainItemDeviceSettingCheckboxBinding = (BaseDataBindingHolder<X35MainItemDeviceSettingCheckboxBinding>) helper;
                X35MainItemDeviceSettingCheckboxBinding.dataBinding.setItem(item);
                // The switch reports isAuto with the new state; only when isAuto is false is the
                // item's flag updated and the listener told, while the short vibration runs on
                // every change either way.
                X35MainItemDeviceSettingCheckboxBinding.dataBinding.cbRight.setOnCheckedChangeListener((buttonView, isChecked, isAuto) -> {
                    if (!isAuto) {
                        if (item.isChecked() != isChecked) {
                            item.setChecked(isChecked);
                        }
                        if (mOnCheckedChangeListener != null) {
                            mOnCheckedChangeListener.onCheckedChanged(buttonView, position, isChecked);
                        }
                    }

                    VibrateUtils.getInstance().shortVibrate();
                });
                // Help-icon taps are forwarded with the bound position and are ignored while no
                // listener is set.
                X35MainItemDeviceSettingCheckboxBinding.dataBinding.ivHelp.setOnClickListener(v -> {
                    if (onItemHelpButtonClickListener != null) {
                        onItemHelpButtonClickListener.onClick(v, position);
                    }
                });
                X35MainItemDeviceSettingCheckboxBinding.dataBinding.executePendingBindings();
                break;
            case X35SettingItem.TYPE_TEXT_COPY:
                BaseDataBindingHolder<X35MainItemDevSettingTextCopyBinding> X35MainItemDevSettingTextCopyBinding = (BaseDataBindingHolder<X35MainItemDevSettingTextCopyBinding>) helper;
                X35MainItemDevSettingTextCopyBinding.dataBinding.setItem(item);
                X35MainItemDevSettingTextCopyBinding.dataBinding.executePendingBindings();
                break;
            case X35SettingItem.TYPE_CHECK:
                BaseDataBindingHolder<X35MainItemDeviceSettingCheckBinding> X35MainItemDeviceSettingCheckBinding = (BaseDataBindingHolder<X35MainItemDeviceSettingCheckBinding>) helper;
                X35MainItemDeviceSettingCheckBinding.dataBinding.setItem(item);
                X35MainItemDeviceSettingCheckBinding.dataBinding.executePendingBindings();
                break;
            case X35SettingItem.TYPE_SIMPLE_CHECK:
                BaseDataBindingHolder<X35MainItemDeviceSettingSimpleCheckBinding> X35MainItemDeviceSettingSimpleCheckBinding = (BaseDataBindingHolder<X35MainItemDeviceSettingSimpleCheckBinding>) helper;
                X35MainItemDeviceSettingSimpleCheckBinding.dataBinding.setItem(item);
                X35MainItemDeviceSettingSimpleCheckBinding.dataBinding.executePendingBindings();
                break;
            case X35SettingItem.TYPE_LINK_TEXT:
                BaseDataBindingHolder<X35MainItemDevSettingLinkTextBinding> X35MainItemDevSettingLinkTextBinding = (BaseDataBindingHolder<X35MainItemDevSettingLinkTextBinding>) helper;
                X35MainItemDevSettingLinkTextBinding.dataBinding.setItem(item);
                // LinkMovementMethod makes link spans in the text clickable, and a zero ARGB
                // highlight color is fully transparent, so a tapped link is not tinted.
                X35MainItemDevSettingLinkTextBinding.dataBinding.itemLinkTv.setMovementMethod(LinkMovementMethod.getInstance());
                X35MainItemDevSettingLinkTextBinding.dataBinding.itemLinkTv.setHighlightColor(0x00000000);
                X35MainItemDevSettingLinkTextBinding.dataBinding.executePendingBindings();
                break;
            case X35SettingItem.TYPE_SIMPLE_COMMON_ITEM:
                BaseDataBindingHolder<X35MainItemDeviceSettingSigleBinding> X35MainItemDeviceSettingSigleBinding = (BaseDataBindingHolder<X35MainItemDeviceSettingSigleBinding>) helper;
                X35MainItemDeviceSettingSigleBinding.dataBinding.executePendingBindings();
                X35MainItemDeviceSettingSigleBinding.dataBinding.setItem(item);
                break;
            case X35SettingItem.TYPE_IMG_TITLE_ITEM:
                BaseDataBindingHolder<X35MainItemDeviceSettingImgTitleItemBinding> X35MainItemDeviceSettingImgTitleItemBinding = (BaseDataBindingHolder<X35MainItemDeviceSettingImgTitleItemBinding>) helper;
                X35MainItemDeviceSettingImgTitleItemBinding.dataBinding.setItem(item);
                // -1 means no start image: the icon is then hidden with GONE so it takes no space.
                // Both branches set visibility because a recycled row may still show the previous
                // item's icon.
                if (item.getItemStartImg() != -1) {
                    X35MainItemDeviceSettingImgTitleItemBinding.dataBinding.imTitle.setImageResource(item.getItemStartImg());
                    X35MainItemDeviceSettingImgTitleItemBinding.dataBinding.imTitle.setVisibility(View.VISIBLE);
                } else {
                    X35MainItemDeviceSettingImgTitleItemBinding.dataBinding.imTitle.setVisibility(View.GONE);
                }
                X35MainItemDeviceSettingImgTitleItemBinding.dataBinding.tvDec.setText(item.getImgItemStartDec());
                X35MainItemDeviceSettingImgTitleItemBinding.dataBinding.executePendingBindings();
                break;
            case X35SettingItem.TYPE_SEEK_BAR:
                BaseDataBindingHolder<X35MainItemDevSettingSeekBarBinding> X35MainItemDevSettingSeekBarBinding = (BaseDataBindingHolder<X35MainItemDevSettingSeekBarBinding>) helper;
                // The minimum defaults to 10; when JAODMManager's getJaMe() reports
                // isSupportGateControl, the minimum becomes 1, the maximum 255, and the labels
                // read 1s and 255s. Otherwise the layout's own range and labels stay.
                int defaultMin = 10;
                if (JAODMManager.mJAODMManager.getJaMe().isSupportGateControl()) {
                    defaultMin = 1;
                    X35MainItemDevSettingSeekBarBinding.dataBinding.minText.setText("1s");
                    X35MainItemDevSettingSeekBarBinding.dataBinding.maxText.setText("255s");
                    X35MainItemDevSettingSeekBarBinding.dataBinding.seekBar.setMax(255);
                }
                // A variable assigned only once is needed because the lambda below may capture
                // only effectively final locals, and defaultMin is reassigned above.
                int min = defaultMin;
                // Keeps the progress from dropping below the minimum and moves the value label along
                X35MainItemDevSettingSeekBarBinding.dataBinding.setOnProgressChanged((seekBar, progress, flag) -> {
                    // With a minimum of 10, dragging to 4 snaps back to 10, and the label reads
                    // 10s because it takes getProgress after the clamp.
                    if (progress < min) {
                        seekBar.setProgress(min);
                    }
                    X35MainItemDevSettingSeekBarBinding.dataBinding.valueTv.setText(seekBar.getProgress() + "s");
                    updateProgressStrStart(X35MainItemDevSettingSeekBarBinding);
                });
                // Deferred with post so the first placement runs after the current binding pass,
                // when the seek bar's position and thumb bounds have been set.
                X35MainItemDevSettingSeekBarBinding.dataBinding.valueTv.post(() -> {
                    updateProgressStrStart(X35MainItemDevSettingSeekBarBinding);
                });
                X35MainItemDevSettingSeekBarBinding.dataBinding.setItem(item);
                // Forwards the end of a drag to the listener, which gets the SeekBar itself and
                // reads its value from it; no row position is passed.
                X35MainItemDevSettingSeekBarBinding.dataBinding.setOnStopTrackingTouch(seekBar -> {
                    if (onItemStopTrackingTouchListener != null) {
                        onItemStopTrackingTouchListener.onStopTrackingTouch(seekBar);
                    }
                });
                break;
        }
    }

    // Centers the value label over the seek bar thumb
    private void updateProgressStrStart(BaseDataBindingHolder<X35MainItemDevSettingSeekBarBinding> seekBarHelper) {
        // The label's parent must be a LinearLayout for this cast. The start margin is the seek
        // bar's left edge plus the thumb's left offset and half the thumb width, minus half the
        // label's layout width: with seek bar left 40, thumb left 100, thumb width 30 and label
        // width 60, it is 40 + 100 + 15 - 30 = 125.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) seekBarHelper.dataBinding.valueTv.getLayoutParams();
        float offset = seekBarHelper.dataBinding.seekBar.getThumb().getBounds().width();
        float left = seekBarHelper.dataBinding.seekBar.getThumb().getBounds().left;
        layoutParams.setMarginStart((int) (seekBarHelper.dataBinding.seekBar.getLeft() + left + offset / 2 - layoutParams.width / 2));
        seekBarHelper.dataBinding.valueTv.setLayoutParams(layoutParams);
    }

    /**
     * Empty here and called last in the constructor; subclasses override it to prepare their data.
     */
    protected void initData() {
    }

    /**
     * Adds or removes the given positions and then redraws every row. Enabling a position that was
     * never disabled, or disabling one twice, leaves the set as it was.
     */
    public void setItemEnable(boolean isEnable, List<Integer> positionList) {
        if (isEnable) {
            disableItems.removeAll(positionList);
        } else {
            disableItems.addAll(positionList);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the disabled set so every row is drawn at full opacity again.
     */
    public void setAllItemEnable() {
        disableItems.clear();
        notifyDataSetChanged();
    }

    public void setSwitchButtonListener(OnItemSwitchButtonCheckedChangedListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public void setHelpButtonClickListener(OnItemHelpButtonClickListener listener) {
        onItemHelpButtonClickListener = listener;
    }

    public void setSeekBarListener(OnItemStopTrackingTouch listener) {
        onItemStopTrackingTouchListener = listener;
    }

    /**
     * Called only for toggles the switch does not report as automatic, with the position captured
     * at bind time.
     */
    public interface OnItemSwitchButtonCheckedChangedListener {
        void onCheckedChanged(SwitchButton buttonView, int position, boolean isChecked);
    }

    public interface OnItemHelpButtonClickListener {
        void onClick(View v, int position);
    }

    public interface OnItemStopTrackingTouch {
        void onStopTrackingTouch(SeekBar seekBar);
    }
}
