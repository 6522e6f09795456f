package com.stfalcon.galaxyrecon.core;

import java.util.ArrayList;

/**
 * Items scroll horizontally by speed over time and, while tracking, vertically by changes in
 * host.l() scaled by scrollFactor.
 */
public final class ScrollingLayer extends org.andengine.c.a_2 {
    private final ArrayList items = new ArrayList();
    protected float scrollFactor;
    protected float offsetX;
    protected float offsetY;
    protected float speed;
    private float phase;
    private int itemCount;
    private boolean tracking;
    private org.andengine.b.a.b_2 host;
    private float lastValue;
    private float delta;

    public ScrollingLayer() {
        this.scrollFactor = 0.2F;
        this.phase = 0.0F;
        this.tracking = false;
    }

    public ScrollingLayer(org.andengine.b.a.b_2 host, int startPhase) {
        this.scrollFactor = 0.2F;
        this.phase = 0.0F;
        this.tracking = false;
        this.host = host;
        tracking = false;
        this.phase = startPhase;
        lastValue = host.l();
    }

    public final void boost() {
        speed = 2.0F;
    }

    @Override
    protected final void a(float pSecondsElapsed) {
        if (tracking && lastValue != this.host.l()) {
            // Example: lastValue 100 and a new value of 90 give delta 10, so offsetY grows by 2 at
            // the default factor of 0.2.
            delta = lastValue - this.host.l();
            lastValue = this.host.l();
            this.offsetY += delta * this.scrollFactor;
            delta = 0;
        }
        // speed starts at 0, so there is no horizontal drift until boost. After boost, offsetX
        // grows by 2 per second.
        this.offsetX += this.speed * pSecondsElapsed;
        super.a(pSecondsElapsed);
    }

    public final void addItem(TileRepeater item) {
        items.add(item);
        ++itemCount;
    }

    @Override
    public final void a_(org.andengine.opengl.util.f GLState, org.andengine.b.a.b_2 camera) {
        super.b(GLState, camera);
        float offsetX = this.offsetX;
        float offsetY = this.offsetY;
        ArrayList items = this.items;

        // itemCount mirrors items.size(), so items must be added only through addItem. Reversed
        // items use the vertical offset.
        for (int i = 0; i < itemCount; ++i) {
            if (((TileRepeater) items.get(i)).reversed) {
                ((TileRepeater) items.get(i)).drawTiled(GLState, camera, offsetY, this.phase);
            } else {
                ((TileRepeater) items.get(i)).drawTiled(GLState, camera, offsetX, this.phase);
            }
        }

    }

    /**
     * A factor of 1 makes offsetY follow the full change rather than a fifth of it.
     */
    public final void normalizeScroll() {
        this.scrollFactor = 1.0F;
    }
}
