package com.stfalcon.galaxyrecon.base;

/**
 * Camera that can shake for a short time.
 */
public class ShakingCamera extends org.andengine.b.a.a_2 {
    public static final String TAG = "GalaxyRecon_" + ShakingCamera.class.getName();

    /**
     * True while the camera is shaking
     */
    protected boolean shaking = false;
    private float savedX, savedY;
    private float elapsed;
    private float intensity;
    private float duration;

    /**
     * Creates a new ShakingCamera
     *
     * @param pCenterX the x of this ShakingCamera in the scene.
     * @param pCenterY the y of this ShakingCamera in the scene.
     * @param pWidth the width of this ShakingCamera
     * @param pHeight the height of this ShakingCamera
     */
    public ShakingCamera(float pCenterX, float pCenterY, float pWidth, float pHeight) {
        super(pCenterX, pCenterY, pWidth, pHeight);
    }

    /**
     * Stops shaking of the camera  {@link #b(float)}
     */
    public final void stopShake(){
        shaking = false;
        a(0.0f, 0.0f);
    }

    /**
     * Starts shaking of the camera with the given intensity.
     *
     * @param pIntensity the intensity of the shake
     */
    public final void startShake(float pIntensity){
        // savedX and savedY are stored but not read by this class.
        savedX = l();
        savedY = m();
        shaking = true;
        // Each call restarts a 0.3 s shake, even during one already running.
        duration = 0.3f;
        intensity = pIntensity;
        elapsed = 0f;
    }

    /**
     * Checks whether a rectangle lies inside the area of this ShakingCamera,
     * widened by the given width and height on every side.
     *
     * @param pCenterX   the x of the rectangle
     * @param pCenterY   the y of the rectangle
     * @param pWidth the width of the rectangle
     * @param pHeight the height of the rectangle
     * @return true if the rectangle lies inside the widened camera area, false otherwise
     */
    public final boolean isRectInside(int pCenterX, int pCenterY, int pWidth, int pHeight){
        int w = (int) this.j() + pWidth * 2;
        int h = (int) this.k() + pHeight * 2;
        // A bitwise OR of ints is negative when any of them is, so one negative size returns
        // false.
        if ((w | h | pWidth | pHeight) < 0)
        {
            return false;
        }

        // The allowed area grows by pWidth and pHeight on each side.
        int x = (int) f() - pWidth;
        int y = (int) h() - pHeight;
        if (pCenterX < x || pCenterY < y)
        {
            return false;
        }

        w += x;
        // Example: j() 800, f() 0, pWidth 50 give edges -50 and 850; pCenterX 700 passes, 820
        // fails since 870 > 850.
        int right = pCenterX + pWidth;
        // the comparisons also cover integer overflow of the edges
        if (right <= pCenterX ? !(w < x && right <= w) : !(w < x || right <= w))
        {
            return false;
        }

        h += y;
        int bottom = pCenterY + pHeight;
        return bottom <= pCenterY ? h < y && bottom <= h : h < y || bottom <= h;
    }

    @Override
    public final void b(float pSecondsElapsed) {
        /**
         * Moves the camera randomly while shaking.
         */
        super.b(pSecondsElapsed);
        // Runs after the super update, so the shake offset is applied last each frame.
        if (shaking) {
            elapsed += pSecondsElapsed;
            // The shake ends at the first frame past duration; the camera is not moved back here,
            // only in stopShake.
            if (elapsed > duration) {
                shaking = false;
                elapsed = 0;
            } else {
                int dirX = (Math.random() < 0.5) ? -1 : 1;
                int dirY = (Math.random() < 0.5) ? -1 : 1;
                // Each offset is added to the current l() and m(), so offsets build up over the
                // shake.
                a(
                        (float) (l() + Math.random() * intensity * dirX),
                        (float) (m() + Math.random() * intensity * dirY)
                );
            }
        }
    }
}
