/*
 * Implements Logger by formatting each message, attaching the calling thread's pending tag and
 * passing the result to every registered LogPrinter that accepts its priority and tag. A tag set
 * through tag() is stored per thread, and that thread's next debug or info call removes it. So a
 * tag applies only to the next message from the same thread.
 */
package cn.rallato.employee.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.hyphenate.easeui.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>说明：日志实现类</p>
 */

class LoggerImpl implements Logger {
    private final ThreadLocal<String> tagHolder = new ThreadLocal<>();
    private final List<LogPrinter> printers = new ArrayList<>();

    LoggerImpl(){

    }

    @Override
    public Logger tag(String tag) {
        if (tag != null){
            tagHolder.set(tag);
        }
        return this;
    }

    @Override
    public void debug(@Nullable Object object) {
        logInternal(Log.DEBUG, null, CommonUtils.toDisplayString(object));
    }

    @Override
    public void info(@NonNull String message, @Nullable Object... args) {
        logInternal(Log.INFO, null, message, args);
    }

    public synchronized void log(int priority, @Nullable String tag, @Nullable String message, @Nullable Throwable t){
        // A throwable's stack trace is appended after " : ", or used alone when the message is
        // null. An empty message is then replaced with a fixed placeholder text before it reaches
        // the printers.
        if (t != null && message != null){
            message += " : " + CommonUtils.getStackTraceString(t);
        }
        if (t != null && message == null){
            message = CommonUtils.getStackTraceString(t);
        }
        if (Utils.isEmpty(message)){
            message = "Empty/NULL log message";
        }
        if (message != null){
            for(LogPrinter printer: printers){
                if (printer.isLoggable(priority, tag)){
                    printer.print(priority, tag, message);
                }
            }
        }
    }

    private synchronized void logInternal(int priority, @Nullable Throwable t, @NonNull String format,
                                          @Nullable Object... args){
        CommonUtils.requireNonNull(format);
        // The tag is taken before formatting, so it is already removed from the thread even if
        // String.format throws.
        String tag = popTag();
        format = format(format, args);
        log(priority, tag, format, t);
    }

    @Nullable
    private String popTag() {
        String tag = tagHolder.get();
        if (tag != null){
            tagHolder.remove();
        }
        return tag;
    }

    @NonNull
    private String format(@NonNull String format, @Nullable Object... args) {
        // With no arguments the text is used as it is and never passed through String.format. For
        // example, info("50%") prints 50%, and info("%d%%", 50) also prints 50%.
        return (args == null || args.length == 0) ? format : String.format(format, args);
    }
}
