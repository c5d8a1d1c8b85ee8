/*
 * Static entry point that forwards tag and info calls to one shared LoggerImpl. Its debug and warn
 * methods have empty bodies, so their messages produce no output.
 */
package cn.rallato.employee.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * <p>说明：日志工具类</p>
 */

public final class LogUtil {
    @NonNull
    private static Logger logger = new LoggerImpl();

    /**
     * The tag is held for the calling thread until that thread's next log call uses it.
     */
    public static Logger tag(@Nullable String tag) {
        return logger.tag(tag);
    }

    public static void info(@NonNull String format, @Nullable Object... args) {
        logger.info(format, args);
    }

    public static void debug(String tag, String msg){
    }

    public static void warn(String tag, String msg){
    }


}
