package com.stfalcon.galaxyrecon.managers;

import com.stfalcon.galaxyrecon.base.ShakeCamera;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;

import java.util.ArrayList;

/**
 * Items scroll horizontally by speed over time and, while tracking, vertically by changes in
 * host.getCenterY() scaled by scrollFactor.
 */
public final class ParallaxLayer extends Entity {
    private final ArrayList items = new ArrayList();
    protected float scrollFactor;
    protected float offsetX;
    protected float offsetY;
    protected float speed;
    private float phase;
    private int itemCount;
    private boolean tracking;
    private ShakeCamera host;
    private float lastValue;
    private float delta;

    public ParallaxLayer() {
        this.scrollFactor = 0.2F;
        this.phase = 0.0F;
        this.tracking = false;
    }

    public ParallaxLayer(ShakeCamera host, boolean tracking, int startPhase) {
        this.scrollFactor = 0.2F;
        this.phase = 0.0F;
        this.tracking = false;
        this.host = host;
        this.tracking = tracking;
        this.phase = startPhase;
        lastValue = host.getCenterY();
    }

    public final void setParallaxChangePerSecond(float speed) {
        this.speed = speed;
    }

    @Override
    protected final void onManagedUpdate(float pSecondsElapsed) {
        if (tracking && lastValue != this.host.getCenterY()) {
            // Example: lastValue 100 and a new value of 90 give delta 10, so offsetY grows by 2 at
            // the default factor of 0.2.
            delta = lastValue - this.host.getCenterY();
            lastValue = this.host.getCenterY();
            this.offsetY += delta * this.scrollFactor;
            delta = 0;
        }
        // speed starts at 0, so there is no horizontal drift until boost. After boost, offsetX
        // grows by 2 per second.
        this.offsetX += this.speed * pSecondsElapsed;
        super.onManagedUpdate(pSecondsElapsed);
        float offsetX = this.offsetX;
        float offsetY = this.offsetY;
        ArrayList items = this.items;

        // itemCount mirrors items.size(), so items must be added only through attachParallaxEntity.
        // Reversed items use the vertical offset. Headless: the tiles are laid out, not drawn.
        for (int i = 0; i < itemCount; ++i) {
            if (((ParallaxEntity) items.get(i)).reversed) {
                ((ParallaxEntity) items.get(i)).layTiles(host, offsetY, this.phase);
            } else {
                ((ParallaxEntity) items.get(i)).layTiles(host, offsetX, this.phase);
            }
        }
    }

    public final void attachParallaxEntity(ParallaxEntity item) {
        items.add(item);
        ++itemCount;
    }

    /**
     * A factor of 1 makes offsetY follow the full change rather than a fifth of it.
     */
    public final void setParallaxScrollFactor(float scrollFactor) {
        this.scrollFactor = scrollFactor;
    }

    public static final class ParallaxEntity {
        final Sprite textureRegion;
        final boolean reversed;
        final float scrollRate;
        final float tileWidth;
        public float offset;

        public ParallaxEntity(float scrollRate, Sprite textureRegion, boolean reversed, int repeat) {
            this.scrollRate = scrollRate;
            this.textureRegion = textureRegion;
            this.reversed = reversed;
            this.tileWidth = this.textureRegion.getWidth() * repeat;
        }

        final void layTiles(ShakeCamera camera, float offset, float phase) {
            // A phase of 0 falls back to camera.getWidth().
            if (phase == 0.0F) phase = camera.getWidth();
            // Example: offset 300, rate 0.5 and width 64 give 150 % 64 = 22. Java's float % keeps the
            // sign of the dividend.
            float scrollOffset = offset * scrollRate % tileWidth;
            this.offset = scrollOffset;

            // Step back so the first tile starts at or left of the origin
            for (; scrollOffset > 0.0F; scrollOffset -= tileWidth) ;

            // Tiles advance by tileWidth - 1, overlapping by one unit. The first tile stands at
            // scrollOffset; the strip reaches phase.
            textureRegion.setPosition(scrollOffset, 0.0F);
        }
    }
}
