/* Stand-in for the game's Block: a plain replacement written from the mod's calls. */
package net.minecraft.core.block;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemBlock;
import net.minecraft.core.sound.BlockSound;

public class Block<T extends BlockLogic> {
    private final String key;
    private final int id;
    private final T logic;
    private final Item item;
    private Supplier<? extends TileEntity> entity;

    /** Creates the logic, registers the block in Blocks.blocksList[id] and its item form in Item.itemsList[id]. */
    public Block(String key, int id, Function<Block<T>, T> logicFactory) {
        this.key = key;
        this.id = id;
        this.logic = logicFactory.apply(this);
        Blocks.blocksList[id] = this;
        this.item = new ItemBlock(this);
    }

    public int id() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public T getLogic() {
        return logic;
    }

    /** The block's item form, which places the block. */
    public Item asItem() {
        return item;
    }

    public Block<T> setHardness(float hardness) {
        return this;
    }

    public Block<T> setResistance(float resistance) {
        return this;
    }

    public Block<T> setSound(BlockSound sound) {
        return this;
    }

    public Block<T> setEntity(Supplier<? extends TileEntity> entity) {
        this.entity = entity;
        return this;
    }

    public Block<T> setUseInternalLight(boolean useInternalLight) {
        return this;
    }

    public Block<T> setLightOpacity(int lightOpacity) {
        return this;
    }

    /** A new tile entity from the block's supplier, or null when the block has none. */
    public TileEntity createTileEntity() {
        return entity == null ? null : entity.get();
    }
}
