/*
 * Drives the plug-in end to end through the test server: each test joins players, gives them
 * items, types /exe commands and clicks raw slots, then checks the open menu's title, slot
 * contents, inventories and the shared output. The menus chain from picker to enchantment list to
 * enchanting menu. State set in one step (the picked item, the target player, whether a menu is
 * open) carries into the next click, so each test's clicks must run in the order written.
 */
package com.raltero.extremeenchanting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** One test a job, played as on a server: players type commands and click raw slots of the open view. */
class JobsTest extends ServerTestBase {

    /**
     * Only the start of the usage text, enough to spot it; PluginCommand.execute sends the usage
     * when the executor returns false, so tests assert it is absent to show a subcommand was
     * accepted.
     */
    static final String USAGE = "/exe [help|";

    // The enchantment list: tool 4, Sharpness 34, add all 46, add all natural 48, add to inventory 50, anvil 52.
    // The enchanting menu: +/- 12 and 14, back to the list 17, remove-level 22, return 45, add to inventory 49.

    @Test
    void enableWritesDataFolderAndDisableClosesMenus() {
        // Enabling alone must create these in the data folder, before any command runs.
        assertTrue(dataFile("config.yml").isFile());
        assertTrue(dataFile("messages.yml").isFile());
        assertTrue(dataFile("UserData").isDirectory());
        Player alex = join("Alex", true, GameMode.CREATIVE);
        chat(alex, "/exe enchant");
        // Stopping calls onDisable while Alex still has the enchanting menu open, and the
        // assertion below needs that view closed.
        server.stop();
        assertNull(menu(alex));
    }

    @Test
    void exeSendsTheVersionFromPluginYml() {
        String version = plugin.getDescription().getVersion();
        server.dispatchCommand(server.getConsoleSender(), "/exe");
        // The version must be plain text with no '$' left in it, and the reply must carry it after
        // the dark-green code §2.
        assertFalse(version.contains("$"));
        assertTrue(output().contains("Version: \u00a72" + version));
        assertFalse(output().contains(USAGE));
    }

    @Test
    void helpGoesToPlayersAndTheConsoleGetsTheUsage() {
        // Alex is not an operator, yet help still reaches him; each output line is tagged with its
        // receiver, here "[Alex]".
        chat(join("Alex", false, GameMode.SURVIVAL), "/exe help");
        assertTrue(output().contains("[Alex] \u00a7b/exe enchant hand \u00a7eenchant an item in hand."));
        // The console asking for help gets the usage lines instead, tagged "[console]".
        server.dispatchCommand(server.getConsoleSender(), "/exe help");
        assertTrue(output().contains("[console] " + USAGE));
    }

    @Test
    void setNameNamesTheHeldItem() {
        Player alex = join("Alex", true, GameMode.SURVIVAL);
        give(alex, 0, Material.DIAMOND_SWORD);
        // &c becomes §c; the name is joined from the words after setname with a trailing space,
        // hence trim() below.
        chat(alex, "/exe setname &cBlade Of Night");
        assertEquals("\u00a7cBlade Of Night", alex.getInventory().getItem(0).getItemMeta().getDisplayName().trim());
        assertTrue(output().contains(plugin.msg.nameSet()));
        assertFalse(output().contains(USAGE));
        // No name words at all gives the invalid-name message instead of blanking the name.
        chat(alex, "/exe setname");
        assertTrue(output().contains(plugin.msg.invalidName()));
        // Bo joins without operator status, so setname is refused.
        chat(join("Bo", false, GameMode.SURVIVAL), "/exe setname Blade");
        assertTrue(output().contains("[Bo] " + plugin.msg.noPermission()));
    }

    @Test
    void setLoreSetsTheHeldItemsLore() {
        Player alex = join("Alex", true, GameMode.SURVIVAL);
        give(alex, 0, Material.DIAMOND_SWORD);
        chat(alex, "/exe setlore &7Sharp edge");
        assertEquals("\u00a77Sharp edge", alex.getInventory().getItem(0).getItemMeta().getLore().get(0).trim());
        assertTrue(output().contains(plugin.msg.loreSet()));
        assertFalse(output().contains(USAGE));
        // No lore words gives the invalid-lore message.
        chat(alex, "/exe setlore");
        assertTrue(output().contains(plugin.msg.invalidLoreArg()));
        chat(join("Bo", false, GameMode.SURVIVAL), "/exe setlore Sharp");
        assertTrue(output().contains("[Bo] " + plugin.msg.noPermission()));
    }

