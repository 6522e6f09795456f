/*
 * Runnable that calls three methods on a CompletionBar's progress bar in turn, then clears the
 * bar's reference to it; progressBar must still be set when run executes, or the first call
 * throws.
 */
package com.stfalcon.galaxyrecon.entity;

final class ClearTask implements Runnable {
    final CompletionBar completionBar;

    ClearTask(CompletionBar completionBar) {
        this.completionBar = completionBar;
    }

    public final void run() {
        this.completionBar.progressBar.ar();
        this.completionBar.progressBar.d(true);
        this.completionBar.progressBar.d();
        this.completionBar.progressBar = null;
    }
}
