// Stand-in for the Facebook Audience Network SDK (not served by any registry here): an error code with its message.
package com.facebook.ads;

public class AdError {
    // Code 1001: the request was fine but no ad was available.
    static final AdError NO_FILL = new AdError(1001, "No fill (stand-in without ads)");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
