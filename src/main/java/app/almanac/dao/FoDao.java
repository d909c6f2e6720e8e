package app.almanac.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.lanberia.library_weather.wnl.core.db.mdoel.DBFoModel;

import java.util.List;

/**
 * findAll reads the fo table with no filter and no ordering.
 */
@Dao
public interface FoDao {

    /**
     * 查询 fo 表的所有数据.
     *
     * @return n 条数据
     */
    @Query("SELECT * FROM fo")
    List<DBFoModel> findAll();

}
