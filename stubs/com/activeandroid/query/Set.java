// Stand-in for ActiveAndroid's query Set: the SET/WHERE part of an update, values as parameters.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

public final class Set {
    private final Class<? extends Model> table;
    private final String set;
    private final List<Object> setArguments = new ArrayList<>();
    private final StringBuilder where = new StringBuilder();
    private final List<Object> whereArguments = new ArrayList<>();

    Set(Class<? extends Model> table, String set, Object... args) {
        this.table = table;
        this.set = set;
        for (Object arg : args) {
            setArguments.add(TableInfo.toSql(arg));
        }
    }

    /**
     * In this stub each call joins its clause to the earlier ones with AND; ActiveAndroid's
     * Set.where replaces the previous clause and its arguments.
     */
    public Set where(String clause, Object... args) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('(').append(clause).append(')');
        for (Object arg : args) {
            whereArguments.add(TableInfo.toSql(arg));
        }
        return this;
    }

    public void execute() {
        StringBuilder sql = new StringBuilder("UPDATE ").append(TableInfo.of(table).name).append(" SET ").append(set);
        if (where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        List<Object> args = new ArrayList<>(setArguments);
        args.addAll(whereArguments);
        ActiveAndroid.getDatabase().execSQL(sql.toString(), args.toArray());
    }

    public void b() {
        execute();
    }
}
