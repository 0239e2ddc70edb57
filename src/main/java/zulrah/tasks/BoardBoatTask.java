package zulrah.tasks;

import com.google.inject.Inject;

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
import net.runelite.api.World;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Boarding boat", priority = 10)
public class BoardBoatTask extends ZulrahBaseTask
{
    private final SquireZulrah squireZulrah;
    private static final int hopCooldownTicks;
    private static final int objectId;

    static
    {
        initIntConstants();
        initStringConstants();
        hopCooldownTicks = BoardBoatTask.intConstants[3];
        objectId = BoardBoatTask.intConstants[2];
    }

    @Inject
    protected BoardBoatTask(Client client, SquireZulrahConfig config, SquireZulrah squireZulrah)
    {
        super(client, config);
        this.squireZulrah = squireZulrah;
    }

    @Override
    public boolean execute()
    {
        if (isNotSame(this.squireZulrah.getState(), TaskState.DONE))
            return false;

        final TileObject obj = TileObjects.getNearest(objectId);

        if (isNotNull(obj) && !isZero(Movement.shouldWalk() ? 1 : 0))
        {
            final int tick = Static.getClient().getTickCount();

            // Hop to another members world of the same location once the cooldown has passed
            if (isGreater(tick - squireZulrah.getStartTick(), hopCooldownTicks) && isNonZero(config.hop() ? 1 : 0))
            {
                if (isNonZero(Worlds.isHopperOpen() ? 1 : 0))
                    squireZulrah.setStartTick(tick);

                final World cur = Worlds.getCurrentWorld();
                Worlds.hopTo(Worlds.getRandom(o ->
                        isNotSame(o, cur) && isNonZero(o.isNormal() ? 1 : 0) &&
                                isNonZero(o.isMembers() ? 1 : 0) &&
                                isEqual(o.getLocation(), cur.getLocation())
                ));
                return true;
            }
            obj.interact(stringConstants[intConstants[0]]);
            return true;
        }

        return false;
    }

    private static void initIntConstants() {
        intConstants = new int[5];
        intConstants[0] = 0;
        intConstants[1] = 1;
        intConstants[2] = 10068;
        intConstants[3] = 6000;
        intConstants[4] = 2;
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[1]];
        stringConstants[intConstants[0]] = decodeString("", "");
    }

    // Blowfish-decrypts a Base64 string with a key derived from the digest of the second argument
    private static String decodeString(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
                    "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[4], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isNotNull(Object object) {
        return object != null ? true : false;
    }

    private static boolean isZero(int n) {
        return n == 0 ? true : false;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isGreater(int n, int n2) {
        return n > n2;
    }

    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    private static boolean isNotSame(Object object, Object object2) {
        return object != object2;
    }

    private static int[] intConstants;
    private static String[] stringConstants;
}
