package zulrah.tasks;

import java.util.Comparator;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

@Singleton
public class PlayerRegionHelper
{
    @Inject
    private Client client;

    public int getCurrentRegionId() {
        WorldPoint worldLocation = this.client.getLocalPlayer().getWorldLocation();
        LocalPoint localLocation = this.client.getLocalPlayer().getLocalLocation();
        if (this.client.isInInstancedRegion()) {
            return WorldPoint.fromLocalInstance(this.client, localLocation).getRegionID();
        }
        return worldLocation.getRegionID();
    }

    public boolean isInRegion(final int regionId) {
        return this.getCurrentRegionId() == regionId;
    }

    public boolean isInMapRegions(final int regionId) {
        for (final int mapRegion : this.client.getMapRegions()) {
            if (mapRegion == regionId) {
                return true;
            }
        }
        return false;
    }

    // Instance copy of the point on the current plane closest to the local player
    public WorldPoint findNearestWorldPoint(final RegionPoint regionPoint) {
        final Client client = Static.getClient();
        return WorldPoint.toLocalInstance(client, regionPoint.toWorld()).stream()
                .filter(worldPoint -> worldPoint.getPlane() == client.getPlane())
                .min(Comparator.comparingInt(worldPoint -> worldPoint.distanceTo(Players.getLocal())))
                .orElse(null);
    }
}
