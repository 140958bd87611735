/*
 * Turns names and numbers into numerology values. Name scoring picks vowels, consonants or the
 * whole text, using the package-level yselector set by MainActivity's checkboxes. It maps each
 * character through the Pythagorean or Chaldean table and reduces the total while keeping 11, 22
 * and 33. The number helpers split values into digits through collectDigits and sum them
 * repeatedly. They differ in which values stop the reduction, and in whether they return the final
 * value, the intermediate sums or the digits met on the way. The class keeps no state, so its
 * methods can be called in any order.
 */
package com.jaldavik.numerologybasiccalculator

import android.util.Log

class BirthdateMethods {


    /**
     * Scores one string with system 0 (Pythagorean) or 1 (Chaldean). Any other system leaves the
     * total at 0. Only MOTIVATION_NUMBER and PERSONALITY_NUMBER filter the text; every other type
     * scores all of it. The result is 9 or less, 11, 22 or 33, and 0 for empty input.
     */
    fun calculateSumOfName(name: String, system: Int, type: String): Int {
        val followingVowels: String
        val followingConsonants: String
        // With yselector 0, y counts as a consonant; with 1, y and Y join the vowel set.
        when (yselector) {
            0 -> {
                followingVowels = "[aąeęioóuAĄEĘIOÓU]"
                followingConsonants =
                    "[bcćdfghjklmnńpqrsśtvwxyzżźŻŹBCĆDFGHJKLłŁMNŃPQRSŚTVWXYZ]"
            }
            1 -> {
                followingVowels = "[aąeęioóuAĄEĘIOÓUyY]"
                followingConsonants =
                    "[bcćdfghjklłmnńpqrsśtvwxzżźBCĆDFGHJKLŁMNŃPQRSŚTVWXZŻŹ]"
            }
            else -> {
                followingVowels = "[aąeęioóuAĄEĘIOÓU]"
                followingConsonants =
                    "[aąeęioóuAĄEĘIOÓU]"
            }
        }


        // Motivation keeps only the vowels, personality keeps only the consonants
        var processedString = name
        when (type) {
            "MOTIVATION_NUMBER" -> {
                // Removing consonants leaves vowels plus digits, spaces and other characters, and
                // digits still score through the tables, so a 7 in the name adds 7.
                val consonants = Regex(followingConsonants)
                processedString = consonants.replace(name, "")
            }
            "PERSONALITY_NUMBER" -> {
                val vowels = Regex(followingVowels)
                processedString = vowels.replace(name, "")
            }
        }

        // This zero-width pattern matches before every character except the first, so splitting
        // yields one-character pieces. A piece not found in the table, such as a space or an empty
        // piece, adds 0.
        val r = Regex("(?!^)")

        var sumOfLetters = 0



        //Czesc kodu odpowiadajaca automatyzacji, obsluguje Pitagorasowy system liczbowy.

        if (system == 0) {

            for (f in r.split(processedString, 0)) {
                // When the running total is exactly 1, 2 or 3 and the next character scores the
                // same digit, the two digits are joined rather than added. For example, "abc"
                // gives a = 1, then b adds 2 for 3, then c scores 3 and the total becomes 33,
                // which the reduction keeps. With a further d the total is 37, which reduces to 10
                // and then 1.
                sumOfLetters = when (sumOfLetters) {
                    1 -> {
                        if (convertPythagoreanLetter(f) == 1) {
                            val numToStr = convertPythagoreanLetter(f).toString() + sumOfLetters.toString()
                            numToStr.toInt()
                        } else {
                            sumOfLetters + convertPythagoreanLetter(f)
                        }
                    }
                    2 -> {
                        if (convertPythagoreanLetter(f) == 2) {
                            val numToStr = convertPythagoreanLetter(f).toString() + sumOfLetters.toString()
                            numToStr.toInt()
                        } else {
                            sumOfLetters + convertPythagoreanLetter(f)
                        }
                    }
                    3 -> {
                        if (convertPythagoreanLetter(f) == 3) {
                            val numToStr = convertPythagoreanLetter(f).toString() + sumOfLetters.toString()
                            numToStr.toInt()
                        } else {
                            sumOfLetters + convertPythagoreanLetter(f)
                        }
                    }
                    else -> sumOfLetters + convertPythagoreanLetter(f)

                }
            }
        } else if (system == 1) {

            // This is the same joining rule with the Chaldean table; for example "ai" scores 1 and
            // 1 and becomes 11.
            for (f in r.split(processedString, 0)) {
                sumOfLetters = when (sumOfLetters) {
                    1 -> {
                        if (convertChaldeanLetter(f) == 1) {
                            val numToStr = convertChaldeanLetter(f).toString() + sumOfLetters.toString()
                            numToStr.toInt()
                        } else {
                            sumOfLetters + convertChaldeanLetter(f)
                        }
                    }
                    2 -> {
                        if (convertChaldeanLetter(f) == 2) {
                            val numToStr = convertChaldeanLetter(f).toString() + sumOfLetters.toString()
                            numToStr.toInt()
                        } else {
                            sumOfLetters + convertChaldeanLetter(f)
                        }
                    }
                    3 -> {
                        if (convertChaldeanLetter(f) == 3) {
                            val numToStr = convertChaldeanLetter(f).toString() + sumOfLetters.toString()
                            numToStr.toInt()
                        } else {
                            sumOfLetters + convertChaldeanLetter(f)
                        }
                    }
                    else -> sumOfLetters + convertChaldeanLetter(f)

                }
            }
        }
        sumOfLetters = addUntilOneDigit10and11and22(sumOfLetters)

        //usuniecie 10, traktujemy je jak 1
        if (sumOfLetters == 10)
            sumOfLetters = 1

        return sumOfLetters
    }


