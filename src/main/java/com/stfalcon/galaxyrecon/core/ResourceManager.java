/*
 * Holds the game's texture regions and fonts on one shared instance, so scenes read them from
 * public fields instead of loading files themselves. Each load method creates one or more atlases,
 * points TextureRegionHelper at an asset folder, cuts named image files into regions stored in
 * fields, then hands each atlas to buildAtlas. setup must run before any loader because the
 * loaders read activity or engine. Until a loader runs, the fields it fills stay null. The getters
 * map planets, consumables and integer type codes onto loaded fields, and the unload methods call
 * k() on specific atlases.
 */
package com.stfalcon.galaxyrecon.core;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.base.ShakingCamera;
import com.stfalcon.galaxyrecon.bonus.Consumable;
import com.stfalcon.galaxyrecon.util.FontHelper;
import com.stfalcon.galaxyrecon.util.TextureRegionHelper;

import java.util.ArrayList;

/**
 * Fields are public and mutable and some are written by more than one loader. playerShadow is set
 * by both loadShields and loadHud, and levelsAtlas by both loadLevels and loadPlanetSelect, so the
 * order of load calls decides which value a field finally holds.
 */
public class ResourceManager {
    /**
     * Concatenates a fixed prefix with the fully qualified class name, giving
     * "GalaxyRecon_com.stfalcon.galaxyrecon.core.ResourceManager".
     */
    public static final String TAG = "GalaxyRecon_" + ResourceManager.class.getName();
    /**
     * The joystick regions, including joystickAreaLeft declared further down, are filled by
     * loadMenuButtons from textures/menu/buttons/, so in-game controls depend on the menu button
     * loader having run.
     */
    public org.andengine.opengl.c.c.b_2 joystickItemLeft;
    public org.andengine.opengl.c.c.b_2 joystickAreaRight;
    public org.andengine.opengl.c.c.b_2 joystickItemRight;
    /**
     * holdToMove, holdToAim and tapToEnterShop are filled near the end of loadHud into
     * uiOverlayAtlas, after the base path is reset to textures/game/ui/.
     */
    public org.andengine.opengl.c.c.b_2 holdToMove;
    public org.andengine.opengl.c.c.b_2 holdToAim;
    public org.andengine.opengl.c.c.b_2 tapToEnterShop;
    /**
     * Filled last in loadHud from transparent.png, in a separate atlas with its own small
     * construction arguments, built after the other three HUD atlases.
     */
    public org.andengine.opengl.c.c.c transparent;
    /**
     * bullet through bulletWeb, grenadeProjectile, rocket and the two bottles come from
     * loadBullets; trapMark is the exception and is filled by loadHud into uiAtlas.
     */
    public org.andengine.opengl.c.c.c bullet;
    public org.andengine.opengl.c.c.c rocket;
    public org.andengine.opengl.c.c.c grenadeProjectile;
    public org.andengine.opengl.c.c.c bulletGrenade;
    public org.andengine.opengl.c.c.c explosionBottle;
    public org.andengine.opengl.c.c.c trapBottle;
    public org.andengine.opengl.c.c.c trapMark;
    public org.andengine.opengl.c.c.c bulletWeb;
    /**
     * Loaded with the menu buttons in loadMenuButtons, not with the other game-screen textures.
     */
    public org.andengine.opengl.c.c.b_2 grenadeButton;
    /**
     * explosion, fire, the muzzle-fire fields and smallExplosion are all cut by loadBullets into
     * bulletsAtlas, after its base path switches to textures/game/weapons/explosions/.
     */
    public org.andengine.opengl.c.c.c explosion;
    public org.andengine.opengl.c.c.c fire;
    public org.andengine.opengl.c.c.c bulletLaser;
    public org.andengine.opengl.c.c.c bulletBfg;
    public org.andengine.opengl.c.c.c bulletBlood;
    public org.andengine.opengl.c.c.c smallExplosion;
    /**
     * Enemy body-part fields come from loadEnemies. For each enemy folder, head, leg, torso and
     * hand are tiled with arguments 3 and 1, and the shadow is a plain region. All of them share
     * the single enemiesAtlas.
     */
    public org.andengine.opengl.c.c.e zombie1Torso;
    public org.andengine.opengl.c.c.e zombie1Head;
    public org.andengine.opengl.c.c.e zombie1Hand;
    public org.andengine.opengl.c.c.e zombie1Leg;
    public org.andengine.opengl.c.c.e spiderBigTorso;
    public org.andengine.opengl.c.c.e spiderBigHead;
    public org.andengine.opengl.c.c.e spiderBigHand;
    public org.andengine.opengl.c.c.e spiderBigLeg;
    public org.andengine.opengl.c.c.b_2 spiderBigShadow;
    public org.andengine.opengl.c.c.e spider1Torso;
    public org.andengine.opengl.c.c.e spider1Head;
    public org.andengine.opengl.c.c.e spider1Hand;
    public org.andengine.opengl.c.c.e spider1Leg;
    public org.andengine.opengl.c.c.b_2 spider1Shadow;
    public org.andengine.opengl.c.c.e spider2Torso;
    public org.andengine.opengl.c.c.e spider2Head;
    public org.andengine.opengl.c.c.e spider2Hand;
    public org.andengine.opengl.c.c.e spider2Leg;
    public org.andengine.opengl.c.c.b_2 spider2Shadow;
    public org.andengine.opengl.c.c.e spider3Torso;
    public org.andengine.opengl.c.c.e spider3Head;
    public org.andengine.opengl.c.c.e spider3Hand;
    public org.andengine.opengl.c.c.e spider3Leg;
    public org.andengine.opengl.c.c.b_2 spider3Shadow;
    public org.andengine.opengl.c.c.e spiderBossTorso;
    public org.andengine.opengl.c.c.e spiderBossHead;
    public org.andengine.opengl.c.c.e spiderBossHand;
    public org.andengine.opengl.c.c.e spiderBossLeg;
    public org.andengine.opengl.c.c.b_2 spiderBossShadow;
    public org.andengine.opengl.c.c.e bigZombie1Torso;
    public org.andengine.opengl.c.c.b_2 zombie1Shadow;
    public org.andengine.opengl.c.c.e zombie2Torso;
    public org.andengine.opengl.c.c.e zombie2Head;
    public org.andengine.opengl.c.c.e zombie2Leg;
    public org.andengine.opengl.c.c.e zombie2Hand;
    public org.andengine.opengl.c.c.b_2 zombie2Shadow;
    public org.andengine.opengl.c.c.e zombie3Torso;
    public org.andengine.opengl.c.c.e zombie3Head;
    public org.andengine.opengl.c.c.e zombie3Leg;
    public org.andengine.opengl.c.c.e zombie3Hand;
    public org.andengine.opengl.c.c.b_2 zombie3Shadow;
    public org.andengine.opengl.c.c.e bossTorso;
    public org.andengine.opengl.c.c.e bossHead;
    public org.andengine.opengl.c.c.e bossLeg;
    public org.andengine.opengl.c.c.e bossHand;
    public org.andengine.opengl.c.c.b_2 bossShadow;
    public org.andengine.opengl.c.c.e doctorTorso;
    public org.andengine.opengl.c.c.e doctorHead;
    public org.andengine.opengl.c.c.e doctorLeg;
    public org.andengine.opengl.c.c.e doctorHand;
    public org.andengine.opengl.c.c.b_2 doctorShadow;
    /**
     * The enemy tower has only a torso and a shadow here; the turret regions (towerGun,
     * towerSmallGun, towerRocketGun, towerLaserGun) are loaded separately by loadGuns.
     */
    public org.andengine.opengl.c.c.e towerTorso;
    public org.andengine.opengl.c.c.b_2 towerShadow;
    public org.andengine.opengl.c.c.e simpleNestTorso;
    public org.andengine.opengl.c.c.e simpleNestHand;
    public org.andengine.opengl.c.c.b_2 simpleNestShadow;
    /**
     * Assigned by setup. loadAsync passes work to it, and loadOnStartComics and loadIntroLogos
     * call engine.f() for their atlas constructors instead of activity.E().
     */
    public org.andengine.b.a_2 engine;
    /**
     * Shield fields are filled by loadShields: empty and light shields share
     * emptyLightShieldsAtlas, medium and heavy share mediumHeavyShieldsAtlas.
     */
    public org.andengine.opengl.c.c.c mediumShieldTorso;
    public org.andengine.opengl.c.c.c mediumShieldLeg;
    public org.andengine.opengl.c.c.b_2 mediumShieldShadow;
    public org.andengine.opengl.c.c.b_2 mediumShieldShop;
    public org.andengine.opengl.c.c.c heavyShieldHead;
    public org.andengine.opengl.c.c.c heavyShieldTorso;
    public org.andengine.opengl.c.c.c heavyShieldLeg;
    public org.andengine.opengl.c.c.b_2 heavyShieldShadow;
    public org.andengine.opengl.c.c.b_2 heavyShieldShop;
    /**
     * Single blood-explosion strip cut by loadHud with grid arguments 8 and 1; the three variant
     * strips live in bloodExplosions instead.
     */
    public org.andengine.opengl.c.c.c bloodExplosion;
    /**
     * Crosshair region, filled by loadHud into uiAtlas from textures/game/ui/sight.png.
     */
    public org.andengine.opengl.c.c.d sight;
    public org.andengine.opengl.c.c.e bigZombie1Head;
    public org.andengine.opengl.c.c.e bigZombie1Leg;
    public org.andengine.opengl.c.c.e bigZombie1Hand;
    public org.andengine.opengl.c.c.b_2 bigZombie1Shadow;
    public org.andengine.opengl.c.c.e bigZombie2Torso;
    public org.andengine.opengl.c.c.e bigZombie2Head;
    public org.andengine.opengl.c.c.e bigZombie2Leg;
    public org.andengine.opengl.c.c.e bigZombie2Hand;
    public org.andengine.opengl.c.c.b_2 bigZombie2Shadow;
    public org.andengine.opengl.c.c.e bigZombie3Torso;
    public org.andengine.opengl.c.c.e bigZombie3Head;
    public org.andengine.opengl.c.c.e bigZombie3Leg;
    public org.andengine.opengl.c.c.e bigZombie3Hand;
    public org.andengine.opengl.c.c.b_2 bigZombie3Shadow;
    /**
     * Filled by loadHud from textures/game/blood/ with grid arguments 4 and 3.
     */
    public org.andengine.opengl.c.c.c zombieDeath;
    /**
     * Empty-shield head, torso and leg come from loadShields; the head uses grid arguments 7 and 1
     * while torso and leg use 4 and 1, the same split as every other shield tier.
     */
    public org.andengine.opengl.c.c.c emptyShieldHead;
    public org.andengine.opengl.c.c.c emptyShieldTorso;
    public org.andengine.opengl.c.c.c emptyShieldLeg;
    /**
     * Written twice: loadShields sets it from shields/empty/shadow.png and loadHud sets it from
     * textures/game/stuff/shadow.png, so whichever of the two runs later wins.
     */
    public org.andengine.opengl.c.c.b_2 playerShadow;
    public org.andengine.opengl.c.c.b_2 emptyShieldShop;
    public org.andengine.opengl.c.c.c lightShieldHead;
    public org.andengine.opengl.c.c.c lightShieldTorso;
    public org.andengine.opengl.c.c.c lightShieldLeg;
    public org.andengine.opengl.c.c.b_2 lightShieldShadow;
    public org.andengine.opengl.c.c.b_2 lightShieldShop;
    public org.andengine.opengl.c.c.c mediumShieldHead;
    /**
     * Created empty in the constructor and appended to by loadHud, which adds three entries per
     * call without clearing. After one call it holds 3 strips, after a second call 6.
     */
    public ArrayList bloodExplosions;
    /**
     * Player gun regions from loadGuns: the player guns and the mine use grid arguments 4 and 1,
     * while the tower turret regions further down use 3 and 1. mineGun has no premium counterpart.
     */
    public org.andengine.opengl.c.c.e pistolGun;
    public org.andengine.opengl.c.c.e pistolPremiumGun;
    public org.andengine.opengl.c.c.e launcherGun;
    public org.andengine.opengl.c.c.e launcherPremiumGun;
    public org.andengine.opengl.c.c.e laserGun;
    public org.andengine.opengl.c.c.e laserPremiumGun;
    public org.andengine.opengl.c.c.e flameGun;
    public org.andengine.opengl.c.c.e flamePremiumGun;
    public org.andengine.opengl.c.c.e shotgunGun;
    public org.andengine.opengl.c.c.e shotgunPremiumGun;
    public org.andengine.opengl.c.c.e uziGun;
    public org.andengine.opengl.c.c.e uziPremiumGun;
    public org.andengine.opengl.c.c.e bfgGun;
    public org.andengine.opengl.c.c.e bfgPremiumGun;
    public org.andengine.opengl.c.c.e mineGun;
    public org.andengine.opengl.c.c.e towerGun;
    public org.andengine.opengl.c.c.e towerSmallGun;
    public org.andengine.opengl.c.c.e towerRocketGun;
    public org.andengine.opengl.c.c.e towerLaserGun;
    public org.andengine.opengl.c.c.e towerSmallTorso;
    public org.andengine.opengl.c.c.b_2 towerSmallShadow;
    /**
     * Bonus pickup regions are all filled by loadBonuses with grid arguments 2 and 1.
     * fireRateBonus is also returned by getGoodsIcon for Consumable.FIRERATE.
     */
    public org.andengine.opengl.c.c.c damageBonus;
    public org.andengine.opengl.c.c.c fireRateBonus;
    public org.andengine.opengl.c.c.c invisibleBonus;
    public org.andengine.opengl.c.c.c fearBonus;
    public org.andengine.opengl.c.c.c towerBonus;
    /**
     * Drop regions cut by loadBonuses from gold_drop.png and cash_drop.png, both tiled with
     * arguments 2 and 1.
     */
    public org.andengine.opengl.c.c.c cashDrop;
    public org.andengine.opengl.c.c.c goldDrop;
    /**
     * backButton and crossSquareButton come from loadMenuButtons.
     */
    public org.andengine.opengl.c.c.b_2 backButton;
    public org.andengine.opengl.c.c.b_2 crossSquareButton;
    /**
     * earthPlanet, earthPlanetClose and the two progress-bar regions are filled by
     * loadPlanetSelect; the Mars and Venus equivalents are private and only reachable through the
     * planet getters.
     */
    public org.andengine.opengl.c.c.b_2 earthPlanet;
    public org.andengine.opengl.c.c.b_2 progressBar;
    public org.andengine.opengl.c.c.b_2 progressBarFill;
    public org.andengine.opengl.c.c.b_2 earthPlanetClose;
    public org.andengine.opengl.c.c.b_2 playLevelButton;
    public org.andengine.opengl.c.c.b_2 shopLevelButton;
    /**
     * Star mark regions are filled by loadLevels into the first levelsAtlas, which
     * loadPlanetSelect later replaces in the field without touching these regions.
     */
    public org.andengine.opengl.c.c.b_2 mark1Star;
    public org.andengine.opengl.c.c.b_2 mark2Stars;
    public org.andengine.opengl.c.c.b_2 mark3Stars;
    /**
     * Menu gun previews are filled by loadMenuGuns from textures/menu/guns/, each tiled with
     * arguments 2 and 1, unlike the in-game gun regions that use 4 and 1.
     */
    public org.andengine.opengl.c.c.c menuPistol;
    public org.andengine.opengl.c.c.c menuPistolPremium;
    public org.andengine.opengl.c.c.c menuShotgun;
    public org.andengine.opengl.c.c.c menuShotgunPremium;
    public org.andengine.opengl.c.c.c menuUzi;
    public org.andengine.opengl.c.c.c menuUziPremium;
    public org.andengine.opengl.c.c.c menuLauncher;
    public org.andengine.opengl.c.c.c menuLauncherPremium;
    public org.andengine.opengl.c.c.c menuLaser;
    public org.andengine.opengl.c.c.c menuLaserPremium;
    public org.andengine.opengl.c.c.c menuFlame;
    public org.andengine.opengl.c.c.c menuFlamePremium;
    public org.andengine.opengl.c.c.c menuBfg;
    public org.andengine.opengl.c.c.c menuBfgPremium;
    public org.andengine.opengl.c.c.c menuMine;
    /**
     * Progress bar regions are filled by loadHud into uiAtlas from textures/game/ui/.
     */
    public org.andengine.opengl.c.c.d healthBar;
    public org.andengine.opengl.c.c.d expBar;
    public org.andengine.opengl.c.c.d levelBar;
    public org.andengine.opengl.c.c.d progressBorder;
    /**
     * Filled by loadHud into uiOverlayAtlas, not uiAtlas, with grid arguments 7 and 1.
     */
    public org.andengine.opengl.c.c.c conversationFaces;
    /**
     * Background layers are filled by loadMainMenu from textures/menu/main/.
     */
    public org.andengine.opengl.c.c.b_2 spaceBackground;
    public org.andengine.opengl.c.c.b_2 starsBackground;
    public org.andengine.opengl.c.c.b_2 trailBackground;
    /**
     * Unlike bloodExplosions, this list is created fresh inside loadHud, so it is null before that
     * call. After the call it holds exactly three strips, indices 0 to 2 taken from
     * blood-trail-1.png to blood-trail-3.png.
     */
    public ArrayList bloodTrails;
    /**
     * Arrow regions in red, blue and green variants come from loadHud, all into uiAtlas.
     */
    public org.andengine.opengl.c.c.d targetArrow;
    public org.andengine.opengl.c.c.d arrow;
    public org.andengine.opengl.c.c.d targetArrowBlue;
    public org.andengine.opengl.c.c.d arrowBlue;
    public org.andengine.opengl.c.c.d targetArrowGreen;
    public org.andengine.opengl.c.c.d arrowGreen;
    /**
     * Filled by loadBonuses with the other pickup regions, each tiled with arguments 2 and 1.
     */
    public org.andengine.opengl.c.c.c speedBonus;
    public org.andengine.opengl.c.c.c healthBonus;
    public org.andengine.opengl.c.c.c freezeBonus;
    public org.andengine.opengl.c.c.c chaosBonus;
    /**
     * Set by setup from its ShakingCamera parameter; no load method in this class reads it.
     */
    public ShakingCamera gameModel;
    /**
     * Perk icons are filled by loadPerks from files numbered 01 to 014 in textures/game/perks/,
     * one region per perk.
     */
    public org.andengine.opengl.c.c.b_2 perkBornSprinter;
    public org.andengine.opengl.c.c.b_2 perkSupersonic;
    public org.andengine.opengl.c.c.b_2 perkLikeRocket;
    public org.andengine.opengl.c.c.b_2 perkGunslinger;
    public org.andengine.opengl.c.c.b_2 perkMadGunner;
    public org.andengine.opengl.c.c.b_2 perkProfessional;
    public org.andengine.opengl.c.c.b_2 perkTriggerHappy;
    public org.andengine.opengl.c.c.b_2 perkDeathMd;
    public org.andengine.opengl.c.c.b_2 perkExcessRegeneration;
    public org.andengine.opengl.c.c.b_2 perkRegeneration2;
    public org.andengine.opengl.c.c.b_2 perkBonusTime;
    public org.andengine.opengl.c.c.b_2 perkExtendedBonuses;
    public org.andengine.opengl.c.c.b_2 perkAmmoHoarder;
    public org.andengine.opengl.c.c.b_2 perkSecondBreath;
    /**
     * Shop and reward buttons come from loadMenuButtons; buyButtonAlt is cut from the same
     * buy-button.png.
     */
    public org.andengine.opengl.c.c.b_2 buyButton;
    public org.andengine.opengl.c.c.b_2 getButton;
    public org.andengine.opengl.c.c.b_2 fbGetButton;
    public org.andengine.opengl.c.c.b_2 twGetButton;
    public org.andengine.opengl.c.c.b_2 gpGetButton;
    public org.andengine.opengl.c.c.b_2 upgradeButton;
    /**
     * Coin regions are filled by loadMoney from textures/menu/money/.
     */
    public org.andengine.opengl.c.c.b_2 goldCoin;
    public org.andengine.opengl.c.c.b_2 cashCoin;
    public org.andengine.opengl.c.c.b_2 goldCoinSmall;
    public org.andengine.opengl.c.c.b_2 cashCoinSmall;
    public org.andengine.opengl.c.c.b_2 cashCoinPile;
    public org.andengine.opengl.c.c.b_2 goldCoinPile;
    public org.andengine.opengl.c.c.d moneyBar;
    public org.andengine.opengl.c.c.d plusMoneyButton;
    /**
     * Consumable icons are filled by loadGoods; getGoodsIcon returns them by Consumable value.
     */
    public org.andengine.opengl.c.c.b_2 stimpakIcon;
    public org.andengine.opengl.c.c.b_2 grenadeIcon;
    public org.andengine.opengl.c.c.b_2 damageIcon;
    public org.andengine.opengl.c.c.b_2 levelUpButton;
    public org.andengine.opengl.c.c.b_2 lifeIcon;
    public org.andengine.opengl.c.c.b_2 ammoIcon;
    /**
     * HUD counters and timers are filled by loadHud into uiAtlas.
     */
    public org.andengine.opengl.c.c.b_2 ammoHud;
    public org.andengine.opengl.c.c.b_2 grenadesHud;
    public org.andengine.opengl.c.c.b_2 timeFinishHud;
    public org.andengine.opengl.c.c.b_2 timeProcessHud;
    public org.andengine.opengl.c.c.b_2 enemyHud;
    public org.andengine.opengl.c.c.b_2 skullHud;
    public org.andengine.opengl.c.c.b_2 plusOneHud;
    /**
     * Blood splat overlays are filled by loadHud into uiOverlayAtlas from
     * textures/game/ui/blood1.png to blood4.png.
     */
    public org.andengine.opengl.c.c.b_2 bloodSplat1;
    public org.andengine.opengl.c.c.b_2 bloodSplat2;
    public org.andengine.opengl.c.c.b_2 bloodSplat3;
    public org.andengine.opengl.c.c.b_2 bloodSplat4;
    /**
     * Set by setup alongside engine, activity and gameModel; the load methods here read activity
     * and engine only.
     */
    public org.andengine.opengl.d.e textureManager;
    public org.andengine.opengl.c.c.d crossButton;
    /**
     * Slow and fast nest regions follow the simple nest layout in loadEnemies: torso and hand
     * tiled with arguments 3 and 1, plus a plain shadow.
     */
    public org.andengine.opengl.c.c.e slowNestTorso;
    public org.andengine.opengl.c.c.e slowNestHand;
    public org.andengine.opengl.c.c.d slowNestShadow;
    public org.andengine.opengl.c.c.e fastNestTorso;
    public org.andengine.opengl.c.c.e fastNestHand;
    public org.andengine.opengl.c.c.d fastNestShadow;
    /**
     * Muzzle-fire regions are cut by loadBullets with per-weapon grids, for example 3 and 3 for
     * the launcher and 5 and 2 for the bfg.
     */
    public org.andengine.opengl.c.c.e launcherFire;
    /**
     * Crate regions are filled by loadBonuses from textures/game/subjects/ and selected by
     * getBoxTexture from an integer code.
     */
    public org.andengine.opengl.c.c.c box1;
    public org.andengine.opengl.c.c.c box2;
    public org.andengine.opengl.c.c.c box3;
    public org.andengine.opengl.c.c.c plasmaObstacle;
    public org.andengine.opengl.c.c.e shotgunFire;
    public org.andengine.opengl.c.c.e pistolFire;
    public org.andengine.opengl.c.c.d spareTexture;
    public org.andengine.opengl.c.c.e uziFire;
    public org.andengine.opengl.c.c.e laserFire;
    public org.andengine.opengl.c.c.e bfgFire;
    /**
     * Result-screen buttons are filled by loadMenuButtons.
     */
    public org.andengine.opengl.c.c.b_2 replaySmallButton;
    public org.andengine.opengl.c.c.b_2 shopSmallButton;
    public org.andengine.opengl.c.c.b_2 menuSmallButton;
    public org.andengine.opengl.c.c.b_2 nextSmallButton;
    public org.andengine.opengl.c.c.b_2 highscoresButton;
    public org.andengine.opengl.c.c.b_2 shareSmallButton;
    public org.andengine.opengl.c.c.b_2 shareFacebookButton;
    public org.andengine.opengl.c.c.b_2 shareTwitterButton;
    /**
     * Coin pack regions are filled by loadMoney alongside the coin icons.
     */
    public org.andengine.opengl.c.c.b_2 coinPack1;
    public org.andengine.opengl.c.c.b_2 coinPack2;
    public org.andengine.opengl.c.c.b_2 coinPack3;
    /**
     * Tiled with arguments 3 and 1 by loadMoney, the only tiled region in moneyAtlas.
     */
    public org.andengine.opengl.c.c.c chest;
    /**
     * Cut from the same buy-button.png as buyButton, but stored under a different field type; both
     * are placed in menuButtonsAtlas separately.
     */
    public org.andengine.opengl.c.c.d buyButtonAlt;
    /**
     * Slot and window backgrounds are filled by loadSlots from textures/menu/slots/.
     */
    public org.andengine.opengl.c.c.d platformDonate;
    public org.andengine.opengl.c.c.d notEnoughMoneySlot;
    public org.andengine.opengl.c.c.d weaponInfoSlot;
    public org.andengine.opengl.c.c.d fillBar;
    public org.andengine.opengl.c.c.d levelSlot;
    public org.andengine.opengl.c.c.d levelSlotSurvive;
    public org.andengine.opengl.c.c.d dailyRewardWindow;
    public org.andengine.opengl.c.c.d newVersionSlot;
    public org.andengine.opengl.c.c.d perkPlusButton;
    /**
     * Tiled with arguments 2 and 1 by loadMenuButtons, one cell per switch state, as the only
     * tiled regions in that atlas.
     */
    public org.andengine.opengl.c.c.e soundSwitcher;
    public org.andengine.opengl.c.c.e musicSwitcher;
    public org.andengine.opengl.c.c.d menuButton;
    public org.andengine.opengl.c.c.d leftButton;
    public org.andengine.opengl.c.c.d leftThinButton;
    public org.andengine.opengl.c.c.d rightButton;
    public org.andengine.opengl.c.c.d rightThinButton;
    public org.andengine.opengl.c.c.c greenBloodExplosion;
    public org.andengine.opengl.c.c.d shopWeaponSlot;
    public org.andengine.opengl.c.c.d okButton;
    public org.andengine.opengl.c.c.b_2 spareRegion;
    /**
     * Bonus help pictures are spread over two atlases by loadHelpBonuses: freeze with chaos,
     * damage, fear and fire rate in helpBonusesAtlas, the rest in helpBonusIconsAtlas.
     */
    public org.andengine.opengl.c.c.d helpFreeze;
    public org.andengine.opengl.c.c.d helpHealth;
    public org.andengine.opengl.c.c.d helpInvincible;
    public org.andengine.opengl.c.c.d helpLife;
    public org.andengine.opengl.c.c.d helpSpeed;
    public org.andengine.opengl.c.c.d helpFriendlyTower;
    /**
     * Gun help pictures are filled by loadHelpGuns from textures/menu/help/guns/simple/.
     */
    public org.andengine.opengl.c.c.d helpPistol;
    public org.andengine.opengl.c.c.d helpShotgun;
    public org.andengine.opengl.c.c.d helpUzi;
    public org.andengine.opengl.c.c.d helpLauncher;
    public org.andengine.opengl.c.c.d helpLaser;
    public org.andengine.opengl.c.c.d helpSpitFire;
    public org.andengine.opengl.c.c.d helpBfg;
    public org.andengine.opengl.c.c.d helpMinePlanter;
    /**
     * Filled by loadEnemies from textures/game/enemies/sparkles.png with grid arguments 8 and 3,
     * 24 cells if read as columns by rows.
     */
    public org.andengine.opengl.c.c.e sparkles;
    public org.andengine.opengl.c.c.d gunsButton;
    public org.andengine.opengl.c.c.d bonusesButton;
    public org.andengine.opengl.c.c.d helpFrame;
    public org.andengine.opengl.c.c.d storyButton;
    public org.andengine.opengl.c.c.d buttonsPlatform;
    public org.andengine.opengl.c.c.d tapjoyIcon;
    public org.andengine.opengl.c.c.d watchVideoIcon;
    /**
     * Decor regions are filled by loadLevels into specAtlas and selected by getDecorTexture.
     */
    public org.andengine.opengl.c.c.c decor1;
    public org.andengine.opengl.c.c.c decor2;
    public org.andengine.opengl.c.c.c decor3;
    /**
     * The seven fonts are all built by loadFonts from dialogFont.ttf, each in its own font
     * texture.
     */
    public org.andengine.opengl.a.h font25;
    /**
     * Star regions are filled by loadHud into uiOverlayAtlas from textures/menu/ui/.
     */
    public org.andengine.opengl.c.c.d star1;
    public org.andengine.opengl.c.c.d star2;
    public org.andengine.opengl.c.c.d star3;
    public org.andengine.opengl.c.c.d starEmpty;
    public org.andengine.opengl.c.c.e plasmaExplosion;
    /**
     * Enemy help pictures are filled by loadHelpEnemies; zombies, boss and nests go to
     * helpEnemiesAtlas, spiders and towers to helpSpidersAtlas.
     */
    public org.andengine.opengl.c.c.d helpZombie1;
    public org.andengine.opengl.c.c.d helpZombie2;
    public org.andengine.opengl.c.c.d helpZombie3;
    public org.andengine.opengl.c.c.d helpNest1;
    public org.andengine.opengl.c.c.d helpNest2;
    public org.andengine.opengl.c.c.d helpNest3;
    public org.andengine.opengl.c.c.d helpSpider1;
    public org.andengine.opengl.c.c.d helpSpider2;
    public org.andengine.opengl.c.c.d helpSpider3;
    public org.andengine.opengl.c.c.d helpSpiderBig;
    public org.andengine.opengl.c.c.d helpTowerBullet;
    public org.andengine.opengl.c.c.d helpTowerLaser;
    public org.andengine.opengl.c.c.d helpTowerRocket;
    public org.andengine.opengl.c.c.d helpTowerSmall;
    public org.andengine.opengl.c.c.d helpBoss;
    public org.andengine.opengl.c.c.d helpZombieBig;
    public org.andengine.opengl.c.c.d monstersButton;
    public org.andengine.opengl.c.c.d helpChaos;
    public org.andengine.opengl.c.c.d helpDamage;
    public org.andengine.opengl.c.c.d helpFear;
    public org.andengine.opengl.c.c.d helpFireRate;
    public org.andengine.opengl.a.h font22;
    public org.andengine.opengl.a.h font28;
    public org.andengine.opengl.a.h font42;
    public org.andengine.opengl.a.h font50;
    public org.andengine.opengl.a.h font75;
    public org.andengine.opengl.a.h font38;
    /**
     * Dialog and store buttons are filled by loadMenuButtons.
     */
    public org.andengine.opengl.c.c.b_2 yesButton;
    public org.andengine.opengl.c.c.b_2 noButton;
    public org.andengine.opengl.c.c.b_2 buyMoreButton;
    public org.andengine.opengl.c.c.b_2 getFreeButton;
    public org.andengine.opengl.c.c.b_2 watchVideoButton;
    public org.andengine.opengl.c.c.b_2 googlePlayButton;
    public org.andengine.opengl.c.c.b_2 downloadApkButton;
    public org.andengine.opengl.c.c.b_2 tipsButton;
    public org.andengine.opengl.c.c.b_2 surviveButton;
    public org.andengine.opengl.c.c.b_2 questsButton;
    public org.andengine.opengl.c.c.b_2 weaponSlot;
    public org.andengine.opengl.c.c.b_2 perkPlatform;
    public org.andengine.opengl.c.c.b_2 perkPlatformSelector;
    public org.andengine.opengl.c.c.b_2 selectButton;
    public org.andengine.opengl.c.c.b_2 activeButton;
    public org.andengine.opengl.c.c.b_2 weaponSlotIndicator;
    public org.andengine.opengl.c.c.b_2 weaponSlotActive;
    public org.andengine.opengl.c.c.b_2 buyMoneySlot;
    public org.andengine.opengl.c.c.b_2 tapjoyButton;
    public org.andengine.opengl.c.c.b_2 joystickAreaLeft;
    /**
     * Atlases stay private and are kept in fields so buildAtlas and the unload methods can reach
     * them after the loaders return.
     */
    private org.andengine.opengl.c.a.a.c transparentAtlas;
    private org.andengine.opengl.c.a.a.c helpEnemiesAtlas;
    private org.andengine.opengl.c.a.a.c helpBonusesAtlas;
    private org.andengine.opengl.c.a.a.c helpGunsAtlas;
    private org.andengine.opengl.c.a.a.c helpSpidersAtlas;
    private org.andengine.opengl.c.a.a.c helpBonusIconsAtlas;
    private org.andengine.opengl.c.a.a.c mediumHeavyShieldsAtlas;
    private org.andengine.opengl.c.a.a.c perksAtlas;
    /**
     * Mars and Venus regions are private; outside code reaches them only through getPlanetTexture
     * and getPlanetCloseTexture, which fall back to other planets for unmatched values.
     */
    private org.andengine.opengl.c.c.d marsPlanet;
    private org.andengine.opengl.c.c.d venusPlanet;
    private org.andengine.opengl.c.c.d marsPlanetClose;
    private org.andengine.opengl.c.c.d venusPlanetClose;
    private org.andengine.opengl.c.a.a.c specAtlas;
    /**
     * RGBA_4444 is used for the shield, bullet, gun, enemy, HUD and some help atlases; the menu,
     * slots, levels, money, perks and comics atlases pass RGBA_8888 explicitly instead.
     */
    private final org.andengine.opengl.c.b.a_2 textureFormat = org.andengine.opengl.c.b.a_2.RGBA_4444;
    private final String localeSuffix = "_ru";
    /**
     * Filled by loadIntroLogos and loadOnStartComics; both lists are created in the constructor so
     * the loaders can append without a null check.
     */
    public ArrayList introLogos;
    public ArrayList onStartComics;
    private org.andengine.opengl.c.a.a.c onStartAtlas;
    private org.andengine.opengl.c.a.a.c introAtlas;
    private org.andengine.opengl.c.a.a.c menuButtonsAtlas;
    private org.andengine.opengl.c.a.a.c mainMenuAtlas;
    private org.andengine.opengl.c.a.a.c bulletsAtlas;
    private org.andengine.opengl.c.a.a.c gunsAtlas;
    private org.andengine.opengl.c.a.a.c uiAtlas;
    /**
     * Package-private, unlike the other atlases; loadHud creates it and puts only the help frame
     * region in it.
     */
    org.andengine.opengl.c.a.a.c helpAtlas;
    private org.andengine.opengl.c.a.a.c uiOverlayAtlas;
    private org.andengine.opengl.c.a.a.c slotsAtlas;
    private org.andengine.opengl.c.a.a.c levelsAtlas;
    private org.andengine.opengl.c.a.a.c moneyAtlas;
    private org.andengine.opengl.c.a.a.c goodsAtlas;
    private org.andengine.opengl.c.a.a.c enemiesAtlas;
    private org.andengine.opengl.c.a.a.c bonusesAtlas;
    private org.andengine.opengl.c.a.a.c menuGunsAtlas;
    private org.andengine.opengl.c.a.a.c emptyLightShieldsAtlas;
    /**
     * Set by setup; nearly every loader calls activity.E() when constructing atlases and passes
     * activity to TextureRegionHelper, so loading before setup throws NullPointerException.
     */
    public GameActivity activity;

