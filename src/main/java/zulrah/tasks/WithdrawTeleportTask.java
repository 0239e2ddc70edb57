/*
 * In the banking state, withdraws one item with id 12938 while the bank is open and the inventory
 * lacks it, then closes the bank on a later run. It returns false once the bank is closed.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Withdrawing teleport", priority = Integer.MAX_VALUE, blocking = true)
public class WithdrawTeleportTask extends ZulrahTask {
    @Inject
    public WithdrawTeleportTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client) {
        super(config, zulrah, client, TaskState.BANKING);
    }

    @Override
    public boolean execute() {
        if(Bank.isOpen()) {
            // Returns right after the withdraw, so the bank stays open until a later run finds the
            // item in the inventory.
            if(!Inventory.contains(12938)) {
                Bank.withdraw(12938, 1, Bank.WithdrawMode.ITEM);
                return true;
            }
        }
        if(Bank.isOpen()) {
            Bank.close();
            return true;
        }
        return false;
    }
}
