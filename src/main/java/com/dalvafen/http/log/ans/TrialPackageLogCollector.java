package com.dalvafen.http.log.ans;

/**
 * What the Free4GTrafficCardLogger collects before upload.
 */
public interface TrialPackageLogCollector extends CommonANSCollector {

    void PackageType(String info);

    void click(int btnType);
}
