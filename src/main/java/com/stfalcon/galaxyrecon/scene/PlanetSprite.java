/*
 * Builds the sprite for one chapter on the planet-select screen and runs its entry and exit
 * animations. The constructor passes camera.l() and camera.k() to the superclass and takes its
 * texture from ResourceManager by the chapter's target. It then registers a PlanetTouchListener
 * with the scene. For the EARTH target it also builds the scene's earthSprite and cloudSprite pair
 * and sets cloudSprite from the chapter's progress. animateIn and animateOut each attach an l
 * modifier group to the sprite and a separate a_2 to each child. The selectable flag gates touch
 * handling: PlanetEnableListener sets it and PlanetExitListener clears it.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.Planet;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.model.Chapter;

final class PlanetSprite extends org.andengine.c.e.e {

	/**
	 * Read by PlanetTouchListener. It stays false until PlanetEnableListener's two-argument a runs
	 * at the end of animateIn.
	 */
	boolean selectable = false;
	/**
	 * originX and originY capture aa() and ab() right after b_ in the constructor. Both animations
	 * use them as the fixed end points of their j moves.
	 */
	float originX;
	float originY;
	Chapter planetData;
	final SelectPlanetScene scene;
	/**
	 * The single duration passed to every a_2, o and j modifier in both animations.
	 */
	private float animDuration = 0.5f;

	public PlanetSprite(SelectPlanetScene scene, Chapter planetdataarg) {

		super(scene.camera.l(), scene.camera.k(), ResourceManager
				.getInstance().getPlanetRegion(planetdataarg.target),
				scene.vbom);
		this.scene = scene;
		this.j(770);
		// The second b_ argument is half the gap between camera.k() and ac(). For example,
		// camera.k() 720 and ac() 300 give 210.
		this.b_(this.aa() - V() / 2,
				(scene.camera.k() - ac()) / 2);
		this.planetData = planetdataarg;

		selectable = false;
		originX = this.aa();
		originY = this.ab();

		// Only the EARTH chapter builds these children. For other targets the scene's earthSprite
		// and cloudSprite keep whatever they held before.
		if (planetData.target == Planet.EARTH) {
			org.andengine.opengl.c.c.b_2 tr = ResourceManager.getInstance().progressBarRegion;
			// ex is g_() minus half of tr.b(). ey is -1.5 times tr.c(), for example -60 when
			// tr.c() is 40.
			float ex = g_() - tr.b() / 2;
			float ey = -tr.c() * 1.5f;

			this.scene.earthSprite = new org.andengine.c.e.e(
					ex,
					ey,
					ResourceManager.getInstance().progressBarRegion,
					this.scene.vbom);

			this.scene.cloudSprite = new org.andengine.c.e.e(
					11, 18,
					ResourceManager.getInstance().progressFillRegion,
					this.scene.vbom);

			// cloudSprite starts at s(0), is attached to earthSprite, which is attached to this
			// sprite, and is set again below once progress is known.
			this.scene.cloudSprite.s(0);
			this.scene.earthSprite.a(this.scene.cloudSprite);
			this.a(this.scene.earthSprite);

			// Progress is read as a value out of 100. For example, 50 with progressFillRegion.b()
			// 200 gives s(100).
			float progress = GameDataManager.calculateProgress(this.planetData);
			this.scene.cloudSprite.s((progress * ResourceManager
					.getInstance().progressFillRegion.b()) / 100f);

		}

		this.r(0f);
		// Each new PlanetSprite registers one more PlanetTouchListener on the scene.
		scene.a(new PlanetTouchListener(this, scene));

	}

	/**
	 * Each child with an index below aj() gets an a_2 from 0 to 1 when planetIndex is 0, or from 0
	 * to 0.5 otherwise.
	 */
	public final void animateIn(boolean rightToLeftArg) {

		int c = aj();
		for (int i = 0; i < c; i++) {
			i(i).a(
					new org.andengine.c.a.a_2(animDuration, 0,
							scene.planetIndex == 0 ? 1 : 0.5f));
		}

		// The l group carries PlanetEnableListener, the same a_2 range, an o from 0.25 to 1, and a
		// j that ends at originX with y held at originY. The j starts from camera.j() when
		// rightToLeft is true and from 0 otherwise.
		this.a(
				new org.andengine.c.a.l(new PlanetEnableListener(this),

						new org.andengine.c.a.a_2(animDuration, 0,
								scene.planetIndex == 0 ? 1 : 0.5f),

						new org.andengine.c.a.o(animDuration, 0.25f, 1),

						rightToLeftArg ? new org.andengine.c.a.j(
								animDuration,
								scene.resourceManager.camera.j(),
								this.originX,
								originY,
								this.originY,
								org.andengine.e.i.a.l.a())
								: new org.andengine.c.a.j(animDuration, 0, originX,
										originY, this.originY,
										org.andengine.e.i.a.l.a())));

	}

	/**
	 * The reverse of animateIn. loadPlanet calls this before it updates planetIndex, so the 1 or
	 * 0.5 start value follows the outgoing planet's index. PlanetExitListener sits on the sprite's
	 * a_2, which runs down to 0. The j leaves originX toward 0 when rightToLeft is true, and
	 * toward camera.j() otherwise.
	 */
	public final void animateOut(boolean rightToLeftArg) {
		// ar() runs before any of the new modifiers below are added.
		this.ar();

		int c = aj();
		for (int i = 0; i < c; i++) {
			i(i).a(
					new org.andengine.c.a.a_2(animDuration,
							scene.planetIndex == 0 ? 1 : 0.5f, 0));
		}

		this.a(new org.andengine.c.a.l(new org.andengine.c.a.a_2(animDuration,
				scene.planetIndex == 0 ? 1 : 0.5f, 0,
				new PlanetExitListener(this)),

				new org.andengine.c.a.o(animDuration, 1, 0.25f), rightToLeftArg ? new org.andengine.c.a.j(
						animDuration, this.originX, 0, originY,
						this.originY, org.andengine.e.i.a.l.a())
						: new org.andengine.c.a.j(animDuration, this.originX,
								scene.resourceManager.camera.j(), originY, this.originY,
								org.andengine.e.i.a.l.a())));

	}
}
