/*
 * Models a gun as shop merchandise with a two-stage purchase: a first buy at price unlocks it, and
 * a later buy at pricePremium upgrades it. Ownership is currentCount against a cap of one, so
 * isAbleToBuy is true only before the first buy. buyMerchandise, getPrice and getInfoAbility all
 * branch on that check. Successful buys send an analytics event and deduct money from the player's
 * progress held by ProgressManager; the first buy also makes this gun current. Display text and
 * 0–1 ability ratings come from switches on gunType.
 */
package com.stfalcon.galaxyrecon.progress;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.managers.MoneyManger;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.BasicMerchandise;

import org.andengine.opengl.texture.region.ITextureRegion;

public class ProgressGun implements BasicMerchandise {

    /**
     * Ability codes accepted by getInfoAbility. Any other int yields a rating of 0.
     */
    public static final int DAMAGE = 0;
    public static final int FIRE_RATE = 1;
    public static final int AMMO_COUNT = 2;

    public int id;
    public GunFactory.PlayerGuns gunType;
    public Price price;
    /**
     * Upgrade cost, charged only once the gun is owned.
     */
    public Price pricePremium;
    public boolean isCurrent;
    public boolean isPremium;
    /**
     * Owned copies: 0 means not yet bought, and with a cap of one, 1 means owned.
     */
    private int currentCount = 0;

    @Override
    public MoneyManger.BUYING_RESULT buyMerchandise() {
        // The tracker is fetched before branching, so both the unlock path and the upgrade path
        // can send their events.
        Tracker tracker = EasyTracker.getInstance(GameActivity.getInstance());
        MoneyManger.BUYING_RESULT result;
        // First branch: the gun is not yet owned, so the base price applies.
        if (isAbleToBuy()) {
            result = MoneyManger.canBeBought(price);

            // Only an OK result records the purchase. It sends an event labelled by gun type and
            // current level index, raises the count to 1, deducts the price and makes the gun
            // current. Any other result is returned with no state change.
            if (result == MoneyManger.BUYING_RESULT.OK) {
                tracker.send(MapBuilder.createEvent("Purchase",
                        GalaxyReconApp.enumName(this.gunType), "onLevel",
                        Long.valueOf(ProgressManager.getInstance().getCurrentLevelIndex()))
                        .build());
                increaseCurrentCount();
                ProgressManager.getInstance().getPlayerProgress().decreaseMoney(this.price);
                ProgressManager.getInstance().setCurrentGun(this);
            }
            // This check sits outside the OK test. A gun with no premium price therefore gets
            // isPremium as soon as this branch runs, whatever the result.
            if (this.pricePremium == null) {
                isPremium = true;
            }

        } else {
            // The gun is already owned, so this buy is the upgrade at pricePremium. On OK it sends
            // an event with an " Upgrade" suffix, sets isPremium and deducts the premium price,
            // leaving currentCount at 1.
            result = MoneyManger.canBeBought(this.pricePremium);
            if (result == MoneyManger.BUYING_RESULT.OK) {
                tracker.send(MapBuilder.createEvent("Purchase",
                        GalaxyReconApp.enumName(this.gunType) + " Upgrade", "onLevel",
                        Long.valueOf(ProgressManager.getInstance().getCurrentLevelIndex()))
                        .build());
                this.isPremium = true;
                ProgressManager.getInstance().getPlayerProgress().decreaseMoney(this.pricePremium);
            }
        }

        return result;
    }

    @Override
    public ITextureRegion getTextureRegion() {
        return GunFactory.getGunRegion(this.gunType, false);
    }

    @Override
    public Price getPrice() {
        // Returns the cost of the next possible buy: the base price before ownership and
        // pricePremium after it. If pricePremium is null, it falls back to the base price. For
        // example, an owned gun with a premium price of 0 cash and 5 gold returns that premium
        // price, while an owned gun with a null premium returns price.
        return this.isAbleToBuy() ? this.price : this.pricePremium != null ? this.pricePremium : this.price;
    }

    @Override
    public boolean isAbleToBuy() {
        // True only while currentCount is below one, meaning the gun is not yet owned.
        return this.getCurrentCount() < this.getMaxCount();
    }

    @Override
    public int getMaxCount() {
        return 1;
    }

    @Override
    public int getCurrentCount() {
        return this.currentCount;
    }

    @Override
    public void setCurrentCount(int pCount) {
        this.currentCount = pCount;
    }

    @Override
    public void increaseCurrentCount() {
        this.currentCount++;
    }

    @Override
    public String getTitleByType() {
        // A null gunType throws NullPointerException at the switch. Any enum value not listed
        // leaves the empty string.
        String title = "";
        switch (gunType) {
            case PISTOL:
                title = "Pistol";
                break;
            case SHOTGUN:
                title = "Shotgun";
                break;
            case UZI:
                title = "Uzi";
                break;
            case LAUNCHER:
                title = "Launcher";
                break;
            case LASER:
                title = "Laser";
                break;
            case SPITFIRE:
                title = "Spitfire";
                break;
            case BFG:
                title = "BFG";
                break;
            case MINE_PLANTER:
                title = "Mine";
                break;
        }

        return title;
    }

