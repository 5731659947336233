/*
 * Binds one list row to an X35BottomCheckDialogModel.Item. Seventeen observable fields of the item
 * drive the texts, text colors, visibility, alpha and clickability of the row's views, and the
 * checkbox writes its state back into item.isChecked. Every change becomes a bit in mDirtyFlags:
 * setItem sets bit 17, invalidateAll sets bit 18, and a field change routed through onFieldChange
 * sets the bit equal to that field's registration slot, 0 to 16. executeBindings takes and clears
 * those bits, rereads only the fields whose masks match, re-registers observers on them and pushes
 * the values to the views. Taps on the edit and delete icons come back through
 * _internalCallbackOnClick and call onItemEdit or onItemDelete on the item.
 */
package com.bravora.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.generated.callback.OnClickListener;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;

/**
 * Implements OnClickListener.Listener so that the two click listeners built in the constructor
 * report back here with their source ids, 1 for edit and 2 for delete.
 */
public class X35MainItemDevSettingDialogSelectBindingImpl extends X35MainItemDevSettingDialogSelectBinding implements OnClickListener.Listener {
    /**
     * Both are null, so mapBindings finds the bound views only through their binding tags and
     * expands no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Installed on the checkbox only when bit 18 is set. It copies user toggles into the item
     * rather than reading from it.
     */
    private InverseBindingListener itemCheckboxandroidCheckedAttrChanged;
    /**
     * Bit layout: bits 0–16 are one per observable field slot, bit 17 means mItem was replaced,
     * and bit 18 means a full invalidation. Every read and write of this field happens inside
     * synchronized(this).
     */
    private long mDirtyFlags;
    /**
     * Root of the row. It receives the item's alpha and clickable values rather than any text.
     */
    private final ConstraintLayout mboundView0;
    /**
     * Source id 2. It is attached to ivRightIconDelete and ends in item.onItemDelete().
     */
    private final View.OnClickListener mCallback21;
    /**
     * Source id 1. It is attached to ivRightIconEdit and ends in item.onItemEdit().
     */
    private final View.OnClickListener mCallback20;

    public X35MainItemDevSettingDialogSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the ten tagged views of the row into an array indexed by their tag
        // numbers. The private constructor below casts each entry to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private X35MainItemDevSettingDialogSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 17 passed to the base class is the number of observable slots this binding can
        // register, matching indices 0–16 in updateRegistration and onFieldChange.
        super(bindingComponent, root, 17, (AppCompatCheckBox) bindings[5], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[2], (TextView) bindings[9], (TextView) bindings[4], (AppCompatTextView) bindings[1]);
        this.itemCheckboxandroidCheckedAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Writes the checkbox state back into item.isChecked
                boolean checked = X35MainItemDevSettingDialogSelectBindingImpl.this.itemCheckbox.isChecked();
                // Reads mItem when the event fires, not when the listener is built, so the
                // listener follows whatever item setItem last stored.
                X35BottomCheckDialogModel.Item iteminItemField = X35MainItemDevSettingDialogSelectBindingImpl.this.mItem;
                // With no item, or an item whose isChecked is null, the user's toggle stays only
                // in the checkbox and is lost at the next rebind of slot 6.
                if (iteminItemField != null) {
                    ObservableBoolean observableBooleans = iteminItemField.isChecked;
                    if (observableBooleans != null) {
                        // Setting the observable fires its slot 6 observer. That sets bit 6 and
                        // schedules a rebind, which pushes the same value back to the checkbox.
                        observableBooleans.set(checked);
                    }
                }
            }
        };
        // Sets every bit at first, but invalidateAll at the end of the constructor replaces this
        // with bit 18 alone.
        this.mDirtyFlags = -1L;
        // mapBindings found these views through their tags, so the tags are cleared afterwards and
        // left free for other use.
        this.itemCheckbox.setTag(null);
        this.ivNextArrow.setTag(null);
        this.ivRightIconDelete.setTag(null);
        this.ivRightIconEdit.setTag(null);
        this.ivTitleRightIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLabel.setTag(null);
        this.tvRight.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTitle.setTag(null);
        // Links this binding to the root view so that it can be looked up again from that view.
        setRootTag(root);
        this.mCallback21 = new OnClickListener(this, 2);
        this.mCallback20 = new OnClickListener(this, 1);
        // Requests the first binding pass. Bit 18 makes every field block run and also installs
        // the checkbox and icon listeners.
        invalidateAll();
    }

    /**
     * Runs in two phases. The first reads each changed item field and turns it into a view value.
     * The second applies only those values whose masks were dirty, so unchanged properties are
     * never touched.
     */
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are snapshotted and cleared under the lock. A change that lands during the
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int subTitleHideVisibleGone;
        int nextIconShowVisibleInvisible;
        int rightIconDeleteVisibleInvisible;
        boolean itemItemClickableGet;
        float itemItemAlphaGet;
        String labelTextGet;
        int labelTextEmptyVisibleGone;
        boolean isChecked;
        int titleColor;
        int subtitleColor;
        int checkboxShowVisibleInvisible;
        String titleName;
        int titleRightIconVisibleInvisible;
        int rightTextShowVisibleGone;
        String subtitleText;
        String rightText;
        int rightIconEditVisibleInvisible;
        int rightTextColor;
        // mItem is read once, so the whole pass uses a single item even if setItem runs
        // concurrently.
        X35BottomCheckDialogModel.Item iteminItemField = this.mItem;
        // 524287 covers bits 0–18. When none of them is set, the read phase is skipped and the
        // else branch supplies values that no later block uses.
        if ((dirtyFlags & 524287) != 0) {
            // Each mask is 393216, which is bits 17 and 18, plus the field's own bit. Here 393216
            // + 1 means: reread subTitleHide when it changed, when the item was replaced, or on
            // full invalidation.
            if ((dirtyFlags & 393217) != 0) {
                ObservableBoolean subTitleHide;
                if (iteminItemField != null) {
                    subTitleHide = iteminItemField.subTitleHide;
                } else {
                    subTitleHide = null;
                }
                // Moves the slot 0 observer to the current field object. With a null item the slot
                // is cleared, so observables of a replaced item stop dirtying this row.
                updateRegistration(0, subTitleHide);
                // A missing item or field counts as false, so the subtitle stays visible by
                // default.
                boolean subTitleHideGet = subTitleHide != null ? subTitleHide.get() : false;
                if ((dirtyFlags & 393217) != 0) {
                    if (subTitleHideGet) {
                        dirtyFlags |= 1073741824L;
                    } else {
                        dirtyFlags |= 536870912L;
                    }
                }
                if (!subTitleHideGet) {
                    subTitleHideVisibleGone = 0;
                } else {
                    // 8 is View.GONE, so a hidden subtitle frees its layout space, unlike the
                    // INVISIBLE (4) used for the icons.
                    subTitleHideVisibleGone = 8;
                }
            } else {
                subTitleHideVisibleGone = 0;
            }
            if ((dirtyFlags & 393218) != 0) {
                ObservableBoolean nextIconShow;
                if (iteminItemField != null) {
                    nextIconShow = iteminItemField.nextIconShow;
                } else {
                    nextIconShow = null;
                }
                updateRegistration(1, nextIconShow);
                boolean nextIconShowGet = nextIconShow != null ? nextIconShow.get() : false;
                if ((dirtyFlags & 393218) != 0) {
                    if (nextIconShowGet) {
                        dirtyFlags |= 4294967296L;
                    } else {
                        dirtyFlags |= 2147483648L;
                    }
                }
                // False maps to 4, View.INVISIBLE, which keeps the arrow's space so the row layout
                // does not shift.
                nextIconShowVisibleInvisible = !nextIconShowGet ? 4 : 0;
            } else {
                nextIconShowVisibleInvisible = 0;
            }
            if ((dirtyFlags & 393220) != 0) {
                ObservableBoolean rightIconDelete;
                if (iteminItemField != null) {
                    rightIconDelete = iteminItemField.rightIconDelete;
                } else {
                    rightIconDelete = null;
                }
                updateRegistration(2, rightIconDelete);
                boolean rightIconDeleteGet = rightIconDelete != null ? rightIconDelete.get() : false;
                if ((dirtyFlags & 393220) != 0) {
                    if (rightIconDeleteGet) {
                        dirtyFlags |= 268435456L;
                    } else {
                        dirtyFlags |= 134217728L;
                    }
                }
                rightIconDeleteVisibleInvisible = !rightIconDeleteGet ? 4 : 0;
            } else {
                rightIconDeleteVisibleInvisible = 0;
            }
            // 393216 + 8, bit 3. The value is applied to the root's clickable flag below.
            if ((dirtyFlags & 393224) != 0) {
                ObservableBoolean itemClickable;
                if (iteminItemField != null) {
                    itemClickable = iteminItemField.itemClickable;
                } else {
                    itemClickable = null;
                }
                updateRegistration(3, itemClickable);
                if (itemClickable != null) {
                    itemItemClickableGet = itemClickable.get();
                } else {
                    itemItemClickableGet = false;
                }
            } else {
                itemItemClickableGet = false;
            }
            if ((dirtyFlags & 393232) != 0) {
                ObservableFloat itemAlpha;
                if (iteminItemField != null) {
                    itemAlpha = iteminItemField.itemAlpha;
                } else {
                    itemAlpha = null;
                }
                updateRegistration(4, itemAlpha);
                if (itemAlpha != null) {
                    itemItemAlphaGet = itemAlpha.get();
                } else {
                    // A missing item or itemAlpha yields 0.0f, which makes the whole row fully
                    // transparent rather than opaque.
                    itemItemAlphaGet = 0.0f;
                }
            } else {
                itemItemAlphaGet = 0.0f;
            }
            if ((dirtyFlags & 393248) != 0) {
                ObservableField<String> labelText;
                if (iteminItemField != null) {
                    labelText = iteminItemField.labelText;
                } else {
                    labelText = null;
                }
                updateRegistration(5, labelText);
                if (labelText != null) {
                    labelTextGet = labelText.get();
                } else {
                    labelTextGet = null;
                }
                // Only null hides the label. An empty string leaves tvLabel VISIBLE but showing
                // nothing.
                boolean labelTextNull = labelTextGet == null;
                if ((dirtyFlags & 393248) != 0) {
                    if (labelTextNull) {
                        dirtyFlags |= 16777216L;
                    } else {
                        dirtyFlags |= 8388608L;
                    }
                }
                labelTextEmptyVisibleGone = labelTextNull ? 8 : 0;
            } else {
                labelTextEmptyVisibleGone = 0;
                labelTextGet = null;
            }
            if ((dirtyFlags & 393280) != 0) {
                ObservableBoolean isCheckedField;
                if (iteminItemField != null) {
                    isCheckedField = iteminItemField.isChecked;
                } else {
                    isCheckedField = null;
                }
                // Slot 6 is the same observable that the inverse listener writes, which closes the
                // two-way loop.
                updateRegistration(6, isCheckedField);
                if (isCheckedField != null) {
                    isChecked = isCheckedField.get();
                } else {
                    isChecked = false;
                }
            } else {
                isChecked = false;
            }
            if ((dirtyFlags & 393344) != 0) {
                ObservableInt titleColorGet;
                if (iteminItemField != null) {
                    titleColorGet = iteminItemField.titleColor;
                } else {
                    titleColorGet = null;
                }
                updateRegistration(7, titleColorGet);
                if (titleColorGet != null) {
                    titleColor = titleColorGet.get();
                } else {
                    // The fallback 0 is a fully transparent ARGB color, so the title text
                    // disappears when no color is provided.
                    titleColor = 0;
                }
            } else {
                titleColor = 0;
            }
            if ((dirtyFlags & 393472) != 0) {
                ObservableInt subtitleColorGet;
                if (iteminItemField != null) {
                    subtitleColorGet = iteminItemField.subtitleColor;
                } else {
                    subtitleColorGet = null;
                }
                updateRegistration(8, subtitleColorGet);
                if (subtitleColorGet != null) {
                    subtitleColor = subtitleColorGet.get();
                } else {
                    subtitleColor = 0;
                }
            } else {
                subtitleColor = 0;
            }
            if ((dirtyFlags & 393728) != 0) {
                ObservableBoolean checkboxShow;
                boolean checkboxShowGet;
                if (iteminItemField != null) {
                    checkboxShow = iteminItemField.checkboxShow;
                } else {
                    checkboxShow = null;
                }
                updateRegistration(9, checkboxShow);
                if (checkboxShow != null) {
                    checkboxShowGet = checkboxShow.get();
                } else {
                    checkboxShowGet = false;
                }
                if ((dirtyFlags & 393728) != 0) {
                    if (checkboxShowGet) {
                        dirtyFlags |= 1048576L;
                    } else {
                        dirtyFlags |= 524288L;
                    }
                }
                if (!checkboxShowGet) {
                    checkboxShowVisibleInvisible = 4;
                } else {
                    checkboxShowVisibleInvisible = 0;
                }
            } else {
                checkboxShowVisibleInvisible = 0;
            }
            // 394240 is 393216 + 1024, bit 10, for the title text.
            if ((dirtyFlags & 394240) != 0) {
                ObservableField<String> titleNameGet;
                if (iteminItemField != null) {
                    titleNameGet = iteminItemField.titleName;
                } else {
                    titleNameGet = null;
                }
                updateRegistration(10, titleNameGet);
                if (titleNameGet != null) {
                    titleName = titleNameGet.get();
                } else {
                    titleName = null;
                }
            } else {
                titleName = null;
            }
            // 395264 is 393216 + 2048, bit 11. False maps to INVISIBLE (4), true to VISIBLE (0).
            if ((dirtyFlags & 395264) != 0) {
                ObservableBoolean titleRightIconGet;
                if (iteminItemField != null) {
                    titleRightIconGet = iteminItemField.titleRightIcon;
                } else {
                    titleRightIconGet = null;
                }
                updateRegistration(11, titleRightIconGet);
                boolean titleRightIconGet2 = titleRightIconGet != null ? titleRightIconGet.get() : false;
                if ((dirtyFlags & 395264) != 0) {
                    if (titleRightIconGet2) {
                        dirtyFlags |= 67108864L;
                    } else {
                        dirtyFlags |= 33554432L;
                    }
                }
                if (!titleRightIconGet2) {
                    titleRightIconVisibleInvisible = 4;
                } else {
                    titleRightIconVisibleInvisible = 0;
                }
            } else {
                titleRightIconVisibleInvisible = 0;
            }
            // 397312 is 393216 + 4096, bit 12. Unlike the icons, a hidden right text uses GONE
            // (8).
            if ((dirtyFlags & 397312) != 0) {
                ObservableBoolean rightTextShowGet;
                boolean rightTextShow;
                if (iteminItemField != null) {
                    rightTextShowGet = iteminItemField.rightTextShow;
                } else {
                    rightTextShowGet = null;
                }
                updateRegistration(12, rightTextShowGet);
                if (rightTextShowGet != null) {
                    rightTextShow = rightTextShowGet.get();
                } else {
                    rightTextShow = false;
                }
                if ((dirtyFlags & 397312) != 0) {
                    if (rightTextShow) {
                        dirtyFlags |= 4194304L;
                    } else {
                        dirtyFlags |= 2097152L;
                    }
                }
                if (!rightTextShow) {
                    rightTextShowVisibleGone = 8;
                } else {
                    rightTextShowVisibleGone = 0;
                }
            } else {
                rightTextShowVisibleGone = 0;
            }
            // 401408 is 393216 + 8192, bit 13, for the subtitle text.
            if ((dirtyFlags & 401408) != 0) {
                ObservableField<String> subtitleTextGet;
                if (iteminItemField != null) {
                    subtitleTextGet = iteminItemField.subtitleText;
                } else {
                    subtitleTextGet = null;
                }
                updateRegistration(13, subtitleTextGet);
                if (subtitleTextGet != null) {
                    subtitleText = subtitleTextGet.get();
                } else {
                    subtitleText = null;
                }
            } else {
                subtitleText = null;
            }
            if ((dirtyFlags & 409600) != 0) {
                ObservableField<String> rightTextGet;
                if (iteminItemField != null) {
                    rightTextGet = iteminItemField.rightText;
                } else {
                    rightTextGet = null;
                }
                updateRegistration(14, rightTextGet);
                if (rightTextGet != null) {
                    rightText = rightTextGet.get();
                } else {
                    rightText = null;
                }
            } else {
                rightText = null;
            }
            // 425984 is 393216 + 32768, bit 15. The ternary at the end is written the other way
            // round, but true still maps to VISIBLE and false to INVISIBLE.
            if ((dirtyFlags & 425984) != 0) {
                ObservableBoolean rightIconEditGet;
                boolean rightIconEdit;
                if (iteminItemField != null) {
                    rightIconEditGet = iteminItemField.rightIconEdit;
                } else {
                    rightIconEditGet = null;
                }
                updateRegistration(15, rightIconEditGet);
                if (rightIconEditGet != null) {
                    rightIconEdit = rightIconEditGet.get();
                } else {
                    rightIconEdit = false;
                }
                if ((dirtyFlags & 425984) != 0) {
                    if (rightIconEdit) {
                        dirtyFlags |= 17179869184L;
                    } else {
                        dirtyFlags |= 8589934592L;
                    }
                }
                rightIconEditVisibleInvisible = rightIconEdit ? 0 : 4;
            } else {
                rightIconEditVisibleInvisible = 0;
            }
            // 458752 is 393216 + 65536, bit 16, for the right text color. It falls back to
            // transparent 0 like the other colors.
            if ((dirtyFlags & 458752) != 0) {
                ObservableInt rightTextColorGet;
                if (iteminItemField != null) {
                    rightTextColorGet = iteminItemField.rightTextColor;
                } else {
                    rightTextColorGet = null;
                }
                updateRegistration(16, rightTextColorGet);
                if (rightTextColorGet != null) {
                    rightTextColor = rightTextColorGet.get();
                } else {
                    rightTextColor = 0;
                }
            } else {
                rightTextColor = 0;
            }
        } else {
            // These values only satisfy Java's definite-assignment rule. Every apply mask below
            // lies inside 524287, so no view is updated on this branch.
            labelTextEmptyVisibleGone = 0;
            isChecked = false;
            labelTextGet = null;
            titleColor = 0;
            subtitleColor = 0;
            checkboxShowVisibleInvisible = 0;
            titleName = null;
            titleRightIconVisibleInvisible = 0;
            subtitleText = null;
            rightText = null;
            rightIconEditVisibleInvisible = 0;
            rightTextColor = 0;
            subTitleHideVisibleGone = 0;
            rightIconDeleteVisibleInvisible = 0;
            rightTextShowVisibleGone = 0;
            itemItemClickableGet = false;
            itemItemAlphaGet = 0.0f;
            nextIconShowVisibleInvisible = 0;
        }
        // The apply phase reuses each read mask, so a view property changes only when its source
        // field, the item, or the full invalidation bit was dirty.
        if ((dirtyFlags & 393280) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.itemCheckbox, isChecked);
        }
        if ((dirtyFlags & 393728) != 0) {
            this.itemCheckbox.setVisibility(checkboxShowVisibleInvisible);
        }
        // 262144 is bit 18 alone. Listeners are attached on full invalidation only, not on
        // setItem, which works because both listener paths read mItem at event time.
        if ((dirtyFlags & 262144) != 0) {
            // No plain OnCheckedChangeListener is passed. Only the inverse listener receives
            // checked changes, and it writes them into item.isChecked.
            CompoundButtonBindingAdapter.setListeners(this.itemCheckbox, (CompoundButton.OnCheckedChangeListener) null, this.itemCheckboxandroidCheckedAttrChanged);
            this.ivRightIconDelete.setOnClickListener(this.mCallback21);
            this.ivRightIconEdit.setOnClickListener(this.mCallback20);
        }
        if ((dirtyFlags & 393218) != 0) {
            this.ivNextArrow.setVisibility(nextIconShowVisibleInvisible);
        }
        if ((dirtyFlags & 393220) != 0) {
            this.ivRightIconDelete.setVisibility(rightIconDeleteVisibleInvisible);
        }
        if ((dirtyFlags & 425984) != 0) {
            this.ivRightIconEdit.setVisibility(rightIconEditVisibleInvisible);
        }
        if ((dirtyFlags & 395264) != 0) {
            this.ivTitleRightIcon.setVisibility(titleRightIconVisibleInvisible);
        }
        if ((dirtyFlags & 393232) != 0) {
            // View.setAlpha exists only from API 11, so the alpha is skipped on older builds.
            if (getBuildSdkInt() >= 11) {
                this.mboundView0.setAlpha(itemItemAlphaGet);
            }
        }
        if ((dirtyFlags & 393224) != 0) {
            this.mboundView0.setClickable(itemItemClickableGet);
        }
        if ((dirtyFlags & 393248) != 0) {
            // Text and visibility of the label share mask 393248 because both come from the same
            // labelText read.
            TextViewBindingAdapter.setText(this.tvLabel, labelTextGet);
            this.tvLabel.setVisibility(labelTextEmptyVisibleGone);
        }
        if ((dirtyFlags & 409600) != 0) {
            TextViewBindingAdapter.setText(this.tvRight, rightText);
        }
        if ((dirtyFlags & 458752) != 0) {
            this.tvRight.setTextColor(rightTextColor);
        }
        if ((dirtyFlags & 397312) != 0) {
            // The right text has three separate masks for text, color and visibility, so each
            // field change updates only its own property.
            this.tvRight.setVisibility(rightTextShowVisibleGone);
        }
        if ((dirtyFlags & 401408) != 0) {
            TextViewBindingAdapter.setText(this.tvSubtitle, subtitleText);
        }
        if ((dirtyFlags & 393472) != 0) {
            this.tvSubtitle.setTextColor(subtitleColor);
        }
        if ((dirtyFlags & 393217) != 0) {
            this.tvSubtitle.setVisibility(subTitleHideVisibleGone);
        }
        if ((dirtyFlags & 394240) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, titleName);
        }
        if ((dirtyFlags & 393344) != 0) {
            this.tvTitle.setTextColor(titleColor);
        }
    }

    /**
     * Replaces any pending bits with bit 18. That bit matches every mask, so the next pass rereads
     * all fields and reattaches the listeners.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 262144L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, meaning a change has been recorded that executeBindings has not
     * yet applied.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Observable fields report changes with BR._all, so any other id returns false and schedules
     * nothing. Returning true lets the base class request a rebind after bit 0 is set.
     */
    private boolean onChangeItemSubTitleHide(ObservableBoolean itemSubTitleHide, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Same pattern for slot 1: it sets bit 2 (value 2), which matches mask 393218 for the next
     * arrow.
     */
    private boolean onChangeItemNextIconShow(ObservableBoolean itemNextIconShow, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeItemRightIconDelete(ObservableBoolean itemRightIconDelete, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeItemItemClickable(ObservableBoolean itemItemClickable, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Slot 4 sets 16, which matches mask 393232 and updates only the root alpha.
     */
    private boolean onChangeItemItemAlpha(ObservableFloat itemItemAlpha, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeItemLabelText(ObservableField<String> itemLabelText, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Slot 6 sets 64, which matches mask 393280 and reruns setChecked on the checkbox.
     */
    private boolean onChangeItemIsChecked(ObservableBoolean itemIsChecked, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeItemTitleColor(ObservableInt itemTitleColor, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeItemSubtitleColor(ObservableInt itemSubtitleColor, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    private boolean onChangeItemCheckboxShow(ObservableBoolean itemCheckboxShow, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    private boolean onChangeItemTitleName(ObservableField<String> itemTitleName, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    private boolean onChangeItemTitleRightIcon(ObservableBoolean itemTitleRightIcon, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    private boolean onChangeItemRightTextShow(ObservableBoolean itemRightTextShow, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        return true;
    }

    private boolean onChangeItemSubtitleText(ObservableField<String> itemSubtitleText, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        return true;
    }

    private boolean onChangeItemRightText(ObservableField<String> itemRightText, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        return true;
    }

    private boolean onChangeItemRightIconEdit(ObservableBoolean itemRightIconEdit, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32768;
        }
        return true;
    }

    /**
     * Slot 16 sets 65536, the highest per-field bit, just below the item bit at 131072.
     */
    private boolean onChangeItemRightTextColor(ObservableInt itemRightTextColor, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 65536;
        }
        return true;
    }

    /**
     * Accepts only BR.item. The cast throws ClassCastException if the value is not an
     * X35BottomCheckDialogModel.Item.
     */
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item != variableId) {
            return false;
        }
        setItem((X35BottomCheckDialogModel.Item) variable);
        return true;
    }

    /**
     * Accepts null, in which case every field block falls back to its defaults and all observer
     * slots are cleared on the next pass.
     */
    public void setItem(X35BottomCheckDialogModel.Item Item) {
        this.mItem = Item;
        synchronized (this) {
            // Bit 17 makes every field block reread from the new item and re-register its
            // observer. The listeners are not reattached, since bit 18 stays clear.
            this.mDirtyFlags |= 131072;
        }
        notifyPropertyChanged(BR.item);
        // Schedules executeBindings. Any further setItem calls before it runs only add the same
        // bit.
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that updateRegistration used. For example, labelText is registered
     * at slot 5, and a change calls onChangeItemLabelText, which sets 32 = 1 << 5 and matches mask
     * 393248 for tvLabel.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemSubTitleHide((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeItemNextIconShow((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeItemRightIconDelete((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeItemItemClickable((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeItemItemAlpha((ObservableFloat) object, fieldId);
            case 5:
                return onChangeItemLabelText((ObservableField) object, fieldId);
            case 6:
                return onChangeItemIsChecked((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeItemTitleColor((ObservableInt) object, fieldId);
            case 8:
                return onChangeItemSubtitleColor((ObservableInt) object, fieldId);
            case 9:
                return onChangeItemCheckboxShow((ObservableBoolean) object, fieldId);
            case 10:
                return onChangeItemTitleName((ObservableField) object, fieldId);
            case 11:
                return onChangeItemTitleRightIcon((ObservableBoolean) object, fieldId);
            case 12:
                return onChangeItemRightTextShow((ObservableBoolean) object, fieldId);
            case 13:
                return onChangeItemSubtitleText((ObservableField) object, fieldId);
            case 14:
                return onChangeItemRightText((ObservableField) object, fieldId);
            case 15:
                return onChangeItemRightIconEdit((ObservableBoolean) object, fieldId);
            case 16:
                return onChangeItemRightTextColor((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * sourceId matches the id given when each OnClickListener was built. A tap while no item is
     * set does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1:
                X35BottomCheckDialogModel.Item iteminItemField = this.mItem;
                if (iteminItemField != null) {
                    iteminItemField.onItemEdit();
                }
                break;
            case 2:
                X35BottomCheckDialogModel.Item iteminItemField2 = this.mItem;
                if (iteminItemField2 != null) {
                    iteminItemField2.onItemDelete();
                }
                break;
            default:
                return;
        }
    }
}
