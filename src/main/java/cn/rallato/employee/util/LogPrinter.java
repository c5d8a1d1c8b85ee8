/*
 * Output target for LoggerImpl: isLoggable filters each message by priority and tag, and print
 * writes the messages it accepts.
 */
package cn.rallato.employee.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * <p>说明：日志打印</p>
 */

public interface LogPrinter {
    void print(int priority, @Nullable String tag, @NonNull String message);

    boolean isLoggable(int priority, @Nullable String tag);
}
