/*
 * Checks Fortune's casts against known hexagram names and DayVoid's void branches. cast takes an
 * upper number, a lower number and a moving line, and fills five hexagrams: base, mutual, changed,
 * opposite and reversed. castByNumbers derives the same three inputs from a list of numbers.
 * names() joins the five names, so two casts can be compared in one assertion.
 */
package cydavio.almanac;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FortuneTest {
	private static String names(Fortune f) {
		return f.getBaseHexagram().getName() + " " + f.getMutualHexagram().getName() + " " + f.getChangedHexagram().getName() + " "
				+ f.getOppositeHexagram().getName() + " " + f.getReversedHexagram().getName();
	}

	@Test
	public void castsBaseMutualChangedInverseReverse() {
		Fortune f = new Fortune();
		assertTrue(f.cast(1, 4, 1));
		assertEquals("天雷無妄 風山漸 天地否 地風升 山天大畜", names(f));
		assertArrayEquals(new int[] {1, 0, 0, 0, 0, 0}, f.getChangingLines());
		Hexagram base = f.getBaseHexagram();
		assertEquals("乾", base.getUpper().getName());
		assertEquals("震", base.getLower().getName());
		assertEquals(6, base.getUpper().getLaterNumber());
		assertEquals(3, base.getLower().getLaterNumber());
		// Upper index 0 and lower index 3 give 0*8 + 3 = 3.
		assertEquals(3, base.getUpper().getIndex() * 8 + base.getLower().getIndex());
		assertEquals("無妄", base.getShortName());
		// getName(true) gives the simplified-character form.
		assertEquals("天雷无妄", base.getName(true));
		assertEquals("天雷無妄(第25卦)", base.getTitle(false));
		assertEquals("Heaven above, Thunder below", base.getLanguageNote("en", false));
		assertEquals("乾上震下", base.getLanguageNote("zh", false));
		// Element codes: 乾 is 3 and 震 is 0.
		assertEquals(3, base.getUpper().getElement().getElement());
		assertEquals(0, base.getLower().getElement().getElement());
	}

	@Test
	public void wrapsNumbersAndSplitsThem() {
		Fortune a = new Fortune(), b = new Fortune();
		// Numbers wrap: 9 becomes 1 and 16 becomes 8 for the trigrams (range 1 to 8), and 7
		// becomes 1 for the line (range 1 to 6).
		a.cast(9, 16, 7);
		b.cast(1, 8, 1);
		assertEquals(names(b), names(a));
		assertEquals("天地否", a.getBaseHexagram().getName());
		// {1,2,3,4,5}: upper 3, lower 12 (wraps to 4), line 15 (wraps to 3).
		a.castByNumbers(new int[] {1, 2, 3, 4, 5});
		b.cast(3, 4, 3);
		assertEquals(names(b), names(a));
		assertArrayEquals(new int[] {0, 0, 1, 0, 0, 0}, a.getChangingLines());
		// An empty list fails, on a fresh Fortune or on one already cast.
		assertFalse(new Fortune().castByNumbers(new int[0]));
		assertFalse(a.castByNumbers(new int[0]));
		// The failed call left the earlier cast in place.
		assertEquals(names(b), names(a));
	}

	@Test
	public void doubledAndMovingUpperLine() {
		Fortune f = new Fortune();
		f.cast(6, 6, 5);
		assertEquals("坎為水 山雷頤 地水師 離為火 坎為水", names(f));
		assertEquals("坎为水", f.getBaseHexagram().getName(true));
		assertEquals("离为火", f.getOppositeHexagram().getName(true));
	}

	@Test
	public void dayVoid() {
		// Day indexes 0 and 59 are the first and last of the sixty-day cycle.
		EarthlyBranch[] first = new DayVoid(0).getVoidBranches(), last = new DayVoid(59).getVoidBranches();
		assertEquals("戌亥", first[0].getName() + first[1].getName());
		assertEquals("子丑", last[0].getName() + last[1].getName());
	}
}
