/*
 * Implements DivineDao on a RoomDatabase and adds insert, update and delete for DBDivineModel rows
 * in the ji_xiong table. The constructor builds three statement adapters that map the model's id,
 * key, jsyq and xsyj to SQL parameters. Each write method runs one adapter call inside its own
 * transaction, which commits only if the call does not throw. findByKey binds the key to a pooled
 * query, maps at most the first row into a new model, and always frees the cursor and statement.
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
import com.lanberia.library_weather.wnl.core.db.mdoel.DBDivineModel;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DivineDaoImpl implements DivineDao {
  public final RoomDatabase __db;

  // Insertion adapter whose INSERT OR REPLACE overwrites a row whose id already exists instead of
  // rejecting it.
  public final EntityInsertionAdapter<DBDivineModel> __insertionAdapterOfDBDivineModel;

  public final EntityDeletionOrUpdateAdapter<DBDivineModel> __deletionAdapterOfDBDivineModel;

  public final EntityDeletionOrUpdateAdapter<DBDivineModel> __updateAdapterOfDBDivineModel;

  public DivineDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBDivineModel = new EntityInsertionAdapter<DBDivineModel>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 4 follow this column order, and bind below must fill them in the same
        // order.
        return "INSERT OR REPLACE INTO `ji_xiong` (`id`,`key`,`jsyq`,`xsyj`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBDivineModel value) {
        stmt.bindLong(1, value.getId());
        // Null fields are stored as SQL NULL through bindNull instead of being passed to
        // bindString; jsyq and xsyj follow the same pattern.
        if (value.getKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKey());
        }
        if (value.getJsyq() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getJsyq());
        }
        if (value.getXsyj() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getXsyj());
        }
      }
    };
    this.__deletionAdapterOfDBDivineModel = new EntityDeletionOrUpdateAdapter<DBDivineModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ji_xiong` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBDivineModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDBDivineModel = new EntityDeletionOrUpdateAdapter<DBDivineModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw, which skips setTransactionSuccessful in
        // update and rolls the change back.
        return "UPDATE OR ABORT `ji_xiong` SET `id` = ?,`key` = ?,`jsyq` = ?,`xsyj` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBDivineModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKey());
        }
        if (value.getJsyq() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getJsyq());
        }
        if (value.getXsyj() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getXsyj());
        }
        // Parameter 5 is the WHERE id, so the row is found by the model's id and that same id is
        // written back in parameter 1.
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public DBDivineModel findByKey(String key) {
    final String _sql = "SELECT DISTINCT * FROM ji_xiong WHERE `key` = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key is bound as NULL, and since key = NULL is never true in SQL, no row matches and
    // the method returns null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, and a missing column throws here before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfJsyq = CursorUtil.getColumnIndexOrThrow(_cursor, "jsyq");
      final int _cursorIndexOfXsyj = CursorUtil.getColumnIndexOrThrow(_cursor, "xsyj");
      final DBDivineModel _result;
      // LIMIT 1 leaves at most one row, so only the first is mapped; an empty result gives null.
      if(_cursor.moveToFirst()) {
        _result = new DBDivineModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        _result.setKey(_tmpKey);
        final String _tmpJsyq;
        if (_cursor.isNull(_cursorIndexOfJsyq)) {
          _tmpJsyq = null;
        } else {
          _tmpJsyq = _cursor.getString(_cursorIndexOfJsyq);
        }
        _result.setJsyq(_tmpJsyq);
        final String _tmpXsyj;
        if (_cursor.isNull(_cursorIndexOfXsyj)) {
          _tmpXsyj = null;
        } else {
          _tmpXsyj = _cursor.getString(_cursorIndexOfXsyj);
        }
        _result.setXsyj(_tmpXsyj);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released back to its pool on success and on any
      // exception alike.
      _cursor.close();
      _statement.release();
    }
  }

  // Casts to DBDivineModel, so passing any other DBBaseModel subtype throws ClassCastException.
  public void delete(DBBaseModel model) {
    delete((DBDivineModel) model);
  }

  public long insert(DBBaseModel model) {
    return insert((DBDivineModel) model);
  }

  public void update(DBBaseModel model) {
    update((DBDivineModel) model);
  }

  public void delete(DBDivineModel model) {
    __db.assertNotSuspendingTransaction();
    // Each write follows the same steps: begin, run the adapter, mark successful, end. If handle
    // throws, endTransaction runs without the success mark and the write is rolled back.
    __db.beginTransaction();
    try {
      __deletionAdapterOfDBDivineModel.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public long insert(DBDivineModel model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id that SQLite reports for this insert.
      long _result = __insertionAdapterOfDBDivineModel.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  public void update(DBDivineModel model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBDivineModel.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All models in the list are inserted in one transaction, so a failure on any of them leaves
  // none of the list stored.
  public void insert(List<DBDivineModel> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBDivineModel.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
