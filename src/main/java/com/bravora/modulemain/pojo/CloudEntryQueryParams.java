/*
 * Mutable holder for the four query values of a cloud entry request; the snake_case fields
 * company_id and spe_type are reached through camelCase accessors, and toString prints all four by
 * field name.
 */
package com.bravora.modulemain.pojo;

public class CloudEntryQueryParams {

    private String eseeid;
    private String iccid;
    /**
     * Primitive, so it reads 0 until setCompanyId is called, while the three strings read null.
     */
    private int company_id;
    private String spe_type;

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getSpeType() {
        return spe_type;
    }

    public void setSpeType(String speType) {
        this.spe_type = speType;
    }

    public int getCompanyId() {
        return company_id;
    }

    public void setCompanyId(int companyId) {
        this.company_id = companyId;
    }

    @Override
    public String toString() {
        return "CloudEntryQueryParams{" +
                "eseeid='" + eseeid + '\'' +
                ", iccid='" + iccid + '\'' +
                ", company_id=" + company_id +
                ", spe_type='" + spe_type + '\'' +
                '}';
    }
}
