/*
 * Analog on-screen joystick that keeps the knob at a bounded distance from the center. Before the
 * base class places the knob, diagonal input is pulled onto a circle of radius maxDistance when it
 * lies farther out, and pushed out to minDistance when it lies closer in. Input on a single axis,
 * where X or Y is zero, is passed through unchanged. With both limits at their 0.3 defaults, every
 * diagonal knob position ends up exactly 0.3 from the center.
 */
package com.stfalcon.galaxyrecon.base;

import android.util.FloatMath;

import com.stfalcon.galaxyrecon.managers.ResourcesManager;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Контроллер позволяет ограничить границы
 */
public class RadiusBoundAnalogOnScreenControl extends AnalogOnScreenControl {

    private float maxDistance = 0.3f;
    private float minDistance = 0.3f;

    public RadiusBoundAnalogOnScreenControl(int pX, int pY, Camera pCamera, ITextureRegion pControlBaseTextureRegion, ITextureRegion pControlKnobTextureRegion, final float pTimeBetweenUpdates, AnalogOnScreenControl.IAnalogOnScreenControlListener pAnalogOnScreenControlListener) {
        super(pX, pY, pCamera, pControlBaseTextureRegion, pControlKnobTextureRegion, pTimeBetweenUpdates, ResourcesManager.getInstance().vbom, pAnalogOnScreenControlListener);
    }

    @Override
    protected void onUpdateControlKnob(float pRelativeX, float pRelativeY) {
        // The nonzero X check also keeps absY/absX below from dividing by zero.
        if (pRelativeX != 0 && pRelativeY != 0) {
            float hypotenuse = FloatMath.sqrt(pRelativeX * pRelativeX + pRelativeY * pRelativeY);

            if (hypotenuse > this.maxDistance) {
                float absX = Math.abs(pRelativeX);
                float absY = Math.abs(pRelativeY);
                // The angle is taken from absolute values, so it lies in the first quadrant and
                // the signs are restored afterwards, e.g. (-0.3, 0.4) has length 0.5 and an angle
                // of about 53°, and becomes (-0.18, 0.24).
                float angleRad = (float) Math.atan(absY/absX);
                float coefX = (float) (Math.cos(angleRad) * this.maxDistance);
                if (pRelativeX < 0) {
                    coefX *= -1;
                }
                float coefY = (float) (Math.sin(angleRad) * this.maxDistance);
                if (pRelativeY < 0) {
                    coefY *= -1;
                }
                super.onUpdateControlKnob(coefX, coefY);
            } else if (hypotenuse < this.minDistance) {
                float absX = Math.abs(pRelativeX);
                float absY = Math.abs(pRelativeY);
                float angleRad = (float) Math.atan(absY/absX);
                float coefX = (float) (Math.cos(angleRad) * this.minDistance);
                if (pRelativeX < 0) {
                    coefX *= -1;
                }
                float coefY = (float) (Math.sin(angleRad) * this.minDistance);
                if (pRelativeY < 0) {
                    coefY *= -1;
                }
                super.onUpdateControlKnob(coefX, coefY);
            } else {
                super.onUpdateControlKnob(pRelativeX, pRelativeY);
            }
        } else {
            super.onUpdateControlKnob(pRelativeX, pRelativeY);
        }
    }

    public void resetControl () {
        // Puts the knob back as if the user had released it.
        super.onHandleControlKnobReleased();
    }

    public float getMaxDistance() {
        return maxDistance;
    }

    /**
     * Only the upper bound is adjustable; minDistance stays 0.3.
     */
    public void setMaxDistance(float maxDistance) {
        this.maxDistance = maxDistance;
    }


}
