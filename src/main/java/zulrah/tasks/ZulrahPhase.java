/*
 * Table of Zulrah phases. Each one pairs the form Zulrah takes with the tile where it surfaces and
 * the tile where the player should stand. Tiles are kept as offsets and turned into points by
 * adding them to a center through WorldPoint.dx and dy. getAttackStyle goes through the form to
 * reach the protection style, and only the western jad phase lists an extra safe spot.
 */
package zulrah.tasks;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.runelite.api.coords.WorldPoint;

/**
 * A phase of Zulrah's rotations, named TYPE_WHERE-ZULRAH-SURFACES_WHERE-THE-PLAYER-STANDS.
 * Tiles are offsets from the tracked center of the arena.
 */
@Getter
public enum ZulrahPhase
{
	INITIAL(ZulrahType.GREEN, ZulrahTile.CENTER, StandTile.NE),
	GREEN_EAST_NE(ZulrahType.GREEN, ZulrahTile.EAST, StandTile.NE),
	GREEN_EAST_E(ZulrahType.GREEN, ZulrahTile.EAST, StandTile.E),
	GREEN_EAST_CE(ZulrahType.GREEN, ZulrahTile.EAST, StandTile.CE),
	GREEN_SOUTH_W(ZulrahType.GREEN, ZulrahTile.SOUTH, StandTile.W),
	GREEN_SOUTH_E(ZulrahType.GREEN, ZulrahTile.SOUTH, StandTile.E),
	GREEN_CENTER_W(ZulrahType.GREEN, ZulrahTile.CENTER, StandTile.W),
	GREEN_CENTER_E(ZulrahType.GREEN, ZulrahTile.CENTER, StandTile.E),
	GREEN_WEST_W(ZulrahType.GREEN, ZulrahTile.WEST, StandTile.W),
	MAGMA_CENTER_NW(ZulrahType.MAGMA, ZulrahTile.CENTER, StandTile.NW),
	MAGMA_CENTER_NE(ZulrahType.MAGMA, ZulrahTile.CENTER, StandTile.NE),
	MAGMA_CENTER_E(ZulrahType.MAGMA, ZulrahTile.CENTER, StandTile.E),
	MAGMA_CENTER_W(ZulrahType.MAGMA, ZulrahTile.CENTER, StandTile.W),
	TANZ_WEST_W(ZulrahType.TANZ, ZulrahTile.WEST, StandTile.W),
	TANZ_EAST_E(ZulrahType.TANZ, ZulrahTile.EAST, StandTile.E),
	TANZ_EAST_NE(ZulrahType.TANZ, ZulrahTile.EAST, StandTile.NE),
	TANZ_CENTER_E(ZulrahType.TANZ, ZulrahTile.CENTER, StandTile.E),
	TANZ_CENTER_NE(ZulrahType.TANZ, ZulrahTile.CENTER, StandTile.NE),
	TANZ_SOUTH_C(ZulrahType.TANZ, ZulrahTile.SOUTH, StandTile.C),
	TANZ_SOUTH_CW(ZulrahType.TANZ, ZulrahTile.SOUTH, StandTile.CW),
	JAD_PHASE_E(ZulrahType.JAD, ZulrahTile.EAST, StandTile.E),
	/**
	 * The only phase given a safe spot; every other phase gets an empty list, because List.of
	 * receives no arguments.
	 */
	JAD_PHASE_W(ZulrahType.JAD, ZulrahTile.WEST, StandTile.W, StandTile.C);

	private final ZulrahType type;
	private final ZulrahTile zulrahTile;
	private final StandTile standTile;
	/**
	 * Where to stand once the jad phase's projectiles reach ten.
	 */
	private final List<StandTile> safeSpots;

	ZulrahPhase(ZulrahType type, ZulrahTile zulrahTile, StandTile standTile, StandTile... safeSpots)
	{
		this.type = type;
		this.zulrahTile = zulrahTile;
		this.standTile = standTile;
		this.safeSpots = List.of(safeSpots);
	}

	public AttackStyle getAttackStyle()
	{
		// Goes through the form: TANZ gives MAGIC and so PROTECT_FROM_MAGIC, while GREEN and JAD
		// both give RANGED.
		return type.getCategory();
	}

	/**
	 * In the jad phases the protection prayer follows the projectiles.
	 */
	public boolean isIdle()
	{
		return type == ZulrahType.JAD;
	}

	public WorldPoint getZulrahTile(WorldPoint center)
	{
		return zulrahTile.toWorld(center);
	}

	public WorldPoint getStandTile(WorldPoint center)
	{
		return standTile.toWorld(center);
	}

	@Getter
	@AllArgsConstructor
	public enum ZulrahType
	{
		/**
		 * GREEN and JAD share the same npc id, so the id alone does not tell them apart.
		 */
		GREEN(2042, AttackStyle.RANGED),
		MAGMA(2043, AttackStyle.MELEE),
		TANZ(2044, AttackStyle.MAGIC),
		JAD(2042, AttackStyle.RANGED);

		private final int npcId;
		private final AttackStyle category;
	}

	/**
	 * Where Zulrah surfaces.
	 */
	@AllArgsConstructor
	public enum ZulrahTile
	{
		CENTER(0, 0),
		/**
		 * With center (100, 200), EAST surfaces at (110, 198), WEST at (90, 198) and SOUTH at
		 * (100, 189).
		 */
		EAST(10, -2),
		WEST(-10, -2),
		SOUTH(0, -11);

		private final int dx;
		private final int dy;

		public WorldPoint toWorld(WorldPoint center)
		{
			// dx changes x and dy changes y; the plane is left as it is.
			return center.dx(dx).dy(dy);
		}
	}

	/**
	 * Where the player stands.
	 */
	@AllArgsConstructor
	public enum StandTile
	{
		/**
		 * With center (100, 200), NE is (107, 194) and NW is (97, 194); the dodge test steps from
		 * NW to (96, 191).
		 */
		NE(7, -6),
		NW(-3, -6),
		E(7, -8),
		W(-3, -8),
		C(2, -9),
		CE(5, -10),
		CW(-1, -10);

		private final int dx;
		private final int dy;

		public WorldPoint toWorld(WorldPoint center)
		{
			return center.dx(dx).dy(dy);
		}
	}
}
