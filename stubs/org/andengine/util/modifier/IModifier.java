/* Stand-in for AndEngine (headless): org.andengine.util.modifier.IModifier, something that changes an item over time, with its listener. */
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Advances the modifier and returns the seconds it used (less than given when it finished on the way). */
	public float onUpdate(final float pSecondsElapsed, final T pItem);

	public boolean isFinished();

	public void reset();

	public boolean isAutoUnregisterWhenFinished();

	public void setAutoUnregisterWhenFinished(final boolean pAutoUnregisterWhenFinished);

	public void addModifierListener(final IModifierListener<T> pModifierListener);

	public float getDuration();

	public float getSecondsElapsed();

	public static interface IModifierListener<T> {
		public void onModifierStarted(final IModifier<T> pModifier, final T pItem);

		public void onModifierFinished(final IModifier<T> pModifier, final T pItem);
	}
}
