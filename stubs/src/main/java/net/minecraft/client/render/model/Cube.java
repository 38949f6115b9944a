package net.minecraft.client.render.model;

/** Stand-in for the game's model part: its rotation in radians. */
public class Cube {
    public float xRot;
    public float yRot;
}
