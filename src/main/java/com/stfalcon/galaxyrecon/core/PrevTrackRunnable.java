/*
 * Runnable holding an AudioManager, a playlist and an index given at construction. run reads that
 * playlist and the manager's menuTracks, and builds a label from the index only when it is not -1.
 */
package com.stfalcon.galaxyrecon.core;

import java.util.List;

final class PrevTrackRunnable implements Runnable {
    final AudioManager audioManager;
    final int newIndex;
    final List overwritePlaylist;

    @Override
    public final void run() {
        List startPlaylist = this.overwritePlaylist;
        List endPlaylist = this.audioManager.menuTracks;
        if (this.newIndex != -1) {
            String subject = " prev #" + this.newIndex + " |";
        }
    }

    PrevTrackRunnable(AudioManager audioManager, List overwritePlaylist, int newIndex) {
        this.audioManager = audioManager;
        this.overwritePlaylist = overwritePlaylist;
        this.newIndex = newIndex;
    }
}
