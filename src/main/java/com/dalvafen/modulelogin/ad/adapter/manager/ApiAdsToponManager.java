/*
 * Holds a fixed table of platform contracts, each pairing an integer pid with a short lowercase
 * name, plus a reverse lookup from pid to constant.
 */
package com.dalvafen.modulelogin.ad.adapter.manager;

public class ApiAdsToponManager {

    enum ToponYrPlatformContract {
        PDD(100566, "pdd"), ADINALL(100738, "adinall"), KDXF(100595, "kdxf"), FANCY(100739, "fancy"), ZX(100735, "zx"), RUAN_GAO(100568, "ruangao"), WM(100740, "wm");

        private int pid;
        private String name;

        /**
         * Scans values() in declaration order and returns the first constant whose pid matches, or
         * null when none does, so callers must handle null.
         */
        public static ToponYrPlatformContract get(int pid) {
            ToponYrPlatformContract platformContract = null;
            for (ToponYrPlatformContract contract : values()) {
                if (contract.pid == pid) {
                    platformContract = contract;
                    break;
                }
            }
            return platformContract;
        }

        ToponYrPlatformContract(int pid, String name) {
            this.pid = pid;
            this.name = name;
        }
    }
}
