/*
 * Holds only the special enemy id 16, which AllEnemyList reads.
 */
package com.stfalcon.galaxyrecon.factory;

import java.util.LinkedHashSet;

final class SpecialEnemySet extends LinkedHashSet {

    SpecialEnemySet() {
        this.add(16);
    }

}
