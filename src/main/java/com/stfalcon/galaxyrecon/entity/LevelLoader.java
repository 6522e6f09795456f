/*
 * Builds a level from a loaded map and then runs its waves and triggers during play. The
 * constructor picks one of three setups: a tutorial map, a scripted level, or an endless level. In
 * a scripted level, waves, allies, nests, trigger zones, deliveries and destinations all come from
 * named groups in levelData. In an endless level, generateWave builds each wave from the map's
 * spawn points. Every loader reads levelData, so loadLevelFile must run first. During play, other
 * code calls spawnGroup, onEnemyKilled, activateTriggerWave, activateTriggerZone and advanceZone,
 * which share the kill counters, the wave cursor (waves, waveIndex, currentWave, currentSpawn,
 * spawnIndex) and the enemy lists kept here.
 */
package com.stfalcon.galaxyrecon.entity;

import android.util.Log;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.core.GameBalance;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.model.SaveState;
import com.stfalcon.galaxyrecon.model.SortedEntry;
import com.stfalcon.galaxyrecon.entity.hull.ArmorLevel;
import com.stfalcon.galaxyrecon.enemy.BaseEnemy2;
import com.stfalcon.galaxyrecon.shop.CashItem;
import com.stfalcon.galaxyrecon.entity.objects.Barrier;
import com.stfalcon.galaxyrecon.entity.obstacle.DroppingEnemy;
import com.stfalcon.galaxyrecon.entity.objects.Enemy;
import com.stfalcon.galaxyrecon.bonus.PickupType;
import com.stfalcon.galaxyrecon.scene.GameScene;
import com.stfalcon.galaxyrecon.shop2.ShopItemInfo;
import com.stfalcon.galaxyrecon.factory.EnemyTable;
import com.stfalcon.galaxyrecon.base.IntervalTimer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import org.andengine.b.b.b.b_2;
import org.andengine.d.b.a_2;
import org.andengine.d.b.c;
import org.andengine.d.b.e;
import org.andengine.d.b.f;
import org.andengine.d.b.g;
import org.andengine.d.b.h;
import org.andengine.d.b.o;

public class LevelLoader {

    public static final String TAG = "GalaxyRecon_" + LevelLoader.class.getName();

    /**
     * Number of spawn points in the current wave, taken from WaveGroup.getSpawnCount each time a
     * wave becomes current.
     */
    public int waveSize = 0;
    /**
     * Kills counted toward the current wave. It is reset to 0 when a non-tutorial wave is cleared
     * but kept across tutorial steps, so the tutorialStep thresholds are cumulative.
     */
    public int killCount;
    /**
     * Index into currentWave's spawn list of the spawn that scheduleSpawns registers next; reset
     * to 0 whenever a new wave becomes current.
     */
    public int spawnIndex = 0;
    /**
     * Incremented on every non-leaked enemy death and never reset in this class; getProgress
     * divides it by totalEnemies.
     */
    public int spawnedCount;
    /**
     * The zone most recently started by activateTriggerWave or activateTriggerZone.
     */
    public Updatable currentTrigger;

    /**
     * Parsed map; each loader walks the groups from levelData.g() and keeps only those whose a()
     * matches its own name or prefix.
     */
    private o levelData;

    /**
     * Every enemy passed to addEnemy; updateEnemies iterates this list.
     */
    private ArrayList enemies = new ArrayList();
    /**
     * Units added through addAlly. In defence levels onEnemyKilled removes leaked units from this
     * list, and the level is lost once it is empty.
     */
    public ArrayList allies = new ArrayList();
    /**
     * CompletionBar triggers built by loadDeliveries; getProgress averages their progress.
     */
    public ArrayList deliveries = new ArrayList();
    /**
     * advanceZone only ever activates the first entry, and only after every trigger zone has been
     * used.
     */
    public ArrayList destinations = new ArrayList();
    /**
     * PathFollower zones built by loadTriggerWaves.
     */
    private ArrayList triggerWaves = new ArrayList();
    /**
     * WaveSpawner zones, sorted once they are all loaded; advanceZone walks them in that order
     * using zoneIndex.
     */
    private ArrayList triggerZones = new ArrayList();

    /**
     * Number of generateWave calls so far; the first call makes it 1.
     */
    public int turnCount;
    /**
     * Count of enemies with countsTowardKills added since the last wave reset; a wave is cleared
     * when killCount reaches it.
     */
    public int enemiesToKill;
    /**
     * Denominator of kill progress. It sums enemies in non-optional spawn events counted while
     * parsing, plus nests, plus the steps of optional trigger waves added when they are activated.
     */
    public int totalEnemies;

    /**
     * -1 means no time limit. readLevelInfo sets it to 0 when a positive limit is read, and
     * getProgress then copies the scene clock into it.
     */
    private float elapsedTime = -1.0f;
    /**
     * Seconds read from the time_limit property; it stays -1 when that property is absent or not
     * positive.
     */
    private float timeLimit = -1.0f;
    /**
     * Read from time_limit_lose; the constructor uses it as the first argument of the b_2 it
     * registers with a ResumeCallback.
     */
    public float loseTimeLimit = -1.0f;

    public int bonusCount;
    public int penaltyCount;
    /**
     * Filled by parseTutorialPositions. Tutorial step 1 places cash around this point, so the
     * tutorial map needs a gun event for that step.
     */
    private float[] gunPosition;
    /**
     * Filled from a zombie1 event; tutorial step 7 spawns its three enemies here.
     */
    float[] zombie1Position;
    /**
     * Filled from a zombie2 event; tutorial step 13 spawns its nine enemies here.
     */
    private float[] zombie2Position;

    /**
     * These defaults are read from string resources when the object is created; readLevelInfo or
     * the tutorial branch may replace them.
     */
    public String winText = GameActivity.getInstance().getString(R.string.level_complate_text);
    public String loseText = GameActivity.getInstance().getString(R.string.level_fail_text);
    /**
     * Stays null unless readLevelInfo finds a start text for the current language or the level is
     * a tutorial.
     */
    public String startText;

    /**
     * These three flags, along with isDefence and isDelivery, are set only by readLevelInfo, so
     * they stay false in tutorial and endless levels.
     */
    public boolean hasTimeLimit;
    public boolean hasTimeLimitLose;
    public boolean hasDestination;

    public boolean isDefence;
    private boolean isDelivery;
    /**
     * The level entry whose name is the map path to load; it comes from getCurrentLevel, or from
     * getCurrentPlanetLevel in endless mode.
     */
    public ShopItemInfo levelConfig;

    /* ai pattern */
    private final double stepLimit = 15d;
    /**
     * Most bosses (types 3 or 19) that one generated turn may place. The stepLimit above is the
     * turn after which the spawn budget grows only every other turn.
     */
    private int bossLimit;
    /**
     * Cap on special types (10 and 16) per generated turn. It starts at 2 and can be raised by
     * both the five-turn and the three-turn checks in generateWave.
     */
    private int enemyTier;
    /**
     * Upper bounds for enemyTier in the two separate raise checks; both are 20.
     */
    private int maxEnemyTier;
    private int maxEnemyTierAlt;
    /**
     * Upper bound for spawnTier, so no generated turn places more than 2 nests.
     */
    private int maxSpawnTier;
    /**
     * Cap on nest types (9, 8 and 4) per generated turn.
     */
    private int spawnTier;
    /**
     * Kill total the tutorial needs before onEnemyKilled advances the stage. It is 0 until step 7
     * sets it.
     */
    int tutorialStep;
    /**
     * Starts at -1 so that the first advanceZone call lands on zone 0.
     */
    public int zoneIndex = -1;

