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
    private static int[] constants5;

    static {
        initConstants5();
    }

    private static boolean isTrue4(int i) {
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
        NPC npc = NPCs.getNearest(constants5[2]);
        if(isTrue4(isInTargetRegion() ? 1 : 0) && !isNull(npc)) {
            zulrah.setPhase(TaskState.COLLECTING_ZULRAH);
            return constants5[1] != 0;
        }
        if(isTrue4(Movement.shouldWalk() ? 1 : 0)) {
            Movement.walkTo(constants5[3], constants5[4], constants5[1]);
        }
        return constants5[0] != 0;
    }

    private static void initConstants5() {
        constants5 = new int[5];
        constants5[0] = " ".length();
        constants5[1] = (0xd5 ^ 0x8c) & ~(0x59 ^ 0);
        constants5[2] = ~0x7802 & 0x7ff3;
        constants5[3] = -(~0x2568 & 0x676d) & (~0x1540 & 0x5fe5);
        constants5[4] = ~0x4002 & 0x4bf3;
    }
}
