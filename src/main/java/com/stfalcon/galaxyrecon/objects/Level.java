/*
 * Builds and runs one game level from a Tiled TMX map: the constructor picks a tutorial, scripted
 * or survival setup, and each one loads the map, places the player, sets the camera bounds and
 * turns named object groups into walls, nests, allies, boxes, trigger zones and delivery or
 * destination zones. Scripted waves are parsed into Wave and SpawnPoint lists and the first one
 * starts at once, while survival levels generate one random wave at a time from a template of
 * spawn positions. Enemies spawn through timers on the update thread and are tracked in
 * attachedEnemies; waveEnemyCount and the kill counters decide in onEnemyDie when nextWave runs.
 * totalEnemyCount and dieEnemyCount feed getLevelProgress, and the tutorial moves through
 * startTutorial steps driven by the same kill counter.
 */
package com.stfalcon.galaxyrecon.objects;

import android.util.Log;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.base.Timer;
import com.stfalcon.galaxyrecon.conversation.Conversation;
import com.stfalcon.galaxyrecon.conversation.Replica;
import com.stfalcon.galaxyrecon.factories.EnemyFactory;
import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.Goods;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleDroppedOutStuff;
import com.stfalcon.galaxyrecon.objects.dropped_loot.CashBonus;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.objects.shields.BaseArmor;
import com.stfalcon.galaxyrecon.objects.subjects.BlockBox;
import com.stfalcon.galaxyrecon.objects.subjects.Box;
import com.stfalcon.galaxyrecon.objects.subjects.Subject;
import com.stfalcon.galaxyrecon.progress.LevelProgress;
import com.stfalcon.galaxyrecon.scenes.GameScene;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXObjectGroupProperty;
import org.andengine.extension.tmx.TMXObjectProperty;
import org.andengine.extension.tmx.TMXProperties;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;

public class Level {
    /**
     * Tag shared by every Log.v call in this class.
     */
    public static final String LOG_TAG = "GalaxyRecon_" + Level.class.getName();
    /**
     * Negative on purpose: the constructor treats any levelType below zero as a survival level, so
     * this value selects survival.
     */
    public static final int SURVIVAL_MODE = -999;
    public String textStart;
    /**
     * Defaults shown at the end of a level; getLevelRulesFromTmx replaces them when the map's
     * level_info group has win_text or loss_text, and the tutorial setup overwrites textWin.
     */
    public String textWin = "Level completed!";
    public String textLoss = "You lose!";
    /**
     * Set by useTrigger and useTriggerWaveZone to the zone most recently fired while it was still
     * active.
     */
    public ITrigger lastActiveTriggerZone;
    /**
     * Set when level_info has a "defence" key; onEnemyDie then ends the level as lost once every
     * ally is dead.
     */
    public boolean isDefence;
    public boolean isDestination;
    public LevelProgress levelProgress;
    /**
     * Expected number of enemies in the current wave, taken from Wave.getEnemyCount when the wave
     * starts; onEnemyDie waits until at least this many wave enemies have spawned before it moves
     * on.
     */
    public int mCurrentWaveEnemyCount = 0;
    /**
     * Kills since the last wave change; nextWave resets it for scripted and survival levels, but
     * the tutorial branch never does, so in the tutorial it keeps growing.
     */
    public int mCurrentWaveKilledEnemiesCount = 0;
    /**
     * Index of currentSpawnPoint inside currentWave's spawn point list; nextSpawnPoint advances it
     * and nextWave resets it to 0.
     */
    public int mCurrentSpawnNumber = 0;
    /**
     * Denominator of the kill-based progress; it grows while parsing wave spawns, nests and
     * non-optional trigger spawns, and when an optional trigger zone fires.
     */
    public int totalEnemyCount;
    public int dieEnemyCount;
    public boolean isTimeLimited;
    public boolean isTimeLimitedLose;
    /**
     * -1 means no losing time limit; a positive time_limit_lose value from the map replaces it.
     */
    public float timeLimitLose = -1;
    public int comboCount = 0;
    public int usedLivesCount = 0;
    /**
     * Number of enemies attached so far that have isFromWave set; trigger-zone, nest and ally
     * spawns are excluded because they clear that flag or never go through attachEnemy.
     */
    public int waveEnemyCount;
    public SpawnPoint currentSpawnPoint;
    public Wave currentWave;
    public ArrayList<SimpleEnemy> attachedAllies = new ArrayList<>();
    public ArrayList<DeliveryZone> deliveryZones = new ArrayList<>();
    /**
     * Only read here, never filled; createDestination attaches its zones straight to the scene.
     */
    public ArrayList<DestinationZone> destinationZones = new ArrayList<>();

    /**
     * Every hostile enemy attached through attachEnemy, kept for killAllEnemies and
     * resetEnemiesTarget; entries are never removed, so dead enemies stay in the list and callers
     * test isAlive.
     */
    private ArrayList<SimpleEnemy> attachedEnemies = new ArrayList<>();
    private ArrayList<TriggerZone> triggerZones = new ArrayList<>();
    private ArrayList<TriggerZoneWaves> triggerZoneWaves = new ArrayList<>();
    /**
     * Template of survival spawn positions; being non-null is what marks the level as survival in
     * nextWave and getLevelProgress.
     */
    private Wave mSurvivalWave;
    private int survivalWaveToBoss = 2;
    /**
     * Number of survival waves generated so far; addRandomWaves raises it first, so the first wave
     * is wave 1.
     */
    public int survivalWaveCount = 0;
    private ArrayList<Wave> mWaves;
    private int mCurrentWaveNumber;
    private TMXTiledMap mTMXTiledMap;
    /**
     * Enemy budget of each survival wave, raised by addRandomWaves before every wave is built.
     */
    private int survivalMaxEnemies = 0;
    /**
     * Time-limited levels use it as the last sampled game time; -1 until a positive time limit in
     * level_info sets it to 0.
     */
    private float secElapsed = -1;
    private float timeLimit = -1;
    private float[] tutorialGunPosition;
    private float[] tutorialZombie1Position;
    private float[] tutorialZombie2Position;
    private int tutorialZombieCount;
    private boolean isDelivery;
    /**
     * Nest cap per survival wave starts at 1 and can be raised by one only while it is below this
     * limit, so it tops out at 2.
     */
    private int nestLimit = 2;
    private int nestMaxCountPerRound = 1;

    /**
     * Parses the scripted waves, starts spawning the first one right away and builds the
     * conversation shown before play. The pre-game conversation is the first wave's
     * preConversation, with the heavy-armor exchange placed in front of it when the player wears
     * HEAVY armor and the player progress flag is still false. Each wave needs at least one spawn
     * object, because get(0) on an empty spawn list throws.
     */
    private void createWaves() {
        mWaves = createWavesFromTmx();
        if (mWaves.size() > 0) {
            currentWave = mWaves.get(0);
            mCurrentWaveNumber = 0;
            mCurrentWaveEnemyCount = currentWave.getEnemyCount();
            currentSpawnPoint = currentWave.getSpawnPoints().get(0);
            // Spawning starts here, during construction, so the steps after createWaves in
            // createLevelFromTmx run while the timers are already registered.
            startSpawnPoint();
        }
        Conversation conversation = new Conversation();
        Conversation ironManChat = null;
        Log.v(LOG_TAG, "IRON MAN CHAT " + ProgressManager.getInstance().getPlayerProgress().hasShownIronManRef);
        // The flag is only read here; this method never sets it, so the exchange is added every
        // time the condition holds.
        if (GameScene.getInstance().mPlayer.currentShield.armorType == BaseArmor.ArmorType.HEAVY && !ProgressManager
                .getInstance().getPlayerProgress().hasShownIronManRef) {
            ironManChat = new Conversation();
            ironManChat.replicas.add(
                    new Replica(0, 2, "Hey, beautiful. Another dress? But did you pay gold or iron price?"));
            ironManChat.replicas.add(
                    new Replica(0, 1, "Look. I grabbed a gun just like you said. I killed thousands of monsters for you."));
            ironManChat.replicas.add(new Replica(0, 1, "  Do not            funk      with      me."));
            ironManChat.replicas.add(new Replica(0, 2, "Oh, poor boy, did I hurt you? I'm so sorry."));
            ironManChat.replicas.add(new Replica(0, 2, "But seriously, big man in a suit of armor. Who are you without it?"));
            ironManChat.replicas.add(new Replica(0, 1, "Genius, billionaire, playboy, zombie slayer."));
            ironManChat.replicas.add(new Replica(0, 1, "Oh, wait. I hear some noises. Talk latter"));
            ironManChat.replicas.add(new Replica(0, 2, "Fine. Good luck and don't die."));
            ironManChat.isIronManChat = true;
        }
        // The first wave's preConversation goes into preGameConversation instead of through
        // showConversationDialog, which nextWave uses only for later waves.
        if (mWaves.size() > 0) {
            if (currentWave.preConversation != null) {
                conversation.replicas.addAll(currentWave.preConversation.replicas);
            }
        }
        Log.v(LOG_TAG, "shieldConversation = " + ironManChat);
        if (ironManChat != null) {
            Log.v(LOG_TAG, "shieldConversation = " + ironManChat);
            // addAll at index 0 puts the armor exchange before the wave's own replicas, so it
            // plays first.
            conversation.replicas.addAll(0, ironManChat.replicas);
            conversation.isIronManChat = true;
        }
        // Assigned even when it has no replicas, so the scene always receives a conversation
        // object.
        GameScene.getInstance().preGameConversation = conversation;
    }

