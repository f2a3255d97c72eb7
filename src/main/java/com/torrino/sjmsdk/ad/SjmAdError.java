package com.torrino.sjmsdk.ad;

/**
 * An ad failure as the app's listener sees it: a code and a message.
 */
public class SjmAdError {
    /**
     * Either a network's own code or one the SDK sets, such as 999002 when an ad is not ready.
     */
    private final int errorCode;
    private final String errorMsg;

    public SjmAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
