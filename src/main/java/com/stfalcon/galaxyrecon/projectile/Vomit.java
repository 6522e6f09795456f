/*
 * Plain bullet with the vomit texture, tagged ZOMBIE_GREEN_VOMMIT; its type parameter is passed
 * through as damage.
 */
package com.stfalcon.galaxyrecon.projectile;

import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.bonus.TurretHost;

public final class Vomit extends Bullet {

	public Vomit() {
		super(ResourceManager.getInstance().vomitTexture);
	}
	
	@Override
	public void launch(float x, float y, int type, float speed, TurretHost shooter, Float angleOverride) {
		super.launch(x, y, type, speed, shooter, angleOverride);
		this.index = ProjectileType.ZOMBIE_GREEN_VOMMIT.ordinal();
	}
    
}
