// Small stand-in for the MSA OAID SDK (com.bun.miitmdid), written from the app's calls: the device
// identifiers the SDK hands over, and whether the device supports them.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
