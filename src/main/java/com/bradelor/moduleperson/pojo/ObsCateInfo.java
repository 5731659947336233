/*
 * Data holder for a storage bucket listing: one ListBucketResultBean carrying the bucket name, the
 * prefix, marker, maximum key count and delimiter of the listing, a truncation flag, and a list of
 * common prefixes. Field names match the capitalised element names of a ListBucketResult, so any
 * mapper that binds by field name needs them spelled exactly as they are; renaming one would leave
 * it unset.
 */
package com.bradelor.moduleperson.pojo;

import java.util.List;

public class ObsCateInfo {

    /**
     * Null until set; the getter does no null check, so callers must handle a listing that was
     * never filled.
     */
    private ListBucketResultBean ListBucketResult;

    public ListBucketResultBean getListBucketResult() {
        return ListBucketResult;
    }

    public void setListBucketResult(ListBucketResultBean ListBucketResult) {
        this.ListBucketResult = ListBucketResult;
    }

    public static class ListBucketResultBean {

        private String xmlns;
        private String Name;
        private String Prefix;
        private String Marker;
        /**
         * An int, so an absent value reads as 0.
         */
        private int MaxKeys;
        private String Delimiter;
        /**
         * In a standard ListBucketResult, true means the listing stopped at MaxKeys and further
         * entries remain.
         */
        private boolean IsTruncated;
        private List<CommonPrefixesBean> CommonPrefixes;

        public String getXmlns() {
            return xmlns;
        }

        public void setXmlns(String xmlns) {
            this.xmlns = xmlns;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getPrefix() {
            return Prefix;
        }

        public void setPrefix(String Prefix) {
            this.Prefix = Prefix;
        }

        public String getMarker() {
            return Marker;
        }

        public void setMarker(String Marker) {
            this.Marker = Marker;
        }

        public int getMaxKeys() {
            return MaxKeys;
        }

        public void setMaxKeys(int MaxKeys) {
            this.MaxKeys = MaxKeys;
        }

        public String getDelimiter() {
            return Delimiter;
        }

        public void setDelimiter(String Delimiter) {
            this.Delimiter = Delimiter;
        }

        /**
         * Named isIsTruncated because the bean prefix "is" is added to the field name IsTruncated.
         */
        public boolean isIsTruncated() {
            return IsTruncated;
        }

        public void setIsTruncated(boolean IsTruncated) {
            this.IsTruncated = IsTruncated;
        }

        public List<CommonPrefixesBean> getCommonPrefixes() {
            return CommonPrefixes;
        }

        public void setCommonPrefixes(List<CommonPrefixesBean> CommonPrefixes) {
            this.CommonPrefixes = CommonPrefixes;
        }

        /**
         * Each entry holds one prefix. With a Delimiter set, a listing groups keys that share the
         * part up to the delimiter; for example, keys "a/1" and "a/2" with delimiter "/" give one
         * prefix, "a/".
         */
        public static class CommonPrefixesBean {

            private String Prefix;

            public String getPrefix() {
                return Prefix;
            }

            public void setPrefix(String Prefix) {
                this.Prefix = Prefix;
            }
        }
    }
}
