package net.runelite.client.config;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

/** Stand-in for the client's stored choice: the selected entry's name and its value. */
@AllArgsConstructor
@NoArgsConstructor
public class ConfigStorageBox<T>
{
	/** The selected entry's name, empty when none is selected. */
	@Getter
	private String selected = "";
	private T value;

	public T selected(Class<T> type)
	{
		return type.cast(value);
	}
}
