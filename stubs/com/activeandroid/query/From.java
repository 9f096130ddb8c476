// Stand-in for ActiveAndroid's query From: the FROM/WHERE/ORDER BY part of a select or delete, values as parameters.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

public final class From {
    private final Class<? extends Model> type;
    private final boolean delete;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> arguments = new ArrayList<>();
    private String orderBy;

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    /** Adds a condition, joined to earlier ones with AND. */
    public From where(String clause, Object... args) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('(').append(clause).append(')');
        for (Object arg : args) {
            arguments.add(TableInfo.toSql(arg));
        }
        return this;
    }

    public From a(String clause, Object... args) {
        return where(clause, args);
    }

    public From orderBy(String order) {
        orderBy = order;
        return this;
    }

    public From b(String order) {
        return orderBy(order);
    }

    private String sql() {
        StringBuilder sql = new StringBuilder(delete ? "DELETE FROM " : "SELECT * FROM ")
                .append(TableInfo.of(type).name);
        if (where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        if (orderBy != null && !delete) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        return sql.toString();
    }

    /** Runs the query: the matching rows for a select, null for a delete. */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        if (delete) {
            ActiveAndroid.getDatabase().execSQL(sql(), arguments.toArray());
            return null;
        }
        String[] args = new String[arguments.size()];
        for (int i = 0; i < args.length; i++) {
            Object v = arguments.get(i);
            args[i] = v == null ? null : v.toString();
        }
        List<T> rows = new ArrayList<>();
        Cursor cursor = ActiveAndroid.getDatabase().rawQuery(sql(), args);
        try {
            while (cursor.moveToNext()) {
                // Each row is a new instance here, unlike ActiveAndroid, which reuses the cached
                // instance for a row id it has already loaded.
                T row = (T) type.newInstance();
                row.loadFromCursor(cursor);
                rows.add(row);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return rows;
    }

    public <T extends Model> List<T> b() {
        return execute();
    }

    /** The first matching row, or null. */
    public <T extends Model> T executeSingle() {
        // This runs the whole query and keeps only the first row, unlike ActiveAndroid, which adds
        // LIMIT 1 to a select before reading it.
        List<T> rows = execute();
        return rows == null || rows.isEmpty() ? null : rows.get(0);
    }

    public <T extends Model> T c() {
        return executeSingle();
    }
}
