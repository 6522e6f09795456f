/*
 * Loads the game's textures and fonts through AndEngine and keeps every resulting region and font
 * on one shared, lazily created instance that the rest of the game reads directly through public
 * fields. prepareManager must run first, because every loader reads the stored engine and
 * activity. Each loader then sets the factory's global asset base path, creates regions against a
 * newly allocated atlas and hands the atlas to buildAtlas, which packs and uploads it. Region
 * fields stay null until their loader has run, so a group must be loaded before anything draws
 * from it. Free methods clear an atlas's sources when a screen no longer needs them, and small
 * lookup methods map enum values or integers to loaded regions, map points or map file paths.
 */
package com.stfalcon.galaxyrecon.managers;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.base.ShakeCamera;
import com.stfalcon.galaxyrecon.objects.basic_objects.Goods;
import com.stfalcon.galaxyrecon.progress.PlanetProgress;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

/**
 * The loader that assigns a field decides when it is filled, not the place where the field is
 * declared. For example, the arrow and HUD fields are set by loadStuffGraphics, while the armor
 * fields near the top are set by loadPlayerGraphics. Before changing where an image is drawn, find
 * the loader that assigns its field.
 */
public class ResourcesManager {
    //=============================================================
    // CONST
    //=============================================================

    public static final String LOG_TAG = "GalaxyRecon_" + ResourcesManager.class.getName();

    //=============================================================
    // PUBLIC FIELDS
    //=============================================================
    public ITextureRegion grenadeButtonRegion;
    /**
     * Filled by loadParallaxGraphics together with the space and stars layers, not by the button
     * loader that fills the fields around it.
     */
    public ITextureRegion trailRegion;

    /**
     * One single-frame shop.png image per armor tier, read from each tier's folder by
     * loadPlayerGraphics.
     */
    public ITextureRegion emptyFullArmorRegion;
    public ITextureRegion lightFullArmorRegion;
    public ITextureRegion mediumFullArmorRegion;
    public ITextureRegion heavyFullArmorRegion;

    /**
     * Head sheets are split into seven frames, while body and leg sheets are split into four, so
     * the head animation index range is 0 to 6 and the body and leg range is 0 to 3.
     */
    public ITiledTextureRegion emptyArmorHeadRegion;
    public ITiledTextureRegion emptyArmorBodyRegion;
    public ITiledTextureRegion emptyArmorLegRegion;
    public ITextureRegion emptyArmorShadowRegion;

    public ITiledTextureRegion lightArmorHeadRegion;
    public ITiledTextureRegion lightArmorBodyRegion;
    public ITiledTextureRegion lightArmorLegRegion;
    public ITextureRegion lightArmorShadowRegion;

    public ITiledTextureRegion mediumArmorHeadRegion;
    public ITiledTextureRegion mediumArmorBodyRegion;
    public ITiledTextureRegion mediumArmorLegRegion;
    public ITextureRegion mediumArmorShadowRegion;

    public ITiledTextureRegion heavyArmorHeadRegion;
    public ITiledTextureRegion heavyArmorBodyRegion;
    public ITiledTextureRegion heavyArmorLegRegion;
    public ITextureRegion heavyArmorShadowRegion;

    /**
     * The six arrow regions come from textures/game/ui/ in loadStuffGraphics. Each color has a big
     * arrow (arrow*.png) and a small target arrow (target-arrow*.png).
     */
    public TextureRegion arrowGreenBigRegion;
    public TextureRegion arrowGreenRegion;
    public TextureRegion arrowRedBigRegion;
    public TextureRegion arrowRedRegion;
    public TextureRegion arrowBlueBigRegion;
    public TextureRegion arrowBlueRegion;

    public TextureRegion sightRegion;
    public ITextureRegion timeProcessHUDRegion;
    public ITextureRegion timeFinishHUDRegion;
    public ITextureRegion enemyHUDRegion;
    public ITextureRegion skullHUDRegion;
    public ITextureRegion ammoHUDRegion;
    public ITextureRegion grenadesHUDRegion;
    /**
     * The four blood HUD overlays go into the third stuff atlas, the only RGBA_8888 one of the
     * three, so they keep 8-bit color channels.
     */
    public ITextureRegion blood1HudRegion;
    public ITextureRegion blood2HudRegion;
    public ITextureRegion blood3HudRegion;
    public ITextureRegion blood4HudRegion;

    public ITextureRegion plusOneHUDRegion;
    public ITextureRegion moneyBuyPlatformRegion;
    public TextureRegion frameRegion;

    public TextureRegion experienceBarRegion;
    public TextureRegion healthBarRegion;
    /**
     * Set by loadButtonsGraphics. Each side has its own area image and its own knob image, so the
     * left and right sticks can differ in art.
     */
    public ITextureRegion joystickAreaLeft;
    public ITextureRegion joystickItemLeft;

    public ITextureRegion joystickAreaRight;
    public ITextureRegion joystickItemRight;

    public TextureRegion plusMoneyButtonRegion;
    public ITextureRegion backButtonRegion;
    public ITextureRegion backCrossSquareButtonRegion;
    public TextureRegion okButtonRegion;
    public TextureRegion crossButtonRegion;
    public ITextureRegion yesButtonRegion;
    public ITextureRegion noButtonRegion;
    public ITextureRegion shopSmallButtonRegion;
    public ITextureRegion shareSmallButtonRegion;
    public ITextureRegion shareFacebookButtonRegion;
    public ITextureRegion shareTwitterButtonRegion;
    public ITextureRegion tapjoyGetButtonRegion;
    public ITextureRegion replaySmallButtonRegion;
    public ITextureRegion toMenuSmallButtonRegion;
    public ITextureRegion nextLevelButtonRegion;
    public ITextureRegion highscoresButtonRegion;
    /**
     * Two-frame toggles, cut 2 by 1 from one image each. Tile 0 and tile 1 hold the two states, so
     * a single sprite switches state by changing its tile index.
     */
    public TiledTextureRegion soundSwitcherRegion;
    public TiledTextureRegion musicSwitcherRegion;
    public ITextureRegion levelUpButton;

    public ITextureRegion survivalButtonRegion;
    public ITextureRegion questButtonRegion;
    public ITextureRegion playButtonLevelMenuRegion;
    public ITextureRegion shopButtonLevelMenuRegion;

    /**
     * Set by loadStuffGraphics together with star1Region to star3Region, in the RGBA_8888 stuff
     * atlas.
     */
    public TextureRegion starEmptyRegion;

    public TextureRegion moneyBarRegion;
    public TextureRegion gunsButtonHelpMenuRegion;
    public TextureRegion monstersButtonHelpMenuRegion;
    public TextureRegion bonusesButtonHelpMenuRegion;

    public TextureRegion levelBarRegion;

    public ITextureRegion buttonGetRegion;
    public ITextureRegion buttonBuyRegion;

    public ITextureRegion buttonGetFBRegion;
    public ITextureRegion buttonGetTWRegion;
    public ITextureRegion buttonGetGPlayRegion;

    public ITextureRegion buttonUpgradeRegion;

    public ITextureRegion buttonSelectRegion;
    public ITextureRegion buttonActiveRegion;
    public TextureRegion buttonDonateBuyRegion;
    public ITextureRegion installButtonRegion;

    public TextureRegion platformDonateRegion;
    public TextureRegion platformWeaponInfoRegion;
    public TextureRegion dailyRewardPanelRegion;
    public TextureRegion updatePanelRegion;

    public ITextureRegion gunSlotRegion;
    public ITextureRegion gunSlotIndicatorRegion;
    public ITextureRegion gunSlotActiveRegion;

    public TextureRegion levelSlotRegion;
    public TextureRegion levelSlotSurviveRegion;

    /**
     * Read through getLevelMarkStar, which falls back to the one-star mark for any count other
     * than 1, 2 or 3.
     */
    public ITextureRegion markLevel1star;
    public ITextureRegion markLevel2star;
    public ITextureRegion markLevel3star;

    public TextureRegion star1Region;
    public TextureRegion star2Region;
    public TextureRegion star3Region;

    public TextureRegion rightButtonRegion;
    public TextureRegion rightThinButtonRegion;

    public TextureRegion leftButtonRegion;
    public TextureRegion leftThinButtonRegion;
    public TextureRegion menuButtonRegion;

    /**
     * The single-image coins and coin piles all come from the 512 by 512 money atlas built in
     * loadMoneyGraphics.
     */
    public ITextureRegion coinGoldRegion;
    public ITextureRegion coinSmallCashRegion;
    public ITextureRegion coinCashRegion;
    public ITextureRegion coinSmallGoldRegion;
    public ITextureRegion coinCashPileRegion;
    public ITextureRegion coinGoldPileRegion;

    public ITextureRegion coinGoldPack1Region;
    public ITextureRegion coinGoldPack2Region;
    public ITextureRegion coinGoldPack3Region;
    public ITextureRegion badgeRegion;

    /**
     * The coin drops are two-frame tiled regions that loadBonusesGraphics places in the bonuses
     * atlas, not the money atlas. coidCashDropRegion is spelled that way in the code and must be
     * referenced as it stands.
     */
    public ITiledTextureRegion coinGoldDropRegion;
    public ITiledTextureRegion coidCashDropRegion;
    /**
     * The chest sheet is cut 3 by 1, giving frames 0 to 2.
     */
    public ITiledTextureRegion chestRegion;

    /**
     * Three frames, created from the subjects folder but packed into the bonuses atlas.
     */
    public ITiledTextureRegion plasmaObstacleRegion;

    /**
     * Four faces in one row. The tile index selects which face is shown.
     */
    public ITiledTextureRegion conversationFaces;

    /**
     * In-level weapon sheets from loadGameGunsGraphics. Each one is split into four frames, and
     * the premium variants below use the same layout.
     */
    public TiledTextureRegion pistolGunRegion;
    public TiledTextureRegion shotgunGunRegion;
    public TiledTextureRegion uziGunRegion;
    public TiledTextureRegion launcherGunRegion;
    public TiledTextureRegion laserGunRegion;
    public TiledTextureRegion bfgGunRegion;
    public TiledTextureRegion spitfireGunRegion;
    public TiledTextureRegion mineGunRegion;

    public TiledTextureRegion pistolGunPremiumRegion;
    public TiledTextureRegion shotgunGunPremiumRegion;
    public TiledTextureRegion uziGunPremiumRegion;
    public TiledTextureRegion launcherGunPremiumRegion;
    public TiledTextureRegion laserGunPremiumRegion;
    public TiledTextureRegion bfgGunPremiumRegion;
    public TiledTextureRegion spitfireGunPremiumRegion;

    /**
     * Split 4 by 3, so the death animation has 12 frames, numbered row by row.
     */
    public ITiledTextureRegion zombieDeathRegion;

    public TiledTextureRegion towerGunRegion;
    public TiledTextureRegion towerRocketGunRegion;
    public TiledTextureRegion towerLaserGunRegion;
    public TiledTextureRegion towerSmallGunRegion;

    /**
     * Single-frame tiled regions, so they fit code that expects ITiledTextureRegion.
     * getSubjectRegion picks one of them by index 0 to 2.
     */
    public ITiledTextureRegion box1SubjectRegion;
    public ITiledTextureRegion box2SubjectRegion;
    public ITiledTextureRegion box3SubjectRegion;

    /**
     * Comes from its own tiny atlas built at the end of loadStuffGraphics with
     * TextureOptions.DEFAULT, and is split into three tiles.
     */
    public ITiledTextureRegion transparentRegion;

