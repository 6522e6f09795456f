/*
 * Persistent bullet that bounces off blocks instead of stopping at them. launch tags it BFG after
 * the base launch. computeDamage applies the same two friendly-fire exclusions as Bullet, but it
 * neither checks active nor calls stop(), so a hit leaves it flying. onCollide reflects its
 * velocity at most once per 0.05 of clock time. When recycled, it also hands a new
 * FreezeExplosionKind to the GameScene.
 */
package com.stfalcon.galaxyrecon.projectile;

import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.entity.BlockBody;
import com.stfalcon.galaxyrecon.entity.PlayerShip;
import com.stfalcon.galaxyrecon.bonus.Mover;
import com.stfalcon.galaxyrecon.bonus.TurretHost;
import com.stfalcon.galaxyrecon.entity.aura.FreezeExplosionKind;
import com.stfalcon.galaxyrecon.enemy.BaseEnemy2;
import com.stfalcon.galaxyrecon.enemy.ExplodingEnemy;
import com.stfalcon.galaxyrecon.scene.GameScene;

import org.andengine.c.c_2;

public class BfgProjectile extends Bullet {
	private static final String logTag2 = "GalaxyRecon_" + BfgProjectile.class.getName();

	public BfgProjectile() {
		super(ResourceManager.getInstance().bfgTexture);
		// Because persistent is true, Bullet.isVisible() returns true for this projectile.
		this.persistent = true;
		this.scale = 1f;
	}

	@Override
	public int computeDamage(Mover other) {
		int result;
		if (this.shooter instanceof PlayerShip && other instanceof ExplodingEnemy && ((ExplodingEnemy)other).allied && !((ExplodingEnemy)other).exposed) {
			result = 0;
		} else if (other instanceof PlayerShip && (this.shooter instanceof BaseEnemy2) && ((BaseEnemy2)this.shooter).allied) {
			result = 0;
		} else {
			// This uses the base formula: damage 10 with getWidth() 1.5 gives 15, and the cast
			// truncates toward zero.
			result = (int)(this.damage * this.shooter.getWidth());
		}
		return result;
	}

	@Override
	public void launch(float x, float y, int damage, float speed, TurretHost shooter, Float angleOverride) {
		super.launch(x, y, damage, speed, shooter, angleOverride);
		this.aB();
		// This is set after super.launch because that call always writes SIMPLE here.
		this.index = ProjectileType.BFG.ordinal();
	}

	float lastBounceTime;
	
	@Override
	public void onCollide(BlockBody other) {
		if (GameScene.attachCamera().elapsedTime - lastBounceTime > 0.05) {
			// dx and dy are the lengths by which the two objects' aa()/V() spans and ab()/ac()
			// spans overlap.
			float dx = Math.min(this.aa() + this.V(), other.aa() + other.V()) - Math.max(this.aa(), other.aa());
			float dy = Math.min(this.ab() + this.ac(), other.ab() + other.ac()) - Math.max(this.ab(), other.ab());
			lastBounceTime = GameScene.attachCamera().elapsedTime;

			// Negating the velocity angle and adding 180 when dx > dy reflects the motion. At 30
			// degrees and speed 10, the result is (-8.66, 5) with the x part flipped, or (8.66,
			// -5) with the y part flipped. The speed field sets the length, not the current
			// velocity.
			float safeAngle = -body.getLinearVelocity().angle();

			if (dx > dy) {
				safeAngle += 180;
			}

			velocityX = -(float)Math.cos(Math.toRadians(safeAngle)) * speed;
			velocityY = -(float)Math.sin(Math.toRadians(safeAngle)) * speed;

			body.setLinearVelocity(velocityX, velocityY);
		}
	}
	
	@Override
	protected void recycle() {
		super.recycle();
		GameScene.attachCamera().a((c_2) new FreezeExplosionKind(as()[0], as()[1]));
	}

}
