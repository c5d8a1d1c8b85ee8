/*
 * Opens the app database and, when the schema version changes, passes the upgrade to
 * MigrationHelper. The listener gives MigrationHelper a way to create and drop every table through
 * DaoMaster, and the DAO classes listed after it name the tables handed over for migration.
 */
package cn.rallato.employee.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

public class HMROpenHelper extends DaoMaster.OpenHelper {

    public HMROpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Only the DAO classes listed at the end are passed to migrate; a new entity's DAO is not
        // passed unless it is added to that list.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            /**
             * 实现数据库创建
             *
             * @param db     {@link Database} 数据库对象
             * @param ifNotExists true 如果表不存在则添加
             * */
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            /**
             * 实现数据库删除
             *
             * @param db     {@link Database} 数据库对象
             * @param ifExists true 仅在表存在时删除
             * */
            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, CompanyPartBeanDao.class, EmployeeItemBeanDao.class);
    }
}
