/*
 * Wraps a BasicPerk with the display data (title, description, icon) that PerksType.getPerk fills
 * in. activate applies the perk's effect to the GameScene's player or scene. Until getPerk sets
 * them, the display fields are null. Each perk type is handled by one case, so a type added to
 * PerksType without a case here is marked taken but has no effect.
 */
package com.stfalcon.galaxyrecon.objects.basic_objects;

import com.stfalcon.galaxyrecon.scenes.GameScene;

import org.andengine.opengl.texture.region.ITextureRegion;

public class PerkWithRegion{
    private static final String LOG_TAG = "GalaxyRecon_" + PerkWithRegion.class.getName();
    public BasicPerk basicPerk;
    public ITextureRegion textureRegion;
    public String title;
    public String discription;

    public PerkWithRegion(BasicPerk pBasicPerk) {
        basicPerk = pBasicPerk;
    }

    /**
     * The perk is marked taken before its effect runs, so the flag is set even for a type with no
     * case.
     */
    public void activate() {
        basicPerk.isTakken = true;
        switch (basicPerk.perkType) {
            // Tiers set the coefficient rather than multiply it, so taking a higher tier replaces
            // the lower one: 1.1, then 1.15, then 1.2.
            case SPEED_1:

                GameScene.getInstance().getPlayer().setSpeedPlayerCoef(1.1f);
                break;
            case SPEED_2:
                GameScene.getInstance().getPlayer().setSpeedPlayerCoef(1.15f);

                break;
            case SPEED_3:
                GameScene.getInstance().getPlayer().setSpeedPlayerCoef(1.2f);
                break;
            case DAMAGE_1:
                GameScene.getInstance().getPlayer().setDamageCoef(1.1f);

                break;
            case DAMAGE_2:
                GameScene.getInstance().getPlayer().setDamageCoef(1.15f);

                break;
            case DAMAGE_3:
                GameScene.getInstance().getPlayer().setDamageCoef(1.2f);

                break;
            case FIRE_RATE:
                GameScene.getInstance().getPlayer().setPerkFireRateCoef(1.3f);
                break;
            case SHOW_ENEMIES_HEALTH:
                GameScene.getInstance().getPlayer().currentPerksValues.isMonsterVisionEnabled = true;
                break;
            // The values 3 and 6 match the 3% and 6% per second in the PerksType descriptions.
            case REGENERATION_5:

                GameScene.getInstance().getPlayer().startRegeneratingOn(3);
                break;
            case REGENERATION_10:

                GameScene.getInstance().getPlayer().startRegeneratingOn(6);
                break;
            case LONGER_BONUSES_LAYING:
                GameScene.getInstance().longerBonusesLaying();
                break;
            case LONGER_BONUSES_ACTIVATED:
                GameScene.getInstance().longerBonusesActivated();
                break;
            case INCREASE_HOLDER:
                GameScene.getInstance().getPlayer().increaseHolderOn(1.25f);
                break;
            // Adds the full maximum health as an amount, then sets the flag that marks full
            // recovery as taken.
            case FULL_HEALTH:
                GameScene.getInstance().getPlayer().addHealth(GameScene.getInstance().getPlayer().getMaxHealth());
                GameScene.getInstance().getPlayer().currentPerksValues.isFullRecovery =true;
                break;
        }
    }

}
