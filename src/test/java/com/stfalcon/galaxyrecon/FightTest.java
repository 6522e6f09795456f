/*
 * Drives campaign levels end to end under Robolectric. Each test clears the SceneManager
 * singleton, starts the game through Launcher, taps to the main menu, sets the level and the
 * random seed, and loads the level. It then plays simulated time with Launcher.play while sending
 * touches to the two on-screen sticks or calling game objects directly. Helpers reach the
 * GameScene singleton, attach enemies made by EnemyFactory, drop pooled pickups by the hero, and
 * read private fields by reflection. The assertions cover kills, waves, bonuses, perks, win and
 * loss conditions and the boss's attacks.
 */
package com.stfalcon.galaxyrecon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.stfalcon.galaxyrecon.factories.EnemyFactory;
import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.managers.AudioManager;
import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.SceneManager;
import com.stfalcon.galaxyrecon.objects.Level;
import com.stfalcon.galaxyrecon.objects.Player;
import com.stfalcon.galaxyrecon.objects.Wave;
import com.stfalcon.galaxyrecon.objects.basic_objects.BasicPerk;
import com.stfalcon.galaxyrecon.objects.basic_objects.PerkWithRegion;
import com.stfalcon.galaxyrecon.objects.basic_objects.PerksType;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleDroppedOutStuff;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleGun;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleDroppedOutStuff.POOL_TYPE;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.zombies.SimpleZombieEnemy;
import com.stfalcon.galaxyrecon.objects.subjects.BlockBox;
import com.stfalcon.galaxyrecon.objects.subjects.Subject;
import com.stfalcon.galaxyrecon.scenes.ConversationScene;
import com.stfalcon.galaxyrecon.scenes.GameScene;
import com.stfalcon.galaxyrecon.scenes.WinningScene;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Playing a campaign level: the fights. */
@RunWith(RobolectricTestRunner.class)
public class FightTest {
	/** The right stick's centre (camera coordinates). */
	static final float RX = 631, RY = 406;
	/** The left stick's centre (camera coordinates). */
	static final float LX = 90, LY = 390;

	/** Game singletons outlive the activity between the methods of this class: SceneManager keeps the old engine. */
	@Before
	public void forgetTheLastRun() throws Exception {
		// sInstance is static, so set(null, null) ignores its owner argument and only clears the
		// stored instance.
		java.lang.reflect.Field scenes = SceneManager.class.getDeclaredField("sInstance");
		scenes.setAccessible(true);
		scenes.set(null, null);
	}

	/** The saves of this method's game end before the next method's game starts, as with a process that ended. */
	@After
	public void awaitSaves() {
		Launcher.awaitSaves();
	}

	/** Starts the game, reaches the main menu by taps, then starts campaign level n (1-based) as the weapon shop does. */
	private static GameActivity startLevel(int n) {
		GalaxyReconApp.firstRun = false; // the first run's daily-reward popup is StartTest's
		GameActivity activity = Launcher.start();
		// Each tap is followed by played seconds, so the scene it leads to is up before the next
		// tap lands.
		Launcher.play(activity, 8);
		Launcher.tap(activity, 300, 240);
		Launcher.play(activity, 3);
		Launcher.tap(activity, 300, 240);
		Launcher.play(activity, 10);
		// the weapon shop makes a new player buy the shotgun before level 2
		ProgressManager.getInstance().getGunByType(GunFactory.PlayerGuns.SHOTGUN).setCurrentCount(1);
		// setCurrentLevel takes a zero-based index, so startLevel(2) sets index 1; the win checks
		// below read getLevel(n - 1) for the same reason.
		ProgressManager.getInstance().setCurrentLevel(n - 1);
		GalaxyReconApp.getInstance().random.setSeed(8); // the same enemy moves on every run
		// The level is loaded only after the seed and the current level are set, so both take
		// effect in the scene it builds; the 6 s that follow let it finish loading.
		SceneManager.getInstance().loadLoadingScene(0);
		Launcher.play(activity, 6);
		return activity;
	}

