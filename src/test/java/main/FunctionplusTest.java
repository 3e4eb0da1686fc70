/*
 * Drives the plugin end to end through the Server console: each test starts a new server, which
 * loads and enables the plugin, then feeds it lines and compares what was printed. The lines can
 * be "join name perms...", "name /command args", "/command" for the console, "damage", "move" or
 * "quit". A player's messages print as "[name] text" and console replies print bare, so each
 * assertion matches whole output strings. The config file is deleted before each server starts, so
 * enabling begins from the defaults, and a test that edits the config builds a second Server to
 * load it.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs the plugin in the stand-in server, which loads it from plugin.yml, through console lines.
 */
public class FunctionplusTest {

	/**
	 * Collects everything printed to standard output; run resets it, so each call returns only the
	 * lines its own input produced.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Resolved against the working directory; JavaPlugin.load puts the config at plugins/<plugin
	 * name>/config.yml, so this path assumes the name Functionplus.
	 */
	private final File config = new File("plugins/Functionplus/config.yml");
	private Server server;

	@Before
	public void start() throws Exception {
		// File.delete returns false without error when there is no file, so a first run works too.
		config.delete();
		// Redirected before the Server is built, so output printed while the plugin enables is
		// captured; UTF-8 keeps the § colour codes intact.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		// Constructing a Server also makes it the one Bukkit.getServer returns and enables the
		// plugin.
		server = new Server();
	}

	private String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			server.run(line);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	@Test
	public void enableWritesMotdAndHealDefaults() throws Exception {
		// No console line runs here: the test relies on enabling alone having written the config
		// file.
		String yml = Files.readString(config.toPath());
		// FileConfiguration.save uses block style, which writes a list as "- item" lines; this
		// match depends on that.
		assertTrue(yml, yml.contains("- §6The Plugin is createt by Arlo!!\n- §6lol\n"));
		assertTrue(yml, yml.contains("heal: 20"));
	}

	@Test
	public void healForOneselfAndAnother() throws Exception {
		// Words after a joining name are that player's permissions; the second player joins with
		// none.
		run("join bob fc.heal fc.heal.other", "join ann");
		Player bob = server.getPlayer("bob"), ann = server.getPlayer("ann");
		// No console line lowers health or food, so the test writes the public Player fields
		// directly.
		bob.health = ann.health = 5;
		bob.foodLevel = 3;
		assertEquals("[bob] §9You was Healing\n", run("bob /heal"));
		assertEquals(20, bob.health, 0);
		assertEquals(20, bob.foodLevel);
		assertEquals("[ann] §9you was Healing by §6bob\n", run("bob /heal ann"));
		assertEquals(20, ann.health, 0);
		assertEquals("[bob] §cThe Player carl ist not Online\n", run("bob /heal carl"));
		ann.health = 5;
		// Without fc.heal both forms are refused, so health stays 5.
		assertEquals("[ann] §cYou dont have the permission\n".repeat(2), run("ann /heal", "ann /heal bob"));
		assertEquals(5, ann.health, 0);
		// A line starting with / runs as the console, which the heal command turns away.
		assertEquals("this Command is only for Players.\n", run("/heal"));
	}

	@Test
	public void speedCommandsForOneself() throws Exception {
		run("join bob fc.walkspeed fc.flyspeed", "join ann");
		Player bob = server.getPlayer("bob");
		run("bob /walkspeed 0.5", "bob /flyspeed 0.6");
		assertEquals(0.5f, bob.walkSpeed, 0);
		assertEquals(0.6f, bob.flySpeed, 0);
		// 2 is above the 1.0 limit, so both speeds keep 0.5 and 0.6.
		assertEquals("[bob] Too high speed. Maximum 1.0\n".repeat(2), run("bob /walkspeed 2", "bob /flyspeed 2"));
		assertEquals("[bob] §4Unknown Numberformat. Use 1.0, 0.3 ...\n[bob] Unknown Numberformat. Use 1.0, 0.3 ...\n",
				run("bob /walkspeed fast", "bob /flyspeed fast"));
		assertEquals(0.5f, bob.walkSpeed, 0);
		assertEquals(0.6f, bob.flySpeed, 0);
		// default restores 0.2 walk and 0.1 fly, the same values a new Player starts with.
		run("bob /walkspeed default", "bob /flyspeed default");
		assertEquals(0.2f, bob.walkSpeed, 0);
		assertEquals(0.1f, bob.flySpeed, 0);
		assertEquals("[bob] /walkspeed [player] <speed|default>\n[bob] /flyspeed [player] <speed|default>\n",
				run("bob /walkspeed", "bob /flyspeed"));
		// Without fc.walkspeed the command returns false, so only the usage line prints and the
		// speed stays 0.2.
		assertEquals("[ann] /walkspeed [player] <speed|default>\n", run("ann /walkspeed 0.5"));
		assertEquals(0.2f, server.getPlayer("ann").walkSpeed, 0);
		assertEquals("this Command is only for Players.\n", run("/flyspeed 0.5"));
	}

