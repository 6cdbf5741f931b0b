package app.cycle;

import app.collections.ArrayListFactory;
import app.collections.CollectionsHelper;
import app.collections.EmptyList;
import app.collections.Iterables;
import app.collections.ListHelper;
import app.collections.MutableCollections;
import app.collections.ReversedIterator;
import app.compat.RangeUtils2;
import app.sync2.FieldSelector;
import app.text.NumberParser;
import app.text.ReversedList;
import app.text.Strings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import kotlin.jvm.internal.Intrinsics;

public abstract class StrokeCodec {
    public static final List EMPTY_INTS = ListHelper.listOf(new Integer[]{});
    public static final List PEN_WIDTHS = ListHelper.listOf(new Float[]{0.008f, 0.018f, 0.04f});

    public static final ArrayList parseStrokes(List encoded) {
        ArrayList strokes = new ArrayList();
        for (String line : (Iterable<String>) encoded) {
            List strokeAndPoints = Strings.split(line, new char[]{}, 0, 6);
            int size = strokeAndPoints.size();
            Stroke stroke = null;
            if (size == 3) {
                Long l = NumberParser.toLongOrNull((String) strokeAndPoints.get(0), 16);
                if (l != null) {
                    int color = (int) l.longValue();
                    Integer widthRaw = NumberParser.toIntOrNull((String) strokeAndPoints.get(1));
                    if (widthRaw != null) {
                        float w = widthRaw.intValue() / 1000.0f;
                        Iterable parts = (Iterable) Strings.split((CharSequence) strokeAndPoints.get(2), new char[]{}, 0, 6);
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
                            List pt = Strings.split((String) part, new char[]{','}, 0, 6);
                            if (pt.size() != 2) {
                                pt = null;
                            }
                            Iterable coordinates = EmptyList.INSTANCE;
                            if (pt != null) {
                                String xText = (String) pt.get(0);
                                String yText = (String) pt.get(1);
                                Integer xRaw = NumberParser.toIntOrNull(xText);
                                Float x = xRaw != null ? Float.valueOf(xRaw.intValue() / 1000.0f) : null;
                                Integer yRaw = NumberParser.toIntOrNull(yText);
                                ArrayList extractedPointNumbers = ArrayListFactory.create(new Float[]{x,
                                        yRaw != null ? Float.valueOf(yRaw.intValue() / 1000.0f) : null});
                                if (extractedPointNumbers.size() != 2) {
                                    extractedPointNumbers = null;
                                }
                                if (extractedPointNumbers != null) {
                                    coordinates = extractedPointNumbers;
                                }
                            }
                            MutableCollections.addAll(coordinates, returnTo);
                        }
                        if (returnTo.size() >= 2) {
                            stroke = new Stroke(color, RangeUtils2.clamp(w, 0.002f, 0.1f), returnTo);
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
        ArrayList lines = new ArrayList(Iterables.sizeOrDefault(kept));
        Iterator iterator = kept.iterator();
        while (true) {
            ListIterator listIterator = ((ReversedIterator) iterator).listIterator;
            if (!listIterator.hasPrevious()) {
                return lines;
            }
            Stroke stroke = (Stroke) listIterator.previous();
            String points = CollectionsHelper.joinToString(CollectionsHelper.take((Iterable) stroke.points, 2), " ", null, null, new FieldSelector(9), 30);
            Integer color = stroke.color;
            float scaledWidth = stroke.width * 1000.0f;
            if (Float.isNaN(scaledWidth)) {
                break;
            }
            lines.add(String.format("", Arrays.copyOf(new Object[]{color, Integer.valueOf(Math.round(scaledWidth)), points}, 3)));
        }
        throw new IllegalArgumentException("Cannot round NaN value.");
    }

    /** Keeps the newest strokes (at most 300) whose point total stays within the budget. */
    public static final ReversedList limitStrokes(List strokes) {
        Intrinsics.checkNotNullParameter(strokes, "strokes");
        List recent = CollectionsHelper.takeLast(300, strokes);
        ReversedList newestFirst = new ReversedList(1, recent);
        ArrayList kept = new ArrayList();
        Iterator it = newestFirst.iterator();
        int remaining = 6000;
        ListIterator listIterator = ((ReversedIterator) it).listIterator;
        boolean hasNext = listIterator.hasPrevious();
        while (hasNext) {
            Object element = listIterator.previous();
            int left = remaining - (((Stroke) element).points.size() / 2);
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
