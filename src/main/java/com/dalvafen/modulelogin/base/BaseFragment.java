/*
 * Gives login screens a Fragment base built on view binding. onCreateView inflates the subclass
 * binding, and onViewCreated creates the loading dialog and then runs initView followed by
 * initData. onDestroyView clears the binding and hides the dialog. Helpers show short toasts,
 * including a network-failure toast that appends a code taken from the IOException.
 */
package com.dalvafen.modulelogin.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.http.utils.IOExceptionUtil;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

/**
 * 模块Fragment基类
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    protected VB mBinding;
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected Dialog mLoadingDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // bindView must return a non-null binding, because its root is returned directly as the
        // fragment's view.
        mBinding = bindView(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = view.getContext();
        // The dialog is created before initView and initData run, so both can already call
        // showLoadingDialog. The dialog style follows the X35 flag.
        mLoadingDialog = ListConstants.X35_STYLE_ENABLED ? new X35LoadingDialog(context) : new LoadingDialog(context);
        initView();
        initData();
    }

    protected abstract VB bindView(LayoutInflater inflater, ViewGroup container, boolean attachToParent);

    protected abstract void initView();

    protected abstract void initData();

    protected void showToast2(int resId) {
        showToast2(getString(resId));
    }

    protected void showToast2(String info) {
        JAToast2.makeText(getContext(), info, Toast.LENGTH_SHORT)
                .show();
    }

    protected void showNetworkError(IOException e) {
        Context context = requireContext();
        String toast = context.getString(SrcStringManager.SRC_network_anomalies);
        if (e != null) {
            int code = IOExceptionUtil.getPromptCode(e);
            // A non-negative code is appended in parentheses, so code 404 gives the base text
            // followed by "(404)". A code of -2 appends "(UnknownHost)", and any other negative
            // code appends nothing.
            if (code >= 0) {
                toast += ("(" + code + ")");
            } else if (code == -2) {
                toast += ("(UnknownHost)");
            }
        }
        Toast.makeText(context, toast, Toast.LENGTH_SHORT)
                .show();
    }

    protected String getSourceString(int stringID) {
        return getResources().getString(stringID);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Subclasses must not use mBinding after the view is destroyed. Hiding the dialog here
        // keeps it from outliving the view.
        mBinding = null;
        showLoadingDialog(false);
    }

    /**
     * Does nothing before onViewCreated has built the dialog. The isShowing checks make repeated
     * calls harmless in both directions.
     */
    protected void showLoadingDialog(final boolean isLoading) {
        if (null == mLoadingDialog) {
            return;
        }

        if (isLoading) {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        } else {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }
}
