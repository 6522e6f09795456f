/*
 * Routes Box2D contact events to handlers, choosing each handler by the types of the user data on
 * the two bodies. beginContact first runs the Bullet–EnemyRocket check in both orders on its own,
 * then walks a single else-if chain, so at most one of the other handlers runs per contact. Each
 * type pair is tested with either body first, and every handler takes its bodies in a fixed role
 * order. PathFollower and WaveSpawner hits go to the level reached through
 * GameScene.attachCamera(). preSolve exchanges charge damage between a PlayerShip and a
 * BaseEnemy2, or between two BaseEnemy2 when exactly one is immune; endContact and postSolve do
 * nothing.
 */
package com.stfalcon.galaxyrecon.core;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.stfalcon.galaxyrecon.entity.Barrier;
import com.stfalcon.galaxyrecon.entity.BlockBody;
import com.stfalcon.galaxyrecon.entity.PathFollower;
import com.stfalcon.galaxyrecon.entity.PlayerShip;
import com.stfalcon.galaxyrecon.entity.WaveSpawner;
import com.stfalcon.galaxyrecon.entity.bonus.Enemy;
import com.stfalcon.galaxyrecon.bonus.Mover;
import com.stfalcon.galaxyrecon.bonus.TurretListener;
import com.stfalcon.galaxyrecon.enemy.BaseEnemy2;
import com.stfalcon.galaxyrecon.projectile.Bullet;
import com.stfalcon.galaxyrecon.projectile.EnemyRocket;
import com.stfalcon.galaxyrecon.scene.GameScene;

public class CollisionHandler implements ContactListener {

    private final static String TAG = "GalaxyRecon_" + CollisionHandler.class.getName();
    /**
     * Both callbacks overwrite these fields, so they only hold the bodies of the latest contact.
     */
    Body bodyA;
    Body bodyB;

    /**
     * A holds the Bullet and B the EnemyRocket, and the callers' instanceof checks guarantee both
     * are non-null. Damage is computed with a null target, and tick() runs only when consumeAmmo
     * returns true.
     */
    private static void handleTriggerHit(Body A, Body B) {
        Bullet bullet = ((Bullet) A.getUserData());
        EnemyRocket rocket = ((EnemyRocket) B.getUserData());
        if (rocket.consumeAmmo(bullet.computeDamage(null))) {
            rocket.tick();
        }
    }

    private static void handleBonusContact(Body A, Body B) {
        PlayerShip player = (PlayerShip) A.getUserData();
        Enemy bonus = (Enemy) B.getUserData();
        if(player == null || bonus == null) {
            return;
        }
        // Only a bonus whose active flag is already true gets activate(); any other bonus is
        // ignored.
        if(!bonus.active) {
            return;
        }
        bonus.activate();
    }

    /**
     * A carries the Bullet and B the Mover target.
     */
    private static void handleProjectileContact(Body A, Body B) {
        Mover target = (Mover) B.getUserData();
        Bullet projectile = (Bullet) A.getUserData();
        if(target == null || projectile == null)  {
            return;
        }
        // No damage is dealt when the target is the bullet's own host, the bullet is inactive, or
        // the target's isMoving() is false.
        if (target == projectile.getHost()) {
            return;
        }
        if (!projectile.active) {
            return;
        }
        if (!target.isMoving()) {
            return;
        }

        final int hitDamage = projectile.computeDamage(target);

        // Dispatches on the target's concrete type. BaseEnemy2 reports a kill to the player when
        // applyHit returns true, PlayerShip takes damage scaled by the bullet's opacity, and the
        // hazard Enemy takes the raw value. Any other Mover receives nothing.
        if(target instanceof BaseEnemy2) {
            BaseEnemy2 enemy = ((BaseEnemy2) (B.getUserData()));
            if(enemy.applyHit(hitDamage, projectile)) {
                GameScene.attachCamera().getPlayer().onEnemyKilled(enemy);
            }
        } else if (target instanceof PlayerShip) {
            PlayerShip ship = ((PlayerShip) (B.getUserData()));
            // Only this branch skips damage that is zero or negative.
            if(hitDamage > 0)
                ship.takeDamage(projectile.opacity * hitDamage);
        } else if (target instanceof com.stfalcon.galaxyrecon.entity.hazard.Enemy) {
            com.stfalcon.galaxyrecon.entity.hazard.Enemy enemy = ((com.stfalcon.galaxyrecon.entity.hazard.Enemy) (B.getUserData()));
            enemy.takeDamage(hitDamage);
        }
    }

    /**
     * A carries the Bullet and B the BlockBody; only an active bullet gets onCollide.
     */
    private static void handleCollectibleContact(Body A, Body B) {
        Bullet ship = ((Bullet) A.getUserData());
        BlockBody cube = ((BlockBody) B.getUserData());
        if(ship == null) return;
        if(!ship.active) return;
        ship.onCollide(cube);
    }

    /**
     * B holds the BaseEnemy2 and A the PlayerShip. An immune enemy deals nothing; otherwise
     * consumeCharge runs on every call, and only a positive result damages the ship.
     */
    private static void handleRegenContact(Body A, Body B) {
        BaseEnemy2 player = ((BaseEnemy2) B.getUserData());
        PlayerShip ship = ((PlayerShip) (A.getUserData()));
        if (player == null || ship == null || player.immune) {
            return;
        }
        int damage = player.consumeCharge();
        if (damage > 0) {
            ship.takeDamage(damage);
        }
    }

    /**
     * o carries the TurretListener and other the Mover; contact with the listener's own host is
     * ignored.
     */
    private static void handleExitContact(Body o, Body other) {
        TurretListener player = ((TurretListener) o.getUserData());
        if(other.getUserData() == player.getHost()) {
            return;
        }
        if(player != null) {
            player.tick();
        }
    }

