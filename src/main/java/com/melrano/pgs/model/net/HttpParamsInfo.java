/*
 * Carries everything one network request needs, from address and method code through query map and
 * body to the loading indicator flags, in one object handed to the sending code. Every field
 * starts at null, 0 or false, so an unset method code of 0 means GET.
 */
package com.melrano.pgs.model.net;

import java.util.Map;

/**
 * 一次网络请求的参数：地址、方式（0 GET 1 POST 2 PUT 3 DELETE）、query参数、请求体、
 * 取消用的tag、回传给页面的resultTag，以及加载框/动画的开关
 */
public class HttpParamsInfo {
    private Object tag;
    private String url;
    /**
     * A plain int with no check, so a value outside 0 to 3 is stored as given.
     */
    private int requestMethod;
    /**
     * Query parameters; null until set.
     */
    private Map<String, String> params;
    /**
     * The body as one string; null until set.
     */
    private String requestBody;
    private String resultTag;
    /**
     * Loading flags all default to false, so a request shows and closes nothing unless they are
     * set.
     */
    private boolean showSubmitDialog;
    private boolean showBigLoadAnimation;
    private boolean showSmallLoadAnimation;
    private boolean closeBigLoadAnimation;
    private boolean closeSmallLoadAnimation;

    public Object getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(int requestMethod) {
        this.requestMethod = requestMethod;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public String getResultTag() {
        return resultTag;
    }

    public void setResultTag(String resultTag) {
        this.resultTag = resultTag;
    }

    public boolean isShowSubmitDialog() {
        return showSubmitDialog;
    }

    public void setShowSubmitDialog(boolean showSubmitDialog) {
        this.showSubmitDialog = showSubmitDialog;
    }

    public boolean isShowBigLoadAnimation() {
        return showBigLoadAnimation;
    }

    public void setShowBigLoadAnimation(boolean showBigLoadAnimation) {
        this.showBigLoadAnimation = showBigLoadAnimation;
    }

    public boolean isShowSmallLoadAnimation() {
        return showSmallLoadAnimation;
    }

    public boolean isCloseBigLoadAnimation() {
        return closeBigLoadAnimation;
    }

    public void setCloseBigLoadAnimation(boolean closeBigLoadAnimation) {
        this.closeBigLoadAnimation = closeBigLoadAnimation;
    }

    public boolean isCloseSmallLoadAnimation() {
        return closeSmallLoadAnimation;
    }

    public void setCloseSmallLoadAnimation(boolean closeSmallLoadAnimation) {
        this.closeSmallLoadAnimation = closeSmallLoadAnimation;
    }
}
