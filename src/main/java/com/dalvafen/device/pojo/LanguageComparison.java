/*
 * Pairs a country or region name with a language abbreviation. The no-argument constructor leaves
 * both null, and the two-argument one sets both as given, with no validation. Both are plain
 * strings.
 */
package com.dalvafen.device.pojo;

import java.io.Serializable;

/**
 * 语言对照：国家/地区与语言缩写
 */
public class LanguageComparison implements Serializable {

    public LanguageComparison() {
    }

    public LanguageComparison(String country, String abbreviation) {
        this.country = country;
        this.abbreviation = abbreviation;
    }

    private String country;
    private String abbreviation;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }
}
