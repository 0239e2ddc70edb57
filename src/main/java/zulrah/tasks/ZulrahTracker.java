package zulrah.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.zulrah.SquireZulrah;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

import static zulrah.tasks.ZulrahPhase.*;

/**
 * Singleton so the overlays and the event handlers share one tracking state.
 */
@Singleton
public class ZulrahTracker
{
	private static final RegionPoint CENTER_REGION = new RegionPoint(28, 60, 0, 9007);
	public static final int IDLE_ANIMATION = 5072;
	public static final int ATTACK_ANIMATION = 5073;
	/**
	 * If decrypt returns null, equals(null) is always false and no NPC is ever tracked.
	 */
	private static final String NPC_NAME = decrypt("IWuig0LhI3A=", "mFAum");
	private static final NodeHolder phaseGraph;
	@Getter
	private int despawnCount = 0;
	@Getter
	private int projectileCount = 0;
	@Getter
	private int lastAttackTick = 0;
	@Getter
	private TreeNode currentPhase;
	@Getter
	private NPC zulrahNpc;
	@Getter
	private WorldPoint zulrahLocation;

	@Inject
	private SquireZulrah plugin;

	/**
	 * Leaves projectileCount and lastAttackTick as they are; only the phase state and despawn
	 * count are cleared.
	 */
	public void reset()
	{
		zulrahNpc = null;
		zulrahLocation = null;
		currentPhase = null;
		despawnCount = 0;
	}

	/**
	 * The player's tile stands in for the location until onGameTick recomputes it while an NPC is
	 * tracked.
	 */
	public void restart()
	{
		currentPhase = phaseGraph.getNode();
		zulrahLocation = Players.getLocal().getWorldLocation();
	}

	/**
	 * True for both MAGMA_CENTER_NW and MAGMA_CENTER_NE. Throws NullPointerException when no phase
	 * is tracked, as after reset or a despawn.
	 */
	public boolean isMagmaNorthWestPhase()
	{
		return currentPhase.getPhase() == MAGMA_CENTER_NW
			|| currentPhase.getPhase() == MAGMA_CENTER_NE;

	}

	@Subscribe
	public void onNpcSpawned(NpcSpawned event)
	{
		final NPC npc = event.getNpc();
		if (!npc.getName().equals(NPC_NAME))
		{
			return;
		}

		zulrahNpc = npc;
		// Every spawn starts again at the root of the phase tree.
		currentPhase = phaseGraph.getNode();
		zulrahLocation = Players.getLocal().getWorldLocation();
	}

	@Subscribe
	public void onGameTick(GameTick event)
	{
		if (zulrahNpc == null)
		{
			return;
		}

		zulrahLocation = findClosestTile();
		if (currentPhase.getPhase().getType().getNpcId() == zulrahNpc.getId()
			&& currentPhase.getPhase().getZulrahTile(zulrahLocation).equals(zulrahNpc.getWorldLocation()))
		{
			return;
		}

		// On a mismatch, only the siblings of the current node are tried, which moves tracking
		// onto another rotation branch. At the root the parent is null, so no correction happens
		// there.
		final TreeNode parent = currentPhase.getParent();
		if (parent == null)
		{
			return;
		}

		// Siblings are tried in insertion order and the first match wins, so an earlier branch
		// beats a later one with the same type and tile.
		for (TreeNode node : new ArrayList<>(parent.getChildren()))
		{
			if (node.getPhase().getZulrahTile(zulrahLocation).equals(zulrahNpc.getWorldLocation())
				&& node.getPhase().getType().getNpcId() == zulrahNpc.getId())
			{
				currentPhase = node;
				return;
			}
		}
	}

	@Subscribe
	public void onNpcDespawned(NpcDespawned event)
	{
		// Compared by reference, so only the tracked instance counts.
		if (event.getNpc() != zulrahNpc)
		{
			return;
		}

		despawnCount++;
		plugin.setLootReceived(true);
		zulrahNpc = null;
		zulrahLocation = null;
		currentPhase = null;
	}

	/**
	 * Both ids add to one count, and each attack animation resets it, so it counts projectiles
	 * since the last attack.
	 */
	@Subscribe
	public void onProjectileSpawned(ProjectileSpawned event)
	{
		final Projectile projectile = event.getProjectile();
		if (projectile.getId() == PrayerHandlingTask.PROJECTILE_MAGIC_ID)
		{
			projectileCount++;
		}
		else if (projectile.getId() == PrayerHandlingTask.PROJECTILE_MISSILES_ID)
		{
			projectileCount++;
		}
	}

