/*
 * Maps annotated entities to SQL by reflection: each public method builds SQL with ? placeholders
 * and an ordered argument list, params turns them into #{pN} markers plus values, and the static
 * publicSqlMapper, which must be set first, runs that map. Names are snake-cased, so UserInfo
 * becomes table user_info and createTime becomes column create_time.
 */
package com.bratalix;

import com.bratalix.Exception.*;
import com.bratalix.anno.*;
import com.bratalix.core.ICustomAction;
import com.bratalix.helpers.*;

import java.lang.annotation.Annotation;
import java.lang.invoke.SerializedLambda;
import java.lang.reflect.*;
import java.util.*;

import static org.springframework.util.ReflectionUtils.*;

/**
 * 按注解读写实体，表名、列名取类名、字段名的下划线形式
 */
public class BRATALIX {
    public static BRATALIXMapper publicSqlMapper;

    /** 插入实体，生成或回填主键 */
    public static int insert(Object entity) {
        Field key = primaryKey(entity);
        String table = table(entity.getClass());
        // Auto keys are left to the database; Redis keys count per table, and other keys get a
        // snowflake id.
        boolean auto = key != null && key.isAnnotationPresent(TTAutoPrimaryKey.class);
        if (key != null && !auto) {
            setField(key, entity, key.isAnnotationPresent(TTRedisPrimaryKey.class)
                    ? TTRedisIdWorker.nextId(table) : TTSnowFlakeIdWorker.nextId());
        }
        List<Object> args = new ArrayList<>();
        // For UserInfo the auto key and the update-only field are left out, leaving name and
        // create_time, and each of these words becomes one ? in VALUES, with args in the same
        // order.
        String columns = columns(entity, TTUpdateField.class, auto ? key : null, args);
        Map<String, Object> params = params("INSERT INTO " + table + " (" + columns + ") VALUES ("
                + columns.replaceAll("\\w+", "?") + ")", args);
        int rows = publicSqlMapper.insert(params);
        if (auto) {
            // The generated key is read from the same params map given to the mapper, under
            // map_keyId; a missing entry makes this line throw.
            setField(key, entity, ((Number) params.get("map_keyId")).longValue());
        }
        return rows;
    }

    /** 逐个插入集合或数组中的实体 */
    public static int insertBatch(Object entities) {
        // A collection becomes an array so both kinds share one path; a primitive array is not an
        // Object[] and is rejected.
        if (entities instanceof Collection<?> list) {
            entities = list.toArray();
        }
        if (!(entities instanceof Object[] array)) {
            throw new NotCollectionOrArrayException("只接受集合或数组");
        }
        return Arrays.stream(array).mapToInt(BRATALIX::insert).sum();
    }

    /** 按主键更新实体 */
    public static int update(Object entity) {
        Field key = primaryKey(entity);
        if (key == null) {
            throw new NotFindPrimaryKeyException("无主键: " + entity.getClass().getName());
        }
        List<Object> args = new ArrayList<>();
        // Skipping create-only fields and the key, UserInfo yields name, update_time, rewritten to
        // name = ?, update_time = ?; the key value is added last to match the WHERE placeholder.
        String set = columns(entity, TTCreateField.class, key, args).replaceAll("\\w+", "$0 = ?");
        String sql = "UPDATE " + table(entity.getClass()) + " SET " + set + " WHERE " + snake(key.getName()) + " = ?";
        args.add(getField(key, entity));
        return publicSqlMapper.update(params(sql, args));
    }

    /** 由 action 追加 SQL 与参数 */
    public static List<HashMap<String, Object>> select(Class<?> cls, ICustomAction action) {
        StringBuilder sql = new StringBuilder("SELECT * FROM " + table(cls));
        List<Object> args = new ArrayList<>();
        action.execute(sql, args);
        return publicSqlMapper.select(params(sql.toString(), args));
    }

    /** 查询 getter 对应列等于 value 的行 */
    public static <T> List<HashMap<String, Object>> select(Class<T> cls, BRATALIXFunction<T, ?> column, Object value) {
        Method writeReplace = findMethod(column.getClass(), "writeReplace");
        makeAccessible(writeReplace);
        // The lambda's writeReplace returns its SerializedLambda, whose implementation method name
        // gives the getter, e.g. getName.
        String getter = ((SerializedLambda) invokeMethod(writeReplace, column)).getImplMethodName();
        return select(cls, (sql, args) -> {
            // Stripping get or is and then snake-casing turns getName into column name and
            // isActive into active.
            sql.append(" WHERE ").append(snake(getter.replaceFirst("^(get|is)", ""))).append(" = ?");
            args.add(value);
        });
    }

    private static String table(Class<?> cls) {
        return snake(cls.getSimpleName());
    }

    private static String snake(String name) {
        return name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
    }

    private static Field primaryKey(Object entity) {
        Field key = null;
        for (Field field : entity.getClass().getDeclaredFields()) {
            // A field carrying two key annotations also throws, since key is already set when the
            // second is checked; no key field returns null.
            for (Class<? extends Annotation> anno : List.of(TTAutoPrimaryKey.class, TTSnowFlakePrimaryKey.class, TTRedisPrimaryKey.class)) {
                if (field.isAnnotationPresent(anno)) {
                    if (key != null) {
                        throw new SetManyPrimaryKeyException("多个主键: " + entity.getClass().getName());
                    }
                    makeAccessible(key = field);
                }
            }
        }
        return key;
    }

    /** 列出各列并取值，跳过静态字段、带 skip 注解的字段和 leaveOut */
    private static String columns(Object entity, Class<? extends Annotation> skip, Field leaveOut, List<Object> args) {
        StringJoiner columns = new StringJoiner(", ");
        for (Field field : entity.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isAnnotationPresent(skip) && !field.equals(leaveOut)) {
                makeAccessible(field);
                columns.add(snake(field.getName()));
                args.add(getField(field, entity));
            }
        }
        return columns.toString();
    }

    /** 每个 ? 换成 #{pN} */
    private static Map<String, Object> params(String sql, List<Object> args) {
        Map<String, Object> params = new HashMap<>();
        for (Object arg : args) {
            // Each pass replaces the leftmost remaining ?, since earlier ones are already markers:
            // VALUES (?, ?) becomes VALUES (#{p0}, #{p1}), and p0, p1 hold the args in order.
            sql = sql.replaceFirst("\\?", "#{p" + params.size() + "}");
            params.put("p" + params.size(), arg);
        }
        params.put("sql", sql);
        return params;
    }
}
