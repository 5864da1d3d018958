package cydavio.myCalendar;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Solar terms, lunar months and pillars as Fortune and actResult read them, for a user in China. */
public class CalendarTest {
	private TimeZone saved;

	@Before
	public void setUp() {
		saved=TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(saved);
	}

	private static Calendar at(int y,int m,int d,int h,int mi) {
		Calendar c=Calendar.getInstance();
		c.clear();
		c.set(y,m-1,d,h,mi);
		return c;
	}

	@Test
	public void startOfSpring2024() {
		Calendar utc=Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		utc.clear();
		utc.set(2024,1,4,8,27);
		long got=new SolarUtil(at(2024,6,1,12,0)).getSTtime(2).getTime();
		assertEquals(utc.getTimeInMillis(),got,10*60*1000);
	}

	@Test
	public void springFestival() {
		int[][] days={{2023,1,22},{2024,2,10},{2025,1,29}};
		for(int[] d:days){
			LunarUtil l=new LunarUtil(at(d[0],d[1],d[2],12,0));
			assertEquals(0,l.getMonth());
			assertEquals(0,l.getDay());
			LunarUtil eve=new LunarUtil(at(d[0],d[1],d[2]-1,12,0));
			assertFalse(eve.getMonth()==0 && eve.getDay()==0);
		}
	}

	@Test
	public void leapMonths() {
		LunarUtil l=new LunarUtil(at(2023,3,22,12,0));
		assertTrue(l.getLeap());
		assertEquals(1,l.getMonth());
		assertEquals(0,l.getDay());
		l=new LunarUtil(at(2025,7,25,12,0));
		assertTrue(l.getLeap());
		assertEquals(5,l.getMonth());
		assertEquals(0,l.getDay());
		l=new LunarUtil(at(2023,4,20,12,0));
		assertFalse(l.getLeap());
		assertEquals(2,l.getMonth());
		// Sizes (1: 30 days) of the months holding the date: the fourth after the leap month, and the
		// twelfth of 2022, which begins before 2023's first month.
		assertEquals(1,new LunarUtil(at(2023,5,19,12,0)).getMonthSize());
		assertEquals(0,new LunarUtil(at(2023,4,20,12,0)).getMonthSize());
		assertEquals(1,new LunarUtil(at(2023,1,10,12,0)).getMonthSize());
		// Before 1984's first month start the months of 1983 apply, without 1984's leap tenth.
		l=new LunarUtil(at(1984,1,2,12,0));
		assertFalse(l.getLeap());
		assertEquals(10,l.getMonth());
	}

	@Test
	public void pillars() {
		SolarUtil p=new SolarUtil(at(2024,2,10,12,0),120,"Asia/Shanghai",true);
		assertEquals("甲辰丙寅甲辰庚午",p.getSolarYearCol()+p.getSolarMonthCol()+p.getSolarDayCol()+p.getSolarTimeCol());
		assertArrayEquals(new int[]{40,40,6},new int[]{p.getSolarYear(),p.getSolarDay(),p.getSolarTime()});
		// Apparent solar time runs about 14 minutes behind the clock here, so 11:10 is still 巳.
		p=new SolarUtil(at(2024,2,10,11,10),120,"Asia/Shanghai",true);
		assertEquals("己巳",p.getSolarTimeCol());
		// 23:00 sharp already starts the next day and its 子 hour.
		p=new SolarUtil(at(2024,2,10,23,0),120,"Asia/Shanghai",false);
		assertEquals("乙巳丙子",p.getSolarDayCol()+p.getSolarTimeCol());
		p=new SolarUtil(at(2024,2,4,12,0));
		assertEquals("癸卯乙丑",p.getSolarYearCol()+p.getSolarMonthCol());
		p=new SolarUtil(at(2024,2,4,20,0));
		assertEquals("甲辰丙寅",p.getSolarYearCol()+p.getSolarMonthCol());
	}
}
