/*
 * Base for physics-driven opponents: the constructor calls createBody, which by default builds a
 * dynamic Box2D body, registers a ShipBodyConnector whose b call drives updateAim, and sets
 * active. takeDamage lowers health and adds a hit flash whose removal runs through
 * FlashAnimationListener and HitFlashRemovalTask; a lethal hit while active calls destroy, which
 * clears active, hands a ShipRemovalTask to the engine and calls LevelLoader.checkLevelComplete.
 */
package com.stfalcon.galaxyrecon.entity.obstacle;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.base.ShakingCamera;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.entity.CompletionBar;
import com.stfalcon.galaxyrecon.entity.LevelLoader;
import com.stfalcon.galaxyrecon.bonus.Mover;
import com.stfalcon.galaxyrecon.enemy.BaseEnemy2;
import com.stfalcon.galaxyrecon.scene.GameScene;

import java.util.Random;

import org.andengine.c.c_2;
import org.andengine.c.e.a_2;
import org.andengine.c.e.e;
import org.andengine.d.a.a.b_2;
import org.andengine.opengl.c.c.c;

public abstract class Enemy extends a_2 implements Mover {

    protected Body body;
    protected boolean active;
    public float lastUpdate;

    protected int health = 50;
    public CompletionBar formation = null;
    protected e targetMark = null;
    protected int mass = 5;
    private e aimer;

	b_2 bodyConnector;

	/**
	 * createBody runs from inside this constructor, before any subclass constructor body or field
	 * initializer, so it sees mass as 5.
	 */
	public Enemy(float pX, float pY, c txr) {
		super(pX, pY, txr, ResourceManager.getInstance().vertexBufferObjectManager);
		createBody();
	}

	@Override
	public final void stop() {
	}

	@Override
	public final Vector2 getVelocity() {
		return new Vector2((aa() + V() / 2), (ab()
				+ ac() / 2));
	}

	@Override
	public final Vector2 getPosition() {
		return new Vector2((aa() + V() / 2), (ab()
				+ ac() / 2));
	}

	protected final void scheduleRemoval(e spriteToRemove) {
        ResourceManager.getInstance().engine.a(new HitFlashRemovalTask(this, spriteToRemove));
    }
	
	/**
	 * health is an int, so the compound subtraction truncates: 50 minus 12.7 leaves 37. The active
	 * check lets only the first lethal hit call destroy and return true; later hits return false.
	 */
	public boolean takeDamage(float damage) {
		health -= damage;
		showHitFlash();
		if (health <= 0 && active) {
			destroy();
			return true;
		}
		return false;
	}

    @Override
    public final float getSpeed() {
        return health;
    }

    protected final void showHitFlash() {
		c flashTextureRegion = ResourceManager.getInstance().hitFlashRegion;
		a_2 flash = new a_2(0, 0,
            flashTextureRegion,
            ResourceManager.getInstance().vertexBufferObjectManager);
		Random rand = GalaxyReconApp.getInstance().random;
		// The flash lands at V()/8 plus a random amount below V()/2; with V() of 64 that is 8 to
		// 39. nextInt throws if the cast half-size is zero or less.
		flash.b_(V() / 8 + rand.nextInt((int) (V() / 2)), ac() / 8
            + rand.nextInt((int) (ac() / 2)));
		a((c_2) flash);
		// The listener's b() callback hands this flash to scheduleRemoval.
		flash.b(70, new FlashAnimationListener(this, flash));
	}
	
	public void createBody() {
		body = org.andengine.d.a.a.d.a(GameScene.getInstance().getPhysicsWorld(), aa() + V() / 2, ab() + ac() / 2,
				V() * 0.7f, ac() * 0.7f, BodyDef.BodyType.DynamicBody, GameScene.DENSE_FIXTURE);
		body.setLinearDamping(5f);
		body.setUserData(this);
		MassData md = new MassData();
		md.mass = mass;
		body.setMassData(md);
		bodyConnector = new ShipBodyConnector(this, this, body);
		GameScene.getInstance().getPhysicsWorld().a(bodyConnector);

        if (aimer != null)
		    aimer.d(); // To make sure not to have duplicates

		aimer = new e(0, 0, ResourceManager.getInstance().pointerRegion, aA());
		active = true;
	}
	
	public void updateAim() {
		// Work runs only when more than 0.05 has passed since lastUpdate; elapsedTime 1.00 with
		// lastUpdate 0.97 gives 0.03 and is skipped.
		if (GameScene.getInstance().elapsedTime - lastUpdate > 0.05) {
			if (formation != null) {
				if (!formation.containsEntity(this)) {
					if (targetMark == null) {
						targetMark = new e(V()/2 - ResourceManager.getInstance().pointerRegion.b()/2,
								-40, ResourceManager.getInstance().pointerRegion,
								ResourceManager.getInstance().vertexBufferObjectManager);
						targetMark.a_(targetMark.V() / 2, ac() / 2 + 40);
						a((c_2) targetMark);
					}
                    ShakingCamera cam = ResourceManager.getInstance().camera;
					if (!BaseEnemy2.isInsideRect(cam, aa(), ab(), V(), ac())) {
                        float x, y;
                        // Three column cases come from aa() against cam.f() and cam.g(), each
                        // split by ab() against cam.h() and cam.i(); when neither row test holds,
                        // y follows ab(), and in the middle column the aimer's rotation is left
                        // unchanged.
                        if (aa() < cam.f()) {
							x = 0;
							if (ab() < cam.h()) {
								y = 0;
							} else if (ab() > cam.i()) {
								y = cam.k() - aimer.ac();
							} else {
								y = ab() - cam.h() + ac() * 0.5f;
							}
							aimer.m(270f);
						} else if (aa() > cam.g()) {
							x = cam.j() - aimer.V();
							if (ab() < cam.h()) {
								y = 0;
							} else if (ab() > cam.i()) {
								y = cam.k() - aimer.ac();
							} else {
								y = ab() - cam.h() + ac() * 0.5f;
							}
							aimer.m(90f);
						} else {
							x = aa() - cam.f() + V() * 0.5f;
							if (ab() < cam.h()) {
								y = 0;
								aimer.m(0f);
							} else if (ab() > cam.i()) {
								y = cam.k() - aimer.ac();
								aimer.m(180f);
							} else {
								y = ab() - cam.h() + ac() * 0.5f;
							}
						}
						aimer.b_(x, y);
						if (aimer.X() == null) {
							GameScene.getInstance().spriteLayerB.a(aimer);
						}
					} else {
						if (aimer.X() != null) {
							aimer.d();
						}
					}
					// The angle is that of the vector from the formation's point to this Enemy's,
					// minus 90: an offset of (0, 10) gives 90 and so 0, while (10, 0) gives -90.
					targetMark.m(new Vector2((aa() + V() / 2) - (formation.aa() + formation.V() / 2),
                                             ab() + ac() / 2 - (formation.ab() + formation.ac() / 2))
                            .angle() - 90);
				} else if (targetMark != null) {
					targetMark.d();
					targetMark = null;
				}
			}
		}
	}
	
	public void destroy() {
		active = false;
		ResourceManager.getInstance().engine.a(new ShipRemovalTask(this));
		LevelLoader.checkLevelComplete(this);
	}

    @Override
    public final boolean isMoving() {
        return active;
    }

	@Override
	public final void move() {
	}
}
