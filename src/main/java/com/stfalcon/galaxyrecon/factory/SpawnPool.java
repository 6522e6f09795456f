/*
 * Every common id followed by allEnemies: nineteen distinct ids in all.
 */
package com.stfalcon.galaxyrecon.factory;

import java.util.ArrayList;

final class SpawnPool extends ArrayList {

    SpawnPool() {
        this.addAll(EnemyTable.commonEnemies);
        this.addAll(EnemyTable.allEnemies);
    }
}
