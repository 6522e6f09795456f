/*
 * A plain holder that copies seven gun tuning values one-to-one from the constructor into public,
 * mutable fields, with no checks applied.
 */
package com.stfalcon.galaxyrecon.objects.guns;

public class GunAbilities {

    public int damage;
    public int bulletSpeed;
    public float fireDelay;
    public int disperse;
    public int maxDisperse;
    public int ammoCount;
    public float rechargeTime;

    public GunAbilities(int pDamage, int pBulletSpeed, float pFireDelay, int pDisperse, int pMaxDisperse, int pAmmoCount, float pRechargeTime) {
        damage = pDamage;
        bulletSpeed = pBulletSpeed;
        fireDelay = pFireDelay;
        disperse = pDisperse;
        maxDisperse = pMaxDisperse;
        ammoCount = pAmmoCount;
        rechargeTime = pRechargeTime;
    }
}
