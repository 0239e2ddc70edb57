package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

@TaskDesc(
        name = "Swapping gear",
        priority = 50
)
public class GearSwapTask extends ZulrahCombatTask {

    private final ZulrahGearResolver gearManager;

    private static int[] constants;

    static {
        initConstants();
    }

    private static boolean isSame(Object arg0, Object arg1) {
        return arg0 == arg1;
    }

    private static boolean isZero(int result) {
        return result == 0;
    }

    private static boolean isNonZero(int result) {
        return result != 0;
    }

    @Inject
    protected GearSwapTask(ZulrahTracker context, Client client, SquireZulrahConfig config, ZulrahGearResolver gearManager) {
        super(context, client, config);
        this.gearManager = gearManager;
    }

    @Override
    public boolean execute() {
        int isMagic = isSame(getPhase().getAttackStyle(), AttackStyle.MAGIC) ? constants[0] : constants[1];
        if (isNonZero(isMagic)) {
            if (isNonZero(gearManager.equipGear(gearManager.getRangedGearIds()) ? 1 : 0)) {
                return true;
            }
        } else if (isZero(isMagic) && isNonZero(gearManager.equipGear(gearManager.getActiveGearIds()) ? 1 : 0)) {
            return true;
        }

        return false;
    }

    private static void initConstants() {
        constants = new int[2];
        constants[0] = 1;
        constants[1] = 0;
    }
}
