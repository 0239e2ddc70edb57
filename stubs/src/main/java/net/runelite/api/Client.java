package net.runelite.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;

/**
 * Stand-in for the game client: an in-memory game that the plug-in reads and asks to act on.
 * It is not the real client. Every interaction the plug-in asks for is logged, as given, in
 * {@link #getInteractions()}; only a few plain effects are carried out.
 */
@Getter
@Setter
public class Client
{
	private int tickCount;
	private GameState gameState = GameState.LOGGED_IN;
	private int plane;
	private boolean inInstancedRegion;
	/** The template regions of a loaded instance. */
	private int[] mapRegions = new int[0];
	/** How far the instance lies from its template, in tiles. */
	private int instanceOffsetX, instanceOffsetY;
	private Player localPlayer;
	private final List<NPC> npcs = new ArrayList<>();
	private final List<TileObject> tileObjects = new ArrayList<>();
	private final List<TileItem> groundItems = new ArrayList<>();
	private final List<Item> inventory = new ArrayList<>();
	private final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	private final List<Item> bank = new ArrayList<>();
	private boolean bankOpen;
	private final Set<Prayer> activePrayers = EnumSet.noneOf(Prayer.class);
	private final Map<Skill, Integer> realLevels = new EnumMap<>(Skill.class);
	private final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	private final Map<Integer, Integer> varps = new HashMap<>();
	private final Map<Integer, Integer> varbits = new HashMap<>();
	private final Map<Integer, Widget> widgets = new HashMap<>();
	private String dialogText;
	private boolean dialogContinue;
	private final List<String> dialogOptions = new ArrayList<>();
	private boolean enterInputOpen;
	private final List<World> worlds = new ArrayList<>();
	private World world;
	private boolean hopperOpen;
	private boolean runEnabled;
	private int runEnergy = 100;
	private boolean specEnabled;
	private int specEnergy = 100;
	private final List<String> interactions = new ArrayList<>();

	public Client()
	{
		for (Prayer prayer : Prayer.values())
		{
			WidgetInfo info = prayer.getWidgetInfo();
			widgets.put(info.getId(), new Widget(info.getId()));
		}
	}

	/** Logs an interaction: its target and the action or actions as the plug-in gave them. */
	public void log(Object target, Object... actions)
	{
		interactions.add(target + " " + Arrays.stream(actions)
			.map(action -> action instanceof String ? "\"" + action + "\"" : String.valueOf(action))
			.collect(Collectors.joining(", ", "[", "]")));
	}

	/** One game tick: a walking player arrives at its destination and stops. */
	public void tick()
	{
		tickCount++;
		if (localPlayer != null && localPlayer.getDestination() != null)
		{
			// The player lands on its destination in one tick, however far it is; in the game a
			// walk moves one tile a tick, or two when running.
			localPlayer.setWorldLocation(localPlayer.getDestination());
			localPlayer.setDestination(null);
		}
	}

	/** In an instance, its template regions; elsewhere the regions the loaded scene covers. */
	public int[] getMapRegions()
	{
		if (inInstancedRegion)
		{
			return mapRegions;
		}
		List<Integer> regions = new ArrayList<>();
		for (int x = getBaseX() >> 6; x <= (getBaseX() + 103) >> 6; x++)
		{
			for (int y = getBaseY() >> 6; y <= (getBaseY() + 103) >> 6; y++)
			{
				regions.add(x << 8 | y);
			}
		}
		return regions.stream().mapToInt(Integer::intValue).toArray();
	}

	public Widget getWidget(int packedId)
	{
		return widgets.get(packedId);
	}

	/** A click on a widget; a prayer's widget flips that prayer, as in the game. */
	public void widgetAction(Widget widget, String action)
	{
		log(widget, action);
		for (Prayer prayer : Prayer.values())
		{
			if (prayer.getWidgetInfo().getId() == widget.getId())
			{
				// The prayer flips as soon as it is clicked; in the game its state comes back from
				// the server a tick later.
				setPrayer(prayer, !activePrayers.contains(prayer));
			}
		}
	}

	public void setPrayer(Prayer prayer, boolean on)
	{
		if (on)
		{
			activePrayers.add(prayer);
		}
		else
		{
			activePrayers.remove(prayer);
		}
	}

	public void setSkill(Skill skill, int real, int boosted)
	{
		realLevels.put(skill, real);
		boostedLevels.put(skill, boosted);
	}

	public int getRealSkillLevel(Skill skill)
	{
		return realLevels.getOrDefault(skill, 1);
	}

	public int getBoostedSkillLevel(Skill skill)
	{
		return boostedLevels.getOrDefault(skill, getRealSkillLevel(skill));
	}

	public int getVarpValue(int varp)
	{
		return varps.getOrDefault(varp, 0);
	}

	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	/** The scene is loaded around the local player: its south-west corner, in world tiles. */
	public int getBaseX()
	{
		// The base follows the player on every call, so the scene always sits around the player's
		// current chunk; in the game the base changes only when a new map region loads.
		return (localPlayer.getWorldLocation().getX() >> 3 << 3) - 48;
	}

	public int getBaseY()
	{
		return (localPlayer.getWorldLocation().getY() >> 3 << 3) - 48;
	}

	/** Where the given template tile lies in the loaded instance. */
	public WorldPoint toInstance(WorldPoint template)
	{
		return template.dx(instanceOffsetX).dy(instanceOffsetY);
	}
}
