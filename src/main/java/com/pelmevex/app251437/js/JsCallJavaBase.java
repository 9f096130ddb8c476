package com.pelmevex.app251437.js;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * JS 调 Java 的桥（prompt 方式）：注入类里 public static、首个参数为 WebView 的方法都可由 JS 调用。
 * JS 端调用 prompt(JSON.stringify({method, types, args}))，types 取 "string"/"number"/"boolean"/"object"/"function"；
 * Java 方法签名键为 方法名 + 每个参数的 _S/_N/_B/_O/_F（String / int·long·double / boolean / JSONObject / 回调 id）。
 * 返回 {"code":200,"result":…}，出错时 code 为 500。
 */
public abstract class JsCallJavaBase {
    private static final String TAG = "JsCallJava";
    private final Map<String, Method> methods = new HashMap<>();
    private final String preloadJs;

    protected JsCallJavaBase(String injectedName, Class<?> injectedCls, Class<?> webViewClass) {
        StringBuilder js = new StringBuilder("javascript:(function(b){console.log(\"")
                .append(injectedName).append(" initialization begin\");var a={queue:[],callback:function(){")
                .append("var d=Array.prototype.slice.call(arguments,0);var c=d.shift();var e=d.shift();")
                .append("this.queue[c].apply(this,d);if(!e){delete this.queue[c]}}};");
        StringBuilder names = new StringBuilder();
        if (injectedCls != null && !TextUtils.isEmpty(injectedName)) {
            for (Method m : injectedCls.getDeclaredMethods()) {
                Class<?>[] p = m.getParameterTypes();
                if (!Modifier.isStatic(m.getModifiers()) || !Modifier.isPublic(m.getModifiers())
                        || p.length == 0 || !p[0].isAssignableFrom(webViewClass)) {
                    continue;
                }
                StringBuilder sign = new StringBuilder(m.getName());
                for (int i = 1; i < p.length; i++) {
                    sign.append(typeCode(p[i]));
                }
                methods.put(sign.toString(), m);
                if (names.indexOf("a." + m.getName() + "=") < 0) {
                    names.append("a.").append(m.getName()).append("=");
                }
            }
        }
        if (names.length() == 0) {
            names.append("a.__none=");
        }
        js.append(names).append("function(){var f=Array.prototype.slice.call(arguments,0);")
                .append("if(f.length<1){throw\"").append(injectedName).append(" call error, message:miss method name\"}")
                .append("var e=[];for(var h=1;h<f.length;h++){var c=f[h];var j=typeof c;e[e.length]=j;")
                .append("if(j==\"function\"){var d=a.queue.length;a.queue[d]=c;f[h]=d}}")
                .append("var g=JSON.parse(prompt(JSON.stringify({method:f.shift(),types:e,args:f})));")
                .append("if(g.code!=200){throw\"").append(injectedName)
                .append(" call error, code:\"+g.code+\", message:\"+g.result}return g.result};")
                .append("Object.getOwnPropertyNames(a).forEach(function(d){var c=a[d];")
                .append("if(typeof c===\"function\"&&d!==\"callback\"){a[d]=function(){")
                .append("return c.apply(a,[d].concat(Array.prototype.slice.call(arguments,0)))}}});")
                .append("b.").append(injectedName).append("=a;console.log(\"").append(injectedName)
                .append(" initialization end\")})(window);");
        preloadJs = js.toString();
    }

    private static String typeCode(Class<?> c) {
        if (c == String.class) return "_S";
        if (c == int.class || c == long.class || c == double.class || c == float.class
                || c == Integer.class || c == Long.class || c == Double.class) return "_N";
        if (c == boolean.class || c == Boolean.class) return "_B";
        if (c == JSONObject.class) return "_O";
        return "_F";
    }

    /** 页面加载到一定进度时注入的脚本。 */
    public String getPreloadInterfaceJS() {
        return preloadJs;
    }

    /** 处理一次 JS 调用，返回给 prompt 的 JSON 文本。 */
    protected String invoke(Object webView, String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return result(500, "call data empty");
        }
        try {
            JSONObject call = new JSONObject(jsonStr);
            String name = call.getString("method");
            JSONArray types = call.getJSONArray("types");
            JSONArray args = call.getJSONArray("args");
            int n = types.length();
            Object[] values = new Object[n + 1];
            values[0] = webView;
            StringBuilder sign = new StringBuilder(name);
            for (int i = 0; i < n; i++) {
                String t = types.optString(i);
                if ("string".equals(t)) {
                    sign.append("_S");
                    values[i + 1] = args.isNull(i) ? null : args.optString(i);
                } else if ("number".equals(t)) {
                    sign.append("_N");
                    values[i + 1] = args.optDouble(i);
                } else if ("boolean".equals(t)) {
                    sign.append("_B");
                    values[i + 1] = args.optBoolean(i);
                } else if ("object".equals(t)) {
                    sign.append("_O");
                    values[i + 1] = args.isNull(i) ? null : args.optJSONObject(i);
                } else {
                    sign.append("_F");
                    values[i + 1] = args.optInt(i);
                }
            }
            Method m = methods.get(sign.toString());
            if (m == null) {
                return result(500, "not found method(" + sign + ") with valid parameters");
            }
            Class<?>[] p = m.getParameterTypes();
            for (int i = 1; i < p.length; i++) {
                if (values[i] instanceof Double) {
                    double d = (Double) values[i];
                    if (p[i] == int.class || p[i] == Integer.class) values[i] = (int) d;
                    else if (p[i] == long.class || p[i] == Long.class) values[i] = (long) d;
                    else if (p[i] == float.class) values[i] = (float) d;
                }
            }
            return result(200, m.invoke(null, values));
        } catch (Exception e) {
            Log.w(TAG, "call failed: " + jsonStr, e);
            return result(500, "method execute error: " + e.getMessage());
        }
    }

    private static String result(int code, Object value) {
        String inner;
        if (value == null) {
            inner = "null";
        } else if (value instanceof String) {
            inner = JSONObject.quote((String) value);
        } else if (value instanceof Number || value instanceof Boolean || value instanceof JSONObject
                || value instanceof JSONArray) {
            inner = String.valueOf(value);
        } else {
            inner = JSONObject.quote(String.valueOf(value));
        }
        return "{\"code\": " + code + ", \"result\": " + inner + "}";
    }
}
