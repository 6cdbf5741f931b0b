// Stand-in for datatransport's CctTransportBackend, with the fields and URL helper that SessionHolder.uploadBatch uses.
package cct;

import backend.Backend;
import com.google.android.datatransport.runtime.time.Clock;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Unlike CctTransportBackend, this has no send or decorate; it only holds the clocks and the
 * endpoint.
 */
public final class CctBackend implements Backend {
    public final Clock wallClock;
    public final Clock uptimeClock;
    public final URL endPoint;

    public CctBackend(Clock wallClock, Clock uptimeClock, URL endPoint) {
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.endPoint = endPoint;
    }

    public static URL parseUrl(String url) {
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Invalid url: " + url, e);
        }
    }
}
