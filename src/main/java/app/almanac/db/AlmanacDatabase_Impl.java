/*
 * Supplies AlmanacDatabase's open helper. On first creation its callback builds the festival,
 * ji_xiong and fo tables and fills them through loadRows. It rebuilds them when an older version
 * is found, and hands each opened database to Room. The same three tables are registered with the
 * invalidation tracker and cleared together in one transaction. Each DAO is created once on first
 * request.
 */
package app.almanac.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.almanac.dao.DivineDaoImpl;
import app.almanac.dao.FestivalDaoImpl;
import app.almanac.dao.FoDao;
import app.almanac.dao.FoDaoImpl;

/**
 * What kapt would generate, written by hand: Room.databaseBuilder finds it by name and calls its
 * no-arg constructor. onCreate also loads the shipped rows.
 */
public final class AlmanacDatabase_Impl extends AlmanacDatabase {
    private volatile FestivalDaoImpl festivalDao;

    private volatile DivineDaoImpl divineDao;

    private volatile FoDao foDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Version 1 must match the @Database version; a file with an older version runs onUpgrade
        // instead of onCreate.
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(1) {
            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `festival` (`id` INTEGER NOT NULL, `festivalId` INTEGER NOT NULL, "
                        + "`month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `level` INTEGER NOT NULL, `name` TEXT, "
                        + "`shortName` TEXT, `startYear` INTEGER NOT NULL, `endYear` INTEGER NOT NULL, "
                        + "`lunar` INTEGER NOT NULL, `description` TEXT, `fromWhere` TEXT, `common` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `ji_xiong` (`id` INTEGER NOT NULL, `key` TEXT, `jsyq` TEXT, "
                        + "`xsyj` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `fo` (`id` INTEGER NOT NULL, `month` INTEGER NOT NULL, "
                        + "`day` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
                // Runs after all three tables exist, since it inserts into them.
                loadRows(config.context, db);
            }

            @Override
            public void onUpgrade(@NonNull SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                // Dropping discards every stored row; onCreate then recreates the tables and
                // reloads only the bundled rows.
                db.execSQL("DROP TABLE IF EXISTS `festival`");
                db.execSQL("DROP TABLE IF EXISTS `ji_xiong`");
                db.execSQL("DROP TABLE IF EXISTS `fo`");
                onCreate(db);
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Stores the opened database on RoomDatabase and starts the invalidation tracker
                // on it, so changes to the three tables can be observed.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        };
        return config.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(config.context)
                        .name(config.name)
                        .callback(callback)
                        .build());
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // These names must match the CREATE TABLE names above for changes to those tables to be
        // tracked.
        return new InvalidationTracker(this, "festival", "ji_xiong", "fo");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since the deletes are blocking writes.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // If a DELETE throws, endTransaction runs without setTransactionSuccessful and all
            // three deletes roll back.
            beginTransaction();
            db.execSQL("DELETE FROM `festival`");
            db.execSQL("DELETE FROM `ji_xiong`");
            db.execSQL("DELETE FROM `fo`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public FestivalDaoImpl festivalDao() {
        // Double-checked locking, used by the two getters below too. The volatile field lets later
        // calls skip the lock, and the second check inside it stops two threads from each creating
        // a DAO.
        if (festivalDao == null) {
            synchronized (this) {
                if (festivalDao == null) {
                    festivalDao = new FestivalDaoImpl(this);
                }
            }
        }
        return festivalDao;
    }

    @Override
    public DivineDaoImpl divineDao() {
        if (divineDao == null) {
            synchronized (this) {
                if (divineDao == null) {
                    divineDao = new DivineDaoImpl(this);
                }
            }
        }
        return divineDao;
    }

    @Override
    public FoDao foDao() {
        if (foDao == null) {
            synchronized (this) {
                if (foDao == null) {
                    foDao = new FoDaoImpl(this);
                }
            }
        }
        return foDao;
    }
}