    @Test
    void reloadShowsAnEditedConfigInTheNextMenu() throws Exception {
        // Renames the next-page button in config.yml on disk; the plug-in read the old text when
        // it was enabled.
        editConfig("&aNext page", "&eOnwards");
        server.dispatchCommand(server.getConsoleSender(), "/exe reload");
        assertTrue(output().contains("[console] " + plugin.msg.cfgReload()));
        assertFalse(output().contains(USAGE));
        Player alex = join("Alex", true, GameMode.CREATIVE);
        chat(alex, "/exe enchant");
        // Slot 53 holds the next-page button, so the new name proves the reload re-read the file.
        assertEquals("\u00a7eOnwards", slot(alex, 53).getItemMeta().getDisplayName());
    }

    @Test
    void creativePickerPagesThroughTheSets() {
        Player alex = join("Alex", true, GameMode.CREATIVE);
        chat(alex, "/exe enchant");
        // A creative player gets fixed item sets, not his own inventory: page one runs from a
        // diamond helmet in slot 0 to a stone hoe in 35.
        assertEquals(Material.DIAMOND_HELMET, slot(alex, 0).getType());
        assertEquals(Material.STONE_HOE, slot(alex, 35).getType());
        assertFalse(output().contains(USAGE));
        // Slot 53 pages on: the second set starts with a leather helmet and ends at an elytra in
        // slot 11; 45 goes back.
        click(alex, 53);
        assertEquals(Material.LEATHER_HELMET, slot(alex, 0).getType());
        assertEquals(Material.ELYTRA, slot(alex, 11).getType());
        click(alex, 45);
        assertEquals(Material.DIAMOND_HELMET, slot(alex, 0).getType());
    }

    @Test
    void survivalPickerShowsOwnItemsAndPicksACopy() {
        Player alex = join("Alex", true, GameMode.SURVIVAL);
        give(alex, 2, Material.IRON_AXE);
        chat(alex, "/exe enchant");
        // Hotbar slot 2 shows up in picker raw slot 47; RulesTest checks the whole mapping through
        // convertSlot.
        assertEquals(Material.IRON_AXE, slot(alex, 47).getType());
        click(alex, 47);
        assertEquals("Select an enchant", menu(alex));
        assertEquals(Material.IRON_AXE, slot(alex, 4).getType());
        // The list holds a different object from the inventory's, so enchanting leaves the
        // original untouched until the item is added back.
        assertNotSame(alex.getInventory().getItem(2), slot(alex, 4));
    }

    @Test
    void enchantmentListAddsAllAddsNaturalAndRemovesAll() {
        Player alex = join("Alex", true, GameMode.CREATIVE);
        chat(alex, "/exe enchant");
        // Creative slot 4 is a diamond sword; 46 then puts all 30 enchantments on it at level 10.
        click(alex, 4);
        click(alex, 46);
        // This one ItemStack is checked after later clicks, so the menu must change it in place.
        ItemStack sword = slot(alex, 4);
        assertEquals(30, sword.getEnchantments().size());
        assertTrue(sword.getEnchantments().values().stream().allMatch(level -> level == 10));
        // 52 strips every enchantment; 48 then adds only those a sword takes naturally, each at
        // its maximum.
        click(alex, 52);
        assertTrue(sword.getEnchantments().isEmpty());
        click(alex, 48);
        List<Enchantment> fitting = Arrays.asList(Enchantment.DAMAGE_ALL, Enchantment.DAMAGE_UNDEAD,
                Enchantment.DAMAGE_ARTHROPODS, Enchantment.KNOCKBACK, Enchantment.FIRE_ASPECT,
                Enchantment.LOOT_BONUS_MOBS, Enchantment.SWEEPING_EDGE, Enchantment.DURABILITY,
                Enchantment.MENDING, Enchantment.VANISHING_CURSE);
        assertEquals(fitting.size(), sword.getEnchantments().size());
        fitting.forEach(ench -> assertEquals(ench.getMaxLevel(), sword.getEnchantmentLevel(ench)));
    }

