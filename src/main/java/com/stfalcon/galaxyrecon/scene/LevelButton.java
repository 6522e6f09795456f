/*
 * One numbered cell in the level grid of SelectLevelMenuScene. The constructor checks the owner's
 * levelPack entries to decide between a dimmed, disabled cell and an enabled one, which gets an
 * overlay picked by the entry's price. It then centres the level number on the button. fadeOut and
 * o_ run 0.2-second a_2 steps between fadeAlpha and 0 on the button and each child, so a disabled
 * cell stays at half strength when shown.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.shop2.ShopItemInfo;
import com.stfalcon.galaxyrecon.base.ButtonSprite;

final class LevelButton
        extends ButtonSprite {
    final SelectLevelMenuScene owner;
    /**
     * Upper end for both fades; it stays 1 for enabled cells and is lowered to 0.5 for disabled
     * ones.
     */
    public float fadeAlpha = 1.0f;

    public LevelButton(SelectLevelMenuScene owner, float pX, float pY, org.andengine.opengl.c.c.b_2 pTiledTextureRegion, int index, float scale) {
        super(pX, pY, pTiledTextureRegion, owner, new LevelButtonListener(owner, index));
        this.owner = owner;
        this.p(scale);
        // Unavailable levels are dimmed and cannot be pressed
        if (!((ShopItemInfo) this.owner.levelPack.entries.get(index)).selected && (index <= 0 || !((ShopItemInfo) this.owner.levelPack.entries.get(index - 1)).selected) && (this.owner.pageStart != 0 || index != 0 || ((ShopItemInfo) this.owner.levelPack.entries.get(index + 1)).selected)) {
            this.fadeAlpha = 0.5f;
            this.enabled = false;
        } else {
            org.andengine.opengl.c.c.b_2 region;
            // Prices 1, 2 and 3 pick their own overlay region; any other price, including 0, falls
            // back to defaultRegion.
            switch (((ShopItemInfo) this.owner.levelPack.entries.get(index)).price) {
                case 1:
                    region = owner.resources.levelOneRegion;
                    break;
                case 2:
                    region = owner.resources.levelTwoRegion;
                    break;
                case 3:
                    region = owner.resources.levelThreeRegion;
                    break;
                default:
                    region = owner.resources.defaultRegion;
                    break;
            }
            this.a(new org.andengine.c.e.e(0.0f, 0.0f, region, owner.vertexManager));
        }
        // Shows the one-based number, so index 0 is labelled "1".
        org.andengine.c.f.b_2 letter_label = new org.andengine.c.f.b_2(0.0f, 0.0f, owner.resources.indexFont, String.valueOf(index + 1), owner.vertexManager);
        letter_label.p(letter_label.ae());
        // Centred horizontally, and placed 20 units above vertical centre: with ac() 200 and label
        // aw() 40, y is 80 - 20 = 60.
        letter_label.b_((this.V() - letter_label.V()) / 2.0f, (this.ac() - letter_label.aw()) / 2.0f - 20.0f);
        this.a(letter_label);
    }

    public final void fadeOut() {
        // Duration 0.2 matches the delay that reloadPage waits before rebuilding the grid.
        this.a(new org.andengine.c.a.a_2(0.2f, this.fadeAlpha, 0.0f));
        for (int j = 0; j < this.aj(); ++j) {
            this.i(j).a(new org.andengine.c.a.a_2(0.2f, this.fadeAlpha, 0.0f));
        }
    }

    public final float getContentY() {
        // Algebraically ab() + (ac() - aw()) / 2. For example, with ab() 100, ac() 200 and aw()
        // 140, the result is 130.
        return this.ab() + (this.ac() - this.ac() * (this.aw() / this.ac())) / 2.0f;
    }

    @Override
    public final void o_() {
        super.o_();
        // Children get the same step as the button, so the label and overlay appear together with
        // it.
        this.a(new org.andengine.c.a.a_2(0.2f, 0.0f, this.fadeAlpha));
        for (int j = 0; j < this.aj(); ++j) {
            this.i(j).a(new org.andengine.c.a.a_2(0.2f, 0.0f, this.fadeAlpha));
        }
    }
}
