/*
 * Reacts to Box2D collisions by reading each body's user data and choosing an action from the pair
 * of object types. beginContact runs once when two fixtures start touching and handles one-off
 * events: bullets against rockets, people and walls, explodables, pickups, trigger zones and
 * destination zones. preSolve runs on every physics step while bodies touch and handles contact
 * damage between enemies and the player, and between enemies on opposite sides. Both callbacks
 * store the bodies in the shared fields A and B, and the private helpers cast user data to the
 * types the caller has already tested.
 */
package com.stfalcon.galaxyrecon.managers;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.stfalcon.galaxyrecon.objects.DestinationZone;
import com.stfalcon.galaxyrecon.objects.Player;
import com.stfalcon.galaxyrecon.objects.TriggerZone;
import com.stfalcon.galaxyrecon.objects.TriggerZoneWaves;
import com.stfalcon.galaxyrecon.objects.Wall;
import com.stfalcon.galaxyrecon.objects.basic_objects.Explodable;
import com.stfalcon.galaxyrecon.objects.basic_objects.IPersonOfGame;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleDroppedOutStuff;
import com.stfalcon.galaxyrecon.objects.bullets.EnemyRocket;
import com.stfalcon.galaxyrecon.objects.bullets.SimpleBullet;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.objects.subjects.Subject;
import com.stfalcon.galaxyrecon.scenes.GameScene;

public class ContactManager implements ContactListener {
    private static final String LOG_TAG = "GalaxyRecon_" + ContactManager.class.getName();

    /**
     * Fixtures A and B arrive in no fixed order, so every pairing is tested both ways round.
     */
    @Override
    public void beginContact(Contact contact) {
        A = contact.getFixtureA().getBody();
        B = contact.getFixtureB().getBody();

        // The two rocket checks are separate ifs, so a bullet–rocket contact may also match a
        // branch of the else-if chain below. Within that chain only the first matching branch
        // runs, so a person touching an Explodable takes the explode path before any bullet test.
        if (A.getUserData() instanceof SimpleBullet && B.getUserData() instanceof EnemyRocket)
            tryKillRacket(A, B);
        if (A.getUserData() instanceof EnemyRocket && B.getUserData() instanceof SimpleBullet)
            tryKillRacket(B, A);

        // personage & explodable / bullet
        if (A.getUserData() instanceof IPersonOfGame && B.getUserData() instanceof Explodable) {
            explode(B, A);
        } else if (B.getUserData() instanceof IPersonOfGame && A.getUserData() instanceof Explodable) {
            explode(A, B);
        } else if (A.getUserData() instanceof IPersonOfGame && B.getUserData() instanceof SimpleBullet) {
            // Bullet damage is applied here, once per contact, because preSolve returns early for
            // any contact involving a bullet.
            deleteBulletAndSubLifePerson(B, A);
        } else if (B.getUserData() instanceof IPersonOfGame && A.getUserData() instanceof SimpleBullet) {
            deleteBulletAndSubLifePerson(A, B);

            // player and stuff
        } else if (A.getUserData() instanceof Player && B.getUserData() instanceof SimpleDroppedOutStuff) {
            takeBonus(A, B);
        } else if (A.getUserData() instanceof SimpleDroppedOutStuff && B.getUserData() instanceof Player) {
            takeBonus(B, A);

            // player and triggerzone
        } else if (A.getUserData() instanceof TriggerZone && B.getUserData() instanceof Player) {
            // The touched zone object is handed to the current level through GameScene's
            // singleton; the player is not passed along.
            GameScene.getInstance().level.useTrigger((TriggerZone) (A.getUserData()));
        } else if (A.getUserData() instanceof Player && B.getUserData() instanceof TriggerZone) {
            GameScene.getInstance().level.useTrigger((TriggerZone) (B.getUserData()));

            // player and start spawn triggerzone
        } else if (A.getUserData() instanceof TriggerZoneWaves && B.getUserData() instanceof Player) {
            GameScene.getInstance().level.useTriggerWaveZone((TriggerZoneWaves) (A.getUserData()));
        } else if (A.getUserData() instanceof Player && B.getUserData() instanceof TriggerZoneWaves) {
            GameScene.getInstance().level.useTriggerWaveZone((TriggerZoneWaves) (B.getUserData()));

            // player and destination zone
        } else if (A.getUserData() instanceof Player && B.getUserData() instanceof DestinationZone) {
            ((DestinationZone) B.getUserData()).use();
        } else if (B.getUserData() instanceof Player && A.getUserData() instanceof DestinationZone) {
            ((DestinationZone) A.getUserData()).use();

        } else if (A.getUserData() instanceof SimpleBullet && B.getUserData() instanceof Wall) {
            // A bullet hitting a wall reaches this branch only if no earlier branch matched the
            // pair.
            bulletHitWall(A, B);
        } else if (B.getUserData() instanceof SimpleBullet && A.getUserData() instanceof Wall) {
            bulletHitWall(B, A);
        }
    }

