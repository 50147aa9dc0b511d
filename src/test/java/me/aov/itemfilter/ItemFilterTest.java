/*
 * Drives the ItemFilter plug-in end to end: each test feeds scripted lines (joins, permissions,
 * held items, commands, clicks, drops, pickups) to a Console and then checks the text it reports,
 * the menu the current player has open, the filter stored under a player's UUID, and the item
 * entity ids each player sees. Each test gets one Console on its own temporary plugins folder, so
 * all runs in a test share one server with its players, filters and item entities. Every assertion
 * therefore depends on the lines run before it. The helper methods only read this state and never
 * change it.
 */
package me.aov.itemfilter;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/**
 * The plug-in's jobs, through the stand-in server as it loads the plug-in from plugin.yml.
 */
class ItemFilterTest {

    /**
     * The bundled file, which the plug-in must copy unchanged into ItemFilter/lang.yml in its data
     * folder on enable.
     */
    private static final String LANG = "src/main/resources/lang.yml";

    /**
     * JUnit gives each test a new empty folder here, so a lang.yml written by one test never
     * reaches another.
     */
    @TempDir
    Path plugins;
    /**
     * Null until the first run, then reused for the rest of the test.
     */
    private Console c;

    /**
     * The report holds only what this call's lines produced, since addAnswersEachCase compares
     * whole reports after earlier calls.
     */
    private String run(String... lines) throws Exception {
        if (c == null) {
            // Built on first use, so a test can write files into the plugins folder beforehand, as
            // enableKeepsAnExistingLangAndUsesIt does.
            c = new Console(null, plugins.toFile());
        }
        c.act(lines);
        return c.report();
    }

    // alice, allowed 5 slots, adds each material to her filter.
    private void alice(String... materials) throws Exception {
        // Later lines act as alice until another join switches the player; joining her again
        // returns to her with her filter intact.
        run("join alice", "perm itemfilter.max.5");
        for (String material : materials) {
            run("hold " + material, "/itemfilter add");
        }
    }

    private ItemFilter filter(String name) {
        // Null when the player has no entry, as closingAnEmptyFilterRemovesItsEntry expects for
        // bob.
        return ((ItemFilterMain) c.server.plugin).getItemFilterCommand().getItemFilters().get(c.server.players.get(name).getUniqueId());
    }

    private ItemStack item(int slot) {
        // Reads the menu of c.player, the player who acted last.
        return c.player.getOpenInventory().getTopInventory().getItem(slot);
    }

    private int id(int item) {
        // The argument is a position among the server's item entities; the tests number them in
        // the order their drop lines ran.
        return c.server.items.get(item).getEntityId();
    }

    private Set<Integer> seenBy(String name) {
        // The entity ids the packet layer currently shows that player, so a hidden item shows up
        // as a missing id.
        return c.server.players.get(name).seen;
    }

    @Test
    void enableCopiesLangAndRunsTheCommand() throws Exception {
        // The first run loads the plug-in, and the title line shows the command reaches its
        // executor.
        assertTrue(run("/itemfilter").startsWith("view: ItemFilter\n"));
        // The copy in the data folder must match the bundled file exactly.
        assertEquals(Files.readString(Path.of(LANG)), Files.readString(plugins.resolve("ItemFilter/lang.yml")));
    }

    @Test
    void enableKeepsAnExistingLangAndUsesIt() throws Exception {
        // Only the title text changes, so a different title on screen can come only from this
        // pre-written file.
        String lang = Files.readString(Path.of(LANG)).replace("&8ItemFilter", "&8My filter");
        Files.createDirectories(plugins.resolve("ItemFilter"));
        Files.writeString(plugins.resolve("ItemFilter/lang.yml"), lang);
        // Clicking the page-one pane in slot 0 leaves it in place, and the title shows the plug-in
        // read the existing file.
        assertTrue(run("/itemfilter", "click 0").startsWith("view: My filter\n  0 BLACK_STAINED_GLASS_PANE x1\n"));
        // Enabling left the existing file untouched.
        assertEquals(lang, Files.readString(plugins.resolve("ItemFilter/lang.yml")));
    }

