/*
 * Maps CompanyPartBean objects to rows of the COMPANY_PART_BEAN SQLite table through greenDAO's
 * AbstractDao, which calls the methods here. createTable and dropTable manage the schema, the two
 * bindValues overloads copy an entity's fields into the 1-based parameters of insert and update
 * statements, and the readEntity overloads rebuild entities from cursor rows. One column order is
 * shared by the Properties ordinals, the CREATE TABLE text, the bind indexes (ordinal plus one)
 * and the cursor offsets, so adding or moving a field means changing all four together. The key
 * type is Void, so there is no primary key and every key hook returns null or false.
 */
package cn.rallato.employee.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.rallato.employee.bean.CompanyPartBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COMPANY_PART_BEAN".
 */
public class CompanyPartBeanDao extends AbstractDao<CompanyPartBean, Void> {

    /**
     * The quoted table name in createTable and dropTable is written out separately rather than
     * read from this constant, so the two must be kept equal by hand.
     */
    public static final String TABLENAME = "COMPANY_PART_BEAN";

    /**
     * Properties of entity CompanyPartBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which is also the cursor offset used in
         * readEntity; the false argument marks the column as not a primary key, in line with the
         * Void key type.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property DepartName = new Property(1, String.class, "departName", false, "DEPART_NAME");
        public final static Property Level = new Property(2, int.class, "level", false, "LEVEL");
        public final static Property HasChildren = new Property(3, boolean.class, "hasChildren", false, "HAS_CHILDREN");
        public final static Property CompanyId = new Property(4, int.class, "companyId", false, "COMPANY_ID");
        public final static Property CompanyName = new Property(5, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property DepartParentId = new Property(6, int.class, "departParentId", false, "DEPART_PARENT_ID");
        public final static Property ParentName = new Property(7, String.class, "parentName", false, "PARENT_NAME");
        public final static Property PositionId = new Property(8, int.class, "positionId", false, "POSITION_ID");
        public final static Property PositionName = new Property(9, String.class, "positionName", false, "POSITION_NAME");
        public final static Property Members = new Property(10, int.class, "members", false, "MEMBERS");
    }


    public CompanyPartBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * DaoSession builds this DAO through this constructor, which ties it to that session.
     */
    public CompanyPartBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists is a no-op; with false,
        // execSQL fails in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields (int, boolean) get NOT NULL columns while the String fields stay
        // nullable; ID carries no PRIMARY KEY or UNIQUE constraint, so the table accepts several
        // rows with the same id.
        db.execSQL("CREATE TABLE " + constraint + "\"COMPANY_PART_BEAN\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"DEPART_NAME\" TEXT," + // 1: departName
                "\"LEVEL\" INTEGER NOT NULL ," + // 2: level
                "\"HAS_CHILDREN\" INTEGER NOT NULL ," + // 3: hasChildren
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 4: companyId
                "\"COMPANY_NAME\" TEXT," + // 5: companyName
                "\"DEPART_PARENT_ID\" INTEGER NOT NULL ," + // 6: departParentId
                "\"PARENT_NAME\" TEXT," + // 7: parentName
                "\"POSITION_ID\" INTEGER NOT NULL ," + // 8: positionId
                "\"POSITION_NAME\" TEXT," + // 9: positionName
                "\"MEMBERS\" INTEGER NOT NULL );"); // 10: members
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true; otherwise dropping a table that is absent
        // raises an error from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMPANY_PART_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CompanyPartBean entity) {
        // Clearing first resets every parameter to NULL, so a null String that skips its bind is
        // written as NULL instead of keeping a value left from an earlier entity on a reused
        // statement.
        stmt.clearBindings();
        // Bind indexes are 1-based, one above the Property ordinal: id (ordinal 0) goes to
        // parameter 1 and members (ordinal 10) to parameter 11.
        stmt.bindLong(1, entity.getId());
 
        String departName = entity.getDepartName();
        // A null departName is left unbound, so the column gets NULL; readEntity maps that back to
        // null.
        if (departName != null) {
            stmt.bindString(2, departName);
        }
        stmt.bindLong(3, entity.getLevel());
        // The boolean is stored as integer 1 or 0 because SQLite has no boolean type; readEntity
        // turns any non-zero value back into true.
        stmt.bindLong(4, entity.getHasChildren() ? 1L: 0L);
        stmt.bindLong(5, entity.getCompanyId());
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(6, companyName);
        }
        stmt.bindLong(7, entity.getDepartParentId());
 
        String parentName = entity.getParentName();
        if (parentName != null) {
            stmt.bindString(8, parentName);
        }
        stmt.bindLong(9, entity.getPositionId());
 
        String positionName = entity.getPositionName();
        if (positionName != null) {
            stmt.bindString(10, positionName);
        }
        stmt.bindLong(11, entity.getMembers());
    }

    /**
     * Same binding as the DatabaseStatement overload, for the Android SQLiteStatement path; both
     * must list the same fields at the same indexes, or rows written through one path would not
     * match the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CompanyPartBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String departName = entity.getDepartName();
        if (departName != null) {
            stmt.bindString(2, departName);
        }
        stmt.bindLong(3, entity.getLevel());
        stmt.bindLong(4, entity.getHasChildren() ? 1L: 0L);
        stmt.bindLong(5, entity.getCompanyId());
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(6, companyName);
        }
        stmt.bindLong(7, entity.getDepartParentId());
 
        String parentName = entity.getParentName();
        if (parentName != null) {
            stmt.bindString(8, parentName);
        }
        stmt.bindLong(9, entity.getPositionId());
 
        String positionName = entity.getPositionName();
        if (positionName != null) {
            stmt.bindString(10, positionName);
        }
        stmt.bindLong(11, entity.getMembers());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With a Void key there is no key column to read, so every row yields null.
        return null;
    }    

    @Override
    public CompanyPartBean readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity through the all-fields constructor from columns offset+0 to
        // offset+10; offset lets the entity's columns start later in the row, e.g. with offset 3
        // departName is read from column 4. Text columns are tested with isNull so NULL stays
        // null, while the NOT NULL int columns are read directly and hasChildren is true for any
        // non-zero value.
        CompanyPartBean entity = new CompanyPartBean( //
            cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // departName
            cursor.getInt(offset + 2), // level
            cursor.getShort(offset + 3) != 0, // hasChildren
            cursor.getInt(offset + 4), // companyId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // companyName
            cursor.getInt(offset + 6), // departParentId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // parentName
            cursor.getInt(offset + 8), // positionId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // positionName
            cursor.getInt(offset + 10) // members
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CompanyPartBean entity, int offset) {
        // Refills an existing entity through its setters with the same column mapping as the
        // constructor-based overload, so a change to one must be copied to the other.
        entity.setId(cursor.getInt(offset + 0));
        entity.setDepartName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLevel(cursor.getInt(offset + 2));
        entity.setHasChildren(cursor.getShort(offset + 3) != 0);
        entity.setCompanyId(cursor.getInt(offset + 4));
        entity.setCompanyName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDepartParentId(cursor.getInt(offset + 6));
        entity.setParentName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPositionId(cursor.getInt(offset + 8));
        entity.setPositionName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMembers(cursor.getInt(offset + 10));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(CompanyPartBean entity, long rowId) {
        // The SQLite row id from the insert is not kept because the entity has no key property to
        // receive it.
        return null;
    }
    
    @Override
    public Void getKey(CompanyPartBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(CompanyPartBean entity) {
        // Returning false for every entity matches the Void key: no entity carries a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao accept update calls for this entity type.
        return true;
    }
    
}
