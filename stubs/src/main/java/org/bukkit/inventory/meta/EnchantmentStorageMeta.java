// Stand-in for Bukkit's EnchantmentStorageMeta: the meta of an enchanted book, which fits no other material.
package org.bukkit.inventory.meta;

public class EnchantmentStorageMeta extends ItemMeta {
}
