/*
 * Converts strokes to and from text lines of the form color;width;points. encodeStrokes first
 * passes the list through limitStrokes, which keeps the last 300 strokes under a 6000-point total.
 * It then writes each color as eight hex digits, each width times 1000, and point pairs formatted
 * by FieldSelector. parseStrokes reverses the width scaling, clamps width to 0.002–0.1 and
 * silently drops any line or point that does not parse. Two shared lists hold six preset ints and
 * three pen widths.
 */
package app.cycle;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import app.collections.ReversedIterator;
import kotlin.ranges.RangesKt;
import app.sync2.FieldSelector;
import kotlin.text.StringsKt;
import app.text.ReversedList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import kotlin.jvm.internal.Intrinsics;

public abstract class StrokeCodec {
    public static final List EMPTY_INTS = CollectionsKt.listOf(new Integer[]{-14606047, -1754827, -291840, -12345273, -14776091, -7461718});
    /**
     * All three widths lie inside the 0.002 to 0.1 clamp that parseStrokes applies, so parsing
     * never clamps them.
     */
    public static final List PEN_WIDTHS = CollectionsKt.listOf(new Float[]{0.008f, 0.018f, 0.04f});

    public static final ArrayList parseStrokes(List encoded) {
        ArrayList strokes = new ArrayList();
        for (String line : (Iterable<String>) encoded) {
            // A line that does not split into exactly three fields is dropped.
            List strokeAndPoints = StringsKt.split(line, new char[]{';'}, false, 0);
            int size = strokeAndPoints.size();
            Stroke stroke = null;
            if (size == 3) {
                // Color is read in base 16 as a long and then narrowed to int, so values above
                // 7fffffff wrap: "ffffffff" gives 4294967295L and then -1, which is what %08x
                // writes for -1.
                Long l = StringsKt.toLongOrNull((String) strokeAndPoints.get(0), 16);
                if (l != null) {
                    int color = (int) l.longValue();
                    Integer widthRaw = StringsKt.toIntOrNull((String) strokeAndPoints.get(1));
                    if (widthRaw != null) {
                        // Width is stored in thousandths, so "18" becomes 0.018; it is clamped
                        // only when the stroke is built.
                        float w = widthRaw.intValue() / 1000.0f;
                        Iterable parts = (Iterable) StringsKt.split((CharSequence) strokeAndPoints.get(2), new char[]{' '}, false, 0);
                        // Empty tokens left by repeated or trailing spaces are discarded before
                        // points are parsed.
                        ArrayList nonEmptyParts = new ArrayList();
                        for (Object part : parts) {
                            if (((String) part).length() > 0) {
                                nonEmptyParts.add(part);
                            }
                        }
                        ArrayList returnTo = new ArrayList();
                        int partCount = nonEmptyParts.size();
                        int index = 0;
                        while (index < partCount) {
                            Object part = nonEmptyParts.get(index);
                            index++;
                            List pt = StringsKt.split((String) part, new char[]{','}, false, 0);
                            // A token without exactly one comma is skipped and contributes no
                            // coordinates.
                            if (pt.size() != 2) {
                                pt = null;
                            }
                            Iterable coordinates = EmptyList.INSTANCE;
                            if (pt != null) {
                                String xText = (String) pt.get(0);
                                String yText = (String) pt.get(1);
                                Integer xRaw = StringsKt.toIntOrNull(xText);
                                Float x = xRaw != null ? Float.valueOf(xRaw.intValue() / 1000.0f) : null;
                                Integer yRaw = StringsKt.toIntOrNull(yText);
                                // listOfNotNull drops a number that failed to parse, so a size
                                // below 2 means x or y was bad and the whole point is skipped.
                                // Example: "100,abc" gives [0.1] and adds nothing, while "100,200"
                                // adds 0.1 and 0.2.
                                List extractedPointNumbers = CollectionsKt.listOfNotNull(new Float[]{x,
                                        yRaw != null ? Float.valueOf(yRaw.intValue() / 1000.0f) : null});
                                if (extractedPointNumbers.size() != 2) {
                                    extractedPointNumbers = null;
                                }
                                if (extractedPointNumbers != null) {
                                    coordinates = extractedPointNumbers;
                                }
                            }
                            CollectionsKt.addAll(returnTo, coordinates);
                        }
                        // The stroke is kept only if it has at least one full point (two
                        // coordinates). Its width is clamped to 0.002–0.1, so a stored 500 becomes
                        // 0.5 and then 0.1.
                        if (returnTo.size() >= 2) {
                            stroke = new Stroke(color, RangesKt.coerceIn(w, 0.002f, 0.1f), returnTo);
                        }
                    }
                }
            }
            if (stroke != null) {
                strokes.add(stroke);
            }
        }
        return strokes;
    }

