/*
 * Holds two int settings as a plain mutable bean; both read 0 until set, and the setters accept
 * any int, negatives included, without checks.
 */
package com.bravora.commonutils.odm.round2;

public class JAAddDevice {

    private int AddDeviceType;
    private int RootStepItemType;

    public int getAddDeviceType() {
        return AddDeviceType;
    }

    public void setAddDeviceType(int addDeviceType) {
        AddDeviceType = addDeviceType;
    }

    public int getRootStepItemType() {
        return RootStepItemType;
    }

    public void setRootStepItemType(int rootStepItemType) {
        RootStepItemType = rootStepItemType;
    }

}
