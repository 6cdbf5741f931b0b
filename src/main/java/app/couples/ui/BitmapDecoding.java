/*
 * Turns an image at a content Uri into JPEG bytes at quality 85, either as a downsized full image
 * or as a 512x512 centre-cropped square thumbnail. On API 28 and above both loaders decode through
 * ImageDecoder with a DecoderHeaderListener. The two setDownsample methods have the shape of an
 * ImageDecoder header callback and choose a target size from the decoded header. Below API 28 the
 * loaders read the bounds in one pass, choose a power-of-two inSampleSize, then decode from a
 * second stream.
 */
package app.couples.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;

import kotlin.io.CloseableKt;

import chat.DecoderHeaderListener;

import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapDecoding {
    /**
     * The divisor is the shorter side divided by 1024 in integer division, at least 1: 3000x4000
     * gives divisor 2 and a 1500x2000 target, while 1000x800 stays full size.
     */
    public static final void setDownsampleTo1024(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        Intrinsics.checkNotNullParameter(imageDecoder, "decoder");
        Intrinsics.checkNotNullParameter(imageInfo, "info");
        Intrinsics.checkNotNullParameter(source, "<unused var>");
        int minSide = Math.min(imageInfo.getSize().getWidth(), imageInfo.getSize().getHeight());
        int divisor = Math.max(1, minSide / 1024);
        imageDecoder.setTargetSize(imageInfo.getSize().getWidth() / divisor, imageInfo.getSize().getHeight() / divisor);
        // Allocator 1 is ImageDecoder.ALLOCATOR_SOFTWARE, so pixels are held in ordinary memory
        // rather than in a hardware bitmap.
        imageDecoder.setAllocator(1);
    }

    /**
     * Scales so the longer side is at most 1440 and never enlarges: 4000x3000 gives a scale of
     * about 2.78 and a 1440x1080 target.
     */
    public static final void setDownsampleTo1440(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        Intrinsics.checkNotNullParameter(imageDecoder, "decoder");
        Intrinsics.checkNotNullParameter(imageInfo, "info");
        Intrinsics.checkNotNullParameter(source, "<unused var>");
        int maxSide = Math.max(imageInfo.getSize().getWidth(), imageInfo.getSize().getHeight());
        float scale = Math.max(1.0f, maxSide / 1440.0f);
        int width = (int) (imageInfo.getSize().getWidth() / scale);
        int height = (int) (imageInfo.getSize().getHeight() / scale);
        imageDecoder.setTargetSize(width, height);
        imageDecoder.setAllocator(1);
    }

    /**
     * Returns JPEG bytes of the image at uri, decoded at reduced size; an image that cannot be
     * decoded throws instead of returning null.
     */
    public static final byte[] loadJpegBytesDownsampled(Context context, Uri uri) throws IOException {
        Bitmap bitmap;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        ContentResolver contentResolver = context.getContentResolver();
        if (Build.VERSION.SDK_INT >= 28) {
            ImageDecoder.Source source = ImageDecoder.createSource(contentResolver, uri);
            bitmap = ImageDecoder.decodeBitmap(source, new DecoderHeaderListener(1));
            Intrinsics.checkNotNull(bitmap);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass fills only outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds = true;
            InputStream boundsStream = contentResolver.openInputStream(uri);
            // If the stream cannot be opened, the bounds stay unset and the loop below keeps
            // sampleSize at 1.
            if (boundsStream != null) {
                try {
                    BitmapFactory.decodeStream(boundsStream, null, options);
                } catch (Throwable e) {
                    // On failure, closeFinally closes the stream and rethrows; on success the
                    // stream is closed after the block.
                    try {
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(boundsStream, e);
                    }
                }
                boundsStream.close();
            }
            // Largest power-of-two sample size that keeps the longer side at 1440 or more
            int sampleSize = 1;
            // For a longer side of 5000, a sample size of 2 gives 2500, still at least 1440, so
            // sampleSize becomes 2; a sample size of 4 gives 1250 and stops the loop.
            while (true) {
                int maxSide = Math.max(options.outWidth, options.outHeight);
                int nextSampleSize = sampleSize * 2;
                if (maxSide / nextSampleSize < 1440) {
                    break;
                }
                sampleSize = nextSampleSize;
            }
            // A fresh stream is opened because the bounds pass has consumed the first one.
            InputStream decodeStream = contentResolver.openInputStream(uri);
            if (decodeStream != null) {
                try {
                    // These are new options, so inJustDecodeBounds is off and a real bitmap is
                    // produced.
                    BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                    decodeOptions.inSampleSize = sampleSize;
                    bitmap = BitmapFactory.decodeStream(decodeStream, null, decodeOptions);
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(decodeStream, e);
                    }
                }
                decodeStream.close();
            } else {
                bitmap = null;
            }
            // BitmapFactory returns null for unreadable data; both that case and a stream that
            // would not open end here.
            if (bitmap == null) {
                throw new IllegalStateException("Cannot decode image");
            }
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] bytes;
        try {
            // Quality 85 on a 0 to 100 scale; the bytes are taken only after compress has written
            // everything.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
            bytes = outputStream.toByteArray();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(outputStream, e);
            }
        }
        outputStream.close();
        Intrinsics.checkNotNullExpressionValue(bytes, "use(...)");
        return bytes;
    }

    /**
     * Returns JPEG bytes of a 512x512 square cut from the middle of the image at uri.
     */
    public static final byte[] loadSquareThumbnailBytes(Context context, Uri uri) throws IOException {
        Bitmap bitmap;
        Intrinsics.checkNotNullParameter(uri, "uri");
        ContentResolver contentResolver = context.getContentResolver();
        if (Build.VERSION.SDK_INT >= 28) {
            ImageDecoder.Source source = ImageDecoder.createSource(contentResolver, uri);
            bitmap = ImageDecoder.decodeBitmap(source, new DecoderHeaderListener(2));
            Intrinsics.checkNotNull(bitmap);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream boundsStream = contentResolver.openInputStream(uri);
            if (boundsStream != null) {
                try {
                    BitmapFactory.decodeStream(boundsStream, null, options);
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(boundsStream, e);
                    }
                }
                boundsStream.close();
            }
            // Largest power-of-two sample size that keeps the shorter side at 512 or more
            int sampleSize = 1;
            // For a shorter side of 3000, sample sizes 2 and 4 give 1500 and 750 and are both
            // kept, while 8 gives 375 and stops the loop, so sampleSize is 4.
            while (true) {
                int minSide = Math.min(options.outWidth, options.outHeight);
                int nextSampleSize = sampleSize * 2;
                if (minSide / nextSampleSize < 512) {
                    break;
                }
                sampleSize = nextSampleSize;
            }
            InputStream decodeStream = contentResolver.openInputStream(uri);
            if (decodeStream != null) {
                try {
                    BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                    decodeOptions.inSampleSize = sampleSize;
                    bitmap = BitmapFactory.decodeStream(decodeStream, null, decodeOptions);
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(decodeStream, e);
                    }
                }
                decodeStream.close();
            } else {
                bitmap = null;
            }
            if (bitmap == null) {
                throw new IllegalStateException("Cannot decode image");
            }
        }
        // Center-crop to a square, then scale to 512x512
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // For 1500x2000 the side is 1500, left is 0 and top is 250, which cuts equal bands from
        // the top and bottom.
        int left = (bitmap.getWidth() - side) / 2;
        int top = (bitmap.getHeight() - side) / 2;
        Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, left, top, side, side);
        Intrinsics.checkNotNullExpressionValue(croppedBitmap, "createBitmap(...)");
        // The square is always resized to 512, so images smaller than that are enlarged; filter
        // true smooths the result.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(croppedBitmap, 512, 512, true);
        Intrinsics.checkNotNullExpressionValue(scaledBitmap, "createScaledBitmap(...)");
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] bytes;
        try {
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
            bytes = outputStream.toByteArray();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(outputStream, e);
            }
        }
        outputStream.close();
        Intrinsics.checkNotNullExpressionValue(bytes, "use(...)");
        return bytes;
    }
}
