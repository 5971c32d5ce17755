package com.bratalix.helpers;

import java.io.Serializable;
import java.util.function.Function;

/*
    可序列化的 Function，便于从 lambda 中解析出字段信息
*/
@FunctionalInterface
public interface BRATALIXFunction<T, R> extends Function<T, R>, Serializable {
}
