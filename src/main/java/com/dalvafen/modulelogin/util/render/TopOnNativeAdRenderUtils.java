/*
 * Holds state for rendering one native ad: a context, a soft-referenced ad view, an ad type, a
 * size and an image view, plus integer codes that tell ad sources apart and a static loading flag.
 * The one method with a body, removeThirdPathLogo, clears the ad view's parent container and adds
 * the ad view back, so the ad view ends up as that container's only child.
 */
package com.dalvafen.modulelogin.util.render;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvafen.bussiness.ad.ADTYPE;

import java.lang.ref.SoftReference;

public class TopOnNativeAdRenderUtils {

    private String TAG = "TopOnNativeAdRenderUtils";

    private Context mContext;
    /**
     * Held through a SoftReference, so the garbage collector may clear it; each use must check
     * get() for null first, as removeThirdPathLogo does.
     */
    private SoftReference<View> adView;
    private ADTYPE adtype;
    private int viewSize;
    private ImageView mMainUrlIv;

    /**
     * Integer codes that tell ad sources apart. Two of them are public static, so other classes
     * can compare against them without an instance.
     */
    private final int TYPE_GDT_AD = 8;//广点通
    private final int TYPE_CSJ_AD = 15;//穿山甲
    private final int TYPE_KS_AD = 28;//快手
    public static final int TYPE_BAIDU_AD = 22;//百度
    private final int TYPE_SIGMOB_AD = 29;
    private final int TYPE_GROMORE_AD = 46;//gromore
    private final int TYPE_QUMENG_AD = 100454;//趣盟
    private final int TYPE_HUAWEI_AD = 39;//华为
    private final int TYPE_VIVO_AD = 100510;//vivo
    private final int TYPE_XIAOMI_AD = 49;//小米
    private final int TYPE_MEI_SHU_AD = 100513;//美数
    private final int TYPE_HUI_YING_AD = 101043;//汇盈
    public static final int TYPE_OPPO_AD = 100449;//oppo
    private final int TYPE_JD_AD = 100731;//京东
    private final int TYPE_FEI_SUO = 101627;//飞梭


    /**
     * Static, so this one flag is shared by every instance in the process rather than tracked per
     * ad.
     */
    public static boolean mIsLoadSource = false;//是否正在请求素材

    private void removeThirdPathLogo() {
        //清空父容器后重新把adView添加进去
        if (adView != null && adView.get() != null) {
            // The cast assumes the ad view's parent is a ViewGroup.
            ViewGroup parent = (ViewGroup) adView.get().getParent();
            // Removing every child and re-adding only the ad view drops any sibling views that
            // were placed next to it in the same parent.
            parent.removeAllViews();
            parent.addView(adView.get());
        }
    }

    public void renderAd() {
    }

    public void exposure() {

    }
}
