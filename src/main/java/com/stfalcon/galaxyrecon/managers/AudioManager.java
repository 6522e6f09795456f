/*
 * Keeps one shared instance that loads, plays and releases the game's sound effects and background
 * music through AndEngine. prepareManager must run first, because it creates the collections and
 * sound managers that the load, play and dispose methods use. The loaders fill maps keyed by enemy
 * type, weapon, explosion type and pickup type, and most play methods pick a random entry from the
 * matching list. Background music sits in separate menu and game playlists; startPlayingOST and
 * its completion listener shuffle between tracks, while mCurrentOST records the track that pause,
 * resume and stop act on. Sound effects are gated by isSoundEnabled and music by isMusicEnabled,
 * and the dispose methods release a group and clear its collections.
 */
package com.stfalcon.galaxyrecon.managers;

import android.media.MediaPlayer;
import android.util.Log;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleDroppedOutStuff;
import com.stfalcon.galaxyrecon.objects.bullets.Grenade;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.spiders.Spider1Enemy;
import com.stfalcon.galaxyrecon.objects.enemies.zombies.BossZombieDoctorEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.zombies.BossZombieEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.zombies.FastZombieEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.zombies.SimpleZombieEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.zombies.SlowZombieEnemy;
import com.stfalcon.galaxyrecon.objects.explosions.FreezeExplosion;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.music.exception.MusicReleasedException;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;

/**
 * Manager for work with sound and music
 */

public class AudioManager {

    /**
     * Tag for the verbose log lines written while the soundtrack is chosen and looped.
     */
    private static final String LOG_TAG = "xGame_AudioManager";

    /**
     * Menu sound effects keyed by an int. The only access to it is in disposeMenuSound, which
     * releases and clears it.
     */
    private Map<Integer, Sound> mMenuSoundsList;
    private List<Music> mMenuOSTList;

    /**
     * Enemy sounds keyed by the enemy class's int type. Several keys can share one list instance,
     * so disposal must tolerate meeting the same Sound more than once.
     */
    private Map<Integer, ArrayList<Sound>> mGameEnemiesSoundsMap;
    /**
     * Shot sounds per weapon. The keys come from both GunFactory.PlayerGuns and
     * GunFactory.EnemiesGuns.
     */
    private Map<GunFactory.Weapons, ArrayList<Sound>> mGameShootingSoundsMap;
    /**
     * Explosion sounds keyed by the int type of the projectile or explosion class.
     */
    private Map<Integer, ArrayList<Sound>> mExplosionSoundsMap;
    /**
     * One pickup sound per dropped item type; bonus and loot types share this single map.
     */
    private Map<SimpleDroppedOutStuff.TYPE, Sound> mDroppedPickUpSounds;
    private List<Sound> mHittedPlayer;
    private List<Music> mGameOSTList;
    /**
     * The separate SoundManager groups let disposeGameSound release each group with one releaseAll
     * call. The player hit sounds live in mMainSoundManager, while the boss spawn sound lives in
     * mEnemiesDiyngSoundManager.
     */
    private SoundManager mShootingSoundManager;
    private SoundManager mEnemiesDiyngSoundManager;
    private SoundManager mEnemiesLivingSoundManager;
    private SoundManager mMainSoundManager;
    private SoundManager mFinalSoundManager;
    private Random mRandom;
    /**
     * The track currently chosen from the menu or game playlist. It is shared by start, stop,
     * pause, resume and the completion listener.
     */
    private Music mCurrentOST;
    /**
     * Looping spitfire shot sound, held as Music rather than Sound so that it can be paused and
     * rewound.
     */
    private Music mySong;
    private GameActivity activity;
    private Engine engine;

    private ArrayList<Sound> grenadeKnockingSound;


    public Sound buttonDefaultClick;

    public ArrayList<Sound> bossSpiderHitSounds;
    public Sound bossZombieSpawn;
    public Sound bossZombieFire;

    public Sound runZombie;

    //флаги
    public boolean isPrepared = false;
    /**
     * When false, startPlayingOST still picks a track but does not play it, and resumePlayingOST
     * does nothing.
     */
    public boolean isMusicEnabled = true;
    /**
     * Checked by every effect-playing method except the spitfire pair; when false, those calls
     * return silently.
     */
    public boolean isSoundEnabled = true;

    private int previousOSTIndex = 0;

    private static AudioManager self;

    private AudioManager() {
    }

    /**
     * Creates the instance lazily on first call and has no synchronization, so the first call is
     * expected from a single thread.
     */
    public static AudioManager getInstance() {
        if (self == null){
            self = new AudioManager();
        }
        return self;
    }

