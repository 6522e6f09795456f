/* Stand-in for AndEngine TMX extension (headless): TMXLoadException, thrown when a map cannot be read or parsed. */
package org.andengine.extension.tmx.util.exception;

public class TMXLoadException extends TMXException {
	private static final long serialVersionUID = 1L;

	public TMXLoadException(final String pMessage, final Throwable pThrowable) {
		super(pMessage, pThrowable);
	}
}
