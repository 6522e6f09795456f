/*
 * Turns a PlayerWeapon into either a Turret bound to a host or a region field from
 * ResourceManager. Both decisions depend on GameDataManager. createWeapon builds the Player
 * variant of a weapon the player owns and the Enemy variant otherwise. getWeaponTexture picks an
 * Owned or Locked region by ownership or by lock state.
 */
package com.stfalcon.galaxyrecon.factory;

import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.bonus.Turret;
import com.stfalcon.galaxyrecon.bonus.TurretHost;
import com.stfalcon.galaxyrecon.weapon.enemy.EnemyBfgWeapon;
import com.stfalcon.galaxyrecon.weapon.enemy.EnemyLaserWeapon;
import com.stfalcon.galaxyrecon.weapon.enemy.EnemyLauncherWeapon;
import com.stfalcon.galaxyrecon.weapon.enemy.EnemyMinePlanter;
import com.stfalcon.galaxyrecon.weapon.enemy.EnemyPistolWeapon;
import com.stfalcon.galaxyrecon.weapon.enemy.EnemyShotgunWeapon;
import com.stfalcon.galaxyrecon.weapon.enemy.EnemySpitfireWeapon;
import com.stfalcon.galaxyrecon.weapon.enemy.EnemyUziWeapon;
import com.stfalcon.galaxyrecon.weapon.player.PlayerBfgWeapon;
import com.stfalcon.galaxyrecon.weapon.player.PlayerLaserWeapon;
import com.stfalcon.galaxyrecon.weapon.player.PlayerLauncherWeapon;
import com.stfalcon.galaxyrecon.weapon.player.PlayerPistolWeapon;
import com.stfalcon.galaxyrecon.weapon.player.PlayerShotgunWeapon;
import com.stfalcon.galaxyrecon.weapon.player.PlayerSpitfireWeapon;
import com.stfalcon.galaxyrecon.weapon.player.PlayerUziWeapon;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public final class WeaponFactory {

    /**
     * Every PlayerWeapon constant in declaration order, in a list that rejects changes;
     * weaponTypeCount is its size, fixed when the class loads.
     */
    private static final List weaponTypes = Collections.unmodifiableList(Arrays.asList(PlayerWeapon.values()));
    private static final int weaponTypeCount = weaponTypes.size();
    private static final Random random = new Random();

    /**
     * Ownership is read from GameDataManager on each call, so the same type can yield a different
     * class once ownership changes. A null type throws NullPointerException at the switch, as
     * switching on a null enum does.
     */
    public static Turret createWeapon(PlayerWeapon type, TurretHost host) {
        Turret result;

        switch (type) {
            case PISTOL:
                // For example, PISTOL yields EnemyPistolWeapon while it is not owned, and
                // PlayerPistolWeapon once isWeaponOwned(PISTOL) is true.
                result = (!GameDataManager.getInstance().isWeaponOwned(type)) ? (new EnemyPistolWeapon(host)) : (new PlayerPistolWeapon(host));
                break;

            case SHOTGUN:
                result = (!GameDataManager.getInstance().isWeaponOwned(type)) ? (new EnemyShotgunWeapon(host)) : (new PlayerShotgunWeapon(host));
                break;

            case UZI:
                result = (!GameDataManager.getInstance().isWeaponOwned(type)) ? (new EnemyUziWeapon(host)) : (new PlayerUziWeapon(host));
                break;

            case LAUNCHER:
                result = (!GameDataManager.getInstance().isWeaponOwned(type)) ? (new EnemyLauncherWeapon(host)) : (new PlayerLauncherWeapon(host));
                break;

            case LASER:
                result = (!GameDataManager.getInstance().isWeaponOwned(type)) ? (new EnemyLaserWeapon(host)) : (new PlayerLaserWeapon(host));
                break;

            case SPITFIRE:
                result = (!GameDataManager.getInstance().isWeaponOwned(type)) ? (new EnemySpitfireWeapon(host)) : (new PlayerSpitfireWeapon(host));
                break;

            case BFG:
                result = (!GameDataManager.getInstance().isWeaponOwned(type)) ? (new EnemyBfgWeapon(host)) : (new PlayerBfgWeapon(host));
                break;

            case MINE_PLANTER:
                // Both branches build EnemyMinePlanter, so ownership makes no difference for this
                // type.
                result = (!GameDataManager.getInstance().isWeaponOwned(type)) ? (new EnemyMinePlanter(host)) : (new EnemyMinePlanter(host));
                break;

            // Any constant without its own case gets an EnemyPistolWeapon regardless of ownership.
            default:
                result = new EnemyPistolWeapon(host);
                break;

        }

        return result;

    }

    /**
     * skipLocked chooses the test: true counts a weapon as owned when findWeapon(type).isLocked()
     * is false, and false uses isWeaponOwned. A weapon that is not locked but not owned therefore
     * gets its Owned region with skipLocked true and its Locked region with false.
     */
    public static org.andengine.opengl.c.c.c getWeaponTexture(PlayerWeapon type, boolean skipLocked) {
        org.andengine.opengl.c.c.c result;
        boolean isOwned = (skipLocked) ? (!GameDataManager.getInstance().findWeapon(type).isLocked()) : (GameDataManager.getInstance().isWeaponOwned(type));
        switch (type) {


            case MINE_PLANTER:
                // The mine planter uses one region for both states.
                result = isOwned ? com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().minePlanter : com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().minePlanter;
                break;


            case PISTOL:
                result = isOwned ? com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().pistolOwned : com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().pistolLocked;
                break;

            case SHOTGUN:
                result = isOwned ? com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().shotgunOwned : com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().shotgunLocked;
                break;

            case UZI:
                result = isOwned ? com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().uziOwned : com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().uziLocked;
                break;

            case LAUNCHER:
                result = isOwned ? com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().launcherOwned : com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().launcherLocked;
                break;

            case LASER:
                result = isOwned ? com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().laserOwned : com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().laserLocked;
                break;

            case SPITFIRE:
                result = isOwned ? com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().spitfireOwned : com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().spitfireLocked;
                break;

            case BFG:
                result = isOwned ? com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().bfgOwned : com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().bfgLocked;
                break;

            // Constants without a case fall back to the pistol's Locked region.
            default:
                result = com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().pistolLocked;
        }
        return result;
    }

}
