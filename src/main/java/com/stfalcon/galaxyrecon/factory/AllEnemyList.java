/*
 * Nest, boss and special enemy ids from EnemyTable, in that order, in one list.
 */
package com.stfalcon.galaxyrecon.factory;

import java.util.ArrayList;

final class AllEnemyList extends ArrayList {

    AllEnemyList() {
        this.addAll(EnemyTable.nestEnemies);
        this.addAll(EnemyTable.bossEnemies);
        this.addAll(EnemyTable.specialEnemies);
    }

}
