/*
 * Marker interface declaring no methods.
 */
package com.stfalcon.galaxyrecon.bonus;

public interface Pickup {
}
