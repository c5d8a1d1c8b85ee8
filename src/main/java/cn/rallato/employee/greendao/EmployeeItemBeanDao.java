/*
 * Reads and writes EmployeeItemBean objects in the EMPLOYEE_ITEM_BEAN table for greenDAO's
 * AbstractDao, which calls into it. createTable and dropTable handle the schema, bindValues fills
 * statement parameters from an entity, and readEntity builds or refills an entity from a cursor
 * row. Ten columns keep one order across the Properties ordinals, the CREATE TABLE text, the bind
 * indexes (ordinal plus one) and the cursor offsets, so a field that is added or moved must change
 * in all four places. With Void as the key type there is no primary key, and the key methods
 * return null or false for every entity.
 */
package cn.rallato.employee.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.rallato.employee.bean.EmployeeItemBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "EMPLOYEE_ITEM_BEAN".
 */
public class EmployeeItemBeanDao extends AbstractDao<EmployeeItemBean, Void> {

    /**
     * The quoted table name in createTable and dropTable is written out separately and must stay
     * equal to this constant.
     */
    public static final String TABLENAME = "EMPLOYEE_ITEM_BEAN";

    /**
     * Properties of entity EmployeeItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 give both the column position and the readEntity offset; the false
         * argument says the column is not a primary key, in line with the Void key.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property EmployeeName = new Property(1, String.class, "employeeName", false, "EMPLOYEE_NAME");
        public final static Property PositionName = new Property(2, String.class, "positionName", false, "POSITION_NAME");
        public final static Property Phone = new Property(3, String.class, "phone", false, "PHONE");
        public final static Property RoleName = new Property(4, String.class, "roleName", false, "ROLE_NAME");
        public final static Property HeadPortrait = new Property(5, String.class, "headPortrait", false, "HEAD_PORTRAIT");
        public final static Property DepartId = new Property(6, int.class, "departId", false, "DEPART_ID");
        public final static Property Account = new Property(7, String.class, "account", false, "ACCOUNT");
        public final static Property Nickname = new Property(8, String.class, "nickname", false, "NICKNAME");
        public final static Property GroupMemberType = new Property(9, int.class, "groupMemberType", false, "GROUP_MEMBER_TYPE");
    }


    public EmployeeItemBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * The constructor DaoSession uses, linking the DAO to the session that created it.
     */
    public EmployeeItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement is a no-op when the table is already there; with
        // false it fails in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only the three int fields (id, departId, groupMemberType) get NOT NULL, and the seven
        // String fields accept NULL; ID has no PRIMARY KEY or UNIQUE constraint, so several rows
        // may share an id.
        db.execSQL("CREATE TABLE " + constraint + "\"EMPLOYEE_ITEM_BEAN\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"EMPLOYEE_NAME\" TEXT," + // 1: employeeName
                "\"POSITION_NAME\" TEXT," + // 2: positionName
                "\"PHONE\" TEXT," + // 3: phone
                "\"ROLE_NAME\" TEXT," + // 4: roleName
                "\"HEAD_PORTRAIT\" TEXT," + // 5: headPortrait
                "\"DEPART_ID\" INTEGER NOT NULL ," + // 6: departId
                "\"ACCOUNT\" TEXT," + // 7: account
                "\"NICKNAME\" TEXT," + // 8: nickname
                "\"GROUP_MEMBER_TYPE\" INTEGER NOT NULL );"); // 9: groupMemberType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true; otherwise dropping a missing table raises
        // an error from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EMPLOYEE_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EmployeeItemBean entity) {
        // Clearing resets every parameter to NULL first, so each null String that skips its bind
        // is written as NULL rather than keeping a value from an earlier entity on a reused
        // statement.
        stmt.clearBindings();
        // Parameter indexes start at 1, so Property ordinal n binds at n+1: id at 1, departId
        // (ordinal 6) at 7, groupMemberType (ordinal 9) at 10.
        stmt.bindLong(1, entity.getId());
 
        String employeeName = entity.getEmployeeName();
        // A null name is left unbound, so the column gets NULL, which readEntity turns back into
        // null.
        if (employeeName != null) {
            stmt.bindString(2, employeeName);
        }
 
        String positionName = entity.getPositionName();
        if (positionName != null) {
            stmt.bindString(3, positionName);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }
 
        String roleName = entity.getRoleName();
        if (roleName != null) {
            stmt.bindString(5, roleName);
        }
 
        String headPortrait = entity.getHeadPortrait();
        if (headPortrait != null) {
            stmt.bindString(6, headPortrait);
        }
        stmt.bindLong(7, entity.getDepartId());
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(8, account);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(9, nickname);
        }
        stmt.bindLong(10, entity.getGroupMemberType());
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must bind the
     * same fields at the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EmployeeItemBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String employeeName = entity.getEmployeeName();
        if (employeeName != null) {
            stmt.bindString(2, employeeName);
        }
 
        String positionName = entity.getPositionName();
        if (positionName != null) {
            stmt.bindString(3, positionName);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }
 
        String roleName = entity.getRoleName();
        if (roleName != null) {
            stmt.bindString(5, roleName);
        }
 
        String headPortrait = entity.getHeadPortrait();
        if (headPortrait != null) {
            stmt.bindString(6, headPortrait);
        }
        stmt.bindLong(7, entity.getDepartId());
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(8, account);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(9, nickname);
        }
        stmt.bindLong(10, entity.getGroupMemberType());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so every row yields a null key.
        return null;
    }    

    @Override
    public EmployeeItemBean readEntity(Cursor cursor, int offset) {
        // Creates the entity with the all-fields constructor from columns offset to offset+9; with
        // offset 0 employeeName is column 1, and with offset 5 it is column 6. Each text column is
        // tested with isNull so NULL maps to null, while the NOT NULL int columns are read
        // directly with getInt.
        EmployeeItemBean entity = new EmployeeItemBean( //
            cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // employeeName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // positionName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // phone
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // roleName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // headPortrait
            cursor.getInt(offset + 6), // departId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // account
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // nickname
            cursor.getInt(offset + 9) // groupMemberType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EmployeeItemBean entity, int offset) {
        // Refills an existing entity through its setters with the same offsets as the
        // constructor-based overload; a change to one must be copied to the other.
        entity.setId(cursor.getInt(offset + 0));
        entity.setEmployeeName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPositionName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRoleName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHeadPortrait(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDepartId(cursor.getInt(offset + 6));
        entity.setAccount(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNickname(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGroupMemberType(cursor.getInt(offset + 9));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(EmployeeItemBean entity, long rowId) {
        // The row id from the insert is dropped because the entity has no key field to receive it.
        return null;
    }
    
    @Override
    public Void getKey(EmployeeItemBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(EmployeeItemBean entity) {
        // No entity is ever reported as having a key, which matches the Void key type.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao accept update calls for this entity type.
        return true;
    }
    
}
