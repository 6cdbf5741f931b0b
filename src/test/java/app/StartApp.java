/*
 * A single Robolectric run boots the app, waits for its first fragment, renders the whole window
 * into a PNG and prints every visible text or hint. The backend is the one named by the system
 * property if it is set; otherwise this test starts one in-process and stops it in the finally
 * block, so a failing run still releases it. Native graphics mode and the fixed screen qualifiers
 * make the drawing a real bitmap of a known size.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.sync.AppFixture;

import com.ralrotix.AppDriver;
import com.ralrotix.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app (RalroTix and MainActivity) in its host here, Robolectric, against the backend stand-in: the one
 * given by -Dcouples.backend.url, or one started in this process. The first screen is written to
 * target/start-screen.png and its visible texts are printed. Run with: mvn -B test -Pstart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h820dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // Records whether the server is owned here, so only a server started by this test is
        // stopped.
        boolean ownServer = System.getProperty("couples.backend.url") == null;
        if (ownServer) AppFixture.INSTANCE.startServer();
        try {
            MainActivity activity = AppDriver.launch().get();
            // Both the fragment and its view must exist before the window can be drawn.
            AppDriver.waitFor("the first screen", () -> AppDriver.screen(activity) != null && AppDriver.screen(activity).getView() != null);
            Fragment screen = AppDriver.screen(activity);
            // Runs every pending main-thread task, such as layout and posted updates, before the
            // snapshot.
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            // Needs a laid-out window: a zero width or height makes createBitmap throw
            // IllegalArgumentException.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // Quality 100 is ignored for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Backend: " + System.getProperty("couples.backend.url"));
            System.out.println("First screen: " + screen.getClass().getSimpleName() + ", drawn to " + png.getAbsolutePath());
            System.out.println("Visible texts:");
            printTexts(root);
        } finally {
            if (ownServer) AppFixture.INSTANCE.stopServer();
        }
    }

    /**
     * Walks the view tree depth-first. An invisible or gone view skips its whole subtree, and a
     * text view prints its text, or its hint in brackets only when the text is empty.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) System.out.println("  " + text);
            else if (hint != null && hint.length() > 0) System.out.println("  [" + hint + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