    /**
     * Uses the same switch pattern as getTitleByType and returns a one-line description for the
     * gun type. Unlisted types give an empty string.
     */
    public String getDescriptionByType() {
        String title = "";

        switch (gunType) {
            case PISTOL:
                title = "Basic weapon. Limitless ammo. Still better then a knife.";
                break;
            case SHOTGUN:
                title = "You don't even have to aim for results.";
                break;
            case UZI:
                title = "Best weapon to shower your enemies with lead and scream like a maniac.";
                break;
            case LAUNCHER:
                title = "Who needs to pull pins and throw when a gun can do it for you.";
                break;
            case LASER:
                title = "Future weaponry at it's finest. Just don't forget to recharge the batteries.";
                break;
            case SPITFIRE:
                title = "Burn, incinerate or simply play with fire. Do you smell something burning?";
                break;
            case BFG:
                title = "The last human invention. Also one of the reasons we're nearly extinct.";
                break;
            case MINE_PLANTER:
                title = "If stepped on - best to move. Better be blown up than eaten alive.";
                break;
        }

        return title;
    }

    /**
     * Rating from 0 to 1 of the given ability (DAMAGE, FIRE_RATE or AMMO_COUNT).
     * The second value applies once the gun is owned.
     *
     * @param ability
     */
    public float getInfoAbility(int ability) {
        // The rating starts at 0, and that is what an unknown ability code or an unlisted gun type
        // returns. Each ternary reads isAbleToBuy: the first value applies before purchase, the
        // second after. For example, UZI with FIRE_RATE gives 0.8 while buyable and 0.9 once
        // currentCount reaches 1.
        float result = 0f;
        switch (gunType) {
            case PISTOL:
                switch (ability) {
                    case DAMAGE:
                        result = isAbleToBuy() ? 0.2f : 0.3f;
                        break;
                    case FIRE_RATE:
                        result = isAbleToBuy() ? 0.2f : 0.3f;
                        break;
                    case AMMO_COUNT:
                        // The pistol's ammo rating is fixed at the top value, whether or not it is
                        // owned.
                        result = 1f;
                        break;
                }
                break;
            case SHOTGUN:
                switch (ability) {
                    case DAMAGE:
                        result = isAbleToBuy() ? 0.3f : 0.4f;
                        break;
                    case FIRE_RATE:
                        // A plain constant like this one is unaffected by ownership, as in the
                        // other such cases below.
                        result = 0.3f;
                        break;
                    case AMMO_COUNT:
                        result = isAbleToBuy() ? 0.6f : 0.8f;
                        break;
                }
                break;
            case UZI:
                switch (ability) {
                    case DAMAGE:
                        result = isAbleToBuy() ? 0.2f : 0.3f;
                        break;
                    case FIRE_RATE:
                        result = isAbleToBuy() ? 0.8f : 0.9f;
                        break;
                    case AMMO_COUNT:
                        result = isAbleToBuy() ? 0.5f : 0.7f;
                        break;
                }
                break;
            case LAUNCHER:
                switch (ability) {
                    case DAMAGE:
                        result = 0.8f;
                        break;
                    case FIRE_RATE:
                        result = isAbleToBuy() ? 0.2f : 0.3f;
                        break;
                    case AMMO_COUNT:
                        result = isAbleToBuy() ? 0.2f : 0.3f;
                        break;
                }
                break;
            case LASER:
                switch (ability) {
                    case DAMAGE:
                        result = isAbleToBuy() ? 0.7f : 0.9f;
                        break;
                    case FIRE_RATE:
                        result = isAbleToBuy() ? 0.2f : 0.3f;
                        break;
                    case AMMO_COUNT:
                        result = isAbleToBuy() ? 0.3f : 0.4f;
                        break;
                }
                break;
            case SPITFIRE:
                switch (ability) {
                    case DAMAGE:
                        result = isAbleToBuy() ? 0.5f : 0.7f;
                        break;
                    case FIRE_RATE:
                        // SPITFIRE's fire rate is the maximum regardless of ownership. Its ammo
                        // rating reaches 1 only once the gun is owned.
                        result = 1f;
                        break;
                    case AMMO_COUNT:
                        result = isAbleToBuy() ? 0.8f : 1f;
                        break;
                }
                break;
            case BFG:
                switch (ability) {
                    case DAMAGE:
                        result = isAbleToBuy() ? 0.9f : 1f;
                        break;
                    case FIRE_RATE:
                        result = isAbleToBuy() ? 0.1f : 0.2f;
                        break;
                    case AMMO_COUNT:
                        result = isAbleToBuy() ? 0.1f : 0.3f;
                        break;
                }
                break;
            // MINE_PLANTER uses exactly the same ratings as BFG for all three abilities.
            case MINE_PLANTER:
                switch (ability) {
                    case DAMAGE:
                        result = isAbleToBuy() ? 0.9f : 1f;
                        break;
                    case FIRE_RATE:
                        result = isAbleToBuy() ? 0.1f : 0.2f;
                        break;
                    case AMMO_COUNT:
                        result = isAbleToBuy() ? 0.1f : 0.3f;
                        break;
                }
                break;
        }
        return result;
    }
}
