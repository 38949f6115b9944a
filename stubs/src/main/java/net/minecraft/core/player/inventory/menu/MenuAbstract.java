/* Stand-in for the game's menu base: a plain replacement written from the mod's calls. */
package net.minecraft.core.player.inventory.menu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.InventoryAction;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.container.Container;
import net.minecraft.core.player.inventory.slot.Slot;

public abstract class MenuAbstract {
    public List<Slot> slots = new ArrayList<>();
    public int containerId;
    protected final List<MenuListener> listeners = new ArrayList<>();
    private final List<ItemStack> lastSlots = new ArrayList<>();

    protected void addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        lastSlots.add(null);
    }

    /** The slot with menu index id, or null when out of range. */
    public Slot getSlot(int id) {
        return id >= 0 && id < slots.size() ? slots.get(id) : null;
    }

    /** The indexes start .. start+count-1, backwards when reverse. */
    public List<Integer> getSlots(int start, int count, boolean reverse) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < count; i++) ids.add(reverse ? start + count - 1 - i : start + i);
        return ids;
    }

    public void addSlotListener(MenuListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    /** Sends every slot whose stack changed since the last broadcast to the listeners. */
    public void broadcastChanges() {
        for (int i = 0; i < slots.size(); i++) {
            ItemStack now = slots.get(i).getItemStack();
            ItemStack last = lastSlots.get(i);
            boolean same = now == null ? last == null : last != null && now.canStackWith(last) && now.stackSize == last.stackSize;
            if (same) continue;
            ItemStack copy = now == null ? null : now.copy();
            lastSlots.set(i, copy);
            for (MenuListener l : listeners) l.updateSlot(this, i, copy);
        }
    }

    public void slotsChanged(Container container) {
        broadcastChanges();
    }

    public void onCraftGuiClosed(Player player) {
    }

    /** The slots an action started on the given slot picks items from. */
    public abstract List<Integer> getMoveSlots(InventoryAction action, Slot slot, int target, Player player);

    /** The slots, in order, that items moved out of the given slot may go to. */
    public abstract List<Integer> getTargetSlots(InventoryAction action, Slot slot, int target, Player player);

    public abstract boolean stillValid(Player player);

    /**
     * Handles a click. MOVE_STACK (shift-click; args[0] the slot, args[1] the button if given) moves the slot's
     * stack along getTargetSlots; MOVE_ALL does so for every stack of the same item in getMoveSlots.
     * Returns a copy of the clicked stack, or null when nothing was there.
     */
    public ItemStack clicked(InventoryAction action, int[] args, Player player) {
        if (action != InventoryAction.MOVE_STACK && action != InventoryAction.MOVE_ALL) return null;
        Slot slot = getSlot(args[0]);
        if (slot == null || !slot.hasItem()) return null;
        ItemStack clicked = slot.getItemStack().copy();
        int target = args.length > 1 ? args[1] : 0;
        List<Integer> from = action == InventoryAction.MOVE_ALL ? getMoveSlots(action, slot, target, player) : List.of(slot.index);
        for (int id : from) {
            Slot s = getSlot(id);
            if (s != null && s.hasItem() && s.getItemStack().canStackWith(clicked)) moveStack(s, getTargetSlots(action, s, target, player));
        }
        return clicked;
    }

    /** Moves the source's stack into the targets: onto equal stacks first, then into empty slots. */
    private void moveStack(Slot source, List<Integer> targets) {
        ItemStack stack = source.getItemStack();
        int left = stack.stackSize;
        for (int pass = 0; pass < 2 && left > 0; pass++) {
            for (int id : targets) {
                Slot t = getSlot(id);
                if (left <= 0) break;
                if (t == null || t == source || !t.mayPlace(stack)) continue;
                ItemStack have = t.getItemStack();
                int limit = Math.min(t.getMaxStackSize(), stack.getMaxStackSize());
                if (pass == 0 && have != null && have.canStackWith(stack) && have.stackSize < limit) {
                    int n = Math.min(left, limit - have.stackSize);
                    have.stackSize += n;
                    t.set(have);
                    left -= n;
                } else if (pass == 1 && have == null && limit > 0) {
                    ItemStack put = stack.copy();
                    put.stackSize = Math.min(left, limit);
                    t.set(put);
                    left -= put.stackSize;
                }
            }
        }
        if (left < stack.stackSize) source.remove(stack.stackSize - left);
    }
}