    /**
     * Survival setup: reads the spawn-position template, generates wave 1 with addRandomWaves and
     * starts it exactly as a scripted first wave would. mWaves.get(0) is safe because
     * addRandomWaves always appends one wave.
     */
    private void createSurvivalWaves() {
        mSurvivalWave = createSurvivalWaveFromTmx();
        mWaves = new ArrayList<>();
        addRandomWaves();
        currentWave = mWaves.get(0);
        mCurrentWaveNumber = 0;
        mCurrentWaveEnemyCount = currentWave.getEnemyCount();
        currentSpawnPoint = currentWave.getSpawnPoints().get(0);
        startSpawnPoint();
    }


    /**
     * Type ids counted against the nest cap; createNests maps "simple", "fast" and "slow" to 4, 8
     * and 9.
     */
    private boolean isNest(int type) {
        return type == 9 || type == 8 || type == 4;
    }

    /**
     * Type ids counted against the big-spider cap in addRandomWaves.
     */
    private boolean isBigSpider(int type) {
        return type == 10 || type == 16;
    }

    /**
     * Type ids counted against the boss-zombie cap in addRandomWaves.
     */
    private boolean isBossZombie(int type) {
        return type == 3 || type == 19;
    }

    /**
     * Wave count after which the survival enemy budget grows only on odd waves instead of on every
     * wave.
     */
    private final double levelMonsterPerTwoWaves = 15;
    /**
     * Every wave number divisible by one of these stamps may raise the matching per-wave cap, e.g.
     * boss zombies at waves 3, 6, 9 once past their lowest survival level.
     */
    private double nestIncreaseStamp = 10;
    private double bossSpidersIncreaseStamp = 5;
    private double bossZombieIncreaseStamp = 3;
    private int bossSpidersLimit = 20;
    private int bossZombiesLimit = 20;
    private int bossSpidersMaxCountPerRound = 2;
    private int bossZombiesMaxCountPerRound = 2;

    /**
     * Generates the next survival wave and appends it to mWaves. It first updates the enemy budget
     * and the per-category caps, announces the wave number, copies every template position into a
     * fresh SpawnPoint, then draws survivalMaxEnemies enemy types onto randomly chosen points.
     * Even waves draw from getRandomSimpleEnemy without caps; odd waves use getRandomEnemyWithout
     * and enforce the nest, big-spider and boss-zombie caps.
     */
    private void addRandomWaves() {

        survivalWaveCount++;

        // Budget growth: waves 1 to 15 add one each, so wave 15 allows 15 enemies; after that
        // survivalWaveCount % 2 adds 1 only on odd waves, so wave 16 stays at 15 and wave 17 gives
        // 16.
        if (survivalWaveCount > levelMonsterPerTwoWaves) {
            survivalMaxEnemies += survivalWaveCount % 2;
        } else {
            survivalMaxEnemies++;
        }

        // The nest cap rises only on a multiple of 10, past the lowest survival level the factory
        // gives for type 4, and while below nestLimit; starting from 1 with a limit of 2, this can
        // happen once.
        if (survivalWaveCount % nestIncreaseStamp == 0 && survivalWaveCount > EnemyFactory.lowestSurviveLevelForEnemy(4) && nestMaxCountPerRound < nestLimit) {
            nestMaxCountPerRound++;
        }
        if (survivalWaveCount % bossSpidersIncreaseStamp == 0 && survivalWaveCount > EnemyFactory.lowestSurviveLevelForEnemy(16) && bossSpidersMaxCountPerRound < bossSpidersLimit) {
            bossSpidersMaxCountPerRound++;
        }
        if (survivalWaveCount % bossZombieIncreaseStamp == 0 && survivalWaveCount > EnemyFactory.lowestSurviveLevelForEnemy(3) && bossZombiesMaxCountPerRound < bossZombiesLimit) {
            bossZombiesMaxCountPerRound++;
        }

        // Announced before the wave is built, using the count already raised above.
        GameScene.getInstance().showWaveNumber(survivalWaveCount);
        Wave wave = new Wave();
        ArrayList<SpawnPoint> spawnPoints = new ArrayList<>();
        for (SpawnPoint sp : mSurvivalWave.getSpawnPoints()) {
            // Positions come from the template; delay settings are fixed at 3 and 0 for every
            // generated point, whatever the map says.
            spawnPoints.add(new SpawnPoint(sp.getX(), sp.getY(), null, 3, 0));
        }
        int nestsCount = 0;
        int bossSpidersCount = 0;
        int bossZombiesCount = 0;

        // Categories whose cap was reached in this wave; once added they stay excluded for every
        // later draw of the same wave.
        LinkedHashSet<Integer> notAbleEnemies = new LinkedHashSet<>();

        for (int i = 0; i < survivalMaxEnemies; i++) {
            // nextInt is given the template size minus two, so only the earlier points can be
            // picked and the template needs at least three spawn points, or nextInt throws
            // IllegalArgumentException.
            SpawnPoint point = spawnPoints
                    .get(GalaxyReconApp.getInstance().random.nextInt(mSurvivalWave.getSpawnPoints().size() - 2));

            int enemy;
            if (survivalWaveCount % 2 == 0) {
                // mCurrentWaveNumber is the index of the wave being played, not survivalWaveCount,
                // because addRandomWaves runs from nextWave before the index advances.
                enemy = EnemyFactory.getRandomSimpleEnemy(mCurrentWaveNumber);
            } else {
                enemy = EnemyFactory.getRandomEnemyWithout(mCurrentWaveNumber, notAbleEnemies);
                boolean redraw;
                do {
                    redraw = false;
                    // A type that fits under its cap is counted; one over the cap bans its whole
                    // category and forces a redraw. Example with nestMaxCountPerRound at 1: the
                    // first nest drawn counts, a second nest puts all nest types into
                    // notAbleEnemies and the loop draws again.
                    if (isNest(enemy)) {
                        if (nestsCount < nestMaxCountPerRound) {
                            nestsCount++;
                        } else {
                            notAbleEnemies.addAll(EnemyFactory.nestsTypes);
                            redraw = true;
                        }
                    }

                    if (isBigSpider(enemy)) {
                        if (bossSpidersCount < bossSpidersMaxCountPerRound) {
                            bossSpidersCount++;
                        } else {
                            notAbleEnemies.addAll(EnemyFactory.bossSpiderTypes);
                            redraw = true;
                        }
                    }

                    if (isBossZombie(enemy)) {
                        if (bossZombiesCount < bossZombiesMaxCountPerRound) {
                            bossZombiesCount++;
                        } else {
                            notAbleEnemies.addAll(EnemyFactory.bossZombieTypes);
                            redraw = true;
                        }
                    }
                    // A type drawn again is checked against every cap again, so it is counted too.
                    if (redraw)
                        enemy = EnemyFactory.getRandomEnemyWithout(mCurrentWaveNumber, notAbleEnemies);
                } while (redraw);
            }

            point.addEnemy(enemy);
            // Sets the point's spawn time to its current enemy count, so after the loop each
            // point's value equals the number of enemies drawn onto it.
            point.setWaveSpawnTime(point.getWaveEnemies().size());
        }
        wave.setSpawnPoints(spawnPoints);
        mWaves.add(wave);
    }


    /**
     * Spawns all enemies of one wave spawn point. With a positive mob delay they come out one per
     * interval through a repeating handler; otherwise they are all created and attached in a
     * single pass. Enemies keep their default wave flag, so attachEnemy counts them in
     * waveEnemyCount.
     */
    public synchronized void generateTypedEnemies(
            final SpawnPoint spawnPoint) {
        if (spawnPoint.getMobSpawnDelay() > 0) {
            createSpriteSpawnTimeHandler(spawnPoint.getX(), spawnPoint.getY(),
                    (float) spawnPoint.getMobSpawnDelay(), spawnPoint.getWaveEnemies());
        } else {
            for (int i = 0; i < spawnPoint.getWaveEnemies().size(); i++) {
                SimpleEnemy simpleEnemy = EnemyFactory
                        .getEnemy(spawnPoint.getX(), spawnPoint.getY(),
                                spawnPoint.getWaveEnemies().get(i));
                attachEnemy(simpleEnemy);
                Log.v(LOG_TAG, "Enemy " + spawnPoint.getWaveEnemies().get(i) + " ");
            }
        }
    }

