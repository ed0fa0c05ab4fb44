/*
 * Sends two form-encoded POST calls, bind and order, to the platform server, both through post.
 * post does the network work on a new thread for each request. The URL is
 * MelretecConstants.serverUrl plus the path, read when that thread runs, so a changed serverUrl
 * applies to every later request. Nothing is retried: a failed request ends in a toast and nothing
 * else.
 */
package com.melretec.utils;

import android.os.Handler;
import android.os.Looper;

import com.melretec.MelretecConstants;
import com.melretec.MelretecOrderData;
import com.melretec.callback.MelretecSDKCallback;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Requests to the platform's HTTP server: a JSON reply reaches the callback on the main thread, an
 * error only shows its message.
 */
public class MelretecHttpUtil {

    private static final MelretecHttpUtil ourInstance = new MelretecHttpUtil();

    public static MelretecHttpUtil getInstance() {
        return ourInstance;
    }

    private MelretecHttpUtil() {
    }

    /**
     * memId goes out under the name uid. post sends null values as empty strings.
     */
    public void requestBind(String memId, String token, String ext, MelretecSDKCallback callback) {
        post("bind", callback, "uid", memId, "token", token, "ext", ext);
    }

    /**
     * orderData's fields are read here on the caller's thread, so later changes to it do not
     * affect the request. price is sent as the text of a double, so 6 goes as 6.0.
     */
    public void requestOrder(String username, MelretecOrderData orderData, MelretecSDKCallback callback) {
        post("order", callback, "username", username, "cpOrderId", orderData.cpOrderId,
                "productName", orderData.productName, "price", "" + orderData.price, "extra", orderData.extra);
    }

    // Fields: name, value, ...
    private void post(final String path, final MelretecSDKCallback callback, final String... fields) {
        // Fields are read in name and value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException on the last name; the catch below turns that into a
        // toast. A new thread keeps network I/O off the caller's thread, which Android refuses on
        // the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder body = new StringBuilder();
                    // Builds name=value pairs joined by "&". Only values are URL-encoded, and null
                    // becomes empty. For example, uid bob, token null and ext "a b" give
                    // uid=bob&token=&ext=a+b.
                    for (int i = 0; i < fields.length; i += 2) {
                        body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                                .append(URLEncoder.encode(fields[i + 1] == null ? "" : fields[i + 1], "UTF-8"));
                    }
                    HttpURLConnection conn = (HttpURLConnection) new URL(MelretecConstants.serverUrl + path).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    OutputStream out = conn.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    // Any status other than 200 counts as an error, and its body is then read from
                    // the error stream.
                    boolean ok = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
                    // The \A delimiter makes next() return the whole body as one token. An empty
                    // or missing body throws, as does a body that is not a JSON object.
                    final JSONObject result = new JSONObject(new Scanner(ok ? conn.getInputStream() : conn.getErrorStream(),
                            "UTF-8").useDelimiter("\\A").next());
                    // On an error status the callback is never called; only the reply's message is
                    // shown. For example, a 400 reply with message "Unknown user" shows Unknown
                    // user, and a reply with no message shows an empty toast.
                    if (!ok) {
                        MelretecToastUtil.showMainUI(result.optString("message"));
                        return;
                    }
                    // Posting to the main looper lets the callback touch views. It runs only after
                    // this thread has finished reading the reply.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(result);
                        }
                    });
                } catch (Exception e) {
                    // Network, parse and encoding failures all end here. The callback is not
                    // called, so the caller receives no result at all.
                    MelretecToastUtil.showMainUI(e.getMessage());
                }
            }
        }).start();
    }
}
