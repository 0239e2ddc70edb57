package gg.normetro.zulrah;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.zulrah.overlay.ZulrahInfoBox;

import lombok.Getter;
import lombok.Setter;

import zulrah.tasks.BoardBoatTask;
import zulrah.tasks.AttackZulrahTask;
import zulrah.tasks.ZulAndraTeleportTask;
import zulrah.tasks.HandleHouseTask;
import zulrah.tasks.OpenBankTask;
import zulrah.tasks.OpenBankTeleportTask;
import zulrah.tasks.PanicTeleportTask;
import zulrah.tasks.LootItemsTask;
import zulrah.tasks.MoveToSafespotTask;
import zulrah.tasks.TeleportOutTask;
import zulrah.tasks.PrayerHandlingTask;
import zulrah.tasks.UseImbuedHeartTask;
import zulrah.tasks.ReturnToZulandraTask;
import zulrah.tasks.ZulAndraTraversalTask;
import zulrah.tasks.WalkToBankDeathTask;
import zulrah.tasks.TeleportToZulAndraTask;
import zulrah.tasks.CureVenomTask;
import zulrah.tasks.DetectDeathTask;
import zulrah.tasks.DodgeMeleeTask;
import zulrah.tasks.DisablePrayersTask;
import zulrah.tasks.EatForSpaceTask;
import zulrah.tasks.DrinkBoostingPotionTask;
import zulrah.tasks.CollectItemsTask;
import zulrah.tasks.WithdrawTeleportTask;
import zulrah.tasks.ContinueDialog;
import zulrah.tasks.DrinkPotionTask;
import zulrah.tasks.EatingTask;
import zulrah.tasks.EnableRun;
import zulrah.tasks.EnterPortal;
import zulrah.tasks.EnableSpecTask;
import zulrah.tasks.EquipGearTask;
import zulrah.tasks.EquipMageGearTask;
import zulrah.tasks.EquipRecoilRing;
import zulrah.tasks.GearSwapTask;
import zulrah.tasks.WalkToBankTask;
import zulrah.tasks.WalkToZulrahTask;
import zulrah.tasks.TaskState;
import zulrah.tasks.ZulrahTracker;
import zulrah.tasks.ZulrahOrientationOverlay;
import zulrah.tasks.ZulrahTileOverlay;
import zulrah.tasks.BankTask;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.ChatMessageType;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

@PluginDescriptor(
        name = "Squire Zulrah",
        description = "Zulrah killing plugin",
        tags = {"zulrah", "helper", "squire"},
        enabledByDefault = false
)
public class SquireZulrah extends SquirePlugin
{
    @Inject
    private ZulrahTracker zulrahTracker;

    @Inject
    private SquireZulrahConfig config;

    @Inject
    private OverlayManager overlayManager;

    @Inject
    private ZulrahOrientationOverlay orientationOverlay;

    @Inject
    private ZulrahTileOverlay tileOverlay;

    @Inject
    private ZulrahInfoBox infoBox;

    @Inject
    private EventBus eventBus;

    @Getter
    @Setter
    private TaskState state = TaskState.DONE;

    @Getter
    @Setter
    private int startTick;

    @Getter
    @Setter
    private boolean active;

    @Getter
    @Setter
    private boolean lootReceived;

    @Getter
    private int bankingCount;

    @Provides
    SquireZulrahConfig provideConfig(ConfigManager manager)
    {
        return manager.getConfig(SquireZulrahConfig.class);
    }

    @Subscribe
    public void onNpcLootReceived(NpcLootReceived event)
    {
        lootReceived = true;
    }

    @Subscribe
    public void onChatMessage(ChatMessage event)
    {
        if (event.getType() != ChatMessageType.GAMEMESSAGE)
            return;

        if (!event.getMessage().equals(STRINGS[0]))
            return;

        state = TaskState.BANKING;
        bankingCount++;
    }

    @Override
    protected void onStart()
    {
        zulrahTracker.reset();
        active = false;
        lootReceived = false;
        state = TaskState.DONE;

        eventBus.register(zulrahTracker);
        overlayManager.add(infoBox);
        overlayManager.add(orientationOverlay);
        overlayManager.add(tileOverlay);
        startTick = Static.getClient().getTickCount();
    }

    @Override
    protected void onStop()
    {
        eventBus.unregister(zulrahTracker);
        overlayManager.remove(infoBox);
        overlayManager.remove(tileOverlay);
        overlayManager.remove(orientationOverlay);
    }

    private static int[] CONSTANTS;

    private static String[] STRINGS;

    static
    {
        initConstants();
        initStrings();
    }

