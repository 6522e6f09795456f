package com.stfalcon.galaxyrecon;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

import com.stfalcon.galaxyrecon.base.BaseScene;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;

/**
 * Takes the picture that shareGame and the Facebook and Twitter shares send: a screen-sized
 * image with the player's result written on it. Nothing is drawn on the screen here, so the
 * image starts black.
 */
final class PhotoCaptureTask implements Runnable {

    final BaseScene scene;
    final int score;
    final float timer;
    final int level;

    PhotoCaptureTask(BaseScene scene, int score, float timer, int level) {
        super();
        this.scene = scene;
        this.score = score;
        this.timer = timer;
        this.level = level;
    }

    @Override
    public final void run() {
        int width = (int) ResourcesManager.getInstance().camera.getWidth();
        int height = (int) ResourcesManager.getInstance().camera.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        GalaxyReconApp.shareBitmap = GalaxyReconApp.drawOutlinedText(width / 2f, height / 3f, GameActivity.getInstance(), bitmap,
                "Score: " + score + "  Waves: " + level + "  Time: " + (int) timer + " s", 20, 2, Color.WHITE, Paint.Align.CENTER);
    }

}