    /**
     * Must run before any load, play or dispose call, since they dereference the collections
     * created here. Calling it again replaces every collection and manager with empty ones, so the
     * loaders must run again after it.
     */
    public void prepareManager(Engine pEngine, GameActivity pActivity){
        getInstance().engine = pEngine;
        getInstance().activity = pActivity;

        // инициализация списка грид саундов
        getInstance().mGameOSTList = new ArrayList<>();
        getInstance().mGameEnemiesSoundsMap = new HashMap<>();
        getInstance().mExplosionSoundsMap = new HashMap<>();
        getInstance().mGameShootingSoundsMap = new HashMap<>();
        getInstance().mDroppedPickUpSounds = new HashMap<>();
        getInstance().grenadeKnockingSound = new ArrayList<>();
        getInstance().bossSpiderHitSounds = new ArrayList<>();

        // инициализация списка менюсаундов
        getInstance().mMenuOSTList = new ArrayList<>();
        getInstance().mMenuSoundsList = new HashMap<>();

        // инициализация списков саундов для звуковых эффектов
        getInstance().mShootingSoundManager = new SoundManager();
        getInstance().mEnemiesDiyngSoundManager = new SoundManager();
        getInstance().mEnemiesLivingSoundManager = new SoundManager();
        getInstance().mMainSoundManager = new SoundManager();
        getInstance().mFinalSoundManager= new SoundManager();
        getInstance().mHittedPlayer = new ArrayList<>();

        getInstance().mRandom = new Random();

        getInstance().isPrepared = true;

    }

