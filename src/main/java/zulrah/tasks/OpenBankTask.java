package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.unethicalite.api.items.Bank;

@TaskDesc(name = "Opening bank", priority = 5, blocking = true)
public class OpenBankTask extends BaseBankTask
{
    @Inject
    protected OpenBankTask(SquireZulrah zulrah, SquireZulrahConfig config, Client client, ZulrahGearResolver gearResolver)
    {
        super(zulrah, config, client, gearResolver);
    }

    @Override
    public boolean bankStep()
    {
        return !Bank.isOpen() && Bank.open();
    }
}
