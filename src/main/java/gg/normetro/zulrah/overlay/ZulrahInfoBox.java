/*
 * Builds a top-left overlay panel that shows run statistics: a title, time elapsed since start,
 * the current task, the active and loot flags, and the despawn count with an hourly rate. While
 * the tracker holds an NPC, it also shows that NPC's scaled health ratio and its current phase
 * type and category. Every label comes from a static string table that is filled once when the
 * class loads. That table reads the static integer table, so initIntConstants must run before
 * initStringTable. render reads the plugin and the tracker on each frame and calls perHour for the
 * rate row.
 */
package gg.normetro.zulrah.overlay;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.zulrah.SquireZulrah;

import zulrah.tasks.ZulrahTracker;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.util.Text;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

@Singleton
public class ZulrahInfoBox extends OverlayPanel
{

	/**
	 * The injected plugin supplies the start instant, the paint flag, the task manager and the run
	 * flags; neither field is reassigned after construction.
	 */
	private final SquireZulrah zulrah;
	private final ZulrahTracker zulrahTracker;

	// Extrapolates a count to an hourly rate based on the time elapsed since start
	public long perHour(int input)
	{
		Duration timeElapsed = Duration.between(zulrah.getStarted(), Instant.now());


		// The ternary picks intArray[3], which is one, when no time has elapsed, and picks
		// intArray[2] otherwise. Only a zero pick takes the scaling branch, which multiplies input
		// by the milliseconds in one hour, divides by the elapsed milliseconds and truncates to
		// int. Example: an input of 5 after 30 minutes gives 5 * 3,600,000 / 1,800,000 = 10. Any
		// other pick returns intArray[2] itself.
		return isZero(timeElapsed.isZero() ? intArray[3] : intArray[2])
			? (int) ((double) input * Duration.ofHours(intArray[3]).toMillis() / timeElapsed.toMillis())
			: intArray[2];
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		// Returning null skips drawing for this frame; the disabled flag selects intArray[3],
		// which is one and therefore nonzero.
		if (isNonZero(zulrah.isPaintDisabled() ? intArray[3] : intArray[2]))
		{
			return null;
		}

		panelComponent.setBorder(
				new Rectangle(intArray[0],
						intArray[0],
						intArray[0],
						intArray[0])
		);
		panelComponent.setPreferredSize(
				new Dimension(intArray[1],
						intArray[2])
		);

		// Each label is looked up in stringTable through an intArray index, so adding or moving a
		// row means keeping both tables in step.
		panelComponent.getChildren().add(TitleComponent.builder()
				.color(ColorScheme.BRAND_ORANGE)
				.text(stringTable[intArray[2]])
				.build());

		panelComponent.getChildren().add(LineComponent.builder()
				.left(stringTable[intArray[3]])
				.right(stringTable[intArray[4]])
				.build());

		// Elapsed time is read again here rather than taken from perHour, so the shown time and
		// the rate can differ by the milliseconds between the two reads.
		Duration timeElapsed = Duration.between(zulrah.getStarted(), Instant.now());

		panelComponent.getChildren().add(
				LineComponent.builder()
				.left(stringTable[intArray[5]])
				.right(Time.format(timeElapsed))
				.build()
		);

		panelComponent.getChildren().add(
				LineComponent.builder()
				.left(stringTable[intArray[6]])
				.right(zulrah.getManager().getCurrentTask())
				.build()
		);

		panelComponent.getChildren().add(
				LineComponent.builder()
				.left(stringTable[intArray[7]])
				.right(String.valueOf(zulrah.isActive()))
				.build()
		);

		panelComponent.getChildren().add(
				LineComponent.builder()
				.left(stringTable[intArray[8]])
				.right(String.valueOf(zulrah.isLootReceived()))
				.build()
		);

		// The despawn count is read twice, once for the rate and once for display, and the long
		// rate is truncated to int.
		int despawnsPerHour = (int) perHour(zulrahTracker.getDespawnCount());
		// stringTable[intArray[10]] serves as the format pattern and receives the raw count
		// followed by the hourly rate.
		panelComponent.getChildren().add(
				LineComponent.builder()
				.left(stringTable[intArray[9]])
				.right(String.format(stringTable[intArray[10]], zulrahTracker.getDespawnCount() , despawnsPerHour))
				.build()
		);

		// This local shadows the zulrah field for the rest of the method; from here on the name
		// means the tracked NPC.
		NPC zulrah = zulrahTracker.getZulrahNpc();
		// The health and phase rows appear only while the tracker holds an NPC; without one the
		// panel ends after the despawn row.
		if (isNotNull(zulrah))
		{
			// The health ratio is multiplied by 4.25 and truncated, so a ratio of 30 shows as 127.
			panelComponent.getChildren().add(
					LineComponent.builder()
					.left(stringTable[intArray[11]])
					.right(String.valueOf((int) (zulrah.getHealthRatio() * 4.25)))
					.build()
			);

			// The phase rows require getCurrentPhase() and its phase to be present whenever the
			// NPC is.
			panelComponent.getChildren().add(
					LineComponent.builder()
					.left(stringTable[intArray[0]])
					.right(Text.titleCase(zulrahTracker.getCurrentPhase().getPhase().getType()))
					.build()
			);

			panelComponent.getChildren().add(
					LineComponent.builder()
					.left(stringTable[intArray[12]])
					.right(Text.titleCase(zulrahTracker.getCurrentPhase().getPhase().getType().getCategory()))
					.build()
			);
		}

		return super.render(graphics);
	}

