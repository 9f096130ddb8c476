// Stand-in for ActiveAndroid's shortened Delete (query.a): a(table) is from(table).
package com.activeandroid.query;

import com.activeandroid.Model;

public class a extends Delete {
    public From a(Class<? extends Model> table) {
        return from(table);
    }
}