    public static final ArrayList encodeStrokes(List strokes) {
        Intrinsics.checkNotNullParameter(strokes, "strokes");
        ReversedList kept = limitStrokes(strokes);
        ArrayList lines = new ArrayList(CollectionsKt.collectionSizeOrDefault(kept, 10));
        Iterator iterator = kept.iterator();
        while (true) {
            // The iterator is cast to ReversedIterator and walked through its listIterator with
            // previous(), the same way limitStrokes walks it.
            ListIterator listIterator = ((ReversedIterator) iterator).listIterator;
            if (!listIterator.hasPrevious()) {
                return lines;
            }
            Stroke stroke = (Stroke) listIterator.previous();
            // Points are chunked into pairs, each pair is formatted by FieldSelector(9), and the
            // pairs are joined by single spaces; a limit of -1 means no truncation, so the "..."
            // marker never appears.
            String points = CollectionsKt.joinToString(CollectionsKt.chunked((Iterable) stroke.points, 2), " ", "", "", -1, "...", new FieldSelector(9));
            Integer color = stroke.color;
            float scaledWidth = stroke.width * 1000.0f;
            // A NaN width cannot be rounded, so the loop breaks and an IllegalArgumentException is
            // thrown, discarding any lines already built.
            if (Float.isNaN(scaledWidth)) {
                break;
            }
            // Example: color -1 and width 0.018 give "ffffffff;18;" followed by the points.
            lines.add(String.format("%08x;%d;%s", Arrays.copyOf(new Object[]{color, Integer.valueOf(Math.round(scaledWidth)), points}, 3)));
        }
        throw new IllegalArgumentException("Cannot round NaN value.");
    }

    /** Keeps the newest strokes (at most 300) whose point total stays within the budget. */
    public static final ReversedList limitStrokes(List strokes) {
        Intrinsics.checkNotNullParameter(strokes, "strokes");
        // takeLast keeps the final 300 entries of the input before the point budget is applied.
        List recent = CollectionsKt.takeLast(strokes, 300);
        ReversedList newestFirst = new ReversedList(1, recent);
        ArrayList kept = new ArrayList();
        Iterator it = newestFirst.iterator();
        // The budget counts points, not coordinates: each stroke costs points.size() / 2.
        int remaining = 6000;
        ListIterator listIterator = ((ReversedIterator) it).listIterator;
        boolean hasNext = listIterator.hasPrevious();
        while (hasNext) {
            Object element = listIterator.previous();
            int left = remaining - (((Stroke) element).points.size() / 2);
            // The walk stops at the first stroke that would overdraw the budget, even if later
            // strokes are smaller; a stroke that uses exactly what remains leaves 0 and is kept.
            // Example: for strokes of 4000 and then 2500 points in walk order, 6000 − 4000 leaves
            // 2000, and 2000 − 2500 < 0, so only the first stroke is kept. The kept list is
            // wrapped in a ReversedList again.
            if (left < 0) {
                return new ReversedList(1, kept);
            }
            kept.add(element);
            remaining = left;
            hasNext = listIterator.hasPrevious();
        }
        return new ReversedList(1, kept);
    }
}
