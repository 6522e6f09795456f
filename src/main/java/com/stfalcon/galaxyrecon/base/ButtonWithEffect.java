/*
 * Turns a sprite into a button: it registers itself as a touch area on the given scene and hands a
 * completed press, an action-down followed by an action-up, to a TouchListener. Each press plays a
 * short grow-and-shrink scale animation, which starts either on the down or on the accepted up
 * depending on effectOnUp. The click sound plays once the listener accepts the up. The animation
 * scales around the base scale set through scale(), so a resized button returns to its own size
 * after each press.
 */
package com.stfalcon.galaxyrecon.base;

import com.stfalcon.galaxyrecon.managers.AudioManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceIn;
import org.andengine.util.modifier.ease.EaseBounceOut;

/**
 * Entity, то обрабатывает нажатия.
 * Ему требуется:
 * - Изображение
 * - Сцена для регистрации touch
 * - Интерфейс для обработки нажатий.
 * Имеет полезную функцию для эффекта нажатия на кнопку.
 */
public class ButtonWithEffect extends Sprite {

	private static final String LOG_TAG = "GalaxyRecon_" + ButtonWithEffect.class.getName();

	/**
	 * Слушатель для обработки нажатий
	 */
	public TouchListener mTouchListener;


	/**
	 * Without registration on pParentScene, onAreaTouched is never called for this sprite; the
	 * click sound defaults to the shared one and can be replaced through onClickSound.
	 */
	public ButtonWithEffect (float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, Scene pParentScene, TouchListener touchListener) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, ResourcesManager.getInstance().vbom);

		this.mTouchListener = touchListener;

		pParentScene.registerTouchArea(this);

		// Звук по умолчанию
		onClickSound = AudioManager.getInstance().buttonDefaultClick;
	}

	public ButtonWithEffect (float pX, float pY, ITextureRegion pTextureRegion, Scene pParentScene, TouchListener pTouchListener) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pParentScene, pTouchListener);
	}

	public ButtonWithEffect(float pX, float pY, ITextureRegion pTextureRegion, Scene pParentScene, TouchListener pTouchListener, boolean effectOnUp) {
		this(pX,  pY,  pTextureRegion,  pParentScene,  pTouchListener);
		// Assigned after the chained constructor returns; the other constructors leave it false,
		// so their buttons play the effect on action-down.
		this.effectOnUp = effectOnUp;
	}


	public interface TouchListener {

		public boolean touch(TouchEvent pTouchEvent);


	}


	// Коэфициент значения увеличении эффекта
	public float scaleCoef = 1.15f;
	/**
	 * Copied once from scaleCoef when the object is built; changing scaleCoef later has no effect
	 * on the animation, only changing this field does.
	 */
	public float scaleCoefCurrent = this.scaleCoef;
	private float scale = 1.0f;
	/**
	 * Anchors scaling at local Y 0 and stores pScale as the base for onSizeUp, e.g. pScale 2 with
	 * coefficient 1.15 animates 2 to 2.3 and back to 2.
	 */
	public void scale (float pScale) {
		this.setScaleCenterY(0);
		this.setScale(pScale);
		this.scale = pScale;
	}
	// Модификатор увеличения
	private ScaleModifier sizeUpModifier;
	// Модификатор уменьшения
	private ScaleModifier sizeDownModifier;

	// Флаг, что кнопка сейчас нажата
	boolean isDown;

	/**
	 * Включена или не включена кнопка.
	 */
	protected boolean enable = true;

	/**
	 * Включен ли эффект на отпускание.
	 */
	public boolean effectOnUp = false;

	/**
	 * Функция для запуска эффекта нажатия.
	 */
	public void onSizeUp () {
		// Removing any running modifiers first lets a quick second press restart the animation
		// from the base scale instead of stacking two scale modifiers.
		if (sizeUpModifier != null) {
			this.unregisterEntityModifier(sizeUpModifier);
		}
		if (sizeDownModifier != null) {
			this.unregisterEntityModifier(sizeDownModifier);
		}

		sizeUpModifier = new ScaleModifier(0.1f, 1.0f * this.scale, this.scaleCoefCurrent * this.scale, new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				onSizeDown();
			}
		}, EaseBounceIn.getInstance());
		this.registerEntityModifier(sizeUpModifier);
	}

	protected void onSizeDown () {
		sizeDownModifier = new ScaleModifier(0.1f, this.scaleCoefCurrent * this.scale, 1f  * this.scale, EaseBounceOut.getInstance());
		this.registerEntityModifier(sizeDownModifier);
	}

	/**
	 * Выбранный звук для нажатия на кнопку.
	 */
	public Sound onClickSound;


	/**
	 * Обработка нажатий на кнопку.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		boolean handled = false;
		// Hidden buttons, and buttons with alpha below 0.5, ignore every touch.
		if ( this.isVisible() && this.getAlpha() >= 0.5f ) {
			if (mTouchListener != null && enable) {

				// Action-down events always return false; only an accepted up reports the touch as
				// handled.
				if (pSceneTouchEvent.isActionDown()) {
					isDown = true;
					if ( !effectOnUp ) {
						onSizeUp ();
					}
				}
				else if (pSceneTouchEvent.isActionUp() && isDown) {
					// isDown clears only when the listener returns true; a rejected up leaves it
					// set, so a later up can still fire without a new down.
					if (mTouchListener.touch(pSceneTouchEvent)) {
						isDown = false;
						if (effectOnUp) {
							onSizeUp ();
						}
						AudioManager.getInstance().playSound(onClickSound);
						handled = true; // Успешно обработались нажатия
					}
				}

			}
		}

		return handled;
	}

}
