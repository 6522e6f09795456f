/*
 * Maps PlayerGuns choices to gun objects and icon regions, using the premium variant when
 * ProgressManager reports the gun as premium. getRandomGun draws any PlayerGuns constant with
 * equal chance, and getGun builds a fresh gun for an owner on each call. getGunRegion picks the
 * plain or premium icon, using a different premium test for the shop. The Weapons interface lets
 * enemy and player gun enums share one type.
 */
package com.stfalcon.galaxyrecon.factories;

import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.IGunOwner;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleGun;
import com.stfalcon.galaxyrecon.objects.guns.premium.BfgGunPremium;
import com.stfalcon.galaxyrecon.objects.guns.premium.LaserPremium;
import com.stfalcon.galaxyrecon.objects.guns.premium.LauncherPremium;
import com.stfalcon.galaxyrecon.objects.guns.premium.PistolPremium;
import com.stfalcon.galaxyrecon.objects.guns.premium.ShotGunPremium;
import com.stfalcon.galaxyrecon.objects.guns.premium.SpitfireGunPremium;
import com.stfalcon.galaxyrecon.objects.guns.premium.UziPremium;
import com.stfalcon.galaxyrecon.objects.guns.simple.BfgGun;
import com.stfalcon.galaxyrecon.objects.guns.simple.Laser;
import com.stfalcon.galaxyrecon.objects.guns.simple.Launcher;
import com.stfalcon.galaxyrecon.objects.guns.simple.MinePlanterGun;
import com.stfalcon.galaxyrecon.objects.guns.simple.Pistol;
import com.stfalcon.galaxyrecon.objects.guns.simple.ShotGun;
import com.stfalcon.galaxyrecon.objects.guns.simple.SpitfireGun;
import com.stfalcon.galaxyrecon.objects.guns.simple.Uzi;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class GunFactory {
    /**
     * Cached once, in PlayerGuns declaration order, so each random pick avoids calling values()
     * again.
     */
    private static final List<PlayerGuns> VALUES =
            Collections.unmodifiableList(Arrays.asList(PlayerGuns.values()));
    private static final int SIZE = VALUES.size();
    private static final Random RANDOM = new Random();

    /**
     * Each of the 8 constants has a 1 in 8 chance. This uses the class's own Random, not the
     * app-wide generator.
     */
    public static PlayerGuns getRandomGun()  {
        return VALUES.get(RANDOM.nextInt(SIZE));
    }

    /**
     * Creates a new gun object for the owner on every call. For each choice, the premium class is
     * used only when isPremiumGun returns true; MINE_PLANTER builds a MinePlanterGun either way. A
     * PlayerGuns constant with no case here falls to the default Pistol.
     */
    public static SimpleGun getGun(PlayerGuns pChoice, IGunOwner pGunOwner){
        SimpleGun gun;
        switch(pChoice){
            case PISTOL:
                if(!ProgressManager.getInstance().isPremiumGun(pChoice)){
                    gun = new Pistol(pGunOwner);
                }
                else{
                    gun = new PistolPremium(pGunOwner);
                }
                break;
            case SHOTGUN:
                if(!ProgressManager.getInstance().isPremiumGun(pChoice)){
                    gun = new ShotGun(pGunOwner);
                }
                else{
                    gun = new ShotGunPremium(pGunOwner);
                }
                break;
            case UZI:
                if(!ProgressManager.getInstance().isPremiumGun(pChoice)){
                    gun = new Uzi(pGunOwner);
                }
                else{
                    gun = new UziPremium(pGunOwner);
                }
                break;
            case LAUNCHER:
                if(!ProgressManager.getInstance().isPremiumGun(pChoice)){
                    gun = new Launcher(pGunOwner);
                }
                else{
                    gun = new LauncherPremium(pGunOwner);
                }
                break;
            case LASER:
                if(!ProgressManager.getInstance().isPremiumGun(pChoice)){
                    gun = new Laser(pGunOwner);
                }
                else{
                    gun = new LaserPremium(pGunOwner);
                }
                break;
            case SPITFIRE:
                if(!ProgressManager.getInstance().isPremiumGun(pChoice)){
                    gun = new SpitfireGun(pGunOwner);
                }
                else{
                    gun = new SpitfireGunPremium(pGunOwner);
                }
                break;
            case BFG:
                if(!ProgressManager.getInstance().isPremiumGun(pChoice)){
                    gun = new BfgGun(pGunOwner);
                }
                else{
                    gun = new BfgGunPremium(pGunOwner);
                }
                break;
            case MINE_PLANTER:
                if(!ProgressManager.getInstance().isPremiumGun(pChoice)){
                    gun = new MinePlanterGun(pGunOwner);
                }
                else{
                    gun = new MinePlanterGun(pGunOwner);
                }
                break;
            default:
                gun = new Pistol(pGunOwner);
        }
        return gun;
    }

    /**
     * In game, the premium icon follows isPremiumGun. In the shop, the premium icon is shown when
     * the gun record's isAbleToBuy is false.
     */
    public static ITiledTextureRegion getGunRegion(PlayerGuns pChoice, boolean isForShop){

        boolean isPremium = false;
        if(!isForShop){
            isPremium = ProgressManager.getInstance().isPremiumGun(pChoice);
        }else {
            // getGunByType must return a record for every choice shown in the shop, because its
            // result is used directly.
            if(!ProgressManager.getInstance().getGunByType(pChoice).isAbleToBuy()){
                isPremium = true;
            }
        }

        ITiledTextureRegion gun;
        switch(pChoice){
            case PISTOL:
                gun = ResourcesManager.getInstance().pistolIconRegion;
                if(isPremium){
                    gun = ResourcesManager.getInstance().pistolPremiumIconRegion;
                }
                break;

            case SHOTGUN:
                gun = ResourcesManager.getInstance().shotgunIconRegion;
                if(isPremium){
                    gun = ResourcesManager.getInstance().shotgunPremiumIconRegion;
                }
                break;

            case UZI:
                gun = ResourcesManager.getInstance().uziIconRegion;
                if(isPremium){
                    gun = ResourcesManager.getInstance().uziPremiumIconRegion;
                }
                break;

            case LAUNCHER:
                gun = ResourcesManager.getInstance().launcherIconRegion;
                if(isPremium){
                    gun = ResourcesManager.getInstance().launcherPremiumIconRegion;
                }
                break;

            case LASER:
                gun = ResourcesManager.getInstance().laserIconRegion;
                if(isPremium){
                    gun = ResourcesManager.getInstance().laserPremiumIconRegion;
                }
                break;

            case SPITFIRE:
                gun = ResourcesManager.getInstance().spitfireIconRegion;
                if(isPremium){
                    gun = ResourcesManager.getInstance().spitfirePremiumIconRegion;
                }
                break;

            case BFG:
                gun = ResourcesManager.getInstance().bfgIconRegion;
                if(isPremium){
                    gun = ResourcesManager.getInstance().bfgPremiumIconRegion;
                }
                break;

            case MINE_PLANTER:
                gun = ResourcesManager.getInstance().mineIconRegion;
                if(isPremium){
                    gun = ResourcesManager.getInstance().mineIconRegion;
                }
                break;
            // Any constant not listed above gets the plain pistol icon.
            default:
                gun = ResourcesManager.getInstance().pistolIconRegion;
        }
        return gun;

    }


    /**
     * Marker type with no methods, so enemy and player gun enums can be handled as one type.
     */
    public interface Weapons{

    }

    public enum EnemiesGuns implements Weapons {
        BOSS_MUCUS_GUN,
        SPIDER_GUN
    }

    /**
     * Declaration order fixes the order of VALUES and each constant's ordinal. A new constant
     * needs its own case in getGun and getGunRegion, or it gets the pistol.
     */
    public enum PlayerGuns implements Weapons {
        PISTOL,
        SHOTGUN,
        UZI,
        LAUNCHER,
        LASER,
        SPITFIRE,
        BFG,
        MINE_PLANTER

    }
}
