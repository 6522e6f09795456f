/*
 * Builds a physics body with a four-corner polygon fixture spanning an entity's V() by ac()
 * extents, centered on the entity and divided by 32. The body is placed at the entity's as()
 * coordinates, also divided by 32, inside the game scene's physics world.
 */
package com.stfalcon.galaxyrecon.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef$BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.stfalcon.galaxyrecon.scene.GameScene;

import org.andengine.c.e.e;

public final class BodyFactory
{
   public static Body createBody(final e entity, final BodyDef$BodyType bodyType, final FixtureDef fixtureDef) {
      // Example: with V() = 64 and ac() = 32, the corners become (-1, -0.5), (1, -0.5), (1, 0.5)
      // and (-1, 0.5) after the loop below.
      final Vector2[] array = { new Vector2(0.0f, 0.0f), new Vector2(entity.V(), 0.0f), new Vector2(entity.V(), entity.ac()), new Vector2(0.0f, entity.ac()) };
      // Center the box on the entity and convert pixels to physics units
      for (int i = 0; i < array.length; ++i) {
         array[i].sub(entity.V() / 2.0f, entity.ac() / 2.0f);
         array[i].div(32.0f);
      }
      final BodyDef bodyDef = new BodyDef();
      bodyDef.type = bodyType;
      bodyDef.position.x = entity.as()[0] / 32.0f;
      bodyDef.position.y = entity.as()[1] / 32.0f;
      final Body body = GameScene.attachCamera().getPhysicsWorld().a(bodyDef);
      final PolygonShape shape = new PolygonShape();
      shape.set(array);
      // The caller's fixtureDef is modified here, so its shape field is overwritten.
      fixtureDef.shape = shape;
      body.createFixture(fixtureDef);
      // Disposing the shape after createFixture is the usual Box2D pattern, because the fixture
      // holds its own copy of the geometry.
      shape.dispose();
      return body;
   }
}
