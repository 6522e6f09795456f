/*
 * Plain data holder that pairs a texture region with title, stats and description strings; the
 * constructor stores all four as given, without checks.
 */
package com.stfalcon.galaxyrecon.base;

import org.andengine.opengl.texture.region.ITextureRegion;

public class InfoTip {

    public String title;
    public String stats;
    public ITextureRegion textureRegion;
    public String description;

    public InfoTip(ITextureRegion pTextureRegion, String pTitle, String pStats, String pDescription) {
        this.textureRegion = pTextureRegion;
        this.title = pTitle;
        this.stats = pStats;
        this.description = pDescription;

    }
}
