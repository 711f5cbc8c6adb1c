/*
 * Reads the pick that SoundPicker saves under soundcode in SOUND_PREF, and plays that sound in a
 * loop from onCreate until onDestroy. The player is kept in mp so that onDestroy can stop and free
 * the same one that onCreate started.
 */
package apps.infinite.tickingclocksound;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen that SoundPicker's YES opens. It plays the saved sound in a loop while it exists.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Row n's sound sits at index n - 1, so a soundcode of 7 plays SOUNDS[6], which is
     * R.raw.sound7.
     */
    static final int[] SOUNDS = {R.raw.sound1, R.raw.sound2, R.raw.sound3, R.raw.sound4,
            R.raw.sound5, R.raw.sound6, R.raw.sound7, R.raw.sound8, R.raw.sound9, R.raw.sound10};

    MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read as SoundPicker reads it: 1 when nothing is saved, and row 1's sound for a value
        // outside 1 to 10, as the picker draws row 1 for it.
        int sc = getSharedPreferences("SOUND_PREF", Context.MODE_PRIVATE).getInt("soundcode", 1);
        mp = MediaPlayer.create(this, sc >= 1 && sc <= 10 ? SOUNDS[sc - 1] : R.raw.sound1);
        mp.setLooping(true);
        mp.start();
    }

    @Override
    public void onDestroy() {
        // Stop comes before release, and nothing uses mp after this.
        mp.stop();
        mp.release();
        super.onDestroy();
    }
}
