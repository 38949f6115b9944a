/* Stand-in for DragonFly's StaticEntityModel: an entity model drawn as it stands. */
package org.useless.dragonfly.models.entity;

import net.minecraft.client.render.tessellator.Tessellator;

public interface StaticEntityModel {
    void render(Tessellator tessellator);
}
