/*
 * Every ActivityController it builds is kept in start order, so front() can find the topmost
 * unfinished activity and the teardown can destroy them newest first. follow() idles the main
 * looper, then pops each intent the app has started and builds it. This is how one screen asking
 * for the next becomes a live activity here. A shared counter numbers the output files, so they
 * sort in the order the screens were reached.
 */
package com.teldatra.alias3.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.teldatra.alias3.AppTestSupport;
import com.teldatra.alias3.Screens;
import com.teldatra.alias3.business.home.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.GameServer;

/**
 * The start command (README: mvn -B test -Dtest=AppLauncher; left out of the normal test run): the host's part of
 * starting the app, as a phone's launcher and system would do it, and no more. It starts the server stand-in,
 * starts the manifest's LAUNCHER activity, lets the splash delay pass, starts each activity the app asks for, signs
 * in through the WeChat stand-in (taps the WeChat button), and writes each screen it reaches to target/screens/
 * (NN-Name.png and NN-Name.txt with its visible texts; dialogs over a screen likewise), then stops what it started.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    /**
     * Controllers in launch order; front() and the teardown both walk this list from its end.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private final File out = new File("target/screens");
    /**
     * Count of files written so far, used for each file's two-digit prefix.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        // mkdirs leaves an existing directory as it is, so reruns write into the same folder.
        out.mkdirs();
        AppTestSupport.server();
        try {
            Context app = RuntimeEnvironment.getApplication();
            Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            shoot(splash);
            // Advancing the main looper's clock by one second lets the splash screen's delayed
            // work run, so it requests the next screen for follow() to build.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Activity login = follow();
            shoot(login);
            Screens.withText(login, "微信登录").performClick();
            // Each poll calls follow(), so every intent the sign-in produces is built as it
            // arrives, until MainActivity is in front.
            AppTestSupport.await(() -> follow() instanceof MainActivity);
            Activity main = front();
            // Main's tabs fill in asynchronously, so the screenshot waits until 全部 is shown.
            AppTestSupport.await(() -> Screens.texts(main.getWindow().getDecorView()).contains("全部"));
            shoot(main);
        } finally {
            // Newest first, skipping any activity the app already destroyed, so no controller is
            // destroyed twice.
            for (int i = started.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = started.get(i);
                if (!controller.get().isDestroyed()) {
                    controller.pause().stop().destroy();
                }
            }
            GameServer.stop();
        }
    }

    /** Starts the activity an intent names, as the system would. */
    private Activity launch(Intent intent) throws Exception {
        // asSubclass throws ClassCastException if the intent names a class that is not an
        // Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, postCreate, resume and visible, as a
        // real launch would.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Starts every activity the app has asked for since the last call; returns the one in front. */
    private Activity follow() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // Pops the app's started intents in order and builds each one. An activity built here may
        // start more, and the loop picks those up too until the queue is empty.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            launch(next);
        }
        return front();
    }

    /**
     * Returns the newest activity that is not finishing, or null when all of them are.
     */
    private Activity front() {
        for (int i = started.size() - 1; i >= 0; i--) {
            if (!started.get(i).get().isFinishing()) {
                return started.get(i).get();
            }
        }
        return null;
    }

    /** Writes the activity's window and each dialog shown over it as a PNG and a text file. */
    private void shoot(Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        String name = activity.getClass().getSimpleName();
        write(name, activity.getWindow().getDecorView());
        // getShownDialogs also keeps dialogs that have since been dismissed, so isShowing filters
        // them out.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                write(name + "-" + dialog.getClass().getSimpleName(), dialog.getWindow().getDecorView());
            }
        }
    }

    private void write(String name, View root) throws Exception {
        // For example, the third file written for LoginActivity is named 03-LoginActivity.
        String file = String.format("%02d-%s", ++shots, name);
        // createBitmap rejects a zero width or height, so a view that was never laid out still
        // gets a 1x1 image. NATIVE graphics mode is what makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, file + ".png"))) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        Files.write(new File(out, file + ".txt").toPath(), Screens.shownTexts(root).getBytes(StandardCharsets.UTF_8));
        System.out.println("screen: target/screens/" + file + ".png");
    }
}
