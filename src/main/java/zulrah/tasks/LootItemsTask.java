package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Objects;

import lombok.val;

import net.runelite.api.Client;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
	name = "Looting items",
	priority = 10,
	blocking = true
)
public class LootItemsTask extends RegionGuardedTask
{
	private static final String INVENTORY_ITEM_ACTION = xorDecode("", "");
	private static final String TILE_ITEM_ACTION = xorDecode("", "");
	private static final String REQUIRED_ACTION = xorDecode("", "");

	@Override
	public boolean execute()
	{
		List<TileItem> items = TileItems.getAll();

		if (items.isEmpty()) return false;

		if (Inventory.isFull())
		{
			val inventoryItem = Inventory.getFirst(item -> item.hasAction(action -> REQUIRED_ACTION.equals(action)));

			if (Objects.isNull(inventoryItem)) return false;

			inventoryItem.interact(INVENTORY_ITEM_ACTION);
		}

		val item = items.get( 0 );
		item.interact(TILE_ITEM_ACTION);

		return true;
	}

	// Decodes a Base64 string whose characters are XOR-ed with the key
	private static String xorDecode(String encoded, String key)
	{
		String decoded = new String(Base64.getDecoder()
			.decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;

		for (char c : decoded.toCharArray())
		{
			result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}

		return String.valueOf(result);
	}

	@Inject
	protected LootItemsTask(Client client, SquireZulrahConfig config)
	{
		super(client, config);
	}
}
