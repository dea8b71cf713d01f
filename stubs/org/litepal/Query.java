// Stand-in for LitePal's query object, which no registry serves: runs a where clause against a
// model class's table.
package org.litepal;

import android.database.Cursor;

import java.util.Arrays;

import org.litepal.crud.Tables;

public class Query {
    private final String where;
    private final String[] args;

    Query(String[] conditions) {
        if (conditions == null || conditions.length == 0) {
            where = null;
            args = null;
        } else {
            where = conditions[0];
            args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        }
    }

    /**
     * Gives the first matching row (lowest id) as a new instance, or null when none matches.
     */
    public <T> T findFirst(Class<T> modelClass) {
        String table = Tables.ensure(modelClass);
        try (Cursor cursor = Tables.database().query(table, null, where, args, null, null, "id", "1")) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = Tables.newInstance(modelClass);
            Tables.fill(model, cursor);
            return model;
        }
    }
}
