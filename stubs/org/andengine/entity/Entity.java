/* Stand-in for AndEngine (headless): org.andengine.entity.Entity, the entity tree (parent, children, position, rotation and scale around their centres, colour and alpha, visibility, z-index, tag, user data) with its update handlers and entity modifiers. Nothing is drawn. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.adt.list.SmartList;
import org.andengine.util.color.Color;

public class Entity implements IEntity {
	private static final int CHILDREN_CAPACITY_DEFAULT = 4;

	private static final Comparator<IEntity> Z_INDEX_COMPARATOR = new Comparator<IEntity>() {
		@Override
		public int compare(final IEntity pEntityA, final IEntity pEntityB) {
			return Integer.compare(pEntityA.getZIndex(), pEntityB.getZIndex());
		}
	};

	protected boolean mDisposed;
	protected boolean mVisible = true;
	protected boolean mChildrenVisible = true;
	protected boolean mIgnoreUpdate;

	protected IEntity mParent;
	/** Stays null until the first child is attached. */
	protected SmartList<IEntity> mChildren;
	private ArrayList<IEntityModifier> mEntityModifiers;
	private ArrayList<IUpdateHandler> mUpdateHandlers;

	protected int mTag = IEntity.TAG_INVALID;
	protected int mZIndex = 0;

	protected float mX;
	protected float mY;

	protected float mRotation = 0;
	protected float mRotationCenterX = 0;
	protected float mRotationCenterY = 0;

	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mScaleCenterX = 0;
	protected float mScaleCenterY = 0;

	protected final Color mColor = new Color(1, 1, 1, 1);

	private Object mUserData;

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	// ===========================================================
	// Flags, tag, z-index, user data
	// ===========================================================

	@Override
	public boolean isVisible() {
		return this.mVisible;
	}

	@Override
	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	@Override
	public void setChildrenVisible(final boolean pChildrenVisible) {
		this.mChildrenVisible = pChildrenVisible;
	}

	@Override
	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		this.mIgnoreUpdate = pIgnoreUpdate;
	}

	@Override
	public int getTag() {
		return this.mTag;
	}

	@Override
	public void setTag(final int pTag) {
		this.mTag = pTag;
	}

	@Override
	public int getZIndex() {
		return this.mZIndex;
	}

	@Override
	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

	@Override
	public Object getUserData() {
		return this.mUserData;
	}

	@Override
	public void setUserData(final Object pUserData) {
		this.mUserData = pUserData;
	}

	@Override
	public boolean hasParent() {
		return this.mParent != null;
	}

	@Override
	public IEntity getParent() {
		return this.mParent;
	}

	@Override
	public void setParent(final IEntity pEntity) {
		this.mParent = pEntity;
	}

	// ===========================================================
	// Position, rotation, scale
	// ===========================================================

	@Override
	public float getX() {
		return this.mX;
	}

	@Override
	public float getY() {
		return this.mY;
	}

	@Override
	public void setX(final float pX) {
		this.mX = pX;
	}

	@Override
	public void setY(final float pY) {
		this.mY = pY;
	}

	@Override
	public void setPosition(final IEntity pOtherEntity) {
		this.setPosition(pOtherEntity.getX(), pOtherEntity.getY());
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public float getRotation() {
		return this.mRotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	@Override
	public float getRotationCenterX() {
		return this.mRotationCenterX;
	}

	@Override
	public float getRotationCenterY() {
		return this.mRotationCenterY;
	}

	@Override
	public void setRotationCenterX(final float pRotationCenterX) {
		this.mRotationCenterX = pRotationCenterX;
	}

	@Override
	public void setRotationCenterY(final float pRotationCenterY) {
		this.mRotationCenterY = pRotationCenterY;
	}

	@Override
	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		this.mRotationCenterX = pRotationCenterX;
		this.mRotationCenterY = pRotationCenterY;
	}

	@Override
	public float getScaleX() {
		return this.mScaleX;
	}

	@Override
	public float getScaleY() {
		return this.mScaleY;
	}

	@Override
	public void setScaleX(final float pScaleX) {
		this.mScaleX = pScaleX;
	}

	@Override
	public void setScaleY(final float pScaleY) {
		this.mScaleY = pScaleY;
	}

	@Override
	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	@Override
	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	@Override
	public void setScaleCenterX(final float pScaleCenterX) {
		this.mScaleCenterX = pScaleCenterX;
	}

	@Override
	public void setScaleCenterY(final float pScaleCenterY) {
		this.mScaleCenterY = pScaleCenterY;
	}

	@Override
	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		this.mScaleCenterX = pScaleCenterX;
		this.mScaleCenterY = pScaleCenterY;
	}

	// ===========================================================
	// Colour
	// ===========================================================

	@Override
	public float getAlpha() {
		return this.mColor.getAlpha();
	}

	@Override
	public void setAlpha(final float pAlpha) {
		this.mColor.setAlpha(pAlpha);
	}

	/** Takes all four components, alpha included. */
	@Override
	public void setColor(final Color pColor) {
		this.mColor.set(pColor);
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mColor.set(pRed, pGreen, pBlue);
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.mColor.set(pRed, pGreen, pBlue, pAlpha);
	}

	// ===========================================================
	// Coordinates
	// ===========================================================

	/** Maps a point of this entity's space into its parent's space: scale, then rotation, then translation. */
	private void localToParent(final float[] pPoint) {
		float x = (pPoint[0] - this.mScaleCenterX) * this.mScaleX + this.mScaleCenterX;
		float y = (pPoint[1] - this.mScaleCenterY) * this.mScaleY + this.mScaleCenterY;
		if(this.mRotation != 0) {
			final double rad = Math.toRadians(this.mRotation);
			final float cos = (float) Math.cos(rad);
			final float sin = (float) Math.sin(rad);
			final float dX = x - this.mRotationCenterX;
			final float dY = y - this.mRotationCenterY;
			x = this.mRotationCenterX + dX * cos - dY * sin;
			y = this.mRotationCenterY + dX * sin + dY * cos;
		}
		pPoint[0] = x + this.mX;
		pPoint[1] = y + this.mY;
	}

	private void parentToLocal(final float[] pPoint) {
		float x = pPoint[0] - this.mX;
		float y = pPoint[1] - this.mY;
		if(this.mRotation != 0) {
			final double rad = Math.toRadians(-this.mRotation);
			final float cos = (float) Math.cos(rad);
			final float sin = (float) Math.sin(rad);
			final float dX = x - this.mRotationCenterX;
			final float dY = y - this.mRotationCenterY;
			x = this.mRotationCenterX + dX * cos - dY * sin;
			y = this.mRotationCenterY + dX * sin + dY * cos;
		}
		if(this.mScaleX != 0) {
			x = (x - this.mScaleCenterX) / this.mScaleX + this.mScaleCenterX;
		}
		if(this.mScaleY != 0) {
			y = (y - this.mScaleCenterY) / this.mScaleY + this.mScaleCenterY;
		}
		pPoint[0] = x;
		pPoint[1] = y;
	}

	@Override
	public float[] getSceneCenterCoordinates() {
		// Returns a fresh array on each call. AndEngine fills a shared static array that the next
		// conversion overwrites, so here a caller may keep the result.
		return this.getSceneCenterCoordinates(new float[2]);
	}

	@Override
	public float[] getSceneCenterCoordinates(final float[] pReuse) {
		return this.convertLocalToSceneCoordinates(0, 0, pReuse);
	}

	@Override
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		// This also gives a fresh array per call, unlike AndEngine's shared static one.
		return this.convertLocalToSceneCoordinates(pX, pY, new float[2]);
	}

	@Override
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY, final float[] pReuse) {
		pReuse[0] = pX;
		pReuse[1] = pY;
		IEntity entity = this;
		while(entity != null) {
			if(entity instanceof Entity) {
				((Entity) entity).localToParent(pReuse);
			} else {
				pReuse[0] += entity.getX();
				pReuse[1] += entity.getY();
			}
			entity = entity.getParent();
		}
		return pReuse;
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		// This gives a fresh array per call, where AndEngine reuses a shared static scene-to-local
		// array.
		return this.convertSceneToLocalCoordinates(pX, pY, new float[2]);
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY, final float[] pReuse) {
		final ArrayList<IEntity> chain = new ArrayList<IEntity>();
		for(IEntity entity = this; entity != null; entity = entity.getParent()) {
			chain.add(entity);
		}
		pReuse[0] = pX;
		pReuse[1] = pY;
		for(int i = chain.size() - 1; i >= 0; i--) {
			final IEntity entity = chain.get(i);
			if(entity instanceof Entity) {
				((Entity) entity).parentToLocal(pReuse);
			} else {
				pReuse[0] -= entity.getX();
				pReuse[1] -= entity.getY();
			}
		}
		return pReuse;
	}

	// ===========================================================
	// Children
	// ===========================================================

	@Override
	public void onAttached() {
	}

	@Override
	public void onDetached() {
	}

	@Override
	public void attachChild(final IEntity pEntity) throws IllegalStateException {
		if(pEntity.hasParent()) {
			throw new IllegalStateException("pEntity '" + pEntity.getClass().getSimpleName() + "' already has a parent: '" + pEntity.getParent().getClass().getSimpleName() + "'. New parent: '" + this.getClass().getSimpleName() + "'!");
		}
		if(this.mChildren == null) {
			this.mChildren = new SmartList<IEntity>(Entity.CHILDREN_CAPACITY_DEFAULT);
		}
		this.mChildren.add(pEntity);
		pEntity.setParent(this);
		pEntity.onAttached();
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		if(this.mChildren == null || !this.mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.setParent(null);
		pEntity.onDetached();
		return true;
	}

	@Override
	public void detachChildren() {
		if(this.mChildren == null) {
			return;
		}
		final ArrayList<IEntity> children = new ArrayList<IEntity>(this.mChildren);
		this.mChildren.clear();
		for(final IEntity child : children) {
			child.setParent(null);
			child.onDetached();
		}
	}

	@Override
	public boolean detachSelf() {
		final IEntity parent = this.mParent;
		if(parent != null) {
			return parent.detachChild(this);
		}
		return false;
	}

	@Override
	public int getChildCount() {
		return this.mChildren == null ? 0 : this.mChildren.size();
	}

	@Override
	public IEntity getChildByTag(final int pTag) {
		if(this.mChildren == null) {
			return null;
		}
		for(int i = 0; i < this.mChildren.size(); i++) {
			final IEntity child = this.mChildren.get(i);
			if(child.getTag() == pTag) {
				return child;
			}
		}
		return null;
	}

	@Override
	public IEntity getChildByIndex(final int pIndex) {
		if(this.mChildren == null) {
			return null;
		}
		return this.mChildren.get(pIndex);
	}

	@Override
	public IEntity getFirstChild() {
		if(this.mChildren == null || this.mChildren.isEmpty()) {
			return null;
		}
		return this.mChildren.get(0);
	}

	@Override
	public IEntity getLastChild() {
		if(this.mChildren == null || this.mChildren.isEmpty()) {
			return null;
		}
		return this.mChildren.get(this.mChildren.size() - 1);
	}

	/** Orders the children by z-index; children with equal z-index keep their order. */
	@Override
	public void sortChildren() {
		if(this.mChildren != null) {
			Collections.sort(this.mChildren, Entity.Z_INDEX_COMPARATOR);
		}
	}

	// ===========================================================
	// Update handlers and entity modifiers
	// ===========================================================

	@Override
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		if(this.mUpdateHandlers == null) {
			this.mUpdateHandlers = new ArrayList<IUpdateHandler>(4);
		}
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	@Override
	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return this.mUpdateHandlers != null && this.mUpdateHandlers.remove(pUpdateHandler);
	}

	@Override
	public void clearUpdateHandlers() {
		if(this.mUpdateHandlers != null) {
			this.mUpdateHandlers.clear();
		}
	}

	@Override
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		if(this.mEntityModifiers == null) {
			this.mEntityModifiers = new ArrayList<IEntityModifier>(4);
		}
		this.mEntityModifiers.add(pEntityModifier);
	}

	@Override
	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
		return this.mEntityModifiers != null && this.mEntityModifiers.remove(pEntityModifier);
	}

	@Override
	public void clearEntityModifiers() {
		if(this.mEntityModifiers != null) {
			this.mEntityModifiers.clear();
		}
	}

	@Override
	public int getEntityModifierCount() {
		return this.mEntityModifiers == null ? 0 : this.mEntityModifiers.size();
	}

	// ===========================================================
	// Update
	// ===========================================================

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if(!this.mIgnoreUpdate) {
			this.onManagedUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Runs the entity modifiers (a finished one that unregisters itself is removed), the update handlers, then the children.
	 * The lists are walked by index, so callbacks may register, unregister or detach while this runs.
	 */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		final ArrayList<IEntityModifier> entityModifiers = this.mEntityModifiers;
		if(entityModifiers != null) {
			for(int i = entityModifiers.size() - 1; i >= 0; i--) {
				if(i >= entityModifiers.size()) {
					continue;
				}
				final IEntityModifier entityModifier = entityModifiers.get(i);
				entityModifier.onUpdate(pSecondsElapsed, this);
				if(entityModifier.isFinished() && entityModifier.isAutoUnregisterWhenFinished()) {
					entityModifiers.remove(entityModifier);
				}
			}
		}

		final ArrayList<IUpdateHandler> updateHandlers = this.mUpdateHandlers;
		if(updateHandlers != null) {
			for(int i = updateHandlers.size() - 1; i >= 0; i--) {
				if(i >= updateHandlers.size()) {
					continue;
				}
				updateHandlers.get(i).onUpdate(pSecondsElapsed);
			}
		}

		final SmartList<IEntity> children = this.mChildren;
		if(children != null) {
			for(int i = 0; i < children.size(); i++) {
				children.get(i).onUpdate(pSecondsElapsed);
			}
		}
	}

	/** Back to visible, updated, unrotated, unscaled and white; restarts its modifiers and update handlers, and resets the children. */
	@Override
	public void reset() {
		this.mVisible = true;
		this.mChildrenVisible = true;
		this.mIgnoreUpdate = false;
		this.mRotation = 0;
		this.mScaleX = 1;
		this.mScaleY = 1;
		this.mColor.set(1, 1, 1, 1);

		if(this.mEntityModifiers != null) {
			for(int i = this.mEntityModifiers.size() - 1; i >= 0; i--) {
				this.mEntityModifiers.get(i).reset();
			}
		}
		if(this.mUpdateHandlers != null) {
			for(int i = this.mUpdateHandlers.size() - 1; i >= 0; i--) {
				this.mUpdateHandlers.get(i).reset();
			}
		}
		if(this.mChildren != null) {
			for(int i = 0; i < this.mChildren.size(); i++) {
				this.mChildren.get(i).reset();
			}
		}
	}

	@Override
	public void dispose() {
		// Only sets the flag, so a second call does nothing, whereas AndEngine's Entity throws
		// AlreadyDisposedException on a repeated dispose.
		this.mDisposed = true;
	}
}