    /**
     * Repeated digit sum with no master numbers kept, so 1987 gives 25 and then 7. Values of 9 or
     * less come back unchanged.
     */
    fun addUntilOneDigit(number: Int): Int {
        var numb = number
        val digitsList: MutableList<Int> = mutableListOf()

        while (numb > 9) {
            // collectDigits only appends, so the list is emptied each round to hold the current
            // number's digits.
            digitsList.clear()
            var sumOfDigits = 0

            collectDigits(numb, digitsList)

            for (i in digitsList) {
                sumOfDigits += i
            }

            numb = sumOfDigits

        }
        return numb
    }


    /**
     * Returns the starting number followed by every digit taken apart on the way, not the sums.
     * The final single digit is not appended, so 1987 gives [1987, 1, 9, 8, 7, 2, 5].
     */
    fun addUntilOneDigitToList(number: Int): ArrayList<Int> {
        var numb = number
        val digitsList: MutableList<Int> = mutableListOf()
        val newDigitsList: ArrayList<Int> = ArrayList()
        newDigitsList.add(numb)

        while (numb > 9) {
            digitsList.clear()
            var sumOfDigits = 0

            collectDigits(numb, digitsList)

            for (i in digitsList) {
                sumOfDigits += i
                newDigitsList.add(i)
            }

            numb = sumOfDigits

        }
        return newDigitsList

    }

    //do skladania liczb o 2-u cyfrach, zeby bylo 07 a nie 7
    fun formatNumberForDate(number: Int): String {

        return if (number <= 9) {
            "0" + number.toString()
        } else {
            number.toString()
        }
    }


    /**
     * Strips the slashes, parses the rest as an Int and returns one unreduced digit sum, so
     * "12/3/45" gives 12345 and then 15. A leading zero vanishes in parsing without changing the
     * sum, and any other non-digit makes toInt throw.
     */
    fun calculateSumOfNumbersCompoundRulingNumber(birthDate: String): Int {
        val formatedDateAsIntForList: Int = birthDate.replace("/", "").toInt()
        val digitsList: MutableList<Int> = mutableListOf()

        collectDigits(formatedDateAsIntForList, digitsList)

        var sumOfDigits = 0
        for (i in digitsList) {
            sumOfDigits += i
        }

        return sumOfDigits

    }


