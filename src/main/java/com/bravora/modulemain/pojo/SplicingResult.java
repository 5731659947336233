/*
 * Wraps one nested SplicingInfo that holds two int values. len_type has no getter or setter, so
 * nothing in this class reads or writes it.
 */
package com.bravora.modulemain.pojo;

public class SplicingResult {

    private String len_type;
    private SplicingInfo Splicing;

    public SplicingInfo getSplicing() {
        return Splicing;
    }

    public void setSplicing(SplicingInfo splicing) {
        Splicing = splicing;
    }

    /**
     * Declared static, so an instance can be created without an enclosing SplicingResult.
     */
    public static class SplicingInfo {
        private int SplicingDir;
        private int iMaxLens;

        public int getSplicingDir() {
            return SplicingDir;
        }

        public void setSplicingDir(int splicingDir) {
            SplicingDir = splicingDir;
        }

        public int getiMaxLens() {
            return iMaxLens;
        }

        public void setiMaxLens(int iMaxLens) {
            this.iMaxLens = iMaxLens;
        }
    }
}
