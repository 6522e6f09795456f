/*
 * Nest enemy ids 8, 4 and 9, kept in insertion order.
 */
package com.stfalcon.galaxyrecon.factory;

import java.util.LinkedHashSet;

final class NestEnemySet extends LinkedHashSet {

    NestEnemySet() {
        this.add(8);
        this.add(4);
        this.add(9);


    }

}
