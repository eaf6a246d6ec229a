// Stand-in for Bukkit's Enchantment: the 30 enchantments of 1.12, each with its highest level and the items
// it fits. A fit is a material name suffix ("_BOOTS") or a whole material name ("BOW").
package org.bukkit.enchantments;

import org.bukkit.inventory.ItemStack;

/**
 * An enum here, so values() and valueOf exist; Bukkit's Enchantment is a class with a constant for
 * each enchantment and lookups such as getByName.
 */
public enum Enchantment {
    PROTECTION_ENVIRONMENTAL(4, Fits.ARMOR),
    PROTECTION_FIRE(4, Fits.ARMOR),
    PROTECTION_FALL(4, "_BOOTS"),
    PROTECTION_EXPLOSIONS(4, Fits.ARMOR),
    PROTECTION_PROJECTILE(4, Fits.ARMOR),
    OXYGEN(3, "_HELMET"),
    WATER_WORKER(1, "_HELMET"),
    THORNS(3, Fits.ARMOR),
    DEPTH_STRIDER(3, "_BOOTS"),
    FROST_WALKER(2, "_BOOTS"),
    BINDING_CURSE(1, Fits.ARMOR + " ELYTRA"),
    DAMAGE_ALL(5, "_SWORD _AXE"),
    DAMAGE_UNDEAD(5, "_SWORD _AXE"),
    DAMAGE_ARTHROPODS(5, "_SWORD _AXE"),
    KNOCKBACK(2, "_SWORD"),
    FIRE_ASPECT(2, "_SWORD"),
    LOOT_BONUS_MOBS(3, "_SWORD"),
    SWEEPING_EDGE(3, "_SWORD"),
    DIG_SPEED(5, Fits.TOOLS),
    SILK_TOUCH(1, Fits.TOOLS),
    DURABILITY(3, Fits.DURABLE),
    LOOT_BONUS_BLOCKS(3, Fits.TOOLS),
    ARROW_DAMAGE(5, "BOW"),
    ARROW_KNOCKBACK(2, "BOW"),
    ARROW_FIRE(1, "BOW"),
    ARROW_INFINITE(1, "BOW"),
    LUCK(3, "FISHING_ROD"),
    LURE(3, "FISHING_ROD"),
    MENDING(1, Fits.DURABLE),
    VANISHING_CURSE(1, Fits.DURABLE);

    private static final class Fits {
        static final String ARMOR = "_HELMET _CHESTPLATE _LEGGINGS _BOOTS";
        static final String TOOLS = "_PICKAXE _SPADE _AXE";
        static final String DURABLE = ARMOR + " _SWORD " + TOOLS + " _HOE BOW SHIELD ELYTRA FISHING_ROD";
    }

    private final int maxLevel;
    private final String[] fits;

    Enchantment(int maxLevel, String fits) {
        this.maxLevel = maxLevel;
        this.fits = fits.split(" ");
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public boolean canEnchantItem(ItemStack item) {
        String name = item.getType().name();
        for (String fit : fits) {
            if (fit.startsWith("_") ? name.endsWith(fit) : name.equals(fit)) {
                return true;
            }
        }
        return false;
    }
}
