/*
 * Holds one armor's layout and stats: a resistance percentage, overall size, leg swing, gun-hold
 * coordinates, four BaseArmorPart pieces and a shadow. The constructor fills only resistance, type
 * and leg offset. The part and shadow fields stay null until the protected setUp methods run,
 * which ArmorFactory calls for every armor it builds.
 */
package com.stfalcon.galaxyrecon.objects.shields;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * Базовый объект экипировки
 */
public class BaseArmor {
    /**
     * Both stay 100 until a factory method overwrites them.
     */
    public float fullWidth = 100, fullHeight = 100;
    public BaseArmorPart torsShield;
    public BaseArmorPart headShield;
    public BaseArmorPart rightLegShield;
    public BaseArmorPart leftLegShield;
    //  Текстура тени
    public ITextureRegion shadowRegion;
    //  Позиция спавна тени
    public float shadowX, shadowY;

    //  0-100
    public int damagePercentResistance = 0;

    //  На сколько пикселей двигаются ноги при беге
    public int legsMaxOffset = 12;

    //  X и Y - позиция руки относительно крайней левой/правой частей оружия
    public float gunRotationLeftX, gunRotationRightX;
    //  Y общее для обеих рук
    public float gunRotationY;

    public ArmorType armorType;


    public BaseArmor(int pDamagePercentResistance, ArmorType pArmorType) {
        this.damagePercentResistance = pDamagePercentResistance;
        // This repeats the field default of 12; factory methods set their own value afterwards.
        this.legsMaxOffset = 12;
        this.armorType = pArmorType;
    }

    protected void setUpTorsArmor(ITiledTextureRegion remboTorsRegion, float pX, float pY) {
        // Each setUp call replaces the previous part with a new one, so calling it twice keeps
        // only the latest texture and offset.
        torsShield = new BaseArmorPart(remboTorsRegion, pX, pY);
    }

    protected void setUpLeftLegArmor(ITiledTextureRegion remboLegRegion, float pX, float pY) {
        leftLegShield = new BaseArmorPart(remboLegRegion, pX, pY);
    }

    protected void setUpRightLegArmor(ITiledTextureRegion remboLegRegion, float pX, float pY) {
        rightLegShield = new BaseArmorPart(remboLegRegion, pX, pY);
    }

    protected void setUpHeadArmor(ITiledTextureRegion remboHeadRegion, float pX, float pY) {
        headShield = new BaseArmorPart(remboHeadRegion, pX, pY);
    }

    protected void setUpShadow(ITextureRegion pShadowRegion, float pX, float pY) {
        shadowRegion = pShadowRegion;
        shadowX = pX;
        shadowY = pY;
    }


    public enum ArmorType {EMPTY, LIGHT, MEDIUM, HEAVY}


}
