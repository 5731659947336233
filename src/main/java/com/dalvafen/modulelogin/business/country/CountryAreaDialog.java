/*
 * A bottom-sheet picker for a country area, with a search box that filters the list as the user
 * types. The full list is read from LoginDataCache, and the language flag from LanguageUtil, at
 * construction. Views are found in createDialogView and wired in onCreate. Picking a row passes
 * the bean to the caller's listener and closes the dialog, while the cancel text only closes it.
 */
package com.dalvafen.modulelogin.business.country;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.business.util.LoginDataCache;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.commonutils.weight.JARecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CountryAreaDialog extends X35BottomSheetDialog {

    private static final String TAG = "CountryAreaDialog";

    private CheckBox mEditLineCb;
    private EditText mEditText;
    private TextView mCancelTv;

    private CountryAreaAdapter mAdapter;
    private JARecyclerView mRecyclerView;

    private final OnCountryItemClickListener mCountryItemClickListener;
    /**
     * The full, unfiltered list; every search scans it, so deleting characters widens the results
     * again.
     */
    private final List<CountryAreaBean> mDataList;
    private final boolean isChinese;

    public CountryAreaDialog(Context context, OnCountryItemClickListener countryItemClickListener) {
        super(context);
        this.mCountryItemClickListener = countryItemClickListener;
        mDataList = LoginDataCache.getCountryAreaList();
        isChinese = LanguageUtil.isZh(context);
    }

    @Override
    protected View createDialogView(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_country_area, null, false);
        mEditText = view.findViewById(R.id.search_edt);
        mEditLineCb = view.findViewById(R.id.input_line_vertical);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mCancelTv = view.findViewById(R.id.cancel_action_tv);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter must exist before the text watcher is added, because searchCountry writes to
        // mAdapter.
        initRecyclerView();
        initEditTextView();
        mCancelTv.setOnClickListener(v -> dismiss());
    }

    private void initEditTextView() {
        // The checkbox's checked state follows focus on the search field.
        mEditText.setOnFocusChangeListener((v, hasFocus) -> mEditLineCb.setChecked(hasFocus));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchCountry(mEditText.getText().toString());
            }
        });
    }


    /**
     * Matching is a case-sensitive substring test on the shown name or the dialing value. An empty
     * keyword matches every entry and restores the full list. For example, the keyword "+8" keeps
     * entries whose value contains "+8".
     */
    private void searchCountry(String keyword) {
        List<CountryAreaBean> list = new ArrayList<>();
        for (CountryAreaBean bean : mDataList) {
            if (bean.getDisplayCountry(isChinese).contains(keyword) || bean.getValue().contains(keyword)) {
                list.add(bean);
            }
        }
        mAdapter.setDataList(list);
    }

    private void initRecyclerView() {
        mAdapter = new CountryAreaAdapter(mDataList, isChinese);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setCountryItemClickListener(bean -> {
            // The caller's listener is called without a null check, so the constructor must be
            // given a non-null one; the dialog then dismisses itself.
            mCountryItemClickListener.onItemClick(bean);
            dismiss();
        });
    }


    /**
     * Callback that receives the bean of the tapped row just before the dialog dismisses.
     */
    public interface OnCountryItemClickListener {
        void onItemClick(CountryAreaBean bean);
    }
}
