/*
 * One survival grid cell. It shows the item's bonus in a corner label and the one-based index
 * centred a little above the middle, then applies the grid scale. Its fades always run between 1
 * and 0, so no cell is dimmed.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.shop2.ShopItemInfo;
import com.stfalcon.galaxyrecon.base.ButtonSprite;

final class SurvivalLevelButton extends ButtonSprite {
    final SelectSurvivalLevelScene owner;

    public SurvivalLevelButton(SelectSurvivalLevelScene owner, float pX, float pY, org.andengine.opengl.c.c.b_2 region, int index, float scale) {
        super(pX, pY, region, owner, new SurvivalLevelListener(owner, index));
        this.owner = owner;
        // Created with the ten digits, then set to the real bonus by the a(String) call below.
        org.andengine.c.f.b_2 sample_label = new org.andengine.c.f.b_2(0.0f, 0.0f, owner.resources.numberFont, "0123456789", owner.vertexManager);
        sample_label.p(sample_label.ae());
        sample_label.a(String.valueOf(((ShopItemInfo) GameDataManager.getInstance().getData().items.get(index)).bonus));
        // Right-aligned to x 107, for example a label 30 wide starts at 77; y is 139 - ac() + 5.
        sample_label.b_(107.0f - sample_label.V(), 139.0f - sample_label.ac() + 5.0f);
        this.a(sample_label);
        org.andengine.c.f.b_2 letter_label = new org.andengine.c.f.b_2(0.0f, 0.0f, owner.resources.indexFont, String.valueOf(index + 1), owner.vertexManager);
        letter_label.p(letter_label.ae());
        // The same centring as LevelButton: horizontal centre, then 20 units above vertical
        // centre.
        letter_label.b_((this.V() - letter_label.V()) / 2.0f, (this.ac() - letter_label.aw()) / 2.0f - 20.0f);
        this.a(letter_label);
        // Applied after both labels are attached.
        this.p(scale);
    }

    public final void fadeOut() {
        // Always starts from 1, unlike LevelButton, which starts from fadeAlpha.
        this.a(new org.andengine.c.a.a_2(0.2f, 1.0f, 0.0f));
        for (int j = 0; j < this.aj(); ++j) {
            this.i(j).a(new org.andengine.c.a.a_2(0.2f, 1.0f, 0.0f));
        }
    }

    public final float getContentY() {
        // Reduces to ab() + (ac() - aw()) / 2. With ab() 50, ac() 160 and aw() 112, it gives 74.
        return this.ab() + (this.ac() - this.ac() * (this.aw() / this.ac())) / 2.0f;
    }

    @Override
    public final void o_() {
        super.o_();
        // The button and each child get the same 0.2-second step, so they appear together.
        this.a(new org.andengine.c.a.a_2(0.2f, 0.0f, 1.0f));
        for (int j = 0; j < this.aj(); ++j) {
            this.i(j).a(new org.andengine.c.a.a_2(0.2f, 0.0f, 1.0f));
        }
    }
}
