/*
 * Builds a weapon shop as a horizontally scrollable strip of slots on a HUD of its own: slot 0
 * sells the next armor and each later slot sells one gun from the game progress. createScene must
 * run before setUpScene, since setUpScene reads progressGuns, localHUD and the money bar that
 * createScene prepares. The HUD is swapped in before the screen lights up and the earlier HUD is
 * put back after the screen fades out. Dragging the strip clears the shared isClick flag, which
 * every button listener checks so that a drag never counts as a tap. A purchase rebuilds every
 * slot, and a failed purchase opens a child scene about the missing money.
 */
package com.stfalcon.galaxyrecon.scenes;

import android.util.Log;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.base.ButtonWithEffect;
import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.managers.MoneyManger;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.managers.SceneManager;
import com.stfalcon.galaxyrecon.managers.ScreenPointerManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.BasicMerchandise;
import com.stfalcon.galaxyrecon.progress.ProgressArmor;
import com.stfalcon.galaxyrecon.progress.ProgressGun;

import java.util.ArrayList;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;

public class ShopWeaponMenuScene extends BasicMenuScene {
    private static final String LOG_TAG = "GalaxyRecon_" +ShopWeaponMenuScene.class.getName();

    private Entity title;
    private Sprite scrollableSprite;
    private Text menuTitle;
    private HUD prevHUD;
    private HUD localHUD;
    private Sprite shotGunBuyButton;
    private Sprite leftArrow;

    private ButtonWithEffect btnNavigationBack;
    private ButtonWithEffect btnPlay;

    private float offset;
    private float mLeftOffset;
    private float mRightOffset;
    private float mSlotWidth;

    final int unGunsElements = 1;
    private float mSlotHeight;

    /**
     * Shared by the strip's touch handler and every button listener in this file: set true on
     * touch down and false once the finger moves more than 5 px, so a button only reacts to a
     * press without a drag.
     */
    private boolean isClick = true;
    /**
     * True only during the shotgun pointer guide started in onCompletedLightingOfScreen; while it
     * is set, a purchase moves the locking pointer on to the play button.
     */
    private boolean isTestShop = false;
    private Sprite rightArrow;
    /**
     * The arrows are attached to the HUD only when this is true at the time createArrows runs.
     */
    private boolean isShowingArrows = false;
    /**
     * Set by the first touch on the strip, or by the shotgun guide; once set, the repeating
     * auto-nudge of the strip stops.
     */
    private boolean hasTouched = false;
    private Sprite shotGunBuyPointer;
    private int mSurvival;
    private ArrayList<ItemGun> itemGuns;
    private ArrayList<ProgressGun> progressGuns;

    @Override
    protected void createScene() {
        super.createScene();
        isTestShop = false;
        // Kept so onCompletedEclipseOfScreen can restore the camera's earlier HUD when this scene
        // goes away.
        prevHUD = camera.getHUD();
        localHUD = new HUD();
        // Slot i (for i ≥ 1) shows progressGuns.get(i - 1), so this list and the slot count of
        // progressGuns.size() + 1 must stay in step.
        progressGuns = ProgressManager.getInstance().getGameProgress().progressGuns;
        createParallaxBackground();
        localHUD.attachChild(createAndGetMoneyBar(localHUD));


        setOnAreaTouchTraversalFrontToBack();
    }


