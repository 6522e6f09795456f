/*
 * An invisible rectangular zone with a kinematic physics body built from the game's trigger
 * fixture definition. The body's user data points back to the zone so contact handling can reach
 * it. use() tells the GameScene the level is complete.
 */
package com.stfalcon.galaxyrecon.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.scenes.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;

public class DestinationZone extends Sprite {

    public static final String LOG_TAG = "GalaxyRecon_" + DestinationZone.class.getName();

    public DestinationZone(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY, pWidth, pHeight, ResourcesManager.getInstance().transparentRegion, ResourcesManager.getInstance().vbom);

        createBody();
    }

    private void createBody() {
        // createBoxBody takes centre coordinates, so the sprite's centre is passed.
        Body body = PhysicsFactory.createBoxBody(GameScene.getInstance().getPhysicsWorld(), this.getX()+this.getWidth()/2f, this.getY()+this.getHeight()/2f, this.getWidth(), this.getHeight(), BodyDef.BodyType.KinematicBody, GameScene.TRIGGER_FIXTURE_DEF);
        body.setUserData(this);
        // Both update flags are false, so the body never moves or rotates the sprite.
        GameScene.getInstance().getPhysicsWorld().registerPhysicsConnector(new PhysicsConnector(this, body, false, false));
    }

    public void use() {
        GameScene.getInstance().onLevelComplete();
    }
}
