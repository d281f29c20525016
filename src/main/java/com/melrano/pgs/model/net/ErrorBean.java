/*
 * Holds an error reply from the server as a code and a message, both strings, so codes are
 * compared as text and not as numbers.
 */
package com.melrano.pgs.model.net;

/**
 * 服务器错误返回：errorCode（"10010"登录失效）、errorMessage
 */
public class ErrorBean {
    private String errorCode;
    private String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
