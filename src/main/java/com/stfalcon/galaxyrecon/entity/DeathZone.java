/*
 * Area entity backed by a kinematic Box2D sensor body the same size as itself. A DeathZoneBody
 * connector calls updateArrow on it at each connector update. The static reset ends the game
 * through the scene.
 */
package com.stfalcon.galaxyrecon.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.stfalcon.galaxyrecon.OffscreenArrow;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.scene.GameScene;

import org.andengine.d.a.a.d;

public class DeathZone extends OffscreenArrow {
    public static final String TAG = "GalaxyRecon_" + DeathZone.class.getName();

    public DeathZone(float x, float y, float width, float height) {
        super(x, y, width, height, ResourceManager.getInstance().vertexBufferObjectManager, ResourceManager.getInstance().shaderProgram);
        // The body is placed at the rectangle's centre, for example x 100 with width 40 gives 120.
        Body body = d.a(GameScene.attachCamera().getPhysicsWorld(), 
        		getX() + getWidth() / 2,
                getY() + getHeight() / 2,
               getWidth(), getHeight(), BodyDef.BodyType.KinematicBody,
                GameScene.SENSOR_FIXTURE);
        // User data maps the body back to this zone.
        body.setUserData(this);
        GameScene.attachCamera().getPhysicsWorld().a(new DeathZoneBody(this, this, body));

    }

    /**
     * Static and tied to no zone: it only asks the scene to schedule game over.
     */
    public static void reset() {
        GameScene.attachCamera().scheduleGameOver();
    }
}
