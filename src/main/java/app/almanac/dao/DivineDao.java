/*
 * Declares the lookup of one ji_xiong row by its key column through a Room query, yielding null
 * when none matches.
 */
package app.almanac.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.lanberia.library_weather.wnl.core.db.mdoel.DBDivineModel;

@Dao
public interface DivineDao {

    /**
     * 根据卦象key查询签的解释信息
     *
     * @param key 卦象key
     * @return 最多一条数据，没有时为 null
     */
    @Query("SELECT DISTINCT * FROM ji_xiong WHERE `key` = :key limit 1")
    DBDivineModel findByKey(String key);
}
