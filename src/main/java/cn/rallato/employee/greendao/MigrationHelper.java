/*
 * Runs an upgrade in three phases. For each DAO it derives the table name from a DaoConfig, and if
 * that table exists it copies the table to a "_TEMP" twin. The listener then drops and recreates
 * every table. For each copied table, the temp table's column names are read from a zero-row
 * query, and an INSERT … SELECT fills each new column from the same-named old column or from
 * 0/NULL, after which the temp table is dropped. A table that did not exist before is simply
 * created empty.
 */
package cn.rallato.employee.greendao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Upgrades the schema while keeping the rows: each listed table is copied aside, all tables are
 * dropped and created again through the listener, and the copied rows are written back in the
 * columns that both versions have. A column that is new gets 0 (numbers, booleans) or NULL.
 */
public final class MigrationHelper {

    /**
     * Lets the caller supply the create and drop steps, for example DaoMaster.createAllTables and
     * dropAllTables.
     */
    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private static final String TEMP_SUFFIX = "_TEMP";

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> kept = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            if (tableExists(db, config.tablename)) {
                // Clears any temp table that is already there, since CREATE TABLE below fails when
                // the name is taken.
                db.execSQL("DROP TABLE IF EXISTS \"" + config.tablename + TEMP_SUFFIX + "\"");
                // CREATE … AS SELECT copies the rows and column names, but not keys or
                // constraints; that is enough, because the temp table is only read back.
                db.execSQL("CREATE TABLE \"" + config.tablename + TEMP_SUFFIX + "\" AS SELECT * FROM \""
                        + config.tablename + "\"");
                kept.add(config);
            }
        }
        listener.onDropAllTables(db, true);
        // The create step does not tolerate existing tables, so it relies on the drop step having
        // removed every table it creates.
        listener.onCreateAllTables(db, false);
        for (DaoConfig config : kept) {
            String temp = config.tablename + TEMP_SUFFIX;
            List<String> oldColumns = columnsOf(db, temp);
            StringBuilder columns = new StringBuilder();
            StringBuilder values = new StringBuilder();
            for (Property property : config.properties) {
                if (columns.length() > 0) {
                    columns.append(',');
                    values.append(',');
                }
                columns.append('"').append(property.columnName).append('"');
                // Example: old T has "_id" and "NAME", and the new T adds int AGE, giving INSERT
                // INTO "T" ("_id","NAME","AGE") SELECT "_id","NAME",0 FROM "T_TEMP". Old columns
                // the new schema lacks are left out.
                if (oldColumns.contains(property.columnName)) {
                    values.append('"').append(property.columnName).append('"');
                } else {
                    // This checks the Java field type, so int, long and boolean get 0, while
                    // Integer, Long or String get NULL.
                    values.append(property.type.isPrimitive() ? "0" : "NULL");
                }
            }
            db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + columns + ") SELECT " + values
                    + " FROM \"" + temp + "\"");
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            // COUNT(*) always returns one row; a count above 0 means a table with that exact name
            // exists.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columnsOf(Database db, String table) {
        List<String> columns = new ArrayList<>();
        // LIMIT 0 returns no rows, but the cursor still reports the table's column names.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            for (String name : cursor.getColumnNames()) {
                columns.add(name);
            }
        } finally {
            cursor.close();
        }
        return columns;
    }
}
