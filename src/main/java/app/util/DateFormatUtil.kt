/*
 * Each label method gives reformat a parse pattern and an output pattern. reformat parses with one
 * SimpleDateFormat, formats with another, and returns the input text when parsing fails.
 */
package app.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/** Turns the weather data's "yyyy-MM-dd" dates and "yyyy-MM-dd HH:mm:ss" times into labels. */
object DateFormatUtil {

    /** "2021-08-05" -> "08/05". Text that does not start with a date is returned unchanged. */
    @JvmStatic
    fun formatMonthDay(date: String): String = reformat(date, "yyyy-MM-dd", "MM/dd")

    /** "2021-08-05 14:00:00" -> "14:00". Text that is not a date and time is returned unchanged. */
    fun formatHour(dateTime: String): String = reformat(dateTime, "yyyy-MM-dd HH:mm:ss", "HH:mm")

    /** Two digits at least: 8 -> "08", 12 -> "12". */
    @JvmStatic
    fun formatNumber(number: Int): String = if (number in 0..9) "0$number" else number.toString()

    private fun reformat(text: String, from: String, to: String): String {
        return try {
            // New formatters are made on every call because SimpleDateFormat is not thread-safe,
            // and Locale.US keeps the digits ASCII. Parsing is lenient and ignores trailing text,
            // so formatMonthDay("2021-08-05 14:00:00") gives "08/05" and "2021-13-05" rolls over
            // to "01/05".
            val date = SimpleDateFormat(from, Locale.US).parse(text) ?: return text
            SimpleDateFormat(to, Locale.US).format(date)
        } catch (e: ParseException) {
            text
        }
    }
}
