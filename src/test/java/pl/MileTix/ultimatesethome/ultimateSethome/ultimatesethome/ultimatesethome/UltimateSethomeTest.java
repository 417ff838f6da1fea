package pl.MileTix.ultimatesethome.ultimateSethome.ultimatesethome.ultimatesethome;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Console;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job as players do it, through the plug-in that the stand-in server loads from plugin.yml. */
class UltimateSethomeTest {
    /**
     * The menu line for a home named base in world: slot 10, a cyan bed, its display name, then
     * its lore, where an empty line separates the world from the click hints.
     */
    private static final String BASE_ITEM = "  10 CYAN_BED §bHome: §fbase [§7World: §fworld, , §eLeft: Teleport, §cRight: Delete]";
    /**
     * What a finished countdown shows for a home at 0,64,0 in world, where join puts a player: the
     * teleport, the chat line, then the title.
     */
    private static final List<String> ARRIVAL = List.of("teleport: world 0.0 64.0 0.0", "chat: §aTeleported home.", "title: §a§lSUCCESS / §7Teleported to home!");

    @TempDir File folder;
    private Console console;

    @BeforeEach
    void start() throws Exception { console = new Console(folder); }

    /** Runs the lines and returns what the player saw while they ran. */
    private List<String> run(String player, String... lines) {
        for (String line : lines) console.run(line);
        // The list is copied before it is cleared because getReceived returns the player's live
        // list; the player must have joined, or getPlayer gives null.
        List<String> seen = new ArrayList<>(Bukkit.getPlayer(player).getReceived());
        Bukkit.getPlayer(player).getReceived().clear();
        return seen;
    }

    /**
     * Reads the names straight from HomeManager, so assertions check what is stored rather than
     * what chat said.
     */
    private Set<String> homes(String player) { return UltimateSethome.getInstance().getHomeManager().getHomes(Bukkit.getPlayer(player)).keySet(); }

