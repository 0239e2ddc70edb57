package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

@TaskDesc(name = "Equipping mage gear", priority = 10)
public class EquipMageGearTask extends ZulrahBaseTask
{
    private final ZulrahGearResolver gearSwitcher;

    @Inject
    protected EquipMageGearTask(Client client, ZulrahGearResolver gearSwitcher, SquireZulrahConfig config)
    {
        super(client, config);
        this.gearSwitcher = gearSwitcher;
    }

    @Override
    public boolean execute()
    {
        return (gearSwitcher.equipGear(gearSwitcher.getActiveGearIds()));
    }
}
