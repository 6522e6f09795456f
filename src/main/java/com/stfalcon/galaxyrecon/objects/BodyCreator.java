/*
 * Builds Box2D polygon bodies shaped to a sprite. createWallBody takes the physics world from the
 * GameScene singleton and passes PhysicsFactory.createPolygonBody the outline chosen by
 * getVertices. getVertices picks a vertex set by type constant, then moves it to be centred on the
 * sprite and scales it into physics units.
 */
package com.stfalcon.galaxyrecon.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.stfalcon.galaxyrecon.scenes.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;

public class BodyCreator {

    public final static int RECTANGLE_BODY = 100;
    public final static int SIMCARD_BODY = 110;

    /**
     * bodyType selects the vertex set (RECTANGLE_BODY or SIMCARD_BODY), while pBodyType is the
     * Box2D kind (static, kinematic or dynamic).
     */
    public static Body createWallBody(Sprite pSprite, int bodyType, BodyDef.BodyType pBodyType, FixtureDef pFixtureDef) {
        PhysicsWorld physicsWorld = GameScene.getInstance().getPhysicsWorld();
        return PhysicsFactory.createPolygonBody(physicsWorld, pSprite, getVertices(bodyType, pSprite), pBodyType, pFixtureDef);
    }

    private static Vector2[] getVertices(int pType, Sprite pSprite) {
        Vector2[] verticesList = null;

        switch (pType) {
            case RECTANGLE_BODY:
                // Covers the whole sprite, from its corner (0,0) to (width, height).
                verticesList = new Vector2[] {
                        new Vector2(0, 0),
                        new Vector2(pSprite.getWidth(), 0),
                        new Vector2(pSprite.getWidth(), pSprite.getHeight()),
                        new Vector2(0, pSprite.getHeight())
                };
                break;
            case SIMCARD_BODY:
                // A fixed five-point outline, 112 units square with the corner between (112,50)
                // and (50,112) cut off; it does not follow the sprite's size.
                verticesList = new Vector2[] {
                        new Vector2(0, 0),
                        new Vector2(112, 0),
                        new Vector2(112, 50),
                        new Vector2(50, 112),
                        new Vector2(0, 112)
                };
                break;
            default:
                break;
        }

        //Change vertices (Andengine -> Box2d coordinates)
        for (Vector2 vertice : verticesList) {
            // Makes vertices relative to the sprite centre, as the body's origin is there: on a
            // 64x32 sprite, (64,32) becomes (32,16).
            vertice.sub(pSprite.getWidth() / 2f, pSprite.getHeight() / 2f);
            // Divides by 32, so (32,16) from the example becomes (1, 0.5).
            vertice.scl(1 / 32f);
        }

        return verticesList;
    }
}
