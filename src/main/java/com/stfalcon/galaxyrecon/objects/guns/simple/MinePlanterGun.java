/*
 * Makes the mine gun a planter. Rotating it only stores the angle and turns the sight. Firing bobs
 * the gun down and back up, and a Mine is planted once the downward move ends. The mine is created
 * on the engine update thread and is placed from the owner's sprite position and size, not from
 * targetCoords.
 */
package com.stfalcon.galaxyrecon.objects.guns.simple;

import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.IGunOwner;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleGun;
import com.stfalcon.galaxyrecon.objects.bullets.Mine;
import com.stfalcon.galaxyrecon.objects.bullets.SimpleBullet;
import com.stfalcon.galaxyrecon.scenes.GameScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.modifier.IModifier;

public class MinePlanterGun extends SimpleGun{
    public static final GunFactory.PlayerGuns type = GunFactory.PlayerGuns.MINE_PLANTER;

    //var for save rotation which send to gun befor create mine
    public float rotation;

    public MinePlanterGun(IGunOwner player) {
        super(player, BalanceManager.getGunAbilities(type,false),
                ResourcesManager.getInstance().mineGunRegion, 0, 0, type, ResourcesManager.getInstance().transparentRegion);
        shooingFireFrameDuration = 60;
    }

    @Override
    protected void createShotSign(ITiledTextureRegion compiledRegion){
        super.createShotSign(compiledRegion);

        // Moves the pivot off the sprite, so the sight swings around a point to its left; with a
        // region height of 10 the center becomes (-125, 50).
        mSightSprite.setRotationCenter(-125,20+ compiledRegion.getHeight()*3);
    }

    @Override
    public void rotateGun(float rotation) {
        // Stored in the public field for other code to read; super.rotateGun is not called, so
        // only the sight is turned here.
        this.rotation = rotation;
        // The null check lets rotateGun be called before the sight sprite exists.
        if(mSightSprite != null)
            mSightSprite.setRotation(rotation);
    }

    @Override
    public void onGunFire() {
        // y is captured once, so both legs move between the same two positions 10 units apart,
        // 0.25 s each and 0.5 s in total.
        float y = getY();
        this.registerEntityModifier(new SequenceEntityModifier(
                new MoveModifier(0.25f, getX(), getX(), y, y + 10,new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                        // The finish callback posts plantMine to the engine update thread instead
                        // of running it inside the modifier callback itself.
                        ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
                            @Override
                            public void run() {
                                plantMine();
                            }
                        });

                    }
                }),
                new MoveModifier(0.25f, getX(), getX(), y + 10, y)
        ));
    }

    public void plantMine(){
        Mine mine =(Mine)GameScene.getInstance().bulletConstructor.createObject(SimpleBullet.TYPE.MINE.ordinal());

        // Places the mine at the horizontal center of the owner sprite, 25 units above its bottom
        // edge: a sprite at (100, 200) sized 60 by 80 gives (130, 255).
        final float targetX =  mOwner.getSprite().getX() + (mOwner.getSpriteSize()[0] / 2);
        final float targetY = mOwner.getSprite().getY() +
                mOwner.getSpriteSize()[1] - 25;

        mine.init(targetX, targetY, 200, -1, mOwner, null, 300, -1, 0.99f);
        // The explosive flags are set after init, so they replace whatever init assigned.
        mine.isExplosive = true;
        mine.explosiveCoef = 1;
    }
}
