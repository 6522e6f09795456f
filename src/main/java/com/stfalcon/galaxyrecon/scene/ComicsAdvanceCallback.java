package com.stfalcon.galaxyrecon.scene;

final class ComicsAdvanceCallback implements org.andengine.c.a.g {
    final ComicsScene owner;

    ComicsAdvanceCallback(ComicsScene comicsScene) {
        owner = comicsScene;
    }

    @Override
    public final void a(Object o) {
    }

    // Moves on to the next comics page, or leaves the scene after the last one.
    @Override
    public final void a(org.andengine.e.i.f f, Object o) {
        // previousPage must be saved before showPage replaces currentPage, because
        // ComicsPageDrawer acts on it later. After the last page, the scene calls show instead.
        owner.previousPage = owner.currentPage;
        if (++owner.pageIndex < owner.comics.children.size()) {
            owner.showPage();
            owner.engine.a(new ComicsPageDrawer(owner));
            owner.startPage();
        } else {
            owner.show();
        }
    }
}
