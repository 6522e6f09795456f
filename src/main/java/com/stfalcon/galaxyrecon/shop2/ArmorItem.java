/*
 * Models one armor entry in the shop that can be bought only while its level is zero or below.
 * buy() checks the price held in position through PriceChecker and then calls the tracker. It
 * raises level, records that price in the saved settings and passes this item to selectOption.
 * After that, isAvailable() is false and any further buy() returns FULL_OF_GOOD without checking
 * the price. getName() picks a localized string by tier, and getIcon() asks HullFactory for a
 * texture built from this item.
 */
package com.stfalcon.galaxyrecon.shop2;

import com.google.analytics.tracking.android.au;
import com.google.analytics.tracking.android.bh;
import com.google.analytics.tracking.android.p;
import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.PriceChecker;
import com.stfalcon.galaxyrecon.core.PurchaseResult;
import com.stfalcon.galaxyrecon.entity.hull.ArmorLevel;
import com.stfalcon.galaxyrecon.entity.hull.HullFactory;
import com.stfalcon.galaxyrecon.bonus.ShopItem;

public final class ArmorItem implements ShopItem
{
	public int tier = 0;
	public int armorClass;
	public Vector22 position;
	public ArmorLevel weaponType;
	public boolean purchasable;
	/**
	 * Purchase count. setLevel overwrites it directly, so restoring it to 1 makes isAvailable()
	 * false and blocks buying again.
	 */
	private int level = 0;

	public final void setLevel(int level)
	{
		this.level = level;
	}

	@Override
	public final PurchaseResult buy()
	{
		PurchaseResult result;

		final bh tracker =
			p.a(GameActivity.getInstance());

		if (this.isAvailable())
		{
			result = PriceChecker.checkAffordable(this.position);

			// An unaffordable price returns early, so level and the saved purchases stay
			// unchanged.
			if (result != PurchaseResult.OK)
			{
				return result;
			}

			tracker.a(
				au.a(
					"Purchase", "Armor " + this.tier,
					"onLevel", Long.valueOf(GameDataManager.getInstance().getSelectedLevelIndex())).a());

			this.level++;

			GameDataManager.getInstance().getSettings().addPurchase(this.position);
			GameDataManager.getInstance().selectOption(this);
		}
		else
		{
			result = PurchaseResult.FULL_OF_GOOD;
		}

		return result;
	}

	@Override
	public final org.andengine.opengl.c.c.b_2 getIcon()
	{
		return HullFactory.getTexture(this);
	}

	@Override
	public final Vector22 getPrice()
	{
		return this.position;
	}

	@Override
	public final boolean isAvailable()
	{
		return this.level <= 0;
	}

	@Override
	public final int getCount()
	{
		return this.level;
	}

	@Override
	public final String getName()
	{
		final String name;

		switch (this.tier)
		{
			case 0:
				name = GameActivity.getInstance().getString(R.string.armor_light);
				break;

			case 1:
				name = GameActivity.getInstance().getString(R.string.armor_light);
				break;

			case 2:
				name = GameActivity.getInstance().getString(R.string.armor_medium);
				break;

			case 3:
				name = GameActivity.getInstance().getString(R.string.armor_heavy);
				break;

			default:
				name = "";
				break;
		}

		return name;
	}
}
