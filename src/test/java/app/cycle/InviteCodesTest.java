/*
 * Checks that an invite code is taken from a link's code parameter or from typed text, upper-cased
 * with spaces and dashes dropped, and shown with a dash after four characters.
 */
package app.cycle;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class InviteCodesTest {
    @Test
    public void extractsAndNormalisesCodesFromLinksAndTypedText() {
        assertEquals("ABCD1234", InviteCodes.extractCode("https://app.example/join?x=1&code=abcd-1234&y=2"));
        assertEquals("ABCD1234", InviteCodes.extractCode("  ab cd-12 34 "));
        assertEquals("ABCD-1234", InviteCodes.formatCode("ABCD1234"));
    }
}
