/*
 * Declares the view fields and the bindable view model for the 4G card footer layout, along with
 * static factories that either inflate that layout or bind an existing view tree to it. setVm is
 * left abstract, and X35MainDevSetting4gCardFooterBindingImpl implements it and does the view
 * updates. Each factory without a component argument passes DataBindingUtil's default component to
 * its deprecated counterpart.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.model.X35DevSetting4gCardManagerVM;

public abstract class X35MainDevSetting4gCardFooterBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnRecharge;
    @NonNull
    public final AppCompatImageView otherCardIv;
    @NonNull
    public final CardView otherCardView;
    /**
     * Stays null until setVm assigns it; getVm returns whatever is currently stored.
     */
    @Bindable protected X35DevSetting4gCardManagerVM mVm;

    /**
     * The views arrive already located; _localFieldCount tells the base class how many observable
     * fields the subclass will register.
     */
    protected X35MainDevSetting4gCardFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnRecharge, AppCompatImageView otherCardIv,
        CardView otherCardView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRecharge = btnRecharge;
        this.otherCardIv = otherCardIv;
        this.otherCardView = otherCardView;
    }

    public abstract void setVm(@Nullable X35DevSetting4gCardManagerVM vm);

    @Nullable
    public X35DevSetting4gCardManagerVM getVm() {
        return mVm;
    }

    @NonNull
    public static X35MainDevSetting4gCardFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static X35MainDevSetting4gCardFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.x35_main_dev_setting_4g_card_footer and returns the binding created
        // for it; root and attachToRoot have the same meaning they have in LayoutInflater.inflate.
        return ViewDataBinding.<X35MainDevSetting4gCardFooterBinding>inflateInternal(inflater, R.layout.x35_main_dev_setting_4g_card_footer, root, attachToRoot, component);
    }
    @NonNull
    public static X35MainDevSetting4gCardFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static X35MainDevSetting4gCardFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller has to add the returned root
        // view to a parent.
        return ViewDataBinding.<X35MainDevSetting4gCardFooterBinding>inflateInternal(inflater, R.layout.x35_main_dev_setting_4g_card_footer, null, false, component);
    }
    @NonNull
    public static X35MainDevSetting4gCardFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static X35MainDevSetting4gCardFooterBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout, otherwise the cast to this type will not hold.
        return (X35MainDevSetting4gCardFooterBinding)bind(component, view, R.layout.x35_main_dev_setting_4g_card_footer);
    }
}
