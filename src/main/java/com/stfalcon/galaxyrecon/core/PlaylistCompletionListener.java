/*
 * Completion listener that moves AudioManager on to the next playlist track. It calls m() on the
 * finished track, draws replacements from pickNextTrack until a() returns false, and registers
 * itself on the new track so the chain continues. It then calls f() on whichever track is current.
 */
package com.stfalcon.galaxyrecon.core;

import android.media.MediaPlayer;
import android.util.Log;

import java.util.List;

final class PlaylistCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioManager audioManager;
    final List playlist;

    @Override
    public final void onCompletion(MediaPlayer player) {
        this.audioManager.currentMusic.m();
        Log.v("xGame_AudioManager", "ost end");
        // With zero or one entries no new track is drawn, and f() is called again on the track
        // that just finished.
        if (this.playlist.size() > 1) {
            this.audioManager.currentMusic = this.audioManager.pickNextTrack(this.playlist);
            while (this.audioManager.currentMusic.a()) {
                this.audioManager.currentMusic = this.audioManager.pickNextTrack(this.playlist);
            }
            this.audioManager.currentMusic.a(this);
            Log.v("xGame_AudioManager", "new current ost");
        } else {
            Log.v("xGame_AudioManager", "old current ost");
        }
        this.audioManager.currentMusic.f();
        Log.v("xGame_AudioManager", "same playlist");
    }

    PlaylistCompletionListener(AudioManager audioManager, List list) {
        this.audioManager = audioManager;
        this.playlist = list;
    }
}
