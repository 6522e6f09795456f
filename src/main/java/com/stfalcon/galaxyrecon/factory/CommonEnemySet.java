/*
 * Ids that pickEnemyType draws from: thirteen distinct values kept in insertion order.
 */
package com.stfalcon.galaxyrecon.factory;

import java.util.LinkedHashSet;

final class CommonEnemySet extends LinkedHashSet {

    CommonEnemySet() {
        this.add(0);
        this.add(1);
        this.add(2);
        this.add(14);

        this.add(17);
        this.add(18);


        this.add(5);
        this.add(6);
        this.add(7);

        // Adding 7 again leaves the set unchanged.
        this.add(7);


        this.add(11);
        this.add(12);
        this.add(13);

        this.add(10);
    }
}
