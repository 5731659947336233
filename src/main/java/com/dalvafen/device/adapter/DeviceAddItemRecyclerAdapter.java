/*
 * Displays a form-like list of DeviceAddItemInfo rows in a RecyclerView, choosing one of six row
 * layouts from each row's Type and binding text, hints, images, switches and focus from the row's
 * fields. Edits flow back the other way: each holder's text watchers, click handlers and switch
 * listener look up their row by adapter position, write the new value into that same
 * DeviceAddItemInfo and report it through the single OnDeviceAddItemChangedListener. mData holds
 * the rows in display order and mMap maps each row's tag to its index, so callers can fetch or
 * refresh a row by tag. addData, removeData and setData keep the two in step, so any other change
 * to mData would leave tag lookups pointing at the wrong index.
 */
package com.dalvafen.device.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.device.databinding.DeviceItemOfAddStyle1Binding;
import com.dalvafen.device.databinding.DeviceItemOfAddStyle2Binding;
import com.dalvafen.device.databinding.DeviceItemOfAddStyle3Binding;
import com.dalvafen.device.databinding.DeviceItemOfAddStyle4Binding;
import com.dalvafen.device.databinding.DeviceItemOfAddStyle5Binding;
import com.dalvafen.device.databinding.DeviceItemOfAddStyle6Binding;
import com.dalvafen.device.databinding.DeviceItemX35AddStyle1Binding;
import com.dalvafen.device.databinding.DeviceItemX35AddStyle2Binding;
import com.dalvafen.device.databinding.DeviceItemX35AddStyle3Binding;
import com.dalvafen.device.databinding.DeviceItemX35AddStyle4Binding;
import com.dalvafen.device.pojo.DeviceAddItemInfo;
import com.dalvafen.device.utils.LimitStringTool;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.weight.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DeviceAddItemRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used both to inflate row layouts and to get the input method service that shows the
     * keyboard.
     */
    private Context mContext;


    /**
     * Rows in display order; every holder reads and writes its row through this list by adapter
     * position.
     */
    private List<DeviceAddItemInfo> mData;
    /**
     * Tag to index into mData. getData and notifyItem also check that the row at the stored index
     * has the same tag, so a stale entry yields nothing instead of a wrong row.
     */
    private Map<String, Integer> mMap;
    /**
     * Single receiver of user changes; it may stay null, and every callback site checks for that.
     */
    private OnDeviceAddItemChangedListener mListener;

    public DeviceAddItemRecyclerAdapter(Context context){
        mContext = context;
        mData = new ArrayList();
        mMap = new HashMap<>();
    }

    /**
     * The view type is the Type ordinal from getItemViewType, turned back into the enum here, so
     * each of the six listed Types gets its own holder and layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        DeviceAddItemInfo.Type type = DeviceAddItemInfo.Type.values()[i];
        switch (type){
            case GROUP_TV_EDT:
                return new DeviceAddItemHolder1(DeviceItemOfAddStyle1Binding.inflate(LayoutInflater.from(mContext),viewGroup,false));
            case GROUP_TV_EDT_IV:
                return new DeviceAddItemHolder2(DeviceItemOfAddStyle2Binding.inflate(LayoutInflater.from(mContext),viewGroup,false));
            case GROUP_TV_SB:
                return new DeviceAddItemHolder3(DeviceItemOfAddStyle3Binding.inflate(LayoutInflater.from(mContext),viewGroup,false));
            case GROUP_TV_TV_IV:
                return new DeviceAddItemHolder4(DeviceItemOfAddStyle4Binding.inflate(LayoutInflater.from(mContext),viewGroup,false));
            case GROUP_TV_EDT_TV:
                return new DeviceAddItemHolder5(DeviceItemOfAddStyle5Binding.inflate(LayoutInflater.from(mContext),viewGroup,false));
            case GROUP_IV_TV:
                return new DeviceAddItemHolder6(DeviceItemOfAddStyle6Binding.inflate(LayoutInflater.from(mContext),viewGroup,false));
        }
        return null;
    }

    /**
     * Dispatches on the holder's class rather than on the view type; a holder matching none of the
     * six classes is left unbound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        if (baseHolder instanceof DeviceAddItemHolder1) {
            handleHolderStyle1(baseHolder, position);
        } else if (baseHolder instanceof DeviceAddItemHolder2) {
            handleHolderStyle2(baseHolder, position);
        } else if (baseHolder instanceof DeviceAddItemHolder3) {
            handleHolderStyle3(baseHolder, position);
        } else if (baseHolder instanceof DeviceAddItemHolder4) {
            handleHolderStyle4(baseHolder, position);
        } else if (baseHolder instanceof DeviceAddItemHolder5) {
            handleHolderStyle5(baseHolder, position);
        } else if (baseHolder instanceof DeviceAddItemHolder6) {
            handleHolderStyle6(baseHolder, position);
        }
    }


    /**
     * Pairs with onCreateViewHolder, which decodes this ordinal through Type.values(), so both
     * rely on the same enum order.
     */
    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getType().ordinal();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Removes a row by equals and returns the index it had, or -1 when info is null or absent.
     * Only the rows after it shift down, so the map is rebuilt unless the removed row was last.
     * With rows a, b, c, removing b (index 1) leaves size 2 and remaps a to 0 and c to 1. Removing
     * c (index 2) leaves size 2, equal to the index, so nothing moves. No notify call is made; the
     * caller uses the returned index for that.
     */
    public int removeData(DeviceAddItemInfo info) {
        if (null != info) {
            int index = mData.indexOf(info);
            if (index == -1) {
                return -1;
            }

            mData.remove(info);
            mMap.remove(info.getTag());

            if (index == mData.size()) {
                /* 如果是移除末尾则不用处理 */
            } else {
                for (int i = 0; i < mData.size(); i++) {
                    DeviceAddItemInfo finfo = mData.get(i);
                    mMap.put(finfo.getTag(), i);
                }
            }

            return index;
        }

        return -1;
    }

    /**
     * Appends a row not already present by equals and maps its tag to the index it is about to
     * take, which is the size before the add. The return is the new size, one past the row's
     * index: for example 1 for the first row. A result of -1 means null or duplicate. No notify
     * call is made here.
     */
    public int addData(DeviceAddItemInfo info) {
        if (info != null && !mData.contains(info)) {
            mMap.put(info.getTag(), mData.size());

            mData.add(info);
            return mData.size();
        }

        return -1;
    }

    /**
     * Replaces all rows, going through addData so null entries and duplicates are dropped and the
     * map is rebuilt from zero; a null list leaves the adapter empty. Ends with a full refresh.
     */
    public void setData(List<DeviceAddItemInfo> list) {
        mData.clear();
        mMap.clear();
        if (null != list) {
            for (DeviceAddItemInfo info : list) {
                addData(info);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Returns null for a null tag, an unknown tag, an index outside mData or a row whose tag no
     * longer matches.
     */
    public DeviceAddItemInfo getData(String tag) {
        if (null != tag) {
            Integer index = mMap.get(tag);
            if (index != null && index >= 0 && index < mData.size()) {
                DeviceAddItemInfo info = mData.get(index);
                if (info.getTag().equals(tag)) {
                    return info;
                }
            }
        }

        return null;
    }

    /**
     * Same lookup as getData; on success only that row is rebound, so a caller can refresh one
     * field after changing its DeviceAddItemInfo.
     */
    public void notifyItem(String tag) {
        if (null != tag) {
            Integer index = mMap.get(tag);
            if (index != null && index >= 0 && index < mData.size()) {
                DeviceAddItemInfo info = mData.get(index);
                if (info.getTag().equals(tag)) {
                    notifyItemChanged(index);
                }
            }
        }
    }

    /**
     * Binds a title plus an editable field. Title and hint are set only when present, for example
     * a non-zero title id, so a recycled view keeps what an earlier row set when the value is
     * absent.
     */
    private void handleHolderStyle1(RecyclerView.ViewHolder holder, int position){
        DeviceAddItemInfo info = mData.get(position);
        DeviceAddItemHolder1 baseHolder = (DeviceAddItemHolder1) holder;

        // setText runs the holder's TextWatcher, which can store the text back into info and call
        // the listener while binding.
        baseHolder.contentEdt.setText(info.getContent());
        baseHolder.contentEdt.setEnabled(info.isContentEnabled());


        if (info.getTitleId() != 0) {
            baseHolder.titleTv.setText(info.getTitleId());
        }

        // A hint resource id takes priority over a hint string.
        if (info.getContentHintId() != 0) {
            baseHolder.contentEdt.setHint(info.getContentHintId());
        } else if (info.getContentHint() != null) {
            baseHolder.contentEdt.setHint(info.getContentHint());
        }

        // The focus request is one-shot: clearing the flag first keeps later rebinds of this row
        // from taking focus and reopening the keyboard.
        if (info.isRequestFocus()) {
            info.setRequestFocus(false);

            baseHolder.contentEdt.setFocusable(true);
            baseHolder.contentEdt.requestFocus();

            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Shows the keyboard for the focused field once the row is attached.
            baseHolder.contentEdt.post(() -> imm.showSoftInput(baseHolder.contentEdt, 0));
        }
    }

    /**
     * Binds a field with a trailing image. The field takes focus only when empty or when a tap set
     * forceFocusable. Focus is requested only on the change from non-focusable to focusable, so
     * rebinding an already focusable field does not pull focus again.
     */
    private void handleHolderStyle2(RecyclerView.ViewHolder holder, int position){
        DeviceAddItemInfo info = mData.get(position);
        DeviceAddItemHolder2 baseHolder = (DeviceAddItemHolder2) holder;

        if(TextUtils.isEmpty(info.getContent()) || info.isForceFocusable()) {
            boolean oldFout = baseHolder.contentEdt.isFocusable();
            baseHolder.contentEdt.setFocusable(true);
            if(!oldFout) {
                baseHolder.contentEdt.requestFocus();
            }
        } else {
            baseHolder.contentEdt.setFocusable(false);
        }

        baseHolder.contentEdt.setText(info.getContent());

        // With the done action and no edit action, the field becomes single-line text without
        // suggestions and the done key calls onActionDone. Returning false lets the field's
        // default handling of the key still run.
        if (info.isActionDone()) {
            baseHolder.contentEdt.setImeOptions(EditorInfo.IME_ACTION_DONE);

            if (!info.isEditAction()) {
                baseHolder.contentEdt.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                baseHolder.contentEdt.setSingleLine();

                baseHolder.contentEdt.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (mListener != null) {
                            mListener.onActionDone();
                        }
                    }
                    return false;
                });
            }
        }

        // Hidden content is masked as a password; otherwise text is shown with carriage returns
        // hidden.
        if(info.isContentHided()){
            baseHolder.contentEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }else{
            baseHolder.contentEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

        // A disabled row whose content is hidden is fully disabled. A disabled row whose content
        // is shown stays enabled, with ScrollingMovementMethod in place of ArrowKeyMovementMethod,
        // so it still takes touches and scrolls its text.
        if (info.isContentEnabled()) {
            baseHolder.contentEdt.setEnabled(true);
            baseHolder.contentEdt.setMovementMethod(ArrowKeyMovementMethod.getInstance());
        } else {
            if(info.isContentHided()){
                baseHolder.contentEdt.setEnabled(false);
            }else {
                baseHolder.contentEdt.setEnabled(true);
                baseHolder.contentEdt.setMovementMethod(ScrollingMovementMethod.getInstance());
            }
        }

        // Puts the cursor after the text; getContent must not be null here, whereas style 1 only
        // passes it to setText.
        baseHolder.contentEdt.setSelection(info.getContent().length());

        if (info.getTitleId() != 0) {
            baseHolder.titleTv.setText(info.getTitleId());
        }

        if (info.getContentHintId() != 0) {
            baseHolder.contentEdt.setHint(info.getContentHintId());
        } else if (info.getContentHint() != null) {
            baseHolder.contentEdt.setHint(info.getContentHint());
        }

        // onImageClicked toggles the row's first-image flag and rebinds this row, which runs this
        // step again.
        if (info.getImageId() != 0) {
            baseHolder.imageIv.setImageResource(info.getImageId());
        }
    }

    /**
     * Binds a title and a switch; a disabled switch is dimmed to 20% opacity as well as disabled.
     */
    private void handleHolderStyle3(RecyclerView.ViewHolder holder, int position){

        DeviceAddItemInfo info = mData.get(position);
        DeviceAddItemHolder3 itemHolder = (DeviceAddItemHolder3) holder;
        if (info.getTitleId() != 0) {
            itemHolder.titleTv.setText(info.getTitleId());
        }

        if (info.isContentEnabled()) {
            itemHolder.switchSb.setAlpha(1.0f);
        } else {
            itemHolder.switchSb.setAlpha(0.2f);
        }
        itemHolder.switchSb.setEnabled(info.isContentEnabled());

        // The holder's listener ignores fromSet, so if SwitchButton reports this programmatic
        // change, it is also stored and passed to onCheckChanged.
        itemHolder.switchSb.setChecked(info.isChecked());
    }

    /**
     * Shows the image only for an enabled row with a non-zero image id and hides it otherwise, so
     * a recycled view never keeps an earlier row's image. onItemClicked applies the same enabled
     * check.
     */
    private void handleHolderStyle4(RecyclerView.ViewHolder baseHolder , int position){
        DeviceAddItemInfo info = mData.get(position);
        DeviceAddItemHolder4 itemHolder = (DeviceAddItemHolder4) baseHolder;

        if (info.getTitleId() != 0) {
            itemHolder.titleTv.setText(info.getTitleId());
        }

        itemHolder.contentTv.setText(info.getContent());

        if (info.isContentEnabled()) {
            if (info.getImageId() != 0) {
                itemHolder.imageIv.setVisibility(View.VISIBLE);
                itemHolder.imageIv.setImageResource(info.getImageId());
            } else {
                itemHolder.imageIv.setVisibility(View.GONE);
            }
        } else {
            itemHolder.imageIv.setVisibility(View.GONE);
        }
    }

    /**
     * Binds like style 1, but the second text view is filled only by the holder's text watcher,
     * including the run set off by this setText.
     */
    private void handleHolderStyle5(RecyclerView.ViewHolder holder , int position){
        DeviceAddItemInfo info = mData.get(position);
        DeviceAddItemHolder5 itemHolder = (DeviceAddItemHolder5) holder;

        itemHolder.contentEdt.setText(info.getContent());
        itemHolder.contentEdt.setEnabled(info.isContentEnabled());


        if (info.getTitleId() != 0) {
            itemHolder.titleTv.setText(info.getTitleId());
        }

        if (info.getContentHintId() != 0) {
            itemHolder.contentEdt.setHint(info.getContentHintId());
        } else if (info.getContentHint() != null) {
            itemHolder.contentEdt.setHint(info.getContentHint());
        }

        // Same one-shot focus request and posted keyboard as style 1.
        if (info.isRequestFocus()) {
            info.setRequestFocus(false);

            itemHolder.contentEdt.setFocusable(true);
            itemHolder.contentEdt.requestFocus();

            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            itemHolder.contentEdt.post(() -> imm.showSoftInput(itemHolder.contentEdt, 0));
        }
    }

    /**
     * Binds only an image and a title, each only when its id is non-zero; this row has no
     * listeners.
     */
    private void handleHolderStyle6(RecyclerView.ViewHolder holder , int position){
        DeviceAddItemInfo info = mData.get(position);
        DeviceAddItemHolder6 itemHolder = (DeviceAddItemHolder6) holder;

        if (info.getImageId1() != 0) {
            itemHolder.imageIv.setImageResource(info.getImageId1());
        }

        if (info.getTitleId() != 0) {
            itemHolder.titleTv.setText(info.getTitleId());
        }
    }

    /**
     * Holder for a title and a text field; both constructors wire the same behavior onto their own
     * binding type.
     */
    public class DeviceAddItemHolder1 extends RecyclerView.ViewHolder {

        TextView titleTv;
        EditText contentEdt;

        public DeviceAddItemHolder1(DeviceItemOfAddStyle1Binding binding) {
            super(binding.getRoot());

            titleTv = binding.titleTv;
            contentEdt = binding.contentEdt;

            // Set once here; binding never changes the transformation for this style.
            contentEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

            contentEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    /* 先不处理 */
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    onTextChangedEdt(s, start, before, count);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    /* 先不处理 */
                }
            });
        }
        public DeviceAddItemHolder1(DeviceItemX35AddStyle1Binding binding) {
            super(binding.getRoot());

            titleTv = binding.titleTv;
            contentEdt = binding.contentEdt;

            contentEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

            contentEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    /* 先不处理 */
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    onTextChangedEdt(s, start, before, count);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    /* 先不处理 */
                }
            });
        }

        /**
         * Ignores changes while the holder has no adapter position, for example during removal.
         * With a positive max length, LimitStringTool may return a replacement; it then replaces
         * the field's text and cursor. That setText re-enters this method through the watcher
         * before this call stores its own text and calls onTextChanged.
         */
        void onTextChangedEdt(CharSequence s, int start, int before, int count) {
            int position = getAdapterPosition();
            if (position >= 0 && position < mData.size()) {
                String text = s.toString();
                DeviceAddItemInfo info = mData.get(position);

                if(info.getContentMaxLength() > 0) {
                    LimitStringTool.LimitString limitString = LimitStringTool.limitByteCount(text, start, before, count, info.getContentMaxLength());
                    if(null != limitString) {
                        text = limitString.toString();
                        //拿到最大可输入长度
                        contentEdt.setText(text);
                        contentEdt.setSelection(limitString.getSelectPosition());
                    }
                }

                info.setContent(text);

                if (mListener != null) {
                    mListener.onTextChanged(info);
                }
            }
        }
    }

    /**
     * Holder for a text field with an image. Taps on the image toggle it or report it; taps on a
     * non-focusable field unlock editing.
     */
    public class DeviceAddItemHolder2 extends RecyclerView.ViewHolder {

        TextView titleTv;
        EditText contentEdt;
        ImageView imageIv;

        public DeviceAddItemHolder2(DeviceItemOfAddStyle2Binding binding) {
            super(binding.getRoot());

            titleTv = binding.titleTv;
            contentEdt = binding.contentEdt;
            imageIv = binding.imageIv;

            imageIv.setOnClickListener(v -> {
                onImageClicked();
            });

            contentEdt.setOnClickListener(v -> {
                onTextClicked(v);
            });

            contentEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    /* 先不处理 */
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    onTextChangedEdt(s, start, before, count);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    /* 先不处理 */
                }
            });
        }
        public DeviceAddItemHolder2(DeviceItemX35AddStyle2Binding binding) {
            super(binding.getRoot());

            titleTv = binding.titleTv;
            contentEdt = binding.contentEdt;
            imageIv = binding.imageIv;

            imageIv.setOnClickListener(v -> {
                onImageClicked();
            });

            contentEdt.setOnClickListener(v -> {
                onTextClicked(v);
            });

            contentEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    /* 先不处理 */
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    onTextChangedEdt(s, start, before, count);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    /* 先不处理 */
                }
            });
        }

        /**
         * When the row has a second image id, flips its first-image flag. The listener is always
         * asked, and a true result also forces a rebind, since the expression reads as (listener
         * result || changed). For example, with no second image and a false result, changed stays
         * false and nothing redraws.
         */
        void onImageClicked() {
            int position = getAdapterPosition();
            if (position >= 0 && position < mData.size()) {
                DeviceAddItemInfo info = mData.get(position);
                int imageId = info.getImageId2();

                boolean changed = false;
                if (imageId != 0) {
                    info.setFirstImage(!info.isFirstImage());
                    changed = true;
                }

                if (mListener != null) {
                    changed = mListener.onImageClicked(info) || changed ? true : false;
                }

                if (changed) {
                    notifyItemChanged(position);
                }
            }
        }

        /**
         * A tap counts only while the field is not focusable, meaning it has content and no force
         * flag. Setting forceFocusable and rebinding makes handleHolderStyle2 enable focus and
         * request it.
         */
        void onTextClicked(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && position < mData.size() && !view.isFocusable()) {
                DeviceAddItemInfo info = mData.get(position);
                info.setForceFocusable(true);
                notifyItemChanged(position);
            }
        }

        /**
         * Stores the raw text and reports it; unlike styles 1 and 5, no max length is applied.
         */
        void onTextChangedEdt(CharSequence s, int start, int before, int count) {
            int position = getAdapterPosition();
            if (position >= 0 && position < mData.size()) {
                DeviceAddItemInfo info = mData.get(position);
                info.setContent(s.toString());

                if (mListener != null) {
                    mListener.onTextChanged(info);
                }
            }
        }
    }

    /**
     * Holder for a title and a switch; it receives the switch's changes itself.
     */
    public class DeviceAddItemHolder3 extends RecyclerView.ViewHolder implements SwitchButton.OnCheckedChangeListener {

        TextView titleTv;
        SwitchButton switchSb;

        public DeviceAddItemHolder3(DeviceItemOfAddStyle3Binding binding) {
            super(binding.getRoot());

            titleTv = binding.titleTv;
            switchSb = binding.switchSb;
            switchSb.setOnCheckedChangeListener(this);
        }
        public DeviceAddItemHolder3(DeviceItemX35AddStyle3Binding binding) {
            super(binding.getRoot());

            titleTv = binding.titleTv;
            switchSb = binding.switchSb;
            switchSb.setOnCheckedChangeListener(this);
        }

        /**
         * Writes the new state into the row and reports it, whatever fromSet says.
         */
        @Override
        public void onCheckedChanged(SwitchButton view, boolean isChecked, boolean fromSet) {
            int position = getAdapterPosition();
            if (position >= 0 && position < mData.size()) {
                DeviceAddItemInfo info = mData.get(position);
                info.setChecked(isChecked);

                if (mListener != null) {
                    mListener.onCheckChanged(info);
                }
            }
        }
    }

    /**
     * Holder for a read-only row that reacts to taps on the whole item.
     */
    public class DeviceAddItemHolder4 extends RecyclerView.ViewHolder {

        TextView titleTv;
        TextView contentTv;
        ImageView imageIv;

        public DeviceAddItemHolder4(DeviceItemOfAddStyle4Binding binding) {
            super(binding.getRoot());

            titleTv = binding.titleTv;
            contentTv = binding.contentTv;
            imageIv = binding.imageIv;
            // Under a right-to-left default locale the image is turned 180 degrees; this is
            // decided once, when the holder is created.
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                imageIv.setRotation(180.0f);
            }

            binding.itemRl.setOnClickListener(v -> {
                onItemClicked();
            });
        }
        public DeviceAddItemHolder4(DeviceItemX35AddStyle4Binding binding) {
            super(binding.getRoot());

            titleTv = binding.titleTv;
            contentTv = binding.contentTv;
            imageIv = binding.imageIv;
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                imageIv.setRotation(180.0f);
            }

            binding.itemRl.setOnClickListener(v -> {
                onItemClicked();
            });
        }

        /**
         * Reports taps only for enabled rows.
         */
        void onItemClicked() {
            int position = getAdapterPosition();
            if (position >= 0 && position < mData.size()) {
                DeviceAddItemInfo info = mData.get(position);

                if (info.isContentEnabled()) {
                    if (mListener != null) {
                        mListener.onItemClicked(info);
                    }
                }
            }
        }
    }

    /**
     * Holder for a text field plus a second text view that shows a value derived from the input.
     */
    public class DeviceAddItemHolder5 extends RecyclerView.ViewHolder {

        TextView titleTv;
        EditText contentEdt;
        TextView hintTv;

        public DeviceAddItemHolder5(DeviceItemOfAddStyle5Binding binding) {
            super(binding.getRoot());

            titleTv = binding.titleTv;
            contentEdt = binding.contentEdt;
            hintTv = binding.hintTv;

            contentEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

            contentEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    /* 先不处理 */
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    onTextChangedEdt(s, start, before, count);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    /* 先不处理 */
                }
            });
        }

        void onTextChangedEdt(CharSequence s, int start, int before, int count) {
            int position = getAdapterPosition();
            if (position >= 0 && position < mData.size()) {
                String text = s.toString();
                DeviceAddItemInfo info = mData.get(position);

                if(info.getContentMaxLength() > 0) {
                    LimitStringTool.LimitString limitString = LimitStringTool.limitByteCount(text, start, before, count, info.getContentMaxLength());
                    if(null != limitString) {
                        text = limitString.toString();
                        //拿到最大可输入长度
                        contentEdt.setText(text);
                        contentEdt.setSelection(limitString.getSelectPosition());
                    }
                }
                info.setContent(text);
                // Suggest the default port for IP addresses and domain-like input
                if ((text.contains(".") && !text.endsWith(".")) && !text.contains(":")) {
                    if (RegularUtil.isIPAdress(text)) {
                        text += ":10000";
                        hintTv.setText(text);
                        info.setHintContent(text);
                    } else {
                        // The dot is escaped because split takes a regular expression.
                        String[] texts = text.split("\\.");

                        boolean isCommon = false;
                        if (texts.length == 2 || texts.length == 3 || texts.length == 4) {
                            isCommon = RegularUtil.isLetterPure(texts[texts.length - 1]);
                            if (isCommon) {
                                text += ":10000";
                                hintTv.setText(text);
                                info.setHintContent(text);
                            }
                        }

                        if (!isCommon) {
                            hintTv.setText(text);
                            info.setHintContent(text);
                        }
                    }
                } else {
                    // Without a candidate host, the hint mirrors the field as typed.
                    hintTv.setText(contentEdt.getText());
                    info.setHintContent(contentEdt.getText().toString());
                }


                if (mListener != null) {
                    mListener.onTextChanged(info);
                }
            }
        }
    }

    /**
     * Display-only holder for an image and a title.
     */
    public class DeviceAddItemHolder6 extends RecyclerView.ViewHolder {

        ImageView imageIv;
        TextView titleTv;

        public DeviceAddItemHolder6(DeviceItemOfAddStyle6Binding binding) {
            super(binding.getRoot());

            imageIv = binding.imageIv;
            titleTv = binding.titleTv;
        }
    }

    /**
     * Replaces any earlier listener; null turns every callback off.
     */
    public void setListener(OnDeviceAddItemChangedListener listener) {
        mListener = listener;
    }

    /**
     * onImageClicked returns whether the row should be rebound; the other methods only report the
     * DeviceAddItemInfo whose content, checked state or tap changed.
     */
    public interface OnDeviceAddItemChangedListener {
        boolean onImageClicked(DeviceAddItemInfo info);
        void onTextChanged(DeviceAddItemInfo info);
        void onCheckChanged(DeviceAddItemInfo info);
        void onItemClicked(DeviceAddItemInfo info);

        /**
         * A no-op by default, so implementers need to override it only when they use the done
         * action.
         */
        default void onActionDone() {

        }
    }
}
