/*
 * Pairs a signed string with a splicing string; the constructor sets both at once and each can be
 * replaced later without checks, so either may be null.
 */
package com.bravora.modulemain.pojo;

public class CloudSignResult {

    private String signedResult;
    private String splicingResult;

    public CloudSignResult(String signedResult, String splicingResult) {
        this.signedResult = signedResult;
        this.splicingResult = splicingResult;
    }

    public String getSignedResult() {
        return signedResult;
    }

    public void setSignedResult(String signedResult) {
        this.signedResult = signedResult;
    }

    public String getSplicingResult() {
        return splicingResult;
    }

    public void setSplicingResult(String splicingResult) {
        this.splicingResult = splicingResult;
    }
}
