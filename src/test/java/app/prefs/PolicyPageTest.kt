/*
 * Checks that a PolicyManager page behaves like SharedPreferences. Commits return true, all
 * returns only what the last edit left, a value wiped by clear reads as its default, and getBytes
 * hands back the caller's default object for a missing key.
 */
package app.prefs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sdk.policy.PolicyManager

/**
 * A policy page as App and the settings screen read it (PolicyManager.getPage, once App has
 * started): its stored values (CachedPreferences over ProtoPreferences) after edits.
 */
@RunWith(RobolectricTestRunner::class)
class PolicyPageTest {

    @Test
    fun editsAreStoredAndReadBackAndAMissingValueGivesTheDefault() {
        val page = PolicyManager.get().getPage("page_test")
        assertTrue(page.edit().putString("kept", "1").putBoolean("flag", true).commit())
        // clear drops what was stored before; the puts of the same edit are stored after it,
        // whichever was called first.
        assertTrue(page.edit().putString("name", "北京").clear()
            .putStringSet("codes", setOf("101010100", "101020100")).commit())
        assertEquals(mapOf("name" to "北京", "codes" to setOf("101010100", "101020100")), page.all)
        // flag was stored by the first edit and wiped by clear, so the default false comes back.
        assertFalse(page.getBoolean("flag", false))
        val default = byteArrayOf(7)
        // This uses assertSame rather than assertEquals because the very array passed in must come
        // back.
        assertSame(default, page.getBytes("absent", default))
    }
}
