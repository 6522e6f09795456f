/*
 * Runnable posted by ProgressListener on the last progress step. It calls d() on the label that
 * the listener holds.
 */
package com.stfalcon.galaxyrecon.scene;

final class ProgressDisposer implements Runnable {

    final ProgressListener parent;

    ProgressDisposer(final ProgressListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.label.d();
    }
}
