/*
 * Priority-5 task that drinks a boosting potion through Combat.drinkBoostingPotion. It passes that
 * call the single stored int constant and reports the call's result as whether it acted.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Drinking potions", priority = 5)
public class DrinkBoostingPotionTask extends ZulrahBaseTask
{
    /**
     * Runs before the field below in text order, but that declaration has no initializer, so the
     * array filled here keeps its value.
     */
    static
    {
        initIntConstants();
    }

    @Override
    public boolean execute()
    {
        return Combat.drinkBoostingPotion(intConstants[0]);
    }

    @Inject
    protected DrinkBoostingPotionTask(Client client, SquireZulrahConfig config)
    {
        super(client, config);
    }

    private static void initIntConstants() {
        intConstants = new int[1];
        intConstants[0] = 50;
    }

    private static int intConstants[];
}
