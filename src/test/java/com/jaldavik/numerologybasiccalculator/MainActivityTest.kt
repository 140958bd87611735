/*
 * Drives MainActivity under Robolectric the way a user would: it types into fields, clicks
 * checkboxes and clear buttons, presses back, and then reads the text on screen. Each edit
 * recomputes the results at once, so every assertion follows directly on its change. A result
 * shows a chain of sums joined by slashes down to one digit, and a lone digit is shown on its own.
 * The checkboxes stay paired with the top-level yselector, which the activity sets itself when it
 * starts.
 */
package com.jaldavik.numerologybasiccalculator

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var activity: MainActivity

    @Before
    fun launch() {
        // The top-level vars outlive an activity; a new process starts with these.
        yselector = 0
        adcounter = 20
        // setup() takes the activity through create, start and resume, so its listeners are
        // attached before any typing.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun type(id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)
    private fun shown(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun checked(id: Int) = activity.findViewById<CheckBox>(id).isChecked
    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    @Test
    fun startOpensTheScreenWithTheFirstResults() {
        // mAdView is bound to the layout's banner, which here is the stub AdView that never loads
        // an ad.
        assertSame(activity.findViewById(R.id.adView), activity.mAdView)
        assertEquals(listOf("0", "0", "0", "0"), listOf(R.id.results, R.id.vovelres, R.id.constres, R.id.numres).map(::shown))
        assertTrue(checked(R.id.checkBox4) && !checked(R.id.checkBox5))
        assertTrue(checked(R.id.checkBox) && !checked(R.id.checkBox2))
        // The activity replaces the 0 set in launch with 1, which matches the first Y box being
        // checked.
        assertEquals(1, yselector)
    }

    @Test
    fun nameShowsWholeVowelConsonantAndDigitChains() {
        type(R.id.editText2, "Ann 38")
        // Ann gives 1+5+5 = 11 and 38 gives 11, so the total is 22, then 4. The vowel A alone is
        // 1, the consonants give 10 then 1, and the digits give 11 then 2.
        assertEquals(listOf("22/4", "1", "10/1", "11/2"), listOf(R.id.results, R.id.vovelres, R.id.constres, R.id.numres).map(::shown))
        // Two letters split into three pieces: a 1 followed by a 1 is joined as 11.
        type(R.id.editText2, "Aj")
        assertEquals("11/2", shown(R.id.results))
    }

    @Test
    fun tableChoiceKeepsOneBoxAndRecomputes() {
        type(R.id.editText2, "Jan Kowalski")
        // With the Pythagorean table, Jan gives 7 and Kowalski gives 29, so the total is 36, then
        // 9. The Chaldean box gives 32, then 5.
        assertEquals("36/9", shown(R.id.results))
        click(R.id.checkBox5)
        assertTrue(checked(R.id.checkBox5) && !checked(R.id.checkBox4))
        assertEquals("32/5", shown(R.id.results))
        // Clicking the checked box again does not leave both boxes unchecked; the other box
        // becomes checked.
        click(R.id.checkBox5)
        assertTrue(checked(R.id.checkBox4) && !checked(R.id.checkBox5))
        assertEquals("36/9", shown(R.id.results))
    }

    @Test
    fun yChoiceKeepsOneBoxMatchingYselectorAndRecomputes() {
        type(R.id.editText2, "Mary Lyn")
        // Here a, y and y count as vowels: 1+7+7 = 15, then 6.
        assertEquals("15/6", shown(R.id.vovelres))
        click(R.id.checkBox)
        assertTrue(checked(R.id.checkBox2) && !checked(R.id.checkBox))
        // The second Y box sets yselector to 0, so only a remains and the result is a bare 1.
        assertEquals(0, yselector)
        assertEquals("1", shown(R.id.vovelres))
        click(R.id.checkBox2)
        assertTrue(checked(R.id.checkBox) && !checked(R.id.checkBox2))
        assertEquals(1, yselector)
        assertEquals("15/6", shown(R.id.vovelres))
        // This excludes Y and chooses the Chaldean table. In Staś only a is a vowel, and it is
        // worth 1.
        click(R.id.checkBox)
        click(R.id.checkBox5)
        type(R.id.editText2, "Staś")
        assertEquals("1", shown(R.id.vovelres))
    }

    @Test
    fun clearNameEmptiesTheFieldAndRecomputes() {
        type(R.id.editText2, "Ann 38")
        // Clearing the field also triggers a recompute, so the results go back to 0.
        click(R.id.textClearCV)
        assertEquals("", shown(R.id.editText2))
        assertEquals("0", shown(R.id.results))
    }

    @Test
    fun numbersShowEachChainAndTheJoinedChainWithoutZeros() {
        type(R.id.num1, "10")
        type(R.id.num3, "20")
        // An empty field shows an empty result rather than 0.
        assertEquals(listOf("10/1", "", "20/2"), listOf(R.id.num1result, R.id.num2result, R.id.num3result).map(::shown))
        // "10" + "0" for the empty field + "20" drops its zeros to 12.
        assertEquals("Sum of numbers:\n12/3", shown(R.id.numbersResulttv))
        type(R.id.num1, "0")
        type(R.id.num3, "0")
        // Input of only zeros leaves nothing once the zeros are dropped, so a bare 0 is shown.
        assertEquals("Sum of numbers:\n0", shown(R.id.numbersResulttv))
        listOf(R.id.num1, R.id.num2, R.id.num3).forEach { type(it, "1999") }
        // The three 1999s are joined, giving a digit sum of 3 × 28 = 84, then 12, then 3.
        assertEquals("Sum of numbers:\n199919991999/84/12/3", shown(R.id.numbersResulttv))
    }

    @Test
    fun clearNumbersEmptiesTheFieldsAndResults() {
        type(R.id.num1, "12")
        type(R.id.num2, "3")
        type(R.id.num3, "45")
        // 12345 sums to 15, then 6.
        assertEquals("Sum of numbers:\n12345/15/6", shown(R.id.numbersResulttv))
        click(R.id.numbersClearCV)
        val ids = listOf(R.id.num1, R.id.num2, R.id.num3, R.id.num1result, R.id.num2result, R.id.num3result)
        assertEquals(List(6) { "" }, ids.map(::shown))
        assertEquals("Sum of numbers:\n0", shown(R.id.numbersResulttv))
    }

    @Test
    fun storeLinkOpensTheMarket() {
        click(R.id.textView4)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=com.example.ournumerology", intent.dataString)
    }

    @Test
    fun doneHidesTheKeyboard() {
        val keyboard = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The name field and num3 are both checked, and each must close the soft keyboard on Done.
        for (id in listOf(R.id.editText2, R.id.num3)) {
            val field = activity.findViewById<EditText>(id)
            field.requestFocus()
            keyboard.showSoftInput(field, 0)
            field.onEditorAction(EditorInfo.IME_ACTION_DONE)
            assertFalse(shadowOf(keyboard).isSoftInputVisible)
        }
    }

    @Test
    fun backAsksBeforeExitingAndNoStays() {
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Really want to exit?", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Idling the main looper lets the button's handler and its toast run before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("🙏", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun yesFinishesAtOnceAsNoInterstitialLoads() {
        activity.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The stub InterstitialAd never reports that it has loaded, so Yes finishes the activity
        // without showing an ad.
        assertTrue(activity.isFinishing)
    }
}
