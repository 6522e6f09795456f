/*
 * Animated arrow sprite that points at something by bobbing back and forth along one direction.
 * One of the setPointerAngle overloads must be called first. It sets the rotation and a 35-unit
 * offset for the chosen direction, then builds the looping move modifier from the sprite's
 * position at that moment. startPointing registers that modifier and shows the arrow; stopPointing
 * unregisters it.
 */
package com.stfalcon.galaxyrecon.managers;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.ease.EaseCubicInOut;

public class Pointer  extends Sprite {

    protected int dX = 0; //величина смещения
    protected int dY = 0;
    /**
     * Null until setPointerAngle runs, and both startPointing and stopPointing use it.
     */
    protected IEntityModifier moveModifier;
    private int pointerOffset;

    public Pointer(){
        super(0, 0, ResourcesManager.getInstance().arrowBlueBigRegion, ResourcesManager.getInstance().vbom);
        // Rotation pivots around the point at the arrow's horizontal centre and full height, so
        // the LEFT, DOWN and RIGHT turns swing the arrow about that end.
        this.setRotationCenter(this.getRotationCenterX(), this.getHeightScaled());
        this.setTag(ScreenPointerManager.POINTER_TAG);
    }

    /**
     * Places the arrow using the target sprite's size: centred on its top or bottom edge, or at
     * mid-height on its left or right edge. UP leaves the current rotation as it is and does not
     * reset it.
     */
    void setPointerAngle(Sprite targetSprite,
                         ScreenPointerManager.POINTER_ANGLE angle) {
        pointerOffset = 35;
        switch (angle) {
            case UP:
                dX = 0;
                dY = -pointerOffset;
                this.setPosition(targetSprite.getWidthScaled()/2 - this.getWidthScaled()/2, 0);
                break;
            case LEFT:
                this.setRotation(270);
                dX = -pointerOffset;
                dY = 0;
                this.setPosition(0, targetSprite.getHeightScaled()/2);
                break;
            case DOWN:
                this.setRotation(180);
                dX = 0;
                dY = pointerOffset;
                this.setPosition(targetSprite.getWidthScaled()/2 - this.getWidthScaled()/2, targetSprite.getHeightScaled());
                break;
            case RIGHT:
                this.setRotation(90);
                dX = pointerOffset;
                dY = 0;
                this.setPosition(targetSprite.getWidthScaled() - this.getHeightScaled(), targetSprite.getHeightScaled()/2);
                break;
            default:
                break;
        }
        // After the switch sets the base position, every direction is shifted on y by the arrow's
        // own height.
        this.setPosition(this.getX(), this.getY() - this.getHeightScaled());
        // The loop moves out to the offset over 0.5 s and back over 0.5 s with cubic easing,
        // starting from the position just set; with RIGHT the arrow travels 35 along x and returns
        // once per second.
        this.moveModifier = new LoopEntityModifier(new SequenceEntityModifier((new MoveModifier(0.5f, this.getX(), this.getX() + dX ,this.getY(), this.getY() + dY, EaseCubicInOut.getInstance())), (new MoveModifier(0.5f, this.getX()+ dX, this.getX() ,this.getY()+ dY, this.getY(), EaseCubicInOut.getInstance())) ));
    }

    /**
     * Sets the same rotation and offset but keeps the arrow's current position, so the arrow must
     * already be placed before this call.
     */
    void setPointerAngle(ScreenPointerManager.POINTER_ANGLE angle) {
        pointerOffset = 35;
        switch (angle) {
            case UP:
                dX = 0;
                dY = -pointerOffset;
                break;
            case LEFT:
                this.setRotation(270);
                dX = -pointerOffset;
                dY = 0;
                break;
            case DOWN:
                this.setRotation(180);
                dX = 0;
                dY = pointerOffset;
                break;
            case RIGHT:
                this.setRotation(90);
                dX = pointerOffset;
                dY = 0;
                break;
            default:
                break;
        }
        this.moveModifier = new LoopEntityModifier(new SequenceEntityModifier((new MoveModifier(0.5f, this.getX(), this.getX() + dX ,this.getY(), this.getY() + dY, EaseCubicInOut.getInstance())), (new MoveModifier(0.5f, this.getX()+ dX, this.getX() ,this.getY()+ dY, this.getY(), EaseCubicInOut.getInstance())) ));
    }

    public void startPointing(){
        this.registerEntityModifier(moveModifier);
        this.setVisible(true);
    }

    /**
     * The arrow stays visible and stays at whatever point in the swing it had reached.
     */
    public void stopPointing(){
        this.unregisterEntityModifier(moveModifier);
    }
}
