package functions;

/** One step of a request chain: turns a result into the next value (or the next request). */
public interface RxFunction<T, R> {
    R apply(T t) throws Exception;
}
