/*
 * Sends a POST built from the public fields of a subclass and hands the parsed reply to an
 * AsyCallBack on the main thread. execute collects the fields through readFields on the calling
 * thread. A new thread then runs post and parser, and the outcome is posted back through a
 * main-looper Handler to deliver. A non-null fail string marks a failure all the way through:
 * deliver turns it into onFail, and otherwise calls onSuccess. onStart and onEnd bracket the
 * request only when showLoading is true.
 */
package com.fenrilio.helper.http;

import android.os.Handler;
import android.os.Looper;

import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * POST request base. The public instance fields of the subclasses are the parameters, read when
 * execute() is called: String fields when not null, int fields always, a File as a file part under
 * its field name, and each File of a List under fieldKey(name, index). With a file the body is
 * multipart/form-data, otherwise form-urlencoded. The URL is serverRoot() + the @HttpInlet value.
 * <p>
 * The reply is a JSON object {status, message, ...}; status "Y" is a success. The callback runs
 * on the main thread and needs no Context, so it still runs after the caller has finished.
 */
public abstract class AsyPost<T> {

    private static final String CHARSET = "UTF-8";

    private final AsyCallBack<T> asyCallBack;

    public AsyPost(AsyCallBack<T> asyCallBack) {
        this.asyCallBack = asyCallBack;
    }

    public void execute() {
        execute(true);
    }

    /**
     * @param showLoading whether onStart() and onEnd() run around the request
     */
    public void execute(final boolean showLoading) {
        // Insertion-ordered maps, so the form pairs and multipart parts go out in the order
        // readFields found the fields.
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, File> files = new LinkedHashMap<>();
        readFields(params, files);
        // The subclass must carry @HttpInlet; without it getAnnotation returns null and this
        // throws on the calling thread before any request starts. With the default serverRoot() of
        // "", the annotation value has to be the whole URL.
        final String url = serverRoot() + getClass().getAnnotation(HttpInlet.class).value();
        // Bound to the main looper rather than the caller's, so execute may be called from any
        // thread and the callback still runs on the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        if (showLoading) {
            onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // fail stays null only when both the request and the parsing succeed; any non-null
                // value, even "", means failure.
                String fail = null;
                String message = "";
                T t = null;
                String body = null;
                try {
                    body = post(url, params, files);
                } catch (Exception e) {
                    e.printStackTrace();
                    fail = "网络连接失败";
                }
                // A failed request leaves body null, so parsing is skipped and the network failure
                // message stays.
                if (body != null) {
                    try {
                        JSONObject json = new JSONObject(body);
                        // Read before parser so that a FailException can report the server's own
                        // message; optString gives "" when message is absent, and that still
                        // counts as a failure.
                        message = json.optString("message");
                        t = parser(json);
                    } catch (FailException e) {
                        fail = message;
                    } catch (Exception e) {
                        e.printStackTrace();
                        fail = "数据解析失败";
                    }
                }
                final String failToast = fail;
                final String toast = message;
                final T result = t;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (showLoading) {
                            onEnd();
                        }
                        // onEnd runs before deliver, so whatever onStart showed is gone before the
                        // callback acts.
                        deliver(failToast, toast, result);
                    }
                });
            }
        }).start();
    }

    private void deliver(String failToast, String toast, T t) {
        // If onSuccess throws, the request is reported again through onFail with a
        // processing-failure message, so one callback can see both calls. type is always 0 and o
        // always null here.
        if (failToast == null) {
            try {
                asyCallBack.onSuccess(toast, 0, null, t);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                failToast = "数据处理失败";
            }
        }
        try {
            asyCallBack.onFail(failToast, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the envelope (status "Y") and hands the whole reply to parserData.
     */
    protected T parser(JSONObject json) throws Exception {
        // Any status other than exactly "Y", including a missing one, throws FailException, which
        // execute turns into onFail with the reply's message.
        if (!"Y".equals(json.optString("status"))) {
            throw new FailException();
        }
        return parserData(json);
    }

    protected T parserData(JSONObject data) {
        return null;
    }

    /**
     * Key of the index-th (0-based) file of a file list field.
     */
    protected String fieldKey(String fieldName, int index) {
        // For example, a field "images" holding three files gives the keys images0, images1 and
        // images2.
        return fieldName + index;
    }

    /**
     * Root the @HttpInlet path is appended to.
     */
    protected String serverRoot() {
        return "";
    }

    /**
     * Runs on the main thread before a request sent with execute(true).
     */
    protected void onStart() {
    }

    /**
     * Runs on the main thread after a request sent with execute(true), before the callback.
     */
    protected void onEnd() {
    }

    private void readFields(Map<String, String> params, Map<String, File> files) {
        // Walks from the concrete class up to, but not including, AsyPost, so the fields of every
        // subclass level are sent.
        for (Class<?> c = getClass(); c != AsyPost.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers)) {
                    continue;
                }
                Object value;
                try {
                    field.setAccessible(true);
                    value = field.get(this);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
                String name = field.getName();
                // An int field comes back boxed as Integer, so it is always sent; a null String or
                // File matches no branch and is left out.
                if (value instanceof String || value instanceof Integer) {
                    params.put(name, String.valueOf(value));
                } else if (value instanceof File) {
                    files.put(name, (File) value);
                } else if (value instanceof List) {
                    // Each element is cast to File, so any other element type throws
                    // ClassCastException on the calling thread.
                    List<?> list = (List<?>) value;
                    for (int i = 0; i < list.size(); i++) {
                        files.put(fieldKey(name, i), (File) list.get(i));
                    }
                }
            }
        }
    }

    private static String post(String url, Map<String, String> params, Map<String, File> files) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try {
            // A single file switches the whole body to multipart; the plain parameters then go as
            // text parts ahead of the file parts.
            if (files.isEmpty()) {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    // Keys and values are URL-encoded, so a=1 and b="x y" become "a=1&b=x+y".
                    form.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=')
                            .append(URLEncoder.encode(entry.getValue(), CHARSET));
                }
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
                OutputStream out = connection.getOutputStream();
                out.write(form.toString().getBytes(CHARSET));
                out.close();
            } else {
                // Each part opens with "--" plus this boundary, and the body ends with the closing
                // "--" boundary "--" line written after the loops.
                String boundary = "----AsyPost" + System.currentTimeMillis();
                connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                OutputStream out = connection.getOutputStream();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes(CHARSET));
                }
                for (Map.Entry<String, File> entry : files.entrySet()) {
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + entry.getValue().getName()
                            + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(CHARSET));
                    InputStream in = new FileInputStream(entry.getValue());
                    copy(in, out);
                    in.close();
                    out.write("\r\n".getBytes(CHARSET));
                }
                out.write(("--" + boundary + "--\r\n").getBytes(CHARSET));
                out.close();
            }
            // Only 200 counts as success; any other code, including other 2xx, throws and reaches
            // execute as a network failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            copy(in, body);
            in.close();
            return body.toString(CHARSET);
        } finally {
            // Runs on the return path and on the exception path alike, so the connection is
            // released either way.
            connection.disconnect();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws Exception {
        // Streams in 8 KB chunks so neither a file part nor the reply is read into memory at once
        // before copying.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * A reply whose status is not "Y".
     */
    private static class FailException extends Exception {
    }
}
