// Stand-in for ActiveAndroid's Model: a row of the class's table, saved, deleted and read back by id.
package com.activeandroid;

import android.database.Cursor;

import com.activeandroid.query.Select;

import java.util.List;

public abstract class Model {
    private Long mId;

    public Long getId() {
        return mId;
    }

    /** Inserts the row, or updates it when it has an id already; answers the id. */
    public final Long save() {
        TableInfo info = TableInfo.of(getClass());
        try {
            if (mId == null) {
                mId = ActiveAndroid.getDatabase().insert(info.name, null, info.values(this));
            } else {
                ActiveAndroid.getDatabase().update(info.name, info.values(this), TableInfo.ID + " = ?",
                        new String[]{mId.toString()});
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return mId;
    }

    public final void delete() {
        if (mId != null) {
            ActiveAndroid.getDatabase().delete(TableInfo.of(getClass()).name, TableInfo.ID + " = ?",
                    new String[]{mId.toString()});
        }
    }

    /** The rows of another model whose column {@code foreignKey} refers to this one. */
    protected final <T extends Model> List<T> getMany(Class<T> type, String foreignKey) {
        return new Select().from(type).where(foreignKey + " = ?", getId()).execute();
    }

    public final void loadFromCursor(Cursor cursor) {
        mId = cursor.getLong(cursor.getColumnIndexOrThrow(TableInfo.ID));
        try {
            TableInfo.of(getClass()).read(this, cursor);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
