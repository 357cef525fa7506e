/*
 * Resolves the launcher activity from the package manager instead of naming MainActivity, and
 * builds it through create, start and resume. It then polls until the Home list has at least two
 * rows. The screen is drawn into a bitmap at the configured 360 by 640 dp, which at xhdpi's
 * density of 2 is 720 by 1280 pixels, and is written out as a PNG.
 */
package com.ralmezo.magazines;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (mvn -B test -Dtest=AppLauncher), not one of the tests: starts the stand-in
 * API server, launches the manifest's launcher activity as Android would, waits for the first tab's news
 * and saves a screenshot.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher extends AppTestBase {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launch intent carries only a class name, so the class is loaded by reflection. The
        // cast is unchecked, but a manifest launcher entry is always an Activity.
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        final Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        waitFor(new Condition() {
            public boolean met() {
                RecyclerView list = activity.findViewById(R.id.recyclerview_h);
                // It waits for more than one row, not just the header, so that the screenshot
                // shows news; waitFor fails after ten seconds.
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
            }
        });
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launcher.getName() + " against " + server.baseUrl()
                + "; screenshot: " + png);
    }
}
