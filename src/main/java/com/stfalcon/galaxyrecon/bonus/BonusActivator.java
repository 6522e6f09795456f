/*
 * Applies a chosen BonusEntry's Perk by switching on it and calling into the player or scene
 * fetched from the GameScene singleton at each step. The entry is marked applied before the
 * switch, so a Perk with no case here is only marked applied and has no other effect. Nothing
 * checks applied first, so calling activate twice repeats the effect.
 */
package com.stfalcon.galaxyrecon.bonus;

import com.stfalcon.galaxyrecon.scene.GameScene;
import org.andengine.opengl.c.c.b_2;

public class BonusActivator {
    private static final String TAG = "GalaxyRecon_" + BonusActivator.class.getName();

    /**
     * The entry whose upgrade field picks the effect; activate writes its applied flag, while
     * title, description and icon are not read by activate.
     */
    public BonusEntry bonus;
    public String title;
    public String description;
    public b_2 icon;

    public BonusActivator(BonusEntry bonus) {
        this.bonus = bonus;
    }

    public final void activate() {
        bonus.applied = true;

        switch (bonus.upgrade) {
            // The three DAMAGE tiers pass 1.1, 1.15 and 1.2 to setFireRate; the SPEED tiers pass
            // the same values to setSpeedScale.
            case DAMAGE_1:
                GameScene.getInstance().getPlayer().setFireRate(1.1f);
                break;
            case DAMAGE_2:
                GameScene.getInstance().getPlayer().setFireRate(1.15f);
                break;
            case DAMAGE_3:
                GameScene.getInstance().getPlayer().setFireRate(1.2f);
                break;
            case SPEED_1:
                GameScene.getInstance().getPlayer().setSpeedScale(1.1f);
                break;
            case SPEED_2:
                GameScene.getInstance().getPlayer().setSpeedScale(1.15f);
                break;
            case SPEED_3:
                GameScene.getInstance().getPlayer().setSpeedScale(1.2f);
                break;
            case FIRE_RATE:
                GameScene.getInstance().getPlayer().resetState();
                break;
            case SHOW_ENEMIES_HEALTH:
                GameScene.getInstance().getPlayer().state.showEnemiesHealth = true;
                break;
            // REGENERATION_5 passes 3 to startRegen and REGENERATION_10 passes 6.
            case REGENERATION_5:
                GameScene.getInstance().getPlayer().startRegen(3);
                break;
            case REGENERATION_10:
                GameScene.getInstance().getPlayer().startRegen(6);
                break;
            case LONGER_BONUSES_LAYING:
                GameScene.getInstance().updateTurrets();
                break;
            case LONGER_BONUSES_ACTIVATED:
                GameScene.getInstance().refreshDrops();
                break;
            case INCREASE_HOLDER:
                GameScene.getInstance().getPlayer().boostScale();
                break;
            case FULL_HEALTH:
                // Passes the player's getMaxHealth value to addShield, then sets healthRestored on
                // the player state.
                GameScene.getInstance().getPlayer().addShield(GameScene.getInstance().getPlayer().getMaxHealth());
                GameScene.getInstance().getPlayer().state.healthRestored = true;
                break;
        }
    }
}
