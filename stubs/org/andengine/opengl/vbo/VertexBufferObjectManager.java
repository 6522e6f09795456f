/* Stand-in for AndEngine (headless): org.andengine.opengl.vbo.VertexBufferObjectManager; no GPU buffers, only the object passed around. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