    private static void initConstants()
    {
        CONSTANTS = new int[38];
        CONSTANTS[0] = 0x61 ^ 0x44;
        CONSTANTS[1] = (0x27 ^ 0x5a ^ (0x92 ^ 0xa0)) & (0x39 ^ 0x56 ^ (0xc ^ 0x2c) ^ -" ".length());
        CONSTANTS[2] = " ".length();
        CONSTANTS[3] = "  ".length();
        CONSTANTS[4] = "   ".length();
        CONSTANTS[5] = 1 ^ 0x70 ^ (0x53 ^ 0x26);
        CONSTANTS[6] = 4 ^ 1;
        CONSTANTS[7] = 9 ^ 0xf;
        CONSTANTS[8] = 46 + 167 - 111 + 75 ^ 86 + 16 - 54 + 134;
        CONSTANTS[9] = 0x37 ^ 0x3f;
        CONSTANTS[10] = 0xe6 ^ 0xad ^ (0x18 ^ 0x5a);
        CONSTANTS[11] = 0x3b ^ 0x31;
        CONSTANTS[12] = 0x41 ^ 0x4a;
        CONSTANTS[13] = 0x50 ^ 0x7c ^ (0x3b ^ 0x1b);
        CONSTANTS[14] = 0x3c ^ 0x31;
        CONSTANTS[15] = 99 + 163 - 189 + 106 ^ 77 + 100 - 55 + 67;
        CONSTANTS[16] = 8 ^ 7;
        CONSTANTS[17] = 0x73 ^ 0x24 ^ (0x1b ^ 0x5c);
        CONSTANTS[18] = 0x53 ^ 0x42;
        CONSTANTS[19] = 0x5a ^ 0x48;
        CONSTANTS[20] = 0x4e ^ 0x5d;
        CONSTANTS[21] = 0x81 ^ 0x95;
        CONSTANTS[22] = 140 + 168 - 132 + 1 ^ 158 + 103 - 251 + 154;
        CONSTANTS[23] = 0x43 ^ 0x58 ^ (0x25 ^ 0x28);
        CONSTANTS[24] = 85 + 62 - -18 + 6 ^ 12 + 143 - 46 + 79;
        CONSTANTS[25] = 154 + 138 - 223 + 114 ^ 61 + 9 - -40 + 65;
        CONSTANTS[26] = 0x6c ^ 0x3b ^ (0x64 ^ 0x2a);
        CONSTANTS[27] = 116 + 2 - 0 + 40 ^ 22 + 113 - 59 + 56;
        CONSTANTS[28] = 0x8a ^ 0x91;
        CONSTANTS[29] = 0x1e ^ 2;
        CONSTANTS[30] = 0x37 ^ 4 ^ (5 ^ 0x2b);
        CONSTANTS[31] = 0x21 ^ 0x25 ^ (0xad ^ 0xb7);
        CONSTANTS[32] = 0x5a ^ 0x4c ^ (0xce ^ 0xc7);
        CONSTANTS[33] = 0x28 ^ 0xb ^ "   ".length();
        CONSTANTS[34] = 0x3d ^ 0x79 ^ (0xfc ^ 0x99);
        CONSTANTS[35] = 0xdd ^ 0x98 ^ (0x45 ^ 0x22);
        CONSTANTS[36] = 0xc2 ^ 0x89 ^ (0xc ^ 0x64);
        CONSTANTS[37] = 0x8a ^ 0xae;
    }

    private static void initStrings()
    {
        STRINGS = new String[CONSTANTS[2]];
        STRINGS[CONSTANTS[1]] = dec("", "");
    }

    protected Class<?>[] tasks()
    {
        return new Class[]{
                AttackZulrahTask.class,
                BankTask.class,
                BoardBoatTask.class,
                CollectItemsTask.class,
                ContinueDialog.class,
                CureVenomTask.class,
                DetectDeathTask.class,
                DisablePrayersTask.class,
                DodgeMeleeTask.class,
                DrinkPotionTask.class,
                DrinkBoostingPotionTask.class,
                EatForSpaceTask.class,
                EatingTask.class,
                EnableRun.class,
                EnableSpecTask.class,
                EnterPortal.class,
                EquipGearTask.class,
                EquipMageGearTask.class,
                EquipRecoilRing.class,
                GearSwapTask.class,
                HandleHouseTask.class,
                LootItemsTask.class,
                MoveToSafespotTask.class,
                OpenBankTask.class,
                OpenBankTeleportTask.class,
                PanicTeleportTask.class,
                PrayerHandlingTask.class,
                ReturnToZulandraTask.class,
                TeleportOutTask.class,
                TeleportToZulAndraTask.class,
                UseImbuedHeartTask.class,
                WalkToBankDeathTask.class,
                WalkToBankTask.class,
                WalkToZulrahTask.class,
                WithdrawTeleportTask.class,
                ZulAndraTeleportTask.class,
                ZulAndraTraversalTask.class
        };
    }

    // Base64-decodes the input, then XORs each char with the repeating key.
    private static String dec(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = CONSTANTS[1];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = CONSTANTS[1];
        while (index < length)
        {
            char ch = chars[index];

            builder.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));
            ""
                    .length();
            keyIndex++;
            index++;
            "".length();
            if ("  ".length() == 0)
            {
                return null;
            }
        }
        return String.valueOf(builder);
    }
}
