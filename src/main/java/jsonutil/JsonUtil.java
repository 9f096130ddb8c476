package jsonutil;

import com.alibaba.fastjson.JSON;

/** Reads a JSON text, or an already parsed JSON value, as the given bean class. */
public class JsonUtil {
    public static <T> T fromJson(Object json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        return JSON.parseObject(json instanceof String ? (String) json : JSON.toJSONString(json), clazz);
    }
}
