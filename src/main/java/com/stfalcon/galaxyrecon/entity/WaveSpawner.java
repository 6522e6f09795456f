package com.stfalcon.galaxyrecon.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.OffscreenArrow;
import com.stfalcon.galaxyrecon.model.SaveState;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.entity.obstacle.Barrier;
import com.stfalcon.galaxyrecon.scene.GameScene;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.d.a.a.d;

/**
 * Spawner zone in the physics world that runs its WaveGroups one after another. A kinematic sensor
 * body linked through a SpawnerBody keeps its arrow updated. start calls advanceWave, which resets
 * per-wave counters and, while waves remain, loads the wave's first TimedPoint and posts a
 * SpawnTask; SpawnTask and SpawnTaskCallback then walk the rest of that wave. Each update call
 * counts one step: once the steps reach the id total of all waves, it advances the level zone and
 * destroys barriers that are not indestructible; otherwise it starts the next wave when the
 * current wave's id count is reached.
 */
public class WaveSpawner extends OffscreenArrow implements Updatable, Comparable {
    public static final String TAG = "GalaxyRecon_" + WaveSpawner.class.getName();
    /**
     * WaveGroups, visited in list order through waveIndex.
     */
    public ArrayList waves;
    public boolean running;
    public ArrayList spawned;
    public SaveState sprite;
    /**
     * Index of currentSpawn within the current wave; advanceWave sets it to -1 so the first
     * loadNextSpawn lands on 0.
     */
    int spawnIndex;
    public TimedPoint currentSpawn;
    /**
     * Starts at -1 so that the first advanceWave moves to wave 0.
     */
    public int waveIndex;
    /**
     * Read only by compareTo.
     */
    private int priority;
    /**
     * update calls since the current wave began; advanceWave resets it.
     */
    private int waitTicks;
    public int tickCount;
    /**
     * Id total over all waves, summed lazily in update; 0 means not yet summed.
     */
    private int totalTicks;
    public boolean active;

    public WaveSpawner(float x, float y, float width, float height, int priority) {
        super(x, y, width, height, ResourceManager.getInstance().vertexBufferObjectManager, ResourceManager.getInstance().shaderProgram);
        this.waves = new ArrayList();
        this.running = true;
        this.spawned = new ArrayList();
        this.waveIndex = -1;
        this.priority = priority;
        // Body centred on the rectangle, with its user data pointing back to this spawner.
        Body body = d.a(GameScene.attachCamera().getPhysicsWorld(),
                this.getX() + this.getWidth() / 2,
                this.getY() + this.getHeight() / 2,
                getWidth(), getHeight(), BodyDef.BodyType.KinematicBody,
                GameScene.SENSOR_FIXTURE);
        body.setUserData(this);
        GameScene.attachCamera().getPhysicsWorld().a(new SpawnerBody(this, this, body));

    }

    final void markHidden() {
        this.shown = false;
    }

    /**
     * Moves to the next wave and starts its first spawn. Past the last wave it only resets the
     * counters: with one wave, the first call moves waveIndex from -1 to 0 and posts a SpawnTask,
     * and the second call moves it to 1 and spawns nothing.
     */
    private void advanceWave() {
        this.waitTicks = 0;
        this.spawnIndex = -1;
        ++this.waveIndex;
        if (this.waveIndex < this.waves.size()) {
            this.loadNextSpawn();
            this.spawnNext();
        }

    }

    @Override
    public final void update() {
        // The level's spawnedCount is raised on every call, including the final one.
        ++GameScene.attachCamera().level.spawnedCount;
        ++this.tickCount;
        // Total number of enemies over all waves, summed on first call
        if (this.totalTicks == 0) {
            Iterator waveGroupIterator = this.waves.iterator();

            while (waveGroupIterator.hasNext()) {
                WaveGroup waveGroup = (WaveGroup) waveGroupIterator.next();
                Iterator spawnIterator = waveGroup.getSpawns().iterator();
                while(spawnIterator.hasNext()) {
                	TimedPoint spawn = (TimedPoint)spawnIterator.next();
                	int sum = this.totalTicks;
                	this.totalTicks = sum + spawn.getIds().size();
                }
            }
        }

        // Waves with 3 and 2 ids give totalTicks 5; the fifth call advances the zone and returns
        // without checking the current wave.
        if(this.tickCount >= this.totalTicks) {
            GameScene.attachCamera().level.advanceZone();
            Iterator barrierIterator = this.spawned.iterator();
            while(barrierIterator.hasNext()) {
            	Barrier barrier = (Barrier)barrierIterator.next();
            	if(!barrier.indestructible) {
                		barrier.destroy();
            	}
            }
            return;
        }
        
        // Pre-increment: in a wave of 3 ids, the third call since the wave began starts the next
        // wave. waveIndex must be a valid index here, so start must have run first.
        if(++this.waitTicks >= ((WaveGroup)this.waves.get(this.waveIndex)).getSpawnCount()) {
            this.advanceWave();
        }
    }

    @Override
    public final float[] getPosition() {
        // Centre of the rectangle; x 10 with width 20 gives 20.
        return new float[]{getX() + getWidth() / 2,  getY() + getHeight() / 2};
    }
    
    public int compareTo(Object object) {
        WaveSpawner waveSpawner = (WaveSpawner) object;
        return this.priority > waveSpawner.priority ? 1 : (this.priority < waveSpawner.priority ? -1 : 0);
    }

    public final void start() {
        // sprite is optional; with none, no layer is set.
        if (this.sprite != null) {
            GameScene.attachCamera().setLayer(this.sprite);
        }
        this.running = false;
        advanceWave();
        ResourceManager.getInstance().engine.a(new WaveEndTask(this));
    }

    /**
     * Advances spawnIndex and loads that TimedPoint, or null once the wave runs out; past the last
     * wave it changes nothing. In a wave of 2 spawns, spawnIndex 1 becomes 2 and currentSpawn
     * becomes null, so the next SpawnTask does nothing.
     */
    public final void loadNextSpawn() {
        if (this.waveIndex < this.waves.size()) {
            ++this.spawnIndex;
            if (this.spawnIndex < ((WaveGroup)this.waves.get(this.waveIndex)).getSpawns().size()) {
                this.currentSpawn = (TimedPoint)((WaveGroup)this.waves.get(this.waveIndex)).getSpawns().get(this.spawnIndex);
            } else {
                this.currentSpawn = null;
            }
        }
    }

    /**
     * The spawn happens in a SpawnTask posted through runOnUpdateThread, not within this call.
     */
    public final void spawnNext() {
        GameActivity.getInstance().runOnUpdateThread(new SpawnTask(this));
    }

}
