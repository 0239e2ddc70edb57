/*
 * Drives each fight task and the banking switch through a Game harness. Each test sets Zulrah and
 * the player in a state, moves the tick count or adds projectiles, objects and settings, then
 * calls run() and checks what it returned, the player's destination, the logged clicks or the
 * plugin's active flag. Each test builds its own Game, so nothing carries over from one test to
 * the next.
 */
package zulrah.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

import org.junit.jupiter.api.Test;

/**
 * The branches by which the fight's and the trip's tasks decide when to act.
 */
class TaskRulesTest
{
	@Test
	void attackWaitsTwoTicksAfterZulrahAttacksAndHoldsWhileMovingAtTheStart() throws Exception
	{
		Game game = Game.inInstance();
		game.spawnZulrah();
		AttackZulrahTask attack = game.task(AttackZulrahTask.class);
		game.host.animate(game.zulrah, ZulrahTracker.ATTACK_ANIMATION);
		// The attack animation is played before this read, so the ticks below count from the tick
		// of Zulrah's attack.
		int attackTick = game.client.getTickCount();
		game.client.setTickCount(attackTick + 1);
		// One tick after the attack, run() still returns false.
		assertFalse(attack.run());
		game.client.setTickCount(attackTick + 2);
		// At two ticks the only thing holding the attack back is the walk the player has been
		// given.
		game.me().setDestination(game.me().getWorldLocation().dx(1));
		assertFalse(attack.run());
		game.me().setDestination(null);
		assertTrue(attack.run());
		// Client.log writes a non-String action without quotes, so an interact on Zulrah with the
		// number 1 is logged as "Zulrah [1]".
		assertTrue(game.logged("Zulrah [1]"));
	}

	@Test
	void attackHoldsLateInTheJadPhase() throws Exception
	{
		Game game = Game.inInstance();
		game.toJadPhase();
		AttackZulrahTask attack = game.task(AttackZulrahTask.class);
		game.host.animate(game.zulrah, ZulrahTracker.ATTACK_ANIMATION);
		game.client.setTickCount(game.client.getTickCount() + 2);
		// Seven projectiles of id 1046 still leave the attack free, as the next assertion shows.
		for (int i = 0; i < 7; i++)
		{
			game.host.projectile(1046);
		}
		assertTrue(attack.run());
		game.host.projectile(1044);
		// An eighth projectile, of id 1044, makes the attack hold.
		assertFalse(attack.run());
	}

	@Test
	void jadSafeSpotOnceTenProjectilesCame() throws Exception
	{
		Game game = Game.inInstance();
		game.toJadPhase();
		MoveToSafespotTask move = game.task(MoveToSafespotTask.class);
		WorldPoint stand = ZulrahPhase.JAD_PHASE_W.getStandTile(game.center());
		game.me().setWorldLocation(stand);
		game.me().setDestination(null);
		game.host.animate(game.zulrah, ZulrahTracker.ATTACK_ANIMATION);
		// Nine projectiles come after the animation; with these the player stays on the
		// JAD_PHASE_W stand tile.
		for (int i = 0; i < 9; i++)
		{
			game.host.projectile(1046);
		}
		move.run();
		assertNull(game.me().getDestination());
		// The tenth projectile sends the player to stand tile C of the instance.
		game.host.projectile(1044);
		move.run();
		assertEquals(ZulrahPhase.StandTile.C.toWorld(game.center()), game.me().getDestination());
	}

	@Test
	void neverWalksOntoAGasCloud() throws Exception
	{
		Game game = Game.inInstance();
		game.spawnZulrah();
		MoveToSafespotTask move = game.task(MoveToSafespotTask.class);
		WorldPoint stand = ZulrahPhase.INITIAL.getStandTile(game.center());
		// A size 3 cloud from one tile south-west of the stand tile covers it from dx -1 to +1 and
		// dy -1 to +1, so the stand tile lies at its centre.
		GameObject cloud = new GameObject(11700, "Toxic cloud", stand.dx(-1).dy(-1), 3);
		game.client.getTileObjects().add(cloud);
		move.run();
		assertNull(game.me().getDestination());
		game.client.getTileObjects().remove(cloud);
		move.run();
		// Once the cloud is gone, the same run walks to the stand tile.
		assertEquals(stand, game.me().getDestination());
	}

