/*
 * A badge for DailyRewardScene: a sprite from badgeRegion with its number in smallFont text to the
 * right. It is scaled around the midpoint of both parts, but it reports only the text's size as
 * its own.
 */
package com.stfalcon.galaxyrecon.scenes;

import com.stfalcon.galaxyrecon.managers.ResourcesManager;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

final class LevelBadge extends Entity {
    public float badgeWidth;
    public float badgeHeight;
    final DailyRewardScene scene;
    Sprite badgeSprite;
    Text numberText;

    public LevelBadge(final DailyRewardScene scene, int number) {
        this.scene = scene;
        // The owning code places the badge later; it starts at the origin.
        this.setPosition(0.0f, 0.0f);
        this.badgeSprite = new Sprite(0.0f, 0.0f, ResourcesManager.getInstance().badgeRegion, scene.vbom);
        // The text x is the sprite's getWidth() plus a 5-unit gap, and its y is a fixed 5.
        this.numberText = new Text(this.badgeSprite.getWidth() + 5.0f, 5.0f, ResourcesManager.getInstance().smallFont, new StringBuilder().append(number).toString(), scene.vbom);
        this.attachChild(this.badgeSprite);
        this.attachChild(this.numberText);
        // Scale centre x is text width / 2 + sprite width / 2 + 5, and y is sprite height / 2. A
        // 40x40 sprite with 30-wide text gives (15 + 20 + 5, 20) = (40, 20).
        this.setScaleCenter(this.numberText.getWidth() / 2.0f + this.badgeSprite.getWidth() / 2.0f + 5.0f, this.badgeSprite.getHeight() / 2.0f);
        // Only the text's width and height are recorded, so badgeWidth leaves out the sprite and
        // the 5-unit gap.
        this.badgeWidth = this.numberText.getWidth();
        this.badgeHeight = this.numberText.getHeight();
    }
}
