/*
 * Pairs a BonusKind with the Perk that BonusActivator switches on and a level; applied and locked
 * both start false.
 */
package com.stfalcon.galaxyrecon.bonus;

public final class BonusEntry {
    public BonusKind kind;
    public Perk upgrade;
    public boolean applied;
    public boolean locked;
    public int level;

    public BonusEntry(BonusKind kind, Perk upgrade, int level) {
        this.kind = kind;
        this.upgrade = upgrade;
        applied = false;
        locked = false;
        this.level = level;
    }
}
