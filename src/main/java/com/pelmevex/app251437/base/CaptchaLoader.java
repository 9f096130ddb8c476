/*
 * Every request goes through one lazily created singleton OkHttpClient. The static helpers and the
 * instance methods build a Request and pass it to deliver. deliver calls onBefore and enqueues the
 * call; on OkHttp's background thread it either streams the body to a file or reads it as text and
 * parses it. succeed or fail then posts the outcome to the main-thread handler, ending with
 * onAfter. resultType picks the parse type from the callback's generic superclass chain. loadImage
 * uses the same client but bypasses deliver and the callbacks.
 */
package com.pelmevex.app251437.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app251437.entity.ResultCallback;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用的 http 客户端（OkHttp）：表单 post、get、文件下载与上传、验证码图片加载。
 * 回调都在主线程：onBefore、onSuccess 或 onError、onAfter。onSuccess 收到的结果按回调声明的类型
 * 由 JSON 解析；类型为 String 或未声明时收到响应正文，下载收到本地文件路径。
 * 会话 cookie 保存在客户端里，验证码图片与之后的校验请求属于同一会话。
 */
public class CaptchaLoader {

    /** 表单字段 */
    public static class FormParam {
        public String key;
        public String value;

        public FormParam() {
        }

        public FormParam(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Shared by every static helper, so all requests use one client and one cookie store.
     */
    private static CaptchaLoader instance;
    private final OkHttpClient client;
    /**
     * Posts the succeed, fail and loadImage results onto the main looper.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private CaptchaLoader() {
        client = new OkHttpClient();
        // A null store gives CookieManager its in-memory default, and ACCEPT_ALL keeps every
        // cookie the server sets. So the session cookie from the captcha request is sent with
        // later requests for as long as this client lives.
        client.setCookieHandler(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
    }

    /**
     * Synchronized so two first callers cannot create two clients and split the cookie session.
     */
    public static synchronized CaptchaLoader getInstance() {
        if (instance == null) {
            instance = new CaptchaLoader();
        }
        return instance;
    }

    public static OkHttpClient getOkHttpClient() {
        return getInstance().client;
    }

    // ------------------------------------------------------------------ 请求
    public static void post(String url, FormParam[] params, ResultCallback callback) {
        postWithTag(url, params, callback, null);
    }

    /**
     * Null params send an empty form. Entries that are null or have a null key are skipped, and a
     * null value is sent as an empty string: [("a", null), (null, "x")] posts a=.
     */
    public static void postWithTag(String url, FormParam[] params, ResultCallback callback, Object tag) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        if (params != null) {
            for (FormParam p : params) {
                if (p != null && p.key != null) {
                    form.add(p.key, p.value == null ? "" : p.value);
                }
            }
        }
        Request.Builder builder = new Request.Builder().url(url).post(form.build());
        if (tag != null) {
            // The tag is what cancel matches against.
            builder.tag(tag);
        }
        // callback may be null; the request still runs and its outcome is dropped.
        getInstance().deliver(builder.build(), callback, null);
    }

    public static void getAsync(String url, ResultCallback callback) {
        getInstance().deliver(new Request.Builder().url(url).build(), callback, null);
    }

    /** 取消带这个 tag 的请求 */
    public static void cancel(Object tag) {
        // Cancels the calls on the shared client that carry this tag, whether queued or running.
        getOkHttpClient().cancel(tag);
    }

