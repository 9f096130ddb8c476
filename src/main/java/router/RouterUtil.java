package router;

/** Finds the screen class registered under a route name (see QfRouterClass); null when there is none. */
public class RouterUtil {
    public static Class<?> getRouterClass(String route) {
        try {
            return Class.forName(route);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
