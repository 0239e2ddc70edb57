/*
 * Checks the task loop's rules through a real SquirePlugin that Guice builds around a shared
 * EventBus. Five tasks record their runs in a static list and read static switches, and start()
 * resets both before each test. The plug-in is started first and then registered on the bus, so
 * each posted GameTick runs one pass.
 */
package gg.normetro.client.plugins;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.inject.Guice;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.ChatMessageType;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The task loop's rules, on a plug-in of tasks that note each run.
 */
class TaskLoopTest
{
	static final List<String> runs = new ArrayList<>();
	static boolean blockerActs;
	static int sleeperTicks;
	static boolean throwerThrows;

	final EventBus eventBus = new EventBus();
	LoopPlugin plugin;

	@BeforeEach
	void start()
	{
		runs.clear();
		blockerActs = false;
		sleeperTicks = 0;
		throwerThrows = false;
		plugin = Guice.createInjector(binder -> binder.bind(EventBus.class).toInstance(eventBus)).getInstance(LoopPlugin.class);
		plugin.startUp();
		// Without this registration, posted ticks would never reach onGameTick.
		eventBus.register(plugin);
	}

	void tick()
	{
		eventBus.post(new GameTick());
	}

	@Test
	void runsByPriorityHighestFirst()
	{
		tick();
		// Listed as Low, Thrower, High, Sleeper, Blocker, but run by priority 10, 5, 3, 2, 1; only
		// Low returns true, so it becomes the current task.
		assertEquals(List.of("High", "Blocker", "Sleeper", "Thrower", "Low"), runs);
		assertEquals("Low", plugin.getManager().getCurrentTask());
	}

	@Test
	void blockingTaskThatActsEndsThePass()
	{
		blockerActs = true;
		tick();
		// Blocker acts and is blocking, so the pass ends before Sleeper, Thrower and Low.
		assertEquals(List.of("High", "Blocker"), runs);
		assertEquals("Blocker", plugin.getManager().getCurrentTask());
	}

	@Test
	void sleepSkipsTheNextTicks()
	{
		sleeperTicks = 2;
		tick();
		assertEquals(List.of("High", "Blocker", "Sleeper"), runs);
		sleeperTicks = 0;
		tick();
		tick();
		// sleep(2) on the first tick skips exactly the next two ticks, so the count stays at 3.
		assertEquals(3, runs.size());
		tick();
		// The fourth tick runs all five tasks again: 3 + 5 = 8.
		assertEquals(8, runs.size());
	}

	@Test
	void throwingTaskDoesNotStopTheOthers()
	{
		throwerThrows = true;
		tick();
		assertEquals(List.of("High", "Blocker", "Sleeper", "Thrower", "Low"), runs);
		// Thrower's exception is logged and the pass moves on, so Low still runs and becomes the
		// current task.
		assertEquals("Low", plugin.getManager().getCurrentTask());
	}

	@Test
	void registeredTasksGetEventsUntilStop()
	{
		ChatMessage message = new ChatMessage(ChatMessageType.GAMEMESSAGE, "hello");
		eventBus.post(message);
		// Only Low has register = true, so High's subscriber never fires even though it is
		// annotated.
		assertEquals(List.of("Low got hello"), runs);

		plugin.shutDown();
		runs.clear();
		eventBus.post(message);
		tick();
		// The plug-in is still on the bus, but its manager now holds no tasks, so neither the
		// message nor the tick records anything.
		assertEquals(List.of(), runs);
	}

	static class LoopPlugin extends SquirePlugin
	{
		@Override
		protected Class<?>[] tasks()
		{
			// Not in priority order, so the first test shows the sort at work.
			return new Class<?>[]{Low.class, Thrower.class, High.class, Sleeper.class, Blocker.class};
		}

		@Override
		protected void onStart()
		{
		}

		@Override
		protected void onStop()
		{
		}
	}

	@TaskDesc(name = "High", priority = 10)
	static class High extends Task
	{
		@Override
		public boolean run()
		{
			runs.add("High");
			return false;
		}

		@Subscribe
		public void onChatMessage(ChatMessage event)
		{
			runs.add("High got " + event.getMessage());
		}
	}

	@TaskDesc(name = "Blocker", priority = 5, blocking = true)
	static class Blocker extends Task
	{
		@Override
		public boolean run()
		{
			runs.add("Blocker");
			return blockerActs;
		}
	}

	@TaskDesc(name = "Sleeper", priority = 3)
	static class Sleeper extends Task
	{
		@Override
		public boolean run()
		{
			runs.add("Sleeper");
			if (sleeperTicks > 0)
			{
				sleep(sleeperTicks);
			}
			return false;
		}
	}

	@TaskDesc(name = "Thrower", priority = 2)
	static class Thrower extends Task
	{
		@Override
		public boolean run()
		{
			runs.add("Thrower");
			if (throwerThrows)
			{
				throw new IllegalStateException("broken");
			}
			return false;
		}
	}

	@TaskDesc(name = "Low", priority = 1, register = true)
	static class Low extends Task
	{
		@Override
		public boolean run()
		{
			runs.add("Low");
			return true;
		}

		@Subscribe
		public void onChatMessage(ChatMessage event)
		{
			runs.add("Low got " + event.getMessage());
		}
	}
}
