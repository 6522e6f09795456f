/*
 * A trigger zone that releases enemies wave by wave. use() shows the optional conversation, marks
 * the zone inactive and starts the first wave, then on the update thread detaches the zone and
 * attaches its block boxes. nextWave resets the per-wave counters and selects the wave's first
 * spawn point. generateTypedEnemies spawns that point's enemies and chains to the next point,
 * after its start delay if positive. onEnemyDie advances waves as each wave's enemies die, and
 * kills non-stable blocks when all enemies are dead. currentWave, mCurrentSpawnNumber and
 * currentSpawnPoint are the shared cursor these methods move.
 */
package com.stfalcon.galaxyrecon.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.stfalcon.galaxyrecon.conversation.Conversation;
import com.stfalcon.galaxyrecon.factories.EnemyFactory;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.objects.subjects.BlockBox;
import com.stfalcon.galaxyrecon.scenes.GameScene;

import java.util.ArrayList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;

public class TriggerZoneWaves extends Sprite implements ITrigger {

    public static final String LOG_TAG = "GalaxyRecon_" + TriggerZoneWaves.class.getName();

    public ArrayList<Wave> waves = new ArrayList<>();
    public Conversation conversation;
    public boolean isOptional;
    public boolean isActive = true;
    public ArrayList<BlockBox> blockBoxes = new ArrayList<>();
    public int dieEnemyCount;
    /**
     * -1 until nextWave first increments it to 0; reaching waves.size() means all waves are done.
     */
    public int currentWave = -1;
    /**
     * Set to null once the current wave's spawn points are used up, which stops
     * generateTypedEnemies.
     */
    public SpawnPoint currentSpawnPoint;
    /**
     * Lazy cache of the total across all waves; zero means not yet computed.
     */
    private int enemyCount;
    /**
     * Deaths in the current wave, reset by nextWave.
     */
    private int dieEnemyInWave;
    /**
     * Index into the current wave's spawn points; nextWave sets it to -1 so the first
     * nextSpawnPoint lands on 0.
     */
    private int mCurrentSpawnNumber;

    public TriggerZoneWaves(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY, pWidth, pHeight, ResourcesManager.getInstance().transparentRegion, ResourcesManager.getInstance().vbom);

