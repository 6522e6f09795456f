/*
 * A Runnable that obtains a small tower enemy from the scene's cardPoolFour, places it at a random
 * offset from the bonus it was built with, and adds it to the level. The bonus position is read
 * when run executes.
 */
package com.stfalcon.galaxyrecon.bonus2;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.enemy.EnemyType;
import com.stfalcon.galaxyrecon.f.e.tower.SmallTowerEnemy;
import com.stfalcon.galaxyrecon.scene.GameScene;

final class FriendlyTowerSpawner implements Runnable {
	final FriendlyTowerBonus owner;
	FriendlyTowerSpawner(FriendlyTowerBonus ref) { owner = ref; }

	@Override
	public final void run() {		
		SmallTowerEnemy entity = (SmallTowerEnemy) GameScene.attachCamera().cardPoolFour.obtain(EnemyType.TOWER_SMALL_ENEMY.ordinal()); 
		// Each offset is nextInt of the truncated texture value, so a b() of 64.7 adds 0 to 63 to
		// the bonus X. A value below 1 makes nextInt throw.
		entity.placeAt(owner.getX() + 
				GalaxyReconApp.getInstance().random.nextInt((int) ResourceManager.getInstance().friendlyTowerTexture.b()),
				owner.getY() + GalaxyReconApp.getInstance().random.nextInt((int) 
						ResourceManager.getInstance().friendlyTowerTexture.c())); 		
		GameScene.attachCamera().level.addEntity(entity);
	} 
}
