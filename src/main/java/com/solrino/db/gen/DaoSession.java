/*
 * Builds one DAO per table over a shared Database and makes them reachable from a single session.
 * The constructor runs in three steps. It clones each DaoConfig from DaoMaster's map and gives it
 * an identity scope of the requested type. It then creates each DAO from its clone, and finally
 * registers each DAO under its entity class so the base session can route generic calls such as
 * insert or load by entity type. The config fields are kept so that clear can empty every scope
 * later.
 */
package com.solrino.db.gen;

import com.solrino.db.data.DataAnalyticsDB;
import com.solrino.db.data.DataBookChapterCacheDB;
import com.solrino.db.data.DataBookChapterRecordDB;
import com.solrino.db.data.DataLogcenterDB;
import com.solrino.db.data.DataLottie;
import com.solrino.db.data.DataYouthChapterRecordDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** One session over the database: a DAO for each table. */
public class DaoSession extends AbstractDaoSession {

    /**
     * Kept as fields only so that clear can reach each DAO's identity scope after construction.
     */
    private final DaoConfig dataBookChapterRecordDBDaoConfig;
    private final DaoConfig dataYouthChapterRecordDBDaoConfig;
    private final DaoConfig dataBookChapterCacheDBDaoConfig;
    private final DaoConfig dataLottieDaoConfig;
    private final DaoConfig dataLogcenterDBDaoConfig;
    private final DaoConfig dataAnalyticsDBDaoConfig;

    private final DataBookChapterRecordDBDao dataBookChapterRecordDBDao;
    private final DataYouthChapterRecordDBDao dataYouthChapterRecordDBDao;
    private final DataBookChapterCacheDBDao dataBookChapterCacheDBDao;
    private final DataLottieDao dataLottieDao;
    private final DataLogcenterDBDao dataLogcenterDBDao;
    private final DataAnalyticsDBDao dataAnalyticsDBDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        dataBookChapterRecordDBDaoConfig = config(daoConfigMap, DataBookChapterRecordDBDao.class, type);
        dataYouthChapterRecordDBDaoConfig = config(daoConfigMap, DataYouthChapterRecordDBDao.class, type);
        dataBookChapterCacheDBDaoConfig = config(daoConfigMap, DataBookChapterCacheDBDao.class, type);
        dataLottieDaoConfig = config(daoConfigMap, DataLottieDao.class, type);
        dataLogcenterDBDaoConfig = config(daoConfigMap, DataLogcenterDBDao.class, type);
        dataAnalyticsDBDaoConfig = config(daoConfigMap, DataAnalyticsDBDao.class, type);

        dataBookChapterRecordDBDao = new DataBookChapterRecordDBDao(dataBookChapterRecordDBDaoConfig, this);
        dataYouthChapterRecordDBDao = new DataYouthChapterRecordDBDao(dataYouthChapterRecordDBDaoConfig, this);
        dataBookChapterCacheDBDao = new DataBookChapterCacheDBDao(dataBookChapterCacheDBDaoConfig, this);
        dataLottieDao = new DataLottieDao(dataLottieDaoConfig, this);
        dataLogcenterDBDao = new DataLogcenterDBDao(dataLogcenterDBDaoConfig, this);
        dataAnalyticsDBDao = new DataAnalyticsDBDao(dataAnalyticsDBDaoConfig, this);

        // Registering by entity class lets session-wide calls such as insert(entity) find the
        // right DAO. An entity class not registered here has no DAO in this session.
        registerDao(DataBookChapterRecordDB.class, dataBookChapterRecordDBDao);
        registerDao(DataYouthChapterRecordDB.class, dataYouthChapterRecordDBDao);
        registerDao(DataBookChapterCacheDB.class, dataBookChapterCacheDBDao);
        registerDao(DataLottie.class, dataLottieDao);
        registerDao(DataLogcenterDB.class, dataLogcenterDBDao);
        registerDao(DataAnalyticsDB.class, dataAnalyticsDBDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning gives this session its own config and identity scope, so two sessions from the
        // same DaoMaster never share cached entities. A DAO class absent from the map makes get
        // return null, and clone then throws NullPointerException.
        DaoConfig config = map.get(daoClass).clone();
        // With IdentityScopeType.Session the scope caches entities by key; with None no cache is
        // kept.
        config.initIdentityScope(type);
        return config;
    }

    /** Clears every DAO's identity scope. */
    public void clear() {
        // After this, a load builds fresh objects instead of returning ones already held by a
        // scope. Objects the caller already holds are not changed.
        dataBookChapterRecordDBDaoConfig.clearIdentityScope();
        dataYouthChapterRecordDBDaoConfig.clearIdentityScope();
        dataBookChapterCacheDBDaoConfig.clearIdentityScope();
        dataLottieDaoConfig.clearIdentityScope();
        dataLogcenterDBDaoConfig.clearIdentityScope();
        dataAnalyticsDBDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor, so repeated calls give the same
     * instance for the life of the session.
     */
    public DataBookChapterRecordDBDao getDataBookChapterRecordDBDao() {
        return dataBookChapterRecordDBDao;
    }

    public DataYouthChapterRecordDBDao getDataYouthChapterRecordDBDao() {
        return dataYouthChapterRecordDBDao;
    }

    public DataBookChapterCacheDBDao getDataBookChapterCacheDBDao() {
        return dataBookChapterCacheDBDao;
    }

    public DataLottieDao getDataLottieDao() {
        return dataLottieDao;
    }

    public DataLogcenterDBDao getDataLogcenterDBDao() {
        return dataLogcenterDBDao;
    }

    public DataAnalyticsDBDao getDataAnalyticsDBDao() {
        return dataAnalyticsDBDao;
    }
}
