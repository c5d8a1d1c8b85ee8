/*
 * Checks that HMROpenHelper creates a fresh org.db schema that greenDAO can read and write, and
 * that a database one schema version behind is upgraded in place. The upgrade test builds an old
 * EMPLOYEE_ITEM_BEAN table with raw SQLite and marks it SCHEMA_VERSION - 1. It closes that
 * database and only then opens the helper, so the helper's upgrade path runs on the existing file.
 */
package cn.rallato.employee.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import cn.rallato.employee.bean.EmployeeItemBean;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HMROpenHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void newDatabaseStoresEmployees() {
        Database db = new HMROpenHelper(app, "org.db", null).getWritableDb();
        EmployeeItemBeanDao dao = new DaoMaster(db).newSession().getEmployeeItemBeanDao();
        // Constructor arguments are positional. The account checked below is the eighth and the
        // group member type is the last.
        dao.insert(new EmployeeItemBean(7, "张三", "工程师", "13800000000", "员工", null, 3, "zs", null, 1));

        EmployeeItemBean read = dao.loadAll().get(0);
        assertEquals("zs", read.getAccount());
        assertEquals(1, read.getGroupMemberType());
    }

    @Test
    public void upgradeKeepsRowsAndFillsNewColumns() {
        File file = app.getDatabasePath("org.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The old table has only four columns, so every other column the entity reads must be
        // added by the upgrade.
        old.execSQL("CREATE TABLE EMPLOYEE_ITEM_BEAN (ID INTEGER NOT NULL, EMPLOYEE_NAME TEXT, "
                + "DEPART_ID INTEGER NOT NULL, ACCOUNT TEXT)");
        old.execSQL("INSERT INTO EMPLOYEE_ITEM_BEAN VALUES (?, ?, ?, ?)", new Object[]{7, "张三", 3, "zs"});
        old.setVersion(DaoMaster.SCHEMA_VERSION - 1);
        old.close();

        DaoSession session = new DaoMaster(new HMROpenHelper(app, "org.db", null).getWritableDb()).newSession();
        List<EmployeeItemBean> rows = session.getEmployeeItemBeanDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals("zs", rows.get(0).getAccount());
        // A column added by the upgrade reads back as 0 for the int and null for the string, while
        // the old row's own values survive.
        assertEquals(0, rows.get(0).getGroupMemberType());
        assertNull(rows.get(0).getPhone());
        // The company part table did not exist in the old file. It exists afterwards and is empty.
        assertEquals(0, session.getCompanyPartBeanDao().count());
    }
}
