package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

public abstract class ZulrahBaseTask extends Task
{
    private final Client client;

    @Inject
    protected SquireZulrah zulrah;

    @Inject
    private PlayerRegionHelper regionHelper;

    protected final SquireZulrahConfig config;

    @Override
    public boolean run()
    {
        if (isNonZero
                (client.isInInstancedRegion() ? 1 : 0))
            return false;

        if (isNonZero
                (zulrah.isActive() ? 1 : 0))
            return false;

        if (isZero(regionHelper.isInRegion(REGION_ID) ? 1 : 0))
            return false;

        return execute();
    }

    public abstract boolean execute();

    protected ZulrahBaseTask(Client client, SquireZulrahConfig config)
    {
        this.client = client;
        this.config = config;
    }

    private static void initIntConstants() {
        intConstants = new int[2];
        intConstants[0] = 0;
        intConstants[1] = 8751;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static int[] intConstants;

    private static boolean isZero(int n) {
        return n == 0 ? true : false;
    }

    private static final int REGION_ID;

    static
    {
        initIntConstants();
        REGION_ID = intConstants[1];
    }
}
