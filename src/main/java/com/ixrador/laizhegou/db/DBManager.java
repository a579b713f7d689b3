/*
 * Opens the app's SQLite database through the generated DAO master and hands out its search-item
 * DAO from one shared instance. The field initializers run inside the private constructor, so the
 * first getManager call is what opens the database.
 */
package com.ixrador.laizhegou.db;

import android.database.sqlite.SQLiteDatabase;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.gen.DaoMaster;
import com.ixrador.laizhegou.gen.DaoSession;
import com.ixrador.laizhegou.gen.SearchItemDao;

public class DBManager {

    static DBManager manager;

    DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(App.getApp(), "laizhegoudb", null);
    SQLiteDatabase db = helper.getWritableDatabase();
    DaoMaster daoMaster = new DaoMaster(db);
    DaoSession daoSession = daoMaster.newSession();
    SearchItemDao searchItemDao = daoSession.getSearchItemDao();

    /**
     * Creation is deferred to the first call, so that call bears the cost of opening the database.
     */
    public static DBManager getManager() {
        if (manager == null) {
            manager = new DBManager();
        }
        return manager;
    }


    private DBManager() {
    }

    public SearchItemDao getSearchItemDao() {
        return searchItemDao;
    }

}