    /**
     * Created lazily by getInstance; the constructor is public, so a directly constructed instance
     * would not be the one getInstance returns.
     */
    private static ResourceManager INSTANCE;

    /**
     * Creates the three lists that loaders append to. bloodTrails is not created here, so it stays
     * null until loadHud runs.
     */
    public ResourceManager() {
        this.bloodExplosions = new ArrayList();
        this.introLogos = new ArrayList();
        this.onStartComics = new ArrayList();
    }

    /**
     * Returns the same instance on every call after the first; setup and all static entry points
     * go through it.
     */
    public static ResourceManager getInstance() {
        if (INSTANCE == null) INSTANCE = new ResourceManager();
        return INSTANCE;
    }
    /**
     * Copies the four collaborators onto the shared instance, creating it if needed. It must be
     * called before any load method, since the loaders dereference activity or engine.
     */
    public static void setup(final org.andengine.b.a_2 pEngine, final GameActivity activity,
            final ShakingCamera gameModel, org.andengine.opengl.d.e textureManager) {
        ResourceManager.getInstance().engine = pEngine;
        ResourceManager.getInstance().activity = activity;
        ResourceManager.getInstance().gameModel = gameModel;
        ResourceManager.getInstance().textureManager = textureManager;
    }

    // Builds the atlas and loads it; build failures are only logged.
    protected static void buildAtlas(org.andengine.opengl.c.a.a.c atlas) {
        // Because only that exception type is caught, a failure inside atlas.a() skips atlas.f()
        // and the method returns normally, so callers cannot tell the atlas was not loaded. Any
        // other exception propagates.
        try {
            atlas.a(new org.andengine.opengl.c.a.b.a.a_2());
            atlas.f();
        } catch (final org.andengine.opengl.c.a.b.a.f e) {
            org.andengine.e.f.a_2.a(e);
        }
    }

