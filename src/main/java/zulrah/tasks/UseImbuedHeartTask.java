package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Item;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Using imbued heart", priority = 5)
public class UseImbuedHeartTask extends Task
{
    @Inject
    private SquireZulrah zulrah;

    static
    {
        initIntConstants();
        initStringConstants();
    }

    @Override
    public boolean run()
    {
        if (isNonZero
                (zulrah.isActive() ? 1 : 0)) return false;

        final Item heart = Inventory.getFirst(intConstants[2], intConstants[4]);
        if (isNull(heart)) return false;

        // Skip while the heart's cooldown varbit is still running
        if (isPositive(Vars.getBit(intConstants[5]))) return false;
        heart.interact(stringConstants[intConstants[0]]);

        return true;
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[3]];
        stringConstants[intConstants[0]] = decodeString("", "");
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2 ? true : false;
    }

    private static boolean isNonZero(int n) {
        return n != 0 ? true : false;
    }

    private static boolean isNull(Object object) {
        return object == null ? true : false;
    }

    private static void initIntConstants() {
        intConstants = new int[6];
        intConstants[0] = 0;
        intConstants[2] = 20724;
        intConstants[3] = 1;
        intConstants[4] = 27641;
        intConstants[5] = 5361;
    }

    private static int[] intConstants;

    private static boolean isPositive(int n) {
        return n > 0 ? true : false;
    }

    private static String[] stringConstants;

    // Base64-decodes the first argument and XORs it with the repeating key
    private static String decodeString(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = intConstants[0];
        while (isLessThan(index, length)) {
            char ch = chars[index];
            builder.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));
            ++index;
            ++keyIndex;
        }
        return String.valueOf(builder);
    }
}
