// Part of the LitePal stand-in, which no registry serves: opens the database and maps model
// classes to tables (one TEXT column per String field) by reflection.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class Tables {
    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<String> created = new HashSet<>();

    private Tables() {
    }

    public static synchronized void init(Context appContext) {
        context = appContext.getApplicationContext() != null
                ? appContext.getApplicationContext() : appContext;
        database = null;
        created.clear();
    }

    public static synchronized SQLiteDatabase database() {
        if (database == null) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(Context) was not called");
            }
            // The name is fixed here and no version is kept, unlike LitePal, which takes both from
            // litepal.xml and upgrades its tables when the version rises.
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }

    /**
     * Creates the class's table on first use and gives its name (the class's simple name).
     */
    public static synchronized String ensure(Class<?> modelClass) {
        String table = modelClass.getSimpleName();
        // A table that already exists keeps its columns, so a String field added to a model later
        // gets no column, its insert fails and save returns false.
        if (created.add(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(table).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                sql.append(", ").append(field.getName())
                        .append(" TEXT");
            }
            sql.append(")");
            database().execSQL(sql.toString());
        }
        return table;
    }

    /**
     * String fields (the only kind the app's models have) declared by the class and its
     * superclasses below LitePalSupport; static, transient and synthetic fields and one named
     * id are left out.
     */
    static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class;
                c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Only String fields become columns in this stub, unlike LitePal, which also
                // stores numeric, boolean and date fields.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                        || field.isSynthetic() || field.getName().equalsIgnoreCase("id")
                        || field.getType() != String.class) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static ContentValues values(Object model) {
        ContentValues values = new ContentValues();
        for (Field field : columns(model.getClass())) {
            values.put(field.getName(), (String) get(field, model));
        }
        return values;
    }

    /**
     * Fills the model's fields (and its row id) from the cursor's current row.
     */
    public static void fill(Object model, Cursor cursor) {
        int idIndex = cursor.getColumnIndex("id");
        if (model instanceof LitePalSupport && idIndex >= 0) {
            ((LitePalSupport) model).setId(cursor.getLong(idIndex));
        }
        for (Field field : columns(model.getClass())) {
            int index = cursor.getColumnIndex(field.getName());
            if (index >= 0) {
                set(field, model, cursor.getString(index));
            }
        }
    }

    public static <T> T newInstance(Class<T> modelClass) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + modelClass.getName(), e);
        }
    }

    private static Object get(Field field, Object model) {
        try {
            return field.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object model, Object value) {
        try {
            field.set(model, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
