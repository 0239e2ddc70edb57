/*
 * Base plug-in that builds its tasks on start and drives them from game ticks. startUp asks the
 * injector for each class from tasks(), registers on the event bus the ones whose TaskDesc asks
 * for events, and hands the list to the TaskManager before calling onStart. shutDown unregisters
 * every task, empties the manager and then calls onStop. Each GameTick this plug-in receives runs
 * one pass of the manager, so the plug-in itself must also be registered on the event bus.
 */
package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

/**
 * A plug-in made of tasks: on start each class of {@link #tasks()} is created through the
 * injector, and the task loop runs them on each game tick.
 */
public abstract class SquirePlugin extends Plugin
{
	@Inject
	private Injector injector;

	@Inject
	private EventBus eventBus;

	@Getter
	private final TaskManager manager = new TaskManager();

	@Getter
	private Instant started;

	@Getter
	private boolean paintDisabled;

	protected abstract Class<?>[] tasks();

	protected abstract void onStart();

	protected abstract void onStop();

	@Override
	protected void startUp()
	{
		started = Instant.now();
		List<Task> tasks = new ArrayList<>();
		for (Class<?> type : tasks())
		{
			// A class that does not extend Task fails this cast and stops start-up; one without
			// TaskDesc fails at the describe call below.
			Task task = (Task) injector.getInstance(type);
			tasks.add(task);
			if (TaskManager.describe(task).register())
			{
				eventBus.register(task);
			}
		}
		manager.setTasks(tasks);
		onStart();
	}

	@Override
	protected void shutDown()
	{
		for (Task task : manager.getTasks())
		{
			eventBus.unregister(task);
		}
		manager.setTasks(List.of());
		onStop();
	}

	@Subscribe
	public void onGameTick(GameTick event)
	{
		manager.tick();
	}
}
