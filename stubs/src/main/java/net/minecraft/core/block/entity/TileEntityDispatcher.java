/* Stand-in for the game's tile entity id registry: a plain replacement written from the mod's calls. */
package net.minecraft.core.block.entity;

import com.mojang.nbt.tags.CompoundTag;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.util.collection.NamespaceID;

public final class TileEntityDispatcher {
    private static final Map<Class<? extends TileEntity>, NamespaceID> CLASS_TO_ID = new HashMap<>();
    private static final Map<String, Class<? extends TileEntity>> ID_TO_CLASS = new HashMap<>();

    private TileEntityDispatcher() {
    }

    public static void addMapping(Class<? extends TileEntity> clazz, NamespaceID id) {
        CLASS_TO_ID.put(clazz, id);
        ID_TO_CLASS.put(id.toString(), clazz);
    }

    public static NamespaceID getId(Class<? extends TileEntity> clazz) {
        return CLASS_TO_ID.get(clazz);
    }

    /** A new tile entity of the class mapped to the tag's "id", loaded from the tag; null when unmapped. */
    public static TileEntity createAndLoadEntity(CompoundTag tag) {
        Class<? extends TileEntity> c = ID_TO_CLASS.get(tag.getString("id"));
        if (c == null) return null;
        try {
            TileEntity te = c.getDeclaredConstructor().newInstance();
            te.readFromNBT(tag);
            return te;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create tile entity " + c, e);
        }
    }
}