	/** Taps through the conversation on screen, as a player does. */
	private static void talk(GameActivity activity) {
		// The cap of 40 taps keeps a conversation that never closes from hanging the test; when no
		// conversation is up, no tap is made.
		for (int i = 0; i < 40 && game().getChildScene() instanceof ConversationScene; i++) {
			Launcher.tap(activity, 300, 200);
		}
	}

	private static GameScene game() {
		return GameScene.getInstance();
	}

	/**
	 * The code picks the enemy kind in EnemyFactory, and (x, y) is a map point; attaching it to
	 * the running level makes it take part in the level's updates.
	 */
	private static SimpleEnemy enemy(int code, float x, float y) {
		SimpleEnemy enemy = EnemyFactory.getEnemy(x, y, code);
		game().level.attachEnemy(enemy);
		return enemy;
	}

	/** Drops a pooled pickup at the player's feet, as DropFactory's callers do. */
	private static SimpleDroppedOutStuff drop(POOL_TYPE type) {
		return drop(type, 0);
	}

	/** Drops a pooled pickup dx to the right of the player's feet. */
	private static SimpleDroppedOutStuff drop(POOL_TYPE type, float dx) {
		// The pool is addressed by the enum's ordinal. newX and newY are set before init, and init
		// runs before the pickup goes on the bonus layer; drop(CASH, 300) puts it 300 px right of
		// the hero's centre.
		SimpleDroppedOutStuff stuff = (SimpleDroppedOutStuff) game().dropedStafConstructor.createObject(type.ordinal());
		float[] at = game().getPlayer().getSceneCenterCoordinates();
		stuff.newX = at[0] + dx;
		stuff.newY = at[1];
		stuff.init();
		stuff.attachOnLayer(game().bonusLayer);
		return stuff;
	}

	/** Holds the right stick towards the nearest living enemy, re-aiming every tenth of a second without lifting the thumb, as a player does. */
	private static void fight(GameActivity activity, float seconds) {
		// The thumb goes down once at the stick's centre, and only ACTION_MOVE events follow until
		// the end, so the stick stays held for the whole fight.
		Launcher.touch(activity, MotionEvent.ACTION_DOWN, RX, RY);
		// Steps of 0.1 s each; 25 seconds gives about 250 aim-and-play steps, because float sums
		// may add one.
		for (float t = 0; t < seconds; t += 0.1f) {
			float[] me = game().getPlayer().getSceneCenterCoordinates();
			SimpleEnemy target = null;
			float best = Float.MAX_VALUE;
			// Scans the object layer for the nearest living enemy that is not an ally, comparing
			// squared distances so that no square root is taken per enemy.
			for (int i = 0; i < game().objectLayer.getChildCount(); i++) {
				if (game().objectLayer.getChildByIndex(i) instanceof SimpleEnemy) {
					SimpleEnemy enemy = (SimpleEnemy) game().objectLayer.getChildByIndex(i);
					float[] at = enemy.getSceneCenterCoordinates();
					float d = (at[0] - me[0]) * (at[0] - me[0]) + (at[1] - me[1]) * (at[1] - me[1]);
					if (enemy.isAlive() && !enemy.isAlly && d < best) {
						best = d;
						target = enemy;
					}
				}
			}
			// With no target the thumb goes back to the stick's centre, which gives no deflection,
			// but it stays down.
			if (target == null) {
				Launcher.touch(activity, MotionEvent.ACTION_MOVE, RX, RY);
			} else {
				float[] at = target.getSceneCenterCoordinates();
				float len = (float) Math.sqrt(best);
				// The aim is the unit vector to the target scaled to 50 px from the stick's
				// centre; for an enemy at (+300, -400) from the hero, len is 500 and the thumb
				// goes to (RX + 30, RY - 40).
				Launcher.touch(activity, MotionEvent.ACTION_MOVE, RX + 50 * (at[0] - me[0]) / len, RY + 50 * (at[1] - me[1]) / len);
			}
			Launcher.play(activity, 0.1f);
		}
		// After the thumb is lifted, one more STEP is played so the release is handled before the
		// test goes on.
		Launcher.touch(activity, MotionEvent.ACTION_UP, RX, RY);
		Launcher.play(activity, Launcher.STEP);
	}

