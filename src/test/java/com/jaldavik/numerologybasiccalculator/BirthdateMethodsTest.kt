/*
 * Checks BirthdateMethods on fixed inputs: its Pythagorean and Chaldean letter tables, the name
 * numbers built from them, the date numbers and the digit-summing helpers under them. yselector is
 * top-level state that the motivation number reads, so each test that depends on it sets it first.
 */
package com.jaldavik.numerologybasiccalculator

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Robolectric provides android.util.Log, which calcExpressionNumber writes to.
@RunWith(RobolectricTestRunner::class)
class BirthdateMethodsTest {
    private val methods = BirthdateMethods()

    @Test
    fun letterTables() {
        // A character outside the table, such as ś in the Pythagorean one, maps to 0.
        assertEquals(listOf(1, 1, 9, 7, 0), listOf("a", "S", "r", "y", "ś").map(methods::convertPythagoreanLetter))
        assertEquals(listOf(1, 3, 8, 7, 9), listOf("Y", "s", "f", "ó", "9").map(methods::convertChaldeanLetter))
    }

    @Test
    fun nameNumbers() {
        // Set here because other tests in the same process change this top-level value.
        yselector = 1
        // A running 1, 2 or 3 followed by a letter of the same value is joined, and the master number kept.
        assertEquals(listOf(11, 22, 33, 3), listOf("aj", "bk", "cl", "ab").map { methods.calculateSumOfName(it, 0, "EXPRESSION_NUMBER") })
        assertEquals(11, methods.calculateSumOfName("ai", 1, "EXPRESSION_NUMBER"))
        // With table 0, Jan gives 1+1+5 = 7 and Kowalski gives 2+6+5+1+3+1+2+9 = 29, so the sum is
        // 36, which reduces to 9.
        assertEquals(9, methods.calcExpressionNumber("Jan", "Kowalski", 0))
        assertEquals(5, methods.calcExpressionNumber("Jan", "Kowalski", 1))
        // This sums the consonants only: 1+5+2+5+3+1+2 = 19, then 10, then 1.
        assertEquals(1, methods.calcPersonalityNumber("Jan", "Kowalski", 0))
        // Kowalski alone sums to 29, which reduces to 11 and stops there as a master number.
        assertEquals(11, methods.calcHededitaryNumber("Kowalski", 0))
        assertEquals(2, methods.calcFamilyNumber("Kowalski", 0))
    }

    @Test
    fun yselectorDecidesWhetherYIsAVowel() {
        yselector = 1
        // When Y is a vowel, a, y and y give 1+7+7 = 15, then 6. Without it, only a remains, which
        // gives 1.
        assertEquals(6, methods.calcMotivationNumber("Mary", "Lyn", 0))
        yselector = 0
        assertEquals(1, methods.calcMotivationNumber("Mary", "Lyn", 0))
        assertEquals(1, methods.calcMotivationNumber("Staś", "", 1))
    }

    @Test
    fun birthDateNumbers() {
        // The digits of the whole date are summed with the slashes skipped: 1+2+0+5+1+9+9+0 = 27,
        // and the result is not reduced.
        assertEquals(27, methods.calculateSumOfNumbersCompoundRulingNumber("12/05/1990"))
        // 29 reduces to 11 and stops, 48 goes to 12 and then 3, and 22 is kept as given.
        assertEquals(listOf(11, 3, 22), listOf(29, 48, 22).map(methods::addUntilOneDigitRulingNumber))
        assertEquals(listOf(3L, 11L, 9L, 33L), listOf(12L, 29L, 99L, 33L).map(methods::addUntilOneDigitDayNumber))
        // 6 + 5 and 16 + 12 + 2026 each keep 11; their 22 is collapsed to 4 at the end.
        assertEquals(4, methods.calcPersonalDay(6, 5, 16, 12, 2026))
        assertEquals(8, methods.calcLifeKey("12", "5"))
        assertEquals(listOf(listOf(27, 9), listOf(9)), methods.m1("12", "05", "1990"))
        assertEquals(listOf(listOf(9), listOf(9)), methods.m2("12", "5", "1990"))
        assertEquals(listOf(listOf(8, 1), listOf(9)), methods.m3(12, 5, 1990))
        assertEquals(listOf(listOf(3, 1, 5), listOf(9)), methods.m4(12, 5, 1990))
        assertEquals(listOf("07", "12"), listOf(7, 12).map(methods::formatNumberForDate))
    }

    @Test
    fun digitReductions() {
        assertEquals(listOf(7, 5), listOf(1987, 5).map(methods::addUntilOneDigit))
        assertEquals(listOf(1987, 1, 9, 8, 7, 2, 5), methods.addUntilOneDigitToList(1987))
        // This helper does not keep 33, so it falls to 6. The next helper keeps 33, while 19 still
        // passes through 10 to 1.
        assertEquals(listOf(11, 22, 6), listOf(29, 22, 33).map(methods::addUntilOneDigit11and22))
        assertEquals(listOf(11, 33, 1), listOf(38, 33, 19).map(methods::addUntilOneDigit10and11and22))
        // Only the intermediate sums are listed, so a single-digit input gives an empty list.
        assertEquals(listOf(listOf(25, 7), listOf()), listOf(1987, 5).map(methods::midnumbers))
        assertEquals(listOf(1987, 25, 7), methods.sumDigits("1987"))
        // Digits are appended most significant first, and an inner zero is kept.
        assertEquals(listOf(3, 0, 5), mutableListOf<Int>().also { methods.collectDigits(305, it) })
        assertEquals(listOf(3L, 0L, 5L), mutableListOf<Long>().also { methods.collectDigitsLong(305L, it) })
    }
}
