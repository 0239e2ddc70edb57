/*
 * Base of every unit of work the TaskManager runs: run reports whether the task acted, and sleep
 * asks the manager to pause.
 */
package gg.normetro.client.plugins.fw;

/**
 * One step of a plug-in, run each game tick by its {@link TaskManager}.
 */
public abstract class Task
{
	/**
	 * The manager clears this before each run and reads it after; a value above zero then pauses
	 * the whole loop.
	 */
	int sleepTicks;

	/**
	 * @return true when the task did something this tick
	 */
	public abstract boolean run();

	/**
	 * Ends this tick's pass; no task runs for the next given number of ticks.
	 */
	protected void sleep(int ticks)
	{
		sleepTicks = ticks;
	}
}
