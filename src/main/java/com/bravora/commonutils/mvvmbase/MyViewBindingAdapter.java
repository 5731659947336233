/*
 * Data binding adapters that map custom layout attributes to Glide image loading, a SwitchButton
 * listener and a view's enabled state.
 */
package com.bravora.commonutils.mvvmbase;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bravora.commonutils.weight.SwitchButton;

public class MyViewBindingAdapter {

    /**
     * With requireAll false, data binding calls this when any of the three attributes is set, and
     * the missing ones arrive as null.
     */
    @BindingAdapter(value = {"imgUrl", "imgHolderDrawable", "imgErrorDrawable"}, requireAll = false)
    public static void loadImage(ImageView imageView, Object imgUrl, Drawable holderDrawable, Drawable errorDrawable) {
        Glide.with(imageView.getContext()).load(imgUrl).apply(RequestOptions.placeholderOf(holderDrawable).error(errorDrawable)).into(imageView);
    }

    @BindingAdapter(value = {"onCheckChanged"}, requireAll = false)
    public static void setSwitchButtonCheckedChangedListener(SwitchButton sb, SwitchButton.OnCheckedChangeListener listener) {
        sb.setOnCheckedChangeListener(listener);
    }

    /**
     * This adapter takes only the enable attribute, so setting it alone is enough to apply it.
     */
    @BindingAdapter(value = {"enable"})
    public static void setEnable(View view, boolean enable) {
        view.setEnabled(enable);
    }

}
