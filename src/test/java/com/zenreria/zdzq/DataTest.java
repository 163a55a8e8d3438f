/*
 * Robolectric tests, run on the seeded data, of how InterceptType stores and resolves black and
 * white rules and how cities and city numbers are looked up. The rule and city calls go through
 * Kotlin companion objects.
 */
package com.zenreria.zdzq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenreria.zdzq.entity.Info;
import com.zenreria.zdzq.entity.InterceptType;
import com.zenreria.zdzq.entity.WeatherinfoBean;
import com.zenreria.zdzq.util.CityDbUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The shipped data, as App sets it up on a fresh install, and the rules read from it. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {
    private static final InterceptType.Companion RULES = InterceptType.Companion;

    @Test
    public void aRuleIsAddedOnceAndABlackListedPrefixIsBlocked() {
        // addData answers with a message; the identical second add is reported as existing and is
        // not stored, so one black prefix remains.
        assertEquals("添加成功", RULES.addData(new InterceptType(InterceptType.BLACK_LIST, "1380013", InterceptType.PHONE_PREFIX)));
        assertEquals("已存在", RULES.addData(new InterceptType(InterceptType.BLACK_LIST, "1380013", InterceptType.PHONE_PREFIX)));
        assertEquals(1, RULES.getBlackPrefixes().size());
        // getDateByCode is false for a blocked number and true for one that is allowed.
        assertFalse(RULES.getDateByCode("1380013"));
        assertTrue(RULES.getDateByCode("1999999"));

        RULES.deleteData(RULES.getBlackPrefixes().get(0));
        assertTrue(RULES.getDateByCode("1380013"));
    }

    @Test
    public void whiteRulesComeFirstAndAnAreaCoversEveryPrefixOfItsCity() {
        RULES.addData(new InterceptType(InterceptType.BLACK_LIST, "1380013", InterceptType.PHONE_PREFIX));
        RULES.addData(new InterceptType(InterceptType.WHITE_LIST, "1380013", InterceptType.PHONE_PREFIX));
        // A white rule on the same prefix outweighs the black one.
        assertTrue(RULES.getDateByCode("1380013"));

        // A mutable list is passed because addByAreaAndBlack removes already black-listed areas
        // from its argument, as the next test shows.
        RULES.addByAreaAndBlack(new ArrayList<>(List.of("广州", "深圳")));
        RULES.addByAreaAndWhite(List.of("深圳"));
        assertFalse(RULES.getDateByCode("1300200"));
        assertTrue(RULES.getDateByCode("1300755"));
        assertTrue(RULES.getDateByCode("1380010"));
    }

    @Test
    public void areasAlreadyBlackListedAreDropped() {
        RULES.addByAreaAndBlack(new ArrayList<>(List.of("北京")));
        List<String> cities = new ArrayList<>(List.of("北京", "上海"));
        // Beijing is already black, so it is removed from cities and only Shanghai is added,
        // giving two area rules in all.
        RULES.addByAreaAndBlack(cities);
        assertEquals(List.of("上海"), cities);
        assertEquals(2, RULES.getData(InterceptType.BLACK_LIST, InterceptType.AREA).size());
    }

    @Test
    public void citiesAreFoundByPartOfTheirNameOnceEach() {
        List<String> cities = Info.Companion.getData("州").stream().map(Info::getCity).collect(Collectors.toList());
        // The results are sorted before comparing, so only which cities come back is checked, not
        // their order.
        assertEquals(List.of("广州", "杭州", "苏州"), cities.stream().sorted().collect(Collectors.toList()));
        assertEquals(5, Info.Companion.getData("").size());
        assertEquals("广东", Info.Companion.getData("深圳").get(0).getArea());
        assertEquals("多云", LitePal.where("code = ?", "1").findFirst(WeatherinfoBean.class).getWea());
    }

    @Test
    public void cityNumbersAreLookedUpWithout市() {
        // The trailing 市 is dropped before lookup, and both an empty name and an unknown name give
        // null.
        assertEquals("101020100", CityDbUtil.queryCityNumByName("上海市"));
        assertNull(CityDbUtil.queryCityNumByName(""));
        assertNull(CityDbUtil.queryCityNumByName("火星"));
    }
}