	@Test
	public void fightsTheWavesWithTheRightStick() {
		GameActivity activity = startLevel(2);
		talk(activity);
		Level level = game().level;
		Wave first = level.currentWave;
		// wave 1 comes from the north: hold the right stick up
		fight(activity, 25);
		// At least three kills and some experience show that the held stick fired and hit.
		assertTrue("killed " + level.dieEnemyCount, level.dieEnemyCount >= 3);
		assertTrue(game().getPlayer().getExperience() > 0);
		// The check is on identity, so a different Wave object must be current after the fight.
		assertNotSame(first, level.currentWave);
	}

	@Test
	public void aWaveEndsOnlyWhenAllItsEnemiesCameAndDied() {
		GameActivity activity = startLevel(11); // wave 1: an enemy every 1.33 s, each hittable 1 s after it comes
		talk(activity);
		// isGod is set for the whole run, as in the other tests that play long stretches.
		game().getPlayer().isGod = true;
		Level level = game().level;
		Wave first = level.currentWave;
		// The wave's enemy count is read before any kills, for comparison at the end.
		int size = level.mCurrentWaveEnemyCount;
		// 300 steps of 0.1 s cap the wait at 30 s; the loop ends as soon as currentWave is another
		// object.
		for (int i = 0; i < 300 && level.currentWave == first; i++) { // each comer dies as soon as he can be hit
			Launcher.play(activity, 0.1f);
			level.killAllEnemies();
		}
		// Equal counts show the wave changed only after as many deaths as it had enemies, none
		// fewer.
		assertEquals(size, level.dieEnemyCount);
	}

	@Test
	public void pickedUpBonusesTakeEffect() {
		GameActivity activity = startLevel(2);
		talk(activity);
		Player player = game().getPlayer();
		// Health is lowered by 50 first, so the health bonus has room to raise it.
		player.addHealth(-50);
		float health = player.getCurrentHealth();
		drop(POOL_TYPE.HEALTH_BONUS);
		drop(POOL_TYPE.DAMAGE_BONUS);
		drop(POOL_TYPE.SPEED_BONUS);
		drop(POOL_TYPE.FIRERATE_BONUS);
		drop(POOL_TYPE.INVISIBLE_BONUS);
		// Half a second of play lets the hero collect the five pickups lying at his feet.
		Launcher.play(activity, 0.5f);
		assertTrue(player.getCurrentHealth() > health);
		assertTrue(player.getBonusDamage() > 1);
		assertTrue(player.getBonusSpeed() > 1);
		assertTrue(player.getBonusFireRate() > 1);
		assertTrue(player.isInvisible());

		float[] me = player.getSceneCenterCoordinates();
		// The enemy is placed 200 px right of the hero, and 0.2 s of play comes before the freeze
		// pickup, so the enemy is in the level when it takes effect.
		SimpleEnemy frozen = enemy(0, me[0] + 200, me[1]);
		Launcher.play(activity, 0.2f);
		drop(POOL_TYPE.FREEZE_BONUS);
		Launcher.play(activity, 1.5f);
		// isFrozen is private, so it is read through the reflective field helper.
		assertTrue((Boolean) field(frozen, "isFrozen"));

		SimpleEnemy scared = enemy(0, me[0] - 200, me[1]);
		Launcher.play(activity, 0.2f);
		drop(POOL_TYPE.FEAR_BONUS);
		Launcher.play(activity, 0.5f);
		assertTrue(scared.isFearInfected);

		// chaos: the 5 nearest bad guys become friends
		List<SimpleEnemy> crowd = new ArrayList<>(List.of(frozen, scared));
		for (int i = 0; i < 7; i++) {
			// Seven more enemies stand in a row 40 px apart, from 100 to 340 px right of the hero
			// and 150 px off his row, which makes a crowd of nine with the frozen and scared ones.
			crowd.add(enemy(0, me[0] + 100 + 40 * i, me[1] - 150));
		}
		Launcher.play(activity, 0.2f);
		drop(POOL_TYPE.CHAOS_BONUS);
		Launcher.play(activity, 0.5f);
		int allies = 0;
		for (SimpleEnemy enemy : crowd) {
			allies += enemy.isAlly ? 1 : 0;
		}
		// Exactly five of the nine must be allies, no more.
		assertEquals(5, allies);

		// The ally count is read before the tower pickup so that exactly one new ally can be
		// checked.
		int before = game().level.attachedAllies.size();
		drop(POOL_TYPE.FRIENDLY_TOWER);
		Launcher.play(activity, 0.5f);
		assertEquals(before + 1, game().level.attachedAllies.size());
	}

