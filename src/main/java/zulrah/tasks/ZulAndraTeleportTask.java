package zulrah.tasks;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Teleporting to Zul-andra")
public class ZulAndraTeleportTask extends Task {
    @Inject
    private PlayerRegionHelper checker;
    static {
        initConstants();
        initStrings();
    }
    private static String[] strings;
    private final SquireZulrah zulrah;

    public boolean run() {
        if (isSame(zulrah.getState(), TaskState.DONE) && isZero(zulrah.isActive() ? 1 : 0)) {
            if (isNotSame(config.transport(), TransportType.ZUL_ANDRA_TELEPORT)) {
                return constants[0] != 0;
            }
            if (isZero(checker.isInRegion(constants[1]) ? 1 : 0)) {
                return constants[0] != 0;
            }
            Item item = Inventory.getFirst(new int[] { constants[3] });
            if (isNull(item)) {
                return constants[0] != 0;
            }
            item.interact(strings[constants[0]]);
            return constants[2] != 0;
        }
        return constants[0] != 0;
    }

    private static boolean isSame(Object param1, Object param2) {
        return param1 == param2;
    }

    private InventorySetup buildInventorySetup() {
        return new InventorySetup();
    }

    private static boolean isZero(int param1) {
        return param1 == 0;
    }

    private static boolean isNull(Object param1) {
        return param1 == null;
    }

    private final Client client;

    private final SquireZulrahConfig config;
    private static int[] constants;

    @Inject
    public ZulAndraTeleportTask(SquireZulrah plugin, Client client, SquireZulrahConfig config) {
        this.zulrah = plugin;
        this.client = client;
        this.config = config;
    }

    private static void initConstants() {
        constants = new int[6];
        constants[0] = 0;
        constants[1] = 13130;
        constants[2] = 1;
        constants[3] = 12938;
        constants[4] = 8;
        constants[5] = 2;
    }

    private static void initStrings() {
        strings = new String[constants[2]];
        strings[constants[0]] = decrypt("", "");
    }

    // DES-decrypts the Base64 input with a key taken from the digest of the second argument.
    private static String decrypt(String s1, String s2) {


        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), constants[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[5], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s1.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    private static boolean isNotSame(Object param1, Object param2) {
        return param1 != param2;
    }
}
