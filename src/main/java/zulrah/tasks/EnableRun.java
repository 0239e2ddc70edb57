/*
 * Turns run on when it is off and run energy is at least 5, and returns true only on the call that
 * toggles it.
 */
package zulrah.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Turning on run")
public class EnableRun extends Task {

    @Override
    public boolean run() {
        if (Movement.getRunEnergy() < 5 || Movement.isRunEnabled()) {
            return false;
        }

        Movement.toggleRun();
        return true;
    }
}
