/*
 * Starts a ShipInfoServer on its fixed port with files from stubs/server/data, then brings the app
 * up as a device launch would. It resolves the package's launcher intent and builds that activity.
 * It lets the main looper run, lays the window out at 1080×1920, prints every visible text and
 * saves a PNG of the drawn screen. The server is stopped in the finally block whatever fails
 * before it.
 */
package com.alvatia.shipinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import server.ShipInfoServer;

/**
 * The README's start command (not part of the test run): starts the server stand-in, then the app as its
 * manifest joins it, launches the launcher activity, prints the texts on its screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    @Test
    public void start() throws Exception {
        ShipInfoServer server = new ShipInfoServer(ShipInfoServer.PORT, Paths.get("stubs/server/data"));
        server.start();
        try {
            System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
            AppRun.startProviders();
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The launcher activity's class is read from the intent rather than named, so this
            // follows whatever the manifest declares.
            Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, launch).setup().get();
            // The start-up job runs on the main looper: let it move the app past its splash.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            View root = activity.getWindow().getDecorView();
            // Fixes the view size to the bitmap's 1080×1920, so the drawn screen fills the bitmap
            // exactly.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            System.out.println("screen of " + type.getSimpleName() + ":");
            printTexts(root);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Writes into target/, which must already exist; try-with-resources closes the stream
            // even when compress throws.
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: target/screen.png");
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the view tree depth-first, printing each non-empty TextView text; a view that isn't
     * VISIBLE ends the walk for its whole subtree, so hidden children never print.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
