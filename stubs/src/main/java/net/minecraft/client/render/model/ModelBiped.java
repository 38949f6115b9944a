package net.minecraft.client.render.model;

/** Stand-in for the game's ModelBiped: the humanoid model; only its body part is read here. */
public class ModelBiped extends ModelBase {
    public Cube body = new Cube();
}
