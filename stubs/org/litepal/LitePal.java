/*
 * Stand-in for the LitePal ORM library, which no registry here serves: only the members this app
 * calls, over Android's own SQLite. Each mapped class is a table named after the class, with an
 * integer primary key id and a column per field, named in lower case.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class LitePal {
    static SQLiteDatabase db;

    /** Opens the database that assets/litepal.xml names and creates a table for each mapped class. */
    public static void initialize(Context context) {
        String name = null;
        int version = 1;
        List<String> classes = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) continue;
                switch (parser.getName()) {
                    case "dbname": name = parser.getAttributeValue(null, "value"); break;
                    case "version": version = Integer.parseInt(parser.getAttributeValue(null, "value")); break;
                    case "mapping": classes.add(parser.getAttributeValue(null, "class")); break;
                }
            }
            db = context.openOrCreateDatabase(name + ".db", Context.MODE_PRIVATE, null);
            for (String className : classes) {
                Class<?> type = Class.forName(className);
                // Tables are only created, never altered, so a field added later gets no column;
                // LitePal upgrades tables when the version rises.
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + type.getSimpleName()
                        + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
                for (Field field : fields(type)) {
                    // Only int and long fields get INTEGER and all others TEXT, while LitePal
                    // gives boolean, float, double and Date fields their own types.
                    boolean number = field.getType() == int.class || field.getType() == long.class;
                    sql.append(", ").append(column(field)).append(number ? " INTEGER" : " TEXT");
                }
                db.execSQL(sql.append(")").toString());
            }
            db.setVersion(version);
        } catch (Exception e) {
            throw new IllegalStateException("cannot set up the database from litepal.xml", e);
        }
    }

    public static Cursor findBySQL(String... sqlAndArgs) {
        return db.rawQuery(sqlAndArgs[0], Arrays.copyOfRange(sqlAndArgs, 1, sqlAndArgs.length));
    }

    public static FluentQuery where(String... conditionAndArgs) {
        return new FluentQuery().where(conditionAndArgs);
    }

    public static FluentQuery order(String orderBy) {
        return new FluentQuery().order(orderBy);
    }

    public static int update(Class<?> type, ContentValues values, long id) {
        return db.update(type.getSimpleName(), values, "id = ?", new String[]{String.valueOf(id)});
    }

    public static void saveAll(Collection<? extends LitePalSupport> models) {
        db.beginTransaction();
        try {
            for (LitePalSupport model : models) {
                model.save();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static int delete(Class<?> type, long id) {
        return db.delete(type.getSimpleName(), "id = ?", new String[]{String.valueOf(id)});
    }

    /** LitePalSupport.save(): inserts the model, or updates its row if it has one, and sets its id. */
    public static boolean save(LitePalSupport model) {
        try {
            ContentValues values = values(model);
            if (model.baseObjId > 0) {
                update(model.getClass(), values, model.baseObjId);
            } else {
                model.baseObjId = db.insert(model.getClass().getSimpleName(), null, values);
                setId(model, model.baseObjId);
            }
            return model.baseObjId > 0;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stored fields of a model: its own, less id and the static ones. */
    static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic() && !field.getName().equals("id")) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** Columns are named in lower case, as the app's own SQL writes them. */
    static String column(Field field) {
        return field.getName().toLowerCase(Locale.ROOT);
    }

    /** Sets the model's own id field, where it has one. */
    static void setId(Object model, long id) throws IllegalAccessException {
        try {
            Field field = model.getClass().getDeclaredField("id");
            field.setAccessible(true);
            field.setLong(model, id);
        } catch (NoSuchFieldException e) {
            // the model keeps its id in LitePalSupport only
        }
    }

    static ContentValues values(Object model) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : fields(model.getClass())) {
            Object value = field.get(model);
            // A float or double keeps only its whole part and a boolean or Date field throws
            // ClassCastException; LitePal stores these.
            if (value instanceof Number) {
                values.put(column(field), ((Number) value).longValue());
            } else {
                values.put(column(field), (String) value);
            }
        }
        return values;
    }

    /**
     * Makes a model from the current row, through its constructor with the fewest parameters (given
     * zeros and nulls), then sets every field from its column.
     */
    static <T> T fromRow(Class<T> type, Cursor cursor) throws ReflectiveOperationException {
        Constructor<?> constructor = type.getDeclaredConstructors()[0];
        for (Constructor<?> candidate : type.getDeclaredConstructors()) {
            if (candidate.getParameterCount() < constructor.getParameterCount()) constructor = candidate;
        }
        Object[] args = new Object[constructor.getParameterCount()];
        Class<?>[] parameters = constructor.getParameterTypes();
        for (int i = 0; i < args.length; i++) {
            if (parameters[i] == int.class) args[i] = 0;
            else if (parameters[i] == long.class) args[i] = 0L;
            else if (parameters[i] == boolean.class) args[i] = false;
        }
        constructor.setAccessible(true);
        T model = type.cast(constructor.newInstance(args));
        for (Field field : fields(type)) {
            int column = cursor.getColumnIndex(column(field));
            if (column < 0) continue;
            if (field.getType() == int.class) field.setInt(model, cursor.getInt(column));
            else if (field.getType() == long.class) field.setLong(model, cursor.getLong(column));
            else field.set(model, cursor.getString(column));
        }
        long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
        ((LitePalSupport) model).baseObjId = id;
        setId(model, id);
        return model;
    }
}
