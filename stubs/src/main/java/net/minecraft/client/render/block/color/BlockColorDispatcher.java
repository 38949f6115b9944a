/* Stand-in for the game's BlockColorDispatcher: only its instance is used here. */
package net.minecraft.client.render.block.color;

public class BlockColorDispatcher {
    private static final BlockColorDispatcher INSTANCE = new BlockColorDispatcher();

    public static BlockColorDispatcher getInstance() {
        return INSTANCE;
    }
}