    @Test
    void menuShowsControlsItemsAndLockedSlots() throws Exception {
        alice("STONE", "DIRT");
        String menu = run("/itemfilter");
        // With 5 slots allowed, row 0 holds panes and controls, slots 9 and 10 hold her two items,
        // 11 to 13 stay empty and 14 to 17, past her limit, are locked.
        assertTrue(menu.startsWith("view: ItemFilter\n  0 BLACK_STAINED_GLASS_PANE x1\n"), menu);
        assertTrue(menu.contains("  3 BLACK_STAINED_GLASS_PANE x1\n  4 BARRIER x1 Clear filter\n  5 SPECTRAL_ARROW x1 Hide filtered items\n"));
        assertTrue(menu.endsWith("  8 BLACK_STAINED_GLASS_PANE x1\n  9 STONE x1\n  10 DIRT x1\n  14 IRON_BARS x1 Locked slot\n"
                + "  15 IRON_BARS x1 Locked slot\n  16 IRON_BARS x1 Locked slot\n  17 IRON_BARS x1 Locked slot\n"));
        // One control row plus one row for 5 slots gives 9 + 9 = 18.
        assertEquals(18, c.player.getOpenInventory().getTopInventory().getSize());
        assertEquals(List.of("\u00a77Removes every item."), item(4).getItemMeta().getLore());
    }

    @Test
    void addAnswersEachCase() throws Exception {
        // With no join, this runs as the default player, looked up below as Steve; an empty hand
        // is refused first.
        assertEquals("chat: Hold an item to filter.\n", run("perm itemfilter.max.2", "/itemfilter add"));
        assertEquals("chat: Added to your filter.\n", run("hold STONE", "/itemfilter add"));
        // The same type with a larger amount still counts as already present, so matching ignores
        // the amount.
        assertEquals("chat: Already in your filter.\n", run("hold STONE 5", "/itemfilter add"));
        run("hold DIRT", "/itemfilter add");
        // With the cap at 2, STONE and DIRT fill it, so SAND is refused.
        assertEquals("chat: Your filter is full.\n", run("hold SAND", "/itemfilter add"));
        // Only the two accepted items are stored, in the order they were added.
        assertEquals(List.of(new ItemStack(Material.STONE), new ItemStack(Material.DIRT)), filter("Steve").getItems());
    }

    @Test
    void otherArgumentsPrintUsageFromTheLabel() throws Exception {
        // Any argument other than add prints both usage lines.
        assertEquals("chat: /itemfilter - Opens your ItemFilter\nchat: /itemfilter add - Adds item in hand to your ItemFilter\n",
                run("/itemfilter list"));
    }

    @Test
    void consoleSenderIsIgnored() throws Exception {
        // Neither console command sends a message or creates a filter entry.
        assertEquals("", run("console itemfilter add", "console itemfilter"));
        assertTrue(((ItemFilterMain) c.server.plugin).getItemFilterCommand().getItemFilters().isEmpty());
    }

    @Test
    void highestMaxPermissionCountsAndNoneGivesZero() throws Exception {
        // With no itemfilter.max permission the limit is 0, so even the first add is full.
        assertTrue(run("hold STONE", "/itemfilter add").contains("full"));
        // The largest value wins, not the last one: 27 slots need 3 rows, and the control row
        // makes 36.
        run("perm itemfilter.max.18", "perm itemfilter.max.27", "perm itemfilter.max.9", "/itemfilter");
        assertEquals(36, c.player.getOpenInventory().getTopInventory().getSize());
    }

    @Test
    void clickingAFilterItemRemovesIt() throws Exception {
        alice("STONE", "DIRT");
        // Clicking slot 9 removes STONE, and DIRT moves up into slot 9.
        run("/itemfilter", "click 9");
        assertEquals(Material.DIRT, item(9).getType());
        assertNull(item(10));
        assertEquals(List.of(new ItemStack(Material.DIRT)), filter("alice").getItems());
    }

    @Test
    void pagesShowFortyFiveItemsEach() throws Exception {
        run("perm itemfilter.max.50");
        for (int i = 1; i <= 50; i++) {
            // Adds 50 distinct materials, indexes 1 to 50, which fills the 50-slot cap.
            run("hold " + Material.values()[i], "/itemfilter add");
        }
        run("/itemfilter");
        // A page holds 45 items in slots 9 to 53, so the last slot of page one shows the 45th
        // item, index 45.
        assertEquals(Material.values()[45], item(53).getType());
        run("click 8");
        // On page two slot 0 becomes the back control, items 46 to 50 fill slots 9 to 13, and slot
        // 14 is locked because all 50 allowed slots are used.
        assertEquals(Material.RED_CONCRETE, item(0).getType());
        assertEquals(Material.values()[46], item(9).getType());
        assertEquals(Material.values()[50], item(13).getType());
        assertEquals(Material.IRON_BARS, item(14).getType());
        run("click 0");
        assertEquals(Material.values()[1], item(9).getType());
        // Back on page one, slot 0 is a plain pane again.
        assertEquals(Material.BLACK_STAINED_GLASS_PANE, item(0).getType());
    }