	/** As the perk menu takes a perk. */
	private static void takePerk(PerksType type) {
		// Activates the perk directly, without going through the perk menu's scene.
		new PerkWithRegion(new BasicPerk(null, type, 0)).activate();
	}

	@Test
	public void perksThatLengthenBonusesLengthenTheTimeLeft() {
		GameActivity activity = startLevel(2);
		talk(activity);
		Player player = game().getPlayer();
		// The cash lies 300 px right of the hero, so he does not pick it up and its lying time
		// runs down.
		SimpleDroppedOutStuff lying = drop(POOL_TYPE.CASH, 300);
		drop(POOL_TYPE.DAMAGE_BONUS);
		Launcher.play(activity, 1.6f); // 10 s each: 9 s of the drop's and 8.4 s of the bonus's left
		takePerk(PerksType.LONGER_BONUSES_LAYING);
		takePerk(PerksType.LONGER_BONUSES_ACTIVATED);
		Launcher.play(activity, 3);
		// 4.6 s into the run both are still active, because the perks came before either ran out.
		assertTrue((Boolean) field(lying, "isActive"));
		assertTrue(player.getBonusDamage() > 1);
		// With times left stretched 1.5 times, 9 s becomes 13.5 s and 8.4 s becomes 12.6 s; 3 + 11
		// = 14 s of play after the perks is past both.
		Launcher.play(activity, 11); // 1.5 times the time left is past
		assertFalse((Boolean) field(lying, "isActive"));
		// The damage bonus is back to exactly 1, with a delta of 0.
		assertEquals(1, player.getBonusDamage(), 0);
	}

