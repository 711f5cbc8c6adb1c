/*
 * Drives SoundPicker through Robolectric and checks what it shows, plays, saves and starts, and
 * what it reports to the ad stubs. Each test opens a fresh picker with open() and reaches rows by
 * resource name (soundview, soundtext or soundplay plus 1 to 10). It reads back colours, icons,
 * the players held in mptochoose and mp, the SOUND_PREF value and the next started activity. setUp
 * registers the sounds' lengths and empties the Appodeal stub's static collections. back and press
 * open the confirm dialog and close it with a button.
 */
package apps.infinite.tickingclocksound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.NativeAd;
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class SoundPickerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences soundPref = context.getSharedPreferences("SOUND_PREF", Context.MODE_PRIVATE);
    private ActivityController<SoundPicker> controller;
    private SoundPicker picker;

    @Before
    public void setUp() throws Exception {
        // Registering the sounds lets MediaPlayer.create in the picker and in MainActivity find
        // media info for each raw id.
        Launch.registerSounds(context);
        // These collections are static, so an ad or an ad type left by one test would otherwise be
        // seen by the next.
        Appodeal.loadedNativeAds.clear();
        Appodeal.resumedTypes.clear();
        Appodeal.destroyedTypes.clear();
    }

    private void open() {
        controller = Robolectric.buildActivity(SoundPicker.class).setup();
        picker = controller.get();
    }

    private <T extends View> T view(String name, int n) {
        // The id is looked up by name: view("soundplay", 3) finds R.id.soundplay3.
        return picker.findViewById(context.getResources().getIdentifier(name + n, "id", context.getPackageName()));
    }

    /**
     * Exactly one row is picked: its row is black with white text, and every other row is white
     * with black text.
     */
    private void assertPicked(int picked) {
        for (int n = 1; n <= 10; n++) {
            assertEquals("row " + n, n == picked ? Color.BLACK : Color.WHITE,
                    ((ColorDrawable) view("soundview", n).getBackground()).getColor());
            assertEquals("text " + n, n == picked ? Color.WHITE : Color.BLACK,
                    ((TextView) view("soundtext", n)).getCurrentTextColor());
        }
    }

    /** Asserts that only the given row's icon shows stop (0: none does). */
    private void assertStopIcon(int playing) {
        for (int n = 1; n <= 10; n++) {
            // Compares the resource each icon drawable was created from, not the drawables
            // themselves.
            assertEquals("icon " + n, n == playing ? R.drawable.stop : R.drawable.play,
                    shadowOf(((ImageView) view("soundplay", n)).getDrawable()).getCreatedFromResId());
        }
    }

    private void tapPlay(int n) {
        view("soundplay", n).performClick();
    }

    private AlertDialog back() {
        // Sends both the down and the up event, as a real key press does.
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Checks that picker.view sits inside the dialog's window.
        assertSame(dialog.getWindow().getDecorView(), picker.view.getRootView());
        return dialog;
    }

    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // The button's dismissal runs as a posted message, so the looper must run before isShowing
        // turns false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private void assertPlaying(MediaPlayer player, int sound) {
        assertTrue(player.isPlaying());
        // Checks which raw resource the shadow player was created from.
        assertEquals(sound, shadowOf(player).getSourceResId());
    }

    @Test
    public void opensWithTenRowsAndRowOnePickedOnAFirstRun() {
        open();
        for (int n = 1; n <= 10; n++) {
            assertEquals("Sound " + n, ((TextView) view("soundtext", n)).getText().toString());
        }
        // On a first run nothing is saved, so row 1 is drawn as picked and no icon shows stop.
        assertPicked(1);
        assertStopIcon(0);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.appodealBannerView).getVisibility());
    }

    @Test
    public void drawsTheStoredPickAndRowOneForAValueOutsideOneToTen() {
        soundPref.edit().putInt("soundcode", 7).commit();
        open();
        assertPicked(7);

        // 11 is outside 1 to 10, so row 1 is drawn, as MainActivity plays sound 1 for such a
        // value.
        soundPref.edit().putInt("soundcode", 11).commit();
        open();
        assertPicked(1);
    }

    @Test
    public void playIconStartsAndStopsItsPreview() {
        open();
        tapPlay(3);
        MediaPlayer player = picker.mptochoose;
        assertPlaying(player, R.raw.sound3);
        assertStopIcon(3);

        tapPlay(3);
        assertNull(picker.mptochoose);
        // State END means the first player was released and not merely paused.
        assertEquals(State.END, shadowOf(player).getState());
        assertStopIcon(0);
    }

    @Test
    public void anotherRowsPreviewStopsTheFirst() {
        open();
        tapPlay(3);
        MediaPlayer first = picker.mptochoose;
        tapPlay(5);
        // Only one preview plays at a time: starting row 5 releases row 3's player.
        assertEquals(State.END, shadowOf(first).getState());
        assertPlaying(picker.mptochoose, R.raw.sound5);
        assertStopIcon(5);
    }

    @Test
    public void previewThatEndsResetsItsIconAndReleasesThePlayer() {
        open();
        tapPlay(8);
        MediaPlayer player = picker.mptochoose;
        // SOUND_MILLIS matches the registered length, so this runs the preview to its completion
        // callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Launch.SOUND_MILLIS));
        assertNull(picker.mptochoose);
        assertEquals(State.END, shadowOf(player).getState());
        assertStopIcon(0);

        // After completion, a new tap builds a new player instead of reusing the released one.
        tapPlay(8);
        assertPlaying(picker.mptochoose, R.raw.sound8);
    }

    @Test
    public void tappingARowOrItsTextPicksWithoutSaving() {
        open();
        view("soundview", 4).performClick();
        assertPicked(4);
        view("soundtext", 9).performClick();
        assertPicked(9);
        // Picking only changes the drawing; the value is saved only through the dialog's YES.
        assertFalse(soundPref.contains("soundcode"));
    }

    @Test
    public void backThenYesSavesThePickAndOpensMainActivity() {
        open();
        // A preview still playing at YES must also be stopped.
        tapPlay(2);
        MediaPlayer player = picker.mptochoose;
        view("soundview", 7).performClick();
        AlertDialog dialog = back();
        assertEquals("Sound Choice Confirmation",
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Are you sure you want to pick this sound?\n",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // YES releases the preview, saves 7, starts MainActivity and finishes the picker.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(State.END, shadowOf(player).getState());
        assertStopIcon(0);
        assertEquals(7, soundPref.getInt("soundcode", 0));
        assertEquals(MainActivity.class.getName(),
                shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void noSavesNothingAndTheNextBackShowsTheDialogAgain() {
        open();
        view("soundview", 4).performClick();
        // NO leaves the picker open with nothing saved, and back() asserts that the dialog can
        // show again.
        press(back(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(soundPref.contains("soundcode"));
        assertFalse(picker.isFinishing());
        back();
    }

    @Test
    public void cancellingByBackSavesNothingAndTheNextBackShowsTheDialogAgain() {
        open();
        view("soundview", 4).performClick();
        AlertDialog dialog = back();
        // Backing out of the dialog cancels it, which this test expects to act like NO.
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(soundPref.contains("soundcode"));
        assertFalse(picker.isFinishing());
        back();
    }

    @Test
    public void aLoadedNativeAdGoesToTheViewAndIsDestroyedWithTheScreen() {
        NativeAd ad = new NativeAd();
        Appodeal.loadedNativeAds.add(ad);
        open();
        NativeAdViewContentStream adView = picker.view.findViewById(R.id.native_ad_view_content_stream);
        assertSame(ad, adView.getNativeAd());
        // Destroying the picker must destroy the ad it took from the loaded list.
        controller.pause().stop().destroy();
        assertTrue(ad.isDestroyed());
    }

    @Test
    public void withoutANativeAdTheDialogStillShowsTheEmptyView() {
        open();
        assertNull(picker.mNativeAd);
        back();
        // Only the empty list was handed out, so the view in the dialog holds no ad.
        assertNull(((NativeAdViewContentStream) picker.view).getNativeAd());
        controller.pause().stop().destroy();
    }

    @Test
    public void resumeAndDestroyReachTheAdSdkAndDestroyReleasesAHeldPreview() {
        open();
        // These are compared as sets, so the order and any repeats of the onResume calls do not
        // matter.
        assertEquals(new HashSet<>(Arrays.asList(Appodeal.BANNER_VIEW, 512, 3)), Appodeal.resumedTypes);
        tapPlay(6);
        MediaPlayer player = picker.mptochoose;
        controller.pause().stop().destroy();
        assertEquals(State.END, shadowOf(player).getState());
        // Destroying with a preview still held must release it.
        assertEquals(new HashSet<>(Arrays.asList(4, 512, 3)), Appodeal.destroyedTypes);
    }

    @Test
    public void mainActivityPlaysThePickInALoopUntilItIsDestroyed() {
        open();
        view("soundview", 7).performClick();
        press(back(), DialogInterface.BUTTON_POSITIVE);
        Intent next = shadowOf(picker).getNextStartedActivity();
        // The activity is built from the intent the picker started, so this follows the real path
        // from YES.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        MediaPlayer player = main.get().mp;
        assertPlaying(player, R.raw.sound7);
        assertTrue(player.isLooping());
        main.pause().stop().destroy();
        assertEquals(State.END, shadowOf(player).getState());
    }

    @Test
    public void mainActivityPlaysSoundOneForAValueOutsideOneToTen() {
        // Row 0 does not exist, so MainActivity plays sound 1 for it.
        soundPref.edit().putInt("soundcode", 0).commit();
        MediaPlayer player = Robolectric.buildActivity(MainActivity.class).setup().get().mp;
        assertPlaying(player, R.raw.sound1);
    }
}
