/*
 * Launches the app under Robolectric and shows what its first screen holds. Before launching, it
 * gives Robolectric's media player the length of every raw sound, so that the app's
 * MediaPlayer.create calls have media info for them. It then finds the launcher activity through
 * the package manager, builds it, prints the visible texts depth first, and draws the decor view
 * into a bitmap written as PNG. SoundPickerTest reuses registerSounds and SOUND_MILLIS so its
 * players end at the same time.
 */
package apps.infinite.tickingclocksound;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.lang.reflect.Field;

/**
 * The start: Robolectric plays the phone, and this class does the phone's part. It launches the
 * activity that the manifest names as MAIN/LAUNCHER, prints what the screen shows and saves a
 * picture of it to target/screen.png. Run it with `mvn -q test -Dtest=Launch`; it is not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    /** Half a second, the length of each sound in res/raw. */
    static final int SOUND_MILLIS = 500;

    /** What the phone's media framework knows of the app's raw sounds. */
    static void registerSounds(Context context) throws IllegalAccessException {
        // Reflection reads every public static int in R.raw, so a sound added to res/raw is
        // registered without a change here. getInt(null) works because these fields are static.
        for (Field sound : R.raw.class.getFields()) {
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + sound.getInt(null)),
                    new ShadowMediaPlayer.MediaInfo(SOUND_MILLIS, 0));
        }
    }

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        registerSounds(context);
        // This gives the MAIN/LAUNCHER intent, so the activity that starts is chosen by the
        // manifest and not named here.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, resume and makes the window visible, so the decor view is
        // laid out and has a size before it is drawn.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().visible().get();

        System.out.println("Started " + launcher.getSimpleName());
        View screen = activity.getWindow().getDecorView();
        print(screen);
        // createBitmap throws if the decor view's width or height is 0. NATIVE graphics mode makes
        // draw paint real pixels into it.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, which under Maven is the module root,
        // where target/ exists. PNG is lossless, so the quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png (" + screen.getWidth() + "x" + screen.getHeight() + ")");
    }

    /** Prints each text on the screen; a text on a black row is the picked one. */
    private static void print(View view) {
        // isShown is false when this view or any ancestor is not visible, so texts on hidden views
        // are skipped.
        if (view instanceof TextView && view.isShown()) {
            View row = (View) view.getParent();
            // This uses the same rule as SoundPickerTest.assertPicked: only a plain ColorDrawable
            // of exactly black marks the picked row.
            boolean picked = row.getBackground() instanceof ColorDrawable
                    && ((ColorDrawable) row.getBackground()).getColor() == Color.BLACK;
            System.out.println("  " + ((TextView) view).getText() + (picked ? "   <- picked" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
