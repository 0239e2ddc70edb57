/*
 * Holds a plug-in's tasks sorted by descending priority and runs them in one pass per tick(). A
 * sleep requested by any task stops the pass, and tick() then returns early for that many later
 * calls. The name of the last task whose run returned true is kept for display.
 */
package gg.normetro.client.plugins.fw;

import gg.normetro.client.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.Getter;

/**
 * Runs a plug-in's tasks once each game tick, highest priority first.
 */
public class TaskManager
{
	private final List<Task> tasks = new ArrayList<>();
	private int sleepTicks;

	/**
	 * The name of the last task that did something.
	 */
	@Getter
	private String currentTask;

	public void setTasks(List<Task> tasks)
	{
		this.tasks.clear();
		this.tasks.addAll(tasks);
		// Priorities 1, 10 and 5 run in the order 10, 5, 1; a pending sleep from the old list is
		// dropped.
		this.tasks.sort(Comparator.comparingInt((Task task) -> describe(task).priority()).reversed());
		sleepTicks = 0;
	}

	public List<Task> getTasks()
	{
		return List.copyOf(tasks);
	}

	/**
	 * One pass: a task that did something becomes the current task, and a blocking one ends the
	 * pass; a task that sleeps ends it too; a task that throws is logged and the pass goes on.
	 */
	public void tick()
	{
		if (sleepTicks > 0)
		{
			sleepTicks--;
			return;
		}

		for (Task task : tasks)
		{
			TaskDesc desc = describe(task);
			// Cleared first, so only a sleep requested during this run is seen below.
			task.sleepTicks = 0;
			boolean done;
			try
			{
				done = task.run();
			}
			catch (RuntimeException e)
			{
				Log.info("Task " + desc.name() + " failed: " + e);
				// A sleep the task asked for before throwing is ignored, and currentTask keeps its
				// old value.
				continue;
			}

			if (done)
			{
				currentTask = desc.name();
			}

			if (task.sleepTicks > 0)
			{
				sleepTicks = task.sleepTicks;
				return;
			}

			if (done && desc.blocking())
			{
				return;
			}
		}
	}

	public static TaskDesc describe(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
