/*
 * Shows the perk choice overlay. initScene builds the backdrop rectangle, centred title, catch-all
 * touch listener and back button on hud. loadPerks attaches the game layer, passes hud to camera.a
 * and lays out one PerkItem per offer from UpgradeManager.rollOffers in a reused container.
 * PerkItem calls resetPerks after applying a perk; it spends a perk point, restarts the level and
 * removes the offers. loadPerks relies on hud and titleText, so initScene must run first.
 */
package com.stfalcon.galaxyrecon.scene;

import com.badlogic.gdx.utils.Array;
import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.base.ButtonSprite;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.c.c_2;

public class PerkMenuScene extends BaseScene
{
	private static final String TAG = "GalaxyRecon_" + PerkMenuScene.class.getName();

	ArrayList perks;

	private Array perkSprites;

	private org.andengine.c.e.e perkContainer;

	float itemSpacing;

	private org.andengine.c.f.b_2 titleText;

	private org.andengine.b.a.a.a_2 hud;

	public PerkMenuScene()
	{
		// Set in the constructor so PerkItem rows already have their spacing when loadPerks builds
		// them.
		itemSpacing = 15.0F;
	}

	@Override
	protected final void initScene()
	{
		super.initScene();
		hud = new org.andengine.b.a.a.a_2();
		b(false);

		org.andengine.c.b.a_2 inputBlocker = new org.andengine.c.b.a_2(0, camera.j(), camera.k(), vbo);
		inputBlocker.c(org.andengine.e.e.a_2.b);
		inputBlocker.r(0.3F);
		hud.a((c_2) inputBlocker);

		// Title
		titleText = new org.andengine.c.f.b_2(0, 0, com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().titleFont, GameActivity.getInstance().getString(R.string.title_select_perk), vbo);
		titleText.c(org.andengine.e.e.a_2.d);
		titleText.b_(camera.j() / 2.0F - titleText.V() / 2.0F, 25);
		hud.a((c_2) titleText);
		hud.a(new PerkMenuTouchListener(this));

		// Back button
		ButtonSprite backButton = new ButtonSprite(50, (camera.k() - com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().backButtonRegion.c()) - 50, com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().backButtonRegion, this, new PerkMenuBackListener(this));
		hud.a((org.andengine.c.c.d) backButton);
		hud.a((c_2) backButton);
		backButton.c(false);
	}

	@Override
	public final void onPause()
	{
	}

	@Override
	protected final String getSceneName()
	{
		return "PerkMenuScene";
	}

	public final void loadPerks()
	{
		reportAnalytics();
		GameScene.getInstance().gameLayer.d();
		hud.a(GameScene.getInstance().gameLayer);
		camera.a(hud);
		// The container is created on the first load only and then cleared with am() on every
		// load.
		if (perkContainer == null)
		{
			float itemHeight = com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().perkItemRegion.c();
			float itemWidth = com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().perkItemRegion.b();
			float menuTop = titleText.ab() + titleText.ac();
			perkContainer = new org.andengine.c.e.e(0.0F, 0.0F, resourceManager.blankRegion, resourceManager.vbo);
			// Centres a block of three rows below the title: with k = 720, menuTop = 100,
			// itemHeight = 150 and spacing 15, y = 100 + 310 - 247.5 = 162.5.
			perkContainer.b_(camera.j() / 2.0F - itemWidth / 2.0F, menuTop + (camera.k() - menuTop) / 2.0F - (3.0F * itemHeight + 3.0F * itemSpacing) / 2.0F);
			hud.a((c_2) perkContainer);
			perkContainer.e(itemWidth / 2.0F, 3.0F * itemHeight / 2.0F);
			// Applies p(1.4F) only when camera.j() is over 1000.
			if (camera.j() > 1000F)
			{
				perkContainer.p(1.4F);
			}
		}
		perkContainer.am();
		perks = com.stfalcon.galaxyrecon.core.UpgradeManager.getInstance().rollOffers();
		perkSprites = new Array();
		int i = 0;
		while (i < perks.size()) 
		{
			PerkItem perk = new PerkItem(this, i);
			perkSprites.add(perk);
			perkContainer.a(perk);
			// Each row is also passed to hud.a as a c.d; resetPerks passes exactly these to hud.b.
			hud.a((org.andengine.c.c.d) perk);
			i++;
		}
	}

	protected final void resetPerks()
	{
		// One perk point is spent per applied perk, before the level restarts.
		GameScene.getInstance().getPlayer().stats.perkPoints--;
		GameScene.getInstance().disableAbilities();
		GameScene.getInstance().restartLevel();
		
		for (Iterator iterator = perks.iterator(); iterator.hasNext();)
		{
			com.stfalcon.galaxyrecon.bonus.BonusEntry perk1 = (com.stfalcon.galaxyrecon.bonus.BonusEntry) iterator.next();
			// Clears offered on the kind of every offer shown, not just the chosen one.
			perk1.kind.offered = false;
		}

		for (Iterator iterator1 = perkSprites.iterator(); iterator1.hasNext();)
		{
			PerkItem perk2 = (PerkItem) iterator1.next();
			hud.b((org.andengine.c.c.d) perk2);
		}

		// Both lists are emptied after the sprites are passed to hud.b, so a repeated call finds
		// nothing left to remove.
		perks.clear();
		perkSprites.clear();
	}
}
