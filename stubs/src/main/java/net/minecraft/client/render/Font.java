/* Stand-in for the game's Font: records each string drawn. */
package net.minecraft.client.render;

import java.util.ArrayList;
import java.util.List;

public class Font {
    public record Text(String text, int x, int y, int color) {
    }

    public final List<Text> drawn = new ArrayList<>();

    public void drawString(String text, int x, int y, int color) {
        drawn.add(new Text(text, x, y, color));
    }
}
