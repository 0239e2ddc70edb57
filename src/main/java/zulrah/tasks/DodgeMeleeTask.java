/*
 * During the magma north-west phases, keeps the player on one of two dodge tiles. When the sum of
 * the NPC's and the player's orientations matches a listed value, it steps to the other tile. The
 * first tile comes from the inherited getTargetPoint, and the second is offset from it according
 * to the phase. lastAttemptTick delays the step until at least one tick after the last
 * non-matching sum.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Dodging Melee", priority = 30, blocking = true)
public class DodgeMeleeTask extends ZulrahCombatTask {
    /**
     * Lists the orientation sums (NPC plus player) that trigger a step. Matching is exact, so a
     * sum of 1942 does not trigger one.
     */
    private static final List<Integer> dodgeOrientationSums = Arrays.asList(
            1943,1944,
            1640,1641,
            2047,2048,
            2492,2550
    );
    /**
     * Set to the next tick whenever the sum does not match; a step is taken only on a tick later
     * than this value.
     */
    private int lastAttemptTick;

    @Inject
    protected DodgeMeleeTask(ZulrahTracker tracker, Client client,
                             SquireZulrahConfig config) {
        super(tracker, client, config);
    }

    @Override
    public boolean execute() {
        final NPC zulrahNpc = this.context.getZulrahNpc();

        if (zulrahNpc != null) {
            if (!this.context.isMagmaNorthWestPhase()) {
                return false;
            }

            final int orientation = zulrahNpc.getOrientation();
            final int meOrientation = Players.getLocal().getOrientation();

            final int combined = orientation + meOrientation;

            final WorldPoint toWalkLeft = this.getTargetPoint();

            final WorldPoint toWalkRight;
            // For MAGMA_CENTER_NW the second tile is one west and three south of the first; other
            // phases use two tiles west.
            if (this.getPhase() == ZulrahPhase.MAGMA_CENTER_NW) {
                toWalkRight = toWalkLeft.dx(-1).dy(-3);
            } else {
                toWalkRight = toWalkLeft.dx(-2);
            }

            final WorldPoint ourLocation = Players.getLocal().getWorldLocation();

            // Tile distance to the nearer of the two tiles; 0 means the player is standing on one
            // of them.
            final int distanceToNearestWalkableTile = Math.min(ourLocation.distanceTo(toWalkLeft),
                    ourLocation.distanceTo(toWalkRight));

            // not on either dodge tile yet: walk to the first one
            if (distanceToNearestWalkableTile > 0) {
                if (!Players.getLocal().isMoving()) {
                    Movement.walkTo(toWalkLeft);
                    return true;
                }

                return false;
            }

            // A non-matching sum re-arms the wait and returns true, so the task keeps waiting
            // rather than yielding.
            if (!dodgeOrientationSums.contains(combined)) {
                this.lastAttemptTick = this.client.getTickCount() + 1;
                return true;
            }

            // For example, a mismatch at tick 200 sets lastAttemptTick to 201. A match at tick 201
            // gives a difference of 0 and still waits, and tick 202 goes on to step.
            if (this.client.getTickCount() - this.lastAttemptTick <= 0) {
                return true;
            }

            // Waits a random short delay before stepping, with the bounds passed to Rand.nextInt.
            sleep(Rand.nextInt(3, 5));

            // step to the dodge tile we are not standing on
            if (toWalkLeft.equals(ourLocation)) {
                Movement.walk(toWalkRight);
            } else {
                Movement.walk(toWalkLeft);
            }
            return true;
        }

        return false;
    }
}