    @Test
    void enchantingMenuChangesTheLevel() {
        Player alex = join("Alex", true, GameMode.CREATIVE);
        chat(alex, "/exe enchant");
        click(alex, 4);
        click(alex, 34);
        ItemStack sword = slot(alex, 4);
        // Trace: plus 0→1, shift-plus adds 5 for 6, minus gives 5, shift-minus gives 5−5=0, which
        // removes Sharpness rather than keeping level 0.
        click(alex, 12);
        assertEquals(1, sword.getEnchantmentLevel(Enchantment.DAMAGE_ALL));
        click(alex, 12, ClickType.SHIFT_LEFT);
        assertEquals(6, sword.getEnchantmentLevel(Enchantment.DAMAGE_ALL));
        click(alex, 14);
        assertEquals(5, sword.getEnchantmentLevel(Enchantment.DAMAGE_ALL));
        click(alex, 14, ClickType.SHIFT_LEFT);
        assertTrue(sword.getEnchantments().isEmpty());
        click(alex, 12);
        // Remove-level (22) drops the enchantment whatever its level; shift-plus from nothing then
        // gives 5.
        click(alex, 22);
        assertTrue(sword.getEnchantments().isEmpty());
        click(alex, 12, ClickType.SHIFT_LEFT);
        // Going back keeps the level, so the list's slot 4 still shows Sharpness 5; 34 then 45
        // return to the picker.
        click(alex, 17);
        assertEquals("Select an enchant", menu(alex));
        assertEquals(5, slot(alex, 4).getEnchantmentLevel(Enchantment.DAMAGE_ALL));
        click(alex, 34);
        click(alex, 45);
        assertEquals("Select item to enchant", menu(alex));
    }

    @Test
    void addToInventoryPutsTheItemWhereItBelongs() {
        Player alex = join("Alex", true, GameMode.SURVIVAL);
        give(alex, 5, Material.IRON_AXE);
        chat(alex, "/exe enchant");
        // Picker raw 50 is Alex's slot 5, and adding back (49) writes Sharpness 1 to that same
        // slot.
        click(alex, 50);
        click(alex, 34);
        click(alex, 12);
        click(alex, 49);
        assertEquals(1, alex.getInventory().getItem(5).getEnchantmentLevel(Enchantment.DAMAGE_ALL));
        give(alex, 39, Material.IRON_HELMET);
        chat(alex, "/exe enchant");
        // Picker raw 5 is helmet slot 39; all natural gives Protection its maximum 4, and 50 puts
        // it back on the head without moving the axe or adding a copy, so exactly two items
        // remain.
        click(alex, 5);
        click(alex, 48);
        click(alex, 50);
        assertEquals(4, alex.getInventory().getHelmet().getEnchantmentLevel(Enchantment.PROTECTION_ENVIRONMENTAL));
        assertEquals(Material.IRON_AXE, alex.getInventory().getItem(5).getType());
        assertEquals(2, Arrays.stream(alex.getInventory().getContents()).filter(item -> item != null).count());

        Player bo = join("Bo", true, GameMode.CREATIVE);
        chat(bo, "/exe enchant");
        click(bo, 4);
        // A creative pick has no source slot, so the sword goes to Bo's first empty slot, 0.
        click(bo, 50);
        assertEquals(Material.DIAMOND_SWORD, bo.getInventory().getItem(0).getType());
        bo.setGameMode(GameMode.SURVIVAL);
        // Enchanting for Alex: the diamond pickaxe picked at slot 5 lands in Alex's slot 0, and
        // nothing goes to Bo, the sender.
        chat(bo, "/exe enchant Alex");
        click(bo, 5);
        click(bo, 50);
        assertEquals(Material.DIAMOND_PICKAXE, alex.getInventory().getItem(0).getType());
        assertNull(bo.getInventory().getHelmet());
        alex.setGameMode(GameMode.CREATIVE);
        // Alex enchants for Bo; the helmet goes to Bo's next free slot, 1, not onto Bo's head and
        // not onto Alex, whose iron helmet stays.
        chat(alex, "/exe enchant Bo");
        click(alex, 0);
        click(alex, 34);
        click(alex, 12);
        click(alex, 49);
        assertEquals(Material.DIAMOND_HELMET, bo.getInventory().getItem(1).getType());
        assertEquals(Material.IRON_HELMET, alex.getInventory().getHelmet().getType());
        assertFalse(output().contains(USAGE));
        click(alex, 0);
        // With Bo gone, adding from the list and from the enchanting menu must each report the
        // target offline; output.reset() lets the second check see only the new message.
        server.quit(bo);
        click(alex, 50);
        assertTrue(output().contains("[Alex] " + plugin.msg.playerIsNotOnline()));
        output.reset();
        click(alex, 34);
        click(alex, 49);
        assertTrue(output().contains("[Alex] " + plugin.msg.playerIsNotOnline()));
    }

