/*
 * Enumerates every perk the player can take. Speed and damage come in three tiers, and
 * regeneration in two. getPerk turns a BasicPerk into a PerkWithRegion by filling its title,
 * description and icon by type. The icons are read from the ResourcesManager singleton, so its
 * regions must be loaded before getPerk is called. PerkWithRegion.activate then applies the effect
 * by switching on the same constants, so both switches must be kept in step when a constant is
 * added.
 */
package com.stfalcon.galaxyrecon.objects.basic_objects;

import com.stfalcon.galaxyrecon.managers.ResourcesManager;

public enum PerksType {
    SPEED_1, SPEED_2, SPEED_3, DAMAGE_1, DAMAGE_2, DAMAGE_3, FIRE_RATE, SHOW_ENEMIES_HEALTH,
    REGENERATION_5, REGENERATION_10,
    LONGER_BONUSES_LAYING,
    LONGER_BONUSES_ACTIVATED,
    INCREASE_HOLDER,
    FULL_HEALTH;

       /**
        * The switch uses the BasicPerk's own perkType, so the enum constant this is called on does
        * not matter. It is static and takes the perk as its argument.
        */
       public static PerkWithRegion getPerk(BasicPerk basicPerk) {

           // The wrapper is built around the given BasicPerk object itself, so flags set later
           // through activate land on the caller's perk.
           PerkWithRegion resultPerk = new PerkWithRegion(basicPerk);
        // A perkType with no case returns a wrapper whose title, description and region stay null.
        switch (basicPerk.perkType) {
            // The percentages in the speed and damage descriptions match the coefficients in
            // activate, for example 10% for 1.1.
            case SPEED_1:
                resultPerk.title = "Move faster!";
                resultPerk.discription = "Increase your speed by 10%";
                resultPerk.textureRegion = ResourcesManager.getInstance().perkBornSprinter;

                break;
            case SPEED_2:
                resultPerk.title = "Supersonic";
                resultPerk.discription = "Increase your speed by 15%";
                resultPerk.textureRegion = ResourcesManager.getInstance().perkSupersonic;

                break;
            case SPEED_3:
                resultPerk.title = "Like a rocket";
                resultPerk.discription = "Increase speed by 20%";
                resultPerk.textureRegion = ResourcesManager.getInstance().perkLikeARocket;

                break;
            case DAMAGE_1:
                resultPerk.title = "Ruthless";
                resultPerk.discription = "Increase damage by 10%";
                resultPerk.textureRegion = ResourcesManager.getInstance().perkGunslinger;

                break;
            case DAMAGE_2:
                resultPerk.title = "Gunslinger";
                resultPerk.discription = "Increase damage by 15%";
                resultPerk.textureRegion = ResourcesManager.getInstance().perkMadGunner;

                break;
            case DAMAGE_3:
                resultPerk.title = "Skull breaker";
                resultPerk.discription = "Increase damage by 20%";
                resultPerk.textureRegion = ResourcesManager.getInstance().perkProfessional;

                break;
            case FIRE_RATE:
                resultPerk.title = "Trigger happy";
                resultPerk.discription = "Increase fire rate by 10%";
                resultPerk.textureRegion = ResourcesManager.getInstance().perkTriggerHappy;

                break;
            case SHOW_ENEMIES_HEALTH:
                resultPerk.title = "Death M.D.";
                resultPerk.discription = "See how much health monsters have";
                resultPerk.textureRegion = ResourcesManager.getInstance().perkDeathMD;

                break;
            // The description states 3% per second, and activate passes 3 to startRegeneratingOn.
            // The 6% tier below passes 6.
            case REGENERATION_5:
                resultPerk.title = "Die Hard";
                resultPerk.discription = "3% of health regeneration per second";
                resultPerk.textureRegion = ResourcesManager.getInstance().perkRegeneration1;

                break;
            case REGENERATION_10:
                resultPerk.title = "Unbreakable";
                resultPerk.discription = "6% of health regeneration per second";
                resultPerk.textureRegion = ResourcesManager.getInstance().perkRegeneration2;

                break;
            case LONGER_BONUSES_LAYING:
                resultPerk.title = "Bonus time";
                resultPerk.discription = "Increase bonus existing time";
                resultPerk.textureRegion = ResourcesManager.getInstance().perkBonusTime;

                break;
            case LONGER_BONUSES_ACTIVATED:
                resultPerk.title = "Bonus sorcerer";
                resultPerk.discription = "All bonus effects last longer";
                resultPerk.textureRegion = ResourcesManager.getInstance().perkExtendedBonuses;

                break;
            // The 25% here matches the 1.25 factor passed to increaseHolderOn in activate.
            case INCREASE_HOLDER:
                resultPerk.title = "Ammo backpacker";
                resultPerk.discription = "You bear a 25% more ammo with you";
                resultPerk.textureRegion = ResourcesManager.getInstance().perkAmmoHoarder;

                break;
            // activate restores health immediately and sets the full-recovery flag that this
            // description refers to.
            case FULL_HEALTH:
                resultPerk.title = "Second breath";
                resultPerk.discription = "100% HP after level up";
                resultPerk.textureRegion = ResourcesManager.getInstance().perkSecondBreath;

                break;
        }
           // Always returns a new wrapper, even when no case matched.
           return resultPerk;
    }
}
