package com.stfalcon.galaxyrecon.scene;

/**
 * Undoes the panel.c(false) set in UpdateScene.initScene.
 */
final class UpdateShowListener implements org.andengine.c.a.g {
    final UpdateScene owner;

    UpdateShowListener(UpdateScene uscene) {
        super();
        this.owner = uscene;
    }

	@Override
	public void a(Object pItem) {
        owner.panel.c(true);
	}

	@Override
	public void a(org.andengine.e.i.f pMod, Object pItem) {
	}
}
