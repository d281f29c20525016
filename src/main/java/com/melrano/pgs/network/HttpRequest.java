/*
 * Runs one HTTP request on its own thread and reports its start, progress and outcome through an
 * Android Handler that calls a caller-supplied HttpCallback and an optional OnProgressUpdate.
 * run() builds the URL (appending the parameter string for GET) and opens the connection with the
 * stored user's key as a header. It writes either the raw parameter string or a multipart body
 * holding the listed files, then reads a 200 response into a string. The worker thread talks to
 * HttpHandler only through integer message codes, so callbacks run on the handler's thread.
 * Callers set the method, the POST flag and the callback before start(). A 302 response re-enters
 * run() on the new location unless that location was already requested.
 */
package com.melrano.pgs.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melrano.pgs.model.user.User;
import com.melrano.pgs.utils.L;
import com.melrano.pgs.utils.UserUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class HttpRequest extends Thread {
	
	/**
	 * Message codes shared by run() and HttpHandler; each one selects which callback fires.
	 */
	private static final int HTTP_START = 100;
	private static final int HTTP_OK = 101;
	private static final int HTTP_FAIL = 102;
	private static final int HTTP_CANCEL = 103;
	private static final int HTTP_PROGRESS = 104;
	private static final int HTTP_TIME_CONNECT_OUT = 105;
	private static final int HTTP_NO_NET = 106;
	private HttpHandler httpHandler = null;
	/**
	 * Content-Length of a 200 response, or -1 when the server sends none; progress messages are
	 * sent only while this is above zero.
	 */
	private long length = -1;//数据大小
	private String url = null;
	/**
	 * Passed through buildParams unchanged; for multipart uploads it must parse as a JSON object.
	 */
	private String paramsMap = null;
	private boolean isPost = true;
	private HttpCallback onCallback = null;
	private OnProgressUpdate onProgressUpdate = null;
	private String encode = "UTF-8";
	/**
	 * Volatile so that a cancel() from another thread is seen by the read loop on the worker
	 * thread.
	 */
	private volatile boolean canceld = false;
	private boolean debug = false;
	/**
	 * Kept only for getApplogin and setApplogin; run() does not send it.
	 */
	private String jsessionid = null;
	private String threadName;
	/**
	 * Handed straight to setRequestMethod, so it must be set before start().
	 */
	private String method;
	private Context context;
	private boolean running = false;
	/**
	 * Once set by a timeout, run() sends no final result message.
	 */
	private boolean is_sockedTimeOut = false;
	/**
	 * Limits HTTP_NO_NET to the first unknown-host failure of this instance, including re-entries
	 * through redirects.
	 */
	private boolean mark = true;
	/**
	 * Local file paths; a non-empty list switches the request to a multipart upload.
	 */
	private ArrayList<String> list = new ArrayList<>();
	/**
	 * URLs already requested, used to stop a 302 loop.
	 */
	private ArrayList<String> redirects = new ArrayList<>();

	public HttpRequest(String threadName, String url, String paramsMap, Context context) {
		super(threadName);
		this.threadName = threadName;
		this.url = url;
		this.paramsMap = paramsMap;
		this.context = context;
		init();
	}

	public HttpRequest(String threadName, String url, String paramsMap, Context context, ArrayList<String> list) {
		super(threadName);
		this.threadName = threadName;
		this.url = url;
		this.paramsMap = paramsMap;
		this.context = context;
		this.list = list;
		init();
	}

	/**
	 * The thread name reported to callbacks is the thread id, for example "42".
	 */
	public HttpRequest(String url, String paramsMap, Context context) {
		super();
		this.url = url;
		this.paramsMap = paramsMap;
		this.threadName = getId() + "";
		this.context = context;
		init();
	}

	public HttpRequest(String url, String paramsMap, Context context, ArrayList<String> list) {
		this(url, paramsMap, context);
		this.list = list;
	}

	public void setMethod(String method){
		this.method = method;
	}
	
	/**
	 * The no-argument Handler binds to the Looper of the constructing thread, so the request must
	 * be built on a thread with a Looper, such as the main thread, and its callbacks run there.
	 */
	private void init() {
		httpHandler = new HttpHandler();
	}

	/**
	 * 判断当前线程是否在运行
	 * 
	 * @return
	 */
	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	/**
	 * 获取jessionId
	 * 
	 * @return
	 */
	public String getApplogin() {
		return jsessionid;
	}

	public void setApplogin(String applogin) {
		this.jsessionid = applogin;
	}

	/**
	 * 是否打印
	 * 
	 * @return
	 */
	public boolean isDebug() {
		return debug;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	/**
	 * 是否取消请求
	 * 
	 * @return
	 */
	public boolean isCanceld() {
		return canceld;
	}

	/**
	 * 取消请求
	 */
	public void cancel() {
		this.canceld = true;
	}

	/**
	 * 设置请求类型Post/Get
	 * 
	 * @param isPost
	 */
	public void setPost(boolean isPost) {
		this.isPost = isPost;
	}

	/**
	 * 获取当前加码方式
	 * 
	 * @return
	 */
	public String getEncode() {
		return encode;
	}

	/**
	 * 设置路由加码方式
	 * 
	 * @param encode
	 */
	public void setEncode(String encode) {
		this.encode = encode;
	}

	@Override
	public void run() {
		// 运行标识
		running = true;
		// 异常，则直接抛出
		if (paramsMap == null) {  
			// Thrown on the worker thread before HTTP_START is sent, so the callback hears
			// nothing.
			throw new RuntimeException("the paramsMap is null !");
		}
		// 发送开始消息
		httpHandler.sendEmptyMessage(HTTP_START);

		String http_url = url;

		// result存储返回信息
		StringBuffer result = new StringBuffer();
		HttpURLConnection con = null;
		InputStream is = null;
		// 默认失败，下面会更改
		boolean isOk = false;
		int ok = HTTP_FAIL;
		ByteArrayOutputStream baos = null;
		DataOutputStream dos = null;
		try {
			// 如果为GET则把参数拼接到链接上
			if (!isPost) {
                // 判断是否有?结尾
				if (!this.url.endsWith("?")
						&& !paramsMap.equals("")) {
					this.url += "?";
				}
				// 拼接链接
				this.url += buildParams(paramsMap);
			}
			// 得到URL
			http_url = this.url;
			L.d(HttpRequest.class, "run url="+http_url);
			if (!this.url.startsWith("https")) {
				// 建立连接
				con = (HttpURLConnection) new URL(this.url).openConnection();
			} else {
				con = (HttpsURLConnection) new URL(this.url)
						.openConnection();
			}
			// The user key header comes from the stored user, read on each run.
			User user = UserUtil.getUser(context);
			con.setRequestMethod(method);
			con.setRequestProperty("User-Agent", "Android");
			con.setRequestProperty("userKey", user.getUserKey());
			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestProperty("Content-Type", "application/json;charset=utf-8");
			// Replaces the JSON Content-Type set just above; the boundary must match the one
			// written into the body.
			if (list.size() > 0) {
				String BOUNDARY = "*****"; //数据分隔线
				con.setRequestProperty("Content-Type",
						"multipart/form-data;boundary=" + BOUNDARY);
			}

			// Twenty-second connect and read limits; going past either raises
			// SocketTimeoutException, handled below.
			con.setConnectTimeout(20000);
			con.setReadTimeout(20000);
			// 允许自动重定向
			con.setInstanceFollowRedirects(true);
			con.setDoOutput(isPost);
			con.setDoInput(true);
			// The connection opens before the cancel check, so a request cancelled earlier still
			// connects but skips writing and reading.
			con.connect();
			// 判断是否取消请求，取消则跳过提交和读取
			if (!canceld) {

				// POST请求，将参数和文件提交
				if (isPost) {
					dos = new DataOutputStream(con.getOutputStream());
					// A plain body is just the parameter string encoded with the current charset.
					if (list.size() == 0) dos.write(buildParams(paramsMap).getBytes(encode));
					if (list.size() > 0) {
						String BOUNDARY = "*****"; //数据分隔线
						String PREFIX = "--", LINE_END = "\r\n";
						// 参数逐个作为文本段提交
						JSONObject params = JSON.parseObject(buildParams(paramsMap));
						for (String key : params.keySet()) {
							dos.writeBytes(PREFIX + BOUNDARY + LINE_END);
							dos.writeBytes("Content-Disposition: form-data; name=\"" + key + "\"" + LINE_END + LINE_END);
							dos.write(params.getString(key).getBytes(encode));
							dos.writeBytes(LINE_END);
						}
						// Each file goes out as part "file", named after its base name plus
						// ".jpg"; "/sdcard/p/img.png" becomes "img.jpg", and a path with no slash
						// or no dot gives "null.jpg".
						for (String localFilePath : list) {
							dos.writeBytes(PREFIX + BOUNDARY + LINE_END);
							dos.writeBytes("Content-Disposition: form-data; name=\"file\";filename=\"" + getFileName(localFilePath) + ".jpg\"" + "\r\n");
							dos.writeBytes(LINE_END);
							FileInputStream fis = new FileInputStream(localFilePath);
							try {
								byte[] buffer = new byte[8192]; // 8k
								int count = 0;
								while ((count = fis.read(buffer)) != -1) {
									dos.write(buffer, 0, count);
								}
							} finally {
								fis.close();
							}
							dos.writeBytes(LINE_END);
						}
						// The closing boundary "--*****--" ends the multipart body.
						dos.writeBytes(PREFIX + BOUNDARY + PREFIX + LINE_END);
					}
					dos.flush();
					dos.close();
				}

				// 对响应码进行判断
				int responseCode = con.getResponseCode();
				L.d(HttpRequest.class, "run code="+responseCode);
				if (responseCode == 302) { // 重定向
					// 得到重定向的地址
					http_url = new URL(new URL(this.url), con.getHeaderField("location")).toString();
					redirects.add(this.url);
					if (!redirects.contains(http_url)) {
						this.url = http_url;
						// 参数已拼接在原链接上，不再重复拼接
						if (!isPost) {
							paramsMap = "";
						}
						// The nested run sends its own start and final messages; the return below
						// skips this run's final message, and the finally block still disconnects
						// this connection.
						this.run();
						// 重定向后的请求已发送结果，这里直接结束
						return;
					}
					result.append("错误码: ---> " + responseCode);
				} else if (responseCode == 200) {
					this.length = con.getContentLength();
					is = con.getInputStream();
					baos = new ByteArrayOutputStream();
					// Reads in 128-byte chunks; with a listener and a known length, each chunk
					// sends the running byte total as a Long, which the handler casts back.
					byte buf[] = new byte[128];
					// 读入网络数据，并输出到缓存
					int count = 0;
					long sum = 0;
					while (!canceld && (count = is.read(buf)) > 0) {
						baos.write(buf, 0, count);
						if (onProgressUpdate != null && this.length > 0) {
							sum += count;
							Message msg = new Message();
							msg.obj = sum;
							msg.what = HTTP_PROGRESS;
							httpHandler.sendMessage(msg);
						}
					}
					result.append(baos.toString(encode));
					// Success holds only when the read was not cancelled; ok stays HTTP_FAIL, so
					// every other path reports HTTP_FAIL.
					isOk = !canceld;
					ok = HTTP_FAIL;
				} else {
					Message msg = new Message();
					msg.what = HTTP_FAIL;
					// The status text becomes the result and is delivered as HTTP_FAIL at the end
					// of run().
					result.append("错误码: ---> " + responseCode);
				}
			}
		} catch (SocketTimeoutException e) {
			result.append(e.toString());
			// A timeout sends HTTP_TIME_CONNECT_OUT here and, through the flag, suppresses the
			// final message.
			this.is_sockedTimeOut = true;
			Message msg = new Message();

			msg.what = HTTP_TIME_CONNECT_OUT;
			httpHandler.sendMessage(msg);
		} catch (UnknownHostException e){
			result.append(e.toString());
			// The result text is still sent as HTTP_FAIL after this message.
			if(mark) {
				mark = false;
				Message msg = new Message();
				msg.what = HTTP_NO_NET;
				httpHandler.sendMessage(msg);
			}
		} catch (MalformedURLException e) {
			result.append(e.toString());
		} catch (UnsupportedEncodingException e) {
			result.append(e.toString());
		} catch (IOException e) {
			result.append(e.toString());
		} finally {
			try {
				if (baos != null) {
					baos.flush();
					baos.close();
				}
				if (is != null)
					is.close();
			} catch (IOException e) {
				result.append(e.toString());
			}
			if (con != null)
				con.disconnect();
		}
		// Timeout sends nothing more, cancellation sends HTTP_CANCEL, and otherwise the result
		// text goes out as HTTP_OK or HTTP_FAIL.
		if(!is_sockedTimeOut) {
			if (!canceld) {
				String _result = result.toString();
				Message msg = new Message();
				msg.obj = _result;
				msg.what = (isOk ? HTTP_OK : ok);
				httpHandler.sendMessage(msg);
			} else {
				httpHandler.sendEmptyMessage(HTTP_CANCEL);
			}
		}
		// 运行结束
		running = false;
	}

	public void removeHttpCallback() {
		if (this.onCallback != null)
			this.onCallback = null;
	}

	public void setHttpCallback(HttpCallback onCallback) {
		this.onCallback = onCallback;
	}

	public void removeOnProgressUpdate() {
		if (this.onProgressUpdate != null)
			this.onProgressUpdate = null;
	}

	public void setOnProgressUpdate(OnProgressUpdate onProgressUpdate) {
		this.onProgressUpdate = onProgressUpdate;
	}

	private class HttpHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// With no callback set, every message is dropped, including ones already queued when
			// removeHttpCallback() is called.
			if (onCallback == null)
				return;
			if (msg.what == HTTP_START) {
				onCallback.onStartRequest(threadName);
			} else if (msg.what == HTTP_CANCEL) {
				printLog(msg);
				onCallback.onCancel(threadName);
			} else if (msg.what == HTTP_PROGRESS) {
				if (onProgressUpdate != null) {
					long position = (Long) msg.obj;
					onProgressUpdate.onProgress(percent(position, length),
							position, length);
				}
			}else if(msg.what == HTTP_TIME_CONNECT_OUT){
				printLog(msg);
				onCallback.onScokedTimeOut(is_sockedTimeOut);
			}else if(msg.what == HTTP_NO_NET){
				printLog(msg);
				onCallback.onScokedNo(mark);
			}else if (msg.what == HTTP_FAIL){
				printLog(msg);
				// Failures reach onScokedNo(false), so the error text in msg.obj is not passed on.
				onCallback.onScokedNo(false);
			} else {
				printLog(msg);
				// Only HTTP_OK arrives here, so onFinish always gets true; its exceptions are
				// printed rather than thrown on the handler thread.
				String jsonString = msg.obj.toString();
				try {
					onCallback.onFinish(msg.what == HTTP_OK ? true : false,
							jsonString, threadName);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Rounds the byte share to a whole percent; 512 of 2048 gives 25, and 1023 of 2048 (49.95)
	 * gives 50.
	 */
	private int percent(long size, long all) {
		if (size == 0 || all == 0)
			return 0;
		DecimalFormat format = new DecimalFormat("0");
		double perc = ((double) size / (double) all) * 100;
		return Integer.parseInt(format.format(perc));
	}

	private void printLog(Message msg) {
	}

	/**
	 * URL-encodes as UTF-8, then rewrites the result; "a b*~" encodes to "a+b*%7E" and comes back
	 * as "a%20b%2A~".
	 */
	private String encode(String value) {
		String encoded = null;
        try {
			encoded = URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException ignore) {
		}
        StringBuffer buf = new StringBuffer(encoded.length());
        char focus;
        for (int i = 0; i < encoded.length(); i++) {
          focus = encoded.charAt(i);
          if (focus == '*') {
            buf.append("%2A");
          } else if (focus == '+') {
            buf.append("%20");
          } else if (focus == '%' && (i + 1) < encoded.length()
                     && encoded.charAt(i + 1) == '7' && encoded.charAt(i + 2) == 'E') {
            buf.append('~');
            i += 2;
          }
          else if (focus == '%' && (i + 1) < encoded.length()
                   && encoded.charAt(i + 1) == '7' && encoded.charAt(i + 2) == 'C') {
            buf.append('|');
            i += 2;
          }
          else {
            buf.append(focus);
          }
        }
        return buf.toString();
	}

	private String buildParams(String params) {
		return params;
	}

	/**
	 * Receives the whole percentage, the bytes read so far and the Content-Length.
	 */
	public interface OnProgressUpdate {
		public void onProgress(int perent, long position, long length);
	}

	// ---------------修改信任链接-------------------------------------------------
	private final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
		public boolean verify(String hostname, SSLSession session) {
			// Delegates to the default hostname verifier.
			return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
		}
	};

	private void trustAllHosts() {
		try {
			SSLContext sc = SSLContext.getInstance("TLS");
			// Null key and trust managers make the context use the platform defaults; the factory
			// becomes the default for every later HttpsURLConnection in the process.
			sc.init(null, null, new SecureRandom());
			HttpsURLConnection
					.setDefaultSSLSocketFactory(sc.getSocketFactory());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getFileName(String pathandname){
		// "/a/b/photo.png" yields "photo"; the result is null when the path has no slash or no
		// dot.
		int start=pathandname.lastIndexOf("/");
		int end=pathandname.lastIndexOf(".");
		if(start!=-1 && end!=-1){
			return pathandname.substring(start+1,end);
		}else{
			return null;
		}
	}
}