	@Subscribe
	public void onAnimationChanged(final AnimationChanged event)
	{
		final Actor actor = event.getActor();
		if (actor != zulrahNpc)
		{
			return;
		}

		final int zulrahAnimationId = actor.getAnimation();
		// Only the idle animation moves the phase forward; the attack animation only records the
		// tick.
		if (zulrahAnimationId != IDLE_ANIMATION)
		{
			if (zulrahAnimationId == ATTACK_ANIMATION)
			{
				lastAttackTick = Static.getClient().getTickCount();
				projectileCount = 0;
			}

			return;
		}

		// Check if the current node matches where the client thinks it should be at this stage
		if (currentPhase.getPhase().getZulrahTile(zulrahLocation).equals(zulrahNpc.getWorldLocation())
			&& currentPhase.getPhase().getType().getNpcId() == zulrahNpc.getId())
		{
			final List<TreeNode> nodes = currentPhase.getChildren();
			if (nodes.isEmpty())
			{
				// no further phases, start over from the root
				currentPhase = phaseGraph.getNode();
				return;
			}

			// Always takes the first child. A wrong branch is fixed on later ticks by the sibling
			// search in onGameTick.
			currentPhase = nodes.get(0);
		}
	}

	/**
	 * One template point can map to several instance points, so the one nearest the player on the
	 * current plane is chosen. Returns null if none is on that plane.
	 */
	private WorldPoint findClosestTile()
	{
		final Client client = Static.getClient();
		final Collection<WorldPoint> points = WorldPoint.toLocalInstance(client, CENTER_REGION.toWorld());
		return points.stream()
			.filter(point -> point.getPlane() == client.getPlane())
			.min(Comparator.comparingInt(point -> point.distanceTo(Players.getLocal())))
			.orElse(null);
	}

	/**
	 * The key is the MD5 of the key string, giving 16 bytes used as a Blowfish key. Any failure is
	 * printed and null is returned.
	 */
	private static String decrypt(String data, String key)
	{
		try
		{
			final MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));

			SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "Blowfish");

			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * A chain of addChild calls is one rotation in order; repeated calls on the same node add
	 * alternative next phases.
	 */
	static
	{
		final TreeNode initial = new TreeNode(ZulrahPhase.INITIAL, null);
		initial.addChild(GREEN_EAST_NE)
			.addChild(MAGMA_CENTER_NW)
			.addChild(TANZ_WEST_W)
			.addChild(GREEN_SOUTH_W)
			.addChild(TANZ_EAST_E)
			.addChild(GREEN_CENTER_W)
			.addChild(GREEN_WEST_W)
			.addChild(TANZ_CENTER_E)
			.addChild(JAD_PHASE_E)
			.addChild(TANZ_CENTER_NE);

		initial.addChild(TANZ_EAST_NE)
			.addChild(GREEN_SOUTH_W)
			.addChild(TANZ_WEST_W)
			.addChild(MAGMA_CENTER_E)
			.addChild(GREEN_EAST_E)
			.addChild(GREEN_SOUTH_W)
			.addChild(TANZ_WEST_W)
			.addChild(GREEN_CENTER_E)
			.addChild(TANZ_CENTER_E)
			.addChild(JAD_PHASE_E)
			.addChild(TANZ_CENTER_NE);

		// Held so that two alternative continuations can hang off the same node.
		final TreeNode tanzCenterE = initial.addChild(MAGMA_CENTER_NE).addChild(TANZ_CENTER_E);

		tanzCenterE.addChild(GREEN_SOUTH_W)
			.addChild(MAGMA_CENTER_W)
			.addChild(TANZ_WEST_W)
			.addChild(GREEN_SOUTH_E)
			.addChild(TANZ_SOUTH_CW)
			.addChild(JAD_PHASE_W)
			.addChild(MAGMA_CENTER_NE);

		tanzCenterE.addChild(GREEN_WEST_W)
			.addChild(TANZ_SOUTH_C)
			.addChild(MAGMA_CENTER_W)
			.addChild(GREEN_EAST_CE)
			.addChild(TANZ_SOUTH_CW)
			.addChild(JAD_PHASE_W)
			.addChild(MAGMA_CENTER_NE);

		phaseGraph = new NodeHolder(initial);
	}
}
