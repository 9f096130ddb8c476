package callback;

/** Hands one result back to whoever asked for it (a picked item, a chosen place, a value). */
public interface DataCallback<T> {
    void getData(T data);
}
