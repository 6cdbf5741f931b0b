/*
 * Stages font data on disk or in memory: it copies a raw resource or a stream into a file,
 * reserves a unique temporary file in the app cache directory, and maps a content URI into a
 * read-only buffer. writeRawResourceToFile opens the resource and hands it to writeStreamToFile,
 * and both close their streams through closeQuietly. Failures come back as false or null instead
 * of exceptions.
 */
package app.compat;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public abstract class FontFileUtils {

    /**
     * A null argument does nothing, and an IOException from close is swallowed, so cleanup in
     * finally blocks cannot replace the real result.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static boolean writeRawResourceToFile(File file, Resources resources, int resId) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(resId);
            return writeStreamToFile(file, inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

    public static boolean writeStreamToFile(File file, InputStream inputStream) {
        // Disk writes are allowed only for this call; the previous policy returned here is
        // restored in finally.
        StrictMode.ThreadPolicy threadPolicyAllowThreadDiskWrites = StrictMode.allowThreadDiskWrites();
        FileOutputStream fileOutputStream = null;
        try {
            // With append set to false, any existing content is truncated; the caller's input
            // stream is left open.
            fileOutputStream = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            while (true) {
                int readCount = inputStream.read(buffer);
                if (readCount == -1) {
                    return true;
                }
                fileOutputStream.write(buffer, 0, readCount);
            }
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            // Bytes written before the error stay in the file.
            return false;
        } finally {
            closeQuietly(fileOutputStream);
            StrictMode.setThreadPolicy(threadPolicyAllowThreadDiskWrites);
        }
    }

    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // Names take the form .font<pid>-<tid>-<n>, so each process and thread uses its own set of
        // names; suffixes 0 to 99 are tried, and null means none could be created.
        String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    public static MappedByteBuffer mapUriToBuffer(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        try (ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(uri, "r", null)) {
            if (descriptor == null) {
                return null;
            }
            try (FileInputStream inputStream = new FileInputStream(descriptor.getFileDescriptor())) {
                FileChannel channel = inputStream.getChannel();
                long size = channel.size();
                // Maps the whole file from offset 0; the mapping stays usable after the stream and
                // descriptor are closed.
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            }
        } catch (IOException e) {
            return null;
        }
    }
}
