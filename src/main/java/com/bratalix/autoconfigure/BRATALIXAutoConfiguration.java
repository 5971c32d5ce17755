/*
 * Spring configuration that scans com.bratalix for MyBatis mappers, then, once Spring passes in
 * the application context, copies the mapper bean and the StringRedisTemplate bean into static
 * fields of BRATALIX and TTRedisIdWorker.
 */
package com.bratalix.autoconfigure;

import com.bratalix.BRATALIX;
import com.bratalix.BRATALIXMapper;
import com.bratalix.helpers.TTRedisIdWorker;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * 配置项：
 * 扫描Mapper
 */
@Configuration // 表示为配置文件
@MapperScan(value = "com.bratalix") // 扫描dao 注掉此处需要放在dao接口上使用 @MapperScan("path") 或 @Mapper
public class BRATALIXAutoConfiguration implements ApplicationContextAware {

    /**
     * 从上下文取出 BRATALIXMapper 和 StringRedisTemplate
     * 注入到 BRATALIX 和 TTRedisIdWorker 的静态字段
     * @param applicationContext 上下文对象
     */
    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        // getBean by type fails when no single bean of that type exists, so startup stops here
        // without exactly one mapper bean.
        BRATALIX.publicSqlMapper = applicationContext.getBean(BRATALIXMapper.class);
        // The same lookup makes a single StringRedisTemplate bean required, so Redis must be
        // configured for the context to start.
        TTRedisIdWorker.stringRedisTemplate = applicationContext.getBean(StringRedisTemplate.class);
    }
}
