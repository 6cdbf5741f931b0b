/*
 * Schedules and posts the couple's milestone notifications and parses date strings. scheduleDaily
 * enqueues a unique daily MilestoneWorker. notifyMilestones, also reachable as showMilestones,
 * reads the paired state from PrefsStore and posts each milestone whose key markNotified accepts.
 * It also adds a separate reminder on the eve of the partner's birthday. parseDate splits its
 * input into tokens with findTokenEnd, fills each field from the first token matching its pattern,
 * then builds a UTC timestamp.
 */
package app.compat;

import android.content.Context;

import app.ustwo.couples.R;
import app.cycle.Milestone;
import app.cycle.MilestoneType;
import app.cycle.Milestones;
import app.notify.MilestoneNotifications;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import dynamite.DynamiteHelper;
import kotlin.text.StringsKt;
import app.widget.DatesState;
import app.widget.PrefsStore;

import com.ralrotix.widget.MilestoneWorker;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.MonthDay;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

public abstract class MilestoneScheduler {
    /**
     * Scans [startIndex, endIndex) for the first character of the kind being sought. Token
     * characters are digits, ASCII letters, ':', control characters other than tab, and characters
     * from DEL upward. When isDelimiter is false it returns the first token character; when true,
     * the first non-token character. It returns endIndex if there is none. In "ab, 12", a false
     * search from 0 returns 0 and a true search from 1 returns 2, the comma.
     */
    public static int findTokenEnd(String input, int startIndex, int endIndex, boolean isDelimiter) {
        for (int index = startIndex; index < endIndex; index++) {
            char c = input.charAt(index);
            boolean isDateChar = c < ' ' && c != '\t' || c >= '\u007f' || '0' <= c && c < ':'
                    || 'a' <= c && c < '{' || 'A' <= c && c < '[' || c == ':';
            if (isDateChar == !isDelimiter) {
                return index;
            }
        }
        return endIndex;
    }

    /** notifyMilestones under the name the widget sync task calls. */
    public static void showMilestones(Context context, LocalDate date) {
        notifyMilestones(context, date);
    }

    public static void notifyMilestones(Context context, LocalDate date) {
        PrefsStore store = new PrefsStore(context, 1);
        DatesState state = store.readPairState();
        String partnerName = state.partnerName;
        // When unpaired, nothing is posted, including the birthday-eve reminder.
        if (state.paired) {
            for (Milestone milestone : (List<Milestone>) Milestones.milestonesBetween(state.since, state.myBirthday,
                    state.partnerBirthday, date, 0L)) {
                MilestoneType type = milestone.type;
                LocalDate day = milestone.date;
                // The key joins type and date, and a notification is posted only when markNotified
                // returns true for it. The notification id is the type ordinal plus the date's
                // hash.
                if (store.markNotified(type + ":" + day)) {
                    int hashCode = day.hashCode();
                    MilestoneNotifications.show(context, milestone.type.ordinal() + hashCode,
                            DynamiteHelper.milestoneText(context, milestone, partnerName), true);
                }
            }
            // Remind on the day before the partner's birthday.
            LocalDate partnerBirthday = state.partnerBirthday;
            if (partnerBirthday != null) {
                LocalDate tomorrow = date.plusDays(1L);
                MonthDay birthday = MonthDay.from(partnerBirthday);
                // Finds the birthday's next occurrence on or after tomorrow: first in tomorrow's
                // year and, if that has already passed, in the following year. The reminder fires
                // only when that occurrence is tomorrow itself.
                LocalDate next = Milestones.inYear(birthday, tomorrow.getYear());
                if (next.isBefore(tomorrow)) {
                    next = Milestones.inYear(birthday, tomorrow.getYear() + 1);
                }
                // The "eve:" prefix keeps this key apart from the milestone keys built above, so
                // the eve reminder is tracked separately from the day's milestone.
                if (next.equals(tomorrow) && store.markNotified("eve:" + MilestoneType.PARTNER_BIRTHDAY + ":" + tomorrow)) {
                    int hashCode = tomorrow.hashCode();
                    String text = context.getString(R.string.milestone_partner_birthday, partnerName);
                    MilestoneNotifications.show(context, hashCode, text, false);
                }
            }
        }
    }

    public static long parseDate(String input, int end) {
        // Skips leading non-token characters. Each loop pass then takes one token up to the next
        // delimiter and tries the patterns in order. Each field is filled only once, so a later
        // token cannot overwrite an earlier match.
        int pos = findTokenEnd(input, 0, end, false);
        Matcher matcher = za.j.m.matcher(input);
        int year = -1;
        int hour = -1;
        int dayOfMonth = -1;
        int month = -1;
        int minute = -1;
        int second = -1;
        while (pos < end) {
            int tokenEnd = findTokenEnd(input, pos + 1, end, true);
            matcher.region(pos, tokenEnd);
            if (hour == -1 && matcher.usePattern(za.j.m).matches()) {
                hour = Integer.parseInt(matcher.group(1));
                minute = Integer.parseInt(matcher.group(2));
                second = Integer.parseInt(matcher.group(3));
            } else if (dayOfMonth == -1 && matcher.usePattern(za.j.l).matches()) {
                dayOfMonth = Integer.parseInt(matcher.group(1));
            } else if (month == -1 && matcher.usePattern(za.j.k).matches()) {
                String monthName = matcher.group(1).toLowerCase(Locale.US);
                // The month's position in the month pattern gives its number.
                month = StringsKt.indexOf(za.j.k.pattern(), monthName, 0, false) / 4;
            } else if (year == -1 && matcher.usePattern(za.j.j).matches()) {
                year = Integer.parseInt(matcher.group(1));
            }
            pos = findTokenEnd(input, tokenEnd + 1, end, false);
        }
        // Two-digit years map 70–99 to 1970–1999 and 0–69 to 2000–2069, so 94 becomes 1994 and 5
        // becomes 2005. A year that never matched stays -1 and fails the 1601 check.
        if (70 <= year && year < 100) {
            year += 1900;
        }
        if (year >= 0 && year < 70) {
            year += 2000;
        }
        if (year < 1601) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (month == -1) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (1 > dayOfMonth || dayOfMonth >= 32) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (hour < 0 || hour >= 24) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (minute < 0 || minute >= 60) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (second < 0 || second >= 60) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        Calendar calendar = new GregorianCalendar(okhttp3.internal.Util.UTC);
        // In non-lenient mode, getTimeInMillis throws IllegalArgumentException for combinations
        // that don't exist, such as day 31 in a 30-day month, instead of rolling them over.
        calendar.setLenient(false);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static void scheduleDaily(Context context) {
        // Run every 24 hours, first at the next 9:00.
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime todayAtNine = now.toLocalDate().atTime(LocalTime.of(9, 0));
        // A start at exactly 9:00 counts as passed, so the first run moves to tomorrow. At 8:30
        // the delay is 30 minutes; at 10:00 it is 23 hours, or 1380 minutes.
        LocalDateTime firstRun = !todayAtNine.isAfter(now) ? todayAtNine.plusDays(1L) : todayAtNine;
        WorkManager workManager = WorkManager.getInstance(context);
        Class workerClass = MilestoneWorker.class;
        TimeUnit unit = TimeUnit.HOURS;
        // KEEP leaves an already enqueued "milestones-daily" request untouched, so calling this
        // again does not reset its timing. The delay is truncated to whole minutes.
        workManager.enqueueUniquePeriodicWork("milestones-daily", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(workerClass, 24L, unit)
                .setInitialDelay(Duration.between(now, firstRun).toMinutes(), TimeUnit.MINUTES).build());
    }
}
