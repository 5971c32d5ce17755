/*
 * Creates user_info if absent, then for each command-line name inserts a UserInfo, updates it by
 * its generated id, and prints it selected by name and by id.
 */
package com.bratalix.example;

import com.bratalix.BRATALIX;
import com.bratalix.anno.*;

import java.util.Date;
import java.util.Map;

import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 示例：每个参数作为 name 插入、更新再查询
 */
@SpringBootApplication
public class ExampleApplication implements CommandLineRunner {

    public static void main(String[] args) {
        // Closing the context once run returns lets the process exit.
        SpringApplication.run(ExampleApplication.class, args).close();
    }

    @Override
    public void run(String... args) {
        BRATALIX.publicSqlMapper.update(Map.of("sql", "CREATE TABLE IF NOT EXISTS user_info (id BIGINT"
                + " AUTO_INCREMENT PRIMARY KEY, name VARCHAR(64), create_time DATETIME, update_time DATETIME)"));
        for (String name : args) {
            UserInfo user = new UserInfo(name);
            BRATALIX.insert(user);
            // Update works straight after insert because insert filled user.id from the
            // auto-increment column.
            BRATALIX.update(user);
            System.out.println(BRATALIX.select(UserInfo.class, UserInfo::getName, name));
            System.out.println(BRATALIX.select(UserInfo.class, (sql, sqlArgs) -> {
                sql.append(" WHERE id = ?");
                sqlArgs.add(user.id);
            }));
        }
    }

    public static class UserInfo {
        @TTAutoPrimaryKey Long id;
        String name;
        @TTCreateField Date createTime;
        @TTUpdateField Date updateTime;

        UserInfo(String name) {
            this.name = name;
            // Both dates are set, but insert writes only createTime and update only updateTime.
            createTime = updateTime = new Date();
        }

        String getName() {
            return name;
        }
    }
}
