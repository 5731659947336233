/*
 * A country entry holding a region code and its dialing value, which builds the name shown in the
 * picker.
 */
package com.dalvafen.modulelogin.business.country;

import com.dalvafen.modulelogin.util.CountryUtil;

import java.util.Locale;

public class CountryAreaBean {

    public CountryAreaBean(String value, String code){
        this.value = value;
        this.code = code;
    }

    /**
     * code : JP
     * value : +81
     */

    private String value;
    private String code;

    public String getDisplayCountry(boolean isChinese) {

        // Names come from the default locale, not from isChinese; isChinese only decides how a
        // China-area name is combined.
        String displayCountry = new Locale("", code).getDisplayCountry();
        //包含中国名称信息
        if (CountryUtil.isChinaArea(code)) {
            String chinaDisplayCountry = new Locale("", "CN").getDisplayCountry();
            // If the name already contains the China name it is returned unchanged; otherwise,
            // with China name "C" and region name "R", Chinese gives "CR" and other languages give
            // "R,C".
            if (displayCountry.contains(chinaDisplayCountry)) {
                return displayCountry;
            }
            if (isChinese) {
                displayCountry = chinaDisplayCountry + displayCountry;
            } else {
                displayCountry = displayCountry + "," + chinaDisplayCountry;
            }
        }
        return displayCountry;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "CountryAreaBean{" +
                ", value='" + value + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
