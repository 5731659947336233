/*
 * Lets the user type a name or pick a preset name, and returns it to the caller as an activity
 * result. The caller's current text arrives as BUNDLE_HINT_TEXT and becomes both the initial text
 * and the hint. Six preset names are added as tappable chips that overwrite the field. Saving,
 * from the save button or the keyboard Done action, runs setCallbackResult, and the screen
 * finishes only when that call returns true.
 */
package com.dalvafen.device.mvp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dalvafen.device.R;
import com.dalvafen.device.databinding.DeviceActivityX35BaseStationInputBinding;
import com.dalvafen.device.mvp.contact.X35BaseStationInputContact;
import com.dalvafen.device.mvp.presenter.X35BaseStationInputPresenter;
import com.dalvafen.device.utils.LimitStringTool;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

public class X35BaseStationInputActivity extends X35BaseMvpActivity<DeviceActivityX35BaseStationInputBinding> implements X35BaseStationInputContact.IView {

    public static final String BUNDLE_HINT_TEXT = "hint_text";

    /**
     * Result extra key that X35BaseStationChannelNameActivity reads back into the tapped row.
     */
    public static final String BUNDLE_INPUT_CONTENT = "input_content";

    private final X35BaseStationInputContact.Presenter mPresenter = new X35BaseStationInputPresenter();

    @Override
    protected DeviceActivityX35BaseStationInputBinding bindView() {
        return DeviceActivityX35BaseStationInputBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    @Override
    protected void init() {
        initData();
        initView();
    }

    private void initData() {

    }

    private void initView() {
        backClick(null);
        String hint = getIntent().getStringExtra(BUNDLE_HINT_TEXT);
        if (hint != null) {
            mBinding.inputEdt.setText(hint);
            mBinding.inputEdt.setHint(hint);
        }
        // The masks keep RGB and limit alpha to the bits of 0x80 for text and 0x30 for the hint.
        // An opaque 0xFF333333 gives 0x80333333 text and a fainter 0x30333333 hint.
        int lightTextColor = getResources().getColor(R.color.src_text_c40) & 0x80ffffff;
        int lightNickColor = getResources().getColor(R.color.src_text_c40) & 0x30ffffff;
        mBinding.inputEdt.setTextColor(lightTextColor);
        mBinding.inputEdt.setHintTextColor(lightNickColor);
        mBinding.inputEdt.setOnEditorActionListener((textView, i, keyEvent) -> {
            // Done is consumed even when validation fails, so the screen stays open with the toast
            // shown.
            if (i == EditorInfo.IME_ACTION_DONE) {
                if (setCallbackResult()) {
                    finish();
                }
                return true;
            }
            return false;
        });
        // Puts the caret after the pre-filled text so typing appends to it.
        mBinding.inputEdt.setSelection(mBinding.inputEdt.getText().length());
        mBinding.inputEdt.requestFocus();
        mBinding.saveTv.setText(SrcStringManager.SRC_me_photo_album_save);

        addCommonNick(getString(SrcStringManager.SRC_addDevice_Bedroom));
        addCommonNick(getString(SrcStringManager.SRC_addDevice_nameExample_parlor));
        addCommonNick(getString(SrcStringManager.SRC_addDevice_Children_room));
        addCommonNick(getString(SrcStringManager.SRC_addDevice_Doorway));
        addCommonNick(getString(SrcStringManager.SRC_addDevice_Garage));
        addCommonNick(getString(SrcStringManager.SRC_addDevice_Courtyard));

        mBinding.saveTv.setOnClickListener(this::clickSave);
    }

    void clickSave(View view) {
        if (setCallbackResult()) {
            finish();
        }
    }

    private void addCommonNick(String nick) {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = (int) DisplayUtil.dip2px(this, 12.54f);
        params.leftMargin = (int) DisplayUtil.dip2px(this, 7.84f);
        params.rightMargin = (int) DisplayUtil.dip2px(this, 7.84f);

        TextView text = new TextView(this);
        text.setTextColor(getResources().getColor(R.color.src_text_c40));
        text.setTextSize(14.63f);
        text.setMaxLines(1);
        text.setSingleLine();
        text.setText(nick);
        text.setBackgroundResource(R.drawable.device_selector_common_nick_bg);
        text.setGravity(Gravity.CENTER);
        // A chip replaces the whole field with its name and moves the caret to the end.
        text.setOnClickListener(v -> {
            mBinding.inputEdt.setText(nick);
            mBinding.inputEdt.setSelection(mBinding.inputEdt.getText().length());
        });
        int padding = (int) DisplayUtil.dip2px(this, 11.5f);
        text.setPaddingRelative(padding, padding, padding, padding);
        text.setMinHeight((int) DisplayUtil.dip2px(this, 41.81f));
        int otherWidth = (int) DisplayUtil.dip2px(this, 81.54f);
        // About three chips fit per row. On a 1080 px-wide screen where dip2px gives 244 px, the
        // minimum width is (1080 - 244) / 3 = 278.67, truncated to 278 px.
        text.setMinWidth((int) ((DisplayUtil.getDisplayMetrics(this).widthPixels - otherWidth) / 3f));

        mBinding.nickListFl.addView(text, params);
    }

    private boolean setCallbackResult() {
        // Trimming first means a field holding only whitespace counts as empty.
        String input = mBinding.inputEdt.getText().toString().trim();
        // Over the limit of 30 given to LimitStringTool, a toast is shown and no result is set, so
        // the caller's name is not changed.
        if (LimitStringTool.isMoreThanLimitCount(input, 30)) {
            JAToast.show(this, getString(SrcStringManager.SRC_devSetting_name_length_not_more_than_15), Gravity.CENTER, 0);
            return false;
        }
        if (TextUtils.isEmpty(input)) {
            // An empty field falls back to the hint, which is the incoming text, so saving a blank
            // field returns the caller's own text unchanged.
            input = mBinding.inputEdt.getHint().toString();
        }

        Intent intent = new Intent();
        intent.putExtra(BUNDLE_INPUT_CONTENT, input);
        setResult(RESULT_OK, intent);
        return true;
    }
}
