/*
 * The value of the transport setting; the travel test shows the teleport item used by default, and
 * WALKING walks instead.
 */
package zulrah.tasks;

/**
 * How the player travels to Zul-Andra.
 */
public enum TransportType
{
	ZUL_ANDRA_TELEPORT,
	WALKING
}