    /**
     * The isEmpty check keeps repeated calls from adding duplicate tracks. The loop loads one
     * file, 0.ogg; a failed load is printed and leaves the list empty.
     */
    public void loadMenuOST(){
        // MusicFactory's base path is static shared state, so each music loader sets it before
        // creating anything.
        MusicFactory.setAssetBasePath("sounds/menu/");

        if (mMenuOSTList.isEmpty()) {
            for (int i = 0; i < 1; i++) {
                try {
                    Music menuOST = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, i + ".ogg");
                    mMenuOSTList.add(menuOST);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The click sound goes into mFinalSoundManager, which no dispose method in this class
     * releases, so it survives menu and game disposal.
     */
    public void loadFinalSounds(){
        SoundFactory.setAssetBasePath("sounds/final/");

        try {
            buttonDefaultClick = SoundFactory.createSoundFromAsset(mFinalSoundManager, activity, "button-default-click.ogg");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each sub-loader sets its own asset path, so the base path set here is overwritten at once.
     * The calls can run in any order, but each one depends on prepareManager having created its
     * target collection.
     */
    public void loadGameSounds(){
        SoundFactory.setAssetBasePath("sounds/game/");
        loadGunsSounds();
        loadZombiesSounds();
        loadBossZombiesLiveSOunds();
        loadSpidersSounds();
        loadBossSpiderLiveSOunds();
        loadPlayerHittedSounds();
        loadDroppedSounds();
    }

    /**
     * All four files load before any is added, so one failed file leaves the list empty. After
     * that, onPlayerHitted would call nextInt(0) and throw.
     */
    private void loadPlayerHittedSounds(){
        SoundFactory.setAssetBasePath("sounds/game/player/");
        try {
            Sound mHit1 = SoundFactory.createSoundFromAsset(mMainSoundManager, activity, "ah-01.ogg");
            Sound mHit2 = SoundFactory.createSoundFromAsset(mMainSoundManager, activity, "ah-02.ogg");
            Sound mHit3 = SoundFactory.createSoundFromAsset(mMainSoundManager, activity, "ah-03.ogg");
            Sound mHit4 = SoundFactory.createSoundFromAsset(mMainSoundManager, activity, "ah-04.ogg");
            mHittedPlayer.add(mHit1);
            mHittedPlayer.add(mHit2);
            mHittedPlayer.add(mHit3);
            mHittedPlayer.add(mHit4);

        } catch (IOException e) {
            e.printStackTrace();
        }


    }
    /**
     * One list instance is shared by all five zombie types, so they draw from the same six clips.
     * Because runZombie is loaded in the same try, a failure on any earlier file leaves both the
     * map entries and runZombie unset.
     */
    private void loadZombiesSounds(){
        SoundFactory.setAssetBasePath("sounds/game/enemies/zombies/");
        try {
            ArrayList<Sound> mMumblingZombie = new ArrayList<>();

            Sound zombie1 = SoundFactory.createSoundFromAsset(mEnemiesLivingSoundManager, activity, "zombies-01.ogg");
            Sound zombie2 = SoundFactory.createSoundFromAsset(mEnemiesLivingSoundManager, activity, "zombies-02.ogg");
            Sound zombie3 = SoundFactory.createSoundFromAsset(mEnemiesLivingSoundManager, activity, "zombies-03.ogg");
            Sound zombie4 = SoundFactory.createSoundFromAsset(mEnemiesLivingSoundManager, activity, "zombies-04.ogg");
            Sound zombie5 = SoundFactory.createSoundFromAsset(mEnemiesLivingSoundManager, activity, "zombies-05.ogg");
            Sound zombie6 = SoundFactory.createSoundFromAsset(mEnemiesLivingSoundManager, activity, "zombies-06.ogg");

            mMumblingZombie.add(zombie1);
            mMumblingZombie.add(zombie2);
            mMumblingZombie.add(zombie3);
            mMumblingZombie.add(zombie4);
            mMumblingZombie.add(zombie5);
            mMumblingZombie.add(zombie6);


            // Putting the same list under five keys is why disposeGameSound checks isReleased
            // before each release.
            mGameEnemiesSoundsMap.put(FastZombieEnemy.type, mMumblingZombie);
            mGameEnemiesSoundsMap.put(SimpleZombieEnemy.type, mMumblingZombie);
            mGameEnemiesSoundsMap.put(SlowZombieEnemy.type, mMumblingZombie);
            mGameEnemiesSoundsMap.put(BossZombieEnemy.type, mMumblingZombie);
            mGameEnemiesSoundsMap.put(BossZombieDoctorEnemy.type, mMumblingZombie);

            runZombie = SoundFactory.createSoundFromAsset(mEnemiesLivingSoundManager, activity, "zombie-big-01.ogg");

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Loads 0.ogg through 6.ogg, seven clips, for the single spider type. Any failing file skips
     * the put, so spiders then have no entry and stay silent.
     */
    private void loadSpidersSounds(){
        SoundFactory.setAssetBasePath("sounds/game/enemies/spiders/");
        try {
            ArrayList<Sound> mMumblingZombie = new ArrayList<>();

            for (int i = 0; i < 7; i++){
                Sound sound = SoundFactory.createSoundFromAsset(mEnemiesLivingSoundManager, activity, i + ".ogg");
                mMumblingZombie.add(sound);
            }

            mGameEnemiesSoundsMap.put(Spider1Enemy.type, mMumblingZombie);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private void loadRunZombiesSounds(){
        SoundFactory.setAssetBasePath("sounds/game/enemies/zombies/");
        try {
            ArrayList<Sound> mRunZombie = new ArrayList<>();

            Sound zombie1 = SoundFactory.createSoundFromAsset(mEnemiesLivingSoundManager, activity, "zombies-01.ogg");


            mRunZombie.add(zombie1);

            mGameEnemiesSoundsMap.put(FastZombieEnemy.type, mRunZombie);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * The spawn sound lives in mEnemiesDiyngSoundManager, so releaseAll on that manager in
     * disposeGameSound frees it.
     */
    private void loadBossZombiesLiveSOunds(){
        SoundFactory.setAssetBasePath("sounds/game/enemies/zombies/boss/");
        try {
            bossZombieSpawn = SoundFactory.createSoundFromAsset(mEnemiesDiyngSoundManager, activity, "spawn.ogg");

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Files are added one at a time, so a failure on 1.ogg still leaves 0.ogg in the list.
     */
    private void loadBossSpiderLiveSOunds(){
        SoundFactory.setAssetBasePath("sounds/game/enemies/spiders/boss/");
        try {
            for (int i = 0; i < 2; i++) {
                Sound sound = SoundFactory.createSoundFromAsset(mEnemiesLivingSoundManager, activity, i + ".ogg");
                bossSpiderHitSounds.add(sound);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gun, spitfire, explosion, grenade and boss-shot sounds all go into mShootingSoundManager,
     * apart from the spitfire Music.
     */
    private void loadGunsSounds(){
        loadPistolSounds();
        loadShotGunSounds();
        loadUziSounds();
        loadFireExplosionSounds();
        loadFreezeExplosionSounds();
        loadLaserSounds();
        loadLauncherSounds();
        loadMinePlanterSounds();
        loadBFGSounds();
        loadSpitfireSound();
        loadGrenadeKnockingSound();
        loadBossZombieFireSound();
    }

    /**
     * The boss's shot sound is keyed by an enemy weapon in the same map as player weapons, so
     * onShooting serves both.
     */
    private void loadBossZombieFireSound() {
        SoundFactory.setAssetBasePath("sounds/game/gun/enemies/boss/");
        ArrayList<Sound> shotGunSounds = new ArrayList<>();
        try {
            for (int i = 0; i < 1; i++) {
                Sound mLaserSound1 = SoundFactory.createSoundFromAsset(mShootingSoundManager, activity, i + ".ogg");
                shotGunSounds.add(mLaserSound1);
            }
            mGameShootingSoundsMap.put(GunFactory.EnemiesGuns.BOSS_MUCUS_GUN, shotGunSounds);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A one-iteration loop loads 0.ogg as the launcher's only shot sound.
     */
    private void loadLauncherSounds() {
        SoundFactory.setAssetBasePath("sounds/game/gun/launcher/");
        ArrayList<Sound> shotGunSounds = new ArrayList<>();
        try {
            for (int i = 0; i < 1; i++) {
                Sound mLaserSound1 = SoundFactory.createSoundFromAsset(mShootingSoundManager, activity, i + ".ogg");
                shotGunSounds.add(mLaserSound1);
            }
            mGameShootingSoundsMap.put(GunFactory.PlayerGuns.LAUNCHER, shotGunSounds);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The put comes after both loads, so if either file fails the shotgun gets no entry and fires
     * silently.
     */
    private void loadShotGunSounds(){
        SoundFactory.setAssetBasePath("sounds/game/gun/shotgun/");
        try {
            Sound mShotGunSound1 = SoundFactory.createSoundFromAsset(mShootingSoundManager, activity, "01.ogg");
            Sound mShotGunSound2 = SoundFactory.createSoundFromAsset(mShootingSoundManager, activity, "02.ogg");
            ArrayList<Sound> shotGunSounds = new ArrayList<>();
            shotGunSounds.add(mShotGunSound1);
            shotGunSounds.add(mShotGunSound2);
            mGameShootingSoundsMap.put(GunFactory.PlayerGuns.SHOTGUN, shotGunSounds);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads 0.ogg to 2.ogg; onShooting picks one at random with nextInt(3).
     */
    private void loadLaserSounds() {
        SoundFactory.setAssetBasePath("sounds/game/gun/laser/");
        ArrayList<Sound> shotGunSounds = new ArrayList<>();
        try {
            for (int i = 0; i < 3; i++) {
                Sound mLaserSound1 = SoundFactory.createSoundFromAsset(mShootingSoundManager, activity, i + ".ogg");
                shotGunSounds.add(mLaserSound1);
            }
            mGameShootingSoundsMap.put(GunFactory.PlayerGuns.LASER, shotGunSounds);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Four clips, 0.ogg to 3.ogg, for the mine planter.
     */
    private void loadMinePlanterSounds() {
        SoundFactory.setAssetBasePath("sounds/game/gun/minePlanter/");
        ArrayList<Sound> shotGunSounds = new ArrayList<>();
        try {
            for (int i = 0; i < 4; i++) {
                Sound mLaserSound1 = SoundFactory.createSoundFromAsset(mShootingSoundManager, activity, i + ".ogg");
                shotGunSounds.add(mLaserSound1);
            }
            mGameShootingSoundsMap.put(GunFactory.PlayerGuns.MINE_PLANTER, shotGunSounds);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void loadBFGSounds() {
        SoundFactory.setAssetBasePath("sounds/game/gun/bfg/");
        ArrayList<Sound> shotGunSounds = new ArrayList<>();
        try {
            for (int i = 0; i < 1; i++) {
                Sound mLaserSound1 = SoundFactory.createSoundFromAsset(mShootingSoundManager, activity, i + ".ogg");
                shotGunSounds.add(mLaserSound1);
            }
            mGameShootingSoundsMap.put(GunFactory.PlayerGuns.BFG, shotGunSounds);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any earlier spitfire Music is released before it is replaced, so calling loadGameSounds
     * again does not keep two looping players.
     */
    private void loadSpitfireSound() {
        MusicFactory.setAssetBasePath("sounds/game/gun/spitfire/");
        try {
            if (mySong != null && !mySong.isReleased()) mySong.release();
            mySong = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "0.ogg");
            mySong.setLooping(true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts only when not already playing, so calling it on every frame of sustained fire keeps
     * one continuous loop.
     */
    public void playSpitfireShootingSound(){
        if (mySong != null &&  !mySong.isPlaying()) {
            this.mySong.play();
        }
    }

    /**
     * Rewinding after the pause makes the next playSpitfireShootingSound start the clip from its
     * beginning.
     */
    public void stopSpitfireShootingSound(){
        if (mySong != null && mySong.isPlaying()){
            mySong.pause();
            mySong.seekTo(0);
        }
    }

    /**
     * Bonus and loot are loaded in separate try blocks, so a failure among the bonus files does
     * not stop loot sounds from loading.
     */
    private void loadDroppedSounds(){
        // баффы
        SoundFactory.setAssetBasePath("sounds/game/pickUp/bonus/");
        try {
            Sound mHealth = SoundFactory.createSoundFromAsset(mShootingSoundManager, activity, "health.ogg");
            Sound mDamage = SoundFactory.createSoundFromAsset(mShootingSoundManager, activity, "damage.ogg");
            Sound mSpeed = SoundFactory.createSoundFromAsset(mShootingSoundManager, activity, "speed.ogg");
            Sound mFireRate = SoundFactory.createSoundFromAsset(mShootingSoundManager, activity, "fire-rate.ogg");

            mDroppedPickUpSounds.put(SimpleDroppedOutStuff.BONUS_TYPE.HEALTH_BONUS, mHealth);
            mDroppedPickUpSounds.put(SimpleDroppedOutStuff.BONUS_TYPE.DAMAGE_BONUS, mDamage);
            mDroppedPickUpSounds.put(SimpleDroppedOutStuff.BONUS_TYPE.SPEED_BONUS, mSpeed);
            mDroppedPickUpSounds.put(SimpleDroppedOutStuff.BONUS_TYPE.FIRERATE_BONUS, mFireRate);
            // The invisible, freeze and chaos bonuses reuse the fire-rate clip.
            mDroppedPickUpSounds.put(SimpleDroppedOutStuff.BONUS_TYPE.INVISIBLE_BONUS, mFireRate);
            mDroppedPickUpSounds.put(SimpleDroppedOutStuff.BONUS_TYPE.FREEZE_BONUS, mFireRate);
            mDroppedPickUpSounds.put(SimpleDroppedOutStuff.BONUS_TYPE.CHAOS_BONUS, mFireRate);


        } catch (IOException e) {
            e.printStackTrace();
        }

        // лут
        SoundFactory.setAssetBasePath("sounds/game/pickUp/loot/");
        try {
            Sound mGun = SoundFactory.createSoundFromAsset(mShootingSoundManager, activity, "gun.ogg");
            Sound mGold = SoundFactory.createSoundFromAsset(mShootingSoundManager, activity, "gold.ogg");
            Sound mCash = SoundFactory.createSoundFromAsset(mShootingSoundManager, activity, "cash.ogg");

            mDroppedPickUpSounds.put(SimpleDroppedOutStuff.LOOT_TYPE.GUN, mGun);
            mDroppedPickUpSounds.put(SimpleDroppedOutStuff.LOOT_TYPE.GOLD, mGold);
            mDroppedPickUpSounds.put(SimpleDroppedOutStuff.LOOT_TYPE.CASH, mCash);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same layout as the pistol and shotgun: two clips, 01.ogg and 02.ogg, mapped together under
     * one weapon.
     */
    private void loadUziSounds(){
        SoundFactory.setAssetBasePath("sounds/game/gun/uzi/");
        try {
            Sound mShotGunSound1 = SoundFactory.createSoundFromAsset(mShootingSoundManager, activity, "01.ogg");
            Sound mShotGunSound2 = SoundFactory.createSoundFromAsset(mShootingSoundManager, activity, "02.ogg");
            ArrayList<Sound> shotGunSounds = new ArrayList<>();
            shotGunSounds.add(mShotGunSound1);
            shotGunSounds.add(mShotGunSound2);
            mGameShootingSoundsMap.put(GunFactory.PlayerGuns.UZI, shotGunSounds);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void loadPistolSounds(){
        SoundFactory.setAssetBasePath("sounds/game/gun/pistol/");
        try {
            Sound mShotGunSound1 = SoundFactory.createSoundFromAsset(mShootingSoundManager, activity, "01.ogg");
            Sound mShotGunSound2 = SoundFactory.createSoundFromAsset(mShootingSoundManager, activity, "02.ogg");
            ArrayList<Sound> shotGunSounds = new ArrayList<>();
            shotGunSounds.add(mShotGunSound1);
            shotGunSounds.add(mShotGunSound2);
            mGameShootingSoundsMap.put(GunFactory.PlayerGuns.PISTOL, shotGunSounds);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keyed by Grenade.type, so playExplosionSound with that type picks one of these two clips.
     */
    private void loadFireExplosionSounds(){
        SoundFactory.setAssetBasePath("sounds/game/gun/fire-explosion/");
        try {
            Sound mGrenadeExplosionSound1 = SoundFactory.createSoundFromAsset(mShootingSoundManager, activity, "0.ogg");
            Sound mGrenadeExplosionSound2 = SoundFactory.createSoundFromAsset(mShootingSoundManager, activity, "1.ogg");
            ArrayList<Sound> shotGunSounds = new ArrayList<>();
            shotGunSounds.add(mGrenadeExplosionSound1);
            shotGunSounds.add(mGrenadeExplosionSound2);
            mExplosionSoundsMap.put(Grenade.type, shotGunSounds);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Keyed by FreezeExplosion.type; the files have the same names as the fire set but live in a
     * different folder.
     */
    private void loadFreezeExplosionSounds(){
        SoundFactory.setAssetBasePath("sounds/game/gun/freeze-explosion/");
        try {
            Sound mGrenadeExplosionSound1 = SoundFactory.createSoundFromAsset(mShootingSoundManager, activity, "0.ogg");
            Sound mGrenadeExplosionSound2 = SoundFactory.createSoundFromAsset(mShootingSoundManager, activity, "1.ogg");
            ArrayList<Sound> shotGunSounds = new ArrayList<>();
            shotGunSounds.add(mGrenadeExplosionSound1);
            shotGunSounds.add(mGrenadeExplosionSound2);
            mExplosionSoundsMap.put(FreezeExplosion.type, shotGunSounds);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The try sits inside the loop, so each of the three files loads independently and a missing
     * one only shortens the list.
     */
    private void loadGrenadeKnockingSound() {
        SoundFactory.setAssetBasePath("sounds/game/gun/grenade/knocking/");
        for (int i = 0; i < 3; i++) {
            try {
                Sound mLaserSound1 = SoundFactory.createSoundFromAsset(mShootingSoundManager, activity, i + ".ogg");
                grenadeKnockingSound.add(mLaserSound1);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }




    /**
     * A null argument throws here when sounds are enabled; no check is made.
     */
    public void playSound(Sound pSdound){
        if (isSoundEnabled) {
            pSdound.play();
        }
    }

    /**
     * The index comes from the application-wide Random, and the NullPointerException catch covers
     * calls made before prepareManager. An empty list still throws, because nextInt(0) raises
     * IllegalArgumentException, which this catch does not handle.
     */
    public void playGrenadeKnockingSound(){
        if (isSoundEnabled) {
            try {
                AudioManager.getInstance().grenadeKnockingSound.get(GalaxyReconApp.getInstance().random.nextInt(AudioManager.getInstance().grenadeKnockingSound.size())).play();
            } catch (NullPointerException e) {

            }
        }
    }
    /**
     * Picks one of the boss spider hit clips; with both loaded, nextInt(2) gives 0 or 1.
     */
    public void playBossSpiderHitSound(){
        if (isSoundEnabled) {
            try {
                AudioManager.getInstance().bossSpiderHitSounds.get(GalaxyReconApp.getInstance().random.nextInt(AudioManager.getInstance().bossSpiderHitSounds.size())).play();
            } catch (NullPointerException e) {

            }
        }
    }
    /**
     * A type with no mapped sound makes get return null; the resulting NullPointerException is
     * caught, so that pickup is silent.
     */
    public void playDropPickUpSound(SimpleDroppedOutStuff stuff){
        if (isSoundEnabled) {
            try {
                mDroppedPickUpSounds.get(stuff.getType()).play();
            } catch (NullPointerException e) {

            }
        }
    }

    /**
     * Requires at least one hit sound in the list, since nextInt(0) throws on an empty list, for
     * example after disposeGameSound has cleared it.
     */
    public void onPlayerHitted(){
        if (isSoundEnabled) {
            Sound temp = mHittedPlayer.get(mRandom.nextInt(mHittedPlayer.size()));
            // An unloaded pick falls back to the first loaded entry; if none is loaded yet, the
            // hit stays silent.
            if (temp.isLoaded()) temp.play();
            else playFirstLoaded(mHittedPlayer);
        }
    }

    /**
     * Plays at most one sound: the first loaded one in list order. If none is loaded, nothing
     * plays.
     */
    private static void playFirstLoaded(List<Sound> sounds) {
        for (Sound sound : sounds) {
            if (sound.isLoaded()) {
                sound.play();
                break;
            }
        }
    }

    /**
     * Enemy types with no entry, for example spiders whose clips failed to load, make the null
     * check skip playback. The five zombie types share one pool of six clips.
     */
    public void onEnemyMumbuling(SimpleEnemy enemy) {
        if (isSoundEnabled) {
            ArrayList<Sound> enemySounds = mGameEnemiesSoundsMap.get(enemy.getType());
            if (enemySounds != null) {
                Sound temp = enemySounds.get(mRandom.nextInt(enemySounds.size()));
                // As with player hits, an unloaded pick falls back to the first loaded entry.
                if (temp.isLoaded()) temp.play();
                else playFirstLoaded(enemySounds);
            }
        }
    }

    /**
     * Example: the shotgun maps to two clips, so nextInt(2) yields 0 or 1 and plays 01.ogg or
     * 02.ogg.
     */
    public void onShooting(GunFactory.Weapons pGunType) {
        if (isSoundEnabled) {
            ArrayList<Sound> gunSounds = mGameShootingSoundsMap.get(pGunType);
            if (gunSounds != null) {
                Sound temp = gunSounds.get(mRandom.nextInt(gunSounds.size()));
                // Weapons with no entry stay silent. An unloaded pick falls back to the first
                // loaded entry.
                if (temp.isLoaded()) temp.play();
                else playFirstLoaded(gunSounds);
            }
        }
    }


    /**
     * The isEmpty guard prevents duplicates on repeated calls. Tracks 0.ogg to 3.ogg are loaded,
     * and a failed file is skipped, so the playlist can hold fewer than four.
     */
    public void loadGameOST(){

        MusicFactory.setAssetBasePath("sounds/game/OST/");

        if (mGameOSTList.isEmpty()) {
            for (int i = 0; i < 4; i++) {
                try {
                    Music gameOST = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, i + ".ogg");
                    mGameOSTList.add(gameOST);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * If a track was already released, MusicReleasedException leaves the loop, skipping later
     * releases, releaseAll and the clear. The list then keeps its entries, and loadGameOST will
     * not reload it.
     */
    public void disposeGameOST(){
        try {
            for (Music music : mGameOSTList) {
                music.release();

            }
            activity.getSoundManager().releaseAll();
            // Once the list is emptied, it no longer contains mCurrentOST, so the next
            // startPlayingGameOST picks a fresh track instead of resuming a released one.
            mGameOSTList.clear();
        } catch (MusicReleasedException e){
            e.printStackTrace();
        }

    }

    /**
     * Must run after the game sounds are loaded and before they are loaded again. After it,
     * player-hit and grenade-knocking calls need a reload, since their lists are empty.
     */
    public void disposeGameSound(){
        for (Map.Entry<Integer, ArrayList<Sound>> entry : mGameEnemiesSoundsMap.entrySet()) {
            for (Sound sound : entry.getValue()) {
                // The isReleased guard matters because the zombie list is reached through five
                // keys; without it, the second key would release the same sounds again.
                if (!sound.isReleased()) sound.release();
            }
        }

        for (Map.Entry<GunFactory.Weapons, ArrayList<Sound>> entry : mGameShootingSoundsMap.entrySet()) {
            for (Sound sound : entry.getValue()) {
                sound.release();
                mShootingSoundManager.remove(sound);

            }
        }
        if (runZombie != null && !runZombie.isReleased()) runZombie.release();
        for (Sound sound : bossSpiderHitSounds) {
            if (!sound.isReleased()) sound.release();
        }
        // The releaseAll calls also free sounds that are not in the maps, such as the pickup,
        // player-hit and grenade sounds and the boss spawn clip.
        mEnemiesDiyngSoundManager.releaseAll();
        mMainSoundManager.releaseAll();
        mShootingSoundManager.releaseAll();

        mGameEnemiesSoundsMap.clear();
        mGameShootingSoundsMap.clear();
        mHittedPlayer.clear();
        grenadeKnockingSound.clear();
        bossSpiderHitSounds.clear();
    }

    /**
     * As in disposeGameOST, a MusicReleasedException skips the rest of the work and leaves both
     * collections uncleared.
     */
    public void disposeMenuSound(){
        try {
            for (Music music : mMenuOSTList) {
                music.release();
            }

            for (Map.Entry<Integer, Sound> entry : mMenuSoundsList.entrySet()) {
                Sound sound = entry.getValue();
                sound.release();
            }

            activity.getSoundManager().releaseAll();

            mMenuOSTList.clear();
            mMenuSoundsList.clear();
        } catch (MusicReleasedException e){
            e.printStackTrace();
        }


    }

    public void playRandomEnemysDeadSound(){


    }

    public void playRandomShootingSound(){

    }


    public void startPlayingGameOST(){
        startPlayingOST(mGameOSTList);
    }

    public void startPlayingMenuOST(){
        startPlayingOST(mMenuOSTList);
    }

    /**
     * Synchronized so that two playlist switches cannot interleave their stop, choose and play
     * steps. On first use mCurrentOST is null, contains returns false, and a new track is chosen.
     */
    private synchronized void startPlayingOST(final List<Music> pCurrentMusic){

        // Asking for the playlist that already holds the current track does not restart the
        // music; a paused or stopped track is only resumed.
        if (pCurrentMusic.contains(this.mCurrentOST)) {
            Log.v(LOG_TAG, "same playlist");
            resumePlayingOST();

        } else {
            // Every playing track in both playlists is paused and rewound first, so only the newly
            // chosen track can be heard.
            for (Music music: mMenuOSTList) {
                if (!music.isReleased() && music.isPlaying()){
                    music.pause();
                    music.seekTo(0);
                }
            }

            for (Music music: mGameOSTList) {
                if (!music.isReleased() && music.isPlaying()){
                    music.pause();
                    music.seekTo(0);
                }
            }

            // The track is chosen even with music disabled, so enableMusic later resumes this
            // track. The completion listener is attached either way.
            this.mCurrentOST = getNextRandomOST(pCurrentMusic);

            // The listener keeps the playlist it was created for, so later completions shuffle
            // within that playlist even after mCurrentOST changes.
            this.mCurrentOST.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(final MediaPlayer pMediaPlayer) {
                    // Rewinding first means that a one-track playlist replays from its start when
                    // play is called again below.
                    mCurrentOST.seekTo(0);

                    Log.v(LOG_TAG, "ost end");

                    // The size check matters: with a single track, getNextRandomOST could never
                    // draw an index different from the current one and would loop forever.
                    if (pCurrentMusic.size() > 1){
                        mCurrentOST = getNextRandomOST(pCurrentMusic);
                        // The same listener instance moves to the new track, so shuffling
                        // continues after each completion.
                        mCurrentOST.setOnCompletionListener(this);

                        Log.v(LOG_TAG, "new current ost");

                    } else {
                        Log.v(LOG_TAG, "old current ost");
                    }
                    mCurrentOST.play();
                    Log.v(LOG_TAG, "same playlist");

                }
            });

            if (isMusicEnabled) {
                this.mCurrentOST.play();

                Log.v(LOG_TAG, "ost play");

            } else {
                Log.v(LOG_TAG, "music disabled");
            }
        }


    }

    /**
     * currIndex is -1 when the current track is not in this list, so the first draw always differs
     * and ends the loop. Example: four tracks with the current at index 2; draws of 2 repeat, and
     * a draw of 0 returns track 0. An empty list throws, because nextInt(0) is invalid.
     */
    private Music getNextRandomOST(final List<Music> pCurrentMusic){
        final int currIndex = pCurrentMusic.indexOf(this.mCurrentOST);
        int nextIndex = currIndex;

        // pick a random track that differs from the current one
        while (nextIndex == currIndex){
            nextIndex = new Random().nextInt(pCurrentMusic.size());
        }
        GameActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pCurrentMusic == mMenuOSTList) {
                }

                if (currIndex != -1) {
                    String s = " prev #" + currIndex + " |";
                }
            }
        });

        return pCurrentMusic.get(nextIndex);
    }

    public void stopPlayingOST(){

        if (mCurrentOST != null) {
            // Paused and rewound without being released, so the track stays in its playlist and
            // can be resumed.
            if (mCurrentOST.isPlaying()) mCurrentOST.pause();
            mCurrentOST.seekTo(0);
        }

    }

    /**
     * MediaPlayer can throw IllegalStateException when asked about its state or paused at the
     * wrong time; that exception is printed rather than passed on.
     */
    public void pausePlayingOST(){
        try {
            if (mCurrentOST != null && !mCurrentOST.isReleased() && mCurrentOST.isPlaying()) mCurrentOST.pause();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * resume continues from the paused position. After stopPlayingOST, that position is the start
     * of the track.
     */
    public void resumePlayingOST(){
        if (isMusicEnabled && mCurrentOST != null && !mCurrentOST.isReleased() && !mCurrentOST.isPlaying()) {
            mCurrentOST.resume();
        }
    }

    /**
     * The flag is set before pausing, so that a startPlayingOST arriving later picks a track but
     * leaves it silent.
     */
    public void disableMusic(){
        isMusicEnabled = false;
        pausePlayingOST();
    }

    /**
     * The flag must be true before resumePlayingOST runs, because resume checks it and would
     * otherwise do nothing.
     */
    public void enableMusic(){
        isMusicEnabled = true;
        resumePlayingOST();
    }

    /**
     * Example: Grenade.type maps to two clips, so nextInt(2) selects 0.ogg or 1.ogg from the
     * fire-explosion folder.
     */
    public void playExplosionSound(int type) {
        if (isSoundEnabled) {
            ArrayList<Sound> explosionSounds = mExplosionSoundsMap.get(type);
            if (explosionSounds != null) {
                Sound temp = explosionSounds.get(mRandom.nextInt(explosionSounds.size()));
                // Keyed by the ints Grenade.type and FreezeExplosion.type; other types stay
                // silent. An unloaded pick falls back to the first loaded entry.
                if (temp.isLoaded()) temp.play();
                else playFirstLoaded(explosionSounds);
            }
        }
    }

    /**
     * Only the MusicManager master volume changes, which affects the soundtracks and the spitfire
     * loop; Sound effects keep their volume.
     */
    public void downVolume(float pVolume){
        engine.getMusicManager().setMasterVolume(pVolume);

    }

    /**
     * 1.0f is the full master volume and undoes any earlier downVolume.
     */
    public void restoreVolume(){
        engine.getMusicManager().setMasterVolume(1.0f);

    }
}
