/*
 * Plays feedback: the default notification ringtone, a raw sound resource, or a 500 ms vibration.
 * The Ringtone, SoundPool and Vibrator are static, created on first use and shared by later calls.
 * Ringtone and vibrator errors are only logged.
 */
package com.lornenia.view.utils.pdazxing;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;

public class SoundUtils {
    private static Ringtone ringtone;
    private static SoundPool soundPool;
    private static Uri notification;
    private static Vibrator vibrator;

    public static void mXiTong(Context context) {
        try {
            if (ringtone == null) {
                notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                ringtone = RingtoneManager.getRingtone(context.getApplicationContext(), notification);
            }
            // Stopping first restarts the tone from the beginning when calls come quickly.
            if (ringtone.isPlaying()){
                ringtone.stop();
            }
            ringtone.play();

        } catch (Exception e) {
            Log.e("TAG", e.toString());
        }
    }
    public static  void playSound(Context context,int mSoundId){
        if (soundPool == null) {
            // Allows at most one stream, so a new sound takes over from one still playing.
            soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        }
        // Each call loads the resource again and replaces the listener. The sound plays once
        // loading finishes, using the sample id the callback receives.
        soundPool.load(context, mSoundId, 1);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                soundPool.play(i, 1, 1, 0, 0, 1);
            }
        });
    }
    public static void mZhenDong(Context context) {
        try {
            if (vibrator==null){
                vibrator = (Vibrator)context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(500);
        } catch (Exception e) {
            Log.e("TAG", e.toString());
        }
    }

}
