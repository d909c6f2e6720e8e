/*
 * Small checks of standalone helpers: key-name lookups, a statement executor run on an in-memory
 * SQLite database, CommandResult's text form, and ByteString equality and hashing. Each test
 * builds its own objects and shares nothing with the others.
 */
package app.diag

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.robolectric.RuntimeEnvironment
import com.velbeno.kuaishou.addfp.android.command.CommandResult
import db.StatementExecutor
import keyparser.adapters.IdsAdapter
import keyparser.adapters.IntDataTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StandaloneHelpersTest {

    @Test
    fun keyParserAdaptersGiveIdAndTypeOrMiss() {
        // Only relations between the looked-up ids are asserted, never their values, so the test
        // holds whatever numbers the adapters assign.
        val alpha = IdsAdapter.INSTANCE.get("alpha")
        val curveFit = IdsAdapter.INSTANCE.get("curveFit")
        assertNotEquals(alpha, curveFit)
        assertNotEquals(IntDataTypeAdapter.INSTANCE.get(alpha), IntDataTypeAdapter.INSTANCE.get(curveFit))
        // -1 is the miss value both for an unknown key name and for the type of id -1. A missed id
        // therefore chains into a missed type.
        assertEquals(-1, IdsAdapter.INSTANCE.get("noSuchKey"))
        assertEquals(-1, IntDataTypeAdapter.INSTANCE.get(-1))
    }

    @Test
    fun statementExecutorRunsCompiledStatement() {
        val helper = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                .name(null).callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL("CREATE TABLE t (v TEXT)")
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
                }).build()
        )
        val db = helper.writableDatabase
        val statement = db.compileStatement("INSERT INTO t (v) VALUES (?)")
        statement.bindString(1, "x")
        // apply is expected to return null. The query below is what proves the bound insert
        // actually ran, with one row holding "x".
        assertNull(StatementExecutor.INSTANCE.apply(statement))
        db.query("SELECT v FROM t").use { assertEquals(1, it.count); it.moveToFirst(); assertEquals("x", it.getString(0)) }
    }

    @Test
    fun commandResultText() {
        // Pins the exact toString layout: the fields in order, with the message strings wrapped in
        // single quotes.
        assertEquals("CommandResult{result=3, successMsg='ok', errorMsg='bad'}", CommandResult(3, "ok", "bad").toString())
    }

    @Test
    fun byteStringEqualityAndHash() {
        val a = ByteString(byteArrayOf(1, 2, 3))
        val b = ByteString(byteArrayOf(1, 2, 3))
        val c = ByteString(byteArrayOf(1, 2, 4))
        assertEquals(a, b)
        assertEquals(a.hashCode(), b.hashCode())
        assertNotEquals(a, c)
        // Equality compares length as well as content, so a shorter array with the same leading
        // bytes differs.
        assertNotEquals(a, ByteString(byteArrayOf(1, 2)))
        assertNotEquals(a.hashCode(), c.hashCode())
        assertEquals(ByteString.EMPTY, ByteString(ByteArray(0)))
        // An empty ByteString hashes to 1, the same value java.util.Arrays.hashCode gives for an
        // empty array.
        assertEquals(1, ByteString.EMPTY.hashCode())
    }
}
