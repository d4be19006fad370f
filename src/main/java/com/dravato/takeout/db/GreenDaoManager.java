package com.dravato.takeout.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dravato.takeout.MyApplication;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Opens the app's local SQLite database (the offline cache of the order lists) through greenDAO
 * and hands out its DAOs. The cache is rebuilt empty when the schema version changes.
 */
public class GreenDaoManager {
    private static final String DB_NAME = "takeout_cache.db";
    private static final int SCHEMA_VERSION = 1;

    private static GreenDaoManager instance;

    private final Context context;
    private final OrderModelEntityDao orderDao;

    private GreenDaoManager(Context context) {
        this.context = context;
        OpenHelper helper = new OpenHelper(context);
        Database db = new StandardDatabase(helper.getWritableDatabase());
        orderDao = new OrderModelEntityDao(new DaoConfig(db, OrderModelEntityDao.class));
    }

    /** The manager of the running application's database, opened on first use. */
    public static synchronized GreenDaoManager getInstance() {
        Context app = MyApplication.getContext();
        if (instance == null || instance.context != app) {
            instance = new GreenDaoManager(app);
        }
        return instance;
    }

    /** DAO of the cached order list pages. */
    public OrderModelEntityDao getOrderDao() {
        return orderDao;
    }

    private static class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context) {
            super(context, DB_NAME, null, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            OrderModelEntityDao.createTable(new StandardDatabase(db), false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only a cache: drop and start again.
            Database database = new StandardDatabase(db);
            OrderModelEntityDao.dropTable(database, true);
            OrderModelEntityDao.createTable(database, false);
        }
    }
}