    /**
     * Menu and shop icons from loadMenuGunsTextures, each split 2 by 1. They are separate images
     * from the in-level guns even where the file names match.
     */
    public ITiledTextureRegion pistolIconRegion;
    public ITiledTextureRegion shotgunIconRegion;
    public ITiledTextureRegion uziIconRegion;
    public ITiledTextureRegion launcherIconRegion;
    public ITiledTextureRegion laserIconRegion;
    public ITiledTextureRegion bfgIconRegion;
    public ITiledTextureRegion spitfireIconRegion;
    public ITiledTextureRegion mineIconRegion;

    public ITiledTextureRegion pistolPremiumIconRegion;
    public ITiledTextureRegion shotgunPremiumIconRegion;
    public ITiledTextureRegion uziPremiumIconRegion;
    public ITiledTextureRegion launcherPremiumIconRegion;
    public ITiledTextureRegion laserPremiumIconRegion;
    public ITiledTextureRegion bfgPremiumIconRegion;
    public ITiledTextureRegion spitfirePremiumIconRegion;

    /**
     * The goods icons that getGoodIconRegion returns for every goods type except FIRERATE.
     */
    public ITextureRegion stimpakIconRegion;
    public ITextureRegion grenadeIconRegion;
    public ITextureRegion damageIconRegion;
    public ITextureRegion lifeIconRegion;
    public ITextureRegion ammoIconRegion;

    /**
     * Help-screen bonus pictures from loadHelpBonusesGraphics. The first five go into an RGBA_8888
     * atlas and the rest into an RGBA_4444 atlas.
     */
    public TextureRegion chaosInfoBonusRegion;
    public TextureRegion damageInfoBonusRegion;
    public TextureRegion fearInfoBonusRegion;
    public TextureRegion fireRateInfoBonusRegion;
    public TextureRegion freezeInfoBonusRegion;
    public TextureRegion healthInfoBonusRegion;
    public TextureRegion invincibleInfoBonusRegion;
    public TextureRegion lifeInfoBonusRegion;
    public TextureRegion speedInfoBonusRegion;
    public TextureRegion friendlyTowerInfoBonusRegion;

    /**
     * The standard and premium gun help pictures are filled by two different loaders, both of
     * which store their atlas in mInfoGunsAtlas.
     */
    public TextureRegion pistolInfoBonusRegion;
    public TextureRegion shotGunInfoBonusRegion;
    public TextureRegion uziInfoBonusRegion;
    public TextureRegion grenadeLauncherInfoBonusRegion;
    public TextureRegion laserInfoBonusRegion;
    public TextureRegion spitFireInfoBonusRegion;
    public TextureRegion BFGInfoBonusRegion;
    public TextureRegion minePlanterInfoBonusRegion;

    public TextureRegion pistolPremiumInfoBonusRegion;
    public TextureRegion shotGunPremiumInfoBonusRegion;
    public TextureRegion uziPremiumInfoBonusRegion;
    public TextureRegion grenadeLauncherPremiumInfoBonusRegion;
    public TextureRegion laserPremiumInfoBonusRegion;
    public TextureRegion spitFirePremiumInfoBonusRegion;
    public TextureRegion BFGPremiumInfoBonusRegion;
    public TextureRegion minePlanterPremiumInfoBonusRegion;

    /**
     * Explosion sheets and their frame counts: explosion 3 by 7 = 21, plasma 4 by 3 = 12, green
     * blood 8, small explosion 7, fire 4 by 4 = 16.
     */
    public ITiledTextureRegion explosionRegion;
    public TiledTextureRegion plasmaExplosionRegion;
    public ITiledTextureRegion greenBloodExplosionRegion;
    public ITiledTextureRegion smallExplosionRegion;
    public ITiledTextureRegion fireRegion;

    /**
     * Muzzle flashes come from the explosions folder. Launcher 3 by 3 = 9 frames, pistol, shotgun
     * and laser 4 by 2 = 8, uzi 3 by 2 = 6, bfg 5 by 2 = 10.
     */
    public TiledTextureRegion shootingFireLauncherRegion;
    public TiledTextureRegion shootingFirePistolRegion;
    public TiledTextureRegion shootingFireShotGunRegion;
    public TiledTextureRegion shootingFireUziRegion;
    public TiledTextureRegion shootingFireLaserRegion;
    public TiledTextureRegion shootingFireBfgRegion;

    /**
     * Nine pickup kinds, each cut 2 by 1 into two frames. firerateBonusRegion is also returned as
     * the FIRERATE goods icon.
     */
    public ITiledTextureRegion speedBonusRegion;
    public ITiledTextureRegion healthBonusRegion;
    public ITiledTextureRegion freezeBonusRegion;
    public ITiledTextureRegion invisibleBonusRegion;
    public ITiledTextureRegion damageBonusRegion;
    public ITiledTextureRegion firerateBonusRegion;
    public ITiledTextureRegion fearBonusRegion;
    public ITiledTextureRegion towerBonusRegion;
    public ITiledTextureRegion chaosBonusRegion;

    /**
     * Full-body help pictures. Boss, big zombie and nest pictures go into the first help enemy
     * atlas; spiders and towers (fields further down) go into the second.
     */
    public TextureRegion boss1ZombieFullRegion;
    public TextureRegion big1ZombieFullRegion;
    public TextureRegion simpleSpiderNestFullRegion;
    public TextureRegion slowSpiderNestFullRegion;
    public TextureRegion fastSpiderNestFullRegion;

    /**
     * Each enemy kind has the same five parts. Head, leg, torso ("Tors") and hand are three-frame
     * sheets, and the shadow is a single image.
     */
    public ITextureRegion simpleZombieEnemyShadowRegion;
    public TiledTextureRegion simpleZombieEnemyHeadRegion;
    public TiledTextureRegion simpleZombieEnemyLegRegion;
    public TiledTextureRegion simpleZombieEnemyTorsRegion;
    public TiledTextureRegion simpleZombieEnemyHandRegion;

    public ITextureRegion fastZombieEnemyShadowRegion;
    public TiledTextureRegion fastZombieEnemyHeadRegion;
    public TiledTextureRegion fastZombieEnemyLegRegion;
    public TiledTextureRegion fastZombieEnemyTorsRegion;
    public TiledTextureRegion fastZombieEnemyHandRegion;

    public ITextureRegion slowZombieEnemyShadowRegion;
    public TiledTextureRegion slowZombieEnemyHeadRegion;
    public TiledTextureRegion slowZombieEnemyLegRegion;
    public TiledTextureRegion slowZombieEnemyTorsRegion;
    public TiledTextureRegion slowZombieEnemyHandRegion;

    public ITextureRegion bossZombieEnemyShadowRegion;
    public TiledTextureRegion bossZombieEnemyHeadRegion;
    public TiledTextureRegion bossZombieEnemyLegRegion;
    public TiledTextureRegion bossZombieEnemyTorsRegion;
    public TiledTextureRegion bossZombieEnemyHandRegion;

    public ITextureRegion bossZombieEnemyDoctorShadowRegion;
    public TiledTextureRegion bossZombieEnemyDoctorHeadRegion;
    public TiledTextureRegion bossZombieEnemyDoctorLegRegion;
    public TiledTextureRegion bossZombieEnemyDoctorTorsRegion;
    public TiledTextureRegion bossZombieEnemyDoctorHandRegion;

    public ITextureRegion big1ZombieEnemyShadowRegion;
    public TiledTextureRegion big1ZombieEnemyHeadRegion;
    public TiledTextureRegion big1ZombieEnemyLegRegion;
    public TiledTextureRegion big1ZombieEnemyTorsRegion;
    public TiledTextureRegion big1ZombieEnemyHandRegion;

    public ITextureRegion big2ZombieEnemyShadowRegion;
    public TiledTextureRegion big2ZombieEnemyHeadRegion;
    public TiledTextureRegion big2ZombieEnemyLegRegion;
    public TiledTextureRegion big2ZombieEnemyTorsRegion;
    public TiledTextureRegion big2ZombieEnemyHandRegion;

    public ITextureRegion big3ZombieEnemyShadowRegion;
    public TiledTextureRegion big3ZombieEnemyHeadRegion;
    public TiledTextureRegion big3ZombieEnemyLegRegion;
    public TiledTextureRegion big3ZombieEnemyTorsRegion;
    public TiledTextureRegion big3ZombieEnemyHandRegion;

    public ITextureRegion simpleSpiderEnemyShadowRegion;
    public TiledTextureRegion simpleSpiderEnemyHeadRegion;
    public TiledTextureRegion simpleSpiderEnemyLegRegion;
    public TiledTextureRegion simpleSpiderEnemyTorsRegion;
    public TiledTextureRegion simpleSpiderEnemyHandRegion;

    public ITextureRegion spider1EnemyShadowRegion;
    public TiledTextureRegion spider1EnemyHeadRegion;
    public TiledTextureRegion spider1EnemyLegRegion;
    public TiledTextureRegion spider1EnemyTorsRegion;
    public TiledTextureRegion spider1EnemyHandRegion;

    public ITextureRegion spider2EnemyShadowRegion;
    public TiledTextureRegion spider2EnemyHeadRegion;
    public TiledTextureRegion spider2EnemyLegRegion;
    public TiledTextureRegion spider2EnemyTorsRegion;
    public TiledTextureRegion spider2EnemyHandRegion;

    public ITextureRegion spider3EnemyShadowRegion;
    public TiledTextureRegion spider3EnemyHeadRegion;
    public TiledTextureRegion spider3EnemyLegRegion;
    public TiledTextureRegion spider3EnemyTorsRegion;
    public TiledTextureRegion spider3EnemyHandRegion;

    public ITextureRegion bossSpiderEnemyShadowRegion;
    public TiledTextureRegion bossSpiderEnemyHeadRegion;
    public TiledTextureRegion bossSpiderEnemyLegRegion;
    public TiledTextureRegion bossSpiderEnemyTorsRegion;
    public TiledTextureRegion bossSpiderEnemyHandRegion;

    /**
     * Towers have only a torso sheet and a shadow, so code drawing a tower must not ask for head,
     * leg or hand parts.
     */
    public ITextureRegion towerEnemyShadowRegion;
    public TiledTextureRegion towerEnemyTorsRegion;

    public ITextureRegion towerSmallEnemyShadowRegion;
    public TiledTextureRegion towerSmallEnemyTorsRegion;

    /**
     * Nests have a torso, a hand and a shadow, but no head or legs.
     */
    public ITextureRegion simpleNestShadowRegion;
    public TiledTextureRegion simpleNestTorsRegion;
    public TiledTextureRegion simpleNestHandRegion;

    public TextureRegion slowNestShadowRegion;
    public TiledTextureRegion slowNestTorsRegion;
    public TiledTextureRegion slowNestHandRegion;

    public TextureRegion fastNestShadowRegion;
    public TiledTextureRegion fastNestTorsRegion;
    public TiledTextureRegion fastNestHandRegion;

    /**
     * Earth's far and close views. They are public, and getPlanetRegion and getPlanetLevelRegion
     * also return them, including as the far-view fallback.
     */
    public ITextureRegion earthPlanetRegion;
    public ITextureRegion earthClosePlanetRegion;

    public ITextureRegion progressBarEarthRegion;
    public ITextureRegion progressBarEarthFillRegion;

    /**
     * Projectile sprites from the bullets folder. All are single frames except the bfg bullet,
     * which has three.
     */
    public ITiledTextureRegion laserBulletRegion;
    public ITiledTextureRegion simpleBulletRegion;
    public ITiledTextureRegion bfgBulletRegion;
    public ITiledTextureRegion greenBloodBulletRegion;
    public ITiledTextureRegion grenadeBulletRegion;
    public ITiledTextureRegion webBulletRegion;
    public ITiledTextureRegion grenadeRegion;
    public ITiledTextureRegion rocketBulletRegion;

