/*
 * ratioPick walks the ratio map, lets pick draw a source number from each entry's weights and
 * writes it through setPosition. A null draw, or a key setPosition does not know, leaves the
 * detail unchanged. replaceAdPositionDetail looks only at the splash and splash-insert entries.
 * Both change the given detail in place.
 */
package com.dalvafen.http.utils;

import com.dalvafen.http.pojo.user.AdPositionDetail;
import com.dalvafen.http.pojo.user.AdShowDetail;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Applies the server's ad ratios to an AdShowDetail: for each position in "ratio" one ad source is
 * drawn with the given weights, and positions the server marks as not hit are switched off.
 */
public class RatioHelper {

    /**
     * One generator shared by every draw, created once with the class.
     */
    private static final Random sRandom = new Random();

    public static void ratioPick(AdShowDetail detail) {
        if (detail == null || detail.getRatio() == null) {
            return;
        }
        for (Map.Entry<String, HashMap<String, Integer>> entry : detail.getRatio().entrySet()) {
            // Null when the entry has no positive weight or the drawn key is not a number; such
            // positions keep their current value.
            Integer picked = pick(entry.getValue());
            if (picked != null) {
                setPosition(detail, entry.getKey(), picked);
            }
        }
    }

    public static void replaceAdPositionDetail(AdShowDetail detail) {
        if (detail == null || detail.getAdPositionDetail() == null) {
            return;
        }
        AdPositionDetail positionDetail = detail.getAdPositionDetail();
        // Null entries are skipped, and any isHit other than 0 leaves the value as it is.
        if (positionDetail.getSplashAd() != null && positionDetail.getSplashAd().getIsHit() == 0) {
            detail.setSplashAd(0);
        }
        if (positionDetail.getSplashInsertAd() != null && positionDetail.getSplashInsertAd().getIsHit() == 0) {
            detail.setSplashInsertAd(0);
        }
    }

    /**
     * Weighted draw over the keys (ad source numbers); null when nothing has a positive weight.
     */
    private static Integer pick(HashMap<String, Integer> weights) {
        if (weights == null || weights.isEmpty()) {
            return null;
        }
        // Only non-null, positive weights are summed; the walk below skips the same ones, so such
        // keys can never be drawn.
        int total = 0;
        for (Integer w : weights.values()) {
            if (w != null && w > 0) {
                total += w;
            }
        }
        if (total <= 0) {
            return null;
        }
        // r lies in 0..total-1. With weights {"1":30,"2":70}, total is 100; if "1" comes first, r
        // = 45 skips it (45 >= 30, r becomes 15) and picks "2" (15 < 70). Each key wins with
        // chance weight/total, whatever the map's order.
        int r = sRandom.nextInt(total);
        for (Map.Entry<String, Integer> e : weights.entrySet()) {
            Integer w = e.getValue();
            if (w == null || w <= 0) {
                continue;
            }
            if (r < w) {
                try {
                    return Integer.parseInt(e.getKey());
                } catch (NumberFormatException ex) {
                    return null;
                }
            }
            r -= w;
        }
        return null;
    }

    private static void setPosition(AdShowDetail detail, String position, int value) {
        // Keys must match these names exactly; any other falls to default and is ignored.
        switch (position) {
            case "splashAd":
                detail.setSplashAd(value);
                break;
            case "splashInsertAd":
                detail.setSplashInsertAd(value);
                break;
            case "devTopBanner":
                detail.setDevTopBanner(value);
                break;
            case "devBottomBanner":
                detail.setDevBottomBanner(value);
                break;
            case "devNative":
                detail.setDevNative(value);
                break;
            case "devInterstitial":
                detail.setDevInterstitial(value);
                break;
            case "devCloudReward":
                detail.setDevCloudReward(value);
                break;
            case "topDevInteract":
                detail.setTopDevInteract(value);
                break;
            case "bottomPreInteract":
                detail.setBottomPreInteract(value);
                break;
            case "alarmNative":
                detail.setAlarmNative(value);
                break;
            default:
                break;
        }
    }
}
