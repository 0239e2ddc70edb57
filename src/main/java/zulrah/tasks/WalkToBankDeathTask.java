package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(
        name = "Walking to bank (death)",
        priority =  Integer.MAX_VALUE - 5,
        blocking = true
)
public class WalkToBankDeathTask extends ZulrahTask {
    private static int[] constants;

    static {
        initConstants();
    }

    private static void initConstants() {
        constants = new int[2];
        constants[0] = (0x3e ^ 0x49 ^ (0xf9 ^ 0xb0)) & (106 + 156 - 261 + 158 ^ 133 + 56 - 138 + 110 ^ -(0 ^ 1));
        constants[1] = 0 ^ 1;
    }

    private static boolean isNull(Object i) {
        return i == null;
    }

    private static boolean isTrue(int i) {
        return i != 0;
    }

    @Inject
    public WalkToBankDeathTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client) {
        super(config, zulrah, client, TaskState.BANKING);
    }

    @Override
    public boolean execute() {
        if(isTrue(isInTargetRegion() ? 1 : 0)) {
            return constants[0] != 0;
        }
        if(isTrue(Bank.isOpen() ? 1 : 0)) {
            return constants[0] != 0;
        }
        BankLocation bank = BankLocation.getNearest();
        if(isNull(bank)) {
            return constants[0] != 0;
        } 
        final WorldPoint l = Players.getLocal().getWorldLocation();
        if(isTrue(!bank.getArea().contains2D(l) ? 1 : 0)) {
            if(isTrue(Prayers.anyActive() ? 1 : 0)) {
                Prayers.disableAll();
                return constants[1] != 0;
            }
            if(isTrue(Movement.shouldWalk() ? 1 : 0)) {
                Movement.walkTo(bank.getArea());
            }
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }
}
