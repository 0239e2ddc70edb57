package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.api.widgets.Widget;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(
        name = "Handling prayers",
        priority = Integer.MAX_VALUE,
        register = true
)
public class PrayerHandlingTask extends ZulrahCombatTask {

    public static final int PROJECTILE_MAGIC_ID = 1044;
    public static final int PROJECTILE_MISSILES_ID = 1046;

    private Prayer pendingPrayer;

    @Inject
    protected PrayerHandlingTask(ZulrahTracker context, Client client, SquireZulrahConfig config) {
        super(context, client, config);
    }

    private static boolean isZero(int result) {
        return result == 0;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isSame(Object arg0, Object arg1) {
        return arg0 == arg1;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isNonZero(int result) {
        return result != 0;
    }

    @Override
    public boolean execute() {
        Prayer protectionPrayer;
        if (!getPhase().isIdle()) {
            pendingPrayer = null;
            protectionPrayer = getPhase().getAttackStyle().getPrayer();
        } else if (isNull(pendingPrayer)) {
            protectionPrayer = getPhase().getAttackStyle().getPrayer();
        } else {
            // Prayer chosen from the last spawned projectile
            protectionPrayer = pendingPrayer;
        }

        Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
        Prayer weaponPrayer;
        if (isNotNull(weapon) && isZero(weapon.getName().toLowerCase().contains(strings[0]) ? 1 : 0) && !isNonZero(weapon.getName().toLowerCase().contains(strings[1]) ? 1 : 0)) {
            weaponPrayer = config.magePrayer().getPrayer();
        } else {
            weaponPrayer = config.rangePrayer().getPrayer();
        }

        List<Prayer> prayersToToggle = new ArrayList<>(List.of(protectionPrayer, weaponPrayer));
        if (togglePrayers(prayersToToggle, false)) {
            sleep(1);
        }

        togglePrayers(prayersToToggle, true);
        return true;
    }

    // Clicks every enabled prayer (or every prayer when load is set) and
    // returns whether any prayer was found disabled
    private boolean togglePrayers(List<Prayer> prayers, boolean load) {
        boolean handled = false;

        Iterator<Prayer> iterator = prayers.iterator();
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            Prayer prayer = iterator.next();
            if (isSame(prayer, Prayer.PROTECT_ITEM)) {
                continue;
            }

            if (isZero(Prayers.isEnabled(prayer) ? 1 : 0) && !isNonZero(load ? 1 : 0)) {
                if (isZero(Prayers.isEnabled(prayer) ? 1 : 0)) {
                    handled = true;
                }
            } else {
                Widget w = Widgets.get(prayer.getWidgetInfo());
                if (isNull(w)) {
                    continue;
                }

                WidgetPackets.widgetFirstOption(w);
            }
        }

        return handled;
    }

    @Subscribe
    public void onProjectileSpawned(ProjectileSpawned projectileSpawned) {
        if (isZero(client.isInInstancedRegion() ? 1 : 0)) {
            return;
        }

        ZulrahPhase phase = getPhase();
        if (isNull(phase)) {
            return;
        }

        if (isZero(phase.isIdle() ? 1 : 0)) {
            return;
        }

        Projectile p = projectileSpawned.getProjectile();
        if (isEqual(p.getId(), PROJECTILE_MAGIC_ID)) {
            pendingPrayer = Prayer.PROTECT_FROM_MAGIC;
        } else if (isEqual(p.getId(), PROJECTILE_MISSILES_ID)) {
            pendingPrayer = Prayer.PROTECT_FROM_MISSILES;
        }

    }

    private static String[] strings;
    private static int[] constants;

    static {
        initConstants();
        initStrings();
    }

    private static void initStrings() {
        strings = new String[2];
        strings[0] = xorDecode("", "");
        strings[1] = cipherDecode("", "");
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 1044;
        constants[3] = 1046;
        // Cipher.DECRYPT_MODE
        constants[4] = 2;
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String xorDecode(final String toDecode, final String keyText) {
        String decoding = new String(Base64.getDecoder().decode(toDecode.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] key = keyText.toCharArray();
        int k = constants[0];
        for (char c : decoding.toCharArray()) {
            sb.append((char) (c ^ key[k % key.length]));
            k += 1;
        }
        return String.valueOf(sb);
    }

    // Decrypts a Base64 string with a key derived from the hashed secret
    private static String cipherDecode(final String str, final String secKey) {
        try {
            SecretKeySpec secKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(secKey.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[4], secKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
