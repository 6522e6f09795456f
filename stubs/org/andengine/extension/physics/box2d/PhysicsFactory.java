/* Stand-in for AndEngine Box2D extension (headless): PhysicsFactory, fixture definitions and box/polygon bodies (pixel coordinates, 32 pixels per metre). */
package org.andengine.extension.physics.box2d;

import org.andengine.entity.shape.IAreaShape;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class PhysicsFactory implements PhysicsConstants {
	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction, final boolean pSensor, final short pCategoryBits, final short pMaskBits, final short pGroupIndex) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		fixtureDef.isSensor = pSensor;
		fixtureDef.filter.categoryBits = pCategoryBits;
		fixtureDef.filter.maskBits = pMaskBits;
		fixtureDef.filter.groupIndex = pGroupIndex;
		return fixtureDef;
	}

	/** pCenterX/pCenterY are the body centre in pixels. */
	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final float pCenterX, final float pCenterY, final float pWidth, final float pHeight, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.x = pCenterX / PIXEL_TO_METER_RATIO_DEFAULT;
		bodyDef.position.y = pCenterY / PIXEL_TO_METER_RATIO_DEFAULT;
		final Body body = pPhysicsWorld.createBody(bodyDef);

		final PolygonShape boxShape = new PolygonShape();
		boxShape.setAsBox(pWidth * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT, pHeight * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT);
		pFixtureDef.shape = boxShape;
		body.createFixture(pFixtureDef);
		boxShape.dispose();
		return body;
	}

	/** The body sits at the shape's centre; pVertices are in metres relative to it. */
	public static Body createPolygonBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape, final Vector2[] pVertices, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		// The centre is taken from getX/getY and the unscaled size, so a parent's offset and the
		// shape's scale are left out, while AndEngine places the body at the shape's scene centre
		// coordinates.
		bodyDef.position.x = (pAreaShape.getX() + pAreaShape.getWidth() * 0.5f) / PIXEL_TO_METER_RATIO_DEFAULT;
		bodyDef.position.y = (pAreaShape.getY() + pAreaShape.getHeight() * 0.5f) / PIXEL_TO_METER_RATIO_DEFAULT;
		final Body body = pPhysicsWorld.createBody(bodyDef);

		final PolygonShape polygonShape = new PolygonShape();
		polygonShape.set(pVertices);
		pFixtureDef.shape = polygonShape;
		body.createFixture(pFixtureDef);
		polygonShape.dispose();
		return body;
	}
}