    @Test
    void startWritesTheConfigOnlyWhenAbsent() throws Exception {
        Path config = folder.toPath().resolve("config.yml");
        assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes()), Files.readString(config));

        // Edits the written config and starts the server again; seeing the edited message proves
        // the second start kept the file, and /sethome with no name fills %name% with "home".
        Files.writeString(config, Files.readString(config).replace("&aHome &f%name% &asaved.", "&aSaved %name%"));
        console = new Console(folder);
        assertEquals(List.of("chat: §aSaved home"), run("Alice", "join Alice", "Alice /sethome"));
    }

    @Test
    void sethomeSavesWhereThePlayerStands() {
        assertEquals(List.of("chat: §aHome §fbase §asaved."), run("Alice", "join Alice", "Alice move 10 65 -3", "Alice /sethome base"));
        assertEquals(List.of("chat: §aHome §fhome §asaved."), run("Alice", "Alice /sethome"));
        assertEquals(List.of("chat: §8[§bHomes§8] §cHome names cannot contain a dot!"), run("Alice", "Alice /sethome a.b"));

        Player alice = Bukkit.getPlayer("Alice");
        // Homes live in userdata/<uuid>.yml, and the stub derives the UUID from the name, so this
        // path is the same on every run.
        YamlConfiguration saved = YamlConfiguration.loadConfiguration(new File(folder, "userdata/" + alice.getUniqueId() + ".yml"));
        assertEquals("world", saved.getString("homes.base.world"));
        // Yaw and pitch are 0 because Console's move always gives 0 for both.
        assertEquals(List.of(10.0, 65.0, -3.0, 0.0, 0.0), List.of(saved.getDouble("homes.base.x"), saved.getDouble("homes.base.y"),
                saved.getDouble("homes.base.z"), saved.getDouble("homes.base.yaw"), saved.getDouble("homes.base.pitch")));
    }

    @Test
    void sethomeLimits() {
        run("Alice", "join Alice", "Alice /sethome a", "Alice /sethome b", "Alice /sethome c");
        // With a, b and c saved, world's limit of 3 is reached, so d is refused and the set stays
        // at three.
        assertEquals(List.of("chat: §cYou have reached your limit of 3 homes in this world (3)."), run("Alice", "Alice /sethome d"));
        assertEquals(Set.of("a", "b", "c"), homes("Alice"));
        // Saving over an existing name is allowed at the limit, since it adds no home.
        assertEquals(List.of("chat: §aHome §fa §asaved."), run("Alice", "Alice /sethome a"));

        // ultimatesethome.limit.vip gives vip's 5 in "world".
        assertEquals(List.of("chat: §aHome §fd §asaved."), run("Alice", "perm Alice ultimatesethome.limit.vip", "Alice /sethome d"));

        // Homes are counted per world, and world_nether's own limit of 1 wins over the permission.
        assertEquals(List.of("chat: §aHome §fn §asaved."), run("Alice", "Alice move 0 64 0 world_nether", "Alice /sethome n"));
        // n already fills world_nether's limit of 1, so n2 would make 2.
        assertEquals(List.of("chat: §cYou have reached your limit of 1 homes in this world (1)."), run("Alice", "Alice /sethome n2"));
        // Homes from both worlds sit in one map: five in all.
        assertEquals(Set.of("a", "b", "c", "d", "n"), homes("Alice"));
    }

    @Test
    void homeCountsDownThenTeleports() {
        run("Alice", "join Alice", "Alice /sethome base", "Alice move 10 64 0");
        List<String> countdown = new ArrayList<>();
        // Each second of the countdown shows a title and a click, counting 5, 4, 3, 2, 1.
        for (int second = 5; second >= 1; second--) countdown.addAll(List.of("title: §b§lTELEPORTING / §7Stay still for §f" + second + "s§7...", "sound: UI_BUTTON_CLICK"));
        // wait 5 is 100 ticks, enough for all five steps; the teleport only comes within the
        // following second.
        assertEquals(countdown, run("Alice", "Alice /home base", "wait 5"));
        assertEquals(ARRIVAL, run("Alice", "wait 1"));
    }

    @Test
    void homeCountdownRules() {
        run("Alice", "join Alice", "Alice /sethome base", "Alice move 5 64 0", "Alice /sethome far", "Alice move 10 64 0");

        // Half a block is still standing still; more cancels.
        List<String> cancelled = List.of("chat: §cYou moved, so the teleport was cancelled.", "title: §c§lCANCELLED / §7You moved!");
        // Alice typed /home at 10,64,0, so 10.4 is 0.4 away and keeps the countdown going.
        run("Alice", "Alice /home base", "wait 1", "Alice move 10.4 64 0", "wait 1");
        // 10.6 is 0.6 away, past half a block, so this move cancels.
        assertEquals(cancelled, run("Alice", "Alice move 10.6 64 0", "wait 1"));
        // Six more seconds bring nothing, so no teleport is left pending after the cancel.
        assertEquals(List.of(), run("Alice", "wait 6"));

        // So does changing world.
        run("Alice", "Alice /home base", "wait 1");
        assertEquals(cancelled, run("Alice", "Alice move 10.6 64 0 world_nether", "wait 1"));

        // A new /home replaces the pending one.
        run("Alice", "Alice /home far", "wait 2", "Alice /home base", "wait 5");
        // One more second arrives at base, and the extra wait 6 shows that far never arrives.
        assertEquals(ARRIVAL, run("Alice", "wait 1", "wait 6"));

        assertEquals(List.of("chat: §8[§bHomes§8] §cHome not found!"), run("Alice", "Alice /home nowhere"));
        // With ultimatesethome.bypass the teleport to far at 5,64,0 is immediate, with no
        // countdown and no success title.
        assertEquals(List.of("teleport: world 5.0 64.0 0.0", "chat: §aTeleported home."), run("Alice", "perm Alice ultimatesethome.bypass", "Alice /home far"));
    }

    @Test
    void homeWithoutOneNameOpensTheMenu() {
        // 13 + 13 + 27 = 53 panes plus base in slot 10 fill all 54 slots.
        List<String> menu = List.of("menu: §8Your Homes", BASE_ITEM,
                "  panes {BLACK_STAINED_GLASS_PANE=13, PURPLE_STAINED_GLASS_PANE=13, GRAY_STAINED_GLASS_PANE=27}");
        run("Alice", "join Alice", "Alice /sethome base");
        assertEquals(menu, run("Alice", "Alice /home"));
        // Two words are not one name, so they open the menu too instead of teleporting.
        assertEquals(menu, run("Alice", "Alice /home base extra"));
    }

    @Test
    void homeMenuClicks() {
        // give 0 puts an item named base into Alice's own slot 0, which is raw slot 54 below the
        // 54-slot menu.
        run("Alice", "join Alice", "Alice /sethome base", "Alice move 10 64 0", "Alice give 0 CYAN_BED base", "Alice /home");
        // Slot 0 is a pane, and 54 an item of the player's own named like the home.
        assertEquals(List.of(), run("Alice", "Alice click 0 left", "Alice click 0 right", "Alice click 54 right", "Alice click 54 left"));
        // The pane still in slot 0 shows the click was cancelled; otherwise Console would have
        // emptied that slot.
        assertNotNull(Bukkit.getPlayer("Alice").getOpenInventory().getTopInventory().getItem(0), "the click is cancelled");

        // A left click on the home closes the menu and starts the countdown; wait 1 shows only its
        // first step.
        assertEquals(List.of("menu closed", "title: §b§lTELEPORTING / §7Stay still for §f5s§7...", "sound: UI_BUTTON_CLICK"), run("Alice", "Alice click 10 left", "wait 1"));

        run("Alice", "Alice /home");
        // A right click deletes base and reopens the menu, which now holds 28 gray panes because
        // slot 10 is free.
        assertEquals(List.of("chat: §cHome §fbase §cdeleted.", "menu: §8Your Homes",
                "  panes {BLACK_STAINED_GLASS_PANE=13, PURPLE_STAINED_GLASS_PANE=13, GRAY_STAINED_GLASS_PANE=28}"),
                run("Alice", "Alice click 10 right"));
        assertEquals(Set.of(), homes("Alice"));
    }

    @Test
    void adminhomeOpensTheAdminMenuForAdminsOnly() {
        // Without ultimatesethome.admin, /adminhome shows Alice nothing at all.
        assertEquals(List.of(), run("Alice", "join Alice", "join Bob", "Alice /adminhome"));
        // One head per online player from slot 10, in join order; 34 panes plus 2 heads fill 36
        // slots.
        assertEquals(List.of("menu: §8Admin Menu - Online: §b2", "  10 PLAYER_HEAD §eAlice [§7Click to manage homes]",
                "  11 PLAYER_HEAD §eBob [§7Click to manage homes]", "  panes {GRAY_STAINED_GLASS_PANE=34}"),
                run("Alice", "perm Alice ultimatesethome.admin", "Alice /adminhome"));
    }

    @Test
    void adminMenuClickOpensThePlayersHomes() {
        run("Alice", "join Alice", "join Bob", "Bob /sethome base", "perm Alice ultimatesethome.admin", "Alice /adminhome");
        // Bob's head is in slot 11; his menu has 53 panes plus base, 54 slots.
        assertEquals(List.of("menu: §8Manage: Bob", BASE_ITEM, "  panes {GRAY_STAINED_GLASS_PANE=53}"), run("Alice", "Alice click 11 left"));
    }

    @Test
    void manageMenuClicks() {
        run("Alice", "join Alice", "join Bob", "Bob move 7 64 7", "Bob /sethome base", "perm Alice ultimatesethome.admin", "Alice /adminhome", "Alice click 11 left");
        // The admin's left click teleports at once to Bob's home at 7,64,7, with no countdown,
        // although Alice lacks bypass.
        assertEquals(List.of("menu closed", "teleport: world 7.0 64.0 7.0"), run("Alice", "Alice click 10 left", "wait 1"));

        run("Alice", "Alice give 0 CYAN_BED base", "Alice /adminhome", "Alice click 11 left");
        // A click on Alice's own item named base at raw slot 54 deletes nothing, so Bob's home is
        // still there for the next click.
        assertEquals(List.of(), run("Alice", "Alice click 54 right"));
        assertEquals(List.of("chat: §8[§bHomes§8]  §7Deleted home §bbase §7of §fBob", "menu: §8Manage: Bob", "  panes {GRAY_STAINED_GLASS_PANE=54}"),
                run("Alice", "Alice click 10 right"));
        assertEquals(Set.of(), homes("Bob"));
    }
}
