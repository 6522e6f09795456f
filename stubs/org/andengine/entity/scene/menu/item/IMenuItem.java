/* Stand-in for AndEngine (headless): org.andengine.entity.scene.menu.item.IMenuItem (named only in IOnMenuItemClickListener). */
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.shape.IAreaShape;

public interface IMenuItem extends IAreaShape {
}
