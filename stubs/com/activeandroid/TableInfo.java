// Stand-in for ActiveAndroid's TableInfo: a Model class's table and @Column fields, with SQLite type mapping.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables are created here, on a class's first lookup, rather than by ActiveAndroid's database
 * helper when the database is first made.
 */
public final class TableInfo {
    public static final String ID = "Id";
    private static final Map<Class<?>, TableInfo> INFOS = new HashMap<>();

    public final String name;
    final List<Field> fields = new ArrayList<>();
    final List<String> columns = new ArrayList<>();

    private TableInfo(Class<? extends Model> type) {
        Table table = type.getAnnotation(Table.class);
        name = table != null ? table.name() : type.getSimpleName();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Column column = f.getAnnotation(Column.class);
                if (column == null || Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
                columns.add(column.name().isEmpty() ? f.getName() : column.name());
            }
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                .append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (int i = 0; i < fields.size(); i++) {
            // Columns get only a name and a type here; ActiveAndroid also writes the annotation's
            // NOT NULL, UNIQUE and foreign-key clauses.
            sql.append(", \"").append(columns.get(i)).append("\" ").append(sqlType(fields.get(i).getType()));
        }
        ActiveAndroid.getDatabase().execSQL(sql.append(')').toString());
    }

    public static synchronized TableInfo of(Class<? extends Model> type) {
        TableInfo info = INFOS.get(type);
        if (info == null) {
            info = new TableInfo(type);
            INFOS.put(type, info);
        }
        return info;
    }

    static synchronized void clear() {
        INFOS.clear();
    }

    private static boolean isInteger(Class<?> t) {
        return t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class
                || t == Boolean.class || Date.class.isAssignableFrom(t) || Model.class.isAssignableFrom(t);
    }

    private static String sqlType(Class<?> t) {
        if (isInteger(t)) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return t == byte[].class ? "BLOB" : "TEXT";
    }

    /** The value a Java object is stored and compared as: booleans as 1/0, dates as millis, models as ids. */
    public static Object toSql(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? 1L : 0L;
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        if (value instanceof Model) {
            return ((Model) value).getId();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Character) {
            return value.toString();
        }
        // Other types pass through unchanged, where ActiveAndroid would first apply any registered
        // TypeSerializer; this stub has no such registry.
        return value;
    }

    ContentValues values(Model model) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (int i = 0; i < fields.size(); i++) {
            String column = '"' + columns.get(i) + '"'; // quoted: a column may be named like a keyword ("select")
            Object v = toSql(fields.get(i).get(model));
            if (v == null) {
                values.putNull(column);
            } else if (v instanceof Long || v instanceof Integer || v instanceof Short || v instanceof Byte) {
                values.put(column, ((Number) v).longValue());
            } else if (v instanceof Number) {
                values.put(column, ((Number) v).doubleValue());
            } else if (v instanceof byte[]) {
                values.put(column, (byte[]) v);
            } else {
                values.put(column, v.toString());
            }
        }
        return values;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void read(Model model, Cursor cursor) throws IllegalAccessException {
        for (int i = 0; i < fields.size(); i++) {
            Field f = fields.get(i);
            int index = cursor.getColumnIndex(columns.get(i));
            Class<?> t = f.getType();
            if (index < 0 || cursor.isNull(index)) {
                if (!t.isPrimitive()) {
                    f.set(model, null);
                }
                continue;
            }
            Object v;
            if (t == int.class || t == Integer.class) {
                v = cursor.getInt(index);
            } else if (t == long.class || t == Long.class) {
                v = cursor.getLong(index);
            } else if (t == short.class || t == Short.class) {
                v = cursor.getShort(index);
            } else if (t == byte.class || t == Byte.class) {
                v = (byte) cursor.getInt(index);
            } else if (t == boolean.class || t == Boolean.class) {
                v = cursor.getInt(index) != 0;
            } else if (t == float.class || t == Float.class) {
                v = cursor.getFloat(index);
            } else if (t == double.class || t == Double.class) {
                v = cursor.getDouble(index);
            } else if (t == char.class || t == Character.class) {
                String s = cursor.getString(index);
                v = s.isEmpty() ? null : s.charAt(0);
            } else if (t == byte[].class) {
                v = cursor.getBlob(index);
            } else if (Date.class.isAssignableFrom(t)) {
                v = new Date(cursor.getLong(index));
            } else if (Model.class.isAssignableFrom(t)) {
                v = new Select().from((Class<? extends Model>) t).where(ID + " = ?", cursor.getLong(index))
                        .executeSingle();
            } else if (t.isEnum()) {
                v = Enum.valueOf((Class<Enum>) t, cursor.getString(index));
            } else if (t.isAssignableFrom(String.class)) {
                v = cursor.getString(index);
            } else {
                continue;
            }
            if (v != null || !t.isPrimitive()) {
                f.set(model, v);
            }
        }
    }
}
