/*
 * Process-wide object cache with two tiers: a HashMap in memory and one serialized file per key
 * under the app cache directory. put writes to both tiers when the value is Serializable. get
 * checks memory first, then loads from disk and promotes the result into memory. All public
 * methods are synchronized.
 */
package com.pelmevex.app251437.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 对象缓存：放在内存里，可序列化的对象也写到缓存目录下的文件，下次启动仍能读到
 */
public class CacheManager {

    private static CacheManager instance;
    private final File dir;
    private final Map<String, Object> memory = new HashMap<>();

    private CacheManager(Context context) {
        dir = new File(context.getCacheDir(), "object_cache");
        dir.mkdirs();
    }

    public static synchronized CacheManager get(Context context) {
        if (instance == null) {
            // Keeps the application context when one is available; later calls return the first
            // instance and ignore their argument.
            instance = new CacheManager(context.getApplicationContext() == null ? context : context.getApplicationContext());
        }
        return instance;
    }

    private File file(String key) {
        // The file name is the key's hashCode in decimal.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public synchronized void put(String key, Object value) {
        memory.put(key, value);
        // Values that are not serializable live only in memory and are gone when the process ends.
        if (value instanceof Serializable) {
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
                out.writeObject(value);
            } catch (Exception e) {
                // A failed write deletes the partial file so that a later get cannot read a broken
                // object.
                file(key).delete();
            }
        }
    }

    /** 没有或读不出时为 null */
    public synchronized Object get(String key) {
        // Checks containsKey rather than for null, so a stored null value comes back from memory
        // without touching disk.
        if (memory.containsKey(key)) {
            return memory.get(key);
        }
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            Object value = in.readObject();
            memory.put(key, value);
            return value;
        } catch (Exception e) {
            // An unreadable or incompatible file is deleted, so the next get for this key returns
            // null straight away.
            f.delete();
            return null;
        }
    }

    public synchronized void remove(String key) {
        memory.remove(key);
        file(key).delete();
    }
}
