/*
 * Stand-in for DragonFly's Bedrock entity geometry ("minecraft:geometry" files): bones of cubes with
 * box or per-face UVs, drawn as one quad per face. Bone and cube rotations are not applied.
 */
package org.useless.dragonfly.data.entity.mojang;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.render.tessellator.Tessellator;
import org.useless.dragonfly.models.entity.StaticEntityModel;

/**
 * Parses one geometry's bones into cube boxes and face UV rectangles in the constructor, then
 * replays them as quads through the Tessellator whenever a model from asModel renders; Cache loads
 * every listed file on the first getModel call.
 */
public class EntityGeometryMojangData {
    private static final String[] FACES = {"north", "south", "east", "west", "up", "down"};
    /** Per face: its normal and its 4 corners (bit 4 = max x, 2 = max y, 1 = max z), drawn top-left, bottom-left, bottom-right, top-right. */
    private static final int[][] NORMALS = {{0, 0, -1}, {0, 0, 1}, {1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}};
    private static final int[][] CORNERS = {{6, 4, 0, 2}, {3, 1, 5, 7}, {7, 5, 4, 6}, {2, 0, 1, 3}, {2, 3, 7, 6}, {1, 0, 4, 5}};

    public final String id;
    public final int textureWidth;
    public final int textureHeight;
    /** Per bone, its cubes as {minX, minY, minZ, sizeX, sizeY, sizeZ, inflate}, and their face UVs in pixels {u0, v0, u1, v1} (null: no face). */
    private final List<List<double[]>> bones = new ArrayList<>();
    private final List<List<double[][]>> uvs = new ArrayList<>();

    public EntityGeometryMojangData(JsonObject geometry) {
        JsonObject description = geometry.getAsJsonObject("description");
        this.id = description.get("identifier").getAsString();
        this.textureWidth = description.has("texture_width") ? description.get("texture_width").getAsInt() : 64;
        this.textureHeight = description.has("texture_height") ? description.get("texture_height").getAsInt() : 32;
        for (JsonElement b : array(geometry, "bones")) {
            JsonObject bone = b.getAsJsonObject();
            List<double[]> cubes = new ArrayList<>();
            List<double[][]> faces = new ArrayList<>();
            for (JsonElement c : array(bone, "cubes")) {
                JsonObject cube = c.getAsJsonObject();
                double[] o = vec(cube.get("origin"));
                double[] s = vec(cube.get("size"));
                // Only origin, size, uv and inflate are read here; a cube's pivot and mirror and a
                // bone's parent and pivot, which the Bedrock format defines, are ignored, so every
                // cube stays exactly where its origin puts it.
                cubes.add(new double[]{o[0], o[1], o[2], s[0], s[1], s[2], num(cube, "inflate") + num(bone, "inflate")});
                faces.add(faceUvs(cube.get("uv"), s));
            }
            bones.add(cubes);
            uvs.add(faces);
        }
    }

    private static double[][] faceUvs(JsonElement uv, double[] s) {
        double[][] faces = new double[6][];
        if (uv == null || uv.isJsonArray()) {
            double[] at = uv == null ? new double[2] : vec(uv);
            double u = at[0], v = at[1], w = s[0], h = s[1], d = s[2];
            double[][] box = {{u + d, v + d, w, h}, {u + 2 * d + w, v + d, w, h}, {u, v + d, d, h},
                {u + d + w, v + d, d, h}, {u + d, v, w, d}, {u + d + w, v, w, d}};
            for (int f = 0; f < 6; f++) faces[f] = new double[]{box[f][0], box[f][1], box[f][0] + box[f][2], box[f][1] + box[f][3]};
        } else {
            for (int f = 0; f < 6; f++) {
                JsonObject face = uv.getAsJsonObject().getAsJsonObject(FACES[f]);
                if (face == null) continue;
                double[] at = vec(face.get("uv"));
                double[] size = vec(face.get("uv_size"));
                faces[f] = new double[]{at[0], at[1], at[0] + size[0], at[1] + size[1]};
            }
        }
        return faces;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static double num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsDouble() : 0;
    }

    private static double[] vec(JsonElement e) {
        JsonArray a = e.getAsJsonArray();
        double[] v = new double[a.size()];
        for (int i = 0; i < v.length; i++) v[i] = a.get(i).getAsDouble();
        return v;
    }

    public StaticEntityModel asModel(double inflation) {
        return tessellator -> render(tessellator, inflation);
    }

    /** Each bone is one batch of quads: 6 per cube, fewer where a per-face UV leaves a face out. */
    private void render(Tessellator t, double inflation) {
        for (int b = 0; b < bones.size(); b++) {
            if (bones.get(b).isEmpty()) continue;
            t.startDrawingQuads();
            for (int c = 0; c < bones.get(b).size(); c++) {
                double[] cube = bones.get(b).get(c);
                double grow = cube[6] + inflation;
                for (int f = 0; f < 6; f++) {
                    double[] uv = uvs.get(b).get(c)[f];
                    if (uv == null) continue;
                    t.setNormal(NORMALS[f][0], NORMALS[f][1], NORMALS[f][2]);
                    for (int k = 0; k < 4; k++) {
                        int corner = CORNERS[f][k];
                        double[] p = new double[3];
                        for (int axis = 0; axis < 3; axis++) {
                            boolean max = (corner & (4 >> axis)) != 0;
                            p[axis] = max ? cube[axis] + cube[3 + axis] + grow : cube[axis] - grow;
                        }
                        double u = k < 2 ? uv[0] : uv[2];
                        double v = k == 0 || k == 3 ? uv[1] : uv[3];
                        t.addVertexWithUV(p[0], p[1], p[2], u / textureWidth, v / textureHeight);
                    }
                }
            }
            t.draw();
        }
    }

    /**
     * DragonFly's geometry cache. The manifest /assets/minecraft/models/entity/models.json lists the
     * geometry files in "model_paths"; a geometry whose description lacks its visible bounds is skipped.
     */
    public static class Cache {
        /** Geometry ids asked for but not loaded, and listed geometry files not found. */
        public static final Set<String> missing = new LinkedHashSet<>();
        private static Map<String, EntityGeometryMojangData> geometries;

        /** The model of that geometry, or null (recorded in missing) for an unknown id. */
        public static StaticEntityModel getModel(String id, double inflation) {
            EntityGeometryMojangData data = geometries().get(id);
            if (data == null) {
                missing.add(id);
                return null;
            }
            return data.asModel(inflation);
        }

        private static Map<String, EntityGeometryMojangData> geometries() {
            if (geometries != null) return geometries;
            geometries = new HashMap<>();
            try (InputStream in = Cache.class.getResourceAsStream("/assets/minecraft/models/entity/models.json")) {
                if (in == null) return geometries;
                for (JsonElement path : array(read(in), "model_paths")) {
                    load(path.getAsString());
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return geometries;
        }

        private static void load(String path) throws IOException {
            try (InputStream in = Cache.class.getResourceAsStream(path)) {
                if (in == null) {
                    missing.add(path);
                    return;
                }
                for (JsonElement geometry : array(read(in), "minecraft:geometry")) {
                    JsonObject description = geometry.getAsJsonObject().getAsJsonObject("description");
                    if (!description.has("visible_bounds_width") || !description.has("visible_bounds_height")) {
                        System.err.println("Geometry " + description.get("identifier") + " in " + path + " has no visible bounds; skipped");
                        continue;
                    }
                    EntityGeometryMojangData data = new EntityGeometryMojangData(geometry.getAsJsonObject());
                    geometries.put(data.id, data);
                }
            }
        }

        private static JsonObject read(InputStream in) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
