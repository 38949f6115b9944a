/* Stand-in for the game's base screen: size, font and client set by Minecraft.displayScreen. */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.Font;
import net.minecraft.client.render.tessellator.Tessellator;

public class Screen {
    public Minecraft mc;
    public int width;
    public int height;
    public Font font;

    public void init() {
    }

    public void tick() {
    }

    /** Draws the (u, v, w, h) part of the bound 256x256 texture at (x, y). */
    public void drawTexturedModalRect(int x, int y, int u, int v, int w, int h) {
        float s = 1 / 256F;
        Tessellator t = Tessellator.instance;
        t.startDrawingQuads();
        t.addVertexWithUV(x, y + h, 0, u * s, (v + h) * s);
        t.addVertexWithUV(x + w, y + h, 0, (u + w) * s, (v + h) * s);
        t.addVertexWithUV(x + w, y, 0, (u + w) * s, v * s);
        t.addVertexWithUV(x, y, 0, u * s, v * s);
        t.draw();
    }
}
