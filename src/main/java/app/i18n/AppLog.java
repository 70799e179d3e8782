/*
 * Four static entry points take a message, two of them also a tag. Each one only checks that msg
 * is not null and throws if it is; tag may be null.
 */
package app.i18n;

import kotlin.jvm.internal.Intrinsics;

public final class AppLog {
    public static void logTagged(String tag, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
    }

    public static void logTaggedSecondary(String tag, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
    }

    public static void logMessage(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
    }

    public static void logMessageSecondary(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
    }
}
