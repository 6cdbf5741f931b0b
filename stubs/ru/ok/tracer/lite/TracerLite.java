// Stand-in for OK Tracer's lite entry point (ru.ok.tracer.lite.TracerLite), which app/push/ComponentFactory.java
// group 13 builds by reflection from its one public constructor.
package ru.ok.tracer.lite;

import android.content.Context;

public final class TracerLite {
    public final Context context;
    public final String libraryName;

    public TracerLite(Context context, String libraryName) {
        this.context = context;
        this.libraryName = libraryName;
    }
}