	@Test
	void prayerFollowsTheProjectilesOnlyInTheJadPhase() throws Exception
	{
		Game game = Game.inInstance();
		game.spawnZulrah();
		PrayerHandlingTask prayers = game.task(PrayerHandlingTask.class);
		// Outside the Jad phase, projectile 1044 brings a click on Protect from Missiles and none
		// on Protect from Magic.
		game.host.projectile(1044);
		// The log is cleared before each run so that only the clicks of that run are checked.
		game.log().clear();
		prayers.run();
		assertTrue(game.logged(JobsTest.clicked(Prayer.PROTECT_FROM_MISSILES)));
		assertFalse(game.logged(JobsTest.clicked(Prayer.PROTECT_FROM_MAGIC)));

		game.toJadPhase();
		game.host.projectile(1044);
		game.log().clear();
		prayers.run();
		// In the Jad phase the same projectile id brings Protect from Magic, and 1046 brings
		// Protect from Missiles.
		assertTrue(game.logged(JobsTest.clicked(Prayer.PROTECT_FROM_MAGIC)));
		game.host.projectile(1046);
		game.log().clear();
		prayers.run();
		assertTrue(game.logged(JobsTest.clicked(Prayer.PROTECT_FROM_MISSILES)));
	}

	@Test
	void dodgeStepsOnlyOnAKnownOrientationSumAndATickAfterAnUnknownOne() throws Exception
	{
		Game game = Game.inInstance();
		game.spawnZulrah();
		// Zulrah must first surface at GREEN_EAST_NE before the tracker accepts MAGMA_CENTER_NW.
		game.surface(ZulrahPhase.GREEN_EAST_NE);
		game.surface(ZulrahPhase.MAGMA_CENTER_NW);
		DodgeMeleeTask dodge = game.task(DodgeMeleeTask.class);
		WorldPoint left = ZulrahPhase.MAGMA_CENTER_NW.getStandTile(game.center());
		game.me().setWorldLocation(left);
		game.me().setDestination(null);
		int tick = game.client.getTickCount();

		game.zulrah.setOrientation(1024);
		// The two orientations add to 1024 + (1024 + 919 - 2048) = 919; for this sum run() claims
		// the tick but sets no destination.
		game.me().setOrientation(1024 + 919 - 2048);
		assertTrue(dodge.run());
		assertNull(game.me().getDestination());

		// Now they add to 1024 + 919 = 1943: on the same tick plus one there is still no step.
		game.me().setOrientation(919);
		game.client.setTickCount(tick + 1);
		assertTrue(dodge.run());
		assertNull(game.me().getDestination());
		game.client.setTickCount(tick + 2);
		assertTrue(dodge.run());
		// Two ticks on from the first run, the step goes one tile west and three south of the
		// MAGMA_CENTER_NW stand tile.
		assertEquals(left.dx(-1).dy(-3), game.me().getDestination());
	}

	@Test
	void specOnlyWhenHurtAndCharged() throws Exception
	{
		Game game = Game.inInstance();
		game.client.getEquipment().put(EquipmentInventorySlot.WEAPON, new Item(12926, "Toxic blowpipe"));
		game.spawnZulrah();
		EnableSpecTask spec = game.task(EnableSpecTask.class);
		// At 90 of 99 hitpoints run() refuses even with the full 100 energy that Client starts
		// with.
		game.client.setSkill(Skill.HITPOINTS, 99, 90);
		assertFalse(spec.run());
		game.client.setSkill(Skill.HITPOINTS, 99, 89);
		// At 89 hitpoints the energy decides: 49 is too little, 50 is enough, and the run turns
		// the special attack on.
		game.client.setSpecEnergy(49);
		assertFalse(spec.run());
		game.client.setSpecEnergy(50);
		assertTrue(spec.run());
		assertTrue(game.client.isSpecEnabled());
	}

	@Test
	void bankingWaitsForTheSettingAndTheDonePhase() throws Exception
	{
		Game game = Game.at(JobsTest.FEROX_BANK);
		game.set("bankLoadout", new ConfigStorageBox<>("Zulrah", new BankLoadout(385)));
		// With the bank setting off, the plugin stays inactive even though a loadout is stored.
		game.set("bank", false);
		game.tick(1);
		assertFalse(game.host.plugin.isActive());

		game.set("bank", true);
		// With the setting on, the plugin only becomes active once the state has moved from
		// BANKING to DONE.
		game.host.plugin.setState(TaskState.BANKING);
		game.tick(1);
		assertFalse(game.host.plugin.isActive());

		game.host.plugin.setState(TaskState.DONE);
		game.tick(1);
		assertTrue(game.host.plugin.isActive());
	}
}
