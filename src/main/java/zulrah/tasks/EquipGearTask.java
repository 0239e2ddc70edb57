package zulrah.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.util.stream.IntStream;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.unethicalite.api.items.Inventory;

/**
 * Uses the highest possible priority value, and is active only in the COLLECTING_ZULRAH state.
 */
@TaskDesc(name = "Equipping gear (deathwalk)", blocking = true, priority = Integer.MAX_VALUE)
public class EquipGearTask extends ZulrahTask {
    private final ZulrahGearResolver equipment;
    @Inject
    public EquipGearTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client, ZulrahGearResolver equipment) {
        super(config, zulrah, client, TaskState.COLLECTING_ZULRAH);
        this.equipment = equipment;
    }

    @Override
    public boolean execute() {
        // item 2550 is never treated as gear to re-equip
        if (!Inventory.contains(i -> IntStream.of(equipment.getActiveGearIds()).anyMatch(id -> id == i.getId() && id != 2550))) {
            return false;
        }
        // Equipping happens inside execute, so a true result means the equip was already requested.
        // The full id list is passed, including 2550.
        equipment.equipGear(equipment.getActiveGearIds());
        return true;
    }
}