    /**
     * Doctor zombie projectiles come from two loaders. The two bottles are in the bullets atlas,
     * while the eight-frame trap mark is created by loadStuffGraphics from the blood folder.
     */
    public ITiledTextureRegion explosionBottleDoctorZombieBulletRegion;
    public ITiledTextureRegion trapBottleDoctorZombieBulletRegion;
    public ITiledTextureRegion trapMarkDoctorZombieBulletRegion;

    public TextureRegion buttonsPlatform;

    public ITextureRegion spaceRegion;
    public ITextureRegion starsRegion;

    /**
     * Eight frames in one row, from textures/game/blood/.
     */
    public ITiledTextureRegion bloodAnimationOnHit;
    /**
     * Filled by loadStuffGraphics with three blood hit sheets of 4, 6 and 7 frames. It starts as
     * an empty list rather than null, so it can be iterated before loading.
     */
    public ArrayList<ITiledTextureRegion> bloodHitArrayRegion = new ArrayList<>();
    /**
     * Null until loadStuffGraphics creates the list. After that it holds the three eight-frame
     * blood trails, index 0 holding blood-trail-1.
     */
    public ArrayList<ITiledTextureRegion> bloodMarkRegions;

    /**
     * Split 8 by 3 into 24 frames. It is read from the parent enemies folder after all the enemy
     * kinds are loaded.
     */
    public TiledTextureRegion burnSparkles;

    /**
     * Both are assigned inside the runnable posted by loadLoadingGraphics, so they can still be
     * null right after that method returns.
     */
    public ITextureRegion keyArt;
    public TextureRegion logoRegion;

    /**
     * Filled by loadIntroLogosGraphics; empty before that.
     */
    public ArrayList<ITextureRegion> introLogoComics = new ArrayList<>();
    /**
     * Holds the story comic pages in file-number order after loadIntroStoryGameComicsGraphics;
     * empty before that.
     */
    public ArrayList<ITextureRegion> introGameStoryComics = new ArrayList<>();

    public ITextureRegion perkPlatformItemRegion;
    public ITextureRegion perkPlatformSelectorItemRegion;
    public TextureRegion perkPlusButtonRegion;

    /**
     * Fourteen perk images, all assigned by loadPerkGraphics into a single 2048 square atlas.
     */
    public ITextureRegion perkBornSprinter;
    public ITextureRegion perkSupersonic;
    public ITextureRegion perkLikeARocket;
    public ITextureRegion perkGunslinger;
    public ITextureRegion perkMadGunner;
    public ITextureRegion perkProfessional;
    public ITextureRegion perkTriggerHappy;
    public ITextureRegion perkDeathMD;

    public ITextureRegion perkRegeneration1;
    public ITextureRegion perkRegeneration2;

    public ITextureRegion perkBonusTime;
    public ITextureRegion perkExtendedBonuses;
    public ITextureRegion perkAmmoHoarder;

    public ITextureRegion perkSecondBreath;

    /**
     * These three come from different loaders. infoFillBar and shopGunSlotRegion come from
     * loadSlotsGraphics, and platformProgressBarBorderRegion from loadStuffGraphics, so a screen
     * using all three needs both loaders.
     */
    public TextureRegion infoFillBar;
    public TextureRegion shopGunSlotRegion;
    public TextureRegion platformProgressBarBorderRegion;

    /**
     * Decor sprites set by loadSelectLevelMenuGraphics. Each is a single frame, and
     * getSpecSpriteRegion picks one by index.
     */
    public ITiledTextureRegion specSprite1Region;
    public ITiledTextureRegion specSprite2Region;
    public ITiledTextureRegion specSprite3Region;

    public ITextureRegion tipsButtonMainMenuRegion;
    public TextureRegion storyComicsButtonMainMenuRegion;

    /**
     * Tutorial hints placed in the RGBA_8888 stuff atlas by loadStuffGraphics.
     */
    public ITextureRegion tutorialHoldToAim;
    public ITextureRegion tutorialHoldToMove;
    public ITextureRegion tutorialTapToShop;

    public TextureRegion tapjoyRegion;

    // helpButtons
    public TextureRegion simpleZombieFullRegion;
    /**
     * The help-screen enemy pictures are all plain TextureRegions from
     * loadHelpMonstersFullGraphics and come from textures/menu/help/enemies/.
     */
    public TextureRegion fastZombieFullRegion;
    public TextureRegion slowZombieFullRegion;

    public TextureRegion simpleSpiderFullRegion;
    public TextureRegion slowSpiderFullRegion;
    public TextureRegion fastSpiderFullRegion;
    public TextureRegion bigSpiderFullRegion;

    /**
     * Tower help pictures, packed in the second help enemy atlas in the shared RGBA_4444 format.
     */
    public TextureRegion bulletTowerFullRegion;
    public TextureRegion laserTowerFullRegion;
    public TextureRegion rocketTowerFullRegion;
    public TextureRegion smallTowerFullRegion;

    //=============================================================
    // PRIVATE FIELDS
    //=============================================================

    private BuildableBitmapTextureAtlas buttonsAtlas;

    //==============Bonuses atlas
    private BuildableBitmapTextureAtlas mBonusesAtlas;
    /**
     * Each loader creates its atlas anew. A second call to a loader therefore builds a new atlas
     * and new regions, and the fields point at the new ones.
     */
    private BuildableBitmapTextureAtlas mMoneyAtlas;
    /**
     * Assigned in two places. loadLoadingGraphics creates a 2048 square RGBA_8888 atlas for the
     * logo and key art, and loadStuffGraphics creates a 1024 square RGBA_4444 one for the help
     * frame. The field refers to whichever ran last.
     */
    private BuildableBitmapTextureAtlas mGameStuffAtlas1;
    private BuildableBitmapTextureAtlas mGameStuffAtlas2;
    private BuildableBitmapTextureAtlas mGameStuffAtlas3;
    private BuildableBitmapTextureAtlas mSlotsAtlas;

    /**
     * The help atlases are null until their help loader runs. The matching free methods test for
     * that before clearing.
     */
    private BuildableBitmapTextureAtlas mInfoBonuses1Atlas;
    private BuildableBitmapTextureAtlas mInfoBonuses2Atlas;
    /**
     * Written by both loadHelpGunsGraphics and loadHelpPremiumGunsGraphics, so it holds the atlas
     * from the most recent of the two.
     */
    private BuildableBitmapTextureAtlas mInfoGunsAtlas;
    private BuildableBitmapTextureAtlas mInfoEnemies1Atlas;
    private BuildableBitmapTextureAtlas mInfoEnemies2Atlas;

    //==============Weapons atlas
    private BuildableBitmapTextureAtlas mMenuGunsAtlas;
    private BuildableBitmapTextureAtlas mGunsWithHandsAtlas;
    private BuildableBitmapTextureAtlas mBulletsExplosionsAtlas;
    private BuildableBitmapTextureAtlas mTransparentAtlas;

    //=============Enemies atlas
    private BuildableBitmapTextureAtlas mEnemiesAtlas;

    //============Bkg stars and world atlas
    private BuildableBitmapTextureAtlas mParalaxAtlas;
    /**
     * Assigned by loadSelectLevelMenuGraphics for the star marks and again by
     * loadSelectPlanetMenuGraphics for the planet images. Each build packs only the regions
     * created in that call.
     */
    private BuildableBitmapTextureAtlas mLevelsMenuAtlas;
    /**
     * Both comic atlases use NEAREST_PREMULTIPLYALPHA and are the atlases the intro free and
     * dispose methods clear.
     */
    private BuildableBitmapTextureAtlas mIntroLogoComicsGraphicsAtlas;
    private BuildableBitmapTextureAtlas mIntroStoryGameComicsGraphicsAtlas;

    private BuildableBitmapTextureAtlas mPerkAtlas;
    private BuildableBitmapTextureAtlas mGoodAtlas;

    private BuildableBitmapTextureAtlas mPlayerArmorAtlas1;
    private BuildableBitmapTextureAtlas mPlayerArmorAtlas2;

    private BuildableBitmapTextureAtlas mLevelsSpecSpriteAtlas;

    /**
     * The shared format for most in-level atlases and some help atlases. RGBA_4444 stores 2 bytes
     * per pixel, so a 1024 square atlas takes 2 MiB instead of 4 MiB at RGBA_8888, at the cost of
     * 16 levels per color channel.
     */
    private final BitmapTextureFormat bitmapTextureFormat = BitmapTextureFormat.RGBA_4444;

    //==============Fonts
    public Font font1;
    public Font priceFont;
    public Font menuTitleFont;
    public Font menuTitleFont55;
    public Font dialogFont;
    public Font bigFont;
    public Font smallFont;
    public Font uiSmallFont;
    public Font planetFont;

    //==========Engine and activity objects
    public Engine engine;
    /**
     * Supplies the texture, font and asset managers for every loader and is the context the region
     * factory reads assets through. It must be set by prepareManager before any loader runs.
     */
    public GameActivity activity;
    /**
     * No method in this class reads camera or vbom. They are stored so other code can fetch them
     * from the shared instance.
     */
    public ShakeCamera camera;
    public VertexBufferObjectManager vbom;

    //=============================================================
    // PRIVATE FIELDS
    //=============================================================
    private TextureRegion venusPlanetRegion;
    /**
     * The mars and venus regions are private, unlike earthPlanetRegion, so other code reaches them
     * only through getPlanetRegion and getPlanetLevelRegion.
     */
    private TextureRegion marsPlanetRegion;
    private TextureRegion venusClosePlanetRegion;
    private TextureRegion marsClosePlanetRegion;

    /**
     * The single instance handed out by getInstance; null until its first call.
     */
    private static ResourcesManager Instance;

    //=============================================================
    // PUBLIC METHODS
    //=============================================================
    public void loadAppFonts() {

        // FontFactory keeps this base path statically. It applies to every font created below, and
        // it must be set before the first create call because the font files are named without a
        // folder. Each font gets its own texture, and calling load on the font uploads it.
        FontFactory.setAssetBasePath("font/");

        // font1 has its letters prepared on its texture up front
        ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        // After the asset name come size 16, no antialiasing, the fill color, a stroke width of 0
        // and the stroke color. font1 is the only font with a zero stroke width.
        font1 = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "font1.ttf",
                16, false, -1, 0, -1);
        font1.load();
        // The list has 65 characters: 10 digits, 26 upper-case and 26 lower-case Latin letters,
        // and the three marks , . and !.
        char[] font1Textures = "0123456789QWERTYUIOPASDFGHJKLZXCVBNMqwertyuiopasdfghjklzxcvbnm,.!".toCharArray();
        // prepareLetters creates the glyph entries for those characters up front. Text made only
        // of them then needs no new glyphs when it is first shown.
        font1.prepareLetters(font1Textures);

