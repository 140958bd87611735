package com.jaldavik.numerologybasiccalculator

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app as the launcher would, on Robolectric, its host here: types -Dname into the name
 * field and -Dnumbers (up to three, comma separated) into num1..num3, then prints the screen.
 * Run with: mvn -q test -Dtest=Start -Dname="Jan Kowalski" -Dnumbers=12,3,45
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.editText2).setText(System.getProperty("name", ""))
        val fields = listOf(R.id.num1, R.id.num2, R.id.num3)
        System.getProperty("numbers", "").split(",").filter { it.isNotBlank() }.zip(fields) { value, id ->
            activity.findViewById<EditText>(id).setText(value.trim())
        }
        show(activity.window.decorView)
    }

    private fun show(view: View) {
        when {
            view is CheckBox -> println("[${if (view.isChecked) "x" else " "}] ${view.text}")
            view is TextView && view.id != View.NO_ID ->
                println("${view.resources.getResourceEntryName(view.id)}: ${view.text}")
            view is ViewGroup -> (0 until view.childCount).forEach { show(view.getChildAt(it)) }
        }
    }
}
