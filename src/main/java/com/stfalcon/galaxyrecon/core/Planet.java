/*
 * Lists the three planets as enum constants.
 */
package com.stfalcon.galaxyrecon.core;

public enum Planet
{
  EARTH, MARS, VENUS;
}