    /**
     * Stops at 11 or less or at exactly 22, so 10 is kept too: 38 gives 11, 46 gives 10 and 1966
     * gives 22.
     */
    fun addUntilOneDigitRulingNumber(number: Int): Int {
        var numb = number

        val digitsList: MutableList<Int> = mutableListOf()


        while (numb > 11 && numb != 22) {
            digitsList.clear()
            var sumOfDigits = 0

            collectDigits(numb, digitsList)


            for (i in digitsList) {
                sumOfDigits += i
            }

            numb = sumOfDigits

        }
        return numb
    }

    // Adds the digits of numbers above 11 other than 22 and 33 until one of those is reached
    fun addUntilOneDigitDayNumber(number: Long): Long {
        var numb = number

        val digitsList: MutableList<Long> = mutableListOf()


        // Values of 11 or below, 22 and 33 are returned unchanged. For example, 29 gives 11.
        while (numb > 11 && numb != 22L && numb != 33L) {
            digitsList.clear()

            collectDigitsLong(numb, digitsList)

            numb = 0L
            for (i in digitsList) numb += i
        }
        return numb
    }


    /**
     * Returns the parsed value followed by each digit sum, so "1987" gives [1987, 25, 7].
     */
    fun sumDigits(n: String): ArrayList<Int> {
        var n1 = n.toInt()

        val list: ArrayList<Int> = ArrayList()
        list.add(n1)

        while (n1 > 9) {
            val numbers = n1.toString().toList()
            n1 = numbers.map { "$it".toInt() }.sum()
            list.add(n1)
        }

        return list

    }


    /**
     * Returns only the intermediate sums, so 1987 gives [25, 7]; a value of 9 or less gives an
     * empty list.
     */
    fun midnumbers(number: Int): List<Int> {
        var numb = number
        val digitsList: MutableList<Int> = mutableListOf()
        val resultList: MutableList<Int> = mutableListOf()

        while (numb > 9) {
            digitsList.clear()
            var sumOfDigits = 0

            collectDigits(numb, digitsList)

            for (i in digitsList) {
                sumOfDigits += i
            }
            resultList.add(sumOfDigits)

            numb = sumOfDigits

        }
        return resultList
    }

    /**
     * Keeps 11 and 22 but not 33, so 33 becomes 6 while 29 becomes 11.
     */
    fun addUntilOneDigit11and22(number: Int): Int {
        var numb = number

        val digitsList: MutableList<Int> = mutableListOf()


        while (numb > 9 && numb != 11 && numb != 22) {
            digitsList.clear()
            var sumOfDigits = 0

            collectDigits(numb, digitsList)

            for (i in digitsList) {
                sumOfDigits += i
            }
            numb = sumOfDigits
        }
        return numb
    }

    /**
     * Stops at 9 or less, 11, 22 or 33. 10 is not among these and becomes 1, 49 gives 13 and then
     * 4, and 1966 gives 22.
     */
    fun addUntilOneDigit10and11and22(number: Int): Int {
        var numb = number

        val digitsList: MutableList<Int> = mutableListOf()


        while (numb > 9 && numb != 11 && numb != 22 && numb != 33) {
            digitsList.clear()
            var sumOfDigits = 0

            collectDigits(numb, digitsList)

            for (i in digitsList) {
                sumOfDigits += i
            }

            numb = sumOfDigits

        }
        return numb
    }


    /**
     * Recurses on num / 10 before adding num % 10, so digits are appended most significant first.
     * 1987 appends 1, 9, 8, 7, and 0 appends 0. The list is never cleared here.
     */
    fun collectDigits(num: Int, digits: MutableList<Int>) {

        if (num / 10 > 0) {
            collectDigits(num / 10, digits)
        }
        digits.add(num % 10)
    }

