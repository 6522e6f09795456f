/*
 * Builds a rectangle entity backed by Box2D bodies. A kinematic body with the bullet fixture is
 * always created and linked through a PhysicsConnector. A second, dynamic body with the bullet
 * sensor fixture is added only when the type code is 0.
 */
package com.stfalcon.galaxyrecon.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.scene.GameScene;

import org.andengine.c.e.e;
import org.andengine.extension.physics.box2d.PhysicsConnector;

public class BlockBody extends e {

    private static final String TAG = "GalaxyRecon_" + BlockBody.class.getName();

    public BlockBody(float x, float y, float width, float height, int bodyTypeInt) {
        super(x, y, width, height, ResourceManager.getInstance().vertexBufferObjectManager, ResourceManager.getInstance().shaderProgram);

        Body body = BodyFactory.createBody(this, BodyDef.BodyType.KinematicBody,
                GameScene.BULLET_FIXTURE);
        GameScene.attachCamera().getPhysicsWorld().a(new PhysicsConnector(this, body, false, false));
        // Only type 0 gets the dynamic sensor body, and unlike the first body its user data is set
        // to this entity.
        if(bodyTypeInt == 0) {
            Body body2 = BodyFactory.createBody(this, BodyDef.BodyType.DynamicBody,
                    GameScene.BULLET_SENSOR_FIXTURE);
            body2.setUserData(this);
            GameScene.attachCamera().getPhysicsWorld().a(new PhysicsConnector(this, body2, false, false));
        }
    }

}
