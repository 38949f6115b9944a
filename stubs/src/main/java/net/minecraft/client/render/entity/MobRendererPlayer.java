/* Stand-in for the game's MobRendererPlayer: renders a player on the biped model. */
package net.minecraft.client.render.entity;

import net.minecraft.client.render.model.ModelBiped;
import net.minecraft.core.entity.player.Player;

public class MobRendererPlayer extends MobRenderer<Player> {
    private ModelBiped modelBipedMain;

    public MobRendererPlayer() {
        super(new ModelBiped(), 0.5F);
        this.modelBipedMain = (ModelBiped) this.mainModel;
    }

    @Override
    protected void renderSpecials(Player player, float partialTick) {
    }
}
