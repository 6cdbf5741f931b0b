/*
 * Converts between epoch milliseconds and UTC text shaped like yyyy-MM-dd HH:mm:ss.SSS followed by
 * Z. Parsing accepts that shape or its ISO form and returns null instead of throwing.
 */
package app.sync2;

import app.compat.Results;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

public abstract class TimestampFormat {
    public static final DateTimeFormatter formatter = DateTimeFormatter
            .ofPattern("yyyy-MM-dd HH:mm:ss.SSS'Z'")
            .withZone(ZoneOffset.UTC);

    /**
     * Example: 1500 formats as 1970-01-01 00:00:01.500Z, and a negative value formats as a time
     * before 1970.
     */
    public static String formatMillis(long milliseconds) {
        Instant instant = Instant.ofEpochMilli(milliseconds);
        return formatter.format(instant);
    }

    public static Long parseMillis(String value) {
        // Null, empty or whitespace-only input returns null without any attempt to parse.
        if (value == null || StringsKt.isBlank(value)) return null;
        Object parseResult;
        try {
            // The space between date and time is turned into the ISO 'T' separator
            String normalized = StringsKt.replace(StringsKt.trim((CharSequence) value).toString(), ' ', 'T', false);
            // Every inner space becomes 'T', not only the first, so text with extra inner spaces
            // fails here.
            Instant instant = Instant.parse(normalized);
            parseResult = instant.toEpochMilli();
        } catch (Throwable e) {
            parseResult = ResultKt.createFailure(e);
        }
        // Any parse error, such as a missing Z or an invalid date, is caught and becomes null;
        // 1970-01-01 00:00:01.500Z yields 1500.
        return parseResult instanceof Result.Failure ? null : (Long) parseResult;
    }
}
