package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

@TaskDesc(name = "Walking to bank")
public class WalkToBankTask extends BaseBankTask
{
    private static final int bankRegionId = 8751;

    @Inject
    protected WalkToBankTask(SquireZulrahConfig config, Client client, ZulrahGearResolver gearResolver, SquireZulrah zulrah)
    {
        super(zulrah, config, client, gearResolver);
    }

    @Override
    public boolean bankStep()
    {
        return false;
    }

    private boolean isInZulrahArea()
    {
        if (!client.isInInstancedRegion())
            return false;
        int[] regions = client.getMapRegions();
        for (int regionId : regions) // check each map region for the zulrah region
            if (regionId == 9008 || regionId == 9007)
                return true;
        return false;
    }

    @Override
    public boolean run()
    {
        if (!isInZulrahArea() && zulrah.getState() == TaskState.DONE)
        {
            if (!zulrah.isActive())
                return false;

            if (isAtBankLocation())
                return false;

            return config.bankLocation().getTravelAction().getAsBoolean();
        }
        return false;
    }
}
