package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(
        name = "Opening bank for zulrah teleport",
        priority = Integer.MAX_VALUE - 2,
        blocking = true
)
public class OpenBankTeleportTask extends ZulrahTask {
    private static int[] constants;

    static {
        initConstants();
    }

    private static boolean isNotNull(Object i) {
        return i != null;
    }

    private static boolean isNull(Object i) {
        return i == null;
    }

    private static boolean isTrue(int i) {
        return i != 0;
    }

    @Inject
    public OpenBankTeleportTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client) {
        super(config, zulrah, client, TaskState.BANKING);
    }

    @Override
    public boolean execute() {
    	Item i = Inventory.getFirst(constants[2]);
    	if(isNotNull(i)) {
    		zulrah.setState(TaskState.TRANSPORTING_ZULRAH);
        	return constants[1] != 0;
        }
        if(isTrue(Prayers.anyActive() ? 1 : 0)) {
            Prayers.disableAll();
            return constants[0] != 0;
        }
        if(isTrue(isInTargetRegion() ? 1 : 0)) {
            return constants[1] != 0;
        }


        if(isTrue(Bank.isOpen() ? 1 : 0)) {
            return constants[1] != 0;
        }
        BankLocation bank = BankLocation.getNearest();
        if(isNull(bank)) {
            return constants[1] != 0;
        }
        if(isTrue(Bank.open() ? 1 : 0)) {
            return constants[0] != 0;
        }
        if(isTrue(Movement.shouldWalk() ? 1 : 0)) {
            Movement.walkTo(bank.getArea());
        }
        return constants[0] != 0;
    }

    private static void initConstants() {
        constants = new int[3];
        constants[0] = 1 ^ 0;
        constants[1] = (77 ^ 90) & (155 ^ 254 ^ (126 ^ 59) ^ 0);
        constants[2] = -(~0xa40 & 0xf65) & (~0x4051 & 0x77ff);
    }
}