    /**
     * Fires a plain trigger zone: shows its dialog, adds an optional zone's enemies to
     * totalEnemyCount, and schedules each spawn point after its start delay. Optional zones are
     * left out of totalEnemyCount while parsing, so their enemies join the progress denominator
     * only when the zone actually fires. Every enemy spawned here clears isFromWave and records
     * the zone, so it never counts toward waveEnemyCount.
     */
    public void generateTypedEnemiesFromTrigger(
            final TriggerZone triggerZone) {
        if (triggerZone.conversation != null) {
            GameScene.getInstance().showConversationDialog(triggerZone.conversation);
        }
        if (triggerZone.isOptional) {
            totalEnemyCount += triggerZone.getEnemiesCount();
        }
        for (int i = 0; i < triggerZone.spawnPoints.size(); i++) {
            if (triggerZone.spawnPoints.get(i).getMobSpawnDelay() > 0) {

                // Copied into a final local because the anonymous callback runs after the loop has
                // moved on and can only capture effectively final values.
                final int spawnIndex = i;
                Timer timer = new Timer(triggerZone.spawnPoints.get(i).getStartWaveDelay(), new Timer.ITimerCallback() {
                    @Override
                    public void onTick() {
                        createSpriteSpawnTimeHandler(
                                triggerZone.spawnPoints.get(spawnIndex).getX(),
                                triggerZone.spawnPoints.get(spawnIndex).getY(),
                                (float) triggerZone.spawnPoints.get(spawnIndex).getMobSpawnDelay(),
                                triggerZone.spawnPoints.get(spawnIndex).getWaveEnemies(),
                                triggerZone);
                    }
                });
                GameScene.getInstance().registerUpdateHandler(timer);
            } else {

                final int spawnIndex = i;
                Timer timer = new Timer(triggerZone.spawnPoints.get(i).getStartWaveDelay(), new Timer.ITimerCallback() {
                    @Override
                    public void onTick() {
                        // Creation is posted to the update thread so entities are attached there
                        // and not in the middle of the timer tick.
                        GameActivity.getInstance().runOnUpdateThread(new Runnable() {
                            @Override
                            public void run() {
                                // This inner i shadows the outer loop variable; it walks the enemy
                                // list of the single spawn point captured as spawnIndex.
                                for (int i = 0; i < triggerZone.spawnPoints.get(spawnIndex).getWaveEnemies().size(); i++) {
                                    SimpleEnemy simpleEnemy = EnemyFactory
                                            .getEnemy(triggerZone.spawnPoints.get(spawnIndex).getX(),
                                                    triggerZone.spawnPoints.get(spawnIndex).getY(),
                                                    triggerZone.spawnPoints.get(spawnIndex).getWaveEnemies().get(i));
                                    simpleEnemy.triggerZone = triggerZone;
                                    simpleEnemy.setIsFromWave(false);
                                    attachEnemy(simpleEnemy);
                                }
                            }
                        });
                    }
                });
                GameScene.getInstance().registerUpdateHandler(timer);
            }
        }
    }

    /**
     * Adds an enemy to the scene's object layer and to attachedEnemies; only wave enemies raise
     * waveEnemyCount, which onEnemyDie compares with the kill count to end a wave.
     */
    public void attachEnemy(SimpleEnemy generatedEnemy) {
        GameScene.getInstance().objectLayer.attachChild(generatedEnemy);
        attachedEnemies.add(generatedEnemy);
        if (generatedEnemy.isFromWave) {
            waveEnemyCount++;
        }
    }

    /**
     * Marks the creature as an ally before attaching it; allies are kept apart from
     * attachedEnemies and only matter for the defence loss check in onEnemyDie.
     */
    public void attachAlly(SimpleEnemy generatedEnemy) {
        generatedEnemy.setAsAlly(true);
        GameScene.getInstance().objectLayer.attachChild(generatedEnemy);
        attachedAllies.add(generatedEnemy);
    }

