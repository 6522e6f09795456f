/*
 * One card in the weapon shop scene, rebuilt by build from its constructor. Index 0 shows
 * GameDataManager's best upgrade and index n shows scene.weapons at n-1. build lays out
 * background, name, icon, price rows and the action button according to the item's state. Touching
 * the background opens an info panel through WeaponSlotTouchListener. The action button runs use,
 * which buys the item and refreshes the scene, or shows a ConfirmLeavingGameScene when the
 * purchase fails.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.shop2.ArmorItem;
import com.stfalcon.galaxyrecon.shop2.WeaponItem;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.PurchaseResult;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.bonus.ShopItem;
import com.stfalcon.galaxyrecon.base.ButtonSprite;
import com.stfalcon.galaxyrecon.factory.PlayerWeapon;
import com.stfalcon.galaxyrecon.factory.WeaponFactory;

final class WeaponSlot extends org.andengine.c.e.e {

    final WeaponShopScene scene;
    ShopItem item;
    org.andengine.c.e.e icon;
    /**
     * Set only for non-zero slots holding a shotgun; then build hands its action button to
     * scene.panelSprite.
     */
    boolean isShotgun = false;
    ButtonSprite actionButton;
    int index;
    /**
     * Reset to null on each build and left null without a primary price; the secondary row reads
     * it to choose its x.
     */
    org.andengine.c.f.b_2 primaryCount;
    org.andengine.c.f.b_2 secondaryCount;

    WeaponSlot(WeaponShopScene scene, int index) {
        super(0, 0, scene.resources.weaponSlotTexture, scene.resources.vertexBufferManager);
        this.scene = scene;
        this.index = index;
        build();
    }

    void build() {
        if (index == 0) {
            item = GameDataManager.getInstance().getBestUpgrade();
        } else {
            // Slot n needs scene.weapons to hold at least n entries, and later casts require these
            // entries to be WeaponItems.
            item = scene.weapons.get(index - 1);
        }

        //unregister and detach all elements of the slot
        for (int i = 0; i < aj(); i++) {
            scene.b((org.andengine.c.c.d) i(i));
        }
        am();

        org.andengine.c.e.e slotSprite;
        org.andengine.opengl.c.c.b_2 weaponBgTexture;

        // Only WeaponItems get a touchable ButtonSprite background (pistol, available or locked
        // texture); other items get a plain sprite with the pistol texture.
        if (item instanceof WeaponItem) {
            if (((WeaponItem) item).weaponType == PlayerWeapon.PISTOL) {
                weaponBgTexture = scene.resources.pistolSlotTexture;
            } else if (((WeaponItem) item).purchasable) {
                weaponBgTexture = scene.resources.slotTextureAvailable;
            } else {
                weaponBgTexture = scene.resources.slotTextureLocked;
            }

            slotSprite = new ButtonSprite(weaponBgTexture, scene,
                    new WeaponSlotTouchListener(this));
        } else {
            weaponBgTexture = scene.resources.pistolSlotTexture;
            slotSprite = new org.andengine.c.e.e(0, 0, weaponBgTexture, scene.vertexBufferManager);
        }

        a(slotSprite);

        //title
        final org.andengine.c.f.b_2 nameText = new org.andengine.c.f.b_2(0, slotSprite.ac() * .15f,
                scene.resources.labelFont,
                item.getName(),
                scene.vertexBufferManager);

        nameText.k(weaponBgTexture.b() / 2 - nameText.V() / 2);
        a(nameText);

        // Slot 0 uses the item's own icon; other slots take the weapon texture from WeaponFactory,
        // passing true.
        if (index == 0) {
            icon = new org.andengine.c.e.e(
                    (slotSprite.V() - item.getIcon().b()) / 2,
                    slotSprite.ac() * .3f,
                    item.getIcon(),
                    scene.resources.vertexBufferManager);

        } else {
            //icon
            org.andengine.opengl.c.c.b_2 weaponIcon = WeaponFactory.getWeaponTexture(
                    ((WeaponItem) item).weaponType,
                    true);

            icon = new org.andengine.c.e.e(
                    (slotSprite.V() - weaponIcon.b()) / 2,
                    slotSprite.ac() * .3f,
                    weaponIcon,
                    scene.resources.vertexBufferManager);

            isShotgun = ((WeaponItem) item).weaponType == PlayerWeapon.SHOTGUN;
        }

        // Example: background b() 200, spacing factor 1.1 and index 2 give slotX 440.
        float slotX = (weaponBgTexture.b() * scene.itemSpacingFactor) * index;
        float slotY = 0f;

        b_(slotX, slotY);

        primaryCount = null;
        // With both prices, primary sits at x 22 and secondary at x 122; with only one price it
        // sits at x 80. Both rows use y 178, with the count text 2 past the icon.
        if (item.getPrice().primary > 0) {
            float x = 80f;
            if (item.getPrice().secondary > 0) {
                x = x - 58f;
            }

            org.andengine.c.e.e primary = new org.andengine.c.e.e(
                    x,
                    178,
                    scene.resources.primaryIconTexture,
                    scene.resources.vertexBufferManager);

            a(primary);

            primaryCount = new org.andengine.c.f.b_2(
                    primary.aa() + primary.V() + 2,
                    primary.ab() + primary.ac() / 2 - scene.resources.countFont.c() / 2,
                    scene.resources.countFont,
                    String.valueOf(item.getPrice().primary),
                    scene.vertexBufferManager);

            a(primaryCount);
        }

        if (item.getPrice().secondary > 0) {
            float x = 80f;
            if (primaryCount != null) {
                x = x + 42f;
            }

            org.andengine.c.e.e secondary = new org.andengine.c.e.e(
                    x,
                    178,
                    scene.resources.secondaryIconTexture,
                    scene.resources.vertexBufferManager);

            a(secondary);

            secondaryCount = new org.andengine.c.f.b_2(
                    secondary.aa() + secondary.V() + 2,
                    secondary.ab() + secondary.ac() / 2 - scene.resources.countFont.c() / 2,
                    scene.resources.countFont,
                    String.valueOf(item.getPrice().secondary),
                    scene.vertexBufferManager);

            a(secondaryCount);
        }

        org.andengine.opengl.c.c.b_2 buttonTexture;
        // Armor always gets the disabled texture; an unavailable weapon gets it unless upgraded;
        // everything else gets the enabled texture.
        if (((item instanceof WeaponItem) && !item.isAvailable()) ||
                item instanceof ArmorItem) {
            if (item instanceof ArmorItem) {
                buttonTexture = ResourceManager.getInstance().disabledButtonTexture;
            } else {
                if (!((WeaponItem) item).upgraded) {
                    buttonTexture = ResourceManager.getInstance().disabledButtonTexture;
                } else {
                    buttonTexture = ResourceManager.getInstance().enabledButtonTexture;
                }
            }
        } else {
            buttonTexture = ResourceManager.getInstance().enabledButtonTexture;
        }

        actionButton = new ButtonSprite(33,
                216,
                buttonTexture,
                scene,
                new WeaponSlotUseListener(this));

        if (isShotgun) {
            scene.panelSprite = actionButton;
        }

        a(actionButton);

        // Starts from availability, or true for weapons not yet upgraded. Weapons with f_() true
        // and count 1 are then overridden by whether either upgradePosition value is non-zero.
        // Armor is replaced by hasUpgrade of the selected upgrade.
        actionButton.c(item.isAvailable() ||
                ((item instanceof WeaponItem) && !((WeaponItem) item).upgraded));

        if (item instanceof WeaponItem) {
            if (actionButton.f_() && item.getCount() == 1) {
                if (((WeaponItem) item).upgradePosition.secondary != 0 ||
                        ((WeaponItem) item).upgradePosition.primary != 0) {
                    actionButton.c(true);
                } else {
                    actionButton.c(false);
                }
            }
        }

        //toggle upgrade button for armors
        if (item instanceof ArmorItem) {
            actionButton.c(GameDataManager.getInstance().hasUpgrade(GameDataManager.getInstance().getSelectedUpgrade()));
        }

        a(icon);
    }

    /**
     * Only PurchaseResult.OK refreshes items and the HUD; any other result disables the shop
     * controls and shows a ConfirmLeavingGameScene through show2.
     */
    public void use() {
        if (item.buy() == PurchaseResult.OK) {
            scene.refreshItems();
            scene.updateHud();
        } else {
            scene.setControlsEnabled(false);
            ConfirmLeavingGameScene scene2 = new ConfirmLeavingGameScene();
            scene.b(scene2);
            scene2.show2();
        }

    }

}
