/* Stand-in for the game's Tessellator: records the quads drawn, with the texture bound at draw time. */
package net.minecraft.client.render.tessellator;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.render.texture.Texture;

/**
 * Unlike the game's Tessellator, which sends vertices to OpenGL, this one only records each drawn
 * quad in a list, with the texture bound at draw time, its first vertex's normal and five values
 * per vertex.
 */
public class Tessellator {
    public static final Tessellator instance = new Tessellator();

    /** One drawn quad: texture path (null if none bound), normal, and 4 vertices of x, y, z, u, v. */
    public record Quad(String texture, float[] normal, double[] vertices) {
    }

    public final List<Quad> quads = new ArrayList<>();
    private final List<double[]> vertices = new ArrayList<>();
    private final List<float[]> normals = new ArrayList<>();
    private float[] normal = {0, 0, 0};
    private boolean drawing;

    public void startDrawingQuads() {
        if (drawing) throw new IllegalStateException("startDrawingQuads called while a batch is open");
        drawing = true;
    }

    public void setNormal(float x, float y, float z) {
        normal = new float[]{x, y, z};
    }

    public void addVertexWithUV(double x, double y, double z, double u, double v) {
        vertices.add(new double[]{x, y, z, u, v});
        normals.add(normal);
    }

    public void draw() {
        if (!drawing) throw new IllegalStateException("draw called with no batch open");
        if (vertices.size() % 4 != 0) throw new IllegalStateException("batch of " + vertices.size() + " vertices is not a whole number of quads");
        Texture bound = Texture.getBound();
        for (int i = 0; i < vertices.size(); i += 4) {
            double[] quad = new double[20];
            for (int k = 0; k < 4; k++) System.arraycopy(vertices.get(i + k), 0, quad, k * 5, 5);
            quads.add(new Quad(bound == null ? null : bound.path, normals.get(i), quad));
        }
        vertices.clear();
        normals.clear();
        drawing = false;
    }
}
