// Stand-in for Coil's bitmap decoder step (coil.decode.BitmapFactoryDecoder's private decode(options), which
// app/core/DispatchLambda.java case 25 runs with fresh options): decodes the decoder's image source with
// BitmapFactory into a drawable result.
package app.io;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import coil.decode.DecodeResult;
import coil.decode.ImageSource;
import coil.request.Options;

public final class BitmapSource {
    public final ImageSource source;
    public final Options options;

    public BitmapSource(ImageSource source, Options options) {
        this.source = source;
        this.options = options;
    }

    public static DecodeResult decode(BitmapSource decoder, BitmapFactory.Options bitmapOptions) {
        Bitmap bitmap = BitmapFactory.decodeStream(decoder.source.source().inputStream(), null, bitmapOptions);
        if (bitmap == null) {
            throw new IllegalStateException("BitmapFactory could not decode the image");
        }
        return new DecodeResult(new BitmapDrawable(decoder.options.getContext().getResources(), bitmap), bitmapOptions.inSampleSize > 1);
    }
}
