/*
 * Holds a log tag string equal to this class's simple name, "LogTag".
 */
package app.media.listener;

public final class LogTag {
    public final String tag = LogTag.class.getSimpleName();
}
