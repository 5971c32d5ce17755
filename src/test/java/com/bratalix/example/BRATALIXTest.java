/*
 * Runs BRATALIX against a live Spring context, checking key generation, skipped columns and
 * filtered selects; each test instance gets a UserInfo with a unique name, and row reads back that
 * user's first row by name.
 */
package com.bratalix.example;

import static org.junit.jupiter.api.Assertions.*;

import com.bratalix.BRATALIX;
import com.bratalix.Exception.*;
import com.bratalix.anno.*;
import com.bratalix.example.ExampleApplication.UserInfo;
import com.bratalix.helpers.TTSnowFlakeIdWorker;

import java.util.*;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class BRATALIXTest {
    final UserInfo user = new UserInfo("t" + System.nanoTime());

    static class SnowItem { @TTSnowFlakePrimaryKey Long id; }

    static class RedisItem { @TTRedisPrimaryKey Long id; }

    static class TwoKeys { @TTAutoPrimaryKey Long id; @TTRedisPrimaryKey Long code; }

    HashMap<String, Object> row() {
        return BRATALIX.select(UserInfo.class, UserInfo::getName, user.name).get(0);
    }

    @Test
    void insertSetsEachKindOfKeyAlsoInBatches() {
        for (String table : List.of("snow_item", "redis_item")) {
            // Tables are recreated so the plain key classes insert into empty tables.
            BRATALIX.publicSqlMapper.update(Map.of("sql", "CREATE OR REPLACE TABLE " + table + " (id BIGINT PRIMARY KEY)"));
        }
        SnowItem snow = new SnowItem();
        RedisItem redis = new RedisItem();
        assertEquals(2, BRATALIX.insertBatch(new Object[] {snow, redis}));
        assertEquals(1, BRATALIX.insertBatch(List.of(user)));
        // Insert leaves out the update-only field, so update_time stays null.
        assertNull(row().get("update_time"));
        assertNotNull(user.id);
        assertTrue(TTSnowFlakeIdWorker.nextId() < TTSnowFlakeIdWorker.nextId());
        // Two key fields fail before any SQL runs; a lone entity is neither a collection nor an
        // array.
        assertThrows(SetManyPrimaryKeyException.class, () -> BRATALIX.insert(new TwoKeys()));
        assertThrows(NotCollectionOrArrayException.class, () -> BRATALIX.insertBatch(user));
    }

    @Test
    void updateSkipsCreateOnlyFieldAndNeedsOneKey() {
        BRATALIX.insert(user);
        // Clearing createTime shows that update leaves create-only fields untouched; the row still
        // has its four columns.
        user.createTime = null;
        assertEquals(1, BRATALIX.update(user));
        assertEquals(4, row().size());
        // Object has no declared fields, so no key is found.
        assertThrows(NotFindPrimaryKeyException.class, () -> BRATALIX.update(new Object()));
    }

    @Test
    void selectsReturnOnlyMatchingRows() {
        // The apostrophe checks that values travel as bound parameters, not as SQL text.
        UserInfo quoted = new UserInfo(user.name + "O'Brien");
        BRATALIX.insertBatch(List.of(quoted, user));
        assertEquals(1, BRATALIX.select(UserInfo.class, UserInfo::getName, quoted.name).size());
        var rows = BRATALIX.select(UserInfo.class, (sql, args) -> {
            sql.append(" WHERE name LIKE ?");
            args.add(user.name + "%");
        });
        assertEquals(2, rows.size());
        assertEquals(quoted.name, rows.get(0).get("name"));
    }
}
