package com.stfalcon.galaxyrecon.core;

public final class TileRepeater {
    final org.andengine.c.d.a_2 textureRegion;
    final boolean reversed;
    final float scrollRate;
    final float tileWidth;
    public float lastOffset;

    public TileRepeater(float scrollRate, org.andengine.c.d.a_2 textureRegion) {
        this.scrollRate = scrollRate;
        this.textureRegion = textureRegion;
        this.reversed = false;
        this.tileWidth = this.textureRegion.e_() * 1.0F;
    }

    public final void drawTiled(org.andengine.opengl.util.f GLState, org.andengine.b.a.b_2 camera, float offset, float phase) {
        GLState.h();
        // A phase of 0 falls back to camera.j().
        if (phase == 0.0F) phase = camera.j();
        // Example: offset 300, rate 0.5 and width 64 give 150 % 64 = 22. Java's float % keeps the
        // sign of the dividend.
        float scrollOffset = offset * scrollRate % tileWidth;
        final org.andengine.c.d.a_2 textureRegion = this.textureRegion;
        lastOffset = scrollOffset;

        // Step back so the first tile starts at or left of the origin
        for (; scrollOffset > 0.0F; scrollOffset -= tileWidth) ;

        // Tiles advance by tileWidth - 1, overlapping by one unit. The loop draws at least once
        // and stops when scrollOffset reaches phase.
        GLState.a(scrollOffset, 0.0F);
        do {
            textureRegion.a(GLState, camera);
            GLState.a(tileWidth - 1.0F, 0.0F);
            scrollOffset += tileWidth;
        } while (scrollOffset < phase);
        GLState.i();
    }
}
