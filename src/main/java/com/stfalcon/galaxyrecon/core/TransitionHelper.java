/*
 * Shows a copy of a scene on the camera's n() together with an ArrowSprite. attachOverlay builds
 * an OverlayLayer and an OverlayScene, clears earlier ones, hands both to camera.n() and returns
 * the arrow from wrapScene. clearOverlays removes them and lets each OverlayScene undo its change.
 * Touches come back through the static overlayScene field, via restartFade and ResumeListener.
 */
package com.stfalcon.galaxyrecon.core;

import com.stfalcon.galaxyrecon.base.ShakingCamera;
import org.andengine.c.c_2;

public class TransitionHelper {
    private static String TAG = "GalaxyRecon_" + TransitionHelper.class.getName();
    private static float exitScale = 1.15F;
    private static float enterScale = 1.0F;
    /**
     * Holds only the latest OverlayScene; attachOverlay overwrites it and clearOverlays leaves it
     * set.
     */
    static org.andengine.c.e.e overlayScene;
    static int fadeDuration = 20;
    public static int overlayTag = 40;
    static int childTag = 60;
    static float fadeAlpha = 0.35F;
    public static boolean skipTransition = false;

    public static org.andengine.c.e.e createOverlay(float x, float y, Direction direction, org.andengine.c.a_2 entity) {
        ArrowSprite overlay = new ArrowSprite();
        overlay.b_(x, y);
        overlay.setDirection(direction);
        entity.a(overlay);
        overlay.show();
        return overlay;
    }

    public static org.andengine.c.e.e attachOverlay(org.andengine.c.e.e scene, Direction overlayDirection) {
        org.andengine.c.b.a_2 layer = new OverlayLayer(ResourceManager.getInstance().gameModel.j(), ResourceManager.getInstance().gameModel.k(), ResourceManager.getInstance().vertexBufferManager);
        layer.f(overlayTag);
        layer.c(org.andengine.e.e.a_2.b);
        layer.r(fadeAlpha);
        TransitionHelper.overlayScene = new OverlayScene(scene);
        org.andengine.c.e.e overlay = TransitionHelper.overlayScene;
        layer.a(overlay);
        // Add up the offsets of all parents below the scene so the copy sits where the original is shown
        c_2 parent = scene.X();
        // The walk ends only at an org.andengine.c.c.e ancestor, so the scene must have one.
        while (!(parent instanceof org.andengine.c.c.e)) {
            overlay.b_(overlay.aa() + parent.aa(), overlay.ab() + parent.ab());
            parent = parent.X();
        }
        overlay = TransitionHelper.overlayScene;
        // Must run before the new layer and overlay reach camera.n(); if it ran afterwards, its
        // h(overlayTag) lookup could find and remove the layer just built.
        clearOverlays();
        ShakingCamera camera = ResourceManager.getInstance().gameModel;
        // The casts pick between overloads of a; clearOverlays mirrors each call with the matching
        // b overload.
        camera.n().a((org.andengine.c.c.d) layer);
        camera.n().a((c_2) layer);
        camera.n().a((org.andengine.c.c.d) overlay);
        camera.n().K();
        return wrapScene(TransitionHelper.overlayScene, overlayDirection);
    }

    public static org.andengine.c.e.e wrapScene(org.andengine.c.e.e scene, Direction direction) {
        ArrowSprite overlay = new ArrowSprite();
        overlay.attachTo(scene, direction);
        // Places the arrow at half of e_() and half of aw(); for example, 200 and 80 give (100,
        // 40).
        overlay.b_(scene.e_() / 2.0F, scene.aw() / 2.0F);
        scene.a(overlay);
        overlay.show();
        return overlay;
    }

    public static void restartFade(org.andengine.c.e.e scene) {
        scene.ar();
        // Runs a 0.1F modifier from 1.0 (enterScale * 1.0) to 1.15 (exitScale * enterScale).
        // ResumeListener then starts fadeIn, which goes from 1.15 back to 1.0.
        scene.a(new org.andengine.c.a.o(0.1F, enterScale * 1.0F, exitScale * enterScale, new ResumeListener(scene), org.andengine.e.i.a.c.a()));
    }

    protected static void fadeIn(org.andengine.c.e.e scene) {
        scene.a(new org.andengine.c.a.o(0.1F, exitScale * enterScale, enterScale, org.andengine.e.i.a.d.a()));
    }

    public static void clearOverlays() {
        ShakingCamera camera = ResourceManager.getInstance().gameModel;
        org.andengine.c.b.a_2 layer = (org.andengine.c.b.a_2) camera.n().h(overlayTag);
        // Repeats the lookup after each removal, so stacked layers from repeated attachOverlay
        // calls all go. A childTag child that is not an OverlayScene throws ClassCastException.
        while (layer != null) {
            OverlayScene overlay = (OverlayScene) layer.h(childTag);
            if (overlay != null) {
                camera.n().b((org.andengine.c.c.d) overlay);
                overlay.am();
                overlay.d();
            }
            camera.n().b((org.andengine.c.c.d) layer);
            camera.n().b((c_2) layer);
            layer = (org.andengine.c.b.a_2) camera.n().h(overlayTag);
        }
    }

    public static boolean hasOverlay() {
        ShakingCamera camera = ResourceManager.getInstance().gameModel;
        if (((org.andengine.c.b.a_2) camera.n().h(overlayTag)) != null) {
            return true;
        } else {
            return false;
        }
    }
}