    /**
     * levelIndex only chooses the setup: a negative value means endless, anything else means
     * scripted, and tutorial mode overrides both. The map itself always comes from
     * GameDataManager, never from levelIndex.
     */
    public LevelLoader(int levelIndex) {

        // Starting caps for generateWave; only the endless branch reads them.
        maxSpawnTier = 2;
        maxEnemyTier = 20;
        maxEnemyTierAlt = 20;
        spawnTier = 1;
        enemyTier = 2;
        bossLimit = 2;

        // The tutorial loads the map, player, walls, positions and specials but no waves, nests or
        // zones; its enemies come from runTutorialStep instead.
        if (GameScene.getInstance().isTutorial) {
            levelConfig = GameDataManager.getInstance().getCurrentLevel();
            Log.v(TAG, "path = " + levelConfig.name);
            // Must come first, because every later loader reads levelData.
            loadLevelFile(levelConfig.name);
            placePlayer();
            loadCollisionWalls();

            // The positions must be read before runTutorialStep needs them.
            parseTutorialPositions();
            startText = GameActivity.getInstance().getString(R.string.tutorial_level_start);
            winText = GameActivity.getInstance().getString(R.string.tutorial_complated_text);

            spawnSpecials();

        } else if (levelIndex >= 0) {

            levelConfig = GameDataManager.getInstance().getCurrentLevel();
            loadLevelFile(levelConfig.name);
            // Runs before anything that reads the flags it sets, such as isDelivery and
            // hasTimeLimitLose further down.
            readLevelInfo();
            placePlayer();
            loadAllies();

            // The first wave becomes current at once and all of its spawns are scheduled here;
            // onEnemyKilled starts every later wave.
            waves = parseWaves();
            if (waves.size() > 0) {
                currentWave = (WaveGroup) waves.get(0);
                waveIndex = 0;
                waveSize = currentWave.getSpawnCount();
                currentSpawn = (TimedPoint) currentWave.getSpawns().get(0);
                scheduleSpawns();
            }

            /*Show iron man dialog*/
            SaveState ironManDialog = null;
            Log.v(TAG, "IRON MAN CHAT " + GameDataManager.getInstance().getSettings().ironManChatShown);
            if (GameScene.getInstance().playerInfo.armor.level == ArmorLevel.HEAVY
                    && !GameDataManager.getInstance().getSettings().ironManChatShown) {

                // The dialog_iron_man array must hold at least eight entries, because indices 0 to
                // 7 are read in order.
                String[] lines = GameActivity.getInstance().getResources().getStringArray(R.array.dialog_iron_man);
                ironManDialog = new SaveState();
                ironManDialog.items.add(new SortedEntry(0, 2, lines[0]));
                ironManDialog.items.add(new SortedEntry(0, 1, lines[1]));
                ironManDialog.items.add(new SortedEntry(0, 1, lines[2]));
                ironManDialog.items.add(new SortedEntry(0, 2, lines[3]));
                ironManDialog.items.add(new SortedEntry(0, 2, lines[4]));
                ironManDialog.items.add(new SortedEntry(0, 1, lines[5]));
                ironManDialog.items.add(new SortedEntry(0, 1, lines[6]));
                ironManDialog.items.add(new SortedEntry(0, 2, lines[7]));

                ironManDialog.active = true;
            }


            // The opening dialog is built from the first wave's endSprite, which parseWaveEvent
            // fills from a dialog event whose name ends in pre.
            SaveState dialog = new SaveState();
            if (waves.size() > 0 && currentWave.endSprite != null) {
                dialog.items.addAll(currentWave.endSprite.items);
            }

            Log.v(TAG, "shieldConversation = " + ironManDialog);
            // The iron-man lines go in front of the wave's lines, and only this case marks the
            // dialog active here.
            if (ironManDialog != null) {
                Log.v(TAG, "shieldConversation = " + ironManDialog);
                dialog.items.addAll(0, ironManDialog.items);
                dialog.active = true;
            }
            GameScene.getInstance().levelDialog = dialog;

            // Each remaining loader scans levelData for its own group names. loadTriggerZones ends
            // by activating the first zone through advanceZone.
            loadCollisionWalls();
            loadNests();
            loadTriggerWaves();
            loadDestinations();
            loadTriggerZones();
            if (isDelivery)
                loadDeliveries();
            if (hasTimeLimitLose)
                GameScene.getInstance().registerHandler(
                        new b_2(loseTimeLimit, new ResumeCallback(this)));
            loadObjects();
            spawnSpecials();

        } else {

            // Endless mode uses the planet level entry and builds its waves itself instead of
            // reading wave groups.
            levelConfig = GameDataManager.getInstance().getCurrentPlanetLevel();
            loadLevelFile(levelConfig.name);

            placePlayer();

            // Holds spawn positions only; generateWave copies them into a fresh wave every turn.
            dynamicWave = buildWaveFromSpawns();
            waves = new ArrayList();

            // Creates wave 0, so the code below can safely read waves.get(0).
            generateWave();
            currentWave = (WaveGroup) waves.get(0);
            waveIndex = 0;
            waveSize = currentWave.getSpawnCount();
            currentSpawn = (TimedPoint) currentWave.getSpawns().get(0);
            scheduleSpawns();

            loadCollisionWalls();
            spawnSpecials();
        }
    }

