// Stand-in for Bukkit's ItemStack: material, amount, data value (durability) and the item's meta, which
// holds its name, lore and enchantments.
package org.bukkit.inventory;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private final int amount;
    private final short durability;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
        this.meta = type == Material.ENCHANTED_BOOK ? new EnchantmentStorageMeta() : new ItemMeta();
    }

    public ItemStack(ItemStack stack) {
        this(stack.type, stack.amount, stack.durability);
        this.meta = stack.meta.clone();
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public short getDurability() {
        return durability;
    }

    /** A copy of the meta, or null for AIR. */
    public ItemMeta getItemMeta() {
        return type == Material.AIR ? null : meta.clone();
    }

    /** Stores a copy; a book's meta applies to no other material: then nothing changes and it gives false. */
    public boolean setItemMeta(ItemMeta itemMeta) {
        if (itemMeta instanceof EnchantmentStorageMeta && type != Material.ENCHANTED_BOOK) {
            return false;
        }
        meta = itemMeta.clone();
        return true;
    }

    public Map<Enchantment, Integer> getEnchantments() {
        return meta.getEnchants();
    }

    /** 0 when the enchantment is absent. */
    public int getEnchantmentLevel(Enchantment ench) {
        return meta.getEnchantLevel(ench);
    }

    /** Any level on any item. */
    public void addUnsafeEnchantment(Enchantment ench, int level) {
        meta.addEnchant(ench, level, true);
    }

    /** Only an enchantment that fits the item, at a level from 1 to its highest. */
    public void addEnchantment(Enchantment ench, int level) {
        if (!ench.canEnchantItem(this) || level < 1 || level > ench.getMaxLevel()) {
            throw new IllegalArgumentException(ench + " level " + level + " does not fit " + type);
        }
        addUnsafeEnchantment(ench, level);
    }

    public int removeEnchantment(Enchantment ench) {
        int level = getEnchantmentLevel(ench);
        meta.removeEnchant(ench);
        return level;
    }
}
