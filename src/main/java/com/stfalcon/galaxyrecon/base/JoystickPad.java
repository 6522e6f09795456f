/*
 * On-screen joystick whose velocity callback rescales diagonal input to a fixed length before
 * passing it to the base control. Because minSpeed and maxSpeed are both 0.3, any velocity with
 * two non-zero components comes out with length 0.3 in the same direction. Input along a single
 * axis passes through unchanged. resetMaxSpeed puts the upper bound back to that same 0.3.
 */
package com.stfalcon.galaxyrecon.base;

import android.util.FloatMath;

import com.stfalcon.galaxyrecon.core.ResourceManager;

/**
 * On-screen joystick that keeps the length of the reported velocity between
 * {@link #minSpeed} and {@link #maxSpeed}.
 */
public class JoystickPad extends org.andengine.b.a.a.a.a_2 {

    private float maxSpeed = 0.3f;
    private float minSpeed = 0.3f;

    public JoystickPad(int pX, int pY, org.andengine.b.a.b_2 pBaseRectangle,
                       org.andengine.opengl.c.c.b_2 pBaseTextureRegion,
                       org.andengine.opengl.c.c.b_2 pKnobTextureRegion, float pKnobPadding,
                       org.andengine.b.a.a.a.b_2 pJoystickListener) {
        super(pX, pY, pBaseRectangle, pBaseTextureRegion, pKnobTextureRegion, pKnobPadding,
                ResourceManager.getInstance().vboManager, pJoystickListener);
    }

    @Override
    protected final void a(final float pVelocityX, final float pVelocityY) {
        float velocityX = pVelocityX;
        float velocityY = pVelocityY;
        // Only diagonal input is rescaled. This guard also keeps velocityX from being zero in the
        // atan division below.
        if(velocityX != 0 && velocityY != 0){
            // keep the length of the velocity between minSpeed and maxSpeed
            float currentVel = FloatMath.sqrt(velocityX*velocityX + velocityY*velocityY);
            if(currentVel > maxSpeed) {
                // theta is the first-quadrant angle from the x axis, and the signs of the original
                // components are put back afterwards. Example: (0.3, -0.4) has length 0.5, which
                // is greater than 0.3; theta = atan(4/3), giving cos 0.6 and sin 0.8, so the
                // result is (0.18, -0.24).
                float theta = (float) Math.atan(Math.abs(velocityY) / Math.abs(velocityX));
                velocityX = (float) (Math.cos(theta) * maxSpeed)
                        * ((velocityX < 0) ? -1 : 1);
                velocityY = (float) (Math.sin(theta) * maxSpeed)
                        * ((velocityY < 0) ? -1 : 1);
            }else if(currentVel < minSpeed) {
                float theta = (float) Math.atan(Math.abs(velocityY) / Math.abs(velocityX));
                velocityX = (float) (Math.cos(theta) * minSpeed)
                        * ((velocityX < 0) ? -1 : 1);
                velocityY = (float) (Math.sin(theta) * minSpeed)
                        * ((velocityY < 0) ? -1 : 1);
            }
        }

        super.a(velocityX, velocityY);
    }

    public final float getMaxSpeed(){
        return maxSpeed;
    }

    public final void resetMaxSpeed(){
        maxSpeed = 0.3f;
    }

    public final void stopMovement(){
        super.l();
    }
}