    /**
     * Prepends assets/ to the name. When sharingEnabled is set, the same relative path is read
     * under the app's external files directory instead of the packaged assets. Load errors are
     * only printed. Every element of levelData.f() is then attached to backgroundSprite.
     */
    private void loadLevelFile(String path) {
        path = "assets/" + path;
        try {
            c mapLoader =
                    new c(GameActivity.getInstance().getAssets(), ResourceManager.getInstance().engine.f(),
                            ResourceManager.getInstance().vertexManager);
            if (!GalaxyReconApp.sharingEnabled) {
                this.levelData = mapLoader.a(path);
            } else {
                this.levelData = mapLoader.a(new FileInputStream(
                        new File(GameActivity.getInstance().getExternalFilesDir(null) + "/" + path)));
            }
        } catch (org.andengine.d.b.a.a.b_2 e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        for (a_2 layer : (ArrayList<a_2>) this.levelData.f()) {
            GameScene.getInstance().backgroundSprite.attach(layer);
        }
    }

    /**
     * Scripted levels fill this list once from parseWaves; endless levels append one wave per
     * generateWave call.
     */
    ArrayList waves;
    /**
     * Becomes null once the last scripted wave is cleared.
     */
    public WaveGroup currentWave;
    /**
     * Index of currentWave in waves. In endless mode it is also passed to the EnemyTable pickers.
     */
    private int waveIndex;
    /**
     * The spawn that scheduleSpawns registers next; null once the wave has no more.
     */
    public TimedPoint currentSpawn;
    /**
     * Enemies placed per generated turn. It grows by 1 each turn up to turn 15, then only on odd
     * turns.
     */
    private int spawnBudget = 0;
    /**
     * Turn periods for raising spawnTier (every 10 turns) and enemyTier (every 5 and every 3
     * turns).
     */
    private double tierPeriodA = 10;
    private double tierPeriodB = 5;
    private double tierPeriodC = 3;
    /**
     * Non-null only in endless mode. It holds the map's spawn positions and tells getProgress and
     * onEnemyKilled that the level is endless.
     */
    private WaveGroup dynamicWave;

    /**
     * Returns 0 in endless levels, in tutorials, and on destination levels that have neither
     * deliveries nor a time limit. Delivery takes precedence over a time limit, and a time limit
     * takes precedence over kill count.
     */
    public final float getProgress() {
        float progress = 0;
        final GameScene gameScene = GameScene.getInstance();
        if (dynamicWave == null && !gameScene.isTutorial) {
            if (isDelivery) {
                float deliveryProgress = 0;
                // Averages each bar's updateProgress; for example, two bars at 0.5 and 1.0 give
                // 0.75.
                for (CompletionBar bar : (ArrayList<CompletionBar>) deliveries) {
                    deliveryProgress += bar.updateProgress();
                }
                progress = deliveryProgress / deliveries.size();
            } else if (hasTimeLimit) {
                // The scene clock is copied only while it has not passed the limit, so afterwards
                // elapsedTime stops changing and progress stays at or just above 1. Example: with
                // a limit of 60 and the scene at 45, updateTimer gets 15 and progress is 0.75.
                if (elapsedTime <= timeLimit) {
                    elapsedTime = gameScene.elapsedTime;
                    gameScene.updateTimer(timeLimit - elapsedTime);
                }
                progress = elapsedTime / timeLimit;
            } else if (!hasDestination) {
                // The float cast avoids integer division; for example, 3 kills out of 12 gives
                // 0.25 instead of 0.
                progress = spawnedCount / (float) totalEnemies;
            }
        }
        return progress;
    }

    /**
     * Builds the next endless wave and appends it to waves, after first updating the turn count,
     * the budget and the per-type caps.
     */
    private void generateWave() {
        turnCount++;

        // turnCount is compared to 15 as a double. Turns 1 to 15 each add 1; from turn 16 on, odd
        // turns add 1 and even turns add 0. So the budget is 15 at turn 15, still 15 at turn 16,
        // and 16 at turn 17.
        if (turnCount > stepLimit)
            spawnBudget += (turnCount % 2);
        else
            spawnBudget++;

        // Each cap rises only on turns divisible by its period and past its EnemyTable cost
        // threshold. On a turn divisible by both 5 and 3, such as 15, enemyTier can rise twice.
        if (turnCount % tierPeriodA == 0 && turnCount > EnemyTable.getCost(4) && spawnTier < maxSpawnTier) {
            spawnTier++;
        }
        if (turnCount % tierPeriodB == 0 && turnCount > EnemyTable.getCost(16) && enemyTier < maxEnemyTier) {
            enemyTier++;
        }
        if (turnCount % tierPeriodC == 0 && turnCount > EnemyTable.getCost(3) && enemyTier < maxEnemyTierAlt) {
            enemyTier++;
        }

        GameScene.getInstance().showWave(turnCount);

        WaveGroup group = new WaveGroup();

        // Each turn starts from new points at the map positions, so ids from earlier turns are not
        // carried over.
        ArrayList<TimedPoint> spawns = new ArrayList<>();
        for (TimedPoint point : (ArrayList<TimedPoint>) dynamicWave.getSpawns()) {
            spawns.add(
                    new TimedPoint(point.getX(), point.getY(), null, 3, 0));
        }

        int spawnPointIndex = 0;
        // Shared across the whole loop: once a category reaches its cap, its types stay excluded
        // for the rest of this turn.
        LinkedHashSet excludedTypes = new LinkedHashSet();
        int nestSpawnedCount = 0;
        int specialSpawnedCount = 0;
        int bossSpawnedCount = 0;

        int zombieType = -1;
        // Places spawnBudget enemies one at a time on random points. nextInt needs a positive
        // bound, so the map needs at least three spawn points.
        for (int i = 0; i < spawnBudget; i++) {
            // the last two spawn points are never picked
            spawnPointIndex = GalaxyReconApp.getInstance().random.nextInt(dynamicWave.getSpawns().size() - 2);

            TimedPoint spawnPoint = spawns.get(spawnPointIndex);

            // Even turns draw freely with no caps. Odd turns apply the nest, special and boss caps
            // and keep redrawing from the remaining types until one fits.
            if (turnCount % 2 == 0) {
                zombieType = EnemyTable.pickEnemyType(waveIndex);
            } else {

                zombieType = EnemyTable.pickEnemyTypeExcluding(waveIndex, excludedTypes);
                boolean redraw;
                do {
                    redraw = false;

                    // Example with spawnTier 1: the first nest drawn is kept, and a second nest
                    // adds EnemyTable.nestEnemies to the exclusions and triggers a redraw.
                    boolean zombieIsNest = zombieType == 9
                            || zombieType == 8
                            || zombieType == 4;
                    if (zombieIsNest) {
                        if (nestSpawnedCount < spawnTier) {
                            nestSpawnedCount++;
                        } else {
                            excludedTypes.addAll(EnemyTable.nestEnemies);
                            redraw = true;
                        }
                    }

                    boolean zombieIsSpecial = zombieType == 10
                            || zombieType == 16;
                    if (zombieIsSpecial) {
                        if (specialSpawnedCount < enemyTier) {
                            specialSpawnedCount++;
                        } else {
                            excludedTypes.addAll(EnemyTable.specialEnemies);
                            redraw = true;
                        }
                    }

                    boolean zombieIsBoss = zombieType == 3
                            || zombieType == 19;
                    if (zombieIsBoss) {
                        if (bossSpawnedCount < bossLimit) {
                            bossSpawnedCount++;
                        } else {
                            excludedTypes.addAll(EnemyTable.bossEnemies);
                            redraw = true;
                        }
                    }
                    // The loop checks the new type again, since a redraw may land in another
                    // capped category.
                    if (redraw)
                        zombieType = EnemyTable.pickEnemyTypeExcluding(waveIndex, excludedTypes);
                } while (redraw);
            }
            // The point's progress becomes the number of ids it holds, for example 3 after three
            // enemies land there. spawnGroup treats a positive progress as the delay it passes to
            // spawnAfterDelay.
            spawnPoint.addId(zombieType);
            spawnPoint.setProgress(((double) spawnPoint.getIds().size()));
        }
        group.setSpawns(spawns);
        waves.add(group);
    }

    /**
     * Registers every remaining spawn of currentWave in one pass by recursing once per spawn. The
     * method is synchronized, and Java monitors are reentrant, so the recursive calls reuse the
     * lock already held.
     */
    private synchronized void scheduleSpawns() {
        if (currentSpawn != null) {
            Log.v(TAG, "delay " + currentSpawn.getTime());
            Log.v(TAG, "number " + spawnIndex);
            // The indices are copied before spawnIndex moves, so each callback receives the wave
            // and spawn it was scheduled for.
            int spawnIndex_local = spawnIndex;
            int waveIndex_local = waveIndex;
            // A positive time is passed, with a SpawnCallback, into a b_2 that is registered with
            // the scene; otherwise a SpawnTaskD is handed to the engine's a(...).
            if (currentSpawn.getTime() > 0) {
                b_2 timer =
                        new b_2(currentSpawn.getTime(),
                                new SpawnCallback(this, waveIndex_local, spawnIndex_local));
                GameScene.getInstance().registerHandler(timer);
            } else {
                ResourceManager.getInstance().engine
                        .a(new SpawnTaskD(this, waveIndex_local, spawnIndex_local));
            }
            // Moving to the next spawn, or to null after the last one, is what ends the recursion.
            if (currentWave != null) {
                spawnIndex++;
                if (spawnIndex < currentWave.getSpawns().size())
                    currentSpawn = (TimedPoint) currentWave.getSpawns().get(spawnIndex);
                else
                    currentSpawn = null;
            }
            scheduleSpawns();
        }
    }

    /**
     * Reads groups whose name starts with tutorial. For each event starting with gun, zombie1 or
     * zombie2 it stores event.b() and event.c() as a pair, and a later match replaces an earlier
     * one.
     */
    private void parseTutorialPositions() {
        ArrayList waves = levelData.g();
        for (f group : (ArrayList<f>) waves) {
            if (!group.a().startsWith("tutorial"))
                continue;
            for (e event : (ArrayList<e>) group.b()) {
                if (event.a().startsWith("gun"))
                    gunPosition = new float[]{event.b(), event.c()};
                if (event.a().startsWith("zombie1"))
                    zombie1Position = new float[]{event.b(), event.c()};
                if (event.a().startsWith("zombie2"))
                    zombie2Position = new float[]{event.b(), event.c()};
            }
        }
    }

    /**
     * Each event in a destination group becomes a Destination built from b(), c(), d() and e(); it
     * is attached to the scene and kept for advanceZone.
     */
    private void loadDestinations() {
        ArrayList waves = levelData.g();
        for (f group : (ArrayList<f>) waves) {
            if (!group.a().startsWith("destination"))
                continue;
            for (e event : (ArrayList<e>) group.b()) {
                Destination destination = new Destination(event.b(), event.c(), event.d(),
                        event.e());
                GameScene.getInstance().attachEntity((org.andengine.c.c_2) destination);
                this.destinations.add(destination);
            }
        }
    }

    /**
     * Uses (100, 100) when no group named exactly player holds an event with a player property; if
     * several events have one, the last wins. The camera bounds use the products c()*a() and
     * d()*b() of levelData.
     */
    private void placePlayer() {
        float playerX = 100;
        float playerY = 100;
        ArrayList groups = levelData.g();
        for (f group : (ArrayList<f>) groups) {
            if (!group.a().equals("player")) {
                continue;
            }
            ArrayList events = group.b();
            int count = events.size();

            for (int i = 0; i < count; i++) {
                e event = (e) events.get(i);
                // Copies each h pair of the event into a map so that properties can be tested by
                // key; the loaders below repeat this pattern.
                HashMap map = new HashMap();
                int mapSize = event.f().size();
                for (int j = 0; j < mapSize; j++) {
                    map.put(((h) event.f().get(j)).a(),
                            ((h) event.f().get(j)).b());
                }

                if (map.containsKey("player")) {
                    playerX = event.b();
                    playerY = event.c();
                }
            }
        }
        GameScene.getInstance().getPlayer().setPosition(playerX, playerY);
        ResourceManager.getInstance().gameModel
                .setCameraBounds(ResourceManager.getInstance().gameModel.getCameraX(), ResourceManager.getInstance().gameModel.getCameraY(),
                        levelData.c() * levelData.a(), levelData.d() * levelData.b());
    }

    /**
     * For each event in a spec group that has a type property, attaches a decor sprite to
     * shotTurret, using the parsed number as the decor texture index. Both exception types are
     * caught outside the loops, so one non-numeric type stops every special after it.
     */
    private void spawnSpecials() {
        ArrayList waves;
        try {
            waves = levelData.g();
            for (f group : (ArrayList<f>) waves) {
                if (!group.a().startsWith("spec")) {
                    continue;
                }
                ArrayList events = group.b();
                int count = events.size();

                for (int i = 0; i < count; i++) {
                    e event = (e) events.get(i);
                    HashMap map = new HashMap();
                    int mapSize = event.f().size();
                    for (int j = 0; j < mapSize; j++) {
                        map.put(((h) event.f().get(j)).a(),
                                ((h) event.f().get(j)).b());
                    }

                    if (map.containsKey("type")) {
                        int type = Integer.parseInt((String) map.get("type"));
                        org.andengine.c.e.e specSprite =
                                new org.andengine.c.e.e(event.b(), event.c(),
                                        ResourceManager.getInstance().getDecorTexture(type), ResourceManager.getInstance().vertexManager);
                        GameScene.getInstance().shotTurret.attach(specSprite);
                        Log.v(TAG, "SPEC");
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
     * Counts the units of the enemy's formation that are still moving and shows the lose banner if
     * formation.total is larger. Example: total 5 with 4 moving shows it, while 5 moving does not.
     * An enemy without a formation is ignored.
     */
    public static void checkLevelComplete(Enemy enemy) {
        if (enemy.formation != null) {
            int inChannelCount = 0;
            ArrayList formationUnits = enemy.formation.getUnits();
            for (Enemy unit : (ArrayList<Enemy>) formationUnits) {
                if (unit.isMoving())
                    inChannelCount++;
            }

            if (enemy.formation.total > inChannelCount) {
                GameScene.getInstance().showLoseBanner();
            }
        }
    }

    /**
     * For each event with an ally property, looks that value up among the
     * GameBalance.zombieTypeIds keys and creates an ally of the mapped type at the event's point.
     * An unknown code creates nothing.
     */
    private void loadAllies() {
        final ArrayList groups = levelData.g();

        for (f group : (ArrayList<f>) groups) {
            if (!group.a().startsWith("allies")) {
                continue;
            }
            ArrayList events = group.b();

            for (e event : (ArrayList<e>) events) {
                HashMap mapSize = new HashMap();
                int events_size = event.f().size();
                for (int j = 0; j < events_size; j++) {
                    mapSize.put(((h) event.f().get(j)).a(),
                            ((h) event.f().get(j)).b());
                }

                if (mapSize.containsKey("ally")) {

                    int type;
                    Set<String> entrySet = GameBalance.zombieTypeIds.keySet();
                    for (String code : entrySet) {
                        if (mapSize.get("ally").equals(code)) {
                            type = ((Integer) GameBalance.zombieTypeIds.get(code)).intValue();
                            BaseEnemy2 ally = EnemyTable.createEnemy(event.b(), event.c(), type);
                            addAlly(ally);
                        }
                    }

                }
            }
        }
    }

    /**
     * Reads only a group named exactly nests. The type comes from property values, not keys: fast
     * gives 8, slow gives 9 and simple gives 4. If several appear, the later check wins, so simple
     * beats slow and slow beats fast.
     */
    private void loadNests() {
        ArrayList groups = levelData.g();
        for (f group : (ArrayList<f>) groups) {
            if (!group.a().equals("nests")) {
                continue;
            }
            ArrayList<e> events = group.b();

            for (e event : events) {
                HashMap map = new HashMap();
                int eventsSize = event.f().size();
                for (int i = 0; i < eventsSize; i++) {
                    map.put(((h) event.f().get(i)).a(),
                            ((h) event.f().get(i)).b());
                }
                BaseEnemy2 nest = null;

                if (map.containsValue("fast"))
                    nest = EnemyTable.createEnemy(event.b(), event.c(), 8);
                if (map.containsValue("slow"))
                    nest = EnemyTable.createEnemy(event.b(), event.c(), 9);
                if (map.containsValue("simple"))
                    nest = EnemyTable.createEnemy(event.b(), event.c(), 4);

                if (nest != null) {
                    // Nests are placed with their AI off and added to totalEnemies directly,
                    // because they do not pass through parseWaveEvent.
                    nest.deactivateAi();
                    this.totalEnemies++;
                    addEnemy(nest);
                }
            }
        }
    }

    /**
     * Copies the group.c() pairs of every level_info group into a map and sets flags by key.
     * Values matter only for the limits and the texts.
     */
    private void readLevelInfo() {
        ArrayList waves = levelData.g();
        for (f group : (ArrayList<f>) waves) {
            if (group.a().startsWith("level_info")) {
                HashMap infoMap = new HashMap();
                int s = group.c().size();
                for (int i = 0; i < s; i++) {
                    infoMap.put(((g) group.c().get(i))
                            .a(), ((g) group.c().get(i)).b());
                }

                // Only a positive time_limit enables the limit; 0 or a negative value keeps
                // hasTimeLimit false and elapsedTime at -1.
                if (infoMap.containsKey("time_limit")) {
                    float limit = Float.parseFloat(String.valueOf(infoMap.get("time_limit")));
                    if (limit > 0) {
                        hasTimeLimit = true;
                        timeLimit = limit;
                        elapsedTime = 0;
                    }
                }

                // Texts are looked up with the language as a prefix, for example uk_win_text when
                // getSupportedLanguage returns uk. Missing keys keep the resource defaults.
                String lang = GalaxyReconApp.getSupportedLanguage();
                // defence, delivery and destination act as flags by presence alone; their values
                // are ignored.
                if (infoMap.containsKey("defence")) {
                    isDefence = true;
                    Log.v(TAG, "Level defence");
                }
                if (infoMap.containsKey("delivery")) {
                    isDelivery = true;
                    Log.v(TAG, "Level delivery");
                }

                if (infoMap.containsKey(lang + "_win_text") ) {
                    winText = (String) infoMap.get(lang + "_win_text");
                }
                if (infoMap.containsKey(lang + "_loss_text") ) {
                    loseText = (String) infoMap.get(lang + "_loss_text");
                }
                if (infoMap.containsKey(lang + "_start_text") ) {
                    startText = (String) infoMap.get(lang + "_start_text");
                }

                if (infoMap.containsKey("destination")) {
                    hasDestination = true;
                }

                // A positive time_limit_lose makes the constructor register a ResumeCallback that
                // receives this value.
                if (infoMap.containsKey("time_limit_lose")) {
                    float limit = Float.parseFloat(String.valueOf(infoMap.get("time_limit_lose")));
                    if (limit > 0) {
                        hasTimeLimitLose = true;
                        loseTimeLimit = limit;
                        elapsedTime = 0;
                    }
                }
            }
        }
    }

    /**
     * Builds one WaveGroup per wave_ group, in the order levelData.g() returns them; that order is
     * the play order onEnemyKilled follows.
     */
    private ArrayList parseWaves() {
        final ArrayList groups = levelData.g();

        ArrayList waves = new ArrayList();
        for (f group : (ArrayList<f>) groups) {
            if (!group.a().startsWith("wave_")) {
                continue;
            }
            WaveGroup wave = new WaveGroup();
            ArrayList list = new ArrayList();
            ArrayList events = group.b();
            int count = events.size();
            for (int i = 0; i < count; i++) {
                // A bad number skips only this event, so the rest of the wave still loads.
                try {
                    e event = (e) events.get(i);
                    parseWaveEvent(wave, list, event, false);
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
            }
            // Spawns are sorted by TimedPoint's own ordering before they are stored in the wave.
            Collections.sort(list);
            wave.setSpawns(list);
            waves.add(wave);
        }

        return waves;
    }

    /**
     * Collects spawn events from groups whose name starts with wave, turning each into a point
     * with an empty id list; setSpawns is called with each matching group's list in turn. Other
     * event properties are not read.
     */
    private WaveGroup buildWaveFromSpawns() {
        ArrayList groups = levelData.g();

        ArrayList events;
        int count;
        WaveGroup wave = new WaveGroup();
        for (f group : (ArrayList<f>) groups) {
            if (!group.a().startsWith("wave")) {
                continue;
            }
            ArrayList list = new ArrayList();
            events = group.b();
            count = events.size();
            for (int i = 0; i < count; i++) {
                try {
                    e event = (e) events.get(i);
                    if (event.a().startsWith("spawn")) {
                        int x = event.b();
                        int y = event.c();
                        ArrayList ids = new ArrayList();
                        list.add(new TimedPoint(x, y, ids, 0, 0));
                    }
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
            }
            wave.setSpawns(list);
        }

        return wave;
    }

    /**
     * Attaches a BlockBody to backgroundSprite. Type 0 is passed for collision_walls and type 1
     * for collision_holes.
     */
    private static void addCollisionBlock(int x, int y, int width, int height, int type) {
        GameScene.getInstance().backgroundSprite.attach(new BlockBody(x, y, width, height, type));
    }

    /**
     * The b(), c(), d() and e() values of each event are cast to int before the block is built.
     */
    private void loadCollisionWalls() {
        ArrayList groups = levelData.g();
        for (f group : (ArrayList<f>) groups) {
            if (group.a().equals("collision_walls")) {
                ArrayList events = group.b();
                int count = events.size();
                for (int i = 0; i < count; i++) {
                    e event = (e) events.get(i);
                    addCollisionBlock((int) event.b(), (int) event.c(),
                            (int) event.d(), (int) event.e(), 0);
                }
            }
            if (group.a().equals("collision_holes")) {
                ArrayList events = group.b();
                int count = events.size();
                for (int i = 0; i < count; i++) {
                    e event = (e) events.get(i);
                    addCollisionBlock((int) event.b(), (int) event.c(),
                            (int) event.d(), (int) event.e(), 1);
                }
            }
        }
    }

    /**
     * Only the last character of a box name is parsed, so box3 gives 3 and box12 gives 2. Objects
     * whose name does not start with box are skipped.
     */
    private void loadObjects() {
        ArrayList groups = levelData.g();
        for (f group : (ArrayList<f>) groups) {
            if (group.a().equals("objects")) {
                ArrayList events = group.b();
                int count = events.size();
                for (int i = 0; i < count; i++) {
                    e event = (e) events.get(i);
                    HashMap map = new HashMap();
                    int mapSize = event.f().size();
                    for (int j = 0; j < mapSize; j++) {
                        map.put(((h) event.f().get(j)).a(),
                                ((h) event.f().get(j)).b());
                    }
                    String name = (String) map.get("object");
                    if (name.startsWith("box")) {
                        String number =
                                name.substring(name.length() - 1, name.length());
                        int index = Integer.parseInt(number);
                        DroppingEnemy dropping =
                                new DroppingEnemy(event.b(), event.c(), index, (byte) 0);
                        GameScene.getInstance().waveManager.attach(dropping);
                    }
                }
            }
        }
    }

    /**
     * Each trigger_wave group yields one PathFollower zone, with barriers, spawn points and an
     * optional dialog; a group without a trigger_zone event is dropped. Events are handled in
     * group order, so a block event needs a trigger_zone event before it to have a zone to join.
     */
    private void loadTriggerWaves() {
        final ArrayList groups = levelData.g();
        for (f group : (ArrayList<f>) groups) {
            if (!group.a().startsWith("trigger_wave")) {
                continue;
            }
            SaveState dialog = null;
            ArrayList<TimedPoint> waves = new ArrayList();
            PathFollower zone = null;

            HashMap infoMap = new HashMap();
            int size = group.c().size();
            for (int i = 0; i < size; i++) {
                infoMap.put(((g) group.c().get(i))
                        .a(), ((g) group.c().get(i)).b());
            }
            // optional is a group property. It is stored as zone.finished and keeps this group's
            // enemies out of totalEnemies until activateTriggerWave adds them.
            boolean optional = infoMap.containsKey("optional");

            for (e event : (ArrayList<e>) group.b()) {

                if (event.a().startsWith("trigger_zone")) {
                    zone = new PathFollower(event.b(), event.c(), event.d(),
                            event.e());
                    zone.finished = optional;
                    GameScene.getInstance().backgroundSprite.attach(zone);
                }
                if (event.a().startsWith("block")) {
                    HashMap<String, String> mapSize = new HashMap<>();
                    int eventsSize = event.f().size();
                    for (int j = 0; j < eventsSize; j++) {
                        mapSize.put(((h) event.f().get(j)).a(),
                                ((h) event.f().get(j)).b());
                    }
                    Barrier barrier = new Barrier(event.b(), event.c());
                    barrier.indestructible = mapSize.containsKey("stable");
                    zone.children.add(barrier);
                }

                if (event.a().startsWith("spawn")) {
                    try {
                        HashMap<String, String> mapSize = new HashMap<>();
                        int eventsSize = event.f().size();
                        for (int j = 0; j < eventsSize; j++) {
                            mapSize.put(((h) event.f().get(j)).a(),
                                    ((h) event.f().get(j)).b());
                        }
                        // Integer.parseInt throws NumberFormatException for a missing key as well,
                        // so a spawn without wave_delay or spawn_time is skipped by the catch.
                        int wave_delay =
                                Integer.parseInt((String) mapSize.get("wave_delay"));
                        int spawn_time =
                                Integer.parseInt((String) mapSize.get("spawn_time"));
                        int x = event.b();
                        int y = event.c();
                        ArrayList ids = new ArrayList();

                        // Each known type code that appears as a key gives a count; for example, a
                        // code key with value 3 adds that code's id three times.
                        Set<String> entrySet = GameBalance.zombieTypeIds.keySet();
                        for (String code : entrySet) {
                            if (mapSize.containsKey(code)) {
                                int number =
                                        Integer.parseInt((String) mapSize.get(code));
                                for (int j = 0; j < number; j++) {
                                    ids.add(GameBalance.zombieTypeIds.get(code));
                                }
                            }
                        }
                        if (!optional)
                            totalEnemies += ids.size();
                        waves.add(new TimedPoint(x, y, ids, wave_delay, spawn_time));
                    } catch (NumberFormatException nfe) {
                        nfe.printStackTrace();
                    }
                }
                if (event.a().startsWith("dialog")) {
                    dialog = new SaveState();
                    ArrayList sorted = new ArrayList();
                    for (h entry : (Iterable<h>) event.f()) {
                        // Keys are split on underscores. The first part must equal the current
                        // language, the third part becomes the first SortedEntry argument, and the
                        // fifth part the second; for example, uk_a_2_b_5 gives 2 and 5. Keys for
                        // other languages are ignored.
                        String[] substring = entry.a().split("_");
                        if (substring[0].equals(GalaxyReconApp.getSupportedLanguage())) {
                            String orderText = substring[4];
                            int pose = Integer.parseInt(substring[2]);
                            int order = Integer.parseInt(orderText);
                            String content = entry.b();
                            sorted.add(new SortedEntry(pose, order, content));
                        }
                    }
                    Collections.sort(sorted);
                    dialog.items = sorted;
                }
            }

            // Empty dialogs are not attached. The paths are sorted before activateTriggerWave
            // schedules them by index.
            if (zone != null) {
                if (dialog != null && dialog.items.size() > 0)
                    zone.spawner = dialog;
                Collections.sort(waves);
                zone.paths = waves;
                triggerWaves.add(zone);
            }
        }
    }

    /**
     * Builds a WaveSpawner for each trigger_zone group and gives it its numbered waves, barriers
     * and dialog. The zones are then sorted, and advanceZone activates the first one.
     */
    private void loadTriggerZones() {
        final ArrayList groups = levelData.g();
        ArrayList barriers = new ArrayList();
        for (f group : (ArrayList<f>) groups) {
            // Cleared at the top of every group, even before the name check. This is harmless
            // because ArrayList.addAll has already copied the barrier references into the previous
            // waveZone.spawned.
            barriers.clear();
            if (!group.a().startsWith("trigger_zone")) {
                continue;
            }
            WaveSpawner waveZone = null;
            SaveState dialog = null;
            ArrayList<WaveGroup> zoneWaves = new ArrayList();

            HashMap infoMap = new HashMap();
            int s = group.c().size();
            for (int i = 0; i < s; i++) {
                infoMap.put(((g) group.c().get(i))
                        .a(), ((g) group.c().get(i)).b());
            }
            boolean optional = infoMap.containsKey("optional");

            for (e event : (ArrayList<e>) group.b()) {
                if (event.a().startsWith("trigger_zone")) {
                    // The zone number is the third underscore part of the group name, for example
                    // 2 in trigger_zone_2. A parse failure is logged and leaves the number at 0.
                    int nameId = 0;
                    try {
                        String[] nameParts = group.a().split("_");
                        String number = nameParts[2];
                        Log.v(TAG, number);
                        nameId = Integer.parseInt(number);
                    } catch (Exception e) {
                        Log.v(TAG, e.getMessage());
                    }
                    waveZone = new WaveSpawner(event.b(), event.c(), event.d(),
                            event.e(), nameId);
                    // Here optional sets active, whereas loadTriggerWaves sets finished.
                    waveZone.active = optional;
                    GameScene.getInstance().foregroundSprite.attach(waveZone);

                    String[] nameParts = group.a().split("_");
                    String number = nameParts[2];
                    // Every group in the map named tz_<n>_… becomes one of this zone's waves. Its
                    // fourth underscore part is the order, for example 1 in tz_2_w_1, so such
                    // names need four parts.
                    for (f zoneGroup : (ArrayList<f>) groups) {
                        if (zoneGroup.a().startsWith("tz_" + number + "_")) {
                            WaveGroup waveGroup = new WaveGroup();
                            ArrayList spawns = new ArrayList();
                            for (e zoneEvent : (ArrayList<e>) zoneGroup.b()) {
                                parseWaveEvent(waveGroup, spawns, zoneEvent, optional);
                            }
                            waveGroup.setSpawns(spawns);
                            Collections.sort(spawns);
                            int order = Integer.parseInt(zoneGroup.a().split("_")[3]);
                            waveGroup.order = order;
                            zoneWaves.add(waveGroup);
                        }
                    }
                }

                if (event.a().startsWith("block")) {
                    HashMap mapSize = new HashMap();
                    int eventsSize = event.f().size();
                    for (int j = 0; j < eventsSize; j++) {
                        mapSize.put(((h) event.f().get(j)).a(),
                                ((h) event.f().get(j))
                                        .b());
                    }
                    Barrier barrier = new Barrier(event.b(), event.c());
                    barrier.indestructible = mapSize.containsKey("stable");
                    barriers.add(barrier);
                }

                if (event.a().startsWith("dialog")) {
                    dialog = new SaveState();
                    ArrayList sorted = new ArrayList();
                    for (h entry : (Iterable<h>) event.f()) {
                        String[] split = entry.a().split("_");
                        if (split[0].equals(GalaxyReconApp.getSupportedLanguage())) {
                            String orderText = split[4];
                            int pose = Integer.parseInt(split[2]);
                            int order = Integer.parseInt(orderText);
                            String content = entry.b();
                            sorted.add(new SortedEntry(pose, order, content));
                        }
                    }
                    Collections.sort(sorted);
                    dialog.items = sorted;
                }
            }

            if (waveZone != null) {
                if (dialog != null && dialog.items.size() > 0)
                    waveZone.sprite = dialog;
                // Zone waves are sorted with WaveGroup's own ordering after each one has been
                // given its order above.
                Collections.sort(zoneWaves);
                waveZone.waves = zoneWaves;
                waveZone.spawned.addAll(barriers);
                triggerZones.add(waveZone);
            }
        }

        // Zones are sorted only after all are built, so that advanceZone visits them in that
        // order.
        Collections.sort(triggerZones);

        advanceZone();
    }

    /**
     * A delivery group needs a trigger event for its boxes to be tracked: the trigger becomes a
     * CompletionBar whose total is the count property, and each obj event with a box object adds a
     * DroppingEnemy to its list. Without a trigger the boxes are still attached but not tracked.
     */
    private void loadDeliveries() {
        final ArrayList groups = levelData.g();
        for (f group : (ArrayList<f>) groups) {
            if (!group.a().startsWith("delivery")) {
                continue;
            }
            CompletionBar trigger = null;
            ArrayList list = new ArrayList();

            for (e event : (ArrayList<e>) group.b()) {
                HashMap mapSize = new HashMap();
                int eventsSize = event.f().size();
                for (int j = 0; j < eventsSize; j++) {
                    mapSize.put(((h) event.f().get(j)).a(),
                            ((h) event.f().get(j)).b());
                }
                if (event.a().startsWith("trigger")) {
                    trigger =
                            new CompletionBar(event.b(), event.c(), event.d(),
                                    event.e());
                    trigger.total =
                            Integer.parseInt((String) mapSize.get("count"));
                    GameScene.getInstance().backgroundSprite
                            .attach(trigger);
                }
                if (event.a().startsWith("obj")) {
                    String string = (String) mapSize.get("object");
                    if (string.startsWith("box")) {
                        // A non-digit last character falls back to index 0 instead of stopping the
                        // load.
                        try {
                            String number =
                                    string.substring(string.length() - 1, string.length());
                            int index = Integer.parseInt(number);
                            DroppingEnemy dropping =
                                    new DroppingEnemy(event.b(), event.c(), index);
                            GameScene.getInstance().waveManager.attach(dropping);
                            list.add(dropping);
                        } catch (NumberFormatException e) {
                            DroppingEnemy dropping =
                                    new DroppingEnemy(event.b(), event.c(), 0);
                            GameScene.getInstance().waveManager.attach(dropping);
                            list.add(dropping);
                        }
                    }
                }
            }

            if (trigger != null) {
                trigger.setItems(list);
                deliveries.add(trigger);
            }
        }
    }

    /**
     * Shared by parseWaves and loadTriggerZones. A spawn event appends a TimedPoint to list and,
     * unless optional, adds its enemy count to totalEnemies. A dialog event ending in pre becomes
     * group.endSprite and one ending in post becomes group.startSprite. onEnemyKilled shows
     * endSprite when a wave begins and startSprite once it is cleared.
     */
    private void parseWaveEvent(WaveGroup group, ArrayList list, e event,
                                boolean optional) {
        HashMap<String, String> map = new HashMap<>();
        int mapSize = event.f().size();
        for (int j = 0; j < mapSize; j++) {
            map.put(((h) event.f().get(j)).a(),
                    ((h) event.f().get(j)).b());
        }
        if (event.a().startsWith("spawn")) {
            // A missing wave_delay or spawn_time makes parseInt throw NumberFormatException.
            // parseWaves catches it per event; loadTriggerZones does not catch it.
            int wave_delay = Integer.parseInt((String) map.get("wave_delay"));
            int spawn_time = Integer.parseInt((String) map.get("spawn_time"));
            int x = event.b();
            int y = event.c();
            ArrayList ids = new ArrayList();

            Set<String> entrySet = GameBalance.zombieTypeIds.keySet();
            for (String code : entrySet) {
                if (map.containsKey(code)) {
                    int number = Integer.parseInt((String) map.get(code));
                    for (int j = 0; j < number; j++) {
                        ids.add(GameBalance.zombieTypeIds.get(code));
                    }
                }
            }

            // Example: one code key with value 4 and another with 2 give six ids and add 6 to
            // totalEnemies.
            list.add(new TimedPoint(x, y, ids, wave_delay, spawn_time));
            if (!optional)
                totalEnemies += ids.size();
        }
        if (event.a().startsWith("dialog")) {
            SaveState dialog = new SaveState();
            ArrayList sorted = new ArrayList();
            for (h entry : (Iterable<h>) event.f()) {
                String[] split = entry.a().split("_");
                if (split[0].equals(GalaxyReconApp.getSupportedLanguage())) {
                    String orderText = split[4];
                    int pose = Integer.parseInt(split[2]);
                    int order = Integer.parseInt(orderText);
                    String content = entry.b();
                    sorted.add(new SortedEntry(pose, order, content));
                }
            }
            Collections.sort(sorted);
            dialog.items = sorted;

            // A dialog with no lines in the current language is discarded, which leaves any
            // earlier sprite in place.
            if (dialog.items.size() > 0) {
                if (event.a().endsWith("pre")) {
                    group.endSprite = dialog;
                }
                if (event.a().endsWith("post")) {
                    group.startSprite = dialog;
                }
            }
        }
    }


    /**
     * Returns the lines for one tutorial step from the dialog_tutorial array. Steps 0 to 6 are
     * filled, and any other step gives an empty SaveState. For uk, step 0 first adds six extra
     * lines (indices 18 to 23) before the four common ones, so it holds ten entries.
     */
    public static SaveState tutorialDialog(int step) {
        SaveState dialog = new SaveState();
        switch (step) {
            case 0:
                if (GalaxyReconApp.language.equals("uk")) {
                    dialog.items.add(new SortedEntry(1, 4,
                            GameActivity.getInstance().getResources()
                                    .getStringArray(R.array.dialog_tutorial)[18]));
                    dialog.items.add(new SortedEntry(2, 2,
                            GameActivity.getInstance().getResources()
                                    .getStringArray(R.array.dialog_tutorial)[19]));
                    dialog.items.add(new SortedEntry(3, 4,
                            GameActivity.getInstance().getResources()
                                    .getStringArray(R.array.dialog_tutorial)[20]));
                    dialog.items.add(new SortedEntry(4, 2,
                            GameActivity.getInstance().getResources()
                                    .getStringArray(R.array.dialog_tutorial)[21]));
                    dialog.items.add(new SortedEntry(5, 4,
                            GameActivity.getInstance().getResources()
                                    .getStringArray(R.array.dialog_tutorial)[22]));
                    dialog.items.add(new SortedEntry(6, 2,
                            GameActivity.getInstance().getResources()
                                    .getStringArray(R.array.dialog_tutorial)[23]));
                }

                dialog.items.add(new SortedEntry(1, 2,
                        GameActivity.getInstance().getResources()
                                .getStringArray(R.array.dialog_tutorial)[0]));
                dialog.items.add(new SortedEntry(2, 1,
                        GameActivity.getInstance().getResources()
                                .getStringArray(R.array.dialog_tutorial)[1]));
                dialog.items.add(new SortedEntry(3, 2,
                        GameActivity.getInstance().getResources()
                                .getStringArray(R.array.dialog_tutorial)[2]));
                dialog.items.add(new SortedEntry(4, 2,
                        GameActivity.getInstance().getResources()
                                .getStringArray(R.array.dialog_tutorial)[3]));

                break;

            case 1:
                dialog.items.add(new SortedEntry(1, 2,
                        GameActivity.getInstance().getResources()
                                .getStringArray(R.array.dialog_tutorial)[4]));
                dialog.items.add(new SortedEntry(2, 2,
                        GameActivity.getInstance().getResources()
                                .getStringArray(R.array.dialog_tutorial)[5]));
                dialog.items.add(new SortedEntry(3, 1,
                        GameActivity.getInstance().getResources()
                                .getStringArray(R.array.dialog_tutorial)[6]));
                break;

            case 2:
                dialog.items.add(new SortedEntry(1, 2,
                        GameActivity.getInstance().getResources()
                                .getStringArray(R.array.dialog_tutorial)[7]));
                dialog.items.add(new SortedEntry(2, 2,
                        GameActivity.getInstance().getResources()
                                .getStringArray(R.array.dialog_tutorial)[8]));
                break;
            case 3:
                dialog.items.add(new SortedEntry(1, 2,
                        GameActivity.getInstance().getResources()
                                .getStringArray(R.array.dialog_tutorial)[9]));
                dialog.items.add(new SortedEntry(2, 1,
                        GameActivity.getInstance().getResources()
                                .getStringArray(R.array.dialog_tutorial)[10]));
                dialog.items.add(new SortedEntry(3, 2,
                        GameActivity.getInstance().getResources()
                                .getStringArray(R.array.dialog_tutorial)[11]));
                break;
            case 4:
                dialog.items.add(new SortedEntry(1, 2,
                        GameActivity.getInstance().getResources()
                                .getStringArray(R.array.dialog_tutorial)[12]));
                dialog.items.add(new SortedEntry(2, 2,
                        GameActivity.getInstance().getResources()
                                .getStringArray(R.array.dialog_tutorial)[13]));
                break;

            case 5:
                dialog.items.add(new SortedEntry(1, 2,
                        GameActivity.getInstance().getResources()
                                .getStringArray(R.array.dialog_tutorial)[14]));
                dialog.items.add(new SortedEntry(2, 1,
                        GameActivity.getInstance().getResources()
                                .getStringArray(R.array.dialog_tutorial)[15]));
                dialog.items.add(new SortedEntry(3, 2,
                        GameActivity.getInstance().getResources()
                                .getStringArray(R.array.dialog_tutorial)[16]));
                break;
            case 6:
                dialog.items.add(new SortedEntry(1, 2,
                        GameActivity.getInstance().getResources()
                                .getStringArray(R.array.dialog_tutorial)[17]));
                break;
        }
        return dialog;
    }

    /**
     * Registers a b_2 built from the delay, true, and a SpawnSequence holding the ids, position
     * and trigger; the enemies are created inside SpawnSequence.
     */
    public final void spawnAfterDelay(float x, float y, float delay,
                                      ArrayList ids, Updatable t) {
        b_2 timer =
                new b_2(delay, true, new SpawnSequence(this, ids, x, y, t));
        GameScene.getInstance().registerHandler(timer);
    }

    /**
     * Acts only when the scene is not paused or is at stage 10, and clears isPaused in every case.
     * Steps without a case, such as 4, 5 or 11, only unpause.
     */
    public final void runTutorialStep(int step) {
        if (!GameScene.getInstance().isPaused || GameScene.getInstance().stage == 10) {
            Log.v(TAG, "next tutorial " + step);
            switch (step) {

                // Three cash pickups at the gun point with offsets (0,0), (20,0) and (0,20), worth
                // 100, 100 and 200, for 400 in total.
                case 1:
                    CashItem item = (CashItem) GameScene.getInstance().cardPoolThree
                            .obtain(PickupType.CASH.ordinal());
                    item.startX = gunPosition[0];
                    item.startY = gunPosition[1];
                    item.amount = 100;
                    item.spawn();

                    CashItem item2 = (CashItem) GameScene.getInstance().cardPoolThree
                            .obtain(PickupType.CASH.ordinal());
                    item2.startX = gunPosition[0] + 20;
                    item2.startY = gunPosition[1];
                    item2.amount = 100;
                    item2.spawn();


                    CashItem item3 = (CashItem) GameScene.getInstance().cardPoolThree
                            .obtain(PickupType.CASH.ordinal());
                    item3.startX = gunPosition[0];
                    item3.startY = gunPosition[1] + 20;
                    item3.amount = 200;
                    item3.spawn();

                    item.attachTo(GameScene.getInstance().turretLayer);
                    item2.attachTo(GameScene.getInstance().turretLayer);
                    item3.attachTo(GameScene.getInstance().turretLayer);
                    break;

                // Steps 2, 3, 6, 8, 9, 12 and 14 each only register a b_2 with their callback,
                // passing 0.5, 3, 0.5, 2, 2, 1 and 0.5 respectively.
                case 2:
                    GameScene.getInstance().registerHandler(new b_2(0.5f, new ShieldCallback(this)));
                    break;
                case 3:
                    GameScene.getInstance().registerHandler(new b_2(3.0f,
                            new Stage2Callback(this)));
                    break;
                case 6:
                    GameScene.getInstance().registerHandler(new b_2(0.5f,
                            new Stage3Callback(this)));
                    break;
                case 7:
                    addEnemy(EnemyTable.createEnemy(zombie1Position[0], zombie1Position[1], 0));
                    addEnemy(EnemyTable.createEnemy(zombie1Position[0], zombie1Position[1], 0));
                    addEnemy(EnemyTable.createEnemy(zombie1Position[0], zombie1Position[1], 0));
                    // Three kills are needed before onEnemyKilled calls the next step.
                    tutorialStep = 3;
                    break;

                case 8:
                    GameScene.getInstance().registerHandler(new b_2(2, new ContactCallback(
                            this)));
                    break;
                case 9:
                    GameScene.getInstance().registerHandler(new b_2(2, new ContactCallbackB(
                            this)));
                    break;
                case 10:
                    // Step 10 advances the stage by itself, grants 400 ammo and applies the new
                    // stage.
                    GameScene.getInstance().stage++;
                    GameScene.getInstance().isPaused = false;
                    GameScene.getInstance().getPlayer().addAmmo(400);
                    GameScene.getInstance().applyStage();
                    break;
                case 12:
                    GameScene.getInstance().registerHandler(new b_2(1, new GrenadeCallback(
                            this)));
                    break;
                case 13:
                    // After step 7 set it to 3, this makes 12: the three earlier kills plus these
                    // nine, since killCount is not reset during the tutorial.
                    tutorialStep += 9;

                    addEnemy(EnemyTable.createEnemy(zombie2Position[0], zombie2Position[1], 0));
                    addEnemy(EnemyTable.createEnemy(zombie2Position[0], zombie2Position[1], 0));
                    addEnemy(EnemyTable.createEnemy(zombie2Position[0], zombie2Position[1], 0));
                    addEnemy(EnemyTable.createEnemy(zombie2Position[0], zombie2Position[1], 0));
                    addEnemy(EnemyTable.createEnemy(zombie2Position[0], zombie2Position[1], 0));
                    addEnemy(EnemyTable.createEnemy(zombie2Position[0], zombie2Position[1], 0));
                    addEnemy(EnemyTable.createEnemy(zombie2Position[0], zombie2Position[1], 0));
                    addEnemy(EnemyTable.createEnemy(zombie2Position[0], zombie2Position[1], 0));
                    addEnemy(EnemyTable.createEnemy(zombie2Position[0], zombie2Position[1], 0));
                    break;
                case 14:
                    GameScene.getInstance().registerHandler(new b_2(0.5f, new ContactCallbackC(this)));
                    break;
            }
        }
        GameScene.getInstance().isPaused = false;
    }

    /**
     * A positive progress routes the ids through spawnAfterDelay with that value; otherwise every
     * id is created at once at the point. Like scheduleSpawns, this is synchronized on the loader.
     */
    public final synchronized void spawnGroup(TimedPoint spawn) {
        if (spawn.getProgress() > 0) {
            spawnAfterDelay(spawn.getX(), spawn.getY(),
                    (float) spawn.getProgress(), spawn.getIds(), null);
        } else {
            for (int i = 0; i < spawn.getIds().size(); i++) {
                addEnemy(
                        EnemyTable.createEnemy(spawn.getX(), spawn.getY(), (int) spawn.getIds().get(i)));
                Log.v(TAG, "Enemy " + spawn.getIds().get(i) + " ");
            }
        }
    }

    /**
     * Runs once per zone: alive guards it, and destroy is called first. Optional zones add their
     * step count to totalEnemies only at this point. Each path gets an IntervalTimer with its time
     * and index, using SpawnAction for a positive progress and SpawnActionB otherwise.
     */
    public final void activateTriggerWave(PathFollower zone) {
        if (zone.alive) {
            zone.destroy();
            if (zone.spawner != null) {
                GameScene.getInstance().showDialog(zone.spawner);
            }
            if (zone.finished) {
                totalEnemies += zone.getStepCount();
            }
            for (int i = 0; i < zone.paths.size(); i++) {
                if (((TimedPoint) zone.paths.get(i)).getProgress() > 0)
                {
                    IntervalTimer timer = new IntervalTimer(((TimedPoint) zone.paths.get(i)).getTime(),
                            new SpawnAction(this, zone, i));
                    GameScene.getInstance().registerHandler(timer);
                } else {
                    IntervalTimer timer = new IntervalTimer(((TimedPoint) zone.paths.get(i)).getTime(),
                            new SpawnActionB(this, zone, i));
                    GameScene.getInstance().registerHandler(timer);
                }
            }

            currentTrigger = zone;
        }
    }

    /**
     * Starts a zone only while its running flag is set, then records it as currentTrigger.
     */
    public final void activateTriggerZone(WaveSpawner zone) {
        if (zone.running) {
            zone.start();
            currentTrigger = zone;
        }
    }

    /**
     * Attaches the enemy to waveManager and tracks it; only enemies with countsTowardKills raise
     * the number needed to clear the wave.
     */
    public final void addEnemy(BaseEnemy2 enemy) {
        GameScene.getInstance().waveManager.attach(enemy);
        this.enemies.add(enemy);
        if (enemy.countsTowardKills)
            this.enemiesToKill++;
    }

    /**
     * Allies get targeting turned on and are kept in allies rather than enemies, so they never
     * count toward enemiesToKill.
     */
    public final void addAlly(BaseEnemy2 enemy) {
        enemy.setTargeting(true);
        GameScene.getInstance().waveManager.attach(enemy);
        this.allies.add(enemy);
    }

    /**
     * Only moving enemies look for a new target.
     */
    public final void updateEnemies() {
        for (BaseEnemy2 enemy : (ArrayList<BaseEnemy2>) this.enemies) {
            if (enemy.isMoving())
                enemy.findTarget();
        }
    }

    /**
     * A leaked enemy that was not killed leaves the kill counts alone; in defence mode it is
     * removed from allies, and the lose banner appears when none remain. Any other death counts
     * toward progress and toward the wave.
     */
    public final void onEnemyKilled(BaseEnemy2 enemy) {
        if (enemy.leaked && !enemy.killed) {
            if (this.isDefence) {
                this.allies.remove(enemy);
                if (this.allies.size() <= 0) {
                    GameScene.getInstance().showLoseBanner();
                }
            }
        } else {

            spawnedCount++;
            killCount++;
            // Example: with enemiesToKill at 5, the fifth kill clears the wave.
            if (killCount >= enemiesToKill) {
                if (GameScene.getInstance().isTutorial) {
                    if (killCount >= tutorialStep) {
                        runTutorialStep(++GameScene.getInstance().stage);
                    }
                } else {

                    // Endless mode appends the next wave before waveIndex moves, so the lookup
                    // below always finds one.
                    if (dynamicWave != null) {
                        generateWave();
                    }

                    GameScene scene = GameScene.getInstance();
                    // Shows the cleared wave's post dialog.
                    if (currentWave != null && currentWave.startSprite != null) {
                        scene.showDialog(currentWave.startSprite);
                    }

                    // The counters restart; enemiesToKill grows again as the next wave's enemies
                    // are added.
                    killCount = 0;
                    enemiesToKill = 0;

                    waveIndex++;
                    if (waveIndex < this.waves.size()) {
                        spawnIndex = 0;
                        currentWave = (WaveGroup) waves.get(waveIndex);

                        // Shows the new wave's pre dialog before its spawns are scheduled.
                        if (currentWave.endSprite != null) {
                            scene.showDialog(currentWave.endSprite);
                        }

                        currentSpawn = ((TimedPoint) currentWave.getSpawns().get(0));
                        waveSize = currentWave.getSpawnCount();
                    } else
                        currentWave = null;

                    if (currentWave != null)
                        scheduleSpawns();
                }
            }
        }
    }

    /**
     * The first call activates zone 0 without a message, and later calls show the
     * move-to-next-point message first. Past the last zone, a destination level shows the exit
     * message and activates the first destination, and does so again on every further call. With
     * no zones at all, nothing happens, even in a destination level.
     */
    public final void advanceZone() {
        if (triggerZones.size() <= 0)
            return;

        zoneIndex++;
        if (zoneIndex < triggerZones.size()) {

            if (zoneIndex > 0)
            GameScene.getInstance().showMessage(
                    GameActivity.getInstance().getString(R.string.msg_move_to_next_point));
            ((WaveSpawner) this.triggerZones.get(zoneIndex)).activate();
        } else if (hasDestination) {
            GameScene.getInstance().showMessage(
                    GameActivity.getInstance().getString(R.string.msg_move_to_exit));
            ((Destination) this.destinations.get(0)).activate();
        }
    }

}
