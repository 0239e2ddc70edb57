/*
 * Drives each job of the Zulrah plug-in end to end through Game. Every test boots a fresh plug-in
 * and sets up the inventory, bank, objects or settings on the client. It then ticks and checks the
 * logged interactions, the current task name, the tracker and the plug-in's state. Logged entries
 * are a name followed by the chosen actions, so a click with no action shows as [null]. Helpers
 * wait a bounded number of ticks for a condition and render overlays to images so that pixels can
 * be checked.
 */
package zulrah.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.zulrah.overlay.ZulrahInfoBox;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Perspective;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.World;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.VarbitChanged;
import net.runelite.api.widgets.Widget;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.PanelComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * One test a job of the plug-in, each booted by the example's host on the stand-in game.
 */
class JobsTest
{
	static final WorldPoint ZUL_ANDRA = new WorldPoint(2199, 3056, 0);
	static final WorldPoint FEROX_BANK = new WorldPoint(3130, 3630, 0);

	@AfterEach
	void resetBankingSwitch()
	{
		// The banking switch is static on BaseBankTask, so it outlives a test's plug-in; turning
		// it off after each test keeps banking from carrying into the next one.
		BaseBankTask.setBankingEnabled(false);
	}

	static String clicked(Prayer prayer)
	{
		// Builds the entry the client logs when a prayer's widget is clicked with its first
		// option, so it can be looked up in log().
		return new Widget(prayer.getWidgetInfo().getId()) + " [\"First option\"]";
	}

	/** Ticks until the condition holds, at most the given number of ticks. */
	static boolean tickUntil(Game game, int ticks, BooleanSupplier condition)
	{
		// The condition is checked before each tick and once more at the end: with ticks 4 it is
		// checked up to five times and the game ticks at most four times.
		for (int i = 0; i < ticks && !condition.getAsBoolean(); i++)
		{
			game.tick(1);
		}
		return condition.getAsBoolean();
	}