    fun collectDigitsLong(numb: Long, digits: MutableList<Long>) {

        if (numb / 10 > 0) {
            collectDigitsLong(numb / 10, digits)
        }
        digits.add(numb % 10)
    }


    /**
     * Joins the three strings as written and parses them as an Int. It returns the intermediate
     * sums and the value reduced with 11, 22 and 33 kept. For example, "12", "03" and "45" give
     * 120345, so the result is [[15, 6], [6]].
     */
    fun m1(day: String, month: String, year: String): List<List<Int>> {
        val mid1: List<Int> = midnumbers("$day$month$year".toInt())
        val mid2 = listOf(addUntilOneDigit10and11and22("$day$month$year".toInt()))

        val mid12 = listOf(mid1, mid2)

        return mid12
    }

    /**
     * Adds the numeric values instead of joining them, so 12 + 3 + 45 = 60 gives [[6], [6]].
     */
    fun m2(d: String, m: String, y: String): List<List<Int>> {
        val mid1 = midnumbers(d.toInt() + m.toInt() + y.toInt())
        val mid2 = listOf(addUntilOneDigit10and11and22(d.toInt() + m.toInt() + y.toInt()))

        val mid12 = listOf(mid1, mid2)

        return mid12
    }

    /**
     * Reduces the year and day plus month separately, then reduces their sum. For example, 12, 3
     * and 45 give 6 and 9, and the result is [[6, 9], [6]].
     */
    fun m3(d: Int, m: Int, y: Int): List<List<Int>> {
        val yearSum = addUntilOneDigit(y)

        val dayMonthSum = addUntilOneDigit(d + m)

        val mid1 = listOf(dayMonthSum, yearSum)

        val mid2 = listOf(addUntilOneDigit10and11and22(dayMonthSum + yearSum))

        val mid12 = listOf(mid1, mid2)

        return mid12
    }

    /**
     * Reduces each part alone and lists them as day, year, month. For example, 12, 3 and 45 give
     * [3, 9, 3], and their sum 15 gives [6].
     */
    fun m4(d: Int, m: Int, y: Int): List<List<Int>> {
        val monthSum = addUntilOneDigit(m)
        val yearSum = addUntilOneDigit(y)
        val daySum = addUntilOneDigit(d)

        val mid21 = listOf(daySum, yearSum, monthSum)
        val mid22 = listOf(addUntilOneDigit10and11and22(yearSum + daySum + monthSum))

        val mid12 = listOf(mid21, mid22)

        return mid12
    }


    /**
     * Compares case-insensitively; letters map to 1-9 and the digit characters 1-9 map to
     * themselves. Anything else returns 0, including "0", a space, an empty string or an unlisted
     * letter such as ś.
     */
    fun convertPythagoreanLetter(letter: String): Int {
        // Letters are compared case-insensitively
        fun isOneOf(vararg options: String) = options.any { letter.equals(it, ignoreCase = true) }

        return when {
            isOneOf("a", "ą", "j", "1", "s") -> 1
            isOneOf("b", "k", "t", "2") -> 2
            isOneOf("c", "l", "ł", "ć", "u", "3") -> 3
            isOneOf("d", "m", "v", "4") -> 4
            isOneOf("e", "ę", "n", "ń", "w", "5") -> 5
            isOneOf("f", "o", "ó", "x", "6") -> 6
            isOneOf("g", "p", "y", "7") -> 7
            isOneOf("h", "q", "z", "ż", "ź", "8") -> 8
            isOneOf("i", "r", "9") -> 9
            else -> 0
        }
    }

