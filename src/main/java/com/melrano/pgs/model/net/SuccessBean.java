/*
 * Holds the outcome of one operation as a success flag, false until set, and a message.
 */
package com.melrano.pgs.model.net;

/**
 * 操作结果：success、message
 */
public class SuccessBean {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
