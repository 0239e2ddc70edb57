/*
 * Decides, each time the task runs, whether to start an attack on the nearest NPC named by the
 * first decoded string, and issues that attack through interact(1). It reads combat state from the
 * inherited context: the last attack tick, the current phase and the projectile count. Its own
 * state is one field, the tick of the last chat message containing the second decoded string,
 * which the event bus updates through onChatMessage. Both strings are decoded once, when the class
 * is loaded.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Attacking zulrah", register = true, priority = 35)
public class AttackZulrahTask extends ZulrahCombatTask {
    /**
     * Both strings are decoded during static initialisation; if decrypt fails it returns null, and
     * that element is null.
     */
    private static final String[] STRINGS = {
            decrypt("kBMhy9ls6Dc=", "xUAYK"),
            decrypt("XGXEbPE/5tA=", "xYHRB")
    };

    private final SquireZulrah zulrah;
    /**
     * Holds the game tick of the latest matching chat message. It starts at 0, so before any such
     * message arrives only a tick count of 0 or 1 blocks an attack.
     */
    private int lastChatTick;

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        if(event.getMessage().contains(STRINGS[1])) {
            this.lastChatTick = this.client.getTickCount();
        }
    }

    @Inject
    protected AttackZulrahTask(SquireZulrah zulrah, ZulrahTracker tracker, Client client, SquireZulrahConfig config) {
        super(tracker, client, config);
        this.zulrah = zulrah;
    }

    @Override
    public boolean execute() {
        // Throttles attacks: a gap of 0 or 1 ticks since the last attack blocks a new one. For
        // example, a last attack at tick 100 blocks ticks 100 and 101, and tick 102 may attack.
        if (this.client.getTickCount() - this.context.getLastAttackTick() <= 1) {
            return false;
        }

        final NPC zulrah = NPCs.getNearest(STRINGS[0]);
        // Skips while the NPC plays its idle animation or is dead.
        if (zulrah != null && zulrah.getAnimation() != ZulrahTracker.IDLE_ANIMATION && !zulrah.isDead()) {
            final Player me = Players.getLocal();

            final ZulrahPhase currentPhase = this.context.getCurrentPhase().getPhase();

            // In the INITIAL phase, moving blocks the attack. In JAD_PHASE_W, a projectile count
            // of 8 or more blocks it.
            if (me.isMoving() && currentPhase == ZulrahPhase.INITIAL) {
                return false;
            } else if (currentPhase == ZulrahPhase.JAD_PHASE_W) {
                if (this.context.getProjectileCount() >= 8) {
                    return false;
                }
            }

            // Attacks only when the player is not already interacting and at least two ticks have
            // passed since the matching chat message.
            if (me.getInteracting() == null && this.client.getTickCount() - this.lastChatTick > 1) {
                if (me.isMoving() && currentPhase == ZulrahPhase.MAGMA_CENTER_NW) {
                    return false;
                }
                zulrah.interact(1);
                sleep(1);
                // Returning true reports that an attack was issued on this run.
                return true;
            }
        }
        return false;
    }

    // Base64 text, DES-decrypted with the first 8 bytes of the key's MD5 digest.
    private static String decrypt(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
