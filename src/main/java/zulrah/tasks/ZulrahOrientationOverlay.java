package zulrah.tasks;

import com.google.inject.Inject;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Perspective;
import net.runelite.api.Player;
import net.runelite.api.Point;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.unethicalite.api.entities.Players;

/**
 * Draws debug text over the tracked NPC: its orientation, the player's orientation and their sum.
 */
public class ZulrahOrientationOverlay extends Overlay {
   private static String[] STRINGS;
   private final ZulrahTracker zulrahTracker;
   private final Client client;

   @Inject
   public ZulrahOrientationOverlay(Client client, ZulrahTracker zulrahTracker) {
      this.client = client;
      this.zulrahTracker = zulrahTracker;
      this.setLayer(OverlayLayer.ABOVE_SCENE);
      this.setPosition(OverlayPosition.DYNAMIC);
   }

   public Dimension render(Graphics2D graphics) {
      NPC zulrahNpc = this.zulrahTracker.getZulrahNpc();
      if (isNull(zulrahNpc)) {
         return null;
      } else {
         Player player = Players.getLocal();
         if (isNull(player)) {
            return null;
         } else {
            // The sum is plain addition with no wrap, so 1536 and 1024 show as 2560. If STRINGS[0]
            // is null, String.format throws NullPointerException.
            String debugText = String.format(STRINGS[0], zulrahNpc.getOrientation(), player.getOrientation(), zulrahNpc.getOrientation() + player.getOrientation());
            Point canvasTextLocation = Perspective.getCanvasTextLocation(this.client, graphics, zulrahNpc.getLocalLocation(), debugText, 1);
            if (!isNull(canvasTextLocation)) {
               graphics.drawString(debugText, canvasTextLocation.getX(), canvasTextLocation.getY());
            }
            return null;
         }
      }
   }

   private static boolean isNull(Object o) {
      return o == null;
   }

   static {
      initStrings();
   }

   /**
    * Uses the same MD5-derived Blowfish key scheme as the tracker, and returns null on any
    * failure.
    */
   private static String decrypt(String data, String key) {
      String decryptedData = null;

      try {
         MessageDigest digest = MessageDigest.getInstance("MD5");
         byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
         SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         cipher.init(Cipher.DECRYPT_MODE, keySpec);
         decryptedData = new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return decryptedData;
   }

   /**
    * Filled once when the class loads. A failed decrypt leaves STRINGS[0] null for the whole run.
    */
   private static void initStrings() {
      STRINGS = new String[1];
      STRINGS[0] = decrypt("/mAQgzCMI77pffjbJQzBXhcg2FFIpruv1eE1sN/muQ0IjOgtvoBDag==", "DFIJX");
   }
}
