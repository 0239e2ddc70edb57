package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;
import lombok.Getter;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

/** Stand-in for the scripting API's banks: a few banks of the world with their areas. */
@Getter
public enum BankLocation
{
	/**
	 * Only three banks, unlike the real enum, which lists many more.
	 */
	FEROX_ENCLAVE(new WorldArea(new WorldPoint(3127, 3627, 0), 6, 6)),
	CASTLE_WARS(new WorldArea(new WorldPoint(2442, 3082, 0), 4, 14)),
	LUMBRIDGE(new WorldArea(new WorldPoint(3207, 3215, 2), 4, 8));

	private final WorldArea area;

	BankLocation(WorldArea area)
	{
		this.area = area;
	}

	/** The bank nearest to the player on its plane, or null when none is. */
	public static BankLocation getNearest()
	{
		WorldPoint me = Players.getLocal().getWorldLocation();
		return Arrays.stream(values()).filter(bank -> bank.area.getSouthWest().getPlane() == me.getPlane())
			.min(Comparator.comparingInt(bank -> bank.area.distanceTo(me))).orElse(null);
	}
}
