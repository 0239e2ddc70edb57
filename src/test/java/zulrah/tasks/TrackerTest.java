/*
 * Checks the tracker that the fight tasks read: which NPC it follows, where Zulrah and its stand
 * tiles lie in the instance, and how surfacing, diving and despawning move the phase along the
 * rotation. Each test starts a new instanced Game, spawns Zulrah and plays animations, ids and
 * locations into it through the host, then reads the phase or the counters.
 */
package zulrah.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

/**
 * The rules of the rotation tracking the fight rests on.
 */
class TrackerTest
{
	@Test
	void tracksOnlyZulrahAndOnlyItsOwnDespawn() throws Exception
	{
		Game game = Game.inInstance();
		NPC snakeling = new NPC(2045, "Snakeling", game.center());
		// A snakeling spawned before Zulrah is never taken for Zulrah, so the tracker has no NPC
		// yet.
		game.host.spawn(snakeling);
		assertNull(game.tracker.getZulrahNpc());

		game.spawnZulrah();
		// The snakeling's idle animation does not move the phase, and its despawn is not counted.
		game.host.animate(snakeling, ZulrahTracker.IDLE_ANIMATION);
		assertEquals(ZulrahPhase.INITIAL, game.phase());
		game.host.despawn(snakeling);
		assertEquals(0, game.tracker.getDespawnCount());
		assertEquals(ZulrahPhase.INITIAL, game.phase());
	}

	@Test
	void locationAndTilesLieInTheInstance() throws Exception
	{
		Game game = Game.inInstance();
		game.spawnZulrah();
		// The expected tiles are template tiles shifted 4096 in x, so both the tracker's location
		// and getStandTile give instance coordinates; the INITIAL stand tile is 7 east and 6 south
		// of Zulrah (2275 - 2268, 3062 - 3068).
		assertEquals(new WorldPoint(2268 + 4096, 3068, 0), game.tracker.getZulrahLocation());
		assertEquals(new WorldPoint(2275 + 4096, 3062, 0), ZulrahPhase.INITIAL.getStandTile(game.tracker.getZulrahLocation()));
	}

	@Test
	void noCorrectionAtTheRoot() throws Exception
	{
		Game game = Game.inInstance();
		game.spawnZulrah();
		// A new id and a tile of another phase, with a tick passing, do not change the phase while
		// it is still INITIAL.
		game.zulrah.setId(2044);
		game.zulrah.setWorldLocation(ZulrahPhase.TANZ_EAST_NE.getZulrahTile(game.center()));
		game.tick(1);
		assertEquals(ZulrahPhase.INITIAL, game.phase());
	}

	@Test
	void aDiveAwayFromThePhaseTileDoesNotMoveOn() throws Exception
	{
		Game game = Game.inInstance();
		game.spawnZulrah();
		// An idle animation three tiles east of centre, off every phase tile, leaves the phase as
		// it was.
		game.zulrah.setWorldLocation(game.center().dx(3));
		game.host.animate(game.zulrah, ZulrahTracker.IDLE_ANIMATION);
		assertEquals(ZulrahPhase.INITIAL, game.phase());
	}

	@Test
	void theLastPhaseStartsOverAtTheRoot() throws Exception
	{
		Game game = Game.inInstance();
		game.spawnZulrah();
		for (ZulrahPhase phase : List.of(ZulrahPhase.GREEN_EAST_NE, ZulrahPhase.MAGMA_CENTER_NW, ZulrahPhase.TANZ_WEST_W,
			ZulrahPhase.GREEN_SOUTH_W, ZulrahPhase.TANZ_EAST_E, ZulrahPhase.GREEN_CENTER_W, ZulrahPhase.GREEN_WEST_W,
			ZulrahPhase.TANZ_CENTER_E, ZulrahPhase.JAD_PHASE_E, ZulrahPhase.TANZ_CENTER_NE))
		{
			// Each of the ten phases is taken in turn once Zulrah surfaces on its tile.
			game.surface(phase);
			assertEquals(phase, game.phase());
		}
		// After TANZ_CENTER_NE, the next idle animation wraps the phase back to INITIAL.
		game.host.animate(game.zulrah, ZulrahTracker.IDLE_ANIMATION);
		assertEquals(ZulrahPhase.INITIAL, game.phase());
	}

	@Test
	void siblingsOfTheSameTypeAreToldApartByTile() throws Exception
	{
		Game game = Game.inInstance();
		game.spawnZulrah();
		game.surface(ZulrahPhase.MAGMA_CENTER_NE);
		game.surface(ZulrahPhase.TANZ_CENTER_E);
		// After this sequence two phases of the same kind could follow; the tile Zulrah surfaces
		// on picks which one.
		game.surface(ZulrahPhase.GREEN_WEST_W);
		assertEquals(ZulrahPhase.GREEN_WEST_W, game.phase());
		game.surface(ZulrahPhase.TANZ_SOUTH_C);
		assertEquals(ZulrahPhase.TANZ_SOUTH_C, game.phase());
	}
}
