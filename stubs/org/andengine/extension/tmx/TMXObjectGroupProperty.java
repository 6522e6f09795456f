/* Stand-in for AndEngine TMX extension (headless): TMXObjectGroupProperty, a property of an object group. */
package org.andengine.extension.tmx;

public class TMXObjectGroupProperty extends TMXProperty {
	public TMXObjectGroupProperty(final String pName, final String pValue) {
		super(pName, pValue);
	}
}
