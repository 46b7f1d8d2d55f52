/*
 * Applies each optional input only when its system property is set. The preference and photo are
 * put in place before the launcher activity is built, so they are already there when it starts.
 * The activity's whole window is then drawn into a bitmap.
 */
package creative.shape.collagemaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start, not a test: Robolectric plays the host that Android would be. It starts the launcher
 * activity of the manifest with the optional -Dselect, -Dposition, -Dphoto and -DFULL_IMAGE
 * values and writes what the screen shows to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class creativeShape_Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Integer.getInteger reads the named system property as a decimal integer.
        if (System.getProperty("FULL_IMAGE") != null) {
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putInt("FULL_IMAGE", Integer.getInteger("FULL_IMAGE")).commit();
        }
        if (System.getProperty("photo") != null) {
            byte[] photo = Files.readAllBytes(Paths.get(System.getProperty("photo")));
            // BitmapFactory decodes the file's image bytes, and the result goes into the field the
            // shape screen takes its photo from.
            Utill.bitone = BitmapFactory.decodeByteArray(photo, 0, photo.length);
        }
        // The launch intent comes from the manifest's launcher entry, so the screen started is
        // whichever activity that entry names.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (String extra : new String[]{"select", "position"}) {
            if (System.getProperty(extra) != null) {
                launch.putExtra(extra, Integer.getInteger(extra));
            }
        }
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        View screen = Robolectric.buildActivity(launcher, launch).setup().get()
                .getWindow().getDecorView();

        // The @Config qualifiers give a 360 x 640 dp screen at xhdpi, two pixels per dp, so the
        // laid-out decor view and the shot are 720 x 1280.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File out = new File("target/screen.png").getAbsoluteFile();
        // PNG is lossless, so the quality of 100 has no effect. try-with-resources closes the
        // stream even if compress fails.
        try (FileOutputStream png = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Screen written to " + out);
    }
}
