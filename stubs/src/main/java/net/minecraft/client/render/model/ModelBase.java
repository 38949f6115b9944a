package net.minecraft.client.render.model;

/** Stand-in for the game's ModelBase: the base of entity models. */
public abstract class ModelBase {
}