        createBody();
    }

    private void createBody() {
        Body body = PhysicsFactory.createBoxBody(GameScene.getInstance().getPhysicsWorld(), this.getX()+this.getWidth()/2f, this.getY()+this.getHeight()/2f, this.getWidth(), this.getHeight(), BodyDef.BodyType.KinematicBody, GameScene.TRIGGER_FIXTURE_DEF);
        body.setUserData(this);
        GameScene.getInstance().getPhysicsWorld().registerPhysicsConnector(new PhysicsConnector(this, body, false, false));
    }

    /**
     * The first wave starts immediately, while detaching and block creation wait for the update
     * thread.
     */
    public void use() {
        if(conversation != null){
            GameScene.getInstance().showConversationDialog(conversation);
        }

        isActive = false;
        nextWave();

        ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                TriggerZoneWaves.this.setIgnoreUpdate(true);
                TriggerZoneWaves.this.clearUpdateHandlers();
                TriggerZoneWaves.this.detachSelf();
                attachBlocks();
            }
        });
    }

    /**
     * Needs currentWave to be at least 0, which nextWave ensures. With 2 spawn points, the index
     * goes -1 to 0 (first point), 1 (second), then 2, which gives null.
     */
    public void nextSpawnPoint() {

        if (currentWave < waves.size()){
            if(++mCurrentSpawnNumber < waves.get(currentWave).getSpawnPoints().size()) {
                currentSpawnPoint = waves.get(currentWave).getSpawnPoints().get(mCurrentSpawnNumber);
            } else {
                currentSpawnPoint = null;
            }
        }
    }

    public void generateTypedEnemies() {
        if (currentWave < waves.size()){

            if (currentSpawnPoint != null){
                // A positive per-enemy delay hands the list and this zone to the level's
                // createSpriteSpawnTimeHandler for staggered spawning. Otherwise every enemy is
                // created at once at the point.
                if(currentSpawnPoint.getMobSpawnDelay() > 0) {
                    GameScene.getInstance().level.createSpriteSpawnTimeHandler(
                            currentSpawnPoint.getX(),
                            currentSpawnPoint.getY(),
                            (float) currentSpawnPoint.getMobSpawnDelay(),
                            currentSpawnPoint.getWaveEnemies(),
                            this);
                } else {
                    for(int i = 0 ; i < currentSpawnPoint.getWaveEnemies().size() ; i++){
                        SimpleEnemy simpleEnemy = EnemyFactory.getEnemy(
                                currentSpawnPoint.getX(),
                                currentSpawnPoint.getY(),
                                currentSpawnPoint.getWaveEnemies().get(i));

                        // Each enemy gets this zone as its triggerZone before it is attached to
                        // the level.
                        simpleEnemy.setIsFromWave(false);
                        simpleEnemy.triggerZone = this;
                        GameScene.getInstance().level.attachEnemy(simpleEnemy);
                    }
                }

                // When another spawn point follows, its start delay is used as the TimerHandler's
                // seconds, counted from when this point began spawning, not from when its
                // staggered enemies finish. The timer unregisters itself before advancing. A delay
                // of 0 advances right away, so consecutive zero-delay points all spawn within one
                // call.
                if(mCurrentSpawnNumber + 1 < waves.get(currentWave).getSpawnPoints().size()){
                    if (waves.get(currentWave).getSpawnPoints().get(mCurrentSpawnNumber+1).getStartWaveDelay() > 0L) {
                        GameScene.getInstance().registerUpdateHandler(new TimerHandler(waves.get(currentWave).getSpawnPoints().get(mCurrentSpawnNumber+1).getStartWaveDelay(), new ITimerCallback() {
                            @Override
                            public void onTimePassed(TimerHandler pTimerHandler) {
                                GameScene.getInstance().unregisterUpdateHandler(pTimerHandler);
                                nextSpawnPoint();
                                generateTypedEnemies();
                            }
                        }));
                    } else {
                        nextSpawnPoint();
                        generateTypedEnemies();
                    }
                }

            }
        }
    }

    /**
     * Sums every spawn point in every wave: waves of 4 and 6 enemies give 10. The total is cached
     * once nonzero.
     */
    public int getEnemiesCount() {
        if(enemyCount == 0) {
            for(Wave wave : waves){
                for(SpawnPoint spawnPoint : wave.getSpawnPoints()) {
                    enemyCount += spawnPoint.getWaveEnemies().size();
                }
            }
        }
        return enemyCount;
    }

    /**
     * The total check comes first, so the final death destroys blocks rather than starting a wave.
     * Otherwise dieEnemyInWave is incremented and compared with the current wave's count. With
     * waves of 4 and 6, the 4th death starts wave 1 and the 10th destroys blocks.
     */
    @Override
    public void onEnemyDie() {
        GameScene.getInstance().level.dieEnemyCount++;
        dieEnemyCount++;
        if(dieEnemyCount >= getEnemiesCount()) {
            destroyBlocks();
        } else if (++dieEnemyInWave >= waves.get(currentWave).getEnemyCount()) {
            nextWave();
        }
    }

    /**
     * Centre of the zone, as x then y.
     */
    @Override
    public float[] getCoordinate() {
        return new float[]{
                this.getX()+ this.getWidth()/2f,
                this.getY() + this.getHeight()/2f
        };
    }

    /**
     * Counters are reset before the increment. Once currentWave reaches waves.size(), nothing more
     * is spawned.
     */
    private void nextWave() {
        dieEnemyInWave = 0;
        mCurrentSpawnNumber = -1;
        currentWave++;
        if(currentWave < waves.size()) {
            nextSpawnPoint();
            generateTypedEnemies();
        }
    }

    private void destroyBlocks() {
        // Blocks marked stable are left alone.
        for (BlockBox blockBox : blockBoxes) {
            if (!blockBox.isStable) {
                blockBox.onDie();
            }
        }
    }

    private void attachBlocks() {
        // Each block is created, then attached to the GameScene object layer.
        for (BlockBox blockBox : blockBoxes) {
            blockBox.create();
            GameScene.getInstance().objectLayer.attachChild(blockBox);
        }
    }
}
