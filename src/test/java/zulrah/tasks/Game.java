/*
 * Test helper that boots the Zulrah plug-in through ZulrahHost on a client placed at a chosen
 * tile. It offers the steps tests play: writing settings, spawning and surfacing Zulrah, and
 * ticking with or without an attack. It also reads back the tracked phase, the interactions the
 * client logged and the current task name.
 */
package zulrah.tasks;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.plugins.ZulrahHost;

/**
 * The plug-in booted by the example's host on a stand-in game, with the steps a test plays.
 */
final class Game
{
	static final WorldPoint START = new WorldPoint(2270, 3056, 0);

	final Client client;
	final ConfigManager config = new ConfigManager();
	final ZulrahHost host;
	final ZulrahTracker tracker;
	NPC zulrah;

	private Game(Client client) throws Exception
	{
		this.client = client;
		host = ZulrahHost.boot(client, config);
		tracker = host.injector.getInstance(ZulrahTracker.class);
	}

	/** In the Zulrah instance, on the given template tile. */
	static Game inInstance() throws Exception
	{
		return new Game(ZulrahHost.inZulrahInstance(START));
	}

	/** Outside any instance, on the given world tile. */
	static Game at(WorldPoint point) throws Exception
	{
		Client client = ZulrahHost.inZulrahInstance(point);
		// The client is first built as for the instance and then switched out of it and moved, so
		// one setup serves any world tile.
		client.setInInstancedRegion(false);
		client.getLocalPlayer().setWorldLocation(point);
		return new Game(client);
	}

	void set(String key, Object value)
	{
		// Writes to the plug-in's config group, so keys must match the keyName values in
		// SquireZulrahConfig.
		config.setConfiguration("squirezulrah", key, value);
	}

	Player me()
	{
		return client.getLocalPlayer();
	}

	/** The tracked center of the arena, in the instance. */
	WorldPoint center()
	{
		return client.toInstance(ZulrahHost.CENTER);
	}

	void spawnZulrah()
	{
		// 2042 is GREEN's npc id, which fits the INITIAL phase the tests expect right after the
		// spawn.
		zulrah = new NPC(2042, "Zulrah", center());
		host.spawn(zulrah);
		// One tick lets the plug-in see the spawn before the test goes on.
		tick(1);
	}

	/** Zulrah dives and comes up as the given phase's type at its tile. */
	void surface(ZulrahPhase phase)
	{
		// Idle animation first, so the tracker sees a dive; the id and tile change while Zulrah is
		// under, and -1 then clears the animation.
		host.animate(zulrah, ZulrahTracker.IDLE_ANIMATION);
		zulrah.setId(phase.getType().getNpcId());
		zulrah.setWorldLocation(phase.getZulrahTile(center()));
		host.animate(zulrah, -1);
		tick(1);
	}

	/** Spawns Zulrah and follows a rotation into the western jad phase. */
	void toJadPhase()
	{
		spawnZulrah();
		// Eight surfacings after the spawn end in JAD_PHASE_W.
		for (ZulrahPhase phase : List.of(ZulrahPhase.MAGMA_CENTER_NE, ZulrahPhase.TANZ_CENTER_E, ZulrahPhase.GREEN_SOUTH_W,
			ZulrahPhase.MAGMA_CENTER_W, ZulrahPhase.TANZ_WEST_W, ZulrahPhase.GREEN_SOUTH_E, ZulrahPhase.TANZ_SOUTH_CW,
			ZulrahPhase.JAD_PHASE_W))
		{
			surface(phase);
		}
	}

	/** The plug-in's own instance of a task, as its task loop runs it. */
	<T> T task(Class<T> type)
	{
		// Throws when the plug-in has no task of the given type.
		return type.cast(host.plugin.getManager().getTasks().stream().filter(type::isInstance).findFirst().orElseThrow());
	}

	/** Zulrah attacks before each tick, which holds the player's fire. */
	void tickUnderAttack(int ticks)
	{
		for (int i = 0; i < ticks; i++)
		{
			// The attack animation is set before every tick, so each tick counts as attacked.
			host.animate(zulrah, ZulrahTracker.ATTACK_ANIMATION);
			host.tick();
		}
	}

	void tick(int ticks)
	{
		for (int i = 0; i < ticks; i++)
		{
			host.tick();
		}
	}

	ZulrahPhase phase()
	{
		TreeNode node = tracker.getCurrentPhase();
		// Null once the tracker has no phase, for example after a despawn.
		return node == null ? null : node.getPhase();
	}

	List<String> log()
	{
		return client.getInteractions();
	}

	boolean logged(String entry)
	{
		return log().contains(entry);
	}

	String task()
	{
		return host.plugin.getManager().getCurrentTask();
	}
}