	@Test
	public void theHolderPerkEnlargesEachGunOnce() {
		GameActivity activity = startLevel(2);
		talk(activity);
		Player player = game().getPlayer();
		int holder = player.mCurrentGun.getAmmoHolderAmount(); // the shotgun's
		takePerk(PerksType.INCREASE_HOLDER);
		// The int cast truncates: a holder of 10 would become (int) 12.5 = 12.
		assertEquals((int) (holder * 1.25f), player.mCurrentGun.getAmmoHolderAmount());
		player.endOfTemporaryGun(); // as when the shotgun runs dry: the pistol again
		SimpleGun pistol = player.mCurrentGun;
		// The pistol's holder is read after the switch so the last check can show it is unchanged.
		int pistolHolder = pistol.getAmmoHolderAmount();
		drop(POOL_TYPE.GUN); // a new shotgun, with a holder's worth of ammo
		Launcher.play(activity, 0.5f);
		// A shotgun picked up after the perk gets the enlarged holder, and it comes filled to that
		// size.
		assertEquals((int) (holder * 1.25f), player.mCurrentGun.getAmmoHolderAmount());
		assertEquals((int) (holder * 1.25f), player.mCurrentGun.getAmmoCount());
		player.endOfTemporaryGun();
		// Switching back must leave the pistol's holder as it was when read above, so the perk
		// does not reach the pistol.
		assertEquals(pistolHolder, pistol.getAmmoHolderAmount());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void slowAndBigZombiesMumbleAsTheOtherZombiesDo() {
		startLevel(2);
		float[] me = game().getPlayer().getSceneCenterCoordinates();
		// The private map from enemy type to sounds gives the list of zombie sounds.
		List<Sound> mumbles = ((Map<Integer, ArrayList<Sound>>) field(AudioManager.getInstance(), "mGameEnemiesSoundsMap")).get(SimpleZombieEnemy.type);
		for (int code : new int[] {EnemyFactory.SLOW_ZOMBIE_ENEMY, EnemyFactory.BIG_1_ZOMBIE_ENEMY}) {
			// Every zombie sound is stopped first, so a sound found playing afterwards comes from
			// this call.
			mumbles.forEach(Sound::stop);
			AudioManager.getInstance().onEnemyMumbuling(enemy(code, me[0] + 300, me[1])); // as it walks, and when it dies
			// mPlaying is a private field of the sound, read by reflection.
			assertTrue("enemy " + code, mumbles.stream().anyMatch(sound -> (Boolean) field(sound, "mPlaying")));
		}
	}

	@Test
	public void aHeroFrozenAgainWhileStillFrozenThaws() {
		GameActivity activity = startLevel(2);
		talk(activity);
		Player player = game().getPlayer();
		player.freeze(); // as an enemy's freezing shot does
		// The second freeze comes 2 s after the first, and 8 s more are played before the check,
		// 10 s in all.
		Launcher.play(activity, 2);
		player.freeze(); // a second shot while the frost is still on
		Launcher.play(activity, 8);
		assertFalse((Boolean) field(player, "isFrozen"));
	}

	@Test
	public void droppedCashGoldAndGunsArePickedUp() {
		GameActivity activity = startLevel(2);
		talk(activity);
		Player player = game().getPlayer();
		int cash = ProgressManager.getInstance().getPlayerProgress().cashCount;
		int gold = ProgressManager.getInstance().getPlayerProgress().goldCount;
		SimpleDroppedOutStuff coin = drop(POOL_TYPE.CASH);
		((com.stfalcon.galaxyrecon.objects.dropped_loot.CashBonus) coin).cash = 10;
		SimpleDroppedOutStuff goldCoin = drop(POOL_TYPE.GOLD);
		((com.stfalcon.galaxyrecon.objects.dropped_loot.GoldBonus) goldCoin).gold = 10;
		int ammo = player.mCurrentGun.getAmmoCount();
		drop(POOL_TYPE.GUN);
		Launcher.play(activity, 0.5f);
		assertEquals(cash + 10, ProgressManager.getInstance().getPlayerProgress().cashCount);
		assertEquals(gold + 10, ProgressManager.getInstance().getPlayerProgress().goldCount);
		// Only the cash pickup counts towards earnedCashInGame, so it is 10, not 20.
		assertEquals(10, player.earnedCashInGame);
		// the only gun bought is the shotgun in hand: its pickup tops up the ammo
		assertTrue(player.mCurrentGun.getAmmoCount() > ammo);

	}

	@Test
	public void conversationsTypeAdvanceByTapAndAreRemembered() {
		GameActivity activity = startLevel(2);
		assertTrue(game().getChildScene() instanceof ConversationScene);
		Launcher.tap(activity, 300, 200);
		// Launcher.show renders the scene's entities as text; the check looks for the line quoted
		// as a text entity.
		assertTrue(Launcher.show(activity).contains("text \"They are coming from the north. Get ready.\""));
		Launcher.tap(activity, 300, 200);
		Launcher.tap(activity, 300, 200);
		assertTrue(Launcher.show(activity).contains("text \"I was born ready.\""));
		Launcher.tap(activity, 300, 200);
		assertFalse(game().getChildScene() instanceof ConversationScene);
		assertFalse(game().mIsPause);
		// The dialogue is remembered by its first line's text in the saved progress.
		assertTrue(ProgressManager.getInstance().isDialogShowed("They are coming from the north. Get ready."));
	}

	@Test
	public void aTimeLimitIsWonBySurviving() {
		GameActivity activity = startLevel(4);
		talk(activity);
		game().getPlayer().isGod = true;
		// 48 s of play lets the time limit run out; level 4 is index 3.
		Launcher.play(activity, 48);
		assertTrue(ProgressManager.getInstance().getLevel(3).isDone);
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof WinningScene);
	}

