/*
 * Checks the helpers the menu jobs rely on by calling Gui, FileStuff, ReturnString and Color
 * directly instead of through clicks. It covers distinct books in the enchantment list, picker
 * slots mapping back to inventory slots, and which items count as enchantable. It also checks
 * per-player state surviving a restart in separate files, and the enchant-natural switch.
 */
package com.raltero.extremeenchanting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;

import com.raltero.extremeenchanting.utils.Color;
import com.raltero.extremeenchanting.utils.ReturnString;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** The rules the jobs rest on. */
class RulesTest extends ServerTestBase {

    @Test
    void everyBookNamesADifferentEnchantment() {
        Inventory list = plugin.gui.ifItemClicked(new ItemStack(Material.DIAMOND_SWORD), join("Alex", true, GameMode.CREATIVE));
        Set<Enchantment> named = new HashSet<>();
        // Slots 9 to 38 hold the 30 books; each display name must map back to an enchantment, and
        // the set rules out two books naming the same one.
        for (int slot = 9; slot <= 38; slot++) {
            Enchantment ench = plugin.gui.getEnchantment(list.getItem(slot).getItemMeta().getDisplayName());
            assertNotNull(ench, "book in slot " + slot);
            named.add(ench);
        }
        assertEquals(30, named.size());
    }

    @Test
    void convertSlotTurnsEachPickerSlotBackIntoThePlayersSlot() {
        Player alex = join("Alex", true, GameMode.SURVIVAL);
        for (int slot = 0; slot < 40; slot++) {
            // Each stack's amount is its slot plus one, so amount − 1 in the picker tells which
            // slot it came from; 40 covers 36 main slots and 4 armour slots.
            alex.getInventory().setItem(slot, new ItemStack(Material.DIAMOND_SWORD, slot + 1));
        }
        Inventory picker = plugin.gui.survivalInv(alex);
        int found = 0;
        for (int raw = 0; raw < picker.getSize(); raw++) {
            if (picker.getItem(raw) != null) {
                assertEquals(picker.getItem(raw).getAmount() - 1, plugin.gui.convertSlot(raw), "picker slot " + raw);
                found++;
            }
        }
        assertEquals(40, found);
        // Picker slots 0 and 15 hold no player item and must give 200.
        assertEquals(200, plugin.gui.convertSlot(0));
        assertEquals(200, plugin.gui.convertSlot(15));
    }

    @Test
    void onlyPickerToolsAndArmourAreItemsToEnchant() {
        // Every picker item maps to itself; books, glass panes and air map to AIR.
        Stream.of(Gui.diamondTools, Gui.ironTools, Gui.goldTools, Gui.chainTools, Gui.leatherTools).flatMap(Stream::of)
                .forEach(item -> assertEquals(item.getType(), plugin.gui.getItemClicked(item).getType()));
        for (Material other : new Material[] {Material.ENCHANTED_BOOK, Material.STAINED_GLASS_PANE, Material.AIR}) {
            assertEquals(Material.AIR, plugin.gui.getItemClicked(new ItemStack(other)).getType());
        }
    }

    @Test
    void fileStuffKeepsEachPlayersStateInTheirOwnFileAcrossAReload() throws Exception {
        Player alex = join("Alex", true, GameMode.SURVIVAL);
        Player bo = join("Bo", true, GameMode.SURVIVAL);
        plugin.fileStuff.setLastSlot(alex, 7);
        plugin.fileStuff.setEnchanting(alex, true);
        plugin.fileStuff.setTargetName(alex, "Bo");
        plugin.fileStuff.setLastSlot(bo, 3);
        server.stop();
        // A fresh plug-in is made, so the values below can only come from the saved files.
        start();
        assertEquals(7, plugin.fileStuff.getLastSlot(alex));
        assertTrue(plugin.fileStuff.isEnchanting(alex));
        assertEquals("Bo", plugin.fileStuff.getTargetName(alex));
        assertEquals(3, plugin.fileStuff.getLastSlot(bo));
        assertFalse(plugin.fileStuff.isEnchanting(bo));
        String alexFile = new String(Files.readAllBytes(dataFile("UserData/" + alex.getUniqueId()).toPath()), StandardCharsets.UTF_8);
        // Bo's last slot belongs in Bo's own file, not as a Bo: key in Alex's.
        assertFalse(alexFile.contains("Bo:"));
    }

    @Test
    void addAllNaturalWithoutEnchantNaturalForcesEveryEnchantmentAtItsMax() throws Exception {
        // With enchant-natural off, add all natural puts every enchantment, not just the sword's,
        // at its maximum.
        editConfig("enchant-natural: true", "enchant-natural: false");
        server.dispatchCommand(server.getConsoleSender(), "/exe reload");
        Player alex = join("Alex", true, GameMode.CREATIVE);
        chat(alex, "/exe enchant");
        click(alex, 4);
        click(alex, 48);
        for (Enchantment ench : Enchantment.values()) {
            assertEquals(ench.getMaxLevel(), slot(alex, 4).getEnchantmentLevel(ench), ench.name());
        }
    }

    @Test
    void returnStringJoinsTheWordsAfterTheFirstAndColorizeAppliesCodes() {
        // joinArgs drops the first word and adds a space after each other: "Iron" + " " + "Sword"
        // + " "; colorize also accepts upper-case &L.
        assertEquals("Iron Sword ", ReturnString.joinArgs(new String[] {"setname", "Iron", "Sword"}));
        assertEquals("\u00a7aHi \u00a7lthere", Color.colorize("&aHi &Lthere"));
    }
}
