/*
 * Maps protocol names to okhttp3 Protocol values and offers a null check that throws with a
 * message the caller supplies.
 */
package app.compat;

import java.io.IOException;

import okhttp3.Protocol;

public abstract class ProtocolParser {
    /**
     * Matching is exact and case-sensitive, so "HTTP/1.1" or an unknown name throws IOException
     * naming the input. A null input throws NullPointerException from equals.
     */
    public static Protocol parseProtocol(String str) throws IOException {
        if (str.equals("http/1.0")) {
            return Protocol.HTTP_1_0;
        }
        if (str.equals("http/1.1")) {
            return Protocol.HTTP_1_1;
        }
        if (str.equals("h2_prior_knowledge")) {
            return Protocol.H2_PRIOR_KNOWLEDGE;
        }
        if (str.equals("h2")) {
            return Protocol.HTTP_2;
        }
        if (str.equals("spdy/3.1")) {
            return Protocol.SPDY_3;
        }
        if (str.equals("quic")) {
            return Protocol.QUIC;
        }
        IOException exception = new IOException("Unexpected protocol: ".concat(str));
        throw exception;
    }

    public static void requireNonNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }
}
