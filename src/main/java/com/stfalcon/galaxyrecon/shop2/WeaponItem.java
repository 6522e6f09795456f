/*
 * Models one weapon in the shop, which is first bought at the price in position and afterwards
 * upgraded at the price in upgradePosition. The purchases counter picks the branch. While it is
 * zero or below, isAvailable() is true, getPrice() returns the base price, and buy() makes the
 * base purchase and passes the weapon to selectWeapon. Once it is positive, getPrice() and buy()
 * switch to the upgrade. getStat() returns per-weapon figures that change after the first
 * purchase, and the name, description and icon are looked up from weaponType.
 */
package com.stfalcon.galaxyrecon.shop2;

import com.google.analytics.tracking.android.au;
import com.google.analytics.tracking.android.bh;
import com.google.analytics.tracking.android.p;
import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.PriceChecker;
import com.stfalcon.galaxyrecon.core.PurchaseResult;
import com.stfalcon.galaxyrecon.bonus.ShopItem;
import com.stfalcon.galaxyrecon.factory.PlayerWeapon;
import com.stfalcon.galaxyrecon.factory.WeaponFactory;

public final class WeaponItem implements ShopItem
{
	public PlayerWeapon weaponType;
	public Vector22 position;
	public Vector22 upgradePosition;
	public boolean upgraded;
	public boolean purchasable;
	public int level;
	/**
	 * Count of base purchases. It starts at 0, buy() raises it to 1, and setLevel overwrites it
	 * directly, for example with a saved value.
	 */
	private int purchases = 0;

	public final void setLevel(int level)
	{
		this.purchases = level;
	}

	/**
	 * Looks up a fixed figure for stat index 0, 1 or 2 from weaponType, taking the first value of
	 * each pair before the weapon is bought and the second afterwards. For example, SHOTGUN index
	 * 2 gives 0.6 while purchases is 0 and 0.8 once it is 1. Any other index leaves the result at
	 * 0, and a null weaponType throws a NullPointerException because the switch is on an enum.
	 */
	public final float getStat(int index)
	{
		float value = 0;

		switch (this.weaponType)
		{
			case PISTOL: 
				switch (index)
				{
					case 0:
						value = this.isAvailable() ? 0.2f : 0.3f;
						break;

					case 1:
						value = this.isAvailable() ? 0.2f : 0.3f;
						break;

					case 2:
						value = this.isAvailable() ? 1.0f : 1.0f;
						break;
				}
				break;

			case SHOTGUN: 
				switch (index)
				{
					case 0:
						value = this.isAvailable() ? 0.3f : 0.4f;
						break;

					case 1:
						value = this.isAvailable() ? 0.3f : 0.3f;
						break;

					case 2:
						value = this.isAvailable() ? 0.6f : 0.8f;
						break;
				}
				break;

			case UZI: 
				switch (index)
				{
					case 0:
						value = this.isAvailable() ? 0.2f : 0.3f;
						break;

					case 1:
						value = this.isAvailable() ? 0.8f : 0.9f;
						break;

					case 2:
						value = this.isAvailable() ? 0.5f : 0.7f;
						break;
				}
				break;

			case LAUNCHER: 
				switch (index)
				{
					case 0:
						value = this.isAvailable() ? 0.8f : 0.8f;
						break;

					case 1:
						value = this.isAvailable() ? 0.2f : 0.3f;
						break;

					case 2:
						value = this.isAvailable() ? 0.2f : 0.3f;
						break;
				}
				break;

			case LASER: 
				switch (index)
				{
					case 0:
						value = this.isAvailable() ? 0.7f : 0.9f;
						break;

					case 1:
						value = this.isAvailable() ? 0.2f : 0.3f;
						break;

					case 2:
						value = this.isAvailable() ? 0.3f : 0.4f;
						break;
				}
				break;

			case SPITFIRE: 
				switch (index)
				{
					case 0:
						value = this.isAvailable() ? 0.5f : 0.7f;
						break;

					case 1:
						value = this.isAvailable() ? 1 : 1;
						break;

					case 2:
						value = this.isAvailable() ? 0.8f : 1f;
						break;
				}
				break;

			case BFG: 
				switch (index)
				{
					case 0:
						value = this.isAvailable() ? 0.9f : 1.0f;
						break;

					case 1:
						value = this.isAvailable() ? 0.1f : 0.2f;
						break;

					case 2:
						value = this.isAvailable() ? 0.1f : 0.3f;
						break;
				}
				break;

			case MINE_PLANTER: 
				switch (index)
				{
					case 0:
						value = this.isAvailable() ? 0.9f : 1.0f;
						break;

					case 1:
						value = this.isAvailable() ? 0.1f : 0.2f;
						break;

					case 2:
						value = this.isAvailable() ? 0.1f : 0.3f;
						break;
				}
				break;
		}

		return value;
	}

