/*
 * Reads the whole fo table into DBFoModel objects on the calling thread. It runs one Room query,
 * maps each row by column name, and in every case closes the cursor and returns the pooled
 * statement.
 */
package app.almanac.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.lanberia.library_weather.wnl.core.db.mdoel.DBFoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FoDao on one RoomDatabase for the fo table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FoDaoImpl implements FoDao {
  public final RoomDatabase __db;

  public FoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<DBFoModel> findAll() {
    // Acquires a pooled query with zero bind arguments; it must be released in the finally block
    // to go back to the pool.
    final String _sql = "SELECT * FROM fo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's check that this blocking read is not run inside a suspending transaction; it throws
    // otherwise.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first; null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // Presized to the row count; an empty table gives an empty list, not null.
      final List<DBFoModel> _result = new ArrayList<DBFoModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBFoModel _item;
        _item = new DBFoModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpMonth;
        _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        _item.setMonth(_tmpMonth);
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        _item.setDay(_tmpDay);
        final String _tmpName;
        // name is the only nullable column read here, so a SQL NULL stays null.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
