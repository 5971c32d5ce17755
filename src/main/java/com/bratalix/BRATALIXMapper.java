package com.bratalix;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Options;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 *
 * BRATALIX 通用SQL操作Dao
 */

@Mapper
public interface BRATALIXMapper {
    /**
     * select
     */
    @Select("${sql}")
    List<HashMap<String, Object>> select(Map<String, Object> params);

    /**
     * insert
     */
    @Insert("${sql}")
    @Options(
            useGeneratedKeys = true, // 自动生成主键标志位
            keyProperty = "map_keyId", // 生成的键值之传递给map里这个字段
            keyColumn = "table_id" // 表里自动生成主键的字段
    )
    int insert(Map<String, Object> params);

    /**
     * update
     */
    @Update("${sql}")
    int update(Map<String, Object> params);

    /**
     * delete
     */
    @Delete("${sql}")
    int delete(Map<String, Object> params);
}
