// Stand-in for ActiveAndroid's shortened Select (query.c): a(table) is from(table).
package com.activeandroid.query;

import com.activeandroid.Model;

public class c extends Select {
    public From a(Class<? extends Model> table) {
        return from(table);
    }
}
