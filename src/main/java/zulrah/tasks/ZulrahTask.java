package zulrah.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

public abstract class ZulrahTask extends Task {
    private static final int REGION_CHECK;
    protected static final int TARGET_REGION;
    private static int[] constants;

    static {
        initConstants();
        REGION_CHECK = constants[2];
        TARGET_REGION = constants[3];
    }

    protected final Client client;
    private final TaskState state;
    protected final SquireZulrahConfig config;
    protected final SquireZulrah zulrah;
    private static boolean isTrue(int i) {
        return i != 0;
    }
    public ZulrahTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client, TaskState state) {
        this.config = config;
        this.zulrah = zulrah;
        this.client = client;
        this.state = state;
    }

    private static boolean isSame(Object i, Object i1) {
        return i == i1;
    }

    // Only runs the task's work while the plugin is in this task's state.
    public boolean run() {
        return (isSame(zulrah.getState(), state) && (isTrue(execute() ? 1 : 0)) ? constants[0] != 0 : constants[1] != 0);
    }
    private static boolean isLessThan(int i, int i1) {
        return i < i1;
    }

    public abstract boolean execute();

    private static boolean isEqual(int i, int i1) {
        return i == i1;
    }

    protected boolean isInTargetRegion() {
        int[] regions = client.getMapRegions();
        for (int i = constants[1], regionsLength = regions.length; (isLessThan(i, regionsLength)); i++) {
            int region = regions[i];
            if (isEqual(region, REGION_CHECK)) {
                return constants[0] != 0;
            }
        }
        return constants[1] != 0;
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = 1 ^ 0;
        constants[1] = (0x3c ^ 0x7c ^ (0x4c ^ 0x52)) & (0xbf ^ 0xac ^ (0xff ^ 0xb2) ^ -(0 ^ 1));
        constants[2] = ~0x1450 & 0x367f;
        constants[3] = ~0x180a & 0x1ffb;
    }
}
