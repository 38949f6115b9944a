/* Stand-in for the game client: the local player, the texture manager and the screen shown. */
package net.minecraft.client;

import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.render.Font;
import net.minecraft.client.render.TextureManager;

public class Minecraft {
    public PlayerLocal thePlayer;
    public TextureManager textureManager = TextureManager.getInstance();
    public Screen currentScreen;
    public Font font = new Font();
    /** The scaled GUI size screens are laid out in. */
    public int width = 427;
    public int height = 240;

    /** Shows the screen (set up and initialised), or closes the current one when null. */
    public void displayScreen(Screen screen) {
        this.currentScreen = screen;
        if (screen != null) {
            screen.mc = this;
            screen.width = width;
            screen.height = height;
            screen.font = font;
            screen.init();
        }
    }
}
