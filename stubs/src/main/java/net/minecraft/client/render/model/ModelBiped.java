/* Stand-in for the game's ModelBiped: the humanoid model; only its body part is read here. */
package net.minecraft.client.render.model;

public class ModelBiped extends ModelBase {
    public Cube body = new Cube();
}
