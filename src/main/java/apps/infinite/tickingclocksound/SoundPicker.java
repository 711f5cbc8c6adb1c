/*
 * Shows ten selectable sounds, each with a preview play/stop button, and saves the chosen sound's
 * number (1 to 10) to shared preferences when the user confirms on leaving. onCreate reads the
 * saved code, highlights that row, and wires three groups of listeners: play buttons that share
 * one MediaPlayer through stopPlaying, and row and label taps that only move the highlight by
 * changing sc. The back key opens a confirmation dialog that carries an inflated native-ad view.
 * YES stops any preview, writes sc under "soundcode" and starts MainActivity; NO or cancel detach
 * the ad view so a later dialog can show it again. Banner and native ads are set up through the
 * Appodeal SDK at the end of onCreate and released in onDestroy.
 */
package apps.infinite.tickingclocksound;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.NativeAd;
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;

import java.util.List;

/**
 * Activity whose state lives entirely in fields: the index n in soundviewN, soundtextN, soundplayN
 * and playingN always refers to the same sound, R.raw.soundN, and to selection code n. Any change
 * to one row's handlers has to be mirrored in the matching handlers of the other nine rows.
 */
public class SoundPicker extends AppCompatActivity {

    /**
     * Row containers; a row's background colour is the only on-screen sign of which code is
     * selected (black for the selected row, white for the rest). Tapping a row selects it.
     */
    TableRow soundview1;
    TableRow soundview2;
    TableRow soundview3;
    TableRow soundview4;
    TableRow soundview5;
    TableRow soundview6;
    TableRow soundview7;
    TableRow soundview8;
    TableRow soundview9;
    TableRow soundview10;
    /**
     * Labels inside the rows; their text colour is flipped together with the row background so the
     * selected label stays readable (white on black), and they carry their own selection
     * listeners.
     */
    TextView soundtext1;
    TextView soundtext2;
    TextView soundtext3;
    TextView soundtext4;
    TextView soundtext5;
    TextView soundtext6;
    TextView soundtext7;
    TextView soundtext8;
    TextView soundtext9;
    TextView soundtext10;
    /**
     * Preview buttons; each shows the stop drawable while its sound is the current preview and the
     * play drawable otherwise. Every start path resets the other nine to play.
     */
    ImageView soundplay1;
    ImageView soundplay2;
    ImageView soundplay3;
    ImageView soundplay4;
    ImageView soundplay5;
    ImageView soundplay6;
    ImageView soundplay7;
    ImageView soundplay8;
    ImageView soundplay9;
    ImageView soundplay10;


    /**
     * Handle to the private "SOUND_PREF" file, whose "soundcode" key holds the saved selection
     * read at start and written on confirmation.
     */
    SharedPreferences soundpref;
    /**
     * Editor created once in onCreate and reused by the YES handler, so the write path needs no
     * further lookup of the preferences file.
     */
    SharedPreferences.Editor soundeditor;

    MediaPlayer mp;
    /**
     * The one preview player this screen keeps a reference to. Each start path first releases it
     * through stopPlaying and then assigns a freshly created player, so at most one preview is
     * referenced at any time; after stopPlaying it is null until the next start.
     */
    MediaPlayer mptochoose;

    /**
     * Currently highlighted selection code. Loaded from "soundcode" in onCreate, changed by every
     * row or label tap, and persisted only by the YES button; e.g. tapping row 4 and then
     * answering NO leaves sc at 4 in memory while the saved value stays unchanged.
     */
    int sc;

    /**
     * Per-row preview flags holding 0 (idle) or 1 (this row's preview is the current one). A start
     * on row n sets playingn to 1 and all others to 0, so after any start at most one flag is 1;
     * the flags decide whether the next tap on a button starts or stops.
     */
    int playing1;
    int playing2;
    int playing3;
    int playing4;
    int playing5;
    int playing6;
    int playing7;
    int playing8;
    int playing9;
    int playing10;

    /**
     * Native ad taken from the SDK in onCreate; it stays null when none is available, which is why
     * onDestroy checks it before calling destroy.
     */
    NativeAd mNativeAd;
    /**
     * The content-stream ad view found inside the inflated native_ad layout; assigned only when a
     * native ad was obtained.
     */
    NativeAdViewContentStream nav_cs;
    /**
     * Inflater used once in onCreate to build the ad layout shown inside the confirmation dialog.
     */
    LayoutInflater inflater;
    /**
     * Root of the inflated native_ad layout, reused as the custom view of every confirmation
     * dialog. Because a View can belong to only one parent at a time, the NO and cancel handlers
     * remove it from the dialog before another dialog can attach it.
     */
    View view;

    /**
     * Application-wide "NPA" preferences file read at the end of onCreate.
     */
    SharedPreferences pref;
    /**
     * Value of the "npa?" key, false when the key was never written.
     */
    boolean mShowNonPersonalizedAdRequests;