	/** Walks the hero with the left stick towards a map point, re-aiming every tenth of a second without lifting the thumb. */
	private static void walkTo(GameActivity activity, float x, float y) {
		Launcher.touch(activity, MotionEvent.ACTION_DOWN, LX, LY);
		// At most 300 steps of 0.1 s, about 30 s; the walk stops within 30 px of the point, or
		// once the GameScene is no longer the current scene, as when the level is won.
		for (int i = 0; i < 300; i++) {
			float[] me = game().getPlayer().getSceneCenterCoordinates();
			float len = (float) Math.hypot(x - me[0], y - me[1]);
			if (len < 30 || SceneManager.getInstance().getCurrentScene() != game()) {
				break;
			}
			// Uses the same 50 px scaling as fight, on the left stick.
			Launcher.touch(activity, MotionEvent.ACTION_MOVE, LX + 50 * (x - me[0]) / len, LY + 50 * (y - me[1]) / len);
			Launcher.play(activity, 0.1f);
		}
		Launcher.touch(activity, MotionEvent.ACTION_UP, LX, LY);
		Launcher.play(activity, Launcher.STEP);
	}

	/** Moves a box as a push would: its body, which the physics connector follows (32 px a metre). */
	private static void moveBox(Subject box, float x, float y) {
		((com.badlogic.gdx.physics.box2d.Body) field(box, "mBody")).setTransform(x / 32f, y / 32f, 0);
	}

