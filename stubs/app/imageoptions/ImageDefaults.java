// Stand-in for Coil's DEFAULT_REQUEST_OPTIONS (internal in coil.util): the real default request options.
package app.imageoptions;

import coil.request.DefaultRequestOptions;

public final class ImageDefaults {
    public static final DefaultRequestOptions DEFAULT_REQUEST = new DefaultRequestOptions();

    private ImageDefaults() {
    }
}