    /**
     * Order matters here: the layout must be set before the lookups, the lookups before the colour
     * chain and listeners that use the fields, and the initial player must exist before its
     * completion listener is set further down.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the screen; every findViewById below returns null if called before this, and
        // the later setBackgroundColor calls would then throw.
        setContentView(R.layout.activity_sound_picker);

        // Binds all thirty row, label and button views by id; each id in activity_sound_picker
        // must exist or the corresponding field stays null and the first colour or listener call
        // on it throws.
        soundview1 = findViewById(R.id.soundview1);
        soundview2 = findViewById(R.id.soundview2);
        soundview3 = findViewById(R.id.soundview3);
        soundview4 = findViewById(R.id.soundview4);
        soundview5 = findViewById(R.id.soundview5);
        soundview6 = findViewById(R.id.soundview6);
        soundview7 = findViewById(R.id.soundview7);
        soundview8 = findViewById(R.id.soundview8);
        soundview9 = findViewById(R.id.soundview9);
        soundview10 = findViewById(R.id.soundview10);
        soundtext1 = findViewById(R.id.soundtext1);
        soundtext2 = findViewById(R.id.soundtext2);
        soundtext3 = findViewById(R.id.soundtext3);
        soundtext4 = findViewById(R.id.soundtext4);
        soundtext5 = findViewById(R.id.soundtext5);
        soundtext6 = findViewById(R.id.soundtext6);
        soundtext7 = findViewById(R.id.soundtext7);
        soundtext8 = findViewById(R.id.soundtext8);
        soundtext9 = findViewById(R.id.soundtext9);
        soundtext10 = findViewById(R.id.soundtext10);

        soundplay1 = findViewById(R.id.soundplay1);
        soundplay2 = findViewById(R.id.soundplay2);
        soundplay3 = findViewById(R.id.soundplay3);
        soundplay4 = findViewById(R.id.soundplay4);
        soundplay5 = findViewById(R.id.soundplay5);
        soundplay6 = findViewById(R.id.soundplay6);
        soundplay7 = findViewById(R.id.soundplay7);
        soundplay8 = findViewById(R.id.soundplay8);
        soundplay9 = findViewById(R.id.soundplay9);
        soundplay10 = findViewById(R.id.soundplay10);

        // Java already initialises int fields to 0, so these assignments make the start state
        // explicit: no row is previewing, and the first tap on any button takes its start branch.
        playing1 = 0;
        playing2 = 0;
        playing3 = 0;
        playing4 = 0;
        playing5 = 0;
        playing6 = 0;
        playing7 = 0;
        playing8 = 0;
        playing9 = 0;
        playing10 = 0;

        // MODE_PRIVATE keeps the file readable only by this app; the same file name must be used
        // wherever "soundcode" is read for playback elsewhere.
        soundpref = getSharedPreferences("SOUND_PREF", Context.MODE_PRIVATE);
        soundeditor = soundpref.edit();

        // Default 1 applies when "soundcode" has never been saved, so a first launch highlights
        // row 1 and, unless the user picks another row, confirming saves 1.
        sc = soundpref.getInt("soundcode", 1);

        // Exactly one row is inverted to a black background with white text while the other nine
        // are painted white with black text. Every branch sets all twenty colours, so the result
        // does not depend on the colours in the layout; e.g. sc 3 inverts soundview3 and
        // soundtext3 and whitens rows 1, 2 and 4 to 10.
        if (sc == 1)
        {
            // Branch for code 1, which also covers the first-run default from the lookup above.
            soundview1.setBackgroundColor(Color.BLACK);
            soundtext1.setTextColor(Color.WHITE);
            soundview2.setBackgroundColor(Color.WHITE);
            soundtext2.setTextColor(Color.BLACK);
            soundview3.setBackgroundColor(Color.WHITE);
            soundtext3.setTextColor(Color.BLACK);
            soundview4.setBackgroundColor(Color.WHITE);
            soundtext4.setTextColor(Color.BLACK);
            soundview5.setBackgroundColor(Color.WHITE);
            soundtext5.setTextColor(Color.BLACK);
            soundview6.setBackgroundColor(Color.WHITE);
            soundtext6.setTextColor(Color.BLACK);
            soundview7.setBackgroundColor(Color.WHITE);
            soundtext7.setTextColor(Color.BLACK);
            soundview8.setBackgroundColor(Color.WHITE);
            soundtext8.setTextColor(Color.BLACK);
            soundview9.setBackgroundColor(Color.WHITE);
            soundtext9.setTextColor(Color.BLACK);
            soundview10.setBackgroundColor(Color.WHITE);
            soundtext10.setTextColor(Color.BLACK);
        }
        else if (sc == 2)
        {
            // Same painting as the code-1 branch with rows 1 and 2 swapped; rows 3 to 10 get the
            // identical white background and black text.
            soundview2.setBackgroundColor(Color.BLACK);
            soundtext2.setTextColor(Color.WHITE);
            soundview1.setBackgroundColor(Color.WHITE);
            soundtext1.setTextColor(Color.BLACK);
            soundview3.setBackgroundColor(Color.WHITE);
            soundtext3.setTextColor(Color.BLACK);
            soundview4.setBackgroundColor(Color.WHITE);
            soundtext4.setTextColor(Color.BLACK);
            soundview5.setBackgroundColor(Color.WHITE);
            soundtext5.setTextColor(Color.BLACK);
            soundview6.setBackgroundColor(Color.WHITE);
            soundtext6.setTextColor(Color.BLACK);
            soundview7.setBackgroundColor(Color.WHITE);
            soundtext7.setTextColor(Color.BLACK);
            soundview8.setBackgroundColor(Color.WHITE);
            soundtext8.setTextColor(Color.BLACK);
            soundview9.setBackgroundColor(Color.WHITE);
            soundtext9.setTextColor(Color.BLACK);
            soundview10.setBackgroundColor(Color.WHITE);
            soundtext10.setTextColor(Color.BLACK);
        }

        else if (sc == 3)
        {
            soundview3.setBackgroundColor(Color.BLACK);
            soundtext3.setTextColor(Color.WHITE);
            soundview2.setBackgroundColor(Color.WHITE);
            soundtext2.setTextColor(Color.BLACK);
            soundview1.setBackgroundColor(Color.WHITE);
            soundtext1.setTextColor(Color.BLACK);
            soundview4.setBackgroundColor(Color.WHITE);
            soundtext4.setTextColor(Color.BLACK);
            soundview5.setBackgroundColor(Color.WHITE);
            soundtext5.setTextColor(Color.BLACK);
            soundview6.setBackgroundColor(Color.WHITE);
            soundtext6.setTextColor(Color.BLACK);
            soundview7.setBackgroundColor(Color.WHITE);
            soundtext7.setTextColor(Color.BLACK);
            soundview8.setBackgroundColor(Color.WHITE);
            soundtext8.setTextColor(Color.BLACK);
            soundview9.setBackgroundColor(Color.WHITE);
            soundtext9.setTextColor(Color.BLACK);
            soundview10.setBackgroundColor(Color.WHITE);
            soundtext10.setTextColor(Color.BLACK);
        }

        else if (sc == 4)
        {
            soundview4.setBackgroundColor(Color.BLACK);
            soundtext4.setTextColor(Color.WHITE);
            soundview2.setBackgroundColor(Color.WHITE);
            soundtext2.setTextColor(Color.BLACK);
            soundview3.setBackgroundColor(Color.WHITE);
            soundtext3.setTextColor(Color.BLACK);
            soundview1.setBackgroundColor(Color.WHITE);
            soundtext1.setTextColor(Color.BLACK);
            soundview5.setBackgroundColor(Color.WHITE);
            soundtext5.setTextColor(Color.BLACK);
            soundview6.setBackgroundColor(Color.WHITE);
            soundtext6.setTextColor(Color.BLACK);
            soundview7.setBackgroundColor(Color.WHITE);
            soundtext7.setTextColor(Color.BLACK);
            soundview8.setBackgroundColor(Color.WHITE);
            soundtext8.setTextColor(Color.BLACK);
            soundview9.setBackgroundColor(Color.WHITE);
            soundtext9.setTextColor(Color.BLACK);
            soundview10.setBackgroundColor(Color.WHITE);
            soundtext10.setTextColor(Color.BLACK);
        }

        else if (sc == 5)
        {
            soundview5.setBackgroundColor(Color.BLACK);
            soundtext5.setTextColor(Color.WHITE);
            soundview2.setBackgroundColor(Color.WHITE);
            soundtext2.setTextColor(Color.BLACK);
            soundview3.setBackgroundColor(Color.WHITE);
            soundtext3.setTextColor(Color.BLACK);
            soundview4.setBackgroundColor(Color.WHITE);
            soundtext4.setTextColor(Color.BLACK);
            soundview1.setBackgroundColor(Color.WHITE);
            soundtext1.setTextColor(Color.BLACK);
            soundview6.setBackgroundColor(Color.WHITE);
            soundtext6.setTextColor(Color.BLACK);
            soundview7.setBackgroundColor(Color.WHITE);
            soundtext7.setTextColor(Color.BLACK);
            soundview8.setBackgroundColor(Color.WHITE);
            soundtext8.setTextColor(Color.BLACK);
            soundview9.setBackgroundColor(Color.WHITE);
            soundtext9.setTextColor(Color.BLACK);
            soundview10.setBackgroundColor(Color.WHITE);
            soundtext10.setTextColor(Color.BLACK);
        }


        else if (sc == 6)
        {
            soundview6.setBackgroundColor(Color.BLACK);
            soundtext6.setTextColor(Color.WHITE);
            soundview2.setBackgroundColor(Color.WHITE);
            soundtext2.setTextColor(Color.BLACK);
            soundview3.setBackgroundColor(Color.WHITE);
            soundtext3.setTextColor(Color.BLACK);
            soundview4.setBackgroundColor(Color.WHITE);
            soundtext4.setTextColor(Color.BLACK);
            soundview5.setBackgroundColor(Color.WHITE);
            soundtext5.setTextColor(Color.BLACK);
            soundview1.setBackgroundColor(Color.WHITE);
            soundtext1.setTextColor(Color.BLACK);
            soundview7.setBackgroundColor(Color.WHITE);
            soundtext7.setTextColor(Color.BLACK);
            soundview8.setBackgroundColor(Color.WHITE);
            soundtext8.setTextColor(Color.BLACK);
            soundview9.setBackgroundColor(Color.WHITE);
            soundtext9.setTextColor(Color.BLACK);
            soundview10.setBackgroundColor(Color.WHITE);
            soundtext10.setTextColor(Color.BLACK);
        }

        else if (sc == 7)
        {
            soundview7.setBackgroundColor(Color.BLACK);
            soundtext7.setTextColor(Color.WHITE);
            soundview2.setBackgroundColor(Color.WHITE);
            soundtext2.setTextColor(Color.BLACK);
            soundview3.setBackgroundColor(Color.WHITE);
            soundtext3.setTextColor(Color.BLACK);
            soundview4.setBackgroundColor(Color.WHITE);
            soundtext4.setTextColor(Color.BLACK);
            soundview5.setBackgroundColor(Color.WHITE);
            soundtext5.setTextColor(Color.BLACK);
            soundview6.setBackgroundColor(Color.WHITE);
            soundtext6.setTextColor(Color.BLACK);
            soundview1.setBackgroundColor(Color.WHITE);
            soundtext1.setTextColor(Color.BLACK);
            soundview8.setBackgroundColor(Color.WHITE);
            soundtext8.setTextColor(Color.BLACK);
            soundview9.setBackgroundColor(Color.WHITE);
            soundtext9.setTextColor(Color.BLACK);
            soundview10.setBackgroundColor(Color.WHITE);
            soundtext10.setTextColor(Color.BLACK);
        }

        else if (sc == 8)
        {
            soundview8.setBackgroundColor(Color.BLACK);
            soundtext8.setTextColor(Color.WHITE);
            soundview2.setBackgroundColor(Color.WHITE);
            soundtext2.setTextColor(Color.BLACK);
            soundview3.setBackgroundColor(Color.WHITE);
            soundtext3.setTextColor(Color.BLACK);
            soundview4.setBackgroundColor(Color.WHITE);
            soundtext4.setTextColor(Color.BLACK);
            soundview5.setBackgroundColor(Color.WHITE);
            soundtext5.setTextColor(Color.BLACK);
            soundview6.setBackgroundColor(Color.WHITE);
            soundtext6.setTextColor(Color.BLACK);
            soundview7.setBackgroundColor(Color.WHITE);
            soundtext7.setTextColor(Color.BLACK);
            soundview1.setBackgroundColor(Color.WHITE);
            soundtext1.setTextColor(Color.BLACK);
            soundview9.setBackgroundColor(Color.WHITE);
            soundtext9.setTextColor(Color.BLACK);
            soundview10.setBackgroundColor(Color.WHITE);
            soundtext10.setTextColor(Color.BLACK);
        }

        else if (sc == 9)
        {
            soundview9.setBackgroundColor(Color.BLACK);
            soundtext9.setTextColor(Color.WHITE);
            soundview2.setBackgroundColor(Color.WHITE);
            soundtext2.setTextColor(Color.BLACK);
            soundview3.setBackgroundColor(Color.WHITE);
            soundtext3.setTextColor(Color.BLACK);
            soundview4.setBackgroundColor(Color.WHITE);
            soundtext4.setTextColor(Color.BLACK);
            soundview5.setBackgroundColor(Color.WHITE);
            soundtext5.setTextColor(Color.BLACK);
            soundview6.setBackgroundColor(Color.WHITE);
            soundtext6.setTextColor(Color.BLACK);
            soundview7.setBackgroundColor(Color.WHITE);
            soundtext7.setTextColor(Color.BLACK);
            soundview8.setBackgroundColor(Color.WHITE);
            soundtext8.setTextColor(Color.BLACK);
            soundview1.setBackgroundColor(Color.WHITE);
            soundtext1.setTextColor(Color.BLACK);
            soundview10.setBackgroundColor(Color.WHITE);
            soundtext10.setTextColor(Color.BLACK);
        }

        else if (sc == 10)
        {
            soundview10.setBackgroundColor(Color.BLACK);
            soundtext10.setTextColor(Color.WHITE);
            soundview2.setBackgroundColor(Color.WHITE);
            soundtext2.setTextColor(Color.BLACK);
            soundview3.setBackgroundColor(Color.WHITE);
            soundtext3.setTextColor(Color.BLACK);
            soundview4.setBackgroundColor(Color.WHITE);
            soundtext4.setTextColor(Color.BLACK);
            soundview5.setBackgroundColor(Color.WHITE);
            soundtext5.setTextColor(Color.BLACK);
            soundview6.setBackgroundColor(Color.WHITE);
            soundtext6.setTextColor(Color.BLACK);
            soundview7.setBackgroundColor(Color.WHITE);
            soundtext7.setTextColor(Color.BLACK);
            soundview8.setBackgroundColor(Color.WHITE);
            soundtext8.setTextColor(Color.BLACK);
            soundview9.setBackgroundColor(Color.WHITE);
            soundtext9.setTextColor(Color.BLACK);
            soundview1.setBackgroundColor(Color.WHITE);
            soundtext1.setTextColor(Color.BLACK);
        }

        else
        {
            // Any stored code outside 1 to 10, for example 0 or 11, lands here and highlights row
            // 1, so the screen always shows exactly one selected row even for an unexpected saved
            // value; sc itself keeps the unexpected number until a row is tapped.
            soundview1.setBackgroundColor(Color.BLACK);
            soundtext1.setTextColor(Color.WHITE);
            soundview2.setBackgroundColor(Color.WHITE);
            soundtext2.setTextColor(Color.BLACK);
            soundview3.setBackgroundColor(Color.WHITE);
            soundtext3.setTextColor(Color.BLACK);
            soundview4.setBackgroundColor(Color.WHITE);
            soundtext4.setTextColor(Color.BLACK);
            soundview5.setBackgroundColor(Color.WHITE);
            soundtext5.setTextColor(Color.BLACK);
            soundview6.setBackgroundColor(Color.WHITE);
            soundtext6.setTextColor(Color.BLACK);
            soundview7.setBackgroundColor(Color.WHITE);
            soundtext7.setTextColor(Color.BLACK);
            soundview8.setBackgroundColor(Color.WHITE);
            soundtext8.setTextColor(Color.BLACK);
            soundview9.setBackgroundColor(Color.WHITE);
            soundtext9.setTextColor(Color.BLACK);
            soundview10.setBackgroundColor(Color.WHITE);
            soundtext10.setTextColor(Color.BLACK);
        }


        // Creates a sound1 player without starting it. This is the instance the completion
        // listener registered further down is attached to, and it is the first player that
        // stopPlaying releases when any preview button is tapped.
        mptochoose = MediaPlayer.create(this, R.raw.sound1);

        // Row 1 preview toggle: a tap while playing1 is 0 starts sound1 from the beginning, a tap
        // while it is 1 stops and releases it.
        soundplay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Start branch, taken on the first tap and again after the preview was stopped,
                // finished, or superseded by another row.
                if (playing1 == 0)
                {
                    // Releases whatever player is referenced, whether another row's preview or the
                    // idle startup player, before the field is overwritten. Without this the old
                    // player would keep sounding and its reference would be lost, leaving it
                    // unreleased.
                    stopPlaying();
                    // A new player is created on every start because the previous one has just
                    // been released, and a released MediaPlayer cannot be restarted.
                    mptochoose = MediaPlayer.create(SoundPicker.this, R.raw.sound1);
                    // Button icons are updated before playback begins: this row shows stop, and
                    // all nine others are forced to play because any of them may have been showing
                    // stop.
                    soundplay1.setImageResource(R.drawable.stop);
                    soundplay2.setImageResource(R.drawable.play);
                    soundplay3.setImageResource(R.drawable.play);
                    soundplay4.setImageResource(R.drawable.play);
                    soundplay5.setImageResource(R.drawable.play);
                    soundplay6.setImageResource(R.drawable.play);
                    soundplay7.setImageResource(R.drawable.play);
                    soundplay8.setImageResource(R.drawable.play);
                    soundplay9.setImageResource(R.drawable.play);
                    soundplay10.setImageResource(R.drawable.play);
                    // Playback starts only after the player has been created and the icons
                    // updated, so the visible state already matches what the user hears.
                    mptochoose.start();
                    // Clearing the other flags is what lets a previously playing row start again
                    // on its next tap. Trace: sound 3 playing with playing3 = 1, tap button 1:
                    // stopPlaying releases sound 3, icon 3 returns to play, playing3 becomes 0
                    // here, so the next tap on button 3 takes its start branch instead of the stop
                    // branch.
                    playing2 = 0;
                    playing3 = 0;
                    playing4 = 0;
                    playing5 = 0;
                    playing6 = 0;
                    playing7 = 0;
                    playing8 = 0;
                    playing9 = 0;
                    playing10 = 0;
                    // This row's flag is set last, after the reset of the others, so the end state
                    // has exactly one flag at 1.
                    playing1 = 1;
                    // Registered on the player just created, so it fires only when sound1 finishes
                    // naturally. It releases the player and restores this row's icon and flag, so
                    // the next tap replays from the start.
                    mptochoose.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // Releases the finished player and nulls the field, so a later
                            // stopPlaying or onDestroy finds nothing to stop.
                            stopPlaying();
                            playing1 = 0;
                            soundplay1.setImageResource(R.drawable.play);
                        }
                    });
                }
                else
                {
                    // The flags are only ever set to 0 or 1, so when playing1 is not 0 this check
                    // always holds.
                    if (playing1 == 1)
                    {
                        // Stop branch: releasing through stopPlaying also discards the completion
                        // listener attached to that player together with the player itself.
                        stopPlaying();
                        // Only this row's icon needs resetting; the other nine were already forced
                        // to play when this preview started.
                        soundplay1.setImageResource(R.drawable.play);
                        playing1 = 0;
                    }
                }
            }
        });


        // Same toggle as row 1, using R.raw.sound2 and playing2.
        soundplay2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (playing2 == 0)
                {
                    // Same guard as in row 1: any other row's preview, or the idle startup player,
                    // is released before the field is reassigned to the sound2 player.
                    stopPlaying();
                    mptochoose = MediaPlayer.create(SoundPicker.this, R.raw.sound2);
                    soundplay2.setImageResource(R.drawable.stop);
                    soundplay1.setImageResource(R.drawable.play);
                    soundplay3.setImageResource(R.drawable.play);
                    soundplay4.setImageResource(R.drawable.play);
                    soundplay5.setImageResource(R.drawable.play);
                    soundplay6.setImageResource(R.drawable.play);
                    soundplay7.setImageResource(R.drawable.play);
                    soundplay8.setImageResource(R.drawable.play);
                    soundplay9.setImageResource(R.drawable.play);
                    soundplay10.setImageResource(R.drawable.play);
                    // start runs before the flags are updated, but this is all one synchronous
                    // UI-thread handler, and MediaPlayer delivers completion on the looper of the
                    // creating thread, so the completion callback cannot run in between.
                    mptochoose.start();
                    playing1 = 0;
                    playing3 = 0;
                    playing4 = 0;
                    playing5 = 0;
                    playing6 = 0;
                    playing7 = 0;
                    playing8 = 0;
                    playing9 = 0;
                    playing10 = 0;
                    playing2 = 1;
                    // On natural end only row 2's flag and icon are reset; the other rows were
                    // cleared when this preview started, so nothing else needs restoring.
                    mptochoose.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            stopPlaying();
                            playing2 = 0;
                            soundplay2.setImageResource(R.drawable.play);
                        }
                    });
                }
                else
                {
                    // Reached only while sound2 is the current preview, because any other start
                    // sets playing2 back to 0.
                    if (playing2 == 1)
                    {
                        stopPlaying();
                        soundplay2.setImageResource(R.drawable.play);
                        playing2 = 0;
                    }
                }
            }
        });


        // Same toggle as row 1, using R.raw.sound3 and playing3.
        soundplay3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (playing3 == 0)
                {
                    stopPlaying();
                    // Creating the player from R.raw.sound3 is what ties button 3 to the third
                    // sound; the row number, the raw resource and the flag must stay matched.
                    mptochoose = MediaPlayer.create(SoundPicker.this, R.raw.sound3);
                    soundplay3.setImageResource(R.drawable.stop);
                    soundplay2.setImageResource(R.drawable.play);
                    soundplay1.setImageResource(R.drawable.play);
                    soundplay4.setImageResource(R.drawable.play);
                    soundplay5.setImageResource(R.drawable.play);
                    soundplay6.setImageResource(R.drawable.play);
                    soundplay7.setImageResource(R.drawable.play);
                    soundplay8.setImageResource(R.drawable.play);
                    soundplay9.setImageResource(R.drawable.play);
                    soundplay10.setImageResource(R.drawable.play);
                    // The order of the zeroing lines below differs from row 1 but has no effect:
                    // all nine other flags end at 0 and playing3 ends at 1 before the handler
                    // returns.
                    mptochoose.start();
                    playing2 = 0;
                    playing1 = 0;
                    playing4 = 0;
                    playing5 = 0;
                    playing6 = 0;
                    playing7 = 0;
                    playing8 = 0;
                    playing9 = 0;
                    playing10 = 0;
                    playing3 = 1;
                    mptochoose.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // Completion clears playing3 so the next tap on button 3 starts a
                            // fresh player instead of trying to stop a released one.
                            stopPlaying();
                            playing3 = 0;
                            soundplay3.setImageResource(R.drawable.play);
                        }
                    });
                }
                else
                {
                    if (playing3 == 1)
                    {
                        stopPlaying();
                        soundplay3.setImageResource(R.drawable.play);
                        playing3 = 0;
                    }
                }
            }
        });


        // Same toggle as row 1, using R.raw.sound4 and playing4.
        soundplay4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (playing4 == 0)
                {
                    stopPlaying();
                    // Row 4 follows the same lifecycle as the other rows: release, create, update
                    // icons, start, set flags, attach completion listener.
                    mptochoose = MediaPlayer.create(SoundPicker.this, R.raw.sound4);
                    soundplay4.setImageResource(R.drawable.stop);
                    soundplay2.setImageResource(R.drawable.play);
                    soundplay3.setImageResource(R.drawable.play);
                    soundplay1.setImageResource(R.drawable.play);
                    soundplay5.setImageResource(R.drawable.play);
                    soundplay6.setImageResource(R.drawable.play);
                    soundplay7.setImageResource(R.drawable.play);
                    soundplay8.setImageResource(R.drawable.play);
                    soundplay9.setImageResource(R.drawable.play);
                    soundplay10.setImageResource(R.drawable.play);
                    mptochoose.start();
                    playing2 = 0;
                    playing3 = 0;
                    playing1 = 0;
                    playing5 = 0;
                    playing6 = 0;
                    playing7 = 0;
                    playing8 = 0;
                    playing9 = 0;
                    playing10 = 0;
                    // After this line playing4 is the only flag at 1, which the stop branch below
                    // relies on.
                    playing4 = 1;
                    mptochoose.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            stopPlaying();
                            playing4 = 0;
                            soundplay4.setImageResource(R.drawable.play);
                        }
                    });
                }
                else
                {
                    if (playing4 == 1)
                    {
                        // Stopping by a second tap and finishing naturally end in the same state:
                        // player released, field null, icon play, flag 0.
                        stopPlaying();
                        soundplay4.setImageResource(R.drawable.play);
                        playing4 = 0;
                    }
                }
            }
        });


        // Same toggle as row 1, using R.raw.sound5 and playing5.
        soundplay5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (playing5 == 0)
                {
                    stopPlaying();
                    // Trace for row 5: with sound 7 playing, a tap here releases sound 7's player,
                    // resets icon 7, clears playing7 and sets playing5 to 1, so a later tap on
                    // button 7 starts sound 7 again.
                    mptochoose = MediaPlayer.create(SoundPicker.this, R.raw.sound5);
                    soundplay5.setImageResource(R.drawable.stop);
                    soundplay2.setImageResource(R.drawable.play);
                    soundplay3.setImageResource(R.drawable.play);
                    soundplay4.setImageResource(R.drawable.play);
                    soundplay1.setImageResource(R.drawable.play);
                    soundplay6.setImageResource(R.drawable.play);
                    soundplay7.setImageResource(R.drawable.play);
                    soundplay8.setImageResource(R.drawable.play);
                    soundplay9.setImageResource(R.drawable.play);
                    soundplay10.setImageResource(R.drawable.play);
                    mptochoose.start();
                    playing2 = 0;
                    playing3 = 0;
                    playing4 = 0;
                    playing1 = 0;
                    playing6 = 0;
                    playing7 = 0;
                    playing8 = 0;
                    playing9 = 0;
                    playing10 = 0;
                    playing5 = 1;
                    mptochoose.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // The player passed to this callback is the one stopPlaying releases,
                            // since the field still points at it while sound5 is the current
                            // preview.
                            stopPlaying();
                            playing5 = 0;
                            soundplay5.setImageResource(R.drawable.play);
                        }
                    });
                }
                else
                {
                    if (playing5 == 1)
                    {
                        stopPlaying();
                        soundplay5.setImageResource(R.drawable.play);
                        playing5 = 0;
                    }
                }
            }
        });


        // Same toggle as row 1, using R.raw.sound6 and playing6.
        soundplay6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (playing6 == 0)
                {
                    stopPlaying();
                    // Row 6 creates its player from R.raw.sound6; only the resource, the flag and
                    // the icon that gets the stop drawable differ from the other rows.
                    mptochoose = MediaPlayer.create(SoundPicker.this, R.raw.sound6);
                    soundplay6.setImageResource(R.drawable.stop);
                    soundplay2.setImageResource(R.drawable.play);
                    soundplay3.setImageResource(R.drawable.play);
                    soundplay4.setImageResource(R.drawable.play);
                    soundplay5.setImageResource(R.drawable.play);
                    soundplay1.setImageResource(R.drawable.play);
                    soundplay7.setImageResource(R.drawable.play);
                    soundplay8.setImageResource(R.drawable.play);
                    soundplay9.setImageResource(R.drawable.play);
                    soundplay10.setImageResource(R.drawable.play);
                    mptochoose.start();
                    playing2 = 0;
                    playing3 = 0;
                    playing4 = 0;
                    playing5 = 0;
                    playing1 = 0;
                    playing7 = 0;
                    playing8 = 0;
                    playing9 = 0;
                    playing10 = 0;
                    // From here until completion or another tap, the stop branch of row 6 is the
                    // path that ends this preview.
                    playing6 = 1;
                    mptochoose.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            stopPlaying();
                            playing6 = 0;
                            soundplay6.setImageResource(R.drawable.play);
                        }
                    });
                }
                else
                {
                    if (playing6 == 1)
                    {
                        // Releasing the player here also drops its completion listener, so that
                        // listener does not later touch row 6's icon or flag.
                        stopPlaying();
                        soundplay6.setImageResource(R.drawable.play);
                        playing6 = 0;
                    }
                }
            }
        });


        // Same toggle as row 1, using R.raw.sound7 and playing7.
        soundplay7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (playing7 == 0)
                {
                    stopPlaying();
                    // Row 7 preview player, created after the previous one was released.
                    mptochoose = MediaPlayer.create(SoundPicker.this, R.raw.sound7);
                    soundplay7.setImageResource(R.drawable.stop);
                    soundplay2.setImageResource(R.drawable.play);
                    soundplay3.setImageResource(R.drawable.play);
                    soundplay4.setImageResource(R.drawable.play);
                    soundplay5.setImageResource(R.drawable.play);
                    soundplay6.setImageResource(R.drawable.play);
                    soundplay1.setImageResource(R.drawable.play);
                    soundplay8.setImageResource(R.drawable.play);
                    soundplay9.setImageResource(R.drawable.play);
                    soundplay10.setImageResource(R.drawable.play);
                    mptochoose.start();
                    playing2 = 0;
                    playing3 = 0;
                    playing4 = 0;
                    playing5 = 0;
                    playing6 = 0;
                    playing1 = 0;
                    playing8 = 0;
                    playing9 = 0;
                    playing10 = 0;
                    // Only playing7 is left at 1, matching the single stop icon shown on
                    // soundplay7.
                    playing7 = 1;
                    mptochoose.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            stopPlaying();
                            playing7 = 0;
                            soundplay7.setImageResource(R.drawable.play);
                        }
                    });
                }
                else
                {
                    if (playing7 == 1)
                    {
                        // A second tap ends the preview at once rather than waiting for the clip
                        // to finish.
                        stopPlaying();
                        soundplay7.setImageResource(R.drawable.play);
                        playing7 = 0;
                    }
                }
            }
        });



        // Same toggle as row 1, using R.raw.sound8 and playing8.
        soundplay8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (playing8 == 0)
                {
                    stopPlaying();
                    // Row 8 preview player; like every row, it is only referenced through
                    // mptochoose, so stopPlaying reaches it from any handler.
                    mptochoose = MediaPlayer.create(SoundPicker.this, R.raw.sound8);
                    soundplay8.setImageResource(R.drawable.stop);
                    soundplay2.setImageResource(R.drawable.play);
                    soundplay3.setImageResource(R.drawable.play);
                    soundplay4.setImageResource(R.drawable.play);
                    soundplay5.setImageResource(R.drawable.play);
                    soundplay6.setImageResource(R.drawable.play);
                    soundplay7.setImageResource(R.drawable.play);
                    soundplay1.setImageResource(R.drawable.play);
                    soundplay9.setImageResource(R.drawable.play);
                    soundplay10.setImageResource(R.drawable.play);
                    mptochoose.start();
                    playing2 = 0;
                    playing3 = 0;
                    playing4 = 0;
                    playing5 = 0;
                    playing6 = 0;
                    playing7 = 0;
                    playing1 = 0;
                    playing9 = 0;
                    playing10 = 0;
                    // Flag set after start, consistent with the other rows, so a tap during
                    // playback takes the stop branch below.
                    playing8 = 1;
                    mptochoose.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            stopPlaying();
                            playing8 = 0;
                            soundplay8.setImageResource(R.drawable.play);
                        }
                    });
                }
                else
                {
                    if (playing8 == 1)
                    {
                        // Stop branch for sound 8, leaving the screen with all icons on play.
                        stopPlaying();
                        soundplay8.setImageResource(R.drawable.play);
                        playing8 = 0;
                    }
                }
            }
        });


        // Same toggle as row 1, using R.raw.sound9 and playing9.
        soundplay9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (playing9 == 0)
                {
                    stopPlaying();
                    // Row 9 preview player; the previous preview has already been released by the
                    // call above.
                    mptochoose = MediaPlayer.create(SoundPicker.this, R.raw.sound9);
                    soundplay9.setImageResource(R.drawable.stop);
                    soundplay2.setImageResource(R.drawable.play);
                    soundplay3.setImageResource(R.drawable.play);
                    soundplay4.setImageResource(R.drawable.play);
                    soundplay5.setImageResource(R.drawable.play);
                    soundplay6.setImageResource(R.drawable.play);
                    soundplay7.setImageResource(R.drawable.play);
                    soundplay8.setImageResource(R.drawable.play);
                    soundplay1.setImageResource(R.drawable.play);
                    soundplay10.setImageResource(R.drawable.play);
                    mptochoose.start();
                    playing2 = 0;
                    playing3 = 0;
                    playing4 = 0;
                    playing5 = 0;
                    playing6 = 0;
                    playing7 = 0;
                    playing8 = 0;
                    playing1 = 0;
                    playing10 = 0;
                    // playing9 becomes the only set flag until completion or another button tap
                    // clears it.
                    playing9 = 1;
                    mptochoose.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            stopPlaying();
                            playing9 = 0;
                            soundplay9.setImageResource(R.drawable.play);
                        }
                    });
                }
                else
                {
                    if (playing9 == 1)
                    {
                        // Same release and reset as a natural completion of sound 9.
                        stopPlaying();
                        soundplay9.setImageResource(R.drawable.play);
                        playing9 = 0;
                    }
                }
            }
        });


        // Same toggle as row 1, using R.raw.sound10 and playing10.
        soundplay10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (playing10 == 0)
                {
                    stopPlaying();
                    // Row 10 preview player from R.raw.sound10, the last of the ten sounds.
                    mptochoose = MediaPlayer.create(SoundPicker.this, R.raw.sound10);
                    soundplay10.setImageResource(R.drawable.stop);
                    soundplay2.setImageResource(R.drawable.play);
                    soundplay3.setImageResource(R.drawable.play);
                    soundplay4.setImageResource(R.drawable.play);
                    soundplay5.setImageResource(R.drawable.play);
                    soundplay6.setImageResource(R.drawable.play);
                    soundplay7.setImageResource(R.drawable.play);
                    soundplay8.setImageResource(R.drawable.play);
                    soundplay9.setImageResource(R.drawable.play);
                    soundplay1.setImageResource(R.drawable.play);
                    mptochoose.start();
                    playing2 = 0;
                    playing3 = 0;
                    playing4 = 0;
                    playing5 = 0;
                    playing6 = 0;
                    playing7 = 0;
                    playing8 = 0;
                    playing9 = 0;
                    playing1 = 0;
                    // Highest row flag; the ten flags are separate fields, so adding a row means
                    // extending every reset list in all play handlers, the completion handler and
                    // the YES handler.
                    playing10 = 1;
                    mptochoose.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            stopPlaying();
                            playing10 = 0;
                            soundplay10.setImageResource(R.drawable.play);
                        }
                    });
                }
                else
                {
                    if (playing10 == 1)
                    {
                        // Stop branch for sound 10, releasing the player and restoring its icon.
                        stopPlaying();
                        soundplay10.setImageResource(R.drawable.play);
                        playing10 = 0;
                    }
                }
            }
        });


        // Attached to the player created before the play handlers, not to the players those
        // handlers create later, which register their own per-row listeners. When it fires it
        // releases the player and resets all ten flags and icons to the idle state.
        mptochoose.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                stopPlaying();
                playing1 = 0;
                playing2 = 0;
                playing3 = 0;
                playing4 = 0;
                playing5 = 0;
                playing6 = 0;
                playing7 = 0;
                playing8 = 0;
                playing9 = 0;
                playing10 = 0;
                soundplay1.setImageResource(R.drawable.play);
                soundplay2.setImageResource(R.drawable.play);
                soundplay3.setImageResource(R.drawable.play);
                soundplay4.setImageResource(R.drawable.play);
                soundplay5.setImageResource(R.drawable.play);
                soundplay6.setImageResource(R.drawable.play);
                soundplay7.setImageResource(R.drawable.play);
                soundplay8.setImageResource(R.drawable.play);
                soundplay9.setImageResource(R.drawable.play);
                soundplay10.setImageResource(R.drawable.play);
            }
        });


        // Selection handler for row 1: updates sc and repaints all rows, without touching
        // playback, so a preview can keep playing while the highlight moves.
        soundview1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sc changes only in memory here; SOUND_PREF is written only by the YES button of
                // the back-press dialog.
                sc = 1;
                // The repaint below repeats the startup colour chain for code 1, so the highlight
                // after a tap matches what onCreate would draw for the same saved code.
                soundview1.setBackgroundColor(Color.BLACK);
                soundtext1.setTextColor(Color.WHITE);
                soundview2.setBackgroundColor(Color.WHITE);
                soundtext2.setTextColor(Color.BLACK);
                soundview3.setBackgroundColor(Color.WHITE);
                soundtext3.setTextColor(Color.BLACK);
                soundview4.setBackgroundColor(Color.WHITE);
                soundtext4.setTextColor(Color.BLACK);
                soundview5.setBackgroundColor(Color.WHITE);
                soundtext5.setTextColor(Color.BLACK);
                soundview6.setBackgroundColor(Color.WHITE);
                soundtext6.setTextColor(Color.BLACK);
                soundview7.setBackgroundColor(Color.WHITE);
                soundtext7.setTextColor(Color.BLACK);
                soundview8.setBackgroundColor(Color.WHITE);
                soundtext8.setTextColor(Color.BLACK);
                soundview9.setBackgroundColor(Color.WHITE);
                soundtext9.setTextColor(Color.BLACK);
                soundview10.setBackgroundColor(Color.WHITE);
                soundtext10.setTextColor(Color.BLACK);
            }
        });


        soundview2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Code 2 chosen by tapping row 2; all ten rows are repainted so the previously
                // selected row, whichever it was, returns to white.
                sc = 2;
                soundview2.setBackgroundColor(Color.BLACK);
                soundtext2.setTextColor(Color.WHITE);
                soundview1.setBackgroundColor(Color.WHITE);
                soundtext1.setTextColor(Color.BLACK);
                soundview3.setBackgroundColor(Color.WHITE);
                soundtext3.setTextColor(Color.BLACK);
                soundview4.setBackgroundColor(Color.WHITE);
                soundtext4.setTextColor(Color.BLACK);
                soundview5.setBackgroundColor(Color.WHITE);
                soundtext5.setTextColor(Color.BLACK);
                soundview6.setBackgroundColor(Color.WHITE);
                soundtext6.setTextColor(Color.BLACK);
                soundview7.setBackgroundColor(Color.WHITE);
                soundtext7.setTextColor(Color.BLACK);
                soundview8.setBackgroundColor(Color.WHITE);
                soundtext8.setTextColor(Color.BLACK);
                soundview9.setBackgroundColor(Color.WHITE);
                soundtext9.setTextColor(Color.BLACK);
                soundview10.setBackgroundColor(Color.WHITE);
                soundtext10.setTextColor(Color.BLACK);
            }
        });


        soundview3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Code 3; selecting does not check whether sound 3 has been previewed, any row can
                // be chosen directly.
                sc = 3;
                soundview3.setBackgroundColor(Color.BLACK);
                soundtext3.setTextColor(Color.WHITE);
                soundview2.setBackgroundColor(Color.WHITE);
                soundtext2.setTextColor(Color.BLACK);
                soundview1.setBackgroundColor(Color.WHITE);
                soundtext1.setTextColor(Color.BLACK);
                soundview4.setBackgroundColor(Color.WHITE);
                soundtext4.setTextColor(Color.BLACK);
                soundview5.setBackgroundColor(Color.WHITE);
                soundtext5.setTextColor(Color.BLACK);
                soundview6.setBackgroundColor(Color.WHITE);
                soundtext6.setTextColor(Color.BLACK);
                soundview7.setBackgroundColor(Color.WHITE);
                soundtext7.setTextColor(Color.BLACK);
                soundview8.setBackgroundColor(Color.WHITE);
                soundtext8.setTextColor(Color.BLACK);
                soundview9.setBackgroundColor(Color.WHITE);
                soundtext9.setTextColor(Color.BLACK);
                soundview10.setBackgroundColor(Color.WHITE);
                soundtext10.setTextColor(Color.BLACK);
            }
        });


        soundview4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Code 4, stored in memory until the user confirms on leaving.
                sc = 4;
                soundview4.setBackgroundColor(Color.BLACK);
                soundtext4.setTextColor(Color.WHITE);
                soundview2.setBackgroundColor(Color.WHITE);
                soundtext2.setTextColor(Color.BLACK);
                soundview3.setBackgroundColor(Color.WHITE);
                soundtext3.setTextColor(Color.BLACK);
                soundview1.setBackgroundColor(Color.WHITE);
                soundtext1.setTextColor(Color.BLACK);
                soundview5.setBackgroundColor(Color.WHITE);
                soundtext5.setTextColor(Color.BLACK);
                soundview6.setBackgroundColor(Color.WHITE);
                soundtext6.setTextColor(Color.BLACK);
                soundview7.setBackgroundColor(Color.WHITE);
                soundtext7.setTextColor(Color.BLACK);
                soundview8.setBackgroundColor(Color.WHITE);
                soundtext8.setTextColor(Color.BLACK);
                soundview9.setBackgroundColor(Color.WHITE);
                soundtext9.setTextColor(Color.BLACK);
                soundview10.setBackgroundColor(Color.WHITE);
                soundtext10.setTextColor(Color.BLACK);
            }
        });


        soundview5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Code 5; tapping the already selected row sets the same value and repaints
                // identically, so repeated taps are harmless no-ops.
                sc = 5;
                soundview5.setBackgroundColor(Color.BLACK);
                soundtext5.setTextColor(Color.WHITE);
                soundview2.setBackgroundColor(Color.WHITE);
                soundtext2.setTextColor(Color.BLACK);
                soundview3.setBackgroundColor(Color.WHITE);
                soundtext3.setTextColor(Color.BLACK);
                soundview4.setBackgroundColor(Color.WHITE);
                soundtext4.setTextColor(Color.BLACK);
                soundview1.setBackgroundColor(Color.WHITE);
                soundtext1.setTextColor(Color.BLACK);
                soundview6.setBackgroundColor(Color.WHITE);
                soundtext6.setTextColor(Color.BLACK);
                soundview7.setBackgroundColor(Color.WHITE);
                soundtext7.setTextColor(Color.BLACK);
                soundview8.setBackgroundColor(Color.WHITE);
                soundtext8.setTextColor(Color.BLACK);
                soundview9.setBackgroundColor(Color.WHITE);
                soundtext9.setTextColor(Color.BLACK);
                soundview10.setBackgroundColor(Color.WHITE);
                soundtext10.setTextColor(Color.BLACK);
            }
        });


        soundview6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Code 6; the row listeners and label listeners for the same row assign the same
                // code and colours.
                sc = 6;
                soundview6.setBackgroundColor(Color.BLACK);
                soundtext6.setTextColor(Color.WHITE);
                soundview2.setBackgroundColor(Color.WHITE);
                soundtext2.setTextColor(Color.BLACK);
                soundview3.setBackgroundColor(Color.WHITE);
                soundtext3.setTextColor(Color.BLACK);
                soundview4.setBackgroundColor(Color.WHITE);
                soundtext4.setTextColor(Color.BLACK);
                soundview5.setBackgroundColor(Color.WHITE);
                soundtext5.setTextColor(Color.BLACK);
                soundview1.setBackgroundColor(Color.WHITE);
                soundtext1.setTextColor(Color.BLACK);
                soundview7.setBackgroundColor(Color.WHITE);
                soundtext7.setTextColor(Color.BLACK);
                soundview8.setBackgroundColor(Color.WHITE);
                soundtext8.setTextColor(Color.BLACK);
                soundview9.setBackgroundColor(Color.WHITE);
                soundtext9.setTextColor(Color.BLACK);
                soundview10.setBackgroundColor(Color.WHITE);
                soundtext10.setTextColor(Color.BLACK);
            }
        });


        soundview7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Code 7; the repaint order differs from row 1 but every row still ends with a
                // single inverted row.
                sc = 7;
                soundview7.setBackgroundColor(Color.BLACK);
                soundtext7.setTextColor(Color.WHITE);
                soundview2.setBackgroundColor(Color.WHITE);
                soundtext2.setTextColor(Color.BLACK);
                soundview3.setBackgroundColor(Color.WHITE);
                soundtext3.setTextColor(Color.BLACK);
                soundview4.setBackgroundColor(Color.WHITE);
                soundtext4.setTextColor(Color.BLACK);
                soundview5.setBackgroundColor(Color.WHITE);
                soundtext5.setTextColor(Color.BLACK);
                soundview6.setBackgroundColor(Color.WHITE);
                soundtext6.setTextColor(Color.BLACK);
                soundview1.setBackgroundColor(Color.WHITE);
                soundtext1.setTextColor(Color.BLACK);
                soundview8.setBackgroundColor(Color.WHITE);
                soundtext8.setTextColor(Color.BLACK);
                soundview9.setBackgroundColor(Color.WHITE);
                soundtext9.setTextColor(Color.BLACK);
                soundview10.setBackgroundColor(Color.WHITE);
                soundtext10.setTextColor(Color.BLACK);
            }
        });



        soundview8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Code 8, kept in sc until YES writes it under "soundcode".
                sc = 8;
                soundview8.setBackgroundColor(Color.BLACK);
                soundtext8.setTextColor(Color.WHITE);
                soundview2.setBackgroundColor(Color.WHITE);
                soundtext2.setTextColor(Color.BLACK);
                soundview3.setBackgroundColor(Color.WHITE);
                soundtext3.setTextColor(Color.BLACK);
                soundview4.setBackgroundColor(Color.WHITE);
                soundtext4.setTextColor(Color.BLACK);
                soundview5.setBackgroundColor(Color.WHITE);
                soundtext5.setTextColor(Color.BLACK);
                soundview6.setBackgroundColor(Color.WHITE);
                soundtext6.setTextColor(Color.BLACK);
                soundview7.setBackgroundColor(Color.WHITE);
                soundtext7.setTextColor(Color.BLACK);
                soundview1.setBackgroundColor(Color.WHITE);
                soundtext1.setTextColor(Color.BLACK);
                soundview9.setBackgroundColor(Color.WHITE);
                soundtext9.setTextColor(Color.BLACK);
                soundview10.setBackgroundColor(Color.WHITE);
                soundtext10.setTextColor(Color.BLACK);
            }
        });


        soundview9.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Code 9; choosing it here while sound 3 previews leaves playing3 and its stop
                // icon untouched.
                sc = 9;
                soundview9.setBackgroundColor(Color.BLACK);
                soundtext9.setTextColor(Color.WHITE);
                soundview2.setBackgroundColor(Color.WHITE);
                soundtext2.setTextColor(Color.BLACK);
                soundview3.setBackgroundColor(Color.WHITE);
                soundtext3.setTextColor(Color.BLACK);
                soundview4.setBackgroundColor(Color.WHITE);
                soundtext4.setTextColor(Color.BLACK);
                soundview5.setBackgroundColor(Color.WHITE);
                soundtext5.setTextColor(Color.BLACK);
                soundview6.setBackgroundColor(Color.WHITE);
                soundtext6.setTextColor(Color.BLACK);
                soundview7.setBackgroundColor(Color.WHITE);
                soundtext7.setTextColor(Color.BLACK);
                soundview8.setBackgroundColor(Color.WHITE);
                soundtext8.setTextColor(Color.BLACK);
                soundview1.setBackgroundColor(Color.WHITE);
                soundtext1.setTextColor(Color.BLACK);
                soundview10.setBackgroundColor(Color.WHITE);
                soundtext10.setTextColor(Color.BLACK);
            }
        });


        soundview10.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Code 10 is the highest value the startup chain recognises; a saved value above
                // it would be drawn as row 1.
                sc = 10;
                soundview10.setBackgroundColor(Color.BLACK);
                soundtext10.setTextColor(Color.WHITE);
                soundview2.setBackgroundColor(Color.WHITE);
                soundtext2.setTextColor(Color.BLACK);
                soundview3.setBackgroundColor(Color.WHITE);
                soundtext3.setTextColor(Color.BLACK);
                soundview4.setBackgroundColor(Color.WHITE);
                soundtext4.setTextColor(Color.BLACK);
                soundview5.setBackgroundColor(Color.WHITE);
                soundtext5.setTextColor(Color.BLACK);
                soundview6.setBackgroundColor(Color.WHITE);
                soundtext6.setTextColor(Color.BLACK);
                soundview7.setBackgroundColor(Color.WHITE);
                soundtext7.setTextColor(Color.BLACK);
                soundview8.setBackgroundColor(Color.WHITE);
                soundtext8.setTextColor(Color.BLACK);
                soundview9.setBackgroundColor(Color.WHITE);
                soundtext9.setTextColor(Color.BLACK);
                soundview1.setBackgroundColor(Color.WHITE);
                soundtext1.setTextColor(Color.BLACK);
            }
        });


        // Each label carries the same selection handler as its row, so a tap landing on the text
        // or on the rest of the row selects the same code; both copies must be kept in step when
        // the selection logic changes.
        soundtext1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same effect as tapping soundview1: sc becomes 1 and row 1 is inverted.
                sc = 1;
                soundview1.setBackgroundColor(Color.BLACK);
                soundtext1.setTextColor(Color.WHITE);
                soundview2.setBackgroundColor(Color.WHITE);
                soundtext2.setTextColor(Color.BLACK);
                soundview3.setBackgroundColor(Color.WHITE);
                soundtext3.setTextColor(Color.BLACK);
                soundview4.setBackgroundColor(Color.WHITE);
                soundtext4.setTextColor(Color.BLACK);
                soundview5.setBackgroundColor(Color.WHITE);
                soundtext5.setTextColor(Color.BLACK);
                soundview6.setBackgroundColor(Color.WHITE);
                soundtext6.setTextColor(Color.BLACK);
                soundview7.setBackgroundColor(Color.WHITE);
                soundtext7.setTextColor(Color.BLACK);
                soundview8.setBackgroundColor(Color.WHITE);
                soundtext8.setTextColor(Color.BLACK);
                soundview9.setBackgroundColor(Color.WHITE);
                soundtext9.setTextColor(Color.BLACK);
                soundview10.setBackgroundColor(Color.WHITE);
                soundtext10.setTextColor(Color.BLACK);
            }
        });

        soundtext2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Label 2 mirrors row 2's handler exactly.
                sc = 2;
                soundview2.setBackgroundColor(Color.BLACK);
                soundtext2.setTextColor(Color.WHITE);
                soundview1.setBackgroundColor(Color.WHITE);
                soundtext1.setTextColor(Color.BLACK);
                soundview3.setBackgroundColor(Color.WHITE);
                soundtext3.setTextColor(Color.BLACK);
                soundview4.setBackgroundColor(Color.WHITE);
                soundtext4.setTextColor(Color.BLACK);
                soundview5.setBackgroundColor(Color.WHITE);
                soundtext5.setTextColor(Color.BLACK);
                soundview6.setBackgroundColor(Color.WHITE);
                soundtext6.setTextColor(Color.BLACK);
                soundview7.setBackgroundColor(Color.WHITE);
                soundtext7.setTextColor(Color.BLACK);
                soundview8.setBackgroundColor(Color.WHITE);
                soundtext8.setTextColor(Color.BLACK);
                soundview9.setBackgroundColor(Color.WHITE);
                soundtext9.setTextColor(Color.BLACK);
                soundview10.setBackgroundColor(Color.WHITE);
                soundtext10.setTextColor(Color.BLACK);
            }
        });


        soundtext3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Label 3 mirrors row 3's handler exactly.
                sc = 3;
                soundview3.setBackgroundColor(Color.BLACK);
                soundtext3.setTextColor(Color.WHITE);
                soundview2.setBackgroundColor(Color.WHITE);
                soundtext2.setTextColor(Color.BLACK);
                soundview1.setBackgroundColor(Color.WHITE);
                soundtext1.setTextColor(Color.BLACK);
                soundview4.setBackgroundColor(Color.WHITE);
                soundtext4.setTextColor(Color.BLACK);
                soundview5.setBackgroundColor(Color.WHITE);
                soundtext5.setTextColor(Color.BLACK);
                soundview6.setBackgroundColor(Color.WHITE);
                soundtext6.setTextColor(Color.BLACK);
                soundview7.setBackgroundColor(Color.WHITE);
                soundtext7.setTextColor(Color.BLACK);
                soundview8.setBackgroundColor(Color.WHITE);
                soundtext8.setTextColor(Color.BLACK);
                soundview9.setBackgroundColor(Color.WHITE);
                soundtext9.setTextColor(Color.BLACK);
                soundview10.setBackgroundColor(Color.WHITE);
                soundtext10.setTextColor(Color.BLACK);
            }
        });


        soundtext4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Label 4 mirrors row 4's handler exactly.
                sc = 4;
                soundview4.setBackgroundColor(Color.BLACK);
                soundtext4.setTextColor(Color.WHITE);
                soundview2.setBackgroundColor(Color.WHITE);
                soundtext2.setTextColor(Color.BLACK);
                soundview3.setBackgroundColor(Color.WHITE);
                soundtext3.setTextColor(Color.BLACK);
                soundview1.setBackgroundColor(Color.WHITE);
                soundtext1.setTextColor(Color.BLACK);
                soundview5.setBackgroundColor(Color.WHITE);
                soundtext5.setTextColor(Color.BLACK);
                soundview6.setBackgroundColor(Color.WHITE);
                soundtext6.setTextColor(Color.BLACK);
                soundview7.setBackgroundColor(Color.WHITE);
                soundtext7.setTextColor(Color.BLACK);
                soundview8.setBackgroundColor(Color.WHITE);
                soundtext8.setTextColor(Color.BLACK);
                soundview9.setBackgroundColor(Color.WHITE);
                soundtext9.setTextColor(Color.BLACK);
                soundview10.setBackgroundColor(Color.WHITE);
                soundtext10.setTextColor(Color.BLACK);
            }
        });


        soundtext5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Label 5 mirrors row 5's handler exactly.
                sc = 5;
                soundview5.setBackgroundColor(Color.BLACK);
                soundtext5.setTextColor(Color.WHITE);
                soundview2.setBackgroundColor(Color.WHITE);
                soundtext2.setTextColor(Color.BLACK);
                soundview3.setBackgroundColor(Color.WHITE);
                soundtext3.setTextColor(Color.BLACK);
                soundview4.setBackgroundColor(Color.WHITE);
                soundtext4.setTextColor(Color.BLACK);
                soundview1.setBackgroundColor(Color.WHITE);
                soundtext1.setTextColor(Color.BLACK);
                soundview6.setBackgroundColor(Color.WHITE);
                soundtext6.setTextColor(Color.BLACK);
                soundview7.setBackgroundColor(Color.WHITE);
                soundtext7.setTextColor(Color.BLACK);
                soundview8.setBackgroundColor(Color.WHITE);
                soundtext8.setTextColor(Color.BLACK);
                soundview9.setBackgroundColor(Color.WHITE);
                soundtext9.setTextColor(Color.BLACK);
                soundview10.setBackgroundColor(Color.WHITE);
                soundtext10.setTextColor(Color.BLACK);
            }
        });


        soundtext6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Label 6 mirrors row 6's handler exactly.
                sc = 6;
                soundview6.setBackgroundColor(Color.BLACK);
                soundtext6.setTextColor(Color.WHITE);
                soundview2.setBackgroundColor(Color.WHITE);
                soundtext2.setTextColor(Color.BLACK);
                soundview3.setBackgroundColor(Color.WHITE);
                soundtext3.setTextColor(Color.BLACK);
                soundview4.setBackgroundColor(Color.WHITE);
                soundtext4.setTextColor(Color.BLACK);
                soundview5.setBackgroundColor(Color.WHITE);
                soundtext5.setTextColor(Color.BLACK);
                soundview1.setBackgroundColor(Color.WHITE);
                soundtext1.setTextColor(Color.BLACK);
                soundview7.setBackgroundColor(Color.WHITE);
                soundtext7.setTextColor(Color.BLACK);
                soundview8.setBackgroundColor(Color.WHITE);
                soundtext8.setTextColor(Color.BLACK);
                soundview9.setBackgroundColor(Color.WHITE);
                soundtext9.setTextColor(Color.BLACK);
                soundview10.setBackgroundColor(Color.WHITE);
                soundtext10.setTextColor(Color.BLACK);
            }
        });


        soundtext7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Label 7 mirrors row 7's handler exactly.
                sc = 7;
                soundview7.setBackgroundColor(Color.BLACK);
                soundtext7.setTextColor(Color.WHITE);
                soundview2.setBackgroundColor(Color.WHITE);
                soundtext2.setTextColor(Color.BLACK);
                soundview3.setBackgroundColor(Color.WHITE);
                soundtext3.setTextColor(Color.BLACK);
                soundview4.setBackgroundColor(Color.WHITE);
                soundtext4.setTextColor(Color.BLACK);
                soundview5.setBackgroundColor(Color.WHITE);
                soundtext5.setTextColor(Color.BLACK);
                soundview6.setBackgroundColor(Color.WHITE);
                soundtext6.setTextColor(Color.BLACK);
                soundview1.setBackgroundColor(Color.WHITE);
                soundtext1.setTextColor(Color.BLACK);
                soundview8.setBackgroundColor(Color.WHITE);
                soundtext8.setTextColor(Color.BLACK);
                soundview9.setBackgroundColor(Color.WHITE);
                soundtext9.setTextColor(Color.BLACK);
                soundview10.setBackgroundColor(Color.WHITE);
                soundtext10.setTextColor(Color.BLACK);
            }
        });



        soundtext8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Label 8 mirrors row 8's handler exactly.
                sc = 8;
                soundview8.setBackgroundColor(Color.BLACK);
                soundtext8.setTextColor(Color.WHITE);
                soundview2.setBackgroundColor(Color.WHITE);
                soundtext2.setTextColor(Color.BLACK);
                soundview3.setBackgroundColor(Color.WHITE);
                soundtext3.setTextColor(Color.BLACK);
                soundview4.setBackgroundColor(Color.WHITE);
                soundtext4.setTextColor(Color.BLACK);
                soundview5.setBackgroundColor(Color.WHITE);
                soundtext5.setTextColor(Color.BLACK);
                soundview6.setBackgroundColor(Color.WHITE);
                soundtext6.setTextColor(Color.BLACK);
                soundview7.setBackgroundColor(Color.WHITE);
                soundtext7.setTextColor(Color.BLACK);
                soundview1.setBackgroundColor(Color.WHITE);
                soundtext1.setTextColor(Color.BLACK);
                soundview9.setBackgroundColor(Color.WHITE);
                soundtext9.setTextColor(Color.BLACK);
                soundview10.setBackgroundColor(Color.WHITE);
                soundtext10.setTextColor(Color.BLACK);
            }
        });


        soundtext9.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Label 9 mirrors row 9's handler exactly.
                sc = 9;
                soundview9.setBackgroundColor(Color.BLACK);
                soundtext9.setTextColor(Color.WHITE);
                soundview2.setBackgroundColor(Color.WHITE);
                soundtext2.setTextColor(Color.BLACK);
                soundview3.setBackgroundColor(Color.WHITE);
                soundtext3.setTextColor(Color.BLACK);
                soundview4.setBackgroundColor(Color.WHITE);
                soundtext4.setTextColor(Color.BLACK);
                soundview5.setBackgroundColor(Color.WHITE);
                soundtext5.setTextColor(Color.BLACK);
                soundview6.setBackgroundColor(Color.WHITE);
                soundtext6.setTextColor(Color.BLACK);
                soundview7.setBackgroundColor(Color.WHITE);
                soundtext7.setTextColor(Color.BLACK);
                soundview8.setBackgroundColor(Color.WHITE);
                soundtext8.setTextColor(Color.BLACK);
                soundview1.setBackgroundColor(Color.WHITE);
                soundtext1.setTextColor(Color.BLACK);
                soundview10.setBackgroundColor(Color.WHITE);
                soundtext10.setTextColor(Color.BLACK);
            }
        });


        soundtext10.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Label 10 mirrors row 10's handler, the last of the twenty selection listeners.
                sc = 10;
                soundview10.setBackgroundColor(Color.BLACK);
                soundtext10.setTextColor(Color.WHITE);
                soundview2.setBackgroundColor(Color.WHITE);
                soundtext2.setTextColor(Color.BLACK);
                soundview3.setBackgroundColor(Color.WHITE);
                soundtext3.setTextColor(Color.BLACK);
                soundview4.setBackgroundColor(Color.WHITE);
                soundtext4.setTextColor(Color.BLACK);
                soundview5.setBackgroundColor(Color.WHITE);
                soundtext5.setTextColor(Color.BLACK);
                soundview6.setBackgroundColor(Color.WHITE);
                soundtext6.setTextColor(Color.BLACK);
                soundview7.setBackgroundColor(Color.WHITE);
                soundtext7.setTextColor(Color.BLACK);
                soundview8.setBackgroundColor(Color.WHITE);
                soundtext8.setTextColor(Color.BLACK);
                soundview9.setBackgroundColor(Color.WHITE);
                soundtext9.setTextColor(Color.BLACK);
                soundview1.setBackgroundColor(Color.WHITE);
                soundtext1.setTextColor(Color.BLACK);
            }
        });

        // Read through the application context, so the "NPA" file is the same one shared across
        // the app's activities.
        pref = getApplicationContext().getSharedPreferences("NPA", Context.MODE_PRIVATE);
        // Defaults to false, so on a device where the key was never written the bundle below gets
        // no "npa" entry.
        mShowNonPersonalizedAdRequests = pref.getBoolean("npa?", false);

        Bundle extras = new Bundle();
        if (mShowNonPersonalizedAdRequests) {
            // The string "1" is stored under "npa" only in the true case; otherwise the bundle
            // stays empty.
            extras.putString("npa", "1");
        }

        // The banner is placed in the layout's appodealBannerView; the id is registered before
        // show is called for the banner view type.
        Appodeal.setBannerViewId(R.id.appodealBannerView);
        Appodeal.show(this, Appodeal.BANNER_VIEW);

        // The inflater comes from this activity, so the ad layout is themed like the rest of the
        // screen.
        inflater = LayoutInflater.from(SoundPicker.this);
        // Inflated with a null root, so the view has no parent and no layout parameters until a
        // confirmation dialog attaches it through setView.
        view = inflater.inflate(R.layout.native_ad, null);

        // Asks the SDK for one native ad; the returned list may be empty when none is loaded.
        List<NativeAd> nativeAds = Appodeal.getNativeAds(1);
        // Returning early skips only the ad binding: the ad layout was already inflated above, so
        // the back-press dialog still gets a view, while mNativeAd and nav_cs stay null.
        if (nativeAds.isEmpty()) {
            return;
        }
        // Only the first ad is used, matching the count of one requested above.
        mNativeAd = nativeAds.get(0);

        // Looked up inside the inflated ad layout rather than the activity, because the view is
        // not part of the activity's content.
        nav_cs = view.findViewById(R.id.native_ad_view_content_stream);
        // Binds the ad to the view that the confirmation dialog later shows.
        nav_cs.setNativeAd(mNativeAd);
    }

    /**
     * Ends and frees the current preview. The null check makes repeated calls no-ops, which
     * matters because start paths, stop paths, completion listeners and the YES button all call it
     * regardless of whether anything is playing.
     */
    private void stopPlaying() {
        if (mptochoose != null) {
            // stop comes before release so playback ends before the player's resources are freed.
            mptochoose.stop();
            mptochoose.release();
            // Nulling the field marks that no preview exists, so the next call skips the block
            // instead of touching a released player.
            mptochoose = null;
        }
    }

