/*
 * Logging interface whose tag method returns the logger, so a tag and a message can be chained in
 * one statement, as in tag(t).info(msg).
 */
package cn.rallato.employee.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * <p>说明：日志接口</p>
 */

public interface Logger {
    Logger tag(@Nullable String tag);
    void debug(@Nullable Object object);
    void info(@NonNull String message, @Nullable Object... args);
}
