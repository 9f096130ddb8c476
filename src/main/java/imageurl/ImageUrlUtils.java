package imageurl;

/** Makes an image address loadable: null becomes "", a scheme-relative "//host/…" gets https. */
public class ImageUrlUtils {
    public static String format(String url) {
        if (url == null) {
            return "";
        }
        return url.startsWith("//") ? "https:" + url : url;
    }
}
