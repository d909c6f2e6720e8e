/*
 * Checks the almanac Room database and the rows it holds: festival lookups by solar and lunar
 * date, readings by key and fo rows. It also checks that writes replace, update or delete by id,
 * and that a failing list insert is undone. Main-thread queries are allowed, so every DAO call
 * runs synchronously. The database is closed after each test.
 */
package app.almanac.db

import androidx.room.Room
import com.lanberia.library_weather.wnl.core.db.mdoel.DBFestivalModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AlmanacDatabaseTest {
    private val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AlmanacDatabase::class.java, AlmanacDatabase.NAME)
        .allowMainThreadQueries().build()
    private val festivals = db.festivalDao()

    @After
    fun close() = db.close()

    @Test
    fun festivalQueriesReadShippedRows() {
        // (10, 1) solar and (8, 15) lunar match; the solar (8, 15) and the lunar (10, 1) rows don't
        val found = festivals.findByDate(10, 1, 8, 15).map { Triple(it.month, it.day, it.lunar) }
        assertEquals(setOf(Triple(10, 1, 0), Triple(8, 15, 1)), found.toSet())
        // The size check catches duplicate rows that the set comparison would hide.
        assertEquals(2, found.size)
        // Nine festival rows, with ids 1 to 9, are present before any write.
        assertEquals((1..9).toList(), festivals.findAll().map { it.id }.sorted())
    }

    @Test
    fun findByKeyFindsShippedReadingOrNull() {
        val reading = db.divineDao().findByKey("正月丙寅")
        assertEquals("月德 天恩 王日", reading.jsyq)
        assertEquals("月建 小时 往亡", reading.xsyj)
        assertNull(db.divineDao().findByKey("no such key"))
    }

    @Test
    fun writesReplaceUpdateAndDeleteById() {
        // Lunar (0, 0) names no real date, so only the solar October 1 row comes back; single()
        // requires exactly one.
        val national = festivals.findByDate(10, 1, 0, 0).single()
        national.shortName = "十一"
        // Inserting an existing id replaces the row rather than failing.
        festivals.insert(national)
        assertEquals(listOf("十一"), festivals.findByDate(10, 1, 0, 0).map { it.shortName })

        national.level = 5
        festivals.update(national)
        // Updating an id with no row changes nothing and does not throw, so only the level 5 row
        // matches.
        festivals.update(DBFestivalModel().apply { id = 99; month = 10; day = 1 })
        assertEquals(listOf(5), festivals.findByDate(10, 1, 0, 0).map { it.level })

        festivals.delete(national)
        assertEquals(emptyList<DBFestivalModel>(), festivals.findByDate(10, 1, 0, 0))
        // Nine rows minus the deleted one.
        assertEquals(8, festivals.findAll().size)
    }

    @Test
    fun listInsertFailingPartWayLeavesNoRow() {
        val children = DBFestivalModel().apply { id = 10; month = 6; day = 1; name = "儿童节" }
        // The null element throws partway, and the count stays 9, so the row before it was rolled
        // back too.
        assertThrows(NullPointerException::class.java) { festivals.insert(listOf(children, null)) }
        assertEquals(9, festivals.findAll().size)
    }

    @Test
    fun foFindAllReturnsShippedRows() {
        val fo = db.foDao().findAll()
        // Six fo rows; month 4 day 8 must match exactly one.
        assertEquals(6, fo.size)
        assertEquals("释迦牟尼佛圣诞", fo.single { it.month == 4 && it.day == 8 }.name)
    }
}