    /**
     * getDamageAndDie is called with no person, which consumes the bullet and returns its damage.
     * That damage goes to the rocket's tryKill, and the rocket explodes only when tryKill returns
     * true.
     */
    private void tryKillRacket(Body bulletBody, Body rocketBody) {
        SimpleBullet bullet = (SimpleBullet) bulletBody.getUserData();
        EnemyRocket rocket = (EnemyRocket) rocketBody.getUserData();

        float damageOfBullet = bullet.getDamageAndDie(null);
        if (rocket.tryKill(damageOfBullet))
            rocket.onExplode();

    }

    /**
     * Both beginContact and preSolve overwrite these on every callback, so their values only mean
     * something during the call that set them.
     */
    Body A;
    Body B;

    /**
     * Only an active drop is collected; contact with an inactive drop does nothing.
     */
    private void takeBonus(Body playerBody, Body B) {
        Player player = (Player) playerBody.getUserData();
        SimpleDroppedOutStuff drop = (SimpleDroppedOutStuff) B.getUserData();
        if (player != null && drop != null && drop.isActive)
            drop.onTakken();
    }

    @Override
    public void endContact(Contact contact) {
    }

    /**
     * Called on every step while two bodies touch, before the physics solver runs, so anything
     * done here repeats for as long as the contact lasts.
     */
    @Override
    public void preSolve(Contact contact,
                         Manifold oldManifold) {
        A = contact.getFixtureA().getBody();
        B = contact.getFixtureB().getBody();
        if (A.getUserData() != null && B.getUserData() != null) {
            // Any pair involving a bullet is skipped here, so bullets never deal damage on every
            // step.
            if (A.getUserData() instanceof SimpleBullet || B.getUserData() instanceof SimpleBullet) {
                return;
            }

            // personage and enemy
            if (A.getUserData() instanceof Player && B.getUserData() instanceof SimpleEnemy) {
                onHittedPlayer(A, B);
            } else if (B.getUserData() instanceof Player && A.getUserData() instanceof SimpleEnemy) {
                onHittedPlayer(B, A);
            } else if (B.getUserData() instanceof SimpleEnemy && A.getUserData() instanceof SimpleEnemy) { // enemy against enemy
                // Enemies fight only when exactly one of the two is an ally. An ally against a
                // non-ally fights; two allies or two non-allies take no damage from each other
                // here.
                if (((SimpleEnemy) A.getUserData()).isAlly && !((SimpleEnemy) B.getUserData()).isAlly ||
                        ((SimpleEnemy) B.getUserData()).isAlly && !((SimpleEnemy) A.getUserData()).isAlly) {
                    enemyFight(A, B);
                }
            }

        }
    }

