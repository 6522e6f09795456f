/*
 * Boss enemy ids 19 and 3, kept in insertion order.
 */
package com.stfalcon.galaxyrecon.factory;

import java.util.LinkedHashSet;

final class BossEnemySet extends LinkedHashSet {

    BossEnemySet() {
        this.add(19);
        this.add(3);
    }

}
