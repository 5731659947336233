/*
 * Describes one package offer whose fields Gson fills from JSON, with each @SerializedName key
 * mapped onto an m-prefixed field. Numbers and flags use boxed Integer and Float, so a key missing
 * from the JSON leaves its field null rather than zero. Unboxing such a null into an int or float
 * throws NullPointerException. Getters and setters pass values through unchanged, and toString
 * prints every field for logs.
 */
package com.dalvafen.http.pojo.device;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <pre>
 *     模版套餐信息
 * </pre>
 */
public class PackageDetailInfo {

    /**
     * The annotation value, not the field name, is the JSON key, so fields can be renamed freely
     * but each quoted key must stay exactly as the JSON spells it, isDefalut included.
     */
    @SerializedName("channelType") private String mChannelType;
    /**
     * Like the other is-prefixed keys this is an Integer, so check it for null before comparing it
     * with an int, or the unboxing throws.
     */
    @SerializedName("isDefalut") private Integer mIsDefalut;
    @SerializedName("isExperience") private Integer mIsExperience;
    @SerializedName("isPromoSale") private Integer mIsPromoSale;
    @SerializedName("isRecommend") private Integer mIsRecommend;
    @SerializedName("isUnlimited") private Integer mIsUnlimited;
    @SerializedName("packageCountry") private String mPackageCountry;
    /**
     * Currency is held as a numeric code, not a currency string, and nothing in this class gives
     * the codes a meaning.
     */
    @SerializedName("packageCurrency") private Integer mPackageCurrency;
    /**
     * The id is a String, unlike the numeric fields, so compare it with equals.
     */
    @SerializedName("packageId") private String mPackageId;
    @SerializedName("packageLength") private Integer mPackageLength;
    @SerializedName("packageName") private String mPackageName;
    @SerializedName("packageNameEn") private String mPackageNameEn;
    /**
     * Original price and current price are independent Floats with no check tying them together; a
     * discount worked out as original minus price needs both to be non-null, for example 30.0 and
     * 25.0 give 5.0.
     */
    @SerializedName("packageOriginalPrice") private Float mPackageOriginalPrice;
    @SerializedName("packagePrice") private Float mPackagePrice;
    @SerializedName("packageTotalFlow") private Float mPackageTotalFlow;
    @SerializedName("packageType") private Integer mPackageType;
    /**
     * Holds the list Gson builds, and the getter and setter pass it by reference; it is null when
     * the key is missing, so check it before iterating.
     */
    @SerializedName("renewalPayChannel") private List<Integer> mRenewalPayChannel;
    @SerializedName("wechatRenewalTemplate") private String mWechatRenewalTemplate;

    /**
     * packageLength and packageShowLength are separate keys with separate fields, and nothing here
     * derives one from the other.
     */
    @SerializedName("packageShowLength")
    private Integer mPackageShowLength;

    public String getChannelType() {
        return mChannelType;
    }

    public void setChannelType(String channelType) {
        this.mChannelType = channelType;
    }

    public Integer getIsDefalut() {
        return mIsDefalut;
    }

    public void setIsDefalut(Integer isDefalut) {
        this.mIsDefalut = isDefalut;
    }

    public Integer getIsExperience() {
        return mIsExperience;
    }

    public void setIsExperience(Integer isExperience) {
        this.mIsExperience = isExperience;
    }

    public Integer getIsPromoSale() {
        return mIsPromoSale;
    }

    public void setIsPromoSale(Integer isPromoSale) {
        this.mIsPromoSale = isPromoSale;
    }

    public Integer getIsRecommend() {
        return mIsRecommend;
    }

    public void setIsRecommend(Integer isRecommend) {
        this.mIsRecommend = isRecommend;
    }

    public Integer getIsUnlimited() {
        return mIsUnlimited;
    }

    public void setIsUnlimited(Integer isUnlimited) {
        this.mIsUnlimited = isUnlimited;
    }

    public String getPackageCountry() {
        return mPackageCountry;
    }

    public void setPackageCountry(String packageCountry) {
        this.mPackageCountry = packageCountry;
    }

    public Integer getPackageCurrency() {
        return mPackageCurrency;
    }

    public void setPackageCurrency(Integer packageCurrency) {
        this.mPackageCurrency = packageCurrency;
    }

    public String getPackageId() {
        return mPackageId;
    }

    public void setPackageId(String packageId) {
        this.mPackageId = packageId;
    }

    public Integer getPackageLength() {
        return mPackageLength;
    }

    public void setPackageLength(Integer packageLength) {
        this.mPackageLength = packageLength;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName(String packageName) {
        this.mPackageName = packageName;
    }

    public String getPackageNameEn() {
        return mPackageNameEn;
    }

    public void setPackageNameEn(String packageNameEn) {
        this.mPackageNameEn = packageNameEn;
    }

    public Float getPackageOriginalPrice() {
        return mPackageOriginalPrice;
    }

    public void setPackageOriginalPrice(Float packageOriginalPrice) {
        this.mPackageOriginalPrice = packageOriginalPrice;
    }

    public Float getPackagePrice() {
        return mPackagePrice;
    }

    public void setPackagePrice(Float packagePrice) {
        this.mPackagePrice = packagePrice;
    }

    public Float getPackageTotalFlow() {
        return mPackageTotalFlow;
    }

    public void setPackageTotalFlow(Float packageTotalFlow) {
        this.mPackageTotalFlow = packageTotalFlow;
    }

    public Integer getPackageType() {
        return mPackageType;
    }

    public void setPackageType(Integer packageType) {
        this.mPackageType = packageType;
    }

    public List<Integer> getRenewalPayChannel() {
        return mRenewalPayChannel;
    }

    public void setRenewalPayChannel(List<Integer> renewalPayChannel) {
        this.mRenewalPayChannel = renewalPayChannel;
    }

    public String getWechatRenewalTemplate() {
        return mWechatRenewalTemplate;
    }

    public void setWechatRenewalTemplate(String wechatRenewalTemplate) {
        this.mWechatRenewalTemplate = wechatRenewalTemplate;
    }

    public Integer getPackageShowLength() {
        return mPackageShowLength;
    }

    public void setPackageShowLength(Integer packageShowLength) {
        this.mPackageShowLength = packageShowLength;
    }

    /**
     * Prints every field, listing packageShowLength right after packageLength even though it is
     * declared last; strings are wrapped in single quotes and nulls print as null.
     */
    @Override
    public String toString() {
        return "PackageDetailInfo{" +
                "mChannelType='" + mChannelType + '\'' +
                ", mIsDefalut=" + mIsDefalut +
                ", mIsExperience=" + mIsExperience +
                ", mIsPromoSale=" + mIsPromoSale +
                ", mIsRecommend=" + mIsRecommend +
                ", mIsUnlimited=" + mIsUnlimited +
                ", mPackageCountry='" + mPackageCountry + '\'' +
                ", mPackageCurrency=" + mPackageCurrency +
                ", mPackageId='" + mPackageId + '\'' +
                ", mPackageLength=" + mPackageLength +
                ", mPackageShowLength=" + mPackageShowLength +
                ", mPackageName='" + mPackageName + '\'' +
                ", mPackageNameEn='" + mPackageNameEn + '\'' +
                ", mPackageOriginalPrice=" + mPackageOriginalPrice +
                ", mPackagePrice=" + mPackagePrice +
                ", mPackageTotalFlow=" + mPackageTotalFlow +
                ", mPackageType=" + mPackageType +
                ", mRenewalPayChannel=" + mRenewalPayChannel +
                ", mWechatRenewalTemplate='" + mWechatRenewalTemplate + '\'' +
                '}';
    }
}
