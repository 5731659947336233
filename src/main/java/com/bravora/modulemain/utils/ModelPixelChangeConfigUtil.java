package com.bravora.modulemain.utils;

import android.text.TextUtils;

import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.pojo.Size;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Output sizes configured per device model (the server's model pixel-change list, cached as JSON
 * in HabitCache): snapshots, recordings and downloads of such a model are written at that size
 * instead of the stream's own.
 */
public class ModelPixelChangeConfigUtil {

    /**
     * The configured size of the model, or null when the model has none.
     */
    private static Size findConfigSize(String model) {
        if (TextUtils.isEmpty(model)) {
            return null;
        }
        String json = HabitCache.getModelPixelChangeConfig();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null || !model.equalsIgnoreCase(item.optString("model"))) {
                    continue;
                }
                int width = item.optInt("width");
                int height = item.optInt("height");
                if (width > 0 && height > 0) {
                    return new Size(width, height);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The size configured for the model, or defaultSize when it has none.
     */
    public static Size getPixelChangeCfgSize(String model, Size defaultSize) {
        Size size = findConfigSize(model);
        return size != null ? size : defaultSize;
    }

    /**
     * The size a picture of the model is written at: the configured one, else the frame's own.
     */
    public static Size getOutputSize(String model, Size frameSize) {
        Size size = findConfigSize(model);
        if (size != null) {
            return size;
        }
        return frameSize != null ? frameSize : new Size(0, 0);
    }
}
