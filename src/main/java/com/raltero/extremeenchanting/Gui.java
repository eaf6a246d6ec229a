/*
 * Builds the chest-style menus of an enchanting flow and the lookups that turn clicks in them back
 * into items, enchantments and slot numbers. Pick-an-item pages either lay out fixed tool lists or
 * mirror the player's own inventory; the pick-an-enchant menu shows one tool above a book per
 * enchantment name; the enchanting screen shows a chosen book under the tool with level buttons.
 * Labels, materials, slots and border settings are read from the plugin configuration through
 * getConfig each time a menu is built. ifClicked reads the tool and book back from slots 4 and 13
 * of the screen ifBookClicked builds, so that layout must be the one open when it runs.
 */
package com.raltero.extremeenchanting;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Holds only the plugin reference. Every menu is built as a new Inventory on each call, while the
 * item arrays, the name list and itemMovement are static and shared by all instances.
 */
public class Gui {
    /**
     * Used only to reach the configuration through fileStuff.getCfg().
     */
    private final ExtremeEnchanting extremeEnchanting;

    public Gui(ExtremeEnchanting extremeEnchanting) {
        this.extremeEnchanting = extremeEnchanting;
    }

    /**
     * Placed in slots 0-8 of creativeInv in this order. The same ItemStack objects are handed to
     * setItem every time page one is built.
     */
    static ItemStack[] diamondTools = {
            new ItemStack(Material.DIAMOND_HELMET),
            new ItemStack(Material.DIAMOND_CHESTPLATE),
            new ItemStack(Material.DIAMOND_LEGGINGS),
            new ItemStack(Material.DIAMOND_BOOTS),
            new ItemStack(Material.DIAMOND_SWORD),
            new ItemStack(Material.DIAMOND_PICKAXE),
            new ItemStack(Material.DIAMOND_AXE),
            new ItemStack(Material.DIAMOND_SPADE),
            new ItemStack(Material.DIAMOND_HOE)};

    /**
     * Fills slots 9-17 of creativeInv, right after the diamond row.
     */
    static ItemStack[] ironTools = {
            new ItemStack(Material.IRON_HELMET),
            new ItemStack(Material.IRON_CHESTPLATE),
            new ItemStack(Material.IRON_LEGGINGS),
            new ItemStack(Material.IRON_BOOTS),
            new ItemStack(Material.IRON_SWORD),
            new ItemStack(Material.IRON_PICKAXE),
            new ItemStack(Material.IRON_AXE),
            new ItemStack(Material.IRON_SPADE),
            new ItemStack(Material.IRON_HOE)};

    /**
     * Fills slots 18-26 of creativeInv.
     */
    static ItemStack[] goldTools = {
            new ItemStack(Material.GOLD_HELMET),
            new ItemStack(Material.GOLD_CHESTPLATE),
            new ItemStack(Material.GOLD_LEGGINGS),
            new ItemStack(Material.GOLD_BOOTS),
            new ItemStack(Material.GOLD_SWORD),
            new ItemStack(Material.GOLD_PICKAXE),
            new ItemStack(Material.GOLD_AXE),
            new ItemStack(Material.GOLD_SPADE),
            new ItemStack(Material.GOLD_HOE)};

    /**
     * The only list on page two: its 12 entries fill slots 0-11 of creativeInv2. Besides leather
     * armour it holds the wooden tools and the bow, shield and elytra, which have no place on page
     * one.
     */
    static ItemStack[] leatherTools = {
            new ItemStack(Material.LEATHER_HELMET),
            new ItemStack(Material.LEATHER_CHESTPLATE),
            new ItemStack(Material.LEATHER_LEGGINGS),
            new ItemStack(Material.LEATHER_BOOTS),
            new ItemStack(Material.WOOD_SWORD),
            new ItemStack(Material.WOOD_PICKAXE),
            new ItemStack(Material.WOOD_AXE),
            new ItemStack(Material.WOOD_SPADE),
            new ItemStack(Material.WOOD_HOE),
            new ItemStack(Material.BOW),
            new ItemStack(Material.SHIELD),
            new ItemStack(Material.ELYTRA)};

    /**
     * Fills slots 27-35 of creativeInv, so page one ends at 35 and slots 36-44 stay empty.
     */
    static ItemStack[] chainTools = {
            new ItemStack(Material.CHAINMAIL_HELMET),
            new ItemStack(Material.CHAINMAIL_CHESTPLATE),
            new ItemStack(Material.CHAINMAIL_LEGGINGS),
            new ItemStack(Material.CHAINMAIL_BOOTS),
            new ItemStack(Material.STONE_SWORD),
            new ItemStack(Material.STONE_PICKAXE),
            new ItemStack(Material.STONE_AXE),
            new ItemStack(Material.STONE_SPADE),
            new ItemStack(Material.STONE_HOE)};