    /**
     * Creates both shield atlases first, then fills them tier by tier, and builds them only at the
     * end. Regions added after buildAtlas would not be part of the build, so the build calls must
     * stay last.
     */
    public final void loadShields() {
        // EMPTY & LIGHT
        this.emptyLightShieldsAtlas = new org.andengine.opengl.c.a.a.c(
                this.activity.E(), 1024, 1024,
                textureFormat, org.andengine.opengl.c.f.b);

        // MEDIUM & HEAVY
        this.mediumHeavyShieldsAtlas = new org.andengine.opengl.c.a.a.c(
                this.activity.E(), 1024, 1024,
                textureFormat, org.andengine.opengl.c.f.b);

        // EMPTY SHIELD
        TextureRegionHelper.setAssetBasePath("textures/game/player/shields/empty/");
        // Each tier sets the base path to its own folder and then uses the same file names, so the
        // path change before each tier is what keeps, say, light head.png from reloading the empty
        // tier's image.
        this.emptyShieldHead = TextureRegionHelper.createTiledFromAsset(
                this.emptyLightShieldsAtlas, this.activity,
                "head.png", 7, 1);
        this.emptyShieldTorso = TextureRegionHelper.createTiledFromAsset(
                this.emptyLightShieldsAtlas, this.activity,
                "torso.png", 4, 1);
        this.emptyShieldLeg = TextureRegionHelper.createTiledFromAsset(
                this.emptyLightShieldsAtlas, this.activity,
                "leg.png", 4, 1);
        // The shadow of the empty tier is stored in playerShadow rather than a shield-specific
        // field; loadHud overwrites it later if it runs afterwards.
        this.playerShadow = TextureRegionHelper.createFromAsset(
                this.emptyLightShieldsAtlas, this.activity,
                "shadow.png");
        this.emptyShieldShop = TextureRegionHelper.createFromAsset(
                this.emptyLightShieldsAtlas, this.activity,
                "shop.png");
        // LIGHT SHIELD
        TextureRegionHelper.setAssetBasePath("textures/game/player/shields/light/");
        // Light shield regions go into the same atlas as the empty ones, so both tiers' images
        // together must fit the 1024 by 1024 arguments given to emptyLightShieldsAtlas.
        this.lightShieldHead = TextureRegionHelper.createTiledFromAsset(
                this.emptyLightShieldsAtlas, this.activity,
                "head.png", 7, 1);
        this.lightShieldTorso = TextureRegionHelper.createTiledFromAsset(
                this.emptyLightShieldsAtlas, this.activity,
                "torso.png", 4, 1);
        this.lightShieldLeg = TextureRegionHelper.createTiledFromAsset(
                this.emptyLightShieldsAtlas, this.activity,
                "leg.png", 4, 1);
        this.lightShieldShadow = TextureRegionHelper.createFromAsset(
                this.emptyLightShieldsAtlas, this.activity,
                "shadow.png");
        this.lightShieldShop = TextureRegionHelper.createFromAsset(
                this.emptyLightShieldsAtlas, this.activity,
                "shop.png");
        // MEDIUM SHIELD
        TextureRegionHelper.setAssetBasePath("textures/game/player/shields/medium/");
        // Medium and heavy shields switch to mediumHeavyShieldsAtlas with identical file names and
        // grid arguments.
        this.mediumShieldHead = TextureRegionHelper.createTiledFromAsset(
                this.mediumHeavyShieldsAtlas, this.activity,
                "head.png", 7, 1);
        this.mediumShieldTorso = TextureRegionHelper.createTiledFromAsset(
                this.mediumHeavyShieldsAtlas, this.activity,
                "torso.png", 4, 1);
        this.mediumShieldLeg = TextureRegionHelper.createTiledFromAsset(
                this.mediumHeavyShieldsAtlas, this.activity,
                "leg.png", 4, 1);
        this.mediumShieldShadow = TextureRegionHelper.createFromAsset(
                this.mediumHeavyShieldsAtlas, this.activity,
                "shadow.png");
        this.mediumShieldShop = TextureRegionHelper.createFromAsset(
                this.mediumHeavyShieldsAtlas, this.activity,
                "shop.png");
        // HEAVY SHIELD
        TextureRegionHelper.setAssetBasePath("textures/game/player/shields/heavy/");
        this.heavyShieldHead = TextureRegionHelper.createTiledFromAsset(
                this.mediumHeavyShieldsAtlas, this.activity,
                "head.png", 7, 1);
        this.heavyShieldTorso = TextureRegionHelper.createTiledFromAsset(
                this.mediumHeavyShieldsAtlas, this.activity,
                "torso.png", 4, 1);
        this.heavyShieldLeg = TextureRegionHelper.createTiledFromAsset(
                this.mediumHeavyShieldsAtlas, this.activity,
                "leg.png", 4, 1);
        this.heavyShieldShadow = TextureRegionHelper.createFromAsset(
                this.mediumHeavyShieldsAtlas, this.activity,
                "shadow.png");
        this.heavyShieldShop = TextureRegionHelper.createFromAsset(
                this.mediumHeavyShieldsAtlas, this.activity,
                "shop.png");
        // BUILD ATLASES
        buildAtlas(this.emptyLightShieldsAtlas);
        buildAtlas(this.mediumHeavyShieldsAtlas);
    }

