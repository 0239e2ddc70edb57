package zulrah.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.items.Inventory;

@Singleton
public class ZulrahGearResolver {
    private static final int EXCLUDED_ITEM_ID = 2550;
    private static final int MAX_ITEMS_PER_CALL = 7;

    private static final List<Integer> firstGearIds;
    private static final List<Integer> thirdGearIds;
    private static final List<Integer> secondGearIds;
    private static final List<List<Integer>> allGearSets;
    private final SquireZulrahConfig config;
    private static String[] decodedStrings;

    static {
        loadStrings();
        firstGearIds = Arrays.asList(4860, 4859, 4858, 4857, 4856, 4708);
        secondGearIds = Arrays.asList(4872, 4871, 4870, 4869, 4868, 4712);
        thirdGearIds = Arrays.asList(4878, 4877, 4876, 4875, 4874, 4714);
        allGearSets = Arrays.asList(firstGearIds, secondGearIds, thirdGearIds);
    }

    @Inject
    public ZulrahGearResolver(final SquireZulrahConfig squireZulrahConfig) {
        this.config = squireZulrahConfig;
    }

    public boolean equipGear(final int[] itemIds) {
        final List<Item> list = new ArrayList<Item>();
        for (final int itemId : itemIds) {
            list.addAll(Inventory.getAll(item -> item.getId() != EXCLUDED_ITEM_ID
                    && this.getEquivalentIds(itemId).contains(item.getId())));
        }
        if (list.isEmpty()) {
            return false;
        }
        for (int i = 0; i < Math.min(list.size(), MAX_ITEMS_PER_CALL); i++) {
            list.get(i).interact(action -> action != null
                    && (action.equals(decodedStrings[1])
                    || action.equals(decodedStrings[2])
                    || action.equals(decodedStrings[3])));
        }
        return true;
    }

    public int[] getActiveGearIds() {
        if (this.config.mageGear().getSelected().equals(decodedStrings[0])) {
            return this.getSelectedSetupIds(this.config.rangedGear());
        }
        return this.getSelectedSetupIds(this.config.mageGear());
    }

    public int[] getRangedGearIds() {
        return this.getSelectedSetupIds(this.config.rangedGear());
    }

    public int[] getSelectedSetupIds(final ConfigStorageBox<EquipmentSetup> configStorageBox) {
        final EquipmentSetup equipmentSetup = configStorageBox.selected(EquipmentSetup.class);
        int[] ids;
        if (equipmentSetup != null) {
            ids = equipmentSetup.getIds();
        }
        else {
            ids = new int[0];
        }
        return ids;
    }

    // The given id followed by every id of each gear set that contains it
    public List<Integer> getEquivalentIds(final int itemId) {
        final ArrayList<Integer> list = new ArrayList<Integer>();
        list.add(itemId);
        final Iterator<List<Integer>> iterator = allGearSets.iterator();
        while (iterator.hasNext()) {
            final List<Integer> gearSet = iterator.next();
            if (gearSet.contains(itemId)) {
                list.addAll(gearSet);
            }
        }
        return list;
    }

    private static void loadStrings() {
        decodedStrings = new String[4];
        decodedStrings[0] = decodeString("", "");
        decodedStrings[1] = decryptAes("", "");
        decodedStrings[2] = decodeString("", "");
        decodedStrings[3] = decryptAes("", "");
    }

    private static String decodeString(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (final char c : encoded.toCharArray()) {
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }
        return String.valueOf(sb);
    }

    private static String decryptAes(final String encoded, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
