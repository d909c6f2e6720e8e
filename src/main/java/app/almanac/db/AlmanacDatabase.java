/*
 * Declares the Room database with three entities at version 1 and no schema export, together with
 * its DAO accessors. loadRows parses the bundled tab-separated resource and inserts each row.
 * AlmanacDatabase_Impl calls it after creating the tables, so every table named in the resource
 * must already exist.
 */
package app.almanac.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanberia.library_weather.wnl.core.db.mdoel.DBDivineModel;
import com.lanberia.library_weather.wnl.core.db.mdoel.DBFestivalModel;
import com.lanberia.library_weather.wnl.core.db.mdoel.DBFoModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import app.almanac.dao.DivineDaoImpl;
import app.almanac.dao.FestivalDaoImpl;
import app.almanac.dao.FoDao;
import app.weather.R;

/**
 * 万年历数据库：节日（festival）、吉凶（ji_xiong）、佛教纪念日（fo）三张表.
 * 由 Room.databaseBuilder(context, AlmanacDatabase.class, AlmanacDatabase.NAME).build() 创建.
 */
@Database(entities = {DBFestivalModel.class, DBDivineModel.class, DBFoModel.class}, version = 1, exportSchema = false)
public abstract class AlmanacDatabase extends RoomDatabase {

    /**
     * 数据库文件名
     */
    public static final String NAME = "almanac.db";

    public abstract FestivalDaoImpl festivalDao();

    public abstract DivineDaoImpl divineDao();

    public abstract FoDao foDao();

    /**
     * 首次建库时写入随包数据 res/raw/almanac_rows：每段第一行是表名，第二行是列名，
     * 其后每行一条数据，以 tab 分隔，空格子为 null，空行结束一段.
     */
    static void loadRows(Context context, SupportSQLiteDatabase db) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.almanac_rows), StandardCharsets.UTF_8))) {
            String table = null;
            String[] columns = null;
            String line;
            // A blank line clears table and columns, the next line names the table, the one after
            // lists the columns, and each later line is a row. For example, a fo section with a
            // row of 1, 4, 8 and an empty last cell inserts id 1, month 4, day 8 and a null name.
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty()) {
                    table = null;
                    columns = null;
                } else if (table == null) {
                    table = line;
                } else if (columns == null) {
                    columns = line.split("\t");
                } else {
                    // The -1 limit keeps trailing empty cells. Without it, a row ending in an
                    // empty cell would be shorter than columns, and cells[i] would throw. Cells
                    // past the column count are ignored.
                    String[] cells = line.split("\t", -1);
                    ContentValues values = new ContentValues();
                    for (int i = 0; i < columns.length; i++) {
                        // Values are put as strings; SQLite's column affinity stores numeric text
                        // in INTEGER columns as integers.
                        values.put(columns[i], cells[i].isEmpty() ? null : cells[i]);
                    }
                    // A row whose primary key already exists fails instead of replacing the
                    // earlier row.
                    db.insert(table, SQLiteDatabase.CONFLICT_ABORT, values);
                }
            }
        } catch (IOException e) {
            // Rethrown unchecked so the failure leaves the open helper's onCreate and table
            // creation fails.
            throw new RuntimeException(e);
        }
    }
}