    @Test
    void enchantHandOpensTheListForAHeldTool() {
        Player alex = join("Alex", true, GameMode.SURVIVAL);
        give(alex, 0, Material.BOW);
        give(alex, 1, Material.BOOK);
        // The held slot starts at 0, so the bow goes straight to the enchantment list, skipping
        // the picker.
        chat(alex, "/exe enchant hand");
        assertEquals(Material.BOW, slot(alex, 4).getType());
        alex.getInventory().setHeldItemSlot(1);
        chat(alex, "/exe enchant hand");
        // A book is not a tool, so the hand command refuses it.
        assertTrue(output().contains(plugin.msg.notTool()));
        chat(join("Bo", false, GameMode.SURVIVAL), "/exe enchant hand");
        assertTrue(output().contains("[Bo] " + plugin.msg.noPermission()));
        // Bo's refusal must stop there, not go on to treat "hand" as a player name.
        assertFalse(output().contains("[Bo] " + plugin.msg.playerIsNotOnline()));
    }

    @Test
    void enchantForAPlayerChecksTheNameAndTheSender() {
        Player alex = join("Alex", true, GameMode.SURVIVAL);
        chat(alex, "/exe enchant Nobody");
        assertTrue(output().contains("[Alex] " + plugin.msg.playerIsNotOnline()));
        Player bo = join("Bo", false, GameMode.SURVIVAL);
        chat(bo, "/exe enchant Bo");
        assertTrue(output().contains("[Bo] " + plugin.msg.noPermission()));
        assertNull(menu(bo));
        // The console has no inventory for a menu; the command must not throw, which the server
        // would report as an internal error.
        server.dispatchCommand(server.getConsoleSender(), "/exe enchant Bo");
        assertFalse(output().contains("internal error"));
        give(alex, 39, Material.IRON_HELMET);
        // Opening for Bo stores Bo as target; opening again for Alex must replace it, so the
        // helmet picked at slot 5 returns to Alex's head and Bo gets nothing.
        chat(alex, "/exe enchant Bo");
        alex.closeInventory();
        chat(alex, "/exe enchant Alex");
        click(alex, 5);
        click(alex, 50);
        assertEquals(Material.IRON_HELMET, alex.getInventory().getHelmet().getType());
        assertNull(bo.getInventory().getItem(0));
    }

    @Test
    void ownInventoryIsLockedOnlyWhileAMenuIsOpen() {
        Player alex = join("Alex", true, GameMode.SURVIVAL);
        chat(alex, "/exe enchant");
        // Raw 54 is the first slot of Alex's own inventory below the 54-slot menu; clicks there
        // are cancelled while a menu is open.
        assertTrue(click(alex, 54));
        alex.closeInventory();
        assertFalse(click(alex, 9));
        chat(alex, "/exe enchant");
        server.quit(alex);
        // Quitting with a menu open must clear the lock, or the rejoined Alex could not click his
        // inventory.
        assertFalse(click(join("Alex", true, GameMode.SURVIVAL), 9));
    }
}
