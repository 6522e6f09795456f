/*
 * Joystick pad for GameScene that matches FireButtonLeft except that JoystickPad receives 0.05
 * instead of 0.1 as its float argument; the GameScene owner is only stored.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.base.JoystickPad;

final class FireButtonRight extends JoystickPad {
    final GameScene owner;

    FireButtonRight(GameScene gameScene, int x, int y, org.andengine.b.a.b_2 camera,
                    org.andengine.opengl.c.c.b_2 baseTexture, org.andengine.opengl.c.c.b_2 knobTexture,
                    org.andengine.b.a.a.a.b_2 listener) {
        super(x, y, camera, baseTexture, knobTexture, 0.05F, listener);
        owner = gameScene;
    }


}
