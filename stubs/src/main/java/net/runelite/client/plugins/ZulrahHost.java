package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;
import gg.normetro.zulrah.SquireZulrah;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import javax.imageio.ImageIO;
import net.runelite.api.Actor;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;
import zulrah.tasks.TreeNode;
import zulrah.tasks.ZulrahTracker;

/**
 * Stand-in for the client's part, and an example: it loads the plug-in as the client does and
 * plays a short Zulrah fight on the in-memory game around it.
 */
public class ZulrahHost
{
	/** The centre of Zulrah's arena in its template region 9007. */
	public static final WorldPoint CENTER = new WorldPoint(2268, 3068, 0);

	public final Client client;
	public final EventBus eventBus = new EventBus();
	public final OverlayManager overlayManager = new OverlayManager();
	public final SquireZulrah plugin = new SquireZulrah();
	public final Injector injector;

	private ZulrahHost(Client client, ConfigManager configManager)
	{
		this.client = client;
		Injector parent = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(OverlayManager.class).toInstance(overlayManager);
		});
		injector = parent.createChildInjector(binder ->
		{
			binder.bind(SquireZulrah.class).toInstance(plugin);
			binder.install(plugin);
		});
	}

	/** Loads the plug-in into the client: creates, injects and starts it, then registers it for events. */
	public static ZulrahHost boot(Client client, ConfigManager configManager) throws Exception
	{
		Static.setClient(client);
		ZulrahHost host = new ZulrahHost(client, configManager);
		((Plugin) host.plugin).startUp();
		host.eventBus.register(host.plugin);
		return host;
	}

	public void stop() throws Exception
	{
		((Plugin) plugin).shutDown();
		eventBus.unregister(plugin);
	}

	/** One game tick: the game moves on, then the tick is posted. */
	public void tick()
	{
		client.tick();
		eventBus.post(new GameTick());
	}

	/** A client in the Zulrah instance with the player on the given template tile. */
	public static Client inZulrahInstance(WorldPoint template)
	{
		Client client = new Client();
		client.setInInstancedRegion(true);
		client.setMapRegions(new int[]{9007, 9008});
		client.setInstanceOffsetX(4096);
		client.setLocalPlayer(new Player("Player", client.toInstance(template)));
		client.setSkill(Skill.HITPOINTS, 99, 99);
		client.setSkill(Skill.RANGED, 99, 99);
		return client;
	}

	public void spawn(NPC npc)
	{
		client.getNpcs().add(npc);
		eventBus.post(new NpcSpawned(npc));
	}

	public void despawn(NPC npc)
	{
		client.getNpcs().remove(npc);
		eventBus.post(new NpcDespawned(npc));
	}

	public void animate(Actor actor, int animation)
	{
		actor.setAnimation(animation);
		eventBus.post(new AnimationChanged(actor));
	}

	public void projectile(int id)
	{
		eventBus.post(new ProjectileSpawned(new Projectile(id)));
	}

	public void chat(String message)
	{
		eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, message));
	}

	/** Draws each overlay the plug-in added; one that throws is logged and skipped. */
	public void drawOverlays(Graphics2D graphics)
	{
		// Every overlay is drawn at the image's origin, whatever its layer and position;
		// RuneLite's renderer uses these to place it.
		for (Overlay overlay : overlayManager.getOverlays())
		{
			graphics.setColor(Color.WHITE);
			try
			{
				overlay.render(graphics);
			}
			catch (RuntimeException e)
			{
				System.err.println("Overlay " + overlay.getClass().getSimpleName() + " failed: " + e);
			}
		}
	}

	public static void main(String[] args) throws Exception
	{
		Client client = inZulrahInstance(new WorldPoint(2270, 3056, 0));
		client.getEquipment().put(EquipmentInventorySlot.WEAPON, new Item(12926, "Toxic blowpipe"));
		client.getInventory().add(new Item(12899, "Trident of the swamp"));
		client.getInventory().add(new Item(385, "Shark"));
		ConfigManager configs = new ConfigManager();
		configs.setConfiguration("squirezulrah", "mageGear", new ConfigStorageBox<>("Mage", new EquipmentSetup(12899)));
		configs.setConfiguration("squirezulrah", "rangedGear", new ConfigStorageBox<>("Ranged", new EquipmentSetup(12926)));
		ZulrahHost host = boot(client, configs);
		ZulrahTracker tracker = host.injector.getInstance(ZulrahTracker.class);

		WorldPoint center = client.toInstance(CENTER);
		NPC zulrah = new NPC(2042, "Zulrah", center);
		zulrah.setOrientation(1024);
		client.getLocalPlayer().setOrientation(512);
		int shown = 0;
		for (int tick = 1; tick <= 27; tick++)
		{
			switch (tick)
			{
				case 2: host.spawn(zulrah); break;
				case 5: host.animate(zulrah, ZulrahTracker.ATTACK_ANIMATION); host.projectile(1046); break;
				case 6: case 14: host.animate(zulrah, -1); break;
				case 8: case 17: host.animate(zulrah, ZulrahTracker.IDLE_ANIMATION); break;
				// Surfaces as tanzanite in the east: the second branch of the root, not the first.
				case 12: zulrah.setId(2044); zulrah.setWorldLocation(center.dx(10).dy(-2)); host.animate(zulrah, -1); break;
				case 13: host.animate(zulrah, ZulrahTracker.ATTACK_ANIMATION); host.projectile(1044); break;
				case 20: zulrah.setId(2042); zulrah.setWorldLocation(center.dy(-11)); host.animate(zulrah, -1); break;
				case 24: host.despawn(zulrah); client.getGroundItems().add(new TileItem(12934, "Zulrah's scales", center)); break;
				default: break;
			}
			host.tick();
			TreeNode phase = tracker.getCurrentPhase();
			List<String> logged = client.getInteractions().subList(shown, client.getInteractions().size());
			System.out.printf("tick %2d | task %-20s | phase %-15s | %s%n", client.getTickCount(),
				host.plugin.getManager().getCurrentTask(), phase == null ? "none" : phase.getPhase(), String.join("; ", logged));
			shown = client.getInteractions().size();
			if (tick == 16)
			{
				BufferedImage image = new BufferedImage(765, 503, BufferedImage.TYPE_INT_ARGB);
				Graphics2D graphics = image.createGraphics();
				graphics.setColor(Color.DARK_GRAY);
				graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
				host.drawOverlays(graphics);
				graphics.dispose();
				File file = new File("target/zulrah-overlays.png");
				file.getParentFile().mkdirs();
				ImageIO.write(image, "png", file);
				System.out.println("overlays drawn to " + file.getAbsolutePath());
			}
		}
		host.stop();
	}
}