    /**
     * Negative survival values later send the back button to the survival selection menu, and zero
     * or more to the level menu; mSurvival is also passed on when play is pressed.
     */
    public void setUpScene(int survival) {
        sendGaAnalitycsEnterToScene();

        ProgressManager.sCurrentSurvival = survival;
        mSurvival = survival;

        title = createMenuTitle("Weapon shop");
        attachChild(title);

        createNavigationButton();

        // create all slots
        offset = 1.25f;
        // r is the horizontal pitch of one slot, which is 1.25 times the slot texture width. For
        // example, a width of 200 gives r = 250, and with 4 guns the strip is 5 × 250 = 1250 wide.
        float r = resourcesManager.gunSlotRegion.getWidth() * offset;
        mSlotHeight  = GameActivity.getInstance().surfaceHeight * 0.75f;
        mSlotWidth  = (progressGuns.size() + 1) * r;
        mRightOffset = 50;
        // A strip narrower than the screen is widened to the screen width minus 50, so it always
        // spans the screen from x = 50. For example, 1250 on a 1280 screen becomes 1230.
        if (mSlotWidth < GameActivity.getInstance().surfaceWidth) {
            mSlotWidth = GameActivity.getInstance().surfaceWidth - mRightOffset;
        }

        // mLeftOffset is the leftmost x the strip may reach. For example, a 2250 wide strip on a
        // 1280 screen gives -970, so x stays in [-970, 50]. A widened strip gives 1280 - 1230 =
        // 50, which equals mRightOffset and leaves no room to scroll.
        mLeftOffset = GameActivity.getInstance().surfaceWidth -mSlotWidth;

        // camera.getHeight() minus a quarter of it is three quarters of the height, so m is 3h/4
        // minus the money bar height. For example, h = 720 with an 80 px bar gives m = 460 and a
        // strip y of 80 + 230 - 137 = 173.
        float m = camera.getHeight() - moneyBar.getHeight() - (camera.getHeight()-camera.getHeight()/4*3);
        // The strip starts at x = mRightOffset, its right limit, which is why the left arrow
        // starts hidden.
        scrollableSprite = new Sprite(mRightOffset,
                moneyBar.getHeight() + m/2f - 137 ,
                mSlotWidth, camera.getHeight(), resourcesManager.transparentRegion, resourcesManager.vbom) {
            boolean isScrolling = false;
            float startX;
            float mScrollOffset = 5;
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                boolean consumedTouch = false;
                if (pSceneTouchEvent.isActionDown()) {
                    // startX is in the strip's local coordinates, which move with the strip. Each
                    // later difference pTouchAreaLocalX - startX is therefore how far the finger
                    // has moved from the grabbed point, and the grabbed point stays under the
                    // finger.
                    startX = pTouchAreaLocalX;
                    isScrolling = true;
                    isClick = true;
                    hasTouched = true;
                    // Touching the strip cancels any running auto-nudge, so the drag does not
                    // fight the move modifier.
                    scrollableSprite.clearEntityModifiers();
                } else if (pSceneTouchEvent.isActionMove()) {
                    if (isScrolling) {
                        if (Math.abs(startX-pTouchAreaLocalX) > mScrollOffset) {
                            isClick = false;
                        }
                        float nextX = getX() + (pTouchAreaLocalX - startX);
                        // Past either limit the strip is clamped, and only the arrow pointing
                        // toward the clamped end is hidden. Inside the limits both arrows are
                        // shown. This relies on createArrows having run at the end of setUpScene.
                        if (nextX < mLeftOffset || nextX > mRightOffset ) {
                            if (nextX >= mRightOffset) {
                                setX(mRightOffset);
                                leftArrow.setVisible(false);
                            }
                            else {
                                setX(mLeftOffset);
                                rightArrow.setVisible(false);
                            }

                            // After a clamp startX is reset to the current finger position, so
                            // dragging back moves the strip at once and does not first have to
                            // undo the overshoot.
                            startX = pTouchAreaLocalX;
                            consumedTouch = true;
                        }
                        else {
                            setX(nextX);
                            rightArrow.setVisible(true);
                            leftArrow.setVisible(true);
                            consumedTouch = true;
                        }
                    } else {
                        // A move that arrives without a down on the strip is still consumed, so it
                        // does not fall through to entities behind the strip.
                        consumedTouch = true;
                    }
                }
                else if (pSceneTouchEvent.isActionUp()) {
                    // Releasing returns false and leaves isClick as it was, so a slot button under
                    // the finger can still tell a tap from the end of a drag.
                    isScrolling = false;
                }
                return consumedTouch;
            }
        };
        itemGuns = new ArrayList<>();
        // Slot 0 holds the armor and slots 1 to progressGuns.size() hold the guns; each ItemGun
        // places itself by its index.
        for (int i=0; i< progressGuns.size() + 1; i++) {
            ItemGun gun = new ItemGun(i);
            itemGuns.add(gun);
            scrollableSprite.attachChild(gun);
        }
        // The strip is a touch area of localHUD, not of the scene, so it only receives touches
        // while localHUD is the camera's HUD.
        localHUD.registerTouchArea(scrollableSprite);
        localHUD.attachChild(scrollableSprite);