    /**
     * Starts every remaining spawn point of the current wave by recursion: each call handles
     * currentSpawnPoint, advances to the next and calls itself until nextSpawnPoint leaves null. A
     * point with a start delay is scheduled on a one-shot timer; one without spawns at once. A
     * wave with 3 points therefore makes 4 calls, the last one doing nothing.
     */
    public synchronized void startSpawnPoint() {
        if (currentSpawnPoint != null) {
            Log.v(LOG_TAG, "delay " + currentSpawnPoint.getStartWaveDelay());
            Log.v(LOG_TAG, "number " + mCurrentSpawnNumber);
            if (currentSpawnPoint.getStartWaveDelay() > 0) {
                // The spawn and wave indexes are captured now because the recursion below advances
                // both fields before the timer fires; the callback looks the point up again by
                // these copies.
                final int i = mCurrentSpawnNumber;
                final int j = mCurrentWaveNumber;
                GameScene.getInstance().registerUpdateHandler(
                        new TimerHandler(currentSpawnPoint.getStartWaveDelay(), new ITimerCallback() {
                            @Override
                            public void onTimePassed(TimerHandler pTimerHandler) {
                                // The handler removes itself first so it fires only once.
                                GameScene.getInstance().unregisterUpdateHandler(pTimerHandler);
                                ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mWaves.get(j) != null && mWaves.get(j).getSpawnPoints() != null && mWaves
                                                .get(j).getSpawnPoints().get(i) != null) {
                                            generateTypedEnemies(mWaves.get(j).getSpawnPoints().get(i));
                                        }
                                        Log.v(LOG_TAG, "Spawn " + i + " ");
                                    }
                                });
                            }
                        }));
            } else {
                generateTypedEnemies(currentSpawnPoint);
                Log.v(LOG_TAG, "Spawn " + mCurrentSpawnNumber + " ");
            }
            nextSpawnPoint();
            startSpawnPoint();
        }
    }

    /**
     * Moves currentSpawnPoint to the next entry of the current wave and sets it to null past the
     * end, which is what stops the recursion in startSpawnPoint. It does nothing while currentWave
     * is null.
     */
    public void nextSpawnPoint() {
        if (currentWave != null) {
            mCurrentSpawnNumber++;
            if (mCurrentSpawnNumber < currentWave.getSpawnPoints().size()) {
                currentSpawnPoint = currentWave.getSpawnPoints().get(mCurrentSpawnNumber);
            } else {
                currentSpawnPoint = null;
            }
        }
    }

    /**
     * Called from onEnemyDie when a wave is cleared. In the tutorial it only advances the tutorial
     * step once the kill counter reaches tutorialZombieCount. Otherwise it shows the finished
     * wave's post-dialog, resets the per-wave counters, moves to the next wave, shows its
     * pre-dialog and starts spawning it; past the last scripted wave currentWave becomes null and
     * nothing more spawns.
     */
    public void nextWave() {
        if (GameScene.getInstance().isTutorial) {
            if (mCurrentWaveKilledEnemiesCount >= tutorialZombieCount) {
                // Pre-increments the scene's step, so the step that follows the current one is
                // started.
                startTutorial(++GameScene.getInstance().tutorialLevelStep);
            }
        } else {
            if (mSurvivalWave != null) {
                // Survival appends the next random wave before the index advances, so
                // mCurrentWaveNumber < mWaves.size() holds for every survival wave and the level
                // never runs out.
                addRandomWaves();
            }
            if (currentWave != null && currentWave.postConversation != null) {
                GameScene.getInstance().showConversationDialog(currentWave.postConversation);
            }
            // Reset before the wave index changes so the kills and spawns of the next wave start
            // from zero.
            mCurrentWaveKilledEnemiesCount = 0;
            waveEnemyCount = 0;
            mCurrentWaveNumber++;
            if (mCurrentWaveNumber < mWaves.size()) {
                mCurrentSpawnNumber = 0;
                currentWave = mWaves.get(mCurrentWaveNumber);
                if (currentWave.preConversation != null) {
                    GameScene.getInstance().showConversationDialog(currentWave.preConversation);
                }
                currentSpawnPoint = currentWave.getSpawnPoints().get(0);
                mCurrentWaveEnemyCount = currentWave.getEnemyCount();
            } else {
                currentWave = null;
            }
            if (currentWave != null) {
                startSpawnPoint();
            }
        }
    }

    /**
     * Returns completion as a fraction, 0 for survival, tutorial and destination levels. Delivery
     * levels average deliverLevel over all zones, and an empty zone list gives 0/0, which is NaN
     * for floats. Time-limited levels report elapsed game time over the limit. Otherwise it is
     * kills over totalEnemyCount, e.g. 12 of 40 gives 0.3; a zero total gives NaN or Infinity.
     */
    public float getLevelProgress() {
        float percent = 0;
        if (mSurvivalWave != null || GameScene.getInstance().isTutorial) {
            // Survival and tutorial levels have no progress
        } else if (isDelivery) {
            for (DeliveryZone deliveryZone : deliveryZones) {
                percent += deliveryZone.deliverLevel();
            }
            percent /= deliveryZones.size();
        } else if (isTimeLimited) {
            // Game time is sampled and the remaining time shown only until the limit is passed;
            // after that secElapsed stays at the first sample above the limit, so the result stays
            // above 1. Example: limit 60 and gameTime 15 give 0.25 and show 45.
            if (secElapsed <= timeLimit) {
                secElapsed = GameScene.getInstance().gameTime;
                GameScene.getInstance().showTimeToWin(timeLimit - secElapsed);
            }
            percent = secElapsed / timeLimit;
        } else if (isDestination) {
            // Destination levels have no progress
        } else {
            percent = dieEnemyCount / (float) totalEnemyCount;
        }
        return percent;
    }

    /**
     * The tutorial flag on the scene wins over levelType; otherwise a non-negative type loads the
     * current scripted level and a negative one, such as SURVIVAL_MODE, loads the current survival
     * level. Each branch stores levelProgress before building, because the builders read its
     * tmxPath.
     */
    public Level(int levelType) {
        if (GameScene.getInstance().isTutorial) {
            levelProgress = ProgressManager.getInstance().getCurrentLevel();
            createTutorialLevelFromTmx();
        } else if (levelType >= 0) {
            levelProgress = ProgressManager.getInstance().getCurrentLevel();
            createLevelFromTmx();
        } else {
            levelProgress = ProgressManager.getInstance().getCurrentSurviveLevel();
            createSurvivalFromTmx(levelProgress);
        }
    }

    /**
     * Spawner for wave enemies: no trigger zone, so the created enemies keep their wave flag.
     */
    public void createSpriteSpawnTimeHandler(final float x, final float y, float mEffectSpawnDelay,
            final ArrayList<Integer> enemyArrayList) {
        createSpriteSpawnTimeHandler(x, y, mEffectSpawnDelay, enemyArrayList, null);
    }

    /**
     * Spawns one enemy from enemyArrayList per interval at (x, y). The repeating handler
     * unregisters itself once the list runs out.
     */
    public void createSpriteSpawnTimeHandler(final float x, final float y, float mEffectSpawnDelay,
            final ArrayList<Integer> enemyArrayList, final ITrigger triggerZone) {

        // Repeats every mEffectSpawnDelay seconds. step is advanced inside the posted runnable,
        // not in the tick, so it reflects only enemies that have actually been created.
        TimerHandler spriteTimerHandler = new TimerHandler(mEffectSpawnDelay, true, new ITimerCallback() {
            int step = 0;

            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                if (step < enemyArrayList.size()) {
                    ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            SimpleEnemy generatedEnemy = EnemyFactory
                                    .getEnemy(x, y, enemyArrayList.get(step++));
                            if (triggerZone != null) {
                                generatedEnemy.setIsFromWave(false);
                                generatedEnemy.triggerZone = triggerZone;
                            }
                            attachEnemy(generatedEnemy);
                        }
                    });
                } else {
                    GameScene.getInstance().unregisterUpdateHandler(pTimerHandler);
                }
            }
        });

        GameScene.getInstance().registerUpdateHandler(spriteTimerHandler);
    }

    /**
     * Scripted build order: the map must load first, since every later step reads mTMXTiledMap,
     * and the level rules must be read before the isDelivery and isTimeLimitedLose checks below.
     * createWaves already starts the first spawns, and createWaves, createNests, createTriggers
     * and createTriggerWaves together build totalEnemyCount.
     */
    public void createLevelFromTmx() {
        Log.v(LOG_TAG, "path = " + levelProgress.tmxPath);
        loadTmxFile(levelProgress.tmxPath);
        getLevelRulesFromTmx();
        setPlayerPosition();
        createAllies();
        createWaves();
        createCollisionObjects();
        createNests();
        createTriggers();
        createTriggerWaves();
        createDestination();
        if (isDelivery) {
            createDelivery();
        }
        if (isTimeLimitedLose) {
            createTimerToLose();
        }
        createSubjects();
        createSpecSprite();
    }



    /**
     * Tutorial build: no waves, triggers or rules are read from the map; it keeps the tutorial
     * positions and uses fixed start and win texts. Enemies come later from startTutorial.
     */
    public void createTutorialLevelFromTmx() {
        Log.v(LOG_TAG, "path = " + levelProgress.tmxPath);
        loadTmxFile(levelProgress.tmxPath);
        setPlayerPosition();
        createCollisionObjects();
        getTutorialFromTmx();
        textStart = "Level 1. Training Grounds";
        textWin = "Tutorial completed!";
        createSpecSprite();
    }

    /**
     * Reads the three tutorial positions from objects in groups whose names start with "tutorial",
     * matched by name prefix; the last matching object wins. Any position the map lacks stays
     * null, and the startTutorial steps that use it would then throw.
     */
    private void getTutorialFromTmx() {
        ArrayList<TMXObjectGroup> groups = mTMXTiledMap.getTMXObjectGroups();
        for (TMXObjectGroup group : groups) {
            if (group.getName().startsWith("tutorial")) {
                for (TMXObject object : group.getTMXObjects()) {
                    if (object.getName().startsWith("gun")) {
                        tutorialGunPosition = new float[]{object.getX(), object.getY()};
                    }
                    if (object.getName().startsWith("zombie1")) {
                        tutorialZombie1Position = new float[]{object.getX(), object.getY()};
                    }
                    if (object.getName().startsWith("zombie2")) {
                        tutorialZombie2Position = new float[]{object.getX(), object.getY()};
                    }
                }
            }
        }
    }

    /**
     * One-shot handler that shows the losing text timeLimitLose seconds after the level is built;
     * it is never unregistered here, so it does not repeat only because it is not set to loop.
     */
    private void createTimerToLose() {
        GameScene.getInstance().registerUpdateHandler(
                new TimerHandler(timeLimitLose, new ITimerCallback() {
                    @Override
                    public void onTimePassed(TimerHandler pTimerHandler) {
                        GameScene.getInstance().showLevelLoseText();
                    }
                }));
    }

    /**
     * Creates one DestinationZone per object in groups whose names start with "destination" and
     * attaches it to the scene with the object's rectangle.
     */
    private void createDestination() {
        ArrayList<TMXObjectGroup> groups = mTMXTiledMap.getTMXObjectGroups();
        for (TMXObjectGroup group : groups) {
            if (group.getName().startsWith("destination")) {
                for (TMXObject object : group.getTMXObjects()) {
                    GameScene.getInstance().attachChild(new DestinationZone(
                            object.getX(), object.getY(),
                            object.getWidth(), object.getHeight()));
                }
            }
        }
    }

    /**
     * Survival build: only the map, player position, spawn template, collisions and special
     * sprites are used; nests, allies, triggers and rules are not read.
     */
    private void createSurvivalFromTmx(LevelProgress survival) {
        loadTmxFile(survival.tmxPath);
        setPlayerPosition();
        createSurvivalWaves();
        createCollisionObjects();
        createSpecSprite();
    }

    /**
     * Loads the map from the app's assets, or from the app's external files directory when sharing
     * is enabled, then attaches every tile layer to the background layer. The input stream is
     * closed in the finally block whether or not loading succeeds. Load and missing-file errors
     * are only printed.
     */
    private void loadTmxFile(String tmxPath) {
        try {
            TMXLoader tmxLoader = new TMXLoader(GameActivity.getInstance().getAssets(),
                    ResourcesManager.getInstance().engine.getTextureManager(), ResourcesManager.getInstance().vbom);

            if (!GalaxyReconApp.sharingEnabled) {
                mTMXTiledMap = tmxLoader.loadFromAsset(tmxPath);
            } else {
                FileInputStream inputStream = new FileInputStream(
                        new File(GameActivity.getInstance().getExternalFilesDir(null) + "/" + tmxPath));
                try {
                    mTMXTiledMap = tmxLoader.load(inputStream);
                } finally {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (TMXLoadException tmxle) {
            tmxle.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        for (TMXLayer tmxLayer : mTMXTiledMap.getTMXLayers()) {
            GameScene.getInstance().backgroundLayer.attachChild(tmxLayer);
        }
    }

    /**
     * Places the player at the last object of the group named exactly "player" that carries a
     * "player" property (its value is not read), or at 100,100 if there is none. The camera's
     * maximum bounds become the map's pixel size, e.g. 32-pixel tiles over 50 columns and 40 rows
     * give 1600 by 1280, while the minimum bounds stay as they were.
     */
    private void setPlayerPosition() {
        float x = 100;
        float y = 100;
        ArrayList<TMXObjectGroup> groups = mTMXTiledMap.getTMXObjectGroups();
        for (TMXObjectGroup group : groups) {
            if (group.getName().equals("player")) {
                for (TMXObject object : group.getTMXObjects()) {
                    HashMap<String, Object> properties = new HashMap<>();
                    int size = object.getTMXObjectProperties().size();
                    for (int i = 0; i < size; i++) {
                        properties.put(object.getTMXObjectProperties().get(i).getName(),
                                object.getTMXObjectProperties().get(i).getValue());
                    }
                    if (properties.containsKey("player")) {
                        x = object.getX();
                        y = object.getY();
                    }
                }
            }
        }
        GameScene.getInstance().getPlayer().attachToSceneOnPosition(x, y);
        ResourcesManager.getInstance().camera.setBounds(ResourcesManager.getInstance().camera.getBoundsXMin(),
                ResourcesManager.getInstance().camera.getBoundsYMin(),
                mTMXTiledMap.getTileWidth() * mTMXTiledMap.getTileColumns(),
                mTMXTiledMap.getTileHeight() * mTMXTiledMap.getTileRows());
    }

    /**
     * Attaches decorative sprites for objects with a numeric "type" property in groups whose names
     * start with "spec". The try block wraps the whole loop, so a bad type value stops all
     * remaining sprites, not only that one.
     */
    private void createSpecSprite() {
        try {
            ArrayList<TMXObjectGroup> groups = mTMXTiledMap.getTMXObjectGroups();
            for (TMXObjectGroup group : groups) {
                if (group.getName().startsWith("spec")) {
                    for (TMXObject object : group.getTMXObjects()) {
                        HashMap<String, Object> properties = new HashMap<>();
                        int size = object.getTMXObjectProperties().size();
                        for (int i = 0; i < size; i++) {
                            properties.put(object.getTMXObjectProperties().get(i).getName(),
                                    object.getTMXObjectProperties().get(i).getValue());
                        }
                        if (properties.containsKey("type")) {
                            int type = Integer.parseInt((String) properties.get("type"));
                            Sprite sprite = new Sprite(object.getX(), object.getY(),
                                    ResourcesManager.getInstance().getSpecSpriteRegion(type),
                                    ResourcesManager.getInstance().vbom);
                            GameScene.getInstance().bulletLayer.attachChild(sprite);
                            Log.v(LOG_TAG, "SPEC");
                        }
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates an ally for each object in groups starting with "allies" whose "ally" property
     * equals a key of BalanceManager.ENEMIES; the mapped value is the type id passed to
     * EnemyFactory. An unknown name creates nothing.
     */
    private void createAllies() {
        ArrayList<TMXObjectGroup> groups = mTMXTiledMap.getTMXObjectGroups();
        for (TMXObjectGroup group : groups) {
            if (group.getName().startsWith("allies")) {
                for (TMXObject object : group.getTMXObjects()) {
                    HashMap<String, Object> properties = new HashMap<>();
                    int size = object.getTMXObjectProperties().size();
                    for (int i = 0; i < size; i++) {
                        properties.put(object.getTMXObjectProperties().get(i).getName(),
                                object.getTMXObjectProperties().get(i).getValue());
                    }
                    if (properties.containsKey("ally")) {
                        for (String s : BalanceManager.ENEMIES.keySet()) {
                            if (properties.get("ally").equals(s)) {
                                attachAlly(EnemyFactory.getEnemy(object.getX(), object.getY(),
                                        BalanceManager.ENEMIES.get(s)));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Places nests from the group named exactly "nests", choosing the type by a property value
     * (not key): "fast" 8, "slow" 9, "simple" 4. If several match, the later check wins. Nests are
     * not wave enemies but still raise totalEnemyCount, so killing them counts toward progress.
     */
    private void createNests() {
        ArrayList<TMXObjectGroup> groups = mTMXTiledMap.getTMXObjectGroups();
        for (TMXObjectGroup group : groups) {
            if (group.getName().equals("nests")) {
                for (TMXObject object : group.getTMXObjects()) {
                    HashMap<String, Object> properties = new HashMap<>();
                    int size = object.getTMXObjectProperties().size();
                    for (int i = 0; i < size; i++) {
                        properties.put(object.getTMXObjectProperties().get(i).getName(),
                                object.getTMXObjectProperties().get(i).getValue());
                    }
                    SimpleEnemy nest = null;
                    if (properties.containsValue("fast")) {
                        nest = EnemyFactory.getEnemy(object.getX(), object.getY(), 8);
                    }
                    if (properties.containsValue("slow")) {
                        nest = EnemyFactory.getEnemy(object.getX(), object.getY(), 9);
                    }
                    if (properties.containsValue("simple")) {
                        nest = EnemyFactory.getEnemy(object.getX(), object.getY(), 4);
                    }
                    if (nest != null) {
                        nest.setIsFromWave(false);
                        totalEnemyCount++;
                        attachEnemy(nest);
                    }
                }
            }
        }
    }

    /**
     * Reads level rules from group properties of groups starting with "level_info". For defence,
     * delivery and destination only the presence of the key matters. Time limits apply only when
     * positive, and each sets secElapsed to 0, which is what lets getLevelProgress start sampling
     * game time.
     */
    public void getLevelRulesFromTmx() {
        ArrayList<TMXObjectGroup> groups = mTMXTiledMap.getTMXObjectGroups();
        for (TMXObjectGroup group : groups) {
            if (group.getName().startsWith("level_info")) {
                HashMap<String, Object> properties = new HashMap<>();
                int size = group.getTMXObjectGroupProperties().size();

                for (int i = 0; i < size; i++) {
                    properties.put(group.getTMXObjectGroupProperties().get(i).getName(),
                            group.getTMXObjectGroupProperties().get(i).getValue());
                }

                if (properties.containsKey("time_limit")) {
                    float timeLimit = Float.parseFloat(String.valueOf(properties.get("time_limit")));
                    if (timeLimit > 0) {
                        isTimeLimited = true;
                        this.timeLimit = timeLimit;
                        secElapsed = 0;
                    }
                }
                if (properties.containsKey("defence")) {
                    isDefence = true;
                    Log.v(LOG_TAG, "Level defence");
                }
                if (properties.containsKey("delivery")) {
                    isDelivery = true;
                    Log.v(LOG_TAG, "Level delivery");
                }
                if (properties.containsKey("win_text")) {
                    textWin = (String) properties.get("win_text");
                }
                if (properties.containsKey("loss_text")) {
                    textLoss = (String) properties.get("loss_text");
                }
                if (properties.containsKey("start_text")) {
                    textStart = (String) properties.get("start_text");
                }
                if (properties.containsKey("destination")) {
                    isDestination = true;
                }
                if (properties.containsKey("time_limit_lose")) {
                    float timeLimit = Float.parseFloat(String.valueOf(properties.get("time_limit_lose")));
                    if (timeLimit > 0) {
                        isTimeLimitedLose = true;
                        timeLimitLose = timeLimit;
                        secElapsed = 0;
                    }
                }
            }
        }
    }

    /**
     * Builds one Wave per group whose name starts with "wave_", in list order, with spawn points
     * sorted by SpawnPoint's own ordering. A malformed object is skipped through the caught
     * NumberFormatException, and the rest of the group is still read.
     */
    public ArrayList<Wave> createWavesFromTmx() {
        ArrayList<TMXObjectGroup> groups = mTMXTiledMap.getTMXObjectGroups();
        ArrayList<Wave> waves = new ArrayList<>();
        for (TMXObjectGroup group : groups) {
            if (group.getName().startsWith("wave_")) {
                Wave wave = new Wave();
                ArrayList<SpawnPoint> spawnPoints = new ArrayList<>();
                for (TMXObject object : group.getTMXObjects()) {
                    try {
                        parseWaveFromTmx(wave, spawnPoints, object, false);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                Collections.sort(spawnPoints);
                wave.setSpawnPoints(spawnPoints);
                waves.add(wave);
            }
        }
        return waves;
    }

    /**
     * Adds one object's data to a wave under construction. A "spawn" object needs integer
     * wave_delay and spawn_time properties, and Integer.parseInt throws NumberFormatException when
     * one is missing. Each property named after an ENEMIES key adds that type id as many times as
     * its value says, e.g. a key with value "3" adds three ids. A "dialog" object becomes the
     * wave's pre or post conversation depending on how its name ends.
     */
    public void parseWaveFromTmx(Wave wave, ArrayList<SpawnPoint> spawnPoints, TMXObject object,
            boolean isOptional) {
        int j;
        HashMap<String, Object> properties = new HashMap<>();
        int size = object.getTMXObjectProperties().size();
        for (j = 0; j < size; j++) {
            properties.put(object.getTMXObjectProperties().get(j).getName(),
                    object.getTMXObjectProperties().get(j).getValue());
        }
        if (object.getName().startsWith("spawn")) {
            int wave_delay = Integer.parseInt((String) properties.get("wave_delay"));
            int spawn_time = Integer.parseInt((String) properties.get("spawn_time"));
            int x = object.getX();
            int y = object.getY();
            ArrayList<Integer> waveEnemies = new ArrayList<>();
            for (String s : BalanceManager.ENEMIES.keySet()) {
                if (properties.containsKey(s)) {
                    for (j = 0; j < Integer.parseInt((String) properties.get(s)); j++) {
                        waveEnemies.add(BalanceManager.ENEMIES.get(s));
                    }
                }
            }
            spawnPoints.add(new SpawnPoint(x, y, waveEnemies, wave_delay, spawn_time));
            // Optional trigger waves are left out here and counted only when their zone fires.
            if (!isOptional) {
                totalEnemyCount += waveEnemies.size();
            }
        }
        if (object.getName().startsWith("dialog")) {
            Conversation conversation = new Conversation();
            ArrayList<Replica> replicas = new ArrayList<>();
            TMXProperties<TMXObjectProperty> propertiesList = object.getTMXObjectProperties();
            for (TMXObjectProperty aPropertiesList : propertiesList) {
                String name = aPropertiesList.getName();
                // Property names are split on underscores: the second part, after a "pic" prefix,
                // gives the picture id and the third gives the order index, e.g. a_pic2_5 gives
                // picture 2 and index 5. The first part is ignored. Replicas are then sorted by
                // Replica's own ordering.
                String[] values = name.split("_");
                String sPicId = values[1].substring("pic".length());
                String sIndex = values[2];
                int index = Integer.parseInt(sIndex);
                int picId = Integer.parseInt(sPicId);
                String text = aPropertiesList.getValue();
                replicas.add(new Replica(index, picId, text));
            }
            Collections.sort(replicas);
            conversation.replicas = replicas;
            if (object.getName().endsWith("pre")) {
                wave.preConversation = conversation;
            }
            if (object.getName().endsWith("post")) {
                wave.postConversation = conversation;
            }
        }
    }

    /**
     * Builds the survival template from groups whose names start with "wave", keeping only spawn
     * positions with empty enemy lists and zero delays. With several such groups each one replaces
     * the previous spawn list, so the last group wins.
     */
    public Wave createSurvivalWaveFromTmx() {
        ArrayList<TMXObjectGroup> groups = mTMXTiledMap.getTMXObjectGroups();
        Wave wave = new Wave();
        for (TMXObjectGroup group : groups) {
            if (group.getName().startsWith("wave")) {
                ArrayList<SpawnPoint> spawnPoints = new ArrayList<>();

                for (TMXObject object : group.getTMXObjects()) {
                    try {
                        if (object.getName().startsWith("spawn")) {
                            int x = object.getX();
                            int y = object.getY();

                            ArrayList<Integer> waveEnemies = new ArrayList<>();
                            spawnPoints.add(new SpawnPoint(x, y, waveEnemies, 0, 0));
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                wave.setSpawnPoints(spawnPoints);
            }
        }
        return wave;
    }

    /**
     * Group names must match exactly: "collision_walls" objects become walls of type 0 and
     * "collision_holes" objects become type 1.
     */
    private void createCollisionObjects() {
        ArrayList<TMXObjectGroup> groups = mTMXTiledMap.getTMXObjectGroups();
        for (TMXObjectGroup group : groups) {
            if (group.getName().equals("collision_walls")) {
                for (TMXObject object : group.getTMXObjects()) {
                    createWall(object.getX(), object.getY(), object.getWidth(), object.getHeight(), 0);
                }
            }
            if (group.getName().equals("collision_holes")) {
                for (TMXObject object : group.getTMXObjects()) {
                    createWall(object.getX(), object.getY(), object.getWidth(), object.getHeight(), 1);
                }
            }
        }
    }

    /**
     * Places boxes from the group named exactly "objects"; each object's "object" value must start
     * with "box" and its last character is the box variant, so "box3" gives 3 and "box12" gives 2.
     */
    private void createSubjects() {
        ArrayList<TMXObjectGroup> groups = mTMXTiledMap.getTMXObjectGroups();
        for (TMXObjectGroup group : groups) {
            if (group.getName().equals("objects")) {
                for (TMXObject object : group.getTMXObjects()) {
                    HashMap<String, Object> properties = new HashMap<>();
                    int size = object.getTMXObjectProperties().size();
                    for (int i = 0; i < size; i++) {
                        properties.put(object.getTMXObjectProperties().get(i).getName(),
                                object.getTMXObjectProperties().get(i).getValue());
                    }
                    String type = (String) properties.get("object");
                    if (type.startsWith("box")) {
                        int i = Integer.parseInt(type.substring(type.length() - 1, type.length()));
                        Box box = new Box(object.getX(), object.getY(), i, true);
                        GameScene.getInstance().objectLayer.attachChild(box);
                    }
                }
            }
        }
    }

    /**
     * Builds plain trigger zones from groups whose names start with "trigger_wave". Objects are
     * read in order: a "trigger_zone" object creates the zone, "block" objects are added to it at
     * once and so must come after it, "spawn" objects become spawn points and a "dialog" object
     * becomes the zone's conversation. A group without a trigger_zone object is dropped.
     */
    private void createTriggers() {
        ArrayList<TMXObjectGroup> groups = mTMXTiledMap.getTMXObjectGroups();
        for (TMXObjectGroup group : groups) {
            if (group.getName().startsWith("trigger_wave")) {
                TriggerZone triggerZone = null;
                Conversation conversation = null;
                ArrayList<SpawnPoint> spawnPoints = new ArrayList<>();

                HashMap<String, Object> propertiesGroup = new HashMap<>();
                int size = group.getTMXObjectGroupProperties().size();
                int j;
                for (j = 0; j < size; j++) {
                    propertiesGroup.put(group.getTMXObjectGroupProperties().get(j).getName(),
                            group.getTMXObjectGroupProperties().get(j).getValue());
                }
                // Only the presence of the "optional" group property matters; it keeps these
                // spawns out of totalEnemyCount until the zone fires.
                boolean isOptional = propertiesGroup.containsKey("optional");

                for (TMXObject object : group.getTMXObjects()) {

                    if (object.getName().startsWith("trigger_zone")) {
                        triggerZone = new TriggerZone(object.getX(), object.getY(),
                                object.getWidth(), object.getHeight());
                        triggerZone.isOptional = isOptional;
                        GameScene.getInstance().backgroundLayer.attachChild(triggerZone);
                    }

                    if (object.getName().startsWith("block")) {
                        HashMap<String, Object> properties = new HashMap<>();
                        size = object.getTMXObjectProperties().size();
                        for (j = 0; j < size; j++) {
                            properties.put(object.getTMXObjectProperties().get(j).getName(),
                                    object.getTMXObjectProperties().get(j).getValue());
                        }
                        BlockBox blockBox = new BlockBox(object.getX(), object.getY());
                        blockBox.isStable = properties.containsKey("stable");
                        triggerZone.blockBoxes.add(blockBox);
                    }

                    if (object.getName().startsWith("spawn")) {
                        try {

                            HashMap<String, Object> properties = new HashMap<>();
                            size = object.getTMXObjectProperties().size();
                            for (j = 0; j < size; j++) {
                                properties.put(object.getTMXObjectProperties().get(j).getName(),
                                        object.getTMXObjectProperties().get(j).getValue());
                            }

                            int wave_delay = Integer.parseInt((String) properties.get("wave_delay"));
                            int spawn_time = Integer.parseInt((String) properties.get("spawn_time"));
                            int x = object.getX();
                            int y = object.getY();

                            ArrayList<Integer> waveEnemies = new ArrayList<>();

                            for (String s : BalanceManager.ENEMIES.keySet()) {
                                if (properties.containsKey(s)) {
                                    for (j = 0; j < Integer.parseInt((String) properties.get(s)); j++) {
                                        waveEnemies.add(BalanceManager.ENEMIES.get(s));
                                    }
                                }
                            }
                            if (!isOptional) {
                                totalEnemyCount += waveEnemies.size();
                            }
                            spawnPoints.add(new SpawnPoint(x, y, waveEnemies, wave_delay, spawn_time));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    if (object.getName().startsWith("dialog")) {
                        conversation = new Conversation();
                        ArrayList<Replica> replicas = new ArrayList<>();
                        for (TMXObjectProperty aPropertiesList : object.getTMXObjectProperties()) {
                            String name = aPropertiesList.getName();
                            String[] values = name.split("_");
                            String sPicId = values[1].substring("pic".length());
                            int index = Integer.parseInt(values[2]);
                            int picId = Integer.parseInt(sPicId);
                            String text = aPropertiesList.getValue();
                            replicas.add(new Replica(index, picId, text));
                        }
                        Collections.sort(replicas);
                        conversation.replicas = replicas;
                    }
                }
                if (triggerZone != null) {
                    triggerZone.conversation = conversation;
                    Collections.sort(spawnPoints);
                    triggerZone.spawnPoints = spawnPoints;
                    triggerZones.add(triggerZone);
                }
            }
        }
    }

    /**
     * Builds multi-wave trigger zones from groups whose names start with "trigger_zone". The third
     * underscore-separated part of the group name links the zone to wave groups named
     * "tz_<name>_...", and each of those groups becomes one Wave. Blocks are collected separately
     * and added at the end, so their object order does not matter here, unlike in createTriggers.
     */
    private void createTriggerWaves() {
        ArrayList<TMXObjectGroup> groups = mTMXTiledMap.getTMXObjectGroups();
        ArrayList<BlockBox> blockBoxes = new ArrayList<>();

        for (TMXObjectGroup group : groups) {
            // The shared block list is cleared for every group; addAll below copies the entries
            // into the zone before the next clear.
            blockBoxes.clear();
            if (group.getName().startsWith("trigger_zone")) {
                TriggerZoneWaves triggerZone = null;
                Conversation conversation = null;
                ArrayList<Wave> waves = new ArrayList<>();

                HashMap<String, Object> propertiesGroup = new HashMap<>();
                int size = group.getTMXObjectGroupProperties().size();
                int j;
                for (j = 0; j < size; j++) {
                    propertiesGroup.put(group.getTMXObjectGroupProperties().get(j).getName(),
                            group.getTMXObjectGroupProperties().get(j).getValue());
                }
                boolean isOptional = propertiesGroup.containsKey("optional");


                for (TMXObject object : group.getTMXObjects()) {


                    if (object.getName().startsWith("trigger_zone")) {
                        triggerZone = new TriggerZoneWaves(object.getX(), object.getY(),
                                object.getWidth(), object.getHeight());
                        triggerZone.isOptional = isOptional;
                        GameScene.getInstance().backgroundLayer.attachChild(triggerZone);

                        String triggerName = group.getName().split("_")[2];

                        for (TMXObjectGroup waveGroup : groups) {
                            if (waveGroup.getName().startsWith("tz_" + triggerName + "_")) {
                                Wave wave = new Wave();
                                ArrayList<SpawnPoint> spawnPoints = new ArrayList<>();
                                for (TMXObject waveObj : waveGroup.getTMXObjects()) {
                                    parseWaveFromTmx(wave, spawnPoints, waveObj, isOptional);
                                }
                                wave.setSpawnPoints(spawnPoints);
                                Collections.sort(spawnPoints);
                                // The fourth underscore-separated part of the wave group's name
                                // must be an integer, e.g. tz_a_x_2 gives wave number 2, and the
                                // waves are later sorted by Wave's own ordering.
                                wave.number = Integer.parseInt(waveGroup.getName().split("_")[3]);
                                waves.add(wave);
                            }
                        }
                    }

                    if (object.getName().startsWith("block")) {
                        HashMap<String, Object> properties = new HashMap<>();
                        size = object.getTMXObjectProperties().size();
                        for (j = 0; j < size; j++) {
                            properties.put(object.getTMXObjectProperties().get(j).getName(),
                                    object.getTMXObjectProperties().get(j).getValue());
                        }
                        BlockBox blockBox = new BlockBox(object.getX(), object.getY());
                        blockBox.isStable = properties.containsKey("stable");
                        blockBoxes.add(blockBox);
                    }
                    if (object.getName().startsWith("dialog")) {
                        conversation = new Conversation();
                        ArrayList<Replica> replicas = new ArrayList<>();
                        for (TMXObjectProperty aPropertiesList : object.getTMXObjectProperties()) {
                            String name = aPropertiesList.getName();
                            String[] values = name.split("_");
                            String sPicId = values[1].substring("pic".length());
                            int index = Integer.parseInt(values[2]);
                            int picId = Integer.parseInt(sPicId);
                            String text = aPropertiesList.getValue();
                            replicas.add(new Replica(index, picId, text));
                        }
                        Collections.sort(replicas);
                        conversation.replicas = replicas;
                    }
                }
                if (triggerZone != null) {
                    triggerZone.conversation = conversation;
                    Collections.sort(waves);
                    triggerZone.waves = waves;
                    triggerZone.blockBoxes.addAll(blockBoxes);
                    triggerZoneWaves.add(triggerZone);
                }
            }
        }
    }


    /**
     * Deals 2000 damage to each living enemy in attachedEnemies; allies are kept in a separate
     * list and are not hit.
     */
    public void killAllEnemies() {
        for (SimpleEnemy simpleEnemy : attachedEnemies) {
            if (simpleEnemy.isAlive()) {
                simpleEnemy.tryToKillOn(2000.0f, null);
            }
        }
    }

    /**
     * Builds delivery zones from groups whose names start with "delivery". A "trigger" object
     * creates the zone, and its "count" property sets the minimum number of boxes that must
     * survive; "obj" objects of box type become the zone's subjects. A box name whose last
     * character is not a digit falls back to variant 0.
     */
    private void createDelivery() {
        ArrayList<TMXObjectGroup> groups = mTMXTiledMap.getTMXObjectGroups();
        for (TMXObjectGroup group : groups) {
            if (group.getName().startsWith("delivery")) {
                DeliveryZone triggerZone = null;
                ArrayList<Subject> subjects = new ArrayList<>();
                for (TMXObject object : group.getTMXObjects()) {
                    HashMap<String, Object> properties = new HashMap<>();
                    int size = object.getTMXObjectProperties().size();
                    for (int j = 0; j < size; j++) {
                        properties.put(object.getTMXObjectProperties().get(j).getName(),
                                object.getTMXObjectProperties().get(j).getValue());
                    }
                    if (object.getName().startsWith("trigger")) {
                        triggerZone = new DeliveryZone(object.getX(), object.getY(), object.getWidth(),
                                object.getHeight());
                        triggerZone.minCount = Integer.parseInt((String) properties.get("count"));
                        GameScene.getInstance().backgroundLayer.attachChild(triggerZone);
                    }

                    if (object.getName().startsWith("obj")) {
                        String type = (String) properties.get("object");
                        if (type.startsWith("box")) {
                            try {
                                int i = Integer.parseInt(type.substring(type.length() - 1, type.length()));
                                Box box = new Box(object.getX(), object.getY(), i);
                                GameScene.getInstance().objectLayer.attachChild(box);
                                subjects.add(box);
                            } catch (NumberFormatException e) {
                                Box box = new Box(object.getX(), object.getY(), 0);
                                GameScene.getInstance().objectLayer.attachChild(box);
                                subjects.add(box);
                            }
                        }
                    }
                }
                if (triggerZone != null) {
                    triggerZone.setSubjects(subjects);
                    deliveryZones.add(triggerZone);
                }
            }
        }
    }


    private void createWall(int tileX, int tileY, int tileWidth, int tileHeight, int type) {
        GameScene.getInstance().backgroundLayer.attachChild(new Wall(tileX, tileY, tileWidth, tileHeight, type));
    }

    /**
     * Counts kills of hostile creatures and of chaos-infected allies, then advances the wave once
     * kills reach the wave enemies spawned so far and all expected wave enemies have spawned.
     * Example: with 5 expected, 3 spawned and 3 killed, the second test fails and the wave goes
     * on. Kills of trigger-zone enemies add to the kill counter even though they never add to
     * waveEnemyCount. In defence levels losing the last normal ally ends the level.
     */
    public void onEnemyDie(SimpleEnemy enemy) {

        if (!enemy.isAlly || enemy.isChaosInfected){
            dieEnemyCount++;
            mCurrentWaveKilledEnemiesCount++;

            if (mCurrentWaveKilledEnemiesCount >= waveEnemyCount && waveEnemyCount >= mCurrentWaveEnemyCount) {
                nextWave();
            }
        }

        if (enemy.isAlly && !enemy.isChaosInfected) {
            if (isDefence) {
                attachedAllies.remove(enemy);
                if (attachedAllies.size() <= 0) {
                    GameScene.getInstance().showLevelLoseText();
                }
            }
        }
    }

    /**
     * Only an active zone fires; use() is called before spawning, and lastActiveTriggerZone is
     * updated only when the zone actually fires.
     */
    public void useTrigger(TriggerZone triggerZone) {
        if (triggerZone.isActive) {
            triggerZone.use();
            generateTypedEnemiesFromTrigger(triggerZone);
            lastActiveTriggerZone = triggerZone;
        }
    }

    /**
     * Marks a multi-wave zone as used; unlike useTrigger, no enemies are spawned here.
     */
    public void useTriggerWaveZone(TriggerZoneWaves triggerZone) {
        if (triggerZone.isActive) {
            triggerZone.use();
            lastActiveTriggerZone = triggerZone;
        }
    }

    /**
     * Tells every living enemy to choose a new target.
     */
    public void resetEnemiesTarget() {
        for (SimpleEnemy attachedEnemy : attachedEnemies) {
            if (attachedEnemy.isAlive()) {
                attachedEnemy.changeTarget();
            }
        }
    }

    /**
     * Checks a delivery zone when one of its boxes dies: if fewer than minCount are still alive
     * the level is lost. Example: minCount 3 with four boxes, two destroyed leaves 2 alive, which
     * is below 3.
     */
    public void onSubjectDie(Subject pSubject) {
        if (pSubject.deliveryZone != null) {
            int aliveCount = 0;
            for (Subject subject : pSubject.deliveryZone.getSubjects()) {
                if (subject.isAlive()) {
                    aliveCount++;
                }
            }
            if (pSubject.deliveryZone.minCount > aliveCount) {
                GameScene.getInstance().showLevelLoseText();
            }
        }
    }

    /**
     * Runs one tutorial step. Steps are skipped when the scene is resuming from back, except while
     * the scene's step is 10; isFromBack is cleared in every case at the end. Kill thresholds add
     * up because the tutorial never resets the kill counter: 3 after step 7, 6 after step 9 and 15
     * after step 13. Steps without a case do nothing.
     */
    public void startTutorial(final int tutorialLevelStep) {
        if (!GameScene.getInstance().isFromBack || GameScene.getInstance().tutorialLevelStep == 10) {
            Log.v(LOG_TAG, "next tutorial " + tutorialLevelStep);
            switch (tutorialLevelStep) {
                case 1:
                    // Step 1 drops three cash bonuses near the gun position, at its point, 20
                    // pixels right and 20 pixels down, worth 100, 100 and 200.
                    CashBonus bonus1 = ((CashBonus) GameScene.getInstance()
                            .dropedStafConstructor.createObject(SimpleDroppedOutStuff.POOL_TYPE.CASH.ordinal()));
                    bonus1.newX = tutorialGunPosition[0];
                    bonus1.newY = tutorialGunPosition[1];
                    bonus1.cash = 100;
                    bonus1.init();
                    CashBonus bonus2 = ((CashBonus) GameScene.getInstance()
                            .dropedStafConstructor.createObject(SimpleDroppedOutStuff.POOL_TYPE.CASH.ordinal()));
                    bonus2.newX = tutorialGunPosition[0] + 20;
                    bonus2.newY = tutorialGunPosition[1];
                    bonus2.cash = 100;
                    bonus2.init();
                    CashBonus bonus3 = ((CashBonus) GameScene.getInstance()
                            .dropedStafConstructor.createObject(SimpleDroppedOutStuff.POOL_TYPE.CASH.ordinal()));
                    bonus3.newX = tutorialGunPosition[0];
                    bonus3.newY = tutorialGunPosition[1] + 20;
                    bonus3.cash = 200;
                    bonus3.init();
                    bonus1.attachOnLayer(GameScene.getInstance().bonusLayer);
                    bonus2.attachOnLayer(GameScene.getInstance().bonusLayer);
                    bonus3.attachOnLayer(GameScene.getInstance().bonusLayer);
                    break;
                case 2:
                    GameScene.getInstance().registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
                        @Override
                        public void onTimePassed(TimerHandler pTimerHandler) {
                            ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Each delayed step unregisters its own one-shot handler on
                                    // the update thread before acting.
                                    GameScene.getInstance().unregisterUpdateHandler(pTimerHandler);
                                    // Removes 130 health from the player before the health-bar
                                    // dialog appears.
                                    GameScene.getInstance().getPlayer().addHealth(-130);
                                    GameScene.getInstance().showConversationDialog(getTutorialConversation(1));
                                }
                            });
                        }
                    }));
                    break;
                case 3:
                    GameScene.getInstance().registerUpdateHandler(new TimerHandler(3f, new ITimerCallback() {
                        @Override
                        public void onTimePassed(TimerHandler pTimerHandler) {
                            ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
                                @Override
                                public void run() {
                                    GameScene.getInstance().unregisterUpdateHandler(pTimerHandler);
                                    GameScene.getInstance().showConversationDialog(getTutorialConversation(2));
                                }
                            });
                        }
                    }));
                    break;
                case 6:
                    GameScene.getInstance().registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
                        @Override
                        public void onTimePassed(TimerHandler pTimerHandler) {
                            ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
                                @Override
                                public void run() {
                                    GameScene.getInstance().unregisterUpdateHandler(pTimerHandler);
                                    GameScene.getInstance().showConversationDialog(getTutorialConversation(3));
                                }
                            });
                        }
                    }));
                    break;
                case 7:
                    // Step 7 spawns three type-0 enemies at the first zombie position and sets the
                    // threshold nextWave checks.
                    attachEnemy(EnemyFactory.getEnemy(tutorialZombie1Position[0], tutorialZombie1Position[1], 0));
                    attachEnemy(EnemyFactory.getEnemy(tutorialZombie1Position[0], tutorialZombie1Position[1], 0));
                    attachEnemy(EnemyFactory.getEnemy(tutorialZombie1Position[0], tutorialZombie1Position[1], 0));
                    tutorialZombieCount = 3;
                    break;
                case 8:
                    GameScene.getInstance().registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
                        @Override
                        public void onTimePassed(TimerHandler pTimerHandler) {
                            ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
                                @Override
                                public void run() {
                                    GameScene.getInstance().unregisterUpdateHandler(pTimerHandler);
                                    GameScene.getInstance().showConversationDialog(getTutorialConversation(4));
                                }
                            });
                        }
                    }));
                    break;
                case 9:
                    GameScene.getInstance().registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
                        @Override
                        public void onTimePassed(TimerHandler pTimerHandler) {
                            ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
                                @Override
                                public void run() {
                                    GameScene.getInstance().unregisterUpdateHandler(pTimerHandler);
                                    attachEnemy(EnemyFactory
                                            .getEnemy(tutorialZombie1Position[0], tutorialZombie1Position[1], 0));
                                    attachEnemy(EnemyFactory
                                            .getEnemy(tutorialZombie1Position[0], tutorialZombie1Position[1], 0));
                                    attachEnemy(EnemyFactory
                                            .getEnemy(tutorialZombie1Position[0], tutorialZombie1Position[1], 0));
                                    tutorialZombieCount += 3;
                                }
                            });
                        }
                    }));
                    break;
                case 10:
                    // Step 10 raises the scene's step itself and grants 400 experience before
                    // setting up the tutorial HUD.
                    GameScene.getInstance().tutorialLevelStep++;
                    GameScene.getInstance().isFromBack = false;
                    GameScene.getInstance().getPlayer().addExperience(400);
                    GameScene.getInstance().setupTutorialHud();
                    break;
                case 12:
                    GameScene.getInstance().registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
                        @Override
                        public void onTimePassed(TimerHandler pTimerHandler) {
                            ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Gives the player one grenade only if none is held, so the
                                    // grenade lesson always has one to throw.
                                    if (ProgressManager.getInstance().getGoodsCount(Goods.GoodsType.GRENADE) == 0) {
                                        ProgressManager.getInstance().addGoodByType(Goods.GoodsType.GRENADE);
                                    }
                                    GameScene.getInstance().showConversationDialog(getTutorialConversation(5));
                                }
                            });
                        }
                    }));
                    break;
                case 13:
                    // Adds 9 to the threshold and spawns nine type-0 enemies at the second zombie
                    // position.
                    tutorialZombieCount += 9;
                    attachEnemy(EnemyFactory.getEnemy(tutorialZombie2Position[0], tutorialZombie2Position[1], 0));
                    attachEnemy(EnemyFactory.getEnemy(tutorialZombie2Position[0], tutorialZombie2Position[1], 0));
                    attachEnemy(EnemyFactory.getEnemy(tutorialZombie2Position[0], tutorialZombie2Position[1], 0));
                    attachEnemy(EnemyFactory.getEnemy(tutorialZombie2Position[0], tutorialZombie2Position[1], 0));
                    attachEnemy(EnemyFactory.getEnemy(tutorialZombie2Position[0], tutorialZombie2Position[1], 0));
                    attachEnemy(EnemyFactory.getEnemy(tutorialZombie2Position[0], tutorialZombie2Position[1], 0));
                    attachEnemy(EnemyFactory.getEnemy(tutorialZombie2Position[0], tutorialZombie2Position[1], 0));
                    attachEnemy(EnemyFactory.getEnemy(tutorialZombie2Position[0], tutorialZombie2Position[1], 0));
                    attachEnemy(EnemyFactory.getEnemy(tutorialZombie2Position[0], tutorialZombie2Position[1], 0));
                    break;
                case 14:
                    GameScene.getInstance().registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
                        @Override
                        public void onTimePassed(TimerHandler pTimerHandler) {
                            ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
                                @Override
                                public void run() {
                                    GameScene.getInstance().unregisterUpdateHandler(pTimerHandler);
                                    GameScene.getInstance().showConversationDialog(getTutorialConversation(6));
                                }
                            });
                        }
                    }));
                    break;
            }
        }
        GameScene.getInstance().isFromBack = false;
    }

    /**
     * Builds the scripted tutorial dialog for steps 0 to 6; any other step returns a conversation
     * with no replicas. Each Replica takes an order index, a picture id and the text.
     */
    public Conversation getTutorialConversation(int step) {
        Conversation conversation = new Conversation();
        switch (step) {
            case 0:
                conversation.replicas.add(new Replica(1, 2,
                        "Welcome to our planet, earthling. If you want to survive you better pay attention."));
                conversation.replicas.add(new Replica(2, 1, "What? "));
                conversation.replicas.add(new Replica(3, 2, "Use left stick to move."));
                conversation.replicas.add(new Replica(4, 2, "Now move to those coins to pick them up."));
                break;
            case 1:
                conversation.replicas.add(new Replica(1, 2, "Your health bar is at the top left corner of the screen."));
                conversation.replicas.add(new Replica(2, 2, "This will only sting a little..."));
                conversation.replicas.add(new Replica(3, 1, "Ouch!"));
                break;
            case 2:
                conversation.replicas.add(new Replica(1, 2,
                        "You can heal yourself with medkits. They can be bought at the game store."));
                conversation
                        .replicas.add(new Replica(2, 2, "To access the store tap at the center of the screen."));
                break;
            case 3:
                conversation.replicas.add(new Replica(1, 2, "Looks like you have some company. Don't get killed!"));
                conversation.replicas.add(new Replica(2, 1, "I won't as long as I have my gun."));
                conversation.replicas.add(new Replica(3, 2, "Hold the right stick to aim and fire."));
                break;
            case 4:
                conversation.replicas.add(new Replica(1, 2,
                        "You gain experience after killing enemies. You can choose a perk after leveling up."));
                conversation.replicas
                        .add(new Replica(2, 2, "Now kill all the zombies and tap plus to choose a perk you want."));
                break;
            case 5:
                conversation.replicas.add(new Replica(1, 2, "There's a pack of them, throw a grenade!"));
                conversation.replicas.add(new Replica(2, 1, "Grenade? Now we're talking!"));
                conversation.replicas.add(new Replica(3, 2, "Tap the grenade button next to the right stick!"));
                break;
            case 6:
                conversation.replicas.add(new Replica(1, 2,
                        "Congratulations, earthling. You aren't as useless as I thought."));
                break;
        }
        return conversation;
    }
}
