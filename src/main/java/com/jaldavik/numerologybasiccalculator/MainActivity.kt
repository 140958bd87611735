/*
 * Runs the calculator screen, which has a name field scored letter by letter, three number fields
 * reduced by repeated digit sums, and banner and exit ads. Two checkbox pairs behave as radio
 * pairs. One pair picks the Pythagorean or Chaldean table through the local system variable. The
 * other pair picks how y is classed through the package-level yselector, which BirthdateMethods
 * also reads. Every text or checkbox change reruns the calculations and writes chains such as
 * 1987/25/7 straight into TextViews. Each edit also counts down adcounter, which onBackPressed
 * uses to decide whether the interstitial is shown before the task is removed.
 */
package com.jaldavik.numerologybasiccalculator

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds

lateinit var a: List<String>


/**
 * Drops by one on each change to the name field or any number field. The exit ad is offered only
 * while the value is above 1, so from the 19th change on, leaving skips it.
 */
var adcounter: Int = 20

// Selects the vowel/consonant letter sets used by BirthdateMethods.calculateSumOfName
var yselector: Int = 0


class MainActivity : AppCompatActivity() {

    /**
     * Requested once in onCreate. Its listener removes the task when the ad closes, which
     * completes the exit path.
     */
    private lateinit var mInterstitialAd: InterstitialAd
    lateinit var mAdView : AdView
    /**
     * Passed to MobileAds.initialize before the banner is loaded.
     */
    val mAppUnitId:String by lazy { "ca-app-pub-0000000000000000/0000000000" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // editText2 holds the name; the same view is looked up again by the clear button and the
        // editor action listener.
        val editText: EditText = findViewById(R.id.editText2)
        val numerologyCalculationModes = BirthdateMethods()
        // 0 selects the Pythagorean table and 1 the Chaldean. The lambdas and listeners below
        // capture this variable, so they read its current value, not a copy.
        var system = 0
        val hideKeyboard = { view: View, keyboard: InputMethodManager ->
            view?.let { v ->
                keyboard.hideSoftInputFromWindow(v.windowToken, 0)
            }
            Unit
        }

        // Must be assigned before loadBannerAd, which loads into it.
        mAdView = findViewById(R.id.adView)
        initializeBannerAd(mAppUnitId)
        loadBannerAd()

        val clearTextButton: CardView = findViewById(R.id.textClearCV)
        val clearNumbers: CardView = findViewById(R.id.numbersClearCV)

        // Clearing the name fires its TextWatcher, which counts down adcounter and recalculates
        // the four results.
        clearTextButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                findViewById<EditText>(R.id.editText2).text.clear()
            }
        })

        // Clearing a field that had text fires that field's watcher, so its own result and the
        // combined sum are refreshed.
        clearNumbers.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val num1: EditText= findViewById(R.id.num1)
                val num2: EditText= findViewById(R.id.num2)
                val num3: EditText= findViewById(R.id.num3)

                num1.text.clear()
                num2.text.clear()
                num3.text.clear()
            }
        })

        val appstorelink: TextView = findViewById(R.id.textView4)
        appstorelink.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Opens the store listing through a market: URI, handled by whichever app claims
                // that scheme.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.ournumerology"))
                startActivity(intent);
            }
        })


        // Returns the starting value followed by each digit sum until one digit remains. 1987
        // gives [1987, 25, 7], and a value of 9 or less gives just itself. No master number stops
        // it, so 22 gives [22, 4].
        val reductionOfPlanesMidnumbersSaveDouble: (Long) -> List<Long> = { sum: Long ->
            var suma = sum
            val reductionAR: ArrayList<Long> = ArrayList()
            val visible: ArrayList<Long> = ArrayList()
            visible.add(suma)
            while (suma > 9) {
                // collectDigitsLong appends, so the buffer is emptied each round.
                reductionAR.clear()
                numerologyCalculationModes.collectDigitsLong(suma, reductionAR)
                suma = 0
                for (digit in reductionAR) {
                    suma += digit
                }
                if (suma != visible[0]) {
                    visible.add(suma)
                }
            }
            visible
        }

        // Scores the text and returns its reduction chain joined with "/". The which value picks
        // the filter. MOTIVATION_NUMBER drops consonants and digits, PERSONALITY_NUMBER drops
        // vowels and digits, and numbers turns every letter into 0 so only digit characters count.
        // Any other value, such as the "f" from mainRecalc, scores everything. Mode 0 uses the
        // Pythagorean table and mode 1 the Chaldean; any other mode yields "0".
        val sumOfChar: (name: String, mode: Int, which: String) -> String = { name: String, mode: Int, which: String ->
            var suma = 0
            a = ArrayList()
            var OtherSigns = name
            var vowelsth = "[aąeęioóuAĄEĘIOÓU]"
            var consonantsth = "[aąeęioóuAĄEĘIOÓU]"
            if (yselector == 0) {
                // These are the same letter sets as in BirthdateMethods.calculateSumOfName for
                // yselector 0 and 1.
                vowelsth = "[aąeęioóuAĄEĘIOÓU]"
                consonantsth = "[bcćdfghjklmnńpqrsśtvwxyzżźŻŹBCĆDFGHJKLłŁMNŃPQRSŚTVWXYZ]"
            } else if (yselector == 1) {
                vowelsth = "[aąeęioóuAĄEĘIOÓUyY]"
                consonantsth = "[bcćdfghjklłmnńpqrsśtvwxzżźBCĆDFGHJKLŁMNŃPQRSŚTVWXZŻŹ]"
            }
            when (which) {
                "MOTIVATION_NUMBER" -> {
                    val vowels = name.replace(consonantsth.toRegex(), "")
                    OtherSigns = vowels.replace("[0123456789]".toRegex(), "")
                }
                "PERSONALITY_NUMBER" -> {
                    val consonants = name.replace(vowelsth.toRegex(), "")
                    OtherSigns = consonants.replace("[0123456789]".toRegex(), "")
                }
                "numbers" -> {
                    // For example, "a7b5" becomes "0705", which scores 0 + 7 + 0 + 5 = 12 and
                    // shows as 12/3.
                    val consonants = name.replace(vowelsth.toRegex(), "0")
                    OtherSigns = consonants.replace(consonantsth.toRegex(), "0")
                }
            }

            val myChar = OtherSigns.split("(?!^)".toRegex()).toTypedArray()
            val myCharSize :Int= myChar.size
            Log.i("Size", myCharSize.toString())
            if (mode == 0) {
                // Digits are joined only when the split produced exactly three pieces, the total
                // is 1, 2 or 3, and the next piece scores the same. So pieces scoring 2 and 2 give
                // 22, shown as 22/4. In every other case the piece's value is added.
                var prev_p = 0
                for (p in myChar) {
                    var Converter = numerologyCalculationModes.convertPythagoreanLetter(p)
                    if (prev_p == 1 && myCharSize == 3) {
                        Converter = numerologyCalculationModes.convertPythagoreanLetter(p)
                        Log.i("Converter", myChar.toString() + ", " + OtherSigns + ", " + p)
                        if (Converter ==1 ){
                            prev_p = (Converter.toString() + prev_p.toString()).toInt()
                            continue
                        } else {
                            prev_p += numerologyCalculationModes.convertPythagoreanLetter(p)
                            continue
                        }

                    } else if (prev_p == 2 && myCharSize == 3) {
                        Converter = numerologyCalculationModes.convertPythagoreanLetter(p)
                        if (Converter ==2 ){
                            prev_p = (Converter.toString() + prev_p.toString()).toInt()
                            continue
                        } else {
                            prev_p += numerologyCalculationModes.convertPythagoreanLetter(p)
                            continue
                        }
                    } else {
                        if (prev_p == 3 && myCharSize == 3) {
                            Converter = numerologyCalculationModes.convertPythagoreanLetter(p)
                            if (Converter ==3 ){
                                prev_p = (Converter.toString() + prev_p.toString()).toInt()
                                continue
                            } else {
                                prev_p += numerologyCalculationModes.convertPythagoreanLetter(p)
                                Log.i("Converter", myChar.toString() + ", " + OtherSigns + ", " + p)
                                continue
                            }
                        } else {
                            prev_p += numerologyCalculationModes.convertPythagoreanLetter(p)
                            Log.i("Converter", myChar.toString() + ", " + OtherSigns + ", " + p)
                            continue
                        }
                    }

                }
                suma = prev_p
            } else if (mode == 1) {
                // This is the same loop as mode 0, adding Chaldean values.
                var prev_p = 0
                for (p in myChar) {
                    var Converter = numerologyCalculationModes.convertPythagoreanLetter(p)
                    if (prev_p == 1 && myCharSize == 3) {
                        Converter = numerologyCalculationModes.convertChaldeanLetter(p)
                        if (Converter ==1 ){
                            prev_p = (Converter.toString() + prev_p.toString()).toInt()
                            continue
                        } else {
                            prev_p += numerologyCalculationModes.convertChaldeanLetter(p)
                            continue
                        }
                    } else if (prev_p == 2 && myCharSize == 3) {
                        Converter = numerologyCalculationModes.convertChaldeanLetter(p)
                        if (Converter ==2 ){
                            prev_p = (Converter.toString() + prev_p.toString()).toInt()
                            continue
                        } else {
                            prev_p += numerologyCalculationModes.convertChaldeanLetter(p)
                            continue
                        }
                    } else {
                        if (prev_p == 3 && myCharSize == 3) {
                            Converter = numerologyCalculationModes.convertChaldeanLetter(p)
                            if (Converter ==3 ){
                                prev_p = (Converter.toString() + prev_p.toString()).toInt()
                                continue
                            } else {
                                prev_p += numerologyCalculationModes.convertChaldeanLetter(p)
                                continue
                            }
                        } else {
                            prev_p += numerologyCalculationModes.convertChaldeanLetter(p)
                            continue
                        }
                    }
                }
                 suma = prev_p
            }
            val msum2: List<Long> = reductionOfPlanesMidnumbersSaveDouble(suma.toLong())
            msum2.joinToString(separator = "/", prefix = "")
        }

        // Recomputes all four result views from the current text, using the current system (table)
        // and yselector (y handling).
        val mainRecalc = {
            val nap1: String = editText.text.toString()
            val fw: String = sumOfChar(nap1, system, "f")
            findViewById<TextView>(R.id.results).text = fw
            val vo = sumOfChar(nap1, system, "MOTIVATION_NUMBER")
            findViewById<TextView>(R.id.vovelres).text = vo
            val co = sumOfChar(nap1, system, "PERSONALITY_NUMBER")
            findViewById<TextView>(R.id.constres).text = co
            val numbe = sumOfChar(nap1, system, "numbers")
            findViewById<TextView>(R.id.numres).text = numbe
        }

        // checkBox4 and checkBox5 choose the letter table.
        val cb1 = findViewById<CheckBox>(R.id.checkBox4)
        val cb2 = findViewById<CheckBox>(R.id.checkBox5)

        cb1.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {

            override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
                if (cb1.isChecked) {
                    cb2.isChecked = false
                    // This runs after cb2's listener, which cb2.isChecked = false just triggered
                    // and which set system = 1. Assigning system here is what leaves the
                    // Pythagorean table in effect.
                    system = 0
                    mainRecalc()
                }
                // Unchecking cb1 re-checks cb2, whose listener switches to the Chaldean table, so
                // the pair never ends with no box checked.
                if (!cb1.isChecked) {
                    cb2.isChecked = true
                }
            }
        })

        cb2.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {

            override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
                if (cb2.isChecked) {
                    cb1.isChecked = false
                }
                // This runs on every change of cb2, checked or unchecked.
                system = 1
                mainRecalc()
                // If the user unchecks cb2 directly, re-checking cb1 runs cb1's listener, which
                // restores system to 0 and recalculates.
                if (!cb2.isChecked) {
                    cb1.isChecked = true
                }
            }
        })

        // checkBox (y1) sets yselector to 1, so y counts as a vowel; checkBox2 (y2) sets it to 0.
        // They re-check each other like the table pair.
        val y1 = findViewById<CheckBox>(R.id.checkBox)
        val y2 = findViewById<CheckBox>(R.id.checkBox2)

        y1.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {

            override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
                if (findViewById<CheckBox>(R.id.checkBox).isChecked) {
                    findViewById<CheckBox>(R.id.checkBox2).isChecked = false
                    yselector = 1
                    mainRecalc()
                }
                if (!findViewById<CheckBox>(R.id.checkBox).isChecked) {
                    findViewById<CheckBox>(R.id.checkBox2).isChecked = true
                }
            }
        })

        y2.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {

            override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
                if (findViewById<CheckBox>(R.id.checkBox2).isChecked) {
                    findViewById<CheckBox>(R.id.checkBox).isChecked = false
                    yselector = 0
                    mainRecalc()
                }
                if (!findViewById<CheckBox>(R.id.checkBox2).isChecked) {
                    findViewById<CheckBox>(R.id.checkBox).isChecked = true
                }
            }
        })

        // system is still 0 here, so cb1 is checked. That fires its listener and produces the first
        // calculation.
        when (system) {
            0 -> {
                cb1.isChecked = true
            }
            1 -> {
                cb2.isChecked = true
            }
        }

        when (yselector) {
            // If y1 starts unchecked, checking it here runs its listener, which sets yselector to
            // 1. The screen then opens with y as a vowel although yselector began at 0.
            0 -> y1.isChecked = true
            1 -> y2.isChecked = true
        }

        // Every edit of the name counts down adcounter and recalculates all four results.
        editText.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(p0: Editable?) {
               adcounter=adcounter-1
                mainRecalc()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })

        // Runs the four calculations once for the initial text, using the system that the checkbox
        // setup left.
        val nap: String = editText.text.toString()
        val fw: String = sumOfChar(nap, system, "f")
        findViewById<TextView>(R.id.results).text = fw
        val vo = sumOfChar(nap, system, "MOTIVATION_NUMBER")
        findViewById<TextView>(R.id.vovelres).text = vo
        val co = sumOfChar(nap, system, "PERSONALITY_NUMBER")
        findViewById<TextView>(R.id.constres).text = co
        val numbe = sumOfChar(nap, system, "numbers")
        findViewById<TextView>(R.id.numres).text = numbe

        val editText2: EditText = findViewById(R.id.editText2)
        // The second parameter, named keyCode, receives the editor action id. Because && binds
        // tighter, the test passes for an Enter key event or the Done action. Returning false lets
        // the default handling still run.
        editText2.setOnEditorActionListener(TextView.OnEditorActionListener { view, keyCode, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || keyCode == EditorInfo.IME_ACTION_DONE) {
                Log.i("Edittext12", "Enter pressed")
                val inputManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(
                    currentFocus?.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
            false
        })

        // Holds the latest text of the three number fields, written by their watchers and by
        // numbers().
        var one = findViewById<EditText>(R.id.num1).text.toString()
        var two = findViewById<EditText>(R.id.num2).text.toString()
        var three = findViewById<EditText>(R.id.num3).text.toString()

        // Blank fields count as "0", and the three texts are joined rather than added. Zeros are
        // removed and the rest is parsed as a Long. The digits are the same as in the three
        // values, so the final digit matches reducing their sum. For example, "12", blank and
        // "305" give "120305" and then 1235, shown as 1235/11/2.
        val numbers: () -> Unit = {
            val num1Text = findViewById<EditText>(R.id.num1).text.toString()
            if (num1Text.trim().isNotEmpty()) {
                one = findViewById<EditText>(R.id.num1).text.toString()
            } else {
                one = 0.toString()
            }
            val num2Text = findViewById<EditText>(R.id.num2).text.toString()
            if (num2Text.trim().isNotEmpty()) {
                two = findViewById<EditText>(R.id.num2).text.toString()
            } else {
                two = 0.toString()
            }
            val num3Text = findViewById<EditText>(R.id.num3).text.toString()
            if (num3Text.trim().isNotEmpty()) {
                three = findViewById<EditText>(R.id.num3).text.toString()
            }else {
                three = 0.toString()
            }
                var digitsToSum = (one + two + three)
                val joined = digitsToSum
                var joinedOrZero = "0"
                var joinedNotBlank : Boolean = false
                if (joined.trim().isNotEmpty()) {
                    // Zeros are dropped before summing; an all-zero input sums as 0
                    digitsToSum = joined.replace("[0]".toRegex(), "")
                    // Keeps toLong() from failing when every character was a zero.
                    if (digitsToSum == ""){
                        digitsToSum = "0"
                    }
                    joinedOrZero = joined
                    joinedNotBlank = true
                }
            Log.i("Rtr", "$joinedNotBlank, $joinedOrZero")
            val msum2: List<Long> = reductionOfPlanesMidnumbersSaveDouble(digitsToSum.toLong())
            val tOutput = msum2.joinToString(separator = "/", prefix = "")
            Log.i("Numbers", "sum = $msum2 , t: $msum2  $one,$two,$three rtr = $digitsToSum" )
            if(msum2.size == 0){
                findViewById<TextView>(R.id.numbersResulttv).text = getString(R.string.sumofnumbers)+"\n"+digitsToSum
            } else {
                findViewById<TextView>(R.id.numbersResulttv).text = getString(R.string.sumofnumbers)+"\n"+tOutput
            }
        }

        val num1: EditText= findViewById(R.id.num1)
        num1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Shows this field's own chain, or clears it when the field is empty, then refreshes
            // the combined result.
            override fun afterTextChanged(s: Editable?) {
                adcounter=adcounter-1
                one = findViewById<EditText>(R.id.num1).text.toString()
                Log.i("num1", "changed $one")
                if(one != ""){
                    val msum2: List<Long> = reductionOfPlanesMidnumbersSaveDouble(one.toLong())
                    val tOutput = msum2.joinToString(separator = "/", prefix = "")
                    findViewById<TextView>(R.id.num1result).text = tOutput
                    Log.i("num1", " calculated $one  v = $msum2")
                } else {
                    findViewById<TextView>(R.id.num1result).text = null
                    Log.i("num1", "else one = $one")
                }
                numbers()
            }
        })

        findViewById<EditText>(R.id.num2).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Follows the same steps as num1 for the second field.
            override fun afterTextChanged(s: Editable?) {
                adcounter=adcounter-1
                two = findViewById<EditText>(R.id.num2).text.toString()
                Log.i("num2", "changed $two")
                if(two != ""){
                    val msum2: List<Long> = reductionOfPlanesMidnumbersSaveDouble(two.toLong())
                    val tOutput = msum2.joinToString(separator = "/", prefix = "")
                    findViewById<TextView>(R.id.num2result).text = tOutput
                    Log.i("num2", " calculated $two  v = $msum2")
                } else {
                    findViewById<TextView>(R.id.num2result).text = null
                    Log.i("num2", "else one = $two")
                }
                numbers()
            }
        })

        findViewById<EditText>(R.id.num3).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Follows the same steps as num1 for the third field.
            override fun afterTextChanged(s: Editable?) {
                adcounter=adcounter-1
                three = findViewById<EditText>(R.id.num3).text.toString()
                Log.i("num2", "changed $three")
                if(three != ""){
                    val msum2: List<Long> = reductionOfPlanesMidnumbersSaveDouble(three.toLong())
                    val tOutput = msum2.joinToString(separator = "/", prefix = "")
                    findViewById<TextView>(R.id.num3result).text = tOutput
                    Log.i("num2", " calculated $three  v = $msum2")
                } else {
                    findViewById<TextView>(R.id.num3result).text = null
                    Log.i("num2", "else one = $three")
                }
                numbers()
            }
        })

        val editText3: EditText = findViewById(R.id.num3)
        // Enter or Done on the last number field hides the keyboard, as for the name field.
        editText3.setOnEditorActionListener(TextView.OnEditorActionListener { view, keyCode, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || keyCode == EditorInfo.IME_ACTION_DONE) {
                Log.i("Edittext12", "Enter pressed")
                val inputManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(
                    currentFocus?.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
            false
        })

        // Requested at startup; onBackPressed checks isLoaded before showing it.
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = "ca-app-pub-0000000000000000/1111111111"
        mInterstitialAd.loadAd(AdRequest.Builder().build())


        mInterstitialAd.adListener = object : AdListener() {
            override fun onAdClosed() {
                // Closing the ad ends the app, finishing the exit the user confirmed.
                finishAndRemoveTask()
            }

            override fun onAdLeftApplication() {
            }

            override fun onAdOpened() {
            }

            override fun onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            override fun onAdFailedToLoad(adError: Int) {
                // Code to be executed when an ad request fails.
            }

            override fun onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }


        }
    }
    private fun initializeBannerAd(appUnitId: String) {
        // Initializes the Mobile Ads SDK with the id passed in, before any ad request.
        MobileAds.initialize(this, appUnitId)
    }
    private fun loadBannerAd(){
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

    }
    /**
     * Does not call super, so back never closes the activity directly; it asks for confirmation
     * first.
     */
    override fun onBackPressed() {
        Log.i("AdCounter",adcounter.toString())
        val builder = AlertDialog.Builder(this, R.style.Base)
        builder.setTitle("Really want to exit?")
        builder.setPositiveButton(android.R.string.yes,
            object: DialogInterface.OnClickListener{
                override fun onClick(p0: DialogInterface?, p1: Int) {
                    // Shows the interstitial only while adcounter is above 1 and the ad has
                    // loaded, and onAdClosed then removes the task. Otherwise the task is removed
                    // at once.
                    if (adcounter > 1) {
                        Log.i("Clode ad","Not counter >1")
                        if (mInterstitialAd.isLoaded) {
                            mInterstitialAd.show()
                        } else {
                            Log.i("Clode ad","Not counter >1 intrestial not loaded")
                            finishAndRemoveTask()
                        }
                    } else {
                        Log.i("Clode ad", "pro")
                        finishAndRemoveTask()
                    }
                }}

        )
        // Declining only shows a toast; the dialog closes and the activity stays.
        builder.setNegativeButton(android.R.string.no, object: DialogInterface.OnClickListener{
            override fun onClick(p0: DialogInterface?, p1: Int) {
                Toast.makeText(applicationContext, "🙏", Toast.LENGTH_SHORT).show()
            }

        })

        builder.show()
    }
}