        // The first nudge starts only if the strip can still move left, it has not been touched
        // and no pointer lock is active; later nudges are chained through getMoveTimer.
        if (scrollableSprite.getX() > mLeftOffset && !hasTouched && !ScreenPointerManager.isSceneLocked()) {
            scrollableSprite.registerEntityModifier(getMoveModifier());
        }

        createArrows();

    }



    private TimerHandler getMoveTimer() {
        return new TimerHandler(1f, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                // The timer removes itself so it fires only once. A fresh timer comes from the
                // next nudge's start, which keeps the chain at one timer per nudge.
                engine.unregisterUpdateHandler(pTimerHandler);
                // The chain ends once the strip reaches mLeftOffset or hasTouched is set. The
                // scene lock is not checked again here.
                if (scrollableSprite.getX() > mLeftOffset && !hasTouched) {
                    scrollableSprite.registerEntityModifier(getMoveModifier());
                }
            }
        });
    }

    /**
     * The nudge distance is 23 px, or what is left to mLeftOffset when that is less. It is never
     * negative, and the move lasts 1 s.
     */
    private MoveModifier getMoveModifier() {
        float finalPosition = 23;
        // For example, with x = 50 and mLeftOffset = 40, 50 - 23 = 27 would overshoot, so the
        // distance becomes 10 and the strip ends exactly at 40.
        if (scrollableSprite.getX() - finalPosition < mLeftOffset) {
            finalPosition = scrollableSprite.getX() - mLeftOffset;
        }
        finalPosition = (finalPosition) > 0 ? finalPosition : 0 ;
        return new MoveModifier(1f, scrollableSprite.getX(),
                scrollableSprite.getX() - finalPosition,
                scrollableSprite.getY(), scrollableSprite.getY(),
                new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> pIEntityModifier, IEntity pIEntity) {
                        // Each nudge schedules a check 1 s after it starts, which is when it ends,
                        // and that check may start the next nudge. The strip therefore steps left
                        // by 23 px each second until it stops.
                        engine.registerUpdateHandler(getMoveTimer());
                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> pIEntityModifier, IEntity pIEntity) {

                    }
                });
    }

    private void createArrows() {
        leftArrow = new Sprite(0, 0, ResourcesManager.getInstance().arrowBlueBigRegion, ResourcesManager.getInstance().vbom);
        rightArrow = new Sprite(0, 0, ResourcesManager.getInstance().arrowBlueBigRegion, ResourcesManager.getInstance().vbom);
        // Both arrows use one texture; rotating by ±90 and flipping the right arrow make them
        // point in opposite directions.
        leftArrow.setRotation(90);
        rightArrow.setRotation(-90);
        rightArrow.setFlippedHorizontal(true);
        leftArrow.setVisible(false);
        // Both arrows sit 20 px from their screen edge and are centred vertically.
        leftArrow.setPosition(20, camera.getHeight()/2 - leftArrow.getHeight()/2);
        rightArrow.setPosition(camera.getWidth() - rightArrow.getWidth() - 20, camera.getHeight()/2 - rightArrow.getHeight()/2);
        // One loop cycle lasts 1 s: alpha rises from 0.10 to 0.65 and falls back, while the scale
        // grows from 1 to 1.25 and shrinks back in the same time.
        IEntityModifier modifier = new LoopEntityModifier(
                new ParallelEntityModifier(
                        new SequenceEntityModifier(
                                new AlphaModifier(0.5f, 0.10f, 0.65f),
                                new AlphaModifier(0.5f, 0.65f, 0.10f)
                        ),
                        new SequenceEntityModifier(
                                new ScaleModifier(0.5f, 1f, 1.25f),
                                new ScaleModifier(0.5f, 1.25f, 1f)
                        )
                )
        );
        leftArrow.registerEntityModifier(modifier);
        rightArrow.registerEntityModifier(modifier);
        if (isShowingArrows) {
            localHUD.attachChild(leftArrow);
            localHUD.attachChild(rightArrow);
        }
    }

    private void createNavigationButton() {
        /* Menu button */
        btnNavigationBack = new ButtonWithEffect(50, camera.getHeight() - 50 - ResourcesManager.getInstance().backButtonRegion.getHeight(),
                ResourcesManager.getInstance().backButtonRegion, this, new ButtonWithEffect.TouchListener() {
            @Override
            public boolean touch(TouchEvent pSceneTouchEvent) {
                boolean b = false;
                Log.v(LOG_TAG, "isClick");
                if (isClick && !isLocked) {
                    // isLocked, inherited from the base scene, is set before navigating, so
                    // repeated taps during the transition are ignored by every button here that
                    // checks it.
                    isLocked = true;
                    b = true;
                    onBackKeyPressed();
                }
                return b;
            }
        });

        btnPlay = new ButtonWithEffect(camera.getWidth() - ResourcesManager.getInstance().backButtonRegion.getWidth() - 50,
                camera.getHeight() - ResourcesManager.getInstance().backButtonRegion.getHeight()-50,
                ResourcesManager.getInstance().playButtonLevelMenuRegion, this, new ButtonWithEffect.TouchListener() {
            @Override
            public boolean touch(TouchEvent pSceneTouchEvent) {

                boolean b = false;
                if (!isLocked && isClick) {
                    // The pointer lock is released and progress is saved before the loading scene
                    // starts with the same survival value.
                    ScreenPointerManager.unlockScene();
                    ProgressManager.getInstance().saveDataProgress();
                    SceneManager.getInstance().loadLoadingScene(mSurvival);
                    b = true;
                }
                return b;
            }
        });
        attachChild(btnNavigationBack);
        attachChild(btnPlay);
    }

    @Override
    public void onCompletedEclipseOfScreen() {
        super.onCompletedEclipseOfScreen();
        // Restores the HUD captured in createScene, so the shop's slots and money bar leave the
        // screen with this scene.
        camera.setHUD(prevHUD);
    }

    @Override
    public void onBackKeyPressed() {
        // A child tagged LOCKER_BG_TAG on the current HUD means a pointer lock is showing, and
        // back is ignored then.
        if (camera.getHUD().getChildByTag(ScreenPointerManager.LOCKER_BG_TAG) != null) {
            Log.v(LOG_TAG, "locked");

        }
        else {
            super.onBackKeyPressed();
            // Progress is saved on every way out of the scene, here and in the play button.
            ProgressManager.getInstance().saveDataProgress();
            if (mSurvival >= 0) {
                SceneManager.getInstance().loadSelectLevelMenuScene();
            } else {
                SceneManager.getInstance().loadSelectSurvivalMenuScene();
            }
        }
    }

    @Override
    protected String getSceneName() {
        return "WeaponShopScene";
    }

    @Override
    public void setChildrenVisible(boolean pChildrenVisible) {
        // Only the title and the two navigation buttons are hidden. The slots live on localHUD and
        // are not affected. This runs before the info and not-enough-money child scenes are shown.
        title.setVisible(pChildrenVisible);
        btnNavigationBack.setVisible(pChildrenVisible);
        btnPlay.setVisible(pChildrenVisible);
    }

    /**
     * Each slot is rebuilt from the current progress, so slot 0 asks for the next armor again and
     * gun slots reflect new ownership, prices and the current gun.
     */
    public void updateSlots() {
        for (int i = 0; i< progressGuns.size() + 1; i++) {
            itemGuns.get(i).init();
        }

    }

    @Override
    public void onPreLightingScreen() {
        // localHUD is set before the fade-in, so the slots and money bar are visible during the
        // transition.
        camera.setHUD(localHUD);
    }

    @Override
    public void onCompletedLightingOfScreen() {
        boolean hasShotGun = false;
        // A shotgun among the player's guns skips the guide. The guide also runs only when
        // mSurvival ≥ 0.
        for (ProgressGun gun : ProgressManager.getInstance().getPlayerGuns()) {
            if (gun.gunType == GunFactory.PlayerGuns.SHOTGUN) {
                hasShotGun = true;
            }
        }
        if (!hasShotGun && mSurvival >= 0) {
            // The pointer targets shotGunBuyButton, which is set by the ItemGun whose gun is the
            // shotgun.
            shotGunBuyPointer = ScreenPointerManager.setPointerWithLock(shotGunBuyButton, ScreenPointerManager.POINTER_ANGLE.LEFT);
            scrollableSprite.clearEntityModifiers();
            // hasTouched is set and the nudge is cleared, so the auto-scroll chain stops and
            // cannot move the shotgun button away from the pointer.
            hasTouched = true;
            isTestShop = true;
            plusMoney.clearEntityModifiers();

        }
    }


    private class ItemGun extends Sprite {
        BasicMerchandise currentMerchandizeItem;
        int mIndex;
        ButtonWithEffect buyButton;
        Text cashPrice;
        Text goldPrice;
        Sprite gunSprite;
        boolean isShotgun = false;

        ItemGun(int pIndex) {
            super(0, 0, resourcesManager.transparentRegion, resourcesManager.vbom);
            mIndex = pIndex;
            init();
        }

        /**
         * Rebuilds the slot's children from scratch; updateSlots calls it again after each
         * purchase.
         */
        void init() {
            if (mIndex == 0) {
                currentMerchandizeItem = ProgressManager.getInstance().getNextPlayerArmor();
            }
            else {
                currentMerchandizeItem = progressGuns.get(mIndex - 1);
            }

            // Old children are removed from the touch areas before detaching, so a rebuild does
            // not leave buttons from earlier builds still reacting to touches.
            for (int i=0; i<getChildCount(); i++) {
                unregisterTouchArea(((ITouchArea)getChildByIndex(i)));
            }
            detachChildren();
            ITextureRegion region;
            Sprite slot;
            // Gun slots become tappable buttons that open InfoMenuScene for that gun, while the
            // armor slot is a plain sprite. The pistol uses the plain shop slot, the current gun
            // the active slot and other guns the indicator slot.
            if (currentMerchandizeItem instanceof ProgressGun) {
                if (((ProgressGun) currentMerchandizeItem).gunType == GunFactory.PlayerGuns.PISTOL) {
                    region = resourcesManager.shopGunSlotRegion;
                }
                else {
                    region = (((ProgressGun) currentMerchandizeItem).isCurrent)?resourcesManager.gunSlotActiveRegion:resourcesManager.gunSlotIndicatorRegion;
                }
                slot = new ButtonWithEffect(0, 0, region, ShopWeaponMenuScene.this, new ButtonWithEffect.TouchListener() {
                    @Override
                    public boolean touch(TouchEvent pSceneTouchEvent) {
                        boolean b = false;
                        if (!isLocked && isClick) {
                            b = true;
                            // The info scene opens after a 0.1 s delay, and the timer unregisters
                            // itself so it fires once.
                            registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
                                @Override
                                public void onTimePassed(TimerHandler pTimerHandler) {
                                    unregisterUpdateHandler(pTimerHandler);
                                    ShopWeaponMenuScene.this.setChildrenVisible(false);
                                    InfoMenuScene infoMenuScene = new InfoMenuScene(((ProgressGun) currentMerchandizeItem).gunType);
                                    infoMenuScene.setUpScene();
                                    setChildScene(infoMenuScene);
                                }
                            }));
                        }
                        return b;
                    }
                }, true);
            }
            else {
                region = resourcesManager.shopGunSlotRegion;
                slot = new Sprite(0, 0, region, vbom);
            }
            attachChild(slot);
            Text title = new Text(0, slot.getHeight()*0.15f, resourcesManager.priceFont, currentMerchandizeItem.getTitleByType(), vbom);
            // The title is centred on the slot texture width and placed at 15% of the slot height.
            title.setX(region.getWidth()/2 - title.getWidth()/2);
            attachChild(title);
            ITextureRegion gunRegion;
            if (mIndex == 0) {
                gunRegion = currentMerchandizeItem.getTextureRegion();
                gunSprite = new Sprite((slot.getWidth()-gunRegion.getWidth())/2, slot.getHeight()*0.30f, gunRegion, resourcesManager.vbom);
            }
            else {
                gunRegion = GunFactory.getGunRegion(((ProgressGun) currentMerchandizeItem).gunType, true);
                gunSprite = new Sprite((slot.getWidth()-gunRegion.getWidth())/2, slot.getHeight()*0.30f, gunRegion, resourcesManager.vbom);
                isShotgun = ((ProgressGun) currentMerchandizeItem).gunType == GunFactory.PlayerGuns.SHOTGUN;
            }
            // The slot x uses the same 1.25 pitch factor as the strip width in setUpScene. For
            // example, index 2 with a 200 px region sits at x = 500.
            setPosition(region.getWidth() * offset * mIndex, 0);
            // Reset so the gold layout below only sees a cash price from this rebuild.
            cashPrice = null;
            if (currentMerchandizeItem.getPrice().cash > 0) {
                // The prices sit on one row at y = 178. Cash alone puts its coin at x = 80; cash
                // and gold put cash at 22, a centred "+", and gold at 122; gold alone is at 80.
                Sprite cashCoin = new Sprite((currentMerchandizeItem.getPrice().gold>0?22:80), 178, resourcesManager.coinSmallCashRegion, resourcesManager.vbom);
                attachChild(cashCoin);
                cashPrice = new Text(cashCoin.getX()+cashCoin.getWidth()+5, cashCoin.getY() + cashCoin.getHeight()/2 - resourcesManager.priceFont.getLineHeight()/2, resourcesManager.priceFont,
                        String.valueOf(currentMerchandizeItem.getPrice().cash), vbom);
                attachChild(cashPrice);
            }

            if (currentMerchandizeItem.getPrice().gold > 0) {
                if (cashPrice != null) {
                    Text textPlus = new Text(0, 0, resourcesManager.priceFont, "+", vbom);
                    textPlus.setPosition(slot.getWidth()/2 - textPlus.getWidth()/2, 178);
                    attachChild(textPlus);
                }
                Sprite goldCoin = new Sprite((cashPrice!= null?122:80), 178, resourcesManager.coinSmallGoldRegion, resourcesManager.vbom);
                attachChild(goldCoin);
                goldPrice = new Text(goldCoin.getX()+goldCoin.getWidth()+5, goldCoin.getY() + goldCoin.getHeight()/2 - resourcesManager.priceFont.getLineHeight()/2, resourcesManager.priceFont,
                        String.valueOf(currentMerchandizeItem.getPrice().gold), vbom);
                attachChild(goldPrice);
            }

            ITextureRegion buttonBuyRegion;

            // Because && binds tighter than ||, armor always gets the upgrade image. A gun that
            // cannot be bought gets the upgrade image unless it is premium. Every other gun gets
            // the buy image.
            if (currentMerchandizeItem instanceof ProgressGun && !currentMerchandizeItem.isAbleToBuy() || currentMerchandizeItem instanceof ProgressArmor) {
                if (currentMerchandizeItem instanceof ProgressArmor) {
                    buttonBuyRegion = ResourcesManager.getInstance().buttonUpgradeRegion;
                }
                else {
                    if (!((ProgressGun)currentMerchandizeItem).isPremium) {
                        buttonBuyRegion = ResourcesManager.getInstance().buttonUpgradeRegion;
                    }
                    else {
                        buttonBuyRegion = ResourcesManager.getInstance().buttonBuyRegion;
                    }
                }
            }
            else {
                buttonBuyRegion = ResourcesManager.getInstance().buttonBuyRegion;
            }

            buyButton = new ButtonWithEffect(33, 216, buttonBuyRegion, ShopWeaponMenuScene.this, new ButtonWithEffect.TouchListener() {
                @Override
                public boolean touch(TouchEvent pSceneTouchEvent) {
                    boolean b = false;
                    if (!isLocked && isClick) {
                        // A tap releases the pointer lock and tries to buy. During the shotgun
                        // guide the lock then moves on to the play button.
                        ScreenPointerManager.unlockScene();
                        b = true;
                        buyGun();
                        if (isTestShop) {
                            ScreenPointerManager.setPointerWithLock(btnPlay, ScreenPointerManager.POINTER_ANGLE.LEFT);
                        }
                    }
                    return b;
                }
            });

            // The button is only dimmed when either currency falls short; it stays tappable, and
            // buyMerchandise decides the result.
            if (ProgressManager.getInstance().getPlayerProgress().cashCount < currentMerchandizeItem.getPrice().cash || ProgressManager.getInstance().getPlayerProgress().goldCount < currentMerchandizeItem.getPrice().gold) {
                buyButton.setAlpha(0.5f);
            }

            if (isShotgun) {
                shotGunBuyButton = buyButton;
            }
            attachChild(buyButton);

            // The button shows when the item can be bought or is a non-premium gun. The two checks
            // below may override this.
            buyButton.setVisible(currentMerchandizeItem.isAbleToBuy() || (currentMerchandizeItem instanceof ProgressGun && !((ProgressGun)currentMerchandizeItem).isPremium));

            if (currentMerchandizeItem instanceof ProgressGun && buyButton.isVisible()) {
                if (currentMerchandizeItem.getCurrentCount() == 1) {
                    // A visible gun with a current count of 1 keeps its button only if its premium
                    // price is non-zero in at least one currency.
                    if (((ProgressGun) currentMerchandizeItem).pricePremium.gold == 0 && ((ProgressGun) currentMerchandizeItem).pricePremium.cash == 0) {
                        buyButton.setVisible(false);
                    }
                    else {
                        buyButton.setVisible(true);
                    }
                }
            }

            if (currentMerchandizeItem instanceof ProgressArmor) {
                // The armor slot's visibility depends only on whether the player's current armor
                // can still be upgraded.
                if(ProgressManager.getInstance().isArmorUpgradable(ProgressManager.getInstance().getCurrentPlayerArmor())) {
                    buyButton.setVisible(true);
                }
                else {
                    buyButton.setVisible(false);
                }
            }
            // The gun image is attached last, so it draws above the slot, texts and buttons.
            attachChild(gunSprite);
        }

        public void buyGun() {
            MoneyManger.BUYING_RESULT buyingResult = currentMerchandizeItem.buyMerchandise();
            // On success every slot is rebuilt, because ownership, prices and the next armor may
            // all have changed, and the money bar is refreshed.
            if (buyingResult == MoneyManger.BUYING_RESULT.OK) {
                updateSlots();
                updateMoneyBar();
            }
            else {
                // Any other result hides the scene's own controls and shows a child scene set up
                // for that specific result.
                ShopWeaponMenuScene.this.setChildrenVisible(false);
                NotEnoughMoneyMenuScene notEnoughMoneyMenuScene = new NotEnoughMoneyMenuScene();
                notEnoughMoneyMenuScene.setUpSceneType(buyingResult);
                setChildScene(notEnoughMoneyMenuScene);
            }
        }
    }
}
