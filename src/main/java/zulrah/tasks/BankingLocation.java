/*
 * Places to bank, each with the map regions that count as being there and a travel step for the
 * task loop to call.
 */
package zulrah.tasks;

import java.util.List;
import java.util.function.BooleanSupplier;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

/**
 * Where the plug-in banks: the regions of the bank and how to travel there.
 */
@Getter
@AllArgsConstructor
public enum BankingLocation
{
	FEROX_ENCLAVE(List.of(12344, 12600), () ->
	{
		Movement.walkTo(BankLocation.FEROX_ENCLAVE.getArea());
		// Reports success right after the walk is started, whether or not the player has arrived.
		return true;
	});

	private final List<Integer> regionIds;
	private final BooleanSupplier travelAction;
}
