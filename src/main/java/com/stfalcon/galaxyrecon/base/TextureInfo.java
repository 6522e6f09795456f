package com.stfalcon.galaxyrecon.base;

/**
 * A texture together with the texts that describe it.
 */
public final class TextureInfo {
    public org.andengine.opengl.c.c.b_2 texture;
    public String label;
    public String caption;
    public String hint;

    /**
     * Arguments come as label, hint, caption; the fields are declared in a different order.
     */
    public TextureInfo(org.andengine.opengl.c.c.b_2 texture, String label, String hint, String caption) {
        this.texture = texture;
        this.label = label;
        this.hint = hint;
        this.caption = caption;
    }
}
