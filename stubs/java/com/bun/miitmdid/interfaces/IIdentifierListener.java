// Small stand-in for the MSA OAID SDK (com.bun.miitmdid), written from the app's calls: told the
// identifiers once they are known.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void onSupport(IdSupplier idSupplier);
}
