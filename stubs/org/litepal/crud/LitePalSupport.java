// Stand-in for LitePal's model base, which no registry serves: saves and deletes the model as a
// row of its class's table.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public class LitePalSupport {
    /** Row id; 0 while the model is not stored. */
    private long id;

    /**
     * Updates the model's row when it is stored, else inserts a new one.
     */
    public boolean save() {
        SQLiteDatabase db = Tables.database();
        String table = Tables.ensure(getClass());
        ContentValues values = Tables.values(this);
        if (id > 0 && values.size() > 0
                && db.update(table, values, "id=?", new String[]{String.valueOf(id)}) > 0) {
            return true;
        }
        long newId = db.insert(table, "id", values);
        if (newId == -1) {
            return false;
        }
        id = newId;
        return true;
    }

    /**
     * Removes the model's row; false when it is not stored.
     */
    public boolean delete() {
        // Gives a boolean in this stub, unlike LitePal, whose delete returns the number of rows
        // removed.
        if (id <= 0) {
            return false;
        }
        String table = Tables.ensure(getClass());
        int rows = Tables.database().delete(table, "id=?", new String[]{String.valueOf(id)});
        id = 0;
        return rows > 0;
    }

    void setId(long id) {
        this.id = id;
    }
}
