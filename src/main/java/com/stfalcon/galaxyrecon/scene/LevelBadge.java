package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.core.ResourceManager;

/**
 * Badge with a number drawn next to its sprite. Its reported size comes from the number text only.
 */
final class LevelBadge extends org.andengine.c.a_2 {
    public float badgeWidth;
    public float badgeHeight;
    final DailyRewardScene scene;
    org.andengine.c.e.e badgeSprite;
    org.andengine.c.f.b_2 numberText;

    public LevelBadge(final DailyRewardScene scene, int number) {
        this.scene = scene;
        this.b_(0.0f, 0.0f);
        this.badgeSprite = new org.andengine.c.e.e(0.0f, 0.0f, ResourceManager.getInstance().badgeRegion, scene.vertexManager);
        // The text x is the sprite's V() plus a 5-unit gap, and its y is a fixed 5.
        this.numberText = new org.andengine.c.f.b_2(this.badgeSprite.V() + 5.0f, 5.0f, ResourceManager.getInstance().numberFont, new StringBuilder().append(number).toString(), ResourceManager.getInstance().labelFont);
        this.a(this.badgeSprite);
        this.a(this.numberText);
        this.e(this.numberText.V() / 2.0f + this.badgeSprite.V() / 2.0f + 5.0f, this.badgeSprite.ac() / 2.0f);
        // Only the number text sets width and height here. The badge sprite adds nothing to
        // either.
        this.badgeWidth = this.numberText.V();
        this.badgeHeight = this.numberText.ac();
    }
}
