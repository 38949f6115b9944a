/* Stand-in for the game's MobRenderer: renders a mob, then its specials (worn and held things). */
package net.minecraft.client.render.entity;

import net.minecraft.client.render.EntityRenderDispatcher;
import net.minecraft.client.render.model.ModelBase;
import net.minecraft.core.entity.Mob;

public class MobRenderer<T extends Mob> {
    protected ModelBase mainModel;
    protected EntityRenderDispatcher renderDispatcher = EntityRenderDispatcher.getInstance();

    public MobRenderer(ModelBase model, float shadowSize) {
        this.mainModel = model;
    }

    public void render(T entity, double x, double y, double z, float yaw, float partialTick) {
        renderSpecials(entity, partialTick);
    }

    protected void renderSpecials(T entity, float partialTick) {
    }
}
