// Stand-in for the Bukkit API: a command that plugin.yml names, and the executor that it is handed to.
package org.bukkit.command;

public class Command {
    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    public CommandExecutor getExecutor() { return executor; }
}
