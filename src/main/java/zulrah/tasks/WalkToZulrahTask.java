package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Going to Zulrah (Deathwalk)"
)
public class WalkToZulrahTask  extends ZulrahTask {
    private static int[] constants;

    static {
        initConstants();
    }

    private static boolean isTrue(int i) {
        return i != 0;
    }


    @Inject
    public WalkToZulrahTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client) {
        super(config, zulrah, client, TaskState.TRANSPORTING_ZULRAH);
    }
    private static boolean isNull(Object i) {
        return i == null;
    }

    @Override
    public boolean execute() {
        NPC npc = NPCs.getNearest(constants[2]);
        if(isTrue(isInTargetRegion() ? 1 : 0) && !isNull(npc)) {
            zulrah.setState(TaskState.COLLECTING_ZULRAH);
            return constants[1] != 0;
        }
        if(isTrue(Movement.shouldWalk() ? 1 : 0)) {
            Movement.walkTo(constants[3], constants[4], constants[1]);
        }
        return constants[0] != 0;
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = " ".length();
        constants[1] = (0xd5 ^ 0x8c) & ~(0x59 ^ 0);
        constants[2] = ~0x7802 & 0x7ff3;
        constants[3] = -(~0x2568 & 0x676d) & (~0x1540 & 0x5fe5);
        constants[4] = ~0x4002 & 0x4bf3;
    }
}
