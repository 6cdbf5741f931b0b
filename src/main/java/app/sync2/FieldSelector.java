/*
 * Packs many small one-argument functions into one class, with index choosing which runs. They
 * include record predicates and sort keys or fields for chat messages, calendar entries and
 * milestones. Others are a stroke-point encoder, a name-with-count formatter and two toggles on a
 * day log's intimacy list. Each case casts its argument to the type it expects, so a value of
 * another type raises ClassCastException. ReactionGrouper uses indexes 1 and 2 to order messages
 * by createdAt, then by id.
 */
package app.sync2;

import kotlin.ranges.RangesKt;
import app.cycle.CalendarEntry;
import app.cycle.ChatMessage;
import app.cycle.DayLog;
import app.cycle.Milestone;
import app.cycle.ProtectionType;
import app.cycle.SharingSettings;
import app.cycle.StrokeCodec;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public final class FieldSelector implements Function1 {
	public final int index;

	public FieldSelector(int i) {
		this.index = i;
	}

	@Override
	public final Object invoke(Object obj) {
		Unit unit = Unit.INSTANCE;
		switch (this.index) {
			// Cases 0 and 3 accept every JSON record unconditionally.
			case 0:
				JSONObject it = (JSONObject) obj;
				Intrinsics.checkNotNullParameter(it, "it");
				return Boolean.TRUE;
			case 1:
				return ((ChatMessage) obj).createdAt;
			case 2:
				return ((ChatMessage) obj).id;
			case 3:
				JSONObject it2 = (JSONObject) obj;
				Intrinsics.checkNotNullParameter(it2, "it");
				return Boolean.TRUE;
			case 4:
				CalendarEntry it3 = (CalendarEntry) obj;
				Intrinsics.checkNotNullParameter(it3, "it");
				return it3.date;
			case 5:
				CalendarEntry it4 = (CalendarEntry) obj;
				Intrinsics.checkNotNullParameter(it4, "it");
				// Yields whether the entry has a time set.
				return Boolean.valueOf(it4.time != null);
			case 6:
				CalendarEntry it5 = (CalendarEntry) obj;
				Intrinsics.checkNotNullParameter(it5, "it");
				return it5.time;
			case 7:
				CalendarEntry it6 = (CalendarEntry) obj;
				Intrinsics.checkNotNullParameter(it6, "it");
				return it6.completed;
			case 8:
				CalendarEntry it7 = (CalendarEntry) obj;
				Intrinsics.checkNotNullParameter(it7, "it");
				// Lower-cases with Locale.ROOT so the result does not depend on the device
				// language.
				String lowerCase = it7.title.toLowerCase(Locale.ROOT);
				Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
				return lowerCase;
			case 9:
				// Takes a two-number list [x, y], each clamped to 0..1 and scaled by 1000. For
				// example [0.5, 0.2] gives "500,200" and [1.7, -0.3] gives "1000,0".
				List it8 = (List) obj;
				Intrinsics.checkNotNullParameter(it8, "<destruct>");
				float fFloatValue = ((Number) it8.get(0)).floatValue();
				float fFloatValue2 = ((Number) it8.get(1)).floatValue();
				List codecPoints = StrokeCodec.EMPTY_INTS;
				// a stroke point is stored as "x,y" in thousandths
				float scaledX = RangesKt.coerceIn(fFloatValue, 0.0f, 1.0f) * 1000.0f;
				// A NaN coordinate passes coerceIn unchanged, since it compares false against both
				// bounds, and is rejected here.
				if (Float.isNaN(scaledX)) {
					throw new IllegalArgumentException("Cannot round NaN value.");
				}
				int roundedX = Math.round(scaledX);
				float scaledY = RangesKt.coerceIn(fFloatValue2, 0.0f, 1.0f) * 1000.0f;
				if (Float.isNaN(scaledY)) {
					throw new IllegalArgumentException("Cannot round NaN value.");
				}
				return roundedX + "," + Math.round(scaledY);
			case 10:
				Milestone it9 = (Milestone) obj;
				Intrinsics.checkNotNullParameter(it9, "it");
				return it9.date;
			case 11:
				Milestone it10 = (Milestone) obj;
				Intrinsics.checkNotNullParameter(it10, "it");
				// Returns the milestone type's enum position, so reordering that enum changes
				// these keys.
				return Integer.valueOf(it10.type.ordinal());
			case 12:
				Pair it11 = (Pair) obj;
				Intrinsics.checkNotNullParameter(it11, "it");
				// Returns the pair's second value as decimal text; a fractional number is
				// truncated by intValue.
				return String.valueOf(((Number) it11.getSecond()).intValue());
			case 13:
				// Appends the count only when it exceeds 1, so ("walk", 1) gives "walk" and
				// ("walk", 3) gives "walk3".
				Map.Entry<String, Integer> it12 = (Map.Entry) obj;
				Intrinsics.checkNotNullParameter(it12, "<destruct>");
				String key = it12.getKey();
				int iIntValue = it12.getValue().intValue();
				if (iIntValue > 1) {
					key = key + iIntValue;
				}
				return key;
			case 14:
				// Toggles NONE. If present, every NONE entry is removed; otherwise NONE is
				// appended. For example [CONDOM, NONE] becomes [CONDOM] and [CONDOM] becomes
				// [CONDOM, NONE].
				DayLog l1 = (DayLog) obj;
				Intrinsics.checkNotNullParameter(l1, "l");
				ArrayList arrayList;
				if (l1.intimacy.contains(ProtectionType.NONE)) {
					ProtectionType protectionType2 = ProtectionType.NONE;
					Iterable<ProtectionType> iterable = l1.intimacy;
					arrayList = new ArrayList();
					for (ProtectionType t : iterable) {
						if (t != protectionType2) {
							arrayList.add(t);
						}
					}
				} else {
					arrayList = (ArrayList) CollectionsKt.plus((Collection) l1.intimacy, ProtectionType.NONE);
				}
				return DayLog.copy(l1, null, null, null, arrayList, null, false, 111);
			case 15:
				DayLog l2 = (DayLog) obj;
				Intrinsics.checkNotNullParameter(l2, "l");
				Iterable<ProtectionType> iterable2 = l2.intimacy;
				ArrayList arrayList2;
				// with any protection logged only NONE entries are kept, else CONDOM is added
				if ((iterable2 instanceof Collection) && ((Collection) iterable2).isEmpty()) {
					arrayList2 = (ArrayList) CollectionsKt.plus((Collection) l2.intimacy, ProtectionType.CONDOM);
				} else {
					Iterator<ProtectionType> it13 = iterable2.iterator();
					while (true) {
						if (!it13.hasNext()) {
							arrayList2 = (ArrayList) CollectionsKt.plus((Collection) l2.intimacy, ProtectionType.CONDOM);
							break;
						}
						if (it13.next() != ProtectionType.NONE) {
							arrayList2 = new ArrayList();
							for (ProtectionType t2 : iterable2) {
								if (t2 == ProtectionType.NONE) {
									arrayList2.add(t2);
								}
							}
							break;
						}
					}
				}
				return DayLog.copy(l2, null, null, null, arrayList2, null, false, 111);
			case 16:
				// Case 16 and the default only check or cast their argument and return Unit; a
				// non-Integer reaching the default case throws ClassCastException.
				Intrinsics.checkNotNullParameter((SharingSettings) obj, "it");
				return unit;
			default:
				((Integer) obj).intValue();
				return unit;
		}
	}
}
