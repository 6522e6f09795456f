/*
 * An invisible rectangular zone with a kinematic trigger body whose user data is the zone itself.
 * use() marks it inactive, then on the update thread detaches it and creates its block boxes in
 * the object layer. Each enemy death reported through onEnemyDie counts on both the zone and the
 * level. Once deaths reach the total enemies across spawnPoints, every non-stable block gets
 * onDie.
 */
package com.stfalcon.galaxyrecon.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.stfalcon.galaxyrecon.conversation.Conversation;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.subjects.BlockBox;
import com.stfalcon.galaxyrecon.scenes.GameScene;

import java.util.ArrayList;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;

public class TriggerZone extends Sprite implements ITrigger {

    public static final String LOG_TAG = "GalaxyRecon_" + TriggerZone.class.getName();

    /**
     * Only their enemy list sizes are read here, to compute the total.
     */
    public ArrayList<SpawnPoint> spawnPoints = new ArrayList<>();
    public Conversation conversation;
    public boolean isOptional;
    public boolean isActive = true;
    public ArrayList<BlockBox> blockBoxes = new ArrayList<>();
    public int dieEnemyCount;
    /**
     * Lazy cache for getEnemiesCount. Zero means not yet computed, so a zone without enemies
     * recounts on every call.
     */
    private int enemyCount;

    public TriggerZone(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY, pWidth, pHeight, ResourcesManager.getInstance().transparentRegion, ResourcesManager.getInstance().vbom);

        createBody();
    }

    private void createBody() {
        Body body = PhysicsFactory.createBoxBody(GameScene.getInstance().getPhysicsWorld(), this.getX()+this.getWidth()/2f, this.getY()+this.getHeight()/2f, this.getWidth(), this.getHeight(), BodyDef.BodyType.KinematicBody, GameScene.TRIGGER_FIXTURE_DEF);
        body.setUserData(this);
        GameScene.getInstance().getPhysicsWorld().registerPhysicsConnector(new PhysicsConnector(this, body, false, false));
    }

    public void use() {
        isActive=false;
        // isActive is cleared at once, but detaching and block creation wait for the engine update
        // thread, where scene graph changes are made.
        ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                TriggerZone.this.setIgnoreUpdate(true);
                TriggerZone.this.clearUpdateHandlers();
                TriggerZone.this.detachSelf();
                attachBlocks();
            }
        });
    }

    public int getEnemiesCount() {
        // Spawn points with 3 and 2 enemies give 5. Once nonzero, the total is not recounted, even
        // if spawnPoints changes.
        if(enemyCount == 0) {
            for(SpawnPoint spawnPoint : spawnPoints){
                enemyCount += spawnPoint.getWaveEnemies().size();
            }
        }
        return enemyCount;
    }

    @Override
    public void onEnemyDie() {
        GameScene.getInstance().level.dieEnemyCount++;
        dieEnemyCount++;

        // Uses >=, so every death after the threshold calls destroyBlocks again.
        if(dieEnemyCount >= getEnemiesCount()) {
            destroyBlocks();
        }
    }

    @Override
    public float[] getCoordinate() {
        return new float[]{
                this.getX()+ this.getWidth()/2f,
                this.getY()+ this.getHeight()/2f
        };
    }

    private void destroyBlocks() {
        for (BlockBox blockBox : blockBoxes) {
            // Stable blocks stay in place.
            if (!blockBox.isStable) {
                blockBox.onDie();
            }
        }
    }

    private void attachBlocks() {
        // Each block is created before it is attached to the GameScene object layer.
        for (BlockBox blockBox : blockBoxes) {
            blockBox.create();
            GameScene.getInstance().objectLayer.attachChild(blockBox);
        }
    }
}
