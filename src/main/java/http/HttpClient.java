package http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.entity.BaseResponseEntity;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Map;

import reactive.RxObservable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Makes the api interfaces (api.*, service.*): each method's path, read from its @POST/@GET, is
 * joined to the app's api base URL and its @Field/@Query arguments become the request data, sent
 * through the app's signed post (base.BaseApi) by an {@link ApiCall}.
 */
public class HttpClient {

    private static HttpClient instance;

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                String url = ApiUrls.apiBaseUrl + path(method);
                JSONObject params = params(method, args);
                Type returnType = method.getGenericReturnType();
                Type bodyType = returnType instanceof ParameterizedType
                        ? ((ParameterizedType) returnType).getActualTypeArguments()[0] : Object.class;
                if (RxObservable.class.isAssignableFrom(method.getReturnType())) {
                    // The observable hands on the reply's data, so the reply itself is read as
                    // BaseResponseEntity<data type>.
                    return RxObservable.fromCall(new ApiCall<BaseResponseEntity<Object>>(url, params,
                            new ParameterizedTypeImpl(new Type[]{bodyType}, null, BaseResponseEntity.class)));
                }
                return new ApiCall<>(url, params, bodyType);
            }
        });
    }

    static String path(Method method) {
        POST post = method.getAnnotation(POST.class);
        if (post != null) {
            return post.value();
        }
        GET get = method.getAnnotation(GET.class);
        return get != null ? get.value() : method.getName();
    }

    @SuppressWarnings("unchecked")
    static JSONObject params(Method method, Object[] args) {
        JSONObject json = new JSONObject();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; args != null && i < args.length; i++) {
            for (Annotation a : annotations[i]) {
                if (a instanceof Field) {
                    json.put(((Field) a).value(), args[i]);
                } else if (a instanceof Query) {
                    json.put(((Query) a).value(), args[i]);
                } else if ((a instanceof FieldMap || a instanceof QueryMap) && args[i] != null) {
                    json.putAll((Map<String, ?>) args[i]);
                }
            }
        }
        return json;
    }

    /** Reads a reply body as the given type; the api entities are plain fastjson beans. */
    static <R> R parse(String body, Type type) {
        return JSON.parseObject(body, type);
    }
}
