/*
 * Stationary mine built on Grenade. It keeps Grenade's shadow, lifetime and explosion on removal,
 * but has no motion or hop, fades in after init, and uses its own fixture with mass 1.
 */
package com.stfalcon.galaxyrecon.objects.bullets;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.IGunOwner;
import com.stfalcon.galaxyrecon.scenes.GameScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.util.modifier.IModifier;

public class Mine extends Grenade {
    private static final String LOG_TAG = "GalaxyRecon_" + Mine.class.getName();


    public Mine() {
        super(ResourcesManager.getInstance().mineIconRegion);
    }

    @Override
    public void init(final float pX, final float pY, final int pDamage, final float pSpeed, final IGunOwner pOwner, final Float pRotation, final int pRadius, float pLifeTime, float pSpeedKoef) {
        super.init(pX, pY, pDamage, pSpeed, pOwner, pRotation, pRadius, pLifeTime, pSpeedKoef);
        // Fades from invisible to opaque over 0.2 s; the listener takes no action.
        setAlpha(0f);
        registerEntityModifier(new AlphaModifier(0.2f, 0f, 1f, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

            }
        }));
        poolType = TYPE.MINE.ordinal();
    }

    @Override
    protected void onUpdateAction() {
        super.onUpdateAction();
        // Pins the shadow body in place after Grenade's update has set its velocity.
        mShadowBody.setLinearVelocity(0, 0);
    }

    /**
     * Replaces Grenade's hop, so there is no speed decay, no height halving, no knock sound and no
     * rotation change.
     */
    @Override
    protected void setVelocity() {
        mVelX = 0;
        mVelY = 0;
    }


    @Override
    protected void createPhysics(final PhysicsWorld physicsWorld) {
        // Box body the size of the sprite at its scene center, with the mine's own fixture
        // definition.
        mBody = PhysicsFactory.createBoxBody(physicsWorld, getSceneCenterCoordinates()[0], getSceneCenterCoordinates()[1], getWidth(), getHeight(), BodyDef.BodyType.DynamicBody, GameScene.MINE_FIXTURE_DEF);
        MassData massData = new MassData();
        massData.mass = 1;
        // Mass is forced to 1, with the center and rotational inertia left at the MassData
        // defaults.
        mBody.setMassData(massData);
        // The body's user data points back to this mine, so code that reads the contacting bodies
        // can reach it.
        mBody.setUserData(this);
        setBulletPhysicConnector();
        physicsWorld.registerPhysicsConnector(mBulletConnector);
    }

    @Override
    public void onExplode() {
        bulletDie();
    }
}
