/*
 * Builds and starts requests to the main app server and the passport service, and assembles
 * parameter maps for other callers. Each sending method fills a map of string fields. buildParams
 * adds the current user's userKey and flattens the map into a one-level JSON object whose values
 * are all strings. One of three private starters then wraps that JSON in an HttpRequest aimed at
 * HttpType.URL or HttpType.PASSPORT_URL plus a path, configures it and starts it. The
 * map-returning helpers send nothing; they only group named fields for a later call such as
 * visitHttp.
 */
package com.melrano.pgs.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.melrano.pgs.model.user.User;
import com.melrano.pgs.utils.NetUtils;
import com.melrano.pgs.utils.RSAUtil;
import com.melrano.pgs.utils.UserUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.bouncycastle.util.encoders.Base64;

public class HttpFactory {

    /**
     * Charset name handed to every HttpRequest through setEncode.
     */
    private static final String ENCODE = "UTF-8";
    /**
     * Only visitHttpGet passes GET. Every other sending method passes POST together with an isPost
     * flag of true.
     */
    private static final String POST = "POST";
    private static final String GET = "GET";
    private static final String DELETE = "DELETE";
    private static final String PUT = "PUT";

    /**
     * The private constructor means no code outside this class can create an instance.
     */
    private HttpFactory() {
    }

    /**
     * 加入userKey后，将非空参数拼成一个扁平的json对象字符串
     */
    private static String buildParams(Context context, Map<String,String> map) {
        // Adds or overwrites userKey on the caller's own map. The map passed in is changed, and
        // any userKey the caller put there is replaced by the stored user's key.
        User user = UserUtil.getUser(context);
        map.put("userKey", user.getUserKey());

        StringBuilder sb = new StringBuilder();

        // HashMap iteration order is unspecified, so the order of fields in the resulting JSON is
        // not fixed and can differ from the order the map was filled in.
        Iterator<String> iterator = map.keySet().iterator();
        sb.append("{");

        while (iterator.hasNext()) {
            String next = iterator.next();
            String value = map.get(next);
            // TextUtils.isEmpty is true for both null and "". A caller can therefore pass null for
            // any optional field, and that key is simply left out of the body rather than sent
            // empty.
            if (!TextUtils.isEmpty(value)) {
                // Each pair is written as a quoted key, a colon and an escaped quoted value,
                // followed by a comma. For example, sort=asc and keyWord=a"b produce "sort":"asc",
                // and "keyWord":"a\"b",.
                sb.append("\"" + next + "\"" + ":" + "\"" + escapeJson(value) + "\",");
            }
        }

        // Drops the final character, which is the comma after the last written pair, and then
        // closes the object. For example, {"sort":"asc", becomes {"sort":"asc"}.
        return (sb.toString().substring(0, sb.toString().length() - 1) + "}");
    }

