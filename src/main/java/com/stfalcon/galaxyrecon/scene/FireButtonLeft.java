/*
 * Joystick pad for GameScene that hands its position, camera, textures and listener to JoystickPad
 * with 0.1 as the float argument, where FireButtonRight passes 0.05; the owner is only stored.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.base.JoystickPad;

final class FireButtonLeft extends JoystickPad {
    final GameScene owner;

    FireButtonLeft(GameScene gameScene, int x, int y, org.andengine.b.a.b_2 camera,
                   org.andengine.opengl.c.c.b_2 baseTexture, org.andengine.opengl.c.c.b_2 knobTexture,
                   org.andengine.b.a.a.a.b_2 listener) {
        super(x, y, camera, baseTexture, knobTexture, 0.1F, listener);
        owner = gameScene;
    }
}
