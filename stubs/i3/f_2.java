// Stand-in for Coil's internal utilities class (coil.util.-Utils, which Java source cannot name), whose bitmap
// configs u2.d_2 reads so that the class is set up: the configs a transformation may keep.
package i3;

import android.graphics.Bitmap;
import android.os.Build;

public final class f_2 {
    public static final Bitmap.Config[] a = Build.VERSION.SDK_INT >= 26
            ? new Bitmap.Config[] {Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16}
            : new Bitmap.Config[] {Bitmap.Config.ARGB_8888};

    private f_2() {
    }
}