    /**
     * Back does not leave this screen directly; super is not called, so the activity finishes only
     * through the YES button, and every back press builds and shows a new confirmation dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SoundPicker.this);
        builder.setMessage("Are you sure you want to pick this sound?\n");
        builder.setTitle("Sound Choice Confirmation");
        // Puts the shared ad view under the message; this attaches it to the new dialog, which
        // fails if it is still attached to an earlier dialog.
        builder.setView(view);
        // Cancelable, so back or a tap outside closes the dialog through the cancel listener below
        // rather than the NO button.
        builder.setCancelable(true);

        // Confirmation path: stop any preview, return all buttons and flags to idle, persist sc,
        // then open MainActivity and close this screen.
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The preview is released before leaving so it does not keep playing over
                        // MainActivity.
                        stopPlaying();
                        soundplay1.setImageResource(R.drawable.play);
                        soundplay2.setImageResource(R.drawable.play);
                        soundplay3.setImageResource(R.drawable.play);
                        soundplay4.setImageResource(R.drawable.play);
                        soundplay5.setImageResource(R.drawable.play);
                        soundplay6.setImageResource(R.drawable.play);
                        soundplay7.setImageResource(R.drawable.play);
                        soundplay8.setImageResource(R.drawable.play);
                        soundplay9.setImageResource(R.drawable.play);
                        soundplay10.setImageResource(R.drawable.play);
                        playing1 = 0;
                        playing2 = 0;
                        playing3 = 0;
                        playing4 = 0;
                        playing5 = 0;
                        playing6 = 0;
                        playing7 = 0;
                        playing8 = 0;
                        playing9 = 0;
                        playing10 = 0;
                        // This is the only place the selection is written, so codes tapped but
                        // never confirmed are never saved.
                        soundeditor.putInt("soundcode", sc);
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so MainActivity started on the next line already reads
                        // the new "soundcode".
                        soundeditor.apply();
                        // MainActivity is started before finish, so the app moves straight to it.
                        startActivity(new Intent(SoundPicker.this, MainActivity.class));
                        // finish removes this picker, so back from MainActivity does not return
                        // here.
                        finish();
                    }
                });

        // Declining removes the ad view from the dialog's container, so the next back press can
        // attach the same view to a new dialog without hitting the one-parent rule.
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((ViewGroup)view.getParent()).removeView(view);
            }
        });

        // Same detachment when the dialog is dismissed by back or an outside tap, because that
        // path does not go through the NO button.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ((ViewGroup)view.getParent()).removeView(view);
            }
        });


        // A new dialog is created on every back press; only the shared ad view carries over
        // between them, which is why it must be detached each time.
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Resumes the banner and passes the literal ad type values 512 and 3 to the SDK as given.
     */
    @Override
    public void onResume() {
        super.onResume();
        Appodeal.onResume(this, Appodeal.BANNER_VIEW);
        Appodeal.onResume(this, 512);
        Appodeal.onResume(this, 3);
    }

    /**
     * Releases the preview player if one is still referenced, tells the SDK to destroy the listed
     * ad types and the native ad, and calls the superclass last.
     */
    @Override
    public void onDestroy() {

        // The same stop and release as stopPlaying, done inline; the activity is being torn down,
        // so nothing reads the field afterwards.
        if (mptochoose != null) {
            mptochoose.stop();
            mptochoose.release();
        }
        // Passes the numeric ad types 4, 512 and 3 to the SDK exactly as written; the native ad is
        // destroyed between them.
        Appodeal.destroy(4);
        Appodeal.destroy(512);
        // Guarded because mNativeAd stays null when onCreate returned early with no native ad.
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
        Appodeal.destroy(3);
        // Superclass teardown runs after the player and ad resources have been released.
        super.onDestroy();
    }
}
