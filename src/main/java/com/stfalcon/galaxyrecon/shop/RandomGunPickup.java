/*
 * Weapon pickup that picks a random weapon each time it spawns, from the weapons GameDataManager
 * lists as available. The pickup shows that weapon's texture. Activating it gives the player a
 * fresh weapon of that type.
 */
package com.stfalcon.galaxyrecon.shop;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.entity.PlayerShip;
import com.stfalcon.galaxyrecon.entity.bonus.Bonus;
import com.stfalcon.galaxyrecon.bonus.PickupType2;
import com.stfalcon.galaxyrecon.scene.GameScene;
import com.stfalcon.galaxyrecon.shop2.WeaponItem;
import com.stfalcon.galaxyrecon.factory.PlayerWeapon;
import com.stfalcon.galaxyrecon.factory.WeaponFactory;

import java.util.ArrayList;

public class RandomGunPickup extends Bonus {
    private static final String TAG = "xGame" + RandomGunPickup.class.getName();

    private PlayerWeapon weapon;

    public RandomGunPickup(int spawnWeight) {
        // No texture is given at construction; spawn sets textureRegion once the weapon is known.
        super(PickupType2.GUN, null, true, 1.0f);
        this.spawnWeight = spawnWeight;
    }

    @Override
    public final void spawn() {
        // Pick one of the available weapons at random
        ArrayList<WeaponItem> weapons = GameDataManager.getInstance().getAvailableWeapons();
        // An empty list leaves weapon null, and that null is then passed to getWeaponTexture and
        // later to createWeapon.
        weapon = weapons.isEmpty() ? null : weapons.get(GalaxyReconApp.getInstance().random.nextInt(weapons.size())).weaponType;
        // The texture is set first, then sprites and body are rebuilt and the scale reset, and
        // only then does the base spawn run.
        textureRegion = WeaponFactory.getWeaponTexture(weapon, false);
        initSprites();
        initBody();
        scale = 1f;
        super.spawn();
    }

    /**
     * Uses the weapon chosen at the last spawn and builds a new instance of it for the player.
     */
    @Override
    public final void onActivated() {
        PlayerShip player = GameScene.getInstance().getPlayer();
        player.swapWeapon(WeaponFactory.createWeapon(weapon, player));
    }
}