    /**
     * Each side strikes the other with its own getDamageHit value, and a hit of zero or less is
     * skipped. b is struck before b's own hit is read, so anything tryToKillOn changes on b can
     * affect hitB.
     */
    private void enemyFight(Body A, Body B) {
        SimpleEnemy a = (SimpleEnemy) A.getUserData();
        SimpleEnemy b = (SimpleEnemy) B.getUserData();

        if (a == null || b == null)
            return;

        int hitA = a.getDamageHit();
        if (hitA > 0)
            b.tryToKillOn(hitA, null);

        int hitB = b.getDamageHit();
        if (hitB > 0)
            a.tryToKillOn(hitB, null);
    }

    @Override
    public void postSolve(Contact contact,
                          ContactImpulse impulse) {
    }

    private void deleteBullet(Body B) {
        SimpleBullet bullet = (SimpleBullet) B.getUserData();

        if (bullet != null) {
            bullet.bulletDie();
        }
    }

    private void deleteBullets(Body A, Body B) {
        SimpleBullet bulletA = (SimpleBullet) A.getUserData();
        SimpleBullet bulletB = (SimpleBullet) B.getUserData();

        if (bulletA != null) {
            bulletA.bulletDie();
        }
        if (bulletB != null) {
            bulletB.bulletDie();
        }
    }

    /**
     * Here B is the bullet body and A is the person body. Nothing happens if the person owns the
     * bullet, the bullet is no longer alive, or the person is already dead. Otherwise
     * getDamageAndDie consumes the bullet, and its damage goes to the person in the way that fits
     * the person's type.
     */
    private void deleteBulletAndSubLifePerson(Body B, Body A) {
        IPersonOfGame person = (IPersonOfGame) A.getUserData();
        SimpleBullet bullet = (SimpleBullet) B.getUserData();

        if (person != null && bullet != null) {
            if (person == bullet.getOwner() || !bullet.mIsAlive)
                return;

            if (!person.isAlive())
                return;

            int damage = bullet.getDamageAndDie(person);

            // The player is credited through onKillEnemy only when tryToKillOn reports a kill,
            // whoever fired the bullet.
            if (person instanceof SimpleEnemy) {
                SimpleEnemy enemy = (SimpleEnemy) A.getUserData();
                if (enemy.tryToKillOn(damage, bullet)) {
                    GameScene.getInstance().getPlayer().onKillEnemy(enemy);
                }
            } else if (person instanceof Player) {
                Player player = (Player) A.getUserData();
                // Damage to the player is scaled by the bullet's playerDamageKoef: for example, 10
                // damage with a koef of 2 takes 20 life.
                if (damage > 0)
                    player.subLife(damage * bullet.playerDamageKoef);
            } else if (person instanceof Subject) {
                Subject subj = (Subject) A.getUserData();
                subj.tryKill(damage);
            }

        }
    }

    /**
     * A bullet that is no longer alive is ignored; otherwise the bullet itself decides how to
     * react to the wall.
     */
    private void bulletHitWall(Body A, Body wall) {
        SimpleBullet bullet = (SimpleBullet) A.getUserData();
        Wall w = (Wall) wall.getUserData();

        if (bullet != null && bullet.mIsAlive) {
            bullet.onCollisionWithWall(w);
        }
    }

    /**
     * Allied enemies never hurt the player. Because preSolve calls this on every step the bodies
     * touch, the player loses life on each step where getDamageHit returns a positive value, so
     * how often contact damage lands depends on getDamageHit.
     */
    private void onHittedPlayer(Body pPlayerBody, Body pEnemyBody) {
        SimpleEnemy enemy = (SimpleEnemy) pEnemyBody.getUserData();
        Player player = (Player) pPlayerBody.getUserData();

        if (enemy == null || player == null || enemy.isAlly)
            return;

        int hitPower = enemy.getDamageHit();
        if (hitPower > 0)
            player.subLife(hitPower);
    }

    /**
     * An explodable does not go off on contact with the object its getOwner returns; contact with
     * any other person triggers onExplode.
     */
    private void explode(Body A, Body B) {
        Explodable explode = (Explodable) A.getUserData();

        if (B.getUserData() == explode.getOwner())
            return;

        if (explode != null)
            explode.onExplode();
    }
}
