package com.jaldavik.numerologybasiccalculator

/**
 * Reading this before it is assigned throws UninitializedPropertyAccessException.
 */
lateinit var a: List<String>


var adcounter: Int = 20

// Selects the vowel/consonant letter sets used by BirthdateMethods.calculateSumOfName
var yselector: Int = 0