    /**
     * 转义json字符串中的引号、反斜杠和控制字符
     */
    private static String escapeJson(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // A quote or backslash gets a leading backslash so it stays inside the quoted JSON
            // value. For example, a"b becomes a\"b and a\b becomes a\\b.
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String encode(String source) {
        String s = null;
        try {
            s = URLEncoder.encode(source, ENCODE);
        } catch (UnsupportedEncodingException e) {
        }
        StringBuffer sb = new StringBuffer(s.length());
        int i;
        for (i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '*') {
                sb.append("%2A");
            } else if (c == '+') {
                sb.append("%20");
            } else if ((c == '%') && (((i + 1) < s.length()) && (s.charAt(i + 1) == '7')) && (((i + 2) < s.length()) && (s.charAt(i + 2) == 'E'))) {
                sb.append('~');
                i += 2;
            } else if ((c == '%') && (((i + 1) < s.length()) && (s.charAt(i + 1) == '7')) && (((i + 2) < s.length()) && (s.charAt(i + 2) == 'C'))) {
                sb.append('|');
                i += 2;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Starts a request against the passport service by appending the path to
     * HttpType.PASSPORT_URL; for example, "passport/logout" gives PASSPORT_URL +
     * "passport/logout". A non-empty url is passed as an extra leading constructor argument, and
     * null or "" selects the shorter constructor. It returns null without creating anything when
     * jsonData is null, which the callers here never pass because buildParams always returns a
     * string.
     */
    private static HttpRequest userCenterRequest(Context context, HttpCallback httpCallback,
                                                 String method, boolean isPost, String name, String jsonData, String url) {
        if (jsonData != null) {
            HttpRequest req;
            if (!TextUtils.isEmpty(url)) {
                req = new HttpRequest(url, HttpType.PASSPORT_URL + method, jsonData, context);
            } else {
                req = new HttpRequest(HttpType.PASSPORT_URL + method, jsonData, context);
            }
            // Every setting is applied before start(), so the request runs with its POST flag,
            // method name, UTF-8 encoding and callback already in place. The returned request has
            // already been started.
            req.setPost(isPost);
            req.setMethod(name);
            req.setEncode(HttpFactory.ENCODE);
            req.setHttpCallback(httpCallback);
            req.start();
            return req;
        } else {
            return null;
        }
    }

    /**
     * Same steps as userCenterRequest, except the path is appended to HttpType.URL, the main app
     * server, instead of the passport address.
     */
    private static HttpRequest request(Context context, HttpCallback httpCallback,
                                       String method, boolean isPost, String name, String jsonData, String url) {
        if (jsonData != null) {
            HttpRequest req;
            if (!TextUtils.isEmpty(url)) {
                req = new HttpRequest(url, HttpType.URL + method, jsonData, context);
            } else {
                req = new HttpRequest(HttpType.URL + method, jsonData, context);
            }
            req.setPost(isPost);
            req.setMethod(name);
            req.setEncode(HttpFactory.ENCODE);
            req.setHttpCallback(httpCallback);
            req.start();
            return req;
        } else {
            return null;
        }
    }

    /**
     * Same as the other request overload, but it also hands a list of local file paths to
     * HttpRequest. Only changePhoto calls it.
     */
    private static HttpRequest request(Context context, HttpCallback httpCallback,
                                       String method, boolean isPost, String name, String jsonData, String url,
                                       ArrayList<String> filePaths) {
        if (jsonData != null) {
            HttpRequest req;
            if (!TextUtils.isEmpty(url)) {
                req = new HttpRequest(url, HttpType.URL + method, jsonData, context, filePaths);
            } else {
                req = new HttpRequest(HttpType.URL + method, jsonData, context, filePaths);
            }
            req.setPost(isPost);
            req.setMethod(name);
            req.setEncode(HttpFactory.ENCODE);
            req.setHttpCallback(httpCallback);
            req.start();
            return req;
        } else {
            return null;
        }
    }

    /**
     * Sends encrypted credentials plus client details to the passport service. methodUrl is the
     * path appended to PASSPORT_URL, and passUrl is the extra url argument.
     */
    public static HttpRequest login(Context context, HttpCallback httpCallback,
                                    String account, String password, String methodUrl, String passUrl) {

        Map<String, String> map = new HashMap<String, String>();
        try {
            // Credentials are joined as account, a dash, password and two trailing dashes; for
            // example, account a and password b give "a-b--". That string is RSA-encrypted with
            // the public key from RSAUtil and Base64-encoded into usertoken, so neither account
            // nor password appears as a separate JSON field.
            String code = account + "-" + password + "--";

            java.security.PublicKey miyao = RSAUtil.getPublicKey(context);

            byte[] encrypt = RSAUtil.encrypt(miyao, code.getBytes());

            String usertoken = new String(Base64.encode(encrypt));

            map.put("usertoken", usertoken);
            map.put("clientType", "ANDROID");
            map.put("loginChannel", "2");
            // getPackageInfo can throw NameNotFoundException. Any exception in this block is
            // caught and ignored, so the request is still sent with the fields added before the
            // failure, plus the userKey that buildParams adds afterwards.
            map.put("appVersion", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            // deviceName joins manufacturer and model with '#'. osVersion is the numeric API level
            // turned into a string by concatenating it with "".
            map.put("deviceName", Build.MANUFACTURER + "#" + Build.MODEL);
            map.put("osVersion", Build.VERSION.SDK_INT + "");

            // netProvider is the operator name and the network state from NetUtils, separated by
            // one space.
            map.put("netProvider", NetUtils.getOperatorName(context) + " " + NetUtils.getNetworkState(context));

        } catch (Exception e) {
        }
        return userCenterRequest(context, httpCallback,
                methodUrl, true, (POST), (buildParams(context, map)), passUrl
        );
    }

    public static HttpRequest outLogin(Context context, HttpCallback httpCallback, String methodUrl) {

        // The map is empty, so the logout body carries only the userKey that buildParams adds.
        return userCenterRequest(context, httpCallback,
                "passport/logout", true, (POST), (buildParams(context, new HashMap<String, String>())), methodUrl
        );
    }

    public static HttpRequest changePassword(Context context, HttpCallback httpCallback,
                                             String oldPassword, String password, String confirmPassword, String methodUrl) {

        Map<String, String> map = new HashMap<String, String>();
        // All three password fields go into the JSON through escapeJson. A null or empty one is
        // omitted from the body instead of being sent as "".
        map.put("oldPassword", oldPassword);
        map.put("newPassword", password);
        map.put("confirmPassword", confirmPassword);
        return userCenterRequest(context, httpCallback,
                "passport/changePassword", true, (POST), (buildParams(context, map)), methodUrl
        );
    }

    public static HttpRequest getVerifiyCode(Context context, HttpCallback httpCallback,
                                             String email, String methodUrl) {
        Map<String, String> map = new HashMap<String, String>();
        try {
            map.put("email", email);
        } catch (Exception e) {
        }
        // The path is appended to HttpType.URL, and methodUrl fills the extra url slot.
        return request(context, httpCallback,
                "mainLoginUser/getVerifiyCode.do?", true, (POST), (buildParams(context, map)), methodUrl
        );
    }

    public static HttpRequest resetPwd(Context context, HttpCallback httpCallback,
                                       String usertoken, String methodUrl) {
        Map<String, String> map = new HashMap<String, String>();
        try {
            map.put("email", usertoken);
        } catch (Exception e) {
        }
        return request(context, httpCallback,
                "mainLoginUser/resetPwd.do?", true, (POST), (buildParams(context, map)), methodUrl
        );
    }

    public static HttpRequest feedback(Context context, HttpCallback httpCallback,
                                       String feedbackDes, String methodUrl) {
        Map<String, String> map = new HashMap<String, String>();
        try {
            map.put("feedbackDes", feedbackDes);
        } catch (Exception e) {
        }
        return request(context, httpCallback,
                "mainFeedback/addOrUpdateFeedback.do?", true, (POST), (buildParams(context, map)), methodUrl
        );
    }

    /**
     * 网络Post不带参请求数据
     */
    public static HttpRequest requestData(Context context, HttpCallback httpCallback,
                                          String url, String methodUrl) {
        // Here methodUrl is the path appended to HttpType.URL and url is the extra argument. In
        // other methods of this class a parameter named methodUrl fills the url slot instead, so
        // check each call's argument order before changing one. The body holds only userKey.
        Map<String, String> map = new HashMap<String, String>();
        return request(context, httpCallback,
                methodUrl, true, (POST), (buildParams(context, map)), url
        );
    }

    public static HttpRequest shopRank(Context context, HttpCallback httpCallback,
                                       String url, String methodUrl,
                                       String rankingBy,
                                       String sort,
                                       String iDisplayStart,
                                       String iDisplayLength,
                                       String sortCol) {
        // Paging values arrive as strings and are sent as JSON strings, so any number formatting
        // is left to the caller. rankingBy, sort and sortCol are sent as given when non-empty.
        Map<String, String> map = new HashMap<String, String>();
        try {
            map.put("rankingBy", rankingBy);
            map.put("iDisplayStart", iDisplayStart);
            map.put("iDisplayLength", iDisplayLength);
            map.put("sort", sort);
            map.put("sortCol", sortCol);
        } catch (Exception e) {
        }
        return request(context, httpCallback,
                methodUrl, true, (POST), (buildParams(context, map)), url
        );
    }

    /**
     * 网络Post请求数据
     */
    public static HttpRequest visitHttp(Context context, HttpCallback httpCallback,
                                        String url, String methodUrl, Map<String, String> map) {

        // The caller's map is changed in place because buildParams writes userKey into it, so a
        // map reused across calls keeps that entry. methodUrl is the path and url is the extra
        // argument.
        return request(context, httpCallback,
                methodUrl, true, (POST), (buildParams(context, map)), url);
    }

    /**
     * 网络Get请求数据
     */
    public static HttpRequest visitHttpGet(Context context, HttpCallback httpCallback,
                                           String url, String methodUrl, Map<String, String> map) {
        // The isPost flag is false and the method name is GET, but the JSON string is still built
        // and passed to HttpRequest the same way as for POST.
        return request(context, httpCallback,
                methodUrl, false, (GET), (buildParams(context, map)), url);
    }

    public static Map<String, String> getStoreListJson(String storageId, String areaId, String channelSkuId, String orderRequireCount) {

        // This only builds a map and sends nothing. Null arguments stay as null entries here and
        // are removed only if the map later goes through buildParams.
        Map<String, String> map = new HashMap<String, String>();
        map.put("storageId", storageId);
        map.put("areaId", areaId);
        map.put("channelSkuId", channelSkuId);
        map.put("orderRequireCount", orderRequireCount);

        return map;
    }

    public static Map<String, String> getReplenishList(String iDisplayStart, String iDisplayLength) {
        // A map with only the paging fields; both values are kept as given, null included.
        Map<String, String> map = new HashMap<String, String>();
        map.put("iDisplayStart", iDisplayStart);
        map.put("iDisplayLength", iDisplayLength);
        return map;
    }

    /**
     * 补货历史PageList
     */
    public static Map<String, String> getReplenishHistory(String iDisplayStart, String iDisplayLength, String keyWord, String areaId, String billStatus,
                                                          String sort, String sortCol) {
        // Seven fields for a paged, filtered and sorted history list. Key order here has no effect
        // on the JSON, because a HashMap does not keep insertion order.
        Map<String, String> map = new HashMap<String, String>();
        map.put("iDisplayStart", iDisplayStart);//	分页起始编号
        map.put("iDisplayLength", iDisplayLength);//	分页长度
        map.put("keyWord", keyWord);//	商品名称、条码
        map.put("areaId", areaId);// 区域id
        map.put("billStatus", billStatus);//	单据状态
        map.put("sort", sort);//	排序类型 asc：升序  desc：降序
        map.put("sortCol", sortCol);//	排序字段号
        return map;
    }

    /**
     * 补货历史-获取补货详情列表
     */
    public static Map<String, String> getReplenishHistoryDetails(String iDisplayStart, String iDisplayLength, String outstockSumId,
                                                                 String sort, String sortCol) {
        // outstockSumId is stored next to the same paging and sort fields used by the other list
        // helpers.
        Map<String, String> map = new HashMap<String, String>();
        map.put("iDisplayStart", iDisplayStart);//	分页起始编号
        map.put("iDisplayLength", iDisplayLength);//	分页长度
        map.put("outstockSumId", outstockSumId);
        map.put("sort", sort);//	排序类型 asc：升序  desc：降序
        map.put("sortCol", sortCol);//	排序字段号

        return map;
    }

    /**
     * 待收货单--->获取采购单列表
     */
    public static Map<String, String> getWaitReceiveList(String purchSumId, String billStatus, String sortCol, String sort, String iDisplayStart, String iDisplayLength, String keyWord) {
        // purchSumId and keyWord are both optional as far as this map goes; a null value survives
        // here and is dropped only during serialisation.
        Map<String, String> map = new HashMap<String, String>();

        map.put("purchSumId", purchSumId);//	采购单主表ID
        map.put("billStatus", billStatus);//	订单类型
        map.put("sortCol", sortCol);//	排序字段号
        map.put("sort", sort);//	排序类型(asc：升序 desc：降序)
        map.put("iDisplayStart", iDisplayStart);//	分页起始编号
        map.put("iDisplayLength", iDisplayLength);//	分页长度
        map.put("keyWord", keyWord);//	商品条码或名称

        return map;
    }

    /**
     * 待收货单--->获取采购单基本信息
     */
    public static Map<String, String> getWaitReceiveBasicMsg(String purchSumId) {
        // A single-entry map holding only the purchase order id.
        Map<String, String> map = new HashMap<String, String>();

        map.put("purchSumId", purchSumId);//	采购单主表ID

        return map;
    }


    /**
     * 待收货单--->获取采购单商品清单
     */
    public static Map<String, String> getWaitReceiveGoodsMsg(String purchSumId, String sortCol, String sort, String iDisplayStart, String iDisplayLength) {
        // Same paging and sort fields as getWaitReceiveList, without the status and keyword
        // filters.
        Map<String, String> map = new HashMap<String, String>();

        map.put("purchSumId", purchSumId);//	采购单主表ID
        map.put("sortCol", sortCol);//	排序字段号
        map.put("sort", sort);//	排序类型(asc：升序 desc：降序)
        map.put("iDisplayStart", iDisplayStart);//	分页起始编号
        map.put("iDisplayLength", iDisplayLength);//	分页长度

        return map;
    }

    /**
     * 订单列表
     */
    public static Map<String, String> getOrderList(String orderSumId,//	订单主表ID
                                                   String orderStatus,//	订单状态
                                                   String sortCol,//	排序字段号
                                                   String sort,//	排序类型(asc：升序 desc：降序)
                                                   String iDisplayStart,//	分页起始编号
                                                   String iDisplayLength,//	分页长度
                                                   String storeId,//	门店ID
                                                   String longitude,//	经度
                                                   String latitude,//	纬度
                                                   String keyWord//	关键字查询
    ) {
        // The parameters arrive longitude first and latitude second, and each is stored under its
        // own key. Swapping the two arguments at a call site would therefore swap the coordinates
        // that get sent, with no error.
        Map<String, String> map = new HashMap<String, String>();

        map.put("orderSumId", orderSumId);//	订单主表ID
        map.put("orderStatus", orderStatus);//	订单状态
        map.put("sortCol", sortCol);//	排序字段号
        map.put("sort", sort);//	排序类型(asc：升序 desc：降序)
        map.put("iDisplayStart", iDisplayStart);//	分页起始编号
        map.put("iDisplayLength", iDisplayLength);//	分页长度
        map.put("storeId", storeId);//	门店ID
        map.put("latitude", latitude);//	纬度
        map.put("longitude", longitude);//	经度
        map.put("keyWord", keyWord);//	关键字查询

        return map;
    }

    /**
     * 获取订单基本信息
     */
    public static Map<String, String> getOrderDetailBasicMsg(String orderSumId) {
        Map<String, String> map = new HashMap<String, String>();

        map.put("orderSumId", orderSumId);//	订单主表ID

        return map;
    }

    /**
     * 取消订单
     */
    public static Map<String, String> cancelOrder(String orderSumId, String version) {
        // Both the order id and version are strings. If the map is sent through buildParams, an
        // empty version is left out rather than sent blank.
        Map<String, String> map = new HashMap<String, String>();

        map.put("orderSumId", orderSumId);//	订单主表ID
        map.put("version", version);

        return map;
    }

    /**
     * 获取订单商品清单
     */
    public static Map<String, String> getOrderDetailGoodsMsg(String orderSumId,
                                                             String orderStatus,
                                                             String sortCol,
                                                             String sort,
                                                             String iDisplayStart,
                                                             String iDisplayLength,
                                                             String keyWord) {
        // orderStatus and keyWord filter the item list alongside the usual paging and sort fields.
        Map<String, String> map = new HashMap<String, String>();

        map.put("orderSumId", orderSumId);//	订单主表ID
        map.put("orderStatus", orderStatus); //			订单状态
        map.put("sortCol", sortCol); //				排序字段号
        map.put("sort", sort); //				排序类型(asc：升序 desc：降序)
        map.put("iDisplayStart", iDisplayStart); //		分页起始编号
        map.put("iDisplayLength", iDisplayLength); //	分页长度
        map.put("keyWord", keyWord); //				关键字查询

        return map;
    }

    /**
     * 修改收货商品数量
     */
    public static Map<String, String> getModifyReceiveGoodsNum(String realRecCount, String orderDetailId) {
        // realRecCount is passed as a string, so the caller must format the quantity; nothing here
        // checks that it is numeric.
        Map<String, String> map = new HashMap<String, String>();

        map.put("realRecCount", realRecCount); //		实际收货数量
        map.put("orderDetailId", orderDetailId); //	订单明细ID

        return map;

    }

    public static Map<String, String> getLinkManList(String sortCol,//	排序字段号
                                                     String sort,//	排序类型(asc：升序 desc：降序)
                                                     String iDisplayStart,//	分页起始编号
                                                     String iDisplayLength,//	分页长度
                                                     String keyWord //	关键字查询
    ) {
        // The same sort, paging and keyword fields as the other list helpers, with no id field.
        Map<String, String> map = new HashMap<String, String>();

        map.put("sortCol", sortCol);//	排序字段号
        map.put("sort", sort);//	排序类型(asc：升序 desc：降序)
        map.put("iDisplayStart", iDisplayStart);//	分页起始编号
        map.put("iDisplayLength", iDisplayLength);//	分页长度
        map.put("keyWord", keyWord);//	关键字查询

        return map;
    }


    /**
     * 销售经理详情
     */
    public static Map<String, String> getSalesManDetail(String loginUserid,//	登录ID
                                                        String sortCol,//	排序字段号
                                                        String sort,//	排序类型(asc：升序 desc：降序)
                                                        String iDisplayStart,//	分页起始编号
                                                        String iDisplayLength //	分页长度
    ) {
        // loginUserid picks the salesperson; the remaining fields are the shared sort and paging
        // set.
        Map<String, String> map = new HashMap<String, String>();

        map.put("loginUserid", loginUserid);//	登录ID
        map.put("sortCol", sortCol);//	排序字段号
        map.put("sort", sort);//	排序类型(asc：升序 desc：降序)
        map.put("iDisplayStart", iDisplayStart);//	分页起始编号
        map.put("iDisplayLength", iDisplayLength);//	分页长度

        return map;
    }

    /**
     * 上新品/上推荐品
     */
    public static Map<String, String> getSalesManNewGoodsRecommend(String userKey,//	登录KEY
                                                                   String sortCol,//	排序字段号
                                                                   String sort,//	排序类型(asc：升序 desc：降序)
                                                                   String iDisplayStart,//	分页起始编号
                                                                   String iDisplayLength, //	分页长度
                                                                   String isNew, // 是否新品
                                                                   String isRecommend // 是否推荐品
    ) {
        // The userKey stored here is overwritten by buildParams with the stored user's key
        // whenever the map is sent through it. For those requests, this argument has no effect on
        // what is sent.
        Map<String, String> map = new HashMap<String, String>();

        map.put("userKey", userKey);//	登录KEY
        map.put("sortCol", sortCol);//	排序字段号
        map.put("sort", sort);//	排序类型(asc：升序 desc：降序)
        map.put("iDisplayStart", iDisplayStart);//	分页起始编号
        map.put("iDisplayLength", iDisplayLength);//	分页长度
        map.put("isNew", isNew);//	是否新品
        map.put("isRecommend", isRecommend);//	是否推荐品

        return map;
    }

    /**
     * 销售经理-历史销售统计
     */
    public static Map<String, String> getSalerStatistics(String userKey,//	登录KEY
                                                         String sortCol,//	排序字段号
                                                         String sort,//	排序类型(asc：升序 desc：降序)
                                                         String iDisplayStart,//	分页起始编号
                                                         String iDisplayLength //	分页长度
    ) {
        // The same userKey overwrite as in getSalesManNewGoodsRecommend applies if this map is
        // serialised by buildParams.
        Map<String, String> map = new HashMap<String, String>();

        map.put("userKey", userKey);//	登录KEY
        map.put("sortCol", sortCol);//	排序字段号
        map.put("sort", sort);//	排序类型(asc：升序 desc：降序)
        map.put("iDisplayStart", iDisplayStart);//	分页起始编号
        map.put("iDisplayLength", iDisplayLength);//	分页长度

        return map;
    }

    /**
     * 获取商品分类列表
     */
    public static Map<String, String> getGoodsSort(String userKey,//	登录KEY
                                                   String catalogPid,//	分类ID
                                                   String catalogLevel,//	分类级别
                                                   String keyWord,//	关键字查询
                                                   String there,//	未使用
                                                   String iDisplayStart,//	分页起始编号
                                                   String iDisplayLength, //	分页长度
                                                   String sort //	排序类型(asc：升序 desc：降序)
    ) {
        // Seven entries are stored; the userKey among them is replaced by buildParams when the map
        // is sent through it.
        Map<String, String> map = new HashMap<String, String>();

        map.put("userKey", userKey);//	登录KEY
        map.put("catalogPid", catalogPid);//	分类ID
        map.put("catalogLevel", catalogLevel);//	分类级别
        map.put("keyWord", keyWord);//	关键字查询
        map.put("iDisplayStart", iDisplayStart);//	分页起始编号
        map.put("iDisplayLength", iDisplayLength);//	分页长度
        map.put("sort", sort);//	排序类型(asc：升序 desc：降序)

        return map;
    }

    /**
     * 查询员工所属仓库的物流主管
     */
    public static HttpRequest getLogisSupervisor(Context context, HttpCallback httpCallback,
                                                 String methodUrl) {
        // The path is fixed, methodUrl fills the extra url slot, and the body carries only
        // userKey.
        return request(context, httpCallback,
                "mainEmployee/getLogisSupervisor.do?", true, (POST), (buildParams(context, new HashMap<String, String>())), methodUrl
        );
    }

    /**
     * 获取仓库信息
     */
    public static HttpRequest getCurrentStoragePageList(Context context, HttpCallback httpCallback, String methodUrl,
                                                        String keyWord,
                                                        String sort,
                                                        String iDisplayStart,
                                                        String iDisplayLength,
                                                        String url) {
        // Here methodUrl is the path and url is the extra argument, in the same order as
        // requestData.
        Map<String, String> map = new HashMap<String, String>();
        try {
            map.put("keyWord", keyWord);
            map.put("iDisplayStart", iDisplayStart);
            map.put("iDisplayLength", iDisplayLength);
            map.put("sort", sort);
        } catch (Exception e) {
        }
        return request(context, httpCallback,
                methodUrl, true, (POST), (buildParams(context, map)), url
        );
    }

    /**
     * 添加购物车
     */
    public static HttpRequest addPurchaseCart(Context context, HttpCallback httpCallback,
                                              String channelSkuId,//商品编号
                                              String orderRequireCount,//需求数量
                                              String methodUrl,
                                              String urlMethod
    ) {
        // methodUrl is the path appended to HttpType.URL, and urlMethod is the extra url argument.
        Map<String, String> map = new HashMap<String, String>();
        try {
            map.put("channelSkuId", channelSkuId);
            map.put("orderRequireCount", orderRequireCount);
        } catch (Exception e) {
        }
        return request(context, httpCallback,
                methodUrl, true, (POST), (buildParams(context, map)), urlMethod
        );
    }


    /**
     * 门店列表
     */
    public static HttpRequest shopList(Context context, HttpCallback httpCallback,
                                       String storeName,
                                       String firstLink,
                                       String keyWord,
                                       String storeStatus,
                                       String iDisplayStart,
                                       String iDisplayLength,
                                       String url,
                                       String longitude,
                                       String latitude,
                                       String storeLevel,
                                       String areaCode
    ) {
        // Any of these ten fields may be null or empty to leave that filter out of the body. The
        // path is fixed, and url fills the extra slot.
        Map<String, String> map = new HashMap<String, String>();
        map.put("storeName", storeName);
        map.put("firstLink", firstLink);
        map.put("keyWord", keyWord);
        map.put("storeStatus", storeStatus);
        map.put("iDisplayStart", iDisplayStart);
        map.put("iDisplayLength", iDisplayLength);
        map.put("longitude", longitude);//	经度
        map.put("latitude", latitude);//	纬度
        map.put("storeLevel", storeLevel);
        map.put("areaCode", areaCode);

        return request(context, httpCallback,
                "mainStore/getStorePageList.do?", true, (POST), (buildParams(context, map)), url
        );
    }

    /**
     * 门店详情
     */
    public static HttpRequest shopDetails(Context context, HttpCallback httpCallback,
                                          String storeId,
                                          String methodUrl
    ) {
        Map<String, String> map = new HashMap<String, String>();
        // Sends the store id to a fixed path; methodUrl is the extra url argument, not the path.
        map.put("storeId", storeId);
        return request(context, httpCallback,
                "mainStore/getStoreDetail.do?", true, (POST), (buildParams(context, map)), methodUrl
        );
    }

    /**
     * 修改门店信息
     */
    public static Map<String, String> ModifyShopMsg(String storeId,
                                                    String latitude,
                                                    String longitude
    ) {
        // This helper takes latitude before longitude, while operationShoppingCart takes longitude
        // first, so match each call site to its own signature.
        Map<String, String> map = new HashMap<String, String>();
        map.put("storeId", storeId);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        return map;
    }

    public static HttpRequest shopSignIn(Context context, HttpCallback httpCallback,
                                         String storeId,
                                         String latitude,
                                         String longitude,
                                         String methodUrl
    ) {
        Map<String, String> map = new HashMap<String, String>();
        // The store id and the position strings are sent to a fixed sign-in path, with methodUrl
        // as the extra url argument.
        map.put("storeId", storeId);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        return request(context, httpCallback,
                "mainLoginUser/salerSign.do?", true, (POST), (buildParams(context, map)), methodUrl
        );
    }

    public static HttpRequest shopOperation(Context context, HttpCallback httpCallback,
                                            String methodUrl,
                                            String storeId,
                                            String storeStatus,
                                            String storeCode,
                                            String urlMethod
    ) {
        // methodUrl is the path and urlMethod is the extra argument; storeStatus and storeCode are
        // sent as given when non-empty.
        Map<String, String> map = new HashMap<String, String>();
        map.put("storeId", storeId);
        map.put("storeStatus", storeStatus);
        map.put("storeCode", storeCode);
        return request(context, httpCallback,
                methodUrl, true, (POST), (buildParams(context, map)), urlMethod
        );
    }

    /**
     * 更改门店业务员
     */
    public static HttpRequest changeSalesman(Context context, HttpCallback httpCallback,
                                             String storeId,
                                             String loginUserid,
                                             String methodUrl
    ) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("storeId", storeId);
        map.put("loginUserid", loginUserid);
        return request(context, httpCallback,
                "mainStore/changeDirector.do?", true, (POST), (buildParams(context, map)), methodUrl
        );
    }

    /**
     * 操作购物车
     */
    public static HttpRequest operationShoppingCart(Context context, HttpCallback httpCallback,
                                                    String storeId,
                                                    String channelSkuId,
                                                    String orderRequireCount,
                                                    String methodUrl,
                                                    String urlMethod,
                                                    String longitude,
                                                    String latitude
    ) {
        // Longitude and latitude arrive at the end of the parameter list, in that order, after the
        // path and url arguments.
        Map<String, String> map = new HashMap<String, String>();
        map.put("storeId", storeId);
        map.put("channelSkuId", channelSkuId);
        map.put("orderRequireCount", orderRequireCount);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        return request(context, httpCallback,
                methodUrl, true, (POST), (buildParams(context, map)), urlMethod
        );
    }

    /**
     * 跟踪列表
     */
    public static HttpRequest getMainTrailPageList(Context context, HttpCallback httpCallback,
                                                   String loginUserid,
                                                   String trailDate,
                                                   String sort,
                                                   String iDisplayStart,
                                                   String iDisplayLength,
                                                   String methodUrl
    ) {
        Map<String, String> map = new HashMap<String, String>();
        try {
            map.put("loginUserid", loginUserid);
            // trailDate is sent as the caller's string with no date parsing or formatting here.
            map.put("trailDate", trailDate);
            map.put("sort", sort);
            map.put("iDisplayStart", iDisplayStart);
            map.put("iDisplayLength", iDisplayLength);
            map.put("loginUserid", loginUserid);
        } catch (Exception e) {
        }
        return request(context, httpCallback,
                "mainTrail/getTrailPageList.do?", true, (POST), (buildParams(context, map)), methodUrl
        );
    }

    public static HttpRequest changeMobile(Context context, HttpCallback httpCallback,
                                           String str,
                                           String changeMobile
    ) {
        Map<String, String> map = new HashMap<String, String>();
        try {
            // Only the exact strings "changeMobile" and "changeCard" add a field. Any other value,
            // or null, sends a body that carries only userKey.
            if ("changeMobile".equals(changeMobile)) {
                map.put("mobile", str);
            } else if ("changeCard".equals(changeMobile)) {
                map.put("identityCard", str);
            }
        } catch (Exception e) {
        }
        return request(context, httpCallback,
                "mainEmployee/updateSelf.do?", true, (POST), (buildParams(context, map)), changeMobile
        );
    }

    public static HttpRequest changePhoto(Context context, HttpCallback httpCallback,
                                          ArrayList<String> paths,
                                          String methodUrl
    ) {
        Map<String, String> map = new HashMap<String, String>();
        try {
            map.put("mobile", "12345678911");
        } catch (Exception e) {
        }
        // Uses the file-path overload of request, so paths travel to HttpRequest along with the
        // JSON body.
        return request(context, httpCallback,
                "mainEmployee/updateIcon.do?", true, (POST), (buildParams(context, map)), methodUrl, paths
        );
    }

    String getJson() {
        return null;
    }
}