    @Override
    public void beginContact(Contact contact) {
        bodyA = contact.getFixtureA().getBody();
        bodyB = contact.getFixtureB().getBody();
        // These two checks sit outside the else-if chain below, so a contact that matches them
        // still goes on into the chain.
        if (bodyA.getUserData() instanceof Bullet && bodyB.getUserData() instanceof EnemyRocket) {
            handleTriggerHit(bodyA, bodyB);
        }
        if (bodyA.getUserData() instanceof EnemyRocket && bodyB.getUserData() instanceof Bullet) {
            handleTriggerHit(bodyB, bodyA);
        }
        // Only the first matching branch runs, so when user data matches more than one type,
        // earlier pairs take precedence.
        if (bodyA.getUserData() instanceof Mover && bodyB.getUserData() instanceof TurretListener) {
            handleExitContact(bodyB, bodyA);
        } else if (bodyB.getUserData() instanceof Mover && bodyA.getUserData() instanceof TurretListener) {
            handleExitContact(bodyA, bodyB);
        } else if (bodyA.getUserData() instanceof Mover && bodyB.getUserData() instanceof Bullet) {
            handleProjectileContact(bodyB, bodyA);
        } else if (bodyB.getUserData() instanceof Mover && bodyA.getUserData() instanceof Bullet) {
            handleProjectileContact(bodyA, bodyB);
        } else if (bodyA.getUserData() instanceof PlayerShip && bodyB.getUserData() instanceof Enemy) {
            handleBonusContact(bodyA, bodyB);
        } else if (bodyA.getUserData() instanceof Enemy && bodyB.getUserData() instanceof PlayerShip) {
            handleBonusContact(bodyB, bodyA);
        } else if (bodyA.getUserData() instanceof PathFollower && bodyB.getUserData() instanceof PlayerShip) {
            GameScene.attachCamera().level.onPathFollowerHit((PathFollower) bodyA.getUserData());
        } else if (bodyA.getUserData() instanceof PlayerShip && bodyB.getUserData() instanceof PathFollower) {
            GameScene.attachCamera().level.onPathFollowerHit((PathFollower) bodyB.getUserData());
        } else if (bodyA.getUserData() instanceof WaveSpawner && bodyB.getUserData() instanceof PlayerShip) {
            GameScene.attachCamera().level.onWaveSpawnerHit((WaveSpawner) bodyA.getUserData());
        } else if (bodyA.getUserData() instanceof PlayerShip && bodyB.getUserData() instanceof WaveSpawner) {
            GameScene.attachCamera().level.onWaveSpawnerHit((WaveSpawner) bodyB.getUserData());
        } else if (bodyA.getUserData() instanceof PlayerShip && bodyB.getUserData() instanceof Barrier) {
            bodyB.getUserData();
            // reset() is called on the class, not on the barrier that was touched, so every
            // player–barrier contact leads to the same call.
            Barrier.reset();
        } else if (bodyB.getUserData() instanceof PlayerShip && bodyA.getUserData() instanceof Barrier) {
            bodyA.getUserData();
            Barrier.reset();
        }
        else if (bodyA.getUserData() instanceof Bullet && bodyB.getUserData() instanceof BlockBody) {
            handleCollectibleContact(bodyA, bodyB);
        } else if (bodyB.getUserData() instanceof Bullet && bodyA.getUserData() instanceof BlockBody) {
            handleCollectibleContact(bodyB, bodyA);
        }
    }

    @Override
    public void endContact(Contact contact) {}

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
        bodyA = contact.getFixtureA().getBody();
        bodyB = contact.getFixtureB().getBody();

        // preSolve fires on each physics step while the bodies keep touching, so the charge
        // exchanges below can repeat for as long as the contact lasts. Contacts with missing user
        // data, or with a Bullet, are dropped first.
        if (bodyA.getUserData() == null || bodyB.getUserData() == null) return;
        if (bodyA.getUserData() instanceof Bullet || bodyB.getUserData() instanceof Bullet) return;
        if (bodyA.getUserData() instanceof PlayerShip && bodyB.getUserData() instanceof BaseEnemy2) {
            handleRegenContact(bodyA, bodyB);
        } else if (bodyB.getUserData() instanceof PlayerShip && bodyA.getUserData() instanceof BaseEnemy2) {
            handleRegenContact(bodyB, bodyA);
        } else if (bodyB.getUserData() instanceof BaseEnemy2 && bodyA.getUserData() instanceof BaseEnemy2) {
            // Exchanges damage only when exactly one of the two enemies is immune; if both are
            // immune or neither is, nothing happens.
            if((((BaseEnemy2) bodyA.getUserData()).immune && !((BaseEnemy2) bodyB.getUserData()).immune) || (((BaseEnemy2) bodyB.getUserData()).immune && !((BaseEnemy2) bodyA.getUserData()).immune)) {

                BaseEnemy2 one = ((BaseEnemy2) (bodyA.getUserData()));
                BaseEnemy2 two = ((BaseEnemy2) (bodyB.getUserData()));
                if(one == null || two == null) {
                    return;
                }
                // A's charge is consumed first and damages B, then B's charge damages A.
                // takeDamage gets null as its second argument in both cases.
                final int firstRegen = one.consumeCharge();
                if (firstRegen > 0) {
                    two.takeDamage(firstRegen, null);
                }
                final int secondRegen = two.consumeCharge();
                if (secondRegen > 0) {
                    one.takeDamage(secondRegen, null);
                }
            }
        }
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {}
}
