// Stand-in for the maker's emoji library (com.qianfan): the emoji table, read from the app's emoji_* pictures.
package com.qianfan;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.emoji.entity.EmojiItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each picture of the app named emoji_xxx (mipmap or drawable) is the emoji "[xxx]" of the default
 * set (type 0); further sets can be added with register.
 */
public class DisplayRules {
    private static final Map<Integer, List<EmojiItem>> byType = new HashMap<>();
    private static final Map<String, EmojiItem> byName = new HashMap<>();
    private static boolean loaded;

    private static synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        List<Field> fields = new ArrayList<>();
        Class<?> r = R.class;
        for (Class<?> c : r.getClasses()) {
            if (!c.getSimpleName().equals("mipmap") && !c.getSimpleName().equals("drawable")) {
                continue;
            }
            for (Field f : c.getFields()) {
                if (f.getName().startsWith("emoji_") && f.getType() == int.class) {
                    fields.add(f);
                }
            }
        }
        Collections.sort(fields, new Comparator<Field>() {
            @Override
            public int compare(Field a, Field b) {
                return a.getName().compareTo(b.getName());
            }
        });
        for (Field f : fields) {
            try {
                register(0, "[" + f.getName().substring(6) + "]", f.getInt(null));
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    public static synchronized void register(int type, String name, int resId) {
        if (byName.containsKey(name)) {
            return;
        }
        EmojiItem item = new EmojiItem(resId, type, name);
        byName.put(name, item);
        List<EmojiItem> list = byType.get(type);
        if (list == null) {
            list = new ArrayList<>();
            byType.put(type, list);
        }
        list.add(item);
    }

    public static List<EmojiItem> getAllByType(int type) {
        load();
        List<EmojiItem> list = byType.get(type);
        return list == null ? new ArrayList<EmojiItem>() : new ArrayList<>(list);
    }

    public static EmojiItem getEmojiFromName(String name) {
        load();
        return byName.get(name);
    }
}
