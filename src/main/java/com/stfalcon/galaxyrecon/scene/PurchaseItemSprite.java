/*
 * One shop slot on the pause slider, backed by the shopItems entry at index. The constructor
 * places the slot by index, then adds an icon, a title, coin and gold prices, and a buy button
 * whose PurchaseClickListener calls onPurchase. updateState gives the buy button an r value of
 * 0.45 while canBuy is false and rebuilds the AMMO icon. onPurchase buys the item, branches on the
 * PurchaseResult, and writes a per-type message to the pause title.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.PurchaseResult;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.bonus.Consumable;
import com.stfalcon.galaxyrecon.bonus.ConsumableShopItem;
import com.stfalcon.galaxyrecon.base.ButtonSprite;
import com.stfalcon.galaxyrecon.factory.PlayerWeapon;
import com.stfalcon.galaxyrecon.factory.WeaponFactory;

final class PurchaseItemSprite extends org.andengine.c.e.e {
    /**
     * Cast from shopItems at index, so an entry that is not a ConsumableShopItem throws
     * ClassCastException.
     */
    ConsumableShopItem item;
    private org.andengine.c.e.e icon;
    ButtonSprite buyButton;
    int index;
    final PauseScene pauseScene;

    public PurchaseItemSprite(PauseScene pauseScene, int index) {
        super(0, 0, pauseScene.resources.itemSlotTexture, pauseScene.resources.vbom);

        this.pauseScene = pauseScene;
        this.index = index;
        am();
        pauseScene.pauseLayer.b((org.andengine.c.c.d) buyButton);

        org.andengine.opengl.c.c.b_2 slotTex = pauseScene.resources.itemSlotTexture;
        float slotWidth = slotTex.b();
        // Slots sit end to end: with a slot b() of 200 and itemScale 1.25, index 3 lands at 750.
        b_(slotWidth * pauseScene.itemScale * index, 0);

        org.andengine.opengl.c.c.b_2 buyTex = ResourceManager.getInstance().buyButtonTexture;
        // buyButton must exist before updateState reads it; it is added as a child last.
        buyButton = new ButtonSprite(33, 216, buyTex, pauseScene.camera.n(), new PurchaseClickListener(this));
        item = (ConsumableShopItem) GameDataManager.getInstance().getData().shopItems.get(index);
        updateIcon();
        org.andengine.c.f.b_2 itemLabel = new org.andengine.c.f.b_2(0, 0.15f * slotTex.c(), pauseScene.resources.smallFont, item.getTitle(), pauseScene.vertexBufferObjectManager);
        itemLabel.k(slotTex.b() / 2 - itemLabel.V() / 2);
        a(itemLabel);

        org.andengine.c.f.b_2 countLabel = null;
        // Coins start at 22 when a gold price follows and at 73 when alone; the gold icon goes to
        // 122 after a coin label, or to 80 alone.
        if (item.getPrice().coins > 0) {
            float coinsX = item.getPrice().gold > 0 ? 22 : 73;
            org.andengine.c.e.e coinsIcon = new org.andengine.c.e.e(coinsX, 178, pauseScene.resources.coinIcon, pauseScene.resources.vbom);
            a(coinsIcon);
            float labelX = coinsIcon.aa() + coinsIcon.V() + 5;
            float labelY = coinsIcon.ac() / 2 + coinsIcon.ab() - pauseScene.resources.smallFont.c() / 2;
            String labelText = String.valueOf(item.getPrice().coins);
            a(countLabel = new org.andengine.c.f.b_2(labelX, labelY, pauseScene.resources.smallFont, labelText, pauseScene.vertexBufferObjectManager));
        }
        if (item.getPrice().gold > 0) {
            float gemX = countLabel != null ? 122 : 80;
            org.andengine.c.e.e gemIcon = new org.andengine.c.e.e(gemX, 178, pauseScene.resources.goldIcon, pauseScene.resources.vbom);
            a(gemIcon);
            float labelX = gemIcon.aa() + gemIcon.V() + 5;
            float labelY = gemIcon.ac() / 2 + gemIcon.ab() - pauseScene.resources.smallFont.c() / 2;
            String labelText = String.valueOf(item.getPrice().gold);
            a(new org.andengine.c.f.b_2(labelX, labelY, pauseScene.resources.smallFont, labelText, pauseScene.vertexBufferObjectManager));
        }

        updateState();
        a(buyButton);
    }

    private void updateIcon() {
        // AMMO slots show the equipped weapon's texture, or GameDataManager's selected weapon when
        // the equipped one is the PISTOL; other types show their own icon.
        org.andengine.opengl.c.c.b_2 iconTex = item.type != Consumable.AMMO ? item.getIcon() :
                GameScene.getInstance().getPlayer().getWeapon().getType() != PlayerWeapon.PISTOL ?
                        WeaponFactory.getWeaponTexture((PlayerWeapon) GameScene.getInstance().getPlayer().getWeapon().getType(), false) :
                        WeaponFactory.getWeaponTexture(GameDataManager.getInstance().getSelectedWeapon(), false);

        // Any earlier icon is passed through d() and av() before being replaced, since updateState
        // calls this repeatedly for AMMO.
        if (icon != null) {
            icon.d();
            icon.av();
        }

        icon = new org.andengine.c.e.e((V() - iconTex.b()) / 2, item.type != Consumable.AMMO ? 0.35f * ac() : 0.3f * ac(), iconTex, pauseScene.resources.vbom);

        a(icon);
    }

    public final void updateState() {
        if (!item.canBuy()) {
            buyButton.r(0.45F);
        } else {
            buyButton.r(1.0F);
        }
        // The AMMO icon is rebuilt every time because it follows the player's current weapon.
        if (item.type == Consumable.AMMO) updateIcon();
    }

    public final void onPurchase() {
        String msg;
        PurchaseResult result = item.buy();
        switch (result) {
            // FULL_OF_GOOD changes nothing here, but the message switch below still runs.
            case FULL_OF_GOOD:
                break;
            case OK:
                if (item instanceof ConsumableShopItem) {
                    // Reads the Integer stored under the type's name, uses 0 when it is absent,
                    // and writes that value back, so the key exists afterwards.
                    Integer stored = (Integer) GameScene.getInstance().levelEvents.get(item.type.name());
                    int count = stored != null ? stored : 0;
                    GameScene.getInstance().levelEvents.put(item.type.name(), count);
                }
                GameScene.getInstance().spentCoins = item.getPrice().coins;
                GameScene.getInstance().spentGold = item.getPrice().gold;
                pauseScene.updateHud();
                break;
            // Any other result opens a ConfirmLeavingGameScene child layer and calls its show2.
            default:
                ConfirmLeavingGameScene gameScene = new ConfirmLeavingGameScene();
                pauseScene.setChildLayer(gameScene);
                gameScene.show2();
                break;
        }

        // The message is chosen by item type whatever the purchase result; types without a case
        // fall back to the pause title.
        switch (item.type) {
            case STIMPACK:
                GameScene g = GameScene.getInstance();
                // health × 100 is truncated, so 0.756 reads as 75; the health bar is redrawn with
                // the same value.
                float health = g.getPlayer().getHealth();
                msg = GameActivity.getInstance()
                        .getString(
                                R.string.msg_after_buy_stimpack,
                                String.valueOf((int) (health * 100))
                        );
                g.updateHealthBar(health);
                break;
            case GRENADE:
                // Appends the R.plurals.grenade form chosen by the same upgrade level to the
                // formatted text.
                msg = GameActivity.getInstance()
                        .getString(
                                R.string.msg_after_buy_grenade,
                                GameDataManager.getInstance().getUpgradeLevel(item.type)
                        )
                        + " " + GameActivity.getInstance()
                        .getResources()
                        .getQuantityString(R.plurals.grenade, GameDataManager.getInstance().getUpgradeLevel(item.type));
                break;
            case REVIVE:
                msg = GameActivity.getInstance()
                        .getString(
                                R.string.msg_after_buy_lives,
                                GameDataManager.getInstance().getUpgradeLevel(item.type),
                                ConsumableShopItem.defaultLimit
                        );
                break;
            case DAMAGE:
                msg = GameActivity.getInstance()
                        .getString(
                                R.string.msg_after_buy_damage_bonus
                        );
                break;
            case FIRERATE:
                msg = GameActivity.getInstance()
                        .getString(
                                R.string.msg_after_buy_firerate_bonus
                        );
                break;
            case AMMO:
                msg = GameActivity.getInstance()
                        .getString(
                                R.string.msg_after_buy_ammo,
                                GameScene.getInstance().getPlayer().getWeapon().getAmmo()
                        );
                break;
            default:
                msg = GameActivity.getInstance()
                        .getString(
                                R.string.scene_pause
                        );
        }

        // After setting the title, the button's r value is recomputed as in updateState, but
        // without the icon refresh.
        pauseScene.titleLabel.a(msg);
        if (!item.canBuy()) {
            buyButton.r(0.45F);
        } else {
            buyButton.r(1.0F);
        }
    }
}
