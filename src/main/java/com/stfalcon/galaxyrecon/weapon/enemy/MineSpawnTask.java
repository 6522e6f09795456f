/*
 * Runnable that drops one mine by calling spawnMine on the planter held by its MineListener.
 */
package com.stfalcon.galaxyrecon.weapon.enemy;

final class MineSpawnTask implements Runnable {

    final MineListener listener;

    /*package*/ MineSpawnTask(MineListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.weapon.spawnMine();
    }
}
