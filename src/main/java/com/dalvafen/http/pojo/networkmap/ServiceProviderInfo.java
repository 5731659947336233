/*
 * Describes a service provider entry shown on a map. It holds a name, address, mobile number,
 * description, a double distance and an int role_type, each set and read without checks or
 * conversion.
 */
package com.dalvafen.http.pojo.networkmap;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Service provider on the map.
 */
public class ServiceProviderInfo extends BaseInfo {

    private String name;
    private String address;
    /**
     * A String so formatting such as a leading plus sign or leading zeros is kept.
     */
    private String mobile;
    private String description;
    /**
     * Double with no unit conversion here; an unset distance reads as 0.0, which is
     * indistinguishable from "right here".
     */
    private double distance;
    /**
     * Primitive int, so an absent value reads as 0; mapping it to a role is left to callers.
     */
    private int role_type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getRole_type() {
        return role_type;
    }

    public void setRole_type(int role_type) {
        this.role_type = role_type;
    }
}
