/*
 * Routes the /exe command by its first argument to handler objects held on the shared plugin
 * instance. The handler objects are commandExe, commandHelp, commandSetName, commandSetLore,
 * commandEnchant and commandHand; reload rereads the configuration. Each subcommand checks an
 * "exe.<name>" permission and sends a msg text when it fails. Enchanting for another player writes
 * per-player state into fileStuff (enchanting flag, target name, last slot) that the inventory
 * click listener later reads to route the finished item. A false return leaves the command
 * unhandled, so the server shows its usage text.
 */
package com.raltero.extremeenchanting;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CommandManager implements CommandExecutor {

    /**
     * Plugin instance through which every handler, the GUI, the message texts and the per-player
     * file state are reached; it is set once in the constructor.
     */
    ExtremeEnchanting extremeEnchanting;

    /**
     * Handles the /exe command
     *
     * @param extremeEnchanting ExtremeEnchanting instance
     */
    public CommandManager(ExtremeEnchanting extremeEnchanting) {

        this.extremeEnchanting = extremeEnchanting;
    }

    /**
     * Reload configuration
     */
    private void reloadConfig() {

        extremeEnchanting.fileStuff.reloadCfg();
    }

    /**
     * Open /exe inventory
     *
     * @return Inventory
     */
    private Inventory openInv() {

        return extremeEnchanting.gui.creativeInv();
    }

    /**
     * Returns true only on paths that finish a subcommand. Every other path falls through to
     * false, such as a console sender using help, setname or setlore, or a failed permission
     * check.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // WHEN THEY ENTER IN COMMAND EXE
        if (cmd.getName().equalsIgnoreCase("exe")) {

            // WHEN THERE ARE NO ARGUMENTS
            if (args.length == 0) {

                // There is no sender check on this path, so the console reaches commandExe as
                // well.
                extremeEnchanting.commandExe.execute(sender, cmd, args);

                return true;

                // WHEN THERE IS AT LEAST ONE ARGUMENT
            } else if (args.length >= 1 || args.length <= 2) {

                // arg 0 IS EQUAL TO HELP
                if (args[0].equalsIgnoreCase("help")) {

                    // IF THE SENDER IS A PLAYER
                    if (sender instanceof Player) {

                        extremeEnchanting.commandHelp.execute(sender, cmd, args);

                        return true;
                    }
                } else if (args[0].equalsIgnoreCase("setname")) {

                    // IF THE SENDER IS A PLAYER
                    if (sender instanceof Player) {
                        // SETTING VARIABLE PLAYER TO THE PLAYER THAT SENT THE COMMAND
                        Player player = (Player) sender;

                        if (player.hasPermission("exe.setname")) {
                            // Any second argument is accepted here, and the whole args array is
                            // passed on with "setname" still at index 0.
                            if (args.length >= 2) {

                                extremeEnchanting.commandSetName.execute(player, cmd, args);

                                // The confirmation is sent here once execute returns.
                                player.sendMessage(extremeEnchanting.msg.nameSet());

                                return true;

                            } else {

                                player.sendMessage(extremeEnchanting.msg.invalidName());
                            }
                        } else {

                            player.sendMessage(extremeEnchanting.msg.noPermission());
                        }
                    }

                } else if (args[0].equalsIgnoreCase("setlore")) {

                    // IF THE SENDER IS A PLAYER
                    if (sender instanceof Player) {
                        // SETTING VARIABLE PLAYER TO THE PLAYER THAT SENT THE COMMAND
                        Player player = (Player) sender;

                        if (player.hasPermission("exe.setlore")) {

                            if (args.length >= 2) {

                                // As with setname, the full args array goes to the handler and the
                                // confirmation follows from this method.
                                extremeEnchanting.commandSetLore.execute(player, cmd, args);

                                player.sendMessage(extremeEnchanting.msg.loreSet());

                                return true;

                            } else {

                                player.sendMessage(extremeEnchanting.msg.invalidLoreArg());
                            }
                        } else {

                            player.sendMessage(extremeEnchanting.msg.noPermission());
                        }
                    }

                } else if (args[0].equalsIgnoreCase("enchant")) {

                    // A bare "/exe enchant" goes to commandEnchant for the sender. A second
                    // argument is either "hand" or a player name, handled below. With three or
                    // more arguments no branch matches, so the method returns false.
                    if (args.length == 1) {

                        // WHEN ARGUMENT IS ENCHANT
                        if (args[0].equalsIgnoreCase("enchant")) {

                            if (sender instanceof Player) {

                                Player player = (Player) sender;

                                if (player.hasPermission("exe.enchant")) {

                                    extremeEnchanting.commandEnchant.execute(player, cmd, args);

                                    return true;
                                } else {

                                    player.sendMessage(extremeEnchanting.msg.noPermission());
                                }
                            }
                        }
                    } else if (args.length == 2) {

                        // "hand" is tested before the player lookup, so a player whose name is
                        // hand cannot be targeted; every path inside returns.
                        if (args[1].equalsIgnoreCase("hand")) {

                            if (!(sender instanceof Player)) {
                                return false;
                            }

                            Player player = (Player) sender;

                            if (player.hasPermission("exe.enchant")) {

                                ItemStack hand = player.getInventory().getItemInMainHand();

                                // getItemClicked maps the held stack to the GUI's entry for it,
                                // and the hand is accepted only when that entry has the same
                                // material and is not air. For example, an empty hand is air,
                                // fails the second test and gets notTool.
                                if (hand.getType() == extremeEnchanting.gui.getItemClicked(hand).getType() && extremeEnchanting.gui.getItemClicked(hand).getType() != Material.AIR) {

                                    // setHand must run before execute so the handler works on this
                                    // exact held stack.
                                    extremeEnchanting.commandHand.setHand(hand);

                                    extremeEnchanting.commandHand.execute(player, cmd, args);

                                    return true;

                                } else {

                                    player.sendMessage(extremeEnchanting.msg.notTool());
                                    return false;
                                }
                            } else {

                                player.sendMessage(extremeEnchanting.msg.noPermission());
                                return false;
                            }
                        }

                        // getPlayer returns null when no online player matches the argument.
                        final Player target = extremeEnchanting.getServer().getPlayer(args[1]);

                        // IF HE IS ONLINE
                        if (target != null && target != sender) {

                            // getPlayer can match on a partial name, so only an exact,
                            // case-insensitive name from a player continues.
                            if (sender instanceof Player && args[1].equalsIgnoreCase(target.getName())) {

                                Player enchanter = (Player) sender;

                                if (enchanter.hasPermission("exe.enchant")) {

                                    // These writes prepare the click listener. The enchanting flag
                                    // makes it send the finished item to the player named by
                                    // setTargetName. The value 200 replaces any last slot left
                                    // over from an earlier session.
                                    extremeEnchanting.fileStuff.setEnchanting(enchanter, true);

                                    extremeEnchanting.fileStuff.setTargetName(enchanter, target.getName());

                                    extremeEnchanting.fileStuff.setLastSlot(enchanter, 200);

                                    // openInv returns the first item-selection page built by the
                                    // GUI.
                                    enchanter.openInventory(openInv());

                                    return true;
                                } else {

                                    enchanter.sendMessage(extremeEnchanting.msg.noPermission());
                                }
                            }
                        } else {

                            // target equals sender only when the name resolves to the sender;
                            // otherwise target is null and the named player is offline.
                            if (target == sender) {

                                if (sender.hasPermission("exe.enchant")) {

                                    // Naming yourself is a bare "/exe enchant": the picker for the
                                    // game mode, not marked as enchanting for someone else.
                                    extremeEnchanting.commandEnchant.execute(sender, cmd, args);

                                    return true;
                                }

                                sender.sendMessage(extremeEnchanting.msg.noPermission());
                                return false;
                            }

                            sender.sendMessage(extremeEnchanting.msg.playerIsNotOnline());
                            return false;
                        }
                    }

                    // IF ARGUMENT IS RELOAD
                } else if (args[0].equalsIgnoreCase("reload")) {

                    // Only the permission is checked, so reload also works from the console.
                    if (sender.hasPermission("exe.reload")) {

                        // CALL METHOD RELOAD CONFIG
                        reloadConfig();

                        sender.sendMessage(extremeEnchanting.msg.cfgReload());

                        return true;
                    } else {

                        sender.sendMessage(extremeEnchanting.msg.noPermission());
                    }
                }
            }
        }

        // Unknown subcommands, a missing command name match and every path that only sent a
        // message end here.
        return false;
    }
}
