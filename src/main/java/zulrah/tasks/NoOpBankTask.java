package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

public class NoOpBankTask extends ZulrahTask
{
    @Override
    public boolean execute()
    {
        return false;
    }

    @Inject
    public NoOpBankTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client, TaskState taskState)
    {
        super(config, zulrah, client, taskState);
    }
}
