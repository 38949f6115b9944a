/* Stand-in for the game's model part: its rotation in radians. */
package net.minecraft.client.render.model;

public class Cube {
    public float xRot;
    public float yRot;
}
