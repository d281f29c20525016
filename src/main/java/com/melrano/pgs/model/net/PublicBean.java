/*
 * Holds the common reply from the server: a result flag as text, a message and a success flag. The
 * flag and success are separate fields, so each can be checked on its own.
 */
package com.melrano.pgs.model.net;

/**
 * 服务器通用返回：resultFlag（"1"成功，"11"登录失效）、message、success
 */
public class PublicBean {
    private String resultFlag;
    private String message;
    private boolean success;

    public String getResultFlag() {
        return resultFlag;
    }

    public void setResultFlag(String resultFlag) {
        this.resultFlag = resultFlag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