    /**
     * Shown as books in ifItemClicked, one per name from slot 9 onward, so the 30 names reach slot
     * 38. Each name has a matching case in getEnchantment once it is uppercased; a name added here
     * without a case there maps to null.
     */
    static String[] enchants = {
            "Aqua Affinity",
            "Bane of Arthropods",
            "Blast Protection",
            "Curse of Binding",
            "Curse of Vanishing",
            "Depth Strider",
            "Efficiency",
            "Feather Falling",
            "Fire Aspect",
            "Unbreaking",
            "Fire Protection",
            "Flame",
            "Fortune",
            "Frost Walker",
            "Infinity",
            "Knockback",
            "Looting",
            "Luck of the Sea",
            "Lure",
            "Mending",
            "Power",
            "Projectile Protection",
            "Protection",
            "Punch",
            "Respiration",
            "Sharpness",
            "Silk Touch",
            "Smite",
            "Sweeping Edge",
            "Thorns"};

    /**
     * Static, so a single list is shared across every Gui instance and reachable as
     * Gui.itemMovement without an instance.
     */
    public static ArrayList<UUID> itemMovement = new ArrayList<>();

    /**
     * Config texts use & as the colour marker; this turns each &-code into a Minecraft colour
     * code, so "&aNext" is shown as green "Next".
     */
    public String colorize(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    /**
     * Looked up on every call rather than stored, so each menu build reads whatever getCfg returns
     * at that moment.
     */
    private FileConfiguration getConfig(){
        return extremeEnchanting.fileStuff.getCfg();
    }

    /**
     * Builds page one of the pick-an-item menu: 36 fixed tools in slots 0-35, an optional glass
     * bottom row, and the page button at its configured slot.
     */
    public Inventory creativeInv()  {
        // 54 slots is six rows of nine; 45-53 is the bottom row the border fills.
        Inventory inv = Bukkit.createInventory(null, 54, "Select item to enchant");
        // Material.valueOf needs the exact enum constant name; a missing or misspelt config value
        // throws here and no menu is returned.
        ItemStack nextPage = new ItemStack(Material.valueOf(getConfig().getString("select-an-item.page1.material")));
        int id;

        // getInt gives 0 when the key has no value or default, which would put the button over the
        // first diamond item.
        int slot = getConfig().getInt("select-an-item.page1.slot");
        ItemMeta meta = nextPage.getItemMeta();
        meta.setDisplayName(colorize(getConfig().getString("select-an-item.page1.text")));
        nextPage.setItemMeta(meta);

        // One running index across all four arrays, so each array starts where the previous one
        // ended: 9 diamond items take 0-8, iron 9-17, gold 18-26, chain 27-35.
        int loop = 0;
        for (ItemStack diamondItem : diamondTools) {
            inv.setItem(loop, diamondItem);
            loop++;
        }

        for (ItemStack ironItem : ironTools) {
            inv.setItem(loop, ironItem);
            loop++;
        }

        for (ItemStack goldItem : goldTools) {
            inv.setItem(loop, goldItem);
            loop++;
        }

        for (ItemStack chainItem : chainTools) {
            inv.setItem(loop, chainItem);
            loop++;
        }

        // The border flag sits under select-an-item, but the glass material and damage value come
        // from the shared inventory.border section that every menu here uses.
        if (getConfig().getBoolean("select-an-item.border")) {
            id = getConfig().getInt("inventory.border.id");
            // The configured id becomes the stack's damage value, cast to short.
            ItemStack glass = new ItemStack(Material.valueOf(getConfig().getString("inventory.border.material")),1,(short) id);
            for (int x = 45; x <= 53; x++) {
                inv.setItem(x, glass);
            }
        }
        // Set last, so a slot in 45-53 puts the button over a border pane instead of being covered
        // by one.
        inv.setItem(slot, nextPage);
        return inv;
    }

    /**
     * Page two: the same frame as creativeInv, but with the page2 button settings and only the
     * leather list in slots 0-11.
     */
    public Inventory creativeInv2() {
        Inventory inv = Bukkit.createInventory(null, 54, "Select item to enchant");
        int id;

        ItemStack nextPage = new ItemStack(Material.valueOf(getConfig().getString("select-an-item.page2.material")));
        int slot = getConfig().getInt("select-an-item.page2.slot");
        ItemMeta meta = nextPage.getItemMeta();
        meta.setDisplayName(colorize(getConfig().getString("select-an-item.page2.text")));
        nextPage.setItemMeta(meta);

        int loop = 0;
        for (ItemStack leatherItem : leatherTools) {
            inv.setItem(loop, leatherItem);
            loop++;
        }

        if (getConfig().getBoolean("select-an-item.border")) {
            id = getConfig().getInt("inventory.border.id");
            ItemStack glass = new ItemStack(Material.valueOf(getConfig().getString("inventory.border.material")),1,(short) id);
            for (int x = 45; x <= 53; x++) {
                inv.setItem(x, glass);
            }
        }
        // Set last for the same reason as on page one: the button wins over a border pane at the
        // same slot.
        inv.setItem(slot, nextPage);
        return inv;
    }

    /**
     * Copies the player's inventory into a 54-slot menu with a fixed layout that convertSlot
     * reverses index for index.
     */
    public Inventory survivalInv(Player player) {
        PlayerInventory playerInventory = player.getInventory();
        Inventory inv = Bukkit.createInventory(null, 54, "Select item to enchant");
        // Entry i of this array goes to one menu slot, in the order traced at the loop below.
        ItemStack[] contents = playerInventory.getContents();
        // Next target slot; it starts at the bottom row.
        int loop = 45;

        // Trace: entries 0-8 land in 45-53; after 53 the increment gives 54, which jumps to 18, so
        // entries 9-35 fill 18-44; after 44 the increment gives 45, which jumps to 12. Entry 36
        // goes to 12, 37 to 3, 38 to 14, 39 to 5, 40 to 15, and any later entry to 16 and up.
        for (ItemStack item : contents) {
            // Empty entries pass through as they are, leaving that menu slot empty.
            inv.setItem(loop, item);
            // After the first pass only 12, 3 and 5 reach this branch, since the walk starts at
            // 45. Stepping back 9 moves up a row: 12 gives 3, 3 gives -6 and 5 gives -4, and those
            // two negatives are remapped to 14 and 15.
            if (loop <= 12) {
                loop = loop - 9;
                if (loop == -6) {
                    loop = 14;
                } else if (loop == -4) {
                    loop = 15;
                }
            } else {
                // 14 is the one slot above 12 that steps up a row instead of forward: 14 minus 9
                // gives 5.
                if (loop == 14) {
                    loop = loop - 9;
                } else {
                    loop++;
                }
                // Wrap points: 54 means the bottom row is full, so the walk moves to 18 at the top
                // of the main grid; 45 means 44 was just filled, so it moves to the first armour
                // slot, 12.
                if (loop == 54) {
                    loop = 18;
                } else if (loop == 45) {
                    loop = 12;
                }
            }
        }
        return inv;
    }

    /**
     * Uppercases the name, then strips colour codes, so a book named with a colour prefix and
     * "Sharpness" becomes SHARPNESS and matches. Names follow the in-game wording while the
     * constants use Bukkit's own names, e.g. "Efficiency" gives DIG_SPEED and "Unbreaking" gives
     * DURABILITY.
     */
    public Enchantment getEnchantment(String enchant) {
        switch (ChatColor.stripColor(enchant.toUpperCase())) {
            case "SHARPNESS":
                return Enchantment.DAMAGE_ALL;
            case "AQUA AFFINITY":
                return Enchantment.WATER_WORKER;
            case "BANE OF ARTHROPODS":
                return Enchantment.DAMAGE_ARTHROPODS;
            case "BLAST PROTECTION":
                return Enchantment.PROTECTION_EXPLOSIONS;
            case "CURSE OF BINDING":
                return Enchantment.BINDING_CURSE;
            case "CURSE OF VANISHING":
                return Enchantment.VANISHING_CURSE;
            case "DEPTH STRIDER":
                return Enchantment.DEPTH_STRIDER;
            case "EFFICIENCY":
                return Enchantment.DIG_SPEED;
            case "FEATHER FALLING":
                return Enchantment.PROTECTION_FALL;
            case "FIRE ASPECT":
                return Enchantment.FIRE_ASPECT;
            case "UNBREAKING":
                return Enchantment.DURABILITY;
            case "FIRE PROTECTION":
                return Enchantment.PROTECTION_FIRE;
            case "FLAME":
                return Enchantment.ARROW_FIRE;
            case "FORTUNE":
                return Enchantment.LOOT_BONUS_BLOCKS;
            case "FROST WALKER":
                return Enchantment.FROST_WALKER;
            case "INFINITY":
                return Enchantment.ARROW_INFINITE;
            case "KNOCKBACK":
                return Enchantment.KNOCKBACK;
            case "LOOTING":
                return Enchantment.LOOT_BONUS_MOBS;
            case "LUCK OF THE SEA":
                return Enchantment.LUCK;
            case "LURE":
                return Enchantment.LURE;
            case "MENDING":
                return Enchantment.MENDING;
            case "POWER":
                return Enchantment.ARROW_DAMAGE;
            case "PROJECTILE PROTECTION":
                return Enchantment.PROTECTION_PROJECTILE;
            case "PROTECTION":
                return Enchantment.PROTECTION_ENVIRONMENTAL;
            case "PUNCH":
                return Enchantment.ARROW_KNOCKBACK;
            case "RESPIRATION":
                return Enchantment.OXYGEN;
            case "SILK TOUCH":
                return Enchantment.SILK_TOUCH;
            case "SMITE":
                return Enchantment.DAMAGE_UNDEAD;
            case "SWEEPING EDGE":
                return Enchantment.SWEEPING_EDGE;
            case "THORNS":
                return Enchantment.THORNS;
        }
        // Reached for any name without a case above, such as a book renamed with extra text.
        return null;
    }

    /**
     * Compares the type's enum name against the five boots materials and returns that same
     * Material, or null for anything else; a DIAMOND_BOOTS stack gives DIAMOND_BOOTS, a
     * DIAMOND_SWORD gives null.
     */
    public Material ifBoots(ItemStack item) {
        if (item.getType().name().equals("DIAMOND_BOOTS")) {
            return Material.DIAMOND_BOOTS;
        } else if (item.getType().name().equals("GOLD_BOOTS")) {
            return Material.GOLD_BOOTS;
        } else if (item.getType().name().equals("LEATHER_BOOTS")) {
            return Material.LEATHER_BOOTS;
        } else if (item.getType().name().equals("CHAINMAIL_BOOTS")) {
            return Material.CHAINMAIL_BOOTS;
        } else if (item.getType().name().equals("IRON_BOOTS")) {
            return Material.IRON_BOOTS;
        }
        return null;
    }

    /**
     * Same check as ifBoots for the five chestplate materials; anything else gives null.
     */
    public Material ifChestPlate(ItemStack item) {
        if (item.getType().name().equals("DIAMOND_CHESTPLATE")) {
            return Material.DIAMOND_CHESTPLATE;
        } else if (item.getType().name().equals("GOLD_CHESTPLATE")) {
            return Material.GOLD_CHESTPLATE;
        } else if (item.getType().name().equals("LEATHER_CHESTPLATE")) {
            return Material.LEATHER_CHESTPLATE;
        } else if (item.getType().name().equals("CHAINMAIL_CHESTPLATE")) {
            return Material.CHAINMAIL_CHESTPLATE;
        } else if (item.getType().name().equals("IRON_CHESTPLATE")) {
            return Material.IRON_CHESTPLATE;
        }
        return null;
    }

    /**
     * Same check as ifBoots for the five leggings materials; anything else gives null.
     */
    public Material ifLeggings(ItemStack item) {
        if (item.getType().name().equals("DIAMOND_LEGGINGS")) {
            return Material.DIAMOND_LEGGINGS;
        } else if (item.getType().name().equals("GOLD_LEGGINGS")) {
            return Material.GOLD_LEGGINGS;
        } else if (item.getType().name().equals("LEATHER_LEGGINGS")) {
            return Material.LEATHER_LEGGINGS;
        } else if (item.getType().name().equals("CHAINMAIL_LEGGINGS")) {
            return Material.CHAINMAIL_LEGGINGS;
        } else if (item.getType().name().equals("IRON_LEGGINGS")) {
            return Material.IRON_LEGGINGS;
        }
        return null;
    }

    /**
     * Same check as ifBoots for the five helmet materials; anything else gives null.
     */
    public Material ifHelmet(ItemStack item) {
        if (item.getType().name().equals("DIAMOND_HELMET")) {
            return Material.DIAMOND_HELMET;
        } else if (item.getType().name().equals("GOLD_HELMET")) {
            return Material.GOLD_HELMET;
        } else if (item.getType().name().equals("LEATHER_HELMET")) {
            return Material.LEATHER_HELMET;
        } else if (item.getType().name().equals("CHAINMAIL_HELMET")) {
            return Material.CHAINMAIL_HELMET;
        } else if (item.getType().name().equals("IRON_HELMET")) {
            return Material.IRON_HELMET;
        }
        return null;
    }

    /**
     * Returns a new stack of one of the same material for each of the 48 entries in the five tool
     * arrays, so an enchanted, renamed DIAMOND_SWORD gives a plain DIAMOND_SWORD. Any type without
     * a case gives an AIR stack, never null.
     */
    public ItemStack getItemClicked(ItemStack item) {
        switch(item.getType()) {
            case DIAMOND_HELMET:
                return new ItemStack(Material.DIAMOND_HELMET);
            case DIAMOND_CHESTPLATE:
                return new ItemStack(Material.DIAMOND_CHESTPLATE);
            case DIAMOND_LEGGINGS:
                return new ItemStack(Material.DIAMOND_LEGGINGS);
            case DIAMOND_BOOTS:
                return new ItemStack(Material.DIAMOND_BOOTS);
            case DIAMOND_PICKAXE:
                return new ItemStack(Material.DIAMOND_PICKAXE);
            case DIAMOND_SWORD:
                return new ItemStack(Material.DIAMOND_SWORD);
            case DIAMOND_AXE:
                return new ItemStack(Material.DIAMOND_AXE);
            case DIAMOND_HOE:
                return new ItemStack(Material.DIAMOND_HOE);
            case DIAMOND_SPADE:
                return new ItemStack(Material.DIAMOND_SPADE);
            case IRON_HELMET:
                return new ItemStack(Material.IRON_HELMET);
            case IRON_CHESTPLATE:
                return new ItemStack(Material.IRON_CHESTPLATE);
            case IRON_LEGGINGS:
                return new ItemStack(Material.IRON_LEGGINGS);
            case IRON_BOOTS:
                return new ItemStack(Material.IRON_BOOTS);
            case IRON_PICKAXE:
                return new ItemStack(Material.IRON_PICKAXE);
            case IRON_SWORD:
                return new ItemStack(Material.IRON_SWORD);
            case IRON_AXE:
                return new ItemStack(Material.IRON_AXE);
            case IRON_HOE:
                return new ItemStack(Material.IRON_HOE);
            case IRON_SPADE:
                return new ItemStack(Material.IRON_SPADE);
            case GOLD_HELMET:
                return new ItemStack(Material.GOLD_HELMET);
            case GOLD_CHESTPLATE:
                return new ItemStack(Material.GOLD_CHESTPLATE);
            case GOLD_LEGGINGS:
                return new ItemStack(Material.GOLD_LEGGINGS);
            case GOLD_BOOTS:
                return new ItemStack(Material.GOLD_BOOTS);
            case GOLD_SWORD:
                return new ItemStack(Material.GOLD_SWORD);
            case GOLD_AXE:
                return new ItemStack(Material.GOLD_AXE);
            case GOLD_HOE:
                return new ItemStack(Material.GOLD_HOE);
            case GOLD_SPADE:
                return new ItemStack(Material.GOLD_SPADE);
            case GOLD_PICKAXE:
                return new ItemStack(Material.GOLD_PICKAXE);
            case CHAINMAIL_HELMET:
                return new ItemStack(Material.CHAINMAIL_HELMET);
            case CHAINMAIL_CHESTPLATE:
                return new ItemStack(Material.CHAINMAIL_CHESTPLATE);
            case CHAINMAIL_LEGGINGS:
                return new ItemStack(Material.CHAINMAIL_LEGGINGS);
            case CHAINMAIL_BOOTS:
                return new ItemStack(Material.CHAINMAIL_BOOTS);
            case STONE_SWORD:
                return new ItemStack(Material.STONE_SWORD);
            case STONE_AXE:
                return new ItemStack(Material.STONE_AXE);
            case STONE_HOE:
                return new ItemStack(Material.STONE_HOE);
            case STONE_SPADE:
                return new ItemStack(Material.STONE_SPADE);
            case STONE_PICKAXE:
                return new ItemStack(Material.STONE_PICKAXE);
            case LEATHER_HELMET:
                return new ItemStack(Material.LEATHER_HELMET);
            case LEATHER_CHESTPLATE:
                return new ItemStack(Material.LEATHER_CHESTPLATE);
            case LEATHER_LEGGINGS:
                return new ItemStack(Material.LEATHER_LEGGINGS);
            case LEATHER_BOOTS:
                return new ItemStack(Material.LEATHER_BOOTS);
            case WOOD_SWORD:
                return new ItemStack(Material.WOOD_SWORD);
            case WOOD_AXE:
                return new ItemStack(Material.WOOD_AXE);
            case WOOD_HOE:
                return new ItemStack(Material.WOOD_HOE);
            case WOOD_SPADE:
                return new ItemStack(Material.WOOD_SPADE);
            case WOOD_PICKAXE:
                return new ItemStack(Material.WOOD_PICKAXE);
            case BOW:
                return new ItemStack(Material.BOW);
            case SHIELD:
                return new ItemStack(Material.SHIELD);
            case ELYTRA:
                return new ItemStack(Material.ELYTRA);
            default:
                return new ItemStack(Material.AIR);
        }
    }

    /**
     * Turns a slot in the survival menu back into a number for the player's side. Slots 45-53 and
     * 18-44 reverse the survivalInv placement exactly, so 45 gives 0 and 44 gives 35. The four
     * armor slots 12, 3, 14 and 5 give 36, 37, 38 and 39 in the same way. Slot 15 and every slot
     * not listed give 200.
     */
    public int convertSlot(int slot){
        switch (slot){
            case 45:{
                return 0;
            }
            case 46:{
                return 1;
            }
            case 47:{
                return 2;
            }
            case 48:{
                return 3;
            }
            case 49:{
                return 4;
            }
            case 50:{
                return 5;
            }
            case 51:{
                return 6;
            }
            case 52:{
                return 7;
            }
            case 53:{
                return 8;
            }
            case 18:{
                return 9;
            }
            case 19:{
                return 10;
            }
            case 20:{
                return 11;
            }
            case 21:{
                return 12;
            }
            case 22:{
                return 13;
            }
            case 23:{
                return 14;
            }
            case 24:{
                return 15;
            }
            case 25:{
                return 16;
            }
            case 26:{
                return 17;
            }
            case 27:{
                return 18;
            }
            case 28:{
                return 19;
            }
            case 29:{
                return 20;
            }
            case 30:{
                return 21;
            }
            case 31:{
                return 22;
            }
            case 32:{
                return 23;
            }
            case 33:{
                return 24;
            }
            case 34:{
                return 25;
            }
            case 35:{
                return 26;
            }
            case 36:{
                return 27;
            }
            case 37:{
                return 28;
            }
            case 38:{
                return 29;
            }
            case 39:{
                return 30;
            }
            case 40:{
                return 31;
            }
            case 41:{
                return 32;
            }
            case 42:{
                return 33;
            }
            case 43:{
                return 34;
            }
            case 44:{
                return 35;
            }
            case 12:{
                return 36;
            }
            case 3:{
                return 37;
            }
            case 14:{
                return 38;
            }
            case 5:{
                return 39;
            }
            default:{
                return 200;
            }
        }
    }

    /**
     * Builds the pick-an-enchant menu for one tool: the tool in slot 4, a named book per
     * enchantment, and the configured action buttons. The add-all-enchants button is shown only to
     * ops or holders of exe.all.
     */
    public Inventory ifItemClicked(ItemStack item, Player player) {
        Inventory inv = Bukkit.createInventory(null, 54, "Select an enchant");
        int id = getConfig().getInt("inventory.border.id");

        // The top row's centre, slot 4, is kept for the tool; the border loop below skips it.
        inv.setItem(4, new ItemStack(item));

        if (getConfig().getBoolean("select-an-enchant.border")) {
            // Runs 0-9 and jumps from 4 to 5 so the tool stays visible. Slot 9 also gets glass
            // here, but the book loop runs afterwards and puts the first book there.
            for (int i = 0; i <= 9; i++) {
                if (i == 4) {
                    i++;
                }
                // A new glass stack, and a fresh config read, on every pass.
                inv.setItem(i, new ItemStack(Material.valueOf(getConfig().getString("inventory.border.material")),1,(short) id));
            }
            for (int x = 45; x <= 53; x++) {
                inv.setItem(x, new ItemStack(Material.valueOf(getConfig().getString("inventory.border.material")),1,(short) id));
            }
        }

        ItemStack book = new ItemStack(Material.ENCHANTED_BOOK);
        ItemMeta meta = book.getItemMeta();

        // The same book stack and meta are renamed and placed on every pass. The blue prefix added
        // here is what getEnchantment strips off later.
        int loop = 9;
        // Slots 9 through 38 hold the 30 books in list order, Aqua Affinity at 9 and Thorns at 38.
        for (String name : enchants) {
            meta.setDisplayName(ChatColor.BLUE + name);
            book.setItemMeta(meta);
            inv.setItem(loop, book);
            loop++;
        }

        // Ops see the button even without the permission node.
        if ((player.isOp()) || (player.hasPermission("exe.all"))) {
            // Like the buttons below, this is placed after the border and books, so a configured
            // slot that overlaps them shows the button.
            int slot = getConfig().getInt("select-an-enchant.add-all-enchants.slot");
            ItemStack all = new ItemStack(Material.valueOf(getConfig().getString("select-an-enchant.add-all-enchants.material")));
            ItemMeta allMeta = all.getItemMeta();
            allMeta.setDisplayName(colorize(getConfig().getString("select-an-enchant.add-all-enchants.text")));
            all.setItemMeta(allMeta);
            inv.setItem(slot, all);
        }

        // This button and the two after it are shown to every player.
        int slot = getConfig().getInt("select-an-enchant.add-to-inventory.slot");
        ItemStack add = new ItemStack(Material.valueOf(getConfig().getString("select-an-enchant.add-to-inventory.material")));
        ItemMeta addMeta = add.getItemMeta();
        addMeta.setDisplayName(colorize(getConfig().getString("select-an-enchant.add-to-inventory.text")));
        add.setItemMeta(addMeta);
        inv.setItem(slot, add);

        int slot1 = getConfig().getInt("select-an-enchant.remove-all.slot");
        ItemStack removeAll = new ItemStack(Material.valueOf(getConfig().getString("select-an-enchant.remove-all.material")));
        ItemMeta metaAnvil = removeAll.getItemMeta();
        metaAnvil.setDisplayName(colorize(getConfig().getString("select-an-enchant.remove-all.text")));
        removeAll.setItemMeta(metaAnvil);
        inv.setItem(slot1, removeAll);

        // Same pattern: material, colourized name and slot all come from its own config section.
        int slot2 = getConfig().getInt("select-an-enchant.add-all-natural.slot");
        ItemStack addAllNatural = new ItemStack(Material.valueOf(getConfig().getString("select-an-enchant.add-all-natural.material")));
        ItemMeta metaNatural = addAllNatural.getItemMeta();
        metaNatural.setDisplayName(colorize(getConfig().getString("select-an-enchant.add-all-natural.text")));
        addAllNatural.setItemMeta(metaNatural);
        inv.setItem(slot2, addAllNatural);

        return inv;
    }

    /**
     * Builds the level-editing screen: the chosen book in slot 13 under the tool in slot 4, with
     * subtract and add buttons, and buttons to give the item, go back, pick another book and
     * remove a level. ifClicked reads slots 4 and 13 back from this layout, so those two must not
     * move.
     */
    public Inventory ifBookClicked(ItemStack item, ItemStack tool) {
        Inventory inv = Bukkit.createInventory(null, 54, "Enchanting");

        inv.setItem(13, item);
        inv.setItem(4, tool);

        ItemMeta add;
        ItemMeta meta;

        int id = getConfig().getInt("inventory.border.id");
        if (getConfig().getBoolean("enchanting.border")) {
            // 0-8 skipping 4 covers the top row except the tool's slot. Unlike ifItemClicked this
            // stops at 8, since no book overwrites slot 9 here.
            for (int i = 0; i <= 8; i++) {
                if (i == 4) {
                    i++;
                }
                inv.setItem(i, new ItemStack(Material.valueOf(getConfig().getString("inventory.border.material")),1,(short) id));
            }
            for (int x = 45; x <= 53; x++) {
                inv.setItem(x, new ItemStack(Material.valueOf(getConfig().getString("inventory.border.material")),1,(short) id));
            }
        }

        // Damage values for the two button stacks, read separately from the border id.
        int addId = getConfig().getInt("enchanting.add.id");
        int removeId = getConfig().getInt("enchanting.subtract.id");

        ItemStack addition = new ItemStack(Material.valueOf(getConfig().getString("enchanting.add.material")), 1, (short) addId);
        ItemStack remove = new ItemStack(Material.valueOf(getConfig().getString("enchanting.subtract.material")), 1, (short) removeId);
        ItemStack addBook = new ItemStack(Material.valueOf(getConfig().getString("enchanting.add-more.material")));
        ItemStack give = new ItemStack(Material.valueOf(getConfig().getString("enchanting.add-to-inventory.material")));
        ItemStack again = new ItemStack(Material.valueOf(getConfig().getString("enchanting.return.material")));
        ItemStack barrier = new ItemStack(Material.valueOf(getConfig().getString("enchanting.remove-level.material")));
        ItemMeta redMeta = remove.getItemMeta();
        // Copies the configured lore one colourized line at a time. The loop runs size+1 times and
        // the hasNext check keeps the extra pass from reading past the end; an empty list gives no
        // lore lines.
        List<String> tempLore = getConfig().getStringList("enchanting.subtract.lore");
        List<String> lore = new ArrayList<>();
        ListIterator<String> it = tempLore.listIterator();
        for (int i = 0; i <= tempLore.size(); i++) {
            if (it.hasNext()) {
                lore.add(colorize(it.next()));
            }
        }

        redMeta.setDisplayName(colorize(getConfig().getString("enchanting.subtract.text")));
        redMeta.setLore(lore);
        tempLore.clear();
        lore.clear();
        remove.setItemMeta(redMeta);

        add = addition.getItemMeta();

        add.setDisplayName(colorize(getConfig().getString("enchanting.add.text")));
        // Same size+1 loop as the subtract lore, now for the add button's lines.
        List<String> tempLore1 = getConfig().getStringList("enchanting.add.lore");
        List<String> lore1 = new ArrayList<>();
        ListIterator<String> it1 = tempLore1.listIterator();
        for (int i = 0; i <= tempLore1.size(); i++) {
            if (it1.hasNext()) {
                lore1.add(colorize(it1.next()));
            }
        }
        tempLore1.clear();
        add.setLore(lore1);
        lore1.clear();
        addition.setItemMeta(add);

        // Both buttons are placed after the border, so either may sit on a border slot and replace
        // the pane.
        int addSlot = getConfig().getInt("enchanting.add.slot");
        int removeSlot = getConfig().getInt("enchanting.subtract.slot");

        inv.setItem(removeSlot, remove);
        inv.setItem(addSlot, addition);

        // The last four buttons get only a material and a colourized name, with no lore or damage
        // value.
        int giveSlot = getConfig().getInt("enchanting.add-to-inventory.slot");
        meta = give.getItemMeta();
        meta.setDisplayName(colorize(getConfig().getString("enchanting.add-to-inventory.text")));
        give.setItemMeta(meta);
        inv.setItem(giveSlot, give);

        int againSlot = getConfig().getInt("enchanting.return.slot");
        ItemMeta againMeta = again.getItemMeta();
        againMeta.setDisplayName(colorize(getConfig().getString("enchanting.return.text")));
        again.setItemMeta(againMeta);
        inv.setItem(againSlot, again);

        int bookSlot = getConfig().getInt("enchanting.add-more.slot");
        ItemMeta bookMeta = addBook.getItemMeta();
        bookMeta.setDisplayName(colorize(getConfig().getString("enchanting.add-more.text")));
        addBook.setItemMeta(bookMeta);
        inv.setItem(bookSlot, addBook);

        int removeEnchantSlot = getConfig().getInt("enchanting.remove-level.slot");
        ItemMeta removeEnchantMeta = barrier.getItemMeta();
        removeEnchantMeta.setDisplayName(colorize(getConfig().getString("enchanting.remove-level.text")));
        barrier.setItemMeta(removeEnchantMeta);
        inv.setItem(removeEnchantSlot, barrier);

        return inv;

    }

    /**
     * Rebuilds the enchanting screen after one click: takes the tool from slot 4 and the book from
     * slot 13 of the player's open view, finds the enchantment from the book's name, and moves its
     * level by 1, or by 5 with shift, up when add is true and down otherwise.
     */
    public Inventory ifClicked(Player player, boolean shift, boolean add) {
        Inventory inv;
        // Both stacks come from the view the player has open, so this must run while the
        // ifBookClicked layout is showing; an empty slot 13 gives no book to read a meta from.
        ItemStack item = player.getOpenInventory().getItem(4);
        ItemStack book = player.getOpenInventory().getItem(13);
        ItemMeta meta = book.getItemMeta();
        item.setItemMeta(meta);

        // The same damage value is used for both border rows.
        int id = getConfig().getInt("inventory.border.id");

        inv = Bukkit.createInventory(null, 54, "Enchanting");
        // Only the top row depends on enchanting.border; the bottom row below is filled either
        // way.
        if (getConfig().getBoolean("enchanting.border")) {
            for (int i = 0; i <= 8; i++) {
                if (i == 4) {
                    i++;
                }
                inv.setItem(i,new ItemStack(Material.valueOf(extremeEnchanting.fileStuff.getCfg().getString("inventory.border.material")),1,(short) id));
            }
        }

        // Bottom row, placed without checking the border flag.
        for (int x = 45; x <= 53; x++) {
            inv.setItem(x, new ItemStack(Material.valueOf(extremeEnchanting.fileStuff.getCfg().getString("inventory.border.material")),1,(short) id));
        }

        int enchant;
        Enchantment enchantment;
        // The display name carries the blue prefix given in ifItemClicked, which getEnchantment
        // removes; a name it does not know gives null.
        enchantment = getEnchantment(meta.getDisplayName());

        // Four cases: add without shift is +1, add with shift +5, subtract with shift -5, subtract
        // without shift -1. A result of 0 or less removes the enchantment: level 3 with
        // shift-subtract gives -2 and it is removed. An absent enchantment reads as level 0, so a
        // plain add gives level 1.
        if (!shift && add) {
            enchant = item.getEnchantmentLevel(enchantment) + 1;
            if (enchant <= 0) {
                item.removeEnchantment(enchantment);
            } else {
                // addUnsafeEnchantment skips Bukkit's level and item checks, so levels above the
                // normal maximum and enchantments that do not fit the tool are both accepted.
                item.addUnsafeEnchantment(enchantment, enchant);
            }
            item.setItemMeta(meta);
            // The returned menu holds only the tool in 4, the book in 13 and the borders; none of
            // the buttons from ifBookClicked are placed again.
            inv.setItem(4, item);
            inv.setItem(13, book);

        } else if (shift && add) {
            enchant = item.getEnchantmentLevel(enchantment) + 5;
            if (enchant <= 0) {
                item.removeEnchantment(enchantment);
            } else {
                item.addUnsafeEnchantment(enchantment, enchant);
            }
            item.setItemMeta(meta);
            inv.setItem(4, item);
            inv.setItem(13, book);

        } else if (shift && !add) {
            enchant = item.getEnchantmentLevel(enchantment) - 5;
            if (enchant <= 0) {
                item.removeEnchantment(enchantment);
            } else {
                item.addUnsafeEnchantment(enchantment, enchant);
            }
            item.setItemMeta(meta);
            inv.setItem(4, item);
            inv.setItem(13, book);
        } else {
            enchant = item.getEnchantmentLevel(enchantment) - 1;
            if (enchant <= 0) {
                item.removeEnchantment(enchantment);
            } else {
                item.addUnsafeEnchantment(enchantment, enchant);
            }
            item.setItemMeta(meta);
            inv.setItem(4, item);
            inv.setItem(13, book);
        }
        // The caller opens this new inventory; the view that was read from is not changed here.
        return inv;

    }
}
