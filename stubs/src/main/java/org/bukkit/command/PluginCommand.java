// Stand-in for the Bukkit API: a command from plugin.yml and its executor.
package org.bukkit.command;

public class PluginCommand extends Command {
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage, CommandExecutor executor) {
		super(name);
		this.usage = usage;
		this.executor = executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the command; false sends the usage line, an exception is reported to the sender. */
	public void execute(CommandSender sender, String[] args) {
		try {
			if (!executor.onCommand(sender, this, getName(), args)) {
				sender.sendMessage(usage);
			}
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred: " + e);
		}
	}
}
