// Stand-in for cocos2d-android's SoundEngine written for this project: plays raw resources with MediaPlayer.
package org.cocos2d.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SoundEngine {
    private static SoundEngine shared;
    private final Map<Integer, MediaPlayer> sounds = new HashMap<>();

    protected SoundEngine() {}

    public static synchronized SoundEngine sharedEngine() {
        if (shared == null) shared = new SoundEngine();
        return shared;
    }

    /** Plays the raw resource resId from the start, looping if asked. A sound that cannot be loaded is skipped. */
    public void playSound(Context context, int resId, boolean loop) {
        release(sounds.remove(resId));
        MediaPlayer mp;
        try {
            mp = MediaPlayer.create(context, resId);
        } catch (RuntimeException e) {
            Log.w("cocos2d", "cannot load sound " + resId, e);
            return;
        }
        if (mp == null) {
            Log.w("cocos2d", "cannot load sound " + resId);
            return;
        }
        sounds.put(resId, mp);
        mp.setLooping(loop);
        mp.start();
    }

    /** Stops and releases every sound. */
    public void realesAllSounds() {
        for (MediaPlayer mp : new ArrayList<>(sounds.values())) release(mp);
        sounds.clear();
    }

    /** There are no separate effects in this stand-in: stops and releases every sound too. */
    public void realesAllEffects() { realesAllSounds(); }

    private static void release(MediaPlayer mp) {
        if (mp == null) return;
        try {
            mp.stop();
        } catch (IllegalStateException ignored) {
        }
        mp.release();
    }
}
