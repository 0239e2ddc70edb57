/*
 * Walks the player toward a safe spot tile around Zulrah and reports whether it is still on the
 * way. The target comes from getTargetPoint and is replaced late in the JAD_PHASE_W phase. No move
 * is made when the player already stands on the target, when a matching gas object covers it, or
 * when the player is within 4 tiles during the magma north-west phase. After setting the
 * destination it pauses briefly, then returns true only if more than 2 tiles remained.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.ScenePoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Moving to safespot", priority = 15)
public class MoveToSafespotTask extends ZulrahCombatTask {
    @Inject
    protected MoveToSafespotTask(ZulrahTracker context, Client client, SquireZulrahConfig config) {
        super(context, client, config);
    }

    private static final int UNSTABLE_GAS = ~0x24A & 0x2ffe;

    private static int[] constants;

    static {
        initConstants();
    }

    @Override
    public boolean execute() {
        Player me = Players.getLocal();
        if (isNull(me)) {
            return false;
        }

        WorldPoint targetPoint = getTargetPoint();
        if (isNull(targetPoint)) {
            return false;
        }

        // Late in the jad phase the first safe spot of the phase is used instead
        if (isSame(context.getCurrentPhase().getPhase(), ZulrahPhase.JAD_PHASE_W)
                && isAtLeast(context.getProjectileCount(), constants[1])) {
            // This applies from a projectile count of 10 onward; index 0 is converted to a world
            // point relative to the location returned by getZulrahLocation.
            targetPoint = context.getCurrentPhase().getPhase().getSafeSpots().get(constants[0]).toWorld(context.getZulrahLocation());
        }

        if (isNonZero(me.getWorldLocation().equals(targetPoint) ? 1 : 0)) {
            return false;
        }

        // A covered target makes the call return false without choosing another tile.
        if (isNonZero(isObstructed(targetPoint) ? 1 : 0)) {
            return false;
        }

        // The distance is measured before any move, so the return value reflects where the player
        // stood at the start of this call.
        int distance = targetPoint.distanceTo2D(me.getWorldLocation());

        // The bound is inclusive: at 4 tiles away in that phase the player stays put, and at 5 it
        // moves.
        if (isAtMost(distance, constants[2]) && isNonZero(
                context.isMagmaNorthWestPhase() ? 1 : 0)) {
            return false;
        }

        ScenePoint moveTile = ScenePoint.fromWorld(targetPoint);
        Movement.setDestination(moveTile.getX(), moveTile.getY());

        // constants[3] is 2.
        sleep(constants[3]);

        // For example, starting 3 tiles away returns true, while starting 1 or 2 tiles away
        // returns false even though a move was ordered.
        return isGreater(distance, constants[3]);
    }

    private boolean isObstructed(WorldPoint point) {
        for (TileObject tileObject : TileObjects.getAll()) {
            // Only objects with the UNSTABLE_GAS id are cast to GameObject; contains2D compares x
            // and y only, so any matching object whose area covers those coordinates counts.
            if (isEqual(tileObject.getId(), MoveToSafespotTask.UNSTABLE_GAS)
                    && isNonZero(((GameObject) tileObject).getWorldArea().contains2D(point) ? 1 : 0)) {
                return true;
            }
        }
        return false;
    }

    private static void initConstants() {
        (MoveToSafespotTask.constants = new int[6])[0] = "".length();
        MoveToSafespotTask.constants[1] = 10;
        MoveToSafespotTask.constants[2] = 4;
        MoveToSafespotTask.constants[3] = "  ".length();
        MoveToSafespotTask.constants[4] = " ".length();
        MoveToSafespotTask.constants[5] = ~0x24A & 0x2FFE;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isAtMost(final int o, final int o2) {
        return o <= o2;
    }

    private static boolean isEqual(final int o, final int o2) {
        return o == o2;
    }

    private static boolean isSame(final Object o, final Object o2) {
        return o == o2;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isAtLeast(final int o, final int o2) {
        return o >= o2;
    }

    private static boolean isGreater(final int o, final int o2) {
        return o > o2;
    }

}
