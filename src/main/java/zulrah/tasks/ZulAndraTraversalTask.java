package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Traversing to Zul-andra")
public class ZulAndraTraversalTask extends Task {

    private static final int anchorY;

    private static final WorldPoint destination;
    private static int[] constants;
    static {
        initConstants();
        initStrings();
        anchorX = constants[7];
        anchorY = constants[8];
        destination = new WorldPoint(constants[9], constants[10], constants[0]);
    }
    private static final int anchorX;
    private static String[] strings;

    public boolean run() {
        if (isSame(zulrah.getState(), TaskState.DONE) && isZero(zulrah.isActive() ? 1 : 0)) {

            if (isSame(config.transport(), TransportType.ZUL_ANDRA_TELEPORT)) {
                return constants[0] != 0;
            }

            WorldPoint worldLocation = Players.getLocal().getWorldLocation();

            // Nothing to do while an instanced map contains the target region.
            if (isNonZero(client.isInInstancedRegion() ? 1 : 0)) {
                for (int i : client.getMapRegions()) {
                    if (isEqualInt(i, constants[1])) {
                        return constants[0] != 0;
                    }
                }
            }

            int rem = Inventory.getCount(i -> i.hasAction(new String[] { strings[constants[2]] }));
            int cureReady = isZero(Inventory.contains(i -> i.getName().startsWith(config.cure().getItemName())) ? 1 : 0)
                    && !isSame(config.cure(), CureMode.IGNORE) ? 0 : 1;
            if (isAtLeast(rem, config.multiple()) && !isZero(cureReady)) {

                if (isNonZero(config.bankLocation().getRegionIds().contains(worldLocation.getRegionID()) ? 1 : 0)) {
                    return constants[0] != 0;
                }

                if (isAtMost(destination.distanceTo(worldLocation), constants[3]) && isAtLeast(worldLocation.getX(), destination.getX())) {
                    return constants[0] != 0;
                }
                TileObject obj = TileObjects.getNearest(new int[] { constants[4] });
                if (isNull(obj)) {
                    if (isNotEqualInt(worldLocation.getRegionID(), constants[5])) {
                        return walkToDestination();
                    }
                    return constants[0] != 0;
                }
                obj.interact(strings[constants[0]]);
                sleep(constants[6]);
                return constants[2] != 0;
            }
            return constants[0] != 0;
        }
        return constants[0] != 0;
    }

    private static boolean isEqualInt(int param1, int param2) {
        return param1 == param2;
    }

    private final Client client;

    private final ZulrahTracker tracker;

    private final SquireZulrah zulrah;

    private final SquireZulrahConfig config;

    @Inject
    protected ZulAndraTraversalTask(SquireZulrahConfig config, SquireZulrah plugin, ZulrahTracker tracker, Client client, ZulrahTracker context) {
        this.config = config;
        this.zulrah = plugin;
        this.tracker = tracker;
        this.client = client;
    }

    private static boolean isSame(Object param1, Object param2) {
        return param1 == param2;
    }

    private static boolean isLessThan(int param1, int param2) {
        return param1 < param2;
    }

    private static boolean isNonZero(int param1) {
        return param1 != 0;
    }

    private static void initConstants() {
        constants = new int[12];
        constants[0] = 0;
        constants[1] = 9008;
        constants[2] = 1;
        constants[3] = 16;
        constants[4] = 26645;
        constants[5] = 12344;
        constants[6] = 4;
        constants[7] = 8751;
        constants[8] = 10068;
        constants[9] = 2200;
        constants[10] = 3056;
        constants[11] = 2;
    }

    // Base64-decodes the input and XORs it with the repeating key.
    private static String decodeXor(String input, String contextSecret) {


        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);


        StringBuilder sb = new StringBuilder();
        char[] candidate = contextSecret.toCharArray();
        int count = constants[0];
        char[] arrays = input.toCharArray();
        for (int i = 0, arraysLength = arrays.length; isLessThan(i, arraysLength); i++) {
            char c = arrays[i];
            sb.append((char) (c ^ candidate[count % candidate.length]));
            count++;
        }
        return String.valueOf(sb);
    }

    private static boolean isNull(Object param1) {
        return param1 == null;
    }

    private static void initStrings() {
        strings = new String[constants[11]];
        strings[constants[0]] = decrypt("", "");
        strings[constants[2]] = decodeXor("", "");
    }

    private static boolean isZero(int param1) {
        return param1 == 0;
    }

    private static boolean isNotEqualInt(int param1, int param2) {
        return param1 != param2;
    }

    // Decrypts the Base64 input with a key taken from the digest of the second argument.
    private static String decrypt(String s1, String s2) {


        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[11], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s1.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean walkToDestination() {
        if (isNonZero(Movement.shouldWalk() ? 1 : 0)) {
            Movement.walkTo(destination);
        }
        return constants[2] != 0;
    }

    private static boolean isAtMost(int param1, int param2) {
        return param1 <= param2;
    }

    private static boolean isAtLeast(int param1, int param2) {
        return param1 >= param2;
    }
}
