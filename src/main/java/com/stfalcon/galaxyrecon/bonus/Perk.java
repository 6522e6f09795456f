/*
 * Lists the fourteen perks and maps each one to display data. buildPerkInfo wraps a BonusEntry in
 * a new BonusActivator, then switches on the entry's upgrade. It fills the title and description
 * from string resources through the GameActivity singleton, and the icon from ResourceManager.
 * Both singletons must be ready before it is called.
 */
package com.stfalcon.galaxyrecon.bonus;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.core.ResourceManager;

public enum Perk {

    /**
     * Declaration order fixes ordinal() and the order of values(), so inserting or reordering
     * constants changes both for any code that stores them or indexes by them.
     */
    SPEED_1, SPEED_2, SPEED_3, DAMAGE_1, DAMAGE_2, DAMAGE_3, FIRE_RATE, SHOW_ENEMIES_HEALTH, 
    REGENERATION_5, REGENERATION_10, LONGER_BONUSES_LAYING, LONGER_BONUSES_ACTIVATED, INCREASE_HOLDER, 
    FULL_HEALTH;

    /**
     * Returns a new BonusActivator on every call. The switch only assigns fields, so a constant
     * without a case keeps whatever the BonusActivator constructor set for title, description and
     * icon.
     */
    public static BonusActivator buildPerkInfo(BonusEntry t) {
        BonusActivator info = new BonusActivator(t);

        // If upgrade is null, this enum switch throws NullPointerException before any field is
        // set.
        switch (t.upgrade) {
            // Each case sets three things: a title string, the matching _info description string,
            // and one icon field. A new constant needs all three and its own case.
            case SPEED_1:
                // getString resolves against the activity's current configuration, so the titles
                // and descriptions follow the device locale at the time of the call.
                info.title = GameActivity.getInstance().getString(R.string.perk_move_faster);
                info.description = GameActivity.getInstance().getString(R.string.perk_move_faster_info);
                info.icon = ResourceManager.getInstance().perkSpeed1Icon;
                break;
            case SPEED_2:
                info.title = GameActivity.getInstance().getString(R.string.perk_supersonic);
                info.description = GameActivity.getInstance().getString(R.string.perk_supersonic_info);
                info.icon = ResourceManager.getInstance().perkSpeed2Icon;
                break;
            case SPEED_3:
                info.title = GameActivity.getInstance().getString(R.string.perk_like_rocket);
                info.description = GameActivity.getInstance().getString(R.string.perk_like_rocket_info);
                info.icon = ResourceManager.getInstance().perkSpeed3Icon;
                break;
            case DAMAGE_1:
                info.title = GameActivity.getInstance().getString(R.string.perk_ruthless);
                info.description = GameActivity.getInstance().getString(R.string.perk_ruthless_info);
                info.icon = ResourceManager.getInstance().perkDamage1Icon;
                break;
            case DAMAGE_2:
                info.title = GameActivity.getInstance().getString(R.string.perk_gunslinger);
                info.description = GameActivity.getInstance().getString(R.string.perk_gunslinger_info);
                info.icon = ResourceManager.getInstance().perkDamage2Icon;
                break;
            case DAMAGE_3:
                info.title = GameActivity.getInstance().getString(R.string.perk_skull_breaker);
                info.description = GameActivity.getInstance().getString(R.string.perk_skull_breaker_info);
                info.icon = ResourceManager.getInstance().perkDamage3Icon;
                break;
            case FIRE_RATE:
                info.title = GameActivity.getInstance().getString(R.string.perk_trigger_happy);
                info.description = GameActivity.getInstance().getString(R.string.perk_trigger_happy_info);
                info.icon = ResourceManager.getInstance().perkFireRateIcon;
                break;
            case SHOW_ENEMIES_HEALTH:
                info.title = GameActivity.getInstance().getString(R.string.perk_doctor_md);
                info.description = GameActivity.getInstance().getString(R.string.perk_doctor_md_info);
                info.icon = ResourceManager.getInstance().perkShowEnemiesHealthIcon;
                break;
            case REGENERATION_5:
                info.title = GameActivity.getInstance().getString(R.string.perk_die_hard);
                info.description = GameActivity.getInstance().getString(R.string.perk_die_hard_info);
                info.icon = ResourceManager.getInstance().perkRegeneration5Icon;
                break;
            case REGENERATION_10:
                info.title = GameActivity.getInstance().getString(R.string.perk_unbreakable);
                info.description = GameActivity.getInstance().getString(R.string.perk_unbreakable_info);
                info.icon = ResourceManager.getInstance().perkRegeneration10Icon;
                break;
            case LONGER_BONUSES_LAYING:
                info.title = GameActivity.getInstance().getString(R.string.perk_bonus_time);
                info.description = GameActivity.getInstance().getString(R.string.perk_bonus_time_info);
                info.icon = ResourceManager.getInstance().perkLongerBonusesLayingIcon;
                break;
            case LONGER_BONUSES_ACTIVATED:
                info.title = GameActivity.getInstance().getString(R.string.perk_bonus_sorcerer);
                info.description = GameActivity.getInstance().getString(R.string.perk_bonus_sorcerer_info);
                info.icon = ResourceManager.getInstance().perkLongerBonusesActivatedIcon;
                break;
            case INCREASE_HOLDER:
                info.title = GameActivity.getInstance().getString(R.string.perk_ammo_backpacker);
                info.description = GameActivity.getInstance().getString(R.string.perk_ammo_backpacker_info);
                info.icon = ResourceManager.getInstance().perkIncreaseHolderIcon;
                break;
            case FULL_HEALTH:
                info.title = GameActivity.getInstance().getString(R.string.perk_second_breath);
                info.description = GameActivity.getInstance().getString(R.string.perk_second_breath_info);
                info.icon = ResourceManager.getInstance().perkFullHealthIcon;
                break;
            // No current constant reaches this branch, since all fourteen have cases. A new
            // constant without a case lands here and keeps the constructor's values.
            default:
                break;
        }
        // Every path returns the same object, whether or not a case matched.
        return info;
    }
}