	@Inject
	public ZulrahInfoBox(SquireZulrah squireZulrah, ZulrahTracker zulrahTracker)
	{
		this.zulrah = squireZulrah;
		this.zulrahTracker = zulrahTracker;
		// Anchors the panel at the top left with low priority among overlays.
		setPosition(OverlayPosition.TOP_LEFT);
		setPriority(OverlayPriority.LOW);
	}

	/**
	 * Holds the shared lookup values; entries 3, 4 and 5 are one, two and three, taken from string
	 * lengths.
	 */
	private static int[] intArray;

	/**
	 * Holds the labels and the despawn format pattern; it is sized by intArray[13] and indexed by
	 * the other intArray entries.
	 */
	private static String[] stringTable;

	private static boolean isNotNull(Object obj)
	{

		return obj != null;

	}

	private static boolean isNonZero(int obj)
	{

		return (obj != 0);
	}

	private static boolean isZero(int obj)
	{
		return (obj == 0);
	}


	private static boolean isLessThan(int a, int b)
	{
			return (a < b);
	}

	private static void initIntConstants()
	{
		// The array has fourteen slots: entry 1 sets the panel width, entry 13 sizes the string
		// table, and the remaining entries serve as indices or decoder parameters.
		intArray = new int[14];
		intArray[0] = 0x6e ^ 0x23 ^ (0x2d ^ 0x6a);
		intArray[1] = -(~0x4100 & 0x77e5) & (~0x809 & 0x3fef);
		intArray[2] = (72 ^ 31) & ~(74 ^ 61);
		intArray[3] = " ".length();
		intArray[4] = "  ".length();
		intArray[5] = "   ".length();
		intArray[6] = 0x6f ^ 0xa ^ (0xf7 ^ 0x96);
		intArray[7] = 25 ^ 28;
		intArray[8] = 147 + 128 - 157 + 68 ^ 114 + 159 - 99 + 14;
		intArray[9] = 92 + 45 - 71 + 75 ^ 126 + 23 - 36 + 25;
		intArray[10] = 146 ^ 154;
		intArray[11] = 74 ^ 67;
		intArray[12] = 78 ^ 7 ^ (237 ^ 175);
		intArray[13] = 30 + 67 - 68 + 114 ^ 128 + 91 - 164 + 76;
	}

	private static void initStringTable()
	{
		// Each slot is filled by one of three decoders; a decoder that fails leaves null in its
		// slot.
		stringTable = new String[intArray[13]];
		stringTable[intArray[2]] = desDecrypt("", "");
		stringTable[intArray[3]] = aesDecrypt("", "");
		stringTable[intArray[4]] = aesDecrypt("", "");
		stringTable[intArray[5]] = xorDecode("", "");
		stringTable[intArray[6]] = xorDecode("", "");
		stringTable[intArray[7]] = desDecrypt("", "");
		stringTable[intArray[8]] = desDecrypt("", "");
		stringTable[intArray[9]] = aesDecrypt("", "");
		stringTable[intArray[10]] = desDecrypt("", "");
		stringTable[intArray[11]] = desDecrypt("", "");
		stringTable[intArray[0]] = xorDecode("", "");
		stringTable[intArray[12]] = desDecrypt("", "");
	}

	private static String xorDecode(String str, String key)
	{
		// The input is Base64 text; it is decoded to bytes and read back as UTF-8 before the XOR
		// step.
		str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sbu = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int index = intArray[2];
		char[] strChars = str.toCharArray();
		int count = strChars.length;
		int i = intArray[2];
		while (isLessThan(i, count))
		{
			char strChar = strChars[i];
			// The key index advances by one for each input character, so the key characters repeat
			// with a period equal to the key length.
			sbu.append((char) (strChar ^ keyChars[index % keyChars.length]));
			"".length();
			++index;
			++i;
			"".length();
			if ((7 ^ 55 ^ (59 ^ 15)) <= -" ".length())
			{
				return null;
			}
		}
		return String.valueOf(sbu);
	}

	private static String desDecrypt(String str, String key)
	{
		try
		{
			// Hashes the key, keeps the first intArray[10] bytes of the digest through
			// Arrays.copyOf, which pads with zeros if the digest is shorter, and wraps those bytes
			// as a DES key.
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intArray[10]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			// Mode intArray[4] is two, the value of Cipher.DECRYPT_MODE.
			cipher.init(intArray[4], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			// Any failure from the digest lookup, the key, the padding or the Base64 step is
			// printed, and the method falls through to return null.
			e.printStackTrace();
		}
		return null;
	}

	private static String aesDecrypt(String str, String key)
	{
		try
		{
			// Unlike desDecrypt, this method uses the whole digest as key material without
			// truncating it.
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intArray[4], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	static
	{
		// The order matters because the string table's size, its indices and all three decoders
		// read intArray.
		ZulrahInfoBox.initIntConstants();
		ZulrahInfoBox.initStringTable();
	}
}
