/*
 * Lets the user type a code by hand and hands it back to the calling activity. The confirm button
 * starts dimmed and the enable flag starts false. A text watcher changes both whenever the field
 * goes empty or non-empty. Confirm returns the text under "InputData" with RESULT_OK, and back
 * returns RESULT_CANCELED with no data.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.TextUtilsCompat;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.databinding.PersonActivityQrCodeInputBinding;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

public class QrCodeInputActivity extends AppCompatActivity {

    /**
     * Tracks whether the field is non-empty. onClickConfirm checks it because the button stays
     * clickable even while dimmed.
     */
    private boolean mIsEnable;

    private InputEditTextWatcher mInputEditTextWatcher;

    private CommonIncludeTitleActivityBinding mCommonIncludeBinding;
    private PersonActivityQrCodeInputBinding mBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = PersonActivityQrCodeInputBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initView(){
        // findViewById returns null when no view has that id, hence the check before rotating the
        // back button in right-to-left locales.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            View view = findViewById(R.id.common_title_back_fl);
            if (null != view) view.setRotation(180);
        }
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_addDevice_enter_manually);
        mInputEditTextWatcher = new InputEditTextWatcher();
        mBinding.inputEdt.addTextChangedListener(mInputEditTextWatcher);
        mBinding.inputEdt.setHint(SrcStringManager.SRC_cloud_enter_code);
        mBinding.confirmBtn.setText(SrcStringManager.SRC_confirm);
        // Dimmed to match the initial false flag, since the watcher has not run yet.
        mBinding.confirmBtn.setAlpha(0.5f);
        mBinding.confirmBtn.setOnClickListener(view -> onClickConfirm());
        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(v -> {onClickBack();});

    }

    void onClickConfirm() {
        // Taps are ignored while the field is empty.
        if (!mIsEnable) {
            return;
        }
        // The text is returned untrimmed, so a single space counts as non-empty, enables the
        // button and is returned as " ".
        String inputData = mBinding.inputEdt.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("InputData", inputData);
        setResult(RESULT_OK, intent);
        finish();
    }

    void onClickBack() {
        // Cancelled with no intent, so the caller gets no data.
        setResult(RESULT_CANCELED);
        finish();
    }

    private class InputEditTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Reads the field's current text rather than the editable argument; both refer to the
            // same content, so opacity and flag always change together.
            if (!mBinding.inputEdt.getText().toString().isEmpty()) {
                mBinding.confirmBtn.setAlpha(1);
                mIsEnable = true;
            } else {
                mBinding.confirmBtn.setAlpha(0.5f);
                mIsEnable = false;
            }
        }
    }
}