    @Test
    void clearEmptiesTheFilterAndShowsHiddenItems() throws Exception {
        alice("STONE");
        // bob drops one STONE entity, then alice opens her menu and turns hiding on with slot 5.
        run("join bob", "drop STONE", "join alice", "/itemfilter", "click 5");
        assertFalse(seenBy("alice").contains(id(0)));
        // Clear, in slot 4, closes the menu, empties the filter and shows the hidden STONE again.
        run("click 4");
        assertNull(c.player.getOpenInventory());
        assertTrue(filter("alice").getItems().isEmpty());
        assertTrue(seenBy("alice").contains(id(0)));
        // An empty filter loses its entry on closing; Clear still ends in a denied click.
        run("join bob", "/itemfilter", "click 4");
        // Nothing reached bob's first inventory slot.
        assertNull(c.player.inventory.getItem(0));
    }

    @Test
    void toggleHidesAndShowsFilteredItemsNearby() throws Exception {
        alice("STONE");
        // Entities 0 (three STONE) and 1 (DIRT) are dropped where bob starts; entity 2, a STONE,
        // is dropped after he moves to x 100.
        run("join bob", "drop STONE 3", "drop DIRT", "tp 100 0 0", "drop STONE", "join alice", "/itemfilter", "click 5");
        // Only the nearby STONE is hidden from alice; the far STONE and the DIRT stay visible, and
        // bob sees all three.
        assertEquals(Set.of(id(1), id(2)), seenBy("alice"));
        assertEquals(Set.of(id(0), id(1), id(2)), seenBy("bob"));
        // Toggling again shows the STONE once more.
        run("click 5");
        assertEquals(Set.of(id(0), id(1), id(2)), seenBy("alice"));
    }

    @Test
    void clicksInTheMenuMoveNothing() throws Exception {
        alice("STONE");
        // Clicks a pane, a locked slot and raw slot 18, the first one past the 18-slot menu, which
        // falls in alice's own inventory.
        run("/itemfilter", "click 0", "click 17", "click 18");
        assertEquals(Material.BLACK_STAINED_GLASS_PANE, item(0).getType());
        assertEquals(Material.IRON_BARS, item(17).getType());
        // Nothing has moved into alice's inventory.
        assertNull(c.player.inventory.getItem(1));
        // Removing the last item drops the filter entry on reopening; the next click is still denied.
        run("click 9", "click 0");
        assertEquals(Material.BLACK_STAINED_GLASS_PANE, item(0).getType());
        assertNull(c.player.inventory.getItem(1));
    }

    @Test
    void closingAnEmptyFilterRemovesItsEntry() throws Exception {
        alice("STONE");
        run("/itemfilter", "close", "join bob", "/itemfilter", "close");
        assertNull(filter("bob"));
        assertEquals(1, filter("alice").getItems().size());
    }

    @Test
    void filteredItemsCannotBePickedUpByTheirOwner() throws Exception {
        alice("STONE");
        run("join bob", "drop STONE 12", "join alice");
        // alice filters STONE, so her pickup is refused and the entity stays.
        run("pickup " + id(0));
        assertEquals(1, c.server.items.size());
        // bob filters nothing, so his pickup takes all 12 into his first slot.
        run("join bob", "pickup " + id(0));
        assertTrue(c.server.items.isEmpty());
        assertEquals(new ItemStack(Material.STONE, 12), c.player.inventory.getItem(0));
    }

    @Test
    void dropsAreHiddenFromOwnersWhoHide() throws Exception {
        alice("STONE");
        // While alice hides, the STONE from drop, mobdrop and break (ids 0 to 2) is all hidden
        // from her; only the DIRT, id 3, reaches her.
        run("/itemfilter", "click 5", "close", "join bob", "drop STONE", "mobdrop STONE 2", "break STONE 5", "drop DIRT");
        assertEquals(Set.of(id(3)), seenBy("alice"));
        assertEquals(4, seenBy("bob").size());
        // Once alice turns hiding off, a new STONE drop reaches her.
        run("join alice", "/itemfilter", "click 5", "close", "join bob", "drop STONE");
        assertTrue(seenBy("alice").contains(id(4)));
    }
}
