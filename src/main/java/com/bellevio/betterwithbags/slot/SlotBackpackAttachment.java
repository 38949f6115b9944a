/*
 * A GUI slot that keeps no item of its own: every read and write goes to the attachment of the
 * backpack the player is wearing now, fetched again on each call. The DummyContainer only
 * satisfies the Slot constructor and never holds anything. isActive checks the worn backpack's
 * tier and gates locking, drag, interaction and placement. mayPlace also accepts only bedrolls.
 */
package com.bellevio.betterwithbags.slot;

import com.bellevio.betterwithbags.item.BackpackTier;
import com.bellevio.betterwithbags.item.ItemBackpack;
import com.bellevio.betterwithbags.item.ItemBedroll;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.container.Container;
import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.player.inventory.slot.Slot;

/**
 * Virtual slot that reads and writes the attachment of the player's worn backpack.
 * Only active for large, reinforced and nether backpacks, and only accepts bedrolls.
 */
public class SlotBackpackAttachment extends Slot {
	/**
	 * Used only to reach its player, so the slot always follows whichever backpack is currently
	 * worn.
	 */
	private final ContainerInventory playerInventory;

	public SlotBackpackAttachment(ContainerInventory inventory, int x, int y) {
		super(new DummyContainer(), 0, x, y);
		this.playerInventory = inventory;
	}

	private ItemStack getBackpackStack() {
		final Player player = this.playerInventory.player;
		// No player means no backpack, so the slot reads as empty and counts as inactive.
		if (player == null) {
			return null;
		}

		return ItemBackpack.getWornBackpackStack(player);
	}

	@Override
	public ItemStack getItemStack() {
		final ItemStack backpack = getBackpackStack();
		if (backpack == null) {
			return null;
		}

		return ItemBackpack.getAttachment(backpack);
	}

	public void set(final ItemStack itemStack) {
		final ItemStack backpack = getBackpackStack();
		// With no worn backpack the given stack is not stored and setChanged is not called.
		if (backpack == null) {
			return;
		}

		ItemBackpack.setAttachment(backpack, itemStack);
		this.setChanged();
	}

	public ItemStack remove(final int amount) {
		final ItemStack current = this.getItemStack();
		if (current == null) {
			return null;
		}

		final ItemStack result;
		// Taking the whole stack or more returns a copy and clears the attachment; for example,
		// size 1 with amount 1 leaves the attachment null.
		if (current.stackSize <= amount) {
			result = current.copy();
			this.set(null);
		} else {
			result = current.splitStack(amount);
			if (current.stackSize == 0) {
				this.set(null);
			} else {
				// The reduced remainder is written back through setAttachment so that the backpack
				// records the new count.
				final ItemStack backpack = getBackpackStack();
				if (backpack != null) {
					ItemBackpack.setAttachment(backpack, current);
				}
			}
		}

		this.setChanged();
		return result;
	}

	@Override
	public boolean hasItem() {
		return this.getItemStack() != null;
	}

	/**
	 * Holds a single attachment item at a time.
	 */
	public int getMaxStackSize() {
		return 1;
	}

	public boolean isLocked() {
		return !isActive();
	}

	public boolean enableDragAndPickup() {
		return isActive();
	}

	public boolean allowItemInteraction() {
		return isActive();
	}

	@Override
	public boolean mayPlace(final ItemStack stack) {
		if (!isActive()) {
			return false;
		}

		if (stack == null) {
			return false;
		}

		return stack.getItem() instanceof ItemBedroll;
	}

	public boolean isActive() {
		final ItemStack backpack = getBackpackStack();
		if (backpack == null) {
			return false;
		}

		// Checked before the cast below, so any other worn item makes the slot inactive.
		if (!(backpack.getItem() instanceof ItemBackpack)) {
			return false;
		}

		final BackpackTier tier = ((ItemBackpack) backpack.getItem()).getTier();
		// Only these three tiers enable the slot; any other tier keeps it locked and refuses
		// placement.
		return tier == BackpackTier.LARGE || tier == BackpackTier.REINFORCED || tier == BackpackTier.NETHER;
	}

	/**
	 * Placeholder backing container for the Slot superclass.
	 * The real storage is the worn backpack's attachment.
	 */
	private static class DummyContainer implements Container {
		/**
		 * Size 1 keeps index 0, passed to super, in range; reads return null and writes are
		 * ignored.
		 */
		public int getContainerSize() {
			return 1;
		}

		public ItemStack getItem(final int slot) {
			return null;
		}

		public ItemStack removeItem(final int slot, final int amount) {
			return null;
		}

		@Override
		public void setItem(final int slot, final ItemStack itemStack) {
		}

		public String getNameTranslationKey() {
			return "";
		}

		public int getMaxStackSize() {
			return 1;
		}

		public void setChanged() {
		}

		public boolean stillValid(final Player player) {
			return true;
		}

		public void sortContainer() {
		}

		public boolean locked(final int slot) {
			return false;
		}
	}
}
