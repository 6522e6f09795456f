/*
 * Holds the game's sound effects and music tracks in one lazily created singleton and plays them
 * on request. init must run first: it stores the engine and activity and creates the empty maps,
 * lists and pools that the load methods fill. loadAllSounds, loadFinalSounds, loadMenuSounds and
 * loadOstTracks read .ogg files folder by folder into maps keyed by weapon, enemy tier, explosion
 * kind or bonus type. The play methods look a key up and pick a random entry. Music runs as a
 * playlist: playPlaylist stops the other tracks, picks one through pickNextTrack and registers a
 * PlaylistCompletionListener, while currentMusic and musicEnabled are shared by the pause, resume
 * and mute methods.
 */
package com.stfalcon.galaxyrecon.core;

import android.util.Log;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.bonus.BonusType;
import com.stfalcon.galaxyrecon.bonus.Enemy;
import com.stfalcon.galaxyrecon.bonus.PickupType2;
import com.stfalcon.galaxyrecon.entity.aura.FreezeExplosionKind;
import com.stfalcon.galaxyrecon.enemy.BaseEnemy2;
import com.stfalcon.galaxyrecon.enemy.spider.Spider1Enemy;
import com.stfalcon.galaxyrecon.f.e.zombie.BruteZombie;
import com.stfalcon.galaxyrecon.f.e.zombie.FastZombie;
import com.stfalcon.galaxyrecon.f.e.zombie.GiantZombie;
import com.stfalcon.galaxyrecon.f.e.zombie.SimpleZombie;
import com.stfalcon.galaxyrecon.f.e.zombie.SlowZombie;
import com.stfalcon.galaxyrecon.projectile.Grenade;
import com.stfalcon.galaxyrecon.factory.EnemyGun;
import com.stfalcon.galaxyrecon.factory.PlayerWeapon;
import com.stfalcon.galaxyrecon.factory.Weapon;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class AudioManager {

    /**
     * Sound pools for the different groups of sounds.
     */
    private org.andengine.a.c.c gunSoundPool;
    /**
     * bossSoundPool receives only bossSpawnSound; enemySoundPool takes the zombie and spider
     * sounds, including spiderBossSounds; playerSoundPool takes the player voice clips;
     * gunSoundPool also takes the explosion, grenade and pickup sounds.
     */
    private org.andengine.a.c.c bossSoundPool;
    private org.andengine.a.c.c enemySoundPool;
    private org.andengine.a.c.c playerSoundPool;
    private org.andengine.a.c.c finalSoundPool;

    /**
     * These public single sounds stay null until loadAllSounds or loadFinalSounds sets them, and
     * also stay null if their load throws.
     */
    public org.andengine.a.c.a_2 bigZombieSound;
    public org.andengine.a.c.a_2 bossSpawnSound;
    public org.andengine.a.c.a_2 buttonClickSound;

    private Map musicEntries;

    private org.andengine.b.a_2 soundEngine;

    /**
     * Keys are BonusType and PickupType2 values, each mapped to a single sound rather than a list.
     */
    private Map bonusSoundsByType;
    /**
     * Maps Weapon values (PlayerWeapon or EnemyGun) to lists of alternative shots; no list is
     * stored for SPITFIRE or SPIDER_GUN, so lookups for them return null.
     */
    private Map gunSoundsByType;
    /**
     * Keyed by the static startLevel and spawnCount fields of the enemy classes and read back with
     * getTier(), so a tier finds sounds only if it equals one of those stored keys.
     */
    private Map enemySoundsByType;
    /**
     * Keyed by Grenade.blastRadius and FreezeExplosionKind.explosionType; playExplosion boxes its
     * int argument to Integer for the lookup.
     */
    private Map explosionSoundsByType;
    private ArrayList grenadeSounds;
    public ArrayList spiderBossSounds;
    private List playerVoiceSounds;

    /**
     * Spitfire sound, loaded as looping music.
     */
    private org.andengine.a.b.a_2 spitfireSound;

    /**
     * menuTracks and ostTracks are the two playlists playPlaylist switches between; each is filled
     * only while empty and emptied by its release method.
     */
    List menuTracks;
    private List ostTracks;
    /**
     * Track last chosen for a playlist; playPlaylist checks whether a new list contains it, to
     * avoid restarting a playlist that is already chosen.
     */
    org.andengine.a.b.a_2 currentMusic;

    private static AudioManager instance;
    private int soundCount = 0;
    /**
     * Becomes true only at the end of init and is never reset in this class.
     */
    public boolean initialized = false;
    private GameActivity activity;
    /**
     * Created in init and used for random picks in the play methods, except playGrenadeSound and
     * pickNextTrack, which use other Random instances.
     */
    private Random random;

    /**
     * Private, so the only instance is the one getInstance creates.
     */
    private AudioManager() {
        // Do nothing.
    }

    /**
     * Must run before any load or play method, since the maps, lists and pools are null until
     * here; calling it again replaces them with empty ones, dropping anything already loaded.
     */
    public static void init(org.andengine.b.a_2 soundEngine, GameActivity activity) {
        AudioManager.getInstance().soundEngine = soundEngine;
        AudioManager.getInstance().activity = activity;
        AudioManager.getInstance().ostTracks = new ArrayList<>();
        AudioManager.getInstance().enemySoundsByType = new HashMap();
        AudioManager.getInstance().explosionSoundsByType = new HashMap();
        AudioManager.getInstance().gunSoundsByType = new HashMap();
        AudioManager.getInstance().bonusSoundsByType = new HashMap();
        AudioManager.getInstance().grenadeSounds = new ArrayList<>();
        AudioManager.getInstance().spiderBossSounds = new ArrayList<>();
        AudioManager.getInstance().menuTracks = new ArrayList<>();
        AudioManager.getInstance().musicEntries = new HashMap();

        AudioManager.getInstance().gunSoundPool = new org.andengine.a.c.c();
        AudioManager.getInstance().bossSoundPool = new org.andengine.a.c.c();
        AudioManager.getInstance().enemySoundPool = new org.andengine.a.c.c();
        AudioManager.getInstance().playerSoundPool = new org.andengine.a.c.c();
        AudioManager.getInstance().finalSoundPool = new org.andengine.a.c.c();
        AudioManager.getInstance().playerVoiceSounds = new ArrayList<>();

        AudioManager.getInstance().random = new Random();

        AudioManager.getInstance().initialized = true;
    }

    /**
     * Creates the instance on the first call; that instance holds nothing usable until init has
     * run.
     */
    public static AudioManager getInstance() {
        if (instance == null) {
            instance = new AudioManager();
        }
        return instance;
    }

    /**
     * Whether music is enabled. This does not include sound.
     */
    public boolean musicEnabled = true;

    /**
     * Whether sound is enabled. This does not include music.
     */
    public boolean soundEnabled = true;

    /**
     * Synchronized on the singleton, so two playlist switches run one after the other. If
     * currentMusic already belongs to tracks, nothing changes; this check comes before
     * musicEnabled is consulted.
     */
    private synchronized void playPlaylist(List tracks) {
        if (tracks.contains(currentMusic)) {
            Log.v("xGame_AudioManager", "same playlist");
            return;
        }

        // stop all music
        for (org.andengine.a.b.a_2 menuTrack : (List<org.andengine.a.b.a_2>) menuTracks) {
            // Both lists are walked, not only currentMusic, so any track from either playlist that
            // passes these checks gets g() and then m() before a new track is chosen.
            if (!menuTrack.a() && menuTrack.l()) {
                menuTrack.g();
                menuTrack.m();
            }
        }
        for (org.andengine.a.b.a_2 ostTrack : (List<org.andengine.a.b.a_2>) ostTracks) {
            if (!ostTrack.a() && ostTrack.l()) {
                ostTrack.g();
                ostTrack.m();
            }
        }

        // currentMusic is assigned even when music is disabled. A later call with the same list
        // then stops at the same-playlist check, and unmuteMusic can reach this track through
        // resumeMusic.
        currentMusic = pickNextTrack(tracks);
        if (musicEnabled) {
            currentMusic.f();
            Log.v("xGame_AudioManager", "ost play");
            // register a listener that keeps the playlist going
            currentMusic.a(new PlaylistCompletionListener(this, tracks));
        } else {
            Log.v("xGame_AudioManager", "music disabled");
        }
    }

    /**
     * Draws a random index that differs from the current track's index. When currentMusic is not
     * in tracks, indexOf gives -1 and the first draw is kept, which is always the case when
     * playPlaylist calls this method. For example, with four tracks and currentMusic at index 2,
     * each draw of 2 is redrawn until 0, 1 or 3 comes up. tracks must not be empty, because
     * nextInt(0) throws IllegalArgumentException.
     */
    final org.andengine.a.b.a_2 pickNextTrack(List tracks) {
        org.andengine.a.b.a_2 nextTrack;
        int firstTrack = tracks.indexOf(currentMusic);
        int rand = firstTrack;

        // prevent 2 equals random track one after another
        while (rand == firstTrack) {
            rand = new Random().nextInt(tracks.size());
        }

        // The list and the previous index (possibly -1) go to PrevTrackRunnable on the UI thread;
        // the new track is returned without waiting for that runnable.
        GameActivity.getInstance().runOnUiThread(new PrevTrackRunnable(this, tracks, firstTrack));
        nextTrack = (org.andengine.a.b.a_2) tracks.get(rand);
        return nextTrack;
    }

    /**
     * Puts 0.ogg through 6.ogg into one list stored under Spider1Enemy.spawnCount. The try wraps
     * the whole loop, so one failing file leaves spiders with no entry, and playEnemySound then
     * finds null and plays nothing.
     */
    private void loadSpiderSounds() {
        org.andengine.a.c.a_2 sound;
        org.andengine.a.c.b_2.a("sounds/game/enemies/spiders/");
        try {
            ArrayList enemies = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                sound = org.andengine.a.c.b_2.a(enemySoundPool, this.activity, i + ".ogg");
                enemies.add(sound);
            }
            enemySoundsByType.put(Spider1Enemy.spawnCount, enemies);

        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds 0.ogg and 1.ogg straight to the public spiderBossSounds list; if 1.ogg fails, 0.ogg
     * stays in the list. A second call appends duplicates, since nothing here clears the list.
     */
    private void loadSpiderBossSounds() {
        org.andengine.a.c.a_2 sound;
        org.andengine.a.c.b_2.a("sounds/game/enemies/spiders/boss/");
        try {
            for (int i = 0; i < 2; i++) {
                sound = org.andengine.a.c.b_2.a(enemySoundPool, this.activity, i + ".ogg");
                spiderBossSounds.add(sound);
            }
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The loop runs once and always takes 0.ogg; the one-element list keeps the ArrayList shape
     * that playWeaponSound casts to.
     */
    private void loadBossMucusGunSounds() {
        org.andengine.a.c.a_2 sound;
        org.andengine.a.c.b_2.a("sounds/game/gun/enemies/boss/");
        ArrayList guns = new ArrayList<>();
        try {
            for (int i = 0; i <= 0; i++) {
                sound = org.andengine.a.c.b_2.a(gunSoundPool, this.activity, "0.ogg");
                guns.add(sound);
            }
            gunSoundsByType.put(EnemyGun.BOSS_MUCUS_GUN, guns);
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same single-file pattern as loadBossMucusGunSounds, stored under PlayerWeapon.LAUNCHER.
     */
    private void loadLauncherSounds() {
        org.andengine.a.c.a_2 sound;
        org.andengine.a.c.b_2.a("sounds/game/gun/launcher/");
        ArrayList guns = new ArrayList<>();
        try {
            for (int i = 0; i <= 0; i++) {
                sound = org.andengine.a.c.b_2.a(gunSoundPool, this.activity, "0.ogg");
                guns.add(sound);
            }
            gunSoundsByType.put(PlayerWeapon.LAUNCHER, guns);
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Three files, 0.ogg to 2.ogg. The put comes after the loop, so any IOException leaves LASER
     * without sounds, and playWeaponSound then returns silently.
     */
    private void loadLaserSounds() {
        org.andengine.a.c.a_2 sound;
        org.andengine.a.c.b_2.a("sounds/game/gun/laser/");
        ArrayList guns = new ArrayList<>();
        try {
            for (int i = 0; i < 3; i++) {
                sound = org.andengine.a.c.b_2.a(gunSoundPool, this.activity, i + ".ogg");
                guns.add(sound);
            }
            gunSoundsByType.put(PlayerWeapon.LASER, guns);
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Four files, 0.ogg to 3.ogg; as with the laser, one failure drops the whole MINE_PLANTER
     * entry.
     */
    private void loadMinePlanterSounds() {
        org.andengine.a.c.a_2 sound;
        org.andengine.a.c.b_2.a("sounds/game/gun/minePlanter/");
        ArrayList guns = new ArrayList<>();
        try {
            for (int i = 0; i < 4; i++) {
                sound = org.andengine.a.c.b_2.a(gunSoundPool, this.activity, i + ".ogg");
                guns.add(sound);
            }
            gunSoundsByType.put(PlayerWeapon.MINE_PLANTER, guns);
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A single file, 0.ogg, stored under BFG.
     */
    private void loadBfgSounds() {
        org.andengine.a.c.a_2 sound;
        org.andengine.a.c.b_2.a("sounds/game/gun/bfg/");
        ArrayList guns = new ArrayList<>();
        try {
            for (int i = 0; i <= 0; i++) {
                sound = org.andengine.a.c.b_2.a(gunSoundPool, this.activity, "0.ogg");
                guns.add(sound);
            }
            gunSoundsByType.put(PlayerWeapon.BFG, guns);
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the weapon loaders, the try sits inside the loop, so a failing file is skipped and
     * the others still reach grenadeSounds.
     */
    private void loadGrenadeSounds() {
        org.andengine.a.c.a_2 sound;
        org.andengine.a.c.b_2.a("sounds/game/gun/grenade/knocking/");
        for (int i = 0; i < 3; i++) {
            try {
                sound = org.andengine.a.c.b_2.a(gunSoundPool, this.activity, i + ".ogg");
                grenadeSounds.add(sound);
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps drawing random entries from the list for type until one has m() true, then calls f()
     * on it and stops; the loop also ends once soundEnabled is false. With the two fire sounds,
     * drawing index 1 while its m() is false leads to another draw of 0 or 1.
     */
    public final void playExplosion(int type) {
        loop:
        while (soundEnabled) {
            ArrayList explosions = (ArrayList) explosionSoundsByType.get(type);
            org.andengine.a.c.a_2 sound = (org.andengine.a.c.a_2) explosions.get(random.nextInt(explosions.size()));
            if (sound.m()) {
                sound.f();
                break loop;
            }
        }
    }

    /**
     * Plays a random sound of the given weapon.
     *
     * @param pType the weapon that fires
     */
    public final void playWeaponSound(Weapon pType) {
        loop:
        while (soundEnabled) {
            ArrayList guns = (ArrayList) gunSoundsByType.get(pType);
            if (null == guns) return;
            // The list is looked up again on every pass; f() is called on one entry at most per
            // call, the first drawn with m() true.
            org.andengine.a.c.a_2 sound = (org.andengine.a.c.a_2) guns.get(random.nextInt(guns.size()));
            if (sound.m()) {
                sound.f();
                break loop;
            }
        }
    }

    /**
     * Plays the pickup sound; a missing sound is ignored.
     *
     * @param pType the picked up item
     */
    public final void playBonus(final Enemy pType) {
        // getBonusType() selects a single sound. A key with no sound gives null, so f() throws
        // NullPointerException and it is swallowed; the same happens for a null pType.
        if (soundEnabled) {
            try {
                org.andengine.a.c.a_2 sound = (org.andengine.a.c.a_2) bonusSoundsByType.get(pType.getBonusType());
                sound.f();
            } catch (NullPointerException ignore) {
            }
        }
    }

    /**
     * @param pType The enemy whose sound is played
     */
    public final void playEnemySound(final BaseEnemy2 pType) {
        loop:
        while (soundEnabled) {
            // The key is pType.getTier(), not the enemy's class, so enemies of different classes
            // whose tier equals the same stored key draw from one list. An unknown tier breaks out
            // without a sound.
            ArrayList enemies = (ArrayList) enemySoundsByType.get(pType.getTier());
            if (null == enemies) break loop;
            org.andengine.a.c.a_2 sound = (org.andengine.a.c.a_2) enemies.get(random.nextInt(enemies.size()));
            if (sound.m()) {
                sound.f();
                break loop;
            }
        }
    }

    /**
     * Calls f() on a given single sound such as bossSpawnSound or buttonClickSound, subject to
     * soundEnabled; s must not be null.
     */
    public final void playSound(org.andengine.a.c.a_2 s) {
        if (soundEnabled) {
            s.f();
        }
    }

    /**
     * Loads the menu music once.
     */
    public final void loadMenuSounds() {
        // The folder call runs on every call, but files are read only while menuTracks is empty,
        // so repeat calls add nothing until releaseMenuMusic clears it. The loop runs once and
        // reads 0.ogg through soundEngine.i().
        org.andengine.a.b.b_2.a("sounds/menu/");
        org.andengine.a.b.a_2 sound;
        if (this.menuTracks.isEmpty()) {
            for (int i = 0; i <= 0; i++) {
                try {
                    sound = org.andengine.a.b.b_2.a(soundEngine.i(), this.activity, i + ".ogg");
                    menuTracks.add(sound);
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
        }
}

    /**
     * Sets only buttonClickSound, in finalSoundPool; it is separate from loadAllSounds, so the
     * click sound can be loaded without the game sounds.
     */
    public final void loadFinalSounds() {
        org.andengine.a.c.b_2.a("sounds/final/");
        try {
            buttonClickSound = org.andengine.a.c.b_2.a(finalSoundPool, this.activity, "button-default-click.ogg");
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Groups are read in a fixed order, each in its own try, so a failure ends only its own group.
     * Within a map group the put follows all of that group's reads, so one bad file leaves its key
     * unset. No emptiness guard exists here, so a second call replaces the map entries and appends
     * again to grenadeSounds, spiderBossSounds and playerVoiceSounds.
     */
    public final void loadAllSounds() {
        String path;
        org.andengine.a.c.a_2 sound;
        org.andengine.a.c.a_2 sound2;
        org.andengine.a.c.b_2.a("sounds/game/");
        path = "sounds/game/gun/pistol/";
        org.andengine.a.c.b_2.a(path);
        try {
            // Pistol, shotgun and uzi each take 01.ogg and 02.ogg from their own folder, which
            // gives playWeaponSound two alternatives per weapon.
            sound = org.andengine.a.c.b_2.a(gunSoundPool, activity, "01.ogg");
            sound2 = org.andengine.a.c.b_2.a(gunSoundPool, activity, "02.ogg");
            ArrayList pistol = new ArrayList<>();
            pistol.add(sound);
            pistol.add(sound2);
            gunSoundsByType.put(PlayerWeapon.PISTOL, pistol);
        } catch (final IOException e) {
            e.printStackTrace();
        }
        path = "sounds/game/gun/shotgun/";
        org.andengine.a.c.b_2.a(path);
        try {
            sound = org.andengine.a.c.b_2.a(gunSoundPool, activity, "01.ogg");
            sound2 = org.andengine.a.c.b_2.a(gunSoundPool, activity, "02.ogg");
            ArrayList shotgun = new ArrayList<>();
            shotgun.add(sound);
            shotgun.add(sound2);
            gunSoundsByType.put(PlayerWeapon.SHOTGUN, shotgun);
        } catch (final IOException e) {
            e.printStackTrace();
        }
        path = "sounds/game/gun/uzi/";
        org.andengine.a.c.b_2.a(path);
        try {
            sound = org.andengine.a.c.b_2.a(gunSoundPool, activity, "01.ogg");
            sound2 = org.andengine.a.c.b_2.a(gunSoundPool, activity, "02.ogg");
            ArrayList uzi = new ArrayList<>();
            uzi.add(sound);
            uzi.add(sound2);
            gunSoundsByType.put(PlayerWeapon.UZI, uzi);
        } catch (final IOException e) {
            e.printStackTrace();
        }
        path = "sounds/game/gun/fire-explosion/";
        org.andengine.a.c.b_2.a(path);
        try {
            sound = org.andengine.a.c.b_2.a(gunSoundPool, activity, "0.ogg");
            sound2 = org.andengine.a.c.b_2.a(gunSoundPool, activity, "1.ogg");
            ArrayList fire = new ArrayList<>();
            fire.add(sound);
            fire.add(sound2);
            // Fire explosions are keyed by the value of Grenade.blastRadius, and playExplosion
            // must be called with that value to find them.
            explosionSoundsByType.put(Grenade.blastRadius, fire);
        } catch (final IOException e) {
            e.printStackTrace();
        }
        path = "sounds/game/gun/freeze-explosion/";
        org.andengine.a.c.b_2.a(path);
        try {
            sound = org.andengine.a.c.b_2.a(gunSoundPool, activity, "0.ogg");
            sound2 = org.andengine.a.c.b_2.a(gunSoundPool, activity, "1.ogg");
            ArrayList freeze = new ArrayList<>();
            freeze.add(sound);
            freeze.add(sound2);
            // If FreezeExplosionKind.explosionType equalled Grenade.blastRadius, this put would
            // replace the fire list.
            explosionSoundsByType.put(FreezeExplosionKind.explosionType, freeze);
        } catch (final IOException e) {
            e.printStackTrace();
        }

        loadLaserSounds();
        loadLauncherSounds();
        loadMinePlanterSounds();
        loadBfgSounds();
        // spitfire is loaded as looping music
        path = "sounds/game/gun/spitfire/";
        // Spitfire goes through the music loader rather than a pool, so it is a single track that
        // startSpitfire and stopSpitfire control, not playWeaponSound.
        org.andengine.a.b.b_2.a(path);
        try {
            spitfireSound = org.andengine.a.b.b_2.a(soundEngine.i(), activity, "0.ogg");
            spitfireSound.a(true);
        } catch (final IOException e) {
            e.printStackTrace();
        }
        loadGrenadeSounds();
        loadBossMucusGunSounds();

        // open zombies sounds
        path = "sounds/game/enemies/zombies/";
        org.andengine.a.c.b_2.a(path);
        try {
            ArrayList zombiesSounds = new ArrayList<>();
            sound = org.andengine.a.c.b_2.a(enemySoundPool, activity, "zombies-01.ogg");
            sound2 = org.andengine.a.c.b_2.a(enemySoundPool, activity, "zombies-02.ogg");
            org.andengine.a.c.a_2 sound3 = org.andengine.a.c.b_2.a(enemySoundPool, activity, "zombies-03.ogg");
            org.andengine.a.c.a_2 sound4 = org.andengine.a.c.b_2.a(enemySoundPool, activity, "zombies-04.ogg");
            org.andengine.a.c.a_2 sound5 = org.andengine.a.c.b_2.a(enemySoundPool, activity, "zombies-05.ogg");
            org.andengine.a.c.a_2 sound6 = org.andengine.a.c.b_2.a(enemySoundPool, activity, "zombies-06.ogg");
            zombiesSounds.add(sound);
            zombiesSounds.add(sound2);
            zombiesSounds.add(sound3);
            zombiesSounds.add(sound4);
            zombiesSounds.add(sound5);
            zombiesSounds.add(sound6);
            // All five zombie keys point at the same six-sound list; if two startLevel values are
            // equal, the later put simply stores the same list again.
            enemySoundsByType.put(FastZombie.startLevel, zombiesSounds);
            enemySoundsByType.put(SimpleZombie.startLevel, zombiesSounds);
            enemySoundsByType.put(SlowZombie.startLevel, zombiesSounds);
            enemySoundsByType.put(BruteZombie.startLevel, zombiesSounds);
            enemySoundsByType.put(GiantZombie.startLevel, zombiesSounds);
            // bigZombieSound is read after the six shared clips, so a failure among those also
            // leaves it null.
            sound = org.andengine.a.c.b_2.a(enemySoundPool, activity, "zombie-big-01.ogg");
            bigZombieSound = sound;
        } catch (final IOException e) {
            e.printStackTrace();
        }
        // close zombies sounds

        // open boss sounds
        path = "sounds/game/enemies/zombies/boss/";
        org.andengine.a.c.b_2.a(path);
        try {
            bossSpawnSound = org.andengine.a.c.b_2.a(bossSoundPool, activity, "spawn.ogg");
        } catch (final IOException e) {
            e.printStackTrace();
        }
        // close boss sounds

        // open spiders sounds
        loadSpiderSounds();
        // close spiders sounds
        loadSpiderBossSounds();

        // open player sounds
        path = "sounds/game/player/";
        org.andengine.a.c.b_2.a(path);
        try {
            sound = org.andengine.a.c.b_2.a(playerSoundPool, activity, "ah-01.ogg");
            sound2 = org.andengine.a.c.b_2.a(playerSoundPool, activity, "ah-02.ogg");
            org.andengine.a.c.a_2 sound3 = org.andengine.a.c.b_2.a(playerSoundPool, activity, "ah-03.ogg");
            org.andengine.a.c.a_2 sound4 = org.andengine.a.c.b_2.a(playerSoundPool, activity, "ah-04.ogg");
            // The voices are added only after all four have been read, so any failure leaves
            // playerVoiceSounds without them.
            playerVoiceSounds.add(sound);
            playerVoiceSounds.add(sound2);
            playerVoiceSounds.add(sound3);
            playerVoiceSounds.add(sound4);
        } catch (final IOException e) {
            e.printStackTrace();
        }
        // close player sounds

        // open pickUp-bonus sounds
        path = "sounds/game/pickUp/bonus/";
        org.andengine.a.c.b_2.a(path);
        try {
            // Pickup sounds share gunSoundPool with the weapon shots.
            sound = org.andengine.a.c.b_2.a(gunSoundPool, activity, "health.ogg");
            sound2 = org.andengine.a.c.b_2.a(gunSoundPool, activity, "damage.ogg");
            org.andengine.a.c.a_2 sound3 = org.andengine.a.c.b_2.a(gunSoundPool, activity, "speed.ogg");
            org.andengine.a.c.a_2 sound4 = org.andengine.a.c.b_2.a(gunSoundPool, activity, "fire-rate.ogg");
            bonusSoundsByType.put(BonusType.HEALTH_BONUS, sound);
            bonusSoundsByType.put(BonusType.DAMAGE_BONUS, sound2);
            bonusSoundsByType.put(BonusType.SPEED_BONUS, sound3);
            bonusSoundsByType.put(BonusType.FIRERATE_BONUS, sound4);
            // The FIRERATE, INVISIBLE, FREEZE and CHAOS bonuses all reuse fire-rate.ogg; only
            // health, damage and speed have their own file.
            bonusSoundsByType.put(BonusType.INVISIBLE_BONUS, sound4);
            bonusSoundsByType.put(BonusType.FREEZE_BONUS, sound4);
            bonusSoundsByType.put(BonusType.CHAOS_BONUS, sound4);
        } catch (final IOException e) {
            e.printStackTrace();
        }
        // close pickUp-bonus sounds

        // open pickUp-loot sounds
        path = "sounds/game/pickUp/loot/";
        org.andengine.a.c.b_2.a(path);
        try {
            sound = org.andengine.a.c.b_2.a(gunSoundPool, activity, "gun.ogg");
            sound2 = org.andengine.a.c.b_2.a(gunSoundPool, activity, "gold.ogg");
            org.andengine.a.c.a_2 sound_coin = org.andengine.a.c.b_2.a(gunSoundPool, activity, "cash.ogg");
            // Loot sounds go into the same map as bonus sounds, so playBonus finds them only if
            // getBonusType() returns these PickupType2 values.
            bonusSoundsByType.put(PickupType2.GUN, sound);
            bonusSoundsByType.put(PickupType2.GOLD, sound2);
            bonusSoundsByType.put(PickupType2.CASH, sound_coin);
        } catch (final IOException e) {
            e.printStackTrace();
        }
        // close pickUp-loot sounds

    }

    /**
     * Does nothing while spitfireSound is null, which holds before loadAllSounds runs or after its
     * load fails; the l() check keeps a repeated call from calling f() again.
     */
    public final void startSpitfire() {
        if (null != spitfireSound) {
            if (!spitfireSound.l()) {
                spitfireSound.f();
            }
        }
    }

    /**
     * Mirrors startSpitfire, calling g() and then m() only when l() is true, the same pair
     * playPlaylist applies to the other tracks.
     */
    public final void stopSpitfire() {
        if (null != spitfireSound) {
            if (spitfireSound.l()) {
                spitfireSound.g();
                spitfireSound.m();
            }
        }

    }

    /**
     * Draws with GalaxyReconApp's shared random instead of the field; a NullPointerException, for
     * example from grenadeSounds still being null before init, is swallowed.
     */
    public final void playGrenadeSound() {
        if (soundEnabled) {
            try {
                org.andengine.a.c.a_2 sound = (org.andengine.a.c.a_2) grenadeSounds.get(
                        GalaxyReconApp.getInstance().random.nextInt(grenadeSounds.size()));
                sound.f();
            } catch (final NullPointerException nope) {
            }
        }
    }

    /**
     * Same draw-until-m()-is-true pattern as playExplosion, over the player voice clips.
     */
    public final void playPlayerVoice() {
        loop:
        while (soundEnabled) {
            org.andengine.a.c.a_2 sound = (org.andengine.a.c.a_2) playerVoiceSounds.get(random.nextInt(playerVoiceSounds.size()));
            if (sound.m()) {
                sound.f();
                break loop;
            }
        }
    }

    /********************************
     /*
     /*
     /*   MUSIC CONTROL METHODS BELOW
     /*
     /*
     /*****************************/

    /**
     * Loads the in-game soundtrack once.
     */
    public final void loadOstTracks() {
        // Reads 0.ogg to 3.ogg only while ostTracks is empty. The try sits inside the loop, so a
        // failing track is skipped and the playlist can hold fewer than four entries.
        org.andengine.a.b.b_2.a("sounds/game/OST/");
        org.andengine.a.b.a_2 sound;
        if (this.ostTracks.isEmpty()) {
            for (int i = 0; i < 4; i++) {
                try {
                    sound = org.andengine.a.b.b_2.a(soundEngine.i(), this.activity, i + ".ogg");
                    ostTracks.add(sound);
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Calls j() on each track, then b() on the activity's music manager, then clears the list so
     * that loadOstTracks will read the tracks again. A b_2 thrown partway skips the remaining
     * steps and leaves the list filled.
     */
    public final void releaseOst() {
        try {
            for (org.andengine.a.b.a_2 ost : (List<org.andengine.a.b.a_2>) ostTracks) {
                ost.j();
            }
            activity.getMusicManager().b();
            ostTracks.clear();
        } catch (org.andengine.a.b.a.b_2 e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like releaseOst on menuTracks, and also calls j() on every musicEntries value and
     * clears both collections.
     */
    public final void releaseMenuMusic() {
        try {
            for (org.andengine.a.b.a_2 menu : (List<org.andengine.a.b.a_2>) menuTracks) {
                menu.j();
            }
            for (Map.Entry music : (Set<Map.Entry>) musicEntries.entrySet()) {
                ((org.andengine.a.c.a_2) music.getValue()).j();
            }
            activity.getMusicManager().b();
            menuTracks.clear();
            musicEntries.clear();
        } catch (org.andengine.a.b.a.b_2 e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to the OST playlist, or does nothing if the current track is already one of the OST
     * tracks.
     */
    public final void playOst() {
        playPlaylist(ostTracks);
    }

    public final void playMenuMusic() {
        playPlaylist(menuTracks);
    }

    /**
     * An IllegalStateException from these calls is printed and ignored, so pausing never throws it
     * to the caller.
     */
    public final void pauseMusic() {
        try {
            if (currentMusic != null && !currentMusic.a() && currentMusic.l()) {
                currentMusic.g();
            }
        } catch (final IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors pauseMusic, calling h() when l() is false, and only while musicEnabled is true, so
     * it cannot undo a mute.
     */
    public final void resumeMusic() {
        if (musicEnabled && currentMusic != null && !currentMusic.a() && !currentMusic.l()) {
            currentMusic.h();
        }
    }

    /**
     * The flag is cleared first, so a later resumeMusic or playPlaylist will not start music.
     */
    public final void muteMusic() {
        musicEnabled = false;
        pauseMusic();
    }

    /**
     * The flag has to be set before resumeMusic, which checks it; otherwise the track would stay
     * paused.
     */
    public final void unmuteMusic() {
        musicEnabled = true;
        resumeMusic();
    }

    /**
     * Passes 0.3f to soundEngine.i().a; restoreMusicVolume passes 1.0f to the same call, so the
     * two work as a pair.
     */
    public final void duckMusic() {
        soundEngine.i().a(0.3f);
    }

    public final void restoreMusicVolume() {
        soundEngine.i().a(1.0f);
    }
}
