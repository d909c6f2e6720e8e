/*
 * Implements FestivalDao on a RoomDatabase and adds insert, update and delete for DBFestivalModel
 * rows in the festival table. Three statement adapters built in the constructor map the model's
 * thirteen columns to SQL parameters. Each write method runs one adapter call inside its own
 * transaction. findAll and findByDate share the same row mapping: they resolve every column
 * position once, walk the cursor building one model per row, and close the cursor and release the
 * pooled statement in a finally block. The DBBaseModel overloads cast and forward to the typed
 * methods.
 */
package app.almanac.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanberia.library_weather.wnl.core.db.mdoel.DBBaseModel;
import com.lanberia.library_weather.wnl.core.db.mdoel.DBFestivalModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FestivalDaoImpl implements FestivalDao {
  // Every query and transaction here goes through this database, and the three adapters below are
  // bound to it in the constructor.
  public final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so inserting a model whose id is already stored overwrites that row
  // instead of failing.
  public final EntityInsertionAdapter<DBFestivalModel> __insertionAdapterOfDBFestivalModel;

  // Deletes by id alone; only getId is read from the model.
  public final EntityDeletionOrUpdateAdapter<DBFestivalModel> __deletionAdapterOfDBFestivalModel;

  // Uses UPDATE OR ABORT keyed on id, so a conflict throws and the transaction in update is rolled
  // back.
  public final EntityDeletionOrUpdateAdapter<DBFestivalModel> __updateAdapterOfDBFestivalModel;

  public FestivalDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBFestivalModel = new EntityInsertionAdapter<DBFestivalModel>(__db) {
      @Override
      public String createQuery() {
        // The thirteen placeholders map one-to-one to this column list, and bind must fill
        // parameters 1 to 13 in exactly this order.
        return "INSERT OR REPLACE INTO `festival` (`id`,`festivalId`,`month`,`day`,`level`,`name`,`shortName`,`startYear`,`endYear`,`lunar`,`description`,`fromWhere`,`common`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBFestivalModel value) {
        // Integer fields are bound directly with bindLong; only the string fields need a null
        // check.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFestivalId());
        stmt.bindLong(3, value.getMonth());
        stmt.bindLong(4, value.getDay());
        stmt.bindLong(5, value.getLevel());
        // A null string is stored as SQL NULL through bindNull; the same check is repeated for
        // shortName, description, fromWhere and common.
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getShortName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getShortName());
        }
        stmt.bindLong(8, value.getStartYear());
        stmt.bindLong(9, value.getEndYear());
        // lunar is stored as a plain integer. findByDate matches value 0 against its month and day
        // arguments and value 1 against monthNl and dayNl.
        stmt.bindLong(10, value.getLunar());
        if (value.getDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDescription());
        }
        if (value.getFromWhere() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFromWhere());
        }
        if (value.getCommon() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCommon());
        }
      }
    };
    this.__deletionAdapterOfDBFestivalModel = new EntityDeletionOrUpdateAdapter<DBFestivalModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `festival` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBFestivalModel value) {
        // Parameter 1 is the only one. The row with this id is removed, and if no such row exists
        // nothing changes.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDBFestivalModel = new EntityDeletionOrUpdateAdapter<DBFestivalModel>(__db) {
      @Override
      public String createQuery() {
        // Fourteen parameters: 1 to 13 set the columns in declared order and 14 is the WHERE id.
        return "UPDATE OR ABORT `festival` SET `id` = ?,`festivalId` = ?,`month` = ?,`day` = ?,`level` = ?,`name` = ?,`shortName` = ?,`startYear` = ?,`endYear` = ?,`lunar` = ?,`description` = ?,`fromWhere` = ?,`common` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBFestivalModel value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFestivalId());
        stmt.bindLong(3, value.getMonth());
        stmt.bindLong(4, value.getDay());
        stmt.bindLong(5, value.getLevel());
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getShortName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getShortName());
        }
        stmt.bindLong(8, value.getStartYear());
        stmt.bindLong(9, value.getEndYear());
        stmt.bindLong(10, value.getLunar());
        if (value.getDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDescription());
        }
        if (value.getFromWhere() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFromWhere());
        }
        if (value.getCommon() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCommon());
        }
        // The same id goes into both the SET and the WHERE, so the update finds the row by the
        // model's id and leaves the id unchanged.
        stmt.bindLong(14, value.getId());
      }
    };
  }

  @Override
  public List<DBFestivalModel> findAll() {
    final String _sql = "SELECT * FROM festival";
    // Zero bound arguments, since the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Every method here first runs Room's check that this blocking call is not made while a
    // suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once before the loop, and a missing column throws
      // IllegalArgumentException here, before any row is mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFestivalId = CursorUtil.getColumnIndexOrThrow(_cursor, "festivalId");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
      final int _cursorIndexOfStartYear = CursorUtil.getColumnIndexOrThrow(_cursor, "startYear");
      final int _cursorIndexOfEndYear = CursorUtil.getColumnIndexOrThrow(_cursor, "endYear");
      final int _cursorIndexOfLunar = CursorUtil.getColumnIndexOrThrow(_cursor, "lunar");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFromWhere = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWhere");
      final int _cursorIndexOfCommon = CursorUtil.getColumnIndexOrThrow(_cursor, "common");
      // The list is sized from getCount so adding each row never regrows it; an empty table yields
      // an empty list, never null.
      final List<DBFestivalModel> _result = new ArrayList<DBFestivalModel>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits every row once and ends when it
      // returns false.
      while(_cursor.moveToNext()) {
        final DBFestivalModel _item;
        _item = new DBFestivalModel();
        final int _tmpId;
        // Integer columns are read straight with getInt; only the string columns below are checked
        // with isNull first.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpFestivalId;
        _tmpFestivalId = _cursor.getInt(_cursorIndexOfFestivalId);
        _item.setFestivalId(_tmpFestivalId);
        final int _tmpMonth;
        _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        _item.setMonth(_tmpMonth);
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        _item.setDay(_tmpDay);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        final String _tmpName;
        // isNull keeps a stored NULL as a Java null rather than reading it through getString; the
        // same pattern repeats for the other four strings.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpShortName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        }
        _item.setShortName(_tmpShortName);
        final int _tmpStartYear;
        _tmpStartYear = _cursor.getInt(_cursorIndexOfStartYear);
        _item.setStartYear(_tmpStartYear);
        final int _tmpEndYear;
        _tmpEndYear = _cursor.getInt(_cursorIndexOfEndYear);
        _item.setEndYear(_tmpEndYear);
        final int _tmpLunar;
        _tmpLunar = _cursor.getInt(_cursorIndexOfLunar);
        _item.setLunar(_tmpLunar);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpFromWhere;
        if (_cursor.isNull(_cursorIndexOfFromWhere)) {
          _tmpFromWhere = null;
        } else {
          _tmpFromWhere = _cursor.getString(_cursorIndexOfFromWhere);
        }
        _item.setFromWhere(_tmpFromWhere);
        final String _tmpCommon;
        if (_cursor.isNull(_cursorIndexOfCommon)) {
          _tmpCommon = null;
        } else {
          _tmpCommon = _cursor.getString(_cursorIndexOfCommon);
        }
        _item.setCommon(_tmpCommon);
        // Rows are added in cursor order, and the query has no ORDER BY, so callers should not
        // rely on a particular order.
        _result.add(_item);
      }
      return _result;
    } finally {
      // This runs on both normal return and exception: the cursor is closed and the statement is
      // released back to its pool for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DBFestivalModel> findByDate(int month, int day, int monthNl, int dayNl) {
    // AND binds tighter than OR, so this reads as (month, day, lunar = 0) OR (monthNl, dayNl,
    // lunar = 1). For example, arguments 3, 5, 2, 14 return rows with lunar 0 on month 3 day 5,
    // plus rows with lunar 1 on month 2 day 14.
    final String _sql = "SELECT DISTINCT * FROM festival WHERE month = ? and day = ? and lunar = 0 or (month = ? and day = ? and lunar = 1)";
    // Four arguments, bound below in placeholder order 1 to 4: month, day, monthNl, dayNl.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, month);
    _argIndex = 2;
    _statement.bindLong(_argIndex, day);
    _argIndex = 3;
    _statement.bindLong(_argIndex, monthNl);
    _argIndex = 4;
    _statement.bindLong(_argIndex, dayNl);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFestivalId = CursorUtil.getColumnIndexOrThrow(_cursor, "festivalId");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
      final int _cursorIndexOfStartYear = CursorUtil.getColumnIndexOrThrow(_cursor, "startYear");
      final int _cursorIndexOfEndYear = CursorUtil.getColumnIndexOrThrow(_cursor, "endYear");
      final int _cursorIndexOfLunar = CursorUtil.getColumnIndexOrThrow(_cursor, "lunar");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFromWhere = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWhere");
      final int _cursorIndexOfCommon = CursorUtil.getColumnIndexOrThrow(_cursor, "common");
      // If neither pair matches any row, the result is an empty list, not null.
      final List<DBFestivalModel> _result = new ArrayList<DBFestivalModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBFestivalModel _item;
        _item = new DBFestivalModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpFestivalId;
        _tmpFestivalId = _cursor.getInt(_cursorIndexOfFestivalId);
        _item.setFestivalId(_tmpFestivalId);
        final int _tmpMonth;
        _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        _item.setMonth(_tmpMonth);
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        _item.setDay(_tmpDay);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpShortName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        }
        _item.setShortName(_tmpShortName);
        final int _tmpStartYear;
        _tmpStartYear = _cursor.getInt(_cursorIndexOfStartYear);
        _item.setStartYear(_tmpStartYear);
        final int _tmpEndYear;
        _tmpEndYear = _cursor.getInt(_cursorIndexOfEndYear);
        _item.setEndYear(_tmpEndYear);
        final int _tmpLunar;
        // The stored lunar value is copied unchanged, so callers can tell which of the two date
        // pairs each returned row matched.
        _tmpLunar = _cursor.getInt(_cursorIndexOfLunar);
        _item.setLunar(_tmpLunar);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpFromWhere;
        if (_cursor.isNull(_cursorIndexOfFromWhere)) {
          _tmpFromWhere = null;
        } else {
          _tmpFromWhere = _cursor.getString(_cursorIndexOfFromWhere);
        }
        _item.setFromWhere(_tmpFromWhere);
        final String _tmpCommon;
        if (_cursor.isNull(_cursorIndexOfCommon)) {
          _tmpCommon = null;
        } else {
          _tmpCommon = _cursor.getString(_cursorIndexOfCommon);
        }
        _item.setCommon(_tmpCommon);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Casts to DBFestivalModel before forwarding, so any other DBBaseModel subtype throws
  // ClassCastException.
  public void delete(DBBaseModel model) {
    delete((DBFestivalModel) model);
  }

  // Forwards to the typed insert and returns its row id.
  public long insert(DBBaseModel model) {
    return insert((DBFestivalModel) model);
  }

  // Forwards to the typed update after the same cast.
  public void update(DBBaseModel model) {
    update((DBFestivalModel) model);
  }

  // The steps are begin, run the adapter, mark successful, end. If handle throws, endTransaction
  // runs without the success mark and the delete is rolled back.
  public void delete(DBFestivalModel model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDBFestivalModel.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public long insert(DBFestivalModel model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the row id SQLite reports for this insert, and the value is
      // returned only after the success mark is set.
      long _result = __insertionAdapterOfDBFestivalModel.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the same transaction steps as delete. The number of updated rows from handle is not
  // returned, so a model with an unknown id updates nothing and gives no sign of it.
  public void update(DBFestivalModel model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBFestivalModel.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The whole list is inserted in one transaction: if any row throws, none of the list stays
  // stored. An empty list commits with no rows.
  public void insert(List<DBFestivalModel> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBFestivalModel.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
