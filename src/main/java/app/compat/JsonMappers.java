/*
 * Converts JSON records into the calendar, chat, group, drawing and status models, and serializes
 * calendar entries back. Every reader gets its fields through JsonExtensionsKt, turns empty
 * strings into null or false, and reads timestamps through getDateTimeMillis or
 * TimestampFormat.parseMillis. Date and time text is parsed with LocalDate and LocalTime, and a
 * parse error is caught as a Result.Failure that becomes null. toJson writes the empty-string
 * conventions that parseEvent reads back, so field names and defaults on both sides must change
 * together.
 */
package app.compat;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;
import java.util.Map;

import app.cycle.CalendarEntry;
import app.cycle.ChatMessage;
import app.cycle.Couple;
import app.cycle.Doodle;
import app.cycle.EntryType;
import app.cycle.MessageType;
import app.cycle.StatusUpdate;
import app.cycle.StrokeCodec;
import app.sync2.TimestampFormat;
import kotlin.Pair;
import kotlin.Result;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.json.JSONObject;

public abstract class JsonMappers {

    /**
     * Returns null when the date is empty or not an ISO local date, since an entry needs a day;
     * the other fields are optional.
     */
    public static final CalendarEntry parseEvent(JSONObject json) {
        Intrinsics.checkNotNullParameter(json, "<this>");
        LocalDate date = parseLocalDate(JsonExtensionsKt.optStringValue("date", json));
        if (date == null) {
            return null;
        }
        String id = getId(json);
        String owner = JsonExtensionsKt.optStringValue("owner", json);
        String typeName = JsonExtensionsKt.optStringValue("type", json);
        EntryType entryType = null;
        if (typeName != null) {
            // The type is matched by exact, case-sensitive enum name; a missing or unknown name
            // leaves entryType null, and it becomes NOTE below.
            EntryType[] entryTypes = EntryType.values();
            int length = entryTypes.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                EntryType candidate = entryTypes[i];
                if (Intrinsics.areEqual(candidate.name(), typeName)) {
                    entryType = candidate;
                    break;
                }
                i++;
            }
        }
        EntryType resolvedType = entryType == null ? EntryType.NOTE : entryType;
        String title = JsonExtensionsKt.optStringValue("title", json);
        String notes = JsonExtensionsKt.optStringValue("notes", json);
        String timeText = JsonExtensionsKt.optStringValue("time", json);
        // Empty time text and time text that fails to parse both give a null time instead of
        // rejecting the whole entry.
        if (timeText.length() <= 0) {
            timeText = null;
        }
        LocalTime time;
        if (timeText != null) {
            Object parsedTime;
            try {
                parsedTime = LocalTime.parse(timeText);
            } catch (Throwable e) {
                parsedTime = Results.failure(e);
            }
            time = (LocalTime) (parsedTime instanceof Result.Failure ? null : parsedTime);
        } else {
            time = null;
        }
        // The couple id itself is not kept: any non-empty couple value only marks the entry as
        // shared, which matches toJson writing the id only for shared entries.
        boolean shared = JsonExtensionsKt.optStringValue("couple", json).length() > 0;
        boolean completed = JsonExtensionsKt.optBoolean("completed", json);
        Integer remindMinutesBefore = JsonExtensionsKt.optInteger("remindMinutesBefore", json);
        // A missing or unparseable updatedAt becomes 0 through getDateTimeMillis.
        long updatedAt = getDateTimeMillis("updatedAt", json);
        String completedByValue = JsonExtensionsKt.optStringValue("completedBy", json);
        String completedBy = completedByValue.length() == 0 ? null : completedByValue;
        Long completedAt = TimestampFormat.parseMillis(JsonExtensionsKt.optStringValue("completedAt", json));
        return new CalendarEntry(id, owner, resolvedType, title, notes, date, time, shared, completed, remindMinutesBefore, updatedAt, completedBy, completedAt);
    }

    /**
     * Uses the field names parseEvent reads. Null time, completedBy and completedAt are written as
     * empty strings, which parseEvent maps back to null, and an unshared entry writes an empty
     * couple, which reads back as unshared.
     */
    public static final JSONObject toJson(CalendarEntry calendarEntry, String coupleId) {
        String id = calendarEntry.id;
        String owner = calendarEntry.ownerId;
        String completedBy = "";
        String couple = calendarEntry.shared ? coupleId : "";
        String type = calendarEntry.type.name();
        String title = calendarEntry.title;
        String notes = calendarEntry.notes;
        String dateText = calendarEntry.date.toString();
        LocalTime localTime = calendarEntry.time;
        // LocalTime.toString output, such as 09:30, is accepted by LocalTime.parse in parseEvent.
        String timeText = localTime != null ? localTime.toString() : "";
        Boolean completed = calendarEntry.completed;
        Integer remindMinutesBefore = calendarEntry.remindMinutesBefore;
        String updatedAt = TimestampFormat.formatMillis(calendarEntry.updatedAt);
        String completedByValue = calendarEntry.completedBy;
        if (completedByValue != null) {
            completedBy = completedByValue;
        }
        Number number = calendarEntry.completedAt;
        return JsonExtensionsKt.toJsonObject(new Pair<>("id", id), new Pair<>("owner", owner), new Pair<>("couple", couple), new Pair<>("type", type), new Pair<>("title", title), new Pair<>("notes", notes), new Pair<>("date", dateText), new Pair<>("time", timeText), new Pair<>("completed", completed), new Pair<>("remindMinutesBefore", remindMinutesBefore), new Pair<>("updatedAt", updatedAt), new Pair<>("completedBy", completedBy), new Pair<>("completedAt", number != null ? TimestampFormat.formatMillis(number.longValue()) : ""));
    }

    /**
     * Returns null when type is missing or matches no MessageType name, which drops the message;
     * map and flag go into the ChatMessage unchanged.
     */
    public static final ChatMessage parseMessage(JSONObject json, Map map, boolean flag) {
        MessageType messageType;
        List strokes;
        Intrinsics.checkNotNullParameter(json, "<this>");
        String typeName = JsonExtensionsKt.optStringValue("type", json);
        if (typeName != null) {
            MessageType[] messageTypes = MessageType.values();
            int length = messageTypes.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    messageType = null;
                    break;
                }
                messageType = messageTypes[i];
                if (Intrinsics.areEqual(messageType.name(), typeName)) {
                    break;
                }
                i++;
            }
        } else {
            messageType = null;
        }
        if (messageType == null) {
            return null;
        }
        String photo = JsonExtensionsKt.optStringValue("photo", json);
        JSONObject expand = JsonExtensionsKt.optJsonObject("expand", json);
        JSONObject expandedPhoto = expand != null ? JsonExtensionsKt.optJsonObject("photo", expand) : null;
        // Photo URL order of choice: first, an expanded photo record with a non-empty file gives a
        // chat_photos URL built from that record's id and file name; next, a non-empty _photoUrl
        // is used as it is; otherwise the URL is null.
        String photoUrl = (expandedPhoto == null || JsonExtensionsKt.optStringValue("file", expandedPhoto).length() <= 0) ? JsonExtensionsKt.optStringValue("_photoUrl", json).length() > 0 ? JsonExtensionsKt.optStringValue("_photoUrl", json) : null : JsonExtensionsKt.buildFileUrl("chat_photos", getId(expandedPhoto), JsonExtensionsKt.optStringValue("file", expandedPhoto));
        String id = getId(json);
        String sender = JsonExtensionsKt.optStringValue("sender", json);
        String text = JsonExtensionsKt.optStringValue("text", json);
        String stickerId = JsonExtensionsKt.optStringValue("stickerId", json);
        if (stickerId.length() == 0) {
            stickerId = null;
        }
        // The raw photo field is kept apart from the resolved URL, and only when it is non-empty.
        if (photo.length() == 0) {
            photo = null;
        }
        long createdAt = getDateTimeMillis("createdAt", json);
        // Strokes are decoded only for DOODLE messages; every other type gets an empty list even
        // if a strokes field is present.
        if (messageType == MessageType.DOODLE) {
            strokes = StrokeCodec.parseStrokes(JsonExtensionsKt.optStringList("strokes", json));
        } else {
            strokes = EmptyList.INSTANCE;
        }
        return new ChatMessage(id, sender, messageType, text, stickerId, photoUrl, photo, createdAt, map, flag, strokes);
    }

    public static final Couple parseGroup(JSONObject json) {
        Intrinsics.checkNotNullParameter(json, "<this>");
        // Created becomes 0 when missing, and togetherSince is null when it is empty or not an ISO
        // date.
        return new Couple(getId(json), JsonExtensionsKt.optStringList("members", json), JsonExtensionsKt.optBoolean("active", json), getDateTimeMillis("created", json), parseLocalDate(JsonExtensionsKt.optStringValue("togetherSince", json)));
    }

    public static final Doodle parseDrawing(JSONObject json) {
        Intrinsics.checkNotNullParameter(json, "<this>");
        String owner = JsonExtensionsKt.optStringValue("owner", json);
        // Strokes are decoded by StrokeCodec from the string list; a missing updatedAt becomes 0.
        return new Doodle(owner, StrokeCodec.parseStrokes(JsonExtensionsKt.optStringList("strokes", json)), getDateTimeMillis("updatedAt", json));
    }

    public static final StatusUpdate parseActivity(JSONObject json) {
        Intrinsics.checkNotNullParameter(json, "<this>");
        // User, activityId and note are copied as strings; updatedAt becomes millis, or 0 when it
        // cannot be read.
        return new StatusUpdate(JsonExtensionsKt.optStringValue("user", json), JsonExtensionsKt.optStringValue("activityId", json), JsonExtensionsKt.optStringValue("note", json), getDateTimeMillis("updatedAt", json));
    }

    /**
     * Appends the ISO date with its hyphens removed, so the uid is followed by eight yyyyMMdd
     * digits.
     */
    public static final String makeEventKey(String uid, LocalDate date) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(date, "date");
        return uid.concat(StringsKt.replace(date.toString(), "-", "", false));
    }

    public static final String getId(JSONObject json) {
        Intrinsics.checkNotNullParameter(json, "<this>");
        return JsonExtensionsKt.optStringValue("id", json);
    }

    /**
     * Gives 0 instead of null when the field is absent or parseMillis cannot read it, so callers
     * get a plain long.
     */
    public static final long getDateTimeMillis(String key, JSONObject json) {
        Long millis = TimestampFormat.parseMillis(JsonExtensionsKt.optStringValue(key, json));
        if (millis != null) {
            return millis;
        }
        return 0L;
    }

    /**
     * text must be non-null; empty text and anything LocalDate.parse rejects both give null
     * instead of throwing.
     */
    public static final LocalDate parseLocalDate(String text) {
        int length = text.length();
        LocalDate localDate = null;
        if (length <= 0) {
            text = null;
        }
        if (text != null) {
            Object parsed;
            try {
                parsed = LocalDate.parse(text);
            } catch (Throwable e) {
                parsed = Results.failure(e);
            }
            if (!(parsed instanceof Result.Failure)) {
                localDate = (LocalDate) parsed;
            }
        }
        return localDate;
    }
}
