/*
 * An invisible obstacle whose physics shape comes from BodyCreator. A kinematic body with the wall
 * fixture definition is always made. Walls of TYPE_COLLISION_WALL also get a second, dynamic body
 * with the connector fixture definition, whose user data is the wall. Both bodies are connected
 * with position and rotation updates off, so the sprite never moves with them.
 */
package com.stfalcon.galaxyrecon.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.scenes.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;

public class Wall extends Sprite {

    private static final String LOG_TAG = "GalaxyRecon_" + Wall.class.getName();

    public static final int TYPE_COLLISION_WALL = 0;
    public static final int TYPE_COLLISION_HOLE = 1;

    /**
     * pBodyType is a BodyCreator shape constant and pType is TYPE_COLLISION_WALL or
     * TYPE_COLLISION_HOLE; the private createBody takes them in the opposite order.
     */
    public Wall(float pX, float pY, float w, float h, int pType, int pBodyType) {
        super(pX, pY, w, h, ResourcesManager.getInstance().transparentRegion, ResourcesManager.getInstance().vbom);
        createBody(pBodyType, pType);
    }

    public Wall(float pX, float pY, float w, float h, int pType) {
        super(pX, pY, w, h, ResourcesManager.getInstance().transparentRegion, ResourcesManager.getInstance().vbom);
        // Defaults to the rectangle covering the sprite.
        createBody(BodyCreator.RECTANGLE_BODY, pType);
    }

    private void createBody(int pBodyType, int pType) {
        Body body = BodyCreator.createWallBody(this, pBodyType, BodyDef.BodyType.KinematicBody, GameScene.WALL_FIXTURE_DEF);
        GameScene.getInstance().getPhysicsWorld().registerPhysicsConnector(new PhysicsConnector(this, body, false, false));

        // Holes get only the kinematic body, with no user data set.
        if (pType == TYPE_COLLISION_WALL) {

            Body mConnectorBody = BodyCreator.createWallBody(this, pBodyType, BodyDef.BodyType.DynamicBody, GameScene.WALL_CONNECTOR_FIXTURE_DEF);
            mConnectorBody.setUserData(this);
            GameScene.getInstance().getPhysicsWorld().registerPhysicsConnector(new PhysicsConnector(this, mConnectorBody, false, false));

        }
    }
}
