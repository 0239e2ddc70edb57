package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.zulrah.SquireZulrah;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;

import net.runelite.api.Client;
import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;

/**
 * Blue marks the location the tracker computed. Green marks the stand tile of the current phase.
 */
public class ZulrahTileOverlay extends Overlay {
   private final ZulrahTracker zulrahTracker;
   private final Client client;
   private final SquireZulrah plugin;

   @Inject
   public ZulrahTileOverlay(Client client, SquireZulrah zulrah, ZulrahTracker zulrahTracker) {
      this.client = client;
      this.plugin = zulrah;
      this.zulrahTracker = zulrahTracker;
      this.setLayer(OverlayLayer.ABOVE_SCENE);
      this.setPosition(OverlayPosition.DYNAMIC);
   }

   public Dimension render(Graphics2D graphics) {
      if (this.plugin.isPaintDisabled()) {
         return null;
      } else if (this.client.isInInstancedRegion()) {
         WorldPoint zulrahLocation = this.zulrahTracker.getZulrahLocation();
         if (isNull(zulrahLocation)) {
            return null;
         } else {
            // Assumes currentPhase is set whenever the location is; the tracker sets and clears
            // the two together.
            LocalPoint phaseLocalPoint = LocalPoint.fromWorld(this.client, this.zulrahTracker.getCurrentPhase().getPhase().getStandTile(zulrahLocation));
            LocalPoint currentLocalPoint = LocalPoint.fromWorld(this.client, this.zulrahTracker.getZulrahLocation());
            if (isNotNull(currentLocalPoint) && !isNull(phaseLocalPoint)) {
               Polygon phaseTilePoly = Perspective.getCanvasTilePoly(this.client, phaseLocalPoint);
               // Green is drawn after blue, so it stays visible when both tiles coincide.
               OverlayUtil.renderPolygon(graphics, Perspective.getCanvasTilePoly(this.client, currentLocalPoint), Color.BLUE);
               OverlayUtil.renderPolygon(graphics, phaseTilePoly, Color.GREEN);
               return null;
            } else {
               return null;
            }
         }
      } else {
         return null;
      }
   }

   private static boolean isNull(Object o) {
      return o == null;
   }

   private static boolean isNotNull(Object o) {
      return o != null;
   }
}
