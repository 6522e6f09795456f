/* Stand-in for AndEngine (headless): org.andengine.engine.options.resolutionpolicy.IResolutionPolicy. */
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