    /**
     * Uses the same matching with the Chaldean table; only the digit 9 maps to 9, since no letter
     * does.
     */
    fun convertChaldeanLetter(letter: String): Int {
        // Letters are compared case-insensitively
        fun isOneOf(vararg options: String) = options.any { letter.equals(it, ignoreCase = true) }

        return when {
            isOneOf("a", "i", "j", "1", "ą", "q", "y") -> 1
            isOneOf("b", "k", "r", "2") -> 2
            isOneOf("c", "g", "l", "ł", "3", "ć", "ś", "s") -> 3
            isOneOf("d", "m", "t", "4") -> 4
            isOneOf("e", "h", "n", "ń", "5", "ę", "x") -> 5
            isOneOf("u", "v", "w", "6") -> 6
            isOneOf("o", "z", "ż", "ź", "ó", "7") -> 7
            isOneOf("f", "p", "8") -> 8
            isOneOf("9") -> 9
            else -> 0

        }
    }

    /**
     * Splits the first-name field on runs of non-word characters and scores each part. It adds the
     * part scores and reduces them, then adds the last-name score and reduces again. For example,
     * parts scoring 7 and 8 give 15 and then 6; with a last name scoring 5 the result is 11, which
     * is kept.
     */
    fun calcExpressionNumber(name: String, lastName: String, system: Int): Int {

        var names: List<String> = Regex("\\W+").split(name)

        var nameSum = 0
        // join() blocks the caller until the loop ends, so nameSum holds every part's score before
        // it is reduced.
        val t = Thread {
            for (f in names) {
                var ns1 = calculateSumOfName(f, system, "EXPRESSION_NUMBER")
                Log.i("Imiona", "imie: $f, ns1= $nameSum + $ns1")
                nameSum += ns1
            }
        }
        t.start()
        t.join()

        nameSum = addUntilOneDigit10and11and22(nameSum)
        val lasNameSum = calculateSumOfName(lastName, system, "EXPRESSION_NUMBER")

        return addUntilOneDigit10and11and22(nameSum + lasNameSum)
    }


    /**
     * Joining without a separator lets the digit-joining rule in calculateSumOfName carry across
     * from first name to last name.
     */
    fun calcMotivationNumber(name: String, lastName: String, system: Int): Int {
        return calculateSumOfName(name + lastName, system, "MOTIVATION_NUMBER")
    }

    fun calcPersonalityNumber(name: String, lastName: String, system: Int): Int {
        return calculateSumOfName(name + lastName, system, "PERSONALITY_NUMBER")
    }

    /**
     * HEDEDITARY_NUMBER matches no filter, so every character is scored.
     */
    fun calcHededitaryNumber(name: String, system: Int): Int {
        return calculateSumOfName(name, system, "HEDEDITARY_NUMBER")
    }

    /**
     * The extra reduction drops master numbers, so 11 becomes 2, 22 becomes 4 and 33 becomes 6.
     */
    fun calcFamilyNumber(lastName: String, system: Int): Int {
        val fullNameSumFamily =
            calculateSumOfName(lastName, system, "FAMILY_NUMBER")
        return addUntilOneDigit(fullNameSumFamily)
    }

    /**
     * Reduces birth day plus month, and the current day plus month plus year, separately. It then
     * adds and reduces them keeping masters, and finally reduces fully. For example, 12 and 5 give
     * 8, and 3, 4 and 45 give 52 and then 7. 8 + 7 = 15, which gives 6.
     */
    fun calcPersonalDay(bDay: Int, bMonth: Int, actualDay: Int, actualMonth: Int, actualYear: Int): Int {
        return addUntilOneDigit(
            addUntilOneDigit10and11and22(
                addUntilOneDigit10and11and22(
                    bDay + bMonth
                ) + addUntilOneDigit10and11and22(actualDay + actualMonth + actualYear)
            )
        )
    }

    /**
     * Parses and adds both values, then reduces fully, so "12" and "5" give 17 and then 8.
     */
    fun calcLifeKey(bday: String, bMonth: String): Int{
        return addUntilOneDigit(bday.toInt() + bMonth.toInt())
    }
}
