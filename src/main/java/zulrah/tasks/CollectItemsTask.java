package zulrah.tasks;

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
import net.runelite.api.NPC;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(
        name = "Collecting items",
        priority = Integer.MAX_VALUE - 1,
        blocking = true,
        register = true
)
public class CollectItemsTask extends ZulrahTask {
    private static int[] constants;
    private static final int WIDGET_ID;
    private static final int WIDGET_ID_CHECK;

    static {
        initConstants();
        initStrings();
        WIDGET_ID = constants[4];
        WIDGET_ID_CHECK = constants[6];
    }

    // Base64-decodes the input, then XORs it with the repeating key.
    private static String decodeXor(String s, String k) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)),StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] ca = k.toCharArray();
        for (int i = constants[1], j = constants[1]; isLessThan(i, s.toCharArray().length); i++) {
            sb.append((char) (s.toCharArray()[i] ^ ca[j % ca.length]));
            j++;
        }
        return String.valueOf(sb);
    }

    private static boolean isLessThan(int i, int i1) {
        return i < i1;
    }
    private static String decryptAes(String s, String k) {
        try {
            SecretKeySpec sk = new SecretKeySpec(MessageDigest.getInstance("").digest(k.getBytes(StandardCharsets.UTF_8)), "");
            Cipher c = Cipher.getInstance("");
            c.init(constants[5], sk);
            return new String(c.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))),StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String s, String k) {
        try {
            SecretKeySpec sk = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(k.getBytes(StandardCharsets.UTF_8)), constants[12]), "DES");
            Cipher c = Cipher.getInstance("DES");
            c.init(constants[5], sk);
            return new String(c.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))),StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isTrue(int i) {
        return i != 0;
    }



    @Inject
    public CollectItemsTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client) {
     super(config, zulrah, client, TaskState.COLLECTING_ZULRAH);
    }

    private static String[] decodedStrings;

    private static void initStrings() {
        decodedStrings = new String[constants[11]];
        decodedStrings[constants[1]] = decodeXor("", "");
        decodedStrings[constants[0]] = decodeXor("", "");
        decodedStrings[constants[5]] = decodeXor("", "");
        decodedStrings[constants[7]] = decodeXor("", "");
        decodedStrings[constants[8]] = decryptDes("", "");
        decodedStrings[constants[9]] = decodeXor("", "");
        decodedStrings[constants[10]] = decryptAes("", "");
    }

    @Override
    public boolean execute() {
        NPC npc = NPCs.getNearest(constants[2]);
        if(isNull(npc)) {
            return constants[1] != 0;
        }
        if(isTrue(Inventory.contains(constants[3]) ? 1 : 0)) {
            Item i = Inventory.getFirst(im -> im.getName().endsWith(decodedStrings[constants[10]]));
            if(isNotNull(i)) {
                i.useOn(Inventory.getFirst(constants[3]));
                return constants[0] != 0;
            }
        }
        if(isTrue(Dialog.isOpen() ? 1 : 0) && isTrue(Dialog.getText().contains(decodedStrings[constants[1]]) ? 1 : 0)) {
            zulrah.setState(TaskState.DONE);
        }
        Widget xp = client.getWidget(constants[4]);
        if(isTrue(Widgets.isVisible(xp) ? 1 : 0) && isTrue(xp.getText().split(decodedStrings[constants[0]])[constants[1]].contains(decodedStrings[constants[5]]) ? 1 : 0)) {
            zulrah.setState(TaskState.DONE);
            return constants[1] != 0;
        }
        Widget w = client.getWidget(constants[6]);
        if(isTrue(Widgets.isVisible(w) ? 1 : 0)) {
            w.interact(decodedStrings[constants[7]], decodedStrings[constants[8]]);
            return constants[0] != 0;
        }
        npc.interact(decodedStrings[constants[9]]);
        return constants[0] != 0;
    }
    private static void initConstants() {
        constants = new int[13];
        constants[0] = 1 ^ 0;
        constants[1] = (0x74 ^ 0x6f) & ~(0x7a ^ 0x61);
        constants[2] = -(~0x4110 & 0x7917) & (~0x4008 & 0x7fff);
        constants[3] = -(~0x20c2 & 0x24cb) & (~0x4000 & 0x75ff);
        constants[4] = ~0x5c41 & 0x25a5c4b;
        constants[5] = "  ".length();
        constants[6] = -(~0x806 & 0x7dbf) & (~0x241 & 0x25a77ff);
        constants[7] = 2 ^ 1;
        constants[8] = 0x58 ^ 0x5c;
        constants[9] = 0x16 ^ 0x78 ^ (0xf8 ^ 0x93);
        constants[10] = (122 ^ 95 ^ (49 ^ 34)) & (83 ^ 29 ^ (111 ^ 144) ^ -1);
        constants[11] = 4 ^ 0x60 ^ (0x57 ^ 0x34);
        constants[12] = 0x9b ^ 0x93;
    }
}
