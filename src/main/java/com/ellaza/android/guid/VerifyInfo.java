/*
 * Holds a verification code and its result. The code starts null and valid starts false until the
 * setters are called.
 */
package com.ellaza.android.guid;

public class VerifyInfo {

    private String verifyCode; // 校验码
    private boolean valid; // 校验结果

    public VerifyInfo() {
    }

    public final String getVerifyCode() {
        return verifyCode;
    }

    public final void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public final boolean isValid() {
        return valid;
    }

    public final void setValid(boolean valid) {
        this.valid = valid;
    }
}
