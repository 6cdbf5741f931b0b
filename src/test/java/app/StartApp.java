package app;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ustwo.couples.R;

import com.ralrotix.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.backend.BackendServer;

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
        BackendServer server = null;
        if (System.getProperty("couples.backend.url") == null) {
            server = BackendServer.start(0);
            System.setProperty("couples.backend.url", server.baseUrl());
        }
        try {
            Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "app.ustwo.couples.androidx-startup");
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            long end = System.currentTimeMillis() + 20_000;
            Fragment screen;
            while ((screen = activity.getSupportFragmentManager().findFragmentById(R.id.mainHost)) == null || screen.getView() == null) {
                if (System.currentTimeMillis() > end) throw new AssertionError("no screen was shown");
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Backend: " + System.getProperty("couples.backend.url"));
            System.out.println("First screen: " + screen.getClass().getSimpleName() + ", drawn to " + png.getAbsolutePath());
            System.out.println("Visible texts:");
            printTexts(root);
        } finally {
            if (server != null) {
                server.stop();
                System.clearProperty("couples.backend.url");
            }
        }
    }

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