        ITexture mainFont2Texture = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        // dialogFont, uiSmallFont, smallFont, menuTitleFont55, menuTitleFont, priceFont and
        // bigFont all read dialogFont.ttf. They differ only in size (45, 40, 32, 50, 75, 30 and
        // 85) and stroke width (4 for the 75 and 85 sizes, 2 otherwise). Each needs its own
        // texture because a Font has one size.
        dialogFont = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFont2Texture, activity.getAssets(), "dialogFont.ttf",
                45, false, -1, 2, -16777216);
        dialogFont.load();

        ITexture mainFont3Texture = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        uiSmallFont = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFont3Texture, activity.getAssets(), "dialogFont.ttf",
                40, false, -1, 2, -16777216);
        uiSmallFont.load();

        ITexture mainFont4Texture = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        smallFont = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFont4Texture, activity.getAssets(), "dialogFont.ttf",
                32, false, -1, 2, -16777216);
        smallFont.load();

        ITexture mainFont5Texture = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        menuTitleFont55 = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFont5Texture, activity.getAssets(), "dialogFont.ttf",
                50, false, -1, 2, -16777216);
        menuTitleFont55.load();

        ITexture mainFont6Texture = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        menuTitleFont = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFont6Texture, activity.getAssets(), "dialogFont.ttf",
                75, false, -1, 4, -16777216);
        menuTitleFont.load();

        ITexture mainFont7Texture = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        priceFont = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFont7Texture, activity.getAssets(), "dialogFont.ttf",
                30, false, -1, 2, -16777216);
        priceFont.load();

        ITexture mainFont8Texture = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        bigFont = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFont8Texture, activity.getAssets(), "dialogFont.ttf",
                85, false, -1, 4, -16777216);
        bigFont.load();


        // planetFont uses a smaller 256 by 150 texture and a different typeface file. It is the
        // only font created with antialiasing on, and its stroke color argument differs from the
        // other dialog-style fonts.
        ITexture mainMenuFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 150, TextureOptions.BILINEAR);
        planetFont = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainMenuFontTexture, activity.getAssets(), "russo.ttf",
                45, true, -1, 2, -1);
        planetFont.load();


    }

    /**
     * Posts the work to the engine's update thread with runOnUpdateThread instead of running it on
     * the caller's thread. logoRegion and keyArt are assigned only when that runnable executes.
     * Their atlas is 2048 by 2048 in RGBA_8888, so 2048 x 2048 x 4 bytes = 16 MiB.
     */
    public void loadLoadingGraphics() {
        this.engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                mGameStuffAtlas2 = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
                // The base path is set inside the runnable, right before the regions are created.
                // The path is global to the factory, and another loader could change it between
                // posting and running.
                BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/menu/main/");
                logoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas2, activity, "logo.png");

                // Changing the path between the two images makes logo.png come from the main menu
                // folder and key_art.png from the key art folder, while both land in the same
                // atlas.
                BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/key_art/");
                keyArt = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas2, activity, "key_art.png");
                // The build has to come after both regions are created. The factory only queues
                // sources on a buildable atlas, and their texture coordinates are fixed when
                // buildAtlas packs them.
                buildAtlas(mGameStuffAtlas2);
            }
        }, true);
    }

    /**
     * Collects the menu and HUD buttons into one 2048 by 2048 RGBA_8888 atlas. The base path is
     * set before any region is created, so all the file names below resolve under the buttons
     * folder. Everything is packed by the single build at the end, so if the images together
     * outgrow the atlas, the build fails for every button at once.
     */
    public void loadButtonsGraphics() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/menu/buttons/");
        buttonsAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
        yesButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "yes-button.png");
        noButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "no-button.png");

        backButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "back-button.png");
        backCrossSquareButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "cross-square-button.png");

        okButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "ok-button.png");
        crossButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "cross-button.png");
        tipsButtonMainMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "tips-button.png");
        storyComicsButtonMainMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "story-button.png");


        monstersButtonHelpMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "monsters-button.png");
        gunsButtonHelpMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "guns-button.png");
        bonusesButtonHelpMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "bonuses-button.png");

        survivalButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "survive-button.png");
        questButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "quests-button.png");

        leftButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "left-button.png");
        leftThinButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "left-thin-button.png");

        rightButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "right-button.png");
        rightThinButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "right-thin-button.png");

        menuButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "button-menu.png");

        playButtonLevelMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "play-button-level-menu.png");
        shopButtonLevelMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "shop-button-level-menu.png");
        levelUpButton = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "level-up-button.png");

        buttonBuyRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "buy-button.png");
        buttonGetRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "get-button.png");

        buttonGetFBRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "fb-get-button.png");
        buttonGetTWRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "tw-get-button.png");
        buttonGetGPlayRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "gp-get-button.png");

        buttonUpgradeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "upgrade-button.png");
        // Reads the same buy-button.png as buttonBuyRegion but is a separate region with its own
        // space in the atlas.
        buttonDonateBuyRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "buy-button.png");

        buttonActiveRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "active-button.png");
        buttonSelectRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "select-button.png");
        installButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "install-button.png");

        grenadeButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "grenade-button.png");

        perkPlusButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "perk-plus-button.png");

        joystickAreaLeft = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "joystick_area_left.png");
        joystickItemLeft = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "joystick_item_left.png");

        joystickAreaRight = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "joystick_area_right.png");
        joystickItemRight = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "joystick_item_right.png");

        // A 2 by 1 split gives two equal frames side by side, tile 0 and tile 1. The music
        // switcher below uses the same layout.
        soundSwitcherRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buttonsAtlas, activity, "sound-switcher.png", 2, 1);
        musicSwitcherRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buttonsAtlas, activity, "music-switcher.png", 2, 1);

        replaySmallButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "replay-small-button.png");
        shopSmallButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "button-shop-small.png");
        toMenuSmallButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "menu-small-button.png");
        nextLevelButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "next-small-button.png");
        highscoresButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "highscores-button.png");
        shareSmallButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "share-small-button.png");
        shareFacebookButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "share-facebook-button.png");
        shareTwitterButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "share-twitter-button.png");
        tapjoyGetButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "button-get-tapjoy.png");

        plusMoneyButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, activity, "plus-money-button.png");
        // Must stay the last step. Regions created on this atlas after the build would not be
        // packed or uploaded with it.
        buildAtlas(buttonsAtlas);
    }

    /**
     * Loads the background layers, trail and buttons platform into a 2048 by 1024 RGBA_8888 atlas.
     * All four come from the main menu folder, because the path is set once before them and
     * nothing here changes it.
     */
    public void loadParallaxGraphics() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/menu/main/");
        mParalaxAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
        spaceRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mParalaxAtlas, activity, "space.png");
        starsRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mParalaxAtlas, activity, "stars.png");
        trailRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mParalaxAtlas, activity, "trail.png");
        buttonsPlatform = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mParalaxAtlas, activity, "buttons-platform.png");


        // Builds only after all four regions are queued, so the single build places them all.
        buildAtlas(mParalaxAtlas);
    }

    /**
     * Loads the panels and slots used by shop, level and reward screens into one 2048 by 1024
     * RGBA_8888 atlas. A single path covers every file, and the single build at the end packs them
     * together.
     */
    public void loadSlotsGraphics() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/menu/slots/");
        mSlotsAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
        gunSlotRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSlotsAtlas, activity, "weapon-slot.png");
        shopGunSlotRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSlotsAtlas, activity, "shop-weapon-slot.png");

        platformDonateRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSlotsAtlas, activity, "platform-donate.png");

        platformWeaponInfoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSlotsAtlas, activity, "weapon-info-slot.png");
        dailyRewardPanelRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSlotsAtlas, activity, "daily-reward-window.png");
        updatePanelRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSlotsAtlas, activity, "new-version-available-slot.png");

        infoFillBar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSlotsAtlas, activity, "fill-bar.png");

        levelSlotRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSlotsAtlas, activity, "level-slot.png");
        levelSlotSurviveRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSlotsAtlas, activity, "level-slot-survive.png");

        gunSlotIndicatorRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSlotsAtlas, activity, "weapon-slot-indicator.png");
        gunSlotActiveRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSlotsAtlas, activity, "weapon-slot-active.png");

        moneyBuyPlatformRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSlotsAtlas, activity, "buy-money-slot.png");
        buildAtlas(mSlotsAtlas);
    }

    /**
     * Builds two separate atlases in sequence: first the star marks from the level menu folder,
     * then the decor sprites from the game spec folder. What keeps them correct is that each
     * create call runs after the setAssetBasePath for its own folder, since the factory resolves
     * the path when a region is created.
     */
    public void loadSelectLevelMenuGraphics() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/menu/levels/");
        mLevelsMenuAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);

        markLevel1star = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mLevelsMenuAtlas, activity, "mark-1star.png");
        markLevel2star = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mLevelsMenuAtlas, activity, "mark-2stars.png");
        markLevel3star = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mLevelsMenuAtlas, activity, "mark-3stars.png");

        // The first atlas is built here, before the path changes, so its three regions are placed
        // independently of the decor atlas.
        buildAtlas(mLevelsMenuAtlas);


        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/spec/");
        mLevelsSpecSpriteAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);

        // Each decor image is loaded as a 1 by 1 tiled region, a single frame, so it can be handed
        // to code that expects an ITiledTextureRegion.
        specSprite1Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mLevelsSpecSpriteAtlas, activity, "decor-01.png", 1, 1);
        specSprite2Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mLevelsSpecSpriteAtlas, activity, "decor-02.png", 1, 1);
        specSprite3Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mLevelsSpecSpriteAtlas, activity, "decor-03.png", 1, 1);

        buildAtlas(mLevelsSpecSpriteAtlas);
    }

    /**
     * Loads the five goods icons that getGoodIconRegion returns into a 1024 square RGBA_8888
     * atlas. Until this runs, that lookup returns null for these types.
     */
    public void loadGoodsGraphics() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/menu/goods/");
        mGoodAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);

        stimpakIconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGoodAtlas, activity, "icon-stimpak.png");
        grenadeIconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGoodAtlas, activity, "icon-grenade.png");
        damageIconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGoodAtlas, activity, "icon-damage.png");
        lifeIconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGoodAtlas, activity, "icon-life.png");
        ammoIconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGoodAtlas, activity, "icon-ammo.png");

        buildAtlas(mGoodAtlas);
    }

    /**
     * Loads fourteen perk images into a 2048 square RGBA_8888 atlas. The numeric prefixes belong
     * to the asset file names only. Which image a field receives is fixed by the name in its own
     * call, not by the order of the calls.
     */
    public void loadPerkGraphics() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/perks/");
        mPerkAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);

        perkBornSprinter = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPerkAtlas, activity, "01-perk-born-sprinter.png");
        perkSupersonic = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPerkAtlas, activity, "02-perk-supersonic.png");
        perkLikeARocket = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPerkAtlas, activity, "03-perk-like-a-rocket.png");
        perkGunslinger = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPerkAtlas, activity, "04-perk-gunslinger.png");
        perkMadGunner = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPerkAtlas, activity, "05-perk-mad-gunner.png");
        perkProfessional = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPerkAtlas, activity, "06-perk-the-professional.png");
        perkTriggerHappy = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPerkAtlas, activity, "07-perk-trigger-happy.png");
        perkDeathMD = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPerkAtlas, activity, "08-perk-death-MD.png");
        perkRegeneration1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPerkAtlas, activity, "09-perk-excess-regeneration.png");
        perkRegeneration2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPerkAtlas, activity, "010-regeneration2.png");
        perkBonusTime = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPerkAtlas, activity, "011-perk-bonus-time.png");
        perkExtendedBonuses = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPerkAtlas, activity, "012-perk-extended-bonuses.png");
        perkAmmoHoarder = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPerkAtlas, activity, "013-perk-ammo-hoarder.png");
        perkSecondBreath = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPerkAtlas, activity, "014-perk-second-breath.png");


        buildAtlas(mPerkAtlas);
    }

    /**
     * Loads the currency images, coin packs, badge and chest into the smallest of the menu
     * atlases: 512 by 512 in RGBA_8888, which is 1 MiB and a sixteenth of the area of a 2048
     * square atlas. Every image here must fit in that space for the build to succeed.
     */
    public void loadMoneyGraphics() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/menu/money/");
        mMoneyAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 512, 512, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
        moneyBarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMoneyAtlas, activity, "money-bar.png");
        coinGoldRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMoneyAtlas, activity, "gold-coin.png");
        coinCashRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMoneyAtlas, activity, "cash-coin.png");
        coinSmallGoldRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMoneyAtlas, activity, "gold-coin-small.png");
        coinSmallCashRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMoneyAtlas, activity, "cash-coin-small.png");
        coinCashPileRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMoneyAtlas, activity, "cash-coin-pile.png");
        coinGoldPileRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMoneyAtlas, activity, "gold-coin-pile.png");


        coinGoldPack1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMoneyAtlas, activity, "coin-pack-1.png");
        coinGoldPack2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMoneyAtlas, activity, "coin-pack-2.png");
        coinGoldPack3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMoneyAtlas, activity, "coin-pack-3.png");
        badgeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMoneyAtlas, activity, "badge.png");
        // The chest image is cut into three equal frames across one row, tiles 0 to 2.
        chestRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMoneyAtlas, activity, "chest.png", 3, 1);


        buildAtlas(mMoneyAtlas);
    }

    /**
     * Loads the level pickups into one 1024 square RGBA_8888 atlas. First come two coin drops and
     * nine bonus kinds, each split into two frames. Then, after the base path switches to the
     * subjects folder, come three boxes and the plasma obstacle.
     */
    public void loadBonusesGraphics() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/bonuses/");
        mBonusesAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
        coinGoldDropRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBonusesAtlas, activity, "gold_drop.png", 2, 1);
        coidCashDropRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBonusesAtlas, activity, "cash_drop.png", 2, 1);
        speedBonusRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBonusesAtlas, activity, "speed_bonus.png", 2, 1);
        healthBonusRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBonusesAtlas, activity, "health_bonus.png", 2, 1);
        freezeBonusRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBonusesAtlas, activity, "freeze_bonus.png", 2, 1);
        invisibleBonusRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBonusesAtlas, activity, "invisible_bonus.png", 2, 1);
        damageBonusRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBonusesAtlas, activity, "damage_bonus.png", 2, 1);
        firerateBonusRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBonusesAtlas, activity, "firerate_bonus.png", 2, 1);
        fearBonusRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBonusesAtlas, activity, "fear_bonus.png", 2, 1);
        towerBonusRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBonusesAtlas, activity, "tower_bonus.png", 2, 1);
        chaosBonusRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBonusesAtlas, activity, "chaos_bonus.png", 2, 1);

        // Switching the path here is what makes the box files resolve under subjects. They still
        // go into mBonusesAtlas, so the one build at the end covers both folders.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/subjects/");

        box1SubjectRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBonusesAtlas, activity, "box-01.png", 1, 1);
        box2SubjectRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBonusesAtlas, activity, "box-02.png", 1, 1);
        box3SubjectRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBonusesAtlas, activity, "box-03.png", 1, 1);

        // 3 by 1 gives the plasma obstacle three frames, while the boxes above are single frames.
        plasmaObstacleRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBonusesAtlas, activity, "plasma-obstacle.png", 3, 1);
        buildAtlas(mBonusesAtlas);
    }

    /**
     * Loads projectiles, explosion sheets and muzzle flashes into a 2048 square atlas in the
     * shared RGBA_4444 format: 8 MiB instead of 16 MiB at RGBA_8888. Frame counts come from the
     * columns and rows passed in. For example, explosion.png at 3 by 7 yields 21 equal frames,
     * numbered row by row.
     */
    public void loadBulletsExplosionsGraphics() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/weapons/bullets/");
        mBulletsExplosionsAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, bitmapTextureFormat, TextureOptions.BILINEAR);
        simpleBulletRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBulletsExplosionsAtlas, activity, "bullet.png", 1, 1);
        laserBulletRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBulletsExplosionsAtlas, activity, "bullet-laser.png", 1, 1);
        bfgBulletRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBulletsExplosionsAtlas, activity, "bullet-bfg.png", 3, 1);
        greenBloodBulletRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBulletsExplosionsAtlas, activity, "bullet-blood.png", 1, 1);
        grenadeBulletRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBulletsExplosionsAtlas, activity, "bullet-grenade.png", 1, 1);
        webBulletRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBulletsExplosionsAtlas, activity, "bullet-web.png", 1, 1);
        grenadeRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBulletsExplosionsAtlas, activity, "grenade.png", 1, 1);
        rocketBulletRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBulletsExplosionsAtlas, activity, "rocket-01.png", 1, 1);

        // Two of the doctor zombie's projectiles are packed here. Its trap mark is created in
        // loadStuffGraphics, so both loaders must run before that enemy's attacks can be drawn.
        explosionBottleDoctorZombieBulletRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBulletsExplosionsAtlas, activity, "explosion-bottle.png", 1, 1);
        trapBottleDoctorZombieBulletRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBulletsExplosionsAtlas, activity, "trap-bottle.png", 1, 1);

        // Only the path changes here. The explosion and fire sheets still go into
        // mBulletsExplosionsAtlas.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/weapons/explosions/");
        explosionRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBulletsExplosionsAtlas, activity, "explosion.png", 3, 7);
        plasmaExplosionRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBulletsExplosionsAtlas, activity, "plasma-explosion.png", 4, 3);
        greenBloodExplosionRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBulletsExplosionsAtlas, activity, "green-blood-explosion.png", 8, 1);
        smallExplosionRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBulletsExplosionsAtlas, activity, "small-explosion.png", 7, 1);
        fireRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBulletsExplosionsAtlas, activity, "fire.png", 4, 4);

        // Each muzzle flash sheet has its own grid: launcher 3 by 3, pistol, shotgun and laser 4
        // by 2, uzi 3 by 2, and the bfg sheet 5 by 2. Animation code has to use each sheet's own
        // frame count.
        shootingFireLauncherRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBulletsExplosionsAtlas, activity, "launcher-fire.png", 3, 3);
        shootingFirePistolRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBulletsExplosionsAtlas, activity, "pistol-fire.png", 4, 2);
        shootingFireShotGunRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBulletsExplosionsAtlas, activity, "shotgun-fire.png", 4, 2);
        shootingFireUziRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBulletsExplosionsAtlas, activity, "uzi-fire.png", 3, 2);
        shootingFireLaserRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBulletsExplosionsAtlas, activity, "laser-fire.png", 4, 2);
        shootingFireBfgRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBulletsExplosionsAtlas, activity, "bfg9000-fire.png", 5, 2);


        // One build packs the bullets, explosions and flashes from both folders. If they no longer
        // fit 2048 square, buildAtlas logs the builder exception and none of them is uploaded.
        buildAtlas(mBulletsExplosionsAtlas);
    }

    /**
     * Loads the in-level weapon sprites into a 1024 square RGBA_4444 atlas. Every hand weapon,
     * standard and premium, is split into four frames, and the four tower guns into three. The
     * mine is loaded only in a standard version.
     */
    public void loadGameGunsGraphics() {

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/weapons/guns/");

        mGunsWithHandsAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, bitmapTextureFormat, TextureOptions.BILINEAR);
        pistolGunRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGunsWithHandsAtlas, activity, "pistol.png", 4, 1);
        pistolGunPremiumRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGunsWithHandsAtlas, activity, "pistol-premium.png", 4, 1);
        shotgunGunRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGunsWithHandsAtlas, activity, "shotgun.png", 4, 1);
        shotgunGunPremiumRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGunsWithHandsAtlas, activity, "shotgun-premium.png", 4, 1);
        uziGunRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGunsWithHandsAtlas, activity, "uzi.png", 4, 1);
        uziGunPremiumRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGunsWithHandsAtlas, activity, "uzi-premium.png", 4, 1);

        launcherGunRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGunsWithHandsAtlas, activity, "grenade-launcher.png", 4, 1);
        launcherGunPremiumRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGunsWithHandsAtlas, activity, "grenade-launcher-premium.png", 4, 1);

        laserGunRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGunsWithHandsAtlas, activity, "laser.png", 4, 1);
        laserGunPremiumRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGunsWithHandsAtlas, activity, "laser-premium.png", 4, 1);
        spitfireGunRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGunsWithHandsAtlas, activity, "flame-thrower.png", 4, 1);
        spitfireGunPremiumRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGunsWithHandsAtlas, activity, "flame-thrower-premium.png", 4, 1);
        bfgGunRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGunsWithHandsAtlas, activity, "bfg9000.png", 4, 1);
        bfgGunPremiumRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGunsWithHandsAtlas, activity, "bfg9000-premium.png", 4, 1);

        mineGunRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGunsWithHandsAtlas, activity, "mine.png", 4, 1);

        towerGunRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGunsWithHandsAtlas, activity, "tower-gun.png", 3, 1);
        towerSmallGunRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGunsWithHandsAtlas, activity, "tower-small-gun.png", 3, 1);

        towerRocketGunRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGunsWithHandsAtlas, activity, "tower-rocket.png", 3, 1);
        towerLaserGunRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGunsWithHandsAtlas, activity, "tower-laser.png", 3, 1);

        buildAtlas(mGunsWithHandsAtlas);
    }

    /**
     * Loads the shop and menu icons for the same weapons into a separate 1024 square RGBA_8888
     * atlas, each split into two frames. Some file names match the in-level guns, but the base
     * path points at the menu guns folder, so different files are read.
     */
    public void loadMenuGunsTextures() {

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/menu/guns/");
        mMenuGunsAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
        pistolIconRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMenuGunsAtlas, activity, "pistol.png", 2, 1);
        pistolPremiumIconRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMenuGunsAtlas, activity, "pistol-premium.png", 2, 1);

        shotgunIconRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMenuGunsAtlas, activity, "shotgun.png", 2, 1);
        shotgunPremiumIconRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMenuGunsAtlas, activity, "shotgun-premium.png", 2, 1);

        uziIconRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMenuGunsAtlas, activity, "uzi.png", 2, 1);
        uziPremiumIconRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMenuGunsAtlas, activity, "uzi-premium.png", 2, 1);

        launcherIconRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMenuGunsAtlas, activity, "grenade-launcher.png", 2, 1);
        launcherPremiumIconRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMenuGunsAtlas, activity, "grenade-launcher-premium.png", 2, 1);

        laserIconRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMenuGunsAtlas, activity, "laser.png", 2, 1);
        laserPremiumIconRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMenuGunsAtlas, activity, "laser-premium.png", 2, 1);

        spitfireIconRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMenuGunsAtlas, activity, "flame-thrower.png", 2, 1);
        spitfirePremiumIconRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMenuGunsAtlas, activity, "flame-thrower-premium.png", 2, 1);

        bfgIconRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMenuGunsAtlas, activity, "bfg9000.png", 2, 1);
        bfgPremiumIconRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMenuGunsAtlas, activity, "bfg9000-premium.png", 2, 1);

        mineIconRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMenuGunsAtlas, activity, "mine.png", 2, 1);

        buildAtlas(mMenuGunsAtlas);

    }

    /**
     * Loads the far and close views of earth, mars and venus, plus earth's progress bar images,
     * into one 1024 square RGBA_8888 atlas. Each planet folder holds files with the same names,
     * planet.png and planet-close.png, so the three setAssetBasePath calls are the only thing that
     * tells the planets apart. Moving a create call across a path change would give a planet
     * another planet's image.
     */
    public void loadSelectPlanetMenuGraphics() {

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/menu/select_planet/earth/");

        mLevelsMenuAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
        earthPlanetRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mLevelsMenuAtlas, activity, "planet.png");
        earthClosePlanetRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mLevelsMenuAtlas, activity, "planet-close.png");

        // The progress bar images are read only from the earth folder, while the earth path is
        // still set.
        progressBarEarthRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mLevelsMenuAtlas, activity, "progress-bar.png");
        progressBarEarthFillRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mLevelsMenuAtlas, activity, "progress-bar-fill.png");

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/menu/select_planet/mars/");

        marsPlanetRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mLevelsMenuAtlas, activity, "planet.png");
        marsClosePlanetRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mLevelsMenuAtlas, activity, "planet-close.png");

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/menu/select_planet/venus/");

        venusPlanetRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mLevelsMenuAtlas, activity, "planet.png");
        venusClosePlanetRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mLevelsMenuAtlas, activity, "planet-close.png");

        // A single build packs the seven images from all three folders.
        buildAtlas(mLevelsMenuAtlas);

    }

    /**
     * Loads the story comic pages 1.png and 2.png into introGameStoryComics in that order, so list
     * index 0 holds 1.png. The list is cleared first, so calling this again after
     * disposeIntroStoryGameComicsGraphics replaces the pages instead of leaving four entries.
     */
    public void loadIntroStoryGameComicsGraphics() {
        introGameStoryComics.clear();
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/comics/onStartGame/");
        // NEAREST_PREMULTIPLYALPHA samples without filtering and premultiplies alpha, unlike the
        // BILINEAR atlases elsewhere. This atlas takes its texture manager from the engine rather
        // than the activity.
        mIntroStoryGameComicsGraphicsAtlas = new BuildableBitmapTextureAtlas(engine.getTextureManager(), 2048, 2048, BitmapTextureFormat.RGBA_8888, TextureOptions.NEAREST_PREMULTIPLYALPHA);


        // The loop bounds 1 and 2 match the page file names. Raising the upper bound to 3 would
        // add a request for 3.png in the same folder.
        for (int i = 1; i <= 2; i++) {
            introGameStoryComics.add(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mIntroStoryGameComicsGraphicsAtlas, activity, i + ".png"));
        }

        buildAtlas(mIntroStoryGameComicsGraphicsAtlas);

    }

    /**
     * Loads the intro logo pages into introLogoComics with a loop that runs once, for 1.png only,
     * into its own 2048 square RGBA_8888 atlas (16 MiB). The list is appended to without being
     * cleared, so a second call leaves two entries, both from 1.png.
     */
    public void loadIntroLogosGraphics() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/comics/introLogos/");
        mIntroLogoComicsGraphicsAtlas = new BuildableBitmapTextureAtlas(engine.getTextureManager(), 2048, 2048, BitmapTextureFormat.RGBA_8888, TextureOptions.NEAREST_PREMULTIPLYALPHA);


        for (int i = 1; i <= 1; i++) {
            introLogoComics.add(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mIntroLogoComicsGraphicsAtlas, activity, i + ".png"));
        }


        buildAtlas(mIntroLogoComicsGraphicsAtlas);

    }

    /**
     * Removes the sources from the intro logo atlas, the same step disposeIntroLogosGraphics
     * performs. The atlas field is assigned only by loadIntroLogosGraphics, so that method must
     * have run first.
     */
    public void freeIntroGraphics() {

        mIntroLogoComicsGraphicsAtlas.clearTextureAtlasSources();

    }

    /**
     * Packs every enemy kind into one 2048 by 1024 RGBA_4444 atlas (4 MiB). Each kind's folder
     * reuses the same file names (head, leg, torso, hand, shadow), so each block starts by setting
     * the path to that folder. Parts are three-frame sheets and the shadow is a single image.
     * Towers have only torso and shadow, and nests have torso, hand and shadow.
     */
    public void loadEnemiesGraphics() {
        mEnemiesAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 1024, bitmapTextureFormat, TextureOptions.BILINEAR);

        // The zombie-1 folder feeds the simpleZombie fields, zombie-2 the fastZombie fields and
        // zombie-3 the slowZombie fields. The folder, not the field name, decides which art is
        // loaded.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/enemies/zombie-1/");

        simpleZombieEnemyHeadRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "head.png", 3, 1);
        simpleZombieEnemyLegRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "leg.png", 3, 1);
        simpleZombieEnemyTorsRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "torso.png", 3, 1);
        simpleZombieEnemyHandRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "hand.png", 3, 1);
        simpleZombieEnemyShadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mEnemiesAtlas, activity, "shadow.png");

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/enemies/zombie-2/");

        fastZombieEnemyHeadRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "head.png", 3, 1);
        fastZombieEnemyLegRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "leg.png", 3, 1);
        fastZombieEnemyTorsRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "torso.png", 3, 1);
        fastZombieEnemyHandRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "hand.png", 3, 1);
        fastZombieEnemyShadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mEnemiesAtlas, activity, "shadow.png");

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/enemies/zombie-3/");
        slowZombieEnemyHeadRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "head.png", 3, 1);
        slowZombieEnemyLegRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "leg.png", 3, 1);
        slowZombieEnemyTorsRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "torso.png", 3, 1);
        slowZombieEnemyHandRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "hand.png", 3, 1);
        slowZombieEnemyShadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mEnemiesAtlas, activity, "shadow.png");

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/enemies/zombie-boss/");

        bossZombieEnemyHeadRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "head.png", 3, 1);
        bossZombieEnemyLegRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "leg.png", 3, 1);
        bossZombieEnemyTorsRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "torso.png", 3, 1);
        bossZombieEnemyHandRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "hand.png", 3, 1);
        bossZombieEnemyShadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mEnemiesAtlas, activity, "shadow.png");

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/enemies/zombie-boss-doctor/");

        bossZombieEnemyDoctorHeadRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "head.png", 3, 1);
        bossZombieEnemyDoctorLegRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "leg.png", 3, 1);
        bossZombieEnemyDoctorTorsRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "torso.png", 3, 1);
        bossZombieEnemyDoctorHandRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "hand.png", 3, 1);
        bossZombieEnemyDoctorShadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mEnemiesAtlas, activity, "shadow.png");

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/enemies/tower/");

        towerEnemyTorsRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "torso.png", 3, 1);
        towerEnemyShadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mEnemiesAtlas, activity, "shadow.png");

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/enemies/simple-nest/");

        simpleNestTorsRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "torso.png", 3, 1);
        simpleNestHandRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "hand.png", 3, 1);
        simpleNestShadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mEnemiesAtlas, activity, "shadow.png");

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/enemies/slow-nest/");

        slowNestTorsRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "torso.png", 3, 1);
        slowNestHandRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "hand.png", 3, 1);
        slowNestShadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mEnemiesAtlas, activity, "shadow.png");

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/enemies/fast-nest/");

        fastNestTorsRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "torso.png", 3, 1);
        fastNestHandRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "hand.png", 3, 1);
        fastNestShadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mEnemiesAtlas, activity, "shadow.png");

        // The spider-big folder feeds the simpleSpider fields, while spider-1 to spider-3 feed the
        // numbered spider fields.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/enemies/spider-big/");
        simpleSpiderEnemyHeadRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "head.png", 3, 1);
        simpleSpiderEnemyLegRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "leg.png", 3, 1);
        simpleSpiderEnemyTorsRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "torso.png", 3, 1);
        simpleSpiderEnemyHandRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "hand.png", 3, 1);
        simpleSpiderEnemyShadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mEnemiesAtlas, activity, "shadow.png");

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/enemies/spider-1/");
        spider1EnemyHeadRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "head.png", 3, 1);
        spider1EnemyLegRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "leg.png", 3, 1);
        spider1EnemyTorsRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "torso.png", 3, 1);
        spider1EnemyHandRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "hand.png", 3, 1);
        spider1EnemyShadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mEnemiesAtlas, activity, "shadow.png");

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/enemies/spider-2/");
        spider2EnemyHeadRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "head.png", 3, 1);
        spider2EnemyLegRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "leg.png", 3, 1);
        spider2EnemyTorsRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "torso.png", 3, 1);
        spider2EnemyHandRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "hand.png", 3, 1);
        spider2EnemyShadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mEnemiesAtlas, activity, "shadow.png");

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/enemies/spider-3/");
        spider3EnemyHeadRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "head.png", 3, 1);
        spider3EnemyLegRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "leg.png", 3, 1);
        spider3EnemyTorsRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "torso.png", 3, 1);
        spider3EnemyHandRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "hand.png", 3, 1);
        spider3EnemyShadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mEnemiesAtlas, activity, "shadow.png");

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/enemies/spider-boss/");
        bossSpiderEnemyHeadRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "head.png", 3, 1);
        bossSpiderEnemyLegRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "leg.png", 3, 1);
        bossSpiderEnemyTorsRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "torso.png", 3, 1);
        bossSpiderEnemyHandRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "hand.png", 3, 1);
        bossSpiderEnemyShadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mEnemiesAtlas, activity, "shadow.png");

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/enemies/zombie-big-1/");
        big1ZombieEnemyHeadRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "head.png", 3, 1);
        big1ZombieEnemyLegRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "leg.png", 3, 1);
        big1ZombieEnemyTorsRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "torso.png", 3, 1);
        big1ZombieEnemyHandRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "hand.png", 3, 1);
        big1ZombieEnemyShadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mEnemiesAtlas, activity, "shadow.png");

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/enemies/zombie-big-2/");
        big2ZombieEnemyHeadRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "head.png", 3, 1);
        big2ZombieEnemyLegRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "leg.png", 3, 1);
        big2ZombieEnemyTorsRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "torso.png", 3, 1);
        big2ZombieEnemyHandRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "hand.png", 3, 1);
        big2ZombieEnemyShadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mEnemiesAtlas, activity, "shadow.png");


        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/enemies/zombie-big-3/");
        big3ZombieEnemyHeadRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "head.png", 3, 1);
        big3ZombieEnemyLegRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "leg.png", 3, 1);
        big3ZombieEnemyTorsRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "torso.png", 3, 1);
        big3ZombieEnemyHandRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "hand.png", 3, 1);
        big3ZombieEnemyShadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mEnemiesAtlas, activity, "shadow.png");

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/enemies/tower-small/");
        towerSmallEnemyTorsRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "torso.png", 3, 1);
        towerSmallEnemyShadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mEnemiesAtlas, activity, "shadow.png");


        // The path moves back up to the enemies folder so sparkles.png is found beside the kind
        // folders rather than inside the last one.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/enemies/");
        burnSparkles = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemiesAtlas, activity, "sparkles.png", 8, 3);

        // One build packs every enemy kind. If their combined sheets no longer fit 2048 by 1024,
        // the builder exception is logged and none of them is uploaded.
        buildAtlas(mEnemiesAtlas);
    }

    /**
     * Clears the sources of the story comic atlas. The field is set only by
     * loadIntroStoryGameComicsGraphics, which must have run before this is called.
     */
    public void disposeIntroStoryGameComicsGraphics() {

        mIntroStoryGameComicsGraphicsAtlas.clearTextureAtlasSources();

    }

    /**
     * Clears the intro logo atlas's sources. loadIntroLogosGraphics must have assigned the atlas
     * first.
     */
    public void disposeIntroLogosGraphics() {

        mIntroLogoComicsGraphicsAtlas.clearTextureAtlasSources();

    }

    /**
     * Loads the in-level HUD, bars, blood effects, star ratings and tutorial hints into three 1024
     * square atlases. Most regions go into the first. The blood overlays, stars and tutorial hints
     * go into the third, and only the help frame goes into the second. The base path changes
     * several times, so each create call depends on the last path set above it.
     */
    public void loadStuffGraphics() {
        mGameStuffAtlas1 = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, bitmapTextureFormat, TextureOptions.BILINEAR);
        mGameStuffAtlas2 = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, bitmapTextureFormat, TextureOptions.BILINEAR);
        // Only the third atlas uses RGBA_8888. It costs 4 MiB, against 2 MiB for each of the other
        // two in the shared RGBA_4444 format.
        mGameStuffAtlas3 = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);


        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/ui/");
        arrowGreenBigRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas1, activity, "arrow-g.png");
        arrowGreenRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas1, activity, "target-arrow-g.png");
        arrowRedBigRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas1, activity, "arrow.png");
        arrowRedRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas1, activity, "target-arrow.png");
        arrowBlueBigRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas1, activity, "arrow-blue.png");
        arrowBlueRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas1, activity, "target-arrow-blue.png");
        healthBarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas1, activity, "health-pb.png");
        experienceBarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas1, activity, "exp-pb.png");
        levelBarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas1, activity, "level-pb.png");
        platformProgressBarBorderRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas1, activity, "pb-border.png");

        // conversation-faces.png is split 4 by 1 into four faces, selected by tile index.
        conversationFaces = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameStuffAtlas1, activity, "conversation-faces.png", 4, 1);

        perkPlatformItemRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas1, activity, "perk-platform.png");
        perkPlatformSelectorItemRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas1, activity, "perk-platform-selector.png");
        sightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas1, activity, "sight.png");
        timeFinishHUDRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas1, activity, "time-finish-hud.png");
        timeProcessHUDRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas1, activity, "time-procces-hud.png");
        enemyHUDRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas1, activity, "enemy-hud.png");
        enemyHUDRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas1, activity, "enemy-hud.png");
        skullHUDRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas1, activity, "skull-hud.png");
        ammoHUDRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas1, activity, "ammo-hud.png");
        grenadesHUDRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas1, activity, "grenades-hud.png");
        plusOneHUDRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas1, activity, "plus-one-hud.png");

        // These overlays are read from textures/game/ui/, because they are created before the next
        // path change.
        blood1HudRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas3, activity, "blood1.png");
        blood2HudRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas3, activity, "blood2.png");
        blood3HudRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas3, activity, "blood3.png");
        blood4HudRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas3, activity, "blood4.png");

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/stuff/");
        emptyArmorShadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas1, activity, "shadow.png");

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/menu/help/");
        // frameRegion is the only region this method puts into the second stuff atlas, and it is
        // read from the help menu folder.
        frameRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas2, activity, "frame.png");



        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/blood/");
        // 8 by 1 gives eight frames in one row.
        bloodAnimationOnHit = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameStuffAtlas1, activity, "blood-explosion.png", 8, 1);

        // A new list is made on each call, so earlier blood mark entries are dropped rather than
        // duplicated.
        bloodMarkRegions = new ArrayList<>();
        // i runs from 1 to 3, loading blood-trail-1.png to blood-trail-3.png. Each is split 1 by 8
        // into one column of eight frames.
        for (int i = 1; i < 4; i++) {
            bloodMarkRegions.add(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameStuffAtlas1, activity, "blood-trail-" + i + ".png", 1, 8));
        }

        // 4 by 3 gives 12 frames, numbered row by row.
        zombieDeathRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameStuffAtlas1, activity, "zombie-death.png", 4, 3);

        // Entries 0, 1 and 2 get 4, 6 and 7 frames. The list is created at declaration and only
        // appended to here, so a second call would add entries 3 to 5 with the same art.
        bloodHitArrayRegion.add(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameStuffAtlas1, activity, "blood-explosion-1.png", 4, 1));
        bloodHitArrayRegion.add(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameStuffAtlas1, activity, "blood-explosion-2.png", 6, 1));
        bloodHitArrayRegion.add(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameStuffAtlas1, activity, "blood-explosion-3.png", 7, 1));

        // 1 by 8 gives eight frames stacked in one column, the same layout as the blood trails,
        // and it is read from the blood folder.
        trapMarkDoctorZombieBulletRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameStuffAtlas1, activity, "trap-mark.png", 1, 8);


        // Stars and the remaining single images go into the RGBA_8888 third atlas, from the menu
        // ui folder.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/menu/ui/");
        star1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas3, activity, "star1.png");
        star2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas3, activity, "star2.png");
        star3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas3, activity, "star3.png");
        starEmptyRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas3, activity, "star_empty.png");
        tapjoyRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas3, activity, "tapjoy.png");


        // The path returns to the game ui folder for the three tutorial hint images.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/ui/");
        tutorialHoldToAim = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas3, activity, "hold-to-aim.png");
        tutorialHoldToMove = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas3, activity, "hold-to-move.png");
        tutorialTapToShop = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameStuffAtlas3, activity, "tap-here-to-enter-shop.png");


        // All three atlases are built only after every region for them has been created, because
        // regions added to a buildable atlas after its build are not placed.
        buildAtlas(mGameStuffAtlas1);
        buildAtlas(mGameStuffAtlas2);
        buildAtlas(mGameStuffAtlas3);

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/stuff/");

        // A separate 5 by 5 atlas with TextureOptions.DEFAULT, built on its own after the three
        // above. The path is reset to textures/game/stuff/ first because the previous block left
        // it at the game ui folder.
        mTransparentAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 5, 5, bitmapTextureFormat, TextureOptions.DEFAULT);
        transparentRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTransparentAtlas, activity, "transparent.png", 3, 1);

        buildAtlas(mTransparentAtlas);

    }

    /**
     * Loads the full-body enemy pictures for the help screens into two 1024 square atlases, the
     * first in RGBA_8888 and the second in the shared RGBA_4444 format. The path is set once
     * before either atlas is filled, so both read from textures/menu/help/enemies/.
     * freeHelpEnemiesGraphics clears both.
     */
    public void loadHelpMonstersFullGraphics() {
        mInfoEnemies1Atlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/menu/help/enemies/");

        simpleZombieFullRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoEnemies1Atlas, activity, "zombie-1.png");
        fastZombieFullRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoEnemies1Atlas, activity, "zombie-2.png");
        slowZombieFullRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoEnemies1Atlas, activity, "zombie-3.png");
        boss1ZombieFullRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoEnemies1Atlas, activity, "boss-1.png");

        big1ZombieFullRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoEnemies1Atlas, activity, "zombie-big-1.png");

        simpleSpiderNestFullRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoEnemies1Atlas, activity, "nest-1.png");
        slowSpiderNestFullRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoEnemies1Atlas, activity, "nest-2.png");
        fastSpiderNestFullRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoEnemies1Atlas, activity, "nest-3.png");

        mInfoEnemies2Atlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, bitmapTextureFormat, TextureOptions.BILINEAR);

        simpleSpiderFullRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoEnemies2Atlas, activity, "spider-1.png");
        slowSpiderFullRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoEnemies2Atlas, activity, "spider-2.png");
        fastSpiderFullRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoEnemies2Atlas, activity, "spider-3.png");
        bigSpiderFullRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoEnemies2Atlas, activity, "spider-big-1.png");

        bulletTowerFullRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoEnemies2Atlas, activity, "tower-bullet.png");

        laserTowerFullRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoEnemies2Atlas, activity, "tower-laser.png");
        rocketTowerFullRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoEnemies2Atlas, activity, "tower-rocket.png");
        smallTowerFullRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoEnemies2Atlas, activity, "tower-small.png");

        // Both atlases are built here, after all sixteen regions have been queued across them.
        buildAtlas(mInfoEnemies1Atlas);
        buildAtlas(mInfoEnemies2Atlas);
    }

    /**
     * Clears the sources of both help enemy atlases. The fields keep their atlases, and a later
     * loadHelpMonstersFullGraphics replaces them with new ones.
     */
    public void freeHelpEnemiesGraphics() {

        // The null guards let this be called before loadHelpMonstersFullGraphics has ever run.
        if (mInfoEnemies1Atlas != null) {
            mInfoEnemies1Atlas.clearTextureAtlasSources();
        }
        if (mInfoEnemies2Atlas != null) {
            mInfoEnemies2Atlas.clearTextureAtlasSources();
        }


    }

    /**
     * Loads ten bonus pictures for the help screen from textures/menu/help/bonuses/. Five go into
     * an RGBA_8888 atlas and five into an RGBA_4444 one, and both are built at the end.
     */
    public void loadHelpBonusesGraphics() {
        mInfoBonuses1Atlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/menu/help/bonuses/");

        chaosInfoBonusRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoBonuses1Atlas, activity, "chaos.png");
        damageInfoBonusRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoBonuses1Atlas, activity, "damage.png");
        fearInfoBonusRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoBonuses1Atlas, activity, "fear.png");
        fireRateInfoBonusRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoBonuses1Atlas, activity, "fire-rate.png");
        freezeInfoBonusRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoBonuses1Atlas, activity, "freeze.png");

        mInfoBonuses2Atlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, bitmapTextureFormat, TextureOptions.BILINEAR);

        healthInfoBonusRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoBonuses2Atlas, activity, "health.png");
        invincibleInfoBonusRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoBonuses2Atlas, activity, "invincible.png");
        lifeInfoBonusRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoBonuses2Atlas, activity, "life.png");
        speedInfoBonusRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoBonuses2Atlas, activity, "speed.png");
        friendlyTowerInfoBonusRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoBonuses2Atlas, activity, "friendly-tower.png");

        buildAtlas(mInfoBonuses1Atlas);
        buildAtlas(mInfoBonuses2Atlas);
    }

    /**
     * Clears both help bonus atlases, handling each one separately.
     */
    public void freeHelpBonusesGraphics() {
        // The null guards allow a call before loadHelpBonusesGraphics has run.
        if (mInfoBonuses1Atlas != null) {
            mInfoBonuses1Atlas.clearTextureAtlasSources();
        }
        if (mInfoBonuses2Atlas != null) {
            mInfoBonuses2Atlas.clearTextureAtlasSources();
        }


    }


    /**
     * Loads the eight standard weapon pictures for the help screen from the simple guns folder
     * into a 1024 square RGBA_8888 atlas stored in mInfoGunsAtlas.
     */
    public void loadHelpGunsGraphics() {
        mInfoGunsAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/menu/help/guns/simple/");

        pistolInfoBonusRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoGunsAtlas, activity, "pistol.png");
        shotGunInfoBonusRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoGunsAtlas, activity, "shotGun.png");
        uziInfoBonusRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoGunsAtlas, activity, "uzi.png");
        grenadeLauncherInfoBonusRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoGunsAtlas, activity, "launcher.png");
        laserInfoBonusRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoGunsAtlas, activity, "laser.png");
        spitFireInfoBonusRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoGunsAtlas, activity, "spitFire.png");
        BFGInfoBonusRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoGunsAtlas, activity, "BFG.png");
        minePlanterInfoBonusRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoGunsAtlas, activity, "minePlanter.png");

        buildAtlas(mInfoGunsAtlas);
    }

    /**
     * Loads the eight premium pictures from the premium folder. The file names match the standard
     * ones, so the base path alone selects the premium art. The atlas goes into the same
     * mInfoGunsAtlas field that loadHelpGunsGraphics uses.
     */
    public void loadHelpPremiumGunsGraphics() {
        mInfoGunsAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/menu/help/guns/premium/");


        pistolPremiumInfoBonusRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoGunsAtlas, activity, "pistol.png");
        shotGunPremiumInfoBonusRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoGunsAtlas, activity, "shotGun.png");
        uziPremiumInfoBonusRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoGunsAtlas, activity, "uzi.png");
        grenadeLauncherPremiumInfoBonusRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoGunsAtlas, activity, "launcher.png");
        laserPremiumInfoBonusRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoGunsAtlas, activity, "laser.png");
        spitFirePremiumInfoBonusRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoGunsAtlas, activity, "spitFire.png");
        BFGPremiumInfoBonusRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoGunsAtlas, activity, "BFG.png");
        minePlanterPremiumInfoBonusRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInfoGunsAtlas, activity, "minePlanter.png");

        buildAtlas(mInfoGunsAtlas);
    }

    /**
     * Clears the atlas currently held in mInfoGunsAtlas, which is the one from whichever gun help
     * loader ran most recently. The null check covers a call made before either loader has run.
     */
    public void freeHelpGunsGraphics() {
        if (mInfoGunsAtlas != null) {
            mInfoGunsAtlas.clearTextureAtlasSources();
        }
    }

    /**
     * Loads the player's four armor tiers. Each tier has a seven-frame head, a four-frame torso
     * and leg, a shadow and a single shop image. Empty and light go into the first 1024 square
     * RGBA_4444 atlas and medium and heavy into the second. Each tier's files share names and are
     * told apart only by the folder set before them.
     */
    public void loadPlayerGraphics() {
        mPlayerArmorAtlas1 = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, bitmapTextureFormat, TextureOptions.BILINEAR);
        mPlayerArmorAtlas2 = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, bitmapTextureFormat, TextureOptions.BILINEAR);

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/player/shields/empty/");
        emptyArmorHeadRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mPlayerArmorAtlas1, activity, "head.png", 7, 1);
        emptyArmorBodyRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mPlayerArmorAtlas1, activity, "torso.png", 4, 1);
        emptyArmorLegRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mPlayerArmorAtlas1, activity, "leg.png", 4, 1);
        emptyArmorShadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPlayerArmorAtlas1, activity, "shadow.png");

        emptyFullArmorRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPlayerArmorAtlas1, activity, "shop.png");

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/player/shields/light/");
        lightArmorHeadRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mPlayerArmorAtlas1, activity, "head.png", 7, 1);
        lightArmorBodyRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mPlayerArmorAtlas1, activity, "torso.png", 4, 1);
        lightArmorLegRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mPlayerArmorAtlas1, activity, "leg.png", 4, 1);
        lightArmorShadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPlayerArmorAtlas1, activity, "shadow.png");

        lightFullArmorRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPlayerArmorAtlas1, activity, "shop.png");

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/player/shields/medium/");
        mediumArmorHeadRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mPlayerArmorAtlas2, activity, "head.png", 7, 1);
        mediumArmorBodyRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mPlayerArmorAtlas2, activity, "torso.png", 4, 1);
        mediumArmorLegRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mPlayerArmorAtlas2, activity, "leg.png", 4, 1);
        mediumArmorShadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPlayerArmorAtlas2, activity, "shadow.png");

        mediumFullArmorRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPlayerArmorAtlas2, activity, "shop.png");

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("textures/game/player/shields/heavy/");
        heavyArmorHeadRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mPlayerArmorAtlas2, activity, "head.png", 7, 1);
        heavyArmorBodyRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mPlayerArmorAtlas2, activity, "torso.png", 4, 1);
        heavyArmorLegRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mPlayerArmorAtlas2, activity, "leg.png", 4, 1);
        heavyArmorShadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPlayerArmorAtlas2, activity, "shadow.png");

        heavyFullArmorRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPlayerArmorAtlas2, activity, "shop.png");


        // Both armor atlases are built after all four tiers are queued, so each build packs its
        // own two tiers.
        buildAtlas(mPlayerArmorAtlas1);
        buildAtlas(mPlayerArmorAtlas2);
    }

    /**
     * Returns the far view of a planet loaded by loadSelectPlanetMenuGraphics. Any enum value
     * other than EARTH, MARS and VENUS falls back to earth. A null planetType throws
     * NullPointerException, as any switch on a null enum does.
     */
    public ITextureRegion getPlanetRegion(ProgressManager.Planets planetType) {

        ITextureRegion planetRegion;

        switch (planetType) {

            case EARTH:
                planetRegion = earthPlanetRegion;
                break;
            case MARS:
                planetRegion = marsPlanetRegion;
                break;
            case VENUS:
                planetRegion = venusPlanetRegion;
                break;
            default:
                planetRegion = earthPlanetRegion;
                break;

        }

        return planetRegion;
    }

    /**
     * Returns a planet's close view. Here the fallback for any other value is the mars close view.
     * A null planetType throws just as in getPlanetRegion.
     */
    public ITextureRegion getPlanetLevelRegion(ProgressManager.Planets planetType) {

        ITextureRegion planetRegion;

        switch (planetType) {

            case EARTH:
                planetRegion = earthClosePlanetRegion;
                break;
            case MARS:
                planetRegion = marsClosePlanetRegion;
                break;
            case VENUS:
                planetRegion = venusClosePlanetRegion;
                break;
            default:
                planetRegion = marsClosePlanetRegion;
                break;

        }
        return planetRegion;

    }


    /**
     * Must run before any loader, since the loaders read activity and engine for texture managers,
     * assets and the update thread. It stores the four references on the shared instance, creating
     * the instance if needed, and overwrites any earlier values, so a second call retargets every
     * later load.
     */
    public static void prepareManager(Engine engine, GameActivity activity, ShakeCamera camera, VertexBufferObjectManager vbom) {
        getInstance().engine = engine;
        getInstance().activity = activity;
        getInstance().camera = camera;
        getInstance().vbom = vbom;
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     * There is no reset, so the loaded fields persist between screens.
     */
    public static ResourcesManager getInstance() {
        if (Instance == null) {
            Instance = new ResourcesManager();
        }
        return Instance;
    }

    /**
     * Maps a star count to the matching level mark: 1, 2 and 3 pick their own image, and any other
     * count, such as 0 or 4, gives the one-star mark. The result is null until
     * loadSelectLevelMenuGraphics has run.
     */
    public ITextureRegion getLevelMarkStar(int starsCount) {

        ITextureRegion star;

        switch (starsCount) {
            case 1:
                star = markLevel1star;
                break;
            case 2:
                star = markLevel2star;
                break;
            case 3:
                star = markLevel3star;
                break;
            default:
                star = markLevel1star;
        }
        return star;

    }

    /**
     * Maps a goods type to its icon. Five types use icons from loadGoodsGraphics. FIRERATE returns
     * firerateBonusRegion, a two-frame tiled region made by loadBonusesGraphics, so that type
     * needs the bonus loader instead. Any type without a case yields null, which callers must
     * handle.
     */
    public ITextureRegion getGoodIconRegion(Goods.GoodsType goodsType) {

        ITextureRegion icon;

        switch (goodsType) {

            case STIMPACK:
                icon = stimpakIconRegion;
                break;
            case GRENADE:
                icon = grenadeIconRegion;
                break;
            case DAMAGE:
                icon = damageIconRegion;
                break;
            case FIRERATE:
                icon = firerateBonusRegion;
                break;
            case REVIVE:
                icon = lifeIconRegion;
                break;
            case AMMO:
                icon = ammoIconRegion;
                break;
            default:
                icon = null;
                break;
        }
        return icon;

    }

    /**
     * Returns a new two-element array of coordinates for a level point on a planet's map. The
     * EARTH, MARS and VENUS tables each hold nine pairs for points 0 to 8, and the values are
     * identical across them. For example, point 3 gives {264, -13}. A point outside 0 to 8 leaves
     * the result null, so callers must check before indexing.
     */
    public float[] getLevelPlanetPoint(PlanetProgress planetProgress, int pointNumber) {


        // Stays null whenever neither the planet switch nor the point switch matches.
        float[] coord = null;

        switch (planetProgress.planetType) {

            case EARTH:

                switch (pointNumber) {
                    case 0:
                        // Each call allocates a fresh array, so a caller may change its copy
                        // without affecting later lookups.
                        coord = new float[]{89, 28};
                        break;
                    case 1:
                        coord = new float[]{145, 87};
                        break;
                    case 2:
                        coord = new float[]{210, 1};
                        break;
                    case 3:
                        coord = new float[]{264, -13};
                        break;
                    case 4:
                        coord = new float[]{218, 77};
                        break;
                    case 5:
                        coord = new float[]{322, -15};
                        break;
                    case 6:
                        coord = new float[]{366, 60};
                        break;
                    case 7:
                        coord = new float[]{445, 37};
                        break;
                    case 8:
                        coord = new float[]{503, 55};
                        break;

                }

                break;


            case MARS:
                switch (pointNumber) {
                    case 0:
                        coord = new float[]{89, 28};
                        break;
                    case 1:
                        coord = new float[]{145, 87};
                        break;
                    case 2:
                        coord = new float[]{210, 1};
                        break;
                    case 3:
                        coord = new float[]{264, -13};
                        break;
                    case 4:
                        coord = new float[]{218, 77};
                        break;
                    case 5:
                        coord = new float[]{322, -15};
                        break;
                    case 6:
                        coord = new float[]{366, 60};
                        break;
                    case 7:
                        coord = new float[]{445, 37};
                        break;
                    case 8:
                        coord = new float[]{503, 55};
                        break;

                }
                break;

            case VENUS:
                switch (pointNumber) {
                    case 0:
                        coord = new float[]{89, 28};
                        break;
                    case 1:
                        coord = new float[]{145, 87};
                        break;
                    case 2:
                        coord = new float[]{210, 1};
                        break;
                    case 3:
                        coord = new float[]{264, -13};
                        break;
                    case 4:
                        coord = new float[]{218, 77};
                        break;
                    case 5:
                        coord = new float[]{322, -15};
                        break;
                    case 6:
                        coord = new float[]{366, 60};
                        break;
                    case 7:
                        coord = new float[]{445, 37};
                        break;
                    case 8:
                        coord = new float[]{503, 55};
                        break;

                }
                break;

        }

        return coord;

    }

    /**
     * Maps a survival level number, which is negative, to its map file path. -1 to -4 select
     * survival1 to survival4, and any other value, including 0 or a positive number, falls back to
     * the first map. For example, -3 gives /tmx/survival3.tmx, and -5 gives /tmx/survival1.tmx.
     */
    public String getSurvivalFile(int levelNumber) {
        String file;

        switch (levelNumber) {
            case -1:
                file = "/tmx/survival1.tmx";
                break;
            case -2:
                file = "/tmx/survival2.tmx";
                break;
            case -3:
                file = "/tmx/survival3.tmx";
                break;
            case -4:
                file = "/tmx/survival4.tmx";
                break;
            default:
                file = "/tmx/survival1.tmx";
                break;

        }

        return file;

    }

    /**
     * Every loader uses this overload: no border spacing, and one pixel each of source spacing and
     * source padding.
     */
    protected void buildAtlas(BuildableBitmapTextureAtlas textureAtlas) {
        buildAtlas(textureAtlas, 0, 1, 1);
    }

    /**
     * Packs the atlas's queued sources with BlackPawnTextureAtlasBuilder, which places each image
     * into free space, then loads the atlas so it is uploaded. Spacing and padding keep
     * neighbouring images apart, so bilinear sampling at a region's edge does not pick up the next
     * image. If the sources do not fit, build throws TextureAtlasBuilderException; it is caught
     * and logged, load is skipped, and the caller gets no error.
     */
    protected void buildAtlas(BuildableBitmapTextureAtlas textureAtlas,
                              int pTextureAtlasBorderSpacing, int pTextureAtlasSourceSpacing, int pTextureAtlasSourcePadding) {
        try {
            textureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(pTextureAtlasBorderSpacing, pTextureAtlasSourceSpacing, pTextureAtlasSourcePadding));
            textureAtlas.load();
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }
    }

    /**
     * Maps 0, 1 and 2 to the three box regions. Any other ID, negative or above 2, yields the
     * first box. Requires loadBonusesGraphics for a non-null result.
     */
    public ITiledTextureRegion getSubjectRegion(int regionID) {
        ITiledTextureRegion subjectRegion;

        switch (regionID) {

            case 0:
                subjectRegion = box1SubjectRegion;
                break;
            case 1:
                subjectRegion = box2SubjectRegion;
                break;
            case 2:
                subjectRegion = box3SubjectRegion;
                break;
            default:
                subjectRegion = box1SubjectRegion;
        }
        return subjectRegion;
    }

    /**
     * The same mapping for the three decor sprites from loadSelectLevelMenuGraphics: IDs 0 to 2
     * select their sprite, and every other ID falls back to the first.
     */
    public ITiledTextureRegion getSpecSpriteRegion(int regionID) {
        ITiledTextureRegion subjectRegion;

        switch (regionID) {

            case 0:
                subjectRegion = specSprite1Region;
                break;
            case 1:
                subjectRegion = specSprite2Region;
                break;
            case 2:
                subjectRegion = specSprite3Region;
                break;
            default:
                subjectRegion = specSprite1Region;
        }
        return subjectRegion;
    }
}
