/* Stand-in for the game's ModelBase: the base of entity models. */
package net.minecraft.client.render.model;

public abstract class ModelBase {
}
