/*
 * Gates and helpers for tasks tied to banking. run goes on only when banking is enabled, by the
 * config toggle or the static override, and the plugin state is DONE. At a bank location it sets
 * the plugin's active flag from whether the loadout still needs items, and while active it hands
 * off to the subclass's bankStep. The static flag is shared by every subclass instance.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

@TaskDesc(name = "Banking", blocking = true, priority = 1000)
public abstract class BaseBankTask extends Task {

    @Inject
    protected PlayerRegionHelper locationMatcher;

    protected final SquireZulrah zulrah;

    protected final Client client;
    protected final SquireZulrahConfig config;
    protected final ZulrahGearResolver helper;

    // Lets the banking tasks run after a panic teleport even where banking is off
    private static boolean bankingEnabled;

    protected BaseBankTask(SquireZulrah zulrah, SquireZulrahConfig config, Client client, ZulrahGearResolver helper) {
        this.zulrah = zulrah;
        this.config = config;
        this.client = client;
        this.helper = helper;
    }

    public static void setBankingEnabled(boolean enabled) {
        bankingEnabled = enabled;
    }

    public int getDelay() {
        return -1;
    }

    @Override
    public boolean run() {
        // If both the config toggle and the static flag are false, or the state is anything but
        // DONE, the call ends with no action.
        if (!(config.bank() || bankingEnabled) || zulrah.getState() != TaskState.DONE) return false;

        // The active flag is recomputed only at a bank location, so elsewhere the value last set
        // there stays in force.
        if (isAtBankLocation()) {
            zulrah.setActive(getBankLoadout().needsToBank());
        }

        if (!zulrah.isActive()) {
            return false;
        }

        return bankStep();
    }

    /**
     * True when the player is in any region id listed for the configured bank location, and false
     * for an empty list.
     */
    protected boolean isAtBankLocation() {
        return config.bankLocation().getRegionIds()
                .stream()
                .anyMatch(integer -> locationMatcher.isInRegion(integer));
    }

    public abstract boolean bankStep();

    /**
     * The loadout is read from config on each call.
     */
    protected BankLoadout getBankLoadout() {
        return config.bankLoadout().selected(BankLoadout.class);
    }
}
