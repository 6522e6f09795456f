/*
 * Contract exposing the TurretHost plus a no-argument tick() call.
 */
package com.stfalcon.galaxyrecon.bonus;

public interface TurretListener {
    public TurretHost getHost();
    public void tick();
}
