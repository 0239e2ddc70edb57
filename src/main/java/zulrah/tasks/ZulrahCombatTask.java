/*
 * Base for tasks that act only during the fight. run skips execute and reports no action unless
 * the player is in an instanced region and the tracker has a current phase. Subclasses read the
 * phase and their stand tile from that shared tracker.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.util.Objects;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;

public abstract class ZulrahCombatTask extends Task
{
	protected final ZulrahTracker context;
	protected final Client client;
	protected final SquireZulrahConfig config;
	/**
	 * Filled by field injection after the constructor has run, so it is still null inside any
	 * constructor.
	 */
	@Inject
	protected SquireZulrah plugin;

	@Override
	public boolean run()
	{
		if (!client.isInInstancedRegion()) return false;
		// Because of this check, getPhase can dereference the current phase safely inside execute.
		if (Objects.isNull(context.getCurrentPhase())) return false;

		return execute();
	}

	public abstract boolean execute();

	protected ZulrahCombatTask(
		ZulrahTracker context, Client client, SquireZulrahConfig config
	)
	{
		this.context = context;
		this.client = client;
		this.config = config;
	}

	protected ZulrahPhase getPhase()
	{
		return context.getCurrentPhase().getPhase();
	}

	protected WorldPoint getTargetPoint()
	{
		// The tracker's Zulrah location is the center that the phase's offsets are added to.
		return getPhase().getStandTile(context.getZulrahLocation());
	}
}
