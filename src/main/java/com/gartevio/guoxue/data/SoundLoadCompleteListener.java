/*
 * Forwards each SoundPool load-complete callback to SoundEffectPlayer, passing the sample id and
 * status unchanged.
 */
package com.gartevio.guoxue.data;

import android.media.SoundPool;

public final class SoundLoadCompleteListener implements SoundPool.OnLoadCompleteListener {
    @Override // android.media.SoundPool.OnLoadCompleteListener
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        SoundEffectPlayer.onSoundLoaded(sampleId, status);
    }
}
