/*
 * Turns on the special attack when it is off, a specific weapon is in the weapon slot, at least 10
 * hit points are missing and special energy is at least 50. The checks run in order and each
 * failed one returns false, so execute returns true only on the call that toggles.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;

@TaskDesc(name = "Enabling special", priority = 50)
public class EnableSpecTask extends ZulrahCombatTask {
    @Inject
    protected EnableSpecTask(ZulrahTracker context, Client client, SquireZulrahConfig config) {
        super(context, client, config);
    }

    private static final int SPEC_WEAPON_ID = ~0x4001 & 0x727f;

    @Override
    public boolean execute() {
        // If the special is already enabled there is nothing to do; this also keeps toggleSpec
        // from switching it back off.
        if (isNonZero(Combat.isSpecEnabled() ? 1 : 0)) {
            return false;
        }

        // An empty weapon slot gives null and ends the call before the id comparison.
        Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
        if (isNull(weapon)) {
            return false;
        }

        if (isDifferent(weapon.getId(), SPEC_WEAPON_ID)) {
            return false;
        }

        // Example: 12 missing and 60 energy passes (12 >= 10, and 60 is not below 50); 9 missing
        // or 49 energy fails.
        if (!((isAtLeast(Combat.getMissingHealth(), constants[2])) && (!isLess(Combat.getSpecEnergy(), constants[3])))) {
            return false;
        } else {
            Combat.toggleSpec();
            return true;
        }
    }

    private static int[] constants;

    static {
        initConstants();
    }

    private static boolean isAtLeast(final int o, final int o2) {
        return o >= o2;
    }

    private static boolean isLess(final int o, final int o2) {
        return o < o2;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isDifferent(final int o, final int o2) {
        return o != o2;
    }

    private static void initConstants() {
        (EnableSpecTask.constants = new int[5])[0] = "".length();
        EnableSpecTask.constants[1] = SPEC_WEAPON_ID;
        EnableSpecTask.constants[2] = 10;
        EnableSpecTask.constants[3] = 50;
        EnableSpecTask.constants[4] = " ".length();
    }
}
