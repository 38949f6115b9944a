/* Stand-in for OpenGL 1.2 as LWJGL exposes it: the constant the mod uses. */
package org.lwjgl.opengl;

public final class GL12 {
    public static final int GL_RESCALE_NORMAL = 32826;

    private GL12() {
    }
}
