/*
 * Handles the lobby, setlobby and dellobby commands for players. onCommand runs hasPermission and
 * then either doCommand or a denial message. Both helpers branch on argument count (more than one,
 * exactly one, or none) and on the label compared case-insensitively, so a new command or argument
 * form needs a matching branch in each. Every lobby lookup and change goes through LobbyManager's
 * static list, which also persists changes. Non-player senders get false, which leaves Bukkit to
 * show the command's usage text.
 */
package net.obnorex.minecraftlobbies.managers;

import net.obnorex.minecraftlobbies.Engine;
import net.obnorex.minecraftlobbies.Lobby;
import net.obnorex.minecraftlobbies.Permissions;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandManager implements CommandExecutor {

    /**
     * Returns true for every player, even on denial, so Bukkit never adds its own usage text for
     * players.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (hasPermission(player, label, args)) {
            	System.out.println("TEST3");
                doCommand(player, label, args);
            } else {
                sendError(player, label, args);
            }
            return true;
        }
        return false;
    }

    /**
     * With two or more arguments, setlobby and dellobby need their command node, the all node, or
     * op. With two or more arguments, lobby needs the command node together with
     * mclobbies.lobby.<name>, or op. With fewer arguments, lobby asks for the per-lobby node only
     * when the named lobby exists and requires permission. Bare dellobby, and setlobby with fewer
     * than two arguments, pass so doCommand can print usage. Unknown labels are denied.
     */
    private boolean hasPermission(Player player, String label, String[] args) {
        if (args.length > 1) {
            if (label.equalsIgnoreCase("setlobby")) {
                return player.hasPermission(Permissions.setLobbyCmd) || player.hasPermission(Permissions.allPerms) || player.isOp();
            } else
            if (label.equalsIgnoreCase("lobby")) {
                // && binds tighter than ||, so this reads as (command node and lobby node) or op.
                // The all-lobbies and all nodes are not consulted on this path.
                return player.hasPermission(Permissions.lobbyCmd) && player.hasPermission("mclobbies.lobby." + args[0]) || player.isOp();
            } else
            if (label.equalsIgnoreCase("dellobby")) {
                return player.hasPermission(Permissions.delLobbyCmd) || player.hasPermission(Permissions.allPerms) || player.isOp();
            }
        } else {
        	if(label.equalsIgnoreCase("lobby")) {
        		if(args.length == 1 && Engine.lobbyManager.doesLobbyExist(args[0]) && Engine.lobbyManager.getLobby(args[0]).isRequiresPermission()) {
        			// Example, /lobby spawn where spawn requires permission: mclobbies.lobby.*
        			// alone suffices, but mclobbies.cmd.lobby alone does not unless
        			// mclobbies.lobby.spawn is also held.
        			return player.hasPermission(Permissions.allLobbies) || player.hasPermission(Permissions.lobbyCmd) && player.hasPermission("mclobbies.lobby." + args[0]) || player.hasPermission(Permissions.allPerms) || player.isOp();
        		}
        		return player.hasPermission(Permissions.allLobbies) || player.hasPermission(Permissions.lobbyCmd) || player.hasPermission(Permissions.allPerms) || player.isOp();
        	} else if(label.equalsIgnoreCase("setlobby")) {
                // Any player reaches doCommand here, and with these argument counts doCommand only
                // prints the usage text.
                return true; // We should handle output
        	} else if(label.equalsIgnoreCase("dellobby")) {
        		if(args.length == 0) {
        			return true; // We should handle the output
        		}
        		return player.hasPermission(Permissions.delLobbyCmd) || player.hasPermission(Permissions.allPerms) || player.isOp();
        	}
        }
        return false;
    }

    private void sendError(Player player, String label, String[] args) {
    	player.sendMessage("===["+ChatColor.AQUA+"Minecraft Lobbies"+ChatColor.WHITE+"]===\n"+ChatColor.RED+"You do not have permission to do that.");
    }

    private void sendProperSetUsage(Player player, String label, String[] args) {
    	player.sendMessage("===["+ChatColor.AQUA+"Minecraft Lobbies"+ChatColor.WHITE+"]===\n"+ChatColor.RED+"Incorrect use of command:\n() and {} are optional\n/setlobby <name of lobby> (whether it requires permission) {cost of use}");
	}
    
    /**
     * Reply to a bare /lobby: sends the header and then one message per registered lobby name, or
     * NONE when the list is empty.
     */
    private void sendProperLobbyUsage(Player player, String label, String[] args) {
    	if(Engine.lobbyManager.lobbies.isEmpty()) {
    		player.sendMessage("===["+ChatColor.AQUA+"Minecraft Lobbies"+ChatColor.WHITE+"]===\n"+ChatColor.YELLOW+"Valid Lobbies:\n"+ChatColor.AQUA+" - NONE");
    	} else {
    		player.sendMessage("===["+ChatColor.AQUA+"Minecraft Lobbies"+ChatColor.WHITE+"]===\n"+ChatColor.YELLOW+"Valid Lobbies:\n");
	    	for(Lobby lobby : Engine.lobbyManager.lobbies) {
	    		player.sendMessage(ChatColor.WHITE+" - "+ChatColor.AQUA+lobby.getLobbyName());
	    	}
    	}
	}
    
    private void sendProperDelUsage(Player player, String label, String[] args) {
    	player.sendMessage("===["+ChatColor.AQUA+"Minecraft Lobbies"+ChatColor.WHITE+"]===\n"+ChatColor.RED+"Incorrect use of command:\n() and {} are optional\n/dellobby <name of lobby>");
	}
    
    /**
     * Two or more arguments create, visit or delete the lobby named by the first argument. One
     * argument visits or deletes it. No arguments prints each command's usage. Names match
     * existing lobbies case-insensitively through LobbyManager.
     */
    private void doCommand(Player player, String label, String[] args) {
    	String lobbyName;
    	if(args.length > 1) {
    		if(label.equalsIgnoreCase("setlobby")) {
    			lobbyName = args[0];
    			if(Engine.lobbyManager.doesLobbyExist(lobbyName)) {
    				player.sendMessage("===["+ChatColor.AQUA+"Minecraft Lobbies"+ChatColor.WHITE+"]===\n"+ChatColor.DARK_RED+"That lobby already exists!");
    			} else if(args.length == 2) {
    				System.out.println("TEST");
    				if(args[1].equalsIgnoreCase("true")) {
    					Lobby lobby = new Lobby(lobbyName, player.getLocation(), true, 0);
    					Engine.lobbyManager.addLobby(lobby);
	    				player.sendMessage("===["+ChatColor.AQUA+"Minecraft Lobbies"+ChatColor.WHITE+"]===\n"+ChatColor.GREEN+"Successfully added lobby: "+lobbyName);
    				} else {
    					Lobby lobby = new Lobby(lobbyName, player.getLocation(), false, 0);
    					Engine.lobbyManager.addLobby(lobby);
	    				player.sendMessage("===["+ChatColor.AQUA+"Minecraft Lobbies"+ChatColor.WHITE+"]===\n"+ChatColor.GREEN+"Successfully added lobby: "+lobbyName);		    				}
    			} else if(args.length == 3 && args[2].matches("[-+]?\\d*\\.?\\d+")) {
    				System.out.println("TEST2");
    				if(args[1].equalsIgnoreCase("true")) {
    					Lobby lobby = new Lobby(lobbyName, player.getLocation(), true, Double.parseDouble(args[2]));
    					Engine.lobbyManager.addLobby(lobby);
	    				player.sendMessage("===["+ChatColor.AQUA+"Minecraft Lobbies"+ChatColor.WHITE+"]===\n"+ChatColor.GREEN+"Successfully added lobby: "+lobbyName);		    				}
    				else {
    					Lobby lobby = new Lobby(lobbyName, player.getLocation(), false, Double.parseDouble(args[2]));
    					Engine.lobbyManager.addLobby(lobby);
	    				player.sendMessage("===["+ChatColor.AQUA+"Minecraft Lobbies"+ChatColor.WHITE+"]===\n"+ChatColor.GREEN+"Successfully added lobby: "+lobbyName);		    				
    				}
    			} else {
    				sendProperSetUsage(player, label, args);
    			}
    		} else if(label.equalsIgnoreCase("lobby")) {
    			lobbyName = args[0];
    			if(Engine.lobbyManager.doesLobbyExist(lobbyName)) {
    			Lobby lobby = Engine.lobbyManager.getLobby(lobbyName);
    			lobby.teleportPlayer(player);
    			} else {
    				player.sendMessage("===["+ChatColor.AQUA+"Minecraft Lobbies"+ChatColor.WHITE+"]===\n"+ChatColor.DARK_RED+"That lobby does not exist!");
    			}
    		} else if(label.equalsIgnoreCase("dellobby")) {
    			lobbyName = args[0];
    			if(Engine.lobbyManager.doesLobbyExist(lobbyName)) {
    			Lobby lobby = Engine.lobbyManager.getLobby(lobbyName);
				Engine.lobbyManager.removeLobby(lobby);
				player.sendMessage("===["+ChatColor.AQUA+"Minecraft Lobbies"+ChatColor.WHITE+"]===\n"+ChatColor.RED+"Successfully removed lobby: "+lobbyName);
    			} else {
    				player.sendMessage("===["+ChatColor.AQUA+"Minecraft Lobbies"+ChatColor.WHITE+"]===\n"+ChatColor.DARK_RED+"That lobby does not exist!");
    			}
    		}
    	} else if(args.length == 1) {
    		if(label.equalsIgnoreCase("setlobby")) {
    			sendProperSetUsage(player, label, args);
    		} else if(label.equalsIgnoreCase("Lobby")) {
    			lobbyName = args[0];
    			if(Engine.lobbyManager.doesLobbyExist(lobbyName)) {
	    			Lobby lobby = Engine.lobbyManager.getLobby(lobbyName);
	    			lobby.teleportPlayer(player);
    			} else {
    				player.sendMessage("===["+ChatColor.AQUA+"Minecraft Lobbies"+ChatColor.WHITE+"]===\n"+ChatColor.DARK_RED+"That lobby does not exist!");
    			}
    		} else if(label.equalsIgnoreCase("dellobby")) {
    			lobbyName = args[0];
    			if(Engine.lobbyManager.doesLobbyExist(lobbyName)) {
    			Lobby lobby = Engine.lobbyManager.getLobby(lobbyName);
				Engine.lobbyManager.removeLobby(lobby);
				player.sendMessage("===["+ChatColor.AQUA+"Minecraft Lobbies"+ChatColor.WHITE+"]===\n"+ChatColor.RED+"Successfully removed lobby: "+lobbyName);
    			} else {
    				player.sendMessage("===["+ChatColor.AQUA+"Minecraft Lobbies"+ChatColor.WHITE+"]===\n"+ChatColor.DARK_RED+"That lobby does not exist!");
    			}
    		}
    	} else {
    		if(label.equalsIgnoreCase("setlobby")) {
    			sendProperSetUsage(player, label, args);
    		} else if(label.equalsIgnoreCase("lobby")) {
    			sendProperLobbyUsage(player, label, args);
    		} else if(label.equalsIgnoreCase("dellobby")) {
    			sendProperDelUsage(player, label, args);
    		}
    	}
    }

}
