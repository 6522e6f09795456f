/* Stand-in for AndEngine (headless): org.andengine.engine.LimitedFPSEngine. Steps come from whoever calls onUpdate, so the frame limit is only remembered. */
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class LimitedFPSEngine extends Engine {
	private final int mFramesPerSecond;

	public LimitedFPSEngine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		super(pEngineOptions);
		this.mFramesPerSecond = pFramesPerSecond;
	}
}