	@Override
	public final PurchaseResult buy()
	{
		PurchaseResult result;

		final bh tracker =
			p.a(GameActivity.getInstance());

		// The base purchase is only attempted while nothing has been bought yet; afterwards every
		// call goes to the upgrade branch below.
		if (this.isAvailable())
		{
			result = PriceChecker.checkAffordable(this.position);

			// Only an affordable price changes state. The tracker call runs before the counter
			// rises, and addPurchase then stores the same base price that was checked.
			if (result == PurchaseResult.OK)
			{
				tracker.a(
					au.a(
						"Purchase", GalaxyReconApp.enumName(this.weaponType),
						"onLevel", Long.valueOf(GameDataManager.getInstance().getSelectedLevelIndex())).a());

				this.purchases++;

				GameDataManager.getInstance().getSettings().addPurchase(this.position);
				// The selection step receives this item only after the counter has reached 1, so
				// it already sees isAvailable() as false.
				GameDataManager.getInstance().selectWeapon(this);
			}

			// a weapon without an upgrade counts as fully upgraded
			if (this.upgradePosition == null)
			{
				this.upgraded = true;
			}
		}
		else
		{
			// Upgrade path: an unaffordable upgrade price returns its result with upgraded and the
			// saved purchases left unchanged.
			result = PriceChecker.checkAffordable(this.upgradePosition);

			if (result != PurchaseResult.OK)
			{
				return result;
			}

			tracker.a(
				au.a(
					"Purchase", GalaxyReconApp.enumName(this.weaponType) + " Upgrade",
					"onLevel", Long.valueOf(GameDataManager.getInstance().getSelectedLevelIndex())).a());

			// Marks the upgrade as owned; purchases is not changed here, so getPrice() keeps
			// returning upgradePosition.
			this.upgraded = true;

			GameDataManager.getInstance().getSettings().addPurchase(this.upgradePosition);
		}

		return result;
	}

	@Override
	public final org.andengine.opengl.c.c.b_2 getIcon()
	{
		return WeaponFactory.getWeaponTexture(this.weaponType, false);
	}

	/**
	 * Chooses the price for the next buy(): the base price before the first purchase, then the
	 * upgrade price, falling back to the base price when the weapon has no upgrade. For example,
	 * with purchases at 1 and upgradePosition null, position is returned.
	 */
	@Override
	public final Vector22 getPrice()
	{   
		final Vector22 cost;
		if (!this.isAvailable())
		{
			if (this.upgradePosition != null)
			{
				cost = this.upgradePosition;
			}
			else
			{
				cost = this.position;
			}
		}
		else
		{
			cost = this.position;
		}  

		return cost;
	}

	@Override
	public final boolean isAvailable()
	{
		return this.purchases <= 0;
	}

	@Override
	public final int getCount()
	{
		return this.purchases;
	}

	/**
	 * Maps each listed weaponType to its localized shop name; a constant not listed here yields an
	 * empty string.
	 */
	@Override
	public final String getName()
	{
		final String name;

		switch (this.weaponType)
		{
			case PISTOL:
				name = GameActivity.getInstance().getString(R.string.shop_pistol);
				break;

			case SHOTGUN:
				name = GameActivity.getInstance().getString(R.string.shop_shotgun);
				break;

			case UZI:
				name = GameActivity.getInstance().getString(R.string.shop_uzi);
				break;

			case LAUNCHER:
				name = GameActivity.getInstance().getString(R.string.shop_launcher);
				break;

			case LASER:
				name = GameActivity.getInstance().getString(R.string.shop_laser);
				break;

			case SPITFIRE:
				name = GameActivity.getInstance().getString(R.string.shop_spitfire);
				break;

			case BFG:
				name = GameActivity.getInstance().getString(R.string.shop_bfg);
				break;

			case MINE_PLANTER:
				name = GameActivity.getInstance().getString(R.string.shop_mine);
				break;

			default:
				name = "";
				break;
		}

		return name;
	}

	/**
	 * Same mapping as getName() but to description strings, again giving an empty string for
	 * unlisted constants.
	 */
	public final String getDescription()
	{
		final String description;

		switch (this.weaponType)
		{
			case PISTOL:
				description = GameActivity.getInstance().getString(R.string.shop_pistol_info);
				break;

			case SHOTGUN:
				description = GameActivity.getInstance().getString(R.string.shop_shotgun_info);
				break;

			case UZI:
				description = GameActivity.getInstance().getString(R.string.shop_uzi_info);
				break;

			case LAUNCHER:
				description = GameActivity.getInstance().getString(R.string.shop_launcher_info);
				break;

			case LASER:
				description = GameActivity.getInstance().getString(R.string.shop_laser_info);
				break;

			case SPITFIRE:
				description = GameActivity.getInstance().getString(R.string.shop_weapon_spitfire);
				break;

			case BFG:
				description = GameActivity.getInstance().getString(R.string.shop_bfg_info);
				break;

			case MINE_PLANTER:
				description = GameActivity.getInstance().getString(R.string.shop_mine_info);
				break;

			default:
				description = "";
				break;
		}

		return description;
	}
}