    /**
     * Switching on a null planet throws NullPointerException, as for any enum switch.
     */
    public final org.andengine.opengl.c.c.b_2 getPlanetTexture(Planet planet) {
        switch (planet) {
            case EARTH:
                return this.earthPlanet;
            case MARS:
                return this.marsPlanet;
            case VENUS:
                return this.venusPlanet;
            default:
                break;
        }
        // Reached only for an enum value without a case; such a value falls back to Earth's
        // region.
        return this.earthPlanet;
    }

    /**
     * FIRERATE is the one case answered from a bonus pickup field rather than a loadGoods icon, so
     * it needs loadBonuses to have run; the other five cases need loadGoods. A null consumable
     * throws NullPointerException.
     */
    public final org.andengine.opengl.c.c.b_2 getGoodsIcon(Consumable consumable) {
        switch (consumable) {
            case STIMPACK:
                return this.stimpakIcon;
            case GRENADE:
                return this.grenadeIcon;
            case DAMAGE:
                return this.damageIcon;
            case FIRERATE:
                return this.fireRateBonus;
            case REVIVE:
                return this.lifeIcon;
            case AMMO:
                return this.ammoIcon;
            default:
                break;
        }
        // Any consumable without a case here gets null, so callers must handle a missing icon.
        return null;
    }

    /**
     * Maps 0, 1 and 2 to box1, box2 and box3; any other value, such as 3 or -1, gets box1, so an
     * out-of-range code never returns null once loadBonuses has run.
     */
    public final org.andengine.opengl.c.c.c getBoxTexture(final int boxType) {
        switch (boxType) {
            case 0:
                return this.box1;
            case 1:
                return this.box2;
            case 2:
                return this.box3;
            default:
                return this.box1;
        }
    }

    /**
     * Builds seven fonts from dialogFont.ttf, each with a new font texture of its own, and calls
     * b() on each one right after creating it. Changing the font file name here changes every font
     * at once.
     */
    public final void loadFonts() {
        FontHelper.setAssetBasePath("font/");
        final org.andengine.opengl.c.a.a.a_2 fontTexture = new org.andengine.opengl.c.a.a.a_2(
                this.activity.E(), 1024,
                org.andengine.opengl.c.f.i);
        this.font25 = FontHelper.createFromAsset(
                this.activity.F(), fontTexture,
                this.activity.getAssets(), "dialogFont.ttf", 25.0f, 2.0f);
        this.font25.b();

        final org.andengine.opengl.c.a.a.a_2 fontTexture2 = new org.andengine.opengl.c.a.a.a_2(
                this.activity.E(), 1024,
                org.andengine.opengl.c.f.i);
        // The field names round the size arguments: font22 is passed 22.5f with 1.3333334f, font28
        // is passed 27.777779f and font42 is passed 41.666668f.
        this.font22 = FontHelper.createFromAsset(
                this.activity.F(), fontTexture2,
                this.activity.getAssets(), "dialogFont.ttf", 22.5f, 1.3333334f);
        this.font22.b();

        final org.andengine.opengl.c.a.a.a_2 fontTexture3 = new org.andengine.opengl.c.a.a.a_2(
                this.activity.E(), 1024,
                org.andengine.opengl.c.f.i);
        this.font28 = FontHelper.createFromAsset(
                this.activity.F(), fontTexture3,
                this.activity.getAssets(), "dialogFont.ttf", 27.777779f, 2.0f);
        this.font28.b();

        final org.andengine.opengl.c.a.a.a_2 fontTexture4 = new org.andengine.opengl.c.a.a.a_2(
                this.activity.E(), 1024,
                org.andengine.opengl.c.f.i);
        this.font42 = FontHelper.createFromAsset(
                this.activity.F(), fontTexture4,
                this.activity.getAssets(), "dialogFont.ttf", 41.666668f, 4.0f);
        this.font42.b();

        final org.andengine.opengl.c.a.a.a_2 fontTexture5 = new org.andengine.opengl.c.a.a.a_2(
                this.activity.E(), 1024,
                org.andengine.opengl.c.f.i);
        this.font38 = FontHelper.createFromAsset(
                this.activity.F(), fontTexture5,
                this.activity.getAssets(), "dialogFont.ttf", 37.5f, 2.0f);
        this.font38.b();

        // font50 is the only font whose texture is constructed with 512 rather than 1024.
        final org.andengine.opengl.c.a.a.a_2 fontTexture6 = new org.andengine.opengl.c.a.a.a_2(
                this.activity.E(), 512,
                org.andengine.opengl.c.f.i);
        this.font50 = FontHelper.createFromAsset(
                this.activity.F(), fontTexture6,
                this.activity.getAssets(), "dialogFont.ttf", 50.0f, 2.0f);
        this.font50.b();

        final org.andengine.opengl.c.a.a.a_2 fontTexture7 = new org.andengine.opengl.c.a.a.a_2(
                this.activity.E(), 1024,
                org.andengine.opengl.c.f.i);
        // font75 is passed 75.0f with 4.0f, the same second value as font42.
        this.font75 = FontHelper.createFromAsset(
                this.activity.F(), fontTexture7,
                this.activity.getAssets(), "dialogFont.ttf",
                75.0f, 4.0f);
        this.font75.b();
    }

    /**
     * Unlike getPlanetTexture, the fallback here is Mars, not Earth, so an unmatched value picks a
     * different planet in the two getters. A null planet throws NullPointerException.
     */
    public final org.andengine.opengl.c.c.b_2 getPlanetCloseTexture(Planet planet) {
        switch (planet) {
            case EARTH:
                return this.earthPlanetClose;
            case MARS:
                return this.marsPlanetClose;
            case VENUS:
                return this.venusPlanetClose;
            default:
                break;
        }
        return this.marsPlanetClose;
    }

    /**
     * Maps 0, 1 and 2 to decor1, decor2 and decor3; any other value, such as 7, gets decor1. The
     * regions come from loadLevels.
     */
    public final org.andengine.opengl.c.c.c getDecorTexture(final int decorType) {
        switch (decorType) {
            case 0:
                return this.decor1;
            case 1:
                return this.decor2;
            case 2:
                return this.decor3;
            default:
                return this.decor1;
        }
    }

    /**
     * Passes a new MenuTextureLoader holding this manager to the engine instead of loading in the
     * caller; engine must already be set by setup.
     */
    public final void loadAsync() {
        this.engine.b(new MenuTextureLoader(this));
    }

