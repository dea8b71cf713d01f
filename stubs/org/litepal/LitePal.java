// Stand-in for LitePal, which no registry serves: a small store over the app's SQLite database
// with a table per model class.
package org.litepal;

import android.content.Context;

import org.litepal.crud.Tables;

public class LitePal {

    /**
     * Remembers the application context; the database is opened on first use.
     */
    public static void initialize(Context context) {
        Tables.init(context);
    }

    /**
     * conditions[0] is an SQL where clause with ? placeholders, the rest are its arguments.
     */
    public static Query where(String... conditions) {
        return new Query(conditions);
    }
}
