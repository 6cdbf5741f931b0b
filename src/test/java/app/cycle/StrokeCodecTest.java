/*
 * Checks the text form of a drawn stroke and that parsing it gives the stroke back at thousandth
 * precision.
 */
package app.cycle;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class StrokeCodecTest {
    @Test
    public void encodesStrokesInThousandthsAndParsesThemBack() {
        Stroke stroke = new Stroke(0xFFE53935, 0.018f, Arrays.asList(0.1234f, 0.5f, 1.5f, 0.25f));

        List encoded = StrokeCodec.encodeStrokes(Collections.singletonList(stroke));

        // The colour is lowercase hex and the width 0.018 becomes 18; the points follow as x,y
        // pairs, with 0.1234 becoming 123 and 1.5 capped at 1000.
        assertEquals(Collections.singletonList("ffe53935;18;123,500 1000,250"), encoded);
        // Parsing divides by 1000, so the round trip keeps the lost fourth decimal and the cap.
        assertEquals(Collections.singletonList(new Stroke(0xFFE53935, 0.018f, Arrays.asList(0.123f, 0.5f, 1.0f, 0.25f))),
                StrokeCodec.parseStrokes(encoded));
    }
}
