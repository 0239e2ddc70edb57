/*
 * The deathwalk test follows the states BANKING, TRANSPORTING_ZULRAH and COLLECTING_ZULRAH, then
 * returns to DONE.
 */
package zulrah.tasks;

/**
 * What the plug-in is doing outside the fight: done (fighting, banking by the usual trip), or
 * the steps of a deathwalk.
 */
public enum TaskState
{
	DONE,
	BANKING,
	TRANSPORTING_ZULRAH,
	COLLECTING_ZULRAH
}
