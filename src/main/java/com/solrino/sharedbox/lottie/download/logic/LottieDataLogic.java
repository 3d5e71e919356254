package com.solrino.sharedbox.lottie.download.logic;

import com.solrino.db.data.DataLottie;
import com.solrino.db.gen.DaoSession;
import com.solrino.db.gen.DataLottieDao;
import com.solrino.db.greendao.GreenDaoManager;

/**
 * Reads the stored DataLottie records of downloaded animation resources.
 */
public final class LottieDataLogic {

    private LottieDataLogic() {
    }

    /** The stored record of the resource id, or null when none is stored. */
    public static DataLottie queryById(long id) {
        DaoSession session = GreenDaoManager.getInstance().getDaoSession();
        if (session == null) {
            return null;
        }
        return session.getDataLottieDao().queryBuilder()
                .where(DataLottieDao.Properties.Id.eq(id)).unique();
    }
}