	@Test
	public void reachingTheDestinationWins() {
		GameActivity activity = startLevel(8);
		talk(activity);
		game().getPlayer().isGod = true;
		// After the walk, 7 s are played so that the winning scene can come up.
		walkTo(activity, 1850, 1000);
		Launcher.play(activity, 7);
		assertTrue(ProgressManager.getInstance().getLevel(7).isDone);
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof WinningScene);
	}

	@Test
	public void aDefenceIsLostWithTheLastDefendedAlly() {
		GameActivity activity = startLevel(10);
		talk(activity);
		game().getPlayer().isGod = true;
		Level level = game().level;
		// A copy, so the two allies stay reachable however attachedAllies changes as they die.
		List<SimpleEnemy> allies = new ArrayList<>(level.attachedAllies);
		assertEquals(2, allies.size());
		allies.get(0).tryToKillOn(2000, null);
		Launcher.play(activity, 3);
		// With one defended ally left, the level is still on.
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof GameScene);
		allies.get(1).tryToKillOn(2000, null);
		Launcher.play(activity, 0.5f);
		assertTrue(Launcher.show(activity).contains("The turrets are lost!"));
		Launcher.play(activity, 6);
		// The loss leaves level index 9 undone and goes back to level selection.
		assertFalse(ProgressManager.getInstance().getLevel(9).isDone);
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof com.stfalcon.galaxyrecon.scenes.SelectLevelMenuScene);
	}

	@Test
	public void twoOfThreeBoxesInTheDeliveryZoneWin() {
		GameActivity activity = startLevel(11);
		talk(activity);
		game().getPlayer().isGod = true;
		Level level = game().level;
		List<Subject> boxes = level.deliveryZones.get(0).getSubjects();
		assertEquals(3, boxes.size());
		assertTrue(boxes.get(0) instanceof com.stfalcon.galaxyrecon.objects.subjects.Box);
		// One box is set down in the delivery zone at (1450, 950).
		moveBox(boxes.get(0), 1450, 950);
		Launcher.play(activity, 1);
		// With two boxes needed, one delivered box gives 1 / 2 = 0.5.
		assertEquals(0.5f, level.getLevelProgress(), 0.01f);
		moveBox(boxes.get(1), 1550, 1050);
		// A second box at (1550, 1050) reaches the two needed; 7 s let the winning scene come up.
		Launcher.play(activity, 7);
		assertTrue(ProgressManager.getInstance().getLevel(10).isDone);
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof WinningScene);
	}

	@Test
	public void theKillsOfAZoneTheHeroEntersAfterTheWavesWinTheLevel() {
		GameActivity activity = startLevel(5);
		talk(activity);
		game().getPlayer().isGod = true;
		Level level = game().level;
		for (int i = 0; i < 40; i++) { // the map's two waves, and their closing dialogue
			level.killAllEnemies();
			Launcher.play(activity, 1);
			talk(activity);
		}
		// With the waves over, the level is not yet won, because the zone is still ahead.
		assertTrue(level.getLevelProgress() < 1);
		walkTo(activity, 1000, 900);
		// Up to 40 one-second rounds of talking and killing, stopping as soon as level index 4 is
		// done.
		for (int i = 0; i < 40 && !ProgressManager.getInstance().getLevel(4).isDone; i++) {
			talk(activity);
			level.killAllEnemies();
			Launcher.play(activity, 1);
		}
		assertTrue(ProgressManager.getInstance().getLevel(4).isDone);
	}

	@Test
	public void enteringATriggerZoneStartsItsWavesBehindABlockBox() {
		GameActivity activity = startLevel(9);
		talk(activity);
		game().getPlayer().isGod = true;
		Level level = game().level;
		// attachedEnemies is private; its size before entering the zone is the baseline.
		int enemies = ((List<?>) field(level, "attachedEnemies")).size();
		// Walking into the zone at (1000, 1200) opens its conversation.
		walkTo(activity, 1000, 1200);
		assertTrue(game().getChildScene() instanceof ConversationScene);
		talk(activity);
		Launcher.play(activity, 0.5f);
		assertTrue(level.lastActiveTriggerZone instanceof com.stfalcon.galaxyrecon.objects.TriggerZoneWaves);
		BlockBox block = ((com.stfalcon.galaxyrecon.objects.TriggerZoneWaves) level.lastActiveTriggerZone).blockBoxes.get(0);
		assertTrue(block.isAlive() && block.hasParent());
		assertTrue(((List<?>) field(level, "attachedEnemies")).size() > enemies); // the tower of wave 1
		// the zone's enemies die wave after wave; then the block explodes
		for (int i = 0; i < 40 && block.isAlive(); i++) {
			assertTrue(level.getLevelProgress() < 1); // the level is won only with its zone's enemies dead
			level.killAllEnemies();
			Launcher.play(activity, 1);
		}
		assertFalse(block.isAlive());
	}

	@Test
	public void theDoctorsBottlesBurstAndTheGameRunsOn() {
		GameActivity activity = startLevel(4); // a time limit: the kills below do not end it
		talk(activity);
		game().getPlayer().isGod = true;
		float[] me = game().getPlayer().getSceneCenterCoordinates();
		List<SimpleEnemy> crowd = new ArrayList<>();
		for (int i = 0; i < 8; i++) {
			// Eight plain zombies stand in a row 40 px apart, 250 px off the hero's row.
			crowd.add(enemy(0, me[0] - 300 + 40 * i, me[1] - 250));
		}
		// The doctor's factory code is looked up in BalanceManager's enemy table.
		SimpleEnemy doctor = enemy(BalanceManager.ENEMIES.get(BalanceManager.BOSS_ZOMBIE_DOCTOR_ENEMY), me[0] + 350, me[1]);
		Launcher.play(activity, 0.5f);
		for (SimpleEnemy enemy : crowd) {
			// The crowd is killed before the 20 s of watching start.
			enemy.tryToKillOn(2000, null);
		}
		int grenades = 0, traps = 0;
		float time = game().gameTime;
		// 200 steps of 0.1 s, 20 s in all. Grenades and thrown traps are counted on the bullet
		// layer at every step, so one that stays in flight over several steps counts several
		// times.
		for (int i = 0; i < 200; i++) {
			Launcher.play(activity, 0.1f);
			for (int j = 0; j < game().bulletLayer.getChildCount(); j++) {
				Object bullet = game().bulletLayer.getChildByIndex(j);
				grenades += bullet instanceof com.stfalcon.galaxyrecon.objects.bullets.ZombieGrenade ? 1 : 0;
				traps += bullet instanceof com.stfalcon.galaxyrecon.objects.bullets.ZombieThrowingTrap ? 1 : 0;
			}
		}
		int laid = 0;
		// Laid traps are counted once, on the background layer, after the watch.
		for (int j = 0; j < game().backgroundLayer.getChildCount(); j++) {
			laid += game().backgroundLayer.getChildByIndex(j) instanceof com.stfalcon.galaxyrecon.objects.bullets.ZombieTrap ? 1 : 0;
		}
		assertTrue(doctor.isAlive());
		assertTrue("grenades " + grenades + ", traps " + traps + ", laid " + laid, grenades > 0 && traps > 0 && laid > 0);
		// More than 19 of the 20 s played passed in game time, so the game did not pause or end.
		assertTrue(game().gameTime > time + 19);
	}

	@Test
	public void theDoctorsLaunchersReloadAndFireOn() {
		GameActivity activity = startLevel(4);
		talk(activity);
		game().getPlayer().isGod = true;
		float[] me = game().getPlayer().getSceneCenterCoordinates();
		SimpleEnemy doctor = enemy(BalanceManager.ENEMIES.get(BalanceManager.BOSS_ZOMBIE_DOCTOR_ENEMY), me[0] + 350, me[1]);
		Object gun = field(doctor, "mCurrentGun");
		// The gun holds one ammo count per launcher; the two entries read here are its live array,
		// and it changes as play goes on.
		int[] ammo = (int[]) field(gun, "mCurrentAmmoHolder");
		int[] shots = new int[2];
		// 350 steps of 0.1 s, 35 s of play.
		for (int i = 0; i < 350; i++) {
			// Counts are copied before each step, so only a drop counts as a shot; a reload that
			// raises the count is not counted.
			int[] before = ammo.clone();
			Launcher.play(activity, 0.1f);
			for (int g = 0; g < 2; g++) {
				assertTrue("launcher " + g + " holds " + ammo[g], ammo[g] >= 0);
				shots[g] += ammo[g] < before[g] ? 1 : 0;
			}
		}
		int magazine = (Integer) field(gun, "mAmmoHolderAmount");
		// More shots from each launcher than one magazine holds show that each one reloaded and
		// kept firing.
		assertTrue("shots " + shots[0] + ", " + shots[1] + " of " + magazine, shots[0] > magazine && shots[1] > magazine);
	}

	/**
	 * getDeclaredField sees only the fields declared in one class, so the search climbs from the
	 * runtime class through its superclasses. The first class declaring the name wins, and a name
	 * found nowhere fails the test with an AssertionError naming it.
	 */
	private static Object field(Object owner, String name) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				java.lang.reflect.Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError(name);
	}
}
