package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;

import net.runelite.api.Client;
import net.unethicalite.api.items.Bank;

@TaskDesc(
        name = "Detecting death",
        priority = Integer.MAX_VALUE
)
public class DetectDeathTask extends Task {
    private final Client client;
    private static boolean isNotSame(Object i, Object i1) {
        return i != i1;
    }

    private static boolean isTrue(int i) {
        return i != 0;
    }
    private final SquireZulrah zulrah;
    @Inject
    public DetectDeathTask(SquireZulrah zulrah, Client client) {
        this.zulrah = zulrah;
        this.client = client;
    }

    public boolean run() {
        if(isTrue(client.isInInstancedRegion() ? 1 : 0)) {
            return constants[0] != 0;
        }
        if(isTrue(Bank.isOpen() ? 1 : 0)) {
            return constants[0] != 0;
        }
        if(isNotSame(zulrah.getState(), TaskState.DONE)) {
            return constants[0] != 0;
        }
        return constants[0] != 0;
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = (0x8d ^ 0xa5) & ~(0 ^ 0x28);
    }
    static {
        initConstants();
    }

    private static int[] constants;

}
