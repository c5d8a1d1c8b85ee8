/*
 * Builds the session that owns one CompanyPartBeanDao and one EmployeeItemBeanDao over a single
 * Database. The constructor clones each DAO's config from the map and sets up its identity scope.
 * It then creates the DAO with that config and this session and registers it under its entity
 * class. clear() empties both scopes, and the getters return the same DAO instances every time.
 */
package cn.rallato.employee.greendao;

import cn.rallato.employee.bean.CompanyPartBean;
import cn.rallato.employee.bean.EmployeeItemBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig companyPartBeanDaoConfig;
    private final DaoConfig employeeItemBeanDaoConfig;

    private final CompanyPartBeanDao companyPartBeanDao;
    private final EmployeeItemBeanDao employeeItemBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for both DAO classes, or get returns null and clone fails;
        // cloning gives this session its own config and identity scope rather than sharing the
        // map's.
        companyPartBeanDaoConfig = daoConfigMap.get(CompanyPartBeanDao.class).clone();
        companyPartBeanDaoConfig.initIdentityScope(type);

        employeeItemBeanDaoConfig = daoConfigMap.get(EmployeeItemBeanDao.class).clone();
        employeeItemBeanDaoConfig.initIdentityScope(type);

        // Configs are initialised before the DAOs are built so each DAO starts with its identity
        // scope already in place.
        companyPartBeanDao = new CompanyPartBeanDao(companyPartBeanDaoConfig, this);
        employeeItemBeanDao = new EmployeeItemBeanDao(employeeItemBeanDaoConfig, this);

        // Registration lets the session's generic entity methods find the right DAO for a bean
        // class.
        registerDao(CompanyPartBean.class, companyPartBeanDao);
        registerDao(EmployeeItemBean.class, employeeItemBeanDao);
    }
    
    /**
     * Drops cached entities from both identity scopes; rows in the database are not touched.
     */
    public void clear() {
        companyPartBeanDaoConfig.clearIdentityScope();
        employeeItemBeanDaoConfig.clearIdentityScope();
    }

    public CompanyPartBeanDao getCompanyPartBeanDao() {
        return companyPartBeanDao;
    }

    public EmployeeItemBeanDao getEmployeeItemBeanDao() {
        return employeeItemBeanDao;
    }

}
