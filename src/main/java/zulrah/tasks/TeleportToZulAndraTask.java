package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Teleporting to Zul'Andra", priority = 5)
public class TeleportToZulAndraTask extends BaseBankTask
{
    public static final int zulAndraRegion = 13130;

    public int getSentinel()
    {
        return zulAndraRegion;
    }

    @Inject
    protected TeleportToZulAndraTask(SquireZulrah zulrah, SquireZulrahConfig config, Client client, ZulrahGearResolver gearResolver)
    {
        super(zulrah, config, client, gearResolver);
    }

    @Override
    public boolean bankStep()
    {
        if (getBankLoadout().needsToBank())
            return false;
        if (Bank.isOpen())
            return false;
        if (Dialog.isEnterInputOpen())
            Dialog.enterAmount(0);
        return true;
    }
}
