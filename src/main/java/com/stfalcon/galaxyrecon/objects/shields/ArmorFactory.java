/*
 * Builds the player's BaseArmor variants and picks display textures for armor progress. Each
 * get...Armor method creates a fresh BaseArmor with its own resistance and type and overrides
 * size, leg offset and gun-hold coordinates. It then attaches torso, head, both legs and shadow
 * from ResourcesManager at fixed pixel offsets. getArmor maps a ProgressArmor level to one of
 * these builders, and getFullArmorTexture maps type and level to a single texture for display.
 */
package com.stfalcon.galaxyrecon.objects.shields;

import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.progress.ProgressArmor;

import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Фабрика для генерации экипировки игрока
 */
public class ArmorFactory {
    public static int HEAVY_DAMAGE_RES = 75;

    /**
     * Создать пустую экипировку
     *
     * @return armor объект
     */
    public static BaseArmor getEmptyArmor() {
        // Zero resistance. The layout numbers below are tuned to the empty armor textures and must
        // change together with them.
        BaseArmor result = new BaseArmor(0, BaseArmor.ArmorType.EMPTY);

        result.fullWidth = 74;
        result.fullHeight = 135;
        result.legsMaxOffset = 12;
        result.gunRotationLeftX = -17;
        result.gunRotationRightX = 18;
        result.gunRotationY = -3;

        result.setUpTorsArmor(ResourcesManager.getInstance().emptyArmorBodyRegion, 0, 0);
        // A negative y places the head above the torso origin. The left leg sits at the larger x,
        // 37 against 15 for the right.
        result.setUpHeadArmor(ResourcesManager.getInstance().emptyArmorHeadRegion, 11, -51);
        result.setUpLeftLegArmor(ResourcesManager.getInstance().emptyArmorLegRegion, 37, 54);
        result.setUpRightLegArmor(ResourcesManager.getInstance().emptyArmorLegRegion, 15, 54);
        result.setUpShadow(ResourcesManager.getInstance().emptyArmorShadowRegion, 15, 77);

        return result;
    }

    /**
     * Создать лёгкую экипировку
     *
     * @return armor объект
     */
    public static BaseArmor getLightArmor() {
        // Resistance rises by 15 per tier: 0 empty, 15 light, 30 medium, 45 heavy.
        BaseArmor result = new BaseArmor(15, BaseArmor.ArmorType.LIGHT);

        result.fullWidth = 81;
        result.fullHeight = 147;
        result.legsMaxOffset = 10;
        result.gunRotationLeftX = -18;
        result.gunRotationRightX = 25;
        result.gunRotationY = -1;

        result.setUpTorsArmor(ResourcesManager.getInstance().lightArmorBodyRegion, 0, 0);
        result.setUpHeadArmor(ResourcesManager.getInstance().lightArmorHeadRegion, 13, -55);
        result.setUpLeftLegArmor(ResourcesManager.getInstance().lightArmorLegRegion, 43, 57);
        result.setUpRightLegArmor(ResourcesManager.getInstance().lightArmorLegRegion, 13, 57);
        result.setUpShadow(ResourcesManager.getInstance().lightArmorShadowRegion, 17, 86);

        return result;
    }

    /**
     * Создать среднюю экипировку
     *
     * @return armor объект
     */
    public static BaseArmor getMediumArmor() {
        BaseArmor result = new BaseArmor(30, BaseArmor.ArmorType.MEDIUM);

        result.fullWidth = 91;
        result.fullHeight = 145;
        result.legsMaxOffset = 9;
        result.gunRotationLeftX = -15;
        // gunRotationRightX rises with tier (18, 25, 36, 54) as fullWidth rises (74, 81, 91, 114).
        result.gunRotationRightX = 36;
        result.gunRotationY = 0;

        result.setUpTorsArmor(ResourcesManager.getInstance().mediumArmorBodyRegion, 0, 0);
        result.setUpHeadArmor(ResourcesManager.getInstance().mediumArmorHeadRegion, 18, -51);
        result.setUpLeftLegArmor(ResourcesManager.getInstance().mediumArmorLegRegion, 50, 50);
        result.setUpRightLegArmor(ResourcesManager.getInstance().mediumArmorLegRegion, 22, 50);
        result.setUpShadow(ResourcesManager.getInstance().mediumArmorShadowRegion, 26, 90);

        return result;
    }

    /**
     * Создать тяжёлую экипировку
     *
     * @return armor объект
     */
    public static BaseArmor getHeavyArmor() {
        BaseArmor result = new BaseArmor(45, BaseArmor.ArmorType.HEAVY);

        result.fullWidth = 114;
        result.fullHeight = 160;
        // Heavier tiers get a smaller legsMaxOffset, from 12 on empty down to 8 here.
        result.legsMaxOffset = 8;
        result.gunRotationLeftX = -13;
        result.gunRotationRightX = 54;
        result.gunRotationY = 12;

        result.setUpTorsArmor(ResourcesManager.getInstance().heavyArmorBodyRegion, 0, 0);
        result.setUpHeadArmor(ResourcesManager.getInstance().heavyArmorHeadRegion, 27, -39);
        result.setUpLeftLegArmor(ResourcesManager.getInstance().heavyArmorLegRegion, 60, 65);
        result.setUpRightLegArmor(ResourcesManager.getInstance().heavyArmorLegRegion, 27, 65);
        result.setUpShadow(ResourcesManager.getInstance().heavyArmorShadowRegion, 22, 93);

        return result;
    }

    /**
     * Получить текстуру элемента экипировки
     *
     * @param pArmor   данные об экипировке
     * @param isForShop Для магазина
     * @return TextureRegion
     */
    public static ITextureRegion getFullArmorTexture(ProgressArmor pArmor, boolean isForShop) {
        // Only the EMPTY type looks at armorLevel. LIGHT, MEDIUM and HEAVY return the body region
        // of that tier. A null armorType makes the switch throw NullPointerException.
        switch (pArmor.armorType) {
            case EMPTY:
                switch (pArmor.armorLevel) {
                    // Example: type EMPTY with level 2 returns mediumFullArmorRegion. Level 7 or
                    // -1 falls to default and returns the empty full texture.
                    case 0:
                        return ResourcesManager.getInstance().emptyFullArmorRegion;
                    case 1:
                        return ResourcesManager.getInstance().lightFullArmorRegion;
                    case 2:
                        return ResourcesManager.getInstance().mediumFullArmorRegion;
                    case 3:
                        return ResourcesManager.getInstance().heavyFullArmorRegion;
                    default:
                        return ResourcesManager.getInstance().emptyFullArmorRegion;
                }
            case LIGHT:
                return ResourcesManager.getInstance().lightArmorBodyRegion;
            case MEDIUM:
                return ResourcesManager.getInstance().mediumArmorBodyRegion;
            case HEAVY:
                return ResourcesManager.getInstance().heavyArmorBodyRegion;
        }
        // Reached only if no case matches. All four ArmorType constants are covered, but Java
        // still requires a return after a switch without default.
        return ResourcesManager.getInstance().emptyFullArmorRegion;
    }

    public static BaseArmor getArmor(ProgressArmor armor) {
        // Chooses by armorLevel alone and ignores armorType. Level 3 gives heavy armor with 45
        // resistance, while 0 or any level outside 1 to 3 gives empty armor. Each call builds a
        // new object.
        switch (armor.armorLevel) {
            case 1:
                return getLightArmor();
            case 2:
                return getMediumArmor();
            case 3:
                return getHeavyArmor();
        }
        return getEmptyArmor();
    }
}