	static BufferedImage draw(Overlay overlay)
	{
		// The image starts black, which drawnInRows treats as nothing drawn.
		BufferedImage image = new BufferedImage(765, 503, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(Color.WHITE);
		overlay.render(graphics);
		graphics.dispose();
		return image;
	}

	@Test
	void startAndStop() throws Exception
	{
		Game game = Game.inInstance();
		List<Class<?>> overlays = game.host.overlayManager.getOverlays().stream().map(Object::getClass).collect(Collectors.toList());
		// Starting the plug-in registers its three overlays in this order; it starts in DONE and
		// not active.
		assertEquals(List.of(ZulrahInfoBox.class, ZulrahOrientationOverlay.class, ZulrahTileOverlay.class), overlays);
		assertEquals(TaskState.DONE, game.host.plugin.getState());
		assertFalse(game.host.plugin.isActive());

		game.spawnZulrah();
		assertEquals(ZulrahPhase.INITIAL, game.phase());

		game.host.stop();
		// Stopping removes the overlays, and a despawn after that is no longer counted by the
		// tracker.
		assertTrue(game.host.overlayManager.getOverlays().isEmpty());
		game.host.despawn(game.zulrah);
		assertEquals(0, game.tracker.getDespawnCount());
	}

	@Test
	void taskLoop() throws Exception
	{
		Game game = Game.at(new WorldPoint(3222, 3218, 0));
		game.tick(1);
		// At a plain world tile, the first tick makes the run toggle the current task, and it is
		// the only interaction.
		assertEquals("Turning on run", game.task());
		assertTrue(game.client.isRunEnabled());
		assertEquals(List.of("run [\"Toggle\"]"), game.log());
	}

	@Test
	void rotationTracking() throws Exception
	{
		Game game = Game.inInstance();
		game.spawnZulrah();
		assertEquals(ZulrahPhase.INITIAL, game.phase());
		game.host.projectile(1044);
		game.host.projectile(1046);
		// Projectiles are counted until Zulrah's attack animation, which resets the count to 0 and
		// records that tick.
		assertEquals(2, game.tracker.getProjectileCount());
		game.host.animate(game.zulrah, ZulrahTracker.ATTACK_ANIMATION);
		assertEquals(0, game.tracker.getProjectileCount());
		assertEquals(game.client.getTickCount(), game.tracker.getLastAttackTick());

		game.host.animate(game.zulrah, ZulrahTracker.IDLE_ANIMATION);
		// The dive after the first phase moves the tracker on to GREEN_EAST_NE before Zulrah
		// surfaces again.
		assertEquals(ZulrahPhase.GREEN_EAST_NE, game.phase());
		game.surface(ZulrahPhase.TANZ_EAST_NE);
		assertEquals(ZulrahPhase.TANZ_EAST_NE, game.phase());

		game.host.despawn(game.zulrah);
		// The despawn counts as a kill, marks loot as received and clears the phase.
		assertEquals(1, game.tracker.getDespawnCount());
		assertTrue(game.host.plugin.isLootReceived());
		assertNull(game.phase());
	}

	@Test
	void infoBox() throws Exception
	{
		Game game = Game.inInstance();
		game.spawnZulrah();
		game.tick(3);
		ZulrahInfoBox box = game.host.injector.getInstance(ZulrahInfoBox.class);
		game.host.drawOverlays(new BufferedImage(765, 503, BufferedImage.TYPE_INT_RGB).createGraphics());

		// The panel is a private field of OverlayPanel, so reflection reads its lines; only
		// LineComponents are kept, and their right-hand texts are checked.
		java.lang.reflect.Field field = OverlayPanel.class.getDeclaredField("panelComponent");
		field.setAccessible(true);
		List<String> right = ((PanelComponent) field.get(box)).getChildren().stream()
			.filter(LineComponent.class::isInstance).map(line -> ((LineComponent) line).getRight()).collect(Collectors.toList());
		assertTrue(right.get(1).matches("\\d\\d:\\d\\d:\\d\\d"), right.toString());
		assertEquals(List.of(game.task(), "false", "false"), right.subList(2, 5));

		game.host.despawn(game.zulrah);
		// One kill this soon after start gives a rate of at least 3600 an hour.
		assertTrue(box.perHour(game.tracker.getDespawnCount()) >= 3600);
	}

	@Test
	void tileOverlay() throws Exception
	{
		Game game = Game.inInstance();
		game.spawnZulrah();
		game.me().setWorldLocation(ZulrahPhase.INITIAL.getStandTile(game.center()));
		BufferedImage image = draw(game.host.injector.getInstance(ZulrahTileOverlay.class));

		Rectangle center = Perspective.getCanvasTilePoly(game.client, LocalPoint.fromWorld(game.client, game.center())).getBounds();
		Rectangle stand = Perspective.getCanvasTilePoly(game.client,
			LocalPoint.fromWorld(game.client, ZulrahPhase.INITIAL.getStandTile(game.center()))).getBounds();
		// Each tile is sampled at the left edge of its polygon's bounds, half way down: the center
		// tile is drawn blue and the stand tile green.
		assertEquals(Color.BLUE.getRGB(), image.getRGB(center.x, center.y + center.height / 2));
		assertEquals(Color.GREEN.getRGB(), image.getRGB(stand.x, stand.y + stand.height / 2));
	}

	@Test
	void orientationOverlay() throws Exception
	{
		Game game = Game.inInstance();
		game.spawnZulrah();
		game.me().setWorldLocation(ZulrahPhase.INITIAL.getStandTile(game.center()));
		ZulrahOrientationOverlay overlay = game.host.injector.getInstance(ZulrahOrientationOverlay.class);
		BufferedImage facingNorth = draw(overlay);
		game.zulrah.setOrientation(1024);
		game.me().setOrientation(919);
		BufferedImage turned = draw(overlay);

		// Canvas row near Zulrah, found from the local Y distance between Zulrah and the player;
		// the band from 20 rows above it to 5 below must be drawn and must change when both turn.
		int y = 251 - (game.zulrah.getLocalLocation().getY() - game.me().getLocalLocation().getY()) / 4;
		assertTrue(drawnInRows(turned, y - 20, y + 5));
		assertFalse(java.util.Arrays.equals(row(facingNorth, y - 20, y + 5), row(turned, y - 20, y + 5)));

		game.zulrah.setWorldLocation(game.center().dy(12));
		// Twelve tiles north of the center nothing is drawn anywhere, and the same holds after a
		// despawn.
		assertFalse(drawnInRows(draw(overlay), 0, 502));

		game.host.despawn(game.zulrah);
		assertFalse(drawnInRows(draw(overlay), 0, 502));
	}

	static int[] row(BufferedImage image, int from, int to)
	{
		// Reads to - from rows across the full width, starting at row from.
		return image.getRGB(0, from, image.getWidth(), to - from, null, 0, image.getWidth());
	}

	static boolean drawnInRows(BufferedImage image, int from, int to)
	{
		// Only the low 24 bits are tested, so any pixel other than black counts as drawn, whatever
		// its alpha.
		return java.util.Arrays.stream(row(image, from, to)).anyMatch(rgb -> (rgb & 0xffffff) != 0);
	}

	@Test
	void attackZulrah() throws Exception
	{
		Game game = Game.inInstance();
		game.spawnZulrah();
		// The plug-in attacks Zulrah within four ticks of the spawn.
		assertTrue(tickUntil(game, 4, () -> game.logged("Zulrah [1]")));

		game.log().clear();
		game.host.animate(game.zulrah, ZulrahTracker.IDLE_ANIMATION);
		// After a dive, six ticks pass without an attack on Zulrah.
		game.tick(6);
		assertFalse(game.logged("Zulrah [1]"));
	}

	@Test
	void moveToSafespot() throws Exception
	{
		Game game = Game.inInstance();
		game.spawnZulrah();
		game.host.animate(game.zulrah, ZulrahTracker.IDLE_ANIMATION);
		WorldPoint stand = ZulrahPhase.GREEN_EAST_NE.getStandTile(game.center());
		// Once Zulrah dives after the first phase, the player walks to the next phase's stand tile
		// within eight ticks, with the safespot task current.
		assertTrue(tickUntil(game, 8, () -> game.me().getWorldLocation().equals(stand)));
		assertEquals("Moving to safespot", game.task());
	}

	@Test
	void dodgeMelee() throws Exception
	{
		Game game = Game.inInstance();
		game.spawnZulrah();
		game.surface(ZulrahPhase.GREEN_EAST_NE);
		game.surface(ZulrahPhase.MAGMA_CENTER_NW);
		game.zulrah.setOrientation(1024);
		game.me().setOrientation(919);
		WorldPoint left = ZulrahPhase.MAGMA_CENTER_NW.getStandTile(game.center());
		// For MAGMA_CENTER_NW with center (100, 200), left is (97, 194) and right is (96, 191).
		WorldPoint right = left.dx(-1).dy(-3);

		boolean onLeft = false;
		boolean steppedRight = false;
		for (int i = 0; i < 16 && !steppedRight; i++)
		{
			game.tickUnderAttack(1);
			// onLeft stays true once set, so the loop succeeds only if the player is seen on the
			// left tile and later on the right one, within 16 attacked ticks.
			onLeft |= game.me().getWorldLocation().equals(left);
			steppedRight = onLeft && game.me().getWorldLocation().equals(right);
		}
		assertTrue(steppedRight);
		assertEquals("Dodging Melee", game.task());
	}

	@Test
	void prayers() throws Exception
	{
		Game game = Game.inInstance();
		game.spawnZulrah();
		// In the first phase, protection from missiles and Rigour are both clicked within four
		// ticks.
		assertTrue(tickUntil(game, 4, () -> game.logged(clicked(Prayer.PROTECT_FROM_MISSILES))));
		assertTrue(game.logged(clicked(Prayer.RIGOUR)));

		game.surface(ZulrahPhase.TANZ_EAST_NE);
		// A tanzanite phase switches protection to magic within four ticks.
		assertTrue(tickUntil(game, 4, () -> game.logged(clicked(Prayer.PROTECT_FROM_MAGIC))));

		game.host.despawn(game.zulrah);
		game.tick(2);
		// Two ticks after the kill, no prayer is left on.
		assertTrue(game.client.getActivePrayers().isEmpty());
	}

	@Test
	void gear() throws Exception
	{
		Game game = Game.inInstance();
		game.set("mageGear", new ConfigStorageBox<>("Mage", new EquipmentSetup(12899)));
		game.set("rangedGear", new ConfigStorageBox<>("Ranged", new EquipmentSetup(12926)));
		// The gear's equip action is the blank one the given data yields.
		game.client.getInventory().add(new Item(12899, "Trident of the swamp", ""));
		game.client.getInventory().add(new Item(12926, "Toxic blowpipe", ""));
		game.spawnZulrah();
		// The first phase is green, so only the mage setup is equipped; the tanzanite phase then
		// brings in the ranged one.
		assertTrue(tickUntil(game, 8, () -> game.logged("Trident of the swamp [\"\"]")));
		assertFalse(game.logged("Toxic blowpipe [\"\"]"));

		game.surface(ZulrahPhase.TANZ_EAST_NE);
		assertTrue(tickUntil(game, 8, () -> game.logged("Toxic blowpipe [\"\"]")));

		Game zulAndra = Game.at(ZUL_ANDRA);
		zulAndra.set("mageGear", new ConfigStorageBox<>("Mage", new EquipmentSetup(12899)));
		zulAndra.client.getInventory().add(new Item(12899, "Trident of the swamp", ""));
		zulAndra.client.setRunEnabled(true);
		zulAndra.tick(1);
		// Outside the instance at Zul-Andra with run already on, equipping mage gear is the first
		// job.
		assertEquals("Equipping mage gear", zulAndra.task());

		Item ring = new Item(2550, "Ring of recoil");
		zulAndra.client.getInventory().add(ring);
		zulAndra.tick(1);
		// The ring of recoil in the inventory is used too, with no action chosen; it is then
		// removed so later ticks see only the trident.
		assertTrue(zulAndra.logged("Ring of recoil [null]"));
		zulAndra.client.getInventory().remove(ring);

		zulAndra.host.plugin.setState(TaskState.COLLECTING_ZULRAH);
		zulAndra.log().clear();
		zulAndra.tick(1);
		// In the collecting step of a deathwalk a separate task equips the gear, and it clicks
		// only the trident.
		assertEquals("Equipping gear (deathwalk)", zulAndra.task());
		assertEquals(List.of("Trident of the swamp [\"\"]"), zulAndra.log());

	}

	@Test
	void eating() throws Exception
	{
		Game game = Game.inInstance();
		game.spawnZulrah();
		// A full-inventory message while nothing can be eaten is dropped, not kept for later food.
		game.host.chat("You don't have enough inventory space.");
		// The message comes while there is no food, and it must not be kept through the four ticks
		// that follow.
		game.tick(4);
		// The food's eat action is the blank one the given data yields.
		game.client.getInventory().add(new Item(385, "Shark", ""));
		game.tick(2);
		// With food but no new message, two ticks pass without eating.
		assertFalse(game.logged("Shark [null]"));
		game.host.chat("You don't have enough inventory space.");
		// A fresh message makes the plug-in eat within four ticks.
		assertTrue(tickUntil(game, 4, () -> game.logged("Shark [null]")));
	}

	@Test
	void boosts() throws Exception
	{
		Game zulAndra = Game.at(ZUL_ANDRA);
		zulAndra.client.getInventory().add(new Item(20724, "Imbued heart"));
		zulAndra.client.getInventory().add(new Item(2444, "Ranging potion(4)", "Drink"));
		zulAndra.tick(1);
		// At Zul-Andra one tick uses both the imbued heart and the ranging potion and turns run
		// on.
		assertTrue(zulAndra.logged("Imbued heart [\"\"]"));
		assertTrue(zulAndra.logged("Ranging potion(4) [\"Drink\"]"));
		assertTrue(zulAndra.client.isRunEnabled());

		Game game = Game.inInstance();
		game.client.getEquipment().put(EquipmentInventorySlot.WEAPON, new Item(12926, "Toxic blowpipe"));
		game.client.setSkill(Skill.HITPOINTS, 99, 80);
		game.client.getInventory().add(new Item(2444, "Ranging potion(4)"));
		game.spawnZulrah();
		game.me().setWorldLocation(ZulrahPhase.INITIAL.getStandTile(game.center()));
		// Hitpoints 80 of 99 with a blowpipe worn: four attacked ticks turn the special attack on
		// and use the potion.
		game.tickUnderAttack(4);
		assertTrue(game.client.isSpecEnabled());
		assertTrue(game.log().stream().anyMatch(entry -> entry.startsWith("Ranging potion(4) [")));
	}

	@Test
	void cureVenom() throws Exception
	{
		Game game = Game.at(new WorldPoint(3222, 3218, 0));
		game.set("cure", CureMode.CURE_SELF);
		game.client.getVarps().put(102, 1_000_000);
		// Sets varp 102 and posts its change event; the tick right after must not cast the cure
		// yet.
		game.host.eventBus.post(new VarbitChanged(102));
		game.tick(1);
		assertFalse(game.logged("CURE_ME [\"Cast\"]"));

		// Waits 15 seconds of wall-clock time, after which one tick casts the cure, so the delay
		// is measured in real time and not in ticks.
		Thread.sleep(15_000);
		game.tick(1);
		assertTrue(game.logged("CURE_ME [\"Cast\"]"));

		Game venomedAtStart = Game.at(new WorldPoint(3222, 3218, 0));
		venomedAtStart.set("cure", CureMode.CURE_SELF);
		venomedAtStart.client.getVarps().put(102, 1_000_000);
		// With the varp set before the first tick and no change event posted, the first tick
		// already casts.
		venomedAtStart.tick(1);
		assertTrue(venomedAtStart.logged("CURE_ME [\"Cast\"]"));
	}

	@Test
	void panicTeleport() throws Exception
	{
		Game game = Game.inInstance();
		game.set("bank", false);
		game.set("bankLoadout", new ConfigStorageBox<>("Zulrah", new BankLoadout(385)));
		game.client.getInventory().add(new Item(19564, "Royal seed pod"));
		game.client.setSkill(Skill.HITPOINTS, 99, 20);
		game.spawnZulrah();
		// Hitpoints 20 of 99 with banking off: the single tick inside spawnZulrah uses the seed
		// pod's Commune action.
		assertTrue(game.logged("Royal seed pod [\"Commune\"]"));
		assertEquals("Panic tping", game.task());

		game.client.setInInstancedRegion(false);
		game.me().setWorldLocation(FEROX_BANK);
		game.tick(1);
		// Reaching the Ferox bank outside the instance makes the plug-in active.
		assertTrue(game.host.plugin.isActive());
	}

	@Test
	void afterTheKill() throws Exception
	{
		Game game = Game.inInstance();
		game.set("multiple", 1);
		game.set("cure", CureMode.IGNORE);
		// A teleport for the next kill carries the blank action the given data yields.
		game.client.getInventory().add(new Item(12938, "Zul-andra teleport", ""));
		game.client.getInventory().add(new Item(8013, "Teleport to house"));
		game.client.getTileObjects().add(new TileObject(11701, null, game.center().dy(-14)));
		game.spawnZulrah();
		game.host.despawn(game.zulrah);
		TileItem scales = new TileItem(12934, "Zulrah's scales", game.center());
		game.client.getGroundItems().add(scales);
		// After the kill, the scales on the ground are picked up first.
		assertTrue(tickUntil(game, 4, () -> game.logged("Zulrah's scales [\"\"]")));

		game.client.getGroundItems().remove(scales);
		// With one kill a trip and a teleport for the next, the plug-in clicks the object 14 tiles
		// south of the center instead of breaking the house teleport.
		assertTrue(tickUntil(game, 4, () -> game.logged("object 11701 [null]")));
		assertFalse(game.logged("Teleport to house [\"Break\"]"));

		game.set("multiple", 0);
		// Setting multiple back to 0 makes the plug-in break the house teleport and become active.
		assertTrue(tickUntil(game, 4, () -> game.logged("Teleport to house [\"Break\"]")));
		assertTrue(game.host.plugin.isActive());
	}

	@Test
	void bankingTrip() throws Exception
	{
		Game game = Game.at(ZUL_ANDRA);
		game.set("bankLoadout", new ConfigStorageBox<>("Zulrah", new BankLoadout(385, 12899)));
		game.set("mageGear", new ConfigStorageBox<>("Mage", new EquipmentSetup(12899)));
		game.host.plugin.setActive(true);
		game.tick(2);
		// Once active at Zul-Andra, two ticks bring the player to the Ferox bank tile.
		assertEquals(FEROX_BANK, game.me().getWorldLocation());

		game.client.setInInstancedRegion(true);
		game.client.setMapRegions(new int[]{7769});
		game.client.getTileObjects().add(new TileObject(4525, "Portal", game.me().getWorldLocation().dy(3)));
		game.tick(1);
		// Inside an instanced region with map region 7769, the portal three tiles north is
		// clicked.
		assertTrue(game.logged("Portal [null]"));

		game.client.setInInstancedRegion(false);
		game.client.getTileObjects().clear();
		game.client.getBank().add(new Item(12899, "Trident of the swamp", ""));
		game.tick(1);
		// Outside again, the bank is opened, the trident is withdrawn on the next tick and it is
		// equipped on the tick after.
		assertTrue(game.logged("FEROX_ENCLAVE [\"Bank\"]") && game.client.isBankOpen());
		game.tick(1);
		assertTrue(game.client.getInventory().stream().anyMatch(item -> item.getId() == 12899));
		game.tick(1);
		assertTrue(game.logged("Trident of the swamp [\"\"]"));

		// Equipping is only logged: the game moves the trident onto the player.
		game.client.getEquipment().put(EquipmentInventorySlot.WEAPON, game.client.getInventory().remove(0));
		game.client.getBank().add(new Item(385, "Shark"));
		// With the trident worn and the shark in the bank, the plug-in turns inactive within four
		// ticks and then uses the free-for-all portal.
		assertTrue(tickUntil(game, 4, () -> !game.host.plugin.isActive()));
		game.client.getTileObjects().add(new TileObject(26645, "Free-for-all portal", FEROX_BANK.dy(5)));
		game.tick(1);
		assertTrue(game.logged("Free-for-all portal [\"\"]"));

		game.client.getTileObjects().clear();
		game.me().setWorldLocation(ZUL_ANDRA);
		game.host.plugin.setActive(true);
		game.client.setEnterInputOpen(true);
		game.tick(1);
		// With an enter-amount prompt open, the plug-in answers it with 0.
		assertTrue(game.logged("enter amount [0]"));
	}

	@Test
	void travelToTheShrine() throws Exception
	{
		Game game = Game.at(new WorldPoint(3300, 4760, 0));
		game.client.getInventory().add(new Item(12938, "Zul-andra teleport"));
		game.tick(1);
		// Far from Zul-Andra with the default transport, the teleport item is used.
		assertTrue(game.logged("Zul-andra teleport [null]"));

		game.set("transport", TransportType.WALKING);
		game.set("cure", CureMode.IGNORE);
		game.me().setWorldLocation(new WorldPoint(2440, 3090, 0));
		game.tick(2);
		// When walking, two ticks bring the player from the set tile to (2200, 3056).
		assertEquals(new WorldPoint(2200, 3056, 0), game.me().getWorldLocation());

		game.set("hop", true);
		game.client.getTileObjects().add(new TileObject(10068, "Sacrificial boat", ZUL_ANDRA.dx(5)));
		game.log().clear();
		game.tick(1);
		// With hop on but no time passed, only the boat is clicked.
		assertEquals(List.of("Sacrificial boat [null]"), game.log());

		World current = new World(330, true, true, 0);
		game.client.setWorld(current);
		game.client.getWorlds().addAll(List.of(current, new World(301, false, true, 0), new World(331, true, true, 0),
			new World(345, true, true, 1)));
		game.client.setTickCount(game.client.getTickCount() + 6000);
		game.tick(2);
		// After 6000 more ticks the plug-in hops to 331, the only other listed world built with
		// the same arguments as the current one apart from its id. It also resets the start tick
		// to the current tick.
		assertEquals(331, game.client.getWorld().getId());
		assertEquals(game.client.getTickCount(), game.host.plugin.getStartTick());
	}

	@Test
	void deathwalk() throws Exception
	{
		Game game = Game.at(new WorldPoint(2438, 3090, 0));
		game.client.getBank().add(new Item(12938, "Zul-andra teleport"));
		game.client.getNpcs().add(new NPC(2033, "Priestess Zul-Gwenwynig", new WorldPoint(2204, 3050, 0)));
		// The death message is the blank one the given data yields.
		game.host.chat("");
		// The chat message puts the plug-in into BANKING straight away, before any tick.
		assertEquals(TaskState.BANKING, game.host.plugin.getState());

		// Within eight ticks the teleport is withdrawn, the bank is closed and the state moves on.
		assertTrue(tickUntil(game, 8, () -> game.host.plugin.getState() == TaskState.TRANSPORTING_ZULRAH));
		assertTrue(game.client.getInventory().stream().anyMatch(item -> item.getId() == 12938));
		assertFalse(game.client.isBankOpen());

		assertTrue(tickUntil(game, 4, () -> game.host.plugin.getState() == TaskState.COLLECTING_ZULRAH));
		// Within four more ticks the player reaches (2209, 3057) and the state becomes
		// COLLECTING_ZULRAH.
		assertEquals(new WorldPoint(2209, 3057, 0), game.me().getWorldLocation());
		game.tick(1);
		// The next tick talks to the priestess.
		assertTrue(game.logged("Priestess Zul-Gwenwynig [\"\"]"));

		game.client.setDialogText("You can collect your items.");
		game.tick(1);
		// Once the dialogue says the items can be collected, the state returns to DONE.
		assertEquals(TaskState.DONE, game.host.plugin.getState());
	}
}