    /** 上传一个文件及附带的表单字段 */
    public void uploadFile(String url, String fileKey, File file, FormParam[] params, ResultCallback callback, Object tag) {
        // Form fields follow the same null rules as postWithTag and come before the file part. The
        // file is sent as application/octet-stream under its own name, so file must not be null.
        MultipartBuilder multipart = new MultipartBuilder().type(MultipartBuilder.FORM);
        if (params != null) {
            for (FormParam p : params) {
                if (p != null && p.key != null) {
                    multipart.addFormDataPart(p.key, p.value == null ? "" : p.value);
                }
            }
        }
        multipart.addFormDataPart(fileKey, file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        Request.Builder builder = new Request.Builder().url(url).post(multipart.build());
        if (tag != null) {
            builder.tag(tag);
        }
        deliver(builder.build(), callback, null);
    }

    /** 下载到目录 dir，文件名取自地址；onSuccess 收到本地路径 */
    public Call download(String url, String dir, ResultCallback callback) {
        // Takes the text after the last slash and drops any query, so "a/b/app.apk?t=1" saves as
        // "app.apk". A url with no slash keeps the whole url, and one ending in a slash falls back
        // to the current time in milliseconds.
        String name = url.substring(url.lastIndexOf('/') + 1);
        int q = name.indexOf('?');
        if (q >= 0) {
            name = name.substring(0, q);
        }
        if (name.length() == 0) {
            name = String.valueOf(System.currentTimeMillis());
        }
        // The returned Call can be cancelled.
        return deliver(new Request.Builder().url(url).build(), callback, new File(dir, name));
    }

    /** 下载安装包：dir/name_version.apk；onSuccess 收到本地路径 */
    public Call downloadFile(String url, String name, String version, String dir, ResultCallback callback) {
        // Name "app" and version "3" in dir d give d/app_3.apk.
        return deliver(new Request.Builder().url(url).build(), callback, new File(dir, name + "_" + version + ".apk"));
    }

    /** 加载验证码图片到 ImageView */
    public void loadImage(final ImageView imageView, String url) {
        // Bypasses deliver: it shares the client's cookies but has no callbacks, and a failed
        // request only prints its stack trace.
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Decoded on OkHttp's background thread, and the view is touched only in the
                // runnable posted to the main looper; a body that does not decode leaves the
                // current image in place.
                final Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                response.body().close();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    // ------------------------------------------------------------------ 发送与回调
    private Call deliver(final Request request, final ResultCallback callback, final File target) {
        if (callback != null) {
            // Runs synchronously on the calling thread, before enqueue, not through the
            // main-looper handler.
            callback.onBefore(request);
        }
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                // Network-level failures use code -1 and the request OkHttp reports.
                fail(callback, req, e, -1);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // For a non-2xx response the body is closed unread and the status becomes
                        // the error code: a 404 reaches onError with 404.
                        response.body().close();
                        fail(callback, request, new IOException("HTTP " + response.code()), response.code());
                        return;
                    }
                    Object result;
                    if (target != null) {
                        // Streamed to disk without reading the whole body into memory; the result
                        // is the file's absolute path.
                        result = save(response.body().byteStream(), target);
                    } else {
                        String body = response.body().string();
                        // Resolved on every response. A callback declared as ResultCallback<User>
                        // gets JSON.parseObject(body, User.class); String, Object or no declared
                        // type gets the raw text.
                        Type type = callback == null ? null : resultType(callback.getClass());
                        result = type == null || type == String.class || type == Object.class ? body : JSON.parseObject(body, type);
                    }
                    succeed(callback, result);
                } catch (Exception e) {
                    fail(callback, request, e, -2);
                }
            }
        });
        return call;
    }

    private static String save(InputStream in, File target) throws IOException {
        // Missing parent directories are created, but the result of mkdirs is ignored, so a
        // directory that cannot be made surfaces as an exception from FileOutputStream. An
        // existing file is truncated and overwritten.
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            // Both streams are closed even when copying fails; bytes already written stay in
            // target.
            out.close();
            in.close();
        }
        return target.getAbsolutePath();
    }

    @SuppressWarnings("unchecked")
    private void succeed(final ResultCallback callback, final Object result) {
        // Without a callback there is nothing to post and the result is discarded.
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // onAfter runs right after onSuccess in the same main-thread task.
                callback.onSuccess(result);
                callback.onAfter();
            }
        });
    }

    private void fail(final ResultCallback callback, final Request request, final Exception e, final int code) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The code is -1 for a network failure, -2 for a save or parse failure, and
                // otherwise the HTTP status.
                callback.onError(request, e, code);
                callback.onAfter();
            }
        });
    }

    /** 回调类上 ResultCallback 的类型参数（沿父类解析类型变量）；没有声明时为 null */
    static Type resultType(Class<?> cls) {
        // Maps each type variable met so far to what it was bound to, so a variable passed up
        // through intermediate generic classes resolves to the concrete type given lower down.
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        // Take A extends B<String> and B<T> extends ResultCallback<T>. The first pass binds B's T
        // to String. The second binds ResultCallback's parameter to B's T, looks that up as
        // String, and returns String.
        while (cls != null && cls != ResultCallback.class && cls != Object.class) {
            Type sup = cls.getGenericSuperclass();
            Class<?> raw = cls.getSuperclass();
            // A raw superclass adds no bindings and the walk moves up; a chain that reaches
            // ResultCallback without a parameterized step returns null.
            if (sup instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) sup).getActualTypeArguments();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                for (int i = 0; i < vars.length; i++) {
                    Type a = args[i];
                    bound.put(vars[i], a instanceof TypeVariable && bound.containsKey(a) ? bound.get(a) : a);
                }
                if (raw == ResultCallback.class) {
                    Type t = bound.get(vars[0]);
                    // A variable that is still unresolved, as in new ResultCallback<T>() inside a
                    // generic method, gives null, so deliver falls back to the raw body.
                    return t instanceof TypeVariable ? null : t;
                }
            }
            cls = raw;
        }
        return null;
    }
}
