/*
 * A perk menu row for PerkMenuScene: it is built for perks index i, placed at row i, and shows an
 * icon plus title and description from Perk.buildPerkInfo. A completed press-then-release applies
 * the perk and has the menu reset its offers.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.bonus.BonusActivator;
import com.stfalcon.galaxyrecon.bonus.BonusEntry;
import com.stfalcon.galaxyrecon.bonus.Perk;

final class PerkItem extends org.andengine.c.e.e
{

	final PerkMenuScene perkMenu;
	boolean pressed;
	BonusActivator perk;

	public PerkItem(PerkMenuScene perkMenu, int itemIndex)
	{
		// Row y example: region.c() 120, itemSpacing 15, index 2 gives (120 + 15) * 2 = 270.
		super(0.0F, (perkMenu.resourceManager.perkItemRegion.c() + perkMenu.itemSpacing) * (float) itemIndex, perkMenu.resourceManager.perkItemRegion, perkMenu.resourceManager.vbo);
		this.perkMenu = perkMenu;
		perk = Perk.buildPerkInfo((BonusEntry) perkMenu.perks.get(itemIndex));
		org.andengine.c.e.e icon = new org.andengine.c.e.e(0.0F, 0.0F, perk.iconRegion, perkMenu.resourceManager.vbo);
		a(icon);
		org.andengine.c.f.b_2 title = new org.andengine.c.f.b_2(icon.aa() + icon.V() + 10F, icon.ab() + 20F, perkMenu.resourceManager.mainFont, perk.title, perkMenu.resourceManager.vbo);
		a(title);
		org.andengine.c.f.b_2 details = new org.andengine.c.f.b_2(title.aa(), title.ab() + title.ac() * 1.15F, perkMenu.resourceManager.mainFont, perk.description, perkMenu.resourceManager.vbo);
		a(details);
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		// An f() event arms pressed; a g() event applies the perk only when pressed was set, so a
		// g() without an earlier f() on this row returns false.
		boolean res = true;
		if (pSceneTouchEvent.f())
		{
			pressed = true;
		} else
		if (pSceneTouchEvent.g() && pressed)
		{
			perk.apply();
			perkMenu.resetPerks();
			pressed = false;
		} else
		{
			res = false;
		}
		return res;
	}
}
