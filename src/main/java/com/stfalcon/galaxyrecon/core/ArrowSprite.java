/*
 * Builds a sprite from the shared arrow texture and, for a given Direction, stores an offset of 35
 * units along one axis in dx and dy. It then builds a shape object from two j instances: one runs
 * from the sprite's current aa() and ab() values to those values plus the offset, and the other
 * runs back, each taking 0.5F. setDirection or attachTo must run before show, because show passes
 * the shape field to a(), and that field starts out null. attachTo first makes direction-specific
 * b_ calls that use the target's e_() and aw(), then one more b_ call, and only then builds the
 * shape.
 */
package com.stfalcon.galaxyrecon.core;

public final class ArrowSprite extends org.andengine.c.e.e {
    /**
     * Added to aa() for the far end of the shape; the direction switch sets it to 0, length or
     * -length.
     */
    protected int dx;
    protected int dy;
    /**
     * Built anew on every setDirection or attachTo call, which replaces any earlier shape.
     */
    protected org.andengine.c.a.f shape;
    /**
     * Set to 35 right before each switch, so dx and dy only ever take 0, 35 or -35 through these
     * methods.
     */
    private int length;

    public ArrowSprite() {
        super(0.0F, 0.0F,
                ResourceManager.getInstance().arrowTexture,
                ResourceManager.getInstance().vertexBufferManager);
        this.dx = 0;
        this.dy = 0;

        this.a_(g_(), aw());
        f(Layers.LAYER_ARROWS);
    }

    public final void show() {
        this.a(this.shape);
        this.c(true);
    }

    final void setDirection(Direction direction) {
        this.length = 35;

        // UP makes no m() call, while LEFT, RIGHT and DOWN pass 270, 90 and 180. There is no
        // default branch, so any other value leaves dx and dy as they were.
        switch (direction) {
            case UP:
                this.dx = 0;
                this.dy = -this.length;
                break;
            case LEFT:
                this.m(270.0F);
                this.dx = -this.length;
                this.dy = 0;
                break;
            case RIGHT:
                this.m(90.0F);
                this.dx = this.length;
                this.dy = 0;
                break;
            case DOWN:
                this.m(180.0F);
                this.dx = 0;
                this.dy = this.length;
        }
        // Example: for RIGHT with aa() = 100 and ab() = 40, the first j gets 100 to 135 and 40 to
        // 40, and the second gets 135 to 100 and 40 to 40. The pair goes to p, and p goes to h.
        shape = new org.andengine.c.a.h(
                new org.andengine.c.a.p(
                        new org.andengine.c.a.j(0.5F,
                                this.aa(),
                                this.aa() + this.dx,
                                this.ab(),
                                this.ab() + this.dy,
                                org.andengine.e.i.a.i.a()),
                        new org.andengine.c.a.j(0.5F,
                                this.aa() + this.dx,
                                this.aa(),
                                this.ab() + this.dy,
                                this.ab(),
                                org.andengine.e.i.a.i.a())
                ));
    }
    final void attachTo(org.andengine.c.e.e target, Direction direction) {
        this.length = 35;

        switch (direction) {
            case UP:
                this.dx = 0;
                this.dy = -this.length;
                // Example: with a target e_() of 200 and this sprite's e_() of 30, the first
                // argument is 100 - 15 = 85.
                this.b_(target.e_() / 2.0F - this.e_() / 2.0F,
                        0.0F);
                break;
            case LEFT:
                this.m(270.0F);
                this.dx = -this.length;
                this.dy = 0;
                this.b_(0.0F,
                        target.aw() / 2.0F);
                break;
            case RIGHT:
                this.m(90.0F);
                this.dx = this.length;
                this.dy = 0;
                this.b_(target.e_() - this.aw(),
                        target.aw() / 2.0F);
                break;
            case DOWN:
                this.m(180.0F);
                this.dx = 0;
                this.dy = this.length;
                this.b_(target.e_() / 2.0F - this.e_() / 2.0F,
                        target.aw());
                break;
        }

        // This runs after the branch's own b_ call and reads aa() and ab() at this point, so the
        // shape below starts from the values after both calls.
        this.b_(this.aa(), this.ab() - this.aw());
        shape = new org.andengine.c.a.h(
                new org.andengine.c.a.p(
                        new org.andengine.c.a.j(0.5F,
                                this.aa(),
                                this.aa() + this.dx,
                                this.ab(),
                                this.ab() + this.dy,
                                org.andengine.e.i.a.i.a()),
                        new org.andengine.c.a.j(0.5F,
                                this.aa() + this.dx,
                                this.aa(),
                                this.ab() + this.dy,
                                this.ab(),
                                org.andengine.e.i.a.i.a())
                ));
    }
}
