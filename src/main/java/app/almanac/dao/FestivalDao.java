package app.almanac.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.lanberia.library_weather.wnl.core.db.mdoel.DBFestivalModel;

import java.util.List;

/**
 * In findByDate, AND binds tighter than OR. A row matches the solar month and day with lunar 0, or
 * the lunar month and day with lunar 1.
 */
@Dao
public interface FestivalDao {

    /**
     * 查询月份和日期匹配的节日信息.
     *
     * @param month   月份
     * @param day     日期
     * @param monthNl 农历月份
     * @param dayNl   农历日期
     * @return 0 - n
     */
    @Query("SELECT DISTINCT * FROM festival WHERE month = :month and day = :day and lunar = 0" +
            " or (month = :monthNl and day = :dayNl and lunar = 1)")
    List<DBFestivalModel> findByDate(int month, int day, int monthNl, int dayNl);

    /**
     * 查询所有的节日信息.
     *
     * @return n 条数据
     */
    @Query("SELECT * FROM festival")
    List<DBFestivalModel> findAll();

}