	@Test
	public void speedCommandsForAnotherPlayer() throws Exception {
		run("join bob fc.walkspeed fc.flyspeed fc.walkspeed.another fc.flyspeed.another", "join ann fc.walkspeed fc.flyspeed");
		assertEquals("[ann] §6Your walk speed is set to 0.7 by §9bob\n[ann] §6Your fly speed is set to 0.8 by §9bob\n",
				run("bob /walkspeed ann 0.7", "bob /flyspeed ann 0.8"));
		assertEquals(0.7f, server.getPlayer("ann").walkSpeed, 0);
		assertEquals(0.8f, server.getPlayer("ann").flySpeed, 0);
		// The permission message followed by the usage line shows that the command replied and
		// then returned false.
		assertEquals("[ann] §4You dont have The Permission!.\n[ann] /walkspeed [player] <speed|default>\n"
				+ "[ann] §4You dont have The Permission!.\n[ann] /flyspeed [player] <speed|default>\n",
				run("ann /walkspeed bob 0.9", "ann /flyspeed bob 0.9"));
		assertEquals(0.2f, server.getPlayer("bob").walkSpeed, 0);
		assertEquals(0.1f, server.getPlayer("bob").flySpeed, 0);
		assertEquals("[bob] §2The player carl is not online.\n[bob] §4The player carl is not online.\n",
				run("bob /walkspeed carl 0.5", "bob /flyspeed carl 0.5"));
	}

	@Test
	public void quitRestoresDefaultSpeeds() throws Exception {
		run("join bob fc.walkspeed fc.flyspeed", "bob /walkspeed 0.9", "bob /flyspeed 0.9");
		Player bob = server.getPlayer("bob");
		// quit raises PlayerQuitEvent before the player is removed; the assertions read the same
		// Player object afterwards.
		run("quit bob");
		assertEquals(0.2f, bob.walkSpeed, 0);
		assertEquals(0.1f, bob.flySpeed, 0);
	}

	@Test
	public void adminsetMakesAnOperator() throws Exception {
		run("join bob fc.adminset", "join ann", "join carl");
		Player ann = server.getPlayer("ann");
		// Permission is checked first, so the target stays a non-operator.
		assertEquals("[carl] §4You dont have The Permission!.\n", run("carl /adminset ann"));
		assertFalse(ann.op);
		assertEquals("[bob] §4The player dan is not online.\n", run("bob /adminset dan"));
		assertEquals("[bob] /adminset <player>\n", run("bob /adminset"));
		assertEquals("[ann] §6You are now admin by §9bob\n[bob] §6ann is now admin\n", run("bob /adminset ann"));
		ann.health = 5;
		// fc.heal was never granted; the heal works because Player.hasPermission accepts any
		// operator.
		assertEquals("[ann] §9You was Healing\n", run("ann /heal"));
		assertEquals(20, ann.health, 0);
	}

	@Test
	public void joinSendsTheMotdFromTheConfig() throws Exception {
		assertEquals("[bob] §6The Plugin is createt by Arlo!!\n[bob] §6lol\n", run("join bob"));
		// The new file takes effect only after another Server loads the plugin, since
		// FileConfiguration reads it only when constructed.
		Files.writeString(config.toPath(), "motd:\n- Hello\n- §aWelcome\n");
		server = new Server();
		assertEquals("[ann] Hello\n[ann] §aWelcome\n", run("join ann"));
	}

	@Test
	public void fallDoesNoDamageButAnAttackDoes() throws Exception {
		// DamageListener cancels the fall, so health stays 20; an attack of 5 then takes it to 15.
		run("join bob", "damage bob FALL 5");
		assertEquals(20, server.getPlayer("bob").health, 0);
		run("damage bob ENTITY_ATTACK 5");
		assertEquals(15, server.getPlayer("bob").health, 0);
	}

	@Test
	public void moveBelowTheWorldEndsAtSpawn() throws Exception {
		// A y of -5 is below 0, so MoveListener replaces the destination with the spawn (0, 64,
		// 0); a y of 70 is kept as given.
		run("join bob", "move bob 3 -5 4");
		assertEquals(new Location(0, 64, 0), server.getPlayer("bob").location);
		run("move bob 3 70 4");
		assertEquals(new Location(3, 70, 4), server.getPlayer("bob").location);
	}
}
