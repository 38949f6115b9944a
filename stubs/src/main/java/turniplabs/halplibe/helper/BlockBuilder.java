/* Stand-in for halplibe's BlockBuilder: a plain replacement written from the mod's calls. */
package turniplabs.halplibe.helper;

import java.util.function.Supplier;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.sound.BlockSound;

/**
 * Chained setters collect optional block settings, and build applies only those that were set to a
 * new Block named modId:block/key, so any unset hardness, resistance, sound, tile entity, light or
 * opacity keeps the Block's own default.
 */
public class BlockBuilder {
    private final String modId;
    private Float hardness, resistance;
    private BlockSound sound;
    private Supplier<? extends TileEntity> tileEntity;
    private boolean internalLight;
    private Integer lightOpacity;

    public BlockBuilder(String modId) {
        this.modId = modId;
    }

    public BlockBuilder setHardness(float hardness) {
        this.hardness = hardness;
        return this;
    }

    public BlockBuilder setResistance(float resistance) {
        this.resistance = resistance;
        return this;
    }

    public BlockBuilder setBlockSound(BlockSound sound) {
        this.sound = sound;
        return this;
    }

    public BlockBuilder setTileEntity(Supplier<? extends TileEntity> tileEntity) {
        this.tileEntity = tileEntity;
        return this;
    }

    public BlockBuilder setUseInternalLight() {
        this.internalLight = true;
        return this;
    }

    public BlockBuilder setLightOpacity(int lightOpacity) {
        this.lightOpacity = lightOpacity;
        return this;
    }

    /** Creates the block under "modId:block/key" (the Block constructor registers it and its item form). */
    public <T extends BlockLogic> Block<T> build(String key, int id, BlockLogicSupplier<T> logicFactory) {
        Block<T> block = new Block<>(modId + ":block/" + key, id, logicFactory::get);
        if (hardness != null) block.setHardness(hardness);
        if (resistance != null) block.setResistance(resistance);
        if (sound != null) block.setSound(sound);
        if (tileEntity != null) block.setEntity(tileEntity);
        if (internalLight) block.setUseInternalLight(true);
        if (lightOpacity != null) block.setLightOpacity(lightOpacity);
        return block;
    }
}
