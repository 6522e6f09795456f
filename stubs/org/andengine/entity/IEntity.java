/* Stand-in for AndEngine (headless): org.andengine.entity.IEntity, a node of the entity tree. */
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

/**
 * This stub declares only part of AndEngine's IEntity. Members of the real interface, such as
 * isIgnoreUpdate, isChildrenVisible, the skew getters and setters and callOnChildren, are absent,
 * so code written against the real interface may not compile against this one.
 */
public interface IEntity extends IUpdateHandler {
	public static final int TAG_INVALID = Integer.MIN_VALUE;

	public boolean isVisible();
	public void setVisible(final boolean pVisible);
	public void setChildrenVisible(final boolean pChildrenVisible);
	public void setIgnoreUpdate(final boolean pIgnoreUpdate);

	public int getTag();
	public void setTag(final int pTag);
	public int getZIndex();
	public void setZIndex(final int pZIndex);

	public boolean hasParent();
	public IEntity getParent();
	public void setParent(final IEntity pEntity);

	public float getX();
	public float getY();
	public void setX(final float pX);
	public void setY(final float pY);
	public void setPosition(final IEntity pOtherEntity);
	public void setPosition(final float pX, final float pY);

	public float getRotation();
	public void setRotation(final float pRotation);
	public float getRotationCenterX();
	public float getRotationCenterY();
	public void setRotationCenterX(final float pRotationCenterX);
	public void setRotationCenterY(final float pRotationCenterY);
	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY);

	public float getScaleX();
	public float getScaleY();
	public void setScaleX(final float pScaleX);
	public void setScaleY(final float pScaleY);
	public void setScale(final float pScale);
	public void setScale(final float pScaleX, final float pScaleY);
	public void setScaleCenterX(final float pScaleCenterX);
	public void setScaleCenterY(final float pScaleCenterY);
	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY);

	public float getAlpha();
	public void setAlpha(final float pAlpha);
	public void setColor(final Color pColor);
	public void setColor(final float pRed, final float pGreen, final float pBlue);
	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha);

	public float[] getSceneCenterCoordinates();
	public float[] getSceneCenterCoordinates(final float[] pReuse);
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY);
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY, final float[] pReuse);
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY);
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY, final float[] pReuse);

	public void onAttached();
	public void onDetached();

	public void attachChild(final IEntity pEntity);
	public boolean detachChild(final IEntity pEntity);
	public void detachChildren();
	public boolean detachSelf();
	public int getChildCount();
	public IEntity getChildByTag(final int pTag);
	public IEntity getChildByIndex(final int pIndex);
	public IEntity getFirstChild();
	public IEntity getLastChild();
	public void sortChildren();

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler);
	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler);
	public void clearUpdateHandlers();

	public void registerEntityModifier(final IEntityModifier pEntityModifier);
	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier);
	public void clearEntityModifiers();
	public int getEntityModifierCount();

	public Object getUserData();
	public void setUserData(final Object pUserData);

	public void dispose();
}
