/*
 * Holds process-wide login data in static fields: the list of usual login users and the country
 * calling-code list read from the country.json asset. initCountryAreaData must run before
 * getDefaultCountry; otherwise the list is empty and the fixed fallback is returned.
 */
package com.dalvafen.modulelogin.business.util;

import android.content.Context;
import android.util.Log;

import com.dalvafen.http.pojo.user.UsualLoginUserInfo;
import com.dalvafen.modulelogin.business.country.CountryAreaBean;
import com.bravora.commonutils.utils.FileUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class LoginDataCache {

    private static final String TAG = "LoginDataCache";

    /**
     * Null until first read or set; setting null makes the next getter call create a fresh empty
     * list.
     */
    private static List<UsualLoginUserInfo> sUsualLoginUserList;

    private static List<CountryAreaBean> sCountryAreaList = new ArrayList<>();

    public static List<UsualLoginUserInfo> getUsualLoginUserList() {
        if (sUsualLoginUserList == null) {
            sUsualLoginUserList = new ArrayList<>();
        }
        return sUsualLoginUserList;
    }

    public static void setUsualLoginUserList(List<UsualLoginUserInfo> usualLoginUserList) {
        sUsualLoginUserList = usualLoginUserList;
    }

    public static List<CountryAreaBean> getCountryAreaList() {
        if (sCountryAreaList == null) {
            sCountryAreaList = new ArrayList<>();
        }
        return sCountryAreaList;
    }

    /**
     * Loads the asset at most once and returns at once if the list is non-empty. Each JSON key
     * becomes the code and its value, prefixed with +, the shown number, so a pair XX:123 yields
     * +123 with code XX. On a parse error the entries already added stay, and later calls skip
     * loading because the list is no longer empty.
     */
    public static void initCountryAreaData(Context context) {
        if (sCountryAreaList != null && !sCountryAreaList.isEmpty()) {
            return;
        }
        String json = FileUtil.getAssetFileToString(context, "country.json");
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String code = String.valueOf(iterator.next());
                String value = "+" + jsonObject.getString(code);
                CountryAreaBean bean = new CountryAreaBean(value, code);
                sCountryAreaList.add(bean);
            }
        } catch (Exception e) {
            Log.e(TAG, "initPhoneOfArea Error: " + e.getMessage());
        }
    }

    /**
     * Matches the device locale's country against each bean code and returns the first match's
     * value; no match, an empty list or an exception gives +86.
     */
    public static String getDefaultCountry(Context context) {
        try {
            String country = context.getResources().getConfiguration().locale.getCountry();
            for (CountryAreaBean bean : sCountryAreaList) {
                if (bean.getCode().equals(country)) {
                    return bean.getValue();
                }
            }
        } catch (Exception e) {

            Log.e(TAG, "getDefaultCountry: ", e);
        }
        return "+86";
    }
}