    /**
     * Uses RGBA_8888 rather than textureFormat, and puts all menu buttons, joysticks and switchers
     * into one atlas before a single build at the end.
     */
    public final void loadMenuButtons() {
        TextureRegionHelper.setAssetBasePath("textures/menu/buttons/");
        menuButtonsAtlas = new org.andengine.opengl.c.a.a.c(this.activity.E(), 2048, 2048, org.andengine.opengl.c.b.a_2.RGBA_8888, org.andengine.opengl.c.f.b);

        this.yesButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "yes-button.png");
        this.noButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "no-button.png");
        this.backButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "back-button.png");
        this.crossSquareButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "cross-square-button.png");
        this.okButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "ok-button.png");
        this.crossButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "cross-button.png");
        this.tipsButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "tips-button.png");
        this.storyButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "story-button.png");
        this.monstersButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "monsters-button.png");
        this.gunsButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "guns-button.png");
        this.bonusesButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "bonuses-button.png");
        this.surviveButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "survive-button.png");
        this.questsButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "quests-button.png");
        this.leftButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "left-button.png");
        this.leftThinButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "left-thin-button.png");
        this.rightButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "right-button.png");
        this.rightThinButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "right-thin-button.png");
        this.menuButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "button-menu.png");
        this.playLevelButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "play-button-level-menu.png");
        this.shopLevelButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "shop-button-level-menu.png");
        this.levelUpButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "level-up-button.png");
        this.buyButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "buy-button.png");
        this.getButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "get-button.png");
        this.fbGetButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "fb-get-button.png");
        this.twGetButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "tw-get-button.png");
        this.gpGetButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "gp-get-button.png");
        this.upgradeButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "upgrade-button.png");
        // Reads buy-button.png a second time, so the atlas receives two separate copies of that
        // image.
        this.buyButtonAlt = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "buy-button.png");
        this.activeButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "active-button.png");
        this.selectButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "select-button.png");
        this.buyMoreButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "buy-more-button.png");
        this.getFreeButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "get-free-button.png");
        this.watchVideoButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "watch-video-button.png");
        this.googlePlayButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "google-play-button.png");
        this.downloadApkButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "download-apk-button.png");
        this.grenadeButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "grenade-button.png");
        this.perkPlusButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "perk-plus-button.png");
        this.joystickAreaLeft = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "joystick_area_left.png");
        this.joystickItemLeft = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "joystick_item_left.png");
        this.joystickAreaRight = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "joystick_area_right.png");
        this.joystickItemRight = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "joystick_item_right.png");
        // The only tiled regions in this atlas, each split with arguments 2 and 1.
        this.soundSwitcher = TextureRegionHelper.createTiledFromAsset(this.menuButtonsAtlas, this.activity, "sound-switcher.png", 2, 1);
        this.musicSwitcher = TextureRegionHelper.createTiledFromAsset(this.menuButtonsAtlas, this.activity, "music-switcher.png", 2, 1);

        this.replaySmallButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "replay-small-button.png");
        this.shopSmallButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "button-shop-small.png");
        this.menuSmallButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "menu-small-button.png");
        this.nextSmallButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "next-small-button.png");
        this.highscoresButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "highscores-button.png");
        this.shareSmallButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "share-small-button.png");
        this.shareFacebookButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "share-facebook-button.png");
        this.shareTwitterButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "share-twitter-button.png");
        this.tapjoyButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "button-get-tapjoy.png");
        this.plusMoneyButton = TextureRegionHelper.createFromAsset(this.menuButtonsAtlas, this.activity, "plus-money-button.png");


        buildAtlas(this.menuButtonsAtlas);
    }

    /**
     * Backgrounds and the button platform share one atlas, built once all four regions are added.
     */
    public final void loadMainMenu() {
        TextureRegionHelper.setAssetBasePath("textures/menu/main/");
        mainMenuAtlas = new org.andengine.opengl.c.a.a.c(this.activity.E(), 2048, 1024, org.andengine.opengl.c.b.a_2.RGBA_8888, org.andengine.opengl.c.f.b);

        this.spaceBackground = TextureRegionHelper.createFromAsset(this.mainMenuAtlas, this.activity, "space.png");
        this.starsBackground = TextureRegionHelper.createFromAsset(this.mainMenuAtlas, this.activity, "stars.png");
        this.trailBackground = TextureRegionHelper.createFromAsset(this.mainMenuAtlas, this.activity, "trail.png");

        this.buttonsPlatform = TextureRegionHelper.createFromAsset(this.mainMenuAtlas, this.activity, "buttons-platform.png");

        buildAtlas(this.mainMenuAtlas);
    }

    /**
     * Collects the slot and window backgrounds into slotsAtlas and builds it once, after the last
     * region.
     */
    public final void loadSlots() {
        TextureRegionHelper.setAssetBasePath("textures/menu/slots/");
        slotsAtlas = new org.andengine.opengl.c.a.a.c(this.activity.E(), 2048, 1024, org.andengine.opengl.c.b.a_2.RGBA_8888, org.andengine.opengl.c.f.b);

        this.weaponSlot = TextureRegionHelper.createFromAsset(this.slotsAtlas, this.activity, "weapon-slot.png");
        this.notEnoughMoneySlot = TextureRegionHelper.createFromAsset(this.slotsAtlas, this.activity, "not-enought-money-slot.png");
        this.weaponInfoSlot = TextureRegionHelper.createFromAsset(this.slotsAtlas, this.activity, "weapon-info-slot.png");
        this.fillBar = TextureRegionHelper.createFromAsset(this.slotsAtlas, this.activity, "fill-bar.png");
        this.levelSlot = TextureRegionHelper.createFromAsset(this.slotsAtlas, this.activity, "level-slot.png");
        this.levelSlotSurvive = TextureRegionHelper.createFromAsset(this.slotsAtlas, this.activity, "level-slot-survive.png");
        this.weaponSlotIndicator = TextureRegionHelper.createFromAsset(this.slotsAtlas, this.activity, "weapon-slot-indicator.png");
        this.weaponSlotActive = TextureRegionHelper.createFromAsset(this.slotsAtlas, this.activity, "weapon-slot-active.png");
        this.buyMoneySlot = TextureRegionHelper.createFromAsset(this.slotsAtlas, this.activity, "buy-money-slot.png");
        this.dailyRewardWindow = TextureRegionHelper.createFromAsset(this.slotsAtlas, this.activity, "daily-reward-window.png");
        this.shopWeaponSlot = TextureRegionHelper.createFromAsset(this.slotsAtlas, this.activity, "shop-weapon-slot.png");
        this.platformDonate = TextureRegionHelper.createFromAsset(this.slotsAtlas, this.activity, "platform-donate.png");
        this.newVersionSlot = TextureRegionHelper.createFromAsset(this.slotsAtlas, this.activity, "new-version-available-slot.png");

        buildAtlas(this.slotsAtlas);
    }

    /**
     * Builds two atlases in sequence: the star marks in levelsAtlas, then the decor regions in
     * specAtlas. The first build happens before the base path switches to textures/game/spec/.
     */
    public final void loadLevels() {
        TextureRegionHelper.setAssetBasePath("textures/menu/levels/");
        levelsAtlas = new org.andengine.opengl.c.a.a.c(this.activity.E(), 1024, 1024, org.andengine.opengl.c.b.a_2.RGBA_8888, org.andengine.opengl.c.f.b);

        this.mark1Star = TextureRegionHelper.createFromAsset(this.levelsAtlas, this.activity, "mark-1star.png");
        this.mark2Stars = TextureRegionHelper.createFromAsset(this.levelsAtlas, this.activity, "mark-2stars.png");
        this.mark3Stars = TextureRegionHelper.createFromAsset(this.levelsAtlas, this.activity, "mark-3stars.png");

        buildAtlas(this.levelsAtlas);

        // specAtlas is only created here, so getDecorTexture returns null until loadLevels has
        // run.
        TextureRegionHelper.setAssetBasePath("textures/game/spec/");
        specAtlas = new org.andengine.opengl.c.a.a.c(this.activity.E(), 1024, 1024, org.andengine.opengl.c.b.a_2.RGBA_8888, org.andengine.opengl.c.f.b);

        this.decor1 = TextureRegionHelper.createTiledFromAsset(this.specAtlas, this.activity, "decor-01.png", 1, 1);
        this.decor2 = TextureRegionHelper.createTiledFromAsset(this.specAtlas, this.activity, "decor-02.png", 1, 1);
        this.decor3 = TextureRegionHelper.createTiledFromAsset(this.specAtlas, this.activity, "decor-03.png", 1, 1);

        buildAtlas(this.specAtlas);
    }

    /**
     * Fills the icons that getGoodsIcon returns for every consumable except FIRERATE.
     */
    public final void loadGoods() {
        TextureRegionHelper.setAssetBasePath("textures/menu/goods/");
        goodsAtlas = new org.andengine.opengl.c.a.a.c(this.activity.E(), 1024, 1024, org.andengine.opengl.c.b.a_2.RGBA_8888, org.andengine.opengl.c.f.b);

        this.stimpakIcon = TextureRegionHelper.createFromAsset(this.goodsAtlas, this.activity, "icon-stimpak.png");
        this.grenadeIcon = TextureRegionHelper.createFromAsset(this.goodsAtlas, this.activity, "icon-grenade.png");
        this.damageIcon = TextureRegionHelper.createFromAsset(this.goodsAtlas, this.activity, "icon-damage.png");
        this.lifeIcon = TextureRegionHelper.createFromAsset(this.goodsAtlas, this.activity, "icon-life.png");
        this.ammoIcon = TextureRegionHelper.createFromAsset(this.goodsAtlas, this.activity, "icon-ammo.png");

        buildAtlas(this.goodsAtlas);
    }

    /**
     * File names carry numeric prefixes from 01 to 014, and each is mapped to a named field rather
     * than a list, so adding a perk means adding a field here.
     */
    public final void loadPerks() {
        TextureRegionHelper.setAssetBasePath("textures/game/perks/");
        perksAtlas = new org.andengine.opengl.c.a.a.c(this.activity.E(), 2048, 2048, org.andengine.opengl.c.b.a_2.RGBA_8888, org.andengine.opengl.c.f.b);

        this.perkBornSprinter = TextureRegionHelper.createFromAsset(this.perksAtlas, this.activity, "01-perk-born-sprinter.png");
        this.perkSupersonic = TextureRegionHelper.createFromAsset(this.perksAtlas, this.activity, "02-perk-supersonic.png");
        this.perkLikeRocket = TextureRegionHelper.createFromAsset(this.perksAtlas, this.activity, "03-perk-like-a-rocket.png");
        this.perkGunslinger = TextureRegionHelper.createFromAsset(this.perksAtlas, this.activity, "04-perk-gunslinger.png");
        this.perkMadGunner = TextureRegionHelper.createFromAsset(this.perksAtlas, this.activity, "05-perk-mad-gunner.png");
        this.perkProfessional = TextureRegionHelper.createFromAsset(this.perksAtlas, this.activity, "06-perk-the-professional.png");
        this.perkTriggerHappy = TextureRegionHelper.createFromAsset(this.perksAtlas, this.activity, "07-perk-trigger-happy.png");
        this.perkDeathMd = TextureRegionHelper.createFromAsset(this.perksAtlas, this.activity, "08-perk-death-MD.png");
        this.perkExcessRegeneration = TextureRegionHelper.createFromAsset(this.perksAtlas, this.activity, "09-perk-excess-regeneration.png");
        this.perkRegeneration2 = TextureRegionHelper.createFromAsset(this.perksAtlas, this.activity, "010-regeneration2.png");
        this.perkBonusTime = TextureRegionHelper.createFromAsset(this.perksAtlas, this.activity, "011-perk-bonus-time.png");
        this.perkExtendedBonuses = TextureRegionHelper.createFromAsset(this.perksAtlas, this.activity, "012-perk-extended-bonuses.png");
        this.perkAmmoHoarder = TextureRegionHelper.createFromAsset(this.perksAtlas, this.activity, "013-perk-ammo-hoarder.png");
        this.perkSecondBreath = TextureRegionHelper.createFromAsset(this.perksAtlas, this.activity, "014-perk-second-breath.png");

        buildAtlas(this.perksAtlas);
    }

    /**
     * Uses RGBA_8888 and puts the coins, coin packs and the tiled chest into one atlas.
     */
    public final void loadMoney() {
        TextureRegionHelper.setAssetBasePath("textures/menu/money/");
        this.moneyAtlas = new org.andengine.opengl.c.a.a.c(
                this.activity.E(), 1024, 1024,
                org.andengine.opengl.c.b.a_2.RGBA_8888, org.andengine.opengl.c.f.b);

        this.moneyBar = TextureRegionHelper.createFromAsset(this.moneyAtlas,
                this.activity, "money-bar.png");
        this.goldCoin = TextureRegionHelper.createFromAsset(this.moneyAtlas,
                this.activity, "gold-coin.png");
        this.cashCoin = TextureRegionHelper.createFromAsset(this.moneyAtlas,
                this.activity, "cash-coin.png");
        this.goldCoinSmall = TextureRegionHelper.createFromAsset(this.moneyAtlas,
                this.activity, "gold-coin-small.png");
        this.cashCoinSmall = TextureRegionHelper.createFromAsset(this.moneyAtlas,
                this.activity, "cash-coin-small.png");
        this.cashCoinPile = TextureRegionHelper.createFromAsset(this.moneyAtlas,
                this.activity, "cash-coin-pile.png");
        this.goldCoinPile = TextureRegionHelper.createFromAsset(this.moneyAtlas,
                this.activity, "gold-coin-pile.png");

        this.coinPack1 = TextureRegionHelper.createFromAsset(this.moneyAtlas,
                this.activity, "coin-pack-1.png");
        this.coinPack2 = TextureRegionHelper.createFromAsset(this.moneyAtlas,
                this.activity, "coin-pack-2.png");
        this.coinPack3 = TextureRegionHelper.createFromAsset(this.moneyAtlas,
                this.activity, "coin-pack-3.png");

        // Tiled with arguments 3 and 1, the only tiled region in moneyAtlas.
        this.chest = TextureRegionHelper.createTiledFromAsset(this.moneyAtlas, this.activity, "chest.png", 3, 1);

        TextureRegionHelper.setAssetBasePath("textures/menu/money/");
        buildAtlas(this.moneyAtlas);
    }

    /**
     * Pickup regions, drop regions, crates and the plasma obstacle all go into bonusesAtlas,
     * though the crates come from a different folder.
     */
    public final void loadBonuses() {
        TextureRegionHelper.setAssetBasePath("textures/game/bonuses/");
        this.bonusesAtlas = new org.andengine.opengl.c.a.a.c(
                this.activity.E(), 1024, 1024,
                org.andengine.opengl.c.b.a_2.RGBA_8888, org.andengine.opengl.c.f.b);

        // BONUS DROP
        this.goldDrop = TextureRegionHelper.createTiledFromAsset(this.bonusesAtlas,
                this.activity, "gold_drop.png", 2, 1);
        this.cashDrop = TextureRegionHelper.createTiledFromAsset(this.bonusesAtlas,
                this.activity, "cash_drop.png", 2, 1);

        // BONUSES
        this.speedBonus = TextureRegionHelper.createTiledFromAsset(this.bonusesAtlas,
                this.activity, "speed_bonus.png", 2, 1);
        this.healthBonus = TextureRegionHelper.createTiledFromAsset(this.bonusesAtlas,
                this.activity, "health_bonus.png", 2, 1);
        this.freezeBonus = TextureRegionHelper
                .createTiledFromAsset(this.bonusesAtlas,
                        this.activity, "freeze_bonus.png", 2, 1);
        this.invisibleBonus = TextureRegionHelper.createTiledFromAsset(
                this.bonusesAtlas, this.activity,
                "invisible_bonus.png", 2, 1);
        this.damageBonus = TextureRegionHelper.createTiledFromAsset(this.bonusesAtlas,
                this.activity, "damage_bonus.png", 2, 1);
        this.fireRateBonus = TextureRegionHelper.createTiledFromAsset(
                this.bonusesAtlas, this.activity,
                "firerate_bonus.png", 2, 1);
        this.fearBonus = TextureRegionHelper.createTiledFromAsset(this.bonusesAtlas,
                this.activity, "fear_bonus.png", 2, 1);
        this.towerBonus = TextureRegionHelper.createTiledFromAsset(this.bonusesAtlas,
                this.activity, "tower_bonus.png", 2, 1);
        this.chaosBonus = TextureRegionHelper.createTiledFromAsset(this.bonusesAtlas,
                this.activity, "chaos_bonus.png", 2, 1);

        // The base path changes mid-method, but the atlas does not; the crates and the plasma
        // obstacle still land in bonusesAtlas.
        TextureRegionHelper.setAssetBasePath("textures/game/subjects/");

        this.box1 = TextureRegionHelper.createTiledFromAsset(this.bonusesAtlas, this.activity, "box-01.png", 1, 1);
        this.box2 = TextureRegionHelper.createTiledFromAsset(this.bonusesAtlas, this.activity, "box-02.png", 1, 1);
        this.box3 = TextureRegionHelper.createTiledFromAsset(this.bonusesAtlas, this.activity, "box-03.png", 1, 1);
        // The only region in this method split into three cells; the others use 2 and 1 or 1 and
        // 1.
        this.plasmaObstacle = TextureRegionHelper.createTiledFromAsset(this.bonusesAtlas, this.activity, "plasma-obstacle.png", 3, 1);

        buildAtlas(this.bonusesAtlas);
    }

    /**
     * Projectiles and explosion effects share bulletsAtlas, built once after both folders are
     * read.
     */
    public final void loadBullets() {
        TextureRegionHelper.setAssetBasePath("textures/game/weapons/bullets/");
        bulletsAtlas = new org.andengine.opengl.c.a.a.c(this.activity.E(), 2048, 2048, this.textureFormat, org.andengine.opengl.c.f.b);

        this.bullet = TextureRegionHelper
                .createTiledFromAsset(this.bulletsAtlas, this.activity, "bullet.png",
                        1, 1);
        this.bulletLaser = TextureRegionHelper.createTiledFromAsset(
                this.bulletsAtlas, this.activity,
                "bullet-laser.png", 1, 1);
        this.bulletBfg = TextureRegionHelper
                .createTiledFromAsset(this.bulletsAtlas, this.activity, "bullet-bfg.png",
                        3, 1);
        this.bulletBlood = TextureRegionHelper.createTiledFromAsset(
                this.bulletsAtlas, this.activity,
                "bullet-blood.png", 1, 1);
        this.bulletGrenade = TextureRegionHelper.createTiledFromAsset(
                this.bulletsAtlas, this.activity,
                "bullet-grenade.png", 1, 1);
        this.bulletWeb = TextureRegionHelper.createTiledFromAsset(this.bulletsAtlas,
                this.activity, "bullet-web.png", 1, 1);

        this.grenadeProjectile = TextureRegionHelper.createTiledFromAsset(this.bulletsAtlas, this.activity, "grenade.png", 1, 1);
        this.rocket = TextureRegionHelper.createTiledFromAsset(this.bulletsAtlas, this.activity, "rocket-01.png", 1, 1);
        this.explosionBottle = TextureRegionHelper.createTiledFromAsset(this.bulletsAtlas, this.activity, "explosion-bottle.png", 1, 1);
        this.trapBottle = TextureRegionHelper.createTiledFromAsset(this.bulletsAtlas, this.activity, "trap-bottle.png", 1, 1);

        // The base path switches here, so the following file names resolve under explosions/ while
        // still going into bulletsAtlas.
        TextureRegionHelper.setAssetBasePath("textures/game/weapons/explosions/");

        // Split with arguments 3 and 7, which gives 21 cells if read as columns by rows.
        this.explosion = TextureRegionHelper.createTiledFromAsset(this.bulletsAtlas, this.activity, "explosion.png", 3, 7);
        this.plasmaExplosion = TextureRegionHelper.createTiledFromAsset(this.bulletsAtlas, this.activity, "plasma-explosion.png", 4, 3);
        this.greenBloodExplosion = TextureRegionHelper.createTiledFromAsset(this.bulletsAtlas, this.activity, "green-blood-explosion.png", 8, 1);
        this.smallExplosion = TextureRegionHelper.createTiledFromAsset(this.bulletsAtlas, this.activity, "small-explosion.png", 7, 1);
        this.fire = TextureRegionHelper.createTiledFromAsset(this.bulletsAtlas, this.activity, "fire.png", 4, 4);
        this.launcherFire = TextureRegionHelper.createTiledFromAsset(this.bulletsAtlas, this.activity, "launcher-fire.png", 3, 3);
        this.pistolFire = TextureRegionHelper.createTiledFromAsset(this.bulletsAtlas, this.activity, "pistol-fire.png", 4, 2);
        this.shotgunFire = TextureRegionHelper.createTiledFromAsset(this.bulletsAtlas, this.activity, "shotgun-fire.png", 4, 2);

        this.uziFire = TextureRegionHelper.createTiledFromAsset(this.bulletsAtlas, this.activity, "uzi-fire.png", 3, 2);
        this.laserFire = TextureRegionHelper.createTiledFromAsset(this.bulletsAtlas, this.activity, "laser-fire.png", 4, 2);
        this.bfgFire = TextureRegionHelper.createTiledFromAsset(this.bulletsAtlas, this.activity, "bfg9000-fire.png", 5, 2);

        buildAtlas(this.bulletsAtlas);
    }

    /**
     * Player and tower guns share gunsAtlas with textureFormat (RGBA_4444); player guns use grid
     * arguments 4 and 1 and tower guns 3 and 1.
     */
    public final void loadGuns() {
        TextureRegionHelper.setAssetBasePath("textures/game/weapons/guns/");
        this.gunsAtlas = new org.andengine.opengl.c.a.a.c(
                this.activity.E(), 1024, 1024, this.textureFormat,
                org.andengine.opengl.c.f.b);

        this.pistolGun = TextureRegionHelper.createTiledFromAsset(this.gunsAtlas, this.activity,
                "pistol.png", 4, 1);
        this.pistolPremiumGun = TextureRegionHelper.createTiledFromAsset(this.gunsAtlas,
                this.activity, "pistol-premium.png", 4, 1);

        this.shotgunGun = TextureRegionHelper.createTiledFromAsset(this.gunsAtlas, this.activity,
                "shotgun.png", 4, 1);
        this.shotgunPremiumGun = TextureRegionHelper.createTiledFromAsset(
                this.gunsAtlas, this.activity,
                "shotgun-premium.png", 4, 1);

        this.uziGun = TextureRegionHelper.createTiledFromAsset(this.gunsAtlas, this.activity,
                "uzi.png", 4, 1);
        this.uziPremiumGun = TextureRegionHelper.createTiledFromAsset(this.gunsAtlas,
                this.activity, "uzi-premium.png", 4, 1);

        this.launcherGun = TextureRegionHelper.createTiledFromAsset(this.gunsAtlas,
                this.activity, "grenade-launcher.png", 4, 1);
        this.launcherPremiumGun = TextureRegionHelper.createTiledFromAsset(
                this.gunsAtlas, this.activity,
                "grenade-launcher-premium.png", 4, 1);

        this.laserGun = TextureRegionHelper.createTiledFromAsset(this.gunsAtlas, this.activity,
                "laser.png", 4, 1);
        this.laserPremiumGun = TextureRegionHelper.createTiledFromAsset(this.gunsAtlas,
                this.activity, "laser-premium.png", 4, 1);

        this.flameGun = TextureRegionHelper.createTiledFromAsset(this.gunsAtlas, this.activity,
                "flame-thrower.png", 4, 1);
        this.flamePremiumGun = TextureRegionHelper.createTiledFromAsset(this.gunsAtlas,
                this.activity, "flame-thrower-premium.png", 4, 1);

        this.bfgGun = TextureRegionHelper.createTiledFromAsset(this.gunsAtlas, this.activity,
                "bfg9000.png", 4, 1);
        this.bfgPremiumGun = TextureRegionHelper.createTiledFromAsset(this.gunsAtlas,
                this.activity, "bfg9000-premium.png", 4, 1);

        this.mineGun = TextureRegionHelper.createTiledFromAsset(this.gunsAtlas, this.activity,
                "mine.png", 4, 1);

        // Turret regions for the tower enemies are kept here with the player guns, not in
        // enemiesAtlas.
        this.towerGun = TextureRegionHelper.createTiledFromAsset(this.gunsAtlas, this.activity,
                "tower-gun.png", 3, 1);
        this.towerSmallGun = TextureRegionHelper.createTiledFromAsset(this.gunsAtlas,
                this.activity, "tower-small-gun.png", 3, 1);
        this.towerRocketGun = TextureRegionHelper.createTiledFromAsset(this.gunsAtlas,
                this.activity, "tower-rocket.png", 3, 1);
        this.towerLaserGun = TextureRegionHelper.createTiledFromAsset(this.gunsAtlas,
                this.activity, "tower-laser.png", 3, 1);

        buildAtlas(this.gunsAtlas);
    }

    /**
     * Menu gun previews use the same file names as loadGuns, but under textures/menu/guns/ and
     * with grid arguments 2 and 1.
     */
    public final void loadMenuGuns() {
        TextureRegionHelper.setAssetBasePath("textures/menu/guns/");
        menuGunsAtlas = new org.andengine.opengl.c.a.a.c(this.activity.E(), 1024, 1024, org.andengine.opengl.c.b.a_2.RGBA_8888, org.andengine.opengl.c.f.b);

        this.menuPistol = TextureRegionHelper.createTiledFromAsset(menuGunsAtlas, this.activity,
                "pistol.png", 2, 1);
        this.menuPistolPremium = TextureRegionHelper.createTiledFromAsset(menuGunsAtlas,
                this.activity, "pistol-premium.png", 2, 1);
        this.menuShotgun = TextureRegionHelper.createTiledFromAsset(menuGunsAtlas, this.activity,
                "shotgun.png", 2, 1);
        this.menuShotgunPremium = TextureRegionHelper.createTiledFromAsset(menuGunsAtlas,
                this.activity, "shotgun-premium.png", 2, 1);
        this.menuUzi = TextureRegionHelper.createTiledFromAsset(menuGunsAtlas, this.activity, "uzi.png",
                2, 1);
        this.menuUziPremium = TextureRegionHelper.createTiledFromAsset(menuGunsAtlas, this.activity,
                "uzi-premium.png", 2, 1);
        this.menuLauncher = TextureRegionHelper.createTiledFromAsset(menuGunsAtlas,
                this.activity, "grenade-launcher.png", 2, 1);
        this.menuLauncherPremium = TextureRegionHelper.createTiledFromAsset(
                menuGunsAtlas, this.activity,
                "grenade-launcher-premium.png", 2, 1);
        this.menuLaser = TextureRegionHelper.createTiledFromAsset(menuGunsAtlas, this.activity,
                "laser.png", 2, 1);
        this.menuLaserPremium = TextureRegionHelper.createTiledFromAsset(menuGunsAtlas,
                this.activity, "laser-premium.png", 2, 1);
        this.menuFlame = TextureRegionHelper.createTiledFromAsset(menuGunsAtlas, this.activity,
                "flame-thrower.png", 2, 1);
        this.menuFlamePremium = TextureRegionHelper.createTiledFromAsset(menuGunsAtlas,
                this.activity, "flame-thrower-premium.png", 2, 1);
        this.menuBfg = TextureRegionHelper.createTiledFromAsset(menuGunsAtlas, this.activity,
                "bfg9000.png", 2, 1);
        this.menuBfgPremium = TextureRegionHelper.createTiledFromAsset(menuGunsAtlas,
                this.activity, "bfg9000-premium.png", 2, 1);
        this.menuMine = TextureRegionHelper.createTiledFromAsset(menuGunsAtlas, this.activity, "mine.png",
                2, 1);

        buildAtlas(this.menuGunsAtlas);
    }


    /**
     * Loads all three planets into one atlas, switching the base path per planet so each reads
     * planet.png and planet-close.png from its own folder.
     */
    public final void loadPlanetSelect() {
        TextureRegionHelper.setAssetBasePath("textures/menu/select_planet/earth/");
        // Replaces the levelsAtlas reference set by loadLevels; the star mark regions from
        // loadLevels stay in the earlier atlas object, which is no longer reachable from this
        // field.
        this.levelsAtlas = new org.andengine.opengl.c.a.a.c(
                this.activity.E(), 1024, 1024,
                org.andengine.opengl.c.b.a_2.RGBA_8888, org.andengine.opengl.c.f.b);

        this.earthPlanet = TextureRegionHelper.createFromAsset(this.levelsAtlas,
                this.activity, "planet.png");
        this.earthPlanetClose = TextureRegionHelper.createFromAsset(
                this.levelsAtlas, this.activity,
                "planet-close.png");

        this.progressBar = TextureRegionHelper.createFromAsset(this.levelsAtlas,
                this.activity, "progress-bar.png");
        this.progressBarFill = TextureRegionHelper.createFromAsset(this.levelsAtlas,
                this.activity, "progress-bar-fill.png");

        // Progress bar regions are only read from the Earth folder; Mars and Venus contribute just
        // the two planet images.
        TextureRegionHelper.setAssetBasePath("textures/menu/select_planet/mars/");
        this.marsPlanet = TextureRegionHelper.createFromAsset(this.levelsAtlas,
                this.activity, "planet.png");
        this.marsPlanetClose = TextureRegionHelper.createFromAsset(this.levelsAtlas,
                this.activity, "planet-close.png");

        TextureRegionHelper.setAssetBasePath("textures/menu/select_planet/venus/");
        this.venusPlanet = TextureRegionHelper.createFromAsset(this.levelsAtlas,
                this.activity, "planet.png");
        this.venusPlanetClose = TextureRegionHelper.createFromAsset(
                this.levelsAtlas, this.activity,
                "planet-close.png");

        buildAtlas(this.levelsAtlas);
    }

    /**
     * Clears the list first, so calling this again does not pile up duplicates; the atlas is
     * recreated on every call.
     */
    public final void loadOnStartComics() {
        this.onStartComics.clear();

        TextureRegionHelper.setAssetBasePath("textures/comics/onStartGame/");
        this.onStartAtlas = new org.andengine.opengl.c.a.a.c(
                this.engine.f(), 2048, 2048,
                org.andengine.opengl.c.b.a_2.RGBA_8888,
                org.andengine.opengl.c.f.e);
        // The loop runs for i = 1 and 2, loading "1.png" and "2.png", so the list index is one
        // less than the file number.
        for (int i = 1; i <= 2; i++) {
            this.onStartComics.add(TextureRegionHelper.createFromAsset(
                    this.onStartAtlas, this.activity, i
                            + ".png"));
        }

        buildAtlas(this.onStartAtlas);
    }

    /**
     * Unlike loadOnStartComics, the list is not cleared first, so each call appends another entry.
     */
    public final void loadIntroLogos() {
        TextureRegionHelper.setAssetBasePath("textures/comics/introLogos/");
        this.introAtlas = new org.andengine.opengl.c.a.a.c(
                this.engine.f(), 2048, 2048,
                org.andengine.opengl.c.b.a_2.RGBA_8888,
                org.andengine.opengl.c.f.e);
        // The bound makes the loop run once, for i = 1, loading only "1.png".
        for (int i = 1; i <= 1; i++) {
            this.introLogos.add(TextureRegionHelper.createFromAsset(
                    this.introAtlas, this.activity, i
                            + ".png"));
        }

        buildAtlas(this.introAtlas);
    }

    /**
     * Reads introAtlas without a null check, so calling this before loadIntroLogos throws
     * NullPointerException.
     */
    public final void unloadIntroLogos() {
        this.introAtlas.k();
    }

    /**
     * Every enemy's parts go into one enemiesAtlas, whose construction arguments are 2048 and
     * 1024, and it is built once at the end, after sparkles.
     */
    public final void loadEnemies() {
        this.enemiesAtlas = new org.andengine.opengl.c.a.a.c(
                this.activity.E(), 2048, 1024,
                this.textureFormat, org.andengine.opengl.c.f.b);

        TextureRegionHelper.setAssetBasePath("textures/game/enemies/zombie-1/");
        this.zombie1Head = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "head.png", 3, 1);
        this.zombie1Leg = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "leg.png", 3, 1);
        this.zombie1Torso = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "torso.png", 3, 1);
        this.zombie1Hand = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "hand.png", 3, 1);
        this.zombie1Shadow = TextureRegionHelper.createFromAsset(this.enemiesAtlas, this.activity, "shadow.png");

        TextureRegionHelper.setAssetBasePath("textures/game/enemies/zombie-2/");
        this.zombie2Head = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "head.png", 3, 1);
        this.zombie2Leg = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "leg.png", 3, 1);
        this.zombie2Torso = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "torso.png", 3, 1);
        this.zombie2Hand = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "hand.png", 3, 1);
        this.zombie2Shadow = TextureRegionHelper.createFromAsset(this.enemiesAtlas, this.activity, "shadow.png");

        TextureRegionHelper.setAssetBasePath("textures/game/enemies/zombie-3/");
        this.zombie3Head = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "head.png", 3, 1);
        this.zombie3Leg = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "leg.png", 3, 1);
        this.zombie3Torso = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "torso.png", 3, 1);
        this.zombie3Hand = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "hand.png", 3, 1);
        this.zombie3Shadow = TextureRegionHelper.createFromAsset(this.enemiesAtlas, this.activity, "shadow.png");

        TextureRegionHelper.setAssetBasePath("textures/game/enemies/zombie-boss/");
        this.bossHead = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "head.png", 3, 1);
        this.bossLeg = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "leg.png", 3, 1);
        this.bossTorso = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "torso.png", 3, 1);
        this.bossHand = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "hand.png", 3, 1);
        this.bossShadow = TextureRegionHelper.createFromAsset(this.enemiesAtlas, this.activity, "shadow.png");

        TextureRegionHelper.setAssetBasePath("textures/game/enemies/zombie-boss-doctor/");
        this.doctorHead = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "head.png", 3, 1);
        this.doctorLeg = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "leg.png", 3, 1);
        this.doctorTorso = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "torso.png", 3, 1);
        this.doctorHand = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "hand.png", 3, 1);
        this.doctorShadow = TextureRegionHelper.createFromAsset(this.enemiesAtlas, this.activity, "shadow.png");

        TextureRegionHelper.setAssetBasePath("textures/game/enemies/tower/");
        this.towerTorso = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "torso.png", 3, 1);
        this.towerShadow = TextureRegionHelper.createFromAsset(this.enemiesAtlas, this.activity, "shadow.png");

        TextureRegionHelper.setAssetBasePath("textures/game/enemies/simple-nest/");
        this.simpleNestTorso = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "torso.png", 3, 1);
        this.simpleNestHand = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "hand.png", 3, 1);
        this.simpleNestShadow = TextureRegionHelper.createFromAsset(this.enemiesAtlas, this.activity, "shadow.png");

        TextureRegionHelper.setAssetBasePath("textures/game/enemies/slow-nest/");
        this.slowNestTorso = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "torso.png", 3, 1);
        this.slowNestHand = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "hand.png", 3, 1);
        this.slowNestShadow = TextureRegionHelper.createFromAsset(this.enemiesAtlas, this.activity, "shadow.png");

        TextureRegionHelper.setAssetBasePath("textures/game/enemies/fast-nest/");
        this.fastNestTorso = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "torso.png", 3, 1);
        this.fastNestHand = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "hand.png", 3, 1);
        this.fastNestShadow = TextureRegionHelper.createFromAsset(this.enemiesAtlas, this.activity, "shadow.png");

        TextureRegionHelper.setAssetBasePath("textures/game/enemies/spider-big/");
        this.spiderBigHead = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "head.png", 3, 1);
        this.spiderBigLeg = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "leg.png", 3, 1);
        this.spiderBigTorso = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "torso.png", 3, 1);
        this.spiderBigHand = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "hand.png", 3, 1);
        this.spiderBigShadow = TextureRegionHelper.createFromAsset(this.enemiesAtlas, this.activity, "shadow.png");

        TextureRegionHelper.setAssetBasePath("textures/game/enemies/spider-1/");
        this.spider1Head = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "head.png", 3, 1);
        this.spider1Leg = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "leg.png", 3, 1);
        this.spider1Torso = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "torso.png", 3, 1);
        this.spider1Hand = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "hand.png", 3, 1);
        this.spider1Shadow = TextureRegionHelper.createFromAsset(this.enemiesAtlas, this.activity, "shadow.png");

        TextureRegionHelper.setAssetBasePath("textures/game/enemies/spider-2/");
        this.spider2Head = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "head.png", 3, 1);
        this.spider2Leg = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "leg.png", 3, 1);
        this.spider2Torso = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "torso.png", 3, 1);
        this.spider2Hand = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "hand.png", 3, 1);
        this.spider2Shadow = TextureRegionHelper.createFromAsset(this.enemiesAtlas, this.activity, "shadow.png");

        TextureRegionHelper.setAssetBasePath("textures/game/enemies/spider-3/");
        this.spider3Head = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "head.png", 3, 1);
        this.spider3Leg = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "leg.png", 3, 1);
        this.spider3Torso = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "torso.png", 3, 1);
        this.spider3Hand = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "hand.png", 3, 1);
        this.spider3Shadow = TextureRegionHelper.createFromAsset(this.enemiesAtlas, this.activity, "shadow.png");

        TextureRegionHelper.setAssetBasePath("textures/game/enemies/spider-boss/");
        this.spiderBossHead = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "head.png", 3, 1);
        this.spiderBossLeg = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "leg.png", 3, 1);
        this.spiderBossTorso = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "torso.png", 3, 1);
        this.spiderBossHand = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "hand.png", 3, 1);
        this.spiderBossShadow = TextureRegionHelper.createFromAsset(this.enemiesAtlas, this.activity, "shadow.png");

        TextureRegionHelper.setAssetBasePath("textures/game/enemies/zombie-big-1/");
        this.bigZombie1Head = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "head.png", 3, 1);
        this.bigZombie1Leg = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "leg.png", 3, 1);
        this.bigZombie1Torso = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "torso.png", 3, 1);
        this.bigZombie1Hand = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "hand.png", 3, 1);
        this.bigZombie1Shadow = TextureRegionHelper.createFromAsset(this.enemiesAtlas, this.activity, "shadow.png");

        TextureRegionHelper.setAssetBasePath("textures/game/enemies/zombie-big-2/");
        this.bigZombie2Head = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "head.png", 3, 1);
        this.bigZombie2Leg = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "leg.png", 3, 1);
        this.bigZombie2Torso = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "torso.png", 3, 1);
        this.bigZombie2Hand = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "hand.png", 3, 1);
        this.bigZombie2Shadow = TextureRegionHelper.createFromAsset(this.enemiesAtlas, this.activity, "shadow.png");

        TextureRegionHelper.setAssetBasePath("textures/game/enemies/zombie-big-3/");
        this.bigZombie3Head = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "head.png", 3, 1);
        this.bigZombie3Leg = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "leg.png", 3, 1);
        this.bigZombie3Torso = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "torso.png", 3, 1);
        this.bigZombie3Hand = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "hand.png", 3, 1);
        this.bigZombie3Shadow = TextureRegionHelper.createFromAsset(this.enemiesAtlas, this.activity, "shadow.png");

        TextureRegionHelper.setAssetBasePath("textures/game/enemies/tower-small/");
        this.towerSmallTorso = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "torso.png", 3, 1);
        this.towerSmallShadow = TextureRegionHelper.createFromAsset(this.enemiesAtlas, this.activity, "shadow.png");

        // The base path steps up to the enemies root for the shared sparkles effect.
        TextureRegionHelper.setAssetBasePath("textures/game/enemies/");
        this.sparkles = TextureRegionHelper.createTiledFromAsset(this.enemiesAtlas, this.activity, "sparkles.png", 8, 3);

        buildAtlas(this.enemiesAtlas);
    }

    /**
     * Reads onStartAtlas without a null check, so calling this before loadOnStartComics throws
     * NullPointerException.
     */
    public final void unloadOnStartComics() {
        this.onStartAtlas.k();
    }

    /**
     * Makes the same call on introAtlas as unloadIntroLogos.
     */
    public final void unloadIntroLogosAlt() {
        this.introAtlas.k();
    }

    /**
     * Creates three atlases up front and keeps switching the base path while filling them, so
     * which folder a file name resolves from depends on the last setAssetBasePath above it. The
     * three atlases are built together near the end, then the transparent atlas is created and
     * built separately.
     */
    public final void loadHud() {
        this.uiAtlas = new org.andengine.opengl.c.a.a.c(
                this.activity.E(), 1024, 1024,
                this.textureFormat, org.andengine.opengl.c.f.b);

        helpAtlas = new org.andengine.opengl.c.a.a.c(this.activity.E(), 1024, 1024, this.textureFormat, org.andengine.opengl.c.f.b);

        this.uiOverlayAtlas = new org.andengine.opengl.c.a.a.c(
                this.activity.E(), 1024, 1024,
                org.andengine.opengl.c.b.a_2.RGBA_8888, org.andengine.opengl.c.f.b);

        TextureRegionHelper.setAssetBasePath("textures/game/ui/");

        //UI
        this.arrowGreen = TextureRegionHelper.createFromAsset(this.uiAtlas, this.activity, "arrow-g.png");
        this.targetArrowGreen = TextureRegionHelper.createFromAsset(this.uiAtlas, this.activity, "target-arrow-g.png");
        this.arrow = TextureRegionHelper.createFromAsset(this.uiAtlas, this.activity, "arrow.png");
        this.targetArrow = TextureRegionHelper.createFromAsset(this.uiAtlas, this.activity, "target-arrow.png");
        this.arrowBlue = TextureRegionHelper.createFromAsset(this.uiAtlas, this.activity, "arrow-blue.png");
        this.targetArrowBlue = TextureRegionHelper.createFromAsset(this.uiAtlas, this.activity, "target-arrow-blue.png");
        this.healthBar = TextureRegionHelper.createFromAsset(this.uiAtlas, this.activity, "health-pb.png");
        this.expBar = TextureRegionHelper.createFromAsset(this.uiAtlas, this.activity, "exp-pb.png");
        this.levelBar = TextureRegionHelper.createFromAsset(this.uiAtlas, this.activity, "level-pb.png");
        this.progressBorder = TextureRegionHelper.createFromAsset(this.uiAtlas, this.activity, "pb-border.png");

        // Goes into uiOverlayAtlas, though the surrounding regions go into uiAtlas.
        this.conversationFaces = TextureRegionHelper.createTiledFromAsset(this.uiOverlayAtlas, this.activity, "conversation-faces.png", 7, 1);
        this.perkPlatform = TextureRegionHelper.createFromAsset(this.uiAtlas, this.activity, "perk-platform.png");
        this.perkPlatformSelector = TextureRegionHelper.createFromAsset(this.uiAtlas, this.activity, "perk-platform-selector.png");

        // crosshair
        this.sight = TextureRegionHelper.createFromAsset(this.uiAtlas, this.activity, "sight.png");

        //HUD//
        this.timeFinishHud = TextureRegionHelper.createFromAsset(this.uiAtlas, this.activity, "time-finish-hud.png");
        this.timeProcessHud = TextureRegionHelper.createFromAsset(this.uiAtlas, this.activity, "time-procces-hud.png");
        this.enemyHud = TextureRegionHelper.createFromAsset(this.uiAtlas, this.activity, "enemy-hud.png");
        this.enemyHud = TextureRegionHelper.createFromAsset(this.uiAtlas, this.activity, "enemy-hud.png");
        this.skullHud = TextureRegionHelper.createFromAsset(this.uiAtlas, this.activity, "skull-hud.png");
        this.ammoHud = TextureRegionHelper.createFromAsset(this.uiAtlas, this.activity, "ammo-hud.png");
        this.grenadesHud = TextureRegionHelper.createFromAsset(this.uiAtlas, this.activity, "grenades-hud.png");

        this.plusOneHud = TextureRegionHelper.createFromAsset(this.uiAtlas, this.activity, "plus-one-hud.png");

        this.bloodSplat1 = TextureRegionHelper.createFromAsset(this.uiOverlayAtlas, this.activity, "blood1.png");
        this.bloodSplat2 = TextureRegionHelper.createFromAsset(this.uiOverlayAtlas, this.activity, "blood2.png");
        this.bloodSplat3 = TextureRegionHelper.createFromAsset(this.uiOverlayAtlas, this.activity, "blood3.png");
        this.bloodSplat4 = TextureRegionHelper.createFromAsset(this.uiOverlayAtlas, this.activity, "blood4.png");

        TextureRegionHelper.setAssetBasePath("textures/game/stuff/");

        // Overwrites the playerShadow set by loadShields, so the player shadow depends on which of
        // the two loaders ran last.
        this.playerShadow = TextureRegionHelper.createFromAsset(this.uiAtlas, this.activity, "shadow.png");

        TextureRegionHelper.setAssetBasePath("textures/menu/help/");
        // The help frame is the only region placed in helpAtlas.
        this.helpFrame = TextureRegionHelper.createFromAsset(helpAtlas, this.activity, "frame.png");

        TextureRegionHelper.setAssetBasePath("textures/game/blood/");

        this.bloodExplosion = TextureRegionHelper.createTiledFromAsset(this.uiAtlas, this.activity, "blood-explosion.png", 8, 1);
        // A new list is made on each call, dropping whatever a previous loadHud stored.
        this.bloodTrails = new ArrayList();

        // The loop runs for i = 1, 2 and 3, loading "blood-trail-1.png" to "blood-trail-3.png"
        // with grid arguments 1 and 8.
        for (int i = 1; i < 4; i++) {
            this.bloodTrails.add(
                    TextureRegionHelper.createTiledFromAsset(this.uiAtlas, this.activity, "blood-trail-" + i + ".png", 1, 8));
        }

        this.zombieDeath = TextureRegionHelper.createTiledFromAsset(this.uiAtlas, this.activity, "zombie-death.png", 4, 3);

        // Appended without clearing; the three strips use grids of 4, 6 and 7 cells in one row, so
        // callers must not assume equal frame counts.
        this.bloodExplosions.add(TextureRegionHelper.createTiledFromAsset(this.uiAtlas, this.activity, "blood-explosion-1.png", 4, 1));
        this.bloodExplosions.add(TextureRegionHelper.createTiledFromAsset(this.uiAtlas, this.activity, "blood-explosion-2.png", 6, 1));
        this.bloodExplosions.add(TextureRegionHelper.createTiledFromAsset(this.uiAtlas, this.activity, "blood-explosion-3.png", 7, 1));

        this.trapMark = TextureRegionHelper.createTiledFromAsset(this.uiAtlas, this.activity, "trap-mark.png", 1, 8);

        TextureRegionHelper.setAssetBasePath("textures/menu/ui/");

        this.star1 = TextureRegionHelper.createFromAsset(this.uiOverlayAtlas, this.activity, "star1.png");
        this.star2 = TextureRegionHelper.createFromAsset(this.uiOverlayAtlas, this.activity, "star2.png");
        this.star3 = TextureRegionHelper.createFromAsset(this.uiOverlayAtlas, this.activity, "star3.png");
        this.starEmpty = TextureRegionHelper.createFromAsset(this.uiOverlayAtlas, this.activity, "star_empty.png");

        this.tapjoyIcon = TextureRegionHelper.createFromAsset(this.uiOverlayAtlas, this.activity, "tapjoy.png");
        this.watchVideoIcon = TextureRegionHelper.createFromAsset(this.uiOverlayAtlas, this.activity, "watch-video.png");
        // Resets the path after the menu UI files so the three tutorial hints resolve under
        // textures/game/ui/.
        TextureRegionHelper.setAssetBasePath("textures/game/ui/");
        this.holdToAim = TextureRegionHelper.createFromAsset(uiOverlayAtlas, activity, "hold-to-aim.png");
        this.holdToMove = TextureRegionHelper.createFromAsset(uiOverlayAtlas, activity, "hold-to-move.png");
        this.tapToEnterShop = TextureRegionHelper.createFromAsset(uiOverlayAtlas, activity, "tap-here-to-enter-shop.png");

        // These builds must come after every region above is added to their atlases.
        buildAtlas(this.uiAtlas);
        buildAtlas(this.helpAtlas);
        buildAtlas(this.uiOverlayAtlas);

        //transparent
        TextureRegionHelper.setAssetBasePath("textures/game/stuff/");
        // Built separately with its own small construction arguments and
        // org.andengine.opengl.c.f.i instead of f.b, while still using textureFormat.
        this.transparentAtlas = new org.andengine.opengl.c.a.a.c(
                this.activity.E(), 5,
                5,
                this.textureFormat,
                org.andengine.opengl.c.f.i);
        this.transparent = TextureRegionHelper.createTiledFromAsset(
                this.transparentAtlas,
                this.activity, "transparent.png", 3, 1);
        buildAtlas(this.transparentAtlas);
    }

    /**
     * Fills two atlases from one folder: zombies, the boss and nests go into helpEnemiesAtlas with
     * RGBA_8888, spiders and towers into helpSpidersAtlas with textureFormat.
     */
    public final void loadHelpEnemies() {
        this.helpEnemiesAtlas = new org.andengine.opengl.c.a.a.c(
                this.activity.E(), 1024, 1024,
                org.andengine.opengl.c.b.a_2.RGBA_8888,
                org.andengine.opengl.c.f.b);

        TextureRegionHelper.setAssetBasePath("textures/menu/help/enemies/");

        this.helpZombie1 = TextureRegionHelper.createFromAsset(this.helpEnemiesAtlas,
                this.activity, "zombie-1.png");
        this.helpZombie2 = TextureRegionHelper.createFromAsset(this.helpEnemiesAtlas,
                this.activity, "zombie-2.png");
        this.helpZombie3 = TextureRegionHelper.createFromAsset(this.helpEnemiesAtlas,
                this.activity, "zombie-3.png");

        this.helpBoss = TextureRegionHelper.createFromAsset(this.helpEnemiesAtlas, this.activity, "boss-1.png");

        this.helpZombieBig = TextureRegionHelper.createFromAsset(this.helpEnemiesAtlas,
                this.activity, "zombie-big-1.png");

        this.helpNest1 = TextureRegionHelper.createFromAsset(this.helpEnemiesAtlas,
                this.activity, "nest-1.png");
        this.helpNest2 = TextureRegionHelper.createFromAsset(this.helpEnemiesAtlas,
                this.activity, "nest-2.png");
        this.helpNest3 = TextureRegionHelper.createFromAsset(this.helpEnemiesAtlas,
                this.activity, "nest-3.png");

        // No setAssetBasePath call follows, so the spider and tower file names are read from
        // textures/menu/help/enemies/ as well.
        this.helpSpidersAtlas = new org.andengine.opengl.c.a.a.c(
                this.activity.E(), 1024, 1024,
                this.textureFormat,
                org.andengine.opengl.c.f.b);

        this.helpSpider1 = TextureRegionHelper.createFromAsset(this.helpSpidersAtlas,
                this.activity, "spider-1.png");
        this.helpSpider2 = TextureRegionHelper.createFromAsset(this.helpSpidersAtlas,
                this.activity, "spider-2.png");
        this.helpSpider3 = TextureRegionHelper.createFromAsset(this.helpSpidersAtlas,
                this.activity, "spider-3.png");

        this.helpSpiderBig = TextureRegionHelper.createFromAsset(this.helpSpidersAtlas,
                this.activity, "spider-big-1.png");

        this.helpTowerBullet = TextureRegionHelper.createFromAsset(this.helpSpidersAtlas,
                this.activity, "tower-bullet.png");
        this.helpTowerLaser = TextureRegionHelper.createFromAsset(this.helpSpidersAtlas,
                this.activity, "tower-laser.png");
        this.helpTowerRocket = TextureRegionHelper.createFromAsset(this.helpSpidersAtlas,
                this.activity, "tower-rocket.png");

        this.helpTowerSmall = TextureRegionHelper.createFromAsset(this.helpSpidersAtlas,
                this.activity, "tower-small.png");

        buildAtlas(this.helpEnemiesAtlas);
        buildAtlas(this.helpSpidersAtlas);
    }

    /**
     * Each atlas is null-checked, so calling this before loadHelpEnemies does nothing rather than
     * throwing.
     */
    public final void unloadHelpEnemies() {
        if (this.helpEnemiesAtlas != null)
            this.helpEnemiesAtlas.k();
        if (this.helpSpidersAtlas != null)
            this.helpSpidersAtlas.k();
    }

    /**
     * Splits the bonus help images over two atlases read from the same folder; both are built at
     * the end.
     */
    public final void loadHelpBonuses() {
        this.helpBonusesAtlas = new org.andengine.opengl.c.a.a.c(
                this.activity.E(), 1024, 1024,
                org.andengine.opengl.c.b.a_2.RGBA_8888,
                org.andengine.opengl.c.f.b);

        TextureRegionHelper.setAssetBasePath("textures/menu/help/bonuses/");

        this.helpChaos = TextureRegionHelper.createFromAsset(this.helpBonusesAtlas,
                this.activity, "chaos.png");
        this.helpDamage = TextureRegionHelper.createFromAsset(this.helpBonusesAtlas,
                this.activity, "damage.png");
        this.helpFear = TextureRegionHelper.createFromAsset(this.helpBonusesAtlas,
                this.activity, "fear.png");
        this.helpFireRate = TextureRegionHelper.createFromAsset(this.helpBonusesAtlas,
                this.activity, "fire-rate.png");
        this.helpFreeze = TextureRegionHelper.createFromAsset(this.helpBonusesAtlas,
                this.activity, "freeze.png");

        // No base path change here either, so health, invincible, life, speed and friendly-tower
        // images also come from textures/menu/help/bonuses/.
        this.helpBonusIconsAtlas = new org.andengine.opengl.c.a.a.c(
                this.activity.E(), 1024, 1024,
                this.textureFormat,
                org.andengine.opengl.c.f.b);

        this.helpHealth = TextureRegionHelper.createFromAsset(this.helpBonusIconsAtlas,
                this.activity, "health.png");
        this.helpInvincible = TextureRegionHelper.createFromAsset(this.helpBonusIconsAtlas,
                this.activity, "invincible.png");
        this.helpLife = TextureRegionHelper.createFromAsset(this.helpBonusIconsAtlas,
                this.activity, "life.png");
        this.helpSpeed = TextureRegionHelper.createFromAsset(this.helpBonusIconsAtlas,
                this.activity, "speed.png");

        this.helpFriendlyTower = TextureRegionHelper.createFromAsset(this.helpBonusIconsAtlas,
                this.activity, "friendly-tower.png");

        buildAtlas(this.helpBonusesAtlas);
        buildAtlas(this.helpBonusIconsAtlas);
    }

    /**
     * Both atlases are null-checked, so it is harmless to call before loadHelpBonuses.
     */
    public final void unloadHelpBonuses() {
        if (this.helpBonusesAtlas != null)
            this.helpBonusesAtlas.k();
        if (this.helpBonusIconsAtlas != null)
            this.helpBonusIconsAtlas.k();
    }

    /**
     * All eight gun help images go into one RGBA_8888 atlas built at the end.
     */
    public final void loadHelpGuns() {
        this.helpGunsAtlas = new org.andengine.opengl.c.a.a.c(
                this.activity.E(), 1024, 1024,
                org.andengine.opengl.c.b.a_2.RGBA_8888,
                org.andengine.opengl.c.f.b);
        // The file names under this folder mix cases ("shotGun.png", "BFG.png"), so they must
        // match the asset names exactly.
        TextureRegionHelper.setAssetBasePath("textures/menu/help/guns/simple/");

        this.helpPistol = TextureRegionHelper.createFromAsset(this.helpGunsAtlas,
                this.activity, "pistol.png");
        this.helpShotgun = TextureRegionHelper.createFromAsset(this.helpGunsAtlas,
                this.activity, "shotGun.png");
        this.helpUzi = TextureRegionHelper.createFromAsset(this.helpGunsAtlas,
                this.activity, "uzi.png");
        this.helpLauncher = TextureRegionHelper.createFromAsset(this.helpGunsAtlas,
                this.activity, "launcher.png");
        this.helpLaser = TextureRegionHelper.createFromAsset(this.helpGunsAtlas,
                this.activity, "laser.png");
        this.helpSpitFire = TextureRegionHelper.createFromAsset(this.helpGunsAtlas,
                this.activity, "spitFire.png");
        this.helpBfg = TextureRegionHelper.createFromAsset(this.helpGunsAtlas,
                this.activity, "BFG.png");
        this.helpMinePlanter = TextureRegionHelper.createFromAsset(this.helpGunsAtlas,
                this.activity, "minePlanter.png");

        buildAtlas(this.helpGunsAtlas);
    }

}
