/* Stand-in for AndEngine TMX extension (headless): TMXException. */
package org.andengine.extension.tmx.util.exception;

public class TMXException extends Exception {
	private static final long serialVersionUID = 1L;

	public TMXException(final String pMessage, final Throwable pThrowable) {
		super(pMessage, pThrowable);
	}
}
