package org.useless.dragonfly.models.entity;

import net.minecraft.client.render.tessellator.Tessellator;

/** Stand-in for DragonFly's StaticEntityModel: an entity model drawn as it stands. */
public interface StaticEntityModel {
    void render(Tessellator tessellator);
}
